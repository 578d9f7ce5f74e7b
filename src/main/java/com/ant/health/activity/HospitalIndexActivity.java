/*
 * Loads the hospital list from a web service, keeps only the hospitals that match the business
 * code passed in the "HospitalBusiness" intent extra, and shows them in a pull-to-refresh list
 * with an empty-state view. getData fills the shared datas field and the adapter, and onClick
 * later reads datas by the row position carried in the clicked view's tag, so the two must stay in
 * step. A click picks the next screen from the hospital id together with the same business code.
 * The screen closes itself on the base class's finish broadcast or when a result with request code
 * 118 comes back.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chld.LongDuHospitalIndexActivity;
import com.ant.health.activity.chrm.RenMinExpenseBusinessActivity;
import com.ant.health.activity.stufy.FuYiBookOrderIndexActivity;
import com.ant.health.activity.stufy.FuYiHospitalIndexActivity;
import com.ant.health.activity.stufy.HaoJiangHospitalIndexActivity;
import com.ant.health.activity.stzx.ZhongXinBookOrderIndexActivity;
import com.ant.health.activity.stzx.ZhongXinExpenseIndexActivity;
import com.ant.health.activity.stzx.ZhongXinHospitalIndexActivity;
import com.ant.health.activity.zps.ZhangPingShiExpenseBusinessActivity;
import com.ant.health.adapter.HospitalIndexActivityAdapter;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.IsContractBean;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * @description: 院区选择
 */
