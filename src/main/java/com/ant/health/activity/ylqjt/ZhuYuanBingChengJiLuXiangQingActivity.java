/*
 * Shows one text extra in a bound TextView: onCreate inflates the layout, binds tv through
 * ButterKnife, then copies the extra into it.
 */
package com.ant.health.activity.ylqjt;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;

/**
 * Shows one inpatient course record in full: the "report_content" extra passed by
 * ZhuYuanBingChengJiLuIndexActivity.
 */
public class ZhuYuanBingChengJiLuXiangQingActivity extends BaseActivity {

    @BindView(R.id.tv)
    TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhu_yuan_bing_cheng_ji_lu_xiang_qing);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, because tv is null until then; a missing extra gives
        // null, which setText shows as empty text.
        tv.setText(getIntent().getStringExtra("report_content"));
    }
}
