/*
 * Lets a user change their password. Three fields are checked locally, then both passwords are
 * RSA-encrypted with a public key read from the app's assets, Base64-encoded and posted to the
 * change-password endpoint. The eye icons switch all three fields between hidden and visible
 * together. tvChange is made unclickable while a change is in progress and is enabled again on
 * failure, on an encryption exception or on success. A successful change closes the screen and,
 * 500 ms later, broadcasts LOGOUT_ACTIVITY.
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
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.util.encrypt.Base64Utils;
import com.zenvitor.library.util.encrypt.RSAUtils;
import com.zenvitor.library.widget.CustomToolBar;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 修改密码
 */
public class AppChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.etOld)
    EditText etOld;
    @BindView(R.id.ivEyeOld)
    ImageView ivEyeOld;
    @BindView(R.id.etNew)
    EditText etNew;
    @BindView(R.id.ivEyeNew)
    ImageView ivEyeNew;
    @BindView(R.id.et2nd)
    EditText et2nd;
    @BindView(R.id.ivEye2nd)
    ImageView ivEye2nd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_change_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivEyeOld.setOnClickListener(this);
        ivEyeNew.setOnClickListener(this);
        ivEye2nd.setOnClickListener(this);
        tvChange.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivEyeOld:
            case R.id.ivEyeNew:
            case R.id.ivEye2nd:
                // ivEye2nd's selected flag is the one state for all three icons, so tapping any
                // icon flips every field; selected means the passwords are currently shown.
                boolean iss = ivEye2nd.isSelected();
                if (iss) {
                    // 隐藏密码
                    etOld.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etNew.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                   et2nd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

                } else {
                    // 显示密码
                    etOld.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etNew.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    et2nd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                // All three icons get the same new state, so the next tap on any of them reads a
                // consistent flag from ivEye2nd.
                ivEyeOld.setSelected(!iss);
                ivEyeNew.setSelected(!iss);
                ivEye2nd.setSelected(!iss);

                break;
            case R.id.tvChange:
                // Input is trimmed before the checks, so a password of only spaces counts as empty
                // and surrounding spaces are never sent.
                String old_password=etOld.getText().toString().trim();
                if(TextUtils.isEmpty(old_password)){
                    showToast("请输入旧密码");
                    return;
                }
                // A five-character entry stops here with a toast, before any encryption or network
                // call.
                if(old_password.length()<6){
                    showToast("密码长度6至12位!");
                    return;
                }
                String new_password=etNew.getText().toString().trim();
                if(TextUtils.isEmpty(new_password)){
                    showToast("请输入新密码");
                    return;
                }
                if(new_password.length()<6){
                    showToast("密码长度6至12位!");
                    return;
                }
                if(old_password.equals(new_password)){
                    showToast("新密码不能与旧密码一样");
                    return;
                }
                // The confirmation field is compared only after the other checks pass; a mismatch
                // goes to the else toast without touching the clickable state.
                if (new_password.equals(et2nd.getText().toString().trim())){
                    try {

                        // Disabled before the key is loaded, so a second tap cannot start a
                        // parallel request; the catch block and both network callbacks set it
                        // back.
                        tvChange.setClickable(false);
                        HashMap<String, String> hm=new HashMap<>();
                        InputStream mInputStream = getResources().getAssets().open("dpim_public.pem");
                        PublicKey mPublicKey = RSAUtils.loadPublicKey(mInputStream);
                        // Each password is encrypted separately with the same key, using getBytes
                        // in the platform default charset, then Base64-encoded so it can be sent
                        // as a form string.
                        hm.put("old_password", Base64Utils.encode(RSAUtils.encryptData(old_password.getBytes(),mPublicKey)));
                        hm.put("new_password",Base64Utils.encode(RSAUtils.encryptData(new_password.getBytes(),mPublicKey)));
                        change(hm);
                    } catch (Exception e) {
                        tvChange.setClickable(true);
                        showToast("修改密码失败");
                    }
                }else showToast("新密码不一致");
                break;
        }
    }

    private void change(HashMap<String, String> hm) {
        showCustomLoadingWithMsg("正在修改密码...");
        NetworkRequest.post("https://api.healthapp.example/patient-api/webapi/user/change-password",hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
               // finish is called before the toast, and the LOGOUT_ACTIVITY broadcast is scheduled
               // through ThreadUtil to run 500 ms later rather than being sent at once.
               tvChange.setClickable(true);
               finish();
               showToast("修改密码成功");
                ThreadUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                                BroadcastUtil.sendBroadcast(new Intent("LOGOUT_ACTIVITY"));

                    }
                },500, TimeUnit.MILLISECONDS);



            }

            @Override
            public void onFailure(String msg) {
                tvChange.setClickable(true);
                // The failure message goes to dismissCustomLoadingWithMsg; the screen stays open
                // with its fields filled, so the user can try again.
                dismissCustomLoadingWithMsg(msg);

            }
        });
    }
}
