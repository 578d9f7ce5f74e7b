/*
 * Lets the user pick a measurement time and enter height and weight, checks the input, and posts
 * it as a form, closing on success. onCreate binds the views, then initView reads the optional
 * record and builds the date picker, then loadData fills the fields from that record. A tap on the
 * date opens the picker, which writes its choice back into tvDate. A tap on the toolbar menu
 * validates and saves. mIndicationWeight and the text of the three inputs are the state shared
 * across these steps.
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
import com.ant.health.entity.IndicationWeight;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.bigkoo.pickerview.TimePickerView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.DateUtil;
import com.zenvitor.library.widget.CustomToolBar;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Form for creating or editing one height and weight record. An "info" extra switches it to edit
 * mode: fields are prefilled and saving goes to the update endpoint. Height is typed in centimetres
 * and sent in metres, the unit the records carry.
 */
public class HealthIndicationWeightAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;

    /**
     * Null means a new record; otherwise it is the record being edited, and its unique id goes
     * with the update.
     */
    private IndicationWeight mIndicationWeight;

    /**
     * Uses the same pattern as the default date text and as the parse in the save check, so any
     * text the picker writes can be read back there.
     */
    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_weight_add);
        // Binding must follow setContentView and precede initView, which uses the bound views.
        // loadData comes last so an edited record's time replaces the current time that initView
        // sets by default.
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        tvDate.setText(DateUtil.getCurDateStr("yyyy-MM-dd HH:mm:ss"));
        mIndicationWeight = (IndicationWeight) getIntent().getSerializableExtra("info");

        // The picker only offers times from three months back up to the moment the screen was
        // built.
        Calendar startRangDate = Calendar.getInstance();
        startRangDate.add(Calendar.MONTH, -3);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(format.format(date));
            }
        }).setType(new boolean[]{true, true, true, true, true, true}).setRangDate(startRangDate, Calendar.getInstance()).setLabel("年", "月", "日", "时", "分", "秒").setTitleBgColor(Color.WHITE).setSubmitColor(0xFF2196F3).setCancelColor(0xFF2196F3).isCyclic(false).setDate(Calendar.getInstance()).setOutSideCancelable(true).build();

        tvDate.setOnClickListener(this);
        toolbar.setMenuOnClickListener(this);
    }

    private void loadData() {
        if (mIndicationWeight != null) {
            toolbar.setTitleText(R.string.title_edit_data);
            tvDate.setText(mIndicationWeight.getCheckTime());
            // Stored metres become centimetres for editing: 1.7 becomes 170.
            etHeight.setText(BigDecimal.valueOf(mIndicationWeight.getHeight()).movePointRight(2).toPlainString());
            etWeight.setText(String.valueOf(mIndicationWeight.getWeight()));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_date:
                AppUtil.hideSoftInputFromWindow(v);
                pvTime.show();
                break;
            case R.id.ctb_fl_menu:
                String date = tvDate.getText().toString();
                String height = etHeight.getText().toString();
                String weight = etWeight.getText().toString();
                // Checks run in order and stop at the first failure, which shows a toast and sends
                // nothing: empty fields, unparsable numbers, height outside (0, 300], weight
                // outside (0, 500], and finally a time later than now.
                if (TextUtils.isEmpty(date)) {
                    showToast("请选择测量时间！");
                    break;
                }
                if (TextUtils.isEmpty(height)) {
                    showToast("请输入身高！");
                    break;
                }
                if (TextUtils.isEmpty(weight)) {
                    showToast("请输入体重！");
                    break;
                }
                // Double.valueOf throws on text such as "." that the number keyboard still allows.
                double h, w;
                try {
                    h = Double.valueOf(height);
                    w = Double.valueOf(weight);
                } catch (NumberFormatException e) {
                    showToast("请输入正确的数值！");
                    break;
                }
                // Example: a height of 300 passes, while 0 or 300.5 fails; a weight of 500 passes,
                // while 500.1 fails.
                if (h <= 0 || h > 300) {
                    showToast("身高必须大于0小于300！");
                    break;
                }
                if (w <= 0 || w > 500) {
                    showToast("体重必须大于0小于500！");
                    break;
                }
                // Compared with the clock at save time, not at the time the picker was built, so
                // this also catches a future time loaded from an edited record.
                if (DateTimeUtil.getLong(date, "yyyy-MM-dd HH:mm:ss") > System.currentTimeMillis()) {
                    showToast("测量时间不能大于当前时间！");
                    break;
                }
                // Whichever callback runs closes the loading view opened here.
                showCustomLoading();
                HashMap<String, String> params = new HashMap<>();
                // 175 (cm) is sent as "1.75".
                params.put("height", new BigDecimal(height).movePointLeft(2).toPlainString());
                // Unlike height, weight is sent as typed.
                params.put("weight", weight);
                params.put("check_time", date);
                String url = "https://health-api.example/new-dpim/webapi/RecordHNw/AddRecordHNw";
                // Edit mode adds the record's id and switches to the update endpoint; the other
                // fields are the same in both modes.
                if (mIndicationWeight != null) {
                    params.put("unique_id", mIndicationWeight.getUniqueId());
                    url = "https://health-api.example/new-dpim/webapi/RecordHNw/UpdateRecordHNw";
                }
                NetworkRequest.post(url, params, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoadingWithMsg("保存成功");
                        // RESULT_OK tells the list and detail screens to reload.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The screen stays open with the input intact, so the user can save again.
                        dismissCustomLoadingWithMsg(message);
                    }
                });
                break;
        }
    }
}
