/*
 * Base screen that sets up a loading-dialog helper, a local broadcast that can close screens, and
 * shortcuts for toasts. onCreate prepares the TipsUtil helper before calling the parent, then
 * registers the receiver, which onDestroy removes again. Each screen keeps the APPLICATION_UUID
 * value it saw when it was constructed. On a CLOSE_ACTIVITY broadcast, a screen finishes only if
 * AppUtil now holds a different value. finish calls setNull on the helper before the normal close.
 */
package com.zenvitor.library.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenvitor.library.R;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.TipsUtil;

/**
 * @desc activity基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * TAG标签
     */
    protected String TAG = "BaseActivity";
    /**
     * Tips工具
     */
    TipsUtil mTipsUtil;
    /**
     * 本地广播管理器
     */
    protected LocalBroadcastManager lbm;

    /**
     * 创建时记录的应用标识
     */
    protected String APPLICATION_UUID = AppUtil.APPLICATION_UUID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set from the running class, so log tags name the concrete subclass rather than this
        // base.
        TAG = getLocalClassName();
        // The helper is built and given the default loading text before super.onCreate, so it is
        // ready when a subclass shows loading from its own onCreate.
        mTipsUtil = new TipsUtil();
        mTipsUtil.initCustomLoading(this);
        mTipsUtil.setMsg2CustomLoading(getString(R.string.loading));
        super.onCreate(savedInstanceState);
        // Registered after the parent setup; onDestroy unregisters it.
        registerReceiver();
    }

    /**
     * 注册本地广播接收器
     */
    protected void registerReceiver() {
        // A local broadcast manager delivers only within this app's process.
        lbm = BroadcastUtil.getLBM();
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("CLOSE_ACTIVITY");
        lbm.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * Listens for the CLOSE_ACTIVITY action registered in registerReceiver.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                //关闭全部Activity的广播接收器
                if ("CLOSE_ACTIVITY".equals(action)
                        && !APPLICATION_UUID.equals(AppUtil.APPLICATION_UUID)) {
                    // APPLICATION_UUID here is the value this screen copied at construction.
                    // Screens created before AppUtil's shared value changed finish, while screens
                    // created after the change stay open.
                    BaseActivity.this.finish();
                }
            }
        }
    };

    //***************************************************************************************************
    //**********************                                                             ****************
    //**********************                         核心功能                            ****************
    //**********************                                                             ****************
    //***************************************************************************************************

    /**
     * 返回
     */
    public void back(View v) {
        // Its single View parameter lets a layout bind it directly as an onClick handler.
        finish();
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void finish() {
        // The helper is cleared before the parent finish runs, so loading helpers should not be
        // used after this.
        mTipsUtil.setNull();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // These guards cover the case where registerReceiver never ran.
        if (lbm != null) {
            if (mBroadcastReceiver != null) {
                lbm.unregisterReceiver(mBroadcastReceiver);
            }
        }
        super.onDestroy();
    }

    //***************************************************************************************************
    //**********************                                                             ****************
    //**********************                        自定义加载                            ****************
    //**********************                                                             ****************
    //***************************************************************************************************

    /**
     * 显示自定义的加载框
     */
    public void showCustomLoading() {
        // All loading methods delegate to the helper built in onCreate, so they need onCreate to
        // have run.
        mTipsUtil.showCustomLoading();
    }

    /**
     * 设置文字并显示Loading
     */
    public void showCustomLoadingWithMsg(String msg) {
        mTipsUtil.showCustomLoadingWithMsg(msg);
    }

    /**
     * 设置文字并显示Loading
     */
    public void showCustomLoadingWithMsg(@StringRes int msg) {
        // Resolves the string resource and reuses the String overload.
        showCustomLoadingWithMsg(getString(msg));
    }

    /**
     * 关闭自定义的加载框
     */
    public void dismissCustomLoading() {
        mTipsUtil.dismissCustomLoading();
    }

    /**
     * 设置文字并关闭Loading
     */
    public void dismissCustomLoadingWithMsg(String msg) {
        mTipsUtil.dismissCustomLoadingWithMsg(msg);
    }

    /**
     * 设置文字并关闭Loading
     */
    public void dismissCustomLoadingWithMsg(@StringRes int msg) {
        // Resolves the string resource and reuses the String overload.
        dismissCustomLoadingWithMsg(getString(msg));
    }

    //***************************************************************************************************
    //**********************                                                             ****************
    //**********************                           Toast                            ****************
    //**********************                                                             ****************
    //***************************************************************************************************

    /**
     * 显示Toast
     */
    public void showToast(String toast) {
        // Goes through the static TipsUtil method, not the per-screen helper.
        TipsUtil.showToast(toast);
    }

    /**
     * 显示Toast
     */
    public void showToast(@StringRes int toast) {
        TipsUtil.showToast(toast);
    }

}
