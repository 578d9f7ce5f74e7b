/*
 * Lets the user pick one queue number for a doctor's shift and then go on to booking. onCreate
 * reads the doctor Parcelable, the schedule date and the hospital id from the Intent, sets up a
 * five-column grid and a date/shift header, then requests the number statuses. Grid cells and the
 * confirm TextView share one click handler. A cell click records its position in select and flags
 * only that QueueNumber as selected. The confirm click forwards the chosen number's ids, plus the
 * original extras, to LongDuBookIndexActivity.
 */
package com.ant.health.activity.chld;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.chld.LongDuNumberListActivityAdapter;
import com.ant.health.entity.DoctorOfLongDu;
import com.ant.health.entity.QueueNumber;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class LongDuNumberListActivity extends BaseActivity implements View.OnClickListener {

    private LongDuNumberListActivityAdapter adapter = new LongDuNumberListActivityAdapter();
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv)
    TextView tv;
    private DoctorOfLongDu params;
    private ArrayList<QueueNumber> datas = new ArrayList<>();
    /**
     * -1 means no number is chosen; otherwise it is an index into datas.
     */
    private int select = -1;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.tvScheduleDateShift)
    TextView tvScheduleDateShift;
    private String schedule_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_du_number_list);
        ButterKnife.bind(this);
        // Must be present: initView and getData both dereference params without a null check.
        params = getIntent().getParcelableExtra("DoctorInfo");
        schedule_date = getIntent().getStringExtra("schedule_date");
        initView();
        getData();
    }

    private void initView() {
        // Cell clicks from the adapter come back to onClick under the id fl, with the item
        // position expected in the view tag.
        adapter.setOnClickListener(this);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LayoutManager(AppUtil.getContext()));
        tv.setOnClickListener(this);
        String shift = params.getShift();
        // The header's selected state is true only when the shift equals the literal "下午".
        tvScheduleDateShift.setSelected("下午".equals(shift));
        // Stays empty if parsing schedule_date or formatting it with pattern "E" throws, so the
        // header still builds.
        String E = "";
        try {
            E = DateTimeUtil.getString(DateTimeUtil.getDate(schedule_date, "yyyy-MM-dd"), "E");
        } catch (Exception e) {
        }
        // Builds "date E shift"; when schedule_date is empty, the date and its trailing space are
        // dropped, leaving E, a space and the shift.
        tvScheduleDateShift.setText(new StringBuilder(TextUtils.isEmpty(schedule_date) ? "" : schedule_date).append(TextUtils.isEmpty(schedule_date) ? "" : " ").append(E).append(" ").append(shift));
    }

    private void getData() {
        // The loading indicator is dismissed in both callbacks, with the message on failure.
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        hm.put("schedule_date", schedule_date);
        hm.put("shift", params.getShift());
        hm.put("doctor_id", params.getDoctor_id());
        // Queries by hospital, date, shift and doctor, and expects a JSON array of QueueNumber.
        NetworkRequest.get("https://api.example/patient-api/webapi/doctor/get-sch-doctor-status", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Replaces datas, possibly with null; the null and empty cases are handled below
                // by showing emptyView.
                datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<QueueNumber>>() {
                }.getType());
                adapter.setDatas(datas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas == null || datas.size() == 0) {
                            rv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            rv.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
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
            case R.id.fl: {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is parsed through its string form, so the adapter must tag each cell
                // with its integer position.
                int position = Integer.parseInt(String.valueOf(tag));
                // Tapping the already chosen cell does nothing.
                if (position == select) {
                    return;
                }
                QueueNumber data = datas.get(position);
                // Numbers that already have a register status cannot be chosen
                if (!TextUtils.isEmpty(data.getRegister_status())) {
                    return;
                }
                // For example, with select at -1, tapping cell 3 sets select to 3; select() then
                // flags item 3 and clears every other item.
                select = position;
                select();
                break;
            }
            case R.id.tv:
                // Going on to booking requires a chosen number; otherwise the user is asked to
                // choose one.
                if (select > -1) {
                    QueueNumber data = datas.get(select);
                    // Passes the chosen number's id and its department_user_shift_id as
                    // schedule_id, along with the doctor, date and hospital extras this screen
                    // received.
                    startActivity(new Intent(getApplicationContext(), LongDuBookIndexActivity.class).putExtra("DoctorInfo", params).putExtra("id", data.getId()).putExtra("schedule_id", data.getDepartment_user_shift_id()).putExtra("schedule_date", schedule_date).putExtra("hospital_id", getIntent().getStringExtra("hospital_id")));
                } else {
                    showToast("请选择排队号");
                }
                break;
        }
    }

    private void select() {
        // Rewrites every item's flag so that at most one, the one at select, stays true, and an
        // earlier choice is cleared.
        for (int i = 0; i < datas.size(); i++) {
            QueueNumber data = datas.get(i);
            data.setSelect(i == select);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }

    // Grid of five queue numbers per row
    private class LayoutManager extends GridLayoutManager {

        public LayoutManager(Context context) {
            super(context, 5);
        }
    }
}
