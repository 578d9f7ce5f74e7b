/*
 * Shows one examination report. The header comes from the record passed in the intent, and the
 * findings and diagnosis text are fetched from the server. onCreate reads the parcelable record
 * first, then initView fills the fixed headings and the header fields from it. getData then
 * requests the report by image_id and ris_hospital_id. On success the first result's two text
 * fields are copied into that same record, and runnable redraws those two sections;
 * pull-to-refresh reruns getData. Each section is a fixed heading line followed by its value in
 * gray.
 */
package com.ant.health.activity.ylqjt;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.ylqjt.JianyanJianchaRecords;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class JianChaJiLuXiangQingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_cha_ji_lu_xiang_qing);
        ButterKnife.bind(this);
        // The record must be read before initView and getData, because both of them read it.
        mJianyanJianchaRecords = getIntent().getParcelableExtra("JianyanJianchaRecords");
        initView();
        getData();
    }

    @BindView(R.id.ctb)
    CustomToolBar ctb;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;
    @BindView(R.id.tvImageId)
    TextView tvImageId;
    @BindView(R.id.tvPatientName)
    TextView tvPatientName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvCheckItem)
    TextView tvCheckItem;
    @BindView(R.id.tvSubmitterName)
    TextView tvSubmitterName;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;
    @BindView(R.id.tvAssessorName)
    TextView tvAssessorName;
    @BindView(R.id.tvAssessTime)
    TextView tvAssessTime;
    @BindView(R.id.tvExaminationShow)
    TextView tvExaminationShow;
    @BindView(R.id.tvExaminationReport)
    TextView tvExaminationReport;

    private JianyanJianchaRecords mJianyanJianchaRecords = null;

    private void initView() {
        //下拉刷新
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        // The headings are set before the null check, so the screen still shows its section titles
        // when no record was passed.
        tvHospitalName.setText("报告单");
        tvCheckItem.setText("检查部位\n");
        tvExaminationShow.setText("检查所见\n");
        tvExaminationReport.setText("诊断所得\n");
        if (mJianyanJianchaRecords == null) {
            return;
        }

        String report_name = mJianyanJianchaRecords.getReport_name();
        // The toolbar title falls back to a string resource when the report name is empty.
        ctb.setTitleText(TextUtils.isEmpty(report_name) ? getString(R.string.activity_zhu_yuan_jian_yan_jian_cha_ji_lu_xiang_qing_jian_cha_title) : report_name);

        String hospital_name = mJianyanJianchaRecords.getHospital_name();
        // With a hospital name, the name goes on its own line above the fixed heading. Without
        // one, only the heading is shown.
        tvHospitalName.setText(TextUtils.isEmpty(hospital_name) ? "报告单" : (new StringBuilder(hospital_name).append("\n报告单")));
        tvImageId.setText(mJianyanJianchaRecords.getImage_id());
        tvPatientName.setText(mJianyanJianchaRecords.getPatient_name());
        tvGender.setText(mJianyanJianchaRecords.getGender());
        tvAge.setText(mJianyanJianchaRecords.getAge());

        String check_item = mJianyanJianchaRecords.getCheck_item();
        if (TextUtils.isEmpty(check_item)) {
            tvCheckItem.setText("检查部位\n");
        } else {
            SpannableString check_item_ss = new SpannableString(check_item);
            // The span covers only the value, so the heading keeps the default color and just the
            // appended text turns gray.
            check_item_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, check_item_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCheckItem.setText(new SpannableStringBuilder("检查部位\n").append(check_item_ss));
        }

        String submitter_name = mJianyanJianchaRecords.getSubmitter_name();
        tvSubmitterName.setText(TextUtils.isEmpty(submitter_name) ? "" : submitter_name);

        String submit_time = mJianyanJianchaRecords.getSubmit_time();
        // Only the first ten characters are shown; for example, a 19-character timestamp is cut to
        // its first 10. A non-empty value needs at least ten characters, because substring(0, 10)
        // throws on anything shorter.
        tvSubmitTime.setText(TextUtils.isEmpty(submit_time) ? "" : submit_time.substring(0, 10));

        String assessor_name = mJianyanJianchaRecords.getAssessor_name();
        tvAssessorName.setText(TextUtils.isEmpty(assessor_name) ? "" : assessor_name);

        String assess_time = mJianyanJianchaRecords.getAssess_time();
        // The assess time is cut to its first ten characters in the same way as the submit time.
        tvAssessTime.setText(TextUtils.isEmpty(assess_time) ? "" : assess_time.substring(0, 10));
    }

    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            ArrayList<JianyanJianchaRecords> datas = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                    new TypeToken<ArrayList<JianyanJianchaRecords>>() {
                    }.getType());
            // Only the first returned element is used. An empty or null result leaves the record
            // as it was, and runnable redraws the values it already had.
            if (datas != null && datas.size() > 0) {
                JianyanJianchaRecords data = datas.get(0);
                // The copy of the record from the intent is changed in place, so runnable reads
                // the new text from the same object that initView used.
                mJianyanJianchaRecords.setExamination_report(data.getExamination_report());
                mJianyanJianchaRecords.setExamination_show(data.getExamination_show());
            }
            // 刷新界面
            runOnUiThread(runnable);
            // 删除加载动画
            dismissCustomLoading();
            // 上拉和下拉停止刷新
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // Failure still redraws the sections, using whatever text the record already holds.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // runnable assumes the record is non-null. It is posted only from the callbacks, which
            // run only after getData has passed its null check.
            String examination_show = mJianyanJianchaRecords.getExamination_show();
            if (TextUtils.isEmpty(examination_show)) {
                tvExaminationShow.setText("检查所见\n");
            } else {
                SpannableString examination_show_ss = new SpannableString(examination_show);
                examination_show_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, examination_show_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvExaminationShow.setText(new SpannableStringBuilder("检查所见\n").append(examination_show_ss));
            }

            String examination_report = mJianyanJianchaRecords.getExamination_report();
            if (TextUtils.isEmpty(examination_report)) {
                tvExaminationReport.setText("诊断所得\n");
            } else {
                SpannableString examination_report_ss = new SpannableString(examination_report);
                examination_report_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, examination_report_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvExaminationReport.setText(new SpannableStringBuilder("诊断所得\n").append(examination_report_ss));
            }
        }
    };

    private void getData() {
        if (mJianyanJianchaRecords == null) {
            // Without a record or its two ids, no request is sent, and the refresh is ended here
            // so that a pull does not spin forever.
            srl.finishRefresh();
            return;
        }
        String image_id = mJianyanJianchaRecords.getImage_id();
        String ris_hospital_id = mJianyanJianchaRecords.getRis_hospital_id();
        if (TextUtils.isEmpty(image_id) || TextUtils.isEmpty(ris_hospital_id)) {
            srl.finishRefresh();
            return;
        }

        // The loading dialog appears only after the checks pass, so every dialog shown is
        // dismissed by one of the callbacks.
        showCustomLoadingWithMsg("正在请求中...");

        HashMap<String, String> hm = new HashMap<>();
        hm.put("image_id", image_id);
        hm.put("ris_hospital_id", ris_hospital_id);
        NetworkRequest.get(GeneralRequest.newBuilder().url("https://his-api.example/health-data-api/webapi/jiancha/getJianchaReport").params(hm).newNetworkResponse(mNetworkResponse).build());
    }
}
