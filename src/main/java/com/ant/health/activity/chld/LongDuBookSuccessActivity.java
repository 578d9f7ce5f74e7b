/*
 * Shows the state of one registration and lets the user cancel it or take a queue number. getData
 * reads the OperationParams extra and fetches the pre-visit info for that register id. It parses
 * the same JSON into a NoticeOfRegister and a DoctorOfLongDu, which setViewData maps onto the
 * icons, status text, tip and buttons. The cancel and visit buttons each open a confirm dialog
 * whose OK runs cancel() or visit(); each of these posts the register and hospital ids, and on
 * success broadcasts "MSGS_ACTIVITY" and finishes. Every request calls a loading method first and
 * dismisses it in both callbacks, showing the server message on failure.
 */
package com.ant.health.activity.chld;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.DoctorOfLongDu;
import com.ant.health.entity.NoticeOfRegister;
import com.ant.health.entity.OperationParams;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;

public class LongDuBookSuccessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ivGou)
    ImageView ivGou;
    @BindView(R.id.ivCha)
    ImageView ivCha;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvDoctorDepartmentName)
    TextView tvDoctorDepartmentName;
    @BindView(R.id.tvDoctorNameCareerName)
    TextView tvDoctorNameCareerName;
    @BindView(R.id.tvAdviceTime)
    TextView tvAdviceTime;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.flVisit)
    FrameLayout flVisit;
    @BindView(R.id.flCancel)
    FrameLayout flCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_long_du_book_success);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Only the listeners are set here; whether each button is visible is decided later by
     * setViewData, once the status is known.
     */
    private void initView() {
        flVisit.setOnClickListener(this);
        flCancel.setOnClickListener(this);
    }

    /**
     * Chooses the layout from the status string. "取消" shows the cross with no tip or buttons.
     * "待接诊" shows the tick and the queue count from pre_sn. "已完成" and "接诊中" show the tick only.
     * "预约" keeps cancel and decides the rest from advice_time. Any other status leaves icons and
     * buttons untouched, but the detail lines at the end are still filled.
     */
    private void setViewData(NoticeOfRegister nor, DoctorOfLongDu mDoctorOfLongDu) {
        String status = nor.getStatus();
        if ("取消".equals(status)) {
            ivGou.setVisibility(View.GONE);
            ivCha.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            flVisit.setVisibility(View.GONE);
            flCancel.setVisibility(View.GONE);

            tvStatus.setText("已经取消");
        } else if ("待接诊".equals(status)) {
            ivGou.setVisibility(View.VISIBLE);
            ivCha.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
            flVisit.setVisibility(View.GONE);
            flCancel.setVisibility(View.GONE);

            tvStatus.setText("已经取号");
            // An empty pre_sn still yields the surrounding text with no number, "当前排队人数人", while
            // pre_sn "3" gives "当前排队人数3人".
            tvTip.setText(new StringBuilder("当前排队人数").append(TextUtils.isEmpty(nor.getPre_sn()) ? "" : nor.getPre_sn()).append("人"));
        } else if ("已完成".equals(status) || "接诊中".equals(status)) {
            ivGou.setVisibility(View.VISIBLE);
            ivCha.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            flVisit.setVisibility(View.GONE);
            flCancel.setVisibility(View.GONE);

            tvStatus.setText("已完成".equals(status) ? "就诊完成" : "接诊中");
        } else if ("预约".equals(status)) {
            // Cancel stays available on every booked path below, including the expired one.
            flCancel.setVisibility(View.VISIBLE);

            String advice_time = nor.getAdvice_time();
            if (TextUtils.isEmpty(advice_time)) {
                ivGou.setVisibility(View.VISIBLE);
                ivCha.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                flVisit.setVisibility(View.GONE);

                tvTip.setText(new StringBuilder("请于当天").append(TextUtils.isEmpty(nor.getShift()) ? "" : nor.getShift()).append("到现场后取号并候诊，过号不候。"));
            } else {
                long system = System.currentTimeMillis();

                // Only the first ten characters are compared, so advice_time must hold at least
                // ten (a "yyyy-MM-dd" prefix) or substring throws. Today is formatted the same
                // way, so string equality decides "same day".
                String vt = advice_time.substring(0, 10);
                String string = DateTimeUtil.getString(system, "yyyy-MM-dd");
                if (vt.equals(string)) {
                    ivGou.setVisibility(View.VISIBLE);
                    ivCha.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    // Taking a number is offered only when the booked date equals today's date.
                    flVisit.setVisibility(View.VISIBLE);

                    tvStatus.setText("预约成功");
                    tvTip.setText(new StringBuilder("请于").append(advice_time.substring(0, 10)).append(TextUtils.isEmpty(nor.getShift()) ? "" : nor.getShift()).append("到现场后取号并候诊，过号不候。"));
                } else {
                    flVisit.setVisibility(View.GONE);

                    long future = DateTimeUtil.getLong(advice_time.substring(0, 10), "yyyy-MM-dd");
                    long diff = future - system;
                    // Integer division truncates toward zero, so only a gap of at least one whole
                    // day in the past turns negative. A diff of -36,000,000 ms (ten hours) gives
                    // day 0 and is still shown as booked, while -86,400,000 ms gives -1 and "已过期".
                    Long day = diff / 1000 / 60 / 60 / 24;
                    if (day < 0) {
                        ivGou.setVisibility(View.GONE);
                        ivCha.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.GONE);

                        tvStatus.setText("已过期");
                    } else {
                        ivGou.setVisibility(View.VISIBLE);
                        ivCha.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);

                        tvStatus.setText("预约成功");
                        tvTip.setText(new StringBuilder("请于").append(advice_time.substring(0, 10)).append(TextUtils.isEmpty(nor.getShift()) ? "" : nor.getShift()).append("到现场后取号并候诊，过号不候。"));
                    }
                }
            }
        }

        // These detail lines are filled for every status; a null or empty value becomes an empty
        // string.
        tvHospitalName.setText(TextUtils.isEmpty(mDoctorOfLongDu.getHospital_name()) ? "" : mDoctorOfLongDu.getHospital_name());
        tvDoctorDepartmentName.setText(TextUtils.isEmpty(mDoctorOfLongDu.getDoctor_department_name()) ? "" : mDoctorOfLongDu.getDoctor_department_name());
        // Name and career title are joined with one space only when the name is present: name X
        // and title Y give "X Y", and a missing name gives just the title.
        tvDoctorNameCareerName.setText(new StringBuilder(TextUtils.isEmpty(mDoctorOfLongDu.getDoctor_name()) ? "" : new StringBuilder(mDoctorOfLongDu.getDoctor_name()).append(" ")).append(TextUtils.isEmpty(mDoctorOfLongDu.getDoctor_career_name()) ? "" : mDoctorOfLongDu.getDoctor_career_name()));
        tvAdviceTime.setText(TextUtils.isEmpty(nor.getAdvice_time()) ? "" : nor.getAdvice_time());
        tvRoomName.setText(TextUtils.isEmpty(mDoctorOfLongDu.getDoctor_room_name()) ? "" : mDoctorOfLongDu.getDoctor_room_name());
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");

        // The extra is dereferenced at once, so the launching intent must carry "OperationParams";
        // visit() and cancel() read the same extra again.
        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");

        HashMap<String, String> hm = new HashMap<>();
        hm.put("id", operation_params.getRegister_id());
        hm.put("patient_id", operation_params.getPatient_id());
        hm.put("schedule_id", operation_params.getSchedule_id());
        hm.put("hospital_id", operation_params.getHospital_id());

        NetworkRequest.get("https://api.health.example/patient-api/webapi/schedule/get-pre-visit-info-by-register-id", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();

                // The response is parsed once per type, so both objects take their fields from the
                // same top-level JSON.
                final NoticeOfRegister nor = GsonUtil.fromJson(response, NoticeOfRegister.class);
                final DoctorOfLongDu di = GsonUtil.fromJson(response, DoctorOfLongDu.class);
                // Views may only be changed on the main thread, so rendering is posted there
                // whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData(nor, di);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons reuse one dialog: hideBtns runs before the title and the cancel/OK pair
            // are set, and a new listener is set on each tap, so the dialog matches the button
            // that opened it.
            case R.id.flCancel: {
                hideBtns();
                showTitle("确定取消预约？");
                showBtns(new int[]{R.string.cancel, R.string.ok});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.string.ok: {
                                cancel();
                            }
                            break;
                        }
                        // Runs after the switch, so the dialog closes on both cancel and OK.
                        dismissCustomDialog();
                    }
                });
                showCustomDialog();
            }
            break;
            case R.id.flVisit: {
                hideBtns();
                showTitle("确定到场取号？");
                showBtns(new int[]{R.string.cancel, R.string.ok});
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.string.ok: {
                                visit();
                            }
                            break;
                        }
                        dismissCustomDialog();
                    }
                });
                showCustomDialog();
            }
            break;
        }
    }

    /**
     * Takes a queue number for the register id; only the register and hospital ids are sent.
     */
    private void visit() {
        showCustomLoadingWithMsg("正在取号中...");

        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");

        HashMap<String, String> hm = new HashMap<>();
        hm.put("id", operation_params.getRegister_id());
        hm.put("hospital_id", operation_params.getHospital_id());

        NetworkRequest.post("https://api.health.example/patient-api/webapi/doctor/visit", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("取号成功");
                // Notifies listeners for "MSGS_ACTIVITY" before the screen finishes; on failure
                // the screen stays open and shows the message.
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

        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");

        HashMap<String, String> hm = new HashMap<>();
        // The cancel request names the register id "register_id", while visit sends it as "id".
        hm.put("register_id", operation_params.getRegister_id());
        hm.put("hospital_id", operation_params.getHospital_id());

        NetworkRequest.post("https://api.health.example/patient-api/webapi/schedule/cancel-register", hm, new NetworkResponseOld() {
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
}
