/*
 * Shows the payment-business menu; its one option opens the card-selection screen in
 * outpatient-expense mode (code 21) for the hospital this screen was started with.
 */
package com.ant.health.activity.zps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;

/**
 * 缴费业务，选择 门诊费用
 */
public class ZhangPingShiExpenseBusinessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvOutpatientExpense)
    TextView tvOutpatientExpense;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_ping_shi_expense_business);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvOutpatientExpense.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvOutpatientExpense:
                // The hospital_id extra is passed through unchanged, and 21 makes the selection
                // screen use the outpatient-expense title and navigation.
                startActivity(new Intent(getApplicationContext(), ZhangPingMedicalCardSelectActivity.class)
                        .putExtra("hospital_id", getIntent().getStringExtra("hospital_id"))
                        .putExtra("HospitalBusiness", 21));
                break;
        }
    }
}
