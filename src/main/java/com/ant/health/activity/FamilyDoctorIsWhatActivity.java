package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;

/**
 * 什么是家庭医生: introduction shown to a user without a family doctor contract. Signing goes on to
 * the rule page, carrying the "IsContractBean" extra this screen was given.
 */
public class FamilyDoctorIsWhatActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvSign)
    TextView tvSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_is_what);
        ButterKnife.bind(this);
        tvSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSign:
                startActivity(new Intent(getApplicationContext(), FamilyDoctorRuleActivity.class)
                        .putExtra("IsContractBean", (Parcelable) getIntent().getParcelableExtra("IsContractBean")));
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }
}
