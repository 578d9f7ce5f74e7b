/*
 * Builds the pull-to-refresh list of the user's bills awaiting payment. createView inflates and
 * binds the layout and wires the adapter and refresh layout, and onFirstLoad registers the local
 * broadcast receiver and makes the first fetch. getData is the one path that requests the bills,
 * parses the JSON into OrderInfo items and swaps them into the adapter on the UI thread. The datas
 * list is shared: the request callback replaces it, and the item click handler indexes into it by
 * the tapped view's tag. The receiver stays registered from first load until onDestroy unregisters
 * it.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.OrderDetailActivity;
import com.ant.health.adapter.OrderIndexUnPaidFragmentAdapter;
import com.ant.health.entity.OrderInfo;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists orders awaiting payment when first shown. It reloads on pull-to-refresh, after a
 * settlement and when a local pay-result broadcast carries code 101.
 */
public class OrderIndexUnPaidFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_index_unpaid, null);
        // Binding must follow inflation because ButterKnife looks up the @BindView ids inside this
        // view, and initView depends on lv and srl already being set.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onFirstLoad() {
        // The receiver is registered only here, on first load, before the first request is sent.
        registerBroadcastReceiver();
        getData();
    }

    /**
     * Holds the last list handed to the adapter. onClick reads it by position, so it has to stay
     * the same list the adapter shows; both receive the same reference in the success callback.
     */
    ArrayList<OrderInfo> datas;

    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * Created when the field is initialized, so it already exists when initView attaches it to the
     * ListView.
     */
    OrderIndexUnPaidFragmentAdapter adapter = new OrderIndexUnPaidFragmentAdapter();

    /**
     * Sends no request unless a user with a non-empty access token is stored. The two statuses are
     * sent as one comma-separated parameter.
     */
    private void getData() {
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token())) {
            showCustomLoadingWithMsg("正在请求中...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("user_id", mUserInfo.getUser_id());
            hm.put("status", "待支付,预支付");
            NetworkRequest.get("https://api.health.example/patient-api/webapi/charge/get-patient-all-pay-bills-infos", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String response) {
                    // Ending the refresh and dismissing the loading dialog happen directly in the
                    // callback, whether the request came from a pull, a broadcast or first load;
                    // only the list update is posted to the UI thread.
                    srl.finishRefresh();
                    dismissCustomLoading();
                    // Declared final so the posted Runnable can capture it. For example, a
                    // response of "[]" yields an empty list, and the empty view is then shown.
                    final ArrayList<OrderInfo> items = GsonUtil.fromJson(response, new TypeToken<ArrayList<OrderInfo>>() {
                    }.getType());
                    // The swap, visibility change and notify run on the UI thread. The empty view
                    // shows when parsing yields null or an empty list.
                    UiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Even a null parse result is assigned, so it drops the previously
                            // loaded list.
                            datas = items;
                            adapter.setDatas(datas);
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
                    // On failure datas is left untouched, so earlier orders stay listed and the
                    // empty view reflects them rather than the failed request.
                    dismissCustomLoadingWithMsg(message);
                    UiThreadUtil.runOnUiThread(new Runnable() {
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
                }
            });
        } else {
            // Ends the refresh animation even though no request is sent, so a pull without a
            // stored token still finishes.
            srl.finishRefresh();
        }
    }

    private void initView() {
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        adapter.setOnClickListener(this);
        srl.setEnableScrollContentWhenLoaded(true);
        // Only pull-down refresh is enabled, and each refresh refetches the whole list.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.itemOrder:
                Object tag = view.getTag();
                if (tag != null) {
                    // The tag is turned into an index through its string form. For example, a tag
                    // of 2 or "2" opens the third entry of datas, which is passed under the extra
                    // key "OrderInfo".
                    startActivity(new Intent(AppUtil.getContext(), OrderDetailActivity.class).putExtra("OrderInfo", datas.get(Integer.parseInt(String.valueOf(tag)))));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Obtained when the field is initialized; registration and unregistration both go through this
     * same manager.
     */
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    private void registerBroadcastReceiver() {
        // The same receiver listens for both actions, and onReceive tells them apart by the
        // intent's action.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("ORDER_REFRESH_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Once the field is nulled, the guard turns any later call into a no-op.
            mBroadcastReceiver = null;
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // The result code is read from an extra whose key is the action string itself.
                    // A missing extra gives -1, which is ignored; only 101 triggers a reload.
                    int resultCode = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                    switch (resultCode) {
                        case 101:
                            getData();
                            break;
                        default:
                            break;
                    }
                } else if ("ORDER_REFRESH_ACTIVITY".equals(action)) {
                    // A refresh action reloads without checking any extras.
                    getData();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering first means no broadcast reaches getData once the fragment is being
        // destroyed.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
