/*
 * Shows the inspection items of one report in a pull-to-refresh list, with a header naming the
 * hospital. onCreate reads report_id, title and hospital_name from the launching Intent, builds
 * the views, then calls getData. Each pull-to-refresh clears the shown rows and calls getData
 * again. The network callback replaces datas and hands it to the adapter, then posts runnable to
 * the UI thread, which toggles the empty view and redraws. Both callback branches end the refresh
 * animation.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.JianYanJianChaJiLuXiangQingJianYanActivityAdapter;
import com.ant.health.entity.CheckReport;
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

public class ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity extends BaseActivity {

	@BindView(R.id.ctb)
	CustomToolBar ctb;
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.emptyView)
	FrameLayout emptyView;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	/**
	 * Kept as a field because initView reads title and hospital_name from it after onCreate has
	 * read report_id.
	 */
	private Intent intent;
	private String report_id;
	/**
	 * Null until the first successful response, and each parse replaces the whole list rather than
	 * merging into it.
	 */
	private ArrayList<CheckReport> datas;
	/**
	 * Created with the instance so it can be set on the list before any data exists.
	 */
	private JianYanJianChaJiLuXiangQingJianYanActivityAdapter adapter = new JianYanJianChaJiLuXiangQingJianYanActivityAdapter();
	TextView header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jian_yan_jian_cha_ji_lu_xiang_qing_jian_yan);
		ButterKnife.bind(this);

		intent = getIntent();
		report_id = intent.getStringExtra("report_id");

		initView();
		getData();
	}

	private void initView() {
		ctb.setTitleText(intent.getStringExtra("title"));

		header = (TextView) View.inflate(getApplicationContext(), R.layout.activity_jian_yan_ji_lu_xiang_qing_header, null);
		String hospital_name = intent.getStringExtra("hospital_name");
		// With no hospital name only the fixed label shows; otherwise the name comes first and the
		// label goes on a second line, so a name "A" gives "A\n报告单".
		header.setText(TextUtils.isEmpty(hospital_name) ? "报告单" : new StringBuilder(hospital_name).append("\n报告单"));
		// The header is added before setAdapter because older Android versions reject headers
		// added after an adapter is set.
		lv.addHeaderView(header);
		lv.setAdapter(adapter);

		srl.setEnableScrollContentWhenLoaded(true);
		// Only refresh is enabled, so the whole report is reloaded each time and there is no
		// paging.
		srl.setEnableLoadMore(false);
		srl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Guarded because the user can pull to refresh before any response has set datas.
				if (datas != null) {
					datas.clear();
					adapter.notifyDataSetChanged();
				}
				getData();
			}
		});
	}

	private NetworkResponse mNetworkResponse = new NetworkResponse() {

		@Override
		public void onSuccess(GeneralResponse mGeneralResponse) {
			datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<CheckReport>>() {
			}.getType());

			// The adapter holds this same list object, so clearing it on refresh also empties the
			// rows the adapter draws.
			adapter.setDatas(datas);
			// View changes go through runOnUiThread so they happen on the main thread, whichever
			// thread delivers this callback.
			runOnUiThread(runnable);

			dismissCustomLoading();
			srl.finishRefresh();
		}

		@Override
		public void onFailure(GeneralResponse mGeneralResponse) {
			// datas is left as it was, which is empty after a refresh cleared it, so runnable
			// shows the empty view.
			runOnUiThread(runnable);

			dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
			srl.finishRefresh();
		}
	};

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Both a null list and an empty list count as empty.
			if (datas == null || datas.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * 获取数据
	 */
	private void getData() {
		// With no report_id no request is made and no loading dialog is shown; only the refresh
		// indicator is stopped.
		if (TextUtils.isEmpty(report_id)) {
			srl.finishRefresh();
		} else {
			showCustomLoadingWithMsg("正在请求中...");

			HashMap<String, String> hm = new HashMap<>();
			// report_id is the only parameter sent.
			hm.put("report_id", report_id);
			NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.hospital.example/health-data-api/webapi/inpatient/getJianyanItem").params(hm).newNetworkResponse(mNetworkResponse).build());
		}
	}
}
