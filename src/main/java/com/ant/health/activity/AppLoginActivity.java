/*
 * Runs a phone-and-password login screen with a drop-down list of accounts used before. Saved
 * accounts are read from shared preferences as a JSON string list into historys, the full list,
 * and historysTemp, the filtered list the adapter shows. Typing in the account field filters
 * historysTemp and opens or closes the list panel. Row taps, row deletes and the clear and close
 * buttons all go through the single onClick switch, and each change to the full list is written
 * back to preferences. Login encrypts the credentials with an RSA public key from assets and posts
 * them; on success the account moves to the head of the history and the screen closes.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.PopupWindowHistorySelectListAdapter;
import com.ant.health.entity.Person;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.DeviceInfoUtil;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.util.encrypt.Base64Utils;
import com.zenvitor.library.util.encrypt.RSAUtils;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AppLoginActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb) CustomToolBar ctb;
    @BindView(R.id.ivClean) ImageView ivClean;
    @BindView(R.id.etAccount) EditText etAccount;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.ivEye) ImageView ivEye;
    @BindView(R.id.tvLogin) TextView tvLogin;
    @BindView(R.id.tvRegister) TextView tvRegister;
    @BindView(R.id.tvReset) TextView tvReset;
    @BindView(R.id.vShadow) View vShadow;

    @BindView(R.id.lv) ListView lv;
    @BindView(R.id.tvClean) TextView tvClean;
    @BindView(R.id.tvClose) TextView tvClose;
    @BindView(R.id.ll) LinearLayout ll;
    private boolean isShowing;//PopupWindow是否正在显示
    private boolean isSelect;//是否点击选择了选项

    /**
     * Full list of saved accounts, most recent first; only this list is written to preferences.
     */
    private ArrayList<String> historys = new ArrayList<>();
    /**
     * Filtered subset of historys that the adapter is given; the code edits it only in place with
     * clear and addAll, then calls notifyDataSetChanged.
     */
    private ArrayList<String> historysTemp = new ArrayList<>();
    private PopupWindowHistorySelectListAdapter historyAdapter = new PopupWindowHistorySelectListAdapter();
    public static String account = "";
    public static String afterEncrypt ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_login);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters: initPopupWindow prefills etAccount before the text watcher is attached, so
     * that setText does not trigger filtering. The panel is then opened if any history exists.
     */
    private void initView() {
        ivEye.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        ivClean.setOnClickListener(this);
        tvClean.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        vShadow.setOnClickListener(this);
        initPopupWindow();
        // Reopens the panel when the account field gains focus, but only if it is hidden and has
        // rows to show.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus && !isShowing && historysTemp.size() > 0){
                    show();
                }
            }
        });
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // A row tap sets isSelect before calling setText, so this one change skips
                // filtering and the flag is reset for the next edit.
                if(isSelect){
                    isSelect = false;
                    return;
                }
                // Keeps every saved account that contains the trimmed text anywhere. For example,
                // with 13800000001 and 13900000002 saved, typing 139 leaves only 13900000002;
                // blank text restores the full list.
                String temp = s.toString().trim();
                if(TextUtils.isEmpty(temp)){
                    historysTemp.clear();
                    historysTemp.addAll(historys);
                }else {
                    ArrayList<String> temps = new ArrayList<>();
                    for (String history : historys) {
                        if(history.contains(temp)){
                            temps.add(history);
                        }
                    }
                    historysTemp.clear();
                    historysTemp.addAll(temps);
                }
                historyAdapter.notifyDataSetChanged();
                // Closes the panel when the filter leaves no rows, and opens it when a hidden
                // panel gains rows.
                if(isShowing){
                    if(historysTemp.size() == 0){
                        dismiss();
                    }
                }else {
                    if(historysTemp.size() > 0){
                        show();
                    }
                }
            }
        });

        if(!isShowing && historysTemp.size() > 0){
            show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open history panel first and is consumed; the activity only handles back
        // when the panel is hidden.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(isShowing){
                    dismiss();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initPopupWindow() {
        // An empty or missing preference string, or a JSON list with no entries, leaves both lists
        // empty and the field blank. Otherwise the first, most recent account is prefilled.
        String sp_login_account = SPUtil.getString(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT));
        if(!TextUtils.isEmpty(sp_login_account)) {
            ArrayList<String> login_account = GsonUtil.fromJson(sp_login_account, new TypeToken<ArrayList<String>>() {
            }.getType());
            if(login_account != null && login_account.size() != 0) {
                etAccount.setText(login_account.get(0));
                historys.addAll(login_account);
                historysTemp.addAll(login_account);
            }
        }

        lv.setAdapter(historyAdapter);
        historyAdapter.setDatas(historysTemp);
        historyAdapter.setOnClickListener(this);
    }

    private void show(){
        // Flips the flag instead of setting it; every caller of show checks that the panel is
        // hidden first, so the flip makes it true.
        isShowing = !isShowing;
        ll.setVisibility(View.VISIBLE);
        vShadow.setVisibility(View.VISIBLE);
    }

    /**
     * Also resets the filtered list to the full history, so the next opening shows every account
     * whatever was typed.
     */
    private void dismiss(){
        isShowing = !isShowing;
        ll.setVisibility(View.GONE);
        vShadow.setVisibility(View.GONE);
        historysTemp.clear();
        historysTemp.addAll(historys);
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Delete icon on a row: its tag is the row index in historysTemp. The account is
            // removed from the filtered list and its first match from the full list, and the panel
            // closes if no rows remain.
            case R.id.iv:
                Object tag = view.getTag();
                if(tag != null){
                    int position = Integer.parseInt(String.valueOf(tag));
                    String history = historysTemp.get(position);

                    historysTemp.remove(position);
                    historyAdapter.notifyDataSetChanged();

                    for (int i = 0; i < historys.size(); i++) {
                        if(history.equals(historys.get(i))){
                            historys.remove(i);
                            break;
                        }
                    }
                    if(historysTemp.size() == 0){
                        dismiss();
                    }

                    // Persists the shortened full list so the deletion survives a restart.
                    SPUtil.putValue(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT),GsonUtil.toJson(historys));
                    AppUtil.hideSoftInputFromWindow(view);
                }
                break;
            case R.id.ivClean:
                etAccount.setText("");
                break;
            case R.id.ivEye:
                // The selected state of the eye icon means the password is shown as plain text;
                // each tap swaps the input type and flips that state.
                boolean isSelected = ivEye.isSelected();
                if(isSelected){//隐藏
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }else {//显示
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                ivEye.setSelected(!isSelected);
                break;
            case R.id.tvLogin:
                // The account must be non-empty, at least 11 characters and pass AppUtil.isPhone;
                // a longer string passes the length check and is left to isPhone.
                String account = etAccount.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showToast("请输入您的手机");
                    return;
                } else if (account.length() < 11) {
                    showToast("手机长度11位");
                    return;
                } else if (!AppUtil.isPhone(account)) {
                    showToast("手机格式错误");
                    return;
                }
                String password = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    showToast("请输入您的密码");
                    return;
                }
                // Credentials are sent as a JSON object with account and password, RSA-encrypted
                // with the public key in the asset dpim_public.pem and Base64-encoded into
                // login_info. Device details go alongside in plain form. Any failure to open the
                // asset, load the key or encrypt shows a failure toast and sends nothing.
                try {
                    JSONObject mJSONObject = new JSONObject();
                    mJSONObject.put("account", account);
                    mJSONObject.put("password", password);
                    //公钥路径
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
                    login(hm);
                } catch (Exception e) {
                    showToast("登录失败");
                }
                // Runs whether or not the request was built, so the keyboard is hidden after every
                // login attempt that passes validation.
                AppUtil.hideSoftInputFromWindow(view);
                break;
            case R.id.tvRegister:
                startActivity(new Intent(getApplicationContext(),AppRegisterActivity.class));
                break;
            case R.id.tvReset:
                startActivity(new Intent(getApplicationContext(),AppResetPasswordActivity.class));
                break;
            case R.id.vShadow:
                dismiss();
                break;
            // Clear button empties both lists and saves an empty JSON list, so no history is
            // loaded on the next start.
            case R.id.tvClean:
                dismiss();
                historys.clear();
                historysTemp.clear();
                historyAdapter.notifyDataSetChanged();
                SPUtil.putValue(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT),GsonUtil.toJson(historys));
                break;
            case R.id.tvClose:
                dismiss();
                break;
            // Row text tap: copies the chosen account into the field, with isSelect set so the
            // watcher does not refilter, then closes the panel.
            case R.id.tv:
                Object tag1 = view.getTag();
                if(tag1 != null) {
                    isSelect = true;
                    etAccount.setText(historysTemp.get(Integer.parseInt(String.valueOf(tag1))));
                    dismiss();
                }
                break;
        }
    }

    /**
     * Shows a loading message, posts the parameters and, on success, stores the user, broadcasts
     * LOGIN_ACTIVITY, updates the history and finishes. On failure the loading message is replaced
     * by the server's message.
     */
    private void login(HashMap<String, String> hm) {
        showCustomLoadingWithMsg("正在登录...");
        NetworkRequest.post("https://api.example/patient-api/webapi/user/login", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("登录成功");
                UserInfo mUserInfo = GsonUtil.fromJson(response, UserInfo.class);
                UserInfoUtil.login(mUserInfo);
                BroadcastUtil.sendBroadcast(new Intent("LOGIN_ACTIVITY"));
                // Fetches the patient record by user id to add the ID card code to the stored
                // user. The request is not awaited, so finish runs before it returns, and a
                // failure leaves the stored user unchanged.
                HashMap<String, String> hm = new HashMap<>();
                hm.put("id", mUserInfo.getUser_id());
                NetworkRequest.get("https://api.example/patient-api/webapi/hospital-patient/get", hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        Person person = GsonUtil.fromJson(response, Person.class);
                        if (person != null) {
                            mUserInfo.setId_card_code(person.getId_card_code());
                            UserInfoUtil.setUserInfo(mUserInfo);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
                // Moves the account to the front without duplicates: with A, B, C saved, logging
                // in as B removes the B entry and inserts it first, giving B, A, C.
                String account = etAccount.getText().toString().trim();

                //将输入的账号存入本地
                for (int i = 0; i < historys.size(); i++) {
                    //当历史记录中有和当前已登录账号重复的则移除该历史记录中的账号
                    if(account.equals(historys.get(i))){
                        historys.remove(i);
                        break;
                    }
                }
                //将当前登录成功的账号添加进历史记录的第一条
                historys.add(0,account);
                historysTemp.clear();
                historysTemp.addAll(historys);

                historyAdapter.notifyDataSetChanged();


                SPUtil.putValue(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT),GsonUtil.toJson(historys));
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onLoginBroadcastReceiver() {
        finish();
    }

}
