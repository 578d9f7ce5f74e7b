/*
 * Lists the prescriptions of one outpatient visit as an expandable list whose group rows open and
 * close on tap. The visit's serial number comes in as an intent extra and is the sole request
 * parameter; with none, nothing is fetched. The fetch callback replaces datas, passes it to the
 * adapter and posts runnable to switch the empty view and redraw. Pull-to-refresh clears the
 * current list first and fetches again. Group clicks come back through onClick because the adapter
 * is given this activity as its listener.
 */
package com.ant.health.activity.ylqjt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.MenZhenChuFangJiLuIndexActivityAdapter;
import com.ant.health.entity.ylqjt.OutpatientPrescription;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门诊处方记录列表
 */

public class MenZhenChuFangJiLuIndexActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;


    private MenZhenChuFangJiLuIndexActivityAdapter adapter = new MenZhenChuFangJiLuIndexActivityAdapter();
    private ArrayList<OutpatientPrescription> datas = new ArrayList<>();

    /**
     * Read once in onCreate before the first getData; it does not change on refresh.
     */
    private String outpatient_serial_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_zhen_chu_fang_ji_lu_index);
        ButterKnife.bind(this);

        outpatient_serial_number = getIntent().getStringExtra("outpatient_serial_number");
        initView();

        getData();

    }


    private void initView() {
        // The adapter starts on the same empty list as datas; onSuccess later gives it the parsed
        // list.
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        elv.setAdapter(adapter);

        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only a non-empty list is cleared and redrawn; getData runs either way.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();

            }
        });
    }


    private void getData() {
        // With no serial number, the refresh is ended so the pull indicator stops, and no request
        // or loading dialog follows.
        if (TextUtils.isEmpty(outpatient_serial_number)) {
            srl.finishRefresh();
            return;
        }
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("outpatient_serial_number", outpatient_serial_number);
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.health.example/health-data-api/webapi/outpatient/getPrescription")
                .params(map)
                .newNetworkResponse(mNetworkResponse).build());
    }

    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The parsed list replaces datas, so the adapter receives the new list before runnable
            // redraws.
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<OutpatientPrescription>>() {
            }.getType());
            adapter.setDatas(datas);
            runOnUiThread(runnable);
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // datas keeps its previous value on failure. After a refresh that value is the cleared
            // list, so the empty view shows.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();

        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Only a list with at least one prescription hides the empty view; null or empty shows
            // it.
            if (datas != null && datas.size() != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // String.valueOf lets the tag be an Integer or a numeric string: both 2 and "2"
                // give group 2.
                int groupPosition = Integer.parseInt(String.valueOf(tag));
                // Toggling on the current state lets one click handler do both jobs: an open group
                // 2 closes, and a closed one opens.
                boolean expanded = elv.isGroupExpanded(groupPosition);
                if (expanded) {
                    elv.collapseGroup(groupPosition);
                } else {
                    elv.expandGroup(groupPosition);
                }
                break;
        }
    }
}
