/*
 * Shows the signed-in user's refunded orders in a pull-to-refresh list, built the same way as the
 * paid-order fragment but with a different status filter. getData sends the user id and that
 * status to the bills endpoint, and the callback sets datas, the adapter and emptyView on the UI
 * thread. Reloads come from pull-down, first load, and local broadcasts for a payment result of
 * 101 or an order refresh. The broadcast receiver lives from onFirstLoad until onDestroy, and a
 * tap passes the chosen OrderInfo to the detail screen.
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
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.OrderDetailActivity;
import com.ant.health.adapter.OrderIndexRefundFragmentAdapter;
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

public class OrderIndexRefundFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * Server list shared by the adapter and onClick. It is null before the first successful load.
     */
    ArrayList<OrderInfo> datas;
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    OrderIndexRefundFragmentAdapter adapter = new OrderIndexRefundFragmentAdapter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_order_index_refund, null);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    @Override
    public void onFirstLoad() {
        registerBroadcastReceiver();
        // The receiver is registered first, so later payment or refresh broadcasts reload this
        // list.
        getData();
    }

    private void initView() {
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);

        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        // Without a user or access token the refresh is ended at once and neither a loading dialog
        // nor a request is started.
        if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getAccess_token())) {
            srl.finishRefresh();
            return;
        }

       showCustomLoadingWithMsg("正在请求中...");

        HashMap<String, String> hm = new HashMap();
        hm.put("user_id", mUserInfo.getUser_id());
        // Status filter sent to the server. This value is the only request difference from the
        // paid-order list.
        hm.put("status", "已退费");
        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/charge/get-patient-all-pay-bills-infos", hm, new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
                srl.finishRefresh();

                dismissCustomLoading();
                TypeToken<ArrayList<OrderInfo>> typeToken = new TypeToken<ArrayList<OrderInfo>>() {
                };
                // Parsed on the callback's thread; datas is assigned only inside the runnable
                // posted to the UI thread.
                final ArrayList<OrderInfo> items = GsonUtil.fromJson(response, typeToken.getType());

                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        datas = items;
                        adapter.setDatas(datas);
                        // Shows emptyView for a null or empty result and hides it otherwise,
                        // before the redraw.
                        if (datas == null || datas.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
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

                // On failure the old datas stays, so previously loaded rows remain and the empty
                // view matches them.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas == null || datas.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }

                        adapter.notifyDataSetChanged();
                    }
                });
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.itemOrder:
                Object tag = v.getTag();
                if (tag != null) {
                    // The row position arrives as text in the tag; for example, "1" sends
                    // datas.get(1) as the "OrderInfo" extra.
                    startActivity(new Intent(AppUtil.getContext(), OrderDetailActivity.class)
                            .putExtra("OrderInfo", datas.get(Integer.parseInt(String.valueOf(tag)))));
                }
                break;
            default:
                break;
        }
    }

    // 广播接收器
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // A missing extra reads as -1. Only 101 starts a reload; every other status is
                    // ignored.
                    int status = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                    switch (status) {
                        case 101:
                            getData();
                            break;
                    }
                } else if ("ORDER_REFRESH_ACTIVITY".equals(action)) {
                    // An order refresh broadcast always reloads, without reading any extra.
                    getData();
                }
            }
        }
    };

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter("PAY_RESULT_ACTIVITY");
        filter.addAction("ORDER_REFRESH_ACTIVITY");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, filter);
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // With the field cleared, a repeated unregister call does nothing.
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before destruction so broadcasts no longer reach getData.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
