/*
 * Fetches the GetJianYanJianCha records for one inpatient serial number from a second remote
 * endpoint and lists them in a pull-to-refresh ListView. Tapping a row opens a detail activity
 * that receives the report's name, hospital and id. Setting the serial number, the first load and
 * a pull-down each clear the list before getData sends the request. The callback parses the JSON,
 * stores it in datas on the UI thread, and refreshes the adapter and empty view through the shared
 * runnable. The click handler looks up the row in datas by the index in the view's tag.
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
import com.ant.health.activity.ylqjt.ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity;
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

public class ZhuYuanJianYanJianChaJiLuIndexJianYanFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * The adapter is built with the fragment and shared by initView, the response callback and the
     * click handler.
     */
    private JianYanJianChaJiLuIndexFragmentAdapter adapter=new JianYanJianChaJiLuIndexFragmentAdapter();
    /**
     * Stays null until a response arrives. Each success replaces the list rather than adding to
     * it.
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
        // Load-more is turned off because one request brings back every record.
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
     * Skips the work when nothing is loaded. Otherwise it empties the list so the empty view shows
     * while the next request is pending.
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
        // for the next getData call, such as the one in onFirstLoad.
        if (!isFirst) {
            clear();
            getData();
        }
    }

    private void getData(){
        // An empty or null serial number sends no request, but the refresh is still finished so
        // the spinner stops.
        if(TextUtils.isEmpty(inpatient_serial_number)){
            srl.finishRefresh();
        }else{
            showCustomLoading();
            HashMap<String, String> hm=new HashMap<>();
            hm.put("inpatient_serial_number",inpatient_serial_number);
            NetworkRequest.get(GeneralRequest.newBuilder().url("https://his-api.example/health-data-api/webapi/inpatient/getJianyan").params(hm).newNetworkResponse(mNetworkResponse).build());
        }
    }

    private NetworkResponse mNetworkResponse=new NetworkResponse() {

        @Override
        public void onSuccess(GeneralResponse mGeneralResponse) {
            // The whole body is read as a JSON array and becomes a fresh list.
            final ArrayList<GetJianYanJianCha> items= GsonUtil.fromJson(mGeneralResponse.getReponse(),new TypeToken<ArrayList<GetJianYanJianCha>>(){}.getType());
            UiThreadUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The list is assigned before runnable runs, so the empty view check sees the
                    // new row count.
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
            // Each caller clears the list before getData, so a failure leaves it empty or null and
            // runnable makes the empty view visible.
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
        // A null list or zero rows shows the empty view, and any other size hides it. For example,
        // three records give size 3 and the view goes to GONE.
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
                    // The tag holds a row position. A tag of 0 selects the first record.
                    GetJianYanJianCha data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    if(data!=null){
                        // Only three fields of the record are passed as separate extras: the
                        // report name as the title, the hospital name, and the id as report_id.
                        startActivity(new Intent(AppUtil.getContext(),ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity.class)
                        .putExtra("title",data.getReport_name())
                        .putExtra("hospital_name",data.getHospital_name())
                        .putExtra("report_id",data.getId()));
                    }
                }
        }
    }
}
