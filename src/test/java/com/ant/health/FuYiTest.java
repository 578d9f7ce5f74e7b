/*
 * Drives the 妇幼保健院 pages under Robolectric, reusing LongDuTest's hospital, login, dialog and toast
 * helpers. doctors, left, bookScreen, card, book and firstHour are static, so each step of a
 * booking can be called in order: doctor list, day, shift, hour, card, confirm. One test reads the
 * hospital's home. The next books the next day's morning with a card, checks that the number count
 * drops, cancels from the orders and sees the count restored. The last books the same day's
 * afternoon, takes a number and finds the queue reminder on the main screen.
 */
package com.ant.health;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ant.health.activity.HospitalIndexActivity;
import com.zenvitor.library.util.DateTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.click;
import static com.ant.health.AppTest.find;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.started;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.LongDuTest.dialog;
import static com.ant.health.LongDuTest.hospital;
import static com.ant.health.LongDuTest.login;
import static com.ant.health.LongDuTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** FuYi (妇幼保健院): the hospital's home, booking an hour with a card, the booking orders, cancel and queue. */
@RunWith(RobolectricTestRunner.class)
public class FuYiTest {

    /** From the hospital's home, the doctor list of a department. */
    static Intent doctors(String hospital, String department) {
        // The departments load after the home opens. The intent is returned unopened, so callers
        // can open it again later for a fresh count.
        final Activity home = hospital(hospital);
        waitFor(() -> texts(home).contains(department));
        click(home, R.id.llRight, department);
        return started();
    }

    /** The first doctor's bookable numbers on the day at this place in the days row, as the list shows them. */
    static String left(Activity doctors, int day) {
        // findViewById returns the first match in the tree, so the count read is the first
        // doctor's. Index 1 is the next day, the date the booking screen then shows.
        waitFor(() -> texts(doctors).contains("个号"));
        ((RecyclerView) doctors.findViewById(R.id.rv)).getChildAt(day).findViewById(R.id.flDay).performClick();
        waitFor(() -> texts(doctors).contains("个号"));
        return ((TextView) doctors.findViewById(R.id.tvRegistable)).getText().toString();
    }

    /** On that day, expands the first doctor and opens the booking screen of a shift (R.id.llAM or R.id.llPM). */
    static Intent bookScreen(Activity doctors, int day, int shift) {
        ExpandableListView elv = (ExpandableListView) doctors.findViewById(R.id.elv);
        left(doctors, day);
        // Expanding group 0 shows the first doctor's shifts, and only a shift reading 可预约 is
        // clicked.
        elv.performItemClick(elv.getChildAt(0), 0, 0);
        waitFor(() -> find(elv, shift, "可预约") != null);
        click(doctors, shift, "可预约");
        return started();
    }

    /** Binds the card through 添加就诊卡 unless the account has it already; the bind screen answers as it does for the user. */
    static void card(Activity book, String card) {
        click(book, R.id.tvAdd);
        Intent i = started();
        final Activity bind = open(i);
        ((EditText) bind.findViewById(R.id.etMedicalCardId)).setText(card);
        click(bind, R.id.tvBind);
        // Binding ends one of two ways: the bind screen finishes, or it shows a toast ending in
        // 该就诊卡已绑定 when the account already has the card. String.valueOf turns a missing toast into
        // the text "null", so the check does not throw. In both cases the result goes back and the
        // card is awaited on the booking screen.
        waitFor(() -> bind.isFinishing() || String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("该就诊卡已绑定"));
        shadowOf(book).receiveResult(i, shadowOf(bind).getResultCode(), null);
        waitFor(() -> texts(book).contains(card));
    }

    /** Picks the hour and the card and confirms the booking. */
    static void book(Activity book, String hour, String card) {
        click(book, R.id.tvHour, hour);
        click(book, R.id.tvPatientId, card);
        click(book, R.id.tvBook);
        // The confirmation 确定预约挂号 is answered with the ok button, which sends the booking.
        dialog("确定预约挂号", R.string.ok);
    }

    static String firstHour(Activity book) {
        // Hours load after the screen opens. The first tvHour matched with ':' is taken, and the
        // success page shows its first five characters.
        waitFor(() -> find(book.getWindow().getDecorView(), R.id.tvHour, ":") != null);
        return ((TextView) find(book.getWindow().getDecorView(), R.id.tvHour, ":")).getText().toString();
    }

    @Test
    public void theHomeShowsTheHospitalItsNoticesDepartmentsIntroductionAndRules() {
        final Activity home = hospital("妇幼保健院");
        // The home shows the address, a notice and the first department column before any tab is
        // touched.
        waitFor(() -> texts(home).contains("中山路88号") && texts(home).contains("妇幼保健院分时段预约") && texts(home).contains("妇科门诊"));
        click(home, R.id.llLeft, "儿科");
        waitFor(() -> texts(home).contains("儿科门诊"));
        click(home, R.id.tvYiYuanJianJie);
        waitFor(() -> texts(home).contains("专注于妇女儿童健康服务"));
        click(home, R.id.tvGuaHaoGuiZe);
        waitFor(() -> texts(home).contains("过号不候"));
    }

