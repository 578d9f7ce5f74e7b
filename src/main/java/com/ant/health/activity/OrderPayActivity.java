/*
 * Shows the amount due on an order, lets the user choose a payment channel, and starts the
 * payment. onCreate reads the OrderInfo extra into the amount and bill code. For either of two
 * status values it then posts to the settlement endpoint, and the response replaces bill_code and
 * total_cost_yuan and decides which channel views appear. The Pay button sends one of three
 * requests carrying bill_code. A local receiver for PAY_RESULT_ACTIVITY finishes the screen on
 * result 101, and it is unregistered by finish or onDestroy, whichever runs first.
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
import com.ant.health.entity.OrderInfo;
import com.ant.health.entity.PrePay;
import com.ant.health.util.ali.AliUtils;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.util.wx.WXutils;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;

import java.math.BigDecimal;
import java.util.HashMap;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvTollCost)
    TextView tvTollCost;
    @BindView(R.id.tvWX)
    TextView tvWX;
    @BindView(R.id.tvAli)
    TextView tvAli;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvYKB)
    TextView tvYKB;

    /**
     * onCreate dereferences this right away, so the launching intent must carry an OrderInfo under
     * the key "OrderInfo".
     */
    private OrderInfo params;
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private String total_cost_yuan = "";
    private String bill_code = "";

    private String pay_in_online_payment_yuan = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        params = getIntent().getParcelableExtra("OrderInfo");
        // A null or empty cost or bill code becomes "", so later code never sees null from the
        // extra.
        total_cost_yuan = TextUtils.isEmpty(params.getToll_cost()) ? "" : params.getToll_cost();
        bill_code = TextUtils.isEmpty(params.getMobile_bill_code()) ? "" : params.getMobile_bill_code();
        initView();
        // Any other status skips settlement, and the values read from the extra stay in use.
        if ("待支付".equals(params.getStatus()) || "预支付".equals(params.getStatus())) {
            getData();
        }
        registerBroadcastReceiver();
    }

    private void initView() {
        // initView runs a second time after settlement, so it shows the updated total and sets the
        // same listeners again.
        tvTollCost.setText(AppUtil.scale(total_cost_yuan, 2));
        tvWX.setOnClickListener(this);
        tvAli.setOnClickListener(this);
        tvPay.setOnClickListener(this);
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("user_id", params.getUser_id());
        hm.put("outpatient_record_id", params.getOutpatient_record_id());
        hm.put("pay_bills_details_ids", params.getPay_bills_details_ids());
        hm.put("hospital_id", params.getHospital_id());
        // Only the second status sends the existing pay_bills_info_id with the request.
        if ("预支付".equals(params.getStatus())) {
            hm.put("pay_bills_info_id", params.getId());
        }
        NetworkRequest.post("https://api.health.example/patient-api/webapi/charge/patient-finish-settlement", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Both fields are updated before the UI runnable, and all view changes go through
                // runOnUiThread.
                final OrderInfo data = GsonUtil.fromJson(response, OrderInfo.class);
                bill_code = data.getBill_code();
                total_cost_yuan = data.getTotal_cost_yuan();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // compareTo is used instead of equals because BigDecimal equals also
                        // compares scale. For example, "0.00" against "0" is unequal with equals
                        // but gives 0 with compareTo. A zero online amount shows only tvYKB.
                        // Otherwise tvWX is preselected and shown together with tvAli.
                        if (new BigDecimal(data.getPay_in_online_payment_yuan()).compareTo(new BigDecimal("0"))==0) {
                            tvYKB.setSelected(true);
                            tvYKB.setVisibility(View.VISIBLE);
                        } else {
                            tvWX.setSelected(true);
                            tvWX.setVisibility(View.VISIBLE);
                            tvAli.setVisibility(View.VISIBLE);
                        }
                        initView();
                    }
                });
                // Tells listening screens which pay_bills_info_id the settlement produced.
                BroadcastUtil.sendBroadcast(new Intent("ORDER_REFRESH_ACTIVITY").putExtra("pay_bills_info_id", data.getPay_bills_info_id()));
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWX:
                // A tap acts only while the other channel is selected, and then it swaps the two,
                // so the pair keeps exactly one selection. For example, with WX selected, tapping
                // Ali selects Ali and clears WX. Tapping Ali again then returns early.
                if (!tvAli.isSelected()) return;
                tvWX.setSelected(!tvWX.isSelected());
                tvAli.setSelected(tvAli.isSelected() ? false : true);
                break;
            case R.id.tvPay:
                // YKB wins over WX, and WX wins over Ali. With none selected, Pay does nothing.
                if (tvYKB.isSelected()) {
                    ykbPay();
                }else if (tvWX.isSelected()) {
                    wxPay();
                } else if (tvAli.isSelected()) {
                    aliPay();
                }
                break;
            case R.id.tvAli:
                if (!tvWX.isSelected()) return;
                tvAli.setSelected(!tvAli.isSelected());
                tvWX.setSelected(tvWX.isSelected() ? false : true);
                break;
        }
    }

    private void ykbPay() {
        // Pay stays unclickable until the request's callback re-enables it, which blocks duplicate
        // submissions.
        tvPay.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.post("https://api.health.example/payment-api/webapi/pay/complete-pay-bill", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("支付成功");
                tvPay.setClickable(true);
                // Result 101 reaches this activity's own receiver, which finishes the screen.
                BroadcastUtil.sendBroadcast(new Intent("PAY_RESULT_ACTIVITY").putExtra("PAY_RESULT_ACTIVITY", 101));
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvPay.setClickable(true);
            }
        });
    }
    private void wxPay() {
        tvPay.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.get("https://api.health.example/payment-api/webapi/pay/weixin/get-prepay", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Pay is re-enabled as soon as the prepay data is handed to WXutils, not when the
                // payment completes.
                WXutils.pay(GsonUtil.fromJson(response, PrePay.class));
                tvPay.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvPay.setClickable(true);
            }
        });
    }

    private void aliPay() {
        tvPay.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.get("https://api.health.example/payment-api/webapi/pay/alipay/generator-pay-info", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Only the pay_info field of the response is extracted and passed on.
                String pay_info = GsonUtil.fromJson(response, "pay_info", String.class);
                AliUtils.pay(pay_info);
                tvPay.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvPay.setClickable(true);
            }
        });
    }

    private void registerBroadcastReceiver() {
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        // Setting the receiver to null makes the second call a no-op, since finish and onDestroy
        // both call this.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();
            if ("PAY_RESULT_ACTIVITY".equals(action)) {
                // A missing extra reads as -1, and only 101 leads to finish.
                switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                    case 101:
                        finish();
                        break;
                }
            }
        }
    };

    @Override
    public void finish() {
        // The receiver is unregistered before finishing, so a later 101 cannot trigger finish
        // again.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

}
