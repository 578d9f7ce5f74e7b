/*
 * Shows one bill's detail lines, their total cost and the bill's status, and lets the user go on
 * to pay when the status allows it. The OrderInfo from the launching intent is the shared state.
 * initView reads it, getData sends its ids to the bill-details API and writes the joined detail
 * ids back into it, the pay button passes it to OrderPayActivity, and the receiver updates its id
 * and status. A local broadcast of a successful payment closes the screen, and one announcing
 * pre-payment switches a pending bill to "预支付".
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.OrderDetailActivityAdapter;
import com.ant.health.entity.OrderInfo;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.nslv)
    NoScrollListView nslv;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTollCost)
    TextView tvTollCost;
    @BindView(R.id.tvPay)
    TextView tvPay;
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private OrderDetailActivityAdapter adapter = new OrderDetailActivityAdapter();
    /**
     * Set in initView from the "OrderInfo" extra before getData and the receiver read it.
     */
    private OrderInfo params;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initView();
        getData();
        registerBroadcastReceiver();
    }

    /** 初始化视图 */
    private void initView() {
        params = getIntent().getParcelableExtra("OrderInfo");
        tvStatus.setText(params.getStatus());

        // The pay button is shown only for "待支付" and "预支付"; for any other status it keeps its
        // layout visibility and gets no click listener.
        if("待支付".equals(params.getStatus()) || "预支付".equals(params.getStatus())){
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setOnClickListener(this);
        }
        nslv.setAdapter(adapter);
    }

    /** 获取数据 */
    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("user_id", params.getUser_id());
        hm.put("outpatient_record_id", params.getOutpatient_record_id());
        hm.put("hospital_id", params.getHospital_id());
        // pay_bills_info_id is sent for every status except "待支付", using the bill's own id.
        if(!"待支付".equals(params.getStatus())){
            hm.put("pay_bills_info_id", params.getId());
        }

        NetworkRequest.get("https://api.health.example/patient-api/webapi/charge/get-pay-bills-details", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                dismissCustomLoading();
                // The response body is parsed as a list of OrderInfo detail lines.
                final ArrayList<OrderInfo> temps = (ArrayList<OrderInfo>) GsonUtil.fromJson(result, new TypeToken<ArrayList<OrderInfo>>() {
                }.getType());
                OrderDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no lines, the total text and detail ids are left unchanged.
                        if(temps != null && temps.size() != 0){
                            StringBuilder pay_bills_details_ids = new StringBuilder();
                            BigDecimal bd = new BigDecimal("0");
                            for(OrderInfo temp : temps){
                                // Ids are joined with commas and toll costs are added as
                                // BigDecimal, with blank costs counting as zero; e.g. lines (a,
                                // "12.50") and (b, "3") give "a,b," and 15.50.
                                pay_bills_details_ids.append(temp.getId()).append(",");
                                bd = bd.add(new BigDecimal(TextUtils.isEmpty(temp.getToll_cost()) ? "0" : temp.getToll_cost()));
                            }
                            // The trailing comma is cut off, so the example stores "a,b" in
                            // params, which the pay button passes on.
                            params.setPay_bills_details_ids(pay_bills_details_ids.substring(0, pay_bills_details_ids.length() - 1));
                            tvTollCost.setText(bd.toString());
                        }

                        adapter.setDatas(temps);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                dismissCustomLoadingWithMsg(error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvPay:
                // The OrderInfo is put in the intent as it stands at the click, including detail
                // ids and any status change made since create.
                startActivity(new Intent(getApplicationContext(), OrderPayActivity.class).putExtra("OrderInfo", params));
                break;
        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("PAY_RESULT_ACTIVITY");//支付结果
        mIntentFilter.addAction("ORDER_REFRESH_ACTIVITY");//预支付状态
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * 方法说明：取消注册广播
     */
    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Nulling the field makes the second call, coming from finish and then onDestroy, skip
            // unregistering.
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        unregisterBroadcastReceiver();

        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // -1 means the extra was absent; only 101 closes the screen, and other values
                    // are ignored.
                    int paymentStatus = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                    switch (paymentStatus){
                        case -1://未初始化
                            break;
                        case 101://doc 成功
                            finish();

                            break;

                    }
                } else if ("ORDER_REFRESH_ACTIVITY".equals(action)) {
                    // Only a pending bill moves to "预支付", taking its new bill id from the extra;
                    // for any other status the broadcast is ignored.
                    if("待支付".equals(params.getStatus())){//拦截已支付状态
                        params.setId(intent.getStringExtra("pay_bills_info_id"));
                        params.setStatus("预支付");

                        // tvStatus is updated on the UI thread; the pay button stays, since "预支付"
                        // also allows paying.
                        OrderDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvStatus.setText(params.getStatus());
                            }
                        });
                    }
                }
            }
        }
    };
}
