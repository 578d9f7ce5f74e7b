/*
 * Shows a two-column department picker for one hospital. The left list holds top-level
 * departments, fetched with the `hospital_id` extra from the host activity's intent. The right
 * list shows copies of the children of whichever left item is selected. `getData` runs on first
 * load and again on a login broadcast. On success it swaps in the left list on the UI thread and
 * selects index 0, which fills the right list. Row clicks from both adapters arrive in `onClick`:
 * a left row re-selects, a right row opens the doctor list. A logout broadcast hides the content
 * and empties both lists.
 */
package com.ant.health.fragment.stzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.stzx.ZhongXinDoctorListActivity;
import com.ant.health.adapter.stzx.ZhongXinDepartmentListFragmentLeftAdapter;
import com.ant.health.adapter.stzx.ZhongXinDepartmentListFragmentRightAdapter;
import com.ant.health.entity.DepartmentOfZhongXin;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhongXinDepartmentListFragment extends BaseFragment implements View.OnClickListener{
    @BindView(R.id.lvLeft)
    ListView lvLeft;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Reassigned, not refilled, on each successful fetch, so every reassignment must be followed
     * by `setDatas` for the adapter to see the new list.
     */
    private ArrayList<DepartmentOfZhongXin> leftDatas = new ArrayList<>();
    /**
     * Rebuilt as a fresh list each time a left item is selected. It holds copies, not the children
     * stored in `leftDatas`.
     */
    private ArrayList<DepartmentOfZhongXin> rightDatas = new ArrayList<>();
    private ZhongXinDepartmentListFragmentLeftAdapter leftAdapter = new ZhongXinDepartmentListFragmentLeftAdapter();
    private ZhongXinDepartmentListFragmentRightAdapter rightAdapter = new ZhongXinDepartmentListFragmentRightAdapter();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhong_xin_department_list, null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    public void onFirstLoad() {
        getData();
    }

    /**
     * Both adapters get this fragment as their click listener, so rows from either list reach
     * `onClick`, where they are told apart by the `llLeft` or `llRight` view id.
     */
    private void initView(){
        leftAdapter.setDatas(leftDatas);
        rightAdapter.setDatas(rightDatas);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        leftAdapter.setOnClickListener(this);
        rightAdapter.setOnClickListener(this);
    }

    @Override
    public void onLoginBroadcastReceiver() {
        // While `isFirst` is set the broadcast is ignored. Otherwise the department list is
        // fetched again.
        if(isFirst) return;
        getData();
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        if(isFirst) return;
        // Content is hidden and the empty view shown first. Each list is cleared and its adapter
        // notified only when it actually holds items.
        ll.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        if(leftDatas!=null&&leftDatas.size()!= 0) {
            leftDatas.clear();
            leftAdapter.notifyDataSetChanged();
        }
        if(rightDatas!=null&&rightDatas.size()!= 0) {
            rightDatas.clear();
            rightAdapter.notifyDataSetChanged();
        }
    }

    private void getData(){
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        // The same intent extra is forwarded to the doctor list in `onClick`.
        hm.put("hospital_id", getActivity().getIntent().getStringExtra("hospital_id"));
        NetworkRequest.get("https://backend.example/new-dpim/webapi/hospital/get-speciality-info",hm,new NetworkResponseOld(){
            @Override
            public void onSuccess(String response) {
                // The response is parsed here in the callback. Replacing the list, handing it to the
                // adapter, the visibility changes and the notify are posted to the UI thread below.
                final ArrayList<DepartmentOfZhongXin> items = (ArrayList<DepartmentOfZhongXin>) GsonUtil.fromJson(response,"items",new TypeToken<ArrayList<DepartmentOfZhongXin>>(){}.getType());
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftDatas = items;
                        leftAdapter.setDatas(leftDatas);
                        // A null or empty parse result shows the empty view. Otherwise index 0 is
                        // selected, so the right list always starts filled. For example, 3
                        // departments: item 0 is flagged selected and its children are copied into
                        // the right list.
                        if(leftDatas==null||leftDatas.size()==0){
                            ll.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }else{
                            selectDepartmentLeft(0);
                            ll.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }
                        leftAdapter.notifyDataSetChanged();
                    }
                });
                // Runs right after the UI block is posted, so it can run before that block does.
                dismissCustomLoading();
            }
            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Flags the item at `position` as selected and every other one as unselected. For the match,
     * it copies code, name and info of each child into new objects, so select flags later set on
     * right rows never touch the children stored in `leftDatas`. A position outside `0..size-1`
     * unselects every item and leaves the right list unchanged.
     */
    private void selectDepartmentLeft(int position){
        if(leftDatas==null||leftDatas.size()==0) return;
        for(int i = 0;i<leftDatas.size();i++) {
            DepartmentOfZhongXin data = leftDatas.get(i);
            data.setSelect(i == position);
            if (i == position){
                ArrayList<DepartmentOfZhongXin> temps = new ArrayList<>();
                for(DepartmentOfZhongXin departmentOfZhongXin:data.getList()){
                    DepartmentOfZhongXin temp = new DepartmentOfZhongXin();
                    temp.setCode(departmentOfZhongXin.getCode());
                    temp.setName(departmentOfZhongXin.getName());
                    temp.setInfo(departmentOfZhongXin.getInfo());
                    temps.add(temp);
                }
                rightDatas = temps;
                rightAdapter.setDatas(rightDatas);
                rightAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flags only the right row at `position` as selected. The adapter is notified on each pass, so
     * the last call sees every flag set.
     */
    private void selectDepartmentRight(int position){
        if(rightDatas==null||rightDatas.size()==0) return;
        for(int i = 0;i<rightDatas.size();i++) {
            DepartmentOfZhongXin data = rightDatas.get(i);
            data.setSelect(i == position);
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The row tag carries the position; its string form must parse as an int, or
            // `parseInt` throws `NumberFormatException`. The extra notify is needed because
            // `selectDepartmentLeft` only notifies the right adapter, and the left rows must
            // redraw their selection.
            case R.id.llLeft:
                Object objectLeft = v.getTag();
                if(objectLeft==null) return;
                if(leftDatas==null||leftDatas.size()==0) return;
                int leftPosition = Integer.parseInt(String.valueOf(objectLeft));
                selectDepartmentLeft(leftPosition);
                leftAdapter.notifyDataSetChanged();
                break;
            // The doctor list receives the copied sub-department, holding only code, name and
            // info. The row is marked selected after the activity is started.
            case R.id.llRight:
                Object objectRight = v.getTag();
                if(objectRight==null) return;
                if(rightDatas==null||rightDatas.size()==0) return;
                int rightPosition = Integer.parseInt(String.valueOf(objectRight));
                Intent intent = new Intent(AppUtil.getContext(), ZhongXinDoctorListActivity.class)
                        .putExtra("DepartmentOfZhongXin",rightDatas.get(rightPosition))
                        .putExtra("hospital_id",getActivity().getIntent().getStringExtra("hospital_id"));
                startActivity(intent);
                selectDepartmentRight(rightPosition);
                break;
        }
    }
}
