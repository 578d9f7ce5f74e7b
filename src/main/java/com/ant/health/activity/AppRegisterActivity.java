/*
 * Runs a phone-number registration screen: it checks the phone, password and SMS code,
 * RSA-encrypts the password with a public key read from the assets, and posts the registration.
 * Half a second after a successful registration it logs in with the same credentials. Asking for
 * an SMS code goes through a CaptchaDialog that shows an image captcha fetched for the phone.
 * Confirming that dialog starts a countdown and posts the SMS request. The click handlers and the
 * scheduled timer ticks share the countdown fields, and stopCountDown ends a running timer by
 * moving countDownId on. After a successful login the user is stored and a broadcast is sent.
 */
package com.ant.health.activity;

import android.content.Intent;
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
import com.ant.health.entity.UserInfo;
import com.ant.health.util.DeviceInfoUtil;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.CaptchaDialog;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.util.encrypt.Base64Utils;
import com.zenvitor.library.util.encrypt.RSAUtils;
import com.zenvitor.library.widget.CustomToolBar;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Serves as the single click listener for its own views and for the captcha dialog's refresh,
 * cancel and confirm buttons, so every interaction passes through onClick.
 */
public class AppRegisterActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    /**
     * Set from the inputs when registration or the SMS request passes validation; the automatic
     * login after registration reads both back in plain form to build its payload.
     */
    private String account;
    private String password;

    private CaptchaDialog mCaptchaDialog;
    /**
     * Image captcha address last loaded into the dialog, kept so evictFrom can drop the cached
     * image for exactly that address.
     */
    private String uri;

    /**
     * Countdown state written both by click handlers and by scheduled ticks, hence volatile; time
     * counts down from TIME and countDownId tags the live timer chain so that stale ticks can tell
     * they were cancelled.
     */
    private volatile boolean isCountDown = false;
    private final int TIME = 60;
    private volatile int time = TIME;
    private volatile int countDownId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog's buttons report back to onClick, which handles the captchaRefresh, captchaNo
        // and captchaYes ids.
        mCaptchaDialog = new CaptchaDialog(this);
        mCaptchaDialog.setOnClickListener(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_register);

        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        ivEye.setOnClickListener(this);
        tvCountDown.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivEye:
                // A selected eye means the password is shown, so tapping a selected eye switches
                // back to the masked input type and tapping an unselected one reveals it.
                boolean isShow = ivEye.isSelected();
                if (isShow){
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                ivEye.setSelected(!isShow);
                break;

            case R.id.tvRegister:
                // Checks run in order and stop at the first failure with a toast: the phone must
                // be present, at least 11 characters long and accepted by AppUtil.isPhone; the
                // password must be present and at least 6 characters long; the SMS code must be
                // present.
                account = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)){
                    showToast("请输入您的手机");
                    return;
                }
                if (account.length() < 11){
                    showToast("手机长度11位");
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
                    // Disabled before any work so repeated taps cannot send a second request; it
                    // is re-enabled in the catch below or in either register callback.
                    tvRegister.setClickable(false);
                    HashMap<String, String> hm = new HashMap<>();
                    hm.put("phone", account);

                    // Loading the key or encrypting can throw, and either failure lands in the
                    // catch below; only the password is encrypted and Base64-encoded, while the
                    // phone and code are sent as typed.
                    InputStream mInputStream = getResources().getAssets().open("dpim_public.pem");
                    PublicKey mPublicKey = RSAUtils.loadPublicKey(mInputStream);
                    byte[] encryptByte = RSAUtils.encryptData(password.getBytes(), mPublicKey);
                    String encryptPassword = Base64Utils.encode(encryptByte);
                    hm.put("password", encryptPassword);

                    hm.put("captcha", captcha);

                    register(hm);
                } catch (Exception e){
                    tvRegister.setClickable(true);
                    showToast("注册失败");
                }
                break;

            case R.id.tvCountDown:
                // Ignored while a countdown runs. A valid phone is stored in account, and the
                // refresh and confirm buttons reuse that value without reading the input again.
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
                        // Evicting before uri is replaced drops the cached image of the previous
                        // address; the dialog then loads the image for this phone with an empty
                        // input.
                        evictFrom();
                        uri = "https://api.clinic.example/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=Register&phone=" + account;
                        mCaptchaDialog.setImageURI(uri);
                        mCaptchaDialog.setText("");
                        mCaptchaDialog.show();
                    }
                }
                break;

            case R.id.captchaRefresh:
                // Blocked while a countdown runs. The address is rebuilt from the stored account,
                // and evicting first makes the same address load a new image instead of the cached
                // one.
                if (isCountDown){
                    showToast("正在发送验证码");
                    return;
                }
                evictFrom();
                uri = "https://api.clinic.example/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=Register&phone=" + account;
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
                // The image code must have at least 4 characters.
                String text = mCaptchaDialog.getText();
                if (TextUtils.isEmpty(text)){
                    showToast("请输入图形码");
                    return;
                }
                if (text.length() < 4){
                    showToast("图形码长度4位");
                    return;
                }

                // The countdown starts before the request: the label shows 60s at once, and
                // isCountDown blocks further refresh or confirm taps until stopCountDown clears
                // it.
                time = TIME;
                tvCountDown.setText(time + "s");
                isCountDown = true;

                HashMap<String, String> hm = new HashMap<>();
                hm.put("phone", account);
                hm.put("image_captcha", text);
                hm.put("captcha_type", "Register");
                captcha(hm);
                break;
        }
    }

    private void register(HashMap<String, String> hm){
        showCustomLoadingWithMsg("正在注册...");
        // On success the stored credentials are reused for an automatic login after a 500 ms
        // delay; on failure the button is re-enabled.
        NetworkRequest.post("https://api.clinic.example/patient-api/webapi/hospital-patient/insert", hm, new NetworkResponseOld() {

            @Override
            public void onSuccess(String result) {
                tvRegister.setClickable(true);
                showToast("注册成功");

                //注册成功后，执行登录流程
                ThreadUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The login payload is a JSON of account and password that is
                            // encrypted and Base64-encoded as one block, unlike the registration
                            // request, which encrypts only the password.
                            JSONObject mJSONObject = new JSONObject();
                            mJSONObject.put("account", AppRegisterActivity.this.account);
                            mJSONObject.put("password", AppRegisterActivity.this.password);

                            InputStream mInputStream = getResources().getAssets().open("dpim_public.pem");
                            PublicKey mPublicKey = RSAUtils.loadPublicKey(mInputStream);
                            byte[] encryptByte = RSAUtils.encryptData(mJSONObject.toString().getBytes(), mPublicKey);
                            String login_info = Base64Utils.encode(encryptByte);

                            HashMap<String, String> hm = new HashMap<>();
                            hm.put("login_info", login_info);
                            hm.put("device_type_enum", DeviceInfoUtil.getDeviceTypeEnum());
                            hm.put("login_from_enum", DeviceInfoUtil.getLoginFromEnum());
                            hm.put("client_application_enum", DeviceInfoUtil.getClientApplicationEnum());
                            hm.put("device_os", DeviceInfoUtil.getDeviceOs());
                            hm.put("application_version", DeviceInfoUtil.getApplicationVersion());
                            hm.put("device_model", DeviceInfoUtil.getDeviceModel());

                            // Any failure while building the login request only closes the loading
                            // with a message; the account stays registered.
                            AppRegisterActivity.this.login(hm);
                        } catch (Exception e){
                            AppRegisterActivity.this.dismissCustomLoadingWithMsg("登录失败");
                        }
                    }
                }, 500, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onFailure(String error) {
                tvRegister.setClickable(true);
                // The server's error text is shown as the loading indicator closes.
                dismissCustomLoadingWithMsg(error);
            }
        });
    }

    private void login(HashMap<String, String> hm){
        showCustomLoadingWithMsg("正在登录...");
        NetworkRequest.post("https://api.clinic.example/patient-api/webapi/user/login", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                dismissCustomLoadingWithMsg("登录成功");
                // The response body is parsed into UserInfo and passed to UserInfoUtil, and then a
                // broadcast with action LOGIN_ACTIVITY is sent.
                UserInfo mUserInfo = GsonUtil.fromJson(result, UserInfo.class);
                UserInfoUtil.login(mUserInfo);

                BroadcastUtil.sendBroadcast(new Intent("LOGIN_ACTIVITY"));
            }

            @Override
            public void onFailure(String error) {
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
        // The timer starts before the request is posted, so the countdown runs while the reply is
        // pending.
        schedule();
        NetworkRequest.post("https://api.clinic.example/patient-api/webapi/hospital-patient/send-sms-captcha", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String result) {
                if (mCaptchaDialog.isShowing()){
                    mCaptchaDialog.dismiss();
                }
                showToast("验证码发送成功");

                // The used captcha image is evicted so that the next time the dialog opens it
                // fetches a new one.
                evictFrom();
            }

            @Override
            public void onFailure(String error) {
                // A failure resets the countdown, which also cancels the pending tick, and reopens
                // the dialog so that another image code can be tried.
                stopCountDown();
                mCaptchaDialog.show();
                showToast(error);
            }
        });
    }

    //计时
    private void schedule(){
        // Each tick reschedules itself through schedule. Starting from time 60, ticks every 1250
        // ms show 59s down to 1s, and the tick that finds time at 1 calls stopCountDown, so a full
        // run is 60 ticks, or 75 seconds.
        final int id = countDownId;
        ThreadUtil.schedule(new Runnable() {
            @Override
            public void run() {
                // Calling stopCountDown elsewhere ends the chain at the next pending tick.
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
        // Incrementing countDownId makes any tick already scheduled return without acting. The
        // label reset goes through runOnUiThread because scheduled ticks also call this method.
        isCountDown = false;
        countDownId++;
        time = TIME;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvCountDown.setText("发送验证码");
            }
        });
    }
}
