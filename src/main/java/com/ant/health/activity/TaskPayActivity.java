/*
 * Shows the patient's pending payment bills as a list, with a header holding the patient's QR
 * image, name and ID. onCreate sizes the header, fills it once from the launch intent (with no
 * orders yet), then starts a network fetch whose result replaces datas and refills the header text
 * and adapter. Tapping an order row opens its detail screen. A local broadcast receiver refetches
 * when a payment succeeds or an order refresh is announced, and is unregistered when the screen
 * finishes or is destroyed.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.TaskPayActivityAdapter;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.OrderInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 缴费单
 */

public class TaskPayActivity extends com.ant.health.activity.BaseActivity implements View.OnClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Header views are found by hand rather than bound, because they live in the inflated list
     * header and not in the activity layout.
     */
    SimpleDraweeView sdv;
    TextView tvQRCode, tvNoticeText, tvCheckRemark;

    /**
     * Stays null until the first successful response; setViewData and the adapter must tolerate
     * that.
     */
    private ArrayList<OrderInfo> datas;
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private TaskPayActivityAdapter adapter = new TaskPayActivityAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_pay);
        // initView must run before setViewData, which writes into sdv and tvQRCode that only
        // initView assigns.
        ButterKnife.bind(this);
        initView();
        // This first fill runs with datas still null, so the notice reads "没有待缴费订单" until getData
        // returns.
        setViewData();
        getData();
        registerBroadcastReceiver();
    }

    private void initView() {
        ctb.setTitleText(getIntent().getStringExtra("title"));
        View header = View.inflate(getApplicationContext(), R.layout.activity_task_pay_header, null);
        // All header sizes are fractions of the screen width W; for W = 1080 the helper image is
        // 1080×1080, the QR block 810×540, the QR image 270×270 and the notice frame 864×270.
        FrameLayout.LayoutParams ivNoticeHelperlp = (FrameLayout.LayoutParams) header.findViewById(R.id.ivNoticeHelper).getLayoutParams();
        ivNoticeHelperlp.width = AppUtil.widthPixels();
        ivNoticeHelperlp.height = AppUtil.widthPixels();

        FrameLayout.LayoutParams llQRCodelp = (FrameLayout.LayoutParams) header.findViewById(R.id.llQRCode).getLayoutParams();
        llQRCodelp.width = AppUtil.widthPixels() * 3 / 4;
        llQRCodelp.height = AppUtil.widthPixels() / 2;
        sdv = (SimpleDraweeView) header.findViewById(R.id.sdv);
        tvQRCode = (TextView) header.findViewById(R.id.tvQRCode);
        tvNoticeText = (TextView) header.findViewById(R.id.tvNoticeText);
        LinearLayout.LayoutParams sdvlp = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        sdvlp.width = AppUtil.widthPixels() / 4;
        sdvlp.height = AppUtil.widthPixels() / 4;

        FrameLayout.LayoutParams flNoticelp = (FrameLayout.LayoutParams) header.findViewById(R.id.flNotice).getLayoutParams();
        flNoticelp.width = AppUtil.widthPixels() * 4 / 5;
        flNoticelp.height = AppUtil.widthPixels() / 4;

        View footer = View.inflate(getApplicationContext(), R.layout.activity_task_inspect_footer, null);
        tvCheckRemark = (TextView) footer.findViewById(R.id.tvCheckRemark);
        // The adapter reports row taps to this activity's onClick, which reads each row's tag as
        // an index into datas.
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
        lv.addHeaderView(header);
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        // The launch intent must carry an OperationParams extra; a missing one makes the
        // getUser_id call throw.
        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("user_id", operation_params.getUser_id());
        // Both wanted statuses are sent as one comma-joined value in a single parameter.
        hm.put("status", "待支付,预支付");
        NetworkRequest.get("https://hospital-api.example/patient-api/webapi/charge/get-patient-all-pay-bills-infos", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The whole list is replaced, not merged, so each refetch shows only the latest
                // server state.
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<OrderInfo>>() {
                }.getType());
                // The view refresh is posted with runOnUiThread, so it runs on the UI thread
                // whichever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void setViewData() {
        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");
        sdv.setImageURI(Uri.parse(UserInfoUtil.qrcode(operation_params.getUser_id())));
        // The name and a trailing space appear only if non-empty; name "A" with ID "7" gives "A
        // ID:7", and an empty name gives "ID:7".
        tvQRCode.setText(new StringBuilder(TextUtils.isEmpty(operation_params.getName()) ? "" : operation_params.getName() + " ")
                .append("ID:").append(TextUtils.isEmpty(operation_params.getUser_id()) ? "" : operation_params.getUser_id()));
        tvNoticeText.setText(datas == null || datas.size() == 0 ? "没有待缴费订单" : "缴费通知");
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.itemOrder:
                Object tag = view.getTag();
                // The tag is turned to text and parsed as an int, so a tag of "2" opens the third
                // element of datas.
                if (tag != null) startActivity(new Intent(AppUtil.getContext(), OrderDetailActivity.class).putExtra("OrderInfo", datas.get(Integer.parseInt(String.valueOf(tag)))));
                break;
        }
    }


    //====================================【广播接收器】==================================================================
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // Only result code 101 refetches; an intent without the extra yields -1 and is
                    // ignored.
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            getData();
                            break;
                    }
                } else if ("ORDER_REFRESH_ACTIVITY".equals(action)) {
                    getData();
                }
            }
        }
    };

    @Override
    public void finish() {
        // Unregistering in both finish and onDestroy is harmless because the first call nulls the
        // receiver and the guard skips the second.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter("PAY_RESULT_ACTIVITY");
        filter.addAction("ORDER_REFRESH_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }
}
