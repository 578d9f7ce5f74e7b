/*
 * Shows the result screen for one booking. On create it loads the booking named by the launching
 * intent's OperationParams extra from the queue service. It then fills the barcode, hospital,
 * department, doctor, room and time-slot views, and picks the icon, tip and action buttons from
 * the status text and the booking date. The shift_id from that load is kept for the take-number
 * request. Taking a number and cancelling each go through a confirmation dialog; on success they
 * broadcast MSGS_ACTIVITY and close the screen.
 */
package com.ant.health.activity.stufy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppX5WebViewActivity;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.OrderOfFuYi;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;

/**
 * 复医-预约成功
 */

public class FuYiBookSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Whenever setViewData sets one of ivGou and ivCha, it sets the other to the opposite
     * visibility.
     */
    @BindView(R.id.ivGou)
    ImageView ivGou;
    @BindView(R.id.ivCha)
    ImageView ivCha;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvDepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tvDoctorNameCareerName)
    TextView tvDoctorNameCareerName;
    @BindView(R.id.tvShortString)
    TextView tvShortString;
    @BindView(R.id.llNavi)
    LinearLayout llNavi;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.flVisit)
    FrameLayout flVisit;
    @BindView(R.id.flCancel)
    FrameLayout flCancel;


    /**
     * Set from the get-book response before setViewData is posted. It stays null until then, but
     * flVisit only becomes visible inside setViewData, so visit normally sends the loaded value.
     */
    private String shift_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is set up before anything else so the loading and confirmation helpers used
        // later have a dialog to work on.
        initCustomDialog();
        setContentView(R.layout.activity_fu_yi_book_success);
        // Binding has to come before initView, which reads sdv, flVisit and flCancel. getData
        // comes last because its callback writes into these views.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        // The cast requires sdv's parent to be a LinearLayout. The barcode area takes 4/5 of the
        // screen width and 1/5 of it as height, so a 1080 px wide screen gives 864 × 216, a fixed
        // 4:1 shape.
        LinearLayout.LayoutParams sdvlp = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        sdvlp.width = AppUtil.widthPixels() * 4 / 5;
        sdvlp.height = AppUtil.widthPixels() / 5;

        // Only the visit and cancel buttons are wired here; llNavi gets its listener in
        // setViewData, and only for one hospital.
        flVisit.setOnClickListener(this);
        flCancel.setOnClickListener(this);
    }

    //status :  已取消  候诊中  就诊完成  就诊中  已预约
    private void setViewData(OrderOfFuYi data) {
        // status is matched against five fixed strings. Any other value leaves the icons, tip,
        // buttons and status text as the layout defines them, though the barcode, ID and detail
        // rows are still filled.
        String status = data.getStatus();

        // The barcode image is loaded from the URI that UserInfoUtil.barcode builds from the
        // medical card id. The ID line shows an empty suffix when the id is empty.
        sdv.setImageURI(Uri.parse(UserInfoUtil.barcode(data.getPatient().getMedical_card_id())));
        tvId.setText("ID:" + (TextUtils.isEmpty(data.getPatient().getMedical_card_id()) ? "" : data.getPatient().getMedical_card_id()));


        // Cancelled bookings show the cross icon and hide the tip and both action buttons.
        if ("已取消".equals(status)) {
            ivGou.setVisibility(View.GONE);
            ivCha.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            flVisit.setVisibility(View.GONE);
            flCancel.setVisibility(View.GONE);
            tvStatus.setText("已经取消");
        } else if ("候诊中".equals(status)) {
            ivGou.setVisibility(View.VISIBLE);
            ivCha.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            flVisit.setVisibility(View.GONE);
            flCancel.setVisibility(View.GONE);
            tvStatus.setText("已经取号");
            tvTip.setText("当前排队人数" + (TextUtils.isEmpty(data.getFront_count()) ? "" : data.getFront_count()) + "人");
        } else if ("就诊完成".equals(status) || "就诊中".equals(status)) {
            ivGou.setVisibility(View.VISIBLE);
            ivCha.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            flVisit.setVisibility(View.GONE);
            flCancel.setVisibility(View.GONE);
            tvStatus.setText("就诊完成".equals(status) ? "就诊完成" : "就诊中");
        } else if ("已预约".equals(status)) {
            flCancel.setVisibility(View.VISIBLE);
            OrderOfFuYi detailed = data.getDetailed();
            if (detailed == null) {
                ivGou.setVisibility(View.VISIBLE);
                ivCha.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                flVisit.setVisibility(View.GONE);
                tvTip.setText("注：请于当天" + (TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()) + "提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。");
            } else {
                OrderOfFuYi period = detailed.getPeriod();
                if (period == null) {
                    ivGou.setVisibility(View.VISIBLE);
                    ivCha.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    flVisit.setVisibility(View.GONE);
                    tvTip.setText("注：请于当天" + (TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()) + "提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。");

                } else {
                    String begin_date_time = period.getBegin_date_time();
                    if (TextUtils.isEmpty(begin_date_time)) {
                        ivGou.setVisibility(View.VISIBLE);
                        ivCha.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);
                        flVisit.setVisibility(View.GONE);
                        tvTip.setText("注：请于当天" + (TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()) + "提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。");
                    } else {
                        long now = System.currentTimeMillis();
                        // Only the first 10 characters (the yyyy-MM-dd part) of begin_date_time
                        // are compared with today's date. A same-day booking is the only case that
                        // reveals the take-number button.
                        if (begin_date_time.substring(0, 10).equals(DateTimeUtil.getString(now, "yyyy-MM-dd"))) {
                            ivGou.setVisibility(View.VISIBLE);
                            ivCha.setVisibility(View.GONE);
                            tvTip.setVisibility(View.VISIBLE);
                            flVisit.setVisibility(View.VISIBLE);
                            tvStatus.setText("预约成功");
                            tvTip.setText("注：请于" + begin_date_time.substring(0, 10) + (TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()) + "提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。");
                        } else {
                            flVisit.setVisibility(View.GONE);
                            // time is the start of the booking day and now is the current instant,
                            // and the division truncates toward zero. A booking tomorrow gives 0
                            // to 24 hours, so 0 days and still successful. A booking yesterday
                            // gives −24 to −48 hours, so −1 and expired.
                            long time = DateTimeUtil.getLong(begin_date_time.substring(0, 10), "yyyy-MM-dd");
                            long days = (time - now) / (1000L * 60 * 60 * 24);
                            if (days < 0) {
                                ivGou.setVisibility(View.GONE);
                                ivCha.setVisibility(View.VISIBLE);
                                tvTip.setVisibility(View.GONE);
                                tvStatus.setText("已过期");
                            } else {
                                ivGou.setVisibility(View.VISIBLE);
                                ivCha.setVisibility(View.GONE);
                                tvTip.setVisibility(View.VISIBLE);
                                tvStatus.setText("预约成功");
                                tvTip.setText("注：请于" + begin_date_time.substring(0, 10) + (TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()) + "提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。");
                            }
                        }
                    }
                }
            }
        }

        //院内导航仅对 id 为 "2" 的医院开放
        if ("2".equals(data.getUser_shift().getHospital().getId())) {
            // The navigation listener is registered only here, so llNavi has no click handling
            // from this class for any other hospital.
            llNavi.setOnClickListener(this);
            llNavi.setVisibility(View.VISIBLE);
        }


        tvHospitalName.setText(TextUtils.isEmpty(data.getUser_shift().getHospital().getName()) ? "" : data.getUser_shift().getHospital().getName());
        tvDepartmentName.setText(TextUtils.isEmpty(data.getUser_shift().getDepartment_name()) ? "" : data.getUser_shift().getDepartment_name());
        // The doctor name gets a trailing space only when it is non-empty, so the career name
        // follows it directly when it is absent. getDoctor() must not be null.
        tvDoctorNameCareerName.setText((TextUtils.isEmpty(data.getUser_shift().getDoctor_name()) ? "" : data.getUser_shift().getDoctor_name() + " ")
                + (TextUtils.isEmpty(data.getUser_shift().getDoctor().getCareer_name()) ? "" : data.getUser_shift().getDoctor().getCareer_name()));
        tvRoomName.setText(TextUtils.isEmpty(data.getUser_shift().getRoom_name()) ? "" : data.getUser_shift().getRoom_name());


        // The time-slot line prefers the exact period and falls back to the server's short_string.
        // It is empty when detailed or period is absent.
        OrderOfFuYi detailed = data.getDetailed();
        if (detailed == null) {
            tvShortString.setText("");
        } else {
            OrderOfFuYi period = detailed.getPeriod();
            if (period == null) {
                tvShortString.setText("");
            } else {
                String begin_date_time = period.getBegin_date_time();
                String end_date_time = period.getEnd_date_time();
                if (!TextUtils.isEmpty(begin_date_time) && !TextUtils.isEmpty(end_date_time)) {
                    // Both timestamps must be at least 16 characters long. From "yyyy-MM-dd
                    // HH:mm:ss" values this prints "yyyy-MM-dd HH:mm-HH:mm", using the start's
                    // date and time and only the end's time.
                    tvShortString.setText(begin_date_time.substring(0, 16) + "-" + end_date_time.substring(11, 16));
                } else {
                    String short_string = period.getShort_string();
                    tvShortString.setText(TextUtils.isEmpty(short_string) ? "" : short_string);
                }
            }
        }
    }

    private void getData() {
        showCustomLoading();
        // The launching intent must carry an OperationParams extra under this key. The hospital id
        // is sent under both hospital_id and hospitalId.
        OperationParams operation_params = this.getIntent().getParcelableExtra("OperationParams");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("register_id", operation_params.getRegister_id());
        hm.put("hospital_id", operation_params.getHospital_id());
        hm.put("hospitalId", operation_params.getHospital_id());
        NetworkRequest.get("https://api.health.example/patient-api/triage-api/webapi/queue/get-book", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // shift_id is stored on the callback thread before the view update is posted,
                // because setViewData touches views and must run on the UI thread.
                final OrderOfFuYi data = GsonUtil.fromJson(response, OrderOfFuYi.class);
                shift_id = data.getShift_id();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData(data);
                    }
                });
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // On failure the loading indicator closes with the server's message, and the views
                // keep their layout state.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void visit() {
        showCustomLoadingWithMsg("正在取号中...");
        OperationParams operation_params = this.getIntent().getParcelableExtra("OperationParams");
        HashMap<String, String> hm = new HashMap<>();
        // Take-number needs the shift_id from the earlier get-book response plus the register id,
        // a fixed take_number_type and the hospital id.
        hm.put("shift_id", shift_id);
        hm.put("register_id", operation_params.getRegister_id());
        hm.put("take_number_type", "患者取号");
        hm.put("hospitalId", operation_params.getHospital_id());
        NetworkRequest.post("https://api.health.example/patient-api/triage-api/webapi/queue/take-num", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("取号成功");
                // On success the screen notifies every receiver registered for MSGS_ACTIVITY and
                // then closes.
                BroadcastUtil.sendBroadcast(new Intent("MSGS_ACTIVITY"));
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void cancel() {
        showCustomLoadingWithMsg("正在取消中...");
        // Cancelling sends the same register and hospital parameters as the initial load, each
        // read again from the intent.
        OperationParams operation_params = this.getIntent().getParcelableExtra("OperationParams");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("register_id", operation_params.getRegister_id());
        hm.put("hospital_id", operation_params.getHospital_id());
        hm.put("hospitalId", operation_params.getHospital_id());
        NetworkRequest.post("https://api.health.example/patient-api/triage-api/webapi/queue/cancel-book", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("取消成功");
                BroadcastUtil.sendBroadcast(new Intent("MSGS_ACTIVITY"));
                finish();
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
            case R.id.llNavi:
                // The navigation destination is the department name as displayed. If that text is
                // empty, the click does nothing.
                String end = tvDepartmentName.getText().toString().trim();
                if (!TextUtils.isEmpty(end)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("end", end);
                    // Params is a JSON object with a single "end" key holding the department name,
                    // passed to the web view screen with its title and URL.
                    this.startActivity(new Intent(AppUtil.getContext(), AppX5WebViewActivity.class).
                            putExtra("Title", "院内导航").
                            putExtra("Url", "http://navi.health.example/h5/").
                            putExtra("Params", GsonUtil.toJson(params))
                    );
                }
                break;
            case R.id.flCancel:
                // Both confirmations reuse one shared dialog, so each click rebuilds it. The
                // cancel path hides the message line, while the visit path writes its own message.
                hideBtns();
                hideMsg();
                showTitle("确定取消预约？");
                showBtns(new int[]{R.string.cancel, R.string.ok});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View view) {
                        // The button ids are the string resource ids passed to showBtns. Only the
                        // ok button starts the request, and either button closes the dialog.
                        switch (view.getId()) {
                            case R.string.ok:
                                cancel();
                                break;
                            default:
                                break;
                        }
                        dismissCustomDialog();
                    }
                });
                showCustomDialog();
                break;
            case R.id.flVisit:
                hideBtns();
                showTitle("确定到场取号？");
                setMsg2CustomDialog("请到场候诊。过期作废！");
                showBtns(new int[]{R.string.cancel, R.string.ok});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.string.ok:
                                visit();
                                break;
                            default:
                                break;
                        }
                        dismissCustomDialog();
                    }
                });
                showCustomDialog();
                break;
            default:
                break;
        }
    }
}
