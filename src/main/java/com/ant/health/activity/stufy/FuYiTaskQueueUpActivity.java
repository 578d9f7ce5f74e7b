/*
 * Shows one registration's queue or booking state and keeps it current while the patient waits.
 * onCreate reads the OperationParams extra, sizes the two barcode images, then calls getData once
 * and starts schedule. getData fetches the booking JSON off the UI thread and hands the parsed
 * OrderOfFuYi to setViewData on the UI thread. setViewData stores the received status, and the
 * two-minute ticks in schedule read that field to decide whether to keep polling. The refresh
 * label calls getData on demand, and the navigation row opens an in-app web page; setViewData
 * enables that row only for one hospital id.
 */
package com.ant.health.activity.stufy;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.ThreadUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnClickListener so that one onClick handles both tvRefresh and llNavi.
 */
public class FuYiTaskQueueUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views of the ll panel, which shows only for the waiting status: queue number, last update
     * time, people ahead, barcode sdv and card id tvId.
     */
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvFrontCount)
    TextView tvFrontCount;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.ll)
    LinearLayout ll;


    /**
     * Views of the llStatus panel, used for every other status: tick or cross icon, status text,
     * barcode sdv2, card id tvId2 and the arrival tip.
     */
    @BindView(R.id.ivGou)
    ImageView ivGou;
    @BindView(R.id.ivCha)
    ImageView ivCha;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.sdv2)
    SimpleDraweeView sdv2;
    @BindView(R.id.tvId2)
    TextView tvId2;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.llStatus)
    LinearLayout llStatus;


    /**
     * Appointment details, filled the same way whatever the status.
     */
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvDepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tvDoctorNameCareerName)
    TextView tvDoctorNameCareerName;
    @BindView(R.id.tvShortString)
    TextView tvShortString;
    @BindView(R.id.tvRoomName)
    TextView tvRoomName;

    /**
     * Stays as laid out until setViewData sees hospital id "2", which also attaches its click
     * listener.
     */
    @BindView(R.id.llNavi)
    LinearLayout llNavi;

    /**
     * Cleared in finish() and onDestroy(). schedule() and each tick check it, so polling stops
     * once the screen is closing.
     */
    private boolean isSchedule = true;
    /**
     * Parcelable from the launching Intent; getData reads the register and hospital ids from it
     * for every request.
     */
    private OperationParams operation_params;
    /**
     * Last status from the server. It is null until the first response, and schedule treats empty
     * like waiting, so polling runs before the first load.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_yi_task_queue_up);
        ButterKnife.bind(this);
        // Has to be read before getData, whose request parameters come from it.
        operation_params = getIntent().getParcelableExtra("OperationParams");
        initView();
        getData();
        schedule();
    }

    private void initView() {
        LinearLayout.LayoutParams sdvLp = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        // Each barcode is 4/5 of the screen width and 1/5 as tall. On a 1080 px wide screen that
        // gives 864 x 216. The params are changed in place before the first layout pass.
        sdvLp.width = AppUtil.widthPixels() * 4 / 5;
        sdvLp.height = AppUtil.widthPixels() / 5;

        LinearLayout.LayoutParams sdvLp2 = (LinearLayout.LayoutParams) sdv2.getLayoutParams();
        sdvLp2.width = AppUtil.widthPixels() * 4 / 5;
        sdvLp2.height = AppUtil.widthPixels() / 5;

        tvRefresh.setOnClickListener(this);
    }


    /**
     * Picks one of four displays by comparing the status string: cancelled, waiting, done/in
     * progress, and everything else. After that it fills the shared hospital and slot rows.
     * Setting the status field here is what drives the schedule ticks.
     */
    private void setViewData(OrderOfFuYi data) {
        status = data.getStatus();
        if ("已取消".equals(status)) {
            ll.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            ivGou.setVisibility(View.GONE);
            ivCha.setVisibility(View.VISIBLE);
            sdv2.setImageURI(Uri.parse(UserInfoUtil.barcode(data.getPatient().getMedical_card_id())));
            // The barcode URI comes from the card id even when it is empty; only the ID label
            // falls back to "".
            tvId2.setText(new StringBuilder("ID:").append(TextUtils.isEmpty(data.getPatient().getMedical_card_id()) ? "" : data.getPatient().getMedical_card_id()));
            tvTip.setVisibility(View.GONE);
            tvStatus.setText("已经取消");
        } else if ("候诊中".equals(status)) {
            ll.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.GONE);
            // Empty queue count and empty queue number both show as "0". The update time is the
            // device clock at render, not a server time.
            tvFrontCount.setText(new StringBuilder(TextUtils.isEmpty(data.getFront_count()) ? "0" : data.getFront_count()).append("人"));
            tvSn.setText(new StringBuilder("您的号码：").append(TextUtils.isEmpty(data.getSn()) ? "0" : data.getSn()));
            tvDateTime.setText(new StringBuilder("数据更新于：").append(DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
            sdv.setImageURI(Uri.parse(UserInfoUtil.barcode(data.getPatient().getMedical_card_id())));
            tvId.setText(new StringBuilder("ID:").append(TextUtils.isEmpty(data.getPatient().getMedical_card_id()) ? "" : data.getPatient().getMedical_card_id()));
        } else if ("就诊完成".equals(status) || "就诊中".equals(status)) {
            ll.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            ivGou.setVisibility(View.VISIBLE);
            ivCha.setVisibility(View.GONE);
            sdv2.setImageURI(Uri.parse(UserInfoUtil.barcode(data.getPatient().getMedical_card_id())));
            tvId2.setText(new StringBuilder("ID:").append(TextUtils.isEmpty(data.getPatient().getMedical_card_id()) ? "" : data.getPatient().getMedical_card_id()));
            tvTip.setVisibility(View.GONE);
            tvStatus.setText("就诊完成".equals(status) ? "就诊完成" : "就诊中");
        } else {
            ll.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            sdv2.setImageURI(Uri.parse(UserInfoUtil.barcode(data.getPatient().getMedical_card_id())));
            tvId2.setText(new StringBuilder("ID:").append(TextUtils.isEmpty(data.getPatient().getMedical_card_id()) ? "" : data.getPatient().getMedical_card_id()));

            OrderOfFuYi detailed = data.getDetailed();
            // With no detailed, no period, or an empty begin time, a tick and a generic tip built
            // from the shift are shown. tvStatus keeps whatever text it had.
            if (detailed == null) {
                ivGou.setVisibility(View.VISIBLE);
                ivCha.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(new StringBuilder("注：请于当天").append(TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()).append("提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。"));

            } else {
                OrderOfFuYi period = detailed.getPeriod();
                if (period == null) {
                    ivGou.setVisibility(View.VISIBLE);
                    ivCha.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvTip.setText(new StringBuilder("注：请于当天").append(TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()).append("提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。"));
                } else {
                    String begin_date_time = period.getBegin_date_time();
                    if (TextUtils.isEmpty(begin_date_time)) {
                        ivGou.setVisibility(View.VISIBLE);
                        ivCha.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText(new StringBuilder("注：请于当天").append(TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()).append("提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。"));
                    } else {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Matches the first 10 characters of begin against today formatted
                        // yyyy-MM-dd. A match means the appointment is today.
                        if (begin_date_time.substring(0, 10).equals(DateTimeUtil.getString(currentTimeMillis, "yyyy-MM-dd"))) {
                            ivGou.setVisibility(View.VISIBLE);
                            ivCha.setVisibility(View.GONE);
                            tvTip.setVisibility(View.VISIBLE);
                            tvStatus.setText("预约成功");
                            tvTip.setText(new StringBuilder("注：请于").append(begin_date_time.substring(0, 10)).append(TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()).append("提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。"));
                        } else {
                            long diff = DateTimeUtil.getLong(begin_date_time.substring(0, 10), "yyyy-MM-dd") - currentTimeMillis;
                            // Integer division truncates toward zero. A diff of -5 hours gives day
                            // 0 and still shows "booked". Only a gap of a full day or more before
                            // now, for example -30 hours giving -1, reaches the expired branch.
                            long day = diff / (1000 * 60 * 60 * 24);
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
                                tvTip.setText(new StringBuilder("注：请于").append(begin_date_time.substring(0, 10)).append(TextUtils.isEmpty(data.getUser_shift().getShift()) ? "" : data.getUser_shift().getShift()).append("提前到达诊室，通过APP自行取号或凭病历本到分诊台取号候诊，请留意排队信息。"));
                            }
                        }
                    }
                }
            }
        }


        // The hospital id is compared as a string. Any other id leaves llNavi and its listener
        // unchanged.
        if ("2".equals(data.getUser_shift().getHospital().getId())) {
            llNavi.setOnClickListener(this);
            llNavi.setVisibility(View.VISIBLE);
        }

        tvHospitalName.setText(TextUtils.isEmpty(data.getUser_shift().getHospital().getName()) ? "" : data.getUser_shift().getHospital().getName());
        tvDepartmentName.setText(TextUtils.isEmpty(data.getUser_shift().getDepartment_name()) ? "" : data.getUser_shift().getDepartment_name());
        // The doctor name plus a trailing space is added only when the name is present, then the
        // career name. With an empty name only the career name shows.
        tvDoctorNameCareerName.setText(new StringBuilder(TextUtils.isEmpty(data.getUser_shift().getDoctor_name()) ? "" : new StringBuilder(data.getUser_shift().getDoctor_name()).append(" ")).append(TextUtils.isEmpty(data.getUser_shift().getDoctor().getCareer_name()) ? "" : data.getUser_shift().getDoctor().getCareer_name()));
        tvRoomName.setText(TextUtils.isEmpty(data.getUser_shift().getRoom_name()) ? "" : data.getUser_shift().getRoom_name());

        // The time-slot row repeats the null checks above on its own, so it is filled even for the
        // cancelled and waiting statuses.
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
                    // Shows characters 0–15 of begin, a dash, then characters 11–15 of end. For
                    // values laid out as date, space, HH:mm:ss this yields the date with start
                    // time, then just the end time.
                    tvShortString.setText(new StringBuilder(begin_date_time.substring(0, 16)).append("-").append(end_date_time.substring(11, 16)));
                } else {
                    // Used when either bound is missing.
                    String short_string = period.getShort_string();
                    tvShortString.setText(TextUtils.isEmpty(short_string) ? "" : short_string);
                }
            }
        }
    }

    @Override
    public void finish() {
        // Cleared before super.finish so that a tick already queued sees false and neither fetches
        // nor re-arms.
        isSchedule = false;
        super.finish();
    }

    @Override
    protected void onDestroy() {
        isSchedule = false;
        super.onDestroy();
    }

    /**
     * Re-arms itself after each tick. The chain ends once the user is logged out, the status
     * leaves empty/waiting, or isSchedule is false.
     */
    private void schedule() {
        if (isSchedule) {
            // Each call queues a single run after 1000*60*2 = 120000 ms, so the refresh interval
            // is two minutes.
            ThreadUtil.schedule(new Runnable() {
                @Override
                public void run() {
                    // Runs on the scheduler thread and reads status, which setViewData writes on
                    // the UI thread.
                    if (isSchedule && UserInfoUtil.isLogin() && (TextUtils.isEmpty(status) || "候诊中".equals(status))) {
                        // getData shows a loading dialog and touches views, so it is posted to the
                        // UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        });
                        // Re-arms straight after posting, without waiting for the fetch to finish.
                        // The next tick therefore checks the status that was current at that
                        // moment.
                        schedule();
                    }
                }
            }, 1000 * 60 * 2, TimeUnit.MILLISECONDS);
        }
    }

    private void getData() {
        // Every call opens the loading indicator, including the silent two-minute refreshes.
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("register_id", operation_params.getRegister_id());
        hm.put("hospital_id", operation_params.getHospital_id());
        // The same hospital id is sent under both key spellings.
        hm.put("hospitalId", operation_params.getHospital_id());
        NetworkRequest.getOnOkhttp("https://his-api.example/patient-api/triage-api/webapi/queue/get-book", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                // Parsed on the callback thread; only the view update is moved onto the UI thread.
                final OrderOfFuYi data = GsonUtil.fromJson(result, OrderOfFuYi.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData(data);
                    }
                });
                // Called right after posting, so the loading indicator can close before
                // setViewData has run.
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String result) {
                // On failure the screen keeps its last data and status, so polling goes on if the
                // status was empty or waiting.
                dismissCustomLoadingWithMsg(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRefresh:
                getData();
                break;
            case R.id.llNavi:
                // The navigation destination is the department text as shown on screen. Before the
                // first load it is empty and nothing opens.
                String end = tvDepartmentName.getText().toString().trim();
                if (!TextUtils.isEmpty(end)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("end", end);
                    startActivity(new Intent(AppUtil.getContext(), AppX5WebViewActivity.class).putExtra("Title", "院内导航").putExtra("Url", "http://navi.example/h5/").putExtra("Params", GsonUtil.toJson(params)));
                }
                break;
        }
    }
}
