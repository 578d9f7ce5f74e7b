/*
 * Shows the "my" tab as a one-column list of MyItem rows and sends each tap to the matching
 * screen. Row taps are matched by the item's text resource id, found through the row's tag. Three
 * items open without login; the others need UserInfoUtil.isLogin() or go to the login screen. Two
 * items first fetch the real-name status, and their response handlers either open the feature or
 * show a dialog that leads to verification. The adapter's view data is refreshed on first load, on
 * login and logout, and on the local "USERINFO_ACTIVITY" broadcast, whose receiver is registered
 * in createView and unregistered in onDestroy.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppAboutActivity;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.FollowIndexActivity;
import com.ant.health.activity.MedicalCardIndexActivity;
import com.ant.health.activity.MyAccountListActivity;
import com.ant.health.activity.OrderIndexActivity;
import com.ant.health.activity.PersonIndexActivity;
import com.ant.health.activity.chrm.RenMinMedicalCardIndexActivity;
import com.ant.health.activity.dzjkk.DianZiJianKangKaIndexActivity;
import com.ant.health.activity.ylqjt.ShiMingRenZhengIndexActivity;
import com.ant.health.activity.ylqjt.YiLiaoQuanJingTuIndexActivity;
import com.ant.health.adapter.AppMainMyFragmentAdapter;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.MyItem;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.constant.EnumCustomDialogBtnType;
import com.zenvitor.library.constant.EnumOrientationType;
import com.zenvitor.library.entity.CustomDialogBtn;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;

import java.util.ArrayList;

public class AppMainMyFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The same list is given to the adapter in initView, so a row's tag index in onClick points
     * into exactly the items the adapter shows.
     */
    private ArrayList<MyItem> datas = SystemResource.getMyIttemDatas();
    /**
     * Built when the field is set up rather than in createView, so onFirstLoad and the broadcast
     * callbacks can call setViewData on an existing adapter.
     */
    private AppMainMyFragmentAdapter adapter = new AppMainMyFragmentAdapter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The receiver is registered before initView wires the adapter to the RecyclerView, so
        // both happen inside a single createView call.
        View rootView = inflater.inflate(R.layout.fragment_app_main_my, container, false);
        ButterKnife.bind(this, rootView);
        registerBroadcastReceiver();
        initView();
        return rootView;
    }

    @Override
    public void onFirstLoad() {
        // The adapter fills in its user-dependent data on first load; the login, logout and
        // user-info broadcasts below repeat the same call.
        adapter.setViewData();
    }

    private void initView() {
        // This fragment is the adapter's click listener, so every row click comes back to onClick
        // below.
        adapter.setDatas(datas);
        adapter.setOnClickListener(this);
        rv.setAdapter(adapter);
        // A span count of 1 makes the grid act as a single vertical column.
        rv.setLayoutManager(new GridLayoutManager(AppUtil.getContext(), 1));
    }

    /**
     * Fetched once when the fragment is built and used by both registration and unregistration, so
     * both act on the same manager.
     */
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Handles the real-name status reply for the medical panorama item, which opens that screen or
     * asks the user to verify first.
     */
    private NetworkResponse ylqjtNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The loading indicator is dismissed before branching, so neither outcome leaves it on
            // screen.
            dismissCustomLoading();
            // Reads "isRealNameAuth" as a String from the response body. Only the exact value "1"
            // counts as verified, so "0", a missing field or null all lead to the dialog.
            String isRealNameAuth = GsonUtil.fromJson(mGeneralResponse.getReponse(), "isRealNameAuth", String.class);
            if ("1".equals(isRealNameAuth)) {
                startActivity(new Intent(AppUtil.getContext(), YiLiaoQuanJingTuIndexActivity.class));
            } else {
                // The dialog helpers are shared by both response handlers, so old buttons, title
                // and message are hidden before this prompt is built.
                hideBtns();
                hideTitle();
                hideMsg();
                showTitle("温馨提示");
                setMsg2CustomDialog("查看医疗全景图需要实名认证，现在开始认证吗？");
                showBtns(new CustomDialogBtn[]{
                        CustomDialogBtn.newBuilder()
                                .id(R.string.bu_ren_zheng)
                                .type(EnumCustomDialogBtnType.DEFAULT)
                                .orientation(EnumOrientationType.TYPE_LEFT_BOTTOM)
                                .build(),
                        CustomDialogBtn.newBuilder()
                                .id(R.string.ren_zheng)
                                .type(EnumCustomDialogBtnType.YES)
                                .orientation(EnumOrientationType.TYPE_RIGHT_BOTTOM)
                                .build()
                });
                // The view id is compared with the R.string ids given to the builders. Only
                // ren_zheng opens verification; bu_ren_zheng or any other id just closes the
                // dialog.
                setBtnsListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.string.ren_zheng:
                                // The item's text resource id goes in as the "id" extra, so the
                                // verification screen can tell which feature sent the user there.
                                startActivity(new Intent(AppUtil.getContext(), ShiMingRenZhengIndexActivity.class).putExtra("id", R.string.fragment_app_main_my_item_yi_liao_quan_jing_tu));
                                break;
                        }
                        // Runs after the switch for every button, so the dialog closes whether or
                        // not verification starts.
                        dismissCustomDialog();
                    }
                });
                // Shown only after title, message, buttons and listener are all set.
                showCustomDialog();
            }
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // On failure no screen or dialog opens; the loading indicator is replaced with the
            // server's message.
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
        }
    };
    /**
     * Same flow as the handler above for the electronic health card item. Only the opened
     * activity, the prompt text and the "id" extra differ.
     */
    private NetworkResponse dzjkkNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            dismissCustomLoading();
            String isRealNameAuth = GsonUtil.fromJson(mGeneralResponse.getReponse(), "isRealNameAuth", String.class);
            if ("1".equals(isRealNameAuth)) {
                startActivity(new Intent(AppUtil.getContext(), DianZiJianKangKaIndexActivity.class));
            } else {
                hideBtns();
                hideTitle();
                hideMsg();
                showTitle("温馨提示");
                setMsg2CustomDialog("查看电子健康卡需要实名认证，现在开始认证吗？");
                showBtns(new CustomDialogBtn[]{
                        CustomDialogBtn.newBuilder()
                                .id(R.string.bu_ren_zheng)
                                .type(EnumCustomDialogBtnType.DEFAULT)
                                .orientation(EnumOrientationType.TYPE_LEFT_BOTTOM)
                                .build(),
                        CustomDialogBtn.newBuilder()
                                .id(R.string.ren_zheng)
                                .type(EnumCustomDialogBtnType.YES)
                                .orientation(EnumOrientationType.TYPE_RIGHT_BOTTOM)
                                .build()
                });
                setBtnsListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.string.ren_zheng:
                                startActivity(new Intent(AppUtil.getContext(), ShiMingRenZhengIndexActivity.class).putExtra("id", R.string.fragment_app_main_my_item_dian_zi_jian_kang_ka));
                                break;
                        }
                        dismissCustomDialog();
                    }
                });
                showCustomDialog();
            }
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
        }
    };

    @Override
    public void onClick(View view) {
        // Two kinds of click arrive here: list rows with id tvItem, which are told apart by their
        // data item, and other views, which are told apart by their own view id.
        int id = view.getId();
        switch (id) {
            case R.id.tvItem:
                // A row with no tag is ignored. The tag is turned into a String and parsed, so an
                // Integer 2 or the text "2" both select datas.get(2); a tag that is not a number
                // would throw.
                if (null != view.getTag()) {
                    MyItem data = datas.get(Integer.parseInt(String.valueOf(view.getTag())));
                    int text = data.getText();
                    switch (text) {
                        // These first three cases (share/download, use agreement, legal notices)
                        // open without login.
                        case R.string.fragment_app_main_my_item_share_download:
                            startActivity(new Intent(AppUtil.getContext(), AppAboutActivity.class));
                            break;
                        case R.string.fragment_app_main_my_item_use_agreement:
                            startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class).putExtra("Title", AppUtil.getContext().getString(R.string.my_use_agreement)).putExtra("Url", "https://resource.medapp.example/Agreement/views/person/userAgreement.html"));
                            break;
                        case R.string.fragment_app_main_my_item_legal_notices:
                            startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class).putExtra("Title", AppUtil.getContext().getString(R.string.my_legal_notices)).putExtra("Url", "https://resource.medapp.example/Agreement/views/person/legalNotices.html"));
                            break;
                        // Every other item needs login. A logged-out user goes to the login screen
                        // whichever item was tapped, and an item not listed in the inner switch
                        // does nothing when logged in.
                        default:
                            if (UserInfoUtil.isLogin()) {
                                switch (text) {
                                    case R.string.fragment_app_main_my_item_medical_card_manager:
                                        startActivity(new Intent(AppUtil.getContext(), MedicalCardIndexActivity.class));
                                        break;
                                    case R.string.fragment_app_main_my_item_my_follow:
                                        startActivity(new Intent(AppUtil.getContext(), FollowIndexActivity.class));
                                        break;
                                    case R.string.fragment_app_main_my_item_yi_liao_quan_jing_tu:
                                        // Loading is shown before the GET and cleared in both
                                        // onSuccess and onFailure of ylqjtNetworkResponse.
                                        showCustomLoading();
                                        NetworkRequest.get(GeneralRequest.newBuilder()
                                                .url("https://api.medapp.example/health-data-api/webapi/realNameAuth/status")
                                                .newNetworkResponse(ylqjtNetworkResponse)
                                                .build());
                                        break;
                                    case R.string.fragment_app_main_my_item_dian_zi_jian_kang_ka:
                                        showCustomLoading();
                                        // Same status endpoint as above, but the reply goes to
                                        // dzjkkNetworkResponse, which opens the health card screen
                                        // instead.
                                        NetworkRequest.get(GeneralRequest.newBuilder()
                                                .url("https://api.medapp.example/health-data-api/webapi/realNameAuth/status")
                                                .newNetworkResponse(dzjkkNetworkResponse)
                                                .build());
                                        break;
                                    case R.string.fragment_app_main_my_item_my_account:
                                        startActivity(new Intent(AppUtil.getContext(), MyAccountListActivity.class));
                                        break;
                                    case R.string.fragment_app_main_my_item_medical_card_recharge:
                                        // Passes a fixed hospital_id as a String extra, not an
                                        // int.
                                        startActivity(new Intent(AppUtil.getContext(), RenMinMedicalCardIndexActivity.class).putExtra("hospital_id", "8"));
                                        break;
                                }
                            } else {
                                startActivity(new Intent(AppUtil.getContext(), AppLoginActivity.class));
                            }
                            break;
                    }
                }
                break;
            default:
                // The ll, tvMyOrder, tvPeiZhenOrder and tvYuYueOrder ids also need login; any
                // other id while logged in falls through the switch and does nothing.
                if (UserInfoUtil.isLogin()) {
                    switch (id) {
                        case R.id.ll:
                            startActivity(new Intent(AppUtil.getContext(), PersonIndexActivity.class));
                            break;
                        case R.id.tvMyOrder:
                            startActivity(new Intent(AppUtil.getContext(), OrderIndexActivity.class));
                            break;
                        case R.id.tvPeiZhenOrder:
                            // These two order shortcuts only show a toast and open no screen.
                            showToast("正在升级");
                            break;
                        case R.id.tvYuYueOrder:
                            showToast("正在升级");
                            break;
                    }
                } else {
                    startActivity(new Intent(AppUtil.getContext(), AppLoginActivity.class));
                }
                break;
        }
    }

    /* BR */
    @Override
    public void onLoginBroadcastReceiver() {
        LogUtil.print(TAG, "onLoginBroadcastReceiver");
        // Login and logout come through BaseFragment hooks, and both only ask the adapter to
        // redraw its user-dependent data.
        adapter.setViewData();
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        LogUtil.print(TAG, "onLogoutBroadcastReceiver");
        adapter.setViewData();
    }

    /**
     * Listens only for the local "USERINFO_ACTIVITY" action; a null intent or any other action is
     * ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.print(TAG, "mBroadcastReceiver");
            if (null != intent) {
                String action = intent.getAction();
                if ("USERINFO_ACTIVITY".equals(action)) {
                    LogUtil.print(TAG, "USERINFO_ACTIVITY");
                    adapter.setViewData();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // The field is set to null after unregistering, so the guard stops a second unregister if
        // onDestroy is reached again.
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
     * Unregisters without setting the field to null, unlike onDestroy, so a later onDestroy would
     * call unregisterReceiver again on the same receiver.
     */
    private void unregisterBroadcastReceiver() {
        LogUtil.print(TAG, "unregisterBroadcastReceiver");
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }
}
