/*
 * Lists the inpatient records and opens a record's details when a row's details view is clicked.
 * onCreate binds the views, gives the adapter the list and this activity as its click listener,
 * then requests the records; a pull-down empties the shown list and requests again. The response
 * callback replaces the datas field with the parsed list and runs a runnable that toggles the
 * empty view and hands the new list to the adapter. The click handler reads a row position from
 * the clicked view's tag and looks the record up in datas, so that tag must index the same list
 * the adapter holds.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.ZhuYuanJiLuLieBiaoIndexActivityAdapter;
import com.ant.health.entity.ylqjt.InpatientRecord;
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

/**
 * 住院记录列表Activity
 */

public class ZhuYuanJiLuLieBiaoIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_yuan_ji_lu_lie_biao_index);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * Created with the activity; initView hands it the initial empty list.
     */
    private ZhuYuanJiLuLieBiaoIndexActivityAdapter adapter = new ZhuYuanJiLuLieBiaoIndexActivityAdapter();
    /**
     * Replaced as a whole on each successful response and may become null when parsing yields
     * null, which is why readers check for null.
     */
    private ArrayList<InpatientRecord> datas = new ArrayList<>();

    private void initView() {
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);

        //下拉刷新
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing first empties the visible list at once while the new request is in
                // flight.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private void getData() {
        showCustomLoading();
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://records-api.example/health-data-api/webapi/inpatient/getRecords")
                .newNetworkResponse(getRecordsNetworkResponse)
                .build());
    }

    //获取住院记录列表
    private NetworkResponse getRecordsNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The reference is replaced rather than the old list refilled, so the adapter keeps
            // showing the old list until the runnable calls setDatas.
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                    new TypeToken<ArrayList<InpatientRecord>>() {
                    }.getType());
            // View changes go through runOnUiThread, which runs the runnable at once when already
            // on the UI thread.
            runOnUiThread(runnable);
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure the runnable still runs, so after a refresh has cleared the list the
            // empty view appears.
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Null and an empty list are treated alike, e.g. a response of [] shows the empty
            // view.
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the details id is handled; clicks from other views fall through.
            case R.id.llChaKanXiangQing: //查看详情
                if (datas != null && datas.size() != 0) {
                    // The tag holds the row position; its string form must parse as an index into
                    // datas, e.g. tag 2 reads the third record.
                    Object position = v.getTag();
                    if (position != null) {
                        InpatientRecord inpatientRecord = datas.get(Integer.parseInt(String.valueOf(position)));
                        if (inpatientRecord != null) {
                            String inpatient_serial_number = inpatientRecord.getInpatient_serial_number();  //住院记录流水号
                            if (!TextUtils.isEmpty(inpatient_serial_number)) {
                                Intent intent = new Intent(getApplicationContext(), ZhuYuanJiLuXiangQingIndexActivity.class).
                                        putExtra("inpatient_serial_number", inpatient_serial_number);
                                startActivity(intent);
                            }
                        }
                    }
                }
                break;
        }
    }
}
