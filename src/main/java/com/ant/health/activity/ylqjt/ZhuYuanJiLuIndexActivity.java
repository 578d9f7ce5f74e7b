/*
 * Shows the most recent inpatient stay and summary totals, loading them on creation and again on
 * each pull-down refresh. onCreate binds the views, wires the click and refresh listeners, then
 * getData sends two separate GET requests whose callbacks fill different parts of the screen. Both
 * callbacks dismiss the loading indicator and finish the refresh, so whichever returns first ends
 * them. The serial number saved by the latest-record callback is what the details click passes on;
 * the view-all click opens the list screen without any extra.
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
import com.ant.health.entity.ylqjt.InpatientRecord;
import com.ant.health.entity.ylqjt.InpatientSummary;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;

/**
 * 住院记录Activity
 */

public class ZhuYuanJiLuIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh container; load-more is turned off in initView and a pull reruns getData.
     */
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.llChaKanXiangQing)
    LinearLayout llChaKanXiangQing;
    @BindView(R.id.tvChaKanQuanBu)
    TextView tvChaKanQuanBu;
    @BindView(R.id.tvHospitalNameDepartment)
    TextView tvHospitalNameDepartment;
    @BindView(R.id.tvInpatientDiagnose)
    TextView tvInpatientDiagnose;
    @BindView(R.id.tvHospitalizationTime)
    TextView tvHospitalizationTime;
    @BindView(R.id.tvTotalFee)
    TextView tvTotalFee;
    @BindView(R.id.tvTotalDays)
    TextView tvTotalDays;
    @BindView(R.id.tvJianYanJianChaCount)
    TextView tvJianYanJianChaCount;
    @BindView(R.id.tvOperationCount)
    TextView tvOperationCount;
    @BindView(R.id.tvHospitalCount)
    TextView tvHospitalCount;
    @BindView(R.id.tvInpatientCount)
    TextView tvInpatientCount;

    /**
     * Binding must come before initView, which dereferences the bound fields, and getData runs
     * last so its callbacks find the views ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_yuan_ji_lu_index);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        llChaKanXiangQing.setOnClickListener(this);
        tvChaKanQuanBu.setOnClickListener(this);

        //下拉刷新
        srl.setEnableLoadMore(false);
        // A pull repeats both requests without clearing the shown text, so old values stay visible
        // until the responses overwrite them.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Null until a latest-record response parses successfully, and left unchanged when a later
     * response parses to null or fails.
     */
    private String inpatient_serial_number;  //住院记录流水号

    /**
     * The two requests are not chained and may complete in either order; neither callback depends
     * on the other's result.
     */
    private void getData() {
        showCustomLoading();
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://records-api.example/health-data-api/webapi/inpatient/getLastRecord")
                .newNetworkResponse(getLastRecordNetworkResponse)
                .build());

        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://records-api.example/health-data-api/webapi/inpatient/getSummary")
                .newNetworkResponse(getSummaryNetworkResponse)
                .build());
    }

    //获取最新一条住院记录
    private NetworkResponse getLastRecordNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // When parsing yields null, loading and refresh are ended and the views keep whatever
            // they showed before.
            InpatientRecord inpatientRecord = GsonUtil.fromJson(mGeneralResponse.getReponse(), InpatientRecord.class);
            if (inpatientRecord == null) {
                dismissCustomLoading();
                srl.finishRefresh();
                return;
            }

            // Kept so onClick can open the details screen for this record.
            inpatient_serial_number = inpatientRecord.getInpatient_serial_number();
            String hospitalName = inpatientRecord.getHospital_name();
            String department = inpatientRecord.getDepartment();
            String inpatientDiagnose = inpatientRecord.getInpatient_diagnose();
            String hospitalizationTime = inpatientRecord.getHospitalization_time();

            // Null or empty parts become "--", e.g. hospital "A" with no department shows "A" on
            // one line and "--" on the next.
            tvHospitalNameDepartment.setText(new StringBuilder(TextUtils.isEmpty(hospitalName) ? "--" : hospitalName).append("\n").
                    append(TextUtils.isEmpty(department) ? "--" : department));
            tvInpatientDiagnose.setText(TextUtils.isEmpty(inpatientDiagnose) ? "--" : inpatientDiagnose);
            tvHospitalizationTime.setText(TextUtils.isEmpty(hospitalizationTime) ? "--" : hospitalizationTime);

            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // The views keep their previous values; only the message is shown.
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            srl.finishRefresh();
        }
    };

    //获取总结信息
    private NetworkResponse getSummaryNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // Same null handling as the latest-record callback: end loading and refresh, leave the
            // views alone.
            InpatientSummary inpatientSummary = GsonUtil.fromJson(mGeneralResponse.getReponse(), InpatientSummary.class);
            if (inpatientSummary == null) {
                dismissCustomLoading();
                srl.finishRefresh();
                return;
            }

            String jianyanCount = inpatientSummary.getJianyan_count();   //检验数量
            String jianchaCount = inpatientSummary.getJiancha_count();  //检查数量

            // Fee and days are shown as received, without the "--" fallback used for the combined
            // count.
            tvTotalFee.setText(inpatientSummary.getTotal_fee());
            tvTotalDays.setText(inpatientSummary.getTotal_days());
            // A missing count shows "--"; present counts must be decimal strings, or other text
            // throws NumberFormatException. The sum keeps the larger scale, e.g. "3" + "2" gives
            // "5" and "1.0" + "2" gives "3.0".
            tvJianYanJianChaCount.setText(TextUtils.isEmpty(jianyanCount) || TextUtils.isEmpty(jianchaCount)
                    ? "--"
                    : new BigDecimal(jianyanCount).add(new BigDecimal(jianchaCount)).toString());
            // These three counts are also shown as received, with no "--" fallback.
            tvOperationCount.setText(inpatientSummary.getOperation_count());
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
            case R.id.llChaKanXiangQing: //查看详情
                // Until a serial number has been received, tapping the details area does nothing.
                if (!TextUtils.isEmpty(inpatient_serial_number)) {
                    Intent intent = new Intent(getApplicationContext(), ZhuYuanJiLuXiangQingIndexActivity.class).
                            putExtra("inpatient_serial_number", inpatient_serial_number);
                    startActivity(intent);
                }
                break;
            case R.id.tvChaKanQuanBu: //查看全部
                // The list screen takes no extras and loads its own data.
                Intent intent = new Intent(getApplicationContext(), ZhuYuanJiLuLieBiaoIndexActivity.class);
                startActivity(intent);
                break;
        }
    }
}
