/*
 * Fetches one temperature record by the "unique_id" extra and shows its time, its value and a band
 * classification, with a marker on a chart strip, a status text and an icon. Abnormal bands colour
 * the title and value with the abnormal colour, and the normal band restores the colours captured
 * from the layout. The edit, share and delete actions work on the loaded record. Edit opens the
 * add screen in edit mode and reloads when it returns RESULT_OK; delete posts after a confirmation
 * dialog. mEntity stays null until the first load succeeds, so edit and share do nothing before
 * then.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.ant.health.entity.IndicationTemperature;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.PromptBox;

import java.util.HashMap;

public class HealthIndicationTemperatureDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Defaults to true; when the caller passes false, the data channel layout is hidden.
     */
    private boolean isedit=true;
    private String mUniqueId;

    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;
    @BindView(R.id.tv_status_content)
    TextView tvStatusContent;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.ll_detail_explain)
    LinearLayout llDdetailxplain;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_value)
    TextView tvValue;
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

    /**
     * Loaded record; null until the FindById request succeeds, and replaced on every reload.
     */
    IndicationTemperature mEntity;

    /**
     * Resolved once in initView and applied to the title and value for every band except the
     * normal one.
     */
    int COLOR_ABNORMAL;

    /** Colours of the status title and value as laid out, used for the normal band. */
    private ColorStateList mTitleColors;
    private ColorStateList mValueColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_temperature_detail);
        ButterKnife.bind(this);
        initView();
        loadData();

    }

    private void initView() {
        isedit=getIntent().getBooleanExtra("edit",true);
        mUniqueId = getIntent().getStringExtra("unique_id");
        COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);
        // The layout colours are captured before any band sets the abnormal colour, so that after
        // a reload from an abnormal reading to a normal one, the normal branch can restore the
        // original colours.
        mTitleColors = tvStatusTitle.getTextColors();
        mValueColors = tvValue.getTextColors();
        llDdetailxplain.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        if (!isedit){
            commonDataChannelLayout.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Called from onCreate and again from onActivityResult after an edit, so every step below
        // must work on a screen that already shows an older record.
        showCustomLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("unique_id", mUniqueId);
        NetworkRequest.post("https://api.health.example/new-dpim/webapi/RecordTemperature/FindById", params, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The record is read from the "data" field of the JSON response.
                mEntity = GsonUtil.fromJson(response, "data", IndicationTemperature.class);
                tvDate.setText(mEntity.getCheckTime());
                tvValue.setText(String.valueOf(mEntity.getTemperature()));
                // Hides every marker first; without this, a reload after an edit would leave the
                // previous band's marker visible next to the new one.
                resetChartInfo();
                // Bands are checked from the highest threshold down, so each branch covers a
                // half-open range: 41 and above, 39 to below 41, 38 to below 39, 37 to below 38,
                // 36 to below 37, and anything lower. For example 37.5 fails the 41, 39 and 38
                // tests and lands in the fourth-slot branch. Slots 3 and 8 are only ever hidden in
                // this class.
                if (mEntity.getTemperature() >= 41) {
                    ivIndicationIconArrow7.setVisibility(View.VISIBLE);
                    tvChartText7.setVisibility(View.VISIBLE);
                    tvChartText7.setText("严重高热");
                    tvStatusTitle.setText("请注意！你的体温处于严重高热！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                    tvValue.setTextColor(COLOR_ABNORMAL);

                } else if (mEntity.getTemperature() >= 39) {
                    ivIndicationIconArrow6.setVisibility(View.VISIBLE);
                    tvChartText6.setVisibility(View.VISIBLE);
                    tvChartText6.setText("高热");
                    tvStatusTitle.setText("请注意！你的体温处于高热！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                    tvValue.setTextColor(COLOR_ABNORMAL);
                } else if (mEntity.getTemperature() >= 38) {
                    ivIndicationIconArrow5.setVisibility(View.VISIBLE);
                    tvChartText5.setVisibility(View.VISIBLE);
                    tvChartText5.setText("中度发热");
                    tvStatusTitle.setText("请注意！你的体温处于中度发热！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                    tvValue.setTextColor(COLOR_ABNORMAL);
                } else if (mEntity.getTemperature() >= 37) {
                    ivIndicationIconArrow4.setVisibility(View.VISIBLE);
                    tvChartText4.setVisibility(View.VISIBLE);
                    tvChartText4.setText("低热");
                    tvStatusTitle.setText("请注意！你的体温处于低热！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                    tvValue.setTextColor(COLOR_ABNORMAL);
                } else if (mEntity.getTemperature() >= 36) {
                    ivIndicationIconArrow2.setVisibility(View.VISIBLE);
                    tvChartText2.setVisibility(View.VISIBLE);
                    tvChartText2.setText("正常");
                    tvStatusTitle.setText("恭喜你！你的体温处于正常状态！");
                    tvStatusContent.setText("建议你平时多运动，保证充足睡眠！");
                    ivStatus.setImageResource(R.mipmap.indication_status_smile);
                    tvStatusTitle.setTextColor(mTitleColors);
                    tvValue.setTextColor(mValueColors);
                } else {
                    ivIndicationIconArrow1.setVisibility(View.VISIBLE);
                    tvChartText1.setVisibility(View.VISIBLE);
                    tvChartText1.setText("低温");
                    tvStatusTitle.setText("请注意！你的体温处于低温！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                    tvValue.setTextColor(COLOR_ABNORMAL);
                }

            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private void resetChartInfo() {
        ivIndicationIconArrow1.setVisibility(View.INVISIBLE);
        tvChartText1.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow2.setVisibility(View.INVISIBLE);
        tvChartText2.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow3.setVisibility(View.INVISIBLE);
        tvChartText3.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow4.setVisibility(View.INVISIBLE);
        tvChartText4.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow5.setVisibility(View.INVISIBLE);
        tvChartText5.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow6.setVisibility(View.INVISIBLE);
        tvChartText6.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow7.setVisibility(View.INVISIBLE);
        tvChartText7.setVisibility(View.INVISIBLE);
        ivIndicationIconArrow8.setVisibility(View.INVISIBLE);
        tvChartText8.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request that returns RESULT_OK triggers a reload, whatever its request code. The
        // result is passed on so that this screen's own caller also refreshes.
        if (resultCode == RESULT_OK) {
            loadData();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        // One intent object is shared by the explain and edit branches; share builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_detail_explain:
                intent.setClass(HealthIndicationTemperatureDetailActivity.this, HealthIndicationExplain.class);
                intent.putExtra("type", 4);
                startActivity(intent);
                break;
            case R.id.ll_edit:
                // Guards against a click before the record has loaded or after a failed load.
                if (mEntity == null) {
                    break;
                }
                intent.setClass(HealthIndicationTemperatureDetailActivity.this, HealthIndicationTemperatureAddActivity.class);
                // Passing the entity as "info" is what makes the add screen prefill its fields and
                // post to the update endpoint.
                intent.putExtra("info", mEntity);
                startActivityForResult(intent, 10002);
                break;
            case R.id.ll_share:
                if (mEntity == null) {
                    break;
                }
                Intent mIntent = new Intent(HealthIndicationTemperatureDetailActivity.this, FollowIndexActivity.class);
                mIntent.putExtra("isShare", true);
                mIntent.putExtra("isShareType", 0);
                Indication mIndication =new Indication();
                mIndication.setType(4);
                mIndication.setUniqueId(mUniqueId);
                // The share text is a label followed by the value and a degree sign; for example
                // 37.5 becomes the label plus "37.5°c".
                mIndication.setInfo("体温："+mEntity.getTemperature()+"\u00B0c");
                // The Indication is serialised to JSON and passed as a string under "data",
                // together with the share flags above.
                mIntent.putExtra("data",GsonUtil.toJson(mIndication));
                startActivity(mIntent);
                break;
            case R.id.ll_delete:
                PromptBox promptBox = new PromptBox(this, "提示", "您确认要删除该数据么？");
                // The buttons are added by string resource id, and the listener below compares the
                // clicked button's id with R.string.ok. The cancel button therefore matches no
                // case and the listener does nothing for it.
                promptBox.addButton(new int[]{
                        R.string.cancel, R.string.ok
                });
                promptBox.setButtonOnClickListener(new PromptBox.OnButtonListener() {
                    @Override
                    public void onClick(Button v) {
                        switch (v.getId()) {
                            case R.string.ok:
                                showCustomLoadingWithMsg("正在处理……");
                                HashMap<String, String> params = new HashMap<>();
                                // Deletion uses the id from the intent rather than mEntity, so it
                                // can run even when the record failed to load.
                                params.put("unique_id", mUniqueId);
                                NetworkRequest.post("https://api.health.example/new-dpim/webapi/RecordTemperature/DeleteRecordTemperature", params, new NetworkResponseOld() {
                                    @Override
                                    public void onSuccess(String response) {
                                        dismissCustomLoadingWithMsg("删除成功！");
                                        // RESULT_OK makes the caller refresh after the record is
                                        // gone, just as it does after an edit.
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // A fixed message is shown here instead of the server's
                                        // message, unlike the load failure.
                                        dismissCustomLoadingWithMsg("删除失败，请联系管理员！");
                                    }
                                });
                                break;
                        }
                    }
                });
                promptBox.show();
                break;
            default:
                break;
        }
    }



}
