/*
 * Lets the signed-in user toggle message sound and vibration. Each flag lives in a per-user Cache
 * read from SPUtil with the user id as key; it is mirrored to its icon's selected state, applied
 * to EaseUI and written back after every tap.
 */
package com.ant.health.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.UserInfoUtil;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.SPUtil;
import com.hyphenate.easeui.EaseUI;

public class SystemSetNoticeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Loaded when the activity instance is constructed, before onCreate, so a cached user must
     * already exist at that point.
     */
    private Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());
    @BindView(R.id.ivSound)
    ImageView ivSound;
    @BindView(R.id.ivVibration)
    ImageView ivVibration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_set_notice);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        ivSound.setOnClickListener(this);
        ivVibration.setOnClickListener(this);
    }

    private void initData() {
        // The icons start from the stored flags, so the screen reflects the last saved choice.
        ivSound.setSelected(cache.isSound());
        ivVibration.setSelected(cache.isVibration());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSound:
                // Flip the flag, read it back, then apply that same value to the icon and to
                // EaseUI and persist it; sound and vibration are handled independently.
                cache.setSound(!cache.isSound());
                boolean isSound = cache.isSound();
                ivSound.setSelected(isSound);
                EaseUI.getInstance().setSound(isSound);
                SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);
                break;
            case R.id.ivVibration:
                cache.setVibration(!cache.isVibration());
                boolean isVibration = cache.isVibration();
                ivVibration.setSelected(isVibration);
                EaseUI.getInstance().setVibration(isVibration);
                SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);

                break;
        }
    }
}
