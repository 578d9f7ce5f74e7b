/*
 * Lists outpatient records. On creation and on each pull-to-refresh, it requests all records and
 * replaces the list field with the parsed result. A runnable posted to the UI thread then shows
 * the empty view when nothing came back and rebinds the adapter. The adapter forwards row clicks
 * to this activity, which reads the row position from the clicked view's tag and opens the detail
 * screen with that record.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.ylqjt.MenZhenJiLuLieBiaoIndexActivityAdapter;
import com.ant.health.entity.ylqjt.OutpatientRecord;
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

public class MenZhenJiLuLieBiaoIndexActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * The adapter starts with this same list instance, but onSuccess replaces datas with a new
     * list, so runnable hands the adapter the new reference after each load.
     */
    private MenZhenJiLuLieBiaoIndexActivityAdapter adapter = new MenZhenJiLuLieBiaoIndexActivityAdapter();
    private ArrayList<OutpatientRecord> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_zhen_ji_lu_lie_biao_index);
        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);

        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request empties the list on screen while the new data loads.
                if (datas != null && datas.size() > 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private NetworkResponse getRecordsNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // datas can be null after this when parsing yields null; runnable and onClick both
            // check for null before use.
            datas = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                    new TypeToken<ArrayList<OutpatientRecord>>() {
                    }.getType());

            // The empty-view and adapter update also runs on failure, so a list cleared by refresh
            // shows the empty view after a failed load.
            runOnUiThread(runnable);
            dismissCustomLoading();

            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            runOnUiThread(runnable);
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());

            srl.finishRefresh();
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // An empty or null list shows the empty view; for example, a body of an empty JSON
            // array parses to size 0 and shows it.
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
    };

    private void getData() {
        showCustomLoading();
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.medical.example/health-data-api/webapi/outpatient/getRecords")
                .newNetworkResponse(getRecordsNetworkResponse)
                .build());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handled clicks carry the id llChaKanXiangQing, and the view's tag holds the row
            // index; for example, a tag of 2 becomes "2", is parsed back to 2 and selects
            // datas.get(2).
            case R.id.llChaKanXiangQing:

                if (datas == null || datas.size() == 0) {
                    return;
                }
                // A view without a tag carries no row index, so the click is ignored.
                Object tag = v.getTag();
                if (tag != null) {
                    OutpatientRecord outpatientRecord = datas.get(Integer.parseInt(String.valueOf(tag)));

                    if (outpatientRecord != null) {
                        startActivity(new Intent(getApplicationContext(), MenZhenJiLuXiangQingIndexActivity.class)
                                .putExtra("outpatientRecord", outpatientRecord));
                    }
                }

                break;
            default:
                break;
        }
    }
}
