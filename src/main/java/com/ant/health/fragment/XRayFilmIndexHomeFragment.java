/*
 * Builds the X-ray film home screen: a list whose header holds a banner and three shortcut tiles,
 * whose rows show up to three news posts from a posts endpoint, and whose footer holds a "more"
 * link and an empty view. createView inflates and binds the layout, wires the list in initView,
 * then reads the hospital id list from the host activity's intent and fixes a date range from
 * 1970-01-01 to today. onFirstLoad runs the first fetch. onClick sends header, footer and row taps
 * to other activities, passing the hospital ids and date range along, and forwards any other view
 * id to an optional outside listener.
 */
package com.ant.health.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.XRayFilmDoctorActivity;
import com.ant.health.activity.XRayFilmHistoryActivity;
import com.ant.health.activity.XRayFilmNewsIndexActivity;
import com.ant.health.activity.XRayFilmSingleCaseIndexActivity;
import com.ant.health.adapter.XRayFilmIndexHomeFragmentAdapter;
import com.ant.health.entity.ADBanner;
import com.ant.health.entity.XRayFilmNews;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class XRayFilmIndexHomeFragment extends BaseFragment implements View.OnClickListener
{
	@BindView(R.id.lv)
	ListView lv;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	/**
	 * Read from the host activity's intent in createView and passed on to the film and report
	 * screens; null if the intent has no such extra.
	 */
	private String hospital_id_list;
	/**
	 * The date range starts at the epoch date and ends at today's date formatted yyyy-MM-dd; it is
	 * sent to the film, report and doctor screens.
	 */
	private String start_day;
	private String end_day;
	/**
	 * Holds only the posts now shown, at most three. onClick looks up a row's link here by list
	 * position, so this must stay the same list the adapter holds.
	 */
	private ArrayList<XRayFilmNews> datas = new ArrayList<>();
	private ArrayList<ADBanner> banners = new ArrayList<>();
	private XRayFilmIndexHomeFragmentAdapter adapter = new XRayFilmIndexHomeFragmentAdapter();
	private View.OnClickListener mOnClickListener;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.fragment_x_ray_film_index_home, null);
		// Binding must come before initView, which uses lv and srl.
		ButterKnife.bind(this, view);
		initView();
		hospital_id_list = getActivity().getIntent().getStringExtra("hospital_id_list");
		Calendar calendar = Calendar.getInstance();
		end_day = DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd");
		start_day = "1970-01-01";
		return view;
	}

	/**
	 * Both come from the list footer and are looked up in initView. tv is the "more" link, and
	 * emptyView is shown when no posts could be loaded.
	 */
	TextView tv;
	FrameLayout emptyView;

	private void initView()
	{
		View header = View.inflate(context, R.layout.fragment_x_ray_film_index_home_header, null);
		lv.addHeaderView(header);
		lv.setAdapter(adapter);
		adapter.setOnClickListener(this);
		// The adapter's success callback is posted to the UI thread, because notifyDataSetChanged
		// has to run there.
		adapter.setmOnNetworkResponseListener(new XRayFilmIndexHomeFragmentAdapter.OnNetworkResponseListener()
		{
			@Override
			public void onSuccess()
			{
				getActivity().runOnUiThread(runnableOnNetworkResponseListener);
			}
		});
		header.findViewById(R.id.ivBanner).setOnClickListener(this);
		header.findViewById(R.id.llYingXiangJiaoPian).setOnClickListener(this);
		header.findViewById(R.id.llYingXiangBaoGao).setOnClickListener(this);
		header.findViewById(R.id.llZhuanJiaKanPian).setOnClickListener(this);
		View footer = View.inflate(context, R.layout.fragment_x_ray_film_index_home_footer, null);
		lv.addFooterView(footer);
		tv = (TextView) footer.findViewById(R.id.tv);
		emptyView = (FrameLayout) footer.findViewById(R.id.emptyView);
		tv.setOnClickListener(this);
		// Pull-to-refresh and load-more are off. The listener still defines a refresh: it clears
		// the rows, hides the "more" link and fetches again.
		srl.setEnableRefresh(false);
		srl.setEnableLoadMore(false);
		srl.setOnRefreshListener(new OnRefreshListener()
		{
			@Override
			public void onRefresh(RefreshLayout refreshLayout)
			{
				datas.clear();
				adapter.notifyDataSetChanged();
				tv.setVisibility(View.GONE);
				getNew();
			}
		});
	}

	@Override
	public void onFirstLoad()
	{
		getNew();
	}

	/**
	 * Application context from AppUtil. It is set when the fragment is constructed, so it is ready
	 * before initView inflates the header and footer with it.
	 */
	private Context context = AppUtil.getContext();
	private Runnable runnableOnNetworkResponseListener = new Runnable()
	{
		@Override
		public void run()
		{
			adapter.notifyDataSetChanged();
		}
	};

	/**
	 * Shows the loading dialog, then asks for four posts in category 2. Both the success and
	 * failure paths end with finishRefresh and dismissCustomLoading, so neither the dialog nor the
	 * refresh header stays up.
	 */
	private void getNew()
	{
		showCustomLoading();
		HashMap<String, String> hm = new HashMap<>();
		hm.put("categories", "2");
		hm.put("per_page", "4");
		NetworkRequest.get("https://blog.health-app.example/wp-json/wp/v2/posts", hm, new NetworkResponseOld()
		{
			@Override
			public void onSuccess(String response)
			{
				ArrayList<XRayFilmNews> news = (ArrayList<XRayFilmNews>) GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilmNews>>()
				{
				}.getType());
				if (null != news && news.size() != 0)
				{
					// show at most three items; a fourth one means there is more to see
					int size = news.size();
					// For example, 4 posts give len 3 and a visible "more" link, while 2 posts
					// give len 2 and the link stays hidden.
					int len = size < 3 ? size : 3;
					ArrayList<XRayFilmNews> temps = new ArrayList<>();
					for (int i = 0; i < len; i++)
						temps.add(news.get(i));
					// datas is replaced, not appended to, so a refetch shows only the latest posts
					// and row positions in onClick match the adapter.
					datas = temps;
					adapter.setDatas(datas);
					adapter.notifyDataSetChanged();
					tv.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
					emptyView.setVisibility(View.GONE);
				}
				else
					emptyView.setVisibility(View.VISIBLE);
				srl.finishRefresh();
				dismissCustomLoading();
			}

			@Override
			public void onFailure(String message)
			{
				// On failure the current rows stay, and the empty view is shown as well.
				emptyView.setVisibility(View.VISIBLE);
				srl.finishRefresh();
				dismissCustomLoading();
			}
		});
	}

	/**
	 * Receives taps on any view id that onClick does not handle itself, through its default
	 * branch.
	 */
	public void setOnClickListener(View.OnClickListener mOnClickListener)
	{
		this.mOnClickListener = mOnClickListener;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.tv:
				startActivity(new Intent(context, XRayFilmNewsIndexActivity.class));
				break;
			case R.id.ivBanner:
				startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class).putExtra("Title", getString(R.string.app_name)).putExtra("Url", "https://blog.health-app.example/电子胶片介绍"));
				break;
			case R.id.llYingXiangJiaoPian:
				// The film and report screens get the hospital id list, the date range and type
				// "m"; the doctor screen gets only the date range.
				startActivity(new Intent(context, XRayFilmSingleCaseIndexActivity.class).putExtra("hospital_id_list", hospital_id_list).putExtra("start_day", start_day).putExtra("end_day", end_day).putExtra("type", "m"));
				break;
			case R.id.llYingXiangBaoGao:
				startActivity(new Intent(context, XRayFilmHistoryActivity.class).putExtra("hospital_id_list", hospital_id_list).putExtra("start_day", start_day).putExtra("end_day", end_day).putExtra("type", "m"));
				break;
			case R.id.llZhuanJiaKanPian:
				startActivity(new Intent(context, XRayFilmDoctorActivity.class).putExtra("start_day", start_day).putExtra("end_day", end_day));
				break;
			// Each row carries its list position as a tag. The tag is parsed back to an int to
			// index datas, and the web view opens only when that post has a non-empty link.
			case R.id.llBig:
				Object tag = view.getTag();
				if (null != tag)
				{
					int position = Integer.parseInt(String.valueOf(tag));
					String link = datas.get(position).getLink();
					if (!TextUtils.isEmpty(link))
						startActivity(new Intent(context, AppWebViewActivity.class).putExtra("Title", "新闻资讯").putExtra("Url", link));
				}
				break;
			default:
				if (null != mOnClickListener)
					mOnClickListener.onClick(view);
				break;
		}
	}
}
