/*
 * Displays one examination report passed as a parcelable GetJianYanJianCha in the starting intent,
 * then fetches its two longer text parts from the network. initView fills the title, hospital
 * heading, patient fields, check item and author fields from the passed object. getData sends a
 * GET with its image_id and ris_hospital_id. The response handler copies the first result's
 * examination_show and examination_report into that same object, and runnable then renders them on
 * the main thread. Pull-to-refresh reruns getData, and the request-free path of getData and both
 * response callbacks each end the refresh indicator.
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
import com.ant.health.entity.ylqjt.GetJianYanJianCha;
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

public class MenZhenJianYanJianChaJiLuXiangQingJianChaActivity extends BaseActivity {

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

    /**
     * Shared by initView, the response handler and runnable. It is null if the intent carried no
     * such extra; then the headings stay bare and no request is sent.
     */
    private GetJianYanJianCha getJianYanJianCha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_zhen_jian_yan_jian_cha_ji_lu_xiang_qing_jian_cha);
        ButterKnife.bind(this);
        getJianYanJianCha = getIntent().getParcelableExtra("GetJianYanJianCha");
        initView();
        getData();
    }

    private void initView() {
        // Only pull-to-refresh stays active, and each refresh repeats the report request.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Headings are set before the null check, so the screen shows labels even without data.
        // The two examination views keep these bare headings until runnable fills them.
        tvHospitalName.setText("报告单");
        tvCheckItem.setText("检查部位\n");
        tvExaminationShow.setText("检查所见\n");
        tvExaminationReport.setText("诊断所得\n");
        if (getJianYanJianCha != null) {
            String report_name = getJianYanJianCha.getReport_name();
            // Falls back to a string resource when the report name is null or empty.
            ctb.setTitleText(TextUtils.isEmpty(report_name) ? getString(R.string.activity_zhu_yuan_jian_yan_jian_cha_ji_lu_xiang_qing_jian_cha_title) : report_name);
            String hospital_name = getJianYanJianCha.getHospital_name();
            // With a hospital name, the heading becomes that name, a newline, then the fixed
            // suffix. Otherwise it shows only the suffix.
            tvHospitalName.setText(TextUtils.isEmpty(hospital_name) ? "报告单" : new StringBuilder(hospital_name).append("\n报告单"));
            tvImageId.setText(getJianYanJianCha.getImage_id());
            tvPatientName.setText(getJianYanJianCha.getPatient_name());
            tvGender.setText(getJianYanJianCha.getGender());
            tvAge.setText(getJianYanJianCha.getAge());
            String check_item = getJianYanJianCha.getCheck_item();
            if (TextUtils.isEmpty(check_item)) {
                tvCheckItem.setText("检查部位\n");
            } else {
                // The value is wrapped in a gray span covering its whole length and appended after
                // the heading. The heading keeps the view's own colour, and only the value shows
                // gray.
                SpannableString check_item_ss = new SpannableString(check_item);
                check_item_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, check_item_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCheckItem.setText(new SpannableStringBuilder("检查部位\n").append(check_item_ss));
            }
            String submitter_name = getJianYanJianCha.getSubmitter_name();
            tvSubmitterName.setText(TextUtils.isEmpty(submitter_name) ? "" : submitter_name);
            String submit_time = getJianYanJianCha.getSubmit_time();
            // Keeps the first ten characters, so a non-empty value must have at least ten. For
            // example, a 19-character value keeps only its first 10.
            tvSubmitTime.setText(TextUtils.isEmpty(submit_time) ? "" : submit_time.substring(0, 10));
            String assessor_name = getJianYanJianCha.getAssessor_name();
            tvAssessorName.setText(TextUtils.isEmpty(assessor_name) ? "" : assessor_name);
            String assess_time = getJianYanJianCha.getAssess_time();
            tvAssessTime.setText(TextUtils.isEmpty(assess_time) ? "" : assess_time.substring(0, 10));
        }
    }

    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // Parses the response body as a list of GetJianYanJianCha and uses only the first
            // element. A null or empty list leaves the texts already on the object in place.
            ArrayList<GetJianYanJianCha> datas = (ArrayList<GetJianYanJianCha>) GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<GetJianYanJianCha>>() {
            }.getType());
            if (datas != null && datas.size() > 0) {
                GetJianYanJianCha data = datas.get(0);
                getJianYanJianCha.setExamination_report(data.getExamination_report());
                getJianYanJianCha.setExamination_show(data.getExamination_show());
            }
            // runOnUiThread runs runnable at once when already on the main thread and posts it
            // otherwise. Either way, the views are updated on the main thread whichever thread
            // delivers the callback.
            runOnUiThread(runnable);
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // Failure still runs runnable, so the examination views show whatever text the object
            // already carried. The server message is shown as the loading dialog closes.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };

    private void getData() {
        // Both ids must be non-empty. Otherwise no request is made and only the refresh indicator
        // is stopped, which also covers a refresh pulled on a record without ids.
        if (getJianYanJianCha != null && !TextUtils.isEmpty(getJianYanJianCha.getImage_id()) && !TextUtils.isEmpty(getJianYanJianCha.getRis_hospital_id())) {
            // The loading dialog opened here is closed in both callbacks.
            showCustomLoadingWithMsg("正在请求中...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("image_id", getJianYanJianCha.getImage_id());
            hm.put("ris_hospital_id", getJianYanJianCha.getRis_hospital_id());
            NetworkRequest.get(GeneralRequest.newBuilder()
                    .url("https://api.example/health-data-api/webapi/outpatient/getJianchaReport")
                    .params(hm)
                    .newNetworkResponse(mNetworkResponse)
                    .build());
        } else {
            srl.finishRefresh();
        }
    }

    /**
     * Renders the two examination texts the same way check_item is rendered: a fixed heading, a
     * newline, then the value in gray. When the value is null or empty, it shows the heading
     * alone.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            String examination_show = getJianYanJianCha.getExamination_show();
            if (TextUtils.isEmpty(examination_show)) {
                tvExaminationShow.setText("检查所见\n");
            } else {
                SpannableString examination_show_ss = new SpannableString(examination_show);
                examination_show_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, examination_show_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvExaminationShow.setText(new SpannableStringBuilder("检查所见\n").append(examination_show_ss));
            }
            String examination_report = getJianYanJianCha.getExamination_report();
            if (TextUtils.isEmpty(examination_report)) {
                tvExaminationReport.setText("诊断所得\n");
            } else {
                SpannableString examination_report_ss = new SpannableString(examination_report);
                examination_report_ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, examination_report_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvExaminationReport.setText(new SpannableStringBuilder("诊断所得\n").append(examination_report_ss));
            }
        }
    };

}
