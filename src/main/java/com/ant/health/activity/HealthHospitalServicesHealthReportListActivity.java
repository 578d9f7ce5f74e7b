/*
 * Shows the list of report items for a bound card. onCreate reads bind_id and health_card_id from
 * the launching intent, sets up the list, pull-to-refresh and toolbar menu, and then requests the
 * item list over the network keyed by bind_id. Both network callbacks stop the refresh indicator
 * and, on the UI thread, toggle the empty view and refresh the adapter from the shared data field.
 * Pull-to-refresh clears that list and repeats the request. Tapping an item opens one of two
 * detail screens chosen by the item's numeric type. initView must run before getData, because
 * getData reads bind_id.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.HealthReportListAdapter;
import com.ant.health.entity.HealthReportBean;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class HealthHospitalServicesHealthReportListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Read from the launching intent; sent as the only query parameter of the list request and
     * passed on to both detail screens.
     */
    String bind_id;
    /**
     * 健康卡号
     */
    String health_card_id;

    /**
     * Replaced on each successful response rather than appended to, so it can be null; onItemClick
     * indexes it by row position, so it must stay the list last given to the adapter.
     */
    ArrayList<HealthReportBean> data = new ArrayList<>();

    HealthReportListAdapter adapter = new HealthReportListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_hospital_services_health_report_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        Intent intent = getIntent();
        bind_id = intent.getStringExtra("bind_id");
        health_card_id = intent.getStringExtra("health_card_id");

        setMsg2CustomLoading("正在加载中...");
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);

        srl.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        srl.setEnableLoadMore(false);//是否启用上拉加载功能
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HealthHospitalServicesHealthReportListActivity.this.onRefresh();
            }
        });
        ctb.setMenuOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctb_fl_menu:
                Intent intent = new Intent(getApplicationContext(), HealthPersonFileFocusModifyActivity.class);
                // Request code 15 has no handling in onActivityResult, so returning from this
                // screen does not reload the list.
                startActivityForResult(intent, 15);
                break;
        }
    }

    private void getData() {
        showCustomLoading();
        String url = "https://api.hospital-service.example/new-dpim/webapi/hospital/get-item-name";

        HashMap<String, String> hm = new HashMap<>();
        hm.put("bind_id", bind_id);
        NetworkRequest.get(url, hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Called on both outcomes so the pull-to-refresh indicator stops whether the
                // request came from onCreate or from a pull.
                srl.finishRefresh();
                dismissCustomLoading();
                // Parses the response's "item_name" field as a list of HealthReportBean and
                // reassigns data, which is why the check below also covers null.
                data = (ArrayList<HealthReportBean>) GsonUtil.fromJson(response, "item_name", new TypeToken<ArrayList<HealthReportBean>>() {}.getType());
                adapter.setDatas(data);
                // runOnUiThread makes the visibility change and adapter notification happen on the
                // main thread, where Android requires view updates.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null || data.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                srl.finishRefresh();
                // A failed request keeps whatever data already held, so the empty view appears
                // only if nothing is loaded; after a pull, onRefresh has already cleared data, so
                // a failed refresh shows the empty view.
                dismissCustomLoadingWithMsg(error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data == null || data.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Empties the shown rows before the new request goes out, so stale items are not displayed
     * while it is in flight.
     */
    public void onRefresh() {
        // The parsed list may be null when the response has no items
        if (data != null) {
            data.clear();
        }
        adapter.notifyDataSetChanged();
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

        HealthReportBean item = data.get(position);
        String type = item.getType();
        // Items with a null or empty type do nothing when tapped.
        if (!TextUtils.isEmpty(type)) {

            Intent intent = new Intent();
            intent.putExtra("bind_id", bind_id);
            intent.putExtra("item_id", item.getItem_id());
            intent.putExtra("type", type);
            // For example, type "5" opens the check and inspection list with health_card_id added,
            // while type "3" opens the report screen with only bind_id, item_id and type.
            switch (Integer.parseInt(type)) {
                case 1:
                case 5:
                    intent.setClass(getApplicationContext(), HealthHospitalServicesHealthCheckInspectionListActivity.class);
                    intent.putExtra("health_card_id", health_card_id);
                    break;
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                    intent.setClass(getApplicationContext(), HealthHospitalServicesHealthReporActivity.class);
                    break;
            }
            startActivity(intent);
        }
    }
}
