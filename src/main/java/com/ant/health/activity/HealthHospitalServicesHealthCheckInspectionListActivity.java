/*
 * Shows a pull-to-refresh list of health report entries for one item and lets the user select
 * entries and share them. onCreate reads the launch extras into fields, wires the adapter and the
 * refresh listener, then calls getData. The shared getDataHttpResponseHandler parses the reply
 * into data and updates the empty view and the toolbar menu. In browse mode the list is fetched
 * with a share key and the submit menu is not installed. Otherwise a tap on the menu reaches
 * onClick, which joins the selected ids and passes them to shareData. Tapping a row opens the
 * detail screen with the same identifiers.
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
import com.ant.health.adapter.HealthCheckInspectionListAdapter;
import com.ant.health.entity.HealthReport;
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

import org.json.JSONObject;

public class HealthHospitalServicesHealthCheckInspectionListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Each successful load replaces this list with a new one, and that list may be null, which is
     * why the callbacks and onRefresh test for null before using it.
     */
    ArrayList<HealthReport> data = new ArrayList<>();
    HealthCheckInspectionListAdapter adapter = new HealthCheckInspectionListAdapter();

    /**
     * Read once from the intent. When true, getData fetches with the share key and the submit menu
     * is never put on the toolbar.
     */
    boolean isBrowse;//查看分享结果
    String bind_id;
    String item_id;//item_id
    String key;//分享key
    String health_card_id;
    String type;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_hospital_services_health_check_inspection_list);
        ButterKnife.bind(this);
        // initView must run before getData, because getData reads item_id, key, bind_id and
        // isBrowse from the fields that initView fills.
        initView();

        getData();
    }

    private void initView() {
        Intent intent = getIntent();
        isBrowse = intent.getBooleanExtra("isBrowse", false);
        bind_id = intent.getStringExtra("bind_id");
        item_id = intent.getStringExtra("item_id");
        key = intent.getStringExtra("key");
        health_card_id = intent.getStringExtra("health_card_id");
        type = intent.getStringExtra("type");

        adapter.setBrowse(isBrowse);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        srl.setEnableScrollContentWhenLoaded(true);//是否启用内容联动
        srl.setEnableLoadMore(false);//是否启用上拉加载功能
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HealthHospitalServicesHealthCheckInspectionListActivity.this.onRefresh();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_menu://提交
                // Builds a pipe-separated id list from the selected rows, with a pipe after each
                // id; for selected bigitem_ids 3 and 7 the builder holds "3|7|".
                StringBuilder sb = new StringBuilder();
                for (HealthReport item : data) {
                    if (item.isSelect()) {
                        sb.append(item.getBigitem_id()).append("|");
                    }
                }
                String ids = sb.toString().trim();
                // An empty string means no row was selected, so a toast asks for a selection and
                // no request is sent.
                if (TextUtils.isEmpty(ids)) {
                    showToast("请选择要分享的项目");
                    break;
                }
                // Drops the trailing pipe left by the loop, so "3|7|" becomes "3|7"; trim does not
                // remove it.
                ids = ids.substring(0, ids.length() - 1);
                shareData(ids);
                break;
        }
    }

    /*获取数据*/
    private void getData() {
        showCustomLoadingWithMsg("正在加载中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("item_id", item_id);
        // Browse mode posts the share key to the share lookup endpoint, and otherwise a GET with
        // bind_id fetches the items. Both replies go to the same handler, which reads the big_item
        // array.
        if (isBrowse) {
            hm.put("key", key);
            NetworkRequest.post("https://api.health.example/new-dpim/webapi/hospital_share/get_share", hm, getDataHttpResponseHandler);
        } else {
            hm.put("bind_id", bind_id);
            NetworkRequest.get("https://api.health.example/new-dpim/webapi/hospital/get-big-item", hm, getDataHttpResponseHandler);
        }
    }

    /*提交数据*/
    private void shareData(String ids) {
        showCustomLoadingWithMsg("正在提交中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("ids", ids);
        hm.put("item_id", item_id);
        // On success the reply is parsed as a JSON object and extended with item_id, type and
        // health_card_id. It is then handed to FollowIndexActivity as a string extra along with
        // the share flags. A reply that is not a JSON object lands in the catch and shows a toast
        // instead.
        NetworkRequest.post("https://api.health.example/new-dpim/webapi/hospital_share/share", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                try {
                    Intent intent = new Intent(getApplicationContext(), FollowIndexActivity.class);
                    JSONObject mJSONObject = new JSONObject(response);
                    mJSONObject.put("item_id", item_id);
                    mJSONObject.put("type", type);
                    mJSONObject.put("health_card_id", health_card_id);
                    intent.putExtra("data", mJSONObject.toString());
                    intent.putExtra("isShare", true);
                    intent.putExtra("isShareType", 8);
                    startActivity(intent);
                } catch (Exception e) {
                    showToast("分享失败");
                }
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Empties the current list and redraws before reloading, so stale rows do not stay visible
     * while the request is pending; a successful reply then replaces data.
     */
    public void onRefresh() {
        if (data != null) {
            data.clear();
        }
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Shared by the first load and every refresh. Both callbacks stop the refresh animation and
     * dismiss the loading dialog before they touch the views.
     */
    NetworkResponseOld getDataHttpResponseHandler = new NetworkResponseOld() {

        @Override
        public void onSuccess(String response) {
            srl.finishRefresh();
            dismissCustomLoading();
            // GsonUtil extracts the big_item field and deserialises it into a list. The result is
            // assigned to data, and the null checks below treat it as possibly null.
            data = GsonUtil.fromJson(response, "big_item", new TypeToken<ArrayList<HealthReport>>() {
            }.getType());

            adapter.setDatas(data);
            // View changes are posted with runOnUiThread, so they run on the main thread whichever
            // thread the callback arrives on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data == null || data.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        ctb.hideMenuText();
                    } else {
                        emptyView.setVisibility(View.GONE);
                        // The submit menu and its click listener are installed only for a
                        // non-browse list that has rows; an empty list hides the menu text
                        // instead.
                        if (!isBrowse) {
                            ctb.setMenuText(getString(R.string.health_inspection_list_title_btn));
                            ctb.setMenuOnClickListener(HealthHospitalServicesHealthCheckInspectionListActivity.this);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFailure(String message) {
            // On failure data keeps whatever it held. After a refresh that is an empty list, so
            // the empty view shows.
            srl.finishRefresh();
            dismissCustomLoadingWithMsg(message);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (data == null || data.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        ctb.hideMenuText();
                    } else {
                        emptyView.setVisibility(View.GONE);
                        if (!isBrowse) {
                            ctb.setMenuText(getString(R.string.health_inspection_list_title_btn));
                            ctb.setMenuOnClickListener(HealthHospitalServicesHealthCheckInspectionListActivity.this);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Forwards the tapped row's bigitem_id together with the screen's own identifiers and
        // browse flag, so the detail screen loads the same item in the same mode.
        HealthReport item = data.get(position);
        Intent intent = new Intent(getApplicationContext(), HealthHospitalServicesHealthCheckInspectionDetailActivity.class);
        intent.putExtra("health_card_id", health_card_id);
        intent.putExtra("item_id", item_id);
        intent.putExtra("key", key);
        intent.putExtra("type", type);
        intent.putExtra("bigitem_id", item.getBigitem_id());
        intent.putExtra("isBrowse", isBrowse);
        startActivity(intent);
    }

}
