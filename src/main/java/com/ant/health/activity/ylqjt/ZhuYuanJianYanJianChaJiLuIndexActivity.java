/*
 * Hosts two tabbed pages, each a fragment in a ViewPager, for the inpatient record whose serial
 * number arrives in the intent. Both fragments are created with the activity and are given that
 * serial number in onCreate when it is non-empty. Tapping a tab label moves the pager. The pager's
 * onPageSelected callback then marks that tab's label and underline view as selected, so taps and
 * swipes share one highlighting path.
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
import com.ant.health.fragment.ylqjt.ZhuYuanJianYanJianChaJiLuIndexJianChaFragment;
import com.ant.health.fragment.ylqjt.ZhuYuanJianYanJianChaJiLuIndexJianYanFragment;
import com.zenvitor.library.util.AppUtil;

public class ZhuYuanJianYanJianChaJiLuIndexActivity extends BaseActivity
		implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private ZhuYuanJianYanJianChaJiLuIndexJianYanFragment mZhuYuanJianYanJianChaJiLuIndexJianYanFragment = new ZhuYuanJianYanJianChaJiLuIndexJianYanFragment();
	private ZhuYuanJianYanJianChaJiLuIndexJianChaFragment mZhuYuanJianYanJianChaJiLuIndexJianChaFragment = new ZhuYuanJianYanJianChaJiLuIndexJianChaFragment();

	/**
	 * Declared after both fragment fields, so their initializers have already run and the array
	 * holds those same instances. Indexes 0 and 1 must match the positions used in onClick and
	 * onPageSelected.
	 */
	private BaseFragment[] fragments = { mZhuYuanJianYanJianChaJiLuIndexJianYanFragment,
			mZhuYuanJianYanJianChaJiLuIndexJianChaFragment };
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
	private String inpatient_serial_number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhu_yuan_jian_yan_jian_cha_ji_lu_index);
		ButterKnife.bind(this);
		inpatient_serial_number = getIntent().getStringExtra("inpatient_serial_number");
		initView();

		// A null or empty extra skips this, and the fragments get no serial number.
		if (!TextUtils.isEmpty(inpatient_serial_number)) {
			mZhuYuanJianYanJianChaJiLuIndexJianYanFragment.setInpatientSerialNumber(inpatient_serial_number);
			mZhuYuanJianYanJianChaJiLuIndexJianChaFragment.setInpatientSerialNumber(inpatient_serial_number);
		}
	}

	private void initView() {
		vp.setAdapter(new MyFragmentPagerAdapter());
		vp.addOnPageChangeListener(this);

		// Divides the width by the page count plus one: with two fragments, a value of 1080 gives
		// each underline 360.
		int widthPixels = AppUtil.widthPixels() / (fragments.length + 1);

		LinearLayout.LayoutParams lpJianYan = (LinearLayout.LayoutParams) vJianYan.getLayoutParams();
		lpJianYan.width = widthPixels;
		LinearLayout.LayoutParams lpJianCha = (LinearLayout.LayoutParams) vJianCha.getLayoutParams();
		lpJianCha.width = widthPixels;


		// Marks the first tab as chosen to match the pager's starting item 0, because no highlight
		// is set anywhere else until a page is selected.
		tvJianYan.setSelected(true);
		vJianYan.setSelected(true);

		tvJianYan.setOnClickListener(this);
		tvJianCha.setOnClickListener(this);


	}

	/**
	 * Applies one state to all four tab views; onPageSelected calls it with false first to clear
	 * the previous tab.
	 */
	private void setSelected(boolean selected) {
		tvJianYan.setSelected(selected);
		vJianYan.setSelected(selected);
		tvJianCha.setSelected(selected);
		vJianCha.setSelected(selected);
	}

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

	@Override
	public void onClick(View v) {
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
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		// Clearing first means only the tab for the new position stays selected; a position other
		// than 0 or 1 leaves no tab selected.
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
}
