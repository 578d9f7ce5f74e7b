/*
 * Shows one x-ray film payment bill that arrives in the starting intent: its code, creation time
 * and status, plus its film items in a list. For a bill whose status is "等待支付" it also shows the
 * summed list and activity prices, the amount to pay and a pay button. Tapping a list row opens
 * XRayFilmDetailActivity for that row's patient info. Tapping pay posts the bill code to the
 * create-pay-bill endpoint and, when the reply carries a bill code, opens XRayFilmPayActivity with
 * that reply. A local broadcast receiver, kept from onCreate until finish or onDestroy, closes the
 * screen when a pay result of 101 arrives.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.XRayFilmPayRecordDetailActivityAdapter;
import com.ant.health.entity.XRayFilm;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 支付记录详情
 */
public class XRayFilmPayRecordDetailActivity extends BaseActivity implements View.OnClickListener {

    //<editor-fold desc="规范代码">
    @BindView(R.id.tvBillStatus)
    TextView tvBillStatus;

    @BindView(R.id.tvBillCode)
    TextView tvBillCode;

    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.tvPrices)
    TextView tvPrices;

    @BindView(R.id.tvTotalBillPriceYuan)
    TextView tvTotalBillPriceYuan;

    @BindView(R.id.flPay)
    FrameLayout flPay;

    @BindView(R.id.llPay)
    LinearLayout llPay;
    //</editor-fold>

    private Intent intent;
    /**
     * Gets the bill items and this activity as its click listener in initView, so row clicks reach
     * onClick and are handled in the R.id.ll case.
     */
    private XRayFilmPayRecordDetailActivityAdapter adapter = new XRayFilmPayRecordDetailActivityAdapter();
    /**
     * The bill items given to the adapter; onClick indexes into this same list using a row's tag,
     * so the two must stay the same list.
     */
    private ArrayList<XRayFilm> datas;
    /**
     * Set once in initView from the intent's bill; pay() sends it and sends nothing while it is
     * empty.
     */
    private String bill_code;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_pay_record_detail);
        ButterKnife.bind(this);

        // The receiver is registered before the views are filled and is removed in finish() or onDestroy(),
        // so a pay-result broadcast can close this screen while it is open.
        registerBroadcastReceiver();

        intent = getIntent();
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Precondition: the starting intent must carry a parcelable under "XRayFilmPay"; every
        // view below is filled from it.
        XRayFilmPay data = intent.getParcelableExtra("XRayFilmPay");

        datas = data.getBill_items();
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);

        bill_code = data.getBill_code();
        // An empty or null code shows only the label.
        tvBillCode.setText(new StringBuilder("订单单号：").append(TextUtils.isEmpty(bill_code) ? "" : bill_code));

        String create_time = data.getCreate_time();
        tvCreateTime.setText(new StringBuilder("下单时间：").append(TextUtils.isEmpty(create_time) ? "" : create_time));

        String bill_status = data.getBill_status();
        tvBillStatus.setText(bill_status);
        // Selected only for an exact "完成"; any other status, null included, leaves the view
        // unselected.
        tvBillStatus.setSelected("完成".equals(bill_status));

        // Price text and pay controls are filled only for "等待支付". For any other status llPay keeps
        // its layout visibility and flPay gets no listener, so the flPay case in onClick cannot
        // fire.
        if ("等待支付".equals(bill_status)) {
            if (datas != null && datas.size() > 0) {
                // Both sums use BigDecimal so decimal amounts add exactly, and empty item prices
                // count as "0". Example: price_yuan values "12.5", "" and "3" sum to 15.5;
                // current_price_yuan values "10", "" and "8" sum to 18.
                BigDecimal price_yuan_bd = new BigDecimal("0");  //合计金额
                BigDecimal current_price_yuan_bd = new BigDecimal("0");
                for (XRayFilm item : datas) {
                    String price_yuan = item.getPrice_yuan();
                    String current_price_yuan = item.getCurrent_price_yuan();

                    price_yuan = TextUtils.isEmpty(price_yuan) ? "0" : price_yuan;
                    price_yuan_bd = price_yuan_bd.add(new BigDecimal(price_yuan));

                    current_price_yuan = TextUtils.isEmpty(current_price_yuan) ? "0" : current_price_yuan;
                    current_price_yuan_bd = current_price_yuan_bd.add(new BigDecimal(current_price_yuan));
                }

                // The summed string goes through AppUtil.scale with 2 and gets a "￥" prefix. The
                // colour span covers only this amount text, because the labels are added
                // separately in the builder below.
                SpannableString price_yuan_ss = new SpannableString(new StringBuilder("￥").append(AppUtil.scale(price_yuan_bd.toString(), 2)));
                price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFFB6600), 0, price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                SpannableString current_price_yuan_ss = new SpannableString(new StringBuilder("￥").append(AppUtil.scale(current_price_yuan_bd.toString(), 2)));
                current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFFB6600), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // Gives two lines: the list total first, then the activity price after "\n".
                tvPrices.setText(new SpannableStringBuilder("合计金额：").append(price_yuan_ss).append("\n活动价：").append(current_price_yuan_ss));
            }

            // An empty total gives an empty span, so the colour span covers 0 to 0 and only the
            // "实付金额：" label shows.
            String total_bill_price_yuan = data.getTotal_bill_price_yuan();
            SpannableString total_bill_price_yuan_ss = new SpannableString(TextUtils.isEmpty(total_bill_price_yuan) ? "" : new StringBuilder("￥").append(AppUtil.scale(total_bill_price_yuan, 2)));
            total_bill_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFFB6600), 0, total_bill_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTotalBillPriceYuan.setText(new SpannableStringBuilder("实付金额：").append(total_bill_price_yuan_ss));

            flPay.setOnClickListener(this);
            llPay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A row's tag must hold its list position in a form that String.valueOf turns into a
            // parsable int; a view with no tag is ignored. hospital_id and type are not stored on
            // this screen; they are copied from this screen's own intent, so its opener must
            // supply them.
            case R.id.ll:
                Object tag = view.getTag();
                if (tag != null) {
                    // Image id, patient name and check time come from the row's nested patient
                    // info, not from the row item itself.
                    XRayFilm data = datas.get(Integer.parseInt(String.valueOf(tag))).getPatient_info();
                    startActivity(new Intent(getApplicationContext(), XRayFilmDetailActivity.class)
                            .putExtra("hospital_id", intent.getStringExtra("hospital_id"))
                            .putExtra("type", intent.getStringExtra("type"))
                            .putExtra("image_id", data.getImage_id())
                            .putExtra("patient_name", data.getPatient_name())
                            .putExtra("check_time", data.getCheck_time())
                    );
                }
                break;
            case R.id.flPay:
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
        // Without a bill code no request is made; the user only sees a toast.
        if (TextUtils.isEmpty(bill_code)) {
            showToast("支付单生成失败");
        } else {
            showCustomLoading();
            // Stays unclickable until one of the callbacks runs, so repeated taps cannot post the
            // same bill twice while a request is pending.
            flPay.setClickable(false);

            HashMap<String, String> hm = new HashMap<>();
            hm.put("bill_code", bill_code);

            NetworkRequest.post("https://film-api.example/cloud-film-api/webapi/bill/create-pay-bill", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String response) {
                    // Re-enabled first, so the button works again whatever the reply holds.
                    flPay.setClickable(true);
                    XRayFilmPay data = GsonUtil.fromJson(response, XRayFilmPay.class);
                    // This local shadows the field: it is the code from the reply, and the field
                    // keeps the intent's code.
                    String bill_code = data.getBill_code();
                    if (TextUtils.isEmpty(bill_code)) {
                        dismissCustomLoadingWithMsg("支付单生成失败");
                    } else {
                        dismissCustomLoading();

                        // Passes the whole parsed reply under the same "XRayFilmPay" key that this
                        // screen reads from its own intent.
                        startActivity(new Intent(getApplicationContext(), XRayFilmPayActivity.class)
                                .putExtra("XRayFilmPay", data)
                        );
                    }
                }

                @Override
                public void onFailure(String message) {
                    flPay.setClickable(true);
                    // The failure message is shown as the loading indicator closes.
                    dismissCustomLoadingWithMsg(message);
                }
            });
        }
    }

    //<editor-fold desc="广播">
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Acts only on action "PAY_RESULT_ACTIVITY" whose int extra of the same name is 101. A missing
     * extra reads as -1 and, like any other value, is ignored. finish() then also unregisters this
     * receiver.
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
        // Nulling the receiver makes any later call do nothing. finish() and onDestroy() both call
        // this, so whichever runs first unregisters and the other skips.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Unregistering before super.finish() means no further pay broadcast is handled once the
        // screen starts closing.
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
