/*
 * Shows a pull-to-refresh list of X-ray film payment records and opens a detail screen when a row
 * is tapped. The host fills the list through setDatas and stops the spinner through finishRefresh.
 * A pull gesture is handed on to the listener registered with setOnRefreshListener. setDatas may
 * come before or after createView: the list is kept in datas, and initView applies it once the
 * views are bound. onFirstLoad must run before any row click, because onClick reads the "type"
 * extra from the stored host intent.
 */
package com.ant.health.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.XRayFilmPayRecordActivity;
import com.ant.health.activity.XRayFilmPayRecordDetailActivity;
import com.ant.health.adapter.XRayFilmPayRecordActivityAdapter;
import com.ant.health.entity.XRayFilmPay;
import com.zenvitor.library.util.AppUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class XRayFilmPayRecordPaidFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * Starts as an empty list so that initView can bind before the first setDatas call and show
     * the empty placeholder.
     */
    private ArrayList<XRayFilmPay> datas = new ArrayList<>();
    private XRayFilmPayRecordActivityAdapter adapter = new XRayFilmPayRecordActivityAdapter();
    private Intent intent;
    private XRayFilmPayRecordActivity.OnRefreshListener mOnRefreshListener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_pay_record, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        adapter.setDatas(datas);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Exactly one of the list or the empty placeholder is visible; a null list counts as
        // empty.
        if (datas == null || datas.size() == 0) {
            lv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        adapter.setOnClickListener(this);

        srl.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        srl.setEnableLoadMore(false);//是否启用上拉加载功能
        // The fragment loads nothing itself on a pull. It only notifies the host's listener, and
        // the spinner keeps running until finishRefresh is called.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setDatas(ArrayList<XRayFilmPay> datas) {
        this.datas = datas;
        adapter.setDatas(datas);
        // lv is null until createView has bound the views. Before that, only the stored list and
        // the adapter change, and initView shows them later.
        if (lv != null) {
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (datas == null || datas.size() == 0) {
                lv.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                lv.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    public void finishRefresh() {
        // Guards against a call that arrives before the views are bound.
        if (srl != null) {
            srl.finishRefresh();
        }
    }

    public void setOnRefreshListener(XRayFilmPayRecordActivity.OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    @Override
    public void onFirstLoad() {
        // Kept for onClick, which copies the host's "type" extra into the detail screen's intent.
        intent = getActivity().getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // The row's tag is read as its index in datas, so a tag of "2" opens datas.get(2)
                // in the detail screen.
                Object tag = v.getTag();
                if (tag != null && datas != null && datas.size() != 0) {
                    startActivity(new Intent(AppUtil.getContext(), XRayFilmPayRecordDetailActivity.class)
                            .putExtra("XRayFilmPay", datas.get(Integer.parseInt(String.valueOf(tag))))
                            .putExtra("type", intent.getStringExtra("type")));
                }
                break;
        }
    }
}
