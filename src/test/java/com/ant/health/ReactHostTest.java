/*
 * Runs the React host screen under Robolectric and calls its native modules through the
 * ReactInstanceManager, as the page's script would. setUp builds the main screen first, then the
 * ReactNativeActivity with a route JSON in its "data" extra, and takes the instance manager from
 * the application. Modules answer either through callbacks or by emitting events. events() reads
 * what has been emitted, and answer() waits for the next event under a given name. The tests cover
 * routing and the session, the chat module against the chat SDK's client, and the two payment
 * modules.
 */
package com.ant.health;

import android.content.Intent;
import android.widget.EditText;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.DepartmentSelectListActivity;
import com.ant.health.activity.PersonIndexActivity;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The React host: the screen starts with its route, and each native module does its work when the page's script calls it. */
@RunWith(RobolectricTestRunner.class)
public class ReactHostTest {

    private ReactNativeActivity screen;
    private ReactInstanceManager react;

    /** The app's start, then the React screen with the route the chat hands it (a doctor's page). */
    @Before
    public void setUp() {
        AppTest.freshInstall();
        // The main screen is built before the React screen, and its application supplies the React
        // host used below.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        // The route is JSON naming the DoctorInfo page, with doctor 101 at hospital 3; the
        // navigate test reads it back.
        String route = "{\"routeName\":\"DoctorInfo\",\"params\":{\"item\":{\"doctor_id\":\"101\"},\"hospital_id\":3}}";
        screen = Robolectric.buildActivity(ReactNativeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReactNativeActivity.class).putExtra("data", route)).setup().get();
        react = ((ReactApplication) main.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    private static void login() {
        // Signs in with the backend's test account, then blocks until UserInfoUtil reports a
        // session.
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText("13700000002");
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc12345");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(UserInfoUtil::isLogin);
    }

    private static WritableMap map(Object... kv) {
        WritableMap m = Arguments.createMap();
        // Arguments come in key and value pairs, so kv must have an even length. An Integer value
        // is put as an int, a Boolean as a boolean, and anything else is cast to String. For
        // example, map("Type", 14) gives {Type: 14}.
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) m.putInt((String) kv[i], (Integer) kv[i + 1]);
            else if (kv[i + 1] instanceof Boolean) m.putBoolean((String) kv[i], (Boolean) kv[i + 1]);
            else m.putString((String) kv[i], (String) kv[i + 1]);
        }
        return m;
    }

    /** What the page's script has been sent so far under the event name, oldest first. */
    private List<Object> events(String name) {
        List<Object> out = new ArrayList<>();
        // Goes through every event emitted on the current context in order, so repeated events
        // under one name all appear.
        for (Map.Entry<String, Object> e : react.getCurrentReactContext().getEmittedEvents()) {
            if (e.getKey().equals(name)) out.add(e.getValue());
        }
        return out;
    }

    /** Calls the module's method as the page's script does and returns the event it answers with. */
    private String answer(String event, String module, String method, Object... args) {
        // Counting first makes the answer the event this call causes, not an earlier one with the
        // same name. With 2 already seen, it waits for a third and returns index 2. String.valueOf
        // turns a null payload into the text "null".
        int seen = events(event).size();
        react.invoke(module, method, args);
        waitFor(() -> events(event).size() > seen);
        return String.valueOf(events(event).get(seen));
    }

    @Test
    public void theScreenGetsItsRouteAndTheSessionAndOpensScreensByName() {
        String[] route = new String[1];
        // navigate answers through the first callback with the route string; the second callback
        // marks a failure.
        react.invoke("RNRouteModule", "navigate", (Callback) args -> route[0] = (String) args[0],
                (Callback) args -> route[0] = "error");
        assertTrue(route[0].contains("\"routeName\":\"DoctorInfo\""));

        // A login made while the page is open is handed to it.
        login();
        ReadableMap user = (ReadableMap) events("userinfo").get(0);
        assertEquals("13700000002", user.getString("phone"));
        assertEquals(UserInfoUtil.getUserinfo().getAccess_token(), user.getString("access_token"));

        while (nextStarted() != null) ;
        // Intents started by the login are drained first, so the checks below see only what this
        // call starts. Type 14 opens PersonIndexActivity with request code 11.
        react.invoke("RNRouteModule", "startActivityForResult", map("Type", 14));
        ShadowActivity.IntentForResult person = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PersonIndexActivity.class.getName(), person.intent.getComponent().getClassName());
        assertEquals(11, person.requestCode);
        // A class name that does not exist starts nothing.
        react.invoke("RNRouteModule", "startActivityForResult", map("Class", "com.ant.health.activity.NoSuchActivity"));
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        while (nextStarted() != null) ;

        // A screen opened by name gets the page's other entries as its extras.
        react.invoke("RNRouteModule", "startActivityForResult", map("Class", DepartmentSelectListActivity.class.getName(), "hospital_id", "3"));
        DepartmentSelectListActivity departments = open(nextStarted());
        // The department list for hospital 3 loads from the backend, so the test waits for 内科 to
        // appear.
        waitFor(() -> texts(departments).contains("内科"));

        react.invoke("RNRouteModule", "login");
        assertEquals(AppLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        react.invoke("RNRouteModule", "finish");
        assertTrue(screen.isFinishing());

        // The script logged the user out: the app's screens drop the session.
        react.invoke("RNRouteModule", "logout");
        waitFor(() -> !UserInfoUtil.isLogin());
    }

    @Test
    public void theChatModuleSignsInSendsAndCountsUnreadMessages() {
        login();
        ReadableMap user = (ReadableMap) events("userinfo").get(0);
        String hxid = user.getString("huanxin_id");
        String password = user.getString("huanxin_password");
        // Each logout and login call answers with one of two events. With an empty map, logout
        // answers onHXLogoutError with no payload. With gcm true it answers onHXLogoutSuccess,
        // after which no chat user is signed in.
        assertEquals("null", answer("onHXLogoutError", "RNHXModule", "logout", map()));
        assertEquals("null", answer("onHXLogoutSuccess", "RNHXModule", "logout", map("gcm", true)));
        assertNull(EMClient.getInstance().getCurrentUser());

        // Without a password, login fails with no payload. A wrong password fails with the
        // server's message. The chat password taken from userinfo signs hxid in.
        assertEquals("null", answer("onHXLoginError", "RNHXModule", "login", map("hxid", hxid)));
        assertTrue(answer("onHXLoginError", "RNHXModule", "login", map("hxid", hxid, "password", "wrong"))
                .contains("message=Username or password is wrong"));
        answer("onHXLoginSuccess", "RNHXModule", "login", map("hxid", hxid, "password", password));
        assertEquals(hxid, EMClient.getInstance().getCurrentUser());

        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom("doc102");
        m.addBody(new EMTextMessageBody("明天上午复诊"));
        // A received text from doc102 leaves one unread message in that conversation.
        EMClient.getInstance().chatManager().receiveMessage(m);
        WritableArray doctors = Arguments.createArray();
        doctors.pushMap(map("huanxin_id", "doc102", "name", "李医生"));
        // emitDoctors answers with the doctors it was given, each with its unread count added:
        // count=1 from the message above.
        assertEquals("[{huanxin_id=doc102, name=李医生, count=1}]", answer("onHXDoctors", "RNHXModule", "emitDoctors", doctors));

        // sendMessage puts the extra fields, such as user_id_to, on the outgoing message as
        // attributes.
        react.invoke("RNHXModule", "sendMessage", map("userId", "doc102", "text", "好的，谢谢", "user_id_to", "102", "user_remark_to", "李医生"));
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("doc102").getLastMessage();
        assertEquals("102", sent.getStringAttribute("user_id_to", null));
        String msgs = answer("onHXMsgs", "RNHXModule", "emitMsgs");
        // emitMsgs lists the conversations; doc102 shows count=1 and the text just sent.
        assertTrue(msgs, msgs.contains("conversation_id=doc102, count=1, user_id=102") && msgs.contains("content=好的，谢谢"));
    }

    @Test
    public void thePaymentModulesHandTheOrderToTheWalletsAndItStaysUnpaid() {
        // Orders with no fields are ignored, and neither module toasts.
        react.invoke("RNWXModule", "pay", map());
        react.invoke("RNAliModule", "pay", map());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With a prepay id the order is handed to WeChat, which the toast reports as unavailable
        // here.
        react.invoke("RNWXModule", "pay", map("prepayId", "wx201"));
        assertEquals("未安装微信或版本不支持", ShadowToast.getTextOfLatestToast());

        // The Alipay order ends with PAY_RESULT 102 and the failure toast.
        assertEquals("102", answer("PAY_RESULT", "RNAliModule", "pay",
                map("mPayInfo", "app_id=2021000000000001&biz_content=%7B%22out_trade_no%22%3A%22RN1001%22%7D")));
        assertEquals("支付宝支付失败", ShadowToast.getTextOfLatestToast());
    }
}
