/*
 * Shows the signed-in user's followed contacts in a pull-to-refresh swipe list and lets the user
 * unfollow one or open a chat with one. getData loads the list from the server, and unsubscribe
 * removes one entry after a confirmation dialog. Both keep the header's divider and empty view in
 * step with whether the list has entries. The position field links the swipe-menu tap, the dialog
 * buttons and the unfollow request, and it holds -1 whenever no unfollow is pending. A local
 * "SHARE_ACTIVITY" broadcast closes the screen.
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
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.FollowIndexActivityAdapter;
import com.ant.health.entity.UserInfo;
import com.ant.health.entity.UserOfFollow;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class FollowIndexActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.smlv)
    SwipeMenuListView smlv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    View divider;
    View emptyView;

    private FollowIndexActivityAdapter adapter = new FollowIndexActivityAdapter();
    private ArrayList<UserOfFollow> datas;
    /**
     * Sentinel for "no unfollow pending"; any value above it is the index in datas chosen for
     * removal.
     */
    private final int defaultPosition=-1;
    private int position=defaultPosition;
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_follow_index);
        ButterKnife.bind(this);
        registerBroadcastReceiver();
        initView();
        getData();
    }

    private void initView() {
        ctb.setMenuOnClickListener(this);

        // The header holds the doctor entry plus the divider and empty view. Because it is row 0
        // of the list, data rows are offset by one.
        View header=View.inflate(getApplicationContext(), R.layout.activity_follow_index_header,null);
        header.findViewById(R.id.llDoctor).setOnClickListener(this);
        divider=header.findViewById(R.id.divider);
        emptyView=header.findViewById(R.id.emptyView);

        smlv.setMenuCreator(mSwipeMenuCreator);
        smlv.setAdapter(adapter);
        smlv.addHeaderView(header);
        smlv.setOnMenuItemClickListener(this);
        smlv.setOnItemClickListener(this);

        // Only pull-to-refresh is used; load-more is switched off because the whole list arrives
        // in one request.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });

        // The shared dialog always asks to confirm an unfollow. Cancel clears the pending index,
        // OK starts the request, and either button closes the dialog.
        showTitle("确定取消关注？");
        showBtns(new int[]{R.string.cancel,R.string.ok});
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.string.cancel:
                        position=defaultPosition;
                        break;
                    case R.string.ok:
                        unsubscribe();
                        break;
                }
                dismissCustomDialog();
            }
        });
    }

    /**
     * Posts the pending entry's user_id to cancel the follow, then removes that entry locally
     * instead of reloading the whole list.
     */
    private void unsubscribe() {
        if(datas==null || datas.size()==0)return;

        showCustomLoading();
        HashMap<String,String> hm=new HashMap<>();
        hm.put("user_id",datas.get(position).getUser_id());

        NetworkRequest.post("https://api.example/patient-api/webapi/user/cancel-follow", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The list and adapter are changed here, but the view updates are posted to the UI
                // thread because this callback may run off it.
                datas.remove(position);
                adapter.setDatas(datas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(datas==null||datas.size()==0){
                            divider.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            divider.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
                // Tells other screens listening for this action that the follow list has changed.
                BroadcastUtil.sendBroadcast(new Intent("DOCTORS_REFRESH_ACTIVITY"));
                dismissCustomLoadingWithMsg("取消关注成功");
                // Clearing the index on success and on failure lets the next swipe tap open the
                // dialog again.
                position=defaultPosition;
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg("取消关注失败");
                position=defaultPosition;
            }
        });
    }

    /**
     * Reloads the whole list on first open, on pull-to-refresh and after a child screen returns
     * result 11.
     */
    private void getData() {
        showCustomLoading();

        NetworkRequest.get("https://api.example/patient-api/webapi/user/get-follow-list", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // finishRefresh is called on both outcomes so the pull animation never stays
                // stuck.
                srl.finishRefresh();
                dismissCustomLoading();
                // If parsing yields null, the null check below treats it like an empty list and
                // shows the empty view.
                datas= (ArrayList<UserOfFollow>) GsonUtil.fromJson(response,new TypeToken<ArrayList<UserOfFollow>>(){}.getType());
                adapter.setDatas(datas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(datas==null||datas.size()==0){
                            divider.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            divider.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

            }

            @Override
            public void onFailure(String message) {

                srl.finishRefresh();
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Each row gets a single red unfollow action one quarter of the screen wide; for example, a
     * 1080 px wide screen gives 270 px.
     */
    private SwipeMenuCreator mSwipeMenuCreator=new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem deleteItem=new SwipeMenuItem(getApplicationContext());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF5,0x34,0x45)));
            deleteItem.setWidth(AppUtil.widthPixels()/4);
            deleteItem.setTitle("取消关注");
            deleteItem.setTitleSize(14);
            deleteItem.setTitleColor(Color.WHITE);

            menu.addMenuItem(deleteItem);
        }
    };

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

        switch (index){
            case 0:
                if(this.position>defaultPosition){
                    showToast("正在取消关注");
                }else{
                    this.position=position;
                    showCustomDialog();
                }

                break;
        }

        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position 0 is the header view
        if(i<1)return;

        UserInfo mUserInfo= UserInfoUtil.getUserinfo();
        // Subtracts one for the header row; for example, i = 3 maps to datas index 2.
        UserOfFollow data=datas.get(i-1);

        // Compares chat ids to block opening a chat with oneself; a null own id skips the check.
        if(mUserInfo.getHuanxin_id() != null && mUserInfo.getHuanxin_id().equals(data.getHuanxin_id())){
            showToast("不能和自己聊天");
            return;
        }

        Intent intent=new Intent(getApplicationContext(), AppChatActivity.class);
        // Extras received by this screen are forwarded so the chat screen gets the same context.
        if(getIntent().getExtras()!=null)
            intent.putExtras(getIntent().getExtras());

        intent.putExtra("userId",data.getHuanxin_id());
        intent.putExtra("user_id",data.getUser_id());
        intent.putExtra("user_id_to",data.getUser_id());
        intent.putExtra("user_id_from",mUserInfo.getUser_id());

        intent.putExtra("dpim_user_id",data.getDpim_user_id());
        intent.putExtra("dpim_user_id_to",data.getDpim_user_id());
        intent.putExtra("dpim_user_id_from",mUserInfo.getDpim_user_id());

        // Display name: remark, else nick name, else real name, else chat id
        intent.putExtra("user_remark",
                TextUtils.isEmpty(data.getRemark())?
                        TextUtils.isEmpty(data.getNick_name())?
                                TextUtils.isEmpty(data.getReal_name())?
                                        TextUtils.isEmpty(data.getHuanxin_id())?"":data.getHuanxin_id():
                                        data.getReal_name():
                                data.getNick_name():
                        data.getRemark());

        // Uses the same fallback chain as user_remark, so both extras always hold the same name.
        intent.putExtra("user_remark_to",
                TextUtils.isEmpty(data.getRemark())?
                        TextUtils.isEmpty(data.getNick_name())?
                                TextUtils.isEmpty(data.getReal_name())?
                                        TextUtils.isEmpty(data.getHuanxin_id())?"":data.getHuanxin_id():
                                        data.getReal_name():
                                data.getNick_name():
                        data.getRemark());

        intent.putExtra("user_remark_from",mUserInfo.getName());

        startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.ctb_fl_menu:
                startActivityForResult(new Intent(getApplicationContext(), FollowAddActivity.class),13);
                break;
            case R.id.llDoctor:
                Intent intent=new Intent(getApplicationContext(), FollowDoctorActivity.class);
                if(getIntent().getExtras()!=null)
                    intent.putExtras(getIntent().getExtras());
                startActivityForResult(intent,13);
                break;
        }
    }


    /**
     * When it closes the screen, it unregisters itself right away so the receiver stops during
     * finishing.
     */
    private BroadcastReceiver mBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null)
                if("SHARE_ACTIVITY".equals(intent.getAction())){
                    finish();
                    unregisterBroadcastReceiver();
                }
        }
    };

    private void registerBroadcastReceiver() {


        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver,new IntentFilter("SHARE_ACTIVITY"));

    }

    /**
     * Setting the field to null makes any later call a no-op, so the receiver and onDestroy can
     * both call this safely.
     */
    private void unregisterBroadcastReceiver() {

        if(mLocalBroadcastManager!=null && mBroadcastReceiver!=null){
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver=null;
        }
    }


    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode){
            case 13:
                switch (resultCode){
                    case 11:
                        getData();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
