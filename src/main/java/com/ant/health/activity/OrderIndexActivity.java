/*
 * Shows orders under three tabs, unpaid, paid and refunded, with one pager page each, and keeps
 * the tabs and pages in step. A tab click only moves the pager. The highlight changes in
 * onPageSelected, which clears all three text and indicator pairs and then selects the pair for
 * the new page. Page 0 is highlighted in initView because showing the first page does not fire
 * onPageSelected.
 */
package com.ant.health.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.OrderIndexPaidFragment;
import com.ant.health.fragment.OrderIndexRefundFragment;
import com.ant.health.fragment.OrderIndexUnPaidFragment;
import com.zenvitor.library.widget.CustomToolBar;

public class OrderIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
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
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * One fragment per tab, created with the activity; the array index is the page number used in
     * onClick and onPageSelected.
     */
    private BaseFragment[] fragments = new BaseFragment[]{new OrderIndexUnPaidFragment(), new OrderIndexPaidFragment(), new OrderIndexRefundFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_index);
        ButterKnife.bind(this);
        initView();
    }

    /** 初始化视图 */
    private void initView() {
        vp.setAdapter(new MyFragmentPagerAdapter());
        vp.addOnPageChangeListener(this);

        tvUnPaid.setSelected(true);
        vUnPaid.setSelected(true);

        tvUnPaid.setOnClickListener(this);
        tvPaid.setOnClickListener(this);
        tvRefund.setOnClickListener(this);
    }

    /**
     * Clearing all six views first leaves exactly one tab selected after onPageSelected.
     */
    private void setSelectedFalse() {
        tvUnPaid.setSelected(false);
        vUnPaid.setSelected(false);
        tvPaid.setSelected(false);
        vPaid.setSelected(false);
        tvRefund.setSelected(false);
        vRefund.setSelected(false);
    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int arg0) {
            // Returns the stored instance, so arg0 must be 0 to 2.
            return fragments[arg0];
        }

        @Override
        public int getCount() {
            // This is 3 here, since fragments is only assigned at construction.
            return fragments == null ? 0 : fragments.length;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvUnPaid:
                // Swipes and tab clicks both end in onPageSelected, so the highlight is updated in
                // one place.
                vp.setCurrentItem(0);
                break;
            case R.id.tvPaid:
                vp.setCurrentItem(1);
                break;
            case R.id.tvRefund:
                vp.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelectedFalse();
        switch (position){
            case 0:
                tvUnPaid.setSelected(true);
                vUnPaid.setSelected(true);
                break;
            case 1:
                tvPaid.setSelected(true);
                vPaid.setSelected(true);
                break;
            case 2:
                tvRefund.setSelected(true);
                vRefund.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
