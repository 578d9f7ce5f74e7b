/*
 * Runs the cloud film feature in Robolectric against the backend, from a new or fixed patient
 * through cards, films, payments and expert reading. Each test signs a patient in through signIn()
 * or signUp(), then opens the film home from the service tab with home(). From there the test
 * moves between screens through shortcut(), bindScreen() and fromReactNative(); each opened screen
 * is read with texts() and clicked with up(), which finds the clickable row. Results are passed
 * back by hand through returnTo(), and dialogs are found and pressed through dialog() and press().
 * started() both checks the class of the next started screen and keeps that intent in the field
 * next, so a later open(next) must follow it. Before each test the LocalBroadcastManager singleton
 * is reset, so receivers from earlier tests' screens get no broadcasts.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.FollowIndexActivity;
import com.ant.health.activity.XRayFilmDetailActivity;
import com.ant.health.activity.XRayFilmDoctorActivity;
import com.ant.health.activity.XRayFilmFamousDoctorIndexActivity;
import com.ant.health.activity.XRayFilmHistoryActivity;
import com.ant.health.activity.XRayFilmIndexActivity;
import com.ant.health.activity.XRayFilmInterrogationDetailActivity;
import com.ant.health.activity.XRayFilmInterrogationDoctorActivity;
import com.ant.health.activity.XRayFilmInterrogationIndexActivity;
import com.ant.health.activity.XRayFilmListActivity;
import com.ant.health.activity.XRayFilmMedicalCardBindActivity;
import com.ant.health.activity.XRayFilmMedicalCardIndexActivity;
import com.ant.health.activity.XRayFilmNewsIndexActivity;
import com.ant.health.activity.XRayFilmOrderDetailActivity;
import com.ant.health.activity.XRayFilmPayActivity;
import com.ant.health.activity.XRayFilmPayRecordActivity;
import com.ant.health.activity.XRayFilmPayRecordDetailActivity;
import com.ant.health.activity.XRayFilmSingleCaseIndexActivity;
import com.ant.health.activity.XRayFilmSingleCasePayActivity;
import com.ant.health.activity.XRayFilmSingleCaseSelectActivity;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.ant.health.widget.EaseChatRowHealthIndicationMessage;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.hyphenate.chat.EMMessage;
import com.tencent.smtt.sdk.WebView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.util.encrypt.Base64Utils;
import com.zenvitor.library.util.encrypt.RSAUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.code;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.type;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Cloud film: the film home with its tabs, guide and news; cards for film; a card's films, their
 * report and images and sharing; paying for films; asking an expert doctor about a film.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class XRayFilmTest {

    /**
     * Shared counter for signUp(), so every sign-up in the run gets its own phone number:
     * 13990090001, 13990090002 and so on.
     */
    private static final AtomicInteger PHONES = new AtomicInteger();

    /** A fresh install: no session or preferences, and no receivers of earlier tests' screens. */
    @Before
    public void freshInstall() throws Exception {
        AppTest.freshInstall();
        // The singleton is private and static, so reflection clears it; the next getInstance call
        // then builds a new one with no receivers registered.
        Field f = LocalBroadcastManager.class.getDeclaredField("mInstance");
        f.setAccessible(true);
        f.set(null, null);
        // BroadcastUtil is set up again against the application once the old manager is gone.
        BroadcastUtil.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeShowsGuideTabsAndNews() throws Exception {
        XRayFilmIndexActivity home = home(signUp());
        ViewGroup content = home.findViewById(android.R.id.content);
        // Each guide tip waits until shown, then a click on the topmost child of the content view,
        // the guide overlay, moves to the next tip.
        for (String tip : new String[]{"影像胶片：在这里查看", "影像报告：在这里查看", "专家看片：请名医"}) {
            waitFor(() -> texts(home).contains(tip));
            content.getChildAt(content.getChildCount() - 1).performClick();
        }
        // After the third tip the guide is gone, and the preference is stored, which keeps the
        // guide from showing again.
        assertFalse(texts(home).contains("专家看片：请名医"));
        assertTrue(SPUtil.getBoolean(AppUtil.getKey(R.string.SP_X_RAY_FILM_GUIDE)));

        waitFor(() -> texts(home).contains("胶片与诊断报告的区别\n256次浏览"));
        // The home shows only the first news items, so a later item is absent until the full list
        // is opened.
        assertFalse(texts(home).contains("把胶片分享给医生"));
        view(content, "查看更多").performClick();
        XRayFilmNewsIndexActivity news = open(next(XRayFilmNewsIndexActivity.class));
        waitFor(() -> texts(news).contains("云胶片的隐私保护\n64次浏览"));
        // The item's text sits inside the row, so up() climbs to llBig, which takes the click and
        // opens the article URL in a web page.
        up(view(news.getWindow().getDecorView(), "什么是云胶片"), R.id.llBig).performClick();
        assertEquals("https://blog.health-app.example/what-is-cloud-film", next(AppWebViewActivity.class).getStringExtra("Url"));

        home.findViewById(R.id.llCard).performClick();
        // A new patient has no cards, so the card tab shows its empty prompt.
        waitFor(() -> texts(home).contains("就诊卡\n添加\n") && texts(home).contains("请先添加就诊卡"));
        home.findViewById(R.id.llOrder).performClick();
        // The order tab shows its header and status filters, with an empty list for a new patient.
        waitFor(() -> texts(home).startsWith("订单\n") && texts(home).contains("等待支付\n完成\n取消\n") && texts(home).contains("暂无订单"));
    }

    @Test
    public void aCardIsBoundAndChosenForFilm() throws Exception {
        XRayFilmIndexActivity home = home(signUp());
        XRayFilmSingleCaseIndexActivity films = shortcut(home, R.id.llYingXiangJiaoPian, XRayFilmSingleCaseIndexActivity.class);
        waitFor(() -> texts(films).contains("+ 添加就诊卡"));
        // The hospital list loads asynchronously, so a click before it arrives shows no dialog;
        // the click is repeated until the dialog lists the hospital.
        waitFor(() -> {
            films.findViewById(R.id.tvAdd).performClick();
            return dialog("濠江医院") != null;
        });
        view(dialog("濠江医院").getWindow().getDecorView(), "濠江医院").performClick();
        Intent toBind = next(XRayFilmMedicalCardBindActivity.class);
        XRayFilmMedicalCardBindActivity bind = open(toBind);
        waitFor(() -> texts(bind).contains("濠江医院"));
        type(bind, R.id.etName, "张伟");
        type(bind, R.id.etMedicalCardId, "HJ60001");
        type(bind, R.id.etPhone, "13800000001");
        bind.findViewById(R.id.tvBind).performClick();
        // Binding finishes the screen only after the backend accepts it, so this waits for
        // finishing and then checks the success toast.
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());

        // Robolectric does not deliver results on its own: the bind result is handed to the film
        // screen, which then starts the card list.
        Intent toCards = returnTo(films, toBind, bind, XRayFilmMedicalCardIndexActivity.class);
        XRayFilmMedicalCardIndexActivity cards = open(toCards);
        waitFor(() -> texts(cards).contains("张伟（本人）\n濠江医院\n就诊卡号：HJ60001"));
        // Choosing the card row finishes the list with that card as its result.
        up(view(cards.getWindow().getDecorView(), "张伟（本人）"), R.id.ll).performClick();
        returnTo(films, toCards, cards, null);
        // Once the film screen has received the card, it shows that card and loads its films.
        waitFor(() -> texts(films).contains("就诊卡号：HJ60001") && texts(films).contains("检查编号：F60001"));

        // The card tab of the home must list the new card as well.
        home.findViewById(R.id.llCard).performClick();
        waitFor(() -> texts(home).contains("张伟（本人）\n濠江医院\n就诊卡号：HJ60001"));
    }

    @Test
    public void bindingRefusesMissingWrongOrRepeatedCards() throws Exception {
        XRayFilmIndexActivity home = home(signUp());
        XRayFilmMedicalCardBindActivity bind = bindScreen(home);
        // Each case holds card id, ID card number and the toast it must end with; for example,
        // "4401" is refused as a malformed ID card number before any card lookup.
        String[][] cases = {{"", "", "请输入就诊卡号"}, {"HJ60001", "4401", "二代身份证输入有误"},
                {"HJ69999", "", "就诊卡不存在"}, {"HJ60001", "440101198001010011", "就诊卡信息与医院登记的不一致"}};
        type(bind, R.id.etName, "张伟");
        type(bind, R.id.etPhone, "13800000001");
        for (String[] c : cases) {
            type(bind, R.id.etMedicalCardId, c[0]);
            type(bind, R.id.etIdCardCode, c[1]);
            bind.findViewById(R.id.tvBind).performClick();
            // String.valueOf turns a missing toast into "null" instead of failing, so the wait can
            // keep polling; endsWith allows text before the message.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(c[2]));
            // A refused bind keeps the screen open for another try.
            assertFalse(bind.isFinishing());
        }
        bind(home, "张伟", "HJ60001", "13800000001");
        // A second attempt with the same card on a new bind screen must be refused as already
        // bound.
        XRayFilmMedicalCardBindActivity again = bindScreen(home);
        type(again, R.id.etName, "张伟");
        type(again, R.id.etPhone, "13800000001");
        type(again, R.id.etMedicalCardId, "HJ60001");
        again.findViewById(R.id.tvBind).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("该就诊卡已绑定"));
    }

    @Test
    public void filmsOfACardOpenTheirReportAndImages() throws Exception {
        XRayFilmIndexActivity home = home(signUp());
        bind(home, "张伟", "HJ60001", "13800000001");
        XRayFilmSingleCaseIndexActivity films = shortcut(home, R.id.llYingXiangJiaoPian, XRayFilmSingleCaseIndexActivity.class);
        waitFor(() -> texts(films).contains("检查部位：胸部DR正位\n检查编号：F60001"));
        // F60002 is an inpatient film and does not appear in this list; the React Native list test
        // finds it under the inpatient tab.
        assertFalse(texts(films).contains("F60002"));
        up(view(films.getWindow().getDecorView(), "检查编号：F60001"), R.id.llSmall).performClick();
        XRayFilmDetailActivity detail = open(next(XRayFilmDetailActivity.class));
        waitFor(() -> texts(detail).contains("濠江医院\n放射报告单"));
        assertTrue(texts(detail).contains("检查所见\n双肺纹理清晰，未见实变影。"));
        assertTrue(texts(detail).contains("诊断所得\n胸部未见明显异常。"));
        // A film not yet bought offers the purchase button.
        assertTrue(texts(detail).contains("购买"));

        detail.findViewById(R.id.tvJianChaYingXiang).performClick();
        // Viewing images asks first about mobile data, then warns about the 60-second free
        // preview; both dialogs must be confirmed in that order.
        press("您当前正在适用移动流量", R.string.ok);
        press("未购买的影像可免费预览60秒", R.string.ok);
        assertTrue(detail.findViewById(R.id.tvJianChaYingXiang).isSelected());
        // After both confirmations the image tab is selected and its WebView loads the film image
        // for F60001.
        assertEquals("https://resource.health-app.example/his_image/film/F60001.png",
                ((WebView) detail.findViewById(R.id.wv)).getUrl());

        XRayFilmHistoryActivity reports = shortcut(home, R.id.llYingXiangBaoGao, XRayFilmHistoryActivity.class);
        waitFor(() -> texts(reports).contains("检查编号：F60001"));
        up(view(reports.getWindow().getDecorView(), "检查编号：F60001"), R.id.ll).performClick();
        // Opening a report row starts the detail screen with the film id as image_id.
        assertEquals("F60001", next(XRayFilmDetailActivity.class).getStringExtra("image_id"));
    }

    @Test
    public void outpatientAndInpatientListsOpenedByReactNative() throws Exception {
        XRayFilmIndexActivity home = home(signUp());
        bind(home, "张伟", "HJ60001", "13800000001");
        // Outpatient films are the default tab, and the list header shows name and card number.
        XRayFilmListActivity list = fromReactNative(XRayFilmListActivity.class);
        waitFor(() -> texts(list).contains("张伟(HJ60001)") && texts(list).contains("检查编号：F60001"));
        assertFalse(texts(list).contains("F60002"));
        // The inpatient tab loads the card's inpatient films, which include F60002.
        list.findViewById(R.id.tvZhuYuan).performClick();
        waitFor(() -> texts(list).contains("检查部位：腰椎CT\n检查编号：F60002"));
        up(view(list.getWindow().getDecorView(), "检查编号：F60002"), R.id.ll).performClick();
        XRayFilmDetailActivity detail = open(next(XRayFilmDetailActivity.class));
        waitFor(() -> texts(detail).contains("诊断所得\nL4/5椎间盘突出。"));
    }

    @Test
    public void aPurchasedFilmIsSharedToWeChatOrToAFriendInTheApp() throws Exception {
        // This fixed account already has films, F60091 among them bought, so no card binding is
        // needed.
        XRayFilmIndexActivity home = home(signIn("13700000091"));
        XRayFilmSingleCaseIndexActivity films = shortcut(home, R.id.llYingXiangJiaoPian, XRayFilmSingleCaseIndexActivity.class);
        waitFor(() -> texts(films).contains("检查编号：F60091"));
        up(view(films.getWindow().getDecorView(), "检查编号：F60091"), R.id.llSmall).performClick();
        XRayFilmDetailActivity detail = open(next(XRayFilmDetailActivity.class));
        waitFor(() -> texts(detail).contains("分享"));
        detail.findViewById(R.id.ctb_fl_menu).performClick();
        // Sharing first warns that a share is valid for 24 hours, then offers the share targets.
        press("系统限定分享有效时间为24小时", R.string.ok);
        press("分享给微信好友", R.id.tvShareDialogWX);
        // WeChat is not installed under Robolectric, so that route ends in a toast.
        waitFor(() -> "未安装微信或版本不支持".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.ctb_fl_menu).performClick();
        press("分享到APP", R.id.tvShareDialogAPP);
        // One-element arrays let the lambda store the intent it reads.
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = nextStarted()) != null);
        assertEquals(FollowIndexActivity.class.getName(), share[0].getComponent().getClassName());
        // Share type 12 marks a film; the share data extra is what the chat message below carries.
        assertEquals(12, share[0].getIntExtra("isShareType", 0));

        // Builds the chat message that an in-app share would send, with the share flag, type 12
        // and the data, so that clicking its row opens the shared film.
        EMMessage message = EMMessage.createTxtSendMessage("电子胶片", "p9002");
        message.setAttribute("is_share_card", true);
        message.setAttribute("indicator_share_type", 12);
        message.setAttribute("indicator_data", share[0].getStringExtra("data"));
        new EaseChatRowHealthIndicationMessage(detail, message, 0, null).performClick();
        Intent[] browse = new Intent[1];
        waitFor(() -> (browse[0] = nextStarted()) != null);
        XRayFilmDetailActivity shared = open(browse[0]);
        waitFor(() -> texts(shared).contains("诊断所得\n右下肺纹理增粗，请结合临床。"));
        // A viewer of a shared film gets no share button.
        assertFalse(texts(shared).contains("分享"));
    }

    @Test
    public void chosenFilmsArePaidForOnlineAndStayUnpaidWithoutWeChat() throws Exception {
        AppMainActivity main = signUp();
        XRayFilmIndexActivity home = home(main);
        bind(home, "张伟", "HJ60001", "13800000001");
        XRayFilmSingleCaseIndexActivity films = shortcut(home, R.id.llYingXiangJiaoPian, XRayFilmSingleCaseIndexActivity.class);
        waitFor(() -> texts(films).contains("检查编号：F60001"));
        up(view(films.getWindow().getDecorView(), "检查编号：F60001"), R.id.llBig).performClick();
        // Selecting F60001 shows its list price of 20.00 and promotion price of 10.00, and the
        // bill charges the 10.00.
        assertEquals("合计：￥20.00 推广价：￥10.00", ((TextView) films.findViewById(R.id.tvPrice)).getText().toString());
        films.findViewById(R.id.tvDeal).performClick();
        // started() keeps the intent in next, so open(next) below opens the pay screen it checked.
        waitFor(() -> started(XRayFilmSingleCasePayActivity.class) != null);
        XRayFilmSingleCasePayActivity bill = open(next);
        assertTrue(texts(bill).contains("检查编号：F60001"));
        assertTrue(texts(bill).contains("合计：￥10.00"));
        bill.findViewById(R.id.tvPay).performClick();
        waitFor(() -> started(XRayFilmPayActivity.class) != null);
        XRayFilmPayActivity pay = open(next);
        assertTrue(texts(pay).contains("电子胶片：1例影像\n支付金额\n￥10.00"));
        pay.findViewById(R.id.tvYes).performClick();
        waitFor(() -> "未安装微信或版本不支持".equals(ShadowToast.getTextOfLatestToast()));
        // A failed WeChat payment keeps the pay screen open and leaves the order unpaid.
        assertFalse(pay.isFinishing());

        XRayFilmPayRecordActivity records = fromReactNative(XRayFilmPayRecordActivity.class);
        // The unpaid order appears in the payment records as waiting for payment.
        waitFor(() -> texts(records).contains("（等待支付）"));
        up(view(records.getWindow().getDecorView(), "（等待支付）"), R.id.ll).performClick();
        XRayFilmPayRecordDetailActivity record = open(next(XRayFilmPayRecordDetailActivity.class));
        assertTrue(texts(record).contains("合计金额：￥20.00\n活动价：￥10.00\n实付金额：￥10.00"));
        record.findViewById(R.id.flPay).performClick();
        // The record detail's pay button starts the pay screen again for the same order.
        waitFor(() -> started(XRayFilmPayActivity.class) != null);

        // A new film home shows the same unpaid order on its order tab.
        XRayFilmIndexActivity later = home(main);
        later.findViewById(R.id.llOrder).performClick();
        waitFor(() -> texts(later).contains("（等待支付）"));
        up(view(later.getWindow().getDecorView(), "（等待支付）"), R.id.ll).performClick();
        XRayFilmOrderDetailActivity order = open(next(XRayFilmOrderDetailActivity.class));
        waitFor(() -> texts(order).contains("取消订单"));
        view(order.getWindow().getDecorView(), "取消订单").performClick();
        press("确定取消订单？", R.string.ok);
        // The wait needs both the toast and the cancelled status on screen, since the status
        // updates after the request returns.
        waitFor(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()) && texts(order).contains("取消\n"));
        // A cancelled order can no longer be paid.
        assertFalse(order.findViewById(R.id.tvDeal).isEnabled());
        later.findViewById(R.id.tvRefund).performClick();
        // The order list on the home shows the cancelled status once its tvRefund filter is
        // clicked.
        waitFor(() -> texts(later).contains("（取消）"));
    }

    @Test
    public void unpurchasedFilmsAreBoughtOnlyWhenChosenAndPreviewRunsOut() throws Exception {
        XRayFilmIndexActivity home = home(signIn("13700000091"));
        XRayFilmSingleCaseIndexActivity films = shortcut(home, R.id.llYingXiangJiaoPian, XRayFilmSingleCaseIndexActivity.class);
        waitFor(() -> texts(films).contains("检查编号：F60092"));
        films.findViewById(R.id.tvDeal).performClick();
        // With nothing chosen, proceeding only shows a toast.
        assertEquals("请选择影像", ShadowToast.getTextOfLatestToast());
        up(view(films.getWindow().getDecorView(), "检查编号：F60091"), R.id.llBig).performClick();
        // Choosing a film already bought is refused, so F60091 never joins the bill.
        assertEquals("该影像已购买，请勿重复操作。", ShadowToast.getTextOfLatestToast());
        films.findViewById(R.id.llMultiple).performClick();
        // Multiple selection takes every unbought film: 60.00, promotion 45.00.
        assertEquals("合计：￥60.00 推广价：￥45.00", ((TextView) films.findViewById(R.id.tvPrice)).getText().toString());

        up(view(films.getWindow().getDecorView(), "检查编号：F60092"), R.id.llSmall).performClick();
        XRayFilmDetailActivity detail = open(next(XRayFilmDetailActivity.class));
        waitFor(() -> texts(detail).contains("购买"));
        detail.findViewById(R.id.tvJianChaYingXiang).performClick();
        press("您当前正在适用移动流量", R.string.ok);
        press("未购买的影像可免费预览60秒", R.string.ok);
        // Moves the main looper's clock past the 60-second free preview so its timer fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // Choosing to buy from the expired preview opens the selection screen with this film
        // already chosen.
        press("免费预览时间已用完，购买本影像（￥30.00）后可无限次查看。", R.string.to_buy);
        XRayFilmSingleCaseSelectActivity select = open(next(XRayFilmSingleCaseSelectActivity.class));
        waitFor(() -> texts(select).contains("该就诊人还有以下影像未购买") && texts(select).contains("检查编号：F60093"));
        assertTrue(texts(select).contains("检查编号：F60092"));
        assertFalse(texts(select).contains("F60091"));
        // F60092 alone costs 40.00, promotion 30.00; adding F60093 gives 60.00 and 45.00, so
        // F60093 adds 20.00 and 15.00.
        assertTrue(texts(select).contains("合计：￥40.00 推广价：￥30.00"));
        up(view(select.getWindow().getDecorView(), "检查编号：F60093"), R.id.llBig).findViewById(R.id.ivLeft).performClick();
        assertTrue(texts(select).contains("合计：￥60.00 推广价：￥45.00"));
        select.findViewById(R.id.tvDeal).performClick();
        waitFor(() -> started(XRayFilmSingleCasePayActivity.class) != null);
        XRayFilmSingleCasePayActivity bill = open(next);
        assertTrue(texts(bill).contains("检查编号：F60093"));
        assertTrue(texts(bill).contains("合计：￥45.00"));

        // Opening the same film again checks that the used-up preview is remembered.
        XRayFilmDetailActivity again = open(new Intent(detail.getIntent()));
        waitFor(() -> texts(again).contains("购买"));
        again.findViewById(R.id.tvJianChaYingXiang).performClick();
        press("您当前正在适用移动流量", R.string.ok);
        // The preview is spent, so after the mobile data warning the expired dialog appears at
        // once, without a further 60-second wait.
        shadowOf(Looper.getMainLooper()).idle();
        press("免费预览时间已用完", R.string.cancel);
    }

    @Test
    public void anExpertReadsAPurchasedFilmOnceTheOrderIsPaid() throws Exception {
        XRayFilmIndexActivity home = home(signIn("13700000091"));
        XRayFilmDoctorActivity doctors = shortcut(home, R.id.llZhuanJiaKanPian, XRayFilmDoctorActivity.class);
        waitFor(() -> texts(doctors).contains("钱伟\n主任医师\n擅长：胸部及骨关节X线诊断"));
        // The CT filter shows its own doctors, then the plain radiography filter brings back the
        // list that has this doctor.
        doctors.findViewById(R.id.tvCT).performClick();
        waitFor(() -> texts(doctors).contains("冯丽"));
        doctors.findViewById(R.id.tvPuTongFangShe).performClick();
        up(view(doctors.getWindow().getDecorView(), "钱伟"), R.id.ll).performClick();
        XRayFilmFamousDoctorIndexActivity doctor = open(next(XRayFilmFamousDoctorIndexActivity.class));
        waitFor(() -> texts(doctor).contains("医生简介\n从事放射诊断30年\n擅长\n胸部及骨关节X线诊断\n荣誉\n省放射学会委员"));
        doctor.findViewById(R.id.tv).performClick();
        waitFor(() -> started(XRayFilmInterrogationIndexActivity.class) != null);
        XRayFilmInterrogationIndexActivity ask = open(next);
        waitFor(() -> texts(ask).contains("检查编号：F60091"));
        // Only bought films can be sent for expert reading, so F60092 is absent.
        assertFalse(texts(ask).contains("F60092"));
        up(view(ask.getWindow().getDecorView(), "检查编号：F60091"), R.id.llBig).performClick();
        // The consultation fee is 100.00 with promotion 80.00, which is the amount the pay screen
        // asks.
        waitFor(() -> "问诊费用：￥100.00 推广价：￥80.00".equals(((TextView) ask.findViewById(R.id.tvPrice)).getText().toString()));
        ask.findViewById(R.id.tvDeal).performClick();
        waitFor(() -> started(XRayFilmInterrogationDoctorActivity.class) != null);
        XRayFilmInterrogationDoctorActivity order = open(next);
        waitFor(() -> texts(order).contains("钱伟"));
        // The order button stays unclickable until the doctor row is chosen.
        assertFalse(order.findViewById(R.id.tvDeal).isClickable());
        order.findViewById(R.id.ll).performClick();
        order.findViewById(R.id.tvDeal).performClick();
        waitFor(() -> started(XRayFilmPayActivity.class) != null);
        assertTrue(texts(open(next)).contains("名医诊断：钱伟\n支付金额\n￥80.00"));
        doctor.findViewById(R.id.tv).performClick();
        // With an unpaid consultation order open, a new one is refused until that order is paid or
        // cancelled.
        waitFor(() -> "您有未支付的诊断订单，请先支付或取消".equals(ShadowToast.getTextOfLatestToast()));

        home.findViewById(R.id.llOrder).performClick();
        // The paid filter lists this account's finished consultation order.
        home.findViewById(R.id.tvPaid).performClick();
        waitFor(() -> texts(home).contains("订单单号：FOfo9091"));
        up(view(home.getWindow().getDecorView(), "订单单号：FOfo9091"), R.id.ll).performClick();
        XRayFilmOrderDetailActivity done = open(next(XRayFilmOrderDetailActivity.class));
        waitFor(() -> texts(done).contains("查看报告"));
        view(done.getWindow().getDecorView(), "查看报告").performClick();
        XRayFilmInterrogationDetailActivity report = open(next(XRayFilmInterrogationDetailActivity.class));
        waitFor(() -> texts(report).contains("诊断所得\n右下肺纹理增粗，考虑支气管炎可能，建议抗炎治疗后复查。"));
        // The expert report shows its diagnosis and the doctor who read the film.
        assertTrue(texts(report).contains("周敏"));
    }

    // -------------------------- helpers --------------------------

    private Intent next;

    /** A new patient made through the backend's register path, then signed in. */
    private static AppMainActivity signUp() throws Exception {
        // Pads the counter to four digits after a fixed prefix, giving 11-digit numbers.
        String phone = String.format("1399009%04d", PHONES.incrementAndGet());
        // Asking for the image captcha has the backend issue a code, which /stub/captcha then
        // reads back.
        backend("/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=Register&phone=" + phone);
        backend("/patient-api/webapi/hospital-patient/send-sms-captcha?captcha_type=Register&phone=" + phone
                + "&image_captcha=" + code("/stub/captcha?phone=" + phone));
        // The password is encrypted with the RSA public key from the app's assets, then
        // Base64-encoded, as the app itself sends it.
        String password = Base64Utils.encode(RSAUtils.encryptData("abc12345".getBytes(),
                RSAUtils.loadPublicKey(RuntimeEnvironment.getApplication().getAssets().open("dpim_public.pem"))));
        // Base64 may contain +, / and =, so the password is URL-encoded before it goes into the
        // query.
        backend("/patient-api/webapi/hospital-patient/insert?phone=" + phone + "&captcha=" + code("/stub/sms?phone=" + phone)
                + "&password=" + URLEncoder.encode(password, "UTF-8"));
        return signIn(phone);
    }

    /** Signs the patient in through the login screen; the main screen. */
    private static AppMainActivity signIn(String phone) {
        // Clears any earlier session so the login screen really signs this phone in.
        UserInfoUtil.logout();
        // The main screen is opened before logging in and is the one returned, so tests reach the
        // film home through it.
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        AppLoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), AppLoginActivity.class));
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPassword, "abc12345");
        login.findViewById(R.id.tvLogin).performClick();
        // Login finishes asynchronously; isLogin turns true once the session is stored.
        waitFor(UserInfoUtil::isLogin);
        return main;
    }

    /** The film home as the service tab of the main screen opens it. */
    private static XRayFilmIndexActivity home(AppMainActivity main) {
        main.findViewById(R.id.tv_service).performClick();
        // The service tab's entries appear after loading, so the test waits for the cloud film
        // entry.
        waitFor(() -> view(main.getWindow().getDecorView(), "云胶片") != null);
        view(main.getWindow().getDecorView(), "云胶片").performClick();
        return open(next(XRayFilmIndexActivity.class));
    }

    /** A screen that a shortcut of the home tab opens. */
    private static <T extends Activity> T shortcut(XRayFilmIndexActivity home, int id, Class<T> screen) {
        // Switches to the home tab first, since the shortcuts live there and another tab may be
        // showing.
        home.findViewById(R.id.llHome).performClick();
        home.findViewById(id).performClick();
        return open(next(screen));
    }

    /** Opens a screen as the React Native host does, by its class name. */
    private static <T extends Activity> T fromReactNative(Class<T> screen) {
        ReactNativeActivity host = Robolectric.buildActivity(ReactNativeActivity.class).setup().get();
        WritableMap route = Arguments.createMap();
        // The route names the screen by class name, which the route module turns into a start
        // request.
        route.putString("Class", screen.getName());
        ((ReactApplication) host.getApplication()).getReactNativeHost().getReactInstanceManager()
                .invoke("RNRouteModule", "startActivityForResult", route);
        return open(next(screen));
    }

    /** The bind screen for hospital 6, from the card tab's add menu. */
    private static XRayFilmMedicalCardBindActivity bindScreen(XRayFilmIndexActivity home) {
        // The add menu belongs to the card tab, so that tab is shown first.
        home.findViewById(R.id.llCard).performClick();
        waitFor(() -> {
            // As in the card test, the add click repeats until the loaded hospital list appears in
            // a dialog.
            home.findViewById(R.id.ctb_fl_menu).performClick();
            return dialog("濠江医院") != null;
        });
        view(dialog("濠江医院").getWindow().getDecorView(), "濠江医院").performClick();
        XRayFilmMedicalCardBindActivity bind = open(next(XRayFilmMedicalCardBindActivity.class));
        waitFor(() -> texts(bind).contains("濠江医院"));
        return bind;
    }

    private static void bind(XRayFilmIndexActivity home, String name, String card, String phone) {
        XRayFilmMedicalCardBindActivity bind = bindScreen(home);
        type(bind, R.id.etName, name);
        type(bind, R.id.etMedicalCardId, card);
        type(bind, R.id.etPhone, phone);
        bind.findViewById(R.id.tvBind).performClick();
        // Waits until the backend accepts the card and the screen closes, so the card exists for
        // the next step.
        waitFor(bind::isFinishing);
    }

    /** Hands the finished screen's result to the screen that started it; the screen that this starts next, if one is named. */
    private Intent returnTo(Activity caller, Intent started, Activity done, Class<?> then) {
        // Passes the finished screen's result code and data to the caller under the intent that
        // started it, as the system would on return.
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Only when a class is named does it read the screen the caller starts next, and it fails
        // if another class started.
        return then == null ? null : next(then);
    }

    /** The latest shown dialog that says the text, or null. */
    private static Dialog dialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back, so a dialog over an older one with the same text
        // wins, and hidden dialogs are skipped.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** Clicks a button of the dialog that says the text (CustomDialog buttons have their string id as id). */
    private static void press(String text, int button) {
        // Dialogs can appear after a request returns, so the dialog is awaited before its button
        // is clicked.
        waitFor(() -> dialog(text) != null);
        dialog(text).findViewById(button).performClick();
    }

    /** The next started activity if it is of the class (kept in next), else null. */
    private Intent started(Class<?> c) {
        Intent i = AppTest.nextStarted();
        // A start of any other class fails the test at once; null still means nothing has started
        // yet, so waitFor can keep polling.
        if (i != null && !c.getName().equals(i.getComponent().getClassName())) fail("started " + i.getComponent());
        return next = i;
    }

    /** The view itself or its nearest parent with the id: the part of a row that takes the click. */
    private static View up(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        // Returns the first view, starting from v itself, whose id matches; the loop assumes such
        // a parent exists.
        return v;
    }
}
