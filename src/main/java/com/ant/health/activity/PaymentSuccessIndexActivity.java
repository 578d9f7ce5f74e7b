/*
 * Shows a paid order's details: a toolbar title from the intent, a QR image and ID line for the
 * user, the list of bill items, and their summed cost. onCreate binds the views and then calls
 * initView before getData. That order matters because initView loads the OperationParams extra
 * that getData reads for its request. getData fetches the bill details, totals their costs and
 * fills the adapter on the UI thread.
 */
package com.ant.health.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.PaymentSuccessIndexActivityAdapter;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.OrderInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollListView;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class PaymentSuccessIndexActivity extends BaseActivity {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvQRCode)
    TextView tvQRCode;
    @BindView(R.id.nslv)
    NoScrollListView nslv;
    @BindView(R.id.tvTollCost)
    TextView tvTollCost;

    private PaymentSuccessIndexActivityAdapter adapter = new PaymentSuccessIndexActivityAdapter();
    /**
     * Null until initView runs, and both initView and getData dereference it.
     */
    private OperationParams operation_params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success_index);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        operation_params = getIntent().getParcelableExtra("OperationParams");
        LinearLayout.LayoutParams sdvlp2nd = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        // The QR view is made square at a quarter of the screen width. For example, a 1080 px wide
        // screen gives 270 × 270.
        sdvlp2nd.width = AppUtil.widthPixels() / 4;
        sdvlp2nd.height = AppUtil.widthPixels() / 4;
        ctb.setTitleText(getIntent().getStringExtra("title"));
        sdv.setImageURI(Uri.parse(UserInfoUtil.qrcode(operation_params.getUser_id())));
        // An empty or null user id shows just "ID:".
        tvQRCode.setText(new StringBuilder("ID:").append(TextUtils.isEmpty(operation_params.getUser_id()) ? "" : operation_params.getUser_id()));
        nslv.setAdapter(adapter);
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("user_id", operation_params.getUser_id());
        hm.put("outpatient_record_id", operation_params.getOutpatient_record_id());
        hm.put("hospital_id", operation_params.getHospital_id());
        hm.put("pay_bills_info_id", operation_params.getPay_bills_info_id());
        NetworkRequest.get("https://api.health.example/patient-api/webapi/charge/get-pay-bills-details", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The TypeToken keeps the OrderInfo element type so Gson builds a typed list.
                final ArrayList<OrderInfo> temps = GsonUtil.fromJson(response, new TypeToken<ArrayList<OrderInfo>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty result leaves tvTollCost unchanged, but the adapter
                        // still receives that result.
                        if (temps != null && temps.size() != 0) {
                            StringBuilder pay_bills_details_ids = new StringBuilder();
                            BigDecimal bd = new BigDecimal("0");
                            for (OrderInfo temp : temps) {
                                pay_bills_details_ids.append(temp.getId()).append(",");
                                // Empty costs count as 0, and BigDecimal keeps the sum exact. For
                                // example, "12.50", "" and "3.5" sum to 16.00.
                                bd = bd.add(new BigDecimal(TextUtils.isEmpty(temp.getToll_cost()) ? "0" :  temp.getToll_cost()));
                            }
                            tvTollCost.setText(bd.toString());
                        }
                        // The adapter gets the new list before it is told to redraw.
                        adapter.setDatas(temps);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }
}
