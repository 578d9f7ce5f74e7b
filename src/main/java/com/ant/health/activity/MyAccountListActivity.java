/*
 * Shows the cash account list together with the available balance, both fetched from a web API on
 * create and on each pull-down refresh. getData shows a loading view and reads
 * available_balance_yuan_str and records from the JSON response. It hands the records to the
 * adapter, then updates the header text and empty view on the UI thread. The loading view and
 * refresh spinner are closed on both success and failure.
 */
package com.ant.health.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.MyAccountListActivityAdapter;
import com.ant.health.entity.MyAccount;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class MyAccountListActivity extends BaseActivity {

    /**
     * Not bound by ButterKnife: this view and emptyView live in the list header and are looked up
     * in initView.
     */
    TextView tvAvailableBalanceYuan;
    View emptyView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.ctb)
    CustomToolBar ctb;

    private MyAccountListActivityAdapter adapter = new MyAccountListActivityAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    /** 初始化视图 */
    private void initView() {
        // The header is inflated without a parent and added before setAdapter; it holds the
        // balance text and the empty view, so the empty view scrolls with the list as its first
        // row.
        View header = View.inflate(getApplicationContext(), R.layout.activity_my_account_list_header, null);
        tvAvailableBalanceYuan = header.findViewById(R.id.tvAvailableBalanceYuan);
        emptyView = header.findViewById(R.id.emptyView);
        lv.addHeaderView(header);
        lv.setAdapter(adapter);

        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);// 不需要加载更多
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /** 获取数据 */
    private void getData() {
        showCustomLoading();

        NetworkRequest.get("https://api.health.example/payment-api/webapi/cash/get-cashs", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                // Each field is read separately from the same JSON; a missing or empty balance is
                // shown as empty text.
                final String available_balance_yuan_str = GsonUtil.fromJson(result, "available_balance_yuan_str", String.class);
                final ArrayList<MyAccount> records = (ArrayList<MyAccount>) GsonUtil.fromJson(result, "records", new TypeToken<ArrayList<MyAccount>>() {
                }.getType());

                // The adapter list is swapped here, but notifyDataSetChanged only runs in the
                // runnable below on the UI thread.
                adapter.setDatas(records);
                MyAccountListActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAvailableBalanceYuan.setText(TextUtils.isEmpty(available_balance_yuan_str) ? "" : available_balance_yuan_str);

                        if (records != null && records.size() != 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

                dismissCustomLoading();
                srl.finishRefresh();
            }

            @Override
            public void onFailure(String error) {
                // The old list is kept; the error text goes to dismissCustomLoadingWithMsg, and
                // the refresh spinner still stops.
                dismissCustomLoadingWithMsg(error);
                srl.finishRefresh();
            }
        });
    }
}
