/*
 * Shows one appointment order fetched by the bill_code extra and lets the user cancel it. getData
 * fills the labels and stores schedule_id, queue_sn and bill_id, which cancle() later posts. The
 * cancel link tv is shown only while the order status equals the exact text the booking screen
 * uses as its success dialog title. The confirmation dialog is built once in initView, tapping tv
 * only shows it, and confirming calls cancle(), which marks the order cancelled on screen and sets
 * result 11.
 */
package com.ant.health.activity.stzx;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.OrderOfZhongXin;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;

public class ZhongXinBookOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvBillCode)
    TextView tvBillCode;
    @BindView(R.id.tvBillStatus)
    TextView tvBillStatus;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvQueueSn)
    TextView tvQueueSn;
    @BindView(R.id.tvAdviceTime)
    TextView tvAdviceTime;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvPatientCardNumber)
    TextView tvPatientCardNumber;
    @BindView(R.id.tvPatientGender)
    TextView tvPatientGender;
    @BindView(R.id.tvPatientPhone)
    TextView tvPatientPhone;
    @BindView(R.id.tvRoomAddress)
    TextView tvRoomAddress;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Filled only by a successful getData and null until then. The dialog's ok branch checks
     * schedule_id alone before cancelling.
     */
    private String schedule_id;
    private String queue_sn;
    private String bill_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is set up once and reused: initView fixes its title, input type, buttons and
        // listener, and onClick only shows it.
        initCustomDialog();

        setContentView(R.layout.activity_zhong_xin_book_order_detail);

        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        tv.setOnClickListener(this);

        hideBtns();
        showTitle("确定取消预约挂号？");
        setInputType(InputType.TYPE_CLASS_TEXT);
        showBtns(new int[]{
                R.string.cancel,
                R.string.ok
        });
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                // The cancel button matches no case. Every tap, ok or cancel, ends by dismissing
                // the dialog.
                switch (v.getId()) {
                    case R.string.ok:
                        // Confirming before getData has stored schedule_id shows a toast instead
                        // of posting.
                        if (TextUtils.isEmpty(schedule_id)) {
                            showToast("取消预约挂号失败");
                            break;
                        }
                        cancle();
                        break;
                }
                dismissCustomDialog();
            }
        });
    }

    private void getData() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("bill_code", getIntent().getStringExtra("bill_code"));

        NetworkRequest.get("https://api.hospital.example/new-dpim/webapi/hospital/get-book-info-one", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The order is read from the item key. The three ids are saved in the callback
                // before the UI update is posted, so cancle() can use them.
                final OrderOfZhongXin data = GsonUtil.fromJson(response, "item", OrderOfZhongXin.class);
                schedule_id = data.getSchedule_id();
                queue_sn = data.getQueue_sn();
                bill_id = data.getBill_id();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvBillCode.setText(data.getBill_code());
                        tvBillStatus.setText(data.getBill_status());
                        tvOrderTime.setText(data.getOrder_time());
                        tvQueueSn.setText(data.getQueue_sn());
                        tvAdviceTime.setText(data.getAdvice_time());
                        tvDepartment.setText(data.getDepartment());
                        tvDoctorName.setText(data.getDoctor_name());
                        tvPatientName.setText(data.getPatient_name());
                        tvPatientCardNumber.setText(data.getPatient_card_number());
                        tvPatientGender.setText(data.getPatient_gender());
                        tvPatientPhone.setText(data.getPatient_phone());
                        tvRoomAddress.setText(data.getRoom_address());

                        // An exact status match is required, so any other status, including the
                        // one written after cancelling, hides the link.
                        tv.setVisibility("预约挂号成功".equals(data.getBill_status()) ? View.VISIBLE : View.GONE);
                    }
                });
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void cancle() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("schedule_id", schedule_id);
        hm.put("queue_sn", queue_sn);
        hm.put("bill_id", bill_id);

        NetworkRequest.post("https://api.hospital.example/new-dpim/webapi/hospital/cancle-book", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The status is updated locally rather than by reloading the order, and
                        // hiding tv stops a second cancel from this screen.
                        tvBillStatus.setText("已取消");
                        tv.setVisibility(View.GONE);
                    }
                });
                dismissCustomLoading();
                // Reports result code 11 to whichever activity started this one for a result; no
                // data intent is attached.
                setResult(11);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv is the only view wired to this listener.
            case R.id.tv:
                showCustomDialog();
                break;
        }
    }

}
