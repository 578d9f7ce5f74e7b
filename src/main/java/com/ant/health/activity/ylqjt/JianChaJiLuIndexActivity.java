/*
 * Lists examination records as groups with child reports in an expandable list, with
 * pull-to-refresh and an empty-state view. getData shows a loading indicator and sends one GET
 * request. Its shared callback replaces datas, hands the new list to the adapter and posts
 * runnable, which toggles the empty view and redraws. A click on a child row arrives in onClick
 * with a tag map of group and child positions, and it opens the detail screen for that report.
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

public class JianChaJiLuIndexActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jian_cha_ji_lu_index);
        ButterKnife.bind(this);
        // initView must run first, so that the adapter and the refresh listener exist before any
        // response arrives.
        initView();
        getData();
    }

    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    private JianYanJianChaJiLuIndexActivityAdapter adapter = new JianYanJianChaJiLuIndexActivityAdapter();
    private void initView() {
        // The adapter first gets the empty initial list. onSuccess later swaps in a new list
        // object, which is why it calls setDatas again.
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        elv.setAdapter(adapter);

        //下拉刷新
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Old rows are cleared before refetching, so stale records are not shown while the
                // request is in flight.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private ArrayList<JianyanJianchaRecords> datas = new ArrayList<>();
    private NetworkResponse newNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // datas is reassigned rather than filled and may be null if parsing fails. runnable
            // treats null the same as empty.
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                    new TypeToken<ArrayList<JianyanJianchaRecords>>() {
                    }.getType());
            adapter.setDatas(datas);
            runOnUiThread(runnable);
            dismissCustomLoading();
            // The refresh is finished on both the success and the failure path, so the
            // pull-to-refresh indicator never stays spinning.
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure datas keeps its last value, which is empty after a pull, and runnable
            // still runs so the empty view matches it.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };

    private Runnable runnable = new Runnable() {
        public void run() {
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }
    };

    private void getData() {
        showCustomLoading();
        NetworkRequest.get(GeneralRequest.newBuilder().url("https://his-api.example/health-data-api/webapi/jiancha/getRecords").newNetworkResponse(newNetworkResponse).build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll:
                if (datas == null || datas.size() == 0) {
                    return;
                }
                Object tag = view.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is expected to be a map with "groupPosition" and "childPosition" keys,
                // which locate the report inside datas.
                HashMap<String, Integer> hm = (HashMap<String, Integer>) tag;
                int groupPosition = hm.get("groupPosition");
                JianyanJianchaRecords group = datas.get(groupPosition);
                if (group == null) {
                    return;
                }
                // A group's reports are its child rows, and the child position indexes this list.
                ArrayList<JianyanJianchaRecords> resports = group.getReports();
                if (resports == null || resports.size() == 0) {
                    return;
                }
                int childPosition = hm.get("childPosition");
                JianyanJianchaRecords child = resports.get(childPosition);
                if (child != null) {
                    // The report is passed as a parcelable under the key that the detail screen
                    // reads in its onCreate.
                    startActivity(new Intent(AppUtil.getContext(), JianChaJiLuXiangQingActivity.class).putExtra("JianyanJianchaRecords", child));
                }
                break;
        }
    }
}
