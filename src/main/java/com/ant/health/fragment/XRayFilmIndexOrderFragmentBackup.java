/*
 * Shows the same three-tab order screen, but loads the bills itself. One request returns all
 * bills, which are split by status text into unpaid, paid and refund lists and handed to three
 * page fragments of different types. Each page reports pull-to-refresh through the
 * OnRefreshListener interface declared at the end, and a refresh on any page reloads all three.
 * The first load fetches and registers a receiver for local PAY_RESULT_ACTIVITY broadcasts, and a
 * 101 result fetches again. The pager adapter rebinds the fields and refresh listener to whichever
 * page instances the fragment manager supplies.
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
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.NoScrollViewPager;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class XRayFilmIndexOrderFragmentBackup extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener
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
	 * Each page receives its own list through setDatas. The adapter may replace these instances,
	 * and getData writes to whatever these fields hold when the reply arrives.
	 */
	private XRayFilmIndexOrderUnPaidFragment mXRayFilmIndexOrderUnPaidFragment = new XRayFilmIndexOrderUnPaidFragment();
	private XRayFilmIndexOrderPaidFragment mXRayFilmIndexOrderPaidFragment = new XRayFilmIndexOrderPaidFragment();
	private XRayFilmIndexOrderRefundFragment mXRayFilmIndexOrderRefundFragment = new XRayFilmIndexOrderRefundFragment();
	private BaseFragment[] fragments = {mXRayFilmIndexOrderUnPaidFragment, mXRayFilmIndexOrderPaidFragment, mXRayFilmIndexOrderRefundFragment};
	private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
	/**
	 * One listener is shared by all three pages, so a refresh started on any page refetches and
	 * redistributes every group.
	 */
	private OnRefreshListener mOnRefreshListener = new OnRefreshListener()
	{
		@Override
		public void onRefresh()
		{
			getData();
		}
	};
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
					switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1))
					{
						case 101:
							// A 101 result refetches everything. Other values, or -1 when the
							// extra is missing, do nothing.
							getData();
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
		nsvp.setAdapter(new MyFragmentPagerAdapter());
		nsvp.addOnPageChangeListener(this);
		tvUnPaid.setSelected(true);
		vUnPaid.setSelected(true);
		tvUnPaid.setOnClickListener(this);
		tvPaid.setOnClickListener(this);
		tvRefund.setOnClickListener(this);
		// Listeners are set on the initial instances here, and again in instantiateItem for any
		// instance the fragment manager substitutes.
		mXRayFilmIndexOrderUnPaidFragment.setOnRefreshListener(mOnRefreshListener);
		mXRayFilmIndexOrderPaidFragment.setOnRefreshListener(mOnRefreshListener);
		mXRayFilmIndexOrderRefundFragment.setOnRefreshListener(mOnRefreshListener);
	}

	private void getData()
	{
		showCustomLoading();
		// Sent without query parameters; the reply is parsed as a JSON array of XRayFilmPay.
		NetworkRequest.get("https://api.health-app.example/cloud-film-api/webapi/bill/get-my-bills", null, new NetworkResponseOld()
		{
			@Override
			public void onSuccess(String response)
			{
				ArrayList<XRayFilmPay> all = (ArrayList<XRayFilmPay>) GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilmPay>>()
				{
				}.getType());
				// A null parse leaves each page's data as it was, but the refresh is still
				// finished below.
				if (null != all)
				{
					ArrayList<XRayFilmPay> recordUnPaid = new ArrayList<>();
					ArrayList<XRayFilmPay> recordPaid = new ArrayList<>();
					ArrayList<XRayFilmPay> recordRefund = new ArrayList<>();
					for (XRayFilmPay data : all)
					{
						// The status is matched against three fixed strings. A bill with any other
						// status, or a null one, joins no list.
						String bill_status = data.getBill_status();
						if ("等待支付".equals(bill_status))
							recordUnPaid.add(data);
						else if ("完成".equals(bill_status))
							recordPaid.add(data);
						else if ("取消".equals(bill_status))
							recordRefund.add(data);
					}
					// Every group is passed on, even when empty, so no page keeps a list it showed
					// before.
					mXRayFilmIndexOrderUnPaidFragment.setDatas(recordUnPaid);
					mXRayFilmIndexOrderPaidFragment.setDatas(recordPaid);
					mXRayFilmIndexOrderRefundFragment.setDatas(recordRefund);
				}
				// finishRefresh runs on every page on both success and failure, because any one of
				// them may have started the refresh.
				mXRayFilmIndexOrderUnPaidFragment.finishRefresh();
				mXRayFilmIndexOrderPaidFragment.finishRefresh();
				mXRayFilmIndexOrderRefundFragment.finishRefresh();
				dismissCustomLoading();
			}

			@Override
			public void onFailure(String message)
			{
				mXRayFilmIndexOrderUnPaidFragment.finishRefresh();
				mXRayFilmIndexOrderPaidFragment.finishRefresh();
				mXRayFilmIndexOrderRefundFragment.finishRefresh();
				// On failure the pages keep their data, and the loading dialog closes showing the
				// failure message.
				dismissCustomLoadingWithMsg(message);
			}
		});
	}

	@Override
	public void onFirstLoad()
	{
		getData();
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
			// Nulled so that a repeated call does nothing.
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
			// The fragment manager may hand back a restored page instead of the one from getItem.
			// The array and fields are repointed to it, and the shared refresh listener is set on
			// it again, so setDatas and finishRefresh reach the attached page.
			Object item = super.instantiateItem(container, position);
			fragments[position] = (BaseFragment) item;
			switch (position)
			{
				case 0:
					mXRayFilmIndexOrderUnPaidFragment = (XRayFilmIndexOrderUnPaidFragment) item;
					mXRayFilmIndexOrderUnPaidFragment.setOnRefreshListener(mOnRefreshListener);
					break;
				case 1:
					mXRayFilmIndexOrderPaidFragment = (XRayFilmIndexOrderPaidFragment) item;
					mXRayFilmIndexOrderPaidFragment.setOnRefreshListener(mOnRefreshListener);
					break;
				case 2:
					mXRayFilmIndexOrderRefundFragment = (XRayFilmIndexOrderRefundFragment) item;
					mXRayFilmIndexOrderRefundFragment.setOnRefreshListener(mOnRefreshListener);
					break;
				default:
					break;
			}
			return item;
		}

		@Override
		public int getCount()
		{
			// Always 3 here, one page per bill group.
			return fragments == null ? 0 : fragments.length;
		}
	}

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
		// Clears all three pairs, then selects the label and underline for the new position.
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

	/**
	 * Given to each page through setOnRefreshListener. mOnRefreshListener answers onRefresh by
	 * calling getData.
	 */
	public interface OnRefreshListener
	{
		void onRefresh();
	}
}
