/*
 * Hosts three order list pages (unpaid, paid and refund) in a non-swipeable pager, each with a tab
 * label and an underline view. Each page is an XRayFilmIndexOrderListFragment whose bill status is
 * taken from its tab label's text. Tapping a label moves the pager, and onPageSelected moves the
 * selected state to the matching label and underline. After the first load the fragment listens
 * for local PAY_RESULT_ACTIVITY broadcasts, makes all three pages reload when one carries 101, and
 * removes the receiver in onDestroy.
 */
package com.ant.health.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.widget.NoScrollViewPager;

public class XRayFilmIndexOrderFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener
{
	@BindView(R.id.tvUnPaid)
	TextView tvUnPaid;
	@BindView(R.id.tvPaid)
	TextView tvPaid;
	@BindView(R.id.tvRefund)
	TextView tvRefund;
	@BindView(R.id.vUnPaid)
	View vUnPaid;
	@BindView(R.id.vPaid)
	View vPaid;
	@BindView(R.id.vRefund)
	View vRefund;
	@BindView(R.id.nsvp)
	NoScrollViewPager nsvp;
	/**
	 * These fields start as new instances, but the pager adapter replaces them with the instances
	 * the fragment manager actually uses. Code should reach the pages through these fields rather
	 * than keep its own references.
	 */
	private XRayFilmIndexOrderListFragment mXRayFilmIndexOrderListUnPaidFragment = new XRayFilmIndexOrderListFragment();
	private XRayFilmIndexOrderListFragment mXRayFilmIndexOrderListPaidFragment = new XRayFilmIndexOrderListFragment();
	private XRayFilmIndexOrderListFragment mXRayFilmIndexOrderListRefundFragment = new XRayFilmIndexOrderListFragment();
	/**
	 * Indexed by pager position: 0 unpaid, 1 paid, 2 refund. getCount returns its length, 3.
	 */
	private BaseFragment[] fragments = {mXRayFilmIndexOrderListUnPaidFragment, mXRayFilmIndexOrderListPaidFragment, mXRayFilmIndexOrderListRefundFragment};
	private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (null != intent)
			{
				String mAction = intent.getAction();
				if ("PAY_RESULT_ACTIVITY".equals(mAction))
				{
					// Any other value is ignored, including -1, which is what a missing extra
					// reads as.
					switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1))
					{
						case 101:
							mXRayFilmIndexOrderListUnPaidFragment.getData();
							mXRayFilmIndexOrderListPaidFragment.getData();
							mXRayFilmIndexOrderListRefundFragment.getData();
							break;
						default:
							break;
					}
				}
			}
		}
	};

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_x_ray_film_index_order, null);
		ButterKnife.bind(this, view);
		initView();
		return view;
	}

	private void initView()
	{
		// Each page's bill status comes from its label's text, so the label strings and this page
		// order must stay in step with positions 0 to 2.
		mXRayFilmIndexOrderListUnPaidFragment.setBillStatus(tvUnPaid.getText().toString());
		mXRayFilmIndexOrderListPaidFragment.setBillStatus(tvPaid.getText().toString());
		mXRayFilmIndexOrderListRefundFragment.setBillStatus(tvRefund.getText().toString());
		nsvp.setAdapter(new MyFragmentPagerAdapter());
		nsvp.addOnPageChangeListener(this);
		// Page 0 is the starting page, so its label and underline start selected; onPageSelected
		// handles later changes.
		tvUnPaid.setSelected(true);
		vUnPaid.setSelected(true);
		tvUnPaid.setOnClickListener(this);
		tvPaid.setOnClickListener(this);
		tvRefund.setOnClickListener(this);
	}

	@Override
	public void onFirstLoad()
	{
		// The receiver is registered on first load rather than in createView, and stays registered
		// until onDestroy.
		registerBroadcastReceiver();
	}

	private void registerBroadcastReceiver()
	{
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
	}

	private void unregisterBroadcastReceiver()
	{
		if (null != mLocalBroadcastManager && null != mBroadcastReceiver)
		{
			mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
			// Nulling the receiver makes a second call skip the unregister.
			mBroadcastReceiver = null;
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tvUnPaid:
				nsvp.setCurrentItem(0);
				break;
			case R.id.tvPaid:
				nsvp.setCurrentItem(1);
				break;
			case R.id.tvRefund:
				nsvp.setCurrentItem(2);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy()
	{
		unregisterBroadcastReceiver();
		super.onDestroy();
	}

	public class MyFragmentPagerAdapter extends FragmentPagerAdapter
	{
		public MyFragmentPagerAdapter()
		{
			// The child fragment manager holds the pages, so they follow this fragment's
			// lifecycle.
			super(getChildFragmentManager());
		}

		@Override
		public Fragment getItem(int position)
		{
			return fragments[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			// super.instantiateItem can return a page the fragment manager restored instead of the
			// one from getItem. The array and the named fields are pointed at that instance and
			// its bill status is set again, so broadcasts reload the page that is actually
			// attached.
			Object item = super.instantiateItem(container, position);
			fragments[position] = (BaseFragment) item;
			switch (position)
			{
				case 0:
					mXRayFilmIndexOrderListUnPaidFragment = (XRayFilmIndexOrderListFragment) item;
					mXRayFilmIndexOrderListUnPaidFragment.setBillStatus(tvUnPaid.getText().toString());
					break;
				case 1:
					mXRayFilmIndexOrderListPaidFragment = (XRayFilmIndexOrderListFragment) item;
					mXRayFilmIndexOrderListPaidFragment.setBillStatus(tvPaid.getText().toString());
					break;
				case 2:
					mXRayFilmIndexOrderListRefundFragment = (XRayFilmIndexOrderListFragment) item;
					mXRayFilmIndexOrderListRefundFragment.setBillStatus(tvRefund.getText().toString());
					break;
				default:
					break;
			}
			return item;
		}

		@Override
		public int getCount()
		{
			return fragments == null ? 0 : fragments.length;
		}
	}

	/**
	 * Sets or clears every label and underline at once. onPageSelected clears them all, then
	 * selects one pair.
	 */
	private void setSelected(boolean selected)
	{
		tvUnPaid.setSelected(selected);
		vUnPaid.setSelected(selected);
		tvPaid.setSelected(selected);
		vPaid.setSelected(selected);
		tvRefund.setSelected(selected);
		vRefund.setSelected(selected);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		setSelected(false);
		switch (position)
		{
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
			default:
				break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}
}
