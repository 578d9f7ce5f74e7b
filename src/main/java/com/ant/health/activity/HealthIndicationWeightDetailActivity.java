/*
 * Shows one stored height, weight and BMI record, fetched by its unique id, and lets the user open
 * an explanation page or edit, share or delete the record. onCreate binds the views, initView
 * reads the intent extras and saves the default text colours, and loadData then posts the id. On
 * success, loadData fills the fields and picks one BMI band, which sets the chart marker shown,
 * the status texts, the face icon and whether the numbers use the abnormal colour. mEntity is
 * shared between the load callback and the edit and share actions, which do nothing until a load
 * has succeeded. A returned RESULT_OK reloads the record, and a successful delete closes the
 * screen; both report RESULT_OK back to the caller.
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
import com.ant.health.entity.IndicationWeight;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.PromptBox;

import java.util.HashMap;

public class HealthIndicationWeightDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Hidden in initView when the caller passes the "edit" extra as false.
     */
    @BindView(R.id.common_data_channel_layout)
    LinearLayout commonDataChannelLayout;

    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.tv_height)
    TextView tvHeight;

    @BindView(R.id.tv_weight)
    TextView tvWeight;

    @BindView(R.id.tv_bmi)
    TextView tvBmi;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.tv_status_title)
    TextView tvStatusTitle;

    @BindView(R.id.tv_status_content)
    TextView tvStatusContent;

    @BindView(R.id.ll_detail_explain)
    LinearLayout llDdetailxplain;

    @BindView(R.id.ll_edit)
    LinearLayout llEdit;

    @BindView(R.id.ll_share)
    LinearLayout llShare;

    @BindView(R.id.ll_delete)
    LinearLayout llDelete;

    /**
     * The chart text views and the arrow images below pair up by number into eight chart slots;
     * resetChartInfo hides every slot and the load callback shows at most one.
     */
    @BindView(R.id.tv_chart_text_1)
    TextView tvChartText1;

    @BindView(R.id.tv_chart_text_2)
    TextView tvChartText2;

    @BindView(R.id.tv_chart_text_3)
    TextView tvChartText3;

    @BindView(R.id.tv_chart_text_4)
    TextView tvChartText4;

    @BindView(R.id.tv_chart_text_5)
    TextView tvChartText5;

    @BindView(R.id.tv_chart_text_6)
    TextView tvChartText6;

    @BindView(R.id.tv_chart_text_7)
    TextView tvChartText7;

    @BindView(R.id.tv_chart_text_8)
    TextView tvChartText8;

    @BindView(R.id.iv_indication_icon_arrow_1)
    ImageView ivIndicationIconArrow1;

    @BindView(R.id.iv_indication_icon_arrow_2)
    ImageView ivIndicationIconArrow2;

    @BindView(R.id.iv_indication_icon_arrow_3)
    ImageView ivIndicationIconArrow3;

    @BindView(R.id.iv_indication_icon_arrow_4)
    ImageView ivIndicationIconArrow4;

    @BindView(R.id.iv_indication_icon_arrow_5)
    ImageView ivIndicationIconArrow5;

    @BindView(R.id.iv_indication_icon_arrow_6)
    ImageView ivIndicationIconArrow6;

    @BindView(R.id.iv_indication_icon_arrow_7)
    ImageView ivIndicationIconArrow7;

    @BindView(R.id.iv_indication_icon_arrow_8)
    ImageView ivIndicationIconArrow8;

    /**
     * Read from the "unique_id" extra; it is the key for the load and delete requests and is
     * copied into the shared Indication.
     */
    private String mUniqueId;
    /**
     * Null until the first load succeeds and replaced on each reload; the edit and share clicks
     * depend on it.
     */
    IndicationWeight mEntity;
    /**
     * Defaults to true, so the channel layout stays visible when the extra is absent.
     */
    private boolean isedit =true;

    /** 非正常 */
    int COLOR_ABNORMAL;

    /** 正常 */
    ColorStateList mHeightColor, mWeightColor, mBmiColor, mTitleColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_weight_detail);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        isedit = getIntent().getBooleanExtra("edit", true);
        mUniqueId = getIntent().getStringExtra("unique_id");

        // The abnormal colour is resolved once here and reused by every abnormal BMI band.
        COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);
        // The layout's own colours are saved before any band changes them, so a reload that lands
        // in the normal band can restore them after an earlier abnormal result recoloured the
        // views.
        mHeightColor = tvHeight.getTextColors();
        mWeightColor = tvWeight.getTextColors();
        mBmiColor = tvBmi.getTextColors();
        mTitleColor = tvStatusTitle.getTextColors();

        llDdetailxplain.setOnClickListener(this);
        llEdit.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llDelete.setOnClickListener(this);

        if(!isedit){
            commonDataChannelLayout.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // The indicator is dismissed in both callbacks, and on failure the server message is shown
        // with it.
        showCustomLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("unique_id", mUniqueId);
        NetworkRequest.post("https://health-api.example/new-dpim/webapi/RecordHNw/FindById", params, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();

                // Only the "data" member of the response is parsed into the entity; every later
                // step in this callback uses it.
                mEntity = GsonUtil.fromJson(response, "data", IndicationWeight.class);
                tvDate.setText(mEntity.getCheckTime());
                // The stored height is shown times 100, e.g. 1.75 is displayed as "175.0", while
                // weight and BMI are shown as stored.
                tvHeight.setText(String.valueOf(mEntity.getHeight() * 100.0));
                tvWeight.setText(String.valueOf(mEntity.getWeight()));
                tvBmi.setText(String.valueOf(mEntity.getBmi()));

                // Clearing all slots first stops a reload from leaving the previous band's marker
                // visible next to the new one.
                resetChartInfo();
                //判断相关状态
                if(mEntity.getBmi() >=40){//Ⅲ度肥胖
                    ivIndicationIconArrow7.setVisibility(View.VISIBLE);
                    tvChartText7.setVisibility(View.VISIBLE);
                    tvChartText7.setText("Ⅲ度肥胖");
                    tvStatusTitle.setText("请注意！你的体重处于Ⅲ度肥胖！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvHeight.setTextColor(COLOR_ABNORMAL);
                    tvWeight.setTextColor(COLOR_ABNORMAL);
                    tvBmi.setTextColor(COLOR_ABNORMAL);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                }else if(mEntity.getBmi() >=30){//Ⅱ度肥胖
                    ivIndicationIconArrow6.setVisibility(View.VISIBLE);
                    tvChartText6.setVisibility(View.VISIBLE);
                    tvChartText6.setText("Ⅱ度肥胖");
                    tvStatusTitle.setText("请注意！你的体重处于Ⅱ度肥胖！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvHeight.setTextColor(COLOR_ABNORMAL);
                    tvWeight.setTextColor(COLOR_ABNORMAL);
                    tvBmi.setTextColor(COLOR_ABNORMAL);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                }else if(mEntity.getBmi() >=25){//Ⅰ度肥胖
                    ivIndicationIconArrow5.setVisibility(View.VISIBLE);
                    tvChartText5.setVisibility(View.VISIBLE);
                    tvChartText5.setText("Ⅰ度肥胖");
                    tvStatusTitle.setText("请注意！你的体重处于Ⅰ度肥胖！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvHeight.setTextColor(COLOR_ABNORMAL);
                    tvWeight.setTextColor(COLOR_ABNORMAL);
                    tvBmi.setTextColor(COLOR_ABNORMAL);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                }else if(mEntity.getBmi() >=23){//体重超重
                    ivIndicationIconArrow4.setVisibility(View.VISIBLE);
                    tvChartText4.setVisibility(View.VISIBLE);
                    tvChartText4.setText("体重超重");
                    tvStatusTitle.setText("请注意！你的体重处于体重超重！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvHeight.setTextColor(COLOR_ABNORMAL);
                    tvWeight.setTextColor(COLOR_ABNORMAL);
                    tvBmi.setTextColor(COLOR_ABNORMAL);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                }else if(mEntity.getBmi() >= 18.5){//正常
                    ivIndicationIconArrow2.setVisibility(View.VISIBLE);
                    tvChartText2.setVisibility(View.VISIBLE);
                    tvChartText2.setText("正常");
                    tvStatusTitle.setText("恭喜你！你的体重处于正常状态！");
                    tvStatusContent.setText("建议你平时多运动，保证充足睡眠！");
                    ivStatus.setImageResource(R.mipmap.indication_status_smile);
                    tvHeight.setTextColor(mHeightColor);
                    tvWeight.setTextColor(mWeightColor);
                    tvBmi.setTextColor(mBmiColor);
                    tvStatusTitle.setTextColor(mTitleColor);
                }else{//体重过低
                    ivIndicationIconArrow1.setVisibility(View.VISIBLE);
                    tvChartText1.setVisibility(View.VISIBLE);
                    tvChartText1.setText("体重过低");
                    tvStatusTitle.setText("请注意！你的体重处于体重过低！");
                    tvStatusContent.setText("建议就医明确原因！");
                    ivStatus.setImageResource(R.mipmap.indication_status_cry);
                    tvHeight.setTextColor(COLOR_ABNORMAL);
                    tvWeight.setTextColor(COLOR_ABNORMAL);
                    tvBmi.setTextColor(COLOR_ABNORMAL);
                    tvStatusTitle.setTextColor(COLOR_ABNORMAL);
                }
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /** 重置图表 */
    private void resetChartInfo() {
        // INVISIBLE rather than GONE keeps each hidden slot's space, so showing one marker does
        // not shift the others in the chart.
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
        // Any child returning RESULT_OK triggers a reload so the edited values show here, and the
        // result is passed on so the caller can refresh as well.
        if (resultCode == RESULT_OK){
            loadData();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        // This one Intent serves the explanation and edit cases; the share case builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_detail_explain://详情说明
                intent.setClass(this, HealthIndicationExplain.class);
                // The same type value 5 is set on the Indication built for sharing.
                intent.putExtra("type", 5);
                startActivity(intent);
                break;

            case R.id.ll_edit:
                if (mEntity == null) {
                    break;
                }
                intent.setClass(this, HealthIndicationWeightAddActivity.class);
                // mEntity is set only by a successful load, so the edit is skipped until the first
                // load succeeds.
                intent.putExtra("info", mEntity);
                // The request code is not checked on return; only the result code matters in
                // onActivityResult.
                startActivityForResult(intent, 10002);
                break;

            case R.id.ll_delete:
                // The delete request is only sent after confirmation; the cancel button matches no
                // case below, so choosing it sends nothing.
                final PromptBox promptBox = new PromptBox(this, "提示", "您确认要删除该数据么？");
                promptBox.addButton(new int[]{R.string.cancel, R.string.ok});
                promptBox.setButtonOnClickListener(new PromptBox.OnButtonListener() {
                    @Override
                    public void onClick(Button button) {
                        switch (button.getId()) {
                            case R.string.ok:
                                showCustomLoadingWithMsg("正在处理……");
                                HashMap<String, String> params = new HashMap<>();
                                // Deletion is keyed by mUniqueId rather than mEntity, so it can
                                // run even when the load failed.
                                params.put("unique_id", mUniqueId);
                                NetworkRequest.post("https://health-api.example/new-dpim/webapi/RecordHNw/DeleteRecordHNw", params, new NetworkResponseOld() {
                                    @Override public void onSuccess(String response) {
                                        dismissCustomLoadingWithMsg("删除成功！");
                                        // The result is set before finish so the caller receives
                                        // RESULT_OK when this screen closes.
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override public void onFailure(String message) {
                                        // On failure the screen stays open and the server message
                                        // is replaced by a fixed text.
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
                if (mEntity == null) {
                    break;
                }
                // Sharing hands FollowIndexActivity a JSON form of an Indication carrying the
                // record's type, id and a short summary.
                Intent intent1 = new Intent(this, FollowIndexActivity.class);
                intent1.putExtra("isShare", true);
                intent1.putExtra("isShareType", 0);
                Indication indication = new Indication();
                indication.setType(5);
                indication.setUniqueId(mUniqueId);
                // The summary reuses the displayed values, e.g. height 1.75, weight 70.0 and BMI
                // 22.9 give "体重：175.0/70.0   BMI:22.9".
                indication.setInfo("体重："+mEntity.getHeight()*100.0+"/"+mEntity.getWeight()+"   BMI:"+mEntity.getBmi());
                intent1.putExtra("data", GsonUtil.toJson(indication));
                startActivity(intent1);
                break;
        }
    }
}
