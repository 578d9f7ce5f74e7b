/*
 * Shows the user's inspection records as an expandable list of groups, each holding child reports,
 * and opens the detail screen for a tapped report. onCreate binds the views, gives the adapter the
 * shared datas list and starts the first fetch; pull-to-refresh clears the list and fetches again.
 * The fetch callback replaces datas with the parsed response and hands it to the adapter. It then
 * posts runnable, which toggles the empty view and redraws. Row clicks come back through onClick
 * because the adapter is given this activity as its listener.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.JianYanJianChaJiLuIndexActivityAdapter;
import com.ant.health.entity.ylqjt.JianyanJianchaRecords;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检验检查记录列表
 */

public class JianYanJiLuIndexActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * The adapter and datas start on the same empty list; onSuccess later moves both to the newly
     * parsed list.
     */
    private JianYanJianChaJiLuIndexActivityAdapter adapter = new JianYanJianChaJiLuIndexActivityAdapter();
    private ArrayList<JianyanJianchaRecords> datas = new ArrayList<>();

    /**
     * Every getData call uses this callback. Both of its paths end the refresh animation and the
     * loading dialog that getData opened.
     */
    private NetworkResponse newNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The parsed list replaces the field rather than filling the old list, so the adapter
            // is handed the new list before runnable redraws.
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<JianyanJianchaRecords>>() {
            }.getType());
            adapter.setDatas(datas);
            runOnUiThread(runnable);
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure datas keeps its last value. After a pull-to-refresh that value is the
            // cleared list, so the empty view appears.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Null and an empty list both show the empty view; only a list with at least one
            // record hides it.
            if (datas != null && datas.size() != 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_yan_ji_lu_index);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        // The adapter gets the list before it is attached; the list stays empty until the first
        // fetch returns.
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        elv.setAdapter(adapter);

        // Load-more is off, so each fetch reloads the full list rather than a page.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the same list the adapter holds and notifies it, so the old rows drop out
                // at once.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();

            }
        });
    }


    private void getData() {
        // The loading dialog shown here is closed in either callback of newNetworkResponse.
        showCustomLoading();
        // This request carries no parameter from this screen, unlike the detail and prescription
        // screens, which each send an id.
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.health.example/health-data-api/webapi/jianyan/getRecords")
                .newNetworkResponse(newNetworkResponse).build());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // Ignores a click that lands after a refresh has cleared the list.
                if (datas == null || datas.size() == 0) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is read as a map with groupPosition and childPosition. For example,
                // {groupPosition=1, childPosition=0} opens the first report of the second group.
                HashMap<String, Integer> hashMap = (HashMap<String, Integer>) tag;
                int groupPosition = hashMap.get("groupPosition");
                JianyanJianchaRecords groupData = datas.get(groupPosition);
                if (groupData == null) {
                    return;
                }
                ArrayList<JianyanJianchaRecords> resportDatas = groupData.getReports();
                // A group with no reports has no child to open.
                if (resportDatas == null || resportDatas.size() == 0) {
                    return;
                }
                int childPosition = hashMap.get("childPosition");
                JianyanJianchaRecords data = resportDatas.get(childPosition);
                if (data == null) {
                    return;
                }

                // Passes the report name as title, the hospital name and the report id as
                // report_id. These are the three extras the detail screen reads in onCreate and
                // initView.
                startActivity(new Intent(AppUtil.getContext(), JianYanJiLuXiangQingActivity.class)
                        .putExtra("title", data.getReport_name())
                        .putExtra("hospital_name", data.getHospital_name())
                        .putExtra("report_id", data.getId()));
                break;
        }
    }
}
