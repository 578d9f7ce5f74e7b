/*
 * Walks patient flows through the real screens against the stub backend. The flows cover logging
 * in, binding, creating and unbinding medical cards, browsing orders by tab, and paying by WeChat,
 * Alipay and balance. They also cover opening hospital lists from the home and service tabs.
 * Robolectric records started screens but never returns results, so next reads the record and
 * result hands each callee's result back to its caller by hand. click and view find widgets by
 * their visible text, and layout measures dialogs so their list rows exist. Accounts that do not
 * already exist are created, or have their password reset, through account.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppPayActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.AppX5WebViewActivity;
import com.ant.health.activity.CheckReportIndexActivity;
import com.ant.health.activity.HospitalIndexActivity;
import com.ant.health.activity.AppTempActivity;
import com.ant.health.activity.MedicalCardCreateActivity;
import com.ant.health.activity.MedicalCardBindActivity;
import com.ant.health.activity.MedicalCardDetailActivity;
import com.ant.health.activity.MedicalCardIndexActivity;
import com.ant.health.activity.OrderDetailActivity;
import com.ant.health.activity.OrderIndexActivity;
import com.ant.health.activity.OrderPayActivity;
import com.ant.health.activity.PaymentSuccessIndexActivity;
import com.ant.health.activity.chld.LongDuHospitalIndexActivity;
import com.ant.health.activity.chrm.RenMinExpenseBusinessActivity;
import com.ant.health.entity.OperationParams;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetWorkUrl;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.ant.health.widget.HospitalDialog;
import com.ant.health.widget.MedicalCardDialog;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.encrypt.Base64Utils;
import com.zenvitor.library.util.encrypt.RSAUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.code;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.text;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.type;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CardOrderPayTest {

    @Before
    public void freshInstall() {
        AppTest.freshInstall();
    }

    @Test
    public void cardsListedBoundShownAndUnbound() throws Exception {
        // The login helper opens the main screen first and the login screen on top of it, then
        // waits until the user is logged in.
        AppMainActivity main = login("13700000002", "abc12345");
        MedicalCardIndexActivity index = cardsWithHospitals(main);
        Dialog hospitals = ShadowDialog.getLatestDialog();
        // The hospital rows come in backend order between the title and the cancel row, and the
        // expected string puts each text on its own line, so the order is part of the check.
        assertEquals("选择医院\n妇幼保健院\n市中心医院\n濠江医院\n澄海人民医院\n樟平市医院\n取消\n", texts(layout(hospitals)));
        view(layout(hospitals), "妇幼保健院").performClick();
        Intent toBind = next(MedicalCardBindActivity.class);
        MedicalCardBindActivity bind = open(toBind);
        waitFor(() -> texts(bind).contains("妇幼保健院"));
        // The bind form is prefilled with the account holder's name.
        assertEquals("李明", text(bind, R.id.etName));
        type(bind, R.id.etMedicalCardId, "FY20002");
        bind.findViewById(R.id.tvBind).performClick();
        // Binding FY20002 under the prefilled name is refused; only the error code prefix Card.04
        // of the toast is pinned.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Card.04"));
        // Entering another person's details and choosing a relation then lets the same card number
        // bind.
        type(bind, R.id.etName, "张伟");
        type(bind, R.id.etPhone, "13800000001");
        type(bind, R.id.etIdCardCode, "440101198505050012");
        bind.findViewById(R.id.llRelation).performClick();
        // Index 1 of the relation picker is 父母, as the next assertion shows.
        pick(1);
        assertEquals("父母", text(bind, R.id.tvRelation));
        bind.findViewById(R.id.tvBind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The card list refreshes only after it receives the bind screen's result, which has to be
        // delivered by hand.
        result(index, toBind, bind);
        waitFor(() -> texts(index).contains("张伟（父母）\n妇幼保健院\n就诊卡号：FY20002"));

        // The tap lands on the card row, the nearest clickable ancestor of the name text.
        click(index.getWindow().getDecorView(), "张伟（父母）");
        Intent toDetail = next(MedicalCardDetailActivity.class);
        MedicalCardDetailActivity detail = open(toDetail);
        assertTrue(texts(detail).contains("妇幼保健院\n姓名\n张伟\n性别\n男\n就诊卡号\nFY20002\n身份证号\n440101198505050012\n手机号\n13800000001"));
        // Unbinding asks for confirmation; the dialog's confirm button uses R.string.ok as its
        // view id.
        detail.findViewById(R.id.tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        waitFor(detail::isFinishing);
        result(index, toDetail, detail);
        waitFor(() -> !texts(index).contains("FY20002"));
    }

    @Test
    public void reactsBindFormPicksHospitalAndRelationCreatesACardAndOffersTheCardsFound() throws Exception {
        // Registers 13900000301 with the password pw123456 that the next login uses.
        account("Register", "/patient-api/webapi/hospital-patient/insert", "13900000301");
        login("13900000301", "pw123456");
        // The form is started for a result, as a React page would start it.
        AppTempActivity temp = fromReact(AppTempActivity.class);
        // The hospital row gets its listener only once the hospitals have loaded, so validation is
        // probed after that.
        waitFor(() -> temp.findViewById(R.id.llHospitalId).hasOnClickListeners());
        temp.findViewById(R.id.tvBind).performClick();
        // Validation runs in a fixed order: card number, then hospital, then ID number; each
        // failing tap only toasts and leaves the form open.
        assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
        type(temp, R.id.etMedicalCardId, "3000123");
        temp.findViewById(R.id.tvBind).performClick();
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        temp.findViewById(R.id.llHospitalId).performClick();
        pick(1);
        assertEquals("市中心医院", text(temp, R.id.tvHospitalId));
        type(temp, R.id.etName, "张伟");
        type(temp, R.id.etPhone, "13800000001");
        // A ten-digit ID number is refused, but clearing the field below lets the bind go on, so
        // an empty ID passes while a malformed one does not.
        type(temp, R.id.etIdCardCode, "4401011985");
        temp.findViewById(R.id.tvBind).performClick();
        assertEquals("二代身份证输入有误", ShadowToast.getTextOfLatestToast());
        type(temp, R.id.etIdCardCode, "");
        temp.findViewById(R.id.tvBind).performClick();
        waitFor(temp::isFinishing);
        // The form must finish with result code 11, and the backend then lists the card as
        // 100300012345 for the typed 3000123.
        assertEquals(11, shadowOf(temp).getResultCode());
        assertTrue(backend("/patient-api/webapi/user/list-medical-card?access_token=" + UserInfoUtil.getUserinfo().getAccess_token())
                .contains("\"medical_card_id\":\"100300012345\""));

        // The next form is filled from that card; at 妇幼保健院 it offers a new card.
        AppTempActivity second = fromReact(AppTempActivity.class);
        // The second form is prefilled from the card just made, and the wait is on its ID number.
        waitFor(() -> "440101198505050012".equals(text(second, R.id.etIdCardCode)));
        second.findViewById(R.id.llHospitalId).performClick();
        pick(0);
        second.findViewById(R.id.tvAdd).performClick();
        Intent toCreate = next(MedicalCardCreateActivity.class);
        MedicalCardCreateActivity create = open(toCreate);
        assertEquals("张伟", text(create, R.id.etName));
        // Creating a card checks the name before any other field.
        type(create, R.id.etName, "");
        create.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(create, R.id.etName, "王小红");
        type(create, R.id.etIdCardCode, "44010120150909002X");
        // A seven-digit phone number is refused with 手机号码输入有误.
        type(create, R.id.etPhone, "1380000");
        create.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        type(create, R.id.etPhone, "13800000009");
        create.findViewById(R.id.llGenderName).performClick();
        pick(1);
        create.findViewById(R.id.llBirthDate).performClick();
        // The date dialog is confirmed without a change, so the birth date is today, formatted
        // yyyy-MM-dd in the default time zone.
        view(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(create, R.id.tvBirthDate));
        create.findViewById(R.id.ctb_fl_menu).performClick();
        waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // Once the create result is handed back, the second form finishes too.
        result(second, toCreate, create);
        assertTrue(second.isFinishing());

        // Two own cards now: the form lists them to choose from.
        AppTempActivity third = fromReact(AppTempActivity.class);
        // With two own cards, the third form opens a MedicalCardDialog on its own, before any tap.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MedicalCardDialog && ShadowDialog.getLatestDialog().isShowing());
        View chooser = layout(ShadowDialog.getLatestDialog());
        // Only the FY prefix of the card number is checked, because the backend makes the number.
        assertTrue(texts(chooser).contains("王小红\n就诊卡号：FY"));
        click(chooser, "王小红");
        // Choosing a card fills the form's ID number and phone from that card.
        assertEquals("44010120150909002X", text(third, R.id.etIdCardCode));
        assertEquals("13800000009", text(third, R.id.etPhone));
    }

    @Test
    public void ordersByTabAndADetailWhoseOnlinePaymentLeavesItUnpaid() {
        AppMainActivity main = login("13700000002", "abc12345");
        // With the card bound, the account sees that card's orders; an existing binding is
        // accepted as well.
        bindCard(main, "FY20001", "李娜", "13800000002", "44010119900312002X");
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> view(main.getWindow().getDecorView(), "我的订单") != null);
        click(main.getWindow().getDecorView(), "我的订单");
        OrderIndexActivity orders = open(next(OrderIndexActivity.class));
        // The unpaid tab is shown first, and each row reads patient, visit time, amount due and
        // department.
        waitFor(() -> texts(orders).contains("王建国\n就诊时间：\n2024-03-01 09:20:00\n待付金额（元）：\n65.00\n科室：\n消化内科"));
        orders.findViewById(R.id.tvPaid).performClick();
        waitFor(() -> texts(orders).contains("2024-02-10 08:40:00") && texts(orders).contains("58.00"));
        // The tabs are exclusive: selecting paid clears the unpaid tab.
        assertTrue(orders.findViewById(R.id.tvPaid).isSelected() && !orders.findViewById(R.id.tvUnPaid).isSelected());
        orders.findViewById(R.id.tvRefund).performClick();
        waitFor(() -> texts(orders).contains("骨科") && texts(orders).contains("80.00"));
        orders.findViewById(R.id.tvUnPaid).performClick();

        // Tapping the amount reaches the clickable order row.
        click(orders.getWindow().getDecorView(), "65.00");
        OrderDetailActivity detail = open(next(OrderDetailActivity.class));
        waitFor(() -> texts(detail).contains("血常规\n25.00元\n心电图\n40.00元\n合计(元)\n65.00"));
        detail.findViewById(R.id.tvPay).performClick();
        OrderPayActivity pay = open(next(OrderPayActivity.class));
        waitFor(() -> pay.findViewById(R.id.tvAli).isShown());
        // Opening the pay screen already turns the detail's status to 预支付, before any payment is
        // tried.
        assertEquals("预支付", text(detail, R.id.tvStatus));
        // WeChat is preselected, and without a usable WeChat the pay tap only toasts.
        assertTrue(pay.findViewById(R.id.tvWX).isSelected());
        pay.findViewById(R.id.tvPay).performClick();
        waitFor(() -> "未安装微信或版本不支持".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.tvAli).performClick();
        pay.findViewById(R.id.tvPay).performClick();
        // Alipay fails as well, and neither screen closes after a failed payment.
        waitFor(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing() && !detail.isFinishing());

        // Back in the list the order is the backend's pre-pay bill, still unpaid, with its lines.
        pay.finish();
        detail.finish();
        click(orders.getWindow().getDecorView(), "65.00");
        OrderDetailActivity again = open(next(OrderDetailActivity.class));
        waitFor(() -> texts(again).contains("预支付\n血常规\n25.00元\n心电图\n40.00元\n合计(元)\n65.00"));
    }

    @Test
    public void aBalancePaymentPaysTheOrderAndItsSuccessScreenShowsTheBill() throws Exception {
        // Resets the password of 13700000001 to pw123456, which the login uses.
        account("ResetPassword", "/patient-api/webapi/user/reset-password", "13700000001");
        AppMainActivity main = login("13700000001", "pw123456");
        // The token is read right after login for the backend queries at the end of the test.
        String token = UserInfoUtil.getUserinfo().getAccess_token();
        bindCard(main, "FY20003", "王秀英", "13700000001", "440101196208080048");
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> view(main.getWindow().getDecorView(), "我的订单") != null);
        click(main.getWindow().getDecorView(), "我的订单");
        OrderIndexActivity orders = open(next(OrderIndexActivity.class));
        // The wait holds the tap until the 10.00 order is listed.
        waitFor(() -> view(orders.getWindow().getDecorView(), "10.00") != null);
        click(orders.getWindow().getDecorView(), "10.00");
        OrderDetailActivity detail = open(next(OrderDetailActivity.class));
        waitFor(() -> texts(detail).contains("挂号费\n10.00元"));
        detail.findViewById(R.id.tvPay).performClick();
        OrderPayActivity pay = open(next(OrderPayActivity.class));
        waitFor(() -> pay.findViewById(R.id.tvYKB).isShown());
        // On this pay screen WeChat is hidden and the balance option tvYKB is preselected.
        assertTrue(!pay.findViewById(R.id.tvWX).isShown() && pay.findViewById(R.id.tvYKB).isSelected());
        pay.findViewById(R.id.tvPay).performClick();
        // A balance payment finishes the pay and detail screens and leaves the unpaid list empty.
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        waitFor(() -> orders.findViewById(R.id.emptyView).isShown());
        // Afterwards the backend reports an available balance of 40.00.
        assertTrue(backend("/payment-api/webapi/cash/get-cashs?access_token=" + token).contains("\"available_balance_yuan_str\":\"40.00\""));

        // The bill message opens the success screen with the paid bill's lines.
        JsonObject bill = JsonParser.parseString(backend("/patient-api/webapi/charge/get-patient-all-pay-bills-infos?status=" + URLEncoder.encode("已支付", "UTF-8") + "&access_token=" + token))
                .getAsJsonArray().get(0).getAsJsonObject();
        // The params are built from JSON so their fields are set as a message would carry them;
        // user_id 9001 shows on the screen as ID:9001.
        OperationParams params = GsonUtil.fromJson("{\"user_id\":\"9001\",\"hospital_id\":\"2\",\"outpatient_record_id\":\"OR1101\",\"pay_bills_info_id\":\""
                + bill.get("id").getAsString() + "\"}", OperationParams.class);
        // The success screen reads its params under the key OperationParams and its title under
        // title.
        PaymentSuccessIndexActivity success = open(new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessIndexActivity.class)
                .putExtra("OperationParams", params).putExtra("title", "支付成功"));
        waitFor(() -> texts(success).contains("支付成功\nID:9001\n挂号费\n10.00元\n合计(元)\n10.00"));
    }

    @Test
    public void thePagesPayScreenAndReactsPayModulesLeaveAnOnlineBillUnpaidAndShowWhatIsRefused() throws Exception {
        // Uses the same account and card as the order test.
        bindCard(login("13700000002", "abc12345"), "FY20001", "李娜", "13800000002", "44010119900312002X");
        String token = UserInfoUtil.getUserinfo().getAccess_token();
        // Settling detail c3 of record OR1002 at hospital 2 creates a bill, and every payment
        // below uses its bill_code.
        String bill = JsonParser.parseString(backend("/patient-api/webapi/charge/patient-finish-settlement?hospital_id=2&outpatient_record_id=OR1002"
                + "&pay_bills_details_ids=c3&access_token=" + token)).getAsJsonObject().get("bill_code").getAsString();
        AppWebViewActivity page = open(new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class)
                .putExtra("Title", "陪诊服务").putExtra("Url", NetWorkUrl.ACCOMPANY_DIAGNOSIS_URL));
        // The page registers its bridge as NativeObj, and openPay is called by reflection, as the
        // page script would call it.
        Object nativeObj = shadowOf((WebView) page.findViewById(R.id.wv)).getJavascriptInterface("NativeObj");
        Method openPay = nativeObj.getClass().getMethod("openPay", String.class);

        // The pay screen shows each yuan string with two decimals, so 36.8 becomes 36.80 and 0
        // becomes 0.00.
        openPay.invoke(nativeObj, "{\"bill_code\":\"" + bill + "\",\"pay_info\":\"门诊缴费\",\"total_cost_yuan\":\"36.8\",\"pay_in_point_yuan\":\"0\","
                + "\"pay_in_cash_yuan\":\"0\",\"pay_in_online_payment_yuan\":\"36.80\"}");
        AppPayActivity pay = open(next(AppPayActivity.class));
        assertTrue(texts(pay).contains("门诊缴费\n总费用\n36.80元\n积分支付\n0.00元\n现金支付\n0.00元\n在线支付\n36.80元"));
        // On this screen, tapping a method's button pays at once.
        pay.findViewById(R.id.tvWX).performClick();
        waitFor(() -> "未安装微信或版本不支持".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.tvALI).performClick();
        waitFor(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!pay.isFinishing());

        // A React page pays the same bill through the modules, with what the backend made for it.
        Robolectric.buildActivity(ReactNativeActivity.class).setup();
        ReactInstanceManager react = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
        WritableMap wx = Arguments.createMap();
        // The WeChat module takes the prepayId that the backend issues for the bill.
        wx.putString("prepayId", JsonParser.parseString(backend("/payment-api/webapi/pay/weixin/get-prepay?bill_code=" + bill + "&access_token=" + token))
                .getAsJsonObject().get("prepay_id").getAsString());
        // Toasts are reset before each module call, so an earlier identical toast cannot satisfy
        // the check.
        ShadowToast.reset();
        react.invoke("RNWXModule", "pay", wx);
        assertEquals("未安装微信或版本不支持", ShadowToast.getTextOfLatestToast());
        WritableMap ali = Arguments.createMap();
        // The Alipay module takes the mPayInfo that the backend generates for the same bill.
        ali.putString("mPayInfo", JsonParser.parseString(backend("/payment-api/webapi/pay/alipay/generator-pay-info?bill_code=" + bill + "&access_token=" + token))
                .getAsJsonObject().get("pay_info").getAsString());
        ShadowToast.reset();
        react.invoke("RNAliModule", "pay", ali);
        waitFor(() -> "支付宝支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // After both failures, the bill is still listed with status 预支付.
        assertTrue(backend("/patient-api/webapi/charge/get-patient-all-pay-bills-infos?status=" + URLEncoder.encode("预支付", "UTF-8")
                + "&access_token=" + token).contains("\"bill_code\":\"" + bill + "\""));

        // A page that says nothing is left to pay online: the backend refuses and the screen stays.
        openPay.invoke(nativeObj, "{\"bill_code\":\"" + bill + "\",\"pay_in_online_payment_yuan\":\"0\"}");
        AppPayActivity none = open(next(AppPayActivity.class));
        none.findViewById(R.id.tvPay).performClick();
        waitFor(() -> "Pay.01：订单尚未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!none.isFinishing());
        // Without pay info the screen closes.
        openPay.invoke(nativeObj, "");
        AppPayActivity empty = open(next(AppPayActivity.class));
        assertTrue(empty.isFinishing());
        assertEquals("系统出现参数错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachServicesHospitalListOpensTheHospitalsScreen() {
        AppMainActivity main = login("13700000002", "abc12345");
        View home = main.getWindow().getDecorView();
        // 预约挂号 lists hospitals with their addresses, and 龙都人民医院 opens its own screen with
        // hospital_id 1.
        waitFor(() -> view(home, "预约挂号") != null);
        click(home, "预约挂号");
        HospitalIndexActivity booking = open(next(HospitalIndexActivity.class));
        waitFor(() -> texts(booking).contains("龙都人民医院\n龙都区健康路1号\n妇幼保健院\n中山路88号\n市中心医院\n中心大道100号\n濠江医院"));
        click(booking.getWindow().getDecorView(), "龙都人民医院");
        assertEquals("1", next(LongDuHospitalIndexActivity.class).getStringExtra("hospital_id"));
        ((ListView) booking.findViewById(R.id.lv)).setSelection(5);
        waitFor(() -> view(booking.getWindow().getDecorView(), "澄海人民医院") != null);
        click(booking.getWindow().getDecorView(), "澄海人民医院");
        // This hospital has no booking screen and only toasts.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.tv_service).performClick();
        // Each row gives the service label on the home page, the hospital to tap, the class that
        // must be started, and text its hospital list must show; each service lists its own set of
        // hospitals.
        String[][] services = {{"费用查询", "澄海人民医院", RenMinExpenseBusinessActivity.class.getName(), "市中心医院\n中心大道100号\n澄海人民医院\n澄海区人民路8号\n樟平市医院"},
                {"院内导航", "妇幼保健院", AppX5WebViewActivity.class.getName(), "妇幼保健院\n中山路88号"},
                {"报告查询", "市中心医院", CheckReportIndexActivity.class.getName(), "妇幼保健院\n中山路88号\n市中心医院"}};
        for (String[] service : services) {
            // The service tab stays shown, so every iteration searches the same home view.
            waitFor(() -> view(home, service[0]) != null);
            click(home, service[0]);
            HospitalIndexActivity hospitals = open(next(HospitalIndexActivity.class));
            waitFor(() -> texts(hospitals).contains(service[3]));
            click(hospitals.getWindow().getDecorView(), service[1]);
            assertEquals(service[2], nextStarted().getComponent().getClassName());
        }
    }

    // -------------------------- helpers --------------------------

    /**
     * Registers a phone ("Register", hospital-patient/insert) or resets its password ("ResetPassword",
     * user/reset-password) through the backend's own paths: image code, SMS code, RSA-encrypted password.
     */
    private static void account(String type, String path, String phone) throws Exception {
        // The image code is requested first; the stub then reveals it and later the SMS code, each
        // read through code.
        backend("/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=" + type + "&phone=" + phone);
        backend("/patient-api/webapi/hospital-patient/send-sms-captcha?captcha_type=" + type + "&phone=" + phone
                + "&image_captcha=" + code("/stub/captcha?phone=" + phone));
        // The password is RSA-encrypted with the public key bundled in the app's assets,
        // Base64-encoded, then URL-encoded because Base64 may contain +, / and =.
        String password = URLEncoder.encode(Base64Utils.encode(RSAUtils.encryptData("pw123456".getBytes(),
                RSAUtils.loadPublicKey(RuntimeEnvironment.getApplication().getAssets().open("dpim_public.pem")))), "UTF-8");
        // The same encrypted value is sent as both password and new_password, so one call fits
        // both registering and resetting.
        backend(path + "?phone=" + phone + "&captcha=" + code("/stub/sms?phone=" + phone) + "&password=" + password + "&new_password=" + password);
    }

    private static AppMainActivity login(String phone, String password) {
        // The main screen is returned for later navigation, while the login itself happens on a
        // separate login screen.
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        AppLoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), AppLoginActivity.class));
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(UserInfoUtil::isLogin);
        return main;
    }

    /** 我的 → 就诊卡管理, then its menu, once the hospitals to bind at have come: their dialog is the latest. */
    private static MedicalCardIndexActivity cardsWithHospitals(AppMainActivity main) {
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> view(main.getWindow().getDecorView(), "就诊卡管理") != null);
        view(main.getWindow().getDecorView(), "就诊卡管理").performClick();
        MedicalCardIndexActivity index = open(next(MedicalCardIndexActivity.class));
        // The menu is tapped again on every check until the latest dialog is a HospitalDialog.
        waitFor(() -> index.findViewById(R.id.ctb_fl_menu).performClick() && ShadowDialog.getLatestDialog() instanceof HospitalDialog);
        return index;
    }

    /**
     * 我的 → 就诊卡管理 → 妇幼保健院: binds the card of the person named unless the account has it
     * already (the bind screen then says so), and hands the result back to the card list.
     */
    static void bindCard(AppMainActivity main, String card, String name, String phone, String idCard) {
        MedicalCardIndexActivity index = cardsWithHospitals(main);
        view(layout(ShadowDialog.getLatestDialog()), "妇幼保健院").performClick();
        Intent toBind = next(MedicalCardBindActivity.class);
        MedicalCardBindActivity bind = open(toBind);
        waitFor(() -> texts(bind).contains("妇幼保健院"));
        type(bind, R.id.etMedicalCardId, card);
        type(bind, R.id.etName, name);
        type(bind, R.id.etPhone, phone);
        type(bind, R.id.etIdCardCode, idCard);
        bind.findViewById(R.id.tvBind).performClick();
        // Either outcome ends the wait: the screen finishing, or a toast ending in 该就诊卡已绑定;
        // String.valueOf keeps a null toast text from throwing.
        waitFor(() -> bind.isFinishing() || String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("该就诊卡已绑定"));
        result(index, toBind, bind);
        // Either way, the card must then be listed.
        waitFor(() -> texts(index).contains("就诊卡号：" + card));
    }

    /** Starts a screen by its class name as the React pages do, through RNRouteModule. */
    private static <T extends Activity> T fromReact(Class<T> c) {
        // Builds a React host so RNRouteModule can be invoked; the module starts the class named
        // under the key Class.
        Robolectric.buildActivity(ReactNativeActivity.class).setup();
        WritableMap data = Arguments.createMap();
        data.putString("Class", c.getName());
        ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .invoke("RNRouteModule", "startActivityForResult", data);
        return open(next(c));
    }

    /** Hands what the started screen set as its result back to the screen that started it. */
    private static void result(Activity caller, Intent started, Activity callee) {
        // The callee's result code and intent are passed on unchanged.
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** The last screen the app started, for a result or not (any activity's shadow reads the one record), checked to be of class c. */
    private static Intent next(Class<?> c) {
        // The started-for-result entry is preferred, and the plain started record is used when
        // there is none.
        ShadowActivity.IntentForResult r = shadowOf(new Activity()).getNextStartedActivityForResult();
        Intent i = r == null ? nextStarted() : r.intent;
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Taps the text as a user does: the tap goes to the nearest view around it that takes taps. */
    private static void click(View root, String text) {
        View v = view(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** Lays a dialog out, as the screen would, so that its list shows its rows. */
    private static View layout(Dialog d) {
        View v = d.getWindow().getDecorView();
        // The view is measured at exactly 1080 wide and at most 1920 high, then laid out at its
        // measured height, so list rows exist for the text search.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** Picks the item at index in the latest picker and submits it. */
    private static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) first(root, NumberPicker.class)).setValue(index);
        view(root, "确定").performClick();
    }

    /**
     * Searches depth-first in child order, returning the root itself if it matches, or null when
     * nothing does.
     */
    private static View first(View root, Class<?> c) {
        if (c.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = first(((ViewGroup) root).getChildAt(i), c);
                if (v != null) return v;
            }
        }
        return null;
    }
}
