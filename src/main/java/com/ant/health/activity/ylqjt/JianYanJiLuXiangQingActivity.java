/*
 * Shows the item lines of one lab report in a list under a header naming the hospital. The report
 * id, title and hospital name arrive as intent extras from the record list. onCreate stores the
 * id, builds the header and list, then fetches. The response is parsed into datas and handed to
 * the adapter, and runnable then sets the empty view and redraws; pull-to-refresh clears the list
 * and fetches again. Without a report id no request is sent and the refresh simply ends.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.JianYanJiLuXiangQingActivityAdapter;
import com.ant.health.entity.CheckReport;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检验详情
 */
public class JianYanJiLuXiangQingActivity extends BaseActivity {


    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;


    private JianYanJiLuXiangQingActivityAdapter adapter = new JianYanJiLuXiangQingActivityAdapter();
    /**
     * Null until the first successful response, so the refresh handler and runnable both check for
     * null.
     */
    private ArrayList<CheckReport> datas;
    private String report_id;
    TextView header;
    /**
     * Kept so initView can read the title and hospital extras after onCreate has taken the id.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_yan_ji_lu_xiang_qing);
        ButterKnife.bind(this);
        intent = getIntent();
        report_id = intent.getStringExtra("report_id");

        initView();

        getData();
    }

    private void initView() {
        ctb.setTitleText(intent.getStringExtra("title"));

        header = (TextView) View.inflate(getApplicationContext(), R.layout.activity_jian_yan_ji_lu_xiang_qing_header, null);
        String hospital_name = intent.getStringExtra("hospital_name");
        // For example, hospital name A gives two lines, A and then 报告单, while a null or empty name
        // gives just 报告单.
        header.setText(TextUtils.isEmpty(hospital_name) ? "报告单" : new StringBuilder(hospital_name).append("\n报告单"));
        // The header counts as list position 0, so adapter item n sits at list position n+1.
        lv.addHeaderView(header);
        lv.setAdapter(adapter);

        // Load-more is off; each fetch brings the whole report at once.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // On the first pull datas can still be null if no fetch has succeeded yet.
                if (datas != null) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private void getData() {
        // With no id, the refresh is ended so the pull indicator stops, and no loading dialog is
        // opened.
        if (TextUtils.isEmpty(report_id)) {
            srl.finishRefresh();
            return;
        }
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> map = new HashMap<>();
        // The report id is the only parameter sent.
        map.put("report_id", report_id);
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.health.example/health-data-api/webapi/jianyan/getJianyanItem")
                .params(map)
                .newNetworkResponse(mNetworkResponse).build());
    }

    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<CheckReport>>() {
            }.getType());
            adapter.setDatas(datas);
            runOnUiThread(runnable);
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // If no fetch has ever succeeded, datas is still null here, so the empty view shows.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Null and empty are treated alike: either shows the empty view.
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    };
}
