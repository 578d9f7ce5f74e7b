/*
 * Shows a bill awaiting payment that arrives in the starting intent under "XRayFilmPay": its film
 * items in a list, the bill's current price as a coloured total, and a pay button. Tapping pay
 * posts the bill code to the create-pay-bill endpoint and opens XRayFilmPayActivity with the
 * parsed reply. A local broadcast receiver, registered in onCreate and removed in finish or
 * onDestroy, waits for a pay result of 101. It then opens XRayFilmOrderDetailActivity for this
 * bill and closes the screen.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.XRayFilmSingleCasePayActivityAdapter;
import com.ant.health.entity.XRayFilm;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 待支付
 */
public class XRayFilmSingleCasePayActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold desc="规范代码">
    @BindView(R.id.ctb)
    CustomToolBar ctb;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.tvBillCurrentPriceYuan)
    TextView tvBillCurrentPriceYuan;

    @BindView(R.id.tvPay)
    TextView tvPay;
    //</editor-fold>

    private Intent intent;
    /**
     * Kept as a field because the broadcast receiver reads its type_info and bill code after
     * initView has set it.
     */
    private XRayFilmPay data;
    private XRayFilmSingleCasePayActivityAdapter adapter = new XRayFilmSingleCasePayActivityAdapter();
    /**
     * Taken from the intent's bill in initView; pay() sends nothing while it is empty.
     */
    private String bill_code;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_single_case_pay);
        ButterKnife.bind(this);

        // The receiver is removed again in finish() or onDestroy(), whichever runs first.
        registerBroadcastReceiver();

        intent = getIntent();
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Precondition: the starting intent must carry a parcelable under "XRayFilmPay"; the list,
        // the total and the bill code all come from it.
        data = intent.getParcelableExtra("XRayFilmPay");

        ArrayList<XRayFilm> datas = data.getBill_items();
        adapter.setDatas(datas);
        lv.setAdapter(adapter);

        String bill_current_price_yuan = data.getBill_current_price_yuan();
        // An empty price gives an empty span after the "合计：" label. Otherwise the value goes
        // through AppUtil.scale with 2 and gets a "￥" prefix, and only this amount text is
        // coloured.
        SpannableString bill_current_price_yuan_ss = new SpannableString(TextUtils.isEmpty(bill_current_price_yuan) ? "" : new StringBuilder("￥").append(AppUtil.scale(bill_current_price_yuan, 2)));
        bill_current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, bill_current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvBillCurrentPriceYuan.setText(new SpannableStringBuilder("合计：").append(bill_current_price_yuan_ss));

        bill_code = data.getBill_code();

        // tvPay is the only view given this listener, which is why onClick handles only
        // R.id.tvPay.
        tvPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPay:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * 支付
     */
    private void pay() {
        if (TextUtils.isEmpty(bill_code)) {
            showToast("支付单生成失败");
        } else {
            showCustomLoading();
            // Stays unclickable until a callback re-enables it, so a pending request cannot be
            // repeated by tapping again.
            tvPay.setClickable(false);

            HashMap<String, String> hm = new HashMap<>();
            hm.put("bill_code", bill_code);

            NetworkRequest.post("https://film-api.example/cloud-film-api/webapi/bill/create-pay-bill", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String response) {
                    tvPay.setClickable(true);
                    dismissCustomLoading();
                    // The cast picks the Parcelable overload of putExtra. The reply is passed on
                    // without checking its bill code.
                    startActivity(new Intent(getApplicationContext(), XRayFilmPayActivity.class).putExtra("XRayFilmPay", (Parcelable) GsonUtil.fromJson(response, XRayFilmPay.class)));
                }

                @Override
                public void onFailure(String message) {
                    tvPay.setClickable(true);
                    dismissCustomLoadingWithMsg(message);
                }
            });
        }
    }

    //<editor-fold desc="广播">
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Reacts only to action "PAY_RESULT_ACTIVITY" with an int extra of 101; a missing extra reads
     * as -1 and is ignored like any other value.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    int what = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                    switch (what) {
                        case 101:
                            // type_info and bill_code come from the intent's bill held in data,
                            // not from the create-pay-bill reply.
                            startActivity(new Intent(getApplicationContext(), XRayFilmOrderDetailActivity.class)
                                    .putExtra("type_info", data.getType_info())
                                    .putExtra("bill_code", data.getBill_code())
                            );
                            // finish() also unregisters this receiver, so later broadcasts cannot
                            // open the order detail screen again.
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * 注册这个本地的广播接收者
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("PAY_RESULT_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    /**
     * 注销本地的广播接收者
     */
    private void unregisterBroadcastReceiver() {
        // Nulling the receiver makes a second call do nothing. finish() and onDestroy() both call
        // this, so the receiver is unregistered only once.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
    //</editor-fold>

}
