/*
 * Drives the electronic health card entry of the 我的 tab against the backend. register creates a
 * phone user and logs it in, and row taps the card row. checkScreen takes an unchecked user
 * through the real-name prompt to the phone check, where sms and realName answer the image and SMS
 * codes with values read back from the backend. The first test opens the card notice from the
 * agreement link and then passes the check. The second is refused for missing fields, a wrong
 * image code, an unticked agreement and a wrong SMS code, and once the user passes, the row opens
 * the card directly.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppRegisterActivity;
import com.ant.health.activity.dzjkk.DianZiJianKangKaIndexActivity;
import com.ant.health.activity.dzjkk.DianZiJianKangKaXuZhiIndexActivity;
import com.ant.health.activity.ylqjt.ShiMingRenZhengIndexActivity;
import com.ant.health.activity.ylqjt.ShouJiHaoRenZhengIndexActivity;
import com.ant.health.fragment.AppMainMyFragment;
import com.ant.health.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HealthCardTest {

    @Before
    public void setUp() {
        freshInstall();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    @Test
    public void realNameCheckFromTheMyTabOpensTheCardWithTheBackendsDetails() {
        register("13900080001");
        ShouJiHaoRenZhengIndexActivity check = checkScreen(R.string.fragment_app_main_my_item_dian_zi_jian_kang_ka);
        Spanned agreement = (Spanned) ((TextView) check.findViewById(R.id.tv)).getText();
        // Clicks the first clickable span of the agreement text, the link that opens the card
        // notice.
        agreement.getSpans(0, agreement.length(), ClickableSpan.class)[0].onClick(null);
        Activity notice = opened(DianZiJianKangKaXuZhiIndexActivity.class);
        assertTrue(texts(notice).contains("申领电子健康卡须实名认证"));

        realName(check, "张伟", "440101198505050012");
        DianZiJianKangKaIndexActivity card = opened(DianZiJianKangKaIndexActivity.class);
        // The card first shows the name masked; tapping the eye then shows the full ID number.
        waitFor(() -> texts(card).contains("姓名：*伟"));
        card.findViewById(R.id.ivEye).performClick();
        assertTrue(texts(card).contains("440101198505050012"));
        assertTrue(texts(card).contains("性别：男"));
    }

    @Test
    public void theCheckRefusesMissingFieldsAndWrongCodesThenThePassedUserGoesStraightToTheCard() {
        register("13900080002");
        row(R.string.fragment_app_main_my_item_dian_zi_jian_kang_ka);
        // The prompt's buttons are found by string resource ids used as view ids; declining
        // (bu_ren_zheng) must start no screen.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.string.bu_ren_zheng) != null);
        ShadowDialog.getLatestDialog().findViewById(R.string.bu_ren_zheng).performClick();
        assertNull(nextStarted());

        ShouJiHaoRenZhengIndexActivity check = checkScreen(R.string.fragment_app_main_my_item_dian_zi_jian_kang_ka);
        // With name and ID empty, asking for codes is refused at once with a toast.
        check.findViewById(R.id.rlCaptcha).performClick();
        assertEquals("请输入真实姓名、身份证号", ShadowToast.getTextOfLatestToast());
        type(check, R.id.etRealName, "李娜");
        type(check, R.id.etIdCardNumber, "44010119900312002X");
        check.findViewById(R.id.rlCaptcha).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etCaptcha)).setText("abcd");
        // Confirming a wrong image code ends in an error toast.
        d.findViewById(R.id.captchaYes).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("图形验证码错误"));
        // A correct SMS code is fetched but a wrong one is typed first, so both the agreement
        // check and the SMS check can be seen failing.
        String sms = sms(check);
        type(check, R.id.etPhoneCaptcha, "1");
        check.findViewById(R.id.tvRenZheng).performClick();
        assertEquals("请阅读并同意《电子健康卡须知》，并接受有关规定。", ShadowToast.getTextOfLatestToast());
        // iv ticks the agreement; only after that does sending reach the SMS code check.
        check.findViewById(R.id.iv).performClick();
        check.findViewById(R.id.tvRenZheng).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("短信验证码错误"));
        type(check, R.id.etPhoneCaptcha, sms);
        check.findViewById(R.id.tvRenZheng).performClick();
        opened(DianZiJianKangKaIndexActivity.class);

        // A user who has passed the check gets no prompt, and the row opens the card straight
        // away.
        row(R.string.fragment_app_main_my_item_dian_zi_jian_kang_ka);
        Activity card = opened(DianZiJianKangKaIndexActivity.class);
        waitFor(() -> texts(card).contains("姓名：*娜"));
    }

    /** Registers the phone through the app's register screen, which then logs it in. */
    static void register(String phone) {
        AppRegisterActivity reg = open(new Intent(RuntimeEnvironment.getApplication(), AppRegisterActivity.class));
        type(reg, R.id.etAccount, phone);
        type(reg, R.id.etPassword, "pw123456");
        // tvCountDown opens the image code dialog; its answer, read back from the backend for this
        // phone, unlocks the SMS code, which is typed into the form.
        reg.findViewById(R.id.tvCountDown).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog's picture, fetched as its image view would (the image library has no native part here).
        backend("/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=Register&phone=" + phone);
        ((EditText) d.findViewById(R.id.etCaptcha)).setText(code("/stub/captcha?phone=" + phone));
        d.findViewById(R.id.captchaYes).performClick();
        type(reg, R.id.etCaptcha, code("/stub/sms?phone=" + phone));
        reg.findViewById(R.id.tvRegister).performClick();
        // Waits until the user is logged in, then calls nextStarted until it returns null, so
        // later nextStarted calls in a test do not return screens started while registering.
        waitFor(UserInfoUtil::isLogin);
        while (nextStarted() != null) ;
    }

    /** Taps the 我的 tab's row (scrolled to, as the user does). */
    static void row(int row) {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        main.findViewById(R.id.tv_my).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Scrolls to position 8 so that the lower rows, the card row among them, are laid out
            // and their text can be found.
            if (f instanceof AppMainMyFragment) ((RecyclerView) f.getView().findViewById(R.id.rv)).scrollToPosition(8);
        }
        String text = main.getString(row);
        // The row is found by its text, the string of the given resource id, not by a view id.
        waitFor(() -> view(main.getWindow().getDecorView(), text) != null);
        view(main.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the row of a user without the real-name check, agrees to check and picks the phone check. */
    static ShouJiHaoRenZhengIndexActivity checkScreen(int row) {
        row(row);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.string.ren_zheng) != null);
        ShadowDialog.getLatestDialog().findViewById(R.string.ren_zheng).performClick();
        opened(ShiMingRenZhengIndexActivity.class).findViewById(R.id.tvShouJiHao).performClick();
        ShouJiHaoRenZhengIndexActivity check = opened(ShouJiHaoRenZhengIndexActivity.class);
        // Returns only once the screen has filled in the phone field, which sms reads from the
        // logged-in user.
        waitFor(() -> ((EditText) check.findViewById(R.id.etPhone)).length() > 0);
        return check;
    }

    /** Fills in the phone check with the image and SMS codes and sends it. */
    static void realName(ShouJiHaoRenZhengIndexActivity check, String name, String idCard) {
        type(check, R.id.etRealName, name);
        type(check, R.id.etIdCardNumber, idCard);
        type(check, R.id.etPhoneCaptcha, sms(check));
        // Ticks the agreement box, without which sending is refused.
        check.findViewById(R.id.iv).performClick();
        check.findViewById(R.id.tvRenZheng).performClick();
    }

    /** Asks for the SMS code with the image code shown in the dialog; the code sent. */
    static String sms(ShouJiHaoRenZhengIndexActivity check) {
        String phone = UserInfoUtil.getUserinfo().getPhone();
        check.findViewById(R.id.rlCaptcha).performClick();
        Dialog d = null;
        // Keeps the last shown dialog that has the captchaYes button; if there is none, d stays
        // null and the next use throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) if (shown.findViewById(R.id.captchaYes) != null) d = shown;
        // Fetches the image for this phone first, the same step register takes before reading the
        // answer.
        backend("/health-data-api/webapi/realNameAuth/getImageCaptcha?phone=" + phone);
        ((EditText) d.findViewById(R.id.etCaptcha)).setText(code("/stub/captcha?phone=" + phone));
        d.findViewById(R.id.captchaYes).performClick();
        // The SMS code is read back from the backend after the image code is confirmed; the caller
        // types it.
        return code("/stub/sms?phone=" + phone);
    }
}
