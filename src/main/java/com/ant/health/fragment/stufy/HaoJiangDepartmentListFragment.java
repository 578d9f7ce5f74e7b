/*
 * Lets the user pick a department from two columns. The left column shows the outpatient
 * department tree for the intent's hospital_id, and the right column shows the children of the
 * selected left entry. It uses the same adapters, entity and request as the FuYi department list,
 * inflated into its own layout. onFirstLoad fetches the tree, and the UI-thread callback fills the
 * left adapter and selects the first entry. A right-row tap opens FuYiDoctorListActivity with that
 * department.
 */
package com.ant.health.fragment.stufy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.stufy.FuYiDoctorListActivity;
import com.ant.health.adapter.stufy.FuYiDepartmentListFragmentLeftAdapter;
import com.ant.health.adapter.stufy.FuYiDepartmentListFragmentRightAdapter;
import com.ant.health.entity.DepartmentOfFuYi;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class HaoJiangDepartmentListFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lvLeft)
    ListView lvLeft;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Taken from the activity intent in createView, and null if that extra is missing. It is used
     * both as a request parameter and as an extra for the doctor list.
     */
    private String hospital_id;
    /**
     * Starting with empty lists gives the adapters valid data before any response. Later code
     * swaps these references, so each new list must be handed to its adapter again.
     */
    private ArrayList<DepartmentOfFuYi> leftDatas = new ArrayList<>();
    private ArrayList<DepartmentOfFuYi> rightDatas = new ArrayList<>();
    private FuYiDepartmentListFragmentLeftAdapter leftAdapter = new FuYiDepartmentListFragmentLeftAdapter();
    private FuYiDepartmentListFragmentRightAdapter rightAdapter = new FuYiDepartmentListFragmentRightAdapter();
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hao_jiang_department_list, null);
        ButterKnife.bind(this, view);
        hospital_id=getActivity().getIntent().getStringExtra("hospital_id");

        initView();
        return view;
    }

    @Override
    public void onFirstLoad() {
        getData();
    }

    /**
     * Both adapters report row clicks to this fragment, so onClick separates the columns by the
     * llLeft and llRight view ids.
     */
    private void initView() {
        leftAdapter.setDatas(leftDatas);
        rightAdapter.setDatas(rightDatas);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        leftAdapter.setOnClickListener(this);
        rightAdapter.setOnClickListener(this);
    }

    /**
     * Shows the loading indicator and sends the hospital id under two key spellings together with
     * can_book set to 1. A failure only dismisses the indicator with the message and leaves the
     * lists untouched.
     */
    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospital_id);
        hm.put("hospitalId", hospital_id);
        hm.put("can_book","1");
        NetworkRequest.get("https://api.hospital.example/patient-api/system-api/webapi/department/get-tree-outpatient", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Gson reads the body as a list of DepartmentOfFuYi, and each item's children
                // become the right column when it is selected.
                final ArrayList<DepartmentOfFuYi> datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<DepartmentOfFuYi>>() {
                }.getType());
                // Data and view updates are posted to the UI thread because they change the list,
                // visibility and selection.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftDatas = datas;
                        leftAdapter.setDatas(leftDatas);
                        // A non-empty result selects the first department, which loads its
                        // children, and shows the two columns. A null or empty result shows
                        // emptyView instead.
                        if (leftDatas!=null&&leftDatas.size()!=0){
                            selectDepartmentLeft(leftDatas.get(0).getId());
                            ll.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        }else{
                            ll.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        leftAdapter.notifyDataSetChanged();
                    }
                });
                // Called on the callback's thread straight after posting, without waiting for the
                // Runnable to run.
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Skips empty ids and the already selected id, so tapping the selected row again changes
     * nothing. Otherwise it highlights the id and searches leftDatas for the entry with that id.
     * Example: moving from "1" to "4" puts department 4's children in the right column. If no
     * entry matches, the right column is left unchanged.
     */
    private void selectDepartmentLeft(String id){
        String select = leftAdapter.getSelect();
        if (!TextUtils.isEmpty(id)&&(!TextUtils.isEmpty(id)||!TextUtils.isEmpty(select))&&!id.equals(select)){
            leftAdapter.setSelect(id);
            leftAdapter.notifyDataSetChanged();
            for (DepartmentOfFuYi data : leftDatas) {
                if (id.equals(data.getId())){
                    rightDatas = data.getChildren();
                    rightAdapter.setDatas(rightDatas);
                    rightAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Only moves the right-hand highlight, under the same empty and duplicate guard as the left
     * side.
     */
    private void selectDepartmentRight(String id){
        String select = rightAdapter.getSelect();
        if (!TextUtils.isEmpty(id)&&(!TextUtils.isEmpty(id)||!TextUtils.isEmpty(select))&&!id.equals(select)){
            rightAdapter.setSelect(id);
            rightAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(View v) {
        // Each row's tag holds its position, which is parsed back to an index. A tag of 0 selects
        // the first item, and a non-numeric tag throws NumberFormatException.
        switch (v.getId()) {
            case R.id.llLeft:
                Object tag = v.getTag();
                if (tag != null && leftDatas != null && leftDatas.size() != 0) {
                    selectDepartmentLeft(leftDatas.get(Integer.parseInt(String.valueOf(tag))).getId());
                }
                break;
            case R.id.llRight:
                tag = v.getTag();
                if (tag != null && rightDatas != null && rightDatas.size() != 0) {
                    DepartmentOfFuYi data = rightDatas.get(Integer.parseInt(String.valueOf(tag)));
                    // The doctor list is opened first and the row highlighted after. The
                    // department travels as the DepartmentOfFuYi extra next to hospital_id.
                    startActivity(new Intent(AppUtil.getContext(), FuYiDoctorListActivity.class).putExtra("DepartmentOfFuYi", data).putExtra("hospital_id",hospital_id));
                    selectDepartmentRight(data.getId());
                }
                break;
        }
    }
}
