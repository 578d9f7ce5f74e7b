/*
 * Three-tab screen where each tab label drives one page of a pager. initView passes each label's
 * text to its own fragment as a category, attaches the pager adapter and marks the first tab as
 * selected. Tab clicks move the pager to index 0, 1 or 2. onPageSelected clears every tab's
 * selection and re-selects the pair for the new index, so the label and its underline view always
 * change together. A local broadcast of a successful payment closes the screen.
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
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.XRayFilmDoctorFragment;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.widget.NoScrollViewPager;

public class XRayFilmDoctorActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.tvPuTongFangShe)
    TextView tvPuTongFangShe;
    @BindView(R.id.vPuTongFangShe)
    View vPuTongFangShe;
    @BindView(R.id.tvCT)
    TextView tvCT;
    @BindView(R.id.vCT)
    View vCT;
    @BindView(R.id.tvHeCiGongZhen)
    TextView tvHeCiGongZhen;
    @BindView(R.id.vHeCiGongZhen)
    View vHeCiGongZhen;
    @BindView(R.id.nsvp)
    NoScrollViewPager nsvp;

    /**
     * The fragment instances are created once; the array below fixes their order, which must match
     * the page indexes used in onClick and onPageSelected.
     */
    private XRayFilmDoctorFragment mXRayFilmDoctorPuTongFangSheFragment = new XRayFilmDoctorFragment();
    private XRayFilmDoctorFragment mXRayFilmDoctorCTFragment = new XRayFilmDoctorFragment();
    private XRayFilmDoctorFragment mXRayFilmDoctorHeCiGongZhenFragment = new XRayFilmDoctorFragment();
    private BaseFragment[] fragments = new BaseFragment[]{mXRayFilmDoctorPuTongFangSheFragment, mXRayFilmDoctorCTFragment, mXRayFilmDoctorHeCiGongZhenFragment};

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_doctor);
        ButterKnife.bind(this);
        // The receiver is registered here and removed in finish() or onDestroy().
        registerBroadcastReceiver();
        initView();
    }

    private void initView() {
        // Categories are set before the adapter is attached, so each fragment has its label text
        // before the pager creates it.
        mXRayFilmDoctorPuTongFangSheFragment.setCategory(tvPuTongFangShe.getText().toString());
        mXRayFilmDoctorCTFragment.setCategory(tvCT.getText().toString());
        mXRayFilmDoctorHeCiGongZhenFragment.setCategory(tvHeCiGongZhen.getText().toString());
        nsvp.setAdapter(new MyFragmentPagerAdapter());
        nsvp.addOnPageChangeListener(this);
        // The first tab is marked selected here directly; onPageSelected sets selection only after
        // a page change.
        tvPuTongFangShe.setSelected(true);
        vPuTongFangShe.setSelected(true);
        tvPuTongFangShe.setOnClickListener(this);
        tvCT.setOnClickListener(this);
        tvHeCiGongZhen.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPuTongFangShe:
                nsvp.setCurrentItem(0);
                break;
            case R.id.tvCT:
                nsvp.setCurrentItem(1);
                break;
            case R.id.tvHeCiGongZhen:
                nsvp.setCurrentItem(2);
                break;
        }
    }

    /**
     * Sets the same state on all six views; onPageSelected uses it to clear everything before
     * selecting one tab pair.
     */
    private void setSelected(boolean selected) {
        tvPuTongFangShe.setSelected(selected);
        vPuTongFangShe.setSelected(selected);
        tvCT.setSelected(selected);
        vCT.setSelected(selected);
        tvHeCiGongZhen.setSelected(selected);
        vHeCiGongZhen.setSelected(selected);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelected(false);
        switch (position) {
            case 0:
                tvPuTongFangShe.setSelected(true);
                vPuTongFangShe.setSelected(true);
                break;
            case 1:
                tvCT.setSelected(true);
                vCT.setSelected(true);
                break;
            case 2:
                tvHeCiGongZhen.setSelected(true);
                vHeCiGongZhen.setSelected(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int arg0) {
            // The position indexes the array directly, so 0 is the first tab's fragment, 1 the CT
            // fragment and 2 the third.
            return fragments[arg0];
        }

        @Override
        public int getCount() {
            // The null check never triggers while fragments keeps its initial value, so the count
            // is 3.
            return fragments == null ? 0 : fragments.length;
        }
    }


    //====================================【广播接收器】==================================================================
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // Only code 101 closes the screen; a missing extra reads as -1 and is ignored.
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            finish();
                            break;
                    }
                }
            }
        }
    };

    @Override
    public void finish() {
        // Unregistering here as well as in onDestroy is harmless, since the first call nulls the
        // receiver and the guard skips the second.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    private void registerBroadcastReceiver() {
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }
}
