/*
 * Robolectric tests of the medical overview and its outpatient, inpatient, lab and exam records.
 * records registers a new account with HealthCardTest helpers, passes the real-name check from the
 * My tab's row, and returns the opened overview. tap and expand wait for a text on screen and
 * click the view that handles it, and opened checks which activity was started next. A checked
 * identity without visits gets a toast and empty lists instead of records.
 */
package com.ant.health;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ant.health.activity.ylqjt.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.*;
import static com.ant.health.HealthCardTest.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MedicalRecordTest {

    @Before
    public void setUp() {
        freshInstall();
        // Uncaught exceptions on any thread are printed to the test output by this handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    @Test
    public void outpatientVisitsWithPrescriptionsAndTheirLabAndExamReports() {
        Activity overview = records("13900080011");
        // The figure on the overview shows its data has loaded before the masked name is checked.
        waitFor(() -> texts(overview).contains("4860.00"));
        assertTrue(texts(overview).contains("姓名：*伟"));
        tap(overview, "门诊记录");
        Activity last = opened(MenZhenJiLuIndexActivity.class);
        waitFor(() -> texts(last).contains("慢性胃炎"));
        tap(last, "查看全部");
        Activity list = opened(MenZhenJiLuLieBiaoIndexActivity.class);
        tap(list, "原发性高血压");
        Activity visit = opened(MenZhenJiLuXiangQingIndexActivity.class);
        assertTrue(texts(visit).contains("MZ1001"));
        tap(visit, "处方记录");
        Activity rx = opened(MenZhenChuFangJiLuIndexActivity.class);
        // The prescription list is expandable, so its group is opened before the drug name can
        // appear.
        expand(rx, "西药处方");
        waitFor(() -> texts(rx).contains("苯磺酸氨氯地平片"));
        // The visit screen stays alive under the prescription screen, so its next row is tapped on
        // it directly.
        tap(visit, "检验检查记录");
        Activity labs = opened(MenZhenJianYanJianChaJiLuIndexActivity.class);
        tap(labs, "血常规");
        Activity lab = opened(MenZhenJianYanJianChaJiLuXiangQingJianYanActivity.class);
        waitFor(() -> texts(lab).contains("白细胞计数"));
        // Clicking tvJianCha brings the exam rows into the list, and the next tap waits for one of
        // them.
        labs.findViewById(R.id.tvJianCha).performClick();
        tap(labs, "心电图");
        Activity exam = opened(MenZhenJianYanJianChaJiLuXiangQingJianChaActivity.class);
        waitFor(() -> texts(exam).contains("窦性心律"));
    }

    @Test
    public void anInpatientStayWithItsRecordsCourseMedicationAndReports() {
        Activity overview = records("13900080012");
        tap(overview, "住院记录");
        Activity last = opened(ZhuYuanJiLuIndexActivity.class);
        waitFor(() -> texts(last).contains("社区获得性肺炎"));
        tap(last, "查看全部");
        tap(opened(ZhuYuanJiLuLieBiaoIndexActivity.class), "社区获得性肺炎");
        Activity stay = opened(ZhuYuanJiLuXiangQingIndexActivity.class);
        waitFor(() -> texts(stay).contains("5天"));
        assertTrue(texts(stay).contains("青霉素过敏"));
        // Each pair is a row to tap on the stay screen and a text its started screen must show.
        // The stay screen stays open behind each one.
        String[][] pages = {{"入院记录", "右下肺可闻及湿啰音"}, {"出院小结", "准予出院"}, {"用药记录", "头孢呋辛钠注射液"}};
        for (String[] page : pages) {
            tap(stay, page[0]);
            Activity a = open(nextStarted());
            waitFor(() -> texts(a).contains(page[1]));
        }
        tap(stay, "病程记录");
        // The course row is found by its full text and opens its detail, which must repeat the day
        // it describes.
        tap(opened(ZhuYuanBingChengJiLuIndexActivity.class), "入院第3天：体温正常，咳嗽减轻。");
        assertTrue(texts(opened(ZhuYuanBingChengJiLuXiangQingActivity.class)).contains("入院第3天"));
        tap(stay, "检验检查记录");
        Activity labs = opened(ZhuYuanJianYanJianChaJiLuIndexActivity.class);
        tap(labs, "C反应蛋白");
        Activity lab = opened(ZhuYuanJianYanJianChaJiLuXiangQingJianYanActivity.class);
        waitFor(() -> texts(lab).contains("56"));
        labs.findViewById(R.id.tvJianCha).performClick();
        tap(labs, "胸部CT");
        Activity exam = opened(ZhuYuanJianYanJianChaJiLuXiangQingJianChaActivity.class);
        waitFor(() -> texts(exam).contains("右下肺炎症。"));
    }

    @Test
    public void theLabAndExamRecordsByMonth() {
        Activity overview = records("13900080013");
        tap(overview, "检验记录");
        Activity labs = opened(JianYanJiLuIndexActivity.class);
        // Records are grouped by month in an expandable list, so the month group is opened before
        // a record can be tapped.
        expand(labs, "2024-03");
        tap(labs, "C反应蛋白");
        Activity lab = opened(JianYanJiLuXiangQingActivity.class);
        waitFor(() -> texts(lab).contains("0-10"));
        tap(overview, "检查记录");
        Activity exams = opened(JianChaJiLuIndexActivity.class);
        expand(exams, "2024-03");
        tap(exams, "胸部CT");
        Activity exam = opened(JianChaJiLuXiangQingActivity.class);
        waitFor(() -> texts(exam).contains("右下肺炎症。"));
    }

    @Test
    public void aCheckedPatientWithoutVisitsGetsNoRecordAndEmptyLists() {
        // This account passes the check with a different identity, one that has no visits.
        register("13900080014");
        realName(checkScreen(R.string.fragment_app_main_my_item_yi_liao_quan_jing_tu), "李娜", "44010119900312002X");
        Activity overview = opened(YiLiaoQuanJingTuIndexActivity.class);
        waitFor(() -> texts(overview).contains("姓名：*娜"));
        tap(overview, "门诊记录");
        Activity last = opened(MenZhenJiLuIndexActivity.class);
        // The empty record is reported only by a toast, and its detail button then starts no
        // screen.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("没有就诊记录"));
        last.findViewById(R.id.llChaKanXiangQing).performClick();
        assertNull(nextStarted());
        tap(last, "查看全部");
        Activity list = opened(MenZhenJiLuLieBiaoIndexActivity.class);
        waitFor(() -> list.findViewById(R.id.emptyView).isShown());
    }

    /** A new account that passes the real-name check from the 我的 tab's 医疗全景图 row: the overview it opens. */
    static Activity records(String phone) {
        // The check screen is reached from the My tab row named by the string resource, and
        // passing it opens the overview.
        register(phone);
        realName(checkScreen(R.string.fragment_app_main_my_item_yi_liao_quan_jing_tu), "张伟", "440101198505050012");
        return opened(YiLiaoQuanJingTuIndexActivity.class);
    }

    /** Waits for the text on screen and taps the nearest view around it that handles taps (a row's button). */
    static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        // The view showing the text may not take clicks itself. clickable searches it and its
        // children for a listener, and when none is found the search moves up to the parent, which
        // also covers the text's siblings.
        waitFor(() -> view(root, text) != null);
        View v = view(root, text), c;
        while ((c = clickable(v)) == null) v = (View) v.getParent();
        c.performClick();
    }

    /** Taps the row of a list that shows the text (a group of an expandable list opens). */
    static void expand(Activity a, String text) {
        waitFor(() -> view(a.getWindow().getDecorView(), text) != null);
        // The walk stops at the row whose parent is the ListView. Its adapter position is the
        // first visible position plus its child index; for example, first visible 2 and child
        // index 1 give position 3.
        View row = view(a.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
    }

    /**
     * Depth first: the view itself, then each child in order. Returns null when no view in the
     * subtree has a click listener.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }
}
