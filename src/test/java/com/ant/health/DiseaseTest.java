/*
 * Drives the disease pages under Robolectric, with a fresh install before each test. The first two
 * tests enter through the home screen's web page. They call its JavaScript bridge directly with a
 * body part and a gender, then tap through the part and symptom list. The first test continues
 * through the disease list to a disease's page and its booking button. The third test opens the
 * department picker through the React Native route module and checks the doctor-list intent that a
 * chosen department starts.
 */
package com.ant.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.DepartmentSelectListActivity;
import com.ant.health.activity.DiseaseDetailActivity;
import com.ant.health.activity.DiseaseIndexListActivity;
import com.ant.health.activity.DiseaseSelectListActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.activity.chld.LongDuDoctorListActivity;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ant.health.AppTest.layout;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.opened;
import static com.ant.health.AppTest.text;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diseases: body part, symptom, diseases, a disease's page; and choosing a department. */
@RunWith(RobolectricTestRunner.class)
public class DiseaseTest {

    @Before
    public void freshInstall() {
        // Set before the install, so an exception thrown on another thread during setup or the
        // test is printed by this handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        AppTest.freshInstall();
    }

    /** Taps the row that shows the text. */
    private static void tap(Activity a, String text) {
        layout();
        // The text found is often a label inside a row, so the loop climbs parents until it
        // reaches one with a click listener, and the click goes to the row's handler.
        View v = view(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The symptom page of the home screen, where the picture of a body calls the app with the part touched. */
    private static DiseaseIndexListActivity bodyPart(String part, String gender) {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        // Starts from the main screen are drained until nextStarted returns null, so the only
        // start left is the one tvLeft makes.
        layout();
        while (nextStarted() != null) ;
        main.findViewById(R.id.tvLeft).performClick();
        AppWebViewActivity page = opened(AppWebViewActivity.class);
        // The object registered under "NativeObj" is what the page's script calls, so calling
        // openPage here acts as a touch on the body picture.
        AppWebViewActivity.JavaScriptObject js = (AppWebViewActivity.JavaScriptObject)
                shadowOf((WebView) page.findViewById(R.id.wv)).getJavascriptInterface("NativeObj");
        // For bodyPart("腹部", "女") this builds
        // {"operation":"rentitu","operation_params":{"name":"腹部","gender":"女"}}. Part and gender
        // are spliced in as they are, so they must not contain a quote.
        js.openPage("{\"operation\":\"rentitu\",\"operation_params\":{\"name\":\"" + part + "\",\"gender\":\"" + gender + "\"}}");
        return opened(DiseaseIndexListActivity.class);
    }

    @Test
    public void bodyPartToSymptomToDiseasePage() {
        DiseaseIndexListActivity parts = bodyPart("腹部", "女");
        // The list shows the four parts first, then the symptoms of the touched part. For 腹部 and 女
        // these include 月经不调.
        waitFor(() -> texts(parts).contains("头部\n腹部\n胸部\n四肢\n腹痛\n恶心\n呕吐\n月经不调\n"));
        tap(parts, "头部");
        layout();
        // Tapping another part swaps the symptom column in the same screen, with no new activity
        // started.
        assertTrue(texts(parts).contains("头痛\n发热\n鼻塞\n恶心\n"));
        tap(parts, "恶心");
        DiseaseSelectListActivity diseases = opened(DiseaseSelectListActivity.class);
        // Each disease comes with its department, as in 急性胃炎 then 消化内科.
        waitFor(() -> texts(diseases).contains("偏头痛\n神经内科\n急性胃炎\n消化内科\n"));
        tap(diseases, "急性胃炎");
        DiseaseDetailActivity disease = opened(DiseaseDetailActivity.class);
        // The introduction loads after the screen opens, so the test waits for its text before
        // reading the other fields.
        waitFor(() -> text(disease.getWindow().getDecorView(), R.id.tvIntroduction).startsWith("急性胃炎多由饮食不当引起"));
        assertTrue(texts(disease).contains("急性胃炎\n"));
        assertEquals("消化内科", text(disease.getWindow().getDecorView(), R.id.tvDepartment));
        disease.findViewById(R.id.tv).performClick();
        Intent book = nextStarted();
        assertEquals(HospitalIndexActivity.class.getName(), book.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion rather than match 12.
        assertEquals(12, book.getIntExtra("HospitalBusiness", -1));
    }

    @Test
    public void armsAreTheLimbsAndSymptomsFollowTheGender() {
        DiseaseIndexListActivity parts = bodyPart("上肢", "男");
        waitFor(() -> texts(parts).contains("四肢\n关节痛\n肿胀\n"));
        tap(parts, "腹部");
        layout();
        assertTrue(texts(parts).contains("腹痛\n恶心\n呕吐\n尿频\n"));
        assertFalse(texts(parts).contains("月经不调"));
    }

    @Test
    public void departmentChosenOnTheReactNativePage() {
        // The React Native host must be set up first, because the route module is reached through
        // its application's instance manager.
        ReactNativeActivity host = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        WritableMap route = Arguments.createMap();
        // "Class" names the activity to start, and hospital_id travels with it down to the
        // doctor-list intent.
        route.putString("Class", DepartmentSelectListActivity.class.getName());
        route.putString("hospital_id", "1");
        ((ReactApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager()
                .invoke("RNRouteModule", "startActivityForResult", route);
        DepartmentSelectListActivity departments = opened(DepartmentSelectListActivity.class);
        // The left column holds the top-level departments. The right column lists the selected one
        // followed by its sub-departments, so 内科 appears twice.
        waitFor(() -> texts(departments).contains("内科\n外科\n内科\n心血管内科\n消化内科\n"));
        tap(departments, "外科");
        layout();
        assertTrue(texts(departments).endsWith("内科\n外科\n外科\n骨科\n"));
        tap(departments, "骨科");
        // Choosing a leaf department starts the doctor list with that department's code (WK01 for
        // 骨科) and the hospital_id from the route.
        Intent doctors = nextStarted();
        assertEquals(LongDuDoctorListActivity.class.getName(), doctors.getComponent().getClassName());
        assertEquals("WK01", doctors.getStringExtra("code"));
        assertEquals("1", doctors.getStringExtra("hospital_id"));
    }
}
