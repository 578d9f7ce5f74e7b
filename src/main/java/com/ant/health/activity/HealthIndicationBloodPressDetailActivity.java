/*
 * Shows one stored blood-pressure record and lets the user explain, edit, delete or share it.
 * onCreate binds the views, then initView reads the intent extras and saves the default text
 * colors, and then loadData fetches the record by unique_id. When the fetch succeeds, the result
 * is kept in mEntity, and the readings and band chart are redrawn from it. The click handlers read
 * mEntity and mUniqueId. An edit that returns RESULT_OK triggers a reload, and a successful delete
 * finishes the screen with RESULT_OK.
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
import com.ant.health.entity.IndicationBloodPress;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.PromptBox;

import java.util.HashMap;

public class HealthIndicationBloodPressDetailActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_sbp) TextView tvSbp;
    @BindView(R.id.tv_dbp) TextView tvDbp;
    @BindView(R.id.tv_pulse) TextView tvPulse;
    @BindView(R.id.iv_status) ImageView ivStatus;
    @BindView(R.id.tv_status_title) TextView tvStatusTitle;
    @BindView(R.id.tv_status_content) TextView tvStatusContent;
    @BindView(R.id.ll_detail_explain) LinearLayout llDdetailxplain;//指标解释
    @BindView(R.id.ll_edit) LinearLayout llEdit;//修改
    @BindView(R.id.ll_delete) LinearLayout llDelete;//删除
    @BindView(R.id.ll_share) LinearLayout llShare;//分享
    //视图中元素
    @BindView(R.id.iv_indication_icon_arrow_1)ImageView ivIndicationIconArrow1;
    @BindView(R.id.tv_chart_text_1)TextView tvChartText1;//图表文字
    @BindView(R.id.iv_indication_icon_arrow_2)ImageView ivIndicationIconArrow2;
    @BindView(R.id.tv_chart_text_2)TextView tvChartText2;
    @BindView(R.id.iv_indication_icon_arrow_3)ImageView ivIndicationIconArrow3;
    @BindView(R.id.tv_chart_text_3)TextView tvChartText3;
    @BindView(R.id.iv_indication_icon_arrow_4)ImageView ivIndicationIconArrow4;
    @BindView(R.id.tv_chart_text_4)TextView tvChartText4;
    @BindView(R.id.iv_indication_icon_arrow_5)ImageView ivIndicationIconArrow5;
    @BindView(R.id.tv_chart_text_5)TextView tvChartText5;
    @BindView(R.id.iv_indication_icon_arrow_6)ImageView ivIndicationIconArrow6;
    @BindView(R.id.tv_chart_text_6)TextView tvChartText6;
    @BindView(R.id.iv_indication_icon_arrow_7)ImageView ivIndicationIconArrow7;
    @BindView(R.id.tv_chart_text_7)TextView tvChartText7;
    @BindView(R.id.iv_indication_icon_arrow_8)ImageView ivIndicationIconArrow8;
    @BindView(R.id.tv_chart_text_8)TextView tvChartText8;

    @BindView(R.id.common_data_channel_layout) LinearLayout commonDataChannelLayout;

    /**
     * Set in initView from a color resource, and applied to the readings and status title only by
     * the low and hypertension bands.
     */
    int COLOR_ABNORMAL;//异常颜色
    /**
     * Layout text colors saved before any band can recolor the views, so resetChartInfo can
     * restore them when a reload moves a record from an abnormal band to a normal one.
     */
    private ColorStateList mSbpColor, mDbpColor, mPulseColor, mStatusTitleColor;

    /**
     * Null until the first fetch succeeds; edit and share do nothing while it is null.
     */
    IndicationBloodPress mEntity;

    /**
     * Identifies the record for the fetch, the delete request and the share payload.
     */
    private String mUniqueId;
    /**
     * Defaults to true when the caller passes no "edit" extra; false hides
     * commonDataChannelLayout.
     */
    private boolean isedit=true;//是否显示修改

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_blood_press_detail);
        ButterKnife.bind(this);
        // initView must run first: loadData sends mUniqueId, and resetChartInfo needs the saved
        // colors.
        initView();
        loadData();
    }

    private void initView() {
        isedit=getIntent().getBooleanExtra("edit",true);
        mUniqueId = getIntent().getStringExtra("unique_id");
        COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);
        // getTextColors returns the full state list, so restoring it later also keeps any pressed
        // or disabled variants.
        mSbpColor = tvSbp.getTextColors();
        mDbpColor = tvDbp.getTextColors();
        mPulseColor = tvPulse.getTextColors();
        mStatusTitleColor = tvStatusTitle.getTextColors();
        llDdetailxplain.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        if(!isedit)
            commonDataChannelLayout.setVisibility(View.GONE);
    }

    private void loadData() {
        // The loading indicator is dismissed in both callbacks, on success before the views are
        // filled.
        showCustomLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("unique_id", mUniqueId);
        NetworkRequest.post("https://health-api.example/new-dpim/webapi/RecordBp/FindById", params, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // Parses the record from the response's "data" member and replaces any earlier
                // one, so a reload after editing shows fresh values.
                mEntity = GsonUtil.fromJson(response, "data", IndicationBloodPress.class);

        tvDate.setText(mEntity.getCheckTime());
        tvSbp.setText(String.valueOf(mEntity.getSbp()));
        tvDbp.setText(String.valueOf(mEntity.getDbp()));
        tvPulse.setText(String.valueOf(mEntity.getPulse()));

        // The bands below are independent ifs whose conditions can overlap, because each tests
        // systolic OR diastolic. Every matching band shows its arrow, and the last matching block
        // sets the title, advice and icon. For example, systolic 150 and diastolic 70 matches the
        // ideal block (diastolic 61–79) and grade one (systolic 140–159): arrows 2 and 5 show, and
        // the grade-one text and red colors win.
        resetChartInfo();
        //理想血压：收缩压介于91-119之间，或舒张压介于61-79之间
        if (mEntity.getSbp() >= 91 && mEntity.getSbp() < 120 || mEntity.getDbp() >= 61 && mEntity.getDbp() < 80) {
            ivIndicationIconArrow2.setVisibility(View.VISIBLE);
            tvChartText2.setVisibility(View.VISIBLE);
            tvChartText2.setText("理想血压");
            tvStatusTitle.setText("恭喜你！你的血压处于理想血压！");
            tvStatusContent.setText("建议你平时多运动，保证充足睡眠！");
            ivStatus.setImageResource(R.mipmap.indication_status_smile);//笑脸
        }
        //正常血压：收缩压在120-129之间，或舒张压在80-84之间
        if (mEntity.getSbp() >= 120 && mEntity.getSbp() <= 129 || mEntity.getDbp() >= 80 && mEntity.getDbp() <= 84) {
            ivIndicationIconArrow3.setVisibility(View.VISIBLE);
            tvChartText3.setVisibility(View.VISIBLE);
            tvChartText3.setText("正常血压");
            tvStatusTitle.setText("恭喜你！你的血压处于正常血压！");
            tvStatusContent.setText("建议你平时多运动，保证充足睡眠！");
            ivStatus.setImageResource(R.mipmap.indication_status_smile);//笑脸
        }
        //正常高值：收缩压在130-139之间，或舒张压在85-89之间
        if (mEntity.getSbp() >= 130 && mEntity.getSbp() <= 139 || mEntity.getDbp() >= 85 && mEntity.getDbp() <= 89) {
            ivIndicationIconArrow4.setVisibility(View.VISIBLE);
            tvChartText4.setVisibility(View.VISIBLE);
            tvChartText4.setText("正常高值");
            tvStatusTitle.setText("恭喜你！你的血压处于正常高值！");
            tvStatusContent.setText("建议你平时多运动，保证充足睡眠！");
            ivStatus.setImageResource(R.mipmap.indication_status_smile);//笑脸
        }
        //低血压：收缩压小于或等于90，或舒张压小于或等于60；
        if (mEntity.getSbp() <= 90 || mEntity.getDbp() <= 60) {
            // Runs after the three normal bands, so a low value overrides them. For example,
            // systolic 85 and diastolic 70 shows arrows 1 and 2 but reports low blood pressure in
            // red.
            ivIndicationIconArrow1.setVisibility(View.VISIBLE);
            tvChartText1.setVisibility(View.VISIBLE);
            tvChartText1.setText("低血压");
            tvStatusTitle.setText("请注意！你的血压处于低血压！");
            tvStatusContent.setText("建议就医明确原因！");
            ivStatus.setImageResource(R.mipmap.indication_status_cry);//哭脸
            tvSbp.setTextColor(COLOR_ABNORMAL);
            tvDbp.setTextColor(COLOR_ABNORMAL);
            tvPulse.setTextColor(COLOR_ABNORMAL);
            tvStatusTitle.setTextColor(COLOR_ABNORMAL);
        }
        //1级
        if ((mEntity.getSbp() >= 140 && mEntity.getSbp() <= 159) || (mEntity.getDbp() >= 90 && mEntity.getDbp() <= 99)) {
            // A higher band placed later overrides this one. For example, systolic 145 and
            // diastolic 105 shows arrows 5 and 6 and ends with the grade-two text.
            ivIndicationIconArrow5.setVisibility(View.VISIBLE);
            tvChartText5.setVisibility(View.VISIBLE);
            tvChartText5.setText("一级高血压");
            tvStatusTitle.setText("请注意！你的血压处于一级高血压！");
            tvStatusContent.setText("建议就医明确原因！");
            ivStatus.setImageResource(R.mipmap.indication_status_cry);//哭脸
            tvSbp.setTextColor(COLOR_ABNORMAL);
            tvDbp.setTextColor(COLOR_ABNORMAL);
            tvPulse.setTextColor(COLOR_ABNORMAL);
            tvStatusTitle.setTextColor(COLOR_ABNORMAL);
        }
        //2级
        if ((mEntity.getSbp() >= 160 && mEntity.getSbp() <= 179) || (mEntity.getDbp() >= 100 && mEntity.getDbp() <= 109)) {
            ivIndicationIconArrow6.setVisibility(View.VISIBLE);
            tvChartText6.setVisibility(View.VISIBLE);
            tvChartText6.setText("二级高血压");
            tvStatusTitle.setText("请注意！你的血压处于二级高血压！");
            tvStatusContent.setText("建议就医明确原因！");
            ivStatus.setImageResource(R.mipmap.indication_status_cry);//哭脸
            tvSbp.setTextColor(COLOR_ABNORMAL);
            tvDbp.setTextColor(COLOR_ABNORMAL);
            tvPulse.setTextColor(COLOR_ABNORMAL);
            tvStatusTitle.setTextColor(COLOR_ABNORMAL);
        }
        //3级
        if (mEntity.getSbp() >= 180 || mEntity.getDbp() >= 110) {
            // Last in the chain, so any systolic of 180 or more, or diastolic of 110 or more,
            // always ends with the grade-three title and advice.
            ivIndicationIconArrow7.setVisibility(View.VISIBLE);
            tvChartText7.setVisibility(View.VISIBLE);
            tvChartText7.setText("三级高血压");
            tvStatusTitle.setText("请注意！你的血压处于三级高血压！");
            tvStatusContent.setText("建议就医明确原因！");
            ivStatus.setImageResource(R.mipmap.indication_status_cry);//哭脸
            tvSbp.setTextColor(COLOR_ABNORMAL);
            tvDbp.setTextColor(COLOR_ABNORMAL);
            tvPulse.setTextColor(COLOR_ABNORMAL);
            tvStatusTitle.setTextColor(COLOR_ABNORMAL);
        }
            }

            @Override
            public void onFailure(String message) {
                // On failure, mEntity keeps its previous value, which stays null on the first
                // load.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * 初始化视图信息
     */
    private void resetChartInfo(){
        // Hides all eight arrow and label slots so that a reload does not leave an arrow from the
        // earlier reading visible.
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
        // Undoes any abnormal coloring left by a previous reading.
        tvSbp.setTextColor(mSbpColor);
        tvDbp.setTextColor(mDbpColor);
        tvPulse.setTextColor(mPulseColor);
        tvStatusTitle.setTextColor(mStatusTitleColor);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, so any child result of RESULT_OK reloads the record.
        if (resultCode == RESULT_OK) {
            loadData();
            // Passes RESULT_OK on to this screen's caller, so a change made in the edit screen is
            // reported back even though this screen stays open.
            setResult(RESULT_OK);
        }

    }

    @Override
    public void onClick(View view) {
        // Used by the explain and edit cases; the share case replaces it with a new Intent.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.ll_detail_explain://指标说明
                intent.setClass(HealthIndicationBloodPressDetailActivity.this, HealthIndicationExplain.class);
                intent.putExtra("type", 0);//0为血压
                startActivity(intent);
                break;
            case R.id.ll_edit://修改血压
                // Prevents opening the editor before the record has loaded.
                if (mEntity == null) break;
                intent.setClass(HealthIndicationBloodPressDetailActivity.this, HealthIndicationBloodPressAddActivity.class);
                intent.putExtra("info", mEntity);
                // The returned result is handled in onActivityResult.
                startActivityForResult(intent, 10002);
                break;
            case R.id.ll_delete://删除当前血压
                PromptBox promptBox = new PromptBox(HealthIndicationBloodPressDetailActivity.this, "提示", "您确认要删除该数据么？");
                // Each button's id is compared with these string resource ids in the listener
                // below.
                promptBox.addButton(new int[]{R.string.cancel, R.string.ok});
                promptBox.setButtonOnClickListener(new PromptBox.OnButtonListener() {
                    @Override
                    public void onClick(Button button) {
                        switch (button.getId()) {
                            // Only the ok button sends the delete request; any other button id
                            // matches no case.
                            case R.string.ok:

                                showCustomLoadingWithMsg("正在处理……");

                                HashMap<String, String> params = new HashMap<>();
                                params.put("unique_id", mUniqueId);
                                NetworkRequest.post("https://health-api.example/new-dpim/webapi/RecordBp/DeleteRecordBp", params, new NetworkResponseOld() {
                                    @Override
                                    public void onSuccess(String response) {
                                        // Sets the result before finishing, so the caller receives
                                        // RESULT_OK for the deleted record.
                                        dismissCustomLoadingWithMsg("删除成功！");
                                        setResult(RESULT_OK);
                                        HealthIndicationBloodPressDetailActivity.this.finish();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // On failure the screen stays open, and the record is
                                        // still shown.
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
                if (mEntity == null) break;

                // Opens the share target with a share flag and the share type 0.
                intent = new Intent(this, FollowIndexActivity.class);
                intent.putExtra("isShare", true);
                intent.putExtra("isShareType", 0);//0为血压分享

                Indication indication = new Indication();
                indication.setType(0);//0为血压
                indication.setUniqueId(mUniqueId);
                // Builds the summary text. For example, systolic 130, diastolic 85 and pulse 72
                // give "血压:130/85   72 次/分".
                indication.setInfo("血压:" + mEntity.getSbp() + "/" + mEntity.getDbp() + "   " + mEntity.getPulse() + " 次/分");

                // The Indication is serialized to JSON and passed as the "data" extra.
                intent.putExtra("data", GsonUtil.toJson(indication));
                startActivity(intent);

                break;
        }
    }

}
