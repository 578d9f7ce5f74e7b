/*
 * Lists the patient reports of one hospital for a target passed in by the launching screen, with
 * pull-to-refresh, and opens a detail screen for the tapped report. onCreate binds the views,
 * attaches the adapter and refresh listener, then requests the list. The response replaces the
 * shared datas list, which both the adapter and the click handler use by row position. The screen
 * inflates the same layout as the report-index screen, so it has the same list, empty view and
 * refresh container ids.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.CheckReportListActivityAdapter;
import com.ant.health.entity.CheckReport;
import com.ant.health.entity.YjTreatment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 作用: 检查报告/结果
 */
public class CheckReportListActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Created together with the field so that initView can give it the click listener before the
     * list view shows it.
     */
    private CheckReportListActivityAdapter adapter = new CheckReportListActivityAdapter();
    /**
     * Null until the first response; each load replaces it rather than adding to it.
     */
    private ArrayList<CheckReport> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report_index_back_up);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /**
     * 作用: 初始化界面数据
     */
    private void initView() {
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
        srl.setOnRefreshListener(this);
    }

    /**
     * 作用: 获取数据
     */
    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        // The request keys here are hospitalId and target, while the intent extra keeps the name
        // hospital_id.
        hm.put("hospitalId", getIntent().getStringExtra("hospital_id"));
        hm.put("target", getIntent().getStringExtra("target"));
        NetworkRequest.get("https://api.health-records.example/patient-api/lis-report-api/api/report/get-patient-reports",
                hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();
                        // Reports are parsed from the array under big_item; a null result is
                        // handled by the empty-view check below.
                        datas = GsonUtil.fromJson(response, "big_item",
                                new TypeToken<ArrayList<CheckReport>>() {
                                }.getType());
                        adapter.setDatas(datas);
                        // 要在主线程中执行一切关于界面的操作
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A null or empty result shows the placeholder; otherwise the
                                // placeholder is hidden. The rows are redrawn in both cases.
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
                        // On failure, the loading dialog is dismissed with the message and the
                        // previous rows stay.
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemCheckReport:
                // 跳转到此检查报告的详情页面
                if (datas != null && datas.size() != 0) {
                    // The tag is expected to hold the row position as text, so tag 3 reads
                    // datas.get(3).
                    Object tag = v.getTag();
                    if (tag != null) {
                        CheckReport data = datas.get(Integer.parseInt(String.valueOf(tag)));
                        // The detail screen gets the hospital id under hospital and the report's
                        // bigitem id under report, not under the hospital_id key used elsewhere.
                        startActivity(new Intent(getApplicationContext(), CheckReportDetailActivityBackUp.class)
                                .putExtra("hospital", getIntent().getStringExtra("hospital_id"))
                                .putExtra("report", data.getBigitem_id()));
                    }
                }
                break;
        }
    }

    /**
     * 作用: 根据传入过来的数据获取该检查报告的详情的图片列表 并打开图片浏览页面
     */
    private void getData(CheckReport data) {
        // Fetches the result records for one report by its id, with need_stander_remark fixed at
        // 0, and opens them as pictures in the pager screen.
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("yj_treatment_id", data.getId());
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        hm.put("need_stander_remark", "0");
        NetworkRequest.get("https://api.health-records.example/patient-api/webapi/treatment/get-yj-treatment-details-and-result",
                hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();
                        ArrayList<YjTreatment> list_yj_result = GsonUtil.fromJson(response, "list_yj_result",
                                new TypeToken<ArrayList<YjTreatment>>() {
                                }.getType());
                        // When there are no result records, a toast is shown and no navigation
                        // happens.
                        if (list_yj_result == null || list_yj_result.size() == 0) {
                            showToast("没有图片数据");
                            return;
                        }
                        ArrayList<PicModifyBean> pic = new ArrayList<>();
                        for (YjTreatment item : list_yj_result) {
                            PicModifyBean mPicModifyBean = new PicModifyBean();
                            mPicModifyBean.setUrl(true);
                            // Each picture path is the small result image for that record id plus
                            // the hospital query; for example, record 42 at hospital 7 ends with
                            // /42?hospital_id=7.
                            mPicModifyBean.setPath("https://api.health-records.example/patient-api/webapi/treatment" +
                                    "/get-treatment-result-image-small/" + item.getId()
                                    + "?hospital_id=" + getIntent().getStringExtra("hospital_id"));
                            pic.add(mPicModifyBean);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("pic", pic);
                        Intent intent = new Intent(getApplicationContext(), AppPicViewPagerActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    @Override
    public void onRefresh() {
        getData();
        // The refresh spinner stops immediately after the request is sent; the loading dialog
        // covers the wait.
        srl.setRefreshing(false);
    }
}
