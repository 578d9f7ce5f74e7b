/*
 * Shows a bill's amounts from the PayInfo passed in the launching intent under "mPayInfo" and lets
 * the user settle the online part. initView picks the mode: when the online amount is zero, only
 * tvPay is offered and pay() completes the bill on the server; otherwise tvWX and tvALI fetch
 * prepay data and hand it to WXutils.pay or AliUtils.pay. Both modes end with result code 101
 * carrying mPayInfo, either set directly by pay() or by the receiver when a local
 * PAY_RESULT_ACTIVITY broadcast arrives. The receiver is registered in onCreate and unregistered
 * once, by whichever of finish() or onDestroy() runs first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.PayInfo;
import com.ant.health.entity.PrePay;
import com.ant.health.util.ali.AliUtils;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.util.wx.WXutils;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.math.BigDecimal;
import java.util.HashMap;

public class AppPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvPayInfo)
    TextView tvPayInfo;
    @BindView(R.id.tvTotalCostYuan)
    TextView tvTotalCostYuan;
    @BindView(R.id.tvPayInPointYuan)
    TextView tvPayInPointYuan;
    @BindView(R.id.tvPayInCashYuan)
    TextView tvPayInCashYuan;
    @BindView(R.id.tvPayInOnlinePaymentYuan)
    TextView tvPayInOnlinePaymentYuan;
    @BindView(R.id.tvWX)
    TextView tvWX;
    @BindView(R.id.tvALI)
    TextView tvALI;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvPay)
    TextView tvPay;

    /**
     * Loaded once in initView; every request sends its bill_code and both success paths return it
     * to the caller. If the extra is missing it stays null and the activity finishes before any
     * click listener is attached.
     */
    PayInfo mPayInfo;

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Reacts only to the action PAY_RESULT_ACTIVITY, whose name is also the key of the int extra;
     * only the value 101 is handled, so the default -1 or any other value does nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    int type = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                    switch (type) {
                        case 101://支付成功
                            // Sets the same result code and extra as pay(), so the caller sees 101
                            // with the PayInfo whether the bill was settled through tvPay or
                            // through tvWX or tvALI.
                            AppPayActivity.this.setResult(101, new Intent()
                                    .putExtra("mPayInfo", mPayInfo)
                            );
                            finish();
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_pay);
        ButterKnife.bind(this);
        initView();
        // Runs even when initView has already called finish(); that call nulled
        // mBroadcastReceiver, so registerBroadcastReceiver then returns without registering.
        registerBroadcastReceiver();
    }

    private void initView() {
        mPayInfo = getIntent().getParcelableExtra("mPayInfo");
        if (mPayInfo == null) {
            showToast("系统出现参数错误");
            finish();
        } else {
            LogUtil.print("mPayInfo", GsonUtil.toJson(mPayInfo));
            tvPayInfo.setText(mPayInfo.getPay_info());
            tvTotalCostYuan.setText(new StringBuilder(AppUtil.scale(mPayInfo.getTotal_cost_yuan(), 2)).append("元").toString());
            tvPayInPointYuan.setText(new StringBuilder(AppUtil.scale(mPayInfo.getPay_in_point_yuan(), 2)).append("元").toString());
            tvPayInCashYuan.setText(new StringBuilder(AppUtil.scale(mPayInfo.getPay_in_cash_yuan(), 2)).append("元").toString());
            String pay_in_online_payment_yuan = mPayInfo.getPay_in_online_payment_yuan();
            // A null or empty online amount is handled like a missing PayInfo: toast, finish, and
            // no click listener attached.
            if (TextUtils.isEmpty(pay_in_online_payment_yuan)) {
                showToast("系统出现参数错误");
                finish();
            } else {
                tvPayInOnlinePaymentYuan.setText(new StringBuilder(pay_in_online_payment_yuan).append("元").toString());
                // compareTo ignores scale, so "0", "0.0" and "0.00" all choose the cash-free path,
                // whereas equals would not match "0.00" with "0". A non-numeric string throws
                // NumberFormatException here.
                if (new BigDecimal(pay_in_online_payment_yuan).compareTo(new BigDecimal("0")) == 0) {//选择无现金支付
                    // Listeners go only on the controls made visible, so the hidden ones can never
                    // start the other flow.
                    tvPay.setOnClickListener(this);
                    ll.setVisibility(View.GONE);
                    tvPay.setVisibility(View.VISIBLE);
                } else {//选择微信或支付宝支付
                    tvWX.setOnClickListener(this);
                    tvALI.setOnClickListener(this);
                    ll.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWX:
                payWX();
                break;
            case R.id.tvALI:
                payALI();
                break;
            case R.id.tvPay:
                pay();
                break;
        }
    }

    private void pay() {
        // Disabled until the request answers so repeated taps can't post the bill twice; both
        // callbacks enable it again.
        tvPay.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", mPayInfo.getBill_code());
        NetworkRequest.post("https://api.health-pay.example/payment-api/webapi/pay/complete-pay-bill", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("支付成功");
                setResult(101, new Intent()
                        .putExtra("mPayInfo", mPayInfo)
                );
                tvPay.setClickable(true);
                finish();
            }

            @Override
            public void onFailure(String message) {
                tvPay.setClickable(true);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void payWX() {
        tvWX.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", mPayInfo.getBill_code());
        NetworkRequest.get("https://api.health-pay.example/payment-api/webapi/pay/weixin/get-prepay", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Only the loading dialog closes here; the activity stays open and finishes only
                // when a PAY_RESULT_ACTIVITY broadcast carrying 101 arrives.
                dismissCustomLoading();
                WXutils.pay(GsonUtil.fromJson(response, PrePay.class));
                tvWX.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                tvWX.setClickable(true);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void payALI() {
        tvALI.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", mPayInfo.getBill_code());
        // Same flow as payWX with a different endpoint and AliUtils; the response is parsed into
        // PrePay as well.
        NetworkRequest.get("https://api.health-pay.example/payment-api/webapi/pay/alipay/generator-pay-info", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                AliUtils.pay(GsonUtil.fromJson(response, PrePay.class));
                tvALI.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                tvALI.setClickable(true);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void registerBroadcastReceiver() {
        // The field is null once unregisterBroadcastReceiver has run, so a finished activity never
        // registers again.
        if (mBroadcastReceiver == null) {
            return;
        }
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Nulling the field makes later calls no-ops: finish() and onDestroy() both call this,
            // but only the first unregisters.
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Unregistering before super.finish() stops a late broadcast from calling setResult and
        // finish on an activity that is already closing.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

}
