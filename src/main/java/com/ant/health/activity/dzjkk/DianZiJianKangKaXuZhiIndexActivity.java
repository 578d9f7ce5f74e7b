package com.ant.health.activity.dzjkk;

import android.os.Bundle;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;

/**
 * 电子健康卡须知: static notice that the user agrees to before verifying for the electronic health
 * card. The text is in the layout; the toolbar's back button closes the screen.
 */
public class DianZiJianKangKaXuZhiIndexActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_zi_jian_kang_ka_xu_zhi_index);
    }
}
