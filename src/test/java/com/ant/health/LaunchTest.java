/*
 * Robolectric tests of app start-up: the splash activity, its agreement dialog, the guide, the
 * check of a kept session, and tab switching on the main screen. Each test starts from
 * AppTest.freshInstall, so the not_first flag is unset and the first splash built shows the
 * agreement. The splash starts its next screen after a delay. afterSplash waits that out by
 * polling nextStarted and storing the result in the next field.
 */
package com.ant.health;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.health.activity.AppGuideActivity;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppSettingActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.zenvitor.library.util.AppUtil;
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

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Holds the intent found inside the polling lambda, which cannot assign a local variable.
     */
    private Intent next;

    @Before
    public void setUp() {
        // Resets the app before each test, so the first MainActivity built in a test begins as a
        // first run.
        AppTest.freshInstall();
    }

    /** Waits out the splash's delay and returns the screen it starts. */
    private Intent afterSplash() {
        // The loop ends on the first non-null started intent, which is the screen the splash moves
        // on to.
        waitFor(() -> (next = nextStarted()) != null);
        return next;
    }

    @Test
    public void firstRunAgreeGuideThenMainScreenWithTheBackendsContent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The agree button's view id is the string resource id. Clicking it must store not_first
        // as true before the splash goes on.
        agreement.findViewById(R.string.agree).performClick();
        assertTrue(SPUtil.getBoolean("not_first"));

        // After agreeing, the splash leads to the guide, and tapping the guide's image starts the
        // main screen.
        AppGuideActivity guide = open(afterSplash());
        guide.findViewById(R.id.iv).performClick();
        Intent toMain = nextStarted();
        assertEquals(AppMainActivity.class.getName(), toMain.getComponent().getClassName());
        final AppMainActivity main = open(toMain);
        // The home page's notice text comes from the backend, so it is polled for rather than
        // asserted once.
        waitFor(() -> texts(main).contains("春节期间门诊安排已发布"));

        // The guide is shown once a version: the next start goes straight to the main screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(AppMainActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void disagreeLeavesTheAgreementForNextTimeAndItsLinksOpenThePages() {
        // The agreement message must carry exactly two clickable spans. Each must start the in-app
        // web view on an address ending in .html.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        Spanned message = (Spanned) ((TextView) agreement.findViewById(R.id.dc_tv_message)).getText();
        ClickableSpan[] links = message.getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (ClickableSpan link : links) {
            // Each span is clicked directly, and its started intent is read before the next span
            // is clicked, so the two pages are checked separately.
            link.onClick(null);
            Intent page = nextStarted();
            assertEquals(AppWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra("Url").endsWith(".html"));
        }

        // Disagreeing finishes the splash and leaves not_first false. A new splash therefore shows
        // a new, showing agreement dialog.
        agreement.findViewById(R.string.disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPUtil.getBoolean("not_first"));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() != agreement && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aKeptSessionIsCheckedAndARefusedOneCleared() {
        // Logs in through the real login screen to get a backend token, then sets not_first so the
        // next splash skips the agreement and checks the kept session.
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13700000002");
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc12345");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(UserInfoUtil::isLogin);
        String token = UserInfoUtil.getUserinfo().getAccess_token();
        SPUtil.putValue("not_first", true);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The patient record's ID card code is merged into the stored session.
        waitFor(() -> SPUtil.getString(AppUtil.getKey(R.string.USER_INFO)).contains("440101198001010011"));
        // The merge of the patient record keeps the same access token.
        assertEquals(token, UserInfoUtil.getUserinfo().getAccess_token());

        // Without a network the check fails, and the stored session stays.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is set to null to imitate no connection. The saved one is restored
        // afterwards so the next check runs online again.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(UserInfoUtil.isLogin());
        shadowOf(cm).setActiveNetworkInfo(network);

        // A session with a token the backend refuses is stored directly. The next launch must
        // clear the login and show the verification-failed toast.
        UserInfoUtil.login(GsonUtil.fromJson("{\"user_id\":\"9002\",\"access_token\":\"expired\"}", UserInfo.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> !UserInfoUtil.isLogin());
        assertEquals("账号验证失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTabShowsItsPageAndMenu() {
        // The main activity is built directly, skipping the splash. The My tab selects itself and
        // gives the title bar a menu that opens settings, while the service tab hides that menu.
        final AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> texts(main).contains(main.getString(R.string.title_my)));
        assertTrue(main.findViewById(R.id.tv_my).isSelected());
        main.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals(AppSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        main.findViewById(R.id.tv_service).performClick();
        waitFor(() -> texts(main).contains("血压管理"));
        assertFalse(main.findViewById(R.id.ctb_fl_menu).isShown());
    }
}
