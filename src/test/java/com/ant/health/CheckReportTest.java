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
        register("13900080021");
        CheckReportIndexActivity index = reports("市中心医院");
        bind(index, "100300012345", "张伟", "13800000001");
        waitFor(() -> texts(index).contains("张伟(100300012345)"));
        tap(index, "肝功能");
        Activity lab = opened(CheckReportDetailJianYanActivity.class);
        waitFor(() -> texts(lab).contains("谷丙转氨酶"));
        assertTrue(texts(lab).contains("正常"));
        lab.findViewById(R.id.ctb_fl_menu).performClick();
        Activity pictures = opened(AppPicViewPagerActivity.class);
        assertEquals("1/1", ((TextView) pictures.findViewById(R.id.tvIndex)).getText().toString());
        String path = ((PicModifyBean) pictures.getIntent().getParcelableArrayListExtra("pic").get(0)).getPath();
        assertTrue(backend(path.substring(path.indexOf("/new-dpim"))).contains("PNG"));

        index.findViewById(R.id.tvJianCha).performClick();
        tap(index, "胸部CT");
        Activity exam = opened(CheckReportDetailJianChaActivity.class);
        waitFor(() -> texts(exam).contains("右肺下叶微小结节，建议随访。"));
    }

    @Test
    public void theReactPagesLabListOpensTheOlderDetailWithItsResults() {
        register("13900080022");
        bind(reports("市中心医院"), "100300012345", "张伟", "13800000001");
        ReactNativeActivity host = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        WritableMap route = Arguments.createMap();
        route.putString("Class", CheckReportListActivity.class.getName());
        ((ReactApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager()
                .invoke("RNRouteModule", "startActivityForResult", route);
        Activity list = opened(CheckReportListActivity.class);
        waitFor(() -> texts(list).contains("2024-02-20 12:00:00"));
        tap(list, "肝功能");
        Activity detail = opened(CheckReportDetailActivityBackUp.class);
        expand(detail, "谷丙转氨酶(ALT)");
        waitFor(() -> texts(detail).contains("参考(U/L)\n9-50\n提示\n正常"));
    }

    /** The 服务 tab's 报告查询, then the hospital. */
    static CheckReportIndexActivity reports(String hospital) {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        main.findViewById(R.id.tv_service).performClick();
        tap(main, "报告查询");
        tap(opened(HospitalIndexActivity.class), hospital);
        return opened(CheckReportIndexActivity.class);
    }

    /** Binds a card through the menu's 添加就诊卡 and hands the bind screen's result back. */
    static void bind(CheckReportIndexActivity index, String card, String name, String phone) {
        index.findViewById(R.id.ctb_fl_menu).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvAdd).performClick();
        Intent started = nextStarted();
        MedicalCardBindActivity bind = open(started);
        type(bind, R.id.etMedicalCardId, card);
        type(bind, R.id.etName, name);
        type(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.tvBind).performClick();
        waitFor(bind::isFinishing);
        shadowOf(index).receiveResult(started, shadowOf(bind).getResultCode(), null);
    }
}
