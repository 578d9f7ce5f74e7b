/*
 * Base fragment that builds its view once and runs its first-load work a single time, only when
 * the fragment is both visible and has a view. Visibility can arrive through setUserVisibleHint
 * before or after onCreateView, so a pending flag carries it across. First load then subscribes a
 * local broadcast receiver that routes login and logout actions to overridable hooks, and
 * onDestroy removes it. The many UI helpers forward to the hosting BaseActivity, which is looked
 * up lazily and cached.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.health.activity.BaseActivity;
import com.zenvitor.library.entity.CustomDialogBtn;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.ArrayList;

public abstract class BaseFragment extends Fragment {

    /**
     * Replaced by the subclass's simple name on the first onCreateView, so log lines written
     * before that use the default.
     */
    protected String TAG = "BaseFragment";

    /**
     * Cached across onCreateView calls; non-null means createView has run, which
     * setUserVisibleHint uses to decide whether first load may run now or must wait.
     */
    public View view;

    /**
     * Pending flag, set when the fragment became visible before its view existed; onCreateView
     * consumes it and runs first().
     */
    private boolean isVisibleToUser = false;

    /**
     * True until first() runs; subclasses read it to ignore reload triggers that arrive before the
     * initial load.
     */
    public boolean isFirst = true;

    protected LocalBroadcastManager lbm = BroadcastUtil.getLBM();

    /**
     * Four of the registered actions map to hooks; any other action, including one the filter
     * registers, reaches no branch and is only logged.
     */
    protected BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.print(TAG, "onReceive");
            if (intent != null) {
                String action = intent.getAction();
                if ("LOGIN_FRAGMENT".equals(action)) {
                    LogUtil.print(TAG, "LOGIN_FRAGMENT");
                    onLoginBroadcastReceiver();
                } else if ("LOGOUT_FRAGMENT".equals(action)) {
                    LogUtil.print(TAG, "LOGOUT_FRAGMENT");
                    onLogoutBroadcastReceiver();
                } else if ("HX_LOGIN_ACTIVITY".equals(action)) {
                    LogUtil.print(TAG, "HX_LOGIN_ACTIVITY");
                    onHXLoginBroadcastReceiver();
                } else if ("HX_LOGOUT_ACTIVITY".equals(action)) {
                    LogUtil.print(TAG, "HX_LOGOUT_ACTIVITY");
                    onHXLogoutBroadcastReceiver();
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createView runs only on the first call; later calls hand back the same view instance.
        if (view == null) {
            TAG = this.getClass().getSimpleName();
            mBaseActivity();
            view = createView(inflater, container, savedInstanceState);
        }

        // Cleared before first() so the deferred first load is not triggered again by a later
        // onCreateView.
        if (isVisibleToUser) {
            isVisibleToUser = false;
            first();
        }

        return view;
    }

    /**
     * Caches the host on first use; the cast throws ClassCastException if the host activity is not
     * a BaseActivity.
     */
    private void mBaseActivity() {
        if (mBaseActivity == null) {
            mBaseActivity = (BaseActivity) getActivity();
        }
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 当用户可见生命周期变化时调用
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The subclass hook sees every change, hidden ones included, while first load needs both
        // isFirst and a visible state.
        super.setUserVisibleHint(isVisibleToUser);
        onUserVisibleHint(isVisibleToUser);
        if (isFirst && isVisibleToUser) {
            // Without a view the subclass's widgets are not bound yet, so the load is deferred to
            // onCreateView.
            if (view == null) {
                this.isVisibleToUser = true;
            } else {
                first();
            }
        }
    }

    public void onUserVisibleHint(boolean isVisibleToUser) {

    }

    /**
     * isFirst is cleared before onFirstLoad so hooks that test it already see the loaded state;
     * the receiver is registered afterwards, so login and logout hooks only fire after first load.
     */
    private void first() {
        isFirst = false;
        onFirstLoad();
        registerReceiver();
    }

    /**
     * 第一次加载时调用
     */
    public void onFirstLoad() {

    }

    private BaseActivity mBaseActivity;

    public Intent getIntent() {
        mBaseActivity();
        return mBaseActivity.getIntent();
    }

    /**
     * Resolves the activity through the parent fragment and overwrites the cached host, which
     * later helper calls will then use.
     */
    public Intent getParentFragmentIntent(){
        mBaseActivity = (BaseActivity) getParentFragment().getActivity();
        return mBaseActivity.getIntent();
    }

    /**
     * Called from first(), which runs at most once per instance, so the receiver is registered at
     * most once unless a subclass calls this itself.
     */
    protected void registerReceiver() {
        LogUtil.print(TAG, "registerReceiver");
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("LOGIN_FRAGMENT");
        mIntentFilter.addAction("LOGOUT_FRAGMENT");
        mIntentFilter.addAction("NOT_LOGIN_ACTIVITY");
        mIntentFilter.addAction("HX_LOGIN_ACTIVITY");
        mIntentFilter.addAction("HX_LOGOUT_ACTIVITY");
        lbm.registerReceiver(br, mIntentFilter);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in first().
        lbm.unregisterReceiver(br);
        super.onDestroy();
    }

    public void onLoginBroadcastReceiver() {

    }

    public void onLogoutBroadcastReceiver() {

    }

    public void onHXLoginBroadcastReceiver() {

    }

    public void onHXLogoutBroadcastReceiver() {

    }

    /**
     * Each helper calls mBaseActivity() first, so it works even before onCreateView as long as
     * getActivity() already returns the host.
     */
    public void initCustomDialog() {
        mBaseActivity();
        mBaseActivity.initCustomDialog();
    }

    public void showCustomLoading() {
        mBaseActivity();
        mBaseActivity.showCustomLoading();
    }

    public void showCustomLoadingWithMsg(String msg) {
        mBaseActivity();
        mBaseActivity.showCustomLoadingWithMsg(msg);
    }

    public void showCustomLoadingWithMsg(@StringRes int msg) {
        mBaseActivity();
        // The resource id is resolved to text here and handed to the String overload.
        showCustomLoadingWithMsg(getString(msg));
    }

    public void dismissCustomLoading() {
        mBaseActivity();
        mBaseActivity.dismissCustomLoading();
    }

    public void dismissCustomLoadingWithMsg(String msg) {
        mBaseActivity();
        mBaseActivity.dismissCustomLoadingWithMsg(msg);
    }

    public void dismissCustomLoadingWithMsg(@StringRes int msg) {
        mBaseActivity();
        // Same pattern: resolve the resource, then delegate to the String overload.
        dismissCustomLoadingWithMsg(getString(msg));
    }

    public void showToast(String toast) {
        mBaseActivity();
        mBaseActivity.showToast(toast);
    }

    public void showToast(@StringRes int toast) {
        mBaseActivity();
        mBaseActivity.showToast(toast);
    }

    public void showTitle(String title) {
        mBaseActivity();
        mBaseActivity.showTitle(title);
    }

    public void showTitle(@StringRes int title) {
        mBaseActivity();
        mBaseActivity.showTitle(title);
    }

    public void hideTitle() {
        mBaseActivity();
        mBaseActivity.hideTitle();
    }

    public void showET(String text, String hint) {
        mBaseActivity();
        mBaseActivity.showET(text, hint);
    }

    public void showET(@StringRes int text, @StringRes int hint) {
        mBaseActivity();
        mBaseActivity.showET(text, hint);
    }

    public void showET(String text, @StringRes int hint) {
        mBaseActivity();
        mBaseActivity.showET(text, hint);
    }

    public void showET(@StringRes int text, String hint) {
        mBaseActivity();
        mBaseActivity.showET(text, hint);
    }

    public void hideET() {
        mBaseActivity();
        mBaseActivity.hideET();
    }

    public String getETtext() {
        mBaseActivity();
        return mBaseActivity.getETtext();
    }

    public void setInputType(int type) {
        mBaseActivity();
        mBaseActivity.setInputType(type);
    }

    public void setLines(int lines) {
        mBaseActivity();
        mBaseActivity.setLines(lines);
    }

    public void setLength(int length) {
        mBaseActivity();
        mBaseActivity.setLength(length);
    }

    public void setSelectIndex(int index) {
        mBaseActivity();
        mBaseActivity.setSelectIndex(index);
    }

    public void showPV(ArrayList<String> mArrayList) {
        mBaseActivity();
        mBaseActivity.showPV(mArrayList);
    }

    public void hidePV() {
        mBaseActivity();
        mBaseActivity.hidePV();
    }

    public String getPVtext() {
        mBaseActivity();
        return mBaseActivity.getPVtext();
    }

    public void setMsg2CustomDialog(String msg) {
        mBaseActivity();
        mBaseActivity.setMsg2CustomDialog(msg);
    }

    public void setMsg2CustomDialog(@StringRes int msg) {
        mBaseActivity();
        mBaseActivity.setMsg2CustomDialog(msg);
    }

    public void setMsg2CustomLoading(String msg) {
        mBaseActivity();
        mBaseActivity.setMsg2CustomLoading(msg);
    }

    public void setMsg2CustomLoading(@StringRes int msg) {
        mBaseActivity();
        mBaseActivity.setMsg2CustomLoading(msg);
    }

    public void hideMsg() {
        mBaseActivity();
        mBaseActivity.hideMsg();
    }

    public void showBtns(@StringRes int[] res) {
        mBaseActivity();
        mBaseActivity.showBtns(res);
    }

    public void showBtns(CustomDialogBtn[] btns) {
        mBaseActivity();
        mBaseActivity.showBtns(btns);
    }

    public void hideBtns() {
        mBaseActivity();
        mBaseActivity.hideBtns();
    }

    public void setBtnsListener(CustomDialog.BtnsListener mBtnsListener) {
        mBaseActivity();
        mBaseActivity.setBtnsListener(mBtnsListener);
    }

    public void setBtnsListener(View.OnClickListener mOnClickListener) {
        mBaseActivity();
        mBaseActivity.setBtnsListener(mOnClickListener);
    }

    public void setCustomDialogBackListener(CustomDialog.CustomDialogBackListener mCustomDialogBackListener) {
        mBaseActivity();
        mBaseActivity.setCustomDialogBackListener(mCustomDialogBackListener);
    }

    public void showCustomDialog() {
        mBaseActivity();
        mBaseActivity.showCustomDialog();
    }

    public void dismissCustomDialog() {
        mBaseActivity();
        mBaseActivity.dismissCustomDialog();
    }
}
