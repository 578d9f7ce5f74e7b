/*
 * Runs a phone-based real-name verification screen: it loads any stored name, ID number and phone,
 * shows them masked, and submits the full values with an SMS code. The real values live in
 * realName, idCardNumber and phone, while the temp fields hold the text last written into each
 * box. If a box still equals its temp value, the stored value is kept; otherwise the typed text
 * replaces it. Getting an SMS code runs ifelse, then the image-captcha dialog, then send, then
 * start, which begins a 60-second countdown and locks the fields until end unlocks them.
 */
package com.ant.health.activity.ylqjt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.activity.dzjkk.DianZiJianKangKaIndexActivity;
import com.ant.health.activity.dzjkk.DianZiJianKangKaXuZhiIndexActivity;
import com.ant.health.entity.ylqjt.RealNameInfo;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.ant.health.widget.ImageCaptchaDialog;
import com.zenvitor.library.constant.EnumEncryptInfoType;
import com.zenvitor.library.constant.EnumOrientationType;
import com.zenvitor.library.entity.ClickViewEntity;
import com.zenvitor.library.entity.EncryptInfoEntity;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;

import java.util.HashMap;

public class ShouJiHaoRenZhengIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.ivRealName)
    ImageView ivRealName;
    @BindView(R.id.tvRealName)
    TextView tvRealName;

    @BindView(R.id.etIdCardNumber)
    EditText etIdCardNumber;
    @BindView(R.id.ivIdCardNumber)
    ImageView ivIdCardNumber;
    @BindView(R.id.tvIdCardNumber)
    TextView tvIdCardNumber;

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.ivPhone)
    ImageView ivPhone;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    @BindView(R.id.etPhoneCaptcha)
    EditText etPhoneCaptcha;
    @BindView(R.id.ivPhoneCaptcha)
    ImageView ivPhoneCaptcha;

    /**
     * Countdown length in seconds; second equal to SECOND is the idle state that lets a new SMS
     * code be requested.
     */
    private final int SECOND = 60;
    private int second = SECOND;

    @BindView(R.id.tvSecond)
    TextView tvSecond;

    @BindView(R.id.tvCaptcha)
    TextView tvCaptcha;

    @BindView(R.id.rlCaptcha)
    RelativeLayout rlCaptcha;

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.tvRenZheng)
    TextView tvRenZheng;
    /**
     * Created before setContentView and given this activity as click listener, so its
     * captchaRefresh, captchaNo and captchaYes buttons land in onClick.
     */
    private ImageCaptchaDialog mImageCaptchaDialog;

    private Handler handler = new Handler();

    /**
     * Full values that are sent to the server, kept apart from the possibly masked text shown in
     * the boxes.
     */
    private String realName;
    private String idCardNumber;
    private String phone;

    /**
     * Text last written into each box, either the masked form or what the user typed; compared
     * with the box text to tell whether the user edited it.
     */
    private String tempRealName;
    private String tempIdCardNumber;
    private String tempPhone;
    /**
     * Last image-captcha address, kept so evictFrom can pass it to AppUtil.evictFrom; it stays
     * null until showImageCaptcha first runs.
     */
    private String uri;

    /**
     * Agreement sentence; its bracketed title becomes the link, and the whole sentence is reused
     * in the submit warning.
     */
    private String source = "我已阅读并同意《电子健康卡须知》，并接受有关规定。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageCaptchaDialog = new ImageCaptchaDialog(this);
        setContentView(R.layout.activity_shou_ji_hao_ren_zheng_index);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        // Transparent placeholder character used to pad the labels to equal width
        SpannableString kou1 = new SpannableString("口");
        kou1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvRealName.setText(new SpannableStringBuilder("真实姓名").append(kou1));
        tvIdCardNumber.setText(new SpannableStringBuilder("身份证号").append(kou1));
        tvPhone.setText(new SpannableStringBuilder("手机号码").append(kou1));

        // The link spans from the opening 《 to one past the closing 》, so both brackets are part
        // of the tappable title.
        SpannableString ss = new SpannableString(source);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(getApplicationContext(), DianZiJianKangKaXuZhiIndexActivity.class));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff2196f3);
                ds.setUnderlineText(false);
            }
        }, source.indexOf("《"), source.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        // Without LinkMovementMethod the ClickableSpan draws but never receives taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        ivRealName.setOnClickListener(this);
        ivIdCardNumber.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        ivPhoneCaptcha.setOnClickListener(this);

        iv.setOnClickListener(this);
        rlCaptcha.setOnClickListener(this);

        tvRenZheng.setOnClickListener(this);

        // Routes the dialog's button clicks into this activity's onClick.
        mImageCaptchaDialog.setOnClickListener(this);
    }

    private void getData() {
        // The loading view is dismissed in both callbacks. On failure the fields stay empty for
        // manual entry.
        showCustomLoading();
        NetworkRequest.get(GeneralRequest.newBuilder().
                url("https://api.health.example/health-data-api/webapi/realNameAuth/getRealNameInfo")
                .newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {

                        RealNameInfo mRealNameInfo = GsonUtil.
                                fromJson(mGeneralResponse.getReponse(), RealNameInfo.class);

                        // Each non-empty value is kept in full, and its masked form is both shown
                        // and saved as the temp value, so leaving a box unedited keeps the full
                        // value.
                        realName = mRealNameInfo.getRealName();
                        if (!TextUtils.isEmpty(realName)) {
                            tempRealName = AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().
                                    type(EnumEncryptInfoType.TYPE_NAME).
                                    text(realName).
                                    build());
                            etRealName.setText(tempRealName);
                        }

                        idCardNumber = mRealNameInfo.getIdCardNumber();
                        if (!TextUtils.isEmpty(idCardNumber)) {
                            tempIdCardNumber = AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().
                                    type(EnumEncryptInfoType.TYPE_ID_CARD).
                                    text(idCardNumber).
                                    build());
                            etIdCardNumber.setText(tempIdCardNumber);
                        }

                        phone = mRealNameInfo.getMobile();
                        if (!TextUtils.isEmpty(phone)) {
                            tempPhone = AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().
                                    type(EnumEncryptInfoType.TYPE_PHONE).
                                    text(phone).
                                    build());
                            etPhone.setText(tempPhone);
                        }

                        dismissCustomLoading();
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoading();
                    }
                }).build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv:
                // Selected state of iv is the agreement checkbox, checked before submitting.
                iv.setSelected(!iv.isSelected());
                break;
            case R.id.rlCaptcha:
                // Only when the countdown is idle (second back at SECOND) and no captcha dialog is
                // open; this blocks duplicate requests while a code is pending.
                if (second == SECOND) {
                    if (!mImageCaptchaDialog.isShowing()) {
                        ifelse();
                    }
                }
                break;
            case R.id.ivRealName:
                // Clearing a box also drops the stored full value, so whatever is typed next
                // becomes the new value.
                tempRealName = null;
                realName = null;
                etRealName.setText(null);
                AppUtil.clickView(ClickViewEntity.newBuilder().
                        view(etRealName).
                        type(EnumOrientationType.TYPE_LEFT_TOP).
                        build());
                break;
            case R.id.ivIdCardNumber:
                tempIdCardNumber = null;
                idCardNumber = null;
                etIdCardNumber.setText(null);
                AppUtil.clickView(ClickViewEntity.newBuilder().
                        view(etIdCardNumber).
                        type(EnumOrientationType.TYPE_LEFT_TOP).
                        build());
                break;
            case R.id.ivPhone:
                tempPhone = null;
                phone = null;
                etPhone.setText(null);
                AppUtil.clickView(ClickViewEntity.newBuilder().
                        view(etPhone).
                        type(EnumOrientationType.TYPE_LEFT_TOP).
                        build());
                break;
            case R.id.ivPhoneCaptcha:
                etPhoneCaptcha.setText(null);
                AppUtil.clickView(ClickViewEntity.newBuilder().
                        view(etPhoneCaptcha).
                        type(EnumOrientationType.TYPE_LEFT_TOP).
                        build());
                break;
            case R.id.tvRenZheng:
                String getTextRealName = etRealName.getText().toString().trim();
                String getTextIdCardNumber = etIdCardNumber.getText().toString().trim();
                String getTextPhone = etPhone.getText().toString().trim();
                String getTextPhoneCaptcha = etPhoneCaptcha.getText().toString().trim();

                // Checks run in order: all four empty gives one combined message, otherwise the
                // first empty box is named, then the agreement is checked.
                if (TextUtils.isEmpty(getTextRealName) && TextUtils.isEmpty(getTextIdCardNumber) && TextUtils.isEmpty(getTextPhone) && TextUtils.isEmpty(getTextPhoneCaptcha)) {
                    showToast("请输入真实姓名、身份证号、手机号码、短信验证码");
                } else if (TextUtils.isEmpty(getTextRealName)) {
                    showToast("请输入真实姓名");
                } else if (TextUtils.isEmpty(getTextIdCardNumber)) {
                    showToast("请输入身份证号");
                } else if (TextUtils.isEmpty(getTextPhone)) {
                    showToast("请输入手机号码");
                } else if (TextUtils.isEmpty(getTextPhoneCaptcha)) {
                    showToast("请输入短信验证码");
                } else if (!iv.isSelected()) {
                    showToast(source.replace("我已", "请"));
                } else {

                    // If the box still equals its masked temp text, the loaded full value is kept.
                    // For example, a loaded name shown masked and left alone sends the full stored
                    // name, while a retyped name replaces both fields.
                    if (!getTextRealName.equals(tempRealName)) {
                        tempRealName = getTextRealName;
                        realName = getTextRealName;
                    }

                    if (!getTextIdCardNumber.equals(tempIdCardNumber)) {
                        tempIdCardNumber = getTextIdCardNumber;
                        idCardNumber = getTextIdCardNumber;
                    }
                    if (!getTextPhone.equals(tempPhone)) {
                        tempPhone = getTextPhone;
                        phone = getTextPhone;
                    }
                    // Full values go in the request, but the SMS code is taken straight from its
                    // box.
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("realName", realName);
                    hm.put("idCardNumber", idCardNumber);
                    hm.put("phone", phone);
                    hm.put("phoneCaptcha", getTextPhoneCaptcha);
                    renzheng(hm);
                }
                break;
            // Evicts the current image address, then reloads the same address, and clears the
            // dialog's captcha input.
            case R.id.captchaRefresh:
                evictFrom();
                showImageCaptcha();
                mImageCaptchaDialog.etCaptcha(null);
                break;
            case R.id.captchaNo:
                mImageCaptchaDialog.etCaptcha(null);
                mImageCaptchaDialog.dismiss();
                evictFrom();
                break;
            // The dialog passes the typed image code as the button's tag; a null tag or a blank
            // trimmed string both count as missing.
            case R.id.captchaYes:
                String imageCaptcha;
                Object tag = view.getTag();
                if (tag == null) {
                    showToast("请输入图形验证码");
                } else if (TextUtils.isEmpty((imageCaptcha = String.valueOf(tag).trim()))) {
                    showToast("请输入图形验证码");
                } else {
                    HashMap<String, String> hm = new HashMap<>();
                    // Uses the phone settled by ifelse, the same number the captcha image was
                    // requested for.
                    hm.put("phone", phone);
                    hm.put("imageCaptcha", imageCaptcha);
                    send(hm);
                }
                break;
            default:
                break;
        }
    }

    private void renzheng(HashMap<String, String> hm) {
        // Disabled while the request runs to block repeat submits; only the failure path turns it
        // back on.
        tvRenZheng.setClickable(false);
        showCustomLoadingWithMsg("正在认证中...");
        NetworkRequest.post(GeneralRequest.newBuilder()
                .url("https://api.health.example/health-data-api/webapi/realNameAuth/byPhone")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        // Stops any running countdown and resets the fields, then broadcasts the
                        // success action before leaving.
                        evictFrom();
                        removeCallbacks();
                        BroadcastUtil.sendBroadcast(new Intent("shou_ji_hao_ren_zheng_activity"));
                        dismissCustomLoadingWithMsg("认证成功");

                        // The caller's "id" extra picks the next screen; without it the default -1
                        // matches no case and the activity just finishes.
                        int id = getIntent().getIntExtra("id", -1);
                        switch (id) {
                            case R.string.fragment_app_main_my_item_dian_zi_jian_kang_ka:
                                startActivity(new Intent(getApplicationContext(), DianZiJianKangKaIndexActivity.class));
                                break;
                            case R.string.fragment_app_main_my_item_yi_liao_quan_jing_tu:
                                startActivity(new Intent(getApplicationContext(), YiLiaoQuanJingTuIndexActivity.class));
                                break;
                            default:
                                break;
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                        tvRenZheng.setClickable(true);
                    }
                }).build());
    }

    /**
     * Checks the three identity boxes before showing the image captcha. Pairs of empty boxes are
     * tested before single ones, so each message names every missing field.
     */
    private void ifelse() {

        String getTextRealName = etRealName.getText().toString().trim();
        String getTextIdCardNumber = etIdCardNumber.getText().toString().trim();
        String getTextPhone = etPhone.getText().toString().trim();

        if (TextUtils.isEmpty(getTextRealName) && TextUtils.isEmpty(getTextIdCardNumber) && TextUtils.isEmpty(getTextPhone)) {
            showToast("请输入真实姓名、身份证号、手机号码");
        } else if (TextUtils.isEmpty(getTextRealName) && TextUtils.isEmpty(getTextIdCardNumber)) {
            showToast("请输入真实姓名、身份证号");
        } else if (TextUtils.isEmpty(getTextRealName) && TextUtils.isEmpty(getTextPhone)) {
            showToast("请输入真实姓名、手机号码");
        } else if (TextUtils.isEmpty(getTextIdCardNumber) && TextUtils.isEmpty(getTextPhone)) {
            showToast("请输入身份证号、手机号码");
        } else if (TextUtils.isEmpty(getTextRealName)) {
            showToast("请输入真实姓名");
        } else if (TextUtils.isEmpty(getTextIdCardNumber)) {
            showToast("请输入身份证号");
        } else if (TextUtils.isEmpty(getTextPhone)) {
            showToast("请输入手机号码");
        } else {

            // An edited value that still has a mask asterisk is partial, so it is rejected instead
            // of being stored as the full value.
            if (!getTextRealName.equals(tempRealName)) {
                if (getTextRealName.contains("*")) {
                    showToast("请输入完整真实姓名");
                    return;
                }
                tempRealName = getTextRealName;
                realName = getTextRealName;
            }

            if (!getTextIdCardNumber.equals(tempIdCardNumber)) {
                if (getTextIdCardNumber.contains("*")) {
                    showToast("请输入完整身份证号");
                    return;
                }
                tempIdCardNumber = getTextIdCardNumber;
                idCardNumber = getTextIdCardNumber;
            }

            if (!getTextPhone.equals(tempPhone)) {
                if (getTextPhone.contains("*")) {
                    showToast("请输入完整手机号码");
                    return;
                }
                // Evicts before phone changes, so the cached image for the old number's address is
                // the one dropped.
                evictFrom();
                tempPhone = getTextPhone;
                phone = getTextPhone;
            }
            showImageCaptcha();
        }
    }

    private void showImageCaptcha() {
        // The address carries the phone number, so each number gets its own captcha image.
        uri = "https://api.health.example/health-data-api/webapi/realNameAuth/getImageCaptcha?phone=" + phone;
        mImageCaptchaDialog.sdv(uri);
        if (!mImageCaptchaDialog.isShowing()) {
            mImageCaptchaDialog.show();
        }
    }

    /**
     * Passes the last captcha address to AppUtil.evictFrom; evictFrom runs after a phone change,
     * on refresh or cancel, after a code is sent and after verification.
     */
    private void evictFrom() {
        AppUtil.evictFrom(uri);
    }

    private void send(HashMap<String, String> hm) {
        // For AppUtil.VER 0 or 1 the SMS request is posted. Any other value goes straight to start
        // with no request.
        switch (AppUtil.VER) {
            case 0:
            case 1:
                showCustomLoadingWithMsg("正发送短信验证码...");
                NetworkRequest.post(GeneralRequest.newBuilder()
                        .url("https://api.health.example/health-data-api/webapi/realNameAuth/sendSmsCaptcha")
                        .params(hm)
                        .newNetworkResponse(new NetworkResponse() {
                            @Override
                            public void onSuccess(GeneralResponse mGeneralResponse) {
                                dismissCustomLoading();
                                // start only runs after the server accepts the SMS request, so the
                                // countdown reflects a code that was sent.
                                start();
                            }

                            @Override
                            public void onFailure(GeneralResponse mGeneralResponse) {
                                // On failure the countdown state is reset, the captcha input
                                // cleared and the server message shown.
                                removeCallbacks();
                                mImageCaptchaDialog.etCaptcha(null);
                                dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                            }
                        }).build());
                break;
            default:
                start();
                break;
        }
    }

    /**
     * Shows where the code was sent, starts the countdown, closes the dialog, masks the three
     * boxes and disables them so the values cannot change while a code is pending.
     */
    private void start() {
        SpannableString ss = new SpannableString(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder()
                .type(EnumEncryptInfoType.TYPE_PHONE)
                .text(phone).build()));
        ss.setSpan(new ForegroundColorSpan(0xfffb6600), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(new SpannableStringBuilder("短信验证码已发送到")
                .append(ss)
                .append("，请注意查收。"));

        // Shows the full count, such as "60s", and the first decrement happens one second later
        // through schedule.
        tvSecond.setText(new StringBuilder().append(second).append("s"));
        tvCaptcha.setVisibility(View.INVISIBLE);
        tvSecond.setVisibility(View.VISIBLE);
        mImageCaptchaDialog.etCaptcha(null);
        mImageCaptchaDialog.dismiss();
        AppUtil.clickView(ClickViewEntity.newBuilder().
                view(etPhoneCaptcha).
                type(EnumOrientationType.TYPE_LEFT_TOP).
                build());
        schedule();
        evictFrom();

        // Re-masks each box and saves the masked text as the temp value, so the submit comparison
        // sees no edit and keeps the full values.
        String getTextRealName = etRealName.getText().toString().trim();
        tempRealName = AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().
                type(EnumEncryptInfoType.TYPE_NAME).
                text(getTextRealName).
                build());
        etRealName.setText(tempRealName);

        String getTextIdCardNumber = etIdCardNumber.getText().toString().trim();
        tempIdCardNumber = AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().
                type(EnumEncryptInfoType.TYPE_ID_CARD).
                text(getTextIdCardNumber).
                build());
        etIdCardNumber.setText(tempIdCardNumber);

        String getTextPhone = etPhone.getText().toString().trim();
        tempPhone = AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().
                type(EnumEncryptInfoType.TYPE_PHONE).
                text(getTextPhone).
                build());
        etPhone.setText(tempPhone);

        etRealName.setEnabled(false);
        etIdCardNumber.setEnabled(false);
        etPhone.setEnabled(false);
    }

    /**
     * Each tick lowers second and reposts itself. Starting from 60, the display shows 59 down to
     * 1, and the tick that finds second at 1 calls removeCallbacks, which resets to 60 through
     * end.
     */
    private Runnable secondRunnable = new Runnable() {
        @Override
        public void run() {
            if (second > 1) {
                tvSecond.setText(new StringBuilder().append(--second).append("s"));
                schedule();
            } else {
                removeCallbacks();
            }
        }
    };

    /**
     * Undoes start's UI lock and resets second to SECOND, making the captcha button usable again.
     */
    private void end() {
        tvTip.setText(null);
        tvSecond.setVisibility(View.GONE);
        tvCaptcha.setVisibility(View.VISIBLE);
        etRealName.setEnabled(true);
        etIdCardNumber.setEnabled(true);
        etPhone.setEnabled(true);
        second = SECOND;
    }

    private void schedule() {
        handler.postDelayed(secondRunnable, 1000);
    }

    /**
     * Every stop of the countdown also resets the UI through end.
     */
    private void removeCallbacks() {
        handler.removeCallbacks(secondRunnable);
        end();
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so the runnable does not touch views after destroy, and closes the
        // dialog if it is showing.
        handler.removeCallbacks(secondRunnable);
        if (mImageCaptchaDialog.isShowing()) {
            mImageCaptchaDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * BaseActivity hook; this screen responds by finishing.
     */
    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }
}
