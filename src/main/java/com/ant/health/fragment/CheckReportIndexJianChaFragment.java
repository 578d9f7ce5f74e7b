/*
 * Lists examination reports ("jiancha") either for a medical card or for a shared link, and lets
 * the user pick reports to share. The intent extra isBrowse chooses the source: in browse mode
 * getShare fetches by share key, but only if the report_type extra contains "jiancha"; otherwise
 * getData fetches by medical_card_id. Both requests answer to mNetworkResponse, which parses a
 * JSON list and hands it to show(), and runnable then toggles the empty view. In share mode, row
 * taps toggle selection, recorded in pacs_ids and pacs_report_type_flag for the owner to read
 * through getters; otherwise a tap opens the detail screen.
 */
package com.ant.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.CheckReportDetailJianChaActivity;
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

public class CheckReportIndexJianChaFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    private CheckReportIndexFragmentAdapter adapter;

    /**
     * Host intent captured in createView; onFirstLoad, refresh and the login hook read extras from
     * it, so they rely on createView having run, which BaseFragment's first-load order ensures.
     */
    private Intent intent;

    private String hospital_id;

    /**
     * Null until the first response; each response replaces the list rather than appending to it.
     */
    private ArrayList<CheckReport> datas;

    /**
     * Built from the first selected report as hospital_id + "-" + report_type_ext, e.g. hospital
     * "7" and ext "A" give "7-A"; reset to null when the selection empties or share mode is turned
     * off.
     */
    private String pacs_report_type_flag;

    /**
     * Ids of selected reports, in the order they were tapped.
     */
    private ArrayList<String> pacs_ids;

    /**
     * Set by the owner through setMedicalCardId; while empty, non-browse mode loads nothing.
     */
    private String medical_card_id;

    /**
     * The adapter and id list exist from construction, so setShare and isShare work before the
     * view is created.
     */
    public CheckReportIndexJianChaFragment() {
        pacs_ids = new ArrayList<>();
        adapter = new CheckReportIndexFragmentAdapter();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_check_report_index_jian_cha, null);
        ButterKnife.bind(this, view);

        intent = getActivity().getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        initView();
        return view;
    }

    private void initView() {
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);

        // Load-more is disabled, so pull-to-refresh is the only gesture that reloads.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Old rows are cleared first so the list is empty while the reload runs.
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                // Example: report_type "a,jiancha" splits into two entries, the second matches,
                // getShare runs and the refresh is finished in the response callback. If no entry
                // matches, the refresh ends here and runnable shows the empty view.
                if (intent.getBooleanExtra("isBrowse", false)) {
                    String report_type = intent.getStringExtra("report_type");
                    if (!TextUtils.isEmpty(report_type)) {
                        String[] split = report_type.split(",");
                        for (String s : split) {
                            if ("jiancha".equals(s)) {
                                getShare();
                                return;
                            }
                        }
                    }
                    srl.finishRefresh();
                    UiThreadUtil.runOnUiThread(runnable);
                } else {
                    // No card to query, so the spinner is just stopped.
                    if (TextUtils.isEmpty(medical_card_id)) {
                        srl.finishRefresh();
                    } else {
                        getData();
                    }
                }
            }
        });
    }

    @Override
    public void onFirstLoad() {
        // Same source choice as refresh, but without clearing rows or finishing a refresh.
        if (intent.getBooleanExtra("isBrowse", false)) {
            String report_type = intent.getStringExtra("report_type");
            if (!TextUtils.isEmpty(report_type)) {
                String[] split = report_type.split(",");
                for (String s : split) {
                    if ("jiancha".equals(s)) {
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
        // Before first load this is ignored, since onFirstLoad will fetch anyway.
        if (!isFirst) {
            if (intent.getBooleanExtra("isBrowse", false)) {
                String report_type = intent.getStringExtra("report_type");
                if (!TextUtils.isEmpty(report_type)) {
                    String[] split = report_type.split(",");
                    for (String s : split) {
                        if ("jiancha".equals(s)) {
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
        if (!isFirst) {
            // The empty view is shown only when rows were present; with none, the view is left as
            // it is.
            if (datas != null && datas.size() != 0) {
                datas.clear();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMedicalCardId(String medical_card_id) {
        this.medical_card_id = medical_card_id;
        // Before first load the id is only stored for onFirstLoad; afterwards it reloads at once,
        // without the empty-id check that onFirstLoad makes.
        if (!isFirst) {
            getData();
        }
    }

    public ArrayList<CheckReport> getDatas() {
        return datas;
    }

    public String getPacs_report_type_flag() {
        return pacs_report_type_flag;
    }

    public ArrayList<String> getPacs_ids() {
        return pacs_ids;
    }

    private void getData() {
        showCustomLoading();
        if (datas != null && datas.size() > 0) {
            datas.clear();
            adapter.notifyDataSetChanged();
        }
        // For hospital "5" no request is made: one locally built report is passed straight to
        // show().
        if ("5".equals(hospital_id)) {
            dismissCustomLoading();
            srl.finishRefresh();
            CheckReport cr = new CheckReport();
            cr.setReport_name("心电图报告");
            cr.setReport_time("2020-03-09 09:22:46");
            final ArrayList<CheckReport> items = new ArrayList<>();
            items.add(cr);
            show(items);
        } else {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospital_id", hospital_id);
            hm.put("medical_card_id", medical_card_id);
            hm.put("report_type", "jiancha");
            // The reply arrives in mNetworkResponse, shared with getShare.
            NetworkRequest.get("https://api.example/patient-api/webapi/report-center/get-reports", hm, mNetworkResponse);
        }
    }

    private void getShare() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospital_id);
        hm.put("key", intent.getStringExtra("key"));
        hm.put("report_type", "jiancha");

        // Hospital "3" is sent to a different share endpoint; the parameters are the same.
        NetworkRequest.get("3".equals(hospital_id)
                ? "https://api.example/new-dpim/webapi/hospital-new/get-share"
                : "https://api.example/patient-api/webapi/hospital_share/get-share", hm, mNetworkResponse);
    }

    public boolean isShare() {
        return adapter.isShare();
    }

    public void setShare(boolean share) {
        adapter.setShare(share);
        // Turning share mode off drops the selection state; rows are deselected and redrawn only
        // after first load, when the list is populated.
        if (!share) {
            pacs_ids.clear();
            pacs_report_type_flag = null;
        }
        if (!isFirst) {
            if (!share && datas != null && datas.size() != 0) {
                for (CheckReport data : datas) {
                    data.setSelect(false);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll:
                Object tag = view.getTag();
                if (tag != null) {
                    // The view tag is parsed as the row's index into datas.
                    CheckReport data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    if (adapter.isShare()) {
                        boolean isSelect = data.isSelect();
                        if (isSelect) {
                            // Removes the first matching id; the flag is cleared once the last
                            // selection is gone.
                            for (int i = 0; i < pacs_ids.size(); i++) {
                                if (pacs_ids.get(i).equals(data.getId())) {
                                    pacs_ids.remove(i);
                                    break;
                                }
                            }
                            if (pacs_ids == null || pacs_ids.size() == 0) {
                                pacs_report_type_flag = null;
                            }
                        } else {
                            pacs_ids.add(data.getId());
                            // The flag is fixed by the first selected report; later selections
                            // leave it unchanged.
                            if (pacs_ids.size() == 1) {
                                pacs_report_type_flag = hospital_id + "-" + data.getReport_type_ext();
                            }
                        }
                        data.setSelect(!isSelect);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The detail screen receives the card id taken from the report row, not
                        // the fragment's field.
                        startActivity(new Intent(AppUtil.getContext(), CheckReportDetailJianChaActivity.class)
                                .putExtra("medical_card_id", data.getMedical_card_id())
                                .putExtra("hospital_id", hospital_id)
                                .putExtra("title", data.getReport_name())
                                .putExtra("report_type_ext", data.getReport_type_ext())
                                .putExtra("report_id", data.getId()));
                    }
                }
                break;
        }
    }

    private NetworkResponseOld mNetworkResponse = new NetworkResponseOld() {
        @Override
        public void onSuccess(String response) {
            // Loading and refresh indicators are stopped before parsing, so they end even when
            // parsing produces nothing.
            dismissCustomLoading();
            srl.finishRefresh();
            final ArrayList<CheckReport> items = GsonUtil.fromJson(response, new TypeToken<ArrayList<CheckReport>>() {
            }.getType());
            show(items);
        }

        @Override
        public void onFailure(String message) {
            // Rows are not restored on failure; runnable then shows the empty view when the list
            // is empty.
            srl.finishRefresh();
            dismissCustomLoadingWithMsg(message);
            UiThreadUtil.runOnUiThread(runnable);
        }
    };

    /** Hands the new rows to the list on the UI thread, then updates the list and empty view. */
    private void show(final ArrayList<CheckReport> items) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigning on the UI thread keeps datas and the adapter's list in step before the
                // redraw.
                datas = items;
                adapter.setDatas(datas);
                runnable.run();
            }
        });
    }

    /**
     * Shared by show(), the failure path and refresh: it toggles the empty view on row count and
     * redraws the list.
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
}
