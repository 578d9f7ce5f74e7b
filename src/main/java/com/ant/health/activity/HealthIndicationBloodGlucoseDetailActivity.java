/*
 * Shows one blood glucose record fetched from the server by the "unique_id" extra, and rates it as
 * low, normal or high. loadData fetches and renders the record, and it is run again after the edit
 * screen returns RESULT_OK. That is why resetChartInfo clears the previous rating first. The edit,
 * share, delete and explanation buttons route through onClick. Edit and share need the fetched
 * mEntity, while delete uses only the id from the intent.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.Indication;
import com.ant.health.entity.IndicationBloodGlucose;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.PromptBox;

import java.util.HashMap;

/**
 * @abstract 记录详情
 */
public class HealthIndicationBloodGlucoseDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.ll_detail_explain)
    LinearLayout llDdetailxplain;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_after_meal)
    TextView tvAfterMeal;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_status_content)
    TextView tvStatusContent;
    @BindView(R.id.iv_indication_icon_arrow_1)
    ImageView ivIndicationIconArrow1;
    @BindView(R.id.tv_chart_text_1)
    TextView tvChartText1;
    @BindView(R.id.iv_indication_icon_arrow_2)
    ImageView ivIndicationIconArrow2;
    @BindView(R.id.tv_chart_text_2)
    TextView tvChartText2;
    @BindView(R.id.iv_indication_icon_arrow_3)
    ImageView ivIndicationIconArrow3;
    @BindView(R.id.tv_chart_text_3)
    TextView tvChartText3;
    @BindView(R.id.iv_indication_icon_arrow_4)
    ImageView ivIndicationIconArrow4;
    @BindView(R.id.tv_chart_text_4)
    TextView tvChartText4;
    @BindView(R.id.iv_indication_icon_arrow_5)
    ImageView ivIndicationIconArrow5;
    @BindView(R.id.tv_chart_text_5)
    TextView tvChartText5;
    @BindView(R.id.iv_indication_icon_arrow_6)
    ImageView ivIndicationIconArrow6;
    @BindView(R.id.tv_chart_text_6)
    TextView tvChartText6;
    @BindView(R.id.iv_indication_icon_arrow_7)
    ImageView ivIndicationIconArrow7;
    @BindView(R.id.tv_chart_text_7)
    TextView tvChartText7;
    @BindView(R.id.iv_indication_icon_arrow_8)
    ImageView ivIndicationIconArrow8;
    @BindView(R.id.tv_chart_text_8)
    TextView tvChartText8;
    @BindView(R.id.common_data_channel_layout)
    LinearLayout commonDataChannelLayout;
    //分享
    @BindView(R.id.ll_share)
    LinearLayout llShare;

    /**
     * This stays null until the first fetch succeeds, and the edit and share clicks do nothing
     * while it is null.
     */
    IndicationBloodGlucose mEntity;
    private String mUniqueId;
    /**
     * This is read once in initView and used to colour the value and status title for high or low
     * readings.
     */
    int COLOR_ABNORMAL;//不适宜颜色

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_blood_glucose_detail);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        // The "edit" extra defaults to true. False hides the common data channel layout.
        isedit = getIntent().getBooleanExtra("edit", true);
        mUniqueId = getIntent().getStringExtra("unique_id");
        COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);
        llDdetailxplain.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        if (!isedit) {
            commonDataChannelLayout.setVisibility(View.GONE);
        }
    }

    private boolean isedit = true;

    /**
     * Each call shows the loading dialog and posts the id. Both callbacks dismiss the dialog.
     */
    private void loadData() {
        showCustomLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("unique_id", mUniqueId);
        NetworkRequest.post("https://api.example/new-dpim/webapi/RecordGlu/FindById", params, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The record is read from the "data" field of the JSON response.
                mEntity = GsonUtil.fromJson(response, "data", IndicationBloodGlucose.class);
                tvDate.setText(mEntity.getCheckTime());
                tvValue.setText(String.valueOf(mEntity.getGlu()));
                tvAfterMeal.setText(mEntity.getTimeAfterMeal());
                // The reset must come first, otherwise a reload after an edit would leave the old
                // band visible and the old colours in place.
                resetChartInfo();
                // && binds tighter than ||, so the limit depends on the period code. Codes below 2
                // use 6.1 and codes of 2 or more use 7.8. For example, code 1 with 6.5 counts as
                // high, while code 6 with 7.0 falls to the normal test.
                if ((mEntity.getItimeAfterMeal()) < 2 && (mEntity.getGlu() > 6.1)
                        || (mEntity.getItimeAfterMeal() >= 2 && (mEntity.getGlu() > 7.8))) {
                    ivIndicationIconArrow7.setVisibility(View.VISIBLE);
                    tvChartText7.setVisibility(View.VISIBLE);
                    tvChartText7.setText("偏高");
                    tvStatusTitle.setText("请注意！你的血糖处于" + mEntity.getStatus() + "！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvValue.setTextColor(COLOR_ABNORMAL);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                } else if (mEntity.getGlu() >= 3.9) {
                    ivIndicationIconArrow2.setVisibility(View.VISIBLE);
                    tvChartText2.setVisibility(View.VISIBLE);
                    tvChartText2.setText("正常");
                    tvStatusTitle.setText("恭喜你！你的血糖处于正常状态！");
                    tvStatusContent.setText("建议你平时多运动，保证充足睡眠！");
                    ivStatus.setImageResource(R.mipmap.indication_status_smile);
                } else {
                    ivIndicationIconArrow1.setVisibility(View.VISIBLE);
                    tvChartText1.setVisibility(View.VISIBLE);
                    tvChartText1.setText("偏低");
                    tvStatusTitle.setText("请注意！你的血糖处于" + mEntity.getStatus() + "！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvValue.setTextColor(COLOR_ABNORMAL);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /** Hides the bands that a reading shows and gives the value and title their normal colour. */
    private void resetChartInfo() {
        ivIndicationIconArrow1.setVisibility(View.INVISIBLE);
        tvChartText1.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow2.setVisibility(View.INVISIBLE);
        tvChartText2.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow7.setVisibility(View.INVISIBLE);
        tvChartText7.setVisibility(View.INVISIBLE);
        int normal = getResources().getColor(R.color.indication_normal);
        tvValue.setTextColor(normal);
        tvStatusTitle.setTextColor(normal);
    }

    /**
     * For any request code, a RESULT_OK reloads this record and passes RESULT_OK on, so the screen
     * that opened this one also refreshes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            loadData();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_detail_explain:
                intent.setClass(this, HealthIndicationExplain.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.ll_edit:
                // There is nothing to edit until the fetch has filled mEntity.
                if (mEntity == null) {
                    break;
                }
                intent.setClass(this, HealthIndicationBloodGlucoseAddActivity.class);
                intent.putExtra("info", mEntity);
                // The add activity reads this "info" extra as edit mode. Its RESULT_OK comes back
                // through onActivityResult.
                startActivityForResult(intent, 10002);
                break;
            case R.id.ll_delete:
                // The confirmation dialog gets cancel and ok buttons, and each button's id is the
                // string resource id it was built from.
                PromptBox promptBox = new PromptBox(this, "提示", "您确认要删除该数据么？");
                promptBox.addButton(new int[]{R.string.cancel, R.string.ok});
                promptBox.setButtonOnClickListener(new PromptBox.OnButtonListener() {
                    @Override
                    public void onClick(Button b) {
                        switch (b.getId()) {
                            // Only the ok button starts the delete; cancel matches no case. The
                            // delete needs only mUniqueId, so it works even before the record has
                            // loaded.
                            case R.string.ok:
                                showCustomLoadingWithMsg("正在处理……");
                                HashMap<String, String> params = new HashMap<>();
                                params.put("unique_id", mUniqueId);
                                NetworkRequest.post("https://api.example/new-dpim/webapi/RecordGlu/DeleteRecordGlu", params, new NetworkResponseOld() {
                                    @Override
                                    public void onSuccess(String response) {
                                        dismissCustomLoadingWithMsg("删除成功！");
                                        setResult(RESULT_OK);
                                        // RESULT_OK before finishing tells the caller that a
                                        // record was removed.
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        dismissCustomLoadingWithMsg("删除失败，请联系管理员！");
                                    }
                                });
                                break;
                        }
                    }
                });
                promptBox.show();
                break;

            case R.id.ll_share:
                //分享
                if (mEntity == null) {
                    break;
                }
                // Sharing replaces the plain intent with one for FollowIndexActivity in share
                // mode, share type 0.
                intent = new Intent(this, FollowIndexActivity.class);
                intent.putExtra("isShare", true);
                intent.putExtra("isShareType", 0);
                Indication indication = new Indication();
                indication.setType(1);
                indication.setUniqueId(mUniqueId);
                // The shared summary combines the value with mmol/L and the period label, and the
                // Indication is passed as a JSON string under "data".
                indication.setInfo("血糖：" + mEntity.getGlu() + " mmol/L" + "    " + mEntity.getTimeAfterMeal());
                intent.putExtra("data", GsonUtil.toJson(indication));
                startActivity(intent);
                break;
        }
    }
}
