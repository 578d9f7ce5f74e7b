/*
 * Builds a "my" tab with a header (avatar, name, phone), two RecyclerView menus filled from
 * SystemResource, and three order shortcuts, all sending clicks to one onClick. setViewData fills
 * the header from UserInfoUtil on the UI thread. It runs on first load, on login and logout, and
 * on the local "USERINFO_ACTIVITY" broadcast. onClick uses view ids; menu rows are matched against
 * R.string ids, and entries that need login send logged-out users to the login screen.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ant.health.R;
import com.ant.health.activity.AppAboutActivity;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.FollowIndexActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.activity.MedicalCardIndexActivity;
import com.ant.health.activity.MyAccountListActivity;
import com.ant.health.activity.OrderIndexActivity;
import com.ant.health.activity.PersonIndexActivity;
import com.ant.health.adapter.AppMainMyFragmentAdapterBackUp;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.divider.RecycleViewDivider;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.LogUtil;

public class AppMainMyFragmentBackUp extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_person)
    RelativeLayout llPerson;
    @BindView(R.id.tvMyOrder)
    TextView tvMyOrder;
    @BindView(R.id.tvPeiZhenOrder)
    TextView tvPeiZhenOrder;
    @BindView(R.id.tvYuYueOrder)
    TextView tvYuYueOrder;
    @BindView(R.id.rv_my)
    RecyclerView rvMy;
    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    /**
     * The two menus use separate adapter instances of the same type, each holding its own list
     * from SystemResource.
     */
    private AppMainMyFragmentAdapterBackUp mMyAdapter = new AppMainMyFragmentAdapterBackUp();
    private AppMainMyFragmentAdapterBackUp mOtherAdapter = new AppMainMyFragmentAdapterBackUp();
    Unbinder unbinder;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_app_main_my_back_up, container, false);
        // The receiver is registered before initView sets up the header and menus.
        ButterKnife.bind(this, rootView);
        registerBroadcastReceiver();
        initView();
        return rootView;
    }

    @Override
    public void onFirstLoad() {
        setViewData();
    }

    private void initView() {
        llPerson.setOnClickListener(this);
        // Both adapters take this fragment as their listener, so menu taps reach onClick and are
        // matched on the R.string case labels.
        mMyAdapter.setDatas(SystemResource.getMyMenuInfos());
        rvMy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A divider is added to each list so that rows show separators.
        rvMy.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvMy.setAdapter(mMyAdapter);
        mMyAdapter.setOnClickListener(this);

        mOtherAdapter.setDatas(SystemResource.getMyOtherMenuInfos());
        rvOther.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOther.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL));
        rvOther.setAdapter(mOtherAdapter);
        mOtherAdapter.setOnClickListener(this);
        tvMyOrder.setOnClickListener(this);
        tvPeiZhenOrder.setOnClickListener(this);
        tvYuYueOrder.setOnClickListener(this);
    }

    private void setViewData() {
        // Posts the update to the UI thread through UiThreadUtil, so setViewData can be called
        // from any thread and still touch the views.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (UserInfoUtil.isLogin()) {
                    UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                    // The avatar is selected only when the gender code is exactly "3"; any other
                    // code, including null, leaves it unselected.
                    ivHeader.setSelected("3".equals(mUserInfo.getGender_code()) ? true : false);
                    // The name falls back to the phone when empty, then to "". For example, name
                    // "" and phone "p" shows "p" in both text views.
                    tvName.setText(TextUtils.isEmpty(mUserInfo.getName()) ? TextUtils.isEmpty(mUserInfo.getPhone()) ? "" : mUserInfo.getPhone() : mUserInfo.getName());
                    tvPhone.setText(TextUtils.isEmpty(mUserInfo.getPhone()) ? "" : mUserInfo.getPhone());
                } else {
                    // Logged out: the avatar is reset, the name view shows the login prompt text
                    // and the phone view is cleared.
                    ivHeader.setSelected(false);
                    tvName.setText("请登录");
                    tvPhone.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The outer switch collects every id that needs login in one case group, so the login
        // check is written once. The inner switch then picks the screen.
        switch (view.getId()) {
            case R.id.ll_person:
            case R.id.tvMyOrder:
            case R.id.tvPeiZhenOrder:
            case R.id.tvYuYueOrder:
            case R.string.my_attention_user:
            case R.string.my_card:
            case R.string.my_account:
            case R.string.my_record:
            case R.string.my_suggest:
            case R.string.my_order:
                // my_record and my_suggest are in the group but have no inner case, so a logged-in
                // tap on them opens nothing; a logged-out tap still goes to login.
                if (UserInfoUtil.isLogin()) {
                    switch (view.getId()) {
                        case R.id.ll_person:
                            startActivity(new Intent(AppUtil.getContext(), PersonIndexActivity.class));
                            break;
                        case R.string.my_attention_user:
                            startActivity(new Intent(AppUtil.getContext(), FollowIndexActivity.class));
                            break;
                        case R.string.my_card:
                            startActivity(new Intent(AppUtil.getContext(), MedicalCardIndexActivity.class));
                            break;
                        case R.string.my_account:
                            startActivity(new Intent(AppUtil.getContext(), MyAccountListActivity.class));
                            break;
                        // The my_order menu row and the tvMyOrder shortcut open the same order
                        // screen.
                        case R.string.my_order:
                        case R.id.tvMyOrder:
                            startActivity(new Intent(AppUtil.getContext(), OrderIndexActivity.class));
                            break;
                        case R.id.tvPeiZhenOrder:
                            // The escort order shortcut opens a web page with a fixed title and
                            // URL in the shared web view activity.
                            startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class)
                                    .putExtra("Title", "陪诊服务单")
                                    .putExtra("Url", "https://web.medapp.example/peizhen/user/")
                            );
                            break;
                        case R.id.tvYuYueOrder:
                            // Passes a fixed int HospitalBusiness extra to the hospital screen.
                            startActivity(new Intent(AppUtil.getContext(), HospitalIndexActivity.class).putExtra("HospitalBusiness", 13));
                            break;
                    }
                } else {
                    startActivity(new Intent(AppUtil.getContext(), AppLoginActivity.class));
                }
                break;
            // Share and the use agreement open without login; any id not listed in either switch
            // is ignored.
            case R.string.my_share:
                startActivity(new Intent(AppUtil.getContext(), AppAboutActivity.class));
                break;
            case R.string.my_use_agreement:
                startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class).putExtra("Title", AppUtil.getContext().getString(R.string.my_use_agreement)).putExtra("Url", "https://resource.medapp.example/Agreement/views/agreement-list.html"));
                break;
        }
    }

    /* BR */
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    @Override
    public void onLoginBroadcastReceiver() {
        LogUtil.print(TAG, "onLoginBroadcastReceiver");
        // Login and logout both just refresh the header, because setViewData reads the current
        // login state each time.
        setViewData();
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        LogUtil.print(TAG, "onLogoutBroadcastReceiver");
        setViewData();
    }

    /**
     * Refreshes the header only for the "USERINFO_ACTIVITY" action; a null intent is skipped.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.print(TAG, "mBroadcastReceiver");
            if (null != intent) {
                String action = intent.getAction();
                if ("USERINFO_ACTIVITY".equals(action)) {
                    LogUtil.print(TAG, "USERINFO_ACTIVITY");
                    setViewData();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // After unregistering, the receiver field is set to null so the guard blocks a repeat
        // unregister.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        super.onDestroy();
    }

    private void registerBroadcastReceiver() {
        LogUtil.print(TAG, "registerBroadcastReceiver");
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("USERINFO_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * Unregisters but leaves the field set, so onDestroy would still try to unregister afterwards.
     */
    private void unregisterBroadcastReceiver() {
        LogUtil.print(TAG, "unregisterBroadcastReceiver");
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
