/*
 * Loads the admission record text of one inpatient stay into a single TextView, with
 * pull-to-refresh. onCreate reads inpatient_serial_number from the Intent, sets up refresh, and
 * requests the data. Each pull calls getData again. On success the report_content member of the
 * response replaces the text. On failure the old text stays and the error message is shown. Both
 * branches end the refresh.
 */
package com.ant.health.activity.ylqjt;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

public class ZhuYuanRuYuanJiLuIndexActivity extends BaseActivity {

	@BindView(R.id.tv)
	TextView tv;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	/**
	 * This is the only request parameter; when it is empty no request is sent.
	 */
	private String inpatient_serial_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhu_yuan_ru_yuan_ji_lu_index);
		ButterKnife.bind(this);

		inpatient_serial_number = getIntent().getStringExtra("inpatient_serial_number");

		initView();
		getData();
	}

	private void initView() {
		srl.setEnableScrollContentWhenLoaded(true);
		srl.setEnableLoadMore(false);
		srl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Nothing is cleared here, so the old text stays visible until a new response
				// overwrites it.
				getData();
			}
		});
	}

	private NetworkResponse mNetworkResponse = new NetworkResponse() {

		@Override
		public void onSuccess(GeneralResponse mGeneralResponse) {
			// Only the report_content member of the response JSON is read; any other fields are
			// ignored.
			String report_content = GsonUtil.fromJson(mGeneralResponse.getReponse(), "report_content", String.class);
			tv.setText(report_content);

			dismissCustomLoading();
			srl.finishRefresh();
		}

		@Override
		public void onFailure(GeneralResponse mGeneralResponse) {
			dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
			srl.finishRefresh();
		}
	};

	/**
	 * 获取数据
	 */
	private void getData() {
		// Without a serial number no loading dialog is shown, so only the refresh indicator needs
		// stopping.
		if (TextUtils.isEmpty(inpatient_serial_number)) {
			srl.finishRefresh();
		} else {
			showCustomLoadingWithMsg("正在请求中...");

			HashMap<String, String> hm = new HashMap<>();
			hm.put("inpatient_serial_number", inpatient_serial_number);
			NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.hospital.example/health-data-api/webapi/inpatient/getRuyuanjilu").params(hm).newNetworkResponse(mNetworkResponse).build());
		}
	}

}
