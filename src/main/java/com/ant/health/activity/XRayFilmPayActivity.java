/*
 * Shows one X-ray film print bill and lets the user pay it with YKB (shown only when nothing is
 * due online), WeChat or Alipay. onCreate reads the XRayFilmPay extra, and initView picks which
 * options to show from the online amount. A tap on tvYes runs the request for the selected option.
 * All three flows can end in a PAY_RESULT_ACTIVITY broadcast with 101. This activity's receiver
 * then closes it, and the payment record screen reloads on the same broadcast.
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
import com.ant.health.entity.PrePay;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.ali.AliUtils;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.util.wx.WXutils;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.ThreadUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 拍片打印-支付
 */
public class XRayFilmPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvPayInOnlinePaymentYuan)
    TextView tvPayInOnlinePaymentYuan;
    @BindView(R.id.tvPayInfo)
    TextView tvPayInfo;
    @BindView(R.id.tvYKB)
    TextView tvYKB;
    @BindView(R.id.tvWX)
    TextView tvWX;
    @BindView(R.id.tvAli)
    TextView tvAli;
    @BindView(R.id.tvYes)
    TextView tvYes;
    @BindView(R.id.v)
    View v;
    /**
     * Required: onCreate reads it from the "XRayFilmPay" extra and calls getBill_code() at once,
     * so starting this activity without that extra fails there.
     */
    private XRayFilmPay data;
    /**
     * Sent as the only parameter of every payment request below.
     */
    private String bill_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_pay);
        ButterKnife.bind(this);
        // The receiver is registered first thing, and is unregistered in finish() or, when the
        // activity is destroyed without finish(), in onDestroy().
        registerBroadcastReceiver();
        data = (XRayFilmPay) getIntent().getParcelableExtra("XRayFilmPay");
        bill_code = data.getBill_code();
        initView();
    }

    private void initView() {
        tvPayInfo.setText(data.getPay_info());
        String total_cost_yuan = data.getTotal_cost_yuan();
        // A missing total shows blank; otherwise "￥" is put before the value AppUtil.scale returns
        // for a scale of 2.
        tvPayInOnlinePaymentYuan.setText(TextUtils.isEmpty(total_cost_yuan) ? "" : "￥" + AppUtil.scale(total_cost_yuan, 2));
        // compareTo, not equals, so "0", "0.0" and "0.00" all count as zero; BigDecimal.equals
        // would treat them as different because their scales differ. An empty string counts as
        // zero; otherwise it must parse as a decimal. A zero amount shows only YKB, preselected,
        // and hides WeChat, Alipay and v.
        if (TextUtils.isEmpty(data.getPay_in_online_payment_yuan()) || new BigDecimal(data.getPay_in_online_payment_yuan()).compareTo(new BigDecimal("0")) == 0) {
            tvYKB.setSelected(true);
            tvYKB.setVisibility(View.VISIBLE);
            tvWX.setVisibility(View.GONE);
            tvAli.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        } else {
            tvWX.setSelected(true);
            // WeChat and Alipay get click listeners only in this branch, so in the zero-amount
            // case tapping the hidden options can do nothing.
            tvWX.setOnClickListener(this);
            tvAli.setOnClickListener(this);
            tvYKB.setVisibility(View.GONE);
            tvWX.setVisibility(View.VISIBLE);
            tvAli.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
        }
        tvYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWX:
                // initView starts with WeChat selected, and a tap on the unselected option flips
                // both flags, so the two swap and one of them stays selected; tapping the selected
                // one changes nothing.
                if (!tvWX.isSelected()) {
                    tvWX.setSelected(!tvWX.isSelected());
                    tvAli.setSelected(tvAli.isSelected() ? false : true);
                }
                break;
            case R.id.tvYes:
                // YKB is checked first because it is selected only in the zero-amount layout,
                // where WeChat and Alipay are hidden.
                if (tvYKB.isSelected()) {
                    payYKB();
                } else {
                    if (tvWX.isSelected()) {
                        payWX();
                    } else if (tvAli.isSelected()) {
                        payALI();
                    }
                }
                break;
            case R.id.tvAli:
                if (!tvAli.isSelected()) {
                    tvAli.setSelected(!tvAli.isSelected());
                    tvWX.setSelected(tvWX.isSelected() ? false : true);
                }
                break;
        }
    }

    private void payYKB() {
        // Disabling tvYes until the callback returns keeps repeated taps from sending the
        // completion request more than once.
        tvYes.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.post("https://api.example/payment-api/webapi/pay/complete-pay-bill", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Success is shown one second after the response; the UI work goes through
                // runOnUiThread, so the delayed runnable may run off the UI thread.
                ThreadUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomLoadingWithMsg("支付成功");
                                // The 101 extra marks success for both receivers of
                                // PAY_RESULT_ACTIVITY: this screen finishes and the record screen
                                // calls getData.
                                BroadcastUtil.sendBroadcast(new Intent("PAY_RESULT_ACTIVITY").putExtra("PAY_RESULT_ACTIVITY", 101));//SUCCESS
                                tvYes.setClickable(true);
                                finish();
                            }
                        });
                    }
                }, 1000, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvYes.setClickable(true);
            }
        });
    }

    private void payWX() {
        tvWX.setClickable(false);
        tvAli.setClickable(false);
        tvYes.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.get("https://api.example/payment-api/webapi/pay/weixin/get-prepay", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The response is expected to be prepay JSON; when it cannot be parsed into a
                // PrePay, or WXutils.pay throws, the raw response text is shown as the message.
                PrePay mPrePay = GsonUtil.fromJson(response, PrePay.class);
                if (mPrePay == null) {
                    showToast(response);
                } else {
                    try {
                        WXutils.pay(mPrePay);
                    } catch (Exception e) {
                        showToast(response);
                    }
                }
                // The options are enabled again as soon as the WeChat call has been handed off.
                // The screen stays open until a PAY_RESULT_ACTIVITY broadcast with 101 arrives.
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                tvYes.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                tvYes.setClickable(true);
            }
        });
    }

    private void payALI() {
        tvWX.setClickable(false);
        tvAli.setClickable(false);
        tvYes.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.get("https://api.example/payment-api/webapi/pay/alipay/generator-pay-info", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Same handling as the WeChat path, but the prepay data comes from the Alipay
                // endpoint and goes to AliUtils.pay.
                PrePay mPrePay = GsonUtil.fromJson(response, PrePay.class);
                if (mPrePay == null) {
                    showToast(response);
                } else {
                    try {
                        AliUtils.pay(mPrePay);
                    } catch (Exception e) {
                        showToast(response);
                    }
                }
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                tvYes.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                tvYes.setClickable(true);
            }
        });
    }

    /**
     * Set as a field initializer, so it exists before onCreate calls registerBroadcastReceiver.
     */
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // Only the value 101 closes the screen; a missing extra reads as -1 and any
                    // other value is ignored.
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            finish();
                            break;
                    }
                }
            }
        }
    };

    private void registerBroadcastReceiver() {
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Clearing the field makes a second call a no-op. Without it, the finish() and
            // onDestroy() paths would both unregister.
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
}
