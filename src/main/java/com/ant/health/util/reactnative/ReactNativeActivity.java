/*
 * Hosts the React Native root component "AndroidRoot" and reacts to login, logout, not-logged-in
 * and close broadcasts sent through a LocalBroadcastManager. onCreate builds the loading indicator
 * and login dialog, hands the activity to RNRouteModule so bridge calls can start screens from it,
 * and registers the receiver; finish and onDestroy both unregister it. On login it sends the
 * stored user's fields to JavaScript as a "userinfo" event, and it re-sends each login or logout
 * broadcast under a FRAGMENT action. The loading and toast helpers delegate to TipsUtil.
 */
package com.ant.health.util.reactnative;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ant.health.R;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.EmitUtil;
import com.ant.health.util.UserInfoUtil;
import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.TipsUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.List;

public class ReactNativeActivity extends ReactActivity {
    protected String TAG = "BaseActivity";

    /**
     * A copy of the global UUID taken when this instance is created; CLOSE_ACTIVITY compares it
     * with the current global value.
     */
    protected String APPLICATION_UUID = AppUtil.APPLICATION_UUID;

    protected LocalBroadcastManager lbm;

    TipsUtil mTipsUtil;

    CustomDialog loginDialog;

    @Override
    protected String getMainComponentName() {
        return "AndroidRoot";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TAG becomes the class name relative to the app package, and both topActivity and the
        // "MainActivity" check depend on that form.
        TAG = getLocalClassName();

        mTipsUtil = new TipsUtil();

        /*
         * custom loading
         */
        mTipsUtil.initCustomLoading(this);

        mTipsUtil.setMsg2CustomLoading(getString(R.string.loading));

        loginDialog = new CustomDialog(this);

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, so RNRouteModule holds this created instance; each later
        // instance replaces it.
        RNRouteModule.setActivity(this);

        registerReceiver();

        LogUtil.print(TAG, TAG);
    }

    private boolean topActivity() {
        boolean result = false;

        ActivityManager am = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks only for the foremost task, and that task's top activity is
        // checked against this class.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);

        if (tasks != null && tasks.size() != 0) {
            ComponentName cn = tasks.get(0).topActivity;
            // For example, with package com.ant.health and TAG "activity.Foo", the comparison is
            // against "com.ant.health.activity.Foo".
            result = (new StringBuilder(cn.getPackageName()).append(".")
                    .append(TAG).toString()).equals(cn.getClassName());
        }

        return result;
    }

    protected void registerReceiver() {
        lbm = BroadcastUtil.getLBM();

        IntentFilter mIntentFilter = new IntentFilter();

        mIntentFilter.addAction("CLOSE_ACTIVITY");

		/*
         *  根据用户行为改变界面（登录、退出、未登录）
		 */
        mIntentFilter.addAction("LOGIN_ACTIVITY");
        mIntentFilter.addAction("LOGOUT_ACTIVITY");
        mIntentFilter.addAction("NOT_LOGIN_ACTIVITY");

        // Registered with the local manager, so only broadcasts sent inside this process reach br.
        lbm.registerReceiver(br, mIntentFilter);
    }

