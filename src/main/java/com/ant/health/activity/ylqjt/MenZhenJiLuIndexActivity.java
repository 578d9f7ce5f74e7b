/*
 * Shows a summary screen. On creation and on each pull-to-refresh, it sends two independent GET
 * requests: one for the latest outpatient record and one for an inpatient summary. Each response
 * callback fills its own group of text views, then hides the loading indicator and ends the
 * refresh. The latest record is kept in a field so that tapping the details row can pass it to
 * MenZhenJiLuXiangQingIndexActivity. The other link opens MenZhenJiLuLieBiaoIndexActivity with no
 * extras.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.ylqjt.InpatientSummary;
import com.ant.health.entity.ylqjt.OutpatientRecord;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;

public class MenZhenJiLuIndexActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tvHospitalNameDepartmentName)
    TextView tvHospitalNameDepartmentName;
    @BindView(R.id.tvDiagnose)
    TextView tvDiagnose;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.llChaKanXiangQing)
    LinearLayout llChaKanXiangQing;
    @BindView(R.id.tvChaKanQuanBu)
    TextView tvChaKanQuanBu;
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;
    @BindView(R.id.tvJianYanJianChaCount)
    TextView tvJianYanJianChaCount;
    @BindView(R.id.tvHospitalCount)
    TextView tvHospitalCount;
    @BindView(R.id.tvInpatientCount)
    TextView tvInpatientCount;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Null until the latest-record request parses successfully, and set back to null when a later
     * response parses to null; the details click does nothing while it is null.
     */
    private OutpatientRecord outpatientRecord;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_zhen_ji_lu_index);
        // Binding must come before initView and getData, because both dereference the bound view
        // fields.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        llChaKanXiangQing.setOnClickListener(this);
        tvChaKanQuanBu.setOnClickListener(this);

        // Load-more is turned off; the layout is used only for pull-to-refresh, which reruns both
        // requests through getData.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private NetworkResponse getLastRecordNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // A null parse result takes the early return below, so the record views keep whatever
            // text they showed before.
            outpatientRecord = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                    OutpatientRecord.class);
            if (outpatientRecord == null) {
                dismissCustomLoading();
                srl.finishRefresh();
                return;
            }

            String hospital_name = outpatientRecord.getHospital_name();
            String department_name = outpatientRecord.getDepartment_name();
            String diagnose = outpatientRecord.getDiagnose();
            String begin_time = outpatientRecord.getBegin_time();
            // Hospital and department share one view on two lines, and each empty or null part
            // becomes "--"; a record with only a hospital name reads as that name, a newline, then
            // "--".
            tvHospitalNameDepartmentName.setText(new StringBuilder(TextUtils.isEmpty(hospital_name) ? "--" : hospital_name)
                    .append("\n")
                    .append(TextUtils.isEmpty(department_name) ? "--" : department_name));
            tvDiagnose.setText(TextUtils.isEmpty(diagnose) ? "--" : diagnose);
            tvBeginTime.setText(TextUtils.isEmpty(begin_time) ? "--" : begin_time);

            // Each callback ends the loading and the refresh on its own, because the two requests
            // complete independently and in either order.
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure the server message is shown while the loading indicator closes, and the
            // views keep their earlier content.
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };

    private void getData() {

        showCustomLoading();

        // The two requests start back to back under one loading indicator; whichever callback runs
        // first dismisses it, and both call finishRefresh.
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.medical.example/health-data-api/webapi/outpatient/getLastRecord")
                .newNetworkResponse(getLastRecordNetworkResponse)
                .build());

        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.medical.example/health-data-api/webapi/inpatient/getSummary")
                .newNetworkResponse(getSummaryNetworkResponse)
                .build());
    }


    private NetworkResponse getSummaryNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // Same null handling as the record callback: the summary views are left unchanged.
            InpatientSummary inpatientSummary = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                    InpatientSummary.class);
            if (inpatientSummary == null) {
                dismissCustomLoading();
                srl.finishRefresh();
                return;
            }
            String jianyan_count = inpatientSummary.getJianyan_count();
            String jiancha_count = inpatientSummary.getJiancha_count();

            // Total fee, hospital count and inpatient count are set straight from the summary
            // strings with no "--" fallback, unlike the combined count below.
            tvTotalFee.setText(inpatientSummary.getTotal_fee());
            // Shows the two counts added as decimals, so "3" and "2" give "5". A missing count
            // shows "--"; present counts must be numeric, or the BigDecimal constructor throws.
            tvJianYanJianChaCount.setText(TextUtils.isEmpty(jianyan_count) || TextUtils.isEmpty(jiancha_count)
                    ? "--"
                    : new BigDecimal(jianyan_count).add(new BigDecimal(jiancha_count)).toString());
            tvHospitalCount.setText(inpatientSummary.getHospital_count());
            tvInpatientCount.setText(inpatientSummary.getInpatient_count());
            dismissCustomLoading();

            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The details row opens the detail screen only after a record has loaded; the record
            // travels as a parcelable extra under "outpatientRecord", the key the detail screen
            // reads back.
            case R.id.llChaKanXiangQing:
                if (outpatientRecord != null) {
                    startActivity(new Intent(getApplicationContext(), MenZhenJiLuXiangQingIndexActivity.class)
                            .putExtra("outpatientRecord", outpatientRecord));
                }
                break;
            case R.id.tvChaKanQuanBu:
                // Opens the full list screen, which fetches its own data.
                startActivity(new Intent(getApplicationContext(), MenZhenJiLuLieBiaoIndexActivity.class));
                break;
        }
    }
}
