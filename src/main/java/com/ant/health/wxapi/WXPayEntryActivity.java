/*
 * Receives WeChat SDK callbacks for the app's pay ID and turns payment responses into app-wide
 * notifications. Both onCreate and onNewIntent pass the current intent to api.handleIntent, which
 * calls back into onResp. For a type-5 response, the error code picks one of three branches. Each
 * branch sends a "PAY_RESULT_ACTIVITY" broadcast, a "PAY_RESULT" emit with code 101, 117 or 102,
 * and a toast.
 */
package com.ant.health.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ant.health.constant.Constants;
import com.ant.health.util.EmitUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.util.TipsUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;
    Context context;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, Constants.WX_PAY_APP_ID);
        // The api field assigned here is reused by onNewIntent, so later intents depend on
        // onCreate having run first.
        api.handleIntent(getIntent(), this);

        context = getApplicationContext();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent() pointing at the latest callback when this
        // activity instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override public void onReq(BaseReq req) {}

    @Override public void onResp(BaseResp resp) {
        // 5: 微信支付的回调
        if (resp.getType() == 5) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // Success notifications are delayed by one second through ThreadUtil.schedule,
                    // then moved to the UI thread with runOnUiThread for the toast. finish() has
                    // already been called by the time this work runs.
                    ThreadUtil.schedule(new Runnable() {
                        @Override public void run() {
                            runOnUiThread(new Runnable() {
                                @Override public void run() {
                                    Intent intent = new Intent("PAY_RESULT_ACTIVITY");
                                    intent.putExtra("PAY_RESULT_ACTIVITY", 101);
                                    BroadcastUtil.sendBroadcast(intent);

                                    EmitUtil.emit("PAY_RESULT", 101);
                                    TipsUtil.showToast("微信支付成功");
                                }
                            });
                        }
                    }, 1000, TimeUnit.MILLISECONDS);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:// 用户取消支付
                    Intent intent = new Intent("PAY_RESULT_ACTIVITY");
                    intent.putExtra("PAY_RESULT_ACTIVITY", 117);
                    BroadcastUtil.sendBroadcast(intent);

                    EmitUtil.emit("PAY_RESULT", 117);
                    TipsUtil.showToast("微信支付取消");
                    break;
                // Any error code other than ERR_OK or ERR_USER_CANCEL lands here and reports 102.
                default:
                    Intent intent1 = new Intent("PAY_RESULT_ACTIVITY");
                    intent1.putExtra("PAY_RESULT_ACTIVITY", 102);
                    BroadcastUtil.sendBroadcast(intent1);

                    EmitUtil.emit("PAY_RESULT", 102);
                    TipsUtil.showToast("微信支付失败");
                    break;
            }
        }
        // Runs after every response, including types other than 5, so the activity closes after
        // each onResp.
        finish();
    }
}
