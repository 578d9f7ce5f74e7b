/*
 * Shows a two-pane department picker for one hospital: the left list holds top-level specialties,
 * and the right list holds the chosen one followed by its sub-departments. createView reads
 * hospital_id from the host intent, and onFirstLoad then fetches the catalog for that id, so it
 * relies on createView having run first. On success, the left list is replaced on the UI thread
 * and its first entry is selected automatically, which fills the right list. Tapping a left row
 * changes the selection. Tapping a right row opens the doctor list for that department and
 * highlights it.
 */
package com.ant.health.fragment.chld;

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
import com.ant.health.activity.chld.LongDuDoctorListActivity;
import com.ant.health.adapter.chld.LongDuDepartmentListFragmentLeftAdapter;
import com.ant.health.adapter.chld.LongDuDepartmentListFragmentRightAdapter;
import com.ant.health.entity.Department;
import com.ant.health.fragment.BaseFragment;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.react.bridge.UiThreadUtil;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class LongDuDepartmentListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.lvLeft)
    ListView lvLeft;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    private ArrayList<Department> leftDatas = new ArrayList<>();
    private ArrayList<Department> rightDatas = new ArrayList<>();
    private LongDuDepartmentListFragmentLeftAdapter leftAdapter = new LongDuDepartmentListFragmentLeftAdapter();
    private LongDuDepartmentListFragmentRightAdapter rightAdapter = new LongDuDepartmentListFragmentRightAdapter();
    /**
     * Read once from the host intent. It is sent as the request parameter and handed on to the
     * doctor list.
     */
    private String hospital_id;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_long_du_department_list, null);
        ButterKnife.bind(this, view);
        hospital_id = getActivity().getIntent().getStringExtra("hospital_id");
        initView();
        return view;
    }

    @Override
    public void onFirstLoad() {
        getData();
    }

    private void initView() {
        leftAdapter.setDatas(leftDatas);
        rightAdapter.setDatas(rightDatas);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);

        leftAdapter.setOnClickListener(this);
        rightAdapter.setOnClickListener(this);
    }

    private void getData() {
        showCustomLoading();
        // The loading indicator opens before the request. It closes after a successful parse, or
        // with the failure message.
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospital_id);
        NetworkRequest.get("https://api.clinic.example/patient-api/webapi/schedule/get-specialties-catalog-by-hospital", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Parsing runs in the network callback; only the list swap and view updates are
                // posted to the UI thread.
                final ArrayList<Department> datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<Department>>() {
                }.getType());
                UiThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The list reference is replaced rather than edited, so the adapter is
                        // re-pointed right after. If parsing gives null or an empty list, the
                        // department panes are hidden and the empty view shown.
                        leftDatas = datas;
                        leftAdapter.setDatas(leftDatas);
                        if (leftDatas != null && leftDatas.size() != 0) {
                            // Selecting the first department fills the right pane, so
                            // sub-departments appear without a tap.
                            selectDepartmentLeft(leftDatas.get(0).getCode());
                            ll.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            ll.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        leftAdapter.notifyDataSetChanged();
                    }
                });
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void selectDepartmentLeft(String s) {
        // Since the inner test needs s to be empty, the whole guard reduces to s being non-empty.
        // Choosing the current selection again is then ignored by the equals check, so selecting
        // "A" twice rebuilds the right pane only the first time.
        String select = leftAdapter.getSelect();//获取已有的select
        if (!(TextUtils.isEmpty(s) || (TextUtils.isEmpty(s) && TextUtils.isEmpty(select)))) {//原本的select和传入的s如果不相等的话才进行操作
            if (!s.equals(select)) {
                leftAdapter.setSelect(s);
                leftAdapter.notifyDataSetChanged();
                // Linear search by code, and only the first match is used. If no code matches, the
                // left highlight still moves but the right pane keeps its old rows.
                for (Department data : leftDatas) {
                    if (s.equals(data.getCode())) {
                        // The right pane gets fresh copies with only code, name and
                        // department_ids. Row 0 is the chosen department itself, followed by each
                        // child in order, so a department with three children gives four rows. A
                        // null children list would make the loop throw.
                        ArrayList<Department> temps = new ArrayList<>();
                        Department temp = new Department();
                        temp.setCode(data.getCode());
                        temp.setName(data.getName());
                        temp.setDepartment_ids(data.getDepartment_ids());
                        temps.add(temp);
                        for (Department item : data.getChildren()) {
                            Department temp1 = new Department();
                            temp1.setCode(item.getCode());
                            temp1.setName(item.getName());
                            temp1.setDepartment_ids(item.getDepartment_ids());
                            temps.add(temp1);
                        }
                        rightDatas = temps;
                        rightAdapter.setDatas(rightDatas);
                        rightAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    private void selectDepartmentRight(String s) {
        // Uses the same guard as the left pane, but only the highlight changes; the right list's
        // rows stay the same.
        String select = rightAdapter.getSelect();//获取已有的select
        if (!(TextUtils.isEmpty(s) || (TextUtils.isEmpty(s) && TextUtils.isEmpty(select)))) {//原本的select和传入的s如果不相等的话才进行操作
            if (!s.equals(select)) {
                rightAdapter.setSelect(s);
                rightAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLeft:
                Object tag = v.getTag();
                // The tag is the row index into leftDatas; tag "1" selects the second department's
                // code.
                if (tag != null && leftDatas != null && leftDatas.size() != 0) {
                    selectDepartmentLeft(leftDatas.get(Integer.parseInt(String.valueOf(tag))).getCode());
                }
                break;
            case R.id.llRight:
                tag = v.getTag();
                if (tag != null && rightDatas != null && rightDatas.size() != 0) {
                    // The tag indexes rightDatas, where row 0 is the parent department itself.
                    Department data = rightDatas.get(Integer.parseInt(String.valueOf(tag)));
                    startActivity(new Intent(AppUtil.getContext(), LongDuDoctorListActivity.class)
                            .putExtra("department_ids", data.getDepartment_ids())
                            .putExtra("code", data.getCode())
                            .putExtra("hospital_id", hospital_id));
                    // The highlight is set after launching the doctor list, so this screen shows
                    // the last department opened.
                    selectDepartmentRight(data.getCode());
                }
                break;
        }
    }
}
