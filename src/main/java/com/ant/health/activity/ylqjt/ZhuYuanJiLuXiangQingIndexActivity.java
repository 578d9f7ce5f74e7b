/*
 * Shows the details of one hospital stay and lets the user open the stay's sub-records. onCreate
 * binds the views, reads the serial number from the launching intent, sets up the static labels
 * and the pull-to-refresh, and then starts the first load. getData sends the serial number to the
 * inpatient base-info endpoint, and the shared response callback fills the text views and stores
 * the returned serial number as a tag on several record layouts. onClick reads that tag and starts
 * the matching record screen, so navigation works only after a load has succeeded.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.ylqjt.InpatientBaseInfo;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class ZhuYuanJiLuXiangQingIndexActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvYiYuan)
    TextView tvYiYuan;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvKeShi)
    TextView tvKeShi;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvInpatientDiagnose)
    TextView tvInpatientDiagnose;
    @BindView(R.id.tvZhuYuanHao)
    TextView tvZhuYuanHao;
    @BindView(R.id.tvInpatientNumber)
    TextView tvInpatientNumber;
    @BindView(R.id.tvFeiYong)
    TextView tvFeiYong;
    @BindView(R.id.tvInpatientDays)
    TextView tvInpatientDays;
    @BindView(R.id.tvHospitalizationTime)
    TextView tvHospitalizationTime;
    @BindView(R.id.tvLeaveHospitalTime)
    TextView tvLeaveHospitalTime;
    @BindView(R.id.tvLiuShuiHao)
    TextView tvLiuShuiHao;
    @BindView(R.id.tvInpatientSerialNumber)
    TextView tvInpatientSerialNumber;
    @BindView(R.id.tvXingMing)
    TextView tvXingMing;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvNianLing)
    TextView tvNianLing;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvXingBie)
    TextView tvXingBie;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvShouShuShi)
    TextView tvShouShuShi;
    @BindView(R.id.etvHistoryOfOperation)
    ExpandableTextView etvHistoryOfOperation;
    @BindView(R.id.tvGuoMinShi)
    TextView tvGuoMinShi;
    @BindView(R.id.etvHistoryOfAllergic)
    ExpandableTextView etvHistoryOfAllergic;
    @BindView(R.id.tvJiBingShi)
    TextView tvJiBingShi;
    @BindView(R.id.etvHistoryOfDisease)
    ExpandableTextView etvHistoryOfDisease;
    @BindView(R.id.tvJiaZuShi)
    TextView tvJiaZuShi;
    @BindView(R.id.etvHistoryOfFamilyDisease)
    ExpandableTextView etvHistoryOfFamilyDisease;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.llRuYuanJiLu)
    LinearLayout llRuYuanJiLu;
    @BindView(R.id.llChuYuanXiaoJie)
    LinearLayout llChuYuanXiaoJie;
    @BindView(R.id.llYongYaoJiLu)
    LinearLayout llYongYaoJiLu;
    @BindView(R.id.llJianYanJianChaJiLu)
    LinearLayout llJianYanJianChaJiLu;
    @BindView(R.id.llBingChengJiLu)
    LinearLayout llBingChengJiLu;
    @BindView(R.id.llHuLiJiLu)
    LinearLayout llHuLiJiLu;
    @BindView(R.id.llShouShuJiLu)
    LinearLayout llShouShuJiLu;
    @BindView(R.id.llQianJiuJiLu)
    LinearLayout llQianJiuJiLu;
    @BindView(R.id.llZhiLiaoJiLu)
    LinearLayout llZhiLiaoJiLu;

    /**
     * Key for the request, taken from the "inpatient_serial_number" intent extra; it may be null
     * when the extra is absent.
     */
    private String inpatient_serial_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_yuan_ji_lu_xiang_qing_index);
        // Must run before initView, because the view fields are null until ButterKnife assigns
        // them.
        ButterKnife.bind(this);
        inpatient_serial_number = getIntent().getStringExtra("inpatient_serial_number");
        // initView runs before getData because getData may call srl.finishRefresh on the bound
        // layout.
        initView();
        getData();
    }

    /**
     * Sets the fixed label texts, registers this activity as the click listener for the record
     * layouts and wires pull-to-refresh back to getData.
     */
    private void initView() {
        // Two invisible characters pad each two-character label to four character widths, so the
        // labels line up with the three-character labels below.
        SpannableString insert = new SpannableString("口口");
        insert.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, insert.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYiYuan.setText(new SpannableStringBuilder("医院").append(insert));
        tvKeShi.setText(new SpannableStringBuilder("科室").append(insert));
        tvFeiYong.setText(new SpannableStringBuilder("费用").append(insert));
        tvXingMing.setText(new SpannableStringBuilder("姓名").append(insert));
        tvNianLing.setText(new SpannableStringBuilder("年龄").append(insert));
        tvXingBie.setText(new SpannableStringBuilder("性别").append(insert));
        // Three-character labels get one transparent character, so they also reach four widths (3
        // + 1 = 4) and match the padded two-character labels.
        SpannableString insert1 = new SpannableString("口");
        insert1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, insert1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvZhuYuanHao.setText(new SpannableStringBuilder("住院号").append(insert1));
        tvLiuShuiHao.setText(new SpannableStringBuilder("流水号").append(insert1));
        tvShouShuShi.setText(new SpannableStringBuilder("手术史").append(insert1));
        tvGuoMinShi.setText(new SpannableStringBuilder("过敏史").append(insert1));
        tvJiBingShi.setText(new SpannableStringBuilder("疾病史").append(insert1));
        tvJiaZuShi.setText(new SpannableStringBuilder("家族史").append(insert1));
        llRuYuanJiLu.setOnClickListener(this);
        llChuYuanXiaoJie.setOnClickListener(this);
        llYongYaoJiLu.setOnClickListener(this);
        llJianYanJianChaJiLu.setOnClickListener(this);
        llBingChengJiLu.setOnClickListener(this);
        llShouShuJiLu.setOnClickListener(this);
        llZhiLiaoJiLu.setOnClickListener(this);
        llHuLiJiLu.setOnClickListener(this);
        // Only pull-down refresh is used; there is no paged data to load more of.
        srl.setEnableLoadMore(false);
        // A pull re-sends the same request, and each callback ends the refresh animation.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * With no serial number it only stops the refresh indicator and sends nothing; otherwise it
     * shows the loading dialog and sends a GET with the single parameter.
     */
    private void getData() {
        if (TextUtils.isEmpty(inpatient_serial_number)) {
            srl.finishRefresh();
        } else {
            // Every request path that shows this dialog reaches onSuccess or onFailure, and both
            // of them dismiss it.
            showCustomLoading();
            HashMap<String, String> hm = new HashMap<>();
            hm.put("inpatient_serial_number", inpatient_serial_number);
            NetworkRequest.get(
                    GeneralRequest.newBuilder()
                            .url("https://api.hospital.example/health-data-api/webapi/inpatient/getInpatientBaseInfo")
                            .params(hm)
                            .newNetworkResponse(getInpatientBaseInfoNetworkResponse)
                            .build()
            );
        }
    }

    /**
     * Shared by every getData call; both of its methods stop the loading dialog and the refresh
     * animation, so neither stays on screen after a reply.
     */
    private NetworkResponse getInpatientBaseInfoNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // Parses the raw response body into InpatientBaseInfo and copies each field to its
            // matching view.
            InpatientBaseInfo inpatientBaseInfo = GsonUtil.fromJson(mGeneralResponse.getReponse(), InpatientBaseInfo.class);
            tvHospitalName.setText(inpatientBaseInfo.getHospital_name());
            tvDepartment.setText(inpatientBaseInfo.getDepartment());
            tvDoctorName.setText(inpatientBaseInfo.getDoctor_name());
            tvInpatientDiagnose.setText(inpatientBaseInfo.getInpatient_diagnose());
            tvInpatientNumber.setText(inpatientBaseInfo.getInpatient_number());
            // Appends the day unit to the raw count, so a value of "5" is shown as 5 followed by
            // that unit.
            tvInpatientDays.setText(new StringBuilder(inpatientBaseInfo.getInpatient_days()).append("天"));
            tvHospitalizationTime.setText(inpatientBaseInfo.getHospitalization_time());
            tvLeaveHospitalTime.setText(inpatientBaseInfo.getLeave_hospital_time());
            // This local shadows the field, so the sub-screens receive the serial number from the
            // response, not the one from the intent.
            String inpatient_serial_number = inpatientBaseInfo.getInpatient_serial_number();
            tvInpatientSerialNumber.setText(inpatient_serial_number);
            tvPatientName.setText(inpatientBaseInfo.getPatient_name());
            tvAge.setText(inpatientBaseInfo.getAge());
            tvGender.setText(inpatientBaseInfo.getGender());
            etvHistoryOfOperation.setText(inpatientBaseInfo.getHistory_of_operation());
            etvHistoryOfAllergic.setText(inpatientBaseInfo.getHistory_of_allergic());
            etvHistoryOfDisease.setText(inpatientBaseInfo.getHistory_of_disease());
            etvHistoryOfFamilyDisease.setText(inpatientBaseInfo.getHistory_of_family_disease());
            // The tag carries the serial number to onClick; these layouts stay untagged until a
            // successful response arrives.
            llRuYuanJiLu.setTag(inpatient_serial_number);
            llChuYuanXiaoJie.setTag(inpatient_serial_number);
            llJianYanJianChaJiLu.setTag(inpatient_serial_number);
            llBingChengJiLu.setTag(inpatient_serial_number);
            llYongYaoJiLu.setTag(inpatient_serial_number);
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            dismissCustomLoading();
            srl.finishRefresh();
        }
    };


    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // An untagged layout, meaning no successful load yet, ignores the click.
        if (null != tag) {
            switch (v.getId()) {
                case R.id.llRuYuanJiLu: {
                    startActivity(new Intent(getApplicationContext(), ZhuYuanRuYuanJiLuIndexActivity.class).
                            putExtra("inpatient_serial_number", String.valueOf(tag)));
                }
                break;
                case R.id.llChuYuanXiaoJie: {
                    startActivity(new Intent(getApplicationContext(), ZhuYuanChuYuanXiaoJieIndexActivity.class).
                            putExtra("inpatient_serial_number", String.valueOf(tag)));
                }
                break;
                case R.id.llYongYaoJiLu: {
                    startActivity(new Intent(getApplicationContext(), ZhuYuanYongYaoJiLuIndexActivity.class).
                            putExtra("inpatient_serial_number", String.valueOf(tag)));
                }
                break;
                case R.id.llJianYanJianChaJiLu: {
                    startActivity(new Intent(getApplicationContext(), ZhuYuanJianYanJianChaJiLuIndexActivity.class).
                            putExtra("inpatient_serial_number", String.valueOf(tag)));
                }
                break;
                case R.id.llBingChengJiLu: {
                    startActivity(new Intent(getApplicationContext(), ZhuYuanBingChengJiLuIndexActivity.class).
                            putExtra("inpatient_serial_number", String.valueOf(tag)));
                }
                break;
            }
        }
    }
}
