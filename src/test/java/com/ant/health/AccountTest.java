/*
 * Robolectric tests of the account flows, driven as a user would: each test starts from a fresh
 * install on the main screen's 我的 tab, then taps and types into the screens the app starts.
 * Answers from the backend arrive on other threads, so each step that depends on one polls with
 * waitFor, which runs the main looper between checks. Toasts, dialog texts and saved preferences
 * are what gets checked, and SMS and image codes are read back from the backend's sms and captcha
 * outboxes by phone number. The helpers at the end hold the shared user steps and the screen
 * reading, and those that look at the main screen use the one built before each test.
 */
package com.ant.health;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ant.health.activity.AppAboutActivity;
import com.ant.health.activity.AppChangePasswordActivity;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppRegisterActivity;
import com.ant.health.activity.AppResetPasswordActivity;
import com.ant.health.activity.AppSettingActivity;
import com.ant.health.activity.MyAccountListActivity;
import com.ant.health.activity.PersonIndexActivity;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.ant.health.widget.QRCodeDialog;
import com.facebook.react.ReactApplication;
import com.google.gson.JsonParser;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import static com.ant.health.AppTest.layout;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.text;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.type;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * JUnit makes one instance per test, and myTab rebuilds main each time, so no screen carries over
 * between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The main screen that tap, texts and logIn read. It must be the activity created in myTab.
     */
    private AppMainActivity main;

    /** A fresh install on its 我的 tab, with none of the earlier tests' screens listening. */
    @Before
    public void myTab() {
        AppTest.freshInstall();
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        BroadcastUtil.init(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be clicked straight away.
        main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tv_my).performClick();
    }

    @Test
    public void registerWithTheImageAndSmsCodesLogsTheNewAccountIn() {
        AppLoginActivity login = toLogin();
        register(login, "13800000801", "pw123456");
        assertTrue(UserInfoUtil.isLogin());
        assertEquals("13800000801", UserInfoUtil.getUserinfo().getPhone());
        // The login screen under the registration screen is expected to close too once the new
        // account is logged in.
        assertTrue(login.isFinishing());
        // The 我的 tab shows the phone only after the main screen has handled the login, so this is
        // polled rather than asserted.
        waitFor(() -> texts(main).contains("13800000801"));
    }

    @Test
    public void registerChecksItsFieldsAndTheBackendRefusesAKnownPhone() {
        toLogin().findViewById(R.id.tvRegister).performClick();
        AppRegisterActivity reg = open(next(AppRegisterActivity.class));
        // Each click runs the checks in order and stops at the first failure. Every step fixes the
        // field the previous toast named, so the next check is reached.
        toast(reg, R.id.tvRegister, "请输入您的手机");
        type(reg, R.id.etAccount, "1380000");
        toast(reg, R.id.tvRegister, "手机长度11位");
        // An 11-digit phone starting with 2 passes the length check but fails the format check.
        // That check is tried through the send-code button.
        type(reg, R.id.etAccount, "23800000802");
        toast(reg, R.id.tvCountDown, "手机格式错误");
        type(reg, R.id.etAccount, "13800000802");
        type(reg, R.id.etPassword, "12345");
        toast(reg, R.id.tvRegister, "密码长度6至12位!");
        type(reg, R.id.etPassword, "pw123456");
        toast(reg, R.id.tvRegister, "请输入验证码");
        // With every field valid, a made-up SMS code reaches the backend, whose refusal comes back
        // as a toast of its error code and message.
        type(reg, R.id.etCaptcha, "000000");
        toast(reg, R.id.tvRegister, "Captcha.02：短信验证码错误");

        // This phone already has an account (the login tests use it), so the code request for it
        // is refused.
        type(reg, R.id.etAccount, "13700000002");
        reg.findViewById(R.id.tvCountDown).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        ((EditText) captcha.findViewById(R.id.etCaptcha)).setText("12");
        // Two characters fail the dialog's 4-character length check.
        toast(captcha.findViewById(R.id.captchaYes), "图形码长度4位");
        ((EditText) captcha.findViewById(R.id.etCaptcha)).setText("1234");
        toast(captcha.findViewById(R.id.captchaYes), "MSUser.04：用户已存在");
        // After the refusal the dialog stays open for another try, and the button keeps its idle
        // label, so no countdown has started.
        assertTrue(captcha.isShowing());
        assertEquals("发送验证码", text(reg, R.id.tvCountDown));
    }

    @Test
    public void loginChecksThenKeepsTheSessionAndTheAccount() {
        AppLoginActivity login = toLogin();
        // A fresh install has no saved accounts, so the panel of earlier accounts (ll) starts
        // hidden.
        assertEquals(View.GONE, login.findViewById(R.id.ll).getVisibility());
        toast(login, R.id.tvLogin, "请输入您的手机");
        type(login, R.id.etAccount, "1370000");
        toast(login, R.id.tvLogin, "手机长度11位");
        type(login, R.id.etAccount, "23700000002");
        toast(login, R.id.tvLogin, "手机格式错误");
        type(login, R.id.etAccount, "13700000002");
        toast(login, R.id.tvLogin, "请输入您的密码");
        type(login, R.id.etPassword, "wrong123");
        // A wrong password is refused by the backend and leaves no session behind.
        toast(login, R.id.tvLogin, "MSUser.02：用户名或密码不正确");
        assertFalse(UserInfoUtil.isLogin());

        type(login, R.id.etPassword, "abc12345");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(login::isFinishing);
        assertTrue(UserInfoUtil.isLogin());
        // The 我的 tab shows the account's name and phone as two TextViews, which texts joins with a
        // newline.
        waitFor(() -> texts(main).contains("李明\n13700000002"));
        // The patient record, asked for with the new token, adds the ID card code to the session.
        waitFor(() -> SPUtil.getString(AppUtil.getKey(R.string.USER_INFO)).contains("440101198001010011"));
        // On success the phone is saved in a JSON array of accounts used before, and the login
        // screen offers that array the next time.
        assertEquals("[\"13700000002\"]", SPUtil.getString(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT)));
    }

    @Test
    public void theAccountFieldOffersTheAccountsUsedBefore() {
        // Two saved accounts are seeded in the same JSON form the app writes. The first is filled
        // into the account field when the screen opens.
        SPUtil.putValue(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT), "[\"13700000002\",\"13800000803\"]");
        AppLoginActivity login = toLogin();
        ListView lv = login.findViewById(R.id.lv);
        assertEquals("13700000002", text(login, R.id.etAccount));
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll).getVisibility());
        // The rows appear only after layout, so the count is polled.
        waitFor(() -> lv.getChildCount() == 2);
        login.findViewById(R.id.tvClose).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.ll).getVisibility());

        // Typing reopens the panel, filtered to the saved accounts that match 138: one of the two.
        type(login, R.id.etAccount, "138");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll).getVisibility());
        waitFor(() -> lv.getChildCount() == 1);
        // Picking a row copies it into the field and closes the panel.
        lv.getChildAt(0).findViewById(R.id.tv).performClick();
        assertEquals("13800000803", text(login, R.id.etAccount));
        assertEquals(View.GONE, login.findViewById(R.id.ll).getVisibility());

        // Clearing the field shows both saved accounts again.
        login.findViewById(R.id.ivClean).performClick();
        waitFor(() -> lv.getChildCount() == 2);
        // The delete icon on the second row removes that account from the saved array at once.
        lv.getChildAt(1).findViewById(R.id.iv).performClick();
        assertEquals("[\"13700000002\"]", SPUtil.getString(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT)));
        login.findViewById(R.id.tvClean).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.ll).getVisibility());
        assertEquals("[]", SPUtil.getString(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT)));

        // Deleting the only account the filter shows: it is not offered again.
        SPUtil.putValue(AppUtil.getKey(R.string.SP_LOGIN_ACCOUNT), "[\"13700000002\",\"13800000803\"]");
        AppLoginActivity again = toLogin();
        ListView offered = again.findViewById(R.id.lv);
        type(again, R.id.etAccount, "138");
        waitFor(() -> offered.getChildCount() == 1);
        // Deleting the only row left leaves nothing to show, so the panel closes.
        offered.getChildAt(0).findViewById(R.id.iv).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll).getVisibility());
        // Focus moves away and then back. requestFocus returns true only if the account field took
        // focus, and regaining it reopens the panel.
        again.findViewById(R.id.etPassword).requestFocus();
        assertTrue(again.findViewById(R.id.etAccount).requestFocus());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll).getVisibility());
        // The rows are counted once after a frame instead of polled: the list should hold a single
        // row, the account that was not deleted.
        layout();
        assertEquals(1, offered.getChildCount());
        assertEquals("13700000002", text(offered.getChildAt(0), R.id.tv));
    }

    /** The seeded patient 13700000001 has no password yet: reset it, change it, then see the account. */
    @Test
    public void resetAndChangeThePasswordThenTheOldOneIsRefused() {
        AppLoginActivity login = toLogin();
        type(login, R.id.etAccount, "13700000001");
        type(login, R.id.etPassword, "any12345");
        // This account has to reset its password before it can log in, and the backend reports
        // that as a toast on login.
        toast(login, R.id.tvLogin, "MSUser.15：欢迎使用，请先重置密码");
        login.findViewById(R.id.tvReset).performClick();
        AppResetPasswordActivity reset = open(next(AppResetPasswordActivity.class));
        type(reset, R.id.etAccount, "13700000001");
        // smsCode reads the phone from this screen's account field, so the phone is typed first.
        smsCode(reset);
        type(reset, R.id.etPassword, "reset001");
        reset.findViewById(R.id.tvReset).performClick();
        waitFor(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // The login screen stayed under the reset screen, so it is reused with the new password.
        logIn(login, "13700000001", "reset001");

        // After login the 我的 tab shows the seeded patient's name, and tapping it opens the person
        // screen.
        tap(main, "王秀英");
        PersonIndexActivity person = open(next(PersonIndexActivity.class));
        tap(person, "修改密码");
        AppChangePasswordActivity change = open(next(AppChangePasswordActivity.class));
        // Local checks come first, in order: an empty old password, a new password equal to the
        // old one, then a confirmation that differs.
        toast(change, R.id.tvChange, "请输入旧密码");
        type(change, R.id.etOld, "reset001");
        type(change, R.id.etNew, "reset001");
        toast(change, R.id.tvChange, "新密码不能与旧密码一样");
        type(change, R.id.etNew, "change02");
        type(change, R.id.et2nd, "change03");
        toast(change, R.id.tvChange, "新密码不一致");
        type(change, R.id.et2nd, "change02");
        // With the new passwords agreeing, a wrong old password passes the local checks and is
        // refused by the backend.
        type(change, R.id.etOld, "wrong001");
        toast(change, R.id.tvChange, "MSUser.02：用户名或密码不正确");
        type(change, R.id.etOld, "reset001");
        change.findViewById(R.id.tvChange).performClick();
        waitFor(change::isFinishing);
        // Changed: the app logs out and the person screen closes with the session.
        waitFor(() -> !UserInfoUtil.isLogin());
        assertTrue(person.isFinishing());

        // The 我的 tab is logged out now. The old password has to fail and the changed one has to
        // work.
        login = toLogin();
        type(login, R.id.etAccount, "13700000001");
        type(login, R.id.etPassword, "reset001");
        toast(login, R.id.tvLogin, "MSUser.02：用户名或密码不正确");
        logIn(login, "13700000001", "change02");

        tap(main, "我的账户");
        MyAccountListActivity account = open(next(MyAccountListActivity.class));
        // The list loads after opening, and each entry shows its type, time and amount as
        // consecutive lines.
        waitFor(() -> texts(account).contains("退费入账\n2024-01-05 10:00:00\n50.00"));
        assertEquals("50.00", text(account, R.id.tvAvailableBalanceYuan));
    }

    @Test
    public void settingsShowTheVersionAndLogOut() {
        // Logging in first means settings shows its logout button, which is found hidden below
        // once the session is gone.
        logIn(toLogin(), "13700000002", "abc12345");
        main.findViewById(R.id.ctb_fl_menu).performClick();
        AppSettingActivity setting = open(next(AppSettingActivity.class));
        assertEquals("1.0.0", text(setting, R.id.tvVersion));
        // Tapping the version answers with the already-latest toast.
        toast(setting, R.id.tvVersion, "已经是最新版本");
        setting.findViewById(R.id.tvLogout).performClick();
        waitFor(setting::isFinishing);
        assertFalse(UserInfoUtil.isLogin());
        // Logout closes settings, and the 我的 tab goes back to its login prompt.
        waitFor(() -> texts(main).contains("请登录"));
        main.findViewById(R.id.ctb_fl_menu).performClick();
        assertFalse(open(next(AppSettingActivity.class)).findViewById(R.id.tvLogout).isShown());

        tap(main, "分享下载");
        AppAboutActivity about = open(next(AppAboutActivity.class));
        assertEquals("1.0.0", text(about, R.id.tvVersion));
        // On this screen the menu button answers with this toast.
        toast(about, R.id.ctb_fl_menu, "未安装微信或版本不支持");
    }

    @Test
    public void theRecordIsEditedAndSavedAndItsQrCodeShown() {
        // The new account has no name yet, so the 我的 tab shows its phone, and that is what gets
        // tapped.
        register(toLogin(), "13800000804", "pw123456");
        tap(main, "13800000804");
        PersonIndexActivity person = open(next(PersonIndexActivity.class));
        // Each row shows its label line followed by its value line.
        waitFor(() -> texts(person).contains("手机号\n13800000804"));

        tap(person, "姓名");
        // With an expected toast, dialogText leaves the dialog open for the next attempt. With
        // null it expects no toast and a closed dialog, so the refused entries must come first.
        dialogText("", "姓名不能为空");
        dialogText("张三", null);
        tap(person, "性别");
        ShadowDialog.getLatestDialog().findViewById(R.string.female).performClick();
        tap(person, "联系电话");
        dialogText("1234567", "联系号码不合法");
        dialogText("23900000804", "联系号码格式错误");
        dialogText("13900000804", null);
        tap(person, "身份证号");
        dialogText("12345", "身份证号长度15或18位");
        dialogText("1234567890123456", "身份证号格式错误");
        // The ID card dialog is cancelled after two refused entries, so the field stays empty.
        ShadowDialog.getLatestDialog().findViewById(R.string.cancel).performClick();
        // texts skips empty TextViews, so 身份证号 followed straight by 性别 shows an empty ID card
        // value alongside the other edits, before saving.
        assertTrue(texts(person).contains("姓名\n张三\n联系电话\n13900000804\n身份证号\n性别\n女"));

        // The menu button saves and closes the screen, and the 我的 tab then shows the new name with
        // the phone.
        person.findViewById(R.id.ctb_fl_menu).performClick();
        waitFor(person::isFinishing);
        waitFor(() -> texts(main).contains("张三\n13800000804"));
        tap(main, "张三");
        PersonIndexActivity again = open(next(PersonIndexActivity.class));
        // Reopening the screen shows that the edits were saved and not only displayed.
        waitFor(() -> texts(again).contains("姓名\n张三\n联系电话\n13900000804\n身份证号\n性别\n女"));

        tap(again, "我的二维码");
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr instanceof QRCodeDialog && qr.isShowing());
    }

    @Test
    public void withoutASessionOrWithARefusedOneTheAppSendsTheUserToLogIn() {
        tap(main, "我的账户");
        // Without a session the account list does not open: the app starts the login screen
        // instead, and next only checks its intent.
        next(AppLoginActivity.class);

        // The backend refuses this session's token, so once the account list opens and makes its
        // request, the app drops the session.
        UserInfoUtil.login(GsonUtil.fromJson("{\"user_id\":\"9002\",\"access_token\":\"refused\"}", UserInfo.class));
        tap(main, "我的账户");
        // On top before it opens: its request may be refused while it opens.
        onTop(MyAccountListActivity.class);
        open(next(MyAccountListActivity.class));
        waitFor(() -> !UserInfoUtil.isLogin());
        toLoginFromDialog();

        // The React Native screen is marked as top and built, and its RNRouteModule is asked for
        // notLogin. The same not-logged-in dialog has to lead to login.
        onTop(ReactNativeActivity.class);
        ReactNativeActivity host = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        ((ReactApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager().invoke("RNRouteModule", "notLogin");
        toLoginFromDialog();
    }

    // -------------------------- what the user does --------------------------

    private AppLoginActivity toLogin() {
        // This only works while logged out, when the 我的 tab shows its login prompt.
        tap(main, "请登录");
        return open(next(AppLoginActivity.class));
    }

    private void logIn(AppLoginActivity login, String phone, String password) {
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.tvLogin).performClick();
        // Waiting for the phone on main lets callers tap on the main screen right away.
        waitFor(login::isFinishing);
        waitFor(() -> texts(main).contains(phone));
    }

    /**
     * The method is static and does not touch main: it waits until the registration screen closes
     * and the session is stored.
     */
    private static void register(AppLoginActivity login, String phone, String password) {
        login.findViewById(R.id.tvRegister).performClick();
        AppRegisterActivity reg = open(next(AppRegisterActivity.class));
        type(reg, R.id.etAccount, phone);
        smsCode(reg);
        type(reg, R.id.etPassword, password);
        reg.findViewById(R.id.tvRegister).performClick();
        waitFor(reg::isFinishing);
        waitFor(UserInfoUtil::isLogin);
    }

    /** Asks for an SMS code through the image captcha dialog and types the code that came. */
    private static void smsCode(Activity screen) {
        // Both outboxes are keyed by this phone, so callers type it into the field before calling.
        String phone = text(screen, R.id.etAccount);
        screen.findViewById(R.id.tvCountDown).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        assertTrue(captcha.isShowing());
        // Robolectric leaves a dialog's picture marked hidden, where Android tells it that it shows.
        captcha.findViewById(R.id.sdv).onVisibilityAggregated(true);
        // The captcha outbox is polled until it holds a code for this phone.
        waitFor(() -> !code("captcha", phone).isEmpty());
        ((EditText) captcha.findViewById(R.id.etCaptcha)).setText(code("captcha", phone));
        // A correct image code sends the SMS code and closes the dialog.
        toast(captcha.findViewById(R.id.captchaYes), "验证码发送成功");
        assertFalse(captcha.isShowing());
        // The SMS code is read after the success toast, so it is the one just sent.
        type(screen, R.id.etCaptcha, code("sms", phone));
    }

    /** Types into the open edit dialog and confirms: it shows the toast and stays, or closes. */
    private static void dialogText(String text, String toast) {
        // The last dialog shown is used, so it has to be the edit dialog that the preceding tap
        // opened.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dc_et)).setText(text);
        // Resetting first means a null expectation really checks that this click showed no toast.
        ShadowToast.reset();
        d.findViewById(R.string.ok).performClick();
        // This is asserted at once, without waitFor, so only a toast shown during the click
        // counts.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(toast != null, d.isShowing());
    }

    /** Tells the app that the screen is the top of its task, as Android's task list does. */
    private static void onTop(Class<? extends Activity> screen) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(app, screen);
        // A single running task whose top activity is the screen replaces any task list set
        // before.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
    }

    private static void toLoginFromDialog() {
        // This is polled until a dialog is showing whose window text holds 用户未登录, since the
        // refusal arrives later on the looper.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户未登录"));
        // The dialog's to_login button has to start the login screen, which next checks without
        // opening it.
        ShadowDialog.getLatestDialog().findViewById(R.string.to_login).performClick();
        next(AppLoginActivity.class);
    }

    // -------------------------- reading the screen --------------------------

    /** Waits for the text on the screen, scrolling its lists down as a finger does, and taps it. */
    private static void tap(Activity a, String text) {
        View decor = a.getWindow().getDecorView();
        // scroll runs only while the text is missing, because || stops at the first true. It
        // always returns false, so the wait ends only when the text is found or when waitFor times
        // out.
        waitFor(() -> view(decor, text) != null || scroll(decor));
        View v = view(decor, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    private static boolean scroll(View v) {
        // Each shown RecyclerView or list moves down by half its height per call: an 800 px list
        // moves 400 px every poll. The loop walks every child, so nested lists scroll too.
        if (v instanceof RecyclerView && v.isShown()) v.scrollBy(0, v.getHeight() / 2);
        if (v instanceof AbsListView && v.isShown()) ((AbsListView) v).scrollListBy(v.getHeight() / 2);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        return false;
    }

    private static void toast(Activity a, int id, String toast) {
        toast(a.findViewById(id), toast);
    }

    /** Clicks and waits for the toast: a check shows it at once, the backend's answer later. */
    private static void toast(View v, String toast) {
        // Resetting first stops a toast with the same text from an earlier step from ending the
        // wait at once.
        ShadowToast.reset();
        v.performClick();
        // toast.equals copes with the latest toast being null, which it is until a toast is shown.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The code that the backend last sent to the phone ("sms" or "captcha" outbox), or "". */
    private static String code(String box, String phone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("https://api.example/stub/" + box + "?phone=" + phone).openConnection();
            // Any status other than 200 means there is no code yet and gives "". The error body is
            // still read before returning.
            boolean ok = c.getResponseCode() == 200;
            try (InputStream in = ok ? c.getInputStream() : c.getErrorStream()) {
                // The \A delimiter makes next() return the whole body as a single token.
                String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                return ok ? JsonParser.parseString(body).getAsJsonObject().get("code").getAsString() : "";
            }
        } catch (Exception e) {
            // AssertionError is an Error, so waitFor's catch of Exception lets it through and the
            // test fails at once instead of retrying.
            throw new AssertionError(e);
        }
    }
}
