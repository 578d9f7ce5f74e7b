/*
 * Shows the followed doctors in a pull-to-refresh swipe list, loading them with category DOCTOR on
 * create and on each pull-down refresh. Swiping a row shows one unfollow button. Tapping it stores
 * the row index in position and opens the confirmation dialog, whose OK button calls unsubscribe
 * to post that row's user_id and drop the row on success. The field position also acts as a busy
 * flag: -1 means no unfollow is pending, and cancel and both request outcomes reset it. Tapping a
 * row opens AppChatActivity, and a local SHARE_ACTIVITY broadcast closes the screen.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.FollowDoctorActivityAdapter;
import com.ant.health.entity.UserInfo;
import com.ant.health.entity.UserOfFollow;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 关注的医生
 */
public class FollowDoctorActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * These four views are filled by FollowDoctorActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate, so they are null before that call.
     */
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.smlv)
    SwipeMenuListView smlv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * The adapter is given the same datas list through setDatas after every load or removal, then
     * told to redraw.
     */
    private FollowDoctorActivityAdapter adapter = new FollowDoctorActivityAdapter();
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * -1 marks "no row selected for unfollowing"; any value above it means the dialog or request
     * for that row is in progress.
     */
    private final int defaultPosition = -1;
    private int position = defaultPosition;
    /**
     * Replaced as a whole by each successful fetch; it stays null until the first one and may be
     * null if parsing yields nothing.
     */
    private ArrayList<UserOfFollow> datas;
    private SwipeMenuCreator mSwipeMenuCreator;

    { // 初始化删除菜单
        // The instance initializer runs before onCreate, but create is only invoked later when the
        // list builds row menus, so getApplicationContext is usable by then.
        mSwipeMenuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(245, 52, 69)));
                WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
                // The button takes a quarter of the screen width, e.g. a 1080-pixel-wide display
                // gives a 270-pixel button.
                deleteItem.setWidth(mDisplayMetrics.widthPixels / 4);
                deleteItem.setTitle("取消关注");
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 生命周期
    ////////////////////////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is prepared before the layout is set; its title and buttons are filled in
        // later by initView.
        initCustomDialog();
        setContentView(R.layout.activity_follow_doctor);
        // Binding must come before initView, which dereferences smlv and srl.
        ButterKnife.bind(this);

        // Registered before the first load so a SHARE_ACTIVITY broadcast can close the screen even
        // while the list is still loading.
        registerBroadcastReceiver();

        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Done before super so the receiver is dropped while the activity is still valid; a second
        // call is skipped because the receiver field is then null.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 业务逻辑
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void initView() {
        smlv.setMenuCreator(mSwipeMenuCreator);
        smlv.setAdapter(adapter);
        smlv.setOnMenuItemClickListener(this); // 列表项删除监听
        smlv.setOnItemClickListener(this); // 列表项点击监听

        srl.setEnableScrollContentWhenLoaded(true); // 加载完成时滚动列表显示新的内容
        srl.setEnableLoadMore(false); // 禁止上拉加载
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh reloads the whole list; both callbacks of getData call finishRefresh
                // to stop the refresh header.
                getData();
            }
        });

    { // 取消关注弹窗
            // Sets up the shared dialog once; onMenuItemClick shows it later for the chosen row.
            showTitle("确定取消关注？");
            showBtns(new int[]{R.string.cancel, R.string.ok});
            setBtnsListener(new CustomDialog.BtnsListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's id is compared with the same string resource ids that
                    // were passed to showBtns.
                    switch (v.getId()) {
                        case R.string.cancel: // 取消
                            position = defaultPosition;
                            break;
                        case R.string.ok: // 确定
                            unsubscribe();
                            break;
                    }
                    // The dialog closes on either button; the loading overlay that unsubscribe
                    // starts is handled separately by its callbacks.
                    dismissCustomDialog();
                }
            });
        }
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 网络请求
    ////////////////////////////////////////////////////////////////////////////////////////////////


    /**
     * 取消关注
     */
    private void unsubscribe() {
        // The loading overlay is shown before the empty-list check.
        showCustomLoading();
        if (datas == null || datas.size() == 0) {
            return;
        }
        HashMap<String, String> hm = new HashMap<>();
        // position was set by onMenuItemClick just before the dialog opened, so it indexes the row
        // the user swiped.
        hm.put("user_id", datas.get(position).getUser_id());

        NetworkRequest.post("https://api.clinic.example/patient-api/webapi/user/cancel-follow", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Result code 11 is reported to the launching activity after any successful
                // unfollow.
                setResult(11);
                // The row is removed by index and the shortened list handed back to the adapter.
                datas.remove(position); // 删除列表项
                adapter.setDatas(datas);
                // runOnUiThread posts the view changes to the UI thread, or runs them at once if
                // already on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas != null && datas.size() != 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                dismissCustomLoadingWithMsg("取消关注成功");
                // Resetting to -1 lets another row be unfollowed.
                position = defaultPosition;
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg("取消关注失败");
                position = defaultPosition;
            }
        });
    }

    /**
     * 获取关注列表
     */
    private void getData() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("category", "DOCTOR");

        NetworkRequest.get("https://api.clinic.example/patient-api/webapi/user/get-follow-list", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                srl.finishRefresh();
                dismissCustomLoading();
                // A TypeToken keeps the generic element type, which a plain class literal would
                // lose, so Gson builds UserOfFollow objects rather than maps.
                Type type = new TypeToken<ArrayList<UserOfFollow>>() {
                }.getType();
                datas = (ArrayList<UserOfFollow>) GsonUtil.fromJson(response, type);
                adapter.setDatas(datas);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty placeholder appears when the server returns no doctors or
                        // parsing yields null.
                        if (datas != null && datas.size() != 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                srl.finishRefresh();
                // The failure message from the request is shown as the loading overlay closes.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 监听
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        UserInfo userinfo = UserInfoUtil.getUserinfo();
        // The parameter position shadows the field here and is the tapped row's index in datas.
        UserOfFollow userOfFollow = datas.get(position);
        // A user whose own getHuanxin_id is null never matches, so the chat always opens for them.
        if (userinfo.getHuanxin_id() != null && userinfo.getHuanxin_id().equals(userOfFollow.getHuanxin_id())) {
            showToast("不能和自己聊天");
        } else {
            Intent intent = new Intent(getApplicationContext(), AppChatActivity.class);
            // Extras this activity was started with are passed on, and the keys set below
            // overwrite any with the same name.
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            intent.putExtra("userId", userOfFollow.getHuanxin_id());
            intent.putExtra("user_id", userOfFollow.getUser_id());
            intent.putExtra("user_id_from", userinfo.getUser_id());
            intent.putExtra("user_id_to", userOfFollow.getUser_id());
            intent.putExtra("dpim_user_id", userOfFollow.getDpim_user_id());
            intent.putExtra("dpim_user_id_to", userOfFollow.getDpim_user_id());
            intent.putExtra("dpim_user_id_from", userinfo.getDpim_user_id());
            // The display name falls back in order: remark, then nick_name, then real_name, then
            // getHuanxin_id, then "". E.g. with an empty remark and both nick_name and real_name
            // set, nick_name is used.
            intent.putExtra("user_remark", TextUtils.isEmpty(userOfFollow.getRemark()) ? TextUtils.isEmpty(userOfFollow.getNick_name()) ? TextUtils.isEmpty(userOfFollow.getReal_name()) ? TextUtils.isEmpty(userOfFollow.getHuanxin_id()) ? "" : userOfFollow.getHuanxin_id() : userOfFollow.getReal_name() : userOfFollow.getNick_name() : userOfFollow.getRemark());
            // Same fallback chain as user_remark, so both keys carry the same name.
            intent.putExtra("user_remark_to", TextUtils.isEmpty(userOfFollow.getRemark()) ? TextUtils.isEmpty(userOfFollow.getNick_name()) ? TextUtils.isEmpty(userOfFollow.getReal_name()) ? TextUtils.isEmpty(userOfFollow.getHuanxin_id()) ? "" : userOfFollow.getHuanxin_id() : userOfFollow.getReal_name() : userOfFollow.getNick_name() : userOfFollow.getRemark());
            // The sender side uses the logged-in user's name with no fallback.
            intent.putExtra("user_remark_from", userinfo.getName());
            startActivity(intent);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0: // cancel
                // While an unfollow is pending the swipe only shows a toast, so the pending row
                // index is not replaced.
                if (this.position > defaultPosition) {
                    showToast("正在取消关注");
                } else {
                    // this.position is the field; the bare position is the swiped row.
                    this.position = position;
                    showCustomDialog();
                }
                break;
        }
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 广播
    ////////////////////////////////////////////////////////////////////////////////////////////////
    private void registerBroadcastReceiver() {
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if ("SHARE_ACTIVITY".equals(action)) {
                        // finish ends the screen, and unregistering here nulls the receiver so the
                        // later call from onDestroy does nothing.
                        finish();
                        unregisterBroadcastReceiver();
                    }
                }
            }
        };
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("SHARE_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        // Both checks make repeated calls harmless.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

}
