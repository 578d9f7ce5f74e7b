/*
 * Lists the InpatientAdvice entries of one inpatient stay, with pull-to-refresh and an empty-state
 * view. datas starts as an empty list and is handed to the adapter before the list is set up.
 * onCreate reads inpatient_serial_number from the Intent, then requests data. A pull clears the
 * rows and asks again. The response replaces datas, and runnable, posted to the UI thread, toggles
 * the empty view and gives the new list to the adapter before redrawing.
 */
package com.ant.health.activity.ylqjt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.ZhuYuanYongYaoJiLuIndexActivityAdapter;
import com.ant.health.entity.ylqjt.InpatientAdvice;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhuYuanYongYaoJiLuIndexActivity extends BaseActivity {

	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.emptyView)
	FrameLayout emptyView;
	private String inpatient_serial_number;

	private ZhuYuanYongYaoJiLuIndexActivityAdapter adapter = new ZhuYuanYongYaoJiLuIndexActivityAdapter();
	/**
	 * Starts empty rather than null so the adapter has a list from the start. Parsing later
	 * replaces the reference, which is why runnable still checks for null.
	 */
	private ArrayList<InpatientAdvice> datas = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhu_yuan_yong_yao_ji_lu_index);
		ButterKnife.bind(this);

		inpatient_serial_number = getIntent().getStringExtra("inpatient_serial_number");

		initView();
		getData();
	}

	private void initView() {
		// The adapter gets the same list object before it is attached to the list view.
		adapter.setDatas(datas);
		lv.setAdapter(adapter);

		srl.setEnableScrollContentWhenLoaded(true);
		srl.setEnableLoadMore(false);
		srl.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// Rows are cleared and redrawn only when there is something to clear.
				if (datas != null && datas.size() > 0) {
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
			// This assigns a new list object; the adapter keeps the old one until runnable calls
			// setDatas.
			datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<InpatientAdvice>>() {
			}.getType());
			runOnUiThread(runnable);

			dismissCustomLoading();
			srl.finishRefresh();
		}

		@Override
		public void onFailure(GeneralResponse mGeneralResponse) {
			// datas is unchanged here, so runnable shows whatever was left, which is empty after a
			// refresh cleared it.
			runOnUiThread(runnable);

			dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
			srl.finishRefresh();
		}
	};

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {
			if (datas == null || datas.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			// Handing datas over again is needed because onSuccess replaced the field; without it
			// the adapter would keep drawing the old list.
			adapter.setDatas(datas);
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * 获取数据
	 */
	private void getData() {
		// With no serial number only the refresh indicator is stopped; no request is sent and no
		// dialog is shown.
		if (TextUtils.isEmpty(inpatient_serial_number)) {
			srl.finishRefresh();
		} else {
			showCustomLoadingWithMsg("正在请求中...");

			HashMap<String, String> hm = new HashMap<>();
			hm.put("inpatient_serial_number", inpatient_serial_number);
			NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.hospital.example/health-data-api/webapi/inpatient/getAdvice").params(hm).newNetworkResponse(mNetworkResponse).build());
		}
	}


}
