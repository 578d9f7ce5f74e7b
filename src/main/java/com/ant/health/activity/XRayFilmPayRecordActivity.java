/*
 * Lists the user's X-ray film bills in four tabs: all, unpaid, paid and refund. A ViewPager shows
 * one fragment per tab. getData fetches every bill in one request and splits the list by
 * bill_status into the three filtered tabs. It runs on create, on pull-to-refresh from any
 * fragment, and when a PAY_RESULT_ACTIVITY broadcast with 101 reports a successful payment. Tab
 * taps move the pager, and onPageSelected moves the highlight, so the header always follows the
 * page shown.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.XRayFilmPayRecordAllFragment;
import com.ant.health.fragment.XRayFilmPayRecordPaidFragment;
import com.ant.health.fragment.XRayFilmPayRecordRefundFragment;
import com.ant.health.fragment.XRayFilmPayRecordUnPaidFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.NoScrollViewPager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 拍片打印-支付记录
 */
public class XRayFilmPayRecordActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.vAll)
    View vAll;
    @BindView(R.id.tvUnPaid)
    TextView tvUnPaid;
    @BindView(R.id.vUnPaid)
    View vUnPaid;
    @BindView(R.id.tvPaid)
    TextView tvPaid;
    @BindView(R.id.vPaid)
    View vPaid;
    @BindView(R.id.tvRefund)
    TextView tvRefund;
    @BindView(R.id.vRefund)
    View vRefund;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;
    /**
     * Each fragment is created once here and reused; the adapter hands out these same instances,
     * so getData can call setDatas on them directly.
     */
    private XRayFilmPayRecordAllFragment mXRayFilmPayRecordAllFragment = new XRayFilmPayRecordAllFragment();
    private XRayFilmPayRecordUnPaidFragment mXRayFilmPayRecordUnPaidFragment = new XRayFilmPayRecordUnPaidFragment();
    private XRayFilmPayRecordPaidFragment mXRayFilmPayRecordPaidFragment = new XRayFilmPayRecordPaidFragment();
    private XRayFilmPayRecordRefundFragment mXRayFilmPayRecordRefundFragment = new XRayFilmPayRecordRefundFragment();
    /**
     * Array order sets the page index: 0 all, 1 unpaid, 2 paid, 3 refund. onClick and
     * onPageSelected use the same numbers.
     */
    private BaseFragment[] fragments = new BaseFragment[]{mXRayFilmPayRecordAllFragment,
            mXRayFilmPayRecordUnPaidFragment,
            mXRayFilmPayRecordPaidFragment,
            mXRayFilmPayRecordRefundFragment};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_pay_record);
        ButterKnife.bind(this);
        // The receiver is registered before the first load so a success broadcast triggers a
        // reload; it is unregistered in finish() or onDestroy().
        registerBroadcastReceiver();
        initView();
        getData();
    }

    private void initView() {
        nsvp.setAdapter(new MyFragmentPagerAdapter());
        nsvp.addOnPageChangeListener(this);

        // Only the All tab is highlighted at start, matching page 0 of the pager, because
        // onPageSelected does not run for the first page.
        tvAll.setSelected(true);
        vAll.setSelected(true);
        tvAll.setOnClickListener(this);
        tvUnPaid.setOnClickListener(this);
        tvPaid.setOnClickListener(this);
        tvRefund.setOnClickListener(this);

        // mOnRefreshListener is assigned by a field initializer, so it is non-null here even
        // though it is declared below this method.
        mXRayFilmPayRecordAllFragment.setOnRefreshListener(mOnRefreshListener);
        mXRayFilmPayRecordUnPaidFragment.setOnRefreshListener(mOnRefreshListener);
        mXRayFilmPayRecordPaidFragment.setOnRefreshListener(mOnRefreshListener);
        mXRayFilmPayRecordRefundFragment.setOnRefreshListener(mOnRefreshListener);
    }

    private OnRefreshListener mOnRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh() {
            getData();
        }
    };

    private void getData() {
        showCustomLoading();
        // The request sends no parameters, so the server decides which bills belong to the user.
        NetworkRequest.get("https://api.example/cloud-film-api/webapi/bill/get-my-bills", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                ArrayList<XRayFilmPay> all = GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilmPay>>() {
                }.getType());
                // A null result leaves every fragment's data as it was.
                if (all != null) {
                    ArrayList<XRayFilmPay> recordUnPaid = new ArrayList<>();
                    ArrayList<XRayFilmPay> recordPaid = new ArrayList<>();
                    ArrayList<XRayFilmPay> recordRefund = new ArrayList<>();
                    for (XRayFilmPay data : all) {
                        String bill_status = data.getBill_status();
                        // Example: bills with statuses 等待支付 (awaiting payment), 完成 (completed) and
                        // any other string give All 3, UnPaid 1, Paid 1 and Refund 0. A bill whose
                        // status matches none of the three strings appears only in All, and 取消
                        // (cancelled) bills go to the refund tab.
                        if ("等待支付".equals(bill_status)) {
                            recordUnPaid.add(data);
                        } else if ("完成".equals(bill_status)) {
                            recordPaid.add(data);
                        } else if ("取消".equals(bill_status)) {
                            recordRefund.add(data);
                        }
                    }
                    mXRayFilmPayRecordAllFragment.setDatas(all);
                    // Each sublist is passed even when empty, so a tab with no matching
                    // bills is cleared.
                    mXRayFilmPayRecordUnPaidFragment.setDatas(recordUnPaid);
                    mXRayFilmPayRecordPaidFragment.setDatas(recordPaid);
                    mXRayFilmPayRecordRefundFragment.setDatas(recordRefund);
                }

                // Every fragment's refresh indicator is stopped on success and on failure,
                // whichever tab started the refresh.
                mXRayFilmPayRecordAllFragment.finishRefresh();
                mXRayFilmPayRecordUnPaidFragment.finishRefresh();
                mXRayFilmPayRecordPaidFragment.finishRefresh();
                mXRayFilmPayRecordRefundFragment.finishRefresh();

                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                mXRayFilmPayRecordAllFragment.finishRefresh();
                mXRayFilmPayRecordUnPaidFragment.finishRefresh();
                mXRayFilmPayRecordPaidFragment.finishRefresh();
                mXRayFilmPayRecordRefundFragment.finishRefresh();

                dismissCustomLoadingWithMsg(message);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvUnPaid:
                nsvp.setCurrentItem(1);
                break;
            case R.id.tvPaid:
                nsvp.setCurrentItem(2);
                break;
            case R.id.tvRefund:
                nsvp.setCurrentItem(3);
                break;
            case R.id.tvAll:
                nsvp.setCurrentItem(0);
                break;
        }
    }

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
            // Always 4 here, since fragments is set by a field initializer.
            return fragments == null ? 0 : fragments.length;
        }

    }

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            // A successful payment elsewhere reloads the whole list, so a bill
                            // moves from the unpaid tab to the paid tab without a manual refresh.
                            getData();
                            break;
                    }
                }
            }
        }
    };

    private void registerBroadcastReceiver() {
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            // Nulling the receiver keeps the second unregister call, from finish() or onDestroy(),
            // from running.
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    /**
     * Clears or sets the highlight on every tab label and its indicator together.
     */
    private void setSelected(boolean bool) {
        tvAll.setSelected(bool);
        vAll.setSelected(bool);
        tvUnPaid.setSelected(bool);
        vUnPaid.setSelected(bool);
        tvPaid.setSelected(bool);
        vPaid.setSelected(bool);
        tvRefund.setSelected(bool);
        vRefund.setSelected(bool);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // All highlights are cleared first, so exactly one tab is marked for positions 0 to 3; any
        // other position would leave none marked.
        setSelected(false);
        switch (position) {
            case 0:
                tvAll.setSelected(true);
                vAll.setSelected(true);
                break;
            case 1:
                tvUnPaid.setSelected(true);
                vUnPaid.setSelected(true);
                break;
            case 2:
                tvPaid.setSelected(true);
                vPaid.setSelected(true);
                break;
            case 3:
                tvRefund.setSelected(true);
                vRefund.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
