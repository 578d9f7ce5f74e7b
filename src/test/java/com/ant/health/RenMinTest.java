/*
 * Walks the RenMin hospital's card, recharge and expense screens from the 我的 and service tabs
 * under Robolectric, against the test backend, starting each test from a fresh install. Binding a
 * card takes the card number and password, an image captcha shown in ImageCaptchaDialog, and an
 * SMS code. code() reads both kinds of code back from the backend's stub outbox by phone number.
 * Screens opened by taps are followed with AppTest's next and open, and anything that comes from
 * the network is waited for with waitFor. The recharge and expense tests use a card bound
 * beforehand with ZhongXinTest's bindCard.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.widget.ImageCaptchaDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.click;
import static com.ant.health.AppTest.find;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.toast;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.ZhongXinTest.bindCard;
import static com.ant.health.ZhongXinTest.dialog;
import static com.ant.health.ZhongXinTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** RenMin (澄海人民医院): card bind with captchas, recharge and its payment, bills, outpatient expenses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RenMinTest {

    @Before
    public void fresh() {
        AppTest.freshInstall();
    }

    /** The 就诊卡充值 row of the 我的 tab: the hospital's card index. */
    private static Activity cardIndex() {
        // Builds a new main screen on each call. The 我的 tab loads its rows, so the 就诊卡充值 row is
        // waited for before it is clicked.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), R.id.tvItem, "就诊卡充值") != null);
        click(main, R.id.tvItem, "就诊卡充值");
        return next();
    }

    /** The code last sent to the phone from the backend's outbox ("sms" or "captcha" images), or "". */
    static String code(String box, String phone) {
        try {
            // An AssertionError from backend, such as a failing request, counts as no code yet, so
            // callers can poll until the code is non-empty.
            String sent = backend("/stub/" + box + "?phone=" + phone);
            // Only answers that carry captcha_type hold a code. The greedy leading .* makes the
            // pattern match the last "code":"…" in the answer, and replaceAll keeps only its word
            // characters.
            return sent.contains("captcha_type") ? sent.replaceAll(".*\"code\":\"(\\w+)\".*", "$1") : "";
        } catch (AssertionError none) {
            return "";
        }
    }

    /** The image captcha dialog the screen shows, once the app has fetched its picture for the phone. */
    private static Dialog imageCaptcha(String phone) {
        final Dialog[] shown = {null};
        waitFor(() -> {
            // If several ImageCaptchaDialogs are showing, the last one in the shown list wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof ImageCaptchaDialog && d.isShowing()) shown[0] = d;
            }
            return shown[0] != null;
        });
        // Robolectric leaves the picture of a dialog window marked hidden, where Android tells it that it shows
        View picture = shown[0].findViewById(R.id.sdv);
        // Without this call the picture view treats itself as hidden. The wait below then checks
        // that a captcha for the phone has reached the outbox.
        picture.onVisibilityAggregated(picture.isShown());
        waitFor(() -> !code("captcha", phone).isEmpty());
        return shown[0];
    }

    @Test
    public void bindACardWithTheImageAndSmsCaptchas() {
        login();
        final Activity index = cardIndex();
        index.findViewById(R.id.ctb_fl_menu).performClick();
        // The bind screen's intent is kept so that its result can be delivered back to the card
        // index at the end.
        Intent bindIntent = nextStarted();
        final Activity bind = open(bindIntent);
        ((EditText) bind.findViewById(R.id.etMedicalCardId)).setText("CH80051");
        ((EditText) bind.findViewById(R.id.etPassword)).setText("510051");
        bind.findViewById(R.id.rlCaptcha).performClick();
        // 13800000051 is the phone that the captcha and the SMS for card CH80051 go to; the SMS
        // notice masks it as 138******51.
        final Dialog captcha = imageCaptcha("13800000051");
        ((EditText) captcha.findViewById(R.id.etCaptcha)).setText(code("captcha", "13800000051"));
        captcha.findViewById(R.id.captchaYes).performClick();
        waitFor(() -> texts(bind).contains("短信验证码已发送到138******51，请注意查收。"));
        ((EditText) bind.findViewById(R.id.etCaptcha)).setText(code("sms", "13800000051"));
        // The relation row opens a dialog, and its 确定 is pressed to pick a relation.
        bind.findViewById(R.id.llRelation).performClick();
        dialog("确定");
        bind.findViewById(R.id.tvBind).performClick();
        waitFor(bind::isFinishing);
        // Result code 11 is then handed to the index, which lists the new card with its patient
        // and hospital.
        assertEquals(11, shadowOf(bind).getResultCode());

        shadowOf(index).receiveResult(bindIntent, 11, null);
        waitFor(() -> texts(index).contains("黄志强（本人）\n澄海人民医院\n就诊卡号：CH80051"));
    }

    private static void keys(Activity a, int... ids) {
        for (int id : ids) a.findViewById(id).performClick();
    }

    @Test
    public void rechargeLeftUnpaidKeepsTheBalanceAndTheBills() {
        login();
        bindCard("8", "CH80052");
        final Activity index = cardIndex();
        // 黄小梅 is the patient on card CH80052.
        waitFor(() -> texts(index).contains("黄小梅"));
        click(index, R.id.ll, "黄小梅");
        final Activity recharge = next();
        // The balance of 88.00 and the deposit of 100.00 are the card's amounts before any
        // recharge.
        waitFor(() -> texts(recharge).contains("黄小梅\n澄海人民医院\n余额：88.00元\n押金：100.00元"));
        // With no amount entered, the button only toasts the range of 50 to 3000.
        recharge.findViewById(R.id.tvRecharge).performClick();
        assertEquals("请输入50-3000元的金额", toast());
        // Keys 4 and 9 enter 49, which is one under the minimum of 50.
        keys(recharge, R.id.tv4, R.id.tv9, R.id.tvRecharge);
        assertEquals("单笔最低充值50元，请重新输入。", toast());
        // tvTuiGe followed by three zeros gives an amount over 3000, as the toast shows.
        // tvQingLing followed by 1, 0, 0 then enters 100, which is inside the range and opens the
        // payment screen.
        keys(recharge, R.id.tvTuiGe, R.id.tv0, R.id.tv0, R.id.tv0, R.id.tvRecharge);
        assertEquals("单笔最高充值3000元，请重新输入。", toast());
        keys(recharge, R.id.tvQingLing, R.id.tv1, R.id.tv0, R.id.tv0, R.id.tvRecharge);
        final Activity pay = next();
        assertTrue(texts(pay).contains("就诊卡充值：黄小梅（CH80052）\n应付金额\n￥100.00\n支付方式\n微信支付\n支付宝支付"));
        // The WeChat payment cannot go through here: the toast reports WeChat as missing and the
        // payment screen stays open.
        pay.findViewById(R.id.flYes).performClick();
        waitFor(() -> "未安装微信或版本不支持".equals(toast()));
        assertFalse(pay.isFinishing());

        // nothing was paid: the card's balance and its bills are as they were
        final Activity again = open(recharge.getIntent());
        waitFor(() -> texts(again).contains("余额：88.00元"));
        again.findViewById(R.id.ctb_fl_menu).performClick();
        final Activity bills = next();
        waitFor(() -> texts(bills).contains("微信支付\n200.00元"));
        // The bill list holds the earlier 200.00 WeChat payment and no 100.00 entry, so the unpaid
        // order left no bill.
        assertFalse(texts(bills).contains("100.00元"));
    }

    @Test
    public void outpatientExpensesAndBillsFromTheServiceTab() {
        login();
        bindCard("8", "CH80052");
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tv_service).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), R.id.tvItem, "费用查询") != null);
        click(main, R.id.tvItem, "费用查询");
        final Activity hospitals = next();
        waitFor(() -> texts(hospitals).contains("澄海人民医院"));
        click(hospitals, R.id.ll, "澄海人民医院");
        Activity business = next();
        business.findViewById(R.id.tvOutpatientExpense).performClick();
        final Activity select = next();
        waitFor(() -> texts(select).contains("黄小梅"));
        // Searching before a card is chosen only toasts.
        select.findViewById(R.id.tvSearch).performClick();
        assertEquals("请选择就诊卡", toast());
        click(select, R.id.tvPatientId, "黄小梅");
        select.findViewById(R.id.tvSearch).performClick();
        final Activity list = next();
        // Only the bill CH2026000051 is listed for this card, with a total of 31.60; CH2025000052
        // is not listed.
        waitFor(() -> texts(list).contains("CH2026000051"));
        assertTrue(texts(list).contains("31.60"));
        assertFalse(texts(list).contains("CH2025000052"));
        click(list, R.id.ll, "CH2026000051");
        final Activity detail = next();
        // The detail lines add up to the list total: 12.00 × 1 = 12.00, plus 9.80 × 2 = 19.60,
        // gives 31.60.
        waitFor(() -> texts(detail).contains("儿科诊查费\n12.00元 × 1\n12.00元\n小儿氨酚黄那敏颗粒\n9.80元 × 2\n19.60元"));

        // The business screen is still open, so its bill record button opens another patient
        // chooser.
        business.findViewById(R.id.tvBillRecord).performClick();
        final Activity select2 = next();
        waitFor(() -> texts(select2).contains("黄小梅"));
        click(select2, R.id.tvPatientId, "黄小梅");
        select2.findViewById(R.id.tvSearch).performClick();
        final Activity bills = next();
        waitFor(() -> texts(bills).contains("微信支付\n200.00元"));
    }

    /** Each phone's picture is asked for once: Fresco cannot finish a picture here, and asks no second time. */
    @Test
    public void bindNeedsTheCardPasswordAndBothCaptchas() {
        login();
        cardIndex().findViewById(R.id.ctb_fl_menu).performClick();
        final Activity bind = next();
        // Asking for the captcha before the card fields are filled only toasts. Binding then asks
        // for the card number, the password and the SMS code.
        bind.findViewById(R.id.rlCaptcha).performClick();
        assertEquals("请输入就诊卡号和密码", toast());
        bind.findViewById(R.id.tvBind).performClick();
        assertEquals("请输入就诊卡号、密码、短信验证码", toast());
        ((EditText) bind.findViewById(R.id.etMedicalCardId)).setText("CH80052");
        ((EditText) bind.findViewById(R.id.etPassword)).setText("000000");
        bind.findViewById(R.id.rlCaptcha).performClick();
        // The backend refuses the wrong password for CH80052 before any captcha is shown.
        waitFor(() -> "就诊卡号或密码有误".equals(toast()));

        ((EditText) bind.findViewById(R.id.etPassword)).setText("520052");
        bind.findViewById(R.id.rlCaptcha).performClick();
        Dialog captcha = imageCaptcha("13800000052");
        ((EditText) captcha.findViewById(R.id.etCaptcha)).setText("abcd");
        // abcd is not the captcha that was sent, so the backend answers Captcha.01, and the dialog
        // is then closed with captchaNo.
        captcha.findViewById(R.id.captchaYes).performClick();
        waitFor(() -> "Captcha.01：图形验证码错误".equals(toast()));
        captcha.findViewById(R.id.captchaNo).performClick();

        ((EditText) bind.findViewById(R.id.etMedicalCardId)).setText("CH80053");
        ((EditText) bind.findViewById(R.id.etPassword)).setText("530053");
        // Card CH80053, with phone 13800000053, gets a new picture, and its correct code leads on
        // to the SMS step.
        bind.findViewById(R.id.rlCaptcha).performClick();
        captcha = imageCaptcha("13800000053");
        ((EditText) captcha.findViewById(R.id.etCaptcha)).setText(code("captcha", "13800000053"));
        captcha.findViewById(R.id.captchaYes).performClick();
        waitFor(() -> texts(bind).contains("短信验证码已发送到138******53"));
        ((EditText) bind.findViewById(R.id.etCaptcha)).setText("abcdef");
        // The made-up SMS code abcdef is refused with Captcha.02, and the bind screen stays open.
        bind.findViewById(R.id.tvBind).performClick();
        waitFor(() -> "Captcha.02：短信验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
    }
}
