/*
 * Shows one list of X-ray film bills loaded from the server, filtered by a bill status set from
 * outside, and reloads it on pull-to-refresh. The first load and each refresh both go through
 * getData, which empties the shown rows, sends the request and, on success or failure, calls
 * runOnUiThread to sync the list, the empty view and the refresh state. Tapping a row opens the
 * order detail screen for the bill whose index is stored in the row's tag.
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
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class XRayFilmIndexOrderListFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Backs the adapter; getData clears it in place, and onSuccess replaces the reference with the
     * parsed list, which runOnUiThread then hands back to the adapter.
     */
    private ArrayList<XRayFilmPay> datas = new ArrayList<>();
    private XRayFilmIndexOrderFragmentAdapter adapter = new XRayFilmIndexOrderFragmentAdapter();
    private Intent intent;
    /**
     * Sent as the bill_status request parameter; getData sends whatever is held, null included, so
     * setBillStatus must be called before the first load.
     */
    private String bill_status;

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_index_order_list,null);
        ButterKnife.bind(this, view);
        intent = getParentFragmentIntent();
        initView();
        return view;
    }

    /**
     * At creation datas is an empty list, so this always starts on the empty view until a load
     * fills the list.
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
        // The request carries no page parameter, so load-more stays off and each pull reloads the
        // whole list.
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    public void setBillStatus(String bill_status){
        this.bill_status = bill_status;
    }

    @Override
    public void onFirstLoad() {
        getData();
    }

    public void getData(){
        // A request goes out only when the inherited isFirst flag is false; otherwise the call
        // does nothing.
        if(!isFirst){
            if(datas!=null&&datas.size()>0){
                // Clearing before the request means a failed load ends with no rows: with 3 rows
                // shown, a failure leaves 0 and the empty view.
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            showCustomLoading();
            HashMap<String,String> hm = new HashMap<>();
            hm.put("bill_status",bill_status);
            NetworkRequest.get(GeneralRequest
                    .newBuilder()
                    .url("https://api.health.example/cloud-film-api/webapi/order/get-my-bills")
                    .params(hm)//设置请求参数
                    .newNetworkResponse(
                            new NetworkResponse() {
                                @Override
                                public void onSuccess(GeneralResponse mGeneralResponse) {
                                    // Replaces datas with a new list parsed from the response body
                                    // as a JSON array of XRayFilmPay.
                                    datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<XRayFilmPay>>() {
                                    }.getType());
                                    runOnUiThread();
                                    dismissCustomLoading();
                                }

                                @Override
                                public void onFailure(GeneralResponse mGeneralResponse) {
                                    // The failure path still syncs the views, so the refresh state
                                    // ends and the already cleared list shows as empty.
                                    runOnUiThread();
                                    dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                                }
                            }
                    )
                    .build()

            );
        }
    }

    /**
     * Reapplies the list or empty-view choice, points the adapter at the current datas reference,
     * which is needed after onSuccess swapped it, and ends the refresh animation.
     */
    private void runOnUiThread(){
        if(datas != null&&datas.size()!=0){
            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }else{
            lv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
        srl.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll:
                Object object = view.getTag();
                if(object != null){
                    if(datas != null&&datas.size()!=0){
                        // The tag holds the row position as text, so tag "2" selects datas.get(2),
                        // whose type_info and bill_code go to the detail screen.
                        XRayFilmPay xrayFilmPay = datas.get(Integer.parseInt(String.valueOf(object)));
                        startActivity(new Intent(AppUtil.getContext(), XRayFilmOrderDetailActivity.class)
                                .putExtra("type_info",xrayFilmPay.getType_info())
                                .putExtra("bill_code", xrayFilmPay.getBill_code())
                        );
                    }
                }
                break;
        }
    }
}
