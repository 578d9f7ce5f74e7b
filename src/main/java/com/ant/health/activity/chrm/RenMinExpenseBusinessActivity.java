/*
 * Shows two expense-related options for one hospital and opens the medical card selection screen
 * for either. Both taps forward the hospital_id extra this activity received and add a
 * HospitalBusiness code. The code is 21 for the outpatient expense entry and 22 for the bill
 * record entry, so the next screen can tell which option was chosen.
 */
package com.ant.health.activity.chrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;

public class RenMinExpenseBusinessActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvOutpatientExpense)
    TextView tvOutpatientExpense;
    @BindView(R.id.tvBillRecord)
    TextView tvBillRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_min_expense_business);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvOutpatientExpense.setOnClickListener(this);
        tvBillRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves both text views, so the view id picks the branch; clicks from any
        // other view fall through unhandled.
        switch (v.getId()) {
            case R.id.tvOutpatientExpense:
                startActivity(new Intent(getApplicationContext(), RenMinMedicalCardSelectActivity.class)
                        .putExtra("hospital_id",getIntent().getStringExtra("hospital_id"))
                        .putExtra("HospitalBusiness", 21));
                break;
            case R.id.tvBillRecord:
                startActivity(new Intent(getApplicationContext(), RenMinMedicalCardSelectActivity.class)
                        .putExtra("hospital_id",getIntent().getStringExtra("hospital_id"))
                        .putExtra("HospitalBusiness", 22));
                break;
        }
    }
}
