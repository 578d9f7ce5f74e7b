/*
 * Shows a lab-test report as a list of items. onCreate reads ids from the launching Intent,
 * initView wires the toolbar, list adapter and pull-to-refresh, and getData requests items with
 * report_type "jianyan". The body is parsed into a list of CheckReport, held in datas and handed
 * to the adapter, and an empty view appears whenever that list is null or empty. The toolbar menu
 * opens the report picture. A tapped row whose result_type is "double" opens
 * HealthInspectionActivity for that item, and other rows only show a toast.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.CheckReportDetailJianYanActivityAdapter;
import com.ant.health.entity.CheckReport;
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

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 检验类报告详情
 */
public class CheckReportDetailJianYanActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Created with the activity; initView gives it the hospital id and click listener before
     * attaching it to the list.
     */
    private CheckReportDetailJianYanActivityAdapter adapter = new CheckReportDetailJianYanActivityAdapter();
    private Intent intent;//传递过来的intent
    /**
     * Null until the first successful response. Each success replaces it, a refresh clears it, and
     * onClick indexes into it by the row tag.
     */
    private ArrayList<CheckReport> datas;
    private String hospital_id;

    //-------------------------------------------------------------------------------
    //--------------------------------------初始化--------------------------------------
    //-------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report_detail_jian_yan);
        ButterKnife.bind(this);
        intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        initView();
        getData();
    }


    private void initView() {
        ctb.setTitleText(intent.getStringExtra("title"));
        if (!("2".equals(hospital_id) || "8".equals(hospital_id) || "13".equals(hospital_id))) {//这些医院不显示报告单菜单
            ctb.setMenuText("报告单");
            ctb.setMenuOnClickListener(this);
            // The activity also becomes the adapter's click listener, and onClick handles R.id.ll
            // as well as the menu; for hospitals 2, 8 and 13 neither listener is set here.
            adapter.setOnClickListener(this);
        }
        adapter.setHospital_id(hospital_id);
        lv.setAdapter(adapter);
        srl.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新内容
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The null check covers a refresh made before any success; clearing and notifying
                // empties the list on screen at once.
                if (datas != null) {
                    datas.clear();
                    adapter.notifyDataSetChanged();
                }
                getData();
            }
        });
    }


    //-------------------------------------------------------------------------------
    //--------------------------------------业务操作--------------------------------------
    //-------------------------------------------------------------------------------
    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("report_type", "jianyan");
        hm.put("hospital_id", hospital_id);
        hm.put("report_id", intent.getStringExtra("report_id"));
        hm.put("medical_card_id", intent.getStringExtra("medical_card_id"));
        hm.put("report_type_ext", intent.getStringExtra("report_type_ext"));
        NetworkRequest.get("https://api.report-service.example/patient-api/webapi/report-center/get-report-items", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                srl.finishRefresh();
                // A TypeToken carries the generic list type to Gson; for example, a body of "[]"
                // gives an empty list, and the empty view is then shown.
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<CheckReport>>() {
                }.getType());
                // The adapter receives the new list here, but it is redrawn only by the notify
                // call posted to the UI thread below.
                adapter.setDatas(datas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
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
                // On failure datas keeps its earlier state; after a refresh the list is already
                // cleared, so the empty view is shown.
                dismissCustomLoadingWithMsg(message);
                srl.finishRefresh();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This branch only shows the empty view and never hides it; if earlier
                        // items remain, the view keeps its previous state.
                        if (datas == null || datas.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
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
                try {
                    // The URL is built as in the examination activity: the "bearer" token is
                    // URL-encoded with '+' turned into %20, and the current milliseconds serve as
                    // random_id. This screen has no fixed-picture branch for any hospital.
                    item.setPath("https://api.report-service.example/new-dpim/webapi/hospital-new/get-report-picture?" +
                            "Authorization=" +
                            URLEncoder.encode("bearer " + UserInfoUtil.getUserinfo().getAccess_token(), "utf-8").replaceAll("\\+", "%20") +
                            "&random_id=" +
                            String.valueOf(System.currentTimeMillis()) +
                            "&hospital_id=" +
                            hospital_id +
                            "&report_id=" +
                            intent.getStringExtra("report_id") +
                            "&report_type_ext=" +
                            intent.getStringExtra("report_type_ext"));
                } catch (Exception e) {

                }
                pic.add(item);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("pic", pic);
                startActivity(new Intent(getApplicationContext(), AppPicViewPagerActivity.class).putExtra("save", true).putExtras(bundle));
                break;
            case R.id.ll:
                // Taps are ignored before the first successful load and after a refresh has
                // cleared the list.
                if (datas == null || datas.size() == 0) {
                    return;
                }
                Object tag = view.getTag();
                if (tag == null) {
                    return;
                }
                // The row tag holds the item position; for example, a tag of Integer 3 becomes
                // "3", then 3, and selects datas.get(3).
                CheckReport data = datas.get(Integer.parseInt(String.valueOf(tag)));
                String result_type = data.getResult_type();
                if ("double".equals(result_type)) {// double时，进行数据趋势图分析
                    // Only "double" items get a trend screen; the card id travels under the key
                    // health_card_id, with the item's Chinese and English names.
                    startActivity(new Intent(getApplicationContext(), HealthInspectionActivity.class)
                            .putExtra("health_card_id", intent.getStringExtra("medical_card_id"))
                            .putExtra("item_cn_name", data.getItem_cn_name())
                            .putExtra("item_eg_name", data.getItem_eg_name())
                            .putExtra("result_type", result_type));
                } else {
                    showToast("该指标，不支持趋势图分析");
                }
                break;
        }
    }

}
