/*
 * Runs a reset-password screen for a phone account: it checks the phone, the new password and the
 * SMS code, RSA-encrypts the password with a public key read from the assets, and posts the reset,
 * closing the screen on success. The SMS code is requested through a CaptchaDialog whose image
 * captcha is fetched for the phone. Confirming the image code starts a countdown and posts the SMS
 * request. The click handlers and the scheduled ticks share the countdown fields, and
 * stopCountDown cancels pending ticks by changing countDownId.
 */
package com.ant.health.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.CaptchaDialog;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.util.encrypt.Base64Utils;
import com.zenvitor.library.util.encrypt.RSAUtils;
import com.zenvitor.library.widget.CustomToolBar;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Handles clicks both from its own views and from the captcha dialog buttons in one onClick
 * switch.
 */
public class AppResetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;

    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.tvCountDown)
    TextView tvCountDown;
    @BindView(R.id.tvReset)
    TextView tvReset;

    private String account;
    private String password;

    private CaptchaDialog mCaptchaDialog;
    private String uri;

    /**
     * Shared between the click handlers and the scheduled ticks; time counts down from TIME while
     * isCountDown is true.
     */
    private boolean isCountDown = false;
    /**
     * Identifies the current timer chain; stopping the countdown moves it on so older ticks end.
     */
    private volatile int countDownId = 0;
    private final int TIME = 60;
    private int time = TIME;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog's refresh, cancel and confirm buttons are dispatched to onClick.
        mCaptchaDialog = new CaptchaDialog(this);
        mCaptchaDialog.setOnClickListener(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_reset_password);

        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        ivEye.setOnClickListener(this);
        tvCountDown.setOnClickListener(this);
        tvReset.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivEye:
                // A selected eye means the password is shown, so each tap flips between the masked
                // and the visible input type.
                boolean isShow = ivEye.isSelected();
                if (isShow){
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                ivEye.setSelected(!isShow);
                break;

            case R.id.tvReset:
                // Validation stops at the first failure with a toast: the phone must be present,
                // at least 11 characters long and accepted by AppUtil.isPhone; the password must
                // be at least 6 characters long; the SMS code must be present.
                account = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)){
                    showToast("请输入您的手机");
                    return;
                }
                if (account.length() < 11){
                    showToast("手机号长度11位");
                    return;
                }
                if (!AppUtil.isPhone(account)){
                    showToast("手机格式错误");
                    return;
                }
                password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)){
                    showToast("请输入您的密码");
                    return;
                }
                if (password.length() < 6){
                    showToast("密码长度6至12位!");
                    return;
                }
                String captcha = etCaptcha.getText().toString().trim();
                if (TextUtils.isEmpty(captcha)){
                    showToast("请输入验证码");
                    return;
                }

                try {
                    // Disabled to block duplicate submissions; it is re-enabled in the catch below
                    // or in either reset callback.
                    tvReset.setClickable(false);
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("phone", account);

                    // A failure to load the key or to encrypt falls into the catch below. The
                    // encrypted, Base64-encoded password is sent as new_password.
                    InputStream mInputStream = getResources().getAssets().open("dpim_public.pem");
                    PublicKey mPublicKey = RSAUtils.loadPublicKey(mInputStream);
                    byte[] encryptByte = RSAUtils.encryptData(password.getBytes(), mPublicKey);
                    String encryptPassword = Base64Utils.encode(encryptByte);
                    hm.put("new_password", encryptPassword);

                    hm.put("captcha", captcha);

                    reset(hm);
                } catch (Exception e){
                    tvReset.setClickable(true);
                    showToast("重置密码失败");
                }
                break;

            case R.id.tvCountDown:
                // Skipped during a countdown. A valid phone is saved in account, which refresh and
                // confirm reuse later.
                if (!isCountDown){
                    account = etAccount.getText().toString().trim();
                    if (TextUtils.isEmpty(account)){
                        showToast("请输入您的手机");
                        return;
                    }
                    if (account.length() < 11){
                        showToast("手机号长度11位");
                        return;
                    }
                    if (!AppUtil.isPhone(account)){
                        showToast("手机格式错误");
                        return;
                    }
                    if (!mCaptchaDialog.isShowing()){
                        // Evicting the old address first and then loading the new one makes the
                        // dialog fetch a fresh image; its input is cleared before it is shown.
                        evictFrom();
                        uri = "https://api.clinic.example/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=ResetPassword&phone=" + account;
                        mCaptchaDialog.setImageURI(uri);
                        mCaptchaDialog.setText("");
                        mCaptchaDialog.show();
                    }
                }
                break;

            case R.id.captchaRefresh:
                // Refresh is blocked during a countdown. It rebuilds the address from the stored
                // account and evicts the cache so the same address yields a new image.
                if (isCountDown){
                    showToast("正在发送验证码");
                    return;
                }
                evictFrom();
                uri = "https://api.clinic.example/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=ResetPassword&phone=" + account;
                mCaptchaDialog.setImageURI(uri);
                break;

            case R.id.captchaNo:
                if (mCaptchaDialog.isShowing()){
                    evictFrom();
                    mCaptchaDialog.dismiss();
                }
                break;

            case R.id.captchaYes:
                if (isCountDown){
                    showToast("正在发送验证码");
                    return;
                }
                String text = mCaptchaDialog.getText();
                if (TextUtils.isEmpty(text)){
                    showToast("请输入图形码");
                    return;
                }
                // The image code must have at least 4 characters.
                if (text.length() < 4){
                    showToast("图形码长度4位");
                    return;
                }

                // Armed before the request: the label shows 60s immediately, and isCountDown
                // blocks refresh and confirm until stopCountDown runs.
                time = TIME;
                tvCountDown.setText(time + "s");
                isCountDown = true;

                HashMap<String, String> hm = new HashMap<>();
                hm.put("phone", account);
                hm.put("image_captcha", text);
                hm.put("captcha_type", "ResetPassword");
                captcha(hm);
                break;
        }
    }

    private void reset(HashMap<String, String> hm){
        showCustomLoadingWithMsg("正在重置密码...");
        // Success closes this screen, with no login step; failure re-enables the button and shows
        // the server's error.
        NetworkRequest.post("https://api.clinic.example/patient-api/webapi/user/reset-password", hm, new NetworkResponseOld() {

            @Override
            public void onSuccess(String result) {
                tvReset.setClickable(true);
                showToast("重置密码成功");
                finish();
            }

            @Override
            public void onFailure(String error) {
                tvReset.setClickable(true);
                dismissCustomLoadingWithMsg(error);
            }
        });
    }

    @Override
    public void onLoginBroadcastReceiver() {
        //收到登录成功广播后关闭页面
        finish();
    }

    //发送验证码
    private void captcha(HashMap<String, String> hm){
        // The countdown begins before the request is posted, so it runs while the reply is
        // pending.
        schedule();
        NetworkRequest.post("https://api.clinic.example/patient-api/webapi/hospital-patient/send-sms-captcha", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                if (mCaptchaDialog.isShowing()){
                    mCaptchaDialog.dismiss();
                }
                showToast("验证码发送成功");

                // Evicting the used image means a later dialog opening fetches a new captcha.
                evictFrom();
            }

            @Override
            public void onFailure(String error) {
                // Resets the countdown, which cancels the pending tick, and reopens the dialog for
                // another try.
                stopCountDown();
                mCaptchaDialog.show();
                showToast(error);
            }
        });
    }

    //计时
    private void schedule(){
        // The tick returns early if countDownId has moved on. From time 60 each 1250 ms tick shows
        // 59s down to 1s, and the tick that finds time at 1 stops the countdown, so a full run
        // lasts 60 ticks, or 75 seconds.
        final int id = countDownId;
        ThreadUtil.schedule(new Runnable() {
            @Override
            public void run() {
                if (id != countDownId){
                    return;
                }
                if (isCountDown && time > 1){
                    final String text = --time + "s";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvCountDown.setText(text);
                        }
                    });
                    schedule();
                } else {
                    stopCountDown();
                }
            }
        }, 1250, TimeUnit.MILLISECONDS);
    }

    //移除图形验证码图片的缓存
    private void evictFrom(){
        if (!TextUtils.isEmpty(uri)){
            AppUtil.evictFrom(uri);
        }
    }

    //停止计时
    private void stopCountDown(){
        // Moving countDownId on ends any pending tick; the label is reset through runOnUiThread
        // because scheduled ticks also call this method.
        isCountDown = false;
        time = TIME;
        countDownId++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCountDown.setText("发送验证码");
            }
        });
    }
}