    protected BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();// ACTION是一个String类型的字符串，用来标示一个intent的动作
                if ("LOGIN_ACTIVITY".equals(action)) {
                    LogUtil.print("LOGIN_ACTIVITY", TAG);
                    onLoginBroadcastReceiver();
                    // After local handling, the action is forwarded as LOGIN_FRAGMENT so fragments
                    // can react to it separately.
                    BroadcastUtil
                            .sendBroadcast(new Intent("LOGIN_FRAGMENT"));
                } else if ("LOGOUT_ACTIVITY".equals(action)) {
                    LogUtil.print("LOGOUT_ACTIVITY", TAG);
                    onLogoutBroadcastReceiver();
                    BroadcastUtil
                            .sendBroadcast(new Intent("LOGOUT_FRAGMENT"));
                } else if ("NOT_LOGIN_ACTIVITY"
                        .equals(action)) {
                    LogUtil.print("NOT_LOGIN_ACTIVITY", TAG);
                    // MainActivity never shows this dialog, and other screens show it only when
                    // they are the visible top activity.
                    if (!"MainActivity".equals(TAG)) {
                        if (topActivity()) {
                            loginDialog.hideBtns();

                            loginDialog.showTitle("用户未登录");

                            loginDialog.showBtns(new int[]{R.string.go_on,
                                    R.string.to_login});

                            loginDialog
                                    .setBtnsListener(new CustomDialog.BtnsListener() {

                                        @Override
                                        public void onClick(View v) {
                                            // Buttons are identified by their string resource ids;
                                            // "to login" opens AppLoginActivity, and either button
                                            // then closes the dialog.
                                            switch (v.getId()) {
                                                case R.string.to_login:
                                                    startActivity(new Intent(
                                                            getApplicationContext(),
                                                            AppLoginActivity.class));
                                                    break;
                                            }

                                            loginDialog.dismiss();
                                        }
                                    });

                            loginDialog.show();
                        }
                    }
                } else if ("CLOSE_ACTIVITY".equals(action)) {
                    // Finishes only instances created under a different global UUID, that is, ones
                    // that existed before AppUtil.APPLICATION_UUID was changed.
                    if (!APPLICATION_UUID.equals(AppUtil.APPLICATION_UUID))
                        finish();
                }
            }
        }
    };

    public void onLoginBroadcastReceiver() {
        // Nothing is emitted when no user info is stored.
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();

        if (mUserInfo != null) {
            WritableMap data = Arguments.createMap();
            data.putString("access_token", mUserInfo.getAccess_token());
            data.putString("user_id", mUserInfo.getUser_id());
            data.putString("dpim_user_id", mUserInfo.getDpim_user_id());
            data.putString("huanxin_id", mUserInfo.getHuanxin_id());
            data.putString("huanxin_password", mUserInfo.getHuanxin_password());
            data.putString("phone", mUserInfo.getPhone());
            data.putString("name", mUserInfo.getName());
            data.putString("gender_code", mUserInfo.getGender_code());
            EmitUtil.emit("userinfo", data);
        }
    }

    /**
     * An empty hook for subclasses; the LOGOUT_FRAGMENT broadcast is still sent after it.
     */
    public void onLogoutBroadcastReceiver() {
    }

    @Override
    public void finish() {
        mTipsUtil.setNull();

        if (lbm != null && br != null) {
            lbm.unregisterReceiver(br);
            // Setting br to null after unregistering keeps onDestroy from unregistering the same
            // receiver a second time.
            br = null;
        }

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the activity is destroyed without finish having been called first.
        if (lbm != null && br != null) {
            lbm.unregisterReceiver(br);
            br = null;
        }

        super.onDestroy();
    }

    /*
     * custom loading
     */
    public void showCustomLoading() {
        mTipsUtil.showCustomLoading();
    }

    public void showCustomLoadingWithMsg(String msg) {
        mTipsUtil.showCustomLoadingWithMsg(msg);
    }

    public void showCustomLoadingWithMsg(int msg) {
        // The int overloads resolve a string resource and then delegate to the String versions.
        showCustomLoadingWithMsg(getString(msg));
    }

    public void dismissCustomLoading() {
        mTipsUtil.dismissCustomLoading();
    }

    public void dismissCustomLoadingWithMsg(String msg) {
        mTipsUtil.dismissCustomLoadingWithMsg(msg);
    }

    public void dismissCustomLoadingWithMsg(int msg) {
        dismissCustomLoadingWithMsg(getString(msg));
    }

    public void showToast(String toast) {
        TipsUtil.showToast(toast);
    }

    public void showToast(int toast) {
        TipsUtil.showToast(toast);
    }
}
