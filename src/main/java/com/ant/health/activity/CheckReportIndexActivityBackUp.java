/*
 * Shows the signed-in user's examination reports for one hospital in a pull-to-refresh list, and
 * when a row is tapped, loads that report's result images and opens them in a picture pager.
 * onCreate binds the views, wires up the adapter and refresh listener, then sends the list
 * request. The response replaces the shared datas list, which both the adapter and the click
 * handler read by row position. The hospital_id intent extra is read for every request and every
 * image path, so the launching screen must supply it.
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
import com.ant.health.adapter.CheckReportIndexActivityAdapterBackUp;
import com.ant.health.entity.CheckReport;
import com.ant.health.entity.YjTreatment;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 作用: 检查/化验单
 */
public class CheckReportIndexActivityBackUp extends BaseActivity implements View.OnClickListener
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
     * Created together with the field so that initView can attach the click listener before the
     * list view receives the adapter; later loads only swap its data.
     */
    private CheckReportIndexActivityAdapterBackUp adapter = new CheckReportIndexActivityAdapterBackUp();
    /**
     * Null until the first list response arrives, and replaced rather than appended on each load
     * or refresh; click handling indexes into it by row position.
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
        hm.put("user_id", UserInfoUtil.getUserinfo().getUser_id());
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        // The status value is a fixed filter, so only reports in that state are requested.
        hm.put("status", "已出报告");
        NetworkRequest.get("https://api.health-records.example/patient-api/webapi/treatment/get-yj-treatments-by-user-id",
                hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();
                        // Only the array under the list key is parsed; if parsing yields null, the
                        // visibility check below treats it the same as an empty list.
                        datas = GsonUtil.fromJson(response, "list",
                                new TypeToken<ArrayList<CheckReport>>() {
                                }.getType());
                        adapter.setDatas(datas);
                        // 要在主线程中执行一切关于界面的操作
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the empty placeholder for a null or empty result and hides
                                // it otherwise, then redraws the rows in both cases.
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
                        // The loading dialog is dismissed with the failure message; datas and the
                        // list keep whatever the previous load left.
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemCheckReport:
                // 跳转到查看此检查报告的详情的图片列表页面
                if (datas != null && datas.size() != 0) {
                    // The adapter is expected to store each row's position in the tapped view's
                    // tag; its string form is parsed back to an int, so tag 2 selects
                    // datas.get(2).
                    Object tag = v.getTag();
                    if (tag != null) {
                        getData(datas.get(Integer.parseInt(String.valueOf(tag))));
                    }
                }
                break;
        }
    }

    /**
     * 作用: 根据传入过来的数据获取该检查报告的详情的图片列表 并打开图片浏览页面
     */
    private void getData(CheckReport data) {
        // Looks up the result records of the tapped report by its id; need_stander_remark is sent
        // as 0 on every call.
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
                        // When there are no result records, a toast is shown and no pager is
                        // opened.
                        if (list_yj_result == null || list_yj_result.size() == 0) {
                            showToast("没有图片数据");
                            return;
                        }
                        ArrayList<PicModifyBean> pic = new ArrayList<>();
                        for (YjTreatment item : list_yj_result) {
                            PicModifyBean mPicModifyBean = new PicModifyBean();
                            mPicModifyBean.setUrl(true);
                            // Each result becomes a remote-URL picture whose path ends with the
                            // result id and the hospital query; for example, result id 42 at
                            // hospital 7 ends with /42?hospital_id=7.
                            mPicModifyBean.setPath("https://api.health-records.example/patient-api/webapi/treatment" +
                                    "/get-treatment-result-image-small/" + item.getId()
                                    + "?hospital_id=" + getIntent().getStringExtra("hospital_id"));
                            pic.add(mPicModifyBean);
                        }
                        Bundle bundle = new Bundle();
                        // The pager receives the whole list under the pic key, with one page per
                        // result record, in response order.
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
        // The swipe spinner is cleared at once rather than when the response arrives; progress is
        // shown by the loading dialog that getData starts.
        srl.setRefreshing(false);
    }
}
