/*
 * Base for fragments paged in a ViewPager. It inflates its view once, runs onFirstLoad only when
 * the page is both visible and created, and forwards loading and toast helpers to the host
 * BaseActivity. setUserVisibleHint may arrive before or after onCreateView, and whichever comes
 * second triggers onFirstLoad. isFirst is public and only read here, so a subclass decides when
 * first loading ends.
 */
package com.zenvitor.library.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvitor.library.activity.BaseActivity;

/**
 * ViewPager中Fragment的回调
 */

public abstract class BaseFragment extends Fragment {

    /**
     * Kept across onCreateView calls, so when the pager recreates the page the earlier view is
     * returned instead of being inflated again.
     */
    public View view;
    private BaseActivity mBaseActivity;
    /**
     * Set when the page became visible before its view existed, so onCreateView can run the
     * deferred first load.
     */
    private boolean isVisibleToUser = false;
    public boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            //获得父容器
            mBaseActivity = (BaseActivity) getActivity();
            // The host is cast to BaseActivity here, so any other host makes this throw a
            // ClassCastException.
            view = createView(inflater, container, savedInstanceState);
        }
        //第一次加载数据
        if (isVisibleToUser) {
            // Cleared before the callback, so one pending hint triggers the load only once.
            isVisibleToUser = false;
            onFirstLoad();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //第一次加载数据
        if (isFirst && isVisibleToUser) {
            //页面未加载完毕
            if (view == null) {
                this.isVisibleToUser = true;
            } else {
                onFirstLoad();
            }
        }
    }

    /**
     * 创建View
     *
     * @param inflater           相关参数
     * @param container          相关参数
     * @param savedInstanceState 相关参数
     * @return 返回该View
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * fragment 第一次加载
     */
    public void onFirstLoad() {

    }

    //=================================================父类公共方法================================================
    //1.显示loading
    public void showCustomLoading() {
        // mBaseActivity is set only in onCreateView, so these helpers need the view to have been
        // created first.
        mBaseActivity.showCustomLoading();
    }

    //1.1显示loading
    public void showCustomLoadingWithMsg(String msg) {
        mBaseActivity.showCustomLoadingWithMsg(msg);
    }

    //1.2显示loading
    public void showCustomLoadingWithMsg(int msg) {
        // Resolves the string resource through getString, then reuses the String overload.
        showCustomLoadingWithMsg(getString(msg));
    }

    //2.隐藏loading
    public void dismissCustomLoading() {
        mBaseActivity.dismissCustomLoading();
    }

    //2.1隐藏loading
    public void dismissCustomLoadingWithMsg(String msg) {
        mBaseActivity.dismissCustomLoadingWithMsg(msg);
    }

    //2.2隐藏loading
    public void dismissCustomLoadingWithMsg(int msg) {
        dismissCustomLoadingWithMsg(getString(msg));
    }

    //3.显示toast
    public void showToast(String toast) {
        mBaseActivity.showToast(toast);
    }

    //3.1显示toast
    public void showToast(int toast) {
        mBaseActivity.showToast(toast);
    }
}
