/*
 * Shows the list of chat conversations with swipe-to-delete and pull-to-refresh, and opens a chat
 * screen when a row is tapped. The list is never loaded directly here. HXUtil.nativeMsgs() is
 * called on create, on refresh and after a deletion, and the datas field is replaced only when a
 * local "MSGS_ACTIVITY" broadcast delivers a new Msg list to the receiver. The receiver then swaps
 * the adapter data and toggles the empty view. Deletion runs through the shared position field: a
 * swipe-menu click stores the row, and the confirm dialog either removes that conversation or
 * resets the field to -1.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.MessageIndexActivityAdapter;
import com.ant.health.entity.Msg;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.hx.HXUtil;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MessageIndexActivity extends BaseActivity implements AdapterView.OnItemClickListener, SwipeMenuListView.OnMenuItemClickListener {

    @BindView(R.id.smlv)
    SwipeMenuListView smlv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private MessageIndexActivityAdapter adapter = new MessageIndexActivityAdapter();
    private ArrayList<Msg> datas;
    /**
     * -1 marks that no deletion is pending; onMenuItemClick treats any value above it as a
     * deletion in progress.
     */
    private final int defaultPosition = -1;//点击删除最初位置
    private int position = defaultPosition;//点击删除当前位置
    /**
     * Each row's swipe menu gets one red delete item a quarter of the screen wide, e.g. 270 px on
     * a 1080 px screen; it arrives as index 0 in onMenuItemClick.
     */
    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {//创建 删除
        @Override
        public void create(SwipeMenu menu) {

            // create "delete" item
            SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
            // set item background
            deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF5, 0x34, 0x45)));
            // set item width
            deleteItem.setWidth(AppUtil.widthPixels() / 4);
            // set item title
            deleteItem.setTitle("删除");
            // set item title fontsize
            deleteItem.setTitleSize(14);
            // set item title font color
            deleteItem.setTitleColor(Color.WHITE);
            // add to menu
            menu.addMenuItem(deleteItem);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is prepared before the layout is set; initView later fills in its title,
        // buttons and listener.
        initCustomDialog();
        setContentView(R.layout.activity_message_index);
        ButterKnife.bind(this);
        // Registered before the first nativeMsgs call, so any MSGS_ACTIVITY broadcast that follows
        // it reaches this screen.
        registerBroadcastReceiver();
        initView();

        HXUtil.nativeMsgs();

    }

    private void initView(){
        smlv.setAdapter(adapter);
        smlv.setMenuCreator(mSwipeMenuCreator);
        smlv.setOnMenuItemClickListener(this);
        smlv.setOnItemClickListener(this);

        srl.setEnableScrollContentWhenLoaded(true);
        // Only pull-down refresh is used; loading more is turned off.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HXUtil.nativeMsgs();
                
                // The spinner is closed at once; a refreshed list arrives later through the
                // receiver, not from this call.
                srl.finishRefresh();
            }
        });

        // The shared dialog serves only as the delete confirmation here; the switch below matches
        // v.getId() against the same string ids passed to showBtns.
        showTitle("确定删除？");
        showBtns(new int[]{R.string.cancel, R.string.ok});
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.string.ok://doc 确定删除

                        // Confirm acts on the row saved by onMenuItemClick; removeMessage also
                        // resets position.
                        removeMessage();

                        break;
                    case R.string.cancel://doc 取消
                        // Cancel clears the pending row so the next swipe delete is accepted.
                        position = defaultPosition;
                        break;
                }

                // The dialog is closed after either button.
                dismissCustomDialog();
            }
        });
    }

    /** 删除当前会话和聊天内容 */
    private void removeMessage(){
        // There is nothing to delete until a broadcast has filled datas.
        if(datas == null || datas.size() == 0){
            return;
        }

        // The conversation is removed by its id, then nativeMsgs is called just as on refresh.
        HXUtil.removeMessage(datas.get(position).getConversation_id(), true);
        HXUtil.nativeMsgs();
        position = defaultPosition;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored until a broadcast has filled datas.
        if(datas == null || datas.size() == 0){
            return ;
        }

        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        Msg data = datas.get(position);


        // Tapping a conversation whose id equals the logged-in user's getHuanxin_id() value only
        // shows a toast.
        if(mUserInfo.getHuanxin_id().equals(data.getConversation_id())){
            showToast("不能和自己聊天");
        }else{
            Intent intent = new Intent(getApplicationContext(), AppChatActivity.class);
            // The chat screen gets the conversation id as userId plus to/from pairs of user id,
            // dpim user id and remark: the "to" values come from the row, the "from" values from
            // the logged-in user, whose name is used as the remark.
            intent.putExtra("userId", data.getConversation_id());

            intent.putExtra("user_id", data.getUser_id());
            intent.putExtra("user_id_from", mUserInfo.getUser_id());
            intent.putExtra("user_id_to", data.getUser_id());

            intent.putExtra("dpim_user_id", data.getDpim_user_id());
            intent.putExtra("dpim_user_id_to", data.getDpim_user_id());
            intent.putExtra("dpim_user_id_from", mUserInfo.getDpim_user_id());

            intent.putExtra("user_remark", data.getUser_remark());
            intent.putExtra("user_remark_to", data.getUser_remark());
            intent.putExtra("user_remark_from", mUserInfo.getName());

            startActivity(intent);
        }
    }



    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:// 删除
                // Only one deletion at a time: while a row is pending, another swipe delete just
                // shows a toast.
                if(this.position > defaultPosition){
                    showToast("正在删除");
                }else{
                    this.position = position;

                    showCustomDialog();
                }
                break;
        }

        return false;
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // datas is replaced by the Parcelable list from the extra of the same name; the
                // adapter gets it before the runnable redraws.
                if ("MSGS_ACTIVITY".equals(action)) {
                    datas = intent.getParcelableArrayListExtra("MSGS_ACTIVITY");
                    adapter.setDatas(datas);
                    MessageIndexActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null or empty list shows the empty view.
                            if(datas != null && datas.size() != 0){
                                emptyView.setVisibility(View.GONE);
                            }else{
                                emptyView.setVisibility(View.VISIBLE);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }


    };

    private void registerBroadcastReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("MSGS_ACTIVITY");

        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void finish() {
        // Unregistered both here and in onDestroy, so the receiver stops updating datas as soon as
        // the screen is finishing.
        unregisterBroadcastReceiver();

        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();

        super.onDestroy();
    }
}
