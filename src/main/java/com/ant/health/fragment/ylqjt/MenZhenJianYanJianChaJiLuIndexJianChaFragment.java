/*
 * Lists examination records for one outpatient serial number in a pull-to-refresh list. Setting
 * the number (once `isFirst` is clear), the first load and each pull-to-refresh all clear the list
 * and then call `getData`. `getData` sends a request only for a non-empty number. On success,
 * `mNetworkResponse` parses the body and, on the UI thread, swaps in the list and runs `runnable`,
 * which toggles the empty view and notifies the adapter. Tapping a row opens the examination
 * detail screen with that record.
 */
package com.ant.health.fragment.ylqjt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.ylqjt.MenZhenJianYanJianChaJiLuXiangQingJianChaActivity;
import com.ant.health.adapter.ylqjt.JianYanJianChaJiLuIndexFragmentAdapter;
import com.ant.health.entity.ylqjt.GetJianYanJianCha;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class MenZhenJianYanJianChaJiLuIndexJianChaFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Null or empty means `getData` sends no request.
     */
    private String outpatient_serial_number;
    /**
     * Null until the first successful response; replaced, not refilled, by each parsed result.
     */
    private ArrayList<GetJianYanJianCha> datas;
    private JianYanJianChaJiLuIndexFragmentAdapter adapter = new JianYanJianChaJiLuIndexFragmentAdapter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_jian_yan_jian_cha_ji_lu_index, null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView(){
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);
        // Load-more is off because each request returns the whole list; pull-to-refresh is the
        // only way to reload.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                clear();
                getData();
            }
        });

    }

    /**
     * Empties the list in place and updates the view only if there was something to remove; a null
     * list stays null.
     */
    private void clear(){
        if(datas!= null&&datas.size()!= 0){
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onFirstLoad() {
        clear();
        getData();
    }

    public void setOutpatient_serial_number(String outpatient_serial_number) {
        this.outpatient_serial_number = outpatient_serial_number;
        if(isFirst) return;
        clear();
        getData();
    }

    private void getData(){
        // With no serial number, only the refresh animation is ended; no loading indicator is
        // shown and the list stays cleared.
        if(TextUtils.isEmpty(outpatient_serial_number)){
            srl.finishRefresh();
        }else{
            showCustomLoading();
            HashMap<String,String> hm = new HashMap<>();
            hm.put("outpatient_serial_number",outpatient_serial_number);
            NetworkRequest.get(GeneralRequest.newBuilder().url("https://backend.example/health-data-api/webapi/outpatient/getJiancha").params(hm).newNetworkResponse(mNetworkResponse).build());
        }
    }

    /**
     * One listener instance is shared by every request this fragment sends.
     */
    private NetworkResponse mNetworkResponse = new NetworkResponse() {
        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The list is replaced and handed to the adapter on the UI thread, just before the
            // notify.
            final ArrayList<GetJianYanJianCha> items = (ArrayList<GetJianYanJianCha>) GsonUtil.fromJson(mGeneralResponse.getReponse(),new TypeToken<ArrayList<GetJianYanJianCha>>(){}.getType());
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    datas = items;
                    adapter.setDatas(datas);
                    runnable.run();
                }
            });
            // These run on the callback's thread right after posting, not after the list has been
            // swapped in.
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // `getData` is always preceded by `clear`, so here `datas` is empty or null and
            // `runnable` shows the empty view.
            UiThreadUtil.runOnUiThread(runnable);
            srl.finishRefresh();
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
        }
    };

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };
    /**
     * Shows the empty view for a null or empty list and hides it otherwise; the adapter is
     * notified in both cases.
     */
    private void notifyDataSetChanged(){
        if(datas==null||datas.size()==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The row tag is the row's position in `datas`. The whole record is passed under
            // `"GetJianYanJianCha"`, so its type must be `Serializable` or `Parcelable` for
            // `putExtra` to accept it.
            case R.id.ll:
                Object object = view.getTag();
                if(object==null) return;
                GetJianYanJianCha data = datas.get(Integer.parseInt(String.valueOf(object)));
                if(data==null) return;
                Intent intent = new Intent(AppUtil.getContext(), MenZhenJianYanJianChaJiLuXiangQingJianChaActivity.class).putExtra("GetJianYanJianCha",data);
                startActivity(intent);
                break;
        }
    }
}
