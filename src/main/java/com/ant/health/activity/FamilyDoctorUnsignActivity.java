/*
 * Shows the family doctor agreement in a WebView and lets the user cancel the contract. initData
 * builds the page URL from intent extras. Tapping tvYes opens a confirmation dialog that initView
 * configured, and its ok button posts the cancel request. On success the activity sends a
 * FINISH_ACTIVITY broadcast and closes itself.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;

public class FamilyDoctorUnsignActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tvYes)
    TextView tvYes;

    /**
     * KITKAT is required because WebView.setWebContentsDebuggingEnabled needs API 19.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView, which sets the dialog's title, buttons and listener.
        initCustomDialog();
        setContentView(R.layout.activity_family_doctor_unsign);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {

        WebSettings ws = wv.getSettings();
        ws.setDefaultTextEncodingName("utf-8");//设置编码
        ws.setJavaScriptEnabled(true);//设置js生效

        wv.setBackgroundColor(Color.argb(0, 0, 0, 0));//使背景全透明
        ws.setDomStorageEnabled(true);//设置DomStorage
        ws.setSupportMultipleWindows(true);//支持多窗口
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//设置js执行新窗口的打开
        wv.setHorizontalScrollBarEnabled(false);//是否开启水平滑动条
        wv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条覆盖在内容区域内
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        //设置软件渲染
        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        wv.setBackgroundColor(Color.parseColor("#ffffff"));
        ws.setAppCacheEnabled(false);//关闭应用缓存
        ws.setCacheMode(ws.LOAD_NO_CACHE);//设置不使用缓存
        // Remote WebView debugging is switched on only when the app is built as debuggable.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);//设置webview开启debug状态
        ws.setSupportZoom(true);//支持缩放
        ws.setBuiltInZoomControls(true);//设置启用内置 Zoom
        ws.setUseWideViewPort(true);//设置可展开的视窗
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持单列布局以适应屏幕
        ws.setLoadWithOverviewMode(true);//设置宽视窗模式使整个页面内容能查看完全


        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside this same WebView; returning true tells the WebView
                // that the navigation has already been handled.
                view.loadUrl(url);
                return true;
            }

            //在页面加载结束时执行
            @Override
            public void onPageFinished(WebView view, String url) {
                // Calls the page's reload() function after each page finishes loading.
                view.loadUrl("javascript:reload();");
            }

            //webview遇到ssl证书问题时触发
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load of any page that has a certificate error.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the page with the bundled error page from the app's
                // assets.
                view.loadUrl("file:///android_asset/www/ErrorPage.htm");
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title))
                    ctb.setTitleText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The loading indicator is shown on every progress update below 100 and hidden at
                // 100.
                if (newProgress == 100) {
                    dismissCustomLoading();
                } else {
                    showCustomLoading();
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        tvYes.setOnClickListener(this);

        showTitle("解除协议？");
        // Dialog buttons use their string resource ids as view ids, so the listener switches on
        // R.string.ok; cancel needs no case and just closes the dialog.
        showBtns(new int[]{R.string.cancel, R.string.ok});
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.string.ok:
                        unsignContract();
                        break;
                }
            }
        });
    }

    private void initData() {
        String team_clinic = getIntent().getStringExtra("team_clinic");
        String family_agent_name = getIntent().getStringExtra("family_agent_name");
        String family_agent_id_card_number_hide = getIntent().getStringExtra("family_agent_id_card_number_hide");
        String sign_time = getIntent().getStringExtra("sign_time");

        // Missing or empty extras become empty values. The masked id card number is appended to
        // family_agent_name after a space, so "A" and "B" give family_agent_name=A B.
        wv.loadUrl("https://resource.health.example/Agreement/views/agreement.html"
                + "?team_clinic=" + (TextUtils.isEmpty(team_clinic) ? "" : team_clinic)
                + "&family_agent_name=" + (TextUtils.isEmpty(family_agent_name) ? "" : family_agent_name)
                + " " + (TextUtils.isEmpty(family_agent_id_card_number_hide) ? "" : family_agent_id_card_number_hide)
                + "&date=" + (TextUtils.isEmpty(sign_time) ? "" : sign_time));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvYes:
                showCustomDialog();
                break;
        }
    }


    private void unsignContract() {
        showCustomLoadingWithMsg("正在提交中...");
        // Posts without parameters. On success it shows the success message, broadcasts
        // FINISH_ACTIVITY and finishes; on failure it shows the returned message and stays on the
        // page.
        NetworkRequest.post("https://api.health.example/new-dpim/webapi/gfd-contract/cancel-contract", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("解约成功");
                BroadcastUtil.sendBroadcast(new Intent("FINISH_ACTIVITY"));
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

}
