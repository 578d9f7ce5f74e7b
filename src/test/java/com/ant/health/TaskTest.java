/*
 * Drives the home screen's task rows in Robolectric against the backend, then checks what each
 * task's screen shows. Each test logs a patient in, opens the main screen through home(), and
 * waits for the payment reminder, which shows that the task list has loaded. task() clicks a row
 * by its title, checks which screen the click starts and opens it, and expand() opens a list group
 * so its rows can be read. A read report must drop out of the task list, and a refresh message
 * pushed over chat must reload the list. The h3000dp qualifier gives a tall screen, so long lists
 * lay out more rows at once.
 */
package com.ant.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppPicViewPagerActivity;
import com.ant.health.activity.OrderDetailActivity;
import com.ant.health.activity.TaskInspectActivity;
import com.ant.health.activity.TaskInspectionReportActivity;
import com.ant.health.activity.TaskMedicineActivity;
import com.ant.health.activity.TaskPayActivity;
import com.ant.health.entity.OrderInfo;
import com.zenvitor.library.entity.PicModifyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static com.ant.health.AppTest.layout;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.CardOrderPayTest.bindCard;
import static com.ant.health.ChatTest.call;
import static com.ant.health.ChatTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The tasks of the home page: each opens its screen with the backend's details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class TaskTest {

    @Before
    public void setUp() {
        // A failure on a background thread then prints its stack trace into the test output
        // instead of passing unnoticed.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        // Every test starts with no session left over from the one before.
        AppTest.freshInstall();
    }

    /** Clicks the home page's task with the title and opens the screen it starts. */
    private static <T extends Activity> T task(AppMainActivity main, String title, Class<T> c) {
        // Views are laid out first so that the row with the title exists and view() can find it.
        layout();
        while (nextStarted() != null) ;
        // view() finds the text view that holds the title, but the click listener sits on the row,
        // so the loop climbs parents until it reaches the view with id itemTask.
        View v = view(main.getWindow().getDecorView(), title);
        while (v.getId() != R.id.itemTask) v = (View) v.getParent();
        v.performClick();
        // The queue of start requests was drained just before the click, so this intent is the one
        // the click sent.
        Intent next = nextStarted();
        assertEquals(c.getName(), next.getComponent().getClassName());
        // The screen is one the app declares, so the system can start it.
        assertNotNull(main.getPackageManager().resolveActivity(next, 0));
        return open(next);
    }

    /** Opens the first group of the screen's list, as a tap on it does. */
    private static void expand(Activity a) {
        layout();
        ExpandableListView elv = a.findViewById(R.id.elv);
        // Clicks the list child at index 1 with position 1 and id 0; the layout() after it lays
        // out the expanded group's children so their text can be read.
        elv.performItemClick(elv.getChildAt(1), 1, 0);
        layout();
    }

    private static AppMainActivity home() {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        // Text on the home screen appears only after the task request returns, so this waits for
        // it rather than reading the views at once.
        waitFor(() -> texts(main).contains("缴费提醒：您有待缴费用"));
        return main;
    }

    @Test
    public void homeTasksOpenTheirScreens() {
        // Binds a medical card to the logged-in patient, so the backend has tasks for this
        // account.
        bindCard(login("13700000002"), "FY20001", "李娜", "13800000002", "44010119900312002X");
        AppMainActivity main = home();

        TaskInspectActivity inspect = task(main, "检查提醒：腹部彩超", TaskInspectActivity.class);
        waitFor(() -> texts(inspect).contains("李明 ID:9002\n检查报告\n超声检查"));
        expand(inspect);
        // The group's text only appears once expand() has opened it, so this checks the expanded
        // content.
        assertTrue(texts(inspect).contains("超声检查\n收起\n腹部彩超(肝胆胰脾)\n剩余1次\n备注\n检查前需空腹8小时"));

        TaskMedicineActivity medicine = task(main, "服药提醒：苯磺酸氨氯地平片", TaskMedicineActivity.class);
        waitFor(() -> texts(medicine).contains("李明 ID:9002\n取药通知\n西药（单号：c4）"));
        expand(medicine);
        assertTrue(texts(medicine).contains("苯磺酸氨氯地平片\n28片\n嘱托：\n每日一次，每次一片，早饭后服用"));

        TaskPayActivity pay = task(main, "缴费提醒：您有待缴费用", TaskPayActivity.class);
        waitFor(() -> texts(pay).contains("缴费通知\n科室：\n心血管内科\n医生：\n王建国\n就诊时间：\n2024-03-01 09:20:00\n金额（元）：\n65.00"));
        layout();
        ListView lv = pay.findViewById(R.id.lv);
        // Child 1 of the list is the first order row here; the click goes to its itemOrder part,
        // because that part carries the listener.
        lv.getChildAt(1).findViewById(R.id.itemOrder).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // The order travels to the detail screen as a parcelable extra, and its outpatient record
        // id must match the backend's order.
        assertEquals("OR1001", ((OrderInfo) order.getParcelableExtra("OrderInfo")).getOutpatient_record_id());

        TaskInspectionReportActivity report = task(main, "报告已出：血常规", TaskInspectionReportActivity.class);
        waitFor(() -> texts(report).contains("查看报告"));
        report.findViewById(R.id.ctb_fl_menu).performClick();
        Intent pics = nextStarted();
        assertEquals(AppPicViewPagerActivity.class.getName(), pics.getComponent().getClassName());
        ArrayList<PicModifyBean> pic = pics.getParcelableArrayListExtra("pic");
        // The report image is passed as a list of PicModifyBean, and its path points at the
        // small-image endpoint for hospital 2.
        assertTrue(pic.get(0).getPath().endsWith("get-treatment-result-image-small/yr2?hospital_id=2"));
        // Once read, the report is no longer a task.
        waitFor(() -> !call("/patient-api/webapi/patient-task/list-new-task").contains("报告已出"));
        // A newly opened home screen loads the tasks again, so it must no longer show the report
        // task.
        assertFalse(texts(home()).contains("报告已出"));
    }

    @Test
    public void aSystemMessageRefreshesTheTasks() {
        login("13700000051");
        // A single template serves both calls: %s becomes "bind" or "unbind".
        String card = "/patient-api/webapi/user/%s-medical-card?hospital_id=2&medical_card_id=FY20003";
        call(String.format(card, "bind"));
        AppMainActivity main = home();
        // The card is unbound elsewhere; the service then tells the app to refresh its tasks.
        call(String.format(card, "unbind"));
        // Simulates the chat service's admin message with operation REFRESH_TASK_LIST; the main
        // screen must reload its tasks in response, with no user action.
        ChatTest.receive("admin", "", "operation", "REFRESH_TASK_LIST");
        // The card is now unbound, so the reloaded list no longer holds its payment reminder.
        waitFor(() -> !texts(main).contains("缴费提醒"));
    }
}