public class HospitalIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These view fields are filled by the generated binding when ButterKnife.bind runs and stay
     * null until then.
     */
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Created with the field so initView can attach the click listener before any data arrives; it
     * is handed the datas list itself on each successful load.
     */
    private HospitalIndexActivityAdapter adapter = new HospitalIndexActivityAdapter();
    /**
     * Filtered hospitals currently shown; null until the first successful load and replaced by a
     * new list on every later success.
     */
    private ArrayList<Hospital> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_index);
        // Binding must come before initView, which uses lv and srl, and before getData, whose
        // callbacks touch emptyView and srl.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);
        srl.setEnableScrollContentWhenLoaded(true);
        // The whole list comes from a single request, so only pull-to-refresh is enabled and
        // load-more is turned off.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull re-runs the same full fetch; both callbacks call finishRefresh to stop
                // the refresh indicator.
                getData();
            }
        });
    }

    private void getData() {
        // The loading dialog opened here is closed in both the success and the failure callback.
        showCustomLoadingWithMsg("正在请求中...");
        NetworkRequest.get("https://api.health.example/patient-api/webapi/information/get-hospital", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                // A fresh list is made on every success, so a response that is empty or cannot be
                // parsed clears the old rows and the empty view is shown.
                datas = new ArrayList<>();
                ArrayList<Hospital> temp = GsonUtil.fromJson(result, new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                if (temp != null && temp.size() != 0) {
                    // With the extra missing the default is -1, which matches no case, so no
                    // hospital is kept. Example: with code 13 and hospitals with ids "1", "2" and
                    // "3", only "2" and "3" are added.
                    int typeExtra = getIntent().getIntExtra("HospitalBusiness", -1);
                    // Keep only the hospitals that offer the requested business
                    for (Hospital hospital : temp) {
                        String id;
                        // Each case lists the hospital ids that offer that business; a code with
                        // no case keeps nothing.
                        switch (typeExtra) {
                            case 11:
                            case 12:
                            case 15:
                                id = hospital.getId();
                                if ("1".equals(id) || "2".equals(id) || "6".equals(id) || "3".equals(id) || "8".equals(id) || "13".equals(id)) {
                                    datas.add(hospital);
                                }
                                break;
                            case 13:
                                id = hospital.getId();
                                if ("2".equals(id) || "6".equals(id) || "3".equals(id)) {
                                    datas.add(hospital);
                                }
                                break;
                            case 14:
                                id = hospital.getId();
                                if ("3".equals(id) || "8".equals(id) || "13".equals(id)) {
                                    datas.add(hospital);
                                }
                                break;
                            case 17:
                                id = hospital.getId();
                                if ("6".equals(id) || "8".equals(id) || "13".equals(id)) {
                                    datas.add(hospital);
                                }
                                break;
                            case 18:
                                id = hospital.getId();
                                if ("1".equals(id)) {
                                    datas.add(hospital);
                                }
                                break;
                            case 19:
                                id = hospital.getId();
                                if ("2".equals(id)) {
                                    datas.add(hospital);
                                }
                                break;
                        }
                    }
                }
                adapter.setDatas(datas);
                // Visibility and notifyDataSetChanged are posted through runOnUiThread so they run
                // on the main thread whatever thread the callback uses.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas == null || datas.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                srl.finishRefresh();
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves datas as it was, so rows from an earlier load stay visible and
                // the empty view appears only if nothing was loaded before.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas == null || datas.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                srl.finishRefresh();
                // Closes the loading dialog and shows the error text received from the request.
                dismissCustomLoadingWithMsg(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Only clicks on views with id ll, the list rows, are handled; any other view id is
        // ignored.
        switch (vid) {
            case R.id.ll:
                if (datas == null || datas.size() == 0) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is turned into text and then parsed, so it must hold a whole row index;
                // a tag of 2 gives "2", then 2, then datas.get(2).
                int position = Integer.parseInt(String.valueOf(tag));
                Hospital hospital = datas.get(position);
                String id = hospital.getId();
                // A hospital without an id cannot be routed, so the click is dropped silently.
                if (TextUtils.isEmpty(id)) {
                    return;
                }
                // Routing goes by hospital id first and then by the same business code used for
                // filtering; a code with no branch under an id shows a toast, except under id "3",
                // where it does nothing.
                if ("1".equals(id)) {
                    int typeExtra = getIntent().getIntExtra("HospitalBusiness", -1);
                    switch (typeExtra) {
                        case 11:
                        case 12:
                            startActivity(new Intent(getApplicationContext(), LongDuHospitalIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 15:
                            startActivity(new Intent(getApplicationContext(), CheckReportIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 18:
                            showCustomLoading();
                            // For code 18 a second request decides the destination, and the
                            // loading dialog stays open until that request answers.
                            NetworkRequest.get("https://api.health.example/new-dpim/webapi/gfd-contract/is-contract", null, new NetworkResponseOld() {
                                @Override
                                public void onSuccess(String result) {
                                    IsContractBean icb = GsonUtil.fromJson(result, IsContractBean.class);
                                    // If the response cannot be parsed there is no navigation and
                                    // the dialog closes with an error message.
                                    if (icb == null) {
                                        dismissCustomLoadingWithMsg("数据异常");
                                        return;
                                    }
                                    Intent intent = new Intent();
                                    // The parsed contract object goes along as an extra to
                                    // whichever screen is opened next.
                                    intent.putExtra("IsContractBean", icb);
                                    String status = icb.getContract_status();
                                    // The status must equal this exact text; any other value, null
                                    // included, leads to the other screen.
                                    if ("已签约".equals(status)) {
                                        intent.setClass(getApplicationContext(), FamilyDoctorServicesActivity.class);
                                        startActivity(intent);
                                        dismissCustomLoading();
                                    } else {
                                        intent.setClass(getApplicationContext(), FamilyDoctorIsWhatActivity.class);
                                        startActivity(intent);
                                        dismissCustomLoading();
                                    }
                                }

                                @Override
                                public void onFailure(String error) {
                                    dismissCustomLoadingWithMsg(error);
                                }
                            });
                            break;
                        default:
                            showToast("敬请期待");
                            break;
                    }
                } else if ("2".equals(id)) {
                    int typeExtra = getIntent().getIntExtra("HospitalBusiness", -1);
                    switch (typeExtra) {
                        case 11:
                        case 12:
                            startActivity(new Intent(getApplicationContext(), FuYiHospitalIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 15:
                            startActivity(new Intent(getApplicationContext(), CheckReportIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 13:
                            startActivity(new Intent(getApplicationContext(), FuYiBookOrderIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 19:
                            // Code 19 opens the web page screen with a fixed title and page
                            // address instead of passing the hospital id.
                            Intent intent1 = new Intent(AppUtil.getContext(), AppX5WebViewActivity.class);
                            intent1.putExtra("Title", "院内导航");
                            intent1.putExtra("Url", "http://navigation.hospital.example/h5/");
                            startActivity(intent1);
                            break;
                        default:
                            showToast("敬请期待");
                            break;
                    }
                } else if ("3".equals(id)) {
                    int typeExtra = getIntent().getIntExtra("HospitalBusiness", -1);
                    switch (typeExtra) {
                        case 11:
                        case 12:
                            startActivity(new Intent(getApplicationContext(), ZhongXinHospitalIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 13:
                            // Unlike the other branches, this screen is started without a
                            // hospital_id extra.
                            startActivity(new Intent(getApplicationContext(), ZhongXinBookOrderIndexActivity.class));
                            break;
                        case 14:
                            startActivity(new Intent(getApplicationContext(), ZhongXinExpenseIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 15:
                            startActivity(new Intent(getApplicationContext(), CheckReportIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        default:
                            break;
                    }
                } else if ("6".equals(id)) {
                    int typeExtra = getIntent().getIntExtra("HospitalBusiness", -1);
                    switch (typeExtra) {
                        case 11:
                        case 12:
                            startActivity(new Intent(getApplicationContext(), HaoJiangHospitalIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 13:
                            startActivity(new Intent(getApplicationContext(), FuYiBookOrderIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 15:
                            startActivity(new Intent(getApplicationContext(), CheckReportIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 17:
                            // The X-ray screen always gets the fixed list "6,8,13", the same ids
                            // kept for code 17, whichever of those hospitals was clicked.
                            startActivity(new Intent(getApplicationContext(), XRayFilmIndexActivity.class).putExtra("hospital_id_list", "6" + "," + "8" + "," + "13"));
                            break;
                        default:
                            showToast("敬请期待");
                            break;
                    }
                } else if ("8".equals(id)) {
                    int typeExtra = getIntent().getIntExtra("HospitalBusiness", -1);
                    switch (typeExtra) {
                        case 14:
                            startActivity(new Intent(getApplicationContext(), RenMinExpenseBusinessActivity.class).putExtra("hospital_id", id));
                            break;
                        case 15:
                            startActivity(new Intent(getApplicationContext(), CheckReportIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 17:
                            startActivity(new Intent(getApplicationContext(), XRayFilmIndexActivity.class).putExtra("hospital_id_list", "6" + "," + "8" + "," + "13"));
                            break;
                        default:
                            showToast("敬请期待");
                            break;
                    }
                } else if ("13".equals(id)) {
                    int typeExtra = getIntent().getIntExtra("HospitalBusiness", -1);
                    switch (typeExtra) {
                        case 14:
                            startActivity(new Intent(getApplicationContext(), ZhangPingShiExpenseBusinessActivity.class).putExtra("hospital_id", id));
                            break;
                        case 15:
                            startActivity(new Intent(getApplicationContext(), CheckReportIndexActivity.class).putExtra("hospital_id", id));
                            break;
                        case 17:
                            startActivity(new Intent(getApplicationContext(), XRayFilmIndexActivity.class).putExtra("hospital_id_list", "6" + "," + "8" + "," + "13"));
                            break;
                        default:
                            showToast("敬请期待");
                            break;
                    }
                } else if ("5".equals(id)) {
                    // Id "5" opens the report screen for any business code, with no check of the
                    // extra.
                    startActivity(new Intent(getApplicationContext(), CheckReportIndexActivity.class).putExtra("hospital_id", id));
                } else {
                    showToast("敬请期待");
                }
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        // Called through the base class's broadcast hook; this screen simply finishes.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result for request code 118 closes this screen too; other request codes are
            // ignored.
            case 118:
                finish();
                break;
        }
    }
}
