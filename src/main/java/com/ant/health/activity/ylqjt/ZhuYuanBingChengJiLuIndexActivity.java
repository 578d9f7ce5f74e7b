/*
 * Lists records for the inpatient serial number passed in the intent and opens a detail screen for
 * a tapped row. getData sends that number as a request parameter. On success the parsed list
 * replaces datas, then a Runnable posted to the UI thread toggles the empty view and hands the
 * list to the adapter. Pull to refresh clears the visible rows before requesting again. A tapped
 * row's tag gives the index whose report_content is put into the detail intent.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.ZhuYuanBingChengJiLuIndexActivityAdapter;
import com.ant.health.entity.ylqjt.InpatientJiLu;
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

public class ZhuYuanBingChengJiLuIndexActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    private ZhuYuanBingChengJiLuIndexActivityAdapter adapter = new ZhuYuanBingChengJiLuIndexActivityAdapter();
    /**
     * Replaced with a new list on each successful response, so the adapter only sees new data
     * after the Runnable calls setDatas with the new reference.
     */
    private ArrayList<InpatientJiLu> datas = new ArrayList<>();
    private String inpatient_serial_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_yuan_bing_cheng_ji_lu_index);
        ButterKnife.bind(this);

        // Null when the intent carries no such extra, and getData then never sends a request.
        inpatient_serial_number = getIntent().getStringExtra("inpatient_serial_number");

        initView();
        getData();
    }

    private void initView() {
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);

        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first empties the list during reload. If the request then fails, the
                // Runnable finds an empty list and shows the empty view.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private void getData() {
        // With no serial number, only the refresh indicator is stopped. The list is not requested,
        // and the empty view is not changed.
        if (TextUtils.isEmpty(inpatient_serial_number)) {
            srl.finishRefresh();
        } else {
            showCustomLoadingWithMsg("正在请求中...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("inpatient_serial_number", inpatient_serial_number);
            NetworkRequest.get(GeneralRequest.newBuilder()
                    .url("https://health-api.example/health-data-api/webapi/inpatient/getBingchengjilu")
                    .params(hm)
                    .newNetworkResponse(mNetworkResponse)
                    .build());
        }
    }

    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The TypeToken gives Gson the generic list type, so each element is parsed as an
            // InpatientJiLu rather than a plain map.
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<InpatientJiLu>>() {
            }.getType());
            runOnUiThread(runnable);
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // Failure also runs the Runnable, so the empty view matches whatever datas holds.
            // After a pull to refresh, that is the cleared list.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // A null list and an empty list both show the empty view.
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                // The guard stops a tap that arrives while the list is empty or null from indexing
                // into it.
                if (datas != null && datas.size() != 0) {
                    Object object = v.getTag();
                    if (object != null) {
                        startActivity(new Intent(getApplicationContext(), ZhuYuanBingChengJiLuXiangQingActivity.class)
                                .putExtra("report_content", datas.get(Integer.parseInt(String.valueOf(object))).getReport_content()));
                    }
                }
                break;
        }
    }
}
