/*
 * A base activity that subclasses extend. It sets up a loading indicator and a login prompt, then
 * registers a local broadcast receiver that turns login, logout, HX, finish and close actions into
 * empty hook methods for subclasses to override. For the login and logout actions it also
 * rebroadcasts a fragment-level action. The medical-card check and update methods show the loading
 * indicator, send a network request, and dismiss the indicator in both callbacks before calling a
 * result hook. finish() and onDestroy() run the same cleanup, and null checks make the second run
 * skip work already done. The remaining public methods forward to the shared TipsUtil instance.
 */
package com.ant.health.activity;

import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ant.health.R;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.entity.CustomDialogBtn;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.util.TipsUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

    /**
     * Replaced in onCreate by getLocalClassName(), which gives the class name with the app package
     * prefix removed; topActivity() and the NOT_LOGIN_ACTIVITY branch compare against that form.
     */
    protected String TAG = "BaseActivity";

    /**
     * Captured from AppUtil when the instance is built, so it is a snapshot; the CLOSE_ACTIVITY
     * branch compares it against the current static value.
     */
    protected String APPLICATION_UUID = AppUtil.APPLICATION_UUID;

    /**
     * Shared helper behind the loading indicator, toasts and the custom dialog; finish() and
     * onDestroy() release it with setNull().
     */
    TipsUtil mTipsUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set first so that log output and the top-of-stack checks use the real subclass name
        // rather than the default.
        TAG = getLocalClassName();
        mTipsUtil = new TipsUtil();
        mTipsUtil.initCustomLoading(this);
        mTipsUtil.setMsg2CustomLoading(getString(R.string.loading));
        // The helper and both dialogs exist before the receiver is registered, so a broadcast that
        // arrives right after registerReceiver() finds them ready.
        loginDialog = new CustomDialog(this);
        super.onCreate(savedInstanceState);
        registerReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The back button is optional: layouts without ctb_fl_back simply get no handler.
        // Subclasses must call setContentView(int) for the button to be wired.
        View view = findViewById(R.id.ctb_fl_back);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    protected LocalBroadcastManager lbm;

    /**
     * The finish() and onDestroy() guards set this field to null after unregistering it, which
     * keeps the receiver from being unregistered twice.
     */
    protected BroadcastReceiver br = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.print(TAG, "onReceive");

            if (intent == null) return;
            String action = intent.getAction();
            if ("LOGIN_ACTIVITY".equals(action)) {
                LogUtil.print(TAG, "LOGIN_ACTIVITY");
                onLoginBroadcastReceiver();
                // Rebroadcast only after the subclass hook has run, so fragments learn of the
                // login after their host activity.
                BroadcastUtil.sendBroadcast(new Intent("LOGIN_FRAGMENT"));
            } else if ("LOGOUT_ACTIVITY".equals(action)) {
                LogUtil.print(TAG, "LOGOUT_ACTIVITY");
                // Logout order: HX logout, then the stored user info is cleared, then the hook,
                // then the fragment broadcast. The hook therefore already sees a logged-out user.
                HXUtil.logout(true, null);
                UserInfoUtil.logout();
                onLogoutBroadcastReceiver();
                BroadcastUtil.sendBroadcast(new Intent("LOGOUT_FRAGMENT"));
            } else if ("NOT_LOGIN_ACTIVITY".equals(action)) {
                LogUtil.print(TAG, "NOT_LOGIN_ACTIVITY");
                // The login prompt is skipped when TAG exactly equals either listed name. Each
                // receiving activity still decides on its own, through topActivity(), whether it
                // shows the prompt.
                if (!TAG.equals("MainActivity")
                        && !TAG.equals("AppGuideActivity")) {
                    // 仅当本页面位于栈顶时弹出登录提醒
                    if (!(topActivity())) {
                        return;
                    }
                    // loginDialog is reused on every broadcast, so old buttons are cleared before
                    // the title and the two buttons are set again.
                    loginDialog.hideBtns();
                    loginDialog.showTitle("用户未登录");
                    loginDialog.showBtns(new int[]{R.string.go_on, R.string.to_login});
                    loginDialog.setBtnsListener(new CustomDialog.BtnsListener() {

                        @Override
                        public void onClick(View v) {
                            // Button views carry the string resource id passed to showBtns as
                            // their id. Only to_login opens the login screen; go_on just falls
                            // through to dismiss.
                            switch (v.getId()) {
                                case R.string.to_login:
                                    startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
                                    break;
                            }
                            loginDialog.dismiss();
                        }
                    });
                    loginDialog.show();
                }
            } else if ("HX_LOGIN_ACTIVITY".equals(action)) {
                LogUtil.print(TAG, "HX_LOGIN_ACTIVITY");
                onHXLoginBroadcastReceiver();
            } else if ("HX_LOGOUT_ACTIVITY".equals(action)) {
                LogUtil.print(TAG, "HX_LOGOUT_ACTIVITY");
                onHXLogoutBroadcastReceiver();
            } else if ("FINISH_ACTIVITY".equals(action)) {
                LogUtil.print(TAG, "FINISH_ACTIVITY");
                onFinishBroadcastReceiver();
            } else if ("CLOSE_ACTIVITY".equals(action)) {
                // The activity closes only when the UUID it captured at creation no longer matches
                // AppUtil's current value; activities created under the current value stay open.
                if (!APPLICATION_UUID.equals(AppUtil.APPLICATION_UUID)) {
                    LogUtil.print(TAG, "CLOSE_ACTIVITY");
                    finish();
                }
            }
        }

    };

    CustomDialog loginDialog;
    CustomDialog checkMedicalCardDialog;

    /**
     * Queries the single most recent running task and compares its top component's class name with
     * the app package, a dot and TAG. Example: package "com.ant.health" with TAG
     * "activity.AppLoginActivity" gives "com.ant.health.activity.AppLoginActivity". A null or
     * empty task list returns false, so no prompt is shown.
     */
    private boolean topActivity() {
        ActivityManager mActivityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> mRunningTaskInfo = mActivityManager.getRunningTasks(1);
        if (mRunningTaskInfo == null) return false;
        if (mRunningTaskInfo.size() == 0) return false;
        ComponentName mComponentName = mRunningTaskInfo.get(0).topActivity;
        if ((new StringBuilder(mComponentName.getPackageName()).append(".").append(TAG).toString()).equals(mComponentName.getClassName())) {
            return true;
        }
        return false;
    }

    /**
     * Registered on the local broadcast manager. The filter holds exactly seven actions and leaves
     * out LOGIN_FRAGMENT and LOGOUT_FRAGMENT, so br never receives the actions it rebroadcasts.
     */
    protected void registerReceiver() {
        lbm = BroadcastUtil.getLBM();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("CLOSE_ACTIVITY");
        mIntentFilter.addAction("LOGIN_ACTIVITY");
        mIntentFilter.addAction("LOGOUT_ACTIVITY");
        mIntentFilter.addAction("NOT_LOGIN_ACTIVITY");
        mIntentFilter.addAction("HX_LOGIN_ACTIVITY");
        mIntentFilter.addAction("HX_LOGOUT_ACTIVITY");
        mIntentFilter.addAction("FINISH_ACTIVITY");
        lbm.registerReceiver(br, mIntentFilter);
    }

    /**
     * Created lazily and reused for later checks; finish() and onDestroy() set it to null, so it
     * is built again if needed.
     */
    private void checkMedicalCardDialog() {
        if (checkMedicalCardDialog == null) {
            checkMedicalCardDialog = new CustomDialog(this);
        }
    }

    /**
     * Sends a GET with the card's hospital id and card id. On success the passed-in card goes to
     * checkMedicalCardDialogSuccess. On failure the server message is shown in the card dialog:
     * the one listed response code gets Cancel and OK buttons, and any other code gets only OK.
     * mMedicalCard must be non-null, because its getters are called before the request.
     */
    public void checkMedicalCardDialog(MedicalCard mMedicalCard) {
        checkMedicalCardDialog();
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("hospitalId", mMedicalCard.getHospital_id());
        hm.put("medicalCardId", mMedicalCard.getMedical_card_id());
        NetworkRequest.get(GeneralRequest.newBuilder().url("https://health-api.example/patient-api/webapi/user/getMedicalCard").params(hm).newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(final GeneralResponse mGeneralResponse) {
                dismissCustomLoading();
                checkMedicalCardDialogSuccess(mMedicalCard);
            }

            @Override
            public void onFailure(final GeneralResponse mGeneralResponse) {
                dismissCustomLoading();
                checkMedicalCardDialog.hideBtns();
                checkMedicalCardDialog.showMsg(mGeneralResponse.getMessage());
                checkMedicalCardDialog.showBtns("hyhis-patient-api.400.21".equals(mGeneralResponse.getCode()) ? new int[]{R.string.cancel, R.string.ok} : new int[]{R.string.ok});
                checkMedicalCardDialog.setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        // OK calls the failure hook and Cancel calls the cancel hook; the dialog
                        // is dismissed in both cases.
                        switch (v.getId()) {
                            case R.string.ok:
                                checkMedicalCardDialogFailure(mGeneralResponse);
                                break;
                            case R.string.cancel:
                                checkMedicalCardDialogCancel(mGeneralResponse);
                                break;
                        }
                        checkMedicalCardDialog.dismiss();
                    }
                });
                checkMedicalCardDialog.show();
            }
        }).build());
    }

    /**
     * The caller builds the POST parameters. The loading indicator is dismissed before either
     * hook, so hooks can show their own UI.
     */
    public void updateMedicalCard(HashMap<String, String> hm) {
        showCustomLoading();
        NetworkRequest.post(GeneralRequest.newBuilder().url("https://health-api.example/patient-api/webapi/user/updateMedicalCard").params(hm).newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(final GeneralResponse mGeneralResponse) {
                dismissCustomLoading();
                updateMedicalCardSuccess(mGeneralResponse);
            }

            @Override
            public void onFailure(final GeneralResponse mGeneralResponse) {
                dismissCustomLoading();
                updateMedicalCardFailure(mGeneralResponse);
            }
        }).build());
    }

    /**
     * Empty result hooks for the two network calls above; subclasses override the ones they need.
     */
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
    }

    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
    }

    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
    }

    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
    }

    public void checkMedicalCardDialogCancel(GeneralResponse mGeneralResponse) {
    }

    /**
     * Empty hooks called from br for the matching actions. Login and logout hooks run before the
     * fragment rebroadcast.
     */
    public void onLoginBroadcastReceiver() {
    }

    public void onLogoutBroadcastReceiver() {
    }

    public void onHXLoginBroadcastReceiver() {
    }

    public void onHXLogoutBroadcastReceiver() {
    }

    public void onFinishBroadcastReceiver() {
    }

    /**
     * Cleanup also runs here, because br would otherwise stay registered until onDestroy and react
     * to broadcasts while the activity finishes.
     */
    @Override
    public void finish() {
        mTipsUtil.setNull();
        if (lbm != null && br != null) {
            lbm.unregisterReceiver(br);
            br = null;
        }
        if (checkMedicalCardDialog != null) {
            checkMedicalCardDialog.dismiss();
            checkMedicalCardDialog = null;
        }
        super.finish();
    }

    /**
     * Repeats the finish() cleanup for activities destroyed without calling finish(); the null
     * checks turn the receiver and dialog steps into no-ops if finish() already ran.
     */
    @Override
    protected void onDestroy() {
        mTipsUtil.setNull();
        if (lbm != null && br != null) {
            lbm.unregisterReceiver(br);
            br = null;
        }
        if (checkMedicalCardDialog != null) {
            checkMedicalCardDialog.dismiss();
            checkMedicalCardDialog = null;
        }
        super.onDestroy();
    }

    /**
     * From here on, each method forwards to mTipsUtil. The int overloads of the loading-message
     * methods first resolve the string resource through this activity.
     */
    public void initCustomDialog() {
        mTipsUtil.initCustomDialog(this);
    }

    public void showCustomLoading() {
        mTipsUtil.showCustomLoading();
    }

    public void showCustomLoadingWithMsg(String msg) {
        mTipsUtil.showCustomLoadingWithMsg(msg);
    }

    public void showCustomLoadingWithMsg(int msg) {
        showCustomLoadingWithMsg(getString(msg));
    }

    public boolean isShowingPD() {
        return mTipsUtil.isShowingPD();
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

    /**
     * Toasts go through TipsUtil's static method, so they do not depend on mTipsUtil still being
     * set.
     */
    public void showToast(String toast) {
        TipsUtil.showToast(toast);
    }

    public void showToast(int toast) {
        TipsUtil.showToast(toast);
    }

    public void showTitle(String title) {
        mTipsUtil.showTitle(title);
    }

    public void showTitle(int title) {
        mTipsUtil.showTitle(title);
    }

    public void hideTitle() {
        mTipsUtil.hideTitle();
    }

    public void showET(String text, String hint) {
        mTipsUtil.showET(text, hint);
    }

    public void showET(int text, int hint) {
        mTipsUtil.showET(text, hint);
    }

    public void showET(String text, int hint) {
        mTipsUtil.showET(text, hint);
    }

    public void showET(int text, String hint) {
        mTipsUtil.showET(text, hint);
    }

    public void hideET() {
        mTipsUtil.hideET();
    }

    public String getETtext() {
        return mTipsUtil.getETtext();
    }

    public void setInputType(int type) {
        mTipsUtil.setInputType(type);
    }

    public void setLines(int lines) {
        mTipsUtil.setLines(lines);
    }

    public void setLength(int length) {
        mTipsUtil.setLength(length);
    }

    public void setSelectIndex(int index) {
        mTipsUtil.setSelectIndex(index);
    }

    public void showPV(ArrayList<String> mArrayList) {
        mTipsUtil.showPV(mArrayList);
    }

    public void hidePV() {
        mTipsUtil.hidePV();
    }

    public String getPVtext() {
        return mTipsUtil.getPVtext();
    }

    public void setMsg2CustomLoading(String msg) {
        mTipsUtil.setMsg2CustomLoading(msg);
    }

    public void setMsg2CustomLoading(int msg) {
        mTipsUtil.setMsg2CustomLoading(msg);
    }

    public void setMsg2CustomDialog(String msg) {
        mTipsUtil.setMsg2CustomDialog(msg);
    }

    public void setMsg2CustomDialog(int msg) {
        mTipsUtil.setMsg2CustomDialog(msg);
    }

    public void hideMsg() {
        mTipsUtil.hideMsg();
    }

    public void showBtns(int[] res) {
        mTipsUtil.showBtns(res);
    }

    public void showBtns(CustomDialogBtn[] btns) {
        mTipsUtil.showBtns(btns);
    }

    public void hideBtns() {
        mTipsUtil.hideBtns();
    }

    public void setBtnsListener(CustomDialog.BtnsListener mBtnsListener) {
        mTipsUtil.setBtnsListener(mBtnsListener);
    }

    public void setBtnsListener(View.OnClickListener mOnClickListener) {
        mTipsUtil.setBtnsListener(mOnClickListener);
    }

    public void setCustomDialogBackListener(CustomDialog.CustomDialogBackListener mCustomDialogBackListener) {
        mTipsUtil.setCustomDialogBackListener(mCustomDialogBackListener);
    }

    public void showCustomDialog() {
        mTipsUtil.showCustomDialog();
    }

    public void dismissCustomDialog() {
        mTipsUtil.dismissCustomDialog();
    }

}
