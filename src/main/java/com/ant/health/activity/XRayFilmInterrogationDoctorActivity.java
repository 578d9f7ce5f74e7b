/*
 * Shows one doctor's consultation offer and lets the user pay for it. onCreate registers a local
 * broadcast receiver and reads the doctor id and order code from the intent. initView then builds
 * the avatar and price line, and getDoctor fetches the doctor's name and title. The pay button
 * stays disabled until the agreement row is ticked; tapping it posts the order code to create a
 * pay bill and opens the payment screen with the result. When a payment-result broadcast later
 * arrives with code 101, the page opens the order detail for the same order code and closes
 * itself.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.UserOfXRayFilm;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.util.HashMap;

public class XRayFilmInterrogationDoctorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvDeal)
    TextView tvDeal;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ll)
    LinearLayout ll;
    private Intent intent;
    /**
     * Read in onCreate before initView and getDoctor, which both put it into a request path.
     */
    private String id;//医生id
    /**
     * Sent as the pay bill parameter, and later passed to the order detail page as its "bill_code"
     * extra.
     */
    private String order_code;
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Assigned in the instance initializer block below, which runs during construction, so it is
     * already non-null when onCreate registers it. unregisterBroadcastReceiver sets it back to
     * null.
     */
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_interrogation_doctor);
        //view annotation
        ButterKnife.bind(this);
        //LocalBroadcastManager register
        registerBroadcastReceiver();
        //getintent
        intent = getIntent();
        // The intent is read after registration, which is harmless because the receiver only uses
        // order_code once a broadcast arrives.
        id = intent.getStringExtra("id");
        //支付成功后需要退出本页面
        order_code = intent.getStringExtra("order_code");
        initView();
        getDoctor();
    }

    private void initView() {
        // The avatar is a square one seventh of the screen width; with integer division, 1080
        // pixels wide gives 154 by 154.
        sdv.setLayoutParams(new LinearLayout.LayoutParams(AppUtil.widthPixels() / 7, AppUtil.widthPixels() / 7));
        sdv.setImageURI(Uri.parse("https://api.cloud-film.example/cloud-film-api/webapi/professional/get-doctor-avatar/" + id));
        tv.setOnClickListener(this);
        ll.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
        String price_yuan = intent.getStringExtra("price_yuan");
        String current_price_yuan = intent.getStringExtra("current_price_yuan");
        // Equality here is string equality, so "100" and "100.00" count as different prices. A
        // missing or equal promotional price shows the regular price alone in red. Otherwise the
        // regular-price text is struck through and followed by the promotional text in red; for
        // example "100" and "80" give a struck 100 line, then a red 80.
        if (TextUtils.isEmpty(current_price_yuan) || current_price_yuan.equals(price_yuan)) {
            SpannableString current_price_yuan_ss = new SpannableString("￥" + AppUtil.scale(price_yuan, 2));
            current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(new SpannableStringBuilder("问诊费用：").append(current_price_yuan_ss));
        } else {
            SpannableString price_yuan_ss = new SpannableString("问诊费用：￥" + AppUtil.scale(price_yuan, 2));
            price_yuan_ss.setSpan(new StrikethroughSpan(), 0, price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString current_price_yuan_ss = new SpannableString(" 推广价：￥" + AppUtil.scale(current_price_yuan, 2));
            current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(new SpannableStringBuilder(price_yuan_ss).append(current_price_yuan_ss));
        }
        // Selected and not clickable is the pay button's starting state, matching the unticked
        // agreement; the row's click handler flips both.
        tvDeal.setSelected(true);
        tvDeal.setClickable(false);
    }

    private void getDoctor() {
        NetworkRequest.get(GeneralRequest.newBuilder().
                url("https://api.cloud-film.example/cloud-film-api/webapi/professional/get-doctor/" + id).
                newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        // A null parse result leaves the name and title unset; the view updates
                        // are posted to the UI thread.
                        final UserOfXRayFilm data = GsonUtil.fromJson(mGeneralResponse.getReponse(), UserOfXRayFilm.class);
                        if (data == null) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvName.setText(data.getName());
                                tvTitle.setText(data.getTitle());
                            }
                        });
                    }

                    // Failures are ignored: the page keeps the layout's name and title and shows
                    // no message.
                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                    }
                }).build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv://点击文字跳转到《专家看片服务协议》页面
                startActivity(new Intent(getApplicationContext(), AppWebViewActivity.class).
                        putExtra("Title", "专家看片服务协议").
                        putExtra("Url", "https://res.cloud-film.example/cloud-film/mingyi-agreement.html"));
                break;
            case R.id.ll://点击勾选
                // Starting with the icon unselected, a tap selects the icon, deselects the pay
                // button and makes it clickable; a second tap reverses all three. After each tap
                // the pay button's selected state is the inverse of the icon's.
                boolean select = iv.isSelected();
                iv.setSelected(!select);
                tvDeal.setSelected(select);
                tvDeal.setClickable(!select);
                break;
            case R.id.tvDeal://去支付
                showCustomLoading();
                // Disabled while the request is in flight so repeated taps cannot post several pay
                // bills; both callbacks enable it again.
                tvDeal.setClickable(false);
                HashMap<String, String> hm = new HashMap<>();
                hm.put("order_code", order_code);
                NetworkRequest.post(GeneralRequest.newBuilder().
                        url("https://api.cloud-film.example/cloud-film-api/webapi/order/create-pay-bill").
                        params(hm).newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        tvDeal.setClickable(true);
                        XRayFilmPay data = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilmPay.class);
                        // An empty bill code counts as failure and keeps the user on this page.
                        // Otherwise the parsed object is passed whole as the "XRayFilmPay" extra.
                        String bill_code = data.getBill_code();
                        if (TextUtils.isEmpty(bill_code)) {
                            dismissCustomLoadingWithMsg("支付单生成失败");
                        } else {
                            dismissCustomLoading();
                            startActivity(new Intent(getApplicationContext(), XRayFilmPayActivity.class).putExtra("XRayFilmPay", data));
                        }
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        tvDeal.setClickable(true);
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                }).build());
                break;
        }
    }

    private void registerBroadcastReceiver() {
        // The same string serves as the filter action and as the name of the int extra read in
        // onReceive.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        // Nulling the receiver after the first unregistration makes any later call here do
        // nothing, so finish followed by onDestroy unregisters it only once.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if ("PAY_RESULT_ACTIVITY".equals(action)) {
                        // A missing extra reads as -1 and, like any value other than 101, is
                        // ignored, so the page stays open.
                        switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                            case 101:
                                startActivity(new Intent(getApplicationContext(), XRayFilmOrderDetailActivity.class).putExtra("type_info", "名医诊断").putExtra("bill_code", order_code));
                                // Finishing after the start removes this page from the back stack
                                // once the order detail opens, and the overridden finish also
                                // unregisters this receiver.
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        };
    }

    @Override
    public void finish() {
        // Unregistering here releases the receiver as soon as the page closes; onDestroy covers
        // teardown without finish.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // After a finish the receiver is already null here, so this call then does nothing.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
