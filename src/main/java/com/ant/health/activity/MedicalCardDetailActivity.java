/*
 * Shows one medical card handed over by the caller and lets the user unbind it after confirming.
 * onCreate reads the card from the "MedicalCard" extra before initView fills the text views and
 * sets up the confirmation dialog with cancel and ok buttons. Tapping tv opens that dialog, and ok
 * calls unbind, which posts the card's hospital id and card id. On success it removes the card
 * from the cached X-ray film choice if it matches, broadcasts the removal, returns result 11 with
 * the card and finishes.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;

public class MedicalCardDetailActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.tv) TextView tv;
  @BindView(R.id.tvName) TextView tvName;//姓名
  @BindView(R.id.tvMedicalCardId) TextView tvMedicalCardId;//患者ID
  @BindView(R.id.tvPhone) TextView tvPhone;//手机号码
  @BindView(R.id.tvIdCardCode) TextView tvIdCardCode;//身份证号
  @BindView(R.id.tvSex) TextView tvSex;//性别
  @BindView(R.id.tvHospitalFlag) TextView tvHospitalFlag;
  /**
   * Card read from the launching intent. initView and unbind both read it, so it must be present
   * before initView runs.
   */
  private MedicalCard data;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The dialog helpers are prepared before initView configures the title, buttons and listener
    // through them.
    initCustomDialog();
    setContentView(R.layout.activity_medical_card_detail);
    ButterKnife.bind(this);
    Intent intent = getIntent();
    data = intent.getParcelableExtra("MedicalCard");
    initView();
  }

  private void initView() {
    tvName.setText(data.getName());
    tvMedicalCardId.setText(data.getMedical_card_id());
    tvHospitalFlag.setText(data.getHospital_flag());
    tvPhone.setText(data.getPhone());
    tvIdCardCode.setText(data.getId_card_code());
    tvSex.setText(data.getSex());
    tv.setOnClickListener(this);
    hideBtns();
    showTitle("确定解绑就诊卡？");
    setInputType(InputType.TYPE_CLASS_TEXT);
    showBtns(new int[]{R.string.cancel, R.string.ok});
    // The clicked view's id is compared with R.string.ok. Every button, cancel included, dismisses
    // the dialog once the switch has run.
    setBtnsListener(new CustomDialog.BtnsListener() {
      @Override
      public void onClick(View view) {
        switch (view.getId()) {
          case R.string.ok:
            unbind();
            break;
        }
        dismissCustomDialog();
      }
    });
  }

  private void unbind() {
    showCustomLoading();
    HashMap<String, String> hm = new HashMap<>();
    hm.put("hospital_id", data.getHospital_id());
    hm.put("medical_card_id", data.getMedical_card_id());
    NetworkRequest.post("https://api.clinic.example/patient-api/webapi/user/unbind-medical-card", hm, new NetworkResponseOld() {
      @Override
      public void onSuccess(String response) {
        String medical_card_id = data.getMedical_card_id();
        // Runs before finishing, so the cached X-ray film card id cannot keep pointing at the card
        // that was just unbound.
        delXRayFilmMedicalCardId(medical_card_id);
        BroadcastUtil.sendBroadcast(new Intent("del_medical_card_activity").putExtra("MedicalCard", data));
        dismissCustomLoadingWithMsg("解绑成功");
        // Result 11 is the code MedicalCardIndexActivity checks after request 14 before it reloads
        // its card list.
        setResult(11, new Intent().putExtra("MedicalCard", data).putExtra("medical_card_id", medical_card_id));
        finish();
      }

      @Override
      public void onFailure(String code) {
        // The activity stays open on failure, so the user can confirm again and retry.
        dismissCustomLoadingWithMsg(code);
      }
    });
  }


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv:
        showCustomDialog();
        break;
      default:
        break;
    }
  }

  /**
   * Clears the cached X-ray film card id only when it equals the unbound id. An empty id or a
   * missing cache leaves storage untouched. Example: if the cache holds "A", unbinding "A" stores
   * null, while unbinding "B" writes nothing.
   */
  private void delXRayFilmMedicalCardId(String medical_card_id){
    if (!TextUtils.isEmpty(medical_card_id)){
      String user_id = UserInfoUtil.getUserinfo().getUser_id();
      Cache cache = SPUtil.getCache(user_id);
      if (cache!=null){
        String x_ray_film_medical_card_id = cache.getX_ray_film_medical_card_id();
        if (!TextUtils.isEmpty(x_ray_film_medical_card_id)&&x_ray_film_medical_card_id.equals(medical_card_id)){
          cache.setX_ray_film_medical_card_id(null);
          SPUtil.putCache(user_id,cache);
        }
      }
    }
  }
}
