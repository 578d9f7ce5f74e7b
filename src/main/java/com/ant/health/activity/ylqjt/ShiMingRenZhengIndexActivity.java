package com.ant.health.activity.ylqjt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.zenvitor.library.util.BroadcastUtil;

/**
 * 实名认证: lists the ways to verify the user's real name. Phone-number verification is the one on
 * offer; the "id" extra (the entry that asked for verification) is passed on to it, and this screen
 * closes once that verification succeeds.
 */
public class ShiMingRenZhengIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvShouJiHao)
    TextView tvShouJiHao;

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ming_ren_zheng_index);
        ButterKnife.bind(this);
        tvShouJiHao.setOnClickListener(this);
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("shou_ji_hao_ren_zheng_activity"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShouJiHao:
                startActivity(new Intent(getApplicationContext(), ShouJiHaoRenZhengIndexActivity.class)
                        .putExtra("id", getIntent().getIntExtra("id", -1)));
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        if (mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Sent by ShouJiHaoRenZhengIndexActivity after a successful verification.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
}
