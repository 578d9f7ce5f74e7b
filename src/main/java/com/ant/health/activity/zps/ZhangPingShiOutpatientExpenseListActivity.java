/*
 * Shows the outpatient expense records for one hospital, medical card and date range, all taken
 * from the launching intent. onCreate reads the four extras, wires the list and pull-to-refresh,
 * then loads once; each later refresh clears the rows and loads again. The network callback
 * replaces datas, hands that list to the adapter and posts a runnable that toggles the empty view
 * and ends the refresh animation. Tapping a row opens the detail screen with the hospital id plus
 * that record's receipt number and patient id.
 */
package com.ant.health.activity.zps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.zps.ZhangPingShiOutpatientExpenseListActivityAdapter;
import com.ant.health.entity.ExpenseOfZhangPingShi;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhangPingShiOutpatientExpenseListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    private Intent intent;
    private String hospitalId;
    private String medicalCardId;
    private String beginDate;
    private String endDate;
    private ArrayList<ExpenseOfZhangPingShi> datas;
    /**
     * Created at field initialisation so initView can attach it to the list before any data
     * exists.
     */
    private ZhangPingShiOutpatientExpenseListActivityAdapter adapter = new ZhangPingShiOutpatientExpenseListActivityAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_ping_shi_outpatient_expense_list);
        ButterKnife.bind(this);
        intent = getIntent();
        hospitalId = intent.getStringExtra("hospitalId");
        medicalCardId = intent.getStringExtra("medicalCardId");
        beginDate = intent.getStringExtra("beginDate");
        endDate = intent.getStringExtra("endDate");
        // The adapter and refresh listener are wired before the first request, so its result has a
        // bound list to update.
        initView();
        getData();
    }

    private void initView() {
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
        srl.setEnableScrollContentWhenLoaded(true);
        // The request carries no page parameter, so only pull-to-refresh is offered and load-more
        // stays off.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Old rows are cleared before reloading so stale records don't show while the
                // request is in flight.
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospitalId);
        hm.put("medicalCardId", medicalCardId);
        hm.put("beginDate", beginDate);
        hm.put("endDate", endDate);
        NetworkRequest.get("https://api.example/patient-api/webapi/recharge/listOutpatientExpenseRecord", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Parses the body as a JSON array of expense records; the new list replaces datas
                // and is handed to the adapter.
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<ExpenseOfZhangPingShi>>() {
                }.getType());
                adapter.setDatas(datas);
                // Posted with runOnUiThread so the empty view and the list update on the UI
                // thread, whatever thread delivers the callback.
                runOnUiThread(runnable);
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // On failure the adapter gets the current datas: empty after a refresh cleared it,
                // or null on the first load. Either way the empty view shows and the refresh still
                // finishes.
                adapter.setDatas(datas);
                runOnUiThread(runnable);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Null covers a first load that never parsed anything; zero covers an empty response
            // or a refresh that cleared the rows.
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            // Ends the pull-to-refresh animation on both the success and the failure path.
            srl.finishRefresh();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // Ignores a click that arrives while the list is empty or not yet loaded.
                if (datas == null || datas.size() == 0) return;
                Object tag = v.getTag();
                if (tag == null) return;
                // The row's tag is read as its index into datas; for example, tag 2 selects the
                // third record.
                ExpenseOfZhangPingShi data = datas.get(Integer.parseInt(String.valueOf(tag)));
                startActivity(new Intent(getApplicationContext(), ZhangPingShiOutpatientExpenseDetailActivity.class)
                        .putExtra("hospitalId", hospitalId)
                        .putExtra("rcptNo", data.getRcptNo())
                        .putExtra("patientId", data.getPatientId()));
                break;
        }
    }
}
