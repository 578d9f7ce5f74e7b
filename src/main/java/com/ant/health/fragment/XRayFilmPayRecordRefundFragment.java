/*
 * Shows a pull-to-refresh list of refunded X-ray film payment records and opens a detail screen
 * for a tapped row. The host supplies records with setDatas, ends the refresh with finishRefresh,
 * and receives pull gestures through the listener set by setOnRefreshListener. Records set before
 * createView are stored and applied by initView. onFirstLoad must store the host intent before any
 * click, since onClick forwards that intent's "hospital_id" and "type" extras.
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

public class XRayFilmPayRecordRefundFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * An empty list at start lets initView bind right away and show the empty placeholder until
     * data arrives.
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
        // Switches between the list and the empty placeholder; a null list is treated like an
        // empty one.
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
        // A pull only forwards to the host's listener. Nothing is fetched here, and the spinner
        // stays until finishRefresh is called.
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
        // Views are null before createView binds them. In that case the new list is only stored,
        // and initView displays it later.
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
        // Does nothing if the views are not yet bound.
        if (srl != null) {
            srl.finishRefresh();
        }
    }

    public void setOnRefreshListener(XRayFilmPayRecordActivity.OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    @Override
    public void onFirstLoad() {
        // Read in onClick to pass the host's hospital_id and type on to the detail screen.
        intent = getActivity().getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // The tag holds the row's position in datas; for example, tag "0" opens the first
                // record.
                Object tag = v.getTag();
                if (tag != null && datas != null && datas.size() != 0) {
                    startActivity(new Intent(AppUtil.getContext(), XRayFilmPayRecordDetailActivity.class)
                            .putExtra("XRayFilmPay", datas.get(Integer.parseInt(String.valueOf(tag))))
                            .putExtra("hospital_id", intent.getStringExtra("hospital_id"))
                            .putExtra("type", intent.getStringExtra("type")));
                }
                break;
        }
    }
}
