/*
 * Shows a form for one blood-pressure reading (systolic, diastolic, pulse and measurement time)
 * that either adds a new record or edits the one passed in the "info" extra. onCreate binds the
 * views, then initView reads the extra and builds the date picker, then loadData fills the fields
 * from it, so initView must run before loadData. Tapping the toolbar menu validates the inputs and
 * posts them to the add or update endpoint. On success the activity returns the submitted values
 * to its caller and finishes.
 */
package com.ant.health.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.IndicationBloodPress;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.bigkoo.pickerview.TimePickerView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.DateUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HealthIndicationBloodPressAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared by the picker callback; it uses the same pattern as the default date text and the
     * time check on save, so the text in tvDate can always be parsed back.
     */
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TimePickerView pvTime;
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.et_systolic_pressure)
    EditText etSystolicPressure;
    @BindView(R.id.et_diastolic_pressure)
    EditText etDiastolicPressure;
    @BindView(R.id.et_pulse)
    EditText etPulse;
    @BindView(R.id.tv_date)
    TextView tvDate;
    /**
     * Null in add mode and non-null in edit mode; this choice sets the toolbar title, the endpoint
     * and whether unique_id is sent.
     */
    private IndicationBloodPress mIndicationBloodPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_blood_press_add);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        // Defaults to the current time; in edit mode loadData overwrites it with the record's
        // check time.
        tvDate.setText(DateUtil.getCurDateStr("yyyy-MM-dd HH:mm:ss"));
        mIndicationBloodPress = (IndicationBloodPress) getIntent().getSerializableExtra("info");

        // The picker only allows dates from three months ago up to now, for example from Feb 20 to
        // May 20 when opened on May 20.
        Calendar startRangDate = Calendar.getInstance();
        startRangDate.add(Calendar.MONTH, -3);
        // All six fields (year through second) are shown, the wheels do not wrap around, and the
        // picker starts at the current time.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(format.format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setRangDate(startRangDate, Calendar.getInstance()).setLabel("年", "月", "日", "时", "分", "秒").setTitleBgColor(Color.WHITE).setSubmitColor(0xFF2196F3).setCancelColor(0xFF2196F3).isCyclic(false).setDate(Calendar.getInstance()).setOutSideCancelable(true).build();
        // Both the date text and the toolbar menu are handled by onClick.
        tvDate.setOnClickListener(this);
        toolbar.setMenuOnClickListener(this);
    }

    private void loadData() {
        if (mIndicationBloodPress != null) {
            toolbar.setTitleText(R.string.title_edit_data);
            tvDate.setText(mIndicationBloodPress.getCheckTime());
            etSystolicPressure.setText(String.valueOf(mIndicationBloodPress.getSbp()));
            etDiastolicPressure.setText(String.valueOf(mIndicationBloodPress.getDbp()));
            etPulse.setText(String.valueOf(mIndicationBloodPress.getPulse()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                // Hides the keyboard first so it does not stay over the picker.
                AppUtil.hideSoftInputFromWindow(v);
                pvTime.show();
                break;
            case R.id.ctb_fl_menu:
                // Declared final because the network callback reuses these exact strings to build
                // the returned record.
                final String date = tvDate.getText().toString();
                final String systolicPressure = etSystolicPressure.getText().toString();
                final String diastolicPressure = etDiastolicPressure.getText().toString();
                final String pulse = etPulse.getText().toString();
                // Checks run in this order, and the first failure shows its toast and stops the
                // save.
                if (TextUtils.isEmpty(date)) {
                    showToast("请选择测量时间！");
                    return;
                }
                if (TextUtils.isEmpty(systolicPressure)) {
                    showToast("请输入收缩压！");
                    return;
                }
                if (TextUtils.isEmpty(diastolicPressure)) {
                    showToast("请输入舒张压！");
                    return;
                }
                if (TextUtils.isEmpty(pulse)) {
                    showToast("请输入脉搏！");
                    return;
                }
                // A non-numeric entry parses to -1 and fails here. The accepted range is above 0
                // up to 300, so 300 passes and 0 is rejected.
                if (parseReading(systolicPressure) <= 0 || parseReading(systolicPressure) > 300) {
                    showToast("收缩压必须大于0小于300！");
                    return;
                }
                if (parseReading(diastolicPressure) <= 0 || parseReading(diastolicPressure) > 300) {
                    showToast("舒张压必须大于0小于300！");
                    return;
                }
                if (parseReading(pulse) <= 0 || parseReading(pulse) > 300) {
                    showToast("脉搏必须大于0小于300！");
                    return;
                }
                // This is reached only after all three values have parsed, so Double.valueOf does
                // not throw here. Equal values such as 120/120 pass.
                if (Double.valueOf(systolicPressure) < Double.valueOf(diastolicPressure)) {
                    showToast("收缩压不能低于舒张压！");
                    return;
                }
                // The picker is capped at the time it was built, but this check compares against
                // the clock at save time.
                if (DateTimeUtil.getLong(date, "yyyy-MM-dd HH:mm:ss") > System.currentTimeMillis()) {
                    showToast("测量时间不能大于当前时间！");
                    return;
                }
                // Both callbacks dismiss this loading indicator, once with the success text and
                // once with the failure message.
                showCustomLoading();
                HashMap<String, String> params = new HashMap<>();
                params.put("sbp", systolicPressure);
                params.put("dbp", diastolicPressure);
                params.put("pulse", pulse);
                params.put("check_time", date);
                String url = "https://api.example/new-dpim/webapi/RecordBp/AddRecordBp";
                // In edit mode the record's id is sent and the update endpoint replaces the add
                // endpoint.
                if (mIndicationBloodPress != null) {
                    params.put("unique_id", mIndicationBloodPress.getUniqueId());
                    url = "https://api.example/new-dpim/webapi/RecordBp/UpdateRecordBp";
                }
                NetworkRequest.post(url, params, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoadingWithMsg("保存成功");
                        // The returned record is built from the submitted strings and holds only
                        // the check time and the three readings.
                        mIndicationBloodPress = new IndicationBloodPress();
                        mIndicationBloodPress.setCheckTime(date);
                        mIndicationBloodPress.setSbp(Double.valueOf(systolicPressure));
                        mIndicationBloodPress.setDbp(Double.valueOf(diastolicPressure));
                        mIndicationBloodPress.setPulse(Double.valueOf(pulse));
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("info", mIndicationBloodPress);
                        intent.putExtras(mBundle);
                        // The caller receives RESULT_OK with the record under the same "info" key
                        // this screen reads on entry.
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The activity stays open with the form intact so the user can correct the
                        // values and save again.
                        dismissCustomLoadingWithMsg(message);
                    }
                });
                break;
        }
    }

    /** Returns the parsed reading, or -1 when the text is not a number so the range check rejects it. */
    private static double parseReading(String value) {
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
