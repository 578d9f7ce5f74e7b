/*
 * Hosts a Tencent SDK WebView screen that shows either an HTML string passed in the intent or a
 * remote page whose query string carries the signed-in user's token and extra JSON parameters. The
 * web and chrome clients drive navigation, error display, the toolbar title and the loading
 * spinner. The page can call native code through the object registered as NativeObj to change the
 * title and menu button, take over back handling, open other screens, pay or dial. View changes
 * from those calls go through a main-thread Handler or runOnUiThread. The page can clear the
 * controlLoading and controlBack flags, and each navigation through shouldOverrideUrlLoading sets
 * them back to true.
 */
package com.ant.health.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AppX5WebViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values of the OPEN_TYPE extra: TEXT_HTML_OPEN renders the CONTENT extra, DEFAULT_OPEN builds
     * and loads a URL, and any other value loads nothing.
     */
    public static final int DEFAULT_OPEN = -1;
    public static final int TEXT_HTML_OPEN = 0;

    public static final int DEFAULT_URL = -1;
    public static final int SERVER_GUAHAO_URL = 0;
    public static final int ACCOMPANY_DIAGNOSIS_URL = 1;
    public static final int HOSPITAL_MANAGEMENT_URL = 2;
    /**
     * Values of the SERVICE_TYPE extra, stored in ServiceType. Only PEIZHEN_SERVICE changes
     * behaviour, in the payment result handling of onActivityResult.
     */
    public static final int DEFAULT_SERVICE = -1;
    public static final int PEIZHEN_SERVICE = 0;

    /**
     * Message codes for mHandler. Their values are constant, so they can serve as switch case
     * labels.
     */
    public final int UPDATE_TITLE = 0;
    public final int SET_BUTTON = 1;
    public final int GO_BACK = 2;
    public static final String OPEN_TYPE = "OpenType";
    public static final String CONTENT = "Content";
    public static final String TITLE = "Title";
    public static final String URL = "Url";
    public static final String URL_TYPE = "UrlType";
    public static final String SERVICE_TYPE = "ServiceType";
    public static final String FULL_URL = "FullUrl";
    public static final String PARAMS = "Params";
    public static final String ACCESS_TOKEN = "AccessToken";
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll)
    LinearLayout ll;
    Intent intent;
    /**
     * The URL that the retry view reloads. It starts at the bundled error page, becomes the built
     * URL in DEFAULT_OPEN mode and becomes the failing URL after a load error.
     */
    String url = "file:///android_asset/www/ErrorPage.htm";
    /**
     * When true, page progress shows and hides the spinner. The page can clear it through
     * controlLoading().
     */
    boolean controlLoading = true;
    /**
     * When true, back uses the WebView history. The page can clear it through controlBack(), and
     * back then asks the page via goback().
     */
    boolean controlBack = true;

    int OpentType = -1;
    int ServiceType = -1;

    @Override
    @SuppressLint("JavascriptInterface")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_x5_web_view);
        // Views must be bound before initView and initData touch ctb, wv, tv and ll.
        ButterKnife.bind(this);
        intent = getIntent();
        initView();
        // initView runs first so that settings, clients and the JS bridge exist before any content
        // loads.
        initData();
    }

    private void initData() {
        OpentType = intent.getIntExtra(OPEN_TYPE,DEFAULT_OPEN);
        switch (OpentType) {
            case TEXT_HTML_OPEN:
                String mString = intent.getStringExtra(CONTENT);
                if (!TextUtils.isEmpty(mString)) {
                    // With a null base URL, relative links in the HTML string cannot resolve
                    // against any site.
                    wv.loadDataWithBaseURL(null, mString, "text/html", "UTF-8", null);
                    LogUtil.print(TAG, mString);
                }
                break;
            case DEFAULT_OPEN:
                String url = intent.getStringExtra(URL);
                StringBuilder sb = new StringBuilder();
                // ServiceType is only set in this branch, so in TEXT_HTML_OPEN mode it stays -1.
                ServiceType = intent.getIntExtra(SERVICE_TYPE, DEFAULT_SERVICE);
                switch (ServiceType) {
                    case DEFAULT_SERVICE:
                        intent.getIntExtra(URL_TYPE, DEFAULT_URL);
                        break;
                }
                sb.append(url).append("?");
                HashMap<String, String> params = new HashMap<>();
                UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                // The token goes along only when a user with a non-empty token is signed in and
                // the ACCESS_TOKEN extra is not false. A missing extra counts as true.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token()) && intent.getBooleanExtra(ACCESS_TOKEN, true)) {
                    try {
                        // URLEncoder turns the space into "+", and the replace makes it "%20":
                        // "bearer abc" becomes "bearer+abc" and then "bearer%20abc". If encoding
                        // throws, the Authorization key is left out but the two plain token keys
                        // are still added.
                        params.put("Authorization", URLEncoder.encode("bearer " + mUserInfo.getAccess_token(), "utf-8").
                                replaceAll("\\+", "%20"));
                    } catch (Exception e) {
                    }
                    params.put("access_token", mUserInfo.getAccess_token());
                    params.put("dpim_access_token", mUserInfo.getAccess_token());
                }
                // The PARAMS extra holds a JSON object. Its entries are written after the token
                // keys, so a same-named key in the JSON replaces the token value in the map.
                String paramJson = intent.getStringExtra(PARAMS);
                if (!TextUtils.isEmpty(paramJson)) {
                    HashMap<String, Object> hm = GsonUtil.fromJson(paramJson, HashMap.class);
                    if (hm != null && hm.size() != 0) {
                        for (Map.Entry<String, Object> mEntry : hm.entrySet()) {
                            params.put(mEntry.getKey(), mEntry.getValue().toString());
                        }
                    }

                }
                // The query text produced by HashMap2String goes after the "?" appended above, and
                // the result is kept in this.url for retries.
                this.url = sb.append(StringRequestUtil.HashMap2String(params)).toString();
                ifelse();
                break;
        }

    }
    /**
     * Loads this.url only when a network is reported. Otherwise it swaps the WebView for the retry
     * layout ll and shows a toast.
     */
    private void ifelse() {
        if (NetWorkUtil.isNetWorkConnected()) {
            wv.setVisibility(View.VISIBLE);
            ll.setVisibility(View.GONE);
            wv.loadUrl(this.url);
        } else {
            wv.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            showToast("无网络");
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        ctb.setTitleText(intent.getStringExtra(TITLE));
        ctb.setCloseOnClickListener(this);
        ctb.setBackOnClickListener(this);
        WebSettings mWebSettings = wv.getSettings();
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(true);
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        // The white background set a few lines below replaces this transparent one, so pages show
        // on white.
        wv.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Page script reaches JavaScriptObject as NativeObj. Its annotated public methods form the
        // whole native bridge.
        wv.addJavascriptInterface(new JavaScriptObject(), "NativeObj");
        wv.setBackgroundColor(Color.parseColor("#ffffff"));
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // 关闭webview中缓存
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Remote debugging of page content is turned on only when the app is built with the
        // debuggable flag.
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        mWebSettings.setLoadWithOverviewMode(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with any scheme other than http, https or file go to the system as an
                // ACTION_VIEW intent, and failures such as no matching app are ignored. Returning
                // true keeps the WebView from trying to load them.
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme) && !"file".equalsIgnoreCase(scheme)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (Exception e) {
                    }
                    return true;
                }
                // Each new page starts with native back and spinner handling until it opts out
                // again through the bridge.
                controlBack = true;
                controlLoading = true;
                view.loadUrl(url);
                LogUtil.print(TAG, url);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                dismissCustomLoading();
                // Stores the failing URL so that the retry view reloads the page that failed
                // instead of the first one.
                AppX5WebViewActivity.this.url = failingUrl;
                wv.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A TITLE extra always wins over the page title. With neither, the app name is
                // shown.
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
                if (controlLoading) {
                    // Progress below 100 keeps the spinner visible, and 100 hides it. Once the
                    // page has called controlLoading(), progress no longer touches the spinner.
                    if (newProgress == 100) {
                        dismissCustomLoading();
                    } else {
                        showCustomLoading();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads this.url directly, without checking the network again as ifelse()
                // does.
                wv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
                wv.loadUrl(AppX5WebViewActivity.this.url);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        wv.pauseTimers();
        // When the screen is closing, loading about:blank stops the current page's scripts and
        // media before destroy.
        if (isFinishing()) {
            wv.loadUrl("about:blank");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        wv.resumeTimers();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        wv.destroy();
        super.onDestroy();
    }

    /**
     * Created as a field during construction, so it runs on the main thread. Bridge calls post
     * here to reach the toolbar from outside that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_TITLE:
                    ctb.setTitleText(msg.obj.toString());
                    break;
                case SET_BUTTON:
                    // A null or empty text hides the menu button. Otherwise the button is shown,
                    // and its clicks reach onClick, which runs the page's save() function.
                    String btn_text = msg.obj == null ? null : msg.obj.toString();
                    if (TextUtils.isEmpty(btn_text)) {
                        ctb.hideMenuText();
                    } else {
                        ctb.setMenuText(btn_text);
                        ctb.setMenuOnClickListener(AppX5WebViewActivity.this);
                    }
                    break;
                case GO_BACK:
                    goback();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        // The toolbar back button follows the same rules as the hardware back key in onKeyDown.
        // Close always finishes, whatever the history.
        switch (v.getId()) {
            case R.id.ctb_fl_back:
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
            case R.id.ctb_fl_close:
                finish();
                break;
            case R.id.ctb_fl_menu:
                // Calls a global save() function that the page is expected to define.
                wv.loadUrl("javascript:save();");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. Other keys return false without calling super.
        boolean f = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (controlBack) {
                if (wv.canGoBack()) {
                    wv.goBack();
                } else {
                    finish();
                }
            } else {
                goback();
            }
            f = true;
        }

        return f;
    }

    /**
     * Used when the page owns back handling. With no network, or with no history, the screen
     * closes. Otherwise the page's goback() function decides what happens.
     */
    private void goback() {
        if (!NetWorkUtil.isNetWorkConnected()) {
            finish();
        } else {
            if (wv.canGoBack()) {
                wv.loadUrl("javascript:goback();");
            } else {
                finish();
            }
        }
    }

    public class JavaScriptObject {
        @android.webkit.JavascriptInterface
        public void controlLoading() {
            dismissCustomLoading();
            controlLoading = false;
        }

        @android.webkit.JavascriptInterface
        public void controlBack() {
            controlBack = false;
        }

        @android.webkit.JavascriptInterface
        public void updateTitle(String name) {
            // Title and button changes are sent to mHandler instead of touching the toolbar
            // directly from the bridge call.
            Message msg = new Message();
            msg.what = UPDATE_TITLE;
            msg.obj = name;
            mHandler.sendMessage(msg);
        }

        @android.webkit.JavascriptInterface
        public void setButton(String name) {
            Message msg = new Message();
            msg.what = SET_BUTTON;
            msg.obj = name;
            mHandler.sendMessage(msg);
        }

        @android.webkit.JavascriptInterface
        public void openActivity(String url, String title, int requestCode) {
            // Opens another instance of this screen for the given URL. Its result comes back to
            // onActivityResult under the page's requestCode.
            Intent agree = new Intent(getApplicationContext(), AppX5WebViewActivity.class);
            agree.putExtra(AppX5WebViewActivity.URL, url);
            agree.putExtra(AppX5WebViewActivity.TITLE, title);
            // The session goes along only to the host that this screen was opened on with it.
            agree.putExtra(ACCESS_TOKEN, intent.getBooleanExtra(ACCESS_TOKEN, true)
                    && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(String.valueOf(intent.getStringExtra(URL))).getHost()));
            startActivityForResult(agree, requestCode);
        }

        @android.webkit.JavascriptInterface
        public void finishLoading() {
            dismissCustomLoading();
        }

        @android.webkit.JavascriptInterface
        public void closeActivity() {
            finish();
        }

        @android.webkit.JavascriptInterface
        public void closeActivity(boolean result) {
            // When result is false no result code is set, so the caller gets whatever was set
            // before, or the activity default.
            if (result) {
                setResult(RESULT_OK);

            }
            finish();
        }

        @android.webkit.JavascriptInterface
        public void gotoLogin() {
            // Signing in happens on a new screen, and this one closes.
            startActivity(new Intent(getApplicationContext(), AppLoginActivity.class));
            finish();
        }

        @android.webkit.JavascriptInterface
        public void callPhone(String phone) {
            if (!TextUtils.isEmpty(phone)) {
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call. An empty number does nothing.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void nativeGoBack() {
            // Unlike goback(), this uses the native history instead of calling the page. It runs
            // on the UI thread because WebView navigation is done there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!NetWorkUtil.isNetWorkConnected()) {
                        finish();
                    } else {
                        if (wv.canGoBack()) {
                            wv.goBack();
                        } else {
                            finish();
                        }
                    }
                }
            });
        }

        @android.webkit.JavascriptInterface
        public String getUserInfo() {
            // Returns a JSON string with user_id, name, contact and sex. A gender code of "2" maps
            // to sex "1", and any other code, null included, maps to "2". Any exception, including
            // one from a missing user, is caught, so the page may get "{}" or a partly filled
            // object.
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

        @android.webkit.JavascriptInterface
        public void openPay(String mString) {
            // The JSON is turned into a PayInfo and handed to the payment screen under request
            // code 107, which onActivityResult handles.
            startActivityForResult(new Intent(getApplicationContext(), AppPayActivity.class)
                    .putExtra("mPayInfo", (Parcelable) GsonUtil.fromJson(mString, PayInfo.class)),107);
        }
        @android.webkit.JavascriptInterface
        public void openHospital(){
            startActivity(new Intent(getApplicationContext(), HospitalIndexActivity.class));

        }
        @android.webkit.JavascriptInterface
        public void openPage(String json){
            LogUtil.print("openPage",json);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // Only the "rentitu" operation is acted on. Two specific part names in
                    // operation_params are merged into one shared name before the disease list
                    // opens, and any parse failure shows a toast.
                    String operation = GsonUtil.fromJson(json, "operation", String.class);
                    if (!TextUtils.isEmpty(operation)) {
                        if ("rentitu".equals(operation)) {
                            OperationParams operation_params = GsonUtil.fromJson(json, "operation_params", OperationParams.class);
                            if ("上肢".equals(operation_params.getName()) || "下肢".equals(operation_params.getName())) {
                                operation_params.setName("四肢");
                            }
                            startActivity(new Intent(getApplicationContext(), DiseaseIndexListActivity.class)
                                    .putExtra("OperationParams", operation_params));
                        }
                    }
                } catch (Exception e) {
                    showToast("请求失败");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case 107:
                switch (resultCode) {
                    case 101:
                        // Result 101 for request 107 clears the history, so this page cannot be
                        // gone back to. In every 101 case this screen then finishes.
                        wv.clearHistory();
                        switch (ServiceType){
                            case PEIZHEN_SERVICE:
                                if (data != null) {
                                    try {
                                        PayInfo mPayInfo = data.getParcelableExtra("mPayInfo");
                                        if (mPayInfo != null) {
                                            // For the PEIZHEN service, a new screen opens on the
                                            // order detail page for the paid order's bill code.
                                            // Its PARAMS JSON always has billCode "1" and gets
                                            // payComplete "1" only when the bill type is
                                            // "AccRest". The new screen appends these to its query
                                            // string.
                                            Intent intent = new Intent(getApplicationContext(), AppX5WebViewActivity.class);
                                            intent.putExtra(TITLE, "订单详情");
                                            intent.putExtra(URL, "https://health-web.example/peizhen/indentDetail/user/" + mPayInfo.getOrder_bill_code());
                                            JSONObject params = new JSONObject();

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
                            case DEFAULT_SERVICE:
                                break;
                        }

                        finish();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void finish() {
        // finish() can be called from bridge methods off the main thread. runOnUiThread runs the
        // cleanup at once on the UI thread and posts it otherwise, so super.finish() may return
        // before the history and cache are cleared.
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
}
