/*
 * Opens the app's web pages in Robolectric and acts out their script by calling the NativeObj
 * JavaScript interface directly through reflection. The symptom page is a system WebView, while
 * the navigation page is an X5 WebView whose inner view is a system WebView. scriptAsks() runs the
 * same sequence of calls on both kinds of page and checks the results on screen: the title bar,
 * the menu button, the loading dialog, the screens it starts, back handling, results and payment.
 * js() idles the main looper after each call, so UI work the call posts is done before the next
 * assert.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppPayActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.AppX5WebViewActivity;
import com.ant.health.activity.DiseaseIndexListActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.PayInfo;
import com.ant.health.util.UserInfoUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.HealthIndicationTest.fromServiceTab;
import static com.ant.health.HealthIndicationTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages: opened with their title and the session, and what their script asks of the app through NativeObj. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Before
    public void setUp() {
        // Every test needs a logged-in patient, because pages carry the session token and
        // getUserInfo reports the account.
        login();
    }

    /** Calls a method of the page's NativeObj as its script does. */
    private static Object js(WebView wv, String method, Object... args) throws Exception {
        Object nativeObj = shadowOf(wv).getJavascriptInterface("NativeObj");
        // The method is chosen by name and argument count only; with overloads of the same arity,
        // whichever getMethods() returns first is called.
        for (Method m : nativeObj.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                Object result = m.invoke(nativeObj, args);
                // Interface methods post their UI changes to the main thread, and idling runs
                // them, so the caller's asserts see the result.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        // Failing here, instead of returning null, makes a misspelled or removed interface method
        // fail the test plainly.
        throw new AssertionError("no " + method);
    }

    private static String title(Activity page) {
        return ((TextView) page.findViewById(R.id.ctb_tv_title)).getText().toString();
    }

    private static String loadedUrl(Activity page) {
        View v = page.findViewById(R.id.wv);
        // On the X5 page the view with id wv is Tencent's WebView, whose getView() yields the
        // system WebView that Robolectric records loads on.
        return shadowOf(v instanceof WebView ? (WebView) v : (WebView) ((com.tencent.smtt.sdk.WebView) v).getView()).getLastLoadedUrl();
    }

    private static String started() {
        Intent i = nextStarted();
        // An explicit intent gives its class name, any other gives action plus data;
        // callPhone("12320"), for example, gives "android.intent.action.DIAL tel:12320". An empty
        // queue gives null.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getDataString();
    }

    /** Each thing the page's script asks of the app: the same on both kinds of page. */
    private static void scriptAsks(Activity page, WebView wv) throws Exception {
        // getUserInfo returns a JSON string whose fields must match the stored user: the login
        // phone as contact, plus the user id and name.
        JSONObject user = new JSONObject((String) js(wv, "getUserInfo"));
        assertEquals("13700000002", user.getString("contact"));
        assertEquals(UserInfoUtil.getUserinfo().getUser_id(), user.getString("user_id"));
        assertEquals(UserInfoUtil.getUserinfo().getName(), user.getString("name"));

        js(wv, "updateTitle", "智能导诊");
        assertEquals("智能导诊", title(page));
        js(wv, "setButton", "保存");
        assertTrue(texts(page).contains("保存"));
        page.findViewById(R.id.ctb_fl_menu).performClick();
        // Once the script sets a button, a tap on the title bar menu tells the page by loading
        // javascript:save();.
        assertEquals("javascript:save();", shadowOf(wv).getLastLoadedUrl());
        // An empty label removes the button again.
        js(wv, "setButton", "");
        assertFalse(texts(page).contains("保存"));

        // The loading dialog follows the page's progress until the script takes that over.
        wv.getWebChromeClient().onProgressChanged(wv, 50);
        // Progress below complete shows a loading dialog, and this takes the newest one shown.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        js(wv, "finishLoading");
        assertFalse(loading.isShowing());
        // After controlLoading the script owns the dialog, so further progress events must not
        // show it again.
        js(wv, "controlLoading");
        wv.getWebChromeClient().onProgressChanged(wv, 50);
        assertFalse(loading.isShowing());

        while (nextStarted() != null) ;
        // The body part name is mapped before the list screen opens: "上肢" arrives there as "四肢".
        js(wv, "openPage", "{\"operation\":\"rentitu\",\"operation_params\":{\"name\":\"上肢\"}}");
        Intent disease = nextStarted();
        assertEquals(DiseaseIndexListActivity.class.getName(), disease.getComponent().getClassName());
        assertEquals("四肢", disease.<OperationParams>getParcelableExtra("OperationParams").getName());
        // With no operation_params the call fails with a toast and starts nothing.
        js(wv, "openPage", "{\"operation\":\"rentitu\"}");
        assertEquals("请求失败", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        js(wv, "openHospital");
        assertEquals(HospitalIndexActivity.class.getName(), started());
        // The empty number must start nothing; otherwise started() would read that intent first
        // and the dial assert would fail.
        js(wv, "callPhone", "");
        js(wv, "callPhone", "12320");
        assertEquals(Intent.ACTION_DIAL + " tel:12320", started());

        // The user follows two links: the page's client loads each, and the WebView keeps them in its history.
        shadowOf(wv).pushEntryToHistory(wv.getUrl());
        for (String link : new String[]{"https://app-web.example/peizhen/list", "https://app-web.example/peizhen/detail"}) {
            // The client's override is called as a tapped link would call it, and the last loaded
            // URL shows the page loaded the link itself.
            shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, link);
            shadowOf(wv).pushEntryToHistory(link);
        }
        assertEquals("https://app-web.example/peizhen/detail", shadowOf(wv).getLastLoadedUrl());
        // Back goes back in that history, until the script takes back over: then the page is asked to.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Without script control, back goes back in the WebView's history once and does not close
        // the page.
        assertEquals(1, shadowOf(wv).getGoBackInvocations());
        js(wv, "controlBack");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After controlBack the key is handed to the page by loading javascript:goback(); instead
        // of going back.
        assertEquals("javascript:goback();", shadowOf(wv).getLastLoadedUrl());
        // nativeGoBack lets the script ask for a history step itself, which is the second goBack
        // counted.
        js(wv, "nativeGoBack");
        assertEquals(2, shadowOf(wv).getGoBackInvocations());
        assertFalse(page.isFinishing());

        js(wv, "openActivity", "https://app-web.example/peizhen/", "陪诊服务", 5);
        // openActivity starts another instance of the same page class for a result, carrying the
        // title and the request code the script passed.
        ShadowActivity.IntentForResult another = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(page.getClass().getName(), another.intent.getComponent().getClassName());
        assertEquals("陪诊服务", another.intent.getStringExtra("Title"));
        assertEquals(5, another.requestCode);
        // The new screen carries the session to a page on this screen's host, and to no other host that the page names.
        Uri here = Uri.parse(page.getIntent().getStringExtra("Url"));
        // A URL on the same scheme and host as this page's Url extra gets the access token added
        // when the new page loads it.
        js(wv, "openActivity", here.getScheme() + "://" + here.getHost() + "/next.html", "", 6);
        assertTrue(loadedUrl(open(shadowOf(page).getNextStartedActivityForResult().intent)).contains("access_token="));
        js(wv, "openActivity", "https://elsewhere.example/", "", 6);
        // A page on any other host opens without the token.
        assertFalse(loadedUrl(open(shadowOf(page).getNextStartedActivityForResult().intent)).contains("access_token"));

        js(wv, "openPay", "{\"order_bill_code\":\"PZ1001\",\"total_cost_yuan\":\"80.00\"}");
        ShadowActivity.IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(AppPayActivity.class.getName(), pay.intent.getComponent().getClassName());
        assertEquals("PZ1001", pay.intent.<PayInfo>getParcelableExtra("mPayInfo").getOrder_bill_code());
        // Payment is started with request code 107; returning result code 101 for it makes the
        // page finish.
        assertEquals(107, pay.requestCode);
        shadowOf(page).receiveResult(pay.intent, 101, null);
        assertTrue(page.isFinishing());

        js(wv, "closeActivity", true);
        // closeActivity(true) sets RESULT_OK for the screen that opened the page.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void theSymptomPageOpensWithTheSessionAndItsScriptWorksTheApp() throws Exception {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // The main screen's views are built asynchronously, so the test waits for the left title
        // button before clicking it.
        waitFor(() -> main.findViewById(R.id.tvLeft) != null);
        while (nextStarted() != null) ;
        main.findViewById(R.id.tvLeft).performClick();
        AppWebViewActivity page = open(nextStarted());
        assertEquals("症状自诊", title(page));
        WebView wv = page.findViewById(R.id.wv);
        String url = shadowOf(wv).getLastLoadedUrl();
        assertTrue(url.startsWith("https://app-web.example/zndz-rentitu/symptom-index.html?"));
        // The page URL carries the current session's access token as a query parameter.
        assertTrue(url.contains("access_token=" + UserInfoUtil.getUserinfo().getAccess_token()));
        scriptAsks(page, wv);
    }

    @Test
    public void theX5NavigationPageRunsOnTheSystemWebViewWithTheSameScriptObject() throws Exception {
        // Reaches the hospital list through the service tab's indoor navigation entry.
        HospitalIndexActivity hospitals = fromServiceTab("院内导航");
        waitFor(() -> view(hospitals.getWindow().getDecorView(), "妇幼保健院") != null);
        View row = view(hospitals.getWindow().getDecorView(), "妇幼保健院");
        while (row.getId() != R.id.ll) row = (View) row.getParent();
        row.performClick();
        AppX5WebViewActivity page = open(nextStarted());
        assertEquals("院内导航", title(page));
        com.tencent.smtt.sdk.WebView x5 = page.findViewById(R.id.wv);
        // The X5 view wraps a system WebView here, which is the one that holds the JavaScript
        // interface and the load history.
        WebView wv = (WebView) x5.getView();
        assertTrue(shadowOf(wv).getLastLoadedUrl().startsWith("http://navigation.hospital.example/h5/?"));
        scriptAsks(page, wv);

        // A page whose session has ended sends the user to log in.
        AppX5WebViewActivity again = open(new Intent(page.getIntent()));
        // A second copy of the page is opened from the same intent, so gotoLogin is tested on a
        // page that is still running.
        js((WebView) ((com.tencent.smtt.sdk.WebView) again.findViewById(R.id.wv)).getView(), "gotoLogin");
        assertEquals(AppLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // gotoLogin both starts the login screen and closes the page that asked.
        assertTrue(again.isFinishing());
    }
}
