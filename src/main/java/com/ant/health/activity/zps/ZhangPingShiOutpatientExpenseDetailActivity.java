/*
 * Loads the line items of one outpatient receipt and lists them. The receipt comes from the
 * hospital id, receipt number and patient id extras. Pull-to-refresh clears the list and repeats
 * the same request. Both request callbacks hand the result to one shared runnable. That runnable
 * toggles the empty view, redraws the list and ends the refresh animation.
 */
package com.ant.health.activity.zps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.zps.ZhangPingShiOutpatientExpenseDetailActivityAdapter;
import com.ant.health.entity.ExpenseOfZhangPingShi;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 查询项目明细
 */
public class ZhangPingShiOutpatientExpenseDetailActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    private Intent intent;
    private String hospitalId;
    private String rcptNo;
    private String patientId;
    /**
     * Null until the first successful load. It is replaced by each success and cleared in place on
     * refresh.
     */
    private ArrayList<ExpenseOfZhangPingShi> datas;
    private ZhangPingShiOutpatientExpenseDetailActivityAdapter adapter = new ZhangPingShiOutpatientExpenseDetailActivityAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_ping_shi_outpatient_expense_detail);
        ButterKnife.bind(this);

        intent = getIntent();

        hospitalId = intent.getStringExtra("hospitalId");
        rcptNo = intent.getStringExtra("rcptNo");
        patientId = intent.getStringExtra("patientId");

        initView();
        getData();
    }

    private void initView() {
        lv.setAdapter(adapter);
        srl.setEnableScrollContentWhenLoaded(true);
        // Only pull-to-refresh is used, because the request returns the whole detail list with no
        // paging.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Rows are cleared before reloading. If the request then fails, the empty view
                // shows rather than stale items.
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    /**
     * Sends the three ids from the intent as query parameters and shows a loading indicator until
     * a callback runs.
     */
    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospitalId);
        hm.put("rcptNo", rcptNo);
        hm.put("patientId", patientId);
        NetworkRequest.get("https://api.example/patient-api/webapi/recharge/listOutpatientExpenseDetailRecord", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The response body is parsed directly as a JSON array of expense items.
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<ExpenseOfZhangPingShi>>() {
                }.getType());
                adapter.setDatas(datas);
                runOnUiThread(runnable);
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // On failure the adapter keeps whatever datas holds, which is empty after a
                // refresh and null before any success.
                adapter.setDatas(datas);
                runOnUiThread(runnable);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Posted to the UI thread from both callbacks, so the empty view and the list update there.
     * finishRefresh ends the pull animation whether the load succeeded or failed.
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
            srl.finishRefresh();
        }
    };
}
