/*
 * Drives a screen that binds a hospital medical card: the user enters the card number and
 * password, picks a relation, passes an image captcha to get an SMS captcha, then submits. Tapping
 * rlCaptcha runs ifelse, which either reuses the cached phone or fetches it with
 * getMedicalCardPhone. Both paths open showCaptchaDialog, and the dialog's confirm button feeds
 * send. A successful send starts a countdown driven by secondRunnable on handler, with second and
 * counting deciding whether a new send is allowed. Changing or leaving the card or password fields
 * with values that differ from the cached ones calls phone(), which drops the cached lookup and
 * stops the countdown. tvBind validates the fields and posts them through bind, which broadcasts,
 * sets result 11 and finishes on success.
 */
package com.ant.health.activity.chrm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.ant.health.widget.ImageCaptchaDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick serves both the page's views and the image captcha dialog's buttons, told apart by
 * view id.
 */
public class RenMinMedicalCardBindActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tvHospitalName) TextView tvHospitalName;

    @BindView(R.id.etMedicalCardId) EditText etMedicalCardId;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.ivEye) ImageView ivEye;
    @BindView(R.id.rlEye) RelativeLayout rlEye;

    @BindView(R.id.llRelation) LinearLayout llRelation;
    @BindView(R.id.tvRelation) TextView tvRelation;

    @BindView(R.id.tvPhone) TextView tvPhone;
    @BindView(R.id.etCaptcha) EditText etCaptcha;
    @BindView(R.id.rlCaptcha) RelativeLayout rlCaptcha;
    @BindView(R.id.tvCaptcha) TextView tvCaptcha;
    @BindView(R.id.tvSecond) TextView tvSecond;

    @BindView(R.id.tvBind) TextView tvBind;

    /**
     * Countdown length in seconds. While second equals SECOND and no tick is pending, no countdown
     * is running, which is what lets rlCaptcha start a new send.
     */
    private final int SECOND = 60;
    /**
     * Seconds left in the countdown; secondRunnable decrements it and removeCallbacks resets it to
     * SECOND.
     */
    private int second = SECOND;
    /**
     * True from schedule until removeCallbacks; together with second it stops rlCaptcha from
     * starting another send while a tick is pending.
     */
    private boolean counting;
    /**
     * Created during field initialisation on the activity's thread, so posted ticks run there and
     * may update views.
     */
    private Handler handler = new Handler();

    private ImageCaptchaDialog mImageCaptchaDialog;
    /**
     * phone, medicalCardId and password cache the last lookup; ifelse compares the fields against
     * the cached id and password to decide whether phone can be reused, and phone() clears all
     * three together.
     */
    private String phone;
    private String medicalCardId;
    private String password;
    private String hospital_id;
    private Intent intent;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog exists before initView runs, which registers this activity as its click
        // listener.
        mImageCaptchaDialog = new ImageCaptchaDialog(this);
        setContentView(R.layout.activity_ren_min_medical_card_bind);
        ButterKnife.bind(this);
        intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        initView();
    }

    private void initView() {
        tvHospitalName.setText(intent.getStringExtra("hospital_name"));

        etMedicalCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Resets when the field is emptied, or when a cached id exists and no longer contains
            // the new text: with 12345 cached, deleting to 1234 keeps the state and typing 12346
            // resets it.
            @Override public void afterTextChanged(Editable s) {
                String getTextMedicalCardId = etMedicalCardId.getText().toString();
                if (TextUtils.isEmpty(getTextMedicalCardId)) {
                    phone();
                } else {
                    if (!TextUtils.isEmpty(medicalCardId) && !medicalCardId.contains(getTextMedicalCardId)) {
                        phone();
                    }
                }
            }
        });
        etMedicalCardId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field uses a stricter check: any text not exactly equal to the
                // cached id resets, including when no id is cached yet.
                if (!hasFocus) {
                    String getTextMedicalCardId = etMedicalCardId.getText().toString();
                    if (TextUtils.isEmpty(getTextMedicalCardId) || !getTextMedicalCardId.equals(medicalCardId)) {
                        phone();
                    }
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same containment rule as the card field, applied to the cached password.
            @Override public void afterTextChanged(Editable s) {
                String getTextPassword = etPassword.getText().toString();
                if (TextUtils.isEmpty(getTextPassword)) {
                    phone();
                } else {
                    if (!TextUtils.isEmpty(password) && !password.contains(getTextPassword)) {
                        phone();
                    }
                }
            }
        });
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // Same exact-match rule on focus loss as the card field.
                if (!hasFocus) {
                    String getTextPassword = etPassword.getText().toString();
                    if (TextUtils.isEmpty(getTextPassword) || !getTextPassword.equals(password)) {
                        phone();
                    }
                }
            }
        });

        initOptionsPickerView();

        llRelation.setOnClickListener(this);
        rlEye.setOnClickListener(this);
        rlCaptcha.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        mImageCaptchaDialog.setOnClickListener(this);
    }

    private OptionsPickerView pvOptions;

    /**
     * Builds the relation picker once; the selected index options1 is mapped back into list, which
     * is why list is final and captured by the listener.
     */
    private void initOptionsPickerView() {
        final List<String> list = new ArrayList<>();
        list.add("本人");
        list.add("父母");
        list.add("子女");
        list.add("兄弟姐妹");
        list.add("伴侣");
        list.add("其他");
        pvOptions =
            new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

                @Override public void onOptionsSelect(int options1, int option2, int options3,
                    View v) {
                    String relation = list.get(options1);
                    tvRelation.setText(relation);
                }
            }).setTitleText("请选择关系")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(0xFFffffff)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .build();
        pvOptions.setPicker(list);
    }

    /**
     * Looks up the phone registered to the medicalCardId and password that ifelse has just cached,
     * for hospital_id; on success the image captcha opens for that phone.
     */
    private void getMedicalCardPhone() {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("medicalCardId", medicalCardId);
            hm.put("password", password);
            hm.put("hospitalId", hospital_id);
            NetworkRequest.get(GeneralRequest.newBuilder()
                .url(
                    "https://api.example/patient-api/webapi/user/getMedicalCardPhone")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {

                    @Override public void onSuccess(GeneralResponse mGeneralResponse) {
                        // The response body is parsed as a JSON string and becomes the number used
                        // by send and by the captcha address.
                        phone = GsonUtil.fromJson(mGeneralResponse.getReponse(), String.class);
                        showCaptchaDialog();
                    }

                    @Override public void onFailure(GeneralResponse mGeneralResponse) {
                        // With phone cleared, the next ifelse call repeats the lookup even if the
                        // fields are unchanged.
                        phone = null;
                        showToast("就诊卡号或密码有误");
                    }
                }).build());
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.captchaRefresh:
                showCaptchaDialog();
                mImageCaptchaDialog.etCaptcha(null);
                break;
            // Cancelling keeps the cached phone, id and password, so a retry with unchanged fields
            // skips the lookup.
            case R.id.captchaNo:
                mImageCaptchaDialog.etCaptcha(null);
                mImageCaptchaDialog.dismiss();
                evictFrom();
                break;
            case R.id.captchaYes: {
                // The typed image captcha arrives as the clicked view's tag; a null tag, or one
                // that is blank after trimming, stops here with a toast.
                Object tag = v.getTag();
                if (tag == null) {
                    showToast("请输入图形验证码");
                    return;
                }
                String image_captcha = String.valueOf(tag).trim();
                if (TextUtils.isEmpty(image_captcha)) {
                    showToast("请输入图形验证码");
                    return;
                }

                HashMap<String, String> hm = new HashMap<>();
                hm.put("phone", phone);
                hm.put("image_captcha", image_captcha);
                // The same captcha_type appears in the image captcha address built by
                // showCaptchaDialog.
                hm.put("captcha_type", "ChenghaiBindCard");
                send(hm);
                break;
            }
            case R.id.rlCaptcha:
                // A send starts only when no countdown is running and the dialog is not already
                // open, so repeated taps during the countdown do nothing.
                if (second == SECOND && !counting) {
                    if (!mImageCaptchaDialog.isShowing()) {
                        ifelse();
                    }
                }
                break;

            case R.id.rlEye:
                // ivEye's selected state records which input type is current, selected meaning the
                // password is shown.
                boolean isSelected = ivEye.isSelected();
                if (isSelected) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                ivEye.setSelected(!isSelected);
                break;

            case R.id.llRelation:
                AppUtil.hideSoftInputFromWindow(v);
                pvOptions.show();
                break;

            case R.id.tvBind:
                String getTextMedicalCardId = etMedicalCardId.getText()
                    .toString()
                    .trim();
                String getTextPassword = etPassword.getText()
                    .toString()
                    .trim();
                String getTextCaptcha = etCaptcha.getText().toString().trim();

                // Checks run in the order card number, password, SMS captcha and only the first
                // missing one is reported; all three empty gives one combined message.
                if (TextUtils.isEmpty(getTextMedicalCardId)
                    && TextUtils.isEmpty(getTextPassword)
                    && TextUtils.isEmpty(getTextCaptcha)) {
                    showToast("请输入就诊卡号、密码、短信验证码");
                } else {
                    if (TextUtils.isEmpty(getTextMedicalCardId)) {
                        showToast("请输入就诊卡号");
                    } else {
                        if (TextUtils.isEmpty(getTextPassword)) {
                            showToast("请输入就诊卡密码");
                        } else {
                            if (TextUtils.isEmpty(getTextCaptcha)) {
                                showToast("请输入短信验证码");
                            } else {
                                // The trimmed field contents are sent, not the cached values;
                                // relation is whatever tvRelation shows, possibly empty.
                                HashMap<String, String> hm = new HashMap<>();
                                String relation = tvRelation.getText().toString().trim();
                                hm.put("relation", relation);
                                hm.put("captcha", getTextCaptcha);
                                hm.put("medicalCardId", getTextMedicalCardId);
                                hm.put("password", getTextPassword);
                                bind(hm);
                            }
                        }
                    }
                }
                break;
        }
    }

    private void send(HashMap<String, String> hm) {
        // For AppUtil.VER 0 or 2 the SMS request is posted and the UI changes only on success; any
        // other value runs the same success steps directly.
        switch (AppUtil.VER) {
            case 0:
            case 2:
                showCustomLoadingWithMsg("正发送短信验证码...");
                NetworkRequest.post(GeneralRequest.newBuilder()
                    .url(
                        "https://api.example/patient-api/webapi/hospital-patient/send-sms-captcha")
                    .params(hm)
                    .newNetworkResponse(new NetworkResponse() {

                        @Override public void onSuccess(GeneralResponse mGeneralResponse) {
                            dismissCustomLoading();
                            // Keeps the first three and last two characters, so 12345678901
                            // becomes 123******01; phone needs at least three characters here.
                            SpannableString ss =
                                new SpannableString(phone.substring(0, 3) + "******" + phone.substring(
                                    phone.length() - 2));
                            ss.setSpan(new ForegroundColorSpan(0xFFFB6600), 0, ss.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPhone.setText(new SpannableStringBuilder("短信验证码已发送到").append(ss)
                                .append("，请注意查收。"));
                            tvSecond.setText(second + "s");
                            tvCaptcha.setVisibility(View.INVISIBLE);
                            tvSecond.setVisibility(View.VISIBLE);
                            mImageCaptchaDialog.etCaptcha(null);
                            mImageCaptchaDialog.dismiss();
                            // Focuses the captcha field, then schedule sets counting and posts the
                            // first tick, then evictFrom receives the image address just used.
                            onTouchEvent();
                            schedule();
                            evictFrom();
                        }

                        @Override public void onFailure(GeneralResponse mGeneralResponse) {
                            // Only that failure code reopens the image captcha; every failure
                            // resets the countdown state and shows the server message.
                            if ("PatientApiParameter.400.10".equals(mGeneralResponse.getCode()))
                                showCaptchaDialog();
                            removeCallbacks();
                            mImageCaptchaDialog.etCaptcha(null);
                            dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                        }
                    })
                    .build());
                break;
            default:
                // No SMS request here; the countdown is started directly
                SpannableString ss = new SpannableString(phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2));
                ss.setSpan(new ForegroundColorSpan(0xFFFB6600), 0, ss.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvPhone.setText(new SpannableStringBuilder("短信验证码已发送到").append(ss).append("，请注意查收。"));
                tvSecond.setText(second + "s");
                tvCaptcha.setVisibility(View.INVISIBLE);
                tvSecond.setVisibility(View.VISIBLE);
                mImageCaptchaDialog.etCaptcha(null);
                mImageCaptchaDialog.dismiss();
                onTouchEvent();
                schedule();
                evictFrom();
                break;
        }
    }

    /**
     * Drops everything tied to the last lookup, including the typed SMS code and the countdown, so
     * the next rlCaptcha tap runs getMedicalCardPhone again.
     */
    private void phone() {
        evictFrom();
        phone = medicalCardId = password = null;
        etCaptcha.setText(null);
        tvCaptcha.setVisibility(View.VISIBLE);
        tvSecond.setVisibility(View.GONE);
        removeCallbacks();
    }

    /**
     * Posts a single tick one second later; secondRunnable calls this again, so the chain advances
     * one tick at a time.
     */
    private void schedule() {
        counting = true;
        handler.postDelayed(secondRunnable, 1000);
    }

    /**
     * Restores the idle state rlCaptcha checks for: no pending tick, counting false, second back
     * at SECOND, the captcha label shown and the phone message cleared.
     */
    private void removeCallbacks() {
        tvPhone.setText(null);
        tvSecond.setVisibility(View.GONE);
        tvCaptcha.setVisibility(View.VISIBLE);
        handler.removeCallbacks(secondRunnable);
        counting = false;
        second = SECOND;
    }

    private Runnable secondRunnable = new Runnable() {
        // Starting at 60 the display goes 59, 58 ... 1 a second apart; the run that finds second
        // at 1 resets instead, about 60 seconds after the send.
        @Override public void run() {
            if (second > 1) {
                tvSecond.setText(--second + "s");
                schedule();
            } else {
                removeCallbacks();
            }
        }
    };

    /**
     * Passes the previous address to evictFrom, rebuilds it from the current phone and loads it;
     * show is skipped when the dialog is already open, so a refresh reuses it.
     */
    private void showCaptchaDialog() {
        evictFrom();
        uri =
            "https://api.example/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=ChenghaiBindCard&phone="
                + phone;
        mImageCaptchaDialog.sdv(uri);
        if (!mImageCaptchaDialog.isShowing()) mImageCaptchaDialog.show();
    }

    /**
     * Null until showCaptchaDialog first runs; evictFrom passes it on as it is.
     */
    private String uri;

    private void evictFrom() {
        AppUtil.evictFrom(uri);
    }

    /**
     * Reuses the cached phone only when both trimmed fields equal the cached values and a phone is
     * known; otherwise caches the new values and looks the phone up again.
     */
    private void ifelse() {
        String getTextMedicalCardId = etMedicalCardId.getText().toString().trim();
        String getTextPassword = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(getTextMedicalCardId) && TextUtils.isEmpty(getTextPassword))
            showToast("请输入就诊卡号和密码");
        else if (TextUtils.isEmpty(getTextMedicalCardId)) showToast("请输入就诊卡号");
        else if (TextUtils.isEmpty(getTextPassword)) showToast("请输入就诊卡密码");
        else if (getTextMedicalCardId.equals(medicalCardId)
            && getTextPassword.equals(password)
            && !TextUtils.isEmpty(phone)) {
            showCaptchaDialog();
        } else {
            medicalCardId = getTextMedicalCardId;
            password = getTextPassword;
            getMedicalCardPhone();
        }
    }

    // Simulates a tap on the captcha field to focus it
    private void onTouchEvent() {
        // Down and up are one second apart, one pixel inside the field's right and bottom edges;
        // both events come from MotionEvent's pool and are recycled after delivery.
        long uptimeMillis = SystemClock.uptimeMillis();
        int rl = etCaptcha.getRight() - 1;
        int bl = etCaptcha.getBottom() - 1;
        MotionEvent downMotionEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis,
                MotionEvent.ACTION_DOWN, rl, bl, 0);
        MotionEvent upMotionEvent = MotionEvent.obtain(uptimeMillis + 1000, uptimeMillis + 1000,
                MotionEvent.ACTION_UP, rl, bl, 0);
        etCaptcha.onTouchEvent(downMotionEvent);
        etCaptcha.onTouchEvent(upMotionEvent);
        downMotionEvent.recycle();
        upMotionEvent.recycle();
    }

    /**
     * On failure only the server message is shown and the entered values stay, so the user can
     * resubmit.
     */
    private void bind(HashMap<String, String> hm) {
        showCustomLoadingWithMsg("正在绑定中...");
        NetworkRequest.post(GeneralRequest.newBuilder()
            .url(
                "https://api.example/patient-api/webapi/user/bindMedicalCardChenghai")
            .params(hm)
            .newNetworkResponse(new NetworkResponse() {

                @Override public void onSuccess(GeneralResponse mGeneralResponse) {
                    evictFrom();
                    removeCallbacks();
                    BroadcastUtil.sendBroadcast(new Intent("bind_medical_card_activity"));
                    dismissCustomLoadingWithMsg("绑定成功");

                    setResult(11);
                    finish();

                }

                @Override public void onFailure(GeneralResponse mGeneralResponse) {
                    dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                }
            })
            .build());
    }

    /**
     * A result of 11 from request 15 is passed on as this activity's own result 11; other results
     * are ignored.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        setResult(11);
                        finish();
                        break;
                    default:
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every finish, including the one after binding, stops the countdown and passes the captcha
     * address to evictFrom first.
     */
    @Override public void finish() {
        removeCallbacks();
        evictFrom();
        super.finish();
    }

    /**
     * Removes the pending tick so secondRunnable cannot touch views after destruction, and closes
     * the dialog if it is still open.
     */
    @Override protected void onDestroy() {
        handler.removeCallbacks(secondRunnable);
        if (mImageCaptchaDialog.isShowing()) mImageCaptchaDialog.dismiss();
        super.onDestroy();
    }
}