    @Test
    public void bookAnHourWithACardThenCancelItFromTheOrdersAndTheNumberIsBack() {
        login();
        final Intent doctorsIntent = doctors("妇幼保健院", "妇科门诊");
        final Activity doctors = open(doctorsIntent);
        final String before = left(doctors, 1);
        final Intent bookIntent = bookScreen(doctors, 1, R.id.llAM);
        final Activity book = open(bookIntent);
        // 86400000 ms is 24 hours, so this is the next day's date in yyyy-MM-dd, the day of index
        // 1.
        String tomorrow = DateTimeUtil.getString(System.currentTimeMillis() + 86400000L, "yyyy-MM-dd");
        assertTrue(texts(book).contains("周敏") && texts(book).contains(tomorrow));
        click(book, R.id.tvBook);
        // Booking is refused first for a missing hour, then for a missing card.
        toast("请选择就诊时间");
        String hour = firstHour(book);
        click(book, R.id.tvHour, hour);
        click(book, R.id.tvBook);
        toast("请选择就诊卡");
        card(book, "FY20041");
        book(book, hour, "FY20041");
        final Activity success = next();
        waitFor(() -> texts(success).contains("周敏 主任医师") && texts(success).contains("ID:FY20041"));
        assertTrue(texts(success).contains("预约成功") && texts(success).contains(tomorrow + " " + hour.substring(0, 5)));
        // For a next-day booking the success page hides flVisit. A same-day booking shows 到场取号
        // instead.
        assertEquals(View.GONE, success.findViewById(R.id.flVisit).getVisibility());
        final Activity fewer = open(doctorsIntent);
        // Reopening the doctor list fetches the count again, and it has changed after the booking.
        assertFalse(left(fewer, 1).equals(before));

        // one booking per card and shift
        final Activity again = open(bookIntent);
        waitFor(() -> texts(again).contains("FY20041"));
        book(again, firstHour(again), "FY20041");
        // A second booking for the same card and shift is refused with 该就诊人已预约此班次.
        toast("该就诊人已预约此班次");

        // Business 13 lists the hospitals whose entry leads to the booking orders.
        final Activity hospitals = open(new Intent(success, HospitalIndexActivity.class).putExtra("HospitalBusiness", 13));
        waitFor(() -> texts(hospitals).contains("妇幼保健院"));
        click(hospitals, R.id.ll, "妇幼保健院");
        final Activity orders = next();
        waitFor(() -> find(orders.getWindow().getDecorView(), R.id.ll, "已预约") != null);
        click(orders, R.id.ll, "已预约");
        Intent detailIntent = started();
        final Activity detail = open(detailIntent);
        waitFor(() -> texts(detail).contains("FY20041") && texts(detail).contains("门诊一楼妇科2诊室"));
        click(detail, R.id.tv);
        dialog("确定取消预约挂号", R.string.ok);
        waitFor(() -> texts(detail).contains("已取消"));
        // The detail screen's result is passed back to the orders page, which then shows the
        // booking as 已取消 instead of 已预约.
        shadowOf(orders).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        waitFor(() -> find(orders.getWindow().getDecorView(), R.id.ll, "已预约") == null && texts(orders).contains("已取消"));
        final Activity same = open(doctorsIntent);
        // After the cancel, the first doctor's count for that day is back to its value before the
        // booking.
        assertEquals(before, left(same, 1));
    }

    @Test
    public void takeANumberOnTheDayAndTheQueueShowsIt() {
        login();
        final Activity doctors = open(doctors("妇幼保健院", "妇科门诊"));
        // Day 0 is today. Only a same-day booking offers taking a number on the spot.
        final Activity book = open(bookScreen(doctors, 0, R.id.llPM));
        card(book, "FY20041");
        book(book, firstHour(book), "FY20041");
        final Activity success = next();
        waitFor(() -> texts(success).contains("到场取号"));
        click(success, R.id.flVisit);
        dialog("确定到场取号", R.string.ok);
        toast("取号成功");

        // A newly built main screen shows the queue reminder for the booked doctor.
        final Activity main = org.robolectric.Robolectric.buildActivity(com.ant.health.activity.AppMainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("排队提醒：周敏"));
        click(main, R.id.itemTask, "排队提醒：周敏");
        final Activity queue = next();
        waitFor(() -> texts(queue).contains("您的号码：") && texts(queue).contains("周敏 主任医师"));
        // The queue page's text is printed to the test output.
        System.out.println("QUEUE>>" + texts(queue));
    }
}
