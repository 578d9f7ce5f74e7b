/*
 * Shows one examination-type report in four text fields. onCreate reads the hospital, report and
 * card ids from the launching Intent, initView sets up the toolbar and pull-to-refresh, and
 * getData fills the fields. For hospital "5", getData writes fixed text locally. For every other
 * hospital it sends a GET with report_type "jiancha" and parses the response into a single
 * CheckReport. Pulling down blanks the fields and calls getData again, and the toolbar menu, when
 * shown, opens the report picture in AppPicViewPagerActivity.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.CheckReport;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检查类报告详情
 */
public class CheckReportDetailJianChaActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvReportName)
    TextView tvReportName;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.tvImageSeen)
    TextView tvImageSeen;
    @BindView(R.id.tvImageResult)
    TextView tvImageResult;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Read once in onCreate, it decides whether the menu is shown, which path getData takes and
     * which picture URL onClick builds.
     */
    private String hospital_id;
    /**
     * Kept so getData and onClick can read report_id, medical_card_id and report_type_ext again on
     * every refresh or tap.
     */
    private Intent intent;//传递过来的intent
    //-------------------------------------------------------------------------------
    //--------------------------------------初始化--------------------------------------
    //-------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report_detail_jian_cha);
        ButterKnife.bind(this);
        // intent and hospital_id must be assigned before initView and getData, because both read
        // them.
        intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        initView();
        getData();
    }

    private void initView() {
        ctb.setTitleText(intent.getStringExtra("title"));
        // For hospitals 2, 8 and 13 no click listener is attached either, so onClick is never
        // reached in this activity.
        if (!("2".equals(hospital_id) || "8".equals(hospital_id) || "13".equals(hospital_id))) {//这些医院不显示报告单菜单
            ctb.setMenuText("报告单");
            ctb.setMenuOnClickListener(this);
        }
        srl.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新内容
        // Only pull-down refresh is used; pull-up loading stays off because the screen holds one
        // record.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The fields are blanked before reloading, so old values do not remain if the new
                // request fails or parses to null.
                tvReportName.setText("");
                tvCheckTime.setText("");
                tvImageSeen.setText("");
                tvImageResult.setText("");
                getData();
            }
        });
    }

    //-------------------------------------------------------------------------------
    //--------------------------------------业务操作--------------------------------------
    //-------------------------------------------------------------------------------
    private void getData() {
        // Hospital "5" makes no request: fixed text is written and the refresh ends at once, while
        // tvImageSeen keeps whatever it had.
        if ("5".equals(hospital_id)) {
            srl.finishRefresh();
            tvReportName.setText("心电图报告");
            tvCheckTime.setText("2020-03-09 09:22:46");
            tvImageResult.setText("1.窦性心律\n2.大致正常心电图");
        } else {
            showCustomLoadingWithMsg("正在请求中...");
            // report_type is fixed to "jiancha" and the other four parameters are copied from the
            // Intent; a missing extra is stored as a null value, which HashMap accepts.
            HashMap<String, String> hm = new HashMap<>();
            hm.put("report_type", "jiancha");
            hm.put("hospital_id", hospital_id);
            hm.put("report_id", intent.getStringExtra("report_id"));
            hm.put("medical_card_id", intent.getStringExtra("medical_card_id"));
            hm.put("report_type_ext", intent.getStringExtra("report_type_ext"));
            NetworkRequest.get("https://api.report-service.example/patient-api/webapi/report-center/get-report-items", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String response) {
                    // The loading dialog and refresh indicator are ended before parsing, so they
                    // also close when the body yields no report.
                    dismissCustomLoading();
                    srl.finishRefresh();
                    final CheckReport data = GsonUtil.fromJson(response, CheckReport.class);
                    if (data != null) {
                        // The text updates are posted with runOnUiThread so they run on the main
                        // thread, whichever thread delivers the callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvReportName.setText(data.getReport_name());
                                tvCheckTime.setText(data.getCheck_time());
                                tvImageSeen.setText(data.getImage_seen());
                                tvImageResult.setText(data.getImage_result());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(String message) {
                    // The message is shown as the dialog closes; the fields keep what they held,
                    // which is blank after a pull-to-refresh.
                    dismissCustomLoadingWithMsg(message);
                    srl.finishRefresh();
                }
            });

        }
    }

    //-------------------------------------------------------------------------------
    //--------------------------------------回调--------------------------------------
    //-------------------------------------------------------------------------------
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctb_fl_menu:
                ArrayList<PicModifyBean> pic = new ArrayList<>();
                PicModifyBean item = new PicModifyBean();
                item.setUrl(true);
                if ("5".equals(hospital_id)) {
                    // For hospital "5" the viewer gets a fixed picture address instead of the
                    // server endpoint.
                    item.setPath("https://resource.report-service.example/app-version/20200309214424.jpg");
                } else {
                    try {
                        // URLEncoder encodes spaces as '+', which replaceAll turns into %20; for
                        // example, a token "abc" gives "bearer abc", then "bearer+abc", then
                        // "bearer%20abc". random_id takes the current milliseconds, so each tap
                        // yields a distinct URL.
                        item.setPath("https://api.report-service.example/new-dpim/webapi/hospital-new/get-report-picture?Authorization=" + URLEncoder.encode("bearer " + UserInfoUtil.getUserinfo().getAccess_token(), "utf-8").replaceAll("\\+", "%20") + "&random_id=" + String.valueOf(System.currentTimeMillis()) + "&hospital_id=" + hospital_id + "&report_id=" + intent.getStringExtra("report_id") + "&report_type_ext=" + intent.getStringExtra("report_type_ext"));
                    } catch (Exception e) {

                    }
                }
                pic.add(item);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("pic", pic);
                // The one-item list travels under the key "pic", and the extra "save" is set to
                // true.
                startActivity(new Intent(getApplicationContext(), AppPicViewPagerActivity.class).putExtra("save", true).putExtras(bundle));
                break;
        }
    }

}
