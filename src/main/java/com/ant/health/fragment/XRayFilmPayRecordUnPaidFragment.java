/*
 * Shows a pull-to-refresh list of unpaid X-ray film payment records and opens the detail screen
 * for a tapped row. The host pushes records through setDatas and ends the spinner with
 * finishRefresh. A pull gesture goes to the listener given in setOnRefreshListener. If data comes
 * before createView, it is held in datas and shown by initView. Clicks depend on onFirstLoad
 * having stored the host intent, whose "hospital_id" and "type" extras are passed to the detail
 * screen.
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

public class XRayFilmPayRecordUnPaidFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * Empty by default so the first bind shows the empty placeholder instead of failing on a
     * missing list.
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
        // Only one of the list or the empty placeholder is visible at a time; a null list counts
        // as empty.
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
        // The fragment does no loading on a pull. It notifies the host's listener, and the spinner
        // runs until finishRefresh.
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
        // lv is bound only in createView. Earlier calls just store the list for initView to show.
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
        // Safe to call before the views exist; it is then a no-op.
        if (srl != null) {
            srl.finishRefresh();
        }
    }

    public void setOnRefreshListener(XRayFilmPayRecordActivity.OnRefreshListener mOnRefreshListener) {
        this.mOnRefreshListener = mOnRefreshListener;
    }

    @Override
    public void onFirstLoad() {
        // Stored so onClick can copy the hospital_id and type extras from the host intent.
        intent = getActivity().getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                Object tag = v.getTag();
                // The tag is parsed as an index into datas; tag "3" opens the fourth record.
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
