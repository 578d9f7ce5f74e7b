/*
 * Robolectric tests for one hospital's booking and in-patient expense screens, plus helpers that
 * ZhangPingShiTest also uses. login() signs in through the login screen, and bindCard() binds a
 * card through the request layer; both block with waitFor until done. hospital() picks the
 * hospital from the list a given intent opens, and bookScreen() goes from department to doctor to
 * a morning slot. Tests chain these in that order, each step taking the screen the previous click
 * opened, and assert on the screen text.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import static com.ant.health.AppTest.click;
import static com.ant.health.AppTest.find;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.toast;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ZhongXin (市中心医院): booking from the hospital's home, the booking orders, in-patient expenses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZhongXinTest {

    @Before
    public void fresh() {
        AppTest.freshInstall();
    }

    /** Logs in this helper's own seeded patient through the login screen. */
    static void login() {
        AppLoginActivity a = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etAccount)).setText("13700000051");
        ((EditText) a.findViewById(R.id.etPassword)).setText("abc12345");
        a.findViewById(R.id.tvLogin).performClick();
        // Waits for the login state. The loop below then keeps calling nextStarted() until it
        // returns null, so later next() and nextStarted() calls see only screens the test opens.
        waitFor(UserInfoUtil::isLogin);
        while (nextStarted() != null) ;
    }

    /** Set-up: binds a hospital's card to the logged-in account through the app's request layer. */
    static void bindCard(String hospitalId, String cardId) {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospitalId);
        hm.put("medical_card_id", cardId);
        // A one-element array lets the anonymous callback store the reply. Success and failure
        // both fill it, so the wait ends either way and the reply itself is not checked.
        final String[] answer = {null};
        NetworkRequest.post("https://api.example/patient-api/webapi/user/bind-medical-card", hm, new NetworkResponseOld() {
            public void onSuccess(String response) {
                answer[0] = response;
            }

            public void onFailure(String response) {
                answer[0] = response;
            }
        });
        // Blocks until either callback has run, so the binding request is finished before the
        // caller opens any screen.
        waitFor(() -> answer[0] != null);
    }

    /** Clicks the button of the latest dialog that shows this text. */
    static void dialog(String button) {
        // Uses the most recently shown dialog, so call this only after the dialog to answer has
        // appeared.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.getWindow().getDecorView(), View.NO_ID, button);
    }

    /** From the hospital list the host opened, the ZhongXin screen it starts. */
    private static Activity hospital(Intent host) {
        final Activity list = open(host);
        // The hospital row may load after the list opens, hence the wait before the click.
        waitFor(() -> texts(list).contains("市中心医院"));
        click(list, R.id.ll, "市中心医院");
        return next();
    }

    /** From the hospital's home, through a department and a doctor's first free morning slot, the booking screen. */
    private static Activity bookScreen(Activity home, String department, String doctor) {
        waitFor(() -> find(home.getWindow().getDecorView(), R.id.llRight, department) != null);
        click(home, R.id.llRight, department);
        final Activity doctors = next();
        final ExpandableListView elv = (ExpandableListView) doctors.findViewById(R.id.elv);
        waitFor(() -> find(elv, R.id.tvDoctorName, doctor) != null);
        View row = find(elv, R.id.tvDoctorName, doctor);
        // The doctor row is clicked as a list item at its adapter position, which goes through the
        // list's item-click handling rather than a click on the row view.
        elv.performItemClick(row, elv.getPositionForView(row), 0);
        waitFor(() -> find(elv, R.id.tvAMCount, "剩余") != null);
        // Clicks a morning slot showing a remaining count, then confirms the dialog it opens.
        click(elv, R.id.tvAMCount, "剩余");
        dialog("确定");
        final Activity book = next();
        waitFor(() -> texts(book).contains("黄志强"));
        return book;
    }

    @Test
    public void bookFromTheHospitalHomeThenCancelTheOrder() {
        login();
        bindCard("3", "100300051051");
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        waitFor(() -> texts(main).contains("首页"));
        // On the home tab, the title bar's right button opens the hospital list that hospital()
        // receives.
        main.findViewById(R.id.tvRight).performClick();
        Activity home = hospital(nextStarted());
        waitFor(() -> texts(home).contains("市中心医院\n三级甲等\n中心大道100号\n公告：\n市中心医院预约须知"));
        home.findViewById(R.id.tvYiYuanJianJie).performClick();
        waitFor(() -> texts(home).contains("市中心医院是区域医疗中心"));
        home.findViewById(R.id.tvYuYueGuaHao).performClick();
        Activity book = bookScreen(home, "心血管内科", "郑红");
        // The slot time is read before booking, so the order detail and the order list are both
        // checked against the same value.
        String when = ((TextView) book.findViewById(R.id.tvDateTime)).getText().toString();
        click(book, R.id.tvPatientId, "黄志强");
        book.findViewById(R.id.tvBook).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("预约挂号成功"));
        // The success dialog's button, looked up by a string resource id, leads to the order
        // detail.
        ShadowDialog.getLatestDialog().findViewById(R.string.activity_zhong_xin_book_index_btn).performClick();
        final Activity order = next();
        waitFor(() -> texts(order).contains("预约挂号成功"));
        assertTrue(texts(order).contains("就诊时间\n" + when + "\n就诊科室\n心血管内科\n就诊医生\n郑红\n就诊人\n黄志强\n就诊卡号\n100300051051"));
        order.findViewById(R.id.tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        // Confirming the cancel dialog turns the order to the cancelled state, and the cancel
        // option must then be gone.
        waitFor(() -> texts(order).contains("已取消"));
        assertFalse(texts(order).contains("取消预约"));

        // the booking orders, from the hospital list that business 13 opens
        final Activity orders = hospital(new Intent(main, HospitalIndexActivity.class).putExtra("HospitalBusiness", 13));
        waitFor(() -> texts(orders).contains("心血管内科 郑红\n就诊人：黄志强\n就诊时间：" + when + "\n已取消"));
        click(orders, R.id.ll, "郑红");
        final Activity again = next();
        waitFor(() -> texts(again).contains("已取消"));
        assertFalse(texts(again).contains("取消预约"));
    }

    @Test
    public void inpatientExpensesFromTheServiceTab() {
        login();
        bindCard("3", "100300051051");
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tv_service).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), R.id.tvItem, "费用查询") != null);
        click(main, R.id.tvItem, "费用查询");
        final Activity index = hospital(nextStarted());
        // Waits for the card list to load before filling in the inpatient number and choosing the
        // card.
        waitFor(() -> texts(index).contains("黄志强"));
        ((EditText) index.findViewById(R.id.etInpatientNo)).setText("ZY2026051");
        click(index, R.id.tvPatientId, "黄志强");
        index.findViewById(R.id.tvSearch).performClick();
        final Activity list = next();
        waitFor(() -> texts(list).contains("西药费"));
        assertTrue(texts(list).contains("黄志强\n住院号：\nZY2026051\n科室：\n心血管内科\n预交金：\n2000.00元"));
        // The balance is the deposit minus the total: 2000.00 − 124.50 = 1875.50.
        assertTrue(texts(list).contains("124.50元\n未结算费用：\n64.50元\n预交金余额：\n1875.50元"));
        // The items 60.00 and 4.50 add up to the 64.50 unsettled above; the drug line is 3 × 1.50
        // = 4.50, as its detail shows.
        assertTrue(texts(list).contains("床位费\n60.00元\n西药费\n4.50元"));
        click(list, R.id.ll, "西药费");
        Activity detail = next();
        assertTrue(texts(detail).contains("阿司匹林肠溶片\n3片 × 1.50元\n4.50元"));

        // the inpatient number searched is offered again
        Activity reopened = open(index.getIntent());
        // A new instance built from the same intent starts with the last searched number already
        // filled in.
        assertEquals("ZY2026051", ((EditText) reopened.findViewById(R.id.etInpatientNo)).getText().toString());
    }

    @Test
    public void requiredChoicesAndRefusedRequests() {
        login();
        bindCard("3", "100300051051");
        // One intent serves both halves of the test. putExtra replaces the HospitalBusiness value,
        // 11 and then 14, so each hospital() call opens a different list.
        Intent host = new Intent(RuntimeEnvironment.getApplication(), HospitalIndexActivity.class);
        // booking: a card must be chosen; a slot taken meanwhile is refused
        Activity book = bookScreen(hospital(host.putExtra("HospitalBusiness", 11)), "呼吸内科", "吴海");
        // A second booking screen for the same slot is opened before the first booking, so its
        // later attempt meets a slot already taken.
        Activity same = open(book.getIntent());
        book.findViewById(R.id.tvBook).performClick();
        assertEquals("请选择就诊卡", toast());
        click(book, R.id.tvPatientId, "黄志强");
        book.findViewById(R.id.tvBook).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("预约挂号成功"));
        waitFor(() -> texts(same).contains("黄志强"));
        click(same, R.id.tvPatientId, "黄志强");
        same.findViewById(R.id.tvBook).performClick();
        // The refusal arrives after the request as a toast, so it is polled for rather than read
        // at once.
        waitFor(() -> "Book.01：该时段已约满".equals(toast()));

        // expenses: an inpatient number and a card are needed; an unknown number shows nothing
        final Activity index = hospital(host.putExtra("HospitalBusiness", 14));
        waitFor(() -> texts(index).contains("黄志强"));
        index.findViewById(R.id.tvSearch).performClick();
        // The inpatient number is checked before the card, so each check shows its toast in turn
        // as the inputs are filled.
        assertEquals("住院号不能为空", toast());
        ((EditText) index.findViewById(R.id.etInpatientNo)).setText("ZY2026999");
        index.findViewById(R.id.tvSearch).performClick();
        assertEquals("请选择就诊卡", toast());
        click(index, R.id.tvPatientId, "黄志强");
        index.findViewById(R.id.tvSearch).performClick();
        final Activity list = next();
        // An unknown number still opens the list screen, which gets an error toast and shows no
        // amounts.
        waitFor(() -> "NotFound：没有找到住院记录".equals(toast()));
        assertFalse(texts(list).contains("元"));
    }
}
