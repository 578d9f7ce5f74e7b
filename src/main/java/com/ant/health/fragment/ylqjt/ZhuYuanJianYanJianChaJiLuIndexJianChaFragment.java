/*
 * Fetches the GetJianYanJianCha records for one inpatient serial number from a remote endpoint and
 * lists them in a pull-to-refresh ListView. Tapping a row opens a detail activity. Setting the
 * serial number, the first load and a pull-down each clear the list and then call getData. The
 * response callback parses the JSON, swaps the new list in on the UI thread, and updates the
 * adapter and empty view through the shared runnable. The click handler reads datas by the row
 * index stored in the tapped view's tag.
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
import com.ant.health.activity.ylqjt.ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity;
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

public class ZhuYuanJianYanJianChaJiLuIndexJianChaFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;

    private JianYanJianChaJiLuIndexFragmentAdapter adapter=new JianYanJianChaJiLuIndexFragmentAdapter();
    /**
     * Stays null until the first successful response. Each success replaces it with a new list
     * instead of appending, so onClick indexes whatever was loaded last.
     */
    private ArrayList<GetJianYanJianCha> datas;
    private String inpatient_serial_number;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_jian_yan_jian_cha_ji_lu_index,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);

        srl.setEnableScrollContentWhenLoaded(true);
        // Only pull-down refresh is offered, because one request returns the whole list.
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
     * A null or empty list is left alone, so the views are only updated when rows are actually
     * being removed.
     */
    private void clear() {
        if(datas!=null&&datas.size()!=0){
            datas.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onFirstLoad() {
        clear();
        getData();
    }

    public void setInpatientSerialNumber(String inpatient_serial_number) {
        this.inpatient_serial_number = inpatient_serial_number;
        // The reload happens at once only when isFirst is false. Otherwise the stored number waits
        // for a later getData call, such as the one in onFirstLoad.
        if (!isFirst) {
            clear();
            getData();
        }
    }

    private void getData(){
        // With no serial number there is no request. Finishing the refresh still stops the
        // pull-down spinner.
        if(TextUtils.isEmpty(inpatient_serial_number)){
            srl.finishRefresh();
        }else{
            showCustomLoading();
            HashMap<String, String> hm=new HashMap<>();
            hm.put("inpatient_serial_number",inpatient_serial_number);
            NetworkRequest.get(GeneralRequest.newBuilder().url("https://his-api.example/health-data-api/webapi/inpatient/getJiancha").params(hm).newNetworkResponse(mNetworkResponse).build());
        }
    }

    private NetworkResponse mNetworkResponse=new NetworkResponse() {

        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // Parses the whole body as a JSON array into a new list.
            final ArrayList<GetJianYanJianCha> items= GsonUtil.fromJson(mGeneralResponse.getReponse(),new TypeToken<ArrayList<GetJianYanJianCha>>(){}.getType());
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is assigned before runnable runs, so notifyDataSetChanged checks
                    // the new row count when it decides whether to show the empty view.
                    datas=items;
                    adapter.setDatas(datas);
                    runnable.run();
                }
            });
            dismissCustomLoading();
            srl.finishRefresh();
        }

        @Override
        public void onFailure(GeneralResponse mGeneralResponse) {
            // Every caller clears the list before getData, so after a failure datas is empty or
            // null and runnable shows the empty view.
            UiThreadUtil.runOnUiThread(runnable);
            srl.finishRefresh();
            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
        }
    };

    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            notifyDataSetChanged();
        }
    };

    private void notifyDataSetChanged() {
        // A null list or zero rows shows the empty view. For example, a response of [] leaves
        // datas at size 0, so emptyView becomes VISIBLE.
        if(datas!=null&&datas.size()!=0){
            emptyView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.VISIBLE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll:
                Object tag = view.getTag();
                if(tag!=null){
                    // The tag is read as a row position. A tag of 2 selects datas.get(2).
                    GetJianYanJianCha data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    if(data!=null){
                        // The whole record goes in as one extra, which needs the entity to be
                        // Serializable or Parcelable.
                        startActivity(new Intent(AppUtil.getContext(),ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity.class)
                                .putExtra("GetJianYanJianCha",data));
                    }
                }
        }
    }
}
