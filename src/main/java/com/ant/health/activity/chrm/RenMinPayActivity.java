/*
 * Lets the user confirm and pay one bill described by a PayInfo passed in the intent. initView
 * picks the methods from the online amount: a zero or missing amount shows only tvYKB,
 * preselected, while any other amount shows WeChat and Alipay with WeChat preselected. The confirm
 * button acts on whichever option is selected. tvYKB posts the bill code to complete the bill,
 * while the other two fetch a prepay payload and hand it to WXutils or AliUtils. A local broadcast
 * receiver, registered in onCreate and removed in finish or onDestroy, closes the screen when a
 * PAY_RESULT_ACTIVITY broadcast carries code 101.
 */
package com.ant.health.activity.chrm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.PayInfo;
import com.ant.health.entity.PrePay;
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

public class RenMinPayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvYKB)
    TextView tvYKB;
    @BindView(R.id.tvWX)
    TextView tvWX;
    @BindView(R.id.tvAli)
    TextView tvAli;
    @BindView(R.id.tvPayInfo)
    TextView tvPayInfo;
    @BindView(R.id.tvPayInOnlinePaymentYuan)
    TextView tvPayInOnlinePaymentYuan;
    @BindView(R.id.flYes)
    FrameLayout flYes;
    /**
     * Shown and hidden together with tvWX and tvAli, and kept hidden on the zero-amount path.
     */
    @BindView(R.id.v)
    View v;
    private PayInfo data;
    /**
     * Copied from the PayInfo once in onCreate; each of the three payment requests sends it as
     * bill_code.
     */
    private String bill_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_min_pay);
        ButterKnife.bind(this);
        registerBroadcastReceiver();
        // The launching intent must carry a PayInfo under this key; without it getParcelableExtra
        // returns null and getBillCode below throws a NullPointerException.
        data = getIntent().getParcelableExtra("PayInfo");
        bill_code = data.getBillCode();
        initView();
    }

    private void initView() {
        tvPayInfo.setText(data.getPayInfo());
        String pay_in_online_payment_yuan = data.getPayInOnlinePaymentYuan();
        // Shows the amount with a yuan sign after AppUtil.scale with 2, or an empty label when the
        // amount is empty.
        tvPayInOnlinePaymentYuan.setText(TextUtils.isEmpty(pay_in_online_payment_yuan) ? "" : "￥" + AppUtil.scale(pay_in_online_payment_yuan, 2));
        // compareTo is used instead of equals because it ignores scale: "0.00" compared with "0"
        // gives 0 and takes the card-only path. A non-numeric amount makes the BigDecimal
        // constructor throw.
        if (TextUtils.isEmpty(pay_in_online_payment_yuan) || new BigDecimal(pay_in_online_payment_yuan).compareTo(new BigDecimal("0")) == 0) {
            tvYKB.setSelected(true);
            tvYKB.setVisibility(View.VISIBLE);
            tvWX.setVisibility(View.GONE);
            tvAli.setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        } else {
            // Only the WeChat and Alipay options get click listeners here; tvYKB is preselected on
            // the other path but gets no listener.
            tvWX.setSelected(true);
            tvWX.setOnClickListener(this);
            tvAli.setOnClickListener(this);
            tvYKB.setVisibility(View.GONE);
            tvWX.setVisibility(View.VISIBLE);
            tvAli.setVisibility(View.VISIBLE);
            v.setVisibility(View.VISIBLE);
        }
        flYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWX:
                // Keeps exactly one of WeChat and Alipay selected. Tapping the unselected one
                // flips both, so WeChat on and Alipay off becomes WeChat off and Alipay on, and
                // tapping the selected one does nothing.
                if (!tvWX.isSelected()) {
                    tvWX.setSelected(!tvWX.isSelected());
                    tvAli.setSelected(!tvAli.isSelected());
                }
                break;
            case R.id.tvAli:
                if (!tvAli.isSelected()) {
                    tvAli.setSelected(!tvAli.isSelected());
                    tvWX.setSelected(!tvWX.isSelected());
                }
                break;
            case R.id.flYes:
                // tvYKB is checked first; on the zero-amount path it is the selected option and
                // the other two are hidden.
                if (tvYKB.isSelected()) {
                    payYKB();
                } else if (tvWX.isSelected()) {
                    payWX();
                } else if (tvAli.isSelected()) {
                    payALI();
                }
                break;
            default:
                break;
        }
    }

    private void payYKB() {
        // Disabling the confirm button blocks a second submit of the same bill while the request
        // is in flight; both callbacks enable it again.
        flYes.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.post("https://api.hospital.example/payment-api/webapi/pay/complete-pay-bill", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The success path waits 1000 ms on a background scheduler, so the loading overlay
                // stays up for that second. It then shows a fixed success message on the main
                // thread, broadcasts code 101 and closes.
                ThreadUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissCustomLoadingWithMsg("支付成功");
                                // Code 101 is the value mBroadcastReceiver treats as a finished
                                // payment; any other receiver registered for this action with the
                                // same LocalBroadcastManager also gets it.
                                BroadcastUtil.sendBroadcast(new Intent("PAY_RESULT_ACTIVITY").putExtra("PAY_RESULT_ACTIVITY", 101));
                                flYes.setClickable(true);
                                finish();
                            }
                        });
                    }
                }, 1000, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                flYes.setClickable(true);
            }
        });
    }

    private void payWX() {
        // All three controls are disabled so neither the choice nor the confirm can change while
        // the prepay request runs.
        tvWX.setClickable(false);
        tvAli.setClickable(false);
        flYes.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.get("https://api.hospital.example/payment-api/webapi/merchant-pay/weixin/get-prepay", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The reply is parsed into PrePay and passed to the WeChat helper. This screen
                // does not finish here; it closes when a code 101 broadcast arrives or the user
                // leaves.
                WXutils.pay(GsonUtil.fromJson(response, PrePay.class));
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                flYes.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                flYes.setClickable(true);
            }
        });
    }

    private void payALI() {
        tvWX.setClickable(false);
        tvAli.setClickable(false);
        flYes.setClickable(false);
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", bill_code);
        NetworkRequest.get("https://api.hospital.example/payment-api/webapi/merchant-pay/alipay/generator-pay-info", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Same flow as payWX, except that the PrePay reply goes to AliUtils.
                AliUtils.pay(GsonUtil.fromJson(response, PrePay.class));
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                flYes.setClickable(true);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                tvWX.setClickable(true);
                tvAli.setClickable(true);
                flYes.setClickable(true);
            }
        });
    }

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Any PAY_RESULT_ACTIVITY broadcast with code 101 finishes this activity. A missing extra
     * reads as -1 and, like every code other than 101, is ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            finish();
                            break;
                        default:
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
        // Setting the receiver to null makes this run once. finish and then onDestroy both call
        // it, so the second call skips unregistering.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Unregistering before super.finish stops a later result broadcast from calling finish
        // again on an activity that is already closing.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

}
