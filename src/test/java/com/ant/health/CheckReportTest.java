/*
 * Robolectric tests for hospital report lookup. reports walks from the main screen's service tab
 * through the hospital list to the report index, and bind adds a medical card from the index menu.
 * Because the test drives the bind screen itself, bind hands that screen's result code back to the
 * index by hand. Each test registers its own phone number before it binds cards and opens lab
 * reports, exam reports, the report picture, the older detail screen, card renewal and sharing.
 */
package com.ant.health;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppPicViewPagerActivity;
import com.ant.health.activity.CheckReportDetailActivityBackUp;
import com.ant.health.activity.CheckReportListActivity;
import com.ant.health.activity.CheckReportDetailJianChaActivity;
import com.ant.health.activity.CheckReportDetailJianYanActivity;
import com.ant.health.activity.CheckReportIndexActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.activity.MedicalCardBindActivity;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.zenvitor.library.entity.PicModifyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.*;
import static com.ant.health.HealthCardTest.*;
import static com.ant.health.MedicalRecordTest.expand;
import static com.ant.health.MedicalRecordTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckReportTest {

    @Before
    public void setUp() {
        freshInstall();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
    }

    @Test
    public void aBoundCardsLabAndExamReportsOpenWithTheReportPicture() {
        // Each test registers a different phone number.
        register("13900080021");
        CheckReportIndexActivity index = reports("市中心医院");
        bind(index, "100300012345", "张伟", "440101198505050012", "13800000001");
        // A bound card is listed as "name(card number)".
        waitFor(() -> texts(index).contains("张伟(100300012345)"));
        tap(index, "肝功能");
        Activity lab = opened(CheckReportDetailJianYanActivity.class);
        waitFor(() -> texts(lab).contains("谷丙转氨酶"));
        assertTrue(texts(lab).contains("正常"));
        lab.findViewById(R.id.ctb_fl_menu).performClick();
        Activity pictures = opened(AppPicViewPagerActivity.class);
        // "1/1" means the pager holds exactly one picture.
        assertEquals("1/1", ((TextView) pictures.findViewById(R.id.tvIndex)).getText().toString());
        String path = ((PicModifyBean) pictures.getIntent().getParcelableArrayListExtra("pic").get(0)).getPath();
        // The picture path is fetched from "/new-dpim" onward through the backend, and the
        // response must contain "PNG". The path must contain "/new-dpim", otherwise indexOf
        // returns -1 and substring throws.
        assertTrue(backend(path.substring(path.indexOf("/new-dpim"))).contains("PNG"));

        // Switching to the exam tab lists exam reports in place of lab reports.
        index.findViewById(R.id.tvJianCha).performClick();
        tap(index, "胸部CT");
        Activity exam = opened(CheckReportDetailJianChaActivity.class);
        waitFor(() -> texts(exam).contains("右肺下叶微小结节，建议随访。"));
    }

    @Test
    public void theReactPagesLabListOpensTheOlderDetailWithItsResults() {
        register("13900080022");
        bind(reports("市中心医院"), "100300012345", "张伟", "440101198505050012", "13800000001");
        ReactNativeActivity host = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        WritableMap route = Arguments.createMap();
        route.putString("Class", CheckReportListActivity.class.getName());
        ((ReactApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager()
                .invoke("RNRouteModule", "startActivityForResult", route);
        Activity list = opened(CheckReportListActivity.class);
        // The list has loaded once the report time is shown.
        waitFor(() -> texts(list).contains("2024-02-20 12:00:00"));
        tap(list, "肝功能");
        Activity detail = opened(CheckReportDetailActivityBackUp.class);
        // The row's reference range and hint only appear after it is expanded.
        expand(detail, "谷丙转氨酶(ALT)");
        waitFor(() -> texts(detail).contains("参考(U/L)\n9-50\n提示\n正常"));
    }

    @Test
    public void aReplacedCardIsRenewedOnOkTheChosenCardShowsAndSharingNeedsAChosenReport() {
        register("13900080023");
        CheckReportIndexActivity index = reports("濠江医院");
        // Sharing before any card is bound only shows 请添加就诊卡.
        menu(index, R.id.tvShare);
        assertEquals("请添加就诊卡", ShadowToast.getTextOfLatestToast());
        bind(index, "HJ60002", "刘芳", "440782198810160067", "13800000006");
        // Cancelling the replaced-card prompt keeps the card under the number that was entered,
        // HJ60002.
        renew(R.string.cancel);
        waitFor(() -> texts(index).contains("刘芳(HJ60002)"));
        menu(index, R.id.tvShare);
        // A card with no reports cannot share.
        assertEquals("没有报告可分享", ShadowToast.getTextOfLatestToast());

        bind(index, "HJ60001", "张伟", "440101198505050012", "13800000001");
        // Confirming the prompt renews the card, and it is then listed under its new number,
        // HJ60003.
        renew(R.string.ok);
        waitFor(() -> texts(index).contains("刘芳(HJ60003)"));
        menu(index, R.id.tvShare);
        index.findViewById(R.id.tvYes).performClick();
        // Confirming a share with no report chosen shows 请选择报告.
        assertEquals("请选择报告", ShadowToast.getTextOfLatestToast());
        tap(index, "尿常规");
        index.findViewById(R.id.tvYes).performClick();
        // peekNextStartedActivity waits without removing the intent, so nextStarted below can
        // still take it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(nextStarted().getStringExtra("data").contains("\"key\""));

        // The card selector opens a popup, and choosing a card there reloads the reports for that
        // card.
        index.findViewById(R.id.fl).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "张伟(HJ60001)");
        waitFor(() -> texts(index).contains("张伟(HJ60001)\n"));
        assertTrue(texts(index).contains("暂无检验报告"));
    }

    /** Answers the prompt that the card was replaced by a new one. */
    private static void renew(int button) {
        // The dialog may appear after the bind result is handled, so the wait covers both its
        // showing and its button.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(button) != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("就诊卡已换新卡"));
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    private static void menu(CheckReportIndexActivity index, int item) {
        index.findViewById(R.id.ctb_fl_menu).performClick();
        // The menu items live in the popup that the menu button shows, not in the activity's own
        // views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
    }

    /** The 服务 tab's 报告查询, then the hospital. */
    static CheckReportIndexActivity reports(String hospital) {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        main.findViewById(R.id.tv_service).performClick();
        tap(main, "报告查询");
        // Choosing a hospital leads on to that hospital's report index.
        tap(opened(HospitalIndexActivity.class), hospital);
        return opened(CheckReportIndexActivity.class);
    }

    /** Binds a card through the menu's 添加就诊卡 and hands the bind screen's result back. */
    static void bind(CheckReportIndexActivity index, String card, String name, String idCard, String phone) {
        menu(index, R.id.tvAdd);
        // The started intent is kept because receiveResult below has to match the request that
        // started the bind screen.
        Intent started = nextStarted();
        MedicalCardBindActivity bind = open(started);
        type(bind, R.id.etMedicalCardId, card);
        type(bind, R.id.etName, name);
        type(bind, R.id.etIdCardCode, idCard);
        type(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.tvBind).performClick();
        // The bind screen finishes only after the bind call has been answered, and its result code
        // is final at that point.
        waitFor(bind::isFinishing);
        // Only the result code is passed back; the data intent is null.
        shadowOf(index).receiveResult(started, shadowOf(bind).getResultCode(), null);
    }
}
