/*
 * Drives the hospital's screens with AppTest helpers. hospital opens the home from the main
 * screen's booking entry, and doctor goes on to a department's doctor list and then to a doctor
 * page for a chosen day and shift. free, status and pick read and choose queue numbers. The
 * booking test books a number, shows the same number is refused a second time, then cancels and
 * sees it free again. Other tests take a number on the day, empty the list on logout, and send a
 * logged-out booking to login.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.chld.LongDuDoctorIndexActivity;
import com.zenvitor.library.util.BroadcastUtil;
import com.ant.health.util.UserInfoUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.click;
import static com.ant.health.AppTest.find;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.started;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** LongDu (龙都人民医院): the hospital's home, its departments and doctors, booking a number, cancel and queue. */
@RunWith(RobolectricTestRunner.class)
public class LongDuTest {

    @Before
    public void setUp() {
        AppTest.freshInstall();
    }

    /** Logs in this helper's own seeded patient (陈立新) through the login screen. */
    static void login() {
        // Logs in through the real screen, so the session is stored the way the app stores it.
        AppLoginActivity a = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etAccount)).setText("13700000041");
        ((EditText) a.findViewById(R.id.etPassword)).setText("abc12345");
        a.findViewById(R.id.tvLogin).performClick();
        waitFor(UserInfoUtil::isLogin);
        while (nextStarted() != null) ;
    }

    /** Waits for a dialog showing the text, then clicks its button. */
    static void dialog(String text, int button) {
        // The latest dialog must be showing and hold the text, so an older dialog still known to
        // the shadow does not match.
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && texts(d.getWindow().getDecorView()).contains(text);
        });
        // The button is found by the id passed in, which callers give as a string resource id used
        // as the view's id.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    static void toast(String text) {
        // String.valueOf turns a missing toast into the text null, so the condition stays false
        // instead of throwing. endsWith lets a toast carry a prefix before the expected text.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(text));
    }

    /** From the main screen's booking entry, the home of the hospital picked in the list. */
    static Activity hospital(String name) {
        // The tvRight entry on the main screen opens the hospital list. The ll row holding the
        // name is clicked and its started screen returned.
        final AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("首页"));
        click(main, R.id.tvRight);
        final Activity list = next();
        waitFor(() -> texts(list).contains(name));
        click(list, R.id.ll, name);
        return next();
    }

    /** From the hospital's home, 王建国's page on the day at this place in the days row. */
    private static Activity doctor(int day, String shift) {
        final Activity home = hospital("龙都人民医院");
        waitFor(() -> texts(home).contains("心血管内科"));
        click(home, R.id.llRight, "心血管内科");
        final Activity doctors = next();
        waitFor(() -> texts(doctors).contains("王建国"));
        ((RecyclerView) doctors.findViewById(R.id.rv)).getChildAt(day).findViewById(R.id.flDay).performClick();
        // The shift row appears only after the chosen day's schedule loads, so it is polled for
        // before the click.
        waitFor(() -> find(doctors.getWindow().getDecorView(), R.id.llDoctor, shift) != null);
        click(doctors, R.id.llDoctor, shift);
        return next();
    }

    /** The first free number in the list, after waiting for the list. */
    private static String free(Activity numbers) {
        RecyclerView rv = (RecyclerView) numbers.findViewById(R.id.rv);
        // Rows are read in laid-out order, and the first without the taken mark gives its tvSn
        // number. When every row is taken the test fails.
        waitFor(() -> rv.getChildCount() > 0);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (!texts(rv.getChildAt(i)).contains("已被预约")) {
                return ((TextView) rv.getChildAt(i).findViewById(R.id.tvSn)).getText().toString();
            }
        }
        throw new AssertionError("no free number");
    }

    private static String status(Activity numbers, String sn) {
        // Returns all texts of the number's fl cell, so callers look for the taken mark inside it.
        waitFor(() -> find(numbers.getWindow().getDecorView(), R.id.fl, sn) != null);
        return texts(find(numbers.getWindow().getDecorView(), R.id.fl, sn));
    }

    /** Picks the number and confirms; returns the booking screen's intent. */
    private static Intent pick(Activity numbers, String sn) {
        // The number's cell is tapped to select it, then the confirm button. started returns the
        // booking intent without opening it, so a test can reopen it later.
        click(numbers, R.id.fl, sn);
        click(numbers, R.id.tv);
        return started();
    }

    @Test
    public void theHomeShowsTheHospitalItsNoticesDepartmentsIntroductionAndRules() {
        final Activity home = hospital("龙都人民医院");
        waitFor(() -> texts(home).contains("龙都区健康路1号") && texts(home).contains("龙都人民医院预约须知") && texts(home).contains("消化内科"));
        assertTrue(texts(home).contains("三级甲等"));
        click(home, R.id.tvYiYuanJianJie);
        waitFor(() -> texts(home).contains("支持手机预约挂号"));
        click(home, R.id.tvGuaHaoGuiZe);
        waitFor(() -> texts(home).contains("过号不候"));
    }

    @Test
    public void bookANumberForTomorrowThenCancelItAndTheNumberIsFreeAgain() {
        login();
        final Activity doctor = doctor(1, "上午");
        waitFor(() -> texts(doctor).contains("心血管内科 主任医师"));
        // follow the doctor from his page
        click(doctor, R.id.tvFollow);
        // Following asks for a remark name in a dialog, and confirming it turns the button to the
        // followed text.
        dialog("备注名", R.string.ok);
        waitFor(() -> texts(doctor).contains("已关注"));

        click(doctor, R.id.tv);
        final Intent numbersIntent = started();
        final Activity numbers = open(numbersIntent);
        String sn = free(numbers);
        // Confirming before any number is picked only gives the pick-a-number toast.
        click(numbers, R.id.tv);
        toast("请选择排队号");
        final Intent bookIntent = pick(numbers, sn);
        final Activity book = open(bookIntent);
        assertTrue(texts(book).contains("陈立新"));
        // Submitting shows a success dialog, and its ok opens the success page.
        click(book, R.id.tv);
        dialog("预约成功", R.string.ok);
        final Activity success = next();
        waitFor(() -> texts(success).contains("王建国 主任医师"));
        assertTrue(texts(success).contains("预约成功"));
        // The booking closes the screens it came through.
        assertTrue(doctor.isFinishing() && numbers.isFinishing());
        // The visit button stays hidden for this booking, unlike the booking on day index 0 in the
        // next test.
        assertEquals(View.GONE, success.findViewById(R.id.flVisit).getVisibility());

        // the number is taken: shown so, not chosen, and a second booking of it is refused
        final Activity again = open(numbersIntent);
        assertTrue(status(again, sn).contains("已被预约"));
        // A taken number is not selected by a tap, so confirming again gives the pick-a-number
        // toast.
        click(again, R.id.fl, sn);
        click(again, R.id.tv);
        toast("请选择排队号");
        // Reopening the saved booking intent for the same number is refused with the
        // already-booked toast.
        final Activity second = open(bookIntent);
        click(second, R.id.tv);
        toast("该号已被预约");

        // Cancelling asks for confirmation, finishes the success page, and a newly opened number
        // list shows the number free again.
        click(success, R.id.flCancel);
        dialog("确定取消预约", R.string.ok);
        toast("取消成功");
        assertTrue(success.isFinishing());
        final Activity after = open(numbersIntent);
        assertFalse(status(after, sn).contains("已被预约"));
    }

    @Test
    public void takeANumberOnTheDayAndTheQueueShowsIt() {
        login();
        final Activity doctor = doctor(0, "下午");
        click(doctor, R.id.tv);
        final Activity list = next();
        String sn = free(list);
        final Activity book = open(pick(list, sn));
        click(book, R.id.tv);
        dialog("预约成功", R.string.ok);
        final Activity success = next();
        // For the booking on day index 0, the visit button turns visible once the success page
        // loads.
        waitFor(() -> success.findViewById(R.id.flVisit).getVisibility() == View.VISIBLE);
        click(success, R.id.flVisit);
        // Taking the number on site needs a confirmation and ends with a success toast.
        dialog("确定到场取号", R.string.ok);
        toast("取号成功");

        // A new main screen lists a queue reminder task for the doctor. Its row opens the queue
        // page showing the taken number.
        final AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("排队提醒：王建国"));
        click(main, R.id.itemTask, "排队提醒：王建国");
        final Activity queue = next();
        waitFor(() -> texts(queue).contains("您的号码：" + sn) && texts(queue).contains("王建国 主任医师"));
    }

    @Test
    public void aLogoutEmptiesTheOpenDoctorListUntilADayIsPicked() {
        login();
        final Activity home = hospital("龙都人民医院");
        waitFor(() -> texts(home).contains("心血管内科"));
        click(home, R.id.llRight, "心血管内科");
        final Activity doctors = next();
        waitFor(() -> texts(doctors).contains("王建国"));
        // The LOGOUT_ACTIVITY broadcast empties the open doctor list without closing it. Picking a
        // day loads it again, and the shift row still starts the doctor page.
        BroadcastUtil.sendBroadcast(new Intent("LOGOUT_ACTIVITY"));
        waitFor(() -> !texts(doctors).contains("王建国"));
        ((RecyclerView) doctors.findViewById(R.id.rv)).getChildAt(1).findViewById(R.id.flDay).performClick();
        waitFor(() -> find(doctors.getWindow().getDecorView(), R.id.llDoctor, "上午") != null);
        click(doctors, R.id.llDoctor, "上午");
        assertEquals(LongDuDoctorIndexActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void bookingAskedToLogInFirst() {
        // With no session, the booking screen shows a login prompt, and its button starts the
        // login screen instead of booking.
        UserInfoUtil.logout();
        final Activity doctor = doctor(0, "上午");
        click(doctor, R.id.tv);
        final Activity list = next();
        final Activity book = open(pick(list, free(list)));
        assertTrue(texts(book).contains("请先登录"));
        click(book, R.id.tv);
        assertEquals(AppLoginActivity.class.getName(), started().getComponent().getClassName());
    }
}
