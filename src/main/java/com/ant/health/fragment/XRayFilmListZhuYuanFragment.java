/*
 * Shows a patient's X-ray film records, fetched with type "z" over the year ending today, in a
 * pull-to-refresh list. A tap opens the record's detail screen or, in share mode, toggles its
 * selection. When the activity's intent has isBrowse set, none of the triggers sends a request,
 * and pull-to-refresh just stops its spinner. Fetches come from onFirstLoad, pull-to-refresh, a
 * login broadcast or setPatientId, the last two only while the inherited isFirst flag is false.
 * Every result goes through one callback that replaces the held list and switches the empty view.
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
import com.ant.health.activity.XRayFilmDetailActivity;
import com.ant.health.adapter.XRayFilmListFragmentAdapter;
import com.ant.health.entity.XRayFilm;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class XRayFilmListZhuYuanFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Built with the fragment, not the view, so isShare and setShare can reach it at any time.
     */
    private XRayFilmListFragmentAdapter adapter = new XRayFilmListFragmentAdapter();
    private Intent intent;
    private String patient_id, start_day, end_day;
    /**
     * Null until the first successful response. The adapter holds this same reference, and onClick
     * reads it by row position.
     */
    private ArrayList<XRayFilm> datas;
    private NetworkResponseOld mNetworkResponse = new NetworkResponseOld() {
        @Override
        public void onSuccess(String response) {
            // Unlike the list-swap step, stopping the indicator and spinner happens before
            // parsing, on the callback's thread.
            dismissCustomLoading();
            srl.finishRefresh();
            final ArrayList<XRayFilm> items = GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilm>>() {
            }.getType());
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the list wholesale. A null or empty result turns the empty view on.
                    datas = items;
                    adapter.setDatas(datas);
                    if (datas != null && datas.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFailure(String message) {
            // After a failure the earlier list stays, and the empty view is shown only if nothing
            // is left in it.
            srl.finishRefresh();
            dismissCustomLoadingWithMsg(message);
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (datas != null && datas.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_smartrefreshlayout_listview, null);
        ButterKnife.bind(this, view);
        // The activity's intent provides isBrowse and hospital_id here and is read again on every
        // fetch and tap.
        intent = getActivity().getIntent();
        // Reports are queried for the last year up to today
        Calendar calendar = Calendar.getInstance();
        end_day = DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd");
        // Steps back one calendar year. A day missing from that year is clamped by Calendar to the
        // month's last day.
        calendar.add(Calendar.YEAR, -1);
        start_day = DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd");
        initView();
        return view;
    }

    private void initView() {
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);
        srl.setEnableScrollContentWhenLoaded(true);
        // There is no paging; refresh reloads the full list.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Empties the shared list right away so old rows disappear during the reload.
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                // Only a non-browse view with a patient id reloads. Every other case stops the
                // spinner so it does not keep spinning.
                if (!intent.getBooleanExtra("isBrowse", false)) {
                    if (TextUtils.isEmpty(patient_id)) {
                        srl.finishRefresh();
                    } else {
                        getData();
                    }
                } else {
                    srl.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onFirstLoad() {
        // Nothing loads in browse mode or without a patient id; a later setPatientId can start the
        // fetch.
        if (!intent.getBooleanExtra("isBrowse", false)) {
            if (!TextUtils.isEmpty(patient_id)) {
                getData();
            }
        }
    }

    @Override
    public void onLoginBroadcastReceiver() {
        // Same decision as onFirstLoad, taken only while isFirst is false.
        if (!isFirst) {
            if (!intent.getBooleanExtra("isBrowse", false)) {
                if (!TextUtils.isEmpty(patient_id)) {
                    getData();
                }
            }
        }
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        if (!isFirst) {
            // Clears rows on logout and shows the empty view, but only if there was something to
            // clear.
            if (datas != null && datas.size() != 0) {
                datas.clear();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Once isFirst is false this fetches immediately, without the isBrowse or empty-id checks that
     * onFirstLoad makes.
     */
    public void setPatientId(String patient_id) {
        this.patient_id = patient_id;
        if (!isFirst) {
            getData();
        }
    }

    /**
     * Gives callers the live list, not a copy, or null if nothing has loaded yet.
     */
    public ArrayList<XRayFilm> getDatas() {
        return datas;
    }

    /**
     * Same report query as the other list, but with type "z".
     */
    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        hm.put("patient_id", patient_id);
        hm.put("type", "z");
        hm.put("start_day", start_day);
        hm.put("end_day", end_day);
        NetworkRequest.get("https://api.example/cloud-film-api/webapi/common/get-reports", hm, mNetworkResponse);
    }

    private void getShare() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        hm.put("key", intent.getStringExtra("key"));
        hm.put("report_type", "jiancha");
        NetworkRequest.get("https://api.example/new-dpim/webapi/hospital-new/get-share", hm, mNetworkResponse);
    }

    public boolean isShare() {
        return adapter.isShare();
    }

    /**
     * Switching share mode off resets every item's selection so the next share starts clean. The
     * adapter is notified either way.
     */
    public void setShare(boolean share) {
        adapter.setShare(share);
        if (!isFirst) {
            if (!share && datas != null && datas.size() != 0) {
                for (XRayFilm xRayFilm : datas) {
                    xRayFilm.setSelect(false);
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
                    // The row tag is converted through String.valueOf and parseInt into a position
                    // in datas.
                    XRayFilm xRayFilm = datas.get(Integer.parseInt(String.valueOf(tag)));
                    // In share mode a tap toggles selection. Otherwise the detail screen is opened
                    // with the item's image id, patient name, check time and type "z".
                    if (adapter.isShare()) {
                        boolean isSelect = xRayFilm.isSelect();
                        xRayFilm.setSelect(!isSelect);
                        adapter.notifyDataSetChanged();
                    } else {
                        startActivity(new Intent(AppUtil.getContext(), XRayFilmDetailActivity.class)
                                .putExtra("hospital_id", intent.getStringExtra("hospital_id"))
                                .putExtra("image_id", xRayFilm.getImage_id())
                                .putExtra("patient_name", xRayFilm.getPatient_name())
                                .putExtra("check_time", xRayFilm.getCheck_time())
                                .putExtra("type", "z"));
                    }
                }
                break;
        }
    }

}
