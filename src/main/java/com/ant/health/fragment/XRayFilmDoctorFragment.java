/*
 * Shows a pull-to-refresh list of doctors for one diagnosis category and opens a doctor's page on
 * tap. createView binds the views, keeps the Intent returned by getIntent for its date extras, and
 * wires the adapter and refresh listener; onFirstLoad and a pull both call getData. getData
 * empties the current list and requests doctors for the stored category. On success it replaces
 * datas with the parsed list, and runOnUiThread then swaps the empty view and the list and ends
 * the refresh. onClick turns the category into a type code and starts the doctor activity with the
 * chosen doctor's id.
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
import com.ant.health.activity.XRayFilmFamousDoctorIndexActivity;
import com.ant.health.adapter.XRayFilmDoctorFragmentAdapter;
import com.ant.health.entity.UserOfXRayFilm;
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

public class XRayFilmDoctorFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    private ArrayList<UserOfXRayFilm> datas = new ArrayList<>();
    private XRayFilmDoctorFragmentAdapter adapter = new XRayFilmDoctorFragmentAdapter();
    /**
     * Sent as the "category" query parameter and mapped to a type code in onClick. Call
     * setCategory before the first load, because getData sends whatever value is stored.
     */
    private String category;
    private Intent intent;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_x_ray_film_doctor, null);
        ButterKnife.bind(this, view);
        intent = getIntent();
        initView();
        return view;
    }

    private void initView() {
        adapter.setDatas(datas);
        lv.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // On a freshly created fragment datas is still the empty list from its field initializer,
        // so the empty view shows until a response arrives.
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
                getData();
            }
        });
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void onFirstLoad() {
        getData();
    }

    private void getData() {
        // Does nothing while the inherited isFirst flag is true.
        if (!isFirst) {
            if (datas != null && datas.size() > 0) {
                // The adapter holds this same list object, so clearing it and notifying removes
                // the visible rows before the new request.
                datas.clear();
                adapter.notifyDataSetChanged();
            }
            showCustomLoading();
            HashMap<String, String> hm = new HashMap<>();
            hm.put("category", category);
            NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.example/cloud-film-api/webapi/professional/get-doctors").params(hm).newNetworkResponse(new NetworkResponse() {
                @Override
                public void onSuccess(GeneralResponse mGeneralResponse) {
                    // The result replaces the old list object, so runOnUiThread must hand it to
                    // the adapter again; a null result is treated as empty there.
                    datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<UserOfXRayFilm>>() {
                    }.getType());
                    runOnUiThread();
                    dismissCustomLoading();
                }

                @Override
                public void onFailure(GeneralResponse mGeneralResponse) {
                    runOnUiThread();
                    dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                }
            }).build());
        }
    }

    /**
     * Applies the current datas: an empty or null list hides the ListView and shows the empty
     * view. The adapter is then rebound to datas and the refresh indicator is stopped, on both
     * success and failure.
     */
    private void runOnUiThread() {
        if (datas == null || datas.size() == 0) {
            lv.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        adapter.setDatas(datas);
        adapter.notifyDataSetChanged();
        srl.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll: {
                Object tag = view.getTag();
                if (tag == null || datas == null || datas.size() == 0) return;
                // An unknown or null category keeps the default "0"; for example, "CT诊断" gives
                // "1".
                String type = "0";
                if ("普通放射诊断".equals(category))
                    type = "0";
                else if ("CT诊断".equals(category))
                    type = "1";
                else if ("核磁共振诊断".equals(category))
                    type = "2";
                // The tag is parsed as a position in datas; start_day and end_day are copied from
                // the Intent saved in createView.
                startActivity(new Intent(AppUtil.getContext(), XRayFilmFamousDoctorIndexActivity.class).putExtra("id", datas.get(Integer.parseInt(String.valueOf(tag))).getId()).putExtra("start_day", intent.getStringExtra("start_day")).putExtra("end_day", intent.getStringExtra("end_day")).putExtra("type", type));
            }
            break;
        }
    }
}
