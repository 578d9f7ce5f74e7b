/*
 * Shows one examination report taken from the intent as a parcelable and completes it from the
 * network. initView fills the title, header, patient fields and section headings from that object.
 * getData then requests the report by its image_id and ris_hospital_id, and the response callback
 * copies the findings and diagnosis text into the same object before the shared runnable repaints
 * those two views. Pull-to-refresh reruns getData, and each path ends by finishing the refresh so
 * the spinner stops.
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

public class ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity extends BaseActivity {
	@BindView(R.id.ctb)
	CustomToolBar ctb;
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
	@BindView(R.id.tvExaminationShow)
	TextView tvExaminationShow;
	@BindView(R.id.tvExaminationReport)
	TextView tvExaminationReport;
	@BindView(R.id.tvSubmitterName)
	TextView tvSubmitterName;
	@BindView(R.id.tvSubmitTime)
	TextView tvSubmitTime;
	@BindView(R.id.tvAssessorName)
	TextView tvAssessorName;
	@BindView(R.id.tvAssessTime)
	TextView tvAssessTime;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;




	/**
	 * Shared by initView, the network callback and the runnable; the callback overwrites two of
	 * its fields in place, so a later refresh or repaint sees the fetched text.
	 */
	private GetJianYanJianCha getJianYanJianCha;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhu_yuan_jian_yan_jian_cha_ji_lu_xiang_qing_jian_cha);
		ButterKnife.bind(this);

		getJianYanJianCha = getIntent().getParcelableExtra("GetJianYanJianCha");
		initView();
		getData();
	}


	private void initView() {

		// Load-more is turned off, which leaves pull-to-refresh as the only gesture; each refresh
		// calls getData again.
		srl.setEnableScrollContentWhenLoaded(true);
		srl.setEnableLoadMore(false);
		srl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				getData();
			}
		});
		// Headings are set before the null check so they still show when the intent carried no
		// report.
		tvHospitalName.setText("报告单");
		tvCheckItem.setText("检查部位\n");
		tvExaminationShow.setText("检查所见\n");
		tvExaminationReport.setText("诊断所得\n");
		if (getJianYanJianCha != null) {

			String report_name = getJianYanJianCha.getReport_name();
			ctb.setTitleText(TextUtils.isEmpty(report_name) ? getString(R.string.activity_zhu_yuan_jian_yan_jian_cha_ji_lu_xiang_qing_jian_cha_title) : report_name);

//			hospital_name医院名称
			String hospital_name = getJianYanJianCha.getHospital_name();
			// A non-empty hospital name becomes the first line, with the report heading on the
			// line below it.
			tvHospitalName.setText(TextUtils.isEmpty(hospital_name) ? "报告单" : new StringBuilder(hospital_name).append("\n报告单"));

//			image_id编号
			tvImageId.setText(getJianYanJianCha.getImage_id());

//			patient_name姓名
			tvPatientName.setText(getJianYanJianCha.getPatient_name());

//			gender	性别
			tvGender.setText(getJianYanJianCha.getGender());

//			age	年龄
			tvAge.setText(getJianYanJianCha.getAge());

//			check_item 检查部位
			String check_item = getJianYanJianCha.getCheck_item();
			if (TextUtils.isEmpty(check_item)) {
				tvCheckItem.setText("检查部位\n");
			} else {
				// The span covers the whole value, so only the value is grey; the builder starts
				// with the heading and a line break, and the heading keeps the view's default
				// color.
				SpannableString check_item_ss = new SpannableString(check_item);
				ForegroundColorSpan check_item_fcs = new ForegroundColorSpan(Color.GRAY);
				check_item_ss.setSpan(check_item_fcs, 0, check_item_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvCheckItem.setText(new SpannableStringBuilder("检查部位\n").append(check_item_ss));
			}

//			submitter_name	送检中医师
			String submitter_name = getJianYanJianCha.getSubmitter_name();
			tvSubmitterName.setText(TextUtils.isEmpty(submitter_name) ? "" : submitter_name);
//			submit_time	送检时间
			String submit_time = getJianYanJianCha.getSubmit_time();
			// Keeps only the first ten characters, so a non-empty submit_time needs at least ten
			// characters or substring throws; an empty or null value shows blank.
			tvSubmitTime.setText(TextUtils.isEmpty(submit_time) ? "" : submit_time.substring(0, 10));
//			assessor_name	审核中医师
			String assessor_name = getJianYanJianCha.getAssessor_name();
			tvAssessorName.setText(TextUtils.isEmpty(assessor_name) ? "" : assessor_name);
//			assess_time	审核时间
			String assess_time = getJianYanJianCha.getAssess_time();
			tvAssessTime.setText(TextUtils.isEmpty(assess_time) ? "" : assess_time.substring(0, 10));

		}


	}

	private void getData() {
		// With no report or a missing lookup key, no request is made, but the refresh is still
		// finished so the spinner stops. This guard also keeps getJianYanJianCha non-null for the
		// callbacks below.
		if (getJianYanJianCha == null || TextUtils.isEmpty(getJianYanJianCha.getImage_id()) || TextUtils.isEmpty(getJianYanJianCha.getRis_hospital_id())) {
			srl.finishRefresh();
			return;
		}

		// The loading dialog opened here is closed in both callbacks.
		showCustomLoadingWithMsg("正在请求中...");

		HashMap<String, String> hm = new HashMap<>();
		hm.put("image_id", getJianYanJianCha.getImage_id());
		hm.put("ris_hospital_id", getJianYanJianCha.getRis_hospital_id());
		NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.hospital.example/health-data-api/webapi/inpatient/getJianchaReport").params(hm)
				.newNetworkResponse(mNetworkResponse).build());
	}

	/**
	 * Only the first element of the returned list is used, and only its examination_report and
	 * examination_show are copied into the held report.
	 */
	private NetworkResponse mNetworkResponse = new NetworkResponse() {
		@Override
		public void onSuccess(GeneralResponse mGeneralResponse) {
			ArrayList<GetJianYanJianCha> s = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<GetJianYanJianCha>>() {
			}.getType());

			// A null or empty list leaves the held values unchanged, and the runnable still
			// repaints them.
			if (s != null && s.size() > 0) {
				GetJianYanJianCha getJianYanJianCha = s.get(0);
				ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity.this.getJianYanJianCha.setExamination_report(getJianYanJianCha.getExamination_report());
				ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity.this.getJianYanJianCha.setExamination_show(getJianYanJianCha.getExamination_show());

			}
			runOnUiThread(runnable);

			dismissCustomLoading();
			srl.finishRefresh();
		}

		@Override
		public void onFailure(GeneralResponse mGeneralResponse) {
			// On failure the views are repainted from whatever the held object already has, such
			// as text from the intent or from an earlier successful refresh, and the response
			// message is shown as the dialog closes.
			runOnUiThread(runnable);

			dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
			srl.finishRefresh();
		}
	};

	/**
	 * Posted to the UI thread from both callbacks. It renders examination_show and
	 * examination_report the same way initView renders check_item: a bare heading when the value
	 * is empty, or the heading plus grey text otherwise.
	 */
	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
//			examination_show检查所见
			String examination_show = getJianYanJianCha.getExamination_show();
			if (TextUtils.isEmpty(examination_show)) {
				tvExaminationShow.setText("检查所见\n");
			} else {
				SpannableString examination_show_ss = new SpannableString(examination_show);
				ForegroundColorSpan examination_show_fcs = new ForegroundColorSpan(Color.GRAY);
				examination_show_ss.setSpan(examination_show_fcs, 0, examination_show_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvExaminationShow.setText(new SpannableStringBuilder("检查所见\n").append(examination_show_ss));
			}
//			examination_report诊断所得
			String examination_report = getJianYanJianCha.getExamination_report();
			if (TextUtils.isEmpty(examination_report)) {
				tvExaminationReport.setText("诊断所得\n");
			} else {
				SpannableString examination_report_ss = new SpannableString(examination_report);
				ForegroundColorSpan examination_report_fcs = new ForegroundColorSpan(Color.GRAY);
				examination_report_ss.setSpan(examination_report_fcs, 0, examination_report_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvExaminationReport.setText(new SpannableStringBuilder("诊断所得\n").append(examination_report_ss));
			}
		}
	};
}
