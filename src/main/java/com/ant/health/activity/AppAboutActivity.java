/*
 * Shows the about screen with the app's version name and lets the toolbar menu button share an app
 * invitation through WeChat. ButterKnife must bind the views in onCreate before initView touches
 * tvVersion or ctb.
 */
package com.ant.health.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.DeviceInfoUtil;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.wx.WXutils;
import com.zenvitor.library.widget.CustomToolBar;

public class AppAboutActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_about);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvVersion.setText(DeviceInfoUtil.versionName());
        ctb.setMenuOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ctb_fl_menu:
                boolean isLogin=UserInfoUtil.isLogin();
                // A logged-out user gets an empty name, so the invitation title starts straight
                // with the fixed text; getUserinfo is only called when isLogin is true.
                String userName =isLogin? UserInfoUtil.getUserinfo().getName():"";
                // The launcher icon is decoded again on each tap and passed as the share image,
                // along with the title, the description and the download link.
                WXutils.share(0, BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher),
                        userName+"邀请您使用乐活通", "针对慢性病患者、术后或康复期病人、社区老人、孕妇及亚健康人群等，基于时空大数据医疗综合信息服务平台打造移动APP乐活通",
                        "http://download.healthapp.example");
                break;
        }
    }

}
