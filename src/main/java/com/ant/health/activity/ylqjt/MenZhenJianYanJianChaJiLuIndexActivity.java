/*
 * Shows two tabbed pages in a ViewPager, each a fragment that receives the outpatient serial
 * number passed in the starting intent. Tapping a tab label only moves the pager. The pager's
 * page-change callback is the single place that updates which label and underline look selected,
 * so swipes and taps end in the same state. onCreate must bind the views before initView touches
 * them. The fragments already exist from field initialisation, so the serial number can be handed
 * to them after the adapter is set.
 */
package com.ant.health.activity.ylqjt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.fragment.ylqjt.MenZhenJianYanJianChaJiLuIndexJianChaFragment;
import com.ant.health.fragment.ylqjt.MenZhenJianYanJianChaJiLuIndexJianYanFragment;
import com.zenvitor.library.util.AppUtil;

public class MenZhenJianYanJianChaJiLuIndexActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.tvJianYan)
    TextView tvJianYan;
    @BindView(R.id.vJianYan)
    View vJianYan;
    @BindView(R.id.tvJianCha)
    TextView tvJianCha;
    @BindView(R.id.vJianCha)
    View vJianCha;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Read from the intent extra of the same name. It is null when the extra is absent.
     */
    private String outpatient_serial_number;
    private MenZhenJianYanJianChaJiLuIndexJianYanFragment mMenZhenJianYanJianChaJiLuIndexJianYanFragment = new MenZhenJianYanJianChaJiLuIndexJianYanFragment();
    private MenZhenJianYanJianChaJiLuIndexJianChaFragment mMenZhenJianYanJianChaJiLuIndexJianChaFragment = new MenZhenJianYanJianChaJiLuIndexJianChaFragment();
    /**
     * The order fixes the page index: 0 is the JianYan fragment and 1 is the JianCha fragment.
     * This matches the cases in onClick and onPageSelected.
     */
    private BaseFragment[] fragments = new BaseFragment[]{
            mMenZhenJianYanJianChaJiLuIndexJianYanFragment,
            mMenZhenJianYanJianChaJiLuIndexJianChaFragment
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_men_zhen_jian_yan_jian_cha_ji_lu_index);
        ButterKnife.bind(this);
        outpatient_serial_number = getIntent().getStringExtra("outpatient_serial_number");
        initView();
        // A null or empty number is not forwarded, and neither fragment setter is called.
        if (!TextUtils.isEmpty(outpatient_serial_number)) {
            mMenZhenJianYanJianChaJiLuIndexJianYanFragment.setOutpatient_serial_number(outpatient_serial_number);
            mMenZhenJianYanJianChaJiLuIndexJianChaFragment.setOutpatient_serial_number(outpatient_serial_number);
        }
    }

    private void initView() {
        vp.setAdapter(new MyFragmentPagerAdapter());
        vp.addOnPageChangeListener(this);
        // Each underline gets the screen width divided by the page count plus one. With two pages
        // and a 1080-pixel screen, that is 1080 / 3 = 360 pixels.
        int widthPixels = AppUtil.widthPixels() / (fragments.length + 1);
        // The cast requires both underline views to sit directly inside a LinearLayout.
        LinearLayout.LayoutParams lpJianYan = (LinearLayout.LayoutParams) vJianYan.getLayoutParams();
        lpJianYan.width = widthPixels;
        LinearLayout.LayoutParams lpJianCha = (LinearLayout.LayoutParams) vJianCha.getLayoutParams();
        lpJianCha.width = widthPixels;
        // The pager opens on page 0 without calling onPageSelected, so the first tab is marked
        // selected by hand here.
        tvJianYan.setSelected(true);
        vJianYan.setSelected(true);
        tvJianYan.setOnClickListener(this);
        tvJianCha.setOnClickListener(this);
    }

    /**
     * Applies one state to all four tab views. onPageSelected calls it with false to clear
     * everything before marking a single pair.
     */
    private void setSelected(boolean selected) {
        tvJianYan.setSelected(selected);
        vJianYan.setSelected(selected);
        tvJianCha.setSelected(selected);
        vJianCha.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        // Only moves the pager. ViewPager then reports the new page through onPageSelected, which
        // changes the highlight.
        switch (v.getId()) {
            case R.id.tvJianYan:
                vp.setCurrentItem(0);
                break;
            case R.id.tvJianCha:
                vp.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setSelected(false);
        switch (position) {
            case 0:
                tvJianYan.setSelected(true);
                vJianYan.setSelected(true);
                break;
            case 1:
                tvJianCha.setSelected(true);
                vJianCha.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the fixed fragments array by index. getItem is asked only for positions below
     * getCount, here 0 and 1.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.length;
        }
    }
}
