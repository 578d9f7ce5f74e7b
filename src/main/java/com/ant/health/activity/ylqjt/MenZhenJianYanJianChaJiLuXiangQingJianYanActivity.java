/*
 * Fetches a list of CheckReport items for one report id and shows it in a pull-to-refresh list,
 * under a header holding the hospital name. onCreate reads the report id, title and hospital name
 * from the launching intent, builds the views, then starts the request. A pull-to-refresh empties
 * the list and requests again. Both network callbacks end the loading dialog and the refresh
 * indicator, and they run one shared runnable on the UI thread that toggles the empty view and
 * redraws the list.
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
import com.ant.health.adapter.ylqjt.JianYanJianChaJiLuXiangQingJianYanActivityAdapter;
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

public class MenZhenJianYanJianChaJiLuXiangQingJianYanActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Not bound by id, because it comes from its own layout. initView inflates it and adds it to
     * the list as a header.
     */
    TextView header;

    private Intent intent;
    private String report_id;
    private JianYanJianChaJiLuXiangQingJianYanActivityAdapter adapter = new JianYanJianChaJiLuXiangQingJianYanActivityAdapter();
    /**
     * Last parsed response, shared by the refresh listener, both callbacks and the runnable. It is
     * null before the first success and whenever parsing gives null.
     */
    private ArrayList<CheckReport> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_yan_jian_cha_ji_lu_xiang_qing_jian_yan);
        // Binding must follow setContentView so the ids can be found. initView then relies on the
        // bound fields.
        ButterKnife.bind(this);

        intent = getIntent();

        report_id = intent.getStringExtra("report_id");

        initView();
        getData();
    }

    private void initView() {
        ctb.setTitleText(intent.getStringExtra("title"));

        header = (TextView) View.inflate(getApplicationContext(), R.layout.activity_jian_yan_jian_cha_ji_lu_xiang_qing_jian_yan_header, null);

        String hospital_name = intent.getStringExtra("hospital_name");

        // With a hospital name X, the header reads X, then a line break, then the fixed label.
        // With a null or empty name, only the label is shown.
        header.setText(TextUtils.isEmpty(hospital_name) ? "报告单" : new StringBuilder(hospital_name).append("\n报告单"));

        // The header is added before setAdapter because older ListView versions reject headers
        // added after an adapter is set.
        lv.addHeaderView(header);
        lv.setAdapter(adapter);

        srl.setEnableScrollContentWhenLoaded(true);//加载完成时是否滚动内容
        srl.setEnableLoadMore(false);

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first empties the visible list while the new request is in flight. The
                // null check covers a refresh before any response has been parsed.
                if (datas != null) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private void getData() {
        // Without a report id no request is sent. Only the refresh indicator is stopped, and the
        // empty view keeps its current state.
        if (TextUtils.isEmpty(report_id)) {
            srl.finishRefresh();
        } else {
            // The loading dialog shown here is dismissed by whichever callback runs.
            showCustomLoadingWithMsg("正在请求中...");

            HashMap<String, String> hm = new HashMap<>();
            hm.put("report_id", report_id);

            NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.health-app.example/health-data-api/webapi/outpatient/getJianyanItem")
                    .params(hm).newNetworkResponse(mNetworkResponse).build());
        }
    }

    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // datas is replaced outright, so a null parse result makes the runnable show the empty
            // view.
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<CheckReport>>() {
            }.getType());

            adapter.setDatas(datas);

            runOnUiThread(runnable);

            dismissCustomLoading();

            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure datas keeps its previous value, which is an emptied list after a
            // pull-to-refresh, so the empty view appears. The server message is shown when the
            // dialog is dismissed.
            runOnUiThread(runnable);

            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());

            srl.finishRefresh();
        }
    };

    /**
     * runOnUiThread runs this at once when already on the UI thread and otherwise posts it. For
     * example, a size of 0 or a null datas makes the empty view VISIBLE, and a size of 3 makes it
     * GONE.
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
