/*
 * Shows one outpatient record, passed in by the index and list screens under the extra key
 * "outpatientRecord". It sets fixed field labels padded to a common width and fills the value
 * views from the record when one was passed. Its two rows open MenZhenChuFangJiLuIndexActivity or
 * MenZhenJianYanJianChaJiLuIndexActivity, each keyed by the record's serial number.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.ylqjt.OutpatientRecord;

public class MenZhenJiLuXiangQingIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvYiYuan)
    TextView tvYiYuan;
    @BindView(R.id.tvKeShi)
    TextView tvKeShi;
    @BindView(R.id.tvYiSheng)
    TextView tvYiSheng;
    @BindView(R.id.tvZhenDuan)
    TextView tvZhenDuan;
    @BindView(R.id.tvXingMing)
    TextView tvXingMing;
    @BindView(R.id.tvNianLing)
    TextView tvNianLing;
    @BindView(R.id.tvXingBie)
    TextView tvXingBie;
    @BindView(R.id.tvMenZhenHao)
    TextView tvMenZhenHao;
    @BindView(R.id.tvLiuShuiHao)
    TextView tvLiuShuiHao;
    @BindView(R.id.llChuFangJiLu)
    LinearLayout llChuFangJiLu;
    @BindView(R.id.llJianYanJianChaJiLu)
    LinearLayout llJianYanJianChaJiLu;

    /**
     * Null when the intent lacks the extra; the value views then keep their layout text and both
     * rows ignore taps.
     */
    private OutpatientRecord outpatientRecord;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvDepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvDiagnose)
    TextView tvDiagnose;
    @BindView(R.id.tvOutpatientId)
    TextView tvOutpatientId;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvOutpatientSerialNumber)
    TextView tvOutpatientSerialNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_zhen_ji_lu_xiang_qing_index);
        ButterKnife.bind(this);
        // Read before initView, which fills the value views from it.
        outpatientRecord = getIntent().getParcelableExtra("outpatientRecord");
        initView();

    }

    private void initView() {
        // Transparent placeholder characters pad the shorter labels to equal width
        SpannableString kou2 = new SpannableString("口口");
        // The span covers the whole padding string, so every padding character is drawn
        // transparent; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges from taking the
        // transparent colour.
        kou2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each two-character label gets two padding characters, making four character widths in
        // all.
        tvYiYuan.setText(new SpannableStringBuilder("医院").append(kou2));
        tvKeShi.setText(new SpannableStringBuilder("科室").append(kou2));
        tvYiSheng.setText(new SpannableStringBuilder("医生").append(kou2));
        tvZhenDuan.setText(new SpannableStringBuilder("诊断").append(kou2));
        tvXingMing.setText(new SpannableStringBuilder("姓名").append(kou2));
        tvNianLing.setText(new SpannableStringBuilder("年龄").append(kou2));
        tvXingBie.setText(new SpannableStringBuilder("性别").append(kou2));

        // Each three-character label gets one padding character, so it also spans four widths: 3 +
        // 1 matches the 2 + 2 above.
        SpannableString kou1 = new SpannableString("口");
        kou1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMenZhenHao.setText(new SpannableStringBuilder("门诊号").append(kou1));
        tvLiuShuiHao.setText(new SpannableStringBuilder("流水号").append(kou1));

        llChuFangJiLu.setOnClickListener(this);
        llJianYanJianChaJiLu.setOnClickListener(this);

        if (outpatientRecord != null) {
            // Values are set as the record returns them; empty fields are not replaced with "--"
            // as on the index screen.
            tvHospitalName.setText(outpatientRecord.getHospital_name());
            tvDepartmentName.setText(outpatientRecord.getDepartment_name());
            tvDoctorName.setText(outpatientRecord.getDoctor_name());
            tvDiagnose.setText(outpatientRecord.getDiagnose());
            tvOutpatientId.setText(outpatientRecord.getOutpatient_id());
            tvBeginTime.setText(outpatientRecord.getBegin_time());
            tvOutpatientSerialNumber.setText(outpatientRecord.getOutpatient_serial_number());
            tvName.setText(outpatientRecord.getName());
            tvAge.setText(outpatientRecord.getAge());
            tvGender.setText(outpatientRecord.getGender());
        }

    }


    @Override
    public void onClick(View v) {

        // Both rows need a record with a non-empty serial number; without one, taps do nothing.
        if (outpatientRecord == null) {
            return;
        }
        String outpatient_serial_number = outpatientRecord.getOutpatient_serial_number();
        if (TextUtils.isEmpty(outpatient_serial_number)) {
            return;
        }

        switch (v.getId()) {
            case R.id.llChuFangJiLu:

                // Only the serial number is passed on, under the key "outpatient_serial_number";
                // the same key is used for both target screens.
                startActivity(new Intent(getApplicationContext(), MenZhenChuFangJiLuIndexActivity.class)
                        .putExtra("outpatient_serial_number", outpatient_serial_number));
                break;
            case R.id.llJianYanJianChaJiLu:
                startActivity(new Intent(getApplicationContext(), MenZhenJianYanJianChaJiLuIndexActivity.class)
                        .putExtra("outpatient_serial_number", outpatient_serial_number));
                break;
            default:
                break;
        }

    }
}
