/*
 * Adds a new blood glucose reading or edits an existing one, then posts it to the server. onCreate
 * binds the views, then initView reads the optional "info" record and builds the period picker and
 * the date-time picker, then loadData fills the fields when a record was passed. The save menu
 * item checks the date, value and period in a fixed order and sends the add or update request. On
 * success it returns RESULT_OK and closes, so the caller can reload.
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
import com.ant.health.entity.IndicationBloodGlucose;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.DateUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * @abstract 血糖
 */
public class HealthIndicationBloodGlucoseAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_blood_glucose)
    EditText etBloodGlucose;
    @BindView(R.id.tv_measure_time_frame)
    TextView tvMeasureTimeFrame;

    /**
     * The same pattern is used in three places: the time picker callback writes the date text with
     * it, loadData parses the stored check time with it, and submission turns the text back into
     * millis with the same pattern string. Changing one of them means changing all three.
     */
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    OptionsPickerView pvOptions;
    TimePickerView pvTime;

    private IndicationBloodGlucose mIndicationBloodGlucose;
    /**
     * A position in this array is both the period picker index and, plus one, the code sent to the
     * server. For example, the third entry has index 2 and is sent as 3.
     */
    public static String[] gluTime = {"空腹", "午餐前", "晚餐前", "睡前", "凌晨", "早餐后", "午餐后", "晚餐后"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_blood_glucose_add);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    /**
     * Must run before loadData, which uses mIndicationBloodGlucose and pvTime from here. The date
     * text starts at the current time. A missing "info" extra leaves the record null, which means
     * add mode.
     */
    private void initView() {
        tvDate.setText(DateUtil.getCurDateStr("yyyy-MM-dd HH:mm:ss"));
        mIndicationBloodGlucose = (IndicationBloodGlucose) getIntent().getSerializableExtra("info");
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < gluTime.length; i++) {
            list.add(gluTime[i]);
        }
        pvOptions = new OptionsPickerView.Builder(HealthIndicationBloodGlucoseAddActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvMeasureTimeFrame.setText(gluTime[options1]);
                // Submission reads the index from this tag rather than from the label text.
                tvMeasureTimeFrame.setTag(options1);
            }
        })
                .setTitleText("测量时间段")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .build();
        pvOptions.setPicker(list);
        // The picker range runs from three months ago up to the current moment, so a future time
        // cannot be chosen here. Submission still checks the date against the clock.
        Calendar startRangDate = Calendar.getInstance();
        startRangDate.add(Calendar.MONTH, -3);
        /**
         * setType 显示类型
         * isCyclic 是否循环滚动
         * setRangDate 设置起止日期，最大为当前时间
         */
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                //选中事件回调
                tvDate.setText(format.format(date));
            }
        })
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
        tvMeasureTimeFrame.setOnClickListener(this);
    }

    private void loadData() {
        // Edit mode shows the edit title and fills every field from the passed record, including
        // the picker's tag.
        if (mIndicationBloodGlucose != null) {
            toolbar.setTitleText(R.string.title_edit_data);
            tvDate.setText(mIndicationBloodGlucose.getCheckTime());
            etBloodGlucose.setText(String.valueOf(mIndicationBloodGlucose.getGlu()));
            tvMeasureTimeFrame.setText(String.valueOf(mIndicationBloodGlucose.getTimeAfterMeal()));
            // In edit mode the tag is the stored code less one, the picker index that submission
            // turns back into the code.
            tvMeasureTimeFrame.setTag(mIndicationBloodGlucose.getItimeAfterMeal() - 1);
            // If parsing fails, the picker keeps its current-time default while the text still
            // shows the stored string.
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(format.parse(mIndicationBloodGlucose.getCheckTime()));
                pvTime.setDate(calendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                AppUtil.hideSoftInputFromWindow(v);
                pvTime.show();
                break;
            case R.id.tv_measure_time_frame:
                AppUtil.hideSoftInputFromWindow(v);
                pvOptions.show();
                break;
            // This is the save menu item. The checks run in order, and each failure shows a toast
            // and breaks out, so nothing is sent.
            case R.id.ctb_fl_menu:
                String date = tvDate.getText().toString();
                String bloodGlucose = etBloodGlucose.getText().toString();
                String measureTimeFrame = tvMeasureTimeFrame.getText().toString();
                String measureTimeFramePosition = String.valueOf(tvMeasureTimeFrame.getTag());
                if (TextUtils.isEmpty(date)) {
                    showToast("请选择测量时间！");
                    break;
                }
                if (TextUtils.isEmpty(bloodGlucose)) {
                    showToast("请输入血糖值！");
                    break;
                }

                // Double.valueOf accepts ".5" and "5.", so the dot checks below reject forms that
                // parse but are not wanted.
                double value;
                try {
                    value = Double.valueOf(bloodGlucose);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的血糖值！");
                    break;
                }
                if (value <= 0 || value > 50) {
                    showToast("血糖必须大于0小于50！");
                    break;
                }
                // bloodGlucose is known to be non-empty here, so taking its first character cannot
                // go out of range.
                if (bloodGlucose.substring(0, 1).equals(".")) {
                    showToast("请输入正确的血糖值！");
                    break;
                }
                if (bloodGlucose.substring(bloodGlucose.length() - 1, bloodGlucose.length()).equals(".")) {
                    showToast("请输入正确的血糖值！");
                    break;
                }
                //判断小数点后两位判断
                if ((bloodGlucose.indexOf(".") > 0) && (bloodGlucose.length() - bloodGlucose.indexOf(".") > 2)) {
                    showToast("血糖小数点后只能输入一位！");
                    break;
                }
                // The label still equal to the placeholder string means no period was picked and
                // nothing was loaded.
                if (getResources().getString(R.string.select_please).equals(measureTimeFrame)) {
                    showToast("请选择测量时段！");
                    break;
                }
                // This repeats the picker's upper bound on the text actually being submitted.
                if (DateTimeUtil.getLong(date, "yyyy-MM-dd HH:mm:ss") > System.currentTimeMillis()) {
                    showToast("测量时间不能大于当前时间！");
                    break;
                }
                showCustomLoading();
                HashMap<String, String> params = new HashMap<>();
                params.put("glu", bloodGlucose);
                // This turns the picker index back into the server code, for example index 0
                // becomes "1".
                params.put("time_after_meal", (Integer.valueOf(measureTimeFramePosition) + 1) + "");
                params.put("check_time", date);
                String url = "https://api.example/new-dpim/webapi/RecordGlu/AddRecordGlu";
                // A record passed in means update mode: its unique id is added and the update
                // endpoint replaces the add endpoint.
                if (mIndicationBloodGlucose != null) {
                    params.put("unique_id", mIndicationBloodGlucose.getUniqueId());
                    url = "https://api.example/new-dpim/webapi/RecordGlu/UpdateRecordGlu";
                }
                NetworkRequest.post(url, params, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoadingWithMsg("保存成功");
                        // RESULT_OK tells the caller to reload its data.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                    }
                });

                break;
        }
    }
}
