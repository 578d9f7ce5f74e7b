/*
 * Hosts a WebView screen that either loads a URL it builds from intent extras (a base URL, session
 * token parameters and a JSON parameter map) or renders raw HTML passed in the intent. Pages call
 * back through a JavaScript bridge registered as "NativeObj". The bridge can hand over the loading
 * indicator and back handling, change the toolbar title and menu button through a main-thread
 * Handler, open further screens and return user details. The flags controlLoading and controlBack
 * are shared by the WebView callbacks, the bridge and the back handlers, and each in-WebView
 * navigation sets both back to true. A load error swaps the WebView for an error layout whose text
 * view reloads the last URL.
 */
package com.ant.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.PayInfo;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetWorkUtil;
import com.ant.health.util.network.StringRequestUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppWebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; callers starting this screen must use these exact names, as the payment
     * follow-up in onActivityResult does with the literals "Title" and "Url".
     */
    public final static String URL = "Url";
    public final static String FULL_URL = "FullUrl";
    public final static String OPEN_TYPE = "OpenType";
    public final static String PARAMS = "Params";
    public final static String ACCESS_TOKEN = "AccessToken";
    public final static String URL_TYPE = "UrlType";
    public final static String SERVICE_TYPE = "ServiceType";
    public final static String TITLE = "Title";
    public final static String CONTENT = "Content";

    /**
     * Values for the OpenType, ServiceType and UrlType extras; they are only compared within one
     * extra, so SERVER_GUAHAO_URL and PEIZHEN_SERVICE can both be 0 without clashing.
     */
    public final static int DEFAULT_URL = -1;
    public final static int ACCOMPANY_DIAGNOSIS_URL = 1;
    public final static int HOSPITAL_MANAGEMENT_URL = 2;
    public final static int DEFAULT_SERVICE = -1;
    public final static int SERVER_GUAHAO_URL = 0;
    public final static int PEIZHEN_SERVICE = 0;
    public final static int DEFAULT_OPEN = -1;
    public final static int TEXT_HTML_OPEN = 0;

    /**
     * ll is shown in place of wv when there is no network or a load fails; clicks on tv reload
     * url.
     */
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.ctb)
    CustomToolBar ctb;

    Intent intent;

    /**
     * Message codes handled by mHandler, posted by the bridge methods.
     */
    public final int UPDATE_TITLE = 0;
    public final int SET_BUTTON = 1;
    public final int GO_BACK = 2;

    /**
     * Starts as a bundled error page; initData replaces it in the default open mode and
     * onReceivedError replaces it with the failing URL, so a retry reloads whatever failed. In
     * HTML-content mode it keeps the asset page.
     */
    String url = "file:///android_asset/www/ErrorPage.htm";
    /**
     * When true, onProgressChanged drives the loading indicator; the page can turn it off through
     * the bridge's controlLoading().
     */
    boolean controlLoading = true;
    /**
     * When true, back walks native WebView history; when false, back is passed to the page's
     * goback() script.
     */
    boolean controlBack = true;
    int OpentType = -1;
    /**
     * Set in initData from the intent; onActivityResult uses it to choose the follow-up after a
     * payment.
     */
    int ServiceType = -1;

    /**
     * Created during construction on the main thread, so messages are handled there; bridge
     * methods run on a WebView background thread and post here to touch the toolbar.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TITLE: {
                    ctb.setTitleText(msg.obj.toString());
                    break;
                }
                case SET_BUTTON: {
                    // Null or empty text hides the menu; otherwise the menu shows the text and its
                    // clicks reach onClick, which calls the page's save() script.
                    String btn_text = msg.obj == null ? null : msg.obj.toString();
                    if (TextUtils.isEmpty(btn_text)) {
                        ctb.hideMenuText();
                    } else {
                        ctb.setMenuText(btn_text);
                        ctb.setMenuOnClickListener(AppWebViewActivity.this);
                    }
                    break;
                }
                case GO_BACK: {
                    goback();
                    break;
                }
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_web_view);
        ButterKnife.bind(this);
        // Must be set before initView and initData, since both read extras from it.
        intent = getIntent();
        initView();
        initData();
    }

    private void initData() {
        // The switch records OpentType while choosing the branch; an absent extra falls into
        // DEFAULT_OPEN.
        switch (OpentType = intent.getIntExtra(OPEN_TYPE, DEFAULT_OPEN)) {
            case DEFAULT_OPEN: {
                String intent_url = intent.getStringExtra(URL);
                StringBuilder sb_url = new StringBuilder();
                // ServiceType is stored for onActivityResult; neither branch changes the URL being
                // built.
                switch (ServiceType = intent.getIntExtra(SERVICE_TYPE, DEFAULT_SERVICE)) {
                    case PEIZHEN_SERVICE: {
                        break;
                    }
                    case DEFAULT_SERVICE: {
                        intent.getIntExtra(URL_TYPE, DEFAULT_URL);
                        break;
                    }
                    default:
                        break;
                }
                // The "?" is always appended, even with no parameters, and a missing URL extra
                // makes StringBuilder append the text "null".
                sb_url.append(intent_url).append("?");
                HashMap<String, String> params = new HashMap<>();
                UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                // Session parameters are added only when a user with a non-empty token exists and
                // the ACCESS_TOKEN extra is not false (default true). URLEncoder turns a space
                // into "+", which is then rewritten, so "bearer abc" becomes "bearer%20abc"; if
                // encoding throws, only Authorization is left out.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token()) && intent.getBooleanExtra(ACCESS_TOKEN, true)) {
                    try {
                        params.put("Authorization", URLEncoder.encode("bearer " + mUserInfo.getAccess_token(), "utf-8").replaceAll("\\+", "%20"));
                    } catch (Exception e) {
                    }
                    params.put("access_token", mUserInfo.getAccess_token());
                    params.put("dpim_access_token", mUserInfo.getAccess_token());
                }
                // PARAMS is a JSON object whose values are stringified and put after the session
                // entries, so a key such as access_token in PARAMS overwrites the session value.
                String intent_param = intent.getStringExtra(PARAMS);
                if (!TextUtils.isEmpty(intent_param)) {
                    HashMap<String, Object> hm = GsonUtil.fromJson(intent_param, HashMap.class);
                    if (hm != null && hm.size() != 0) {
                        for (Map.Entry<String, Object> mEntry : hm.entrySet()) {
                            params.put(mEntry.getKey(), mEntry.getValue().toString());
                        }
                    }
                }
                // Stored in url so the retry control and error handling reuse the full address.
                url = sb_url.append(StringRequestUtil.HashMap2String(params)).toString();
                ifelse();
                break;
            }
            case TEXT_HTML_OPEN: {
                String intent_content = intent.getStringExtra(CONTENT);
                if (!TextUtils.isEmpty(intent_content)) {
                    // Loads with no base URL; url is left unchanged, so a retry from the error
                    // layout loads the asset page, not this content.
                    wv.loadDataWithBaseURL(null, intent_content, "text/html", "UTF-8", null);
                    LogUtil.print(TAG, intent_content);
                }
                break;
            }
            default:
                break;

        }

    }

    /**
     * Loads url only when NetWorkUtil reports a connection; otherwise shows the error layout and a
     * no-network toast instead.
     */
    private void ifelse() {
        if (NetWorkUtil.isNetWorkConnected()) {
            wv.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            wv.loadUrl(url);
            LogUtil.print(TAG, url);

        } else {
            wv.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            showToast("无网络");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        // Initial title from the TITLE extra; onReceivedTitle keeps it whenever that extra is
        // non-empty.
        ctb.setTitleText(intent.getStringExtra(TITLE));
        ctb.setCloseOnClickListener(this);
        ctb.setBackOnClickListener(this);
        WebSettings ws = wv.getSettings();

        ws.setDefaultTextEncodingName("utf-8");
        // 使用支持JS接口
        ws.setJavaScriptEnabled(true);
        //设置背景颜色 透明
        wv.setBackgroundColor(Color.argb(0, 0, 0, 0));

        // Exposes the bridge to page scripts as NativeObj; only its @JavascriptInterface methods
        // are callable, and they run off the main thread.
        wv.addJavascriptInterface(new JavaScriptObject(), "NativeObj");

        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        wv.setHorizontalScrollBarEnabled(false);

        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Replaces the transparent background set above, so the final background is white.
        wv.setBackgroundColor(Color.parseColor("#ffffff"));

        ws.setAppCacheEnabled(false);
        // With no cache, each load goes to the network; finish also clears the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置webview调试
        wv.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // 设置可以支持缩放
        ws.setSupportZoom(true);
        // 设置出现缩放工具
        ws.setBuiltInZoomControls(true);
        // 扩大比例的缩放
        ws.setUseWideViewPort(true);
        // 自适应屏幕
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);

        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Schemes other than http, https and file, such as "tel:", go to the system
                // through ACTION_VIEW; if no app can handle one, the exception is swallowed.
                // Returning true keeps the WebView from loading it.
                String scheme = Uri.parse(url).getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme) && !"file".equalsIgnoreCase(scheme)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Every new page starts with both flags on, so a page that wants to manage loading
                // or back must call the bridge again after each navigation.
                controlBack = true;
                controlLoading = true;
                view.loadUrl(url);
                LogUtil.print(TAG, url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling abandons any page whose certificate check fails, leaving the current
                // content in place.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                // handle the error
                // 在这里显示自定义错误页
                dismissCustomLoading();
                // The failing address becomes url so tapping tv retries it.
                url = failingUrl;
                wv.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A non-empty TITLE extra always wins; otherwise the page title is used, falling
                // back to the app name when the page title is empty.
                if (TextUtils.isEmpty(intent.getStringExtra(TITLE))) {
                    if (TextUtils.isEmpty(title)) {
                        ctb.setTitleText(AppUtil.getKey(R.string.app_name));
                    } else {
                        ctb.setTitleText(title);
                    }
                } else {
                    ctb.setTitleText(intent.getStringExtra(TITLE));
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 shows the indicator on each update and 100 hides it; once the
                // page disables controlLoading, neither happens until the next navigation.
                if (controlLoading) {
                    if (newProgress == 100) {
                        // 网页加载完成
                        dismissCustomLoading();
                    } else {
                        // 加载中
                        showCustomLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Retry: shows the WebView again and reloads the last stored url without checking the
        // network first.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                wv.loadUrl(url);
                LogUtil.print(TAG, url);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown.
        wv.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseTimers affects all WebViews in the process, so onResume must resume them.
        wv.pauseTimers();
        if (isFinishing()) {
            // When finishing, loading a blank page stops the current page's scripts and media
            // before destroy.
            wv.loadUrl("about:blank");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.resumeTimers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_back: {
                // With controlBack on, back walks history or finishes when none is left; with it
                // off, goback() asks the page's script to navigate.
                if (controlBack) {
                    if (wv.canGoBack()) {
                        wv.goBack();
                    } else {
                        finish();
                    }
                } else {
                    goback();

                }
                break;
            }
            case R.id.ctb_fl_close: {
                finish();
                break;
            }
            case R.id.ctb_fl_menu: {
                // Relies on the loaded page defining a global save() function.
                wv.loadUrl("javascript:save();");
                break;
            }
        }
    }

    /**
     * 捕捉物理按键的点击事件
     *
     * @return boolean
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rules as the toolbar back button; returning true keeps the system from also
        // finishing. Other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 返回键
            if (controlBack) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            } else {
                goback();

            }
            return true;
        }
        return false;
    }

    /**
     * Offline or without history the screen closes; otherwise the page's own goback() script
     * decides where to go.
     */
    private void goback() {
        if (!NetWorkUtil.isNetWorkConnected()) {
            finish();
        } else if (wv.canGoBack()) {
            wv.loadUrl("javascript:goback();");
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 107 is the request code openPay uses, and 101 is the pay screen's success code.
            // After that result the history is cleared, a service-specific follow-up may open, and
            // this screen always closes.
            case 107: {
                switch (resultCode) {
                    case 101: {
                        wv.clearHistory();
                        switch (ServiceType) {
                            case PEIZHEN_SERVICE: {
                                if (data != null) {
                                    try {
                                        PayInfo mPayInfo = data.getParcelableExtra("mPayInfo");
                                        if (mPayInfo != null) {
                                            // Opens an order detail page whose URL ends with the
                                            // order bill code from the returned PayInfo.
                                            Intent intent = new Intent(getApplicationContext(), AppWebViewActivity.class);
                                            intent.putExtra("Title", "订单详情");
                                            intent.putExtra("Url", "https://h5.example/peizhen/indentDetail/user/" + mPayInfo.getOrder_bill_code());
                                            JSONObject params = new JSONObject();
                                            // payComplete is "1" only for bill type "AccRest",
                                            // while billCode is always "1"; both travel through
                                            // PARAMS into the new screen's query string.
                                            if ("AccRest".equals(mPayInfo.getBill_type())) {
                                                params.put("payComplete", "1");
                                            }
                                            params.put("billCode", "1");
                                            intent.putExtra(PARAMS, params.toString());
                                            startActivity(intent);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                                break;
                            }
                        }
                        finish();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Cleanup is posted to the UI thread because bridge methods call finish from a background
        // thread; super.finish runs at once, before the posted cleanup.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissCustomLoading();
                wv.clearHistory();
                wv.clearCache(true);
            }
        });
        super.finish();
    }

    /**
     * JavaScriptObject.java 与JS交互类
     * 通过JS与native的原生方法交互
     */

    public class JavaScriptObject {
        /**
         * The page takes over the indicator: it is hidden now and onProgressChanged stops driving
         * it until the next navigation.
         */
        @JavascriptInterface
        public void controlLoading() {
            dismissCustomLoading();
            controlLoading = false;
        }

        @JavascriptInterface
        public void controlBack() {
            controlBack = false;
        }

        @JavascriptInterface
        public void updateTitle(String name) {
            // The toolbar must be changed on the main thread, so the title goes through mHandler.
            Message msg = new Message();
            msg.what = UPDATE_TITLE;
            msg.obj = name;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void setButton(String name) {
            Message msg = new Message();
            msg.what = SET_BUTTON;
            msg.obj = name;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void openActivity(String url, String title, int requestCode) {
            // Opens another instance of this screen for a result, with the page's request code;
            // onActivityResult only acts on 107.
            Intent agree = new Intent(getApplicationContext(), AppWebViewActivity.class);
            agree.putExtra(URL, url);
            agree.putExtra(TITLE, title);
            // The session goes along only to the host that this screen was opened on with it.
            agree.putExtra(ACCESS_TOKEN, intent.getBooleanExtra(ACCESS_TOKEN, true)
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(intent.getStringExtra(URL))).getHost()));
            // For example, a screen opened with the token for host A passes it to a child on host
            // A but not to one on host B; if this screen had ACCESS_TOKEN false, no child gets it.
            startActivityForResult(agree, requestCode);
        }

        @JavascriptInterface
        public void finishLoading() {
            // Only hides the indicator; unlike controlLoading(), later progress updates can show
            // it again.
            dismissCustomLoading();
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeActivity() {
            finish();
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeActivity(boolean result) {
            // true sets RESULT_OK before closing; false closes with whatever result was already
            // set.
            if (result) {
                setResult(RESULT_OK);
            }
            finish();
        }

        /**
         * 跳转到登录页面
         */
        @JavascriptInterface
        public void gotoLogin() {
            // Opens login and closes this screen.
            startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
            finish();
        }

        /**
         * 拨打电话
         *
         * @param phone 电话号码
         */
        @JavascriptInterface
        public void callPhone(String phone) {
            // Opens the dialer with the number filled in rather than placing the call; an empty
            // number does nothing.
            if (!TextUtils.isEmpty(phone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                        .parse("tel:" + phone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        /**
         * 返回
         */
        @JavascriptInterface
        public void nativeGoBack() {
            // Unlike goback(), this always walks native history and never calls the page's script;
            // it runs on the UI thread because WebView calls made from the bridge thread must be
            // moved there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!NetWorkUtil.isNetWorkConnected()) {
                        finish();
                    } else if (wv.canGoBack()) {
                        wv.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

        /**
         * 获取用户信息
         */
        @JavascriptInterface
        public String getUserInfo() {
            // Returns a JSON string; sex is "1" when the gender code is "2" and "2" for any other
            // code. If a put throws, the trace is printed and the fields added so far are
            // returned.
            JSONObject mJSONObject = new JSONObject();
            UserInfo mUserInfo = UserInfoUtil.getUserinfo();
            try {
                mJSONObject.put("user_id", mUserInfo.getUser_id());
                mJSONObject.put("name", mUserInfo.getName());
                mJSONObject.put("contact", mUserInfo.getPhone());
                mJSONObject.put("sex", "2".equals(mUserInfo.getGender_code()) ? "1" : "2");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.print("getUserInfo", mJSONObject.toString());
            return mJSONObject.toString();
        }

        /**
         * 打开支付页面
         */
        @JavascriptInterface
        public void openPay(String mString) {
            // Parses the JSON into a PayInfo and starts the pay screen with request code 107 so
            // onActivityResult handles its result.
            startActivityForResult(new Intent(getApplicationContext(), AppPayActivity.class).putExtra("mPayInfo", (Parcelable) GsonUtil.fromJson(mString, PayInfo.class)),
                    107);
        }

        /**
         * 打开医院列表
         */
        @JavascriptInterface
        public void openHospital() {
            startActivity(new Intent(getApplicationContext(), HospitalIndexActivity.class));
        }

        /**
         * 打开断病页面
         *
         * @param json
         */
        @JavascriptInterface
        public void openPage(String json) {
            // Only the "rentitu" operation is acted on; names "上肢" and "下肢" are merged into "四肢"
            // before the disease list opens, and any parse failure shows a failure toast.
            LogUtil.print("openPage", json);
            if (!TextUtils.isEmpty(json)) {
                try {
                    String operation = GsonUtil.fromJson(json, "operation", String.class);
                    if (!TextUtils.isEmpty(operation)) {
                        if ("rentitu".equals(operation)) {
                            OperationParams operation_params = GsonUtil.fromJson(json, "operation_params", OperationParams.class);
                            if ("上肢".equals(operation_params.getName()) || "下肢".equals(operation_params.getName())) {
                                operation_params.setName("四肢");
                            }
                            startActivity(new Intent(getApplicationContext(), DiseaseIndexListActivity.class).putExtra(OperationParams.class.getSimpleName(), operation_params));
                        }
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
            }
        }
    }
}
