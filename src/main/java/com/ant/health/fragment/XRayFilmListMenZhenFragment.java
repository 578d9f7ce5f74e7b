/*
 * Loads one patient's X-ray film records into a pull-to-refresh list. A tap on a row either opens
 * that record's detail screen or, in share mode, toggles whether the record is selected. When the
 * hosting activity's intent has isBrowse set, records are fetched by the share key carried in that
 * intent. Otherwise they are fetched by patient_id with type "m" over a one-year window ending
 * today. Both requests report to one response callback, which replaces the held list and toggles
 * the empty view. Fetches start from onFirstLoad and pull-to-refresh, and also from a login
 * broadcast or setPatientId, but those two act only while the inherited isFirst flag is false.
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

public class XRayFilmListMenZhenFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Created with the fragment rather than with the view, so isShare and setShare always have an
     * adapter to work on.
     */
    private XRayFilmListFragmentAdapter adapter = new XRayFilmListFragmentAdapter();
    private Intent intent;
    /**
     * patient_id is only set from outside through setPatientId. start_day and end_day are fixed
     * once in createView as yyyy-MM-dd strings.
     */
    private String patient_id, start_day, end_day;
    /**
     * Holds the list from the last successful response and is null until one arrives. The adapter
     * is given this same reference, and onClick indexes into it by row position, so both always
     * see one list.
     */
    private ArrayList<XRayFilm> datas;
    /**
     * getData and getShare share this callback, so whichever request answers last decides what the
     * list shows.
     */
    private NetworkResponseOld mNetworkResponse = new NetworkResponseOld() {
        @Override
        public void onSuccess(String response) {
            // Parsing runs on the callback's own thread; only the list swap and the view changes
            // are posted to the UI thread.
            final ArrayList<XRayFilm> items = GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilm>>() {
            }.getType());
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The whole list is replaced rather than appended to. A null or empty parse
                    // result shows the empty view.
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
            srl.finishRefresh();
            dismissCustomLoading();
        }

        @Override
        public void onFailure(String message) {
            // On failure the previously held list is kept. The empty view then reflects whatever
            // remains, which is nothing if a pull-to-refresh cleared it first.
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
            srl.finishRefresh();
            // Hides the loading indicator and shows the failure message passed in by the request.
            dismissCustomLoadingWithMsg(message);
        }
    };

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_smartrefreshlayout_listview, null);
        ButterKnife.bind(this, view);
        // The activity's intent supplies isBrowse, hospital_id and key for every request, and
        // hospital_id again for the detail screen.
        intent = getActivity().getIntent();
        // Reports are queried for the last year up to today
        Calendar calendar = Calendar.getInstance();
        end_day = DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd");
        // Moves the date back one calendar year, keeping month and day. If that day does not exist
        // in the earlier year, Calendar clamps it to the month's last day.
        calendar.add(Calendar.YEAR, -1);
        start_day = DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd");
        initView();
        return view;
    }

    private void initView() {
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);
        srl.setEnableScrollContentWhenLoaded(true);
        // Only refresh is offered, with no load-more, since each response replaces the whole list.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the held list at once so stale rows vanish while the new request runs.
                // The adapter shares this list, so notifying is enough.
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                // Browse mode refreshes by share key and ignores patient_id. Without a patient id
                // there is nothing to fetch, so the spinner is stopped instead of being left
                // running.
                if (intent.getBooleanExtra("isBrowse", false)) {
                    getShare();
                } else {
                    if (TextUtils.isEmpty(patient_id)) {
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
        // Makes the same choice as refresh, except that a missing patient id simply does nothing;
        // setPatientId can fetch later.
        if (intent.getBooleanExtra("isBrowse", false)) {
            getShare();
        } else {
            if (!TextUtils.isEmpty(patient_id)) {
                getData();
            }
        }
    }

    @Override
    public void onLoginBroadcastReceiver() {
        // Repeats the onFirstLoad choice, but only when the inherited isFirst flag is false.
        if (!isFirst) {
            if (intent.getBooleanExtra("isBrowse", false)) {
                getShare();
            } else {
                if (!TextUtils.isEmpty(patient_id)) {
                    getData();
                }
            }
        }
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        if (!isFirst) {
            // The empty view is forced visible only when there were rows to clear.
            if (datas != null && datas.size() != 0) {
                datas.clear();
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Stores the id and fetches straight away once isFirst is false; before that, the id waits for
     * onFirstLoad. Unlike onFirstLoad, this path neither checks isBrowse nor skips an empty id.
     */
    public void setPatientId(String patient_id) {
        this.patient_id = patient_id;
        if (!isFirst) {
            getData();
        }
    }

    /**
     * Returns the live list, not a copy, and returns null before the first successful response.
     */
    public ArrayList<XRayFilm> getDatas() {
        return datas;
    }

    /**
     * Queries by hospital and patient, limited to type "m" and the window computed in createView.
     */
    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        hm.put("patient_id", patient_id);
        hm.put("type", "m");
        hm.put("start_day", start_day);
        hm.put("end_day", end_day);
        NetworkRequest.get("https://api.example/cloud-film-api/webapi/common/get-reports", hm, mNetworkResponse);
    }

    /**
     * Fetches a shared set using the key from the intent. It sends a fixed report_type and no
     * patient_id.
     */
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
     * The adapter flag is always updated. When share mode is switched off, every item's selection
     * is also cleared, so a later share starts with nothing chosen.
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
                    // The row's tag is turned into an index into datas through String.valueOf and
                    // parseInt.
                    XRayFilm xRayFilm = datas.get(Integer.parseInt(String.valueOf(tag)));
                    // In share mode a tap flips the item's selection and redraws. Otherwise it
                    // opens the detail screen with the item's image id, patient name, check time
                    // and type "m".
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
                                .putExtra("type", "m"));
                    }
                }
                break;
        }
    }

}
