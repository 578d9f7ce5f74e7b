/*
 * Shows the success screen after a sign-up. Every call to finish, including the one from the
 * confirm button, first opens the family-doctor services screen and broadcasts FINISH_ACTIVITY.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.zenvitor.library.util.BroadcastUtil;

public class FamilyDoctorSignedSucessActivity extends BaseActivity implements View.OnClickListener {

    // ButterKnife
    @BindView(R.id.tvYes)
    TextView tvYes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_signed_sucess);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * 初始化view相关
     */
    private void initView() {
        tvYes.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvYes:
                // finish
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        startActivity(new Intent(getApplicationContext(), FamilyDoctorServicesActivity.class));
        BroadcastUtil.sendBroadcast(new Intent("FINISH_ACTIVITY"));
        super.finish();
    }

}
