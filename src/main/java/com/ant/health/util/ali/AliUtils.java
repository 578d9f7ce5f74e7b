/*
 * Runs Alipay payments and reports the outcome. init stores the Activity that every later PayTask
 * is built with, so it must run before either pay overload. Each pay call runs the SDK through
 * ThreadUtil and posts the raw result string to mHandler as an SDK_PAY_FLAG message. The handler
 * parses that string with PayResult and branches on its status. Success and failure both broadcast
 * PAY_RESULT_ACTIVITY, emit PAY_RESULT and notify the one shared static listener, while the
 * pending-confirmation status only shows a toast.
 */
package com.ant.health.util.ali;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.ant.health.entity.PrePay;
import com.ant.health.util.EmitUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.util.TipsUtil;

import java.util.concurrent.TimeUnit;

public class AliUtils {

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * Static state shared by all calls: a later init or setAliPayListener replaces the earlier
     * value for every payment still in flight.
     */
    private static Activity activity;
    private static AliPayListener mAliPayListener;

    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the string returned by PayTask.pay; String.valueOf turns a null
                    // obj into the text "null", so PayResult always gets a non-null string.
                    PayResult payResult = new PayResult(String.valueOf(msg.obj));
                    LogUtil.print("mPrePay", payResult);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success the notifications are scheduled 1000 ms later rather than
                        // sent at once; the broadcast carries 101 under PAY_RESULT_ACTIVITY and
                        // EmitUtil gets the same value.
                        ThreadUtil.schedule(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent("PAY_RESULT_ACTIVITY");
                                intent.putExtra("PAY_RESULT_ACTIVITY", 101);
                                BroadcastUtil.sendBroadcast(intent);
                                EmitUtil.emit("PAY_RESULT", 101);
                                TipsUtil.showToast("支付宝支付成功");
                                if (mAliPayListener != null) {
                                    mAliPayListener.onPaySuccess();
                                }
                            }
                        }, 1000, TimeUnit.MILLISECONDS);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为“8000”则代表支付结果还在等待确认
                        TipsUtil.showToast("支付宝支付结果确认中，请耐心等待");
                    } else {
                        // 判断resultStatus 为其他值则代表支付失败
                        TipsUtil.showToast("支付宝支付失败");
                        // Every status other than 9000 and 8000, a null status included, lands
                        // here and is reported with 102 at once, with no delay.
                        Intent intent = new Intent("PAY_RESULT_ACTIVITY");
                        intent.putExtra("PAY_RESULT_ACTIVITY", 102);
                        BroadcastUtil.sendBroadcast(intent);
                        EmitUtil.emit("PAY_RESULT", 102);
                        if (mAliPayListener != null) {
                            mAliPayListener.onPayFailure("支付宝支付失败");
                        }
                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    TipsUtil.showToast("检查结果为：" + msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public static void init(Activity activity) {
        AliUtils.activity = activity;
    }

    /**
     * Takes the order string as-is; the result comes back only through mHandler, never as a return
     * value.
     */
    public static void pay(final String mPayInfo) {
        LogUtil.print("mPrePay", mPayInfo);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(mPayInfo, true);
                LogUtil.print("mPrePay", mPayInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        ThreadUtil.execute(payRunnable);
    }

    /**
     * Same flow as the String overload, but getPay_info is read inside the runnable, so a null
     * mPrePay fails there rather than in the caller.
     */
    public static void pay(final PrePay mPrePay) {
        LogUtil.print("mPrePay", mPrePay);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(mPrePay.getPay_info(), true);
                LogUtil.print("result", result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        ThreadUtil.execute(payRunnable);
    }

    public void setAliPayListener(AliPayListener mAliPayListener) {
        AliUtils.mAliPayListener = mAliPayListener;
    }

    public interface AliPayListener {
        /**
         * 支付宝支付成功回调
         */
        void onPaySuccess();

        /**
         * 支付宝支付失败回调
         */
        void onPayFailure(String message);
    }
}
