/*
 * Shows a rules page from a fixed HTTPS address in a WebView and lets the user decline or
 * continue. onCreate binds the views first. initView then configures the WebView, attaches its
 * clients and wires the two buttons, and initData starts the load last, so the clients are in
 * place before any page arrives. Page progress drives the shared loading indicator, and a
 * non-empty page title replaces the toolbar title. Declining closes the screen; accepting opens
 * the team screen and passes on the IsContractBean extra this screen was started with.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;

/**
 * 家庭医生-规则说明
 */

public class FamilyDoctorRuleActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.flNo)
    FrameLayout flNo;
    @BindView(R.id.flYes)
    FrameLayout flYes;

    /**
     * KITKAT is required because initView calls setWebContentsDebuggingEnabled, so onCreate
     * carries the same annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_rule);
        // Binding must come before initView, which dereferences wv, ctb, flNo and flYes.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        WebSettings webSettings = wv.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码
        //支持JS
        webSettings.setJavaScriptEnabled(true);
        wv.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        // 支持多窗口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wv.setHorizontalScrollBarEnabled(false);
        //滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Pages loaded from file URLs, such as the local error page, may not read other file URLs
        // or content from any other origin.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //设置背景色
        wv.setBackgroundColor(Color.parseColor("#ffffff"));
        //关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        //不使用缓存，只从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote debugging of web contents is turned on only when the app is built debuggable;
        // this static call affects every WebView in the process.
        wv.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //支持缩放
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(true);//支持 viewport 宽度
        //单列布局
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView instead of an external browser;
                // returning true marks the navigation as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each page finishes, this calls a JavaScript function named reload from the
                // page; it runs only because JavaScript was enabled above.
                view.loadUrl("javascript:reload();");
            }

            /**
             * 证书错误时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                //当加载错误的时候显示一个错误页面
                view.loadUrl("file:///android_asset/www/ErrorPage.htm");
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty title leaves the toolbar text unchanged.
                if (!TextUtils.isEmpty(title))
                    ctb.setTitleText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each update below 100 calls showCustomLoading again, so the indicator stays up
                // through the load until the 100 update dismisses it.
                if (newProgress == 100) {
                    // 网页加载完成
                    dismissCustomLoading();
                } else {
                    // 加载中
                    showCustomLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        flNo.setOnClickListener(this);
        flYes.setOnClickListener(this);
    }

    private void initData() {
        wv.loadUrl("https://resource.health-app.example/Agreement/views/agreement.html");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flNo:
                finish();
                break;
            case R.id.flYes:
                // Forwards the incoming IsContractBean extra, and the Parcelable cast selects the
                // Parcelable putExtra overload. A missing extra is passed on as null, and this
                // screen stays on the back stack.
                startActivity(new Intent(getApplicationContext(), FamilyDoctorTeamActivity.class)
                        .putExtra("IsContractBean", (Parcelable) getIntent().getParcelableExtra("IsContractBean")));
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        // Closes this screen whenever the base activity invokes this hook.
        finish();
    }
}
