/*
 * Lists the diseases that match a symptom and gender passed in by DiseaseIndexListActivity.
 * getData sends both as query parameters and parses the "diseases" field of the response into
 * Disease3rd rows. The empty view shows when no rows come back. Pull-to-refresh repeats the
 * request. Tapping a row opens DiseaseDetailActivity with the disease name and its first
 * department, under the "disease" and "department" extras that screen reads.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.DiseaseSelectListActivityAdapter;
import com.ant.health.entity.Disease3rd;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class DiseaseSelectListActivity extends BaseActivity implements
		View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.ctb)
	CustomToolBar ctb;
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.emptyView)
	FrameLayout emptyView;
	@BindView(R.id.srl)
	SwipeRefreshLayout srl;

	private DiseaseSelectListActivityAdapter adapter = new DiseaseSelectListActivityAdapter();
	private ArrayList<Disease3rd> datas = new ArrayList<>();
	/**
	 * Read once from the intent in initView and used as both the title and the query value.
	 */
	private String symptom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disease_select_list);
		ButterKnife.bind(this);
		initView();
		getData();
	}

	private void initView() {
		symptom = getIntent().getStringExtra("symptom");
		ctb.setTitleText(symptom);

		srl.setOnRefreshListener(this);
		adapter.setOnClickListener(this);
		lv.setAdapter(adapter);
	}

	private void getData() {
		showCustomLoading();
		HashMap<String, String> hm = new HashMap<>();
		hm.put("symptom", symptom);
		// Gender is read again from the intent on every request instead of being kept in a field.
		hm.put("gender", getIntent().getStringExtra("gender"));
		NetworkRequest.get("https://api.health-app.example/vitl-sign-api/webapi/Guidance/getDisease", hm,
				new NetworkResponseOld() {

					@Override
					public void onSuccess(String response) {
						dismissCustomLoading();
						// Replaces the whole list, so the adapter must be handed the new reference
						// on the next line; the old list instance is no longer shown.
						datas = GsonUtil
								.fromJson(
										response,
										"diseases",
										new TypeToken<ArrayList<Disease3rd>>() {
										}.getType());
						adapter.setDatas(datas);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (datas != null && datas.size() != 0) {
									emptyView.setVisibility(View.GONE);
								} else {
									emptyView.setVisibility(View.VISIBLE);
								}
								adapter.notifyDataSetChanged();
							}
						});
					}

					@Override
					public void onFailure(String message) {
						dismissCustomLoadingWithMsg(message);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll:
			Object tag = v.getTag();
			if (tag != null) {
				// The row tag is read as a decimal index into datas; a non-numeric tag throws
				// NumberFormatException.
				int index = Integer.parseInt(String.valueOf(tag));
				Disease3rd data = datas.get(index);
				// Rows without a disease name are ignored, so tapping them opens nothing.
				if (data != null && !TextUtils.isEmpty(data.getDisease())) {
					startActivity(new Intent(getApplicationContext(),
							DiseaseDetailActivity.class).putExtra("disease",
							data.getDisease()).putExtra("department",
							data.getDepartment1()));
				}
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		getData();
		// Stops the pull spinner at once; progress for the new request shows through the indicator
		// that getData opens.
		srl.setRefreshing(false);
	}
}
