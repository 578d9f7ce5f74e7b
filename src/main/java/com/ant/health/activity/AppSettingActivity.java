/*
 * Builds the app's settings screen, which offers a version row that checks for updates, a
 * notification-settings entry, image-cache clearing and logout. onCreate binds the views with
 * ButterKnife, and initView then attaches this activity as the click listener, so every tap goes
 * through onClick. Results of an update check come back through mAppUpdateUtilListener, which
 * fills the one shared updateDialog. If storage permission is missing when a download is
 * confirmed, the flow pauses on a permission request with code 122 and resumes in
 * onRequestPermissionsResult.
 */
package com.ant.health.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.AppUpdateUtils.AppUpdateUtil;
import com.ant.health.util.DeviceInfoUtil;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.math.BigDecimal;

public class AppSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.llClearcache)
    LinearLayout llClearcache;
    @BindView(R.id.tvLogout)
    TextView tvLogout;
    /**
     * One dialog instance, reused by both the optional-update and mandatory-update callbacks,
     * which refill its title, message and buttons each time.
     */
    private CustomDialog updateDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateDialog = new CustomDialog(this);
        setContentView(R.layout.activity_app_setting);
        // Binding must come before initView, because the @BindView fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The message row and logout button are wired and made visible only for a logged-in user,
        // while cache clearing and the version check are always wired.
        if (UserInfoUtil.isLogin()) {
            llMessage.setOnClickListener(this);
            tvLogout.setOnClickListener(this);
            llMessage.setVisibility(View.VISIBLE);
            tvLogout.setVisibility(View.VISIBLE);
        }
        llClearcache.setOnClickListener(this);
        tvVersion.setOnClickListener(this);
        tvVersion.setText(DeviceInfoUtil.versionName());
    }

    @Override
    public void onClick(View v) {
        Intent mIntent;
        switch (v.getId()) {
            case R.id.tvVersion:
                // The outcome arrives asynchronously through one of mAppUpdateUtilListener's
                // callbacks rather than as a return value.
                AppUpdateUtil.checkForUser(mAppUpdateUtilListener);
                break;
            case R.id.llMessage:
                mIntent = new Intent(getApplicationContext(), SystemSetNoticeActivity.class);
                startActivity(mIntent);
                break;
            case R.id.llClearcache:
                // The size is read before the caches are cleared, so the toast reports how much
                // was freed.
                long size = Fresco.getImagePipelineFactory().getMainFileCache().getSize();
                if (size > 0) {
                    ImagePipeline imagePipeline = Fresco.getImagePipeline();
                    imagePipeline.clearMemoryCaches();
                    imagePipeline.clearDiskCaches();
                    imagePipeline.clearCaches();
                    // The size is scaled to a unit and rounded half-up to two decimals, for
                    // example 500 shows as 500B, 1536 as 1536/1024 = 1.50KB, and 3145728 as
                    // 3.00MB.
                    if (size > 0 && size < 1024) {
                        showToast(getString(R.string.personal_user_info_setting_clearcache) + size + "B");
                    } else if (size >= 1024 && size < 1024 * 1024) {
                        showToast(getString(R.string.personal_user_info_setting_clearcache) + new BigDecimal(String.valueOf(size)).divide(new BigDecimal("1024"), 2, BigDecimal.ROUND_HALF_UP).toString() + "KB");
                    } else {
                        showToast(getString(R.string.personal_user_info_setting_clearcache) + new BigDecimal(String.valueOf(size)).divide(new BigDecimal("1024").multiply(new BigDecimal("1024")), 2, BigDecimal.ROUND_HALF_UP).toString() + "MB");
                    }
                } else {
                    showToast("没有可清理的缓存");
                }
                break;
            case R.id.tvLogout:
                logout();
                break;
        }
    }


    /**
     * Receives update-check results; each callback either shows a toast or fills and shows
     * updateDialog.
     */
    private AppUpdateUtil.AppUpdateUtilListener mAppUpdateUtilListener = new AppUpdateUtil.AppUpdateUtilListener() {
        @Override
        public void isLast() {
            showToast("已经是最新版本");
        }

        @Override
        public void onNew(String currVersion, String serveMsg) {
            // The buttons are hidden first, then showBtns supplies this path's three choices.
            updateDialog.hideBtns();
            updateDialog.showTitle(getString(R.string.newUpdateAvailable) + currVersion);
            updateDialog.showMsg(serveMsg);
            updateDialog.showBtns(new int[]{R.string.dialogNegativeButton, R.string.dialogUnableButton, R.string.dialogPositiveButton});
            updateDialog.setBtnsListener(new CustomDialog.BtnsListener() {
                @Override
                public void onClick(View v) {
                    // The cases compare the clicked view's id with the string resource ids given
                    // to showBtns, and the negative button has no case, so it only dismisses.
                    switch (v.getId()) {
                        case R.string.dialogUnableButton:
                            AppUpdateUtil.unable();
                            break;
                        case R.string.dialogPositiveButton:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permission_write_external_storage = ContextCompat.checkSelfPermission(AppSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permission_write_external_storage != PackageManager.PERMISSION_GRANTED) {
                                    // Returning here leaves the dialog open, and
                                    // onRequestPermissionsResult later starts the download and
                                    // dismisses it under the same code 122.
                                    ActivityCompat.requestPermissions(AppSettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
                                    return;
                                }
                            }
                            AppUpdateUtil.download();
                            break;
                    }
                    // Reached after the unable or negative choice, or after download starts when
                    // permission is already held or not needed below API 23.
                    updateDialog.dismiss();
                }
            });
            updateDialog.show();
        }

        @Override
        public void isDownloadingUpdate() {
            showToast("正在下载中");
        }

        @Override
        public void mustUpdate(String currVersion, String serveMsg) {
            updateDialog.hideBtns();
            updateDialog.showTitle(getString(R.string.newUpdateAvailable) + currVersion);
            updateDialog.showMsg(serveMsg);
            // The mandatory path offers only two buttons, with no negative choice.
            updateDialog.showBtns(new int[]{R.string.dialogUnableButton, R.string.dialogPositiveButton});
            updateDialog.setBtnsListener(new CustomDialog.BtnsListener() {

                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.string.dialogUnableButton:
                            AppUpdateUtil.unable();
                            // This path returns instead of breaking, so choosing unable skips the
                            // dismiss and the dialog stays on screen.
                            return;
                        case R.string.dialogPositiveButton:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permission_write_external_storage = ContextCompat.checkSelfPermission(AppSettingActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permission_write_external_storage != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(AppSettingActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
                                    return;
                                }
                            }
                            AppUpdateUtil.download();
                            break;
                    }
                    updateDialog.dismiss();
                }
            });
            updateDialog.show();
        }

        @Override
        public void onFailure(String errorMsg) {
            showToast(errorMsg);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 122, the one both update dialogs pass when requesting write access, is handled
        // here.
        switch (requestCode) {
            case 122:
                AppUpdateUtil.download();
                updateDialog.dismiss();
                break;
        }
    }

    /**
     * 登出
     */
    private void logout() {
        showCustomLoadingWithMsg("正在退出...");
        // Posts with no parameters and shows a loading message until one of the two callbacks
        // dismisses it.
        NetworkRequest.post("https://patient-api.example/patient-api/webapi/user/logout", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("退出成功");
                // The LOGOUT_ACTIVITY broadcast goes out before finish(), so receivers elsewhere
                // learn of the logout. On failure the activity stays open and shows the error
                // text.
                BroadcastUtil.sendBroadcast(new Intent("LOGOUT_ACTIVITY"));
                finish();
            }

            @Override
            public void onFailure(String error) {
                dismissCustomLoadingWithMsg(error);
            }
        });
    }
}
