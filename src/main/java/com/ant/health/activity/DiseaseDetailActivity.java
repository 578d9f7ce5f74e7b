/*
 * Shows the introduction for one disease. The disease name and department arrive as intent extras,
 * and the name is both the toolbar title and the query parameter of a GET request. The
 * "introduction" field of the response fills the text view. Pull-to-refresh repeats the same
 * request, and tapping the tv view opens HospitalIndexActivity. onCreate must bind the views
 * before initView runs, and initView must run before getData, because getData reads the disease
 * field that initView sets.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.util.HashMap;

/**
 * 疾病详情
 */
public class DiseaseDetailActivity extends BaseActivity implements
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;
    /**
     * Set once in initView from the "disease" extra and reused by every refresh.
     */
    private String disease;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disease_detail);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        disease = getIntent().getStringExtra("disease");
        ctb.setTitleText(disease);
        tvDepartment.setText(getIntent().getStringExtra("department"));
        srl.setOnRefreshListener(this);
        tv.setOnClickListener(this);
    }

    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("disease", disease);
        NetworkRequest.get("https://api.health-app.example/vitl-sign-api/webapi/Guidance/getIntroduction", hm,
                new NetworkResponseOld() {

            @Override
            public void onSuccess(final String response) {
                // An empty JSON string means there is no introduction
                if (!"\"\"".equals(response)) {
                    // The parse and setText are posted with runOnUiThread so the view is only
                    // touched on the main thread, whatever thread delivers onSuccess.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String introduction = GsonUtil.fromJson(response,
                                    "introduction", String.class);
                            tvIntroduction.setText(introduction);
                        }
                    });
                }
                // Runs in both branches, so an empty introduction still closes the loading
                // indicator. It runs before the posted update, so the text can appear just after
                // the indicator closes.
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                // Opens the hospital index screen with the integer extra "HospitalBusiness" set to
                // 12; the disease itself is not passed on.
                startActivity(new Intent(getApplicationContext(),
                        HospitalIndexActivity.class).putExtra(
                        "HospitalBusiness",
                        12));
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData();
        // The swipe spinner stops as soon as the request starts, not when it ends; progress for
        // the request shows through the loading indicator that getData opens.
        srl.setRefreshing(false);
    }
}
