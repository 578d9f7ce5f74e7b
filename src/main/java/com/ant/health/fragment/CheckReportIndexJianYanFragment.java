/*
 * Lists one patient's reports of type "jianyan" for a hospital in a pull-to-refresh list, in one
 * of two modes chosen by the host activity's "isBrowse" extra. In browse mode it loads through
 * getShare using the intent's "key" extra, and only when the comma-separated "report_type" extra
 * contains "jianyan". Otherwise it loads through getData once a medical card id has been set. Both
 * requests report to mNetworkResponse, which swaps in the parsed list on the UI thread and then
 * runs runnable to toggle emptyView and redraw. In share mode, row taps fill the parallel
 * inspection_ids and inspection_report_type_flag lists that callers read through the getters;
 * otherwise a tap opens the report detail screen.
 */
package com.ant.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.CheckReportDetailJianYanActivity;
import com.ant.health.adapter.CheckReportIndexFragmentAdapter;
import com.ant.health.entity.CheckReport;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class CheckReportIndexJianYanFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Host activity's intent, captured in createView. The refresh, first-load, login and share
     * handlers read "isBrowse", "report_type" and "key" from it, so they need createView to have
     * run first.
     */
    private Intent intent;
    /**
     * Last list returned by the server. It stays null until the first successful response, and row
     * tag values index into it.
     */
    private ArrayList<CheckReport> datas;
    /**
     * Empty until setMedicalCardId is called. The refresh, first-load and login paths skip getData
     * while it is empty.
     */
    private String medical_card_id;
    private String hospital_id;
    /**
     * Ids of reports selected in share mode, kept index-aligned with inspection_report_type_flag:
     * entry i of each list describes the same report, so both are added to and removed from
     * together.
     */
    private ArrayList<String> inspection_ids = new ArrayList<>();
    /**
     * Each entry is hospital_id + "-" + the report's report_type_ext; for example, hospital "5"
     * and ext "X" give "5-X".
     */
    private ArrayList<String> inspection_report_type_flag = new ArrayList<>();

    private CheckReportIndexFragmentAdapter adapter = new CheckReportIndexFragmentAdapter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_check_report_index_jian_yan, null);
        ButterKnife.bind(this, view);

        intent = getActivity().getIntent();
        hospital_id = intent.getStringExtra("hospital_id");

        initView();
        return view;
    }

    private void initView() {
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);

        // Load-more is off, so the list is only ever filled by a full reload.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the visible list at once so stale rows do not stay on screen while the
                // new request runs.
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }

                boolean isBrowse = intent.getBooleanExtra("isBrowse", false);
                if (isBrowse) {
                    String report_type = intent.getStringExtra("report_type");
                    if (!TextUtils.isEmpty(report_type)) {
                        // For example, "x,jianyan" splits to ["x","jianyan"]. The second token
                        // matches, so getShare runs and the method returns, leaving finishRefresh
                        // to the response callback.
                        String[] temps = report_type.split(",");
                        for (String temp : temps) {
                            if ("jianyan".equals(temp)) {
                                getShare();
                                return;
                            }
                        }
                    }
                    // No token matched, so nothing is requested and the spinner must be stopped
                    // here or it would keep spinning.
                    srl.finishRefresh();
                } else {
                    if (!TextUtils.isEmpty(medical_card_id)) {
                        getData();
                    } else {
                        // Without a card id no request is made, so the spinner is stopped here for
                        // the same reason.
                        srl.finishRefresh();
                    }
                }
            }
        });
    }

    @Override
    public void onFirstLoad() {
        // Makes the same mode choice as onRefresh, but has no refresh spinner to stop when nothing
        // is loaded.
        boolean isBrowse = intent.getBooleanExtra("isBrowse", false);
        if (isBrowse) {
            String report_type = intent.getStringExtra("report_type");
            if (!TextUtils.isEmpty(report_type)) {
                String[] temps = report_type.split(",");
                for (String temp : temps) {
                    if ("jianyan".equals(temp)) {
                        getShare();
                        return;
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(medical_card_id)) {
                getData();
            }
        }
    }

    @Override
    public void onLoginBroadcastReceiver() {
        // Repeats the onFirstLoad choice, but only when isFirst is false.
        if (!isFirst) {
            boolean isBrowse = intent.getBooleanExtra("isBrowse", false);
            if (isBrowse) {
                String report_type = intent.getStringExtra("report_type");
                if (!TextUtils.isEmpty(report_type)) {
                    String[] temps = report_type.split(",");
                    for (String temp : temps) {
                        if ("jianyan".equals(temp)) {
                            getShare();
                            return;
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(medical_card_id)) {
                    getData();
                }
            }
        }
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        // On logout, clears the shown reports and shows emptyView. Nothing changes if isFirst is
        // true or no rows are held.
        if (!isFirst && datas != null && datas.size() != 0) {
            datas.clear();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the card id used by getData. When isFirst is false it reloads at once; otherwise the
     * id is only kept for onFirstLoad to use.
     */
    public void setMedicalCardId(String medical_card_id) {
        this.medical_card_id = medical_card_id;

        if (!isFirst) {
            getData();
        }
    }

    /**
     * These getters return the fields themselves, so callers see the live lists that each tap in
     * onClick edits.
     */
    public ArrayList<CheckReport> getDatas() {
        return datas;
    }

    public ArrayList<String> getInspection_ids() {
        return inspection_ids;
    }

    public ArrayList<String> getInspection_report_type_flag() {
        return inspection_report_type_flag;
    }

    private void getData() {
        showCustomLoading();

        // Clearing before the request means that if the call fails, runnable finds an empty list
        // and shows emptyView instead of the previous reports.
        if (datas != null && datas.size() > 0) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }

        HashMap<String, String> hm = new HashMap();
        hm.put("hospital_id", hospital_id);
        hm.put("medical_card_id", medical_card_id);
        hm.put("report_type", "jianyan");
        //检验报告
        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/report-center/get-reports", hm, mNetworkResponse);
    }

    private void getShare() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap();
        hm.put("hospital_id", hospital_id);
        hm.put("key", intent.getStringExtra("key"));
        hm.put("report_type", "jianyan");
        //检验报告
        String API;
        // hospital "3" uses a separate share endpoint
        if ("3".equals(hospital_id)) {
            API = "https://api.hospital.example/new-dpim/webapi/hospital-new/get-share";
        } else {
            API = "https://api.hospital.example/patient-api/webapi/hospital_share/get-share";
        }

        NetworkRequest.get(API, hm, mNetworkResponse);
    }

    /**
     * Shared callback for getData and getShare, so both modes update the list the same way.
     */
    private NetworkResponseOld mNetworkResponse = new NetworkResponseOld() {

        @Override
        public void onSuccess(String response) {
            dismissCustomLoading();

            srl.finishRefresh();

            TypeToken<ArrayList<CheckReport>> typeToken = new TypeToken<ArrayList<CheckReport>>() {
            };
            // Parsing runs on the callback's thread. Only the assignment to datas and the adapter
            // work are posted to the UI thread.
            final ArrayList<CheckReport> items = GsonUtil.fromJson(response, typeToken.getType());

            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    datas = items;
                    adapter.setDatas(datas);
                    // runnable shows emptyView when the parsed list is null or empty, hides it
                    // otherwise, and then redraws.
                    runnable.run();
                }
            });
        }

        @Override
        public void onFailure(String message) {

            srl.finishRefresh();

            dismissCustomLoadingWithMsg(message);

            // datas is left as it was, so the empty view reflects whatever list was held before
            // the failed call.
            UiThreadUtil.runOnUiThread(runnable);
        }
    };

    /**
     * Shared by the success and failure paths. It changes views, so both paths post it to the UI
     * thread.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Share mode is held by the adapter. onClick reads it on each tap to choose between selecting
     * a row and opening it.
     */
    public boolean isShare() {
        return adapter.isShare();
    }

    public void setShare(boolean isShare) {
        adapter.setShare(isShare);
        // Leaving share mode drops every selection from both lists at once, which keeps them
        // aligned.
        if (!isShare) {
            inspection_ids.clear();
            inspection_report_type_flag.clear();
        }

        if (!isFirst) {
            // Item flags are reset only when isFirst is false and rows exist. This way no row
            // still looks selected when share mode is turned back on.
            if (!isShare && datas != null && datas.size() != 0) {
                for (CheckReport data : datas) {
                    data.setSelect(false);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag holds the row position as text; for example, tag "2" reads
                    // datas.get(2).
                    CheckReport data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    if (adapter.isShare()) {
                        boolean select = data.isSelect();
                        if (select) {
                            // Finds the report's id and removes index i from both lists. For
                            // example, ids ["a","b"] with flags ["5-X","5-Y"] become ["b"] and
                            // ["5-Y"] when "a" is deselected.
                            for (int i = 0; i < inspection_ids.size(); i++) {
                                if (inspection_ids.get(i).equals(data.getId())) {
                                    inspection_ids.remove(i);
                                    inspection_report_type_flag.remove(i);
                                    break;
                                }
                            }
                        } else {
                            inspection_ids.add(data.getId());
                            inspection_report_type_flag.add(hospital_id + "-" + data.getReport_type_ext());
                        }

                        // The item flag is flipped after the lists are updated, so list membership
                        // and the flag change together.
                        data.setSelect(!select);

                        adapter.notifyDataSetChanged();
                    } else {
                        // Outside share mode a tap opens the detail screen, passing the report's
                        // card id, name, report_type_ext and id, plus hospital_id, as extras.
                        startActivity(new Intent(AppUtil.getContext(), CheckReportDetailJianYanActivity.class)
                                .putExtra("medical_card_id", data.getMedical_card_id())
                                .putExtra("hospital_id", hospital_id)
                                .putExtra("title", data.getReport_name())
                                .putExtra("report_type_ext", data.getReport_type_ext())
                                .putExtra("report_id", data.getId()));
                    }
                }
                break;
            default:
                break;
        }
    }
}
