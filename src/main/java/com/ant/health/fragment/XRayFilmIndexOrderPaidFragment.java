/*
 * Displays a list of X-ray film bills that another component supplies through setDatas; this
 * fragment sends no request itself. A pull-to-refresh is passed to the registered
 * OnRefreshListener, and the supplier is expected to answer with setDatas and then finishRefresh.
 * Row taps open the order detail screen, adding hospital_id and type read from the host activity's
 * intent.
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
import com.ant.health.activity.XRayFilmOrderDetailActivity;
import com.ant.health.adapter.XRayFilmIndexOrderFragmentAdapter;
import com.ant.health.entity.XRayFilmPay;
import com.zenvitor.library.util.AppUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class XRayFilmIndexOrderPaidFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    private ArrayList<XRayFilmPay> datas = new ArrayList<>();
    private XRayFilmIndexOrderFragmentAdapter adapter = new XRayFilmIndexOrderFragmentAdapter();
    /**
     * Host activity intent captured in onFirstLoad; onClick reads hospital_id and type from it, so
     * onFirstLoad must run before any row is tapped.
     */
    private Intent intent;
    /**
     * Callback that handles pull gestures; while it is null, a pull starts no reload.
     */
    private XRayFilmIndexOrderFragmentBackup.OnRefreshListener mOnRefreshListener;

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_pay_record,null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * Shows whatever datas holds at this point, so a list passed to setDatas before the view
     * existed is displayed here.
     */
    private void initView(){
        adapter.setDatas(datas);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if(datas != null&&datas.size()!=0){
            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else{
            lv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setOnClickListener(this);

        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(mOnRefreshListener != null){
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    /**
     * The list is stored even before the view is created; the lv check then skips the view work,
     * and initView shows the list later. A null or empty list selects the empty view.
     */
    public void setDatas(ArrayList<XRayFilmPay> xrayfilmPays){
        datas = xrayfilmPays;
        adapter.setDatas(datas);
        if(lv != null){
            // Setting the adapter again makes the ListView rebuild from the new list.
            lv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if(datas != null&&datas.size()!=0){
                lv.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }else{
                lv.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The supplier calls this after its load to end the refresh animation; the null check covers
     * calls made before the view is bound.
     */
    public void finishRefresh(){
        if(srl != null){
            srl.finishRefresh();
        }
    }

    public void setOnRefreshListener(XRayFilmIndexOrderFragmentBackup.OnRefreshListener onRefreshListener){
        mOnRefreshListener = onRefreshListener;
    }

    @Override
    public void onFirstLoad() {
        intent = getActivity().getIntent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll:
                Object object = view.getTag();
                if(object != null){
                    if(datas != null&&datas.size()!=0){
                        // The tag is the row position as text, so tag "0" opens the first bill,
                        // passing its type_info and bill_code together with the activity's
                        // hospital_id and type.
                        XRayFilmPay xrayFilmPay = datas.get(Integer.parseInt(String.valueOf(object)));
                        startActivity(new Intent(AppUtil.getContext(), XRayFilmOrderDetailActivity.class)
                                .putExtra("type_info",xrayFilmPay.getType_info())
                                .putExtra("bill_code",xrayFilmPay.getBill_code())
                                .putExtra("hospital_id",intent.getStringExtra("hospital_id"))
                                .putExtra("type",intent.getStringExtra("type"))
                        );
                    }
                }
                break;
        }
    }
}
