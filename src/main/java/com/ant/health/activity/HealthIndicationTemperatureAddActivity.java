/*
 * Collects a temperature reading and its measurement time, validates them, and posts them to a web
 * API either as a new record or as an update of an existing one. onCreate binds the views, then
 * initView fills in the current time as the default, reads an optional record from the "info"
 * extra and builds the date-time picker. loadData then prefills the form from that record if there
 * is one. A toolbar menu click runs a chain of checks that stops at the first failure with a
 * toast, then posts the form; on success the screen returns RESULT_OK and closes.
 */
package com.ant.health.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.IndicationTemperature;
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

public class HealthIndicationTemperatureAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_temperature)
    EditText etTemperature;

    /**
     * Record being edited, or null when adding; it decides the toolbar title, the prefilled
     * fields, and which endpoint the save posts to.
     */
    private IndicationTemperature mIndicationTemperature;

    /**
     * Uses the same pattern as the default text and the future-time check on save, so picked,
     * default and checked times all share one format.
     */
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_temperature_add);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        tvDate.setText(DateUtil.getCurDateStr("yyyy-MM-dd HH:mm:ss"));
        // initView must run before loadData, which reads this field to choose between add and edit
        // mode.
        mIndicationTemperature = (IndicationTemperature) getIntent().getSerializableExtra("info");

        // The picker only offers times from three months ago up to now; a prefilled check time
        // bypasses the picker, so the save still rejects future times on its own.
        Calendar startRangDate = Calendar.getInstance();
        startRangDate.add(Calendar.MONTH, -3);
        pvTime = new TimePickerView.Builder(HealthIndicationTemperatureAddActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(format.format(date));
            }
        })
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, true, true, true})
                .setRangDate(startRangDate, Calendar.getInstance())
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .isCyclic(false)
                .setDate(Calendar.getInstance())
                .setOutSideCancelable(true)
                .build();

        tvDate.setOnClickListener(this);
        toolbar.setMenuOnClickListener(this);
    }

    private void loadData() {
        if (mIndicationTemperature != null) {
            toolbar.setTitleText(R.string.title_edit_data);
            tvDate.setText(mIndicationTemperature.getCheckTime());
            etTemperature.setText(String.valueOf(mIndicationTemperature.getTemperature()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                // Hides the keyboard left open by the temperature field before the picker appears.
                AppUtil.hideSoftInputFromWindow(v);
                pvTime.show();
                break;
            case R.id.ctb_fl_menu:
                String date = tvDate.getText().toString();
                String temperature = etTemperature.getText().toString();

                if (TextUtils.isEmpty(date)) {
                    showToast("请选择测量时间！");
                    break;
                }
                // The empty check must stay ahead of the substring checks below, which would throw
                // on an empty string.
                if (temperature.equals("")) {
                    showToast("请输入体温！");
                    break;
                }
                // Double.valueOf accepts ".5" and "37.", so a leading or trailing dot is rejected
                // explicitly here and in the next check.
                if (temperature.substring(0, 1).equals(".")) {
                    showToast("请输入正确的体温值！");
                    break;
                }
                if (temperature.substring(temperature.length() - 1, temperature.length()).equals(".")) {
                    showToast("请输入正确的体温值！");
                    break;
                }
                // Text that is not a number parses to -1 and fails here; for example "abc" gives
                // -1 and "120" exceeds 100.
                if (parseReading(temperature) <= 0 || parseReading(temperature) > 100) {
                    showToast("体温必须大于0小于100！");
                    break;
                }
                // The leading-dot case was rejected above, so indexOf > 0 just means a dot is
                // present; "37.55" gives 5 - 2 = 3 > 2 and is rejected, while "37.5" gives 2 and
                // passes.
                if (temperature.indexOf(".")>0&&temperature.length() - temperature.indexOf(".") > 2) {
                    showToast("体温小数点后只能输入一位！");
                    break;
                }
                if (DateTimeUtil.getLong(date,"yyyy-MM-dd HH:mm:ss")>System.currentTimeMillis()){
                    showToast("测量时间不能大于当前时间！");
                    break;
                }
                showCustomLoading();
                HashMap<String, String> params = new HashMap<>();
                params.put("temperature", temperature);
                params.put("check_time", date);
                String url = "https://api.health.example/new-dpim/webapi/RecordTemperature/AddRecordTemperature";
                // In edit mode the record id is sent and the update endpoint replaces the add
                // endpoint; the other parameters stay the same.
                if (mIndicationTemperature != null) {
                    params.put("unique_id", mIndicationTemperature.getUniqueId());
                    url = "https://api.health.example/new-dpim/webapi/RecordTemperature/UpdateRecordTemperature";
                }
                NetworkRequest.post(url, params, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoadingWithMsg("保存成功");
                        // RESULT_OK lets the detail screen, which starts this one for a result,
                        // reload the record.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the screen stays open with the server's message, so the user
                        // can retry.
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
