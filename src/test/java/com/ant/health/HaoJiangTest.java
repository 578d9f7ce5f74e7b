/*
 * Checks one hospital's home screen and a booking round trip through the booking screens it shares
 * with another hospital's tests. The home shows its address, notice and departments, and it
 * switches between its introduction and rules tabs. A logged-in user then books the first free
 * hour, and that hour is gone from a fresh booking screen. After the booking is cancelled from the
 * success screen, the hour is listed again.
 */
package com.ant.health;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.ant.health.AppTest.click;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.FuYiTest.book;
import static com.ant.health.FuYiTest.bookScreen;
import static com.ant.health.FuYiTest.card;
import static com.ant.health.FuYiTest.doctors;
import static com.ant.health.FuYiTest.firstHour;
import static com.ant.health.LongDuTest.dialog;
import static com.ant.health.LongDuTest.hospital;
import static com.ant.health.LongDuTest.login;
import static com.ant.health.LongDuTest.toast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** HaoJiang (濠江医院): the hospital's home, and booking through the screens it shares with FuYi. */
@RunWith(RobolectricTestRunner.class)
public class HaoJiangTest {

    @Test
    public void theHomeShowsTheHospitalItsNoticesDepartmentsIntroductionAndRules() {
        final Activity home = hospital("濠江医院");
        waitFor(() -> texts(home).contains("濠江区海滨路6号") && texts(home).contains("濠江医院预约须知") && texts(home).contains("普通内科"));
        assertTrue(texts(home).contains("二级甲等"));
        click(home, R.id.tvYiYuanJianJie);
        waitFor(() -> texts(home).contains("区属综合医院"));
        click(home, R.id.tvGuaHaoGuiZe);
        waitFor(() -> texts(home).contains("过号不候"));
    }

    @Test
    public void aBookedHourIsGoneFromTheListAndBackOnceCancelled() {
        login();
        final Intent doctors = doctors("濠江医院", "普通内科");
        // Opens the department's doctor list and, from its entry 0, the morning (llAM) booking
        // screen; the same call is repeated below to get fresh screens.
        final Activity book = open(bookScreen(open(doctors), 0, R.id.llAM));
        assertTrue(texts(book).contains("黄志明"));
        card(book, "HJ60041");
        String hour = firstHour(book);
        book(book, hour, "HJ60041");
        final Activity success = next();
        waitFor(() -> texts(success).contains("黄志明 副主任医师") && texts(success).contains("ID:HJ60041"));
        // This hospital's success screen has no in-hospital navigation entry.
        assertFalse(texts(success).contains("院内导航"));
        final Activity full = open(bookScreen(open(doctors), 0, R.id.llAM));
        // Waiting for the card number lets the new screen finish loading before the hour is
        // checked as absent.
        waitFor(() -> texts(full).contains("HJ60041"));
        assertFalse(texts(full).contains(hour));

        click(success, R.id.flCancel);
        dialog("确定取消预约", R.string.ok);
        toast("取消成功");
        final Activity free = open(bookScreen(open(doctors), 0, R.id.llAM));
        waitFor(() -> texts(free).contains(hour));
    }
}
