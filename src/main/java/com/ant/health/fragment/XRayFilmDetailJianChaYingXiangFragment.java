/*
 * Hosts a Tencent X5 WebView that shows a film's image page and enforces a paid preview time
 * limit. The host pushes state in through loadUrl, setLoadUrl, setPatientInfoExt and the listener
 * setters. onFirstLoad loads the page if allowed and reopens the time-up dialog if time has
 * already run out. For an unpurchased film, each show of the page starts a handler timer; each
 * hide measures the elapsed seconds, reports them with update and subtracts them from the
 * remaining budget. When the timer fires, overtime is set, the seconds are reported and a purchase
 * dialog appears, whose buttons and back action go to host listeners.
 */
package com.ant.health.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.math.BigDecimal;
import java.util.HashMap;

public class XRayFilmDetailJianChaYingXiangFragment extends BaseFragment {

    /**
     * Read only in onFirstLoad; loadUrl(String) ignores it once first load has happened.
     */
    private boolean loadUrl;

    public void setLoadUrl(boolean loadUrl) {
        this.loadUrl = loadUrl;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_detail_jian_cha_ying_xiang, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @BindView(R.id.wv)
    WebView wv;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initView() {
        WebSettings ws = wv.getSettings();
        ws.setDefaultTextEncodingName("utf-8");
        ws.setAllowFileAccess(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true); // 自适应屏幕
        ws.setSupportMultipleWindows(true);
        ws.setAppCacheEnabled(false);
        ws.setDomStorageEnabled(true);
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON_DEMAND);
        ws.setDefaultTextEncodingName("utf-8");
        wv.setBackgroundColor(Color.argb(0, 0, 0, 0));
        wv.setBackgroundColor(Color.parseColor("#ffffff"));
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        wv.setHorizontalScrollBarEnabled(false);// 水平不显示
        wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条留空间，滚动条覆盖在网页上
        ws.setAllowUniversalAccessFromFileURLs(false);
        // 关闭webview中缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebView.setWebContentsDebuggingEnabled(false);
        ws.setLoadWithOverviewMode(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded in this same WebView and logged; returning true marks
                // it as handled here.
                view.loadUrl(url);
                LogUtil.print(TAG, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // After each finished page, including the error page, the page's own reload()
                // function is called.
                view.loadUrl("javascript:reload();");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any load error replaces the content with the bundled error page.
                view.loadUrl("file:///android_asset/www/ErrorPage.htm");
            }
        });
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                // The loading dialog is shown on every progress update below 100 and dismissed at
                // 100.
                if (newProgress == 100) {
                    dismissCustomLoading();
                } else {
                    showCustomLoading();
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
    }

    private String url;

    public void loadUrl(String url) {
        this.url = url;
        // Before first load the URL is only stored, and onFirstLoad loads it only if
        // setLoadUrl(true) was called.
        if (!isFirst) {
            if (!TextUtils.isEmpty(url))
                wv.loadUrl(url);
        }
    }

    private boolean purchased;
    private String preview_seconds;
    private String payRemark;
    private String image_id;
    private String hospital_id;

    public void setPatientInfoExt(XRayFilm patient_info_ext) {
        // A null argument or a null nested record leaves the earlier values in place.
        if (patient_info_ext != null) {
            purchased = patient_info_ext.isPurchased();
            preview_seconds = patient_info_ext.getPreview_seconds();
            payRemark = patient_info_ext.getPayRemark();
            XRayFilm patient_info = patient_info_ext.getPatient_info();
            if (patient_info != null) {
                image_id = patient_info.getImage_id();
                hospital_id = patient_info.getHospital_id();
            }
        }
    }

    private final BigDecimal ZERO = new BigDecimal("0");
    private final BigDecimal THOUSAND = new BigDecimal("1000");
    private long currentTimeMillis;
    private boolean isVisibleToUser;

    @Override
    public void onUserVisibleHint(boolean isVisibleToUser) {
        // Timing applies only to an unpurchased film whose remaining preview seconds are empty or
        // not negative.
        if (!purchased && (TextUtils.isEmpty(preview_seconds) || new BigDecimal(preview_seconds).compareTo(ZERO) >= 0)) {
            // Before first load only a show event passes, so a hide cannot measure time from a
            // start that was never recorded.
            if (!isFirst || isVisibleToUser) {
                this.isVisibleToUser = isVisibleToUser;
                if (isVisibleToUser) {
                    currentTimeMillis = System.currentTimeMillis();
                    postDelayed();
                } else {
                    // Elapsed milliseconds become whole seconds, rounded half up. For example,
                    // 12600 ms gives "13" and 12400 ms gives "12".
                    preview_second = new BigDecimal(String.valueOf(System.currentTimeMillis() - currentTimeMillis)).divide(THOUSAND, 0, BigDecimal.ROUND_HALF_UP).toString();
                    // update runs before removeCallbacks, because removeCallbacks subtracts this
                    // same preview_second from the budget.
                    update();
                    removeCallbacks();
                }
            }
        }
    }

