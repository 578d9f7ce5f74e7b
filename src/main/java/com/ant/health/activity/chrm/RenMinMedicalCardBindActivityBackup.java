/*
 * Drives a screen that binds a hospital medical card using the card number, the card password, a
 * chosen relation, a server-drawn image captcha and an SMS code. After the user enters the card
 * number and password, focusing or tapping the captcha area looks up the card's phone number, and
 * that phone then keys both the image captcha and the SMS request. The fields phone, medicalCardId
 * and password cache the card and password last sent for lookup and the phone it returned. phone()
 * wipes them whenever the typed card or password drifts away from the cached values. A 60-second
 * countdown, driven by a Handler and the second and counting fields, decides whether the bind
 * button sends a new SMS code or only reopens the SMS dialog. The bind request is fired from the
 * dialog's confirm button, after which the activity broadcasts the change and finishes.
 */
package com.ant.health.activity.chrm;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.SMSDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nullable;

public class RenMinMedicalCardBindActivityBackup extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.etMedicalCardId)
    EditText etMedicalCardId;
    @BindView(R.id.llHospitalId)
    LinearLayout llHospitalId;
    @BindView(R.id.llRelation)
    LinearLayout llRelation;
    @BindView(R.id.ivEye)
    ImageView ivEye;
    @BindView(R.id.flEye)
    FrameLayout flEye;
    @BindView(R.id.etImageCaptcha)
    EditText etImageCaptcha;
    @BindView(R.id.tvGetImageCaptcha)
    TextView tvGetImageCaptcha;
    @BindView(R.id.sdvGetImageCaptcha)
    SimpleDraweeView sdvGetImageCaptcha;
    @BindView(R.id.ivGetImageCaptcha)
    ImageView ivGetImageCaptcha;
    @BindView(R.id.flGetImageCaptcha)
    FrameLayout flGetImageCaptcha;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    @BindView(R.id.tvHospitalName)
    TextView tvHospitalName;

    /**
     * Relation picker, built once in initOptionsPickerView and shown when llRelation is tapped.
     */
    private OptionsPickerView pvOptions;

    private Intent intent;

    /**
     * Read from the launching intent and sent with the phone lookup.
     */
    private String hospital_id;
    /**
     * Phone number returned by the card lookup. Null or empty means no lookup has succeeded for
     * the current card and password, and that blocks sending the SMS code.
     */
    private String phone;
    /**
     * Card number and password last sent for the phone lookup. ifelse compares the fields against
     * them to decide whether a new lookup is needed, and the tvYes branch sends them with the bind
     * request.
     */
    private String medicalCardId;
    private String password;

    private SMSDialog mSMSDialog;
    /**
     * Countdown length in seconds. While second equals this value and no tick is pending, no
     * countdown is running.
     */
    private final int SECOND = 60;
    /**
     * Seconds left in the countdown shown in the SMS dialog. removeCallbacks resets it to SECOND.
     */
    private int second = SECOND;
    /**
     * Set to true by schedule() and back to false by removeCallbacks(). Together with second, it
     * tells onClick whether a countdown is running.
     */
    private boolean counting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView. initView routes its buttons to this activity's onClick.
        mSMSDialog = new SMSDialog(this);

        setContentView(R.layout.activity_ren_min_medical_card_bind_backup);
        ButterKnife.bind(this);

        // Kept in a field because initView also reads hospital_name from it.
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

            // Editing the card number away from the looked-up value drops the cached lookup. The
            // check uses contains, so deleting characters keeps the cache: with medicalCardId
            // "12345", the text "1234" is contained and nothing happens, while "123456" is not
            // contained and phone() resets everything. An empty field always resets.
            @Override
            public void afterTextChanged(Editable s) {
                String getTextMedicalCardId = etMedicalCardId.getText().toString();
                if (TextUtils.isEmpty(getTextMedicalCardId)) {
                    phone();
                } else if (!TextUtils.isEmpty(medicalCardId) && !medicalCardId.contains(getTextMedicalCardId)) {
                    phone();
                }
            }
        });
        etMedicalCardId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the field the test is strict: any text not equal to medicalCardId
                // resets the lookup, including a shortened value such as "1234".
                if (!hasFocus) {
                    String getTextMedicalCardId = etMedicalCardId.getText().toString();
                    if (TextUtils.isEmpty(getTextMedicalCardId) ||
                            !getTextMedicalCardId.equals(medicalCardId)) {
                        phone();
                    }
                }
            }
        });

        // Applies the same contains-based rule as the card number watcher, this time to the
        // password.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String getTextPassword = etPassword.getText().toString();
                if (TextUtils.isEmpty(getTextPassword)) {
                    phone();
                } else if (!TextUtils.isEmpty(password) && !password.contains(getTextPassword)) {
                    phone();
                }
            }
        });
        // Applies the same strict equality rule on focus loss as the card number field.
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    String getTextPassword = etPassword.getText().toString();
                    if (TextUtils.isEmpty(getTextPassword) || !getTextPassword.equals(password)) {
                        phone();
                    }
                }
            }
        });

        // Gaining focus shows the input hint and runs ifelse, which either loads the image captcha
        // or starts the phone lookup. Losing focus keeps the "get captcha" hint only while no
        // phone is known.
        etImageCaptcha.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    etImageCaptcha.setHint("请输入");
                    ifelse();
                } else {
                    if (TextUtils.isEmpty(phone)) {
                        etImageCaptcha.setHint("获取图形验证码");
                    } else {
                        etImageCaptcha.setHint("请输入");
                    }
                }
            }
        });

        initOptionsPickerView();

        llRelation.setOnClickListener(this);
        flEye.setOnClickListener(this);
        tvGetImageCaptcha.setOnClickListener(this);
        sdvGetImageCaptcha.setOnClickListener(this);
        ivGetImageCaptcha.setOnClickListener(this);
        tvBind.setOnClickListener(this);

        mSMSDialog.setOnClickListener(this);
    }

    /**
     * Returns the captcha area to its starting state. It evicts the current captcha uri, forgets
     * the looked-up phone, card and password, clears the typed captcha, shows the text button in
     * place of the image and stops any countdown. Because the cached card and password become
     * null, the equals checks in ifelse fail afterwards, so the next ifelse always starts a fresh
     * lookup.
     */
    private void phone() {
        evictFrom();
        phone = null;
        medicalCardId = null;
        password = null;
        etImageCaptcha.setText(null);
        etImageCaptcha.setHint("获取图形验证码");
        tvGetImageCaptcha.setVisibility(View.VISIBLE);
        sdvGetImageCaptcha.setVisibility(View.GONE);
        removeCallbacks();
    }

    /**
     * Fixed list of relations. The selected index picks an entry, whose text goes into tvRelation
     * and is later sent as relation by the tvYes branch.
     */
    private void initOptionsPickerView() {
        final List<String> list = new ArrayList<>();
        list.add("本人");
        list.add("父母");
        list.add("子女");
        list.add("兄弟姐妹");
        list.add("伴侣");
        list.add("其他");

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String relation = list.get(options1);
                tvRelation.setText(relation);
            }
        }).setTitleText("请选择关系")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(0xffffffff)
                .setSubmitColor(0xff2196f3)
                .setCancelColor(0xff2196f3)
                .build();
        pvOptions.setPicker(list);
    }

    /**
     * Asks the server for the phone number tied to the cached card and password. On success the
     * JSON string becomes phone and the image captcha is loaded for it. On failure phone is
     * cleared, which keeps sending the SMS code blocked.
     */
    private void getMedicalCardPhone() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("medicalCardId", medicalCardId);
        hm.put("password", password);
        hm.put("hospitalId", hospital_id);
        NetworkRequest.get("https://api.example/patient-api/webapi/user/getMedicalCardPhone", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                phone = GsonUtil.fromJson(response, String.class);
                loadImageCaptcha();
            }

            @Override
            public void onFailure(String message) {
                phone = null;
                showToast("就诊卡号或密码有误");
            }
        });
    }

    /**
     * Single handler for this activity's views and the SMS dialog's buttons, dispatched by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel in the SMS dialog: fetches a fresh image captcha, stops the countdown and
            // clears the captcha field, so a new captcha must be entered before requesting again.
            case R.id.tvNo:
                loadImageCaptcha();
                removeCallbacks();
                etImageCaptcha.setText(null);
                mSMSDialog.dismiss();
                break;
            case R.id.tvYes: {
                // The tapped view's tag is read as the SMS code. A null tag or a blank trimmed
                // value stops here with a toast.
                Object tag = v.getTag();
                if (tag == null) {
                    showToast("请输入短信验证码");
                    return;
                }

                String captcha = String.valueOf(tag).trim();
                if (TextUtils.isEmpty(captcha)) {
                    showToast("请输入短信验证码");
                    return;
                }

                // The bind request uses the cached medicalCardId and password from the lookup, not
                // the current field text, together with the chosen relation.
                HashMap<String, String> hm = new HashMap<>();
                String relation = tvRelation.getText().toString().trim();
                hm.put("relation", relation);
                hm.put("captcha", captcha);
                hm.put("medicalCardId", medicalCardId);
                hm.put("password", password);

                bind(hm);

                mSMSDialog.dismiss();
                break;
            }
            // All three captcha views run the same validation and lookup path.
            case R.id.tvGetImageCaptcha:
            case R.id.sdvGetImageCaptcha:
            case R.id.ivGetImageCaptcha:
                ifelse();
                break;
            case R.id.llRelation:
                AppUtil.hideSoftInputFromWindow(v);
                pvOptions.show();
                break;
            // The selected state of ivEye tracks visibility: selected means the password is shown
            // as plain text, so each tap flips the input type and the selection together.
            case R.id.flEye:
                boolean isSelected = ivEye.isSelected();
                if (isSelected) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                ivEye.setSelected(!isSelected);
                break;
            // Only acts once the countdown is idle (second back at SECOND, no tick pending). It then
            // falls through into tvBind so the same validation runs before a new code is requested.
            case R.id.tvSecond:
                if (second != SECOND || counting) {
                    break;
                }
                mSMSDialog.dismiss();
                // countdown finished: close the dialog and request a new SMS code
            case R.id.tvBind:
                // second equals SECOND with no tick pending only while no countdown runs. During a
                // countdown, tapping bind just reopens the SMS dialog instead of sending again.
                if (second == SECOND && !counting) {
                    // Checks run in order and stop at the first failure: both card fields empty,
                    // card number empty, password empty, image captcha empty, then no looked-up
                    // phone.
                    String getTextMedicalCardId = etMedicalCardId.getText().toString();
                    String getTextPassword = etPassword.getText().toString();
                    String image_captcha = etImageCaptcha.getText().toString();
                    if (TextUtils.isEmpty(getTextMedicalCardId) && TextUtils.isEmpty(getTextPassword)) {
                        showToast("请输入就诊卡号和密码");
                    } else if (TextUtils.isEmpty(getTextMedicalCardId)) {
                        showToast("请输入就诊卡号");
                    } else if (TextUtils.isEmpty(getTextPassword)) {
                        showToast("请输入就诊卡密码");
                    } else if (TextUtils.isEmpty(image_captcha)) {
                        showToast("请输入图形验证码");
                    } else if (TextUtils.isEmpty(phone)) {
                        showToast("获取图形验证码");
                    } else {
                        HashMap<String, String> hm = new HashMap<>();
                        hm.put("phone", phone);
                        hm.put("image_captcha", image_captcha);
                        hm.put("captcha_type", "ChenghaiBindCard");  // CHENGHAI_BIND_CARD
                        send(hm);
                    }
                } else {
                    if (!mSMSDialog.isShowing()) {
                        mSMSDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Shows the SMS dialog with a masked phone and starts the countdown. Which path runs depends
     * on AppUtil.VER. For values 0 and 2 the send request is posted and the dialog opens only on
     * success. Any other value opens the dialog and starts counting without a request. The masking
     * substrings need phone to have at least three characters.
     */
    private void send(HashMap<String, String> hm) {
        switch (AppUtil.VER) {
            default:
                // Keeps the first three and last two characters, so "13812345678" becomes
                // "138****78", and colours the whole result.
                SpannableString ss = new SpannableString(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 2));
                ss.setSpan(new ForegroundColorSpan(0xfffb6600), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSMSDialog.tvPhone(new SpannableStringBuilder("短信验证码已发送到").append(ss).append("，请注意查收。"));
                mSMSDialog.tvSecond(second + "s");
                mSMSDialog.show();
                schedule();
                break;
            case 0:
            case 2:
                showCustomLoadingWithMsg("正发送短信验证码...");
                // Captured now so the masked number matches the phone the request was sent for,
                // even if phone() clears the field before the response arrives.
                final String sentPhone = phone;
                NetworkRequest.post("https://api.example/patient-api/webapi/hospital-patient/send-sms-captcha", hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();

                        // Same masking but with six stars, e.g. "138******78".
                        SpannableString ss = new SpannableString(sentPhone.substring(0, 3) + "******" + sentPhone.substring(sentPhone.length() - 2));
                        ss.setSpan(new ForegroundColorSpan(0xfffb6600), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mSMSDialog.tvPhone(new SpannableStringBuilder("短信验证码已发送到").append(ss).append("，请注意查收。"));
                        mSMSDialog.tvSecond(second + "s");
                        mSMSDialog.show();
                        schedule();
                    }

                    // On failure a new image captcha is loaded, the typed captcha is cleared, the
                    // countdown is reset, and the loading dialog closes showing the server
                    // message.
                    @Override
                    public void onFailure(String message) {
                        loadImageCaptcha();
                        removeCallbacks();
                        etImageCaptcha.setText(null);
                        dismissCustomLoadingWithMsg(message);
                    }
                });
                break;
        }
    }

    /**
     * Marks a tick as pending and posts secondRunnable one second later. Each tick calls this
     * again, so the chain continues until removeCallbacks.
     */
    private void schedule() {
        counting = true;
        handler.postDelayed(secondRunnable, 1000);

    }

    /**
     * Stops the countdown and returns it to the idle state that onClick checks with second ==
     * SECOND and !counting.
     */
    private void removeCallbacks() {
        // The dialog's countdown label reverts to its send text.
        mSMSDialog.tvSecond("发送验证码");
        handler.removeCallbacks(secondRunnable);
        counting = false;
        second = SECOND;
    }

    /**
     * Validates the card and password fields, then either reuses the cached lookup or starts a new
     * one. If both fields match the cache and a phone is known, a focused captcha field just
     * reloads the image. Otherwise the fields are cached and, if the captcha field has focus,
     * getMedicalCardPhone runs. Without focus, onTouchEvent gives the field focus, and its focus
     * listener calls ifelse again, which then takes the focused branch.
     */
    private void ifelse() {
        String getTextMedicalCardId = etMedicalCardId.getText().toString();
        String getTextPassword = etPassword.getText().toString();
        if (TextUtils.isEmpty(getTextMedicalCardId) && TextUtils.isEmpty(getTextPassword)) {
            showToast("请输入就诊卡号和密码");
        } else if (TextUtils.isEmpty(getTextMedicalCardId)) {
            showToast("请输入就诊卡号");
        } else if (TextUtils.isEmpty(getTextPassword)) {
            showToast("请输入就诊卡密码");
        } else {
            if (getTextMedicalCardId.equals(medicalCardId) && getTextPassword.equals(password) &&
                    !TextUtils.isEmpty(phone)) {
                if (etImageCaptcha.isFocused()) {
                    loadImageCaptcha();
                } else {
                    onTouchEvent();
                }
            } else {
                medicalCardId = getTextMedicalCardId;
                password = getTextPassword;
                if (etImageCaptcha.isFocused()) {
                    getMedicalCardPhone();
                } else {
                    onTouchEvent();
                }
            }
        }
    }

    // Simulates a tap on the captcha field's bottom-right corner so it gains focus
    private void onTouchEvent() {
        long uptimeMillis = SystemClock.uptimeMillis();

        int x = etImageCaptcha.getRight() - 1;
        int y = etImageCaptcha.getBottom() - 1;

        final MotionEvent downMotionEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN,
                x, y, 0);
        final MotionEvent upMotionEvent = MotionEvent.obtain(uptimeMillis + 1000, uptimeMillis + 1000, MotionEvent.ACTION_UP,
                x, y, 0);

        etImageCaptcha.onTouchEvent(downMotionEvent);
        etImageCaptcha.onTouchEvent(upMotionEvent);

        // Both events came from MotionEvent.obtain, so they go back to the pool once dispatched.
        downMotionEvent.recycle();
        upMotionEvent.recycle();
    }

    /**
     * Last captcha URL requested. evictFrom uses it, so it keeps the old value until
     * loadImageCaptcha replaces it.
     */
    private String uri;

    /**
     * Shows a fresh image captcha for the current phone. The old uri goes through evictFrom first.
     * The uri for a given phone is identical on every load, and the controller listener runs
     * evictFrom again once the image is set. On the first load, the text button is swapped for the
     * image view at the button's current size.
     */
    private void loadImageCaptcha() {
        evictFrom();
        uri = "https://api.example/patient-api/webapi/hospital-patient/get-image-captcha" +
                "?captcha_type=ChenghaiBindCard&phone=" + phone;

        if (tvGetImageCaptcha.getVisibility() == View.VISIBLE) {
            sdvGetImageCaptcha.setLayoutParams(
                    new FrameLayout.LayoutParams(tvGetImageCaptcha.getWidth(), tvGetImageCaptcha.getHeight()));
            sdvGetImageCaptcha.setVisibility(View.VISIBLE);
            tvGetImageCaptcha.setVisibility(View.GONE);
        }

        // The image is decoded at the text button's size. setOldController lets Fresco reuse the
        // existing controller.
        ImageRequest ir = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setResizeOptions(new ResizeOptions(tvGetImageCaptcha.getWidth(), tvGetImageCaptcha.getHeight()))
                .build();
        DraweeController dc = Fresco.newDraweeControllerBuilder()
                .setOldController(sdvGetImageCaptcha.getController())
                .setControllerListener(mBaseControllerListener)
                .setImageRequest(ir)
                .build();
        sdvGetImageCaptcha.setController(dc);

        // A new image makes any text typed for the previous one meaningless, so the field is
        // cleared.
        etImageCaptcha.setText(null);
    }

    /**
     * Runs evictFrom once the final image has been set, so the uri of the captcha being shown is
     * evicted.
     */
    private BaseControllerListener mBaseControllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            evictFrom();
        }

        @Override
        public void onRelease(String id) {
            super.onRelease(id);
        }
    };

    /**
     * Passes the current captcha uri to AppUtil.evictFrom. It is called before and after each
     * load, on reset, after binding and on finish.
     */
    private void evictFrom() {
        AppUtil.evictFrom(uri);
    }

    /**
     * Created while the activity is constructed on the main thread, so the countdown ticks run
     * there and can update the dialog.
     */
    private Handler handler = new Handler();

    /**
     * One countdown tick. With second at 60, the ticks show 59s down to 1s, and the tick that
     * finds second at 1 resets to idle, so a full run takes 60 seconds.
     */
    private Runnable secondRunnable = new Runnable() {
        @Override
        public void run() {
            if (second > 1) {
                mSMSDialog.tvSecond(--second + "s");
                schedule();
            } else {
                removeCallbacks();
            }
        }
    };

    /**
     * Posts the bind request behind a loading dialog. On success it evicts the captcha uri, stops
     * the countdown, broadcasts bind_medical_card_activity, sets result 11 and finishes. On
     * failure the loading dialog shows the server message and all state is kept, so the user can
     * retry.
     */
    private void bind(HashMap<String, String> hm) {
        showCustomLoadingWithMsg("正在绑定中...");
        NetworkRequest.post("https://api.example/patient-api/webapi/user/bindMedicalCardChenghai", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                evictFrom();
                removeCallbacks();
                BroadcastUtil.sendBroadcast(new Intent("bind_medical_card_activity"));
                dismissCustomLoadingWithMsg("绑定成功");
                setResult(11);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Result 11 from request 15 is passed on with the same code and closes this screen
            // too, matching the result that bind sets.
            case 15:
                switch (resultCode) {
                    case 11:
                        setResult(11);
                        finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops the countdown and evicts the captcha uri on every exit path, including bind success,
     * which has already done both.
     */
    @Override
    public void finish() {
        removeCallbacks();
        evictFrom();

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending tick so the runnable does not fire after the activity is destroyed.
        handler.removeCallbacks(secondRunnable);
        super.onDestroy();
    }
}
