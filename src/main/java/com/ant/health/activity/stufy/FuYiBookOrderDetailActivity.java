/*
 * Shows one booked appointment and lets the user cancel it, using the register and hospital ids
 * passed in the launching Intent. onCreate binds the views, sets up the confirmation dialog and
 * then GETs the booking; the success callback parses the JSON into OrderOfFuYi and fills every
 * label on the UI thread. Tapping the cancel label opens the dialog, whose OK button POSTs the
 * cancellation and marks the order cancelled locally. The navigation row only gets a click
 * listener when the loaded order's hospital matches, and it opens a web page that receives the
 * department name.
 */
package com.ant.health.activity.stufy;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppX5WebViewActivity;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.OrderOfFuYi;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;

public class FuYiBookOrderDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvBillCode)
    TextView tvBillCode;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.tvShortString)
    TextView tvShortString;
    @BindView(R.id.tvDepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvPatientCardNumber)
    TextView tvPatientCardNumber;
    @BindView(R.id.tvGenderName)
    TextView tvGenderName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvRoomAddress)
    TextView tvRoomAddress;
    @BindView(R.id.llNavi)
    LinearLayout llNavi;
    @BindView(R.id.tv)
    TextView tv;

    /**
     * Order matters: ButterKnife.bind must run before initView, which touches tv. initView must
     * also run before getData, so the dialog is ready when the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_fu_yi_book_order_detail);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Configures the shared dialog once: a title and Cancel/OK buttons. The listener dispatches on
     * the button's string resource id, so only OK triggers cancle(). Every button press, OK
     * included, dismisses the dialog.
     */
    private void initView() {
        tv.setOnClickListener(this);

        hideBtns();
        showTitle("确定取消预约挂号？");
        setInputType(InputType.TYPE_CLASS_TEXT);
        showBtns(new int[]{R.string.cancel, R.string.ok});
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.string.ok:
                        cancle();
                        break;
                    default:
                        break;
                }
                dismissCustomDialog();
            }
        });
    }

    /**
     * The hospital id is sent under both "hospital_id" and "hospitalId", so either key name on the
     * server side gets it.
     */
    private void getData() {
        showCustomLoading();
        final Intent intent = getIntent();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("register_id", intent.getStringExtra("register_id"));
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        hm.put("hospitalId", intent.getStringExtra("hospital_id"));
        NetworkRequest.get("https://triage-api.example/patient-api/triage-api/webapi/queue/get-book", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Parsing runs in the network callback; the nested getters below assume
                // user_shift, hospital, doctor and patient are all present.
                final OrderOfFuYi data = GsonUtil.fromJson(response, OrderOfFuYi.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 医院 id 为 "2" 时显示院内导航
                        if ("2".equals(data.getUser_shift().getHospital().getId())) {
                            llNavi.setOnClickListener(FuYiBookOrderDetailActivity.this);
                            llNavi.setVisibility(View.VISIBLE);
                        }

                        tvBillCode.setText(data.getId());
                        tvStatus.setText(data.getStatus());
                        tvSn.setText(data.getSn());
                        tvDepartmentName.setText(data.getUser_shift().getDepartment_name());
                        tvDoctorName.setText(data.getUser_shift().getDoctor().getName());
                        tvPatientName.setText(data.getPatient().getName());
                        tvPatientCardNumber.setText(data.getPatient().getId());
                        tvGenderName.setText(data.getPatient().getGender_name());
                        tvPhone.setText(data.getPatient().getPhone());
                        tvRoomAddress.setText(data.getUser_shift().getRoom_address());

                        // The cancel label shows only while the status text is exactly 已预约, so an
                        // already cancelled or finished order offers no cancel.
                        tv.setVisibility("已预约".equals(data.getStatus()) ? View.VISIBLE : View.GONE);

                        // A missing detailed or period object leaves the time label empty instead
                        // of keeping stale text.
                        OrderOfFuYi detailed = data.getDetailed();
                        if (detailed == null) {
                            tvShortString.setText("");
                            return;
                        }

                        OrderOfFuYi period = detailed.getPeriod();
                        if (period == null) {
                            tvShortString.setText("");
                            return;
                        }

                        String begin_date_time = period.getBegin_date_time();
                        String end_date_time = period.getEnd_date_time();
                        // Both timestamps are expected in a "yyyy-MM-dd HH:mm:ss"-style layout of
                        // at least 16 characters. The first 16 characters of begin plus "-" plus
                        // characters 11–15 of end give "yyyy-MM-dd HH:mm-HH:mm". If either is
                        // empty, the label falls back to the server's short_string.
                        if (!TextUtils.isEmpty(begin_date_time) && !TextUtils.isEmpty(end_date_time)) {
                            tvShortString.setText(new StringBuilder(begin_date_time.substring(0, 16)).append("-")
                                    .append(end_date_time.substring(11, 16)));
                        } else {
                            String short_string = period.getShort_string();
                            tvShortString.setText(TextUtils.isEmpty(short_string) ? "" : short_string);
                        }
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

    /**
     * Sends the same three parameters as getData, but as a POST. No refetch follows, so the screen
     * is updated by hand on success.
     */
    private void cancle() {
        showCustomLoading();
        final Intent intent = getIntent();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("register_id", intent.getStringExtra("register_id"));
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        hm.put("hospitalId", intent.getStringExtra("hospital_id"));
        NetworkRequest.post("https://triage-api.example/patient-api/triage-api/webapi/queue/cancel-book", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvStatus.setText("已取消");
                        tv.setVisibility(View.GONE);
                    }
                });
                dismissCustomLoading();

                // Result code 11 tells the launching screen that a cancellation happened, so it
                // can refresh its list.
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
            case R.id.tv:
                showCustomDialog();
                break;
            // llNavi only reaches here once getData has attached the listener. The department name
            // already shown is used as the route's "end" value; an empty one aborts without
            // opening anything.
            case R.id.llNavi:
                String end = tvDepartmentName.getText().toString().trim();
                if (TextUtils.isEmpty(end)) return;

                HashMap<String, String> params = new HashMap<>();
                params.put("end", end);
                startActivity(new Intent(AppUtil.getContext(), AppX5WebViewActivity.class)
                        .putExtra("Title", "院内导航")
                        .putExtra("Url", "http://navigation.example/h5/")
                        .putExtra("Params", GsonUtil.toJson(params))
                );
                break;
            default:
                break;
        }
    }
}
