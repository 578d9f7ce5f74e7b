/*
 * Shows a pull-to-refresh list of report entries for one item, lets the user tick entries to
 * share, and opens each entry's report picture. Launch extras are read into fields, and getData
 * loads the big_item list through getDataHttpResponseHandler. The toolbar's submit menu, installed
 * only outside browse mode, leads through onClick to shareData. The adapter also sends row clicks
 * to this activity's onClick, where a tag on the clicked view picks the row. The toolbar title
 * comes from the type extra.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.HealthReportAdapter;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.HealthReport;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HealthHospitalServicesHealthReporActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    ArrayList<HealthReport> data = new ArrayList<>();
    HealthReportAdapter adapter = new HealthReportAdapter();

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
        setContentView(R.layout.activity_health_hospital_services_health_video_report_list);
        ButterKnife.bind(this);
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
        // Row views created by the adapter report their clicks here, so onClick handles the
        // toolbar menu as well as the per-row iv and tv views.
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
        srl.setEnableScrollContentWhenLoaded(true);//是否启用内容联动
        srl.setEnableLoadMore(false);//是否启用上拉加载功能
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HealthHospitalServicesHealthReporActivity.this.onRefresh();
            }
        });
        // When present, type must be a decimal integer string, because Integer.parseInt throws
        // otherwise; an empty or missing type leaves the title as the layout set it.
        if (!TextUtils.isEmpty(type)) {
            ctb.setTitleText(SystemResource.type2text(Integer.parseInt(type)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_menu://提交
                StringBuilder sb = new StringBuilder();
                // Collects the selected bigitem_ids with a pipe after each; with rows 5 and 9
                // selected the builder holds "5|9|".
                for (HealthReport item : data) {
                    if (item.isSelect()) {
                        sb.append(item.getBigitem_id()).append("|");
                    }
                }
                String ids = sb.toString().trim();
                // No selection gives an empty string, so a toast is shown and no request is made.
                if (TextUtils.isEmpty(ids)) {
                    showToast("请选择要分享的项目");
                    break;
                }
                // Removes the trailing pipe, turning "5|9|" into "5|9" before it is sent as the
                // ids parameter.
                ids = ids.substring(0, ids.length() - 1);
                shareData(ids);
                break;
            case R.id.iv:
                // The clicked view's tag is read through String.valueOf and parsed, so it must
                // hold the row's index as a number. That row's selection flag is flipped and the
                // list is redrawn.
                HealthReport item = data.get(Integer.parseInt(String.valueOf(v.getTag())));
                item.setSelect(item.isSelect() ? false : true);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv:
                item = data.get(Integer.parseInt(String.valueOf(v.getTag())));
                // Builds a single remote picture entry whose URL carries the current user's access
                // token, the row's bigitem_id and the screen's item_id. The entry goes to the
                // pager activity in the pic parcelable list.
                ArrayList<PicModifyBean> pic = new ArrayList<>();
                PicModifyBean mPicModifyBean = new PicModifyBean();
                mPicModifyBean.setUrl(true);
                mPicModifyBean.setPath("https://api.health.example/new-dpim/webapi/hospital/get-report-picture?access_token=" + UserInfoUtil.getUserinfo().getAccess_token() + "&id=" + item.getBigitem_id()
                        + "&item_id=" + item_id);
                pic.add(mPicModifyBean);
                Intent intent = new Intent(getApplicationContext(),AppPicViewPagerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("pic",pic);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /*获取数据*/
    private void getData() {
        showCustomLoadingWithMsg("正在加载中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("item_id", item_id);
        // Browse mode posts the share key to the share lookup, and otherwise a GET with bind_id
        // fetches the items; both replies feed the handler below.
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
        // A successful share reply is parsed as a JSON object, extended with item_id, type and
        // health_card_id, and passed to FollowIndexActivity as a string with the share flags. A
        // reply that is not a JSON object shows a toast instead.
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
                    intent.putExtra("data",mJSONObject.toString());
                    intent.putExtra("isShare",true);
                    intent.putExtra("isShareType",8);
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
     * Clears and redraws before reloading so stale rows vanish while the request is pending; a
     * successful reply then replaces data.
     */
    public void onRefresh() {
        if (data != null) {
            data.clear();
        }
        adapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Handles both the first load and every refresh, and each path stops the refresh animation
     * before updating the views.
     */
    NetworkResponseOld getDataHttpResponseHandler = new NetworkResponseOld() {

        @Override
        public void onSuccess(String response) {
            srl.finishRefresh();
            dismissCustomLoading();
            // The big_item array becomes the new data list. It may be null, hence the null checks
            // in the UI update.
            data = GsonUtil.fromJson(response, "big_item", new TypeToken<ArrayList<HealthReport>>() {
            }.getType());

            adapter.setDatas(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty list shows the empty view and hides the menu text. Otherwise
                    // the submit menu is installed unless the screen is browsing.
                    if (data == null || data.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        ctb.hideMenuText();
                    } else {
                        emptyView.setVisibility(View.GONE);
                        if (!isBrowse) {
                            ctb.setMenuText(getString(R.string.health_inspection_list_title_btn));
                            ctb.setMenuOnClickListener(HealthHospitalServicesHealthReporActivity.this);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onFailure(String message) {
            srl.finishRefresh();
            // Keeps the existing data; after a refresh it has been cleared, so the empty view
            // appears. The loading dialog is dismissed with the message only after the UI update
            // has been posted.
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
                            ctb.setMenuOnClickListener(HealthHospitalServicesHealthReporActivity.this);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            });
            dismissCustomLoadingWithMsg(message);
        }

    };
}
