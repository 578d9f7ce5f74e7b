/*
 * Shows a two-column department picker. The left list holds the top-level departments fetched for
 * the hospital_id read from the host activity's intent. The right list holds the children of
 * whichever left entry is selected. createView binds the views and makes this fragment the click
 * listener of both adapters, and onFirstLoad calls getData. getData's success callback replaces
 * the left data on the UI thread and selects the first entry. Tapping a left row switches the
 * right list to that entry's children. Tapping a right row opens FuYiDoctorListActivity for that
 * department and then highlights the row.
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

public class FuYiDepartmentListFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Both lists start empty so the adapters have data before the first response arrives. getData
     * and selectDepartmentLeft later replace these references instead of filling them, so every
     * replacement is also handed to its adapter with setDatas.
     */
    private ArrayList<DepartmentOfFuYi> leftDatas=new ArrayList<>();
    private ArrayList<DepartmentOfFuYi> rightDatas=new ArrayList<>();
    private FuYiDepartmentListFragmentLeftAdapter leftAdapter=new FuYiDepartmentListFragmentLeftAdapter();
    private FuYiDepartmentListFragmentRightAdapter rightAdapter=new FuYiDepartmentListFragmentRightAdapter();
    @BindView(R.id.lvLeft)
    ListView lvLeft;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    /**
     * Read once in createView from the activity intent. It is null when the extra is absent and is
     * then sent as-is in the request and passed on to the doctor list.
     */
    private String hospital_id;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_fu_yi_department_list,null);
        ButterKnife.bind(this,view);
        hospital_id=getActivity().getIntent().getStringExtra("hospital_id");
        initView();
        return view;
    }

    @Override
    public void onFirstLoad() {
        getData();
    }

    /**
     * Row clicks arrive in onClick with a view id of llLeft or llRight and the row position as the
     * tag.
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
     * Shows the loading indicator, then requests the outpatient department tree. The same hospital
     * id goes under both the hospital_id and hospitalId keys, and can_book is fixed to 1. On
     * failure the indicator is dismissed with the message, and the current lists and visibility
     * stay as they were.
     */
    private void getData(){
        showCustomLoading();
        HashMap<String, String> hm=new HashMap<>();
        hm.put("hospital_id",hospital_id);
        hm.put("hospitalId",hospital_id);
        hm.put("can_book","1");
        NetworkRequest.get("https://api.hospital.example/patient-api/system-api/webapi/department/get-tree-outpatient", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The response is parsed as a JSON array of DepartmentOfFuYi. Each element's
                // getChildren later fills the right column.
                final ArrayList<DepartmentOfFuYi> datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<DepartmentOfFuYi>>() {
                }.getType());
                // Data, visibility and selection changes touch views, so they are posted to the UI
                // thread.
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftDatas = datas;
                        leftAdapter.setDatas(leftDatas);
                        // A null or empty result hides the two-column layout and shows emptyView.
                        // Otherwise the first department is selected, which also loads its
                        // children into the right list.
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
                // This call runs on the callback's own thread right after the Runnable is posted,
                // so it does not wait for the list update.
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Does nothing for an empty id or for the id that is already selected, so repeated taps on the
     * same row do not reload the right list. Otherwise it marks the id selected and finds the
     * first entry in leftDatas with that id. Example: with "3" selected, tapping the row with id
     * "5" selects "5" and sets rightDatas to that entry's children. If no entry matches, the right
     * list keeps its old contents.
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
     * Applies the same guard as the left side, but only moves the highlight and loads nothing.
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
        // The tag holds the row position, and String.valueOf followed by parseInt turns it back
        // into an index. For example, a tag of 2 picks the third department. A tag that is not an
        // integer string throws NumberFormatException.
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
                    // The activity starts before the row is highlighted. The chosen department
                    // goes in the DepartmentOfFuYi extra, which putExtra accepts only because the
                    // type is Serializable or Parcelable.
                    startActivity(new Intent(AppUtil.getContext(), FuYiDoctorListActivity.class).putExtra("DepartmentOfFuYi", data).putExtra("hospital_id",hospital_id));
                    selectDepartmentRight(data.getId());
                }
                break;
        }
    }
}
