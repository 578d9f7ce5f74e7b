package com.ant.health;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: running the main looper while the stand-in backend answers, reading
 * what a screen shows, and starting the screens that the app itself starts.
 */
public final class AppTest {

    private AppTest() {
    }

    /**
     * A fresh install: the app keeps its preferences and session in statics that outlive one test's
     * application, so each test that depends on them starts with this.
     */
    public static void freshInstall() {
        UserInfoUtil.logout();
        SPUtil.clear();
        // Screens left by an earlier test stay registered with the static broadcast manager.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // So are the requests of the app's one request queue.
        ReflectionHelpers.setStaticField(NetworkRequest.class, "requestQueue", null);
        BroadcastUtil.init(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds: requests are answered on other threads. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper past a frame, so that changed lists lay out their rows. */
    public static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The text of the last toast shown. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of all shown TextViews under the view, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }

    /** The shown TextView under the root whose text is the given one, or null. */
    public static View view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = view(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The innermost shown view with this id whose texts hold the text. */
    public static View find(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, text);
                if (f != null) return f;
            }
        }
        return v.getId() == id && texts(v).contains(text) ? v : null;
    }

    /** Clicks the shown view with this id whose texts hold the text. */
    public static void click(View root, int id, String text) {
        View v = find(root, id, text);
        if (v == null) throw new AssertionError("no view showing " + text + " in\n" + texts(root));
        v.performClick();
    }

    public static void click(Activity a, int id, String text) {
        click(a.getWindow().getDecorView(), id, text);
    }

    public static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The next screen that the app starts, once it has. */
    public static Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    /** Opens the next screen that the app starts, once it has. */
    public static <T extends Activity> T next() {
        return open(started());
    }

    /** Waits for the next screen that the app starts, checks which it is and opens it. */
    public static <T extends Activity> T opened(Class<T> c) {
        Intent next = started();
        assertEquals(c.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /** The next screen that the app started, checked to be of class c. */
    public static Intent next(Class<?> c) {
        Intent i = nextStarted();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The next activity that the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system does for the app's startActivity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The last code in an outbox of the stand-in backend, such as /stub/sms?phone=…, once one is there. */
    public static String code(String outbox) {
        JsonObject[] sent = new JsonObject[1];
        waitFor(() -> (sent[0] = JsonParser.parseString(backend(outbox)).getAsJsonObject()).has("phone"));
        return sent[0].get("code").getAsString();
    }

    /** Reads a path of the stand-in backend itself, such as its SMS outbox (an error's body too). */
    public static String backend(String pathAndQuery) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL("https://api.example" + pathAndQuery).openConnection();
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            if (c != null) c.disconnect();
        }
    }
}
