/*
 * Runs the app's main screen: a three-page pager switched by the bottom text tabs, with toolbar
 * title and menu that follow the selected page, plus the login, chat-login and update checks
 * started from onCreate. onCreate binds the views and sets up the pager. It then feeds the stored
 * login and HX login flags into the broadcast callbacks, which call each other. A login with HX
 * credentials leads to loginHuanXin, and a successful chat login registers a local MSGS_ACTIVITY
 * receiver that shows or hides the toolbar dot from summed message counts. A login without
 * credentials asks the server again through userCheckLogin, up to COUNT times until a logout
 * resets the counter.
 */
package com.ant.health.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.Msg;
import com.ant.health.entity.UserInfo;
import com.ant.health.fragment.AppMainHomeFragment;
import com.ant.health.fragment.AppMainMyFragment;
import com.ant.health.fragment.AppMainServiceFragment;
import com.ant.health.util.AppUpdateUtils.AppUpdateUtil;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.ali.AliUtils;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.util.wx.WXutils;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollViewPager;

import java.util.ArrayList;

public class AppMainActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Upper bound on server checks made from onLoginBroadcastReceiver; with 3, a call while count
     * is already 3 skips userCheckLogin.
     */
    private final int COUNT = 3;
    /**
     * Server checks made since the last logout; onLogoutBroadcastReceiver resets it to 0.
     */
    private int count = 0;

    @BindView(R.id.ctb)
    CustomToolBar ctb;

    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_my)
    TextView tvMy;

    @BindView(R.id.container)
    NoScrollViewPager container;

    /**
     * Page last selected, read by onClick to choose what the toolbar menu opens; 0 matches the
     * home tab that initView marks selected.
     */
    private int tabPosition = 0;

    /**
     * One dialog shared by both update prompts; onNew and mustUpdate reset its title, message,
     * buttons and listener each time they show it.
     */
    private CustomDialog updateDialog;

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    /**
     * Built once with the activity and handed out by index from MyFragmentPagerAdapter, so the
     * order fixes page 0 home, 1 service, 2 my, matching onClick and onPageSelected.
     */
    private Fragment[] fragments = new Fragment[]{new AppMainHomeFragment(), new AppMainServiceFragment(), new AppMainMyFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initCustomDialog();
        updateDialog = new CustomDialog(AppMainActivity.this);

        setContentView(R.layout.activity_app_main);

        // Must follow setContentView so the @BindView fields resolve before initView and the login
        // routing below use them.
        ButterKnife.bind(this);

        WXutils.init(AppUtil.getContext());
        AliUtils.init(this);

        initView();

        // Replays the stored state through the same callbacks a later login or logout uses, so
        // startup and runtime take one path.
        if (UserInfoUtil.isLogin()) {
            onLoginBroadcastReceiver();
        } else {
            onLogoutBroadcastReceiver();
        }

        if (UserInfoUtil.isHXLogin()) {
            onHXLoginBroadcastReceiver();
        } else {
            onHXLogoutBroadcastReceiver();
        }

        // Results arrive in mAppUpdateUtilListener, which needs updateDialog created above.
        AppUpdateUtil.checkForLocal(mAppUpdateUtilListener);
    }

    private void initView() {

        tvHome.setOnClickListener(this);
        tvService.setOnClickListener(this);
        tvMy.setOnClickListener(this);

        container.setAdapter(new MyFragmentPagerAdapter());
        container.addOnPageChangeListener(this);
        // With scrolling off on this pager, page changes come from the tab clicks in onClick.
        container.setScrollble(false);

        // ViewPager does not call onPageSelected for the first page, so the home tab state and its
        // menu are set here by hand.
        tvHome.setSelected(true);

        ctb.setMenuImage(R.drawable.ic_main_message);
        ctb.showMenuDot();
        ctb.setMenuOnClickListener(AppMainActivity.this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                container.setCurrentItem(0);
                break;
            case R.id.tv_service:
                container.setCurrentItem(1);
                break;
            case R.id.tv_my:
                container.setCurrentItem(2);
                break;
            // What the toolbar menu does depends on the current page; page 1 has its menu image
            // hidden by onPageSelected and does nothing here.
            case R.id.ctb_fl_menu:
                switch (tabPosition) {
                    case 0:
                        startActivity(new Intent(getApplicationContext(), MessageIndexActivity.class));
                        break;
                    case 1:
                        break;
                    case 2:
                        startActivity(new Intent(getApplicationContext(), AppSettingActivity.class));
                        break;
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the whole task to the background and returns true, so the activity is
                // not finished and its login state stays in memory.
                moveTaskToBack(true);
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the outcome of checkForLocal; only onNew and mustUpdate act, the other three
     * outcomes do nothing.
     */
    private AppUpdateUtil.AppUpdateUtilListener mAppUpdateUtilListener = new AppUpdateUtil.AppUpdateUtilListener() {
        @Override
        public void onNew(String version, String updatecontent) {
            // Clears buttons left from an earlier prompt before this one adds its three.
            updateDialog.hideBtns();
            updateDialog.showTitle(getString(R.string.newUpdateAvailable) + version);
            updateDialog.showMsg(updatecontent);
            updateDialog.showBtns(new int[]{R.string.dialogNegativeButton, R.string.dialogUnableButton, R.string.dialogPositiveButton});
            updateDialog.setBtnsListener(new CustomDialog.BtnsListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.string.dialogPositiveButton:
                            // From Android 6 on, storage writing must be granted at run time; if
                            // it is missing the request goes out with code 122 and the return
                            // keeps the dialog open until onRequestPermissionsResult.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permission_write_external_storage = ContextCompat.checkSelfPermission(AppMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permission_write_external_storage != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(AppMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
                                    return;
                                }
                            }
                            AppUpdateUtil.download();
                            break;
                        case R.string.dialogUnableButton:
                            // Opens the update URL in any app that handles VIEW, such as a
                            // browser.
                            AppMainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppUpdateUtil.getUpdate_url())));
                            break;
                    }
                    updateDialog.dismiss();
                }
            });
            updateDialog.show();
        }

        @Override
        public void isLast() {

        }

        @Override
        public void isDownloadingUpdate() {

        }

        @Override
        public void onFailure(String errorMsg) {

        }

        // Forced variant of onNew: there is no negative button, and the back handler set below
        // finishes the activity.
        @Override
        public void mustUpdate(String version, String updatecontent) {
            updateDialog.hideBtns();
            updateDialog.showTitle(getString(R.string.newUpdateAvailable) + version);
            updateDialog.showMsg(updatecontent);
            updateDialog.showBtns(new int[]{R.string.dialogUnableButton, R.string.dialogPositiveButton});
            updateDialog.setBtnsListener(new CustomDialog.BtnsListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.string.dialogPositiveButton:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                int permission_write_external_storage = ContextCompat.checkSelfPermission(AppMainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                if (permission_write_external_storage != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(AppMainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
                                    return;
                                }
                            }
                            AppUpdateUtil.download();
                            break;
                        case R.string.dialogUnableButton:
                            AppMainActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppUpdateUtil.getUpdate_url())));
                            // Here return, not break, keeps the forced dialog open after the URL
                            // opens, unlike in onNew.
                            return;
                    }
                    updateDialog.dismiss();
                }
            });
            updateDialog.setCustomDialogBackListener(new CustomDialog.CustomDialogBackListener() {
                @Override
                public void back() {
                    AppMainActivity.this.finish();
                }
            });
            updateDialog.show();
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 122 is the code both update dialogs use for the storage request; this branch starts the
        // download and closes the shared dialog.
        switch (requestCode) {
            case 122:
                AppUpdateUtil.download();
                updateDialog.dismiss();
                break;
        }
    }


    /**
     * Asks the server for the current user; on success the parsed UserInfo goes through
     * setUserInfo, which runs onLoginBroadcastReceiver again, so this can repeat until count
     * reaches COUNT.
     */
    private void userCheckLogin() {

        NetworkRequest.post("https://health-api.example/patient-api/webapi/user/check-login", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                UserInfo mUserInfo = GsonUtil.fromJson(response, UserInfo.class);
                setUserInfo(mUserInfo);
            }

            @Override
            public void onFailure(String message) {
                // Only a refusal ("<code>：用户未登录") broadcasts LOGOUT_ACTIVITY. Any other
                // failure, such as a network error, ends the check without logging out.
                if (!(message.endsWith("用户未登录") || message.endsWith("用户未登陆"))) {
                    return;
                }
                BroadcastUtil.sendBroadcast(new Intent("LOGOUT_ACTIVITY"));
                showToast("账号验证失败");
            }
        });
    }

    /**
     * Logs into the chat service with the stored HX id and password; a missing user or either
     * field empty is handled as a logout, before any network call.
     */
    private void loginHuanXin() {
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();

        if (mUserInfo != null) {
            if (TextUtils.isEmpty(mUserInfo.getHuanxin_id()) || TextUtils.isEmpty(mUserInfo.getHuanxin_password())) {
                onLogoutBroadcastReceiver();
                return;
            }
        } else {
            onLogoutBroadcastReceiver();
            return;
        }

        HXUtil.login(mUserInfo.getHuanxin_id(), mUserInfo.getHuanxin_password(), new HXUtil.HXUtilLoginListener() {
            @Override
            public void onSuccess() {
                // The flag is set before the broadcast, so anything handling HX_LOGIN_ACTIVITY
                // already sees isHXLogin true.
                UserInfoUtil.setHXLogin(true);
                BroadcastUtil.sendBroadcast(new Intent("HX_LOGIN_ACTIVITY"));
            }

            @Override
            public void onError(int code, String errorMsg) {
                // A failed chat login only drops the message receiver; the app login flag is left
                // as is.
                onHXLogoutBroadcastReceiver();
                showToast("消息功能异常：" + code + "，请重新登录。");
            }
        });
    }

    /**
     * Called from onHXLoginBroadcastReceiver right after the MSGS_ACTIVITY receiver is registered.
     */
    private void dot() {
        HXUtil.nativeMsgs();
    }

    private void setUserInfo(UserInfo mUserInfo) {
        // Logs out first so the stored user is replaced as a whole, then takes the login path
        // again with the fresh data.
        UserInfoUtil.logout();
        UserInfoUtil.login(mUserInfo);
        onLoginBroadcastReceiver();
    }

    @Override
    public void onLoginBroadcastReceiver() {
        // Three outcomes: HX already logged in goes straight to the message receiver; HX id and
        // password both present start the chat login; otherwise a server check runs. For example,
        // with count at 3 no check is made and nothing more happens until a logout resets it.
        if (UserInfoUtil.isHXLogin())
            onHXLoginBroadcastReceiver();
        else {
            UserInfo mUserInfo = UserInfoUtil.getUserinfo();
            if (!TextUtils.isEmpty(mUserInfo.getHuanxin_id()) && !TextUtils.isEmpty(mUserInfo.getHuanxin_password())) {
                loginHuanXin();
            } else {
                synchronized (Integer.valueOf(count)) {
                    if (count < COUNT) {
                        count++;
                        userCheckLogin();
                    }
                }
            }
        }
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        // Drops the message receiver, hides the dot and resets the counter so the next login gets
        // a fresh COUNT checks.
        unregisterBroadcastReceiver();
        ctb.hideDot();
        count = 0;
    }

    @Override
    public void onHXLoginBroadcastReceiver() {
        // Unregistering first keeps a repeated HX login from adding the same receiver a second
        // time.
        unregisterBroadcastReceiver();
        registerBroadcastReceiver();
        dot();
    }

    @Override
    public void onHXLogoutBroadcastReceiver() {
        unregisterBroadcastReceiver();
    }

    private void registerBroadcastReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("MSGS_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    private void unregisterBroadcastReceiver() {
        // LocalBroadcastManager ignores a receiver that is not registered, so this can run on each
        // state change; the null check covers the time after onDestroy clears the receiver.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null)
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("MSGS_ACTIVITY".equals(action)) {
                    ArrayList<Msg> msgs = intent.getParcelableArrayListExtra("MSGS_ACTIVITY");
                    // An empty or missing list leaves the dot as it is; otherwise counts such as
                    // 0, 2 and 1 sum to 3 and show the dot, while all zeros hide it.
                    if (msgs != null && msgs.size() != 0) {

                        // Local sum, separate from the count field used to cap server checks.
                        int count = 0;
                        for (Msg msg : msgs) {
                            count += msg.getCount();
                        }

                        if (count > 0)
                            ctb.showDot();
                        else
                            ctb.hideDot();

                    }
                }
            }
        }
    };

    @Override
    public void onPageSelected(int position) {
        // Turns off every tab, the menu image and the menu dot first, so each case only turns on
        // what its page needs; page 1 ends with no menu.
        setSelectedFalse();
        tabPosition = position;
        switch (position) {
            case 0:
                tvHome.setSelected(true);
                ctb.setTitleText(R.string.title_home);
                ctb.setMenuImage(R.drawable.ic_main_message);
                ctb.showMenuDot();
                ctb.setMenuOnClickListener(AppMainActivity.this);
                break;
            case 1:
                tvService.setSelected(true);
                ctb.setTitleText(R.string.title_service);
                break;
            case 2:
                tvMy.setSelected(true);
                ctb.setTitleText(R.string.title_my);
                ctb.setMenuImage(R.drawable.ic_main_setting);
                ctb.setMenuOnClickListener(AppMainActivity.this);
                break;
        }
    }

    private void setSelectedFalse() {
        tvHome.setSelected(false);
        tvService.setSelected(false);
        tvMy.setSelected(false);
        ctb.hideMenuImage();
        ctb.hideMenuDot();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Pages come from the fragments array, so the count of pages is its length, 3.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int arg0) {
            return fragments[arg0];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }

    }

    @Override
    protected void onDestroy() {

        // The receiver is set to null after unregistering, so later calls to
        // unregisterBroadcastReceiver skip it.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }

        container.removeOnPageChangeListener(this);

        super.onDestroy();
    }


}
