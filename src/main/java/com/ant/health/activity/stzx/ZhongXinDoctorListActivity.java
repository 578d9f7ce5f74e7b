/*
 * Shows the doctors of one department, passed in as the DepartmentOfZhongXin extra, in an
 * expandable list whose header holds the department name and info text that can be collapsed.
 * onCreate builds the header and the time picker, then getData fetches the schedule by speciality
 * code and replaces datas and name. Tapping a morning or afternoon count on a schedule row stores
 * that row's group and child positions in fields. It also splits that half-day's schedule time on
 * semicolons into list and shows the picker. Choosing an option opens ZhongXinBookIndexActivity
 * with those values, after which the three fields are reset.
 */
package com.ant.health.activity.stzx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.stzx.ZhongXinDoctorListActivityAdapter;
import com.ant.health.entity.DepartmentOfZhongXin;
import com.ant.health.entity.DoctorOfZhongXin;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 医生列表
 */
public class ZhongXinDoctorListActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener {

    @BindView(R.id.elv)
    ExpandableListView elv;

    private DepartmentOfZhongXin params;
    private ZhongXinDoctorListActivityAdapter adapter = new ZhongXinDoctorListActivityAdapter();
    private ArrayList<DoctorOfZhongXin> datas = new ArrayList<>();
    /**
     * Filled from the response's "name" key and passed on unchanged as the "name" extra when
     * booking.
     */
    private String name = "";
    /**
     * -1 means no schedule row is chosen; onClick sets both positions and the picker callback
     * reads them and then sets them back to -1.
     */
    private int groupPosition = -1;
    private int childPosition = -1;
    /**
     * Time slots currently shown in the picker, indexed by the picker's first option; null again
     * once a booking screen has been opened.
     */
    private List<String> list;
    private OptionsPickerView pvOptions;
    View emptyView;
    TextView tvInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_xin_doctor_list);
        // initView reads params straight away, so without this extra getName throws a
        // NullPointerException.
        params = getIntent().getParcelableExtra("DepartmentOfZhongXin");//上一页传递的参数
        // Binding must come before initView, which uses elv.
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        View header = View.inflate(getApplicationContext(), R.layout.activity_zhong_xin_doctor_list_header, null);
        emptyView = header.findViewById(R.id.emptyView);
        ((TextView) header.findViewById(R.id.tvName)).setText(params.getName());
        tvInfo = (TextView) header.findViewById(R.id.tvInfo);
        tvInfo.setText(params.getInfo());
        header.findViewById(R.id.tvDetail).setOnClickListener(this);
        // The header is added before setAdapter, the order that older ListView versions require.
        elv.addHeaderView(header);
        elv.setAdapter(adapter);
        elv.setOnGroupClickListener(this);
        adapter.setOnClickListener(this);
        initOptionsPickerView();
    }

    private void initOptionsPickerView() {
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                if (groupPosition != -1 && childPosition != -1 && list != null && list.size() != 0) {
                    // options1 indexes list, so it gives the chosen slot text; for example, with
                    // AM time "08:00-09:00;09:00-10:00", picking the second option sends
                    // "09:00-10:00". The date, doctor name and code come from the row stored in
                    // groupPosition and childPosition.
                    startActivity(new Intent(getApplicationContext(), ZhongXinBookIndexActivity.class)
                            .putExtra("hospital_id", getIntent().getStringExtra("hospital_id"))
                            .putExtra("ScheduleTime", list.get(options1))
                            .putExtra("ScheduleDate", datas.get(groupPosition).getScheduleList().get(childPosition).getScheduleDate())
                            .putExtra("DoctorName", datas.get(groupPosition).getDoctorName())
                            .putExtra("DoctorCode", datas.get(groupPosition).getDoctorCode())
                            .putExtra("name", name));
                    // Clearing the selection means a later confirm, with no new count tap, cannot
                    // reuse a stale row.
                    groupPosition = -1;
                    childPosition = -1;
                    list = null;
                }
            }
        }).setTitleText("请选择就诊时间段")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(0xffffffff)
                .setSubmitColor(0xff2196f3)
                .setCancelColor(0xff2196f3)
                .build();
    }

    private void getData() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("speciality_code", params.getCode());
        NetworkRequest.get("https://his-api.example/new-dpim/webapi/hospital/get-schedule-info", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Both values come from the same response; datas is replaced as a whole rather
                // than appended to.
                name = GsonUtil.fromJson(response, "name", String.class);
                datas = GsonUtil.fromJson(response, "items", new TypeToken<ArrayList<DoctorOfZhongXin>>() {
                }.getType());
                adapter.setDatas(datas);
                // The view changes go through runOnUiThread, so they run on the main thread
                // whichever thread delivers onSuccess.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty view lives inside the header and is shown when the fetch gives
                        // no doctors or no items list.
                        if (datas != null && datas.size() != 0) {
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDetail://查看
                // Toggles the info text: when it shows more than 3 lines, for example unlimited,
                // it shrinks to 3; otherwise it expands to Integer.MAX_VALUE lines.
                if (tvInfo.getMaxLines() > 3) {
                    tvInfo.setMaxLines(3);
                } else {
                    tvInfo.setMaxLines(Integer.MAX_VALUE);
                }
                break;
            // Both counts share one path, and only the getter that is chosen differs; the view's
            // tag is cast to a HashMap holding "groupPosition" and "childPosition".
            case R.id.tvAMCount://点击上午有号
            case R.id.tvPMCount://点击下午有号
                if (datas != null && datas.size() != 0) {
                    Object tag = v.getTag();
                    if (tag != null) {
                        HashMap<String, Integer> hm = (HashMap<String, Integer>) tag;
                        groupPosition = hm.get("groupPosition");
                        childPosition = hm.get("childPosition");
                        String mScheduleTime;
                        if (v.getId() == R.id.tvAMCount) {
                            mScheduleTime = datas.get(groupPosition).getScheduleList().get(childPosition).getAMScheduleTime();
                        } else {
                            mScheduleTime = datas.get(groupPosition).getScheduleList().get(childPosition).getPMScheduleTime();
                        }
                        if (!TextUtils.isEmpty(mScheduleTime)) {
                            // An AM value of "08:00-09:00;09:00-10:00" yields two slots;
                            // String.split drops trailing empty pieces, so "08:00-09:00;" yields
                            // one.
                            String[] temps = mScheduleTime.split(";");
                            if (temps != null && temps.length != 0) {
                                // Arrays.asList gives a fixed-size list backed by temps.
                                list = Arrays.asList(temps);
                                pvOptions.setPicker(list);//添加数据
                                pvOptions.show();
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        //可预约状态下才予以展开操作
        if ("可预约".equals(datas.get(groupPosition).getStatus())) {
            // Only groups whose status equals "可预约" toggle when tapped. Returning true consumes
            // the click, so other groups never expand through a tap. The groupPosition parameter
            // shadows the field, so the picker selection is left untouched here.
            if (elv.isGroupExpanded(groupPosition)) {
                elv.collapseGroup(groupPosition);
            } else {
                elv.expandGroup(groupPosition);
            }
        }
        return true;
    }

    @Override
    public void onFinishBroadcastReceiver() {
        // Closes this screen when BaseActivity calls this hook.
        finish();
    }
}
