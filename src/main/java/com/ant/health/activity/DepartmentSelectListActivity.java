/*
 * Lets the user pick a department of one hospital from two lists, then opens that department's
 * doctor list. The left list holds the catalog fetched for the hospital_id extra. Selecting a left
 * row rebuilds the right list as that department followed by its children. Tapping a right row
 * passes its department ids and code, together with the hospital id, to the doctor list screen.
 * After each successful load that returns departments, the first left entry is selected
 * automatically.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chld.LongDuDoctorListActivity;
import com.ant.health.adapter.DepartmentSelectListActivityLeftAdapter;
import com.ant.health.adapter.DepartmentSelectListActivityRightAdapter;
import com.ant.health.entity.Department;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 作用：挑选科室
 */
public class DepartmentSelectListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lvLeft)
    ListView lvLeft;
    @BindView(R.id.lvRight)
    ListView lvRight;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * Both lists start empty and are replaced with new list objects on load or selection, so every
     * replacement is followed by setDatas on its adapter.
     */
    private ArrayList<Department> leftDatas = new ArrayList<>();
    private ArrayList<Department> rightDatss = new ArrayList<>();
    private DepartmentSelectListActivityLeftAdapter leftAdapter = new DepartmentSelectListActivityLeftAdapter();
    private DepartmentSelectListActivityRightAdapter rightAdapter = new DepartmentSelectListActivityRightAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_select_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        // The adapters get the initial empty lists before being attached, so the list views start
        // with no rows.
        leftAdapter.setDatas(leftDatas);
        rightAdapter.setDatas(rightDatss);
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);
        leftAdapter.setOnClickListener(this);
        rightAdapter.setOnClickListener(this);
    }

    private void getData() {
        // Unlike the report screens, this shows the plain loading dialog without a message.
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        NetworkRequest.get("https://api.health-records.example/patient-api/webapi/schedule/get-specialties-catalog-by-hospital",
                hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();
                        // The whole response is parsed as a department array, not as a keyed
                        // field.
                        leftDatas = GsonUtil.fromJson(response, new TypeToken<ArrayList<Department>>() {
                        }.getType());
                        leftAdapter.setDatas(leftDatas);
                        // 一定要在主线程中进行ui操作
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // When departments are present, row 0 is selected so the right
                                // list is filled without a tap; a null or empty catalog shows the
                                // placeholder and leaves the right list as it was.
                                if (leftDatas != null && leftDatas.size() != 0) {
                                    // 默认选中第一条数据
                                    selectDepartment(0);
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        leftAdapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    /**
     * 作用：根据传入position选中指定位置展示其下面的数据
     */
    private void selectDepartment(int position) {
        // The loop acts only on the index equal to position, so a position outside the list
        // changes nothing.
        if (leftDatas != null && leftDatas.size() != 0) {
            for (int i = 0; i < leftDatas.size(); i++) {
                Department data = leftDatas.get(i);
                if (i == position) {
                    // The right list puts the selected department first and its children after it;
                    // a department with children A and B gives three rows: itself, A, B.
                    ArrayList<Department> temps = new ArrayList<>();
                    temps.add(data);
                    temps.addAll(data.getChildren());
                    rightDatss = temps;
                    rightAdapter.setDatas(rightDatss);
                    // 一定要在主线程中进行ui操作
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rightAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llLeft:
                // 作用：选中指定的左侧的数据之及右侧展示其信息
                Object tag = v.getTag();
                if (tag != null) {
                    // The left row's tag carries its position as text, which is parsed back to an
                    // index for selectDepartment.
                    selectDepartment(Integer.parseInt(String.valueOf(tag)));
                    // 一定要在主线程中进行ui操作
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            leftAdapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
            case R.id.llRight:
                tag = v.getTag();
                if (tag != null) {
                    // The right row's tag indexes rightDatss, so row 0 opens the selected parent
                    // department itself and row 1 opens its first child.
                    startActivity(new Intent(getApplicationContext(), LongDuDoctorListActivity.class)
                            .putExtra("department_ids", rightDatss.get(Integer.parseInt(String.valueOf(tag))).getDepartment_ids())
                            .putExtra("code", rightDatss.get(Integer.parseInt(String.valueOf(tag))).getCode())
                            .putExtra("hospital_id", getIntent().getStringExtra("hospital_id")));
                }
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        // Closes this screen when the base class's finish broadcast hook is invoked.
        finish();
    }
}
