/*
 * Shows the line items of one outpatient receipt, identified by hospitalId, rcptNo and patientId
 * from the intent. getData fetches the records on open and on pull-to-refresh. Both the success
 * and the failure path end in the shared runnable, which toggles the empty view and finishes the
 * refresh.
 */
package com.ant.health.activity.chrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.chrm.RenMinOutpatientExpenseDetailActivityAdapter;
import com.ant.health.entity.ExpenseOfRenMin;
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
 * 门诊费用明细
 */
public class RenMinOutpatientExpenseDetailActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private Intent intent;
    private String hospitalId, rcptNo, patientId;
    /**
     * Null until the first successful load; replaced by the parsed list on each success.
     */
    private ArrayList<ExpenseOfRenMin> datas;
    private RenMinOutpatientExpenseDetailActivityAdapter adapter = new RenMinOutpatientExpenseDetailActivityAdapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_min_outpatient_expense_detail);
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
        srl.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动listview显示新的内容
        // Only pull-to-refresh is used; the record list is loaded in one request.
        srl.setEnableLoadMore(false);// 关闭加载更多
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears and redraws first so old items disappear while the request runs.
                if (datas != null && datas.size() != 0){
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });

    }

    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospitalId);
        hm.put("rcptNo", rcptNo);
        hm.put("patientId", patientId);
        NetworkRequest.get("https://api.example/patient-api/webapi/recharge/listOutpatientExpenseDetailRecord", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The raw response string is parsed directly as a JSON array of records.
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<ExpenseOfRenMin>>() {}.getType());
                adapter.setDatas(datas);
                runOnUiThread(runnable);
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // Re-sets the old list, which a pull-to-refresh has already emptied, so the empty
                // view shows after a failed refresh.
                adapter.setDatas(datas);
                runOnUiThread(runnable);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Shared by both callbacks and run on the main thread; it shows the empty view when there is
     * no data and stops the refresh animation.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (datas == null || datas.size() == 0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            // Also called after the initial load, when no pull-to-refresh was in progress.
            srl.finishRefresh();
        }
    };
}
