/*
 * Fetches and lists a medical card's recharge history for a date range. onCreate reads the card
 * and dates from the launching intent, binds views, configures the list, then calls getData.
 * Pull-to-refresh empties the list and calls getData again. getData sends the query and, on
 * success, parses the JSON array into datas and hands it to the adapter. Both outcomes then post
 * the shared runnable, which toggles the empty view, redraws the list and ends the refresh
 * animation.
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
import com.ant.health.adapter.chrm.RenMinBillRecordListActivityAdapter;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.RenMinMedicalCardRechargeRecord;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RenMinBillRecordListActivity extends BaseActivity {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private RenMinBillRecordListActivityAdapter adapter = new RenMinBillRecordListActivityAdapter();
    /**
     * Null until the first successful response; each parsed response replaces it rather than being
     * appended to it.
     */
    private ArrayList<RenMinMedicalCardRechargeRecord> datas;
    private String hospitalId;
    private String beginDate;
    private String endDate;
    private String medicalCardId;
    private MedicalCard data;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_min_bill_record_list);
        ButterKnife.bind(this);
        intent = getIntent();
        // The launching intent must carry a MedicalCard under "MedicalCard", since the next two
        // lines dereference it.
        data = intent.getParcelableExtra("MedicalCard");
        hospitalId = data.getHospital_id();
        medicalCardId = data.getMedical_card_id();
        beginDate = intent.getStringExtra("beginDate");
        endDate = intent.getStringExtra("endDate");
        initView();
        getData();
    }

    private void initView() {
        lv.setAdapter(adapter);
        srl.setEnableScrollContentWhenLoaded(true);
        // Load-more is off because one request returns the whole date range, so only
        // pull-to-refresh triggers a fetch.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(mOnRefreshListener);
    }

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // Clearing before the fetch means a failed refresh leaves datas empty, so the runnable
            // then shows the empty view.
            if (datas == null || datas.size() == 0) {
            } else {
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            getData();
        }
    };

    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospitalId);
        hm.put("medicalCardId", medicalCardId);//卡号
        hm.put("beginDate", beginDate);//起始日期
        hm.put("endDate", endDate);//结束日期
        NetworkRequest.get("https://api.example/patient-api/webapi/recharge/listHisRechargeHistory", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<RenMinMedicalCardRechargeRecord>>() {
                }.getType());
                adapter.setDatas(datas);

                // The view updates go through runOnUiThread so they run on the main thread
                // whichever thread delivers the callback.
                runOnUiThread(runnable);
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // datas is left as it was, but the runnable still runs so the refresh indicator is
                // finished on failure too.
                runOnUiThread(runnable);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            // Called on both the success and failure paths, this stops the pull-to-refresh
            // animation.
            srl.finishRefresh();
        }
    };
}