    private boolean overtime;
    private String preview_second;

    @Override
    public void onFirstLoad() {
        if (overtime)
            overtime();
        if (!TextUtils.isEmpty(url)) {
            if (loadUrl)
                wv.loadUrl(url);
        }
    }

    private Handler handler = new Handler();

    private void postDelayed() {
        if (!TextUtils.isEmpty(preview_seconds)) {
            // Cancelling first keeps only one pending timer. The delay is the remaining seconds
            // times 1000, so "30" gives 30000 ms.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, Long.parseLong(preview_seconds) * 1000);
        }
    }

    private void removeCallbacks() {
        if (!TextUtils.isEmpty(preview_seconds)) {
            handler.removeCallbacks(runnable);
            // The budget shrinks by the seconds just watched and never goes below zero. For
            // example, 30 - 13 gives "17", and 30 - 40 is clamped to "0".
            String temp = new BigDecimal(preview_seconds).subtract(new BigDecimal(preview_second)).toString();
            if (new BigDecimal(temp).compareTo(new BigDecimal("0")) < 0)
                temp = "0";
            preview_seconds = temp;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag is set even when the page is hidden, so onFirstLoad or setCurrentItem can
            // show the dialog later.
            overtime = true;
            // If no hide has measured time yet, the whole budget is reported as watched.
            if (TextUtils.isEmpty(preview_second))
                preview_second = preview_seconds;
            if (isVisibleToUser) {
                update();
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        overtime();
                    }
                });
            }
        }
    };

    /**
     * The host can call this to show the time-up dialog again; it does nothing until the timer has
     * fired.
     */
    public void setCurrentItem() {
        if (overtime)
            overtime();
    }

    private CustomDialog.CustomDialogBackListener mCustomDialogBackListener;

    public void setOverTimeCustomDialogBackListener(CustomDialog.CustomDialogBackListener mCustomDialogBackListener) {
        this.mCustomDialogBackListener = mCustomDialogBackListener;
    }

    /**
     * Rebuilds the inherited custom dialog: it clears the buttons, title and message, then sets a
     * title, the payRemark message (empty when absent) and cancel/buy buttons.
     */
    private void overtime() {
        hideBtns();
        hideTitle();
        hideMsg();
        showTitle("温馨提示");
        setMsg2CustomDialog(TextUtils.isEmpty(payRemark) ? "" : payRemark);
        showBtns(new int[]{R.string.cancel, R.string.to_buy});
        setCustomDialogBackListener(new CustomDialog.CustomDialogBackListener() {
            @Override
            public void back() {
                if (mCustomDialogBackListener != null) {
                    mCustomDialogBackListener.back();
                }
            }
        });
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View view) {
                if (mOnClickListener != null) {
                    // Button views are matched against the string resource ids passed to showBtns.
                    // Cancel dismisses the dialog and still reaches the host listener; with no
                    // listener set, neither button does anything.
                    switch (view.getId()) {
                        case R.string.cancel:
                            dismissCustomDialog();
                            break;
                        default:
                            break;
                    }
                    mOnClickListener.onClick(view);
                }
            }
        });
        showCustomDialog();
    }

    private void update() {
        // Nothing is sent unless both the seconds and the image id are known, and the response is
        // ignored either way.
        if (!TextUtils.isEmpty(preview_second) && !TextUtils.isEmpty(image_id)) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("preview_second", preview_second);
            hm.put("image_id", image_id);
            NetworkRequest.postOnOkhttp("https://api.health.example/cloud-film-api/webapi/preview/update-seconds", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String response) {

                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public void onDestroy() {
        wv.clearHistory();
        wv.clearCache(true);
        // The WebView is detached from its parent before it is destroyed.
        ViewGroup parent = (ViewGroup) wv.getParent();
        if (parent != null)
            parent.removeView(wv);
        wv.destroy();
        super.onDestroy();
    }
}
