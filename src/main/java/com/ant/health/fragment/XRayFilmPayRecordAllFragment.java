/*
 * Shows X-ray film payment records that are handed in from outside, switching between the list and
 * an empty view, and opens a detail screen for a tapped record. It sends no requests itself.
 * Pull-to-refresh is passed to a listener set by the caller, and results come back through
 * setDatas, with the spinner stopped through finishRefresh. The activity's intent, read in
 * onFirstLoad, supplies hospital_id and type for the detail screen.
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

public class XRayFilmPayRecordAllFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private Intent intent;
    /**
     * Starts empty rather than null, so initView shows the empty view until setDatas supplies
     * records. setDatas may later set it to null.
     */
    private ArrayList<XRayFilmPay> datas = new ArrayList<>();
    private XRayFilmPayRecordActivityAdapter adapter = new XRayFilmPayRecordActivityAdapter();
    private XRayFilmPayRecordActivity.OnRefreshListener mOnRefreshListener;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_pay_record, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Applies whatever setDatas stored before the view existed.
        adapter.setDatas(datas);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (datas == null || datas.size() == 0) {
            lv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        adapter.setOnClickListener(this);
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Without a listener the spinner is never stopped here; only finishRefresh ends
                // it.
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * Can be called before the view is bound. In that case only the field and the adapter change,
     * and initView applies the data later. A null or empty list hides the ListView and shows the
     * empty view.
     */
    public void setDatas(ArrayList<XRayFilmPay> datas){
        this.datas=datas;
        adapter.setDatas(datas);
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

    /**
     * Does nothing if the view has not been bound yet.
     */
    public void finishRefresh() {
        if (srl != null) {
            srl.finishRefresh();
        }
    }

    /**
     * Read at refresh time, so it can be set before or after the view is created.
     */
    public void setOnRefreshListener(XRayFilmPayRecordActivity.OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    @Override
    public void onFirstLoad() {
        // The intent is captured here rather than in createView; onClick reads hospital_id and
        // type from it.
        intent = getActivity().getIntent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                Object tag = v.getTag();
                // The tag becomes a position in datas. The whole XRayFilmPay object is passed as
                // an extra, which requires it to be Serializable or Parcelable.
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
