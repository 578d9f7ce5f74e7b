/*
 * Shows a patient's outpatient expense records for one hospital, card and date range, all read
 * from the launching intent in onCreate. getData sends those four values as query parameters and
 * parses the JSON reply into a list of ExpenseOfRenMin. It hands that list to the adapter and
 * posts runnable to the main thread, which toggles the empty view, redraws and ends any
 * pull-to-refresh. Pull-to-refresh empties the list and calls getData again, and load-more is
 * turned off. Tapping a row opens the detail screen with that record's receipt number and patient
 * id.
 */
package com.ant.health.activity.chrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.chrm.RenMinOutpatientExpenseListActivityAdapter;
import com.ant.health.entity.ExpenseOfRenMin;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class RenMinOutpatientExpenseListActivity extends BaseActivity implements View.OnClickListener {

    private String hospitalId;
    private String medicalCardId;
    private String beginDate;
    private String endDate;
    private Intent intent;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private RenMinOutpatientExpenseListActivityAdapter adapter = new RenMinOutpatientExpenseListActivityAdapter();
    /**
     * Holds the last parsed reply; it is null until the first success and is replaced as a whole
     * by each successful request, and both onClick and runnable read it.
     */
    private ArrayList<ExpenseOfRenMin> datas;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_min_outpatient_expense_list);
        ButterKnife.bind(this);
        intent = getIntent();
        hospitalId = intent.getStringExtra("hospitalId");
        medicalCardId = intent.getStringExtra("medicalCardId");
        beginDate = intent.getStringExtra("beginDate");
        endDate = intent.getStringExtra("endDate");
        initView();
        getData();
    }

    private void initView() {
        // Passes this activity as the adapter's click listener; onClick below expects the clicked
        // view to have id R.id.ll and a tag holding the row's position.
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first makes the list go blank during the reload instead of showing old
                // rows; the null check covers a refresh before any load has succeeded.
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    /**
     * Each call shows the loading overlay, and both callbacks end it: success silently, failure
     * with the server's message.
     */
    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospitalId);
        hm.put("medicalCardId", medicalCardId);
        hm.put("beginDate", beginDate);
        hm.put("endDate", endDate);
        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/recharge/listOutpatientExpenseRecord", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<ExpenseOfRenMin>>() {
                }.getType());
                adapter.setDatas(datas);
                // The view changes in runnable must happen on the main thread; runOnUiThread posts
                // them there, or runs them at once if the callback is already on it.
                runOnUiThread(runnable);
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // On failure the previous datas is shown again. After a pull-to-refresh that is
                // the emptied list, and before any success it is null, so the empty view appears
                // either way.
                adapter.setDatas(datas);
                runOnUiThread(runnable);
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Shared by both callbacks. It shows emptyView when datas is null or has no items and hides it
     * otherwise, then redraws the list and stops the refresh spinner, so a failed refresh does not
     * leave it spinning.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            srl.finishRefresh();
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // Ignores a tap that lands while the list is empty, for example during a refresh
                // after datas was cleared.
                if (datas == null || datas.size() == 0) {
                    return;
                }
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is read as a decimal index into datas, so tag "2" opens the third
                    // record; a non-numeric tag makes parseInt throw.
                    ExpenseOfRenMin data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    startActivity(new Intent(getApplicationContext(), RenMinOutpatientExpenseDetailActivity.class)
                            .putExtra("hospitalId", hospitalId)
                            .putExtra("rcptNo", data.getRcptNo())
                            .putExtra("patientId", data.getPatientId()));
                }
                break;
            default:
                break;
        }
    }
}
