/*
 * Runs the welcome screen: on first launch it shows a terms dialog with two tappable links, and
 * after that it waits a fixed delay and opens either the guide or the main screen. While the delay
 * runs, a stored session with a token is checked against the server. A confirmed session is saved
 * again, chat login is tried, and the patient record adds an id card code. Session state lives in
 * UserInfoUtil and the agreement flag in SPUtil under "not_first". Receivers learn of logins
 * through broadcasts. The ad helpers compare a fetched image URL with the stored one and then
 * clear or fill Fresco's caches.
 */
package com.ant.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.activity.AppGuideActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.Person;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.DeviceInfoUtil;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.util.ThreadUtil;
import com.zenvitor.library.widget.CustomDialog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;

    /**
     * Delay in milliseconds before schedule() leaves this screen, so 3500 keeps the welcome layout
     * up for 3.5 s.
     */
    private long time = 3500;
    private final long TIME_1ST = 1500;
    private final long TIME_2ND = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_welcome);
        ButterKnife.bind(this);

        // Until "not_first" is stored, only the agreement dialog appears. The session check and
        // the timer start from its "agree" button.
        if (SPUtil.getBoolean("not_first")) {
            UserInfo mUserInfo = UserInfoUtil.getUserinfo();
            // The server check runs only for a stored user who has a non-empty access token and
            // whom UserInfoUtil reports as logged in. Anyone else skips straight to the timer.
            if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token()) && UserInfoUtil.isLogin()) {
                userCheckLogin();
            }
            // The timer starts at once and does not wait for userCheckLogin. Navigation happens
            // after the delay whether or not the server has answered.
            schedule();
        } else {
            showArgeementDialog();
        }
    }

    /**
     * On success, the server's UserInfo replaces the stored session, and then the patient record
     * is fetched to fill in the id card code. On failure, only a not-logged-in reply changes
     * anything.
     */
    private void userCheckLogin() {
        NetworkRequest.post("https://api.example/patient-api/webapi/user/check-login", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                final UserInfo mUserInfo = GsonUtil.fromJson(response, UserInfo.class);
                setUserInfo(mUserInfo);
                HashMap<String, String> hm = new HashMap<>();
                // The patient lookup uses the user_id from the check-login reply, not from the
                // previously stored user.
                hm.put("id", mUserInfo.getUser_id());
                NetworkRequest.get("https://api.example/patient-api/webapi/hospital-patient/get", hm,
                        new NetworkResponseOld() {
                            @Override
                            public void onSuccess(String response) {
                                final Person person = GsonUtil.fromJson(response, Person.class);
                                // Only id_card_code is copied. A null parse or a failed lookup
                                // leaves the session exactly as setUserInfo stored it.
                                if (person != null) {
                                    mUserInfo.setId_card_code(person.getId_card_code());
                                    UserInfoUtil.setUserInfo(mUserInfo);
                                }
                            }

                            @Override
                            public void onFailure(String message) {
                            }
                        });
            }

            @Override
            public void onFailure(String message) {
                // A refusal ("<code>：用户未登录") clears the stored session and shows a toast. Any
                // other failure, such as a network error, keeps it.
                if (message.endsWith("用户未登录") || message.endsWith("用户未登陆")) {
                    UserInfoUtil.logout();
                    showToast("账号验证失败");
                }
            }
        });
    }

    /**
     * Logging out before logging in clears any earlier session state, so nothing from the old user
     * survives into the new one. The broadcast then tells listening screens that a login happened.
     */
    private void setUserInfo(UserInfo mUserInfo) {
        UserInfoUtil.logout();
        UserInfoUtil.login(mUserInfo);
        BroadcastUtil.sendBroadcast(new Intent("LOGIN_ACTIVITY"));

        // loginHuanXin reads the user back from UserInfoUtil, so it must run after login() has
        // stored it.
        loginHuanXin();
    }

    private void loginHuanXin() {
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        // Without both a chat id and a password there is nothing to log in with, so the chat flag
        // and broadcast are skipped.
        if (mUserInfo == null || TextUtils.isEmpty(mUserInfo.getHuanxin_id()) || TextUtils.isEmpty(mUserInfo.getHuanxin_password()))
            return;
        HXUtil.login(mUserInfo.getHuanxin_id(), mUserInfo.getHuanxin_password(), new HXUtil.HXUtilLoginListener() {
            @Override
            public void onSuccess() {
                // The flag is set before the broadcast so that receivers reading it see true.
                UserInfoUtil.setHXLogin(true);
                BroadcastUtil.sendBroadcast(new Intent("HX_LOGIN_ACTIVITY"));
            }

            @Override
            public void onError(int code, String message) {
                showToast("消息功能异常：" + code + "，请重新登录。");
            }
        });
    }

    /**
     * After `time` ms, the guide opens if the stored version code is lower than the installed one,
     * and the main screen opens otherwise. For example, stored 5 and installed 6 opens the guide.
     */
    private void schedule() {
        ThreadUtil.schedule(new Runnable() {
            @Override
            public void run() {
                // A version not seen before opens the guide first; the guide stores the version.
                startActivity(new Intent(getApplicationContext(), SPUtil.getInt(AppUtil.getKey(R.string.SP_VERSION_CODE))
                        < DeviceInfoUtil.versionCode() ? AppGuideActivity.class : AppMainActivity.class));
                // Finishing removes the welcome screen, so Back from the next screen does not
                // return here.
                finish();
            }
        }, time, TimeUnit.MILLISECONDS);
    }

    /**
     * Stores the fetched image_url under SP_ADVERTISING_PIC, after first saving the previous value
     * to compare against.
     */
    private void advertising() {
        NetworkRequest.get("", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                String image_url = GsonUtil.fromJson(response, "image_url", String.class);
                String advertising = SPUtil.getString(AppUtil.getKey(R.string.SP_ADVERTISING_PIC));
                SPUtil.putValue(AppUtil.getKey(R.string.SP_ADVERTISING_PIC), image_url);
                // Stored "a" and fetched "b" evicts "a". An empty fetched URL also evicts the
                // stored one. Fetched "a" again keeps it and prefetches "a".
                if (TextUtils.isEmpty(image_url) || !image_url.equals(advertising)) {
                    evict(advertising);
                } else {
                    subscribe(image_url);
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    private void evict(String advertising) {
        // An empty stored URL means no earlier ad image, so there is nothing to evict.
        if (TextUtils.isEmpty(advertising)) return;
        Uri uri = Uri.parse(advertising);
        ImagePipeline mImagePipeline = Fresco.getImagePipeline();
        mImagePipeline.evictFromMemoryCache(uri);
        mImagePipeline.evictFromDiskCache(uri);
        mImagePipeline.evictFromCache(uri);
    }

    /**
     * Decodes the image through Fresco's pipeline so it is cached for later display. The
     * subscriber ignores both result and failure.
     */
    private void subscribe(String image_url) {
        if (TextUtils.isEmpty(image_url)) return;
        ImageRequest ir = ImageRequestBuilder.newBuilderWithSource(Uri.parse(image_url))
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline ip = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> ds = ip.fetchDecodedImage(ir, this);
        ds.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * ===== Argeement ===== *
     */
    private void showArgeementDialog() {
        // Two transparent characters indent the first line invisibly. Because they sit before sb
        // inside ssb, every offset found in sb is shifted by 2.
        SpannableString blank = new SpannableString(new StringBuilder("口口").toString());
        blank.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, blank.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StringBuilder sb = new StringBuilder("为了更好地保障您的个人权益，在您使用我们的产品前，")
                .append("请务必审慎阅读《用户协议》和《隐私政策》内的所有条款，尤其是:\n")
                .append(" 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n")
                .append(" 2.约定我们的限制责任、免责条款;\n")
                .append(" 3.其他以颜色或加粗进行标识的重要条款。\n")
                .append("如您对以上协议有任何疑问，可通过人工客服或发邮件与我们联系。")
                .append("您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。")
                .append("如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务！");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(blank).append(sb);

        int start;
        int end;

        // The first "《" is at index 32 in sb, so start is 34, and the six-character "《用户协议》" link
        // covers ssb 34 to 40, brackets included.
        start = sb.indexOf("《") + 2;
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(AppUtil.getContext(), AppWebViewActivity.class);
                intent.putExtra("Title", AppUtil.getContext().getString(R.string.fragment_app_main_my_item_use_agreement));
                intent.putExtra("Url", "https://resource.example/Agreement/views/person/userAgreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.app_blue));//设置字体颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, start, start + "《用户协议》".length(), 0);

        // The last "《" is at index 39, after "《用户协议》和", so end is 41 and the privacy link covers
        // 41 to 47.
        end = sb.lastIndexOf("《") + 2;
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(AppUtil.getContext(), AppWebViewActivity.class);
                intent.putExtra("Title", AppUtil.getContext().getString(R.string.fragment_app_main_my_item_legal_notices));
                intent.putExtra("Url", "https://resource.example/Agreement/views/person/legalNotices.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.AppTheme));//设置字体颜色
                ds.setUnderlineText(false);//去掉下划线
            }
        }, end, end + "《隐私政策》".length(), 0);
        final CustomDialog agreementDialog = new CustomDialog(MainActivity.this);
        agreementDialog.showTitle("提示");
        final TextView dc_tv_message = agreementDialog.findViewById(R.id.dc_tv_message);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod. The
        // transparent highlight stops the tapped link from flashing a background.
        dc_tv_message.setMovementMethod(LinkMovementMethod.getInstance());
        dc_tv_message.setText(ssb, TextView.BufferType.SPANNABLE);
        dc_tv_message.setHighlightColor(getResources().getColor(android.R.color.transparent));
        dc_tv_message.setVisibility(View.VISIBLE);

        // Buttons are identified by these string resource ids, which the switch below matches
        // against the clicked view's id.
        agreementDialog.showBtns(new int[]{R.string.disagree, R.string.agree});
        agreementDialog.setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.string.disagree:
                        // Declining closes the app's welcome screen without storing "not_first",
                        // so the dialog returns on the next launch.
                        finish();
                        break;
                    case R.string.agree:
                        // The flag is stored first, and then the same session gate as onCreate
                        // runs before the timer starts.
                        SPUtil.putValue("not_first", true);
                        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
                        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAccess_token()) && UserInfoUtil.isLogin()) {
                            userCheckLogin();
                        }
                        schedule();
                        break;
                    default:
                        break;
                }
                // The dialog is dismissed after either choice, and also for an unknown id.
                agreementDialog.dismiss();
            }
        });
        agreementDialog.show();
    }
}
