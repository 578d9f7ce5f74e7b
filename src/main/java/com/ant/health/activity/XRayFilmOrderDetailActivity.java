/*
 * Shows the detail of a single order of one of two kinds, chosen by the type_info extra: "名医诊断"
 * uses the order endpoints and keys, and any other value uses the bill endpoints. onCreate binds
 * views, registers a local broadcast receiver and calls getData, whose success callback stores the
 * response in fields and posts runnable to the UI thread. runnable fills the header, builds the
 * footer and price line, and feeds the list. Pay and cancel send their own requests, and a
 * successful cancel broadcasts PAY_RESULT_ACTIVITY with 101, which the receiver turns into refresh
 * and a new fetch.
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
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.XRayFilmOrderDetailActivityAdapter;
import com.ant.health.entity.XRayFilm;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单详情（电子胶片、名医诊断）
 */
public class XRayFilmOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bound by ButterKnife.bind in onCreate, so these are null until that call and must not be
     * touched before it.
     */
    @BindView(R.id.tvBillCode)
    TextView tvBillCode;
    @BindView(R.id.tvTypeInfo)
    TextView tvTypeInfo;
    @BindView(R.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R.id.tvBillStatus)
    TextView tvBillStatus;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDeal)
    TextView tvDeal;

    /**
     * Not bound: these live in the footer layout and are looked up on first use in runnable, then
     * reused on later refreshes.
     */
    TextView tvCancel;
    TextView tvTips;
    TextView tvDetail;

    /**
     * Both come from the launching intent; type_info selects endpoints, request keys and labels
     * everywhere below.
     */
    private String bill_code, type_info;//订单号，类型
    /**
     * Filled from the fetched order in getData and read later by runnable to build the price line.
     */
    private String bill_price_yuan, bill_current_price_yuan;

    /**
     * Items of the current order, taken from either the order items or the bill items depending on
     * type_info; may be null if the response has none.
     */
    private ArrayList<XRayFilm> datas;
    private XRayFilmOrderDetailActivityAdapter adapter = new XRayFilmOrderDetailActivityAdapter();
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private Intent intent;
    /**
     * Last fetched detail, written on the network callback and read by runnable, so runnable must
     * only run after a successful fetch.
     */
    private XRayFilmPay data;
    /**
     * Inflated once and kept, so refresh can remove the same instance before runnable adds it
     * again.
     */
    View footer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_x_ray_film_order_detail);
        // Must come after setContentView and before initView, which writes to the bound views.
        ButterKnife.bind(this);
        registerBroadcastReceiver();
        // Kept as a field because onClick reads the "type" extra from it when opening an image.
        intent = getIntent();
        type_info = intent.getStringExtra("type_info");
        bill_code = intent.getStringExtra("bill_code");
        initView();
        getData();
    }

    private void initView() {
        tvBillCode.setText(bill_code);
        tvTypeInfo.setText(type_info);
        // The adapter gets the type and this activity as click listener, so row clicks arrive in
        // onClick with id R.id.ll.
        adapter.setTypeInfo(type_info);
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
    }

    /**
     * 获取详情数据
     */
    private void getData() {
        HashMap<String, String> hm = new HashMap<>();
        // The two kinds expect different key names for the same code: orderId for "名医诊断",
        // bill_code otherwise.
        if ("名医诊断".equals(type_info))
            hm.put("orderId", bill_code);//名医诊断
        else
            hm.put("bill_code", bill_code);//电子胶片
        NetworkRequest.get(GeneralRequest
                .newBuilder()
                .url("名医诊断".equals(type_info)
                        ? "https://api.health.example/cloud-film-api/webapi/order/get-by-user"
                        : "https://api.health.example/cloud-film-api/webapi/bill/get-bill")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        // Prices and items are copied into fields here, not on the UI thread;
                        // runnable reads them afterwards.
                        data = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilmPay.class);
                        bill_price_yuan = data.getBill_price_yuan();
                        bill_current_price_yuan = data.getBill_current_price_yuan();
                        if ("名医诊断".equals(type_info)) {//名医诊断
                            datas = data.getOrder_items();
                        } else {//电子胶片
                            datas = data.getBill_items();
                        }
                        // runOnUiThread runs the view updates on the main thread.
                        runOnUiThread(runnable);
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        // No fields change on failure, so the screen keeps whatever it showed
                        // before.
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                })
                .build());
    }

    /**
     * Renders the fetched detail; the footer, price line and bottom bar are only set up when the
     * item list is non-empty.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            tvCreateTime.setText(data.getCreate_time());
            if ("名医诊断".equals(type_info)) {//名医诊断
                String order_status = data.getOrder_status();
                tvBillStatus.setText(order_status);
                // The action button reads "支付" only when the status is "等待支付"; for any other
                // status it just repeats the status text.
                tvDeal.setText("等待支付".equals(order_status) ? "支付" : order_status);
            } else {//电子胶片
                String bill_status = data.getBill_status();
                tvBillStatus.setText(bill_status);
                tvDeal.setText("等待支付".equals(bill_status) ? "支付" : bill_status);
            }
            if (datas != null && datas.size() > 0) {
                // Lazy inflation keeps one footer instance across refreshes.
                if (footer == null)
                    footer = View.inflate(getApplicationContext(), R.layout.activity_x_ray_film_order_detail_footer, null);
                if ("名医诊断".equals(type_info)) {//名医诊断
                    if (tvTips == null)
                        tvTips = ((TextView) footer.findViewById(R.id.tvTips));
                    if (tvDetail == null)
                        tvDetail = (TextView)footer.findViewById(R.id.tvDetail);
                    // For "名医诊断" orders the footer shows either the report link or the tips text,
                    // depending on diagnosis status.
                    if ("已写报告".equals(data.getDiagnosis_status())) {
                        tvDetail.setOnClickListener(XRayFilmOrderDetailActivity.this);
                        tvDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvTips.setVisibility(View.VISIBLE);
                    }
                }
                // Both status fields are checked whatever the type, so a waiting status in either
                // one enables pay and cancel.
                if ("等待支付".equals(data.getOrder_status()) || "等待支付".equals(data.getBill_status())) {//订单、账单待支付
                    if (tvCancel == null)
                        tvCancel = (TextView) footer.findViewById(R.id.tvCancel);
                    tvCancel.setOnClickListener(XRayFilmOrderDetailActivity.this);
                    tvDeal.setOnClickListener(XRayFilmOrderDetailActivity.this);
                    tvCancel.setVisibility(View.VISIBLE);
                    // Prepares the shared confirmation dialog here; it is only shown later when
                    // tvCancel is tapped.
                    showTitle("确定取消订单？");
                    showBtns(new int[]{R.string.cancel, R.string.ok});
                    setBtnsListener(new CustomDialog.BtnsListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Button ids are the string resource ids passed to showBtns; only
                                // the ok button cancels, and every press closes the dialog.
                                case R.string.ok://确定
                                    cancel();
                                    break;
                            }
                            dismissCustomDialog();
                        }
                    });
                } else {
                    // When not waiting for payment, the button stays visible as a status label but
                    // cannot be pressed.
                    tvDeal.setEnabled(false);
                }
                // refresh removes this footer first, so each fetch adds it exactly once.
                lv.addFooterView(footer);
                // If the current price is set and differs from the original, the original is shown
                // struck through, followed by the current price in red. Otherwise only the current
                // price (or the original, if the current is empty) is shown.
                if (!TextUtils.isEmpty(bill_current_price_yuan)
                        && !bill_current_price_yuan.equals(bill_price_yuan)) {//抄底价和原价不相等
                    // Example: original 100 and current 80 give the struck-through total label
                    // followed by the red promotional-price label; the prefix depends on
                    // type_info.
                    SpannableString bill_price_yuan_ss = new SpannableString(("名医诊断".equals(type_info) ? "问诊费用：￥" : "合计：￥") + AppUtil.scale(bill_price_yuan, 2));
                    bill_price_yuan_ss.setSpan(new StrikethroughSpan(), 0, bill_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString bill_current_price_yuan_ss = new SpannableString(" 推广价：￥" + AppUtil.scale(bill_current_price_yuan, 2));
                    bill_current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xfff53445), 0, bill_current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder(bill_price_yuan_ss).append(bill_current_price_yuan_ss));
                } else {//抄底价和原价相等
                    // When the current price is empty, the original price is shown instead, still
                    // in red.
                    SpannableString bill_current_price_yuan_ss = new SpannableString("￥" + AppUtil.scale(TextUtils.isEmpty(bill_current_price_yuan) ? bill_price_yuan : bill_current_price_yuan, 2));
                    bill_current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xfff53445), 0, bill_current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder("名医诊断".equals(type_info) ? "问诊费用：" : "合计：").append(bill_current_price_yuan_ss));
                }
                llBottom.setVisibility(View.VISIBLE);
            }
            // Runs even when datas is empty or null, so the list is updated in every case.
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The row tag is parsed as an index into datas; rows without a tag do nothing.
            case R.id.ll://影像列表
                Object object = view.getTag();
                if (object != null) {
                    // Detail screen data comes from the item's nested patient info, not from the
                    // item itself.
                    XRayFilm d = datas.get(Integer.parseInt(String.valueOf(object))).getPatient_info();
                    startActivity(new Intent(getApplicationContext(), XRayFilmDetailActivity.class)
                            .putExtra("type", intent.getStringExtra("type"))
                            .putExtra("hospital_id", d.getHospital_id())
                            .putExtra("image_id", d.getImage_id())
                            .putExtra("patient_name", d.getPatient_name())
                            .putExtra("check_time", d.getCheck_time())
                    );
                }
                break;
            case R.id.tvDeal://支付
                pay();
                break;
            case R.id.tvCancel:
                // Without an order code there is nothing to cancel, so the dialog is never shown.
                if (TextUtils.isEmpty(bill_code)) {
                    showToast("订单取消失败");
                } else {
                    showCustomDialog();
                }
                break;
            // The report screen receives the same code used for the order itself.
            case R.id.tvDetail://查看报告
                startActivity(new Intent(getApplicationContext(), XRayFilmInterrogationDetailActivity.class).putExtra("bill_code", bill_code));
                break;
        }
    }

    /**
     * 支付
     */
    private void pay() {
        // Pay needs the order code from the launching intent; an empty one stops before any
        // request.
        if (TextUtils.isEmpty(bill_code)) {
            showToast("支付单生成失败");
        } else {
            showCustomLoading();
            // Blocks repeated taps while the request runs; both callbacks make the button
            // clickable again.
            tvDeal.setClickable(false);
            HashMap<String, String> hm = new HashMap<>();
            // Only the two known types add a parameter; any other type_info posts to the bill
            // endpoint with no parameters.
            if ("电子胶片".equals(type_info)) {
                hm.put("bill_code", bill_code);//电子胶片
            } else if ("名医诊断".equals(type_info)) {
                hm.put("order_code", bill_code);//名医诊断
            }
            NetworkRequest.post(GeneralRequest
                    .newBuilder()
                    .url("名医诊断".equals(type_info)
                            ? "https://api.health.example/cloud-film-api/webapi/order/create-pay-bill"
                            : "https://api.health.example/cloud-film-api/webapi/bill/create-pay-bill")
                    .params(hm)
                    .newNetworkResponse(new NetworkResponse() {
                        @Override
                        public void onSuccess(GeneralResponse mGeneralResponse) {
                            tvDeal.setClickable(true);
                            XRayFilmPay mXRayFilmPay = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilmPay.class);
                            // This local shadows the field and checks the code returned for the
                            // new payment, not the order code.
                            String bill_code = mXRayFilmPay.getBill_code();
                            if (TextUtils.isEmpty(bill_code)) {
                                dismissCustomLoadingWithMsg("支付单生成失败");
                            } else {
                                dismissCustomLoading();
                                // The whole parsed response is handed to the payment screen as an
                                // extra.
                                startActivity(new Intent(getApplicationContext(), XRayFilmPayActivity.class)
                                        .putExtra("XRayFilmPay", mXRayFilmPay));
                            }
                        }

                        @Override
                        public void onFailure(GeneralResponse mGeneralResponse) {
                            tvDeal.setClickable(true);
                            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                        }
                    })
                    .build());
        }
    }

    /**
     * 取消订单
     */
    private void cancel() {
        showCustomLoading();
        // tvCancel is set by the time this runs, because the confirmation dialog is only reachable
        // from the footer's cancel view.
        tvCancel.setClickable(false);
        HashMap<String, String> hm = new HashMap<>();
        // Same key scheme as getData: orderId for "名医诊断", bill_code for "电子胶片".
        if ("电子胶片".equals(type_info)) {
            hm.put("bill_code", bill_code);//电子胶片
        } else if ("名医诊断".equals(type_info)) {
            hm.put("orderId", bill_code);//名医诊断
        }
        NetworkRequest.post(GeneralRequest
                .newBuilder()
                .url("名医诊断".equals(type_info)
                        ? "https://api.health.example/cloud-film-api/webapi/order/cancel-order"
                        : "https://api.health.example/cloud-film-api/webapi/bill/cancel-bill")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg("订单取消成功");
                        // This activity's own receiver handles the 101 value, so a successful
                        // cancel also reloads this screen.
                        BroadcastUtil.sendBroadcast(new Intent("PAY_RESULT_ACTIVITY").putExtra("PAY_RESULT_ACTIVITY", 101));
                        tvCancel.setClickable(true);
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                        tvCancel.setClickable(true);
                    }
                })
                .build());
    }

    /**
     * Reacts only to PAY_RESULT_ACTIVITY broadcasts whose PAY_RESULT_ACTIVITY extra is 101; other
     * values, including the default -1, are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    int ret = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                    switch (ret) {
                        case 101:
                            refresh();
                            break;
                    }
                }
            }
        }
    };

    /**
     * 注册广播接收器
     */
    private void registerBroadcastReceiver() {
        // Registered on the local broadcast manager, so only broadcasts sent in this app's process
        // reach it.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    /**
     * 注销广播接收器
     */
    private void unregisterBroadcastReceiver() {
        // Nulling the receiver after unregistering makes a second call skip, since both finish and
        // onDestroy call this.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }


    /**
     * Resets the footer views and removes the footer so runnable can rebuild it from the fresh
     * response.
     */
    private void refresh() {
        if (footer != null) {
            if (tvTips != null)
                tvTips.setVisibility(View.GONE);
            if (tvDetail != null)
                tvDetail.setVisibility(View.GONE);
            if (tvCancel != null)
                tvCancel.setVisibility(View.GONE);
            // Without this removal, the next runnable would add the same footer view to the list a
            // second time.
            lv.removeFooterView(footer);
        }
        getData();
    }

    @Override
    public void finish() {
        // Unregistering here stops refreshes from arriving after the user leaves, before onDestroy
        // runs.
        unregisterBroadcastReceiver();//注销广播接收器
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();//注销广播接收器
        super.onDestroy();
    }

}
