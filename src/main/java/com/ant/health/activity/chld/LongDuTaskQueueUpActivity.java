/*
 * Shows the queue or booking state of one registration: getData sends the register, patient,
 * schedule and hospital ids from the launching intent to the server, reads the same JSON reply
 * into a NoticeOfRegister and a DoctorOfLongDu, and hands both to setViewData on the UI thread.
 * onCreate binds the views, sizes the QR code and fetches once. Tapping the refresh text runs the
 * whole fetch again.
 */
package com.ant.health.activity.chld;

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
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.DoctorOfLongDu;
import com.ant.health.entity.NoticeOfRegister;
import com.ant.health.entity.OperationParams;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;

import java.util.HashMap;

/**
 * Screen for one registration; its state lives only in the bound views, which are fully redrawn
 * from each server reply.
 */
public class LongDuTaskQueueUpActivity extends BaseActivity implements View.OnClickListener{
    //前面排队人数
    @BindView(R.id.tvPreSn)
    TextView tvPreSn;
    //点击刷新视图
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    //当前号码
    @BindView(R.id.tvCurrentSn)
    TextView tvCurrentSn;
    //二维码
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    //患者id
    @BindView(R.id.tvPatientId)
    TextView tvPatientId;


    //排队布局
    @BindView(R.id.ll)
    LinearLayout ll;


