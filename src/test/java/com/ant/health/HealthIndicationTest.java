/*
 * Tests the four health indication kinds (blood pressure, blood glucose, temperature and weight)
 * and their overview screen. Each record is added through an add screen, listed, opened in a
 * detail screen that grades it and edited; blood pressure is also deleted. The add screens' input
 * checks are tried as well. Screens start one another with intents that a test takes with
 * nextStarted and builds with open. save hands a finished form's result back to its parent by
 * hand, after which the tests wait for the parent to show the saved values. The static helpers at
 * the end are shared with the other health tests.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.HealthIndicationBloodGlucoseActivity;
import com.ant.health.activity.HealthIndicationBloodGlucoseAddActivity;
import com.ant.health.activity.HealthIndicationBloodPressActivity;
import com.ant.health.activity.HealthIndicationBloodPressAddActivity;
import com.ant.health.activity.HealthIndicationBloodPressDetailActivity;
import com.ant.health.activity.HealthIndicationTemperatureActivity;
import com.ant.health.activity.HealthIndicationTemperatureAddActivity;
import com.ant.health.activity.HealthIndicationWeightActivity;
import com.ant.health.activity.HealthIndicationWeightAddActivity;
import com.ant.health.activity.HealthMainActivity;
import com.ant.health.util.UserInfoUtil;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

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

@RunWith(RobolectricTestRunner.class)
public class HealthIndicationTest {

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void bloodPressureIsAddedAtThePickedTimeListedChartedShownExplainedChangedAndDeleted() {
        HealthIndicationBloodPressActivity list = fromServiceTab("血压管理");
        list.findViewById(R.id.ll_bottom_add).performClick();
        Intent toAdd = nextStarted();
        Activity add = open(toAdd);
        // A minute before now, with seconds set to 9: these are the values given to the six
        // pickers below.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, -1);
        at.set(Calendar.SECOND, 9);
        add.findViewById(R.id.tv_date).performClick();
        // Calendar months start at 0, so 1 is added for the picker; March is 2 in the calendar and
        // 3 on the picker.
        pick(at.get(Calendar.YEAR), at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE), 9);
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(at.getTime());
        assertEquals(time, text(add, R.id.tv_date));
        type(add, R.id.et_systolic_pressure, "135");
        type(add, R.id.et_diastolic_pressure, "85");
        type(add, R.id.et_pulse, "72");
        save(list, toAdd, add);
        // The list shows the time to the minute (the first 16 characters of the formatted time),
        // then the pressures and the pulse.
        waitFor(() -> texts(list).contains(time.substring(0, 16) + "\n135/85   72 次/分"));

        LineChart chart = list.findViewById(R.id.lc_chart);
        // Touches the chart's right edge at the top; drawing into an off-screen bitmap makes the
        // chart fill its marker, which is then read.
        chart.highlightTouch(chart.getWidth(), 0);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue(text(chart.getMarkerView(), R.id.tvContent).contains("\n收缩压:"));

        clickRow(list.findViewById(R.id.nslv_data), "135/85");
        Intent toDetail = nextStarted();
        HealthIndicationBloodPressDetailActivity detail = open(toDetail);
        // 135/85 is graded normal-high.
        waitFor(() -> texts(detail).contains("恭喜你！你的血压处于正常高值！"));
        detail.findViewById(R.id.ll_detail_explain).performClick();
        assertTrue(texts(open(nextStarted())).contains("血压参数说明"));

        detail.findViewById(R.id.ll_edit).performClick();
        Intent toEdit = nextStarted();
        Activity edit = open(toEdit);
        // The edit screen shows the saved systolic value as a decimal.
        assertEquals("135.0", text(edit, R.id.et_systolic_pressure));
        type(edit, R.id.et_systolic_pressure, "150");
        save(detail, toEdit, edit);
        // Once the detail reloads, the systolic value of 150 changes the grade to stage one
        // hypertension.
        waitFor(() -> texts(detail).contains("请注意！你的血压处于一级高血压！"));
        // Back to a normal reading: the values lose the abnormal colour.
        change(detail, R.id.et_systolic_pressure, "135");
        waitFor(() -> texts(detail).contains("恭喜你！你的血压处于正常高值！"));
        int normal = detail.getResources().getColor(R.color.indication_normal);
        assertEquals(normal, ((TextView) detail.findViewById(R.id.tv_sbp)).getCurrentTextColor());
        assertEquals(normal, ((TextView) detail.findViewById(R.id.tv_status_title)).getCurrentTextColor());

        detail.findViewById(R.id.ll_delete).performClick();
        // Confirms the deletion with the dialog's ok button.
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // The deleted reading can be neither shown nor deleted again.
        HealthIndicationBloodPressDetailActivity stale = open(toDetail);
        waitFor(() -> "NotFound：没有找到记录".equals(ShadowToast.getTextOfLatestToast()));
        stale.findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        waitFor(() -> "删除失败，请联系管理员！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed delete keeps the detail screen open.
        assertFalse(stale.isFinishing());
    }

    @Test
    public void bloodGlucoseShowsOnlyTheBandOfTheChangedValueAndKeepsItsPeriod() {
        HealthIndicationBloodGlucoseActivity list = fromServiceTab("血糖管理");
        list.findViewById(R.id.ll_bottom_add).performClick();
        Intent toAdd = nextStarted();
        Activity add = open(toAdd);
        add.findViewById(R.id.tv_measure_time_frame).performClick();
        // Picker value 6 is the period that the list later shows as 午餐后.
        pick(6);
        type(add, R.id.et_blood_glucose, "8.6");
        save(list, toAdd, add);
        waitFor(() -> texts(list).contains("8.6 mmol/L    午餐后"));

        clickRow(list.findViewById(R.id.nslv_data), "8.6 mmol/L");
        Activity detail = open(nextStarted());
        // 8.6 is graded high. 3.2 then gives low blood sugar with only the low band shown, and 7.6
        // gives normal with no band, the values in normal colour and the period unchanged.
        waitFor(() -> texts(detail).contains("请注意！你的血糖处于偏高！"));
        change(detail, R.id.et_blood_glucose, "3.2");
        waitFor(() -> texts(detail).contains("请注意！你的血糖处于低血糖！"));
        assertTrue(texts(detail).contains("偏低"));
        assertFalse(texts(detail).contains("偏高"));
        change(detail, R.id.et_blood_glucose, "7.6");
        waitFor(() -> texts(detail).contains("恭喜你！你的血糖处于正常状态！"));
        assertFalse(texts(detail).contains("偏低"));
        int normal = detail.getResources().getColor(R.color.indication_normal);
        assertEquals(normal, ((TextView) detail.findViewById(R.id.tv_value)).getCurrentTextColor());
        assertEquals(normal, ((TextView) detail.findViewById(R.id.tv_status_title)).getCurrentTextColor());
        assertEquals("午餐后", text(detail, R.id.tv_after_meal));
    }

    /** The detail's 编辑 with a new value in the field, saved; the detail reloads. */
    private static void change(Activity detail, int field, String value) {
        detail.findViewById(R.id.ll_edit).performClick();
        Intent toEdit = nextStarted();
        Activity edit = open(toEdit);
        type(edit, field, value);
        save(detail, toEdit, edit);
    }

    @Test
    public void temperatureIsListedAndGradedWithItsExplanation() {
        HealthIndicationTemperatureActivity list = fromServiceTab("体温管理");
        list.findViewById(R.id.ll_bottom_add).performClick();
        Intent toAdd = nextStarted();
        Activity add = open(toAdd);
        type(add, R.id.et_temperature, "37.5");
        save(list, toAdd, add);
        waitFor(() -> texts(list).contains("37.5°c"));

        clickRow(list.findViewById(R.id.nslv_data), "37.5°c");
        Activity detail = open(nextStarted());
        // 37.5 is graded as low fever.
        waitFor(() -> texts(detail).contains("请注意！你的体温处于低热！"));
        detail.findViewById(R.id.ll_detail_explain).performClick();
        assertTrue(texts(open(nextStarted())).contains("体温参数说明"));
    }

    @Test
    public void weightIsAddedInCentimetresAndGradedByItsBmi() {
        HealthIndicationWeightActivity list = fromServiceTab("体重管理");
        list.findViewById(R.id.ll_bottom_add).performClick();
        Intent toAdd = nextStarted();
        Activity add = open(toAdd);
        type(add, R.id.et_height, "170");
        type(add, R.id.et_weight, "70");
        save(list, toAdd, add);
        // 70 / 1.7² = 70 / 2.89 ≈ 24.22, shown as BMI 24.2 and graded overweight; the later 60 kg
        // gives about 20.8, graded normal.
        waitFor(() -> texts(list).contains("170.0/70.0   BMI:24.2"));

        clickRow(list.findViewById(R.id.nslv_data), "170.0/70.0");
        Activity detail = open(nextStarted());
        waitFor(() -> texts(detail).contains("请注意！你的体重处于体重超重！"));
        detail.findViewById(R.id.ll_detail_explain).performClick();
        assertTrue(texts(open(nextStarted())).contains("体重参数说明"));
        detail.findViewById(R.id.ll_edit).performClick();
        Intent toEdit = nextStarted();
        Activity edit = open(toEdit);
        // Unlike blood pressure, the weight edit screen shows the height without a decimal.
        assertEquals("170", text(edit, R.id.et_height));
        type(edit, R.id.et_weight, "60");
        save(detail, toEdit, edit);
        waitFor(() -> texts(detail).contains("恭喜你！你的体重处于正常状态！"));
    }

    @Test
    public void theOverviewShowsTheLatestReadingAndSendsTheLoggedOutToLogin() {
        HealthMainActivity overview = fromReactNative(HealthMainActivity.class);
        clickCell(overview, R.string.indication_temperature);
        Intent toList = nextStarted();
        // The temperature cell starts the temperature list screen.
        assertEquals(HealthIndicationTemperatureActivity.class.getName(), toList.getComponent().getClassName());
        Activity list = open(toList);
        list.findViewById(R.id.ll_bottom_add).performClick();
        Intent toAdd = nextStarted();
        Activity add = open(toAdd);
        type(add, R.id.et_temperature, "36.4");
        save(list, toAdd, add);

        HealthMainActivity again = fromReactNative(HealthMainActivity.class);
        // A fresh overview shows the latest temperature.
        waitFor(() -> texts(again).contains("36.4 ℃"));

        UserInfoUtil.logout();
        HealthMainActivity loggedOut = fromReactNative(HealthMainActivity.class);
        // After logout the overview no longer shows the reading, and a cell starts the login
        // screen instead of its list.
        assertFalse(texts(loggedOut).contains("36.4 ℃"));
        clickCell(loggedOut, R.string.indication_blood_pressure);
        assertEquals(AppLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void addScreensRefuseMissingAndOutOfRangeValues() {
        Activity bp = Robolectric.buildActivity(HealthIndicationBloodPressAddActivity.class).setup().get();
        // With nothing typed, the first refusal is for the systolic value.
        refuses(bp, "请输入收缩压！");
        type(bp, R.id.et_systolic_pressure, "80");
        type(bp, R.id.et_diastolic_pressure, "120");
        type(bp, R.id.et_pulse, "70");
        // 80 over 120 is refused because the systolic value is below the diastolic one; 301 is
        // then refused as out of range.
        refuses(bp, "收缩压不能低于舒张压！");
        type(bp, R.id.et_systolic_pressure, "301");
        refuses(bp, "收缩压必须大于0小于300！");

        Activity glu = Robolectric.buildActivity(HealthIndicationBloodGlucoseAddActivity.class).setup().get();
        type(glu, R.id.et_blood_glucose, "5.5");
        // A glucose value without a chosen period is refused.
        refuses(glu, "请选择测量时段！");

        Activity temperature = Robolectric.buildActivity(HealthIndicationTemperatureAddActivity.class).setup().get();
        // A number with nothing after its point, such as 36. here or a lone point for the height
        // below, is refused.
        type(temperature, R.id.et_temperature, "36.");
        refuses(temperature, "请输入正确的体温值！");

        Activity weight = Robolectric.buildActivity(HealthIndicationWeightAddActivity.class).setup().get();
        type(weight, R.id.et_height, ".");
        type(weight, R.id.et_weight, "60");
        refuses(weight, "请输入正确的数值！");
    }

    private static void refuses(Activity form, String toast) {
        // Submits the form; the exact toast must show and the form must stay open.
        form.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private static void clickCell(HealthMainActivity overview, int name) {
        GridView grid = overview.findViewById(R.id.nsgv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh from the adapter and matched by view id against the string
            // resource id of its name. A match is clicked with its position as both position and
            // id; with no match nothing is clicked.
            View cell = grid.getAdapter().getView(i, null, grid);
            if (cell.getId() == name) grid.performItemClick(cell, i, i);
        }
    }

    // -------------------------- shared with the other health tests --------------------------

    /** Logs the seeded patient in through the app's login screen, on a fresh install. */
    static void login() {
        // Starts from freshInstall, then logs in and waits until UserInfoUtil reports the user as
        // logged in.
        AppTest.freshInstall();
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        type(login, R.id.etAccount, "13700000002");
        type(login, R.id.etPassword, "abc12345");
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(UserInfoUtil::isLogin);
    }

    /** Opens the screen that a tile of the main screen's service tab starts. */
    static <T extends Activity> T fromServiceTab(String tile) {
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tv_service).performClick();
        View screen = main.getWindow().getDecorView();
        // scroll always returns false, so the wait ends only when the tile is found; each check
        // that misses scrolls the shown lists further down.
        waitFor(() -> view(screen, tile) != null || scroll(screen));
        view(screen, tile).performClick();
        return open(nextStarted());
    }

    /** Scrolls the shown lists under v down by half their height, as a finger does; false. */
    private static boolean scroll(View v) {
        // Scrolls half the list's height per call; nested lists are scrolled too, because every
        // child is visited.
        if (v instanceof RecyclerView && v.isShown()) v.scrollBy(0, v.getHeight() / 2);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) scroll(((ViewGroup) v).getChildAt(i));
        return false;
    }

    /** Opens a screen as the React Native host does, by its class name. */
    static <T extends Activity> T fromReactNative(Class<T> screen) {
        ReactNativeActivity host = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        WritableMap route = Arguments.createMap();
        // The route names the screen by its full class name under the key Class.
        route.putString("Class", screen.getName());
        ((ReactApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager()
                .invoke("RNRouteModule", "startActivityForResult", route);
        // The intent that the route module started is built into the screen and returned.
        return open(nextStarted());
    }

    /** The position of the first row of the list whose texts hold text. */
    static int rowOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built fresh from the adapter rather than taken from the screen, so rows
            // that are not laid out are searched too; with no match, an AssertionError names the
            // text.
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        throw new AssertionError("no row " + text);
    }

    static void clickRow(ListView list, String text) {
        int i = rowOf(list, text);
        // Clicks a freshly built view of the row, using the position as the id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    /** Sets the pickers of the shown picker dialog to the values, in order, and confirms. */
    static void pick(int... values) {
        Dialog d = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = new ArrayList<>();
        pickers(d.getWindow().getDecorView(), pickers);
        // Values go to the pickers in the order they were found; extra pickers keep their values,
        // and more values than pickers throws.
        for (int i = 0; i < values.length; i++) pickers.get(i).setValue(values[i]);
        // The dialog is confirmed by its button's text.
        view(d.getWindow().getDecorView(), "确定").performClick();
    }

    private static void pickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        // The search does not descend into a NumberPicker, so views inside a picker are never
        // collected.
        for (int i = 0; !(v instanceof NumberPicker) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            pickers(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Saves the form of an add screen and hands its result back to the screen that opened it. */
    static void save(Activity parent, Intent started, Activity form) {
        form.findViewById(R.id.ctb_fl_menu).performClick();
        // Waits for the form to finish, then checks the save toast.
        waitFor(form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Results are not passed between screens here, so the form's result code and data go to
        // the parent with the intent that started the form.
        shadowOf(parent).receiveResult(started, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }
}