    //约症状态
    @BindView(R.id.ivGou)
    ImageView ivGou;
    /**
     * Cross icon: in every branch that shows llStatus, exactly one of ivGou and ivCha is made
     * visible.
     */
    @BindView(R.id.ivCha)
    ImageView ivCha;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTip)
    TextView tvTip;
    /**
     * Status panel, shown in place of the queue layout ll; setViewData never leaves both of them
     * visible.
     */
    @BindView(R.id.llStatus)
    LinearLayout llStatus;

    //总布局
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_du_task_queue_up);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        // Makes the QR code a square a quarter of the screen width by changing its layout params
        // before the first layout pass, e.g. 1080 px wide gives 270 x 270.
        LinearLayout.LayoutParams sdvlp = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        sdvlp.width = AppUtil.widthPixels()/4;
        sdvlp.height = AppUtil.widthPixels()/4;

        tvRefresh.setOnClickListener(this);
    }

    private void setViewData(NoticeOfRegister nor,DoctorOfLongDu di){
        // The literal is compared first, so a null or unknown status goes to the last branch,
        // which treats the booking as successful.
        String status = nor.getStatus();
        if ("取消".equals(status)){
            ll.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            ivGou.setVisibility(View.GONE);
            ivCha.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            tvStatus.setText("已经取消");
        }else if ("待接诊".equals(status)){
            ll.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.GONE);

            // An empty queue count shows as "0人"; a pre_sn of "3" shows as "3人".
            tvPreSn.setText(new StringBuilder(TextUtils.isEmpty(nor.getPre_sn()) ? "0" : nor.getPre_sn()).append("人"));
            tvCurrentSn.setText(new StringBuilder("您的号码：").append(TextUtils.isEmpty(nor.getCurrent_sn()) ? "0" : nor.getCurrent_sn()));
            // The QR image URI is built from the patient id, so the code always matches the id
            // printed below it.
            sdv.setImageURI(Uri.parse(UserInfoUtil.qrcode(nor.getPatient_id())));
            tvPatientId.setText(new StringBuilder("ID:").append(TextUtils.isEmpty(nor.getPatient_id()) ? "" : nor.getPatient_id()));
        }else if ("已完成".equals(status) || "接诊中".equals(status)){
            ll.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            ivGou.setVisibility(View.VISIBLE);
            ivCha.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            tvStatus.setText("已完成".equals(status) ? "就诊完成" : "接诊中");
        } else{
            //预约成功
            ll.setVisibility(View.GONE);
            llStatus.setVisibility(View.VISIBLE);
            // Without an advice time, only the shift from the reply is given in the tip, and the
            // status text keeps its previous value.
            String advice_time = nor.getAdvice_time();
            if (TextUtils.isEmpty(advice_time)){
                ivGou.setVisibility(View.VISIBLE);
                ivCha.setVisibility(View.GONE);
                tvTip.setVisibility(View.VISIBLE);
                tvTip.setText(new StringBuilder("请于当天").append(TextUtils.isEmpty(nor.getShift()) ? "" : nor.getShift()).append("到现场后取号并候诊，过号不候。"));
            }else{
                long currentTimeMillis = System.currentTimeMillis();
                // Needs advice_time to start with a 10-character yyyy-MM-dd date, or substring
                // throws; a visit dated today shows the queue count instead of a countdown.
                if (advice_time.substring(0,10).equals(DateTimeUtil.getString(currentTimeMillis,"yyyy-MM-dd"))){
                    ivGou.setVisibility(View.VISIBLE);
                    ivCha.setVisibility(View.GONE);
                    tvTip.setVisibility(View.VISIBLE);
                    tvStatus.setText("预约成功");
                    tvTip.setText(new StringBuilder("当前排队人数").append(TextUtils.isEmpty(nor.getPre_sn()) ? "" : nor.getPre_sn()) .append("人"));
                }else{
                    // The gap from now to the parsed date is divided by 86,400,000 and truncated
                    // toward zero, so a 30-hour gap gives 1 day, a 20-hour gap gives 0 and any gap
                    // of 24 or more hours into the past gives a negative value.
                    long day = (DateTimeUtil.getLong(advice_time.substring(0, 10), "yyyy-MM-dd") - currentTimeMillis)/(24*60*60*1000);
                    if (day < 0){
                        ivGou.setVisibility(View.GONE);
                        ivCha.setVisibility(View.VISIBLE);
                        tvTip.setVisibility(View.GONE);
                        tvStatus.setText("已过期");
                    }else if (day == 0){
                        ivGou.setVisibility(View.VISIBLE);
                        ivCha.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);
                        tvStatus.setText("预约成功");
                        // The full date and time is used here, and hours are also truncated, so
                        // 13.5 hours away shows as 13.
                        long hour = (DateTimeUtil.getLong(advice_time, "yyyy-MM-dd HH:mm") - currentTimeMillis)/(60*60*1000);
                        tvTip.setText(new StringBuilder("您距离就诊还有").append(String.valueOf(hour)).append("小时"));
                    }else{
                        ivGou.setVisibility(View.VISIBLE);
                        ivCha.setVisibility(View.GONE);
                        tvTip.setVisibility(View.VISIBLE);
                        tvStatus.setText("预约成功");
                        tvTip.setText(new StringBuilder("您距离就诊还有").append(String.valueOf(day)).append("天"));
                    }
                }
            }

        }


        // The hospital and doctor fields below are filled for every status, with empty values
        // shown as blank text.
        tvHospitalName.setText(TextUtils.isEmpty(di.getHospital_name()) ? "" : di.getHospital_name());
        tvDoctorDepartmentName.setText(TextUtils.isEmpty(di.getDoctor_department_name()) ? "" : di.getDoctor_department_name());
        // The doctor's name gets a trailing space only when present, e.g. a name and a career
        // title give "name title", while a missing name gives just the title.
        tvDoctorNameCareerName.setText(new StringBuilder(TextUtils.isEmpty(di.getDoctor_name()) ? "" : new StringBuilder(di.getDoctor_name()).append(" ")).append(TextUtils.isEmpty(di.getDoctor_career_name()) ? "" : di.getDoctor_career_name()));
        tvAdviceTime.setText(TextUtils.isEmpty(nor.getAdvice_time()) ? "" : nor.getAdvice_time());
        tvRoomName.setText(TextUtils.isEmpty(di.getDoctor_room_name()) ? "" : di.getDoctor_room_name());
    }

    private void getData(){
        showCustomLoadingWithMsg("正在请求中...");
        // The launching intent must carry an OperationParams extra; without it the map building
        // below fails on a null object.
        OperationParams operation_params = getIntent().getParcelableExtra("OperationParams");

        HashMap<String,String> hm = new HashMap<String,String>();
        hm.put("id", operation_params.getRegister_id());
        hm.put("patient_id", operation_params.getPatient_id());
        hm.put("schedule_id", operation_params.getSchedule_id());
        hm.put("hospital_id",operation_params.getHospital_id());

        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/schedule/get-pre-visit-info-by-register-id", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Both entities are read from the same reply body, each taking only the fields it
                // declares.
                final NoticeOfRegister nor = GsonUtil.fromJson(response, NoticeOfRegister.class);
                final DoctorOfLongDu di = GsonUtil.fromJson(response, DoctorOfLongDu.class);
                // The views are updated inside runOnUiThread, so they are touched only on the main
                // thread whatever thread delivers this callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewData(nor,di);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // On failure the loading dialog closes with the server message, and the views keep
                // whatever they last showed.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvRefresh:
                // A refresh reads the same intent extra again, so it always asks about the same
                // registration.
                getData();
                break;
        }
    }
}
