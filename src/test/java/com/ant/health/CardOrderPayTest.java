package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppTempActivity;
import com.ant.health.activity.MedicalCardCreateActivity;
import com.ant.health.activity.MedicalCardBindActivity;
import com.ant.health.activity.MedicalCardDetailActivity;
import com.ant.health.activity.MedicalCardIndexActivity;
import com.ant.health.activity.OrderDetailActivity;
import com.ant.health.activity.OrderIndexActivity;
import com.ant.health.activity.OrderPayActivity;
import com.ant.health.activity.PaymentSuccessIndexActivity;
import com.ant.health.entity.OperationParams;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.ant.health.widget.HospitalDialog;
import com.ant.health.widget.MedicalCardDialog;
import com.facebook.react.ReactApplication;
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

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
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
        AppMainActivity main = login("13700000002", "abc12345");
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), "就诊卡管理") != null);
        find(main.getWindow().getDecorView(), "就诊卡管理").performClick();
        MedicalCardIndexActivity index = open(next(MedicalCardIndexActivity.class));
        waitFor(() -> texts(index).contains("请先添加就诊卡"));

        waitFor(() -> index.findViewById(R.id.ctb_fl_menu).performClick() && ShadowDialog.getLatestDialog() instanceof HospitalDialog);
        Dialog hospitals = ShadowDialog.getLatestDialog();
        assertEquals("选择医院\n妇幼保健院\n市中心医院\n濠江医院\n澄海人民医院\n樟平市医院\n取消\n", texts(layout(hospitals)));
        find(layout(hospitals), "妇幼保健院").performClick();
        Intent toBind = next(MedicalCardBindActivity.class);
        MedicalCardBindActivity bind = open(toBind);
        waitFor(() -> texts(bind).contains("妇幼保健院"));
        assertEquals("李明", text(bind, R.id.etName));
        type(bind, R.id.etMedicalCardId, "FY20002");
        bind.findViewById(R.id.tvBind).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Card.04"));
        type(bind, R.id.etName, "张伟");
        type(bind, R.id.etPhone, "13800000001");
        bind.findViewById(R.id.llRelation).performClick();
        pick(1);
        assertEquals("父母", text(bind, R.id.tvRelation));
        bind.findViewById(R.id.tvBind).performClick();
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        result(index, toBind, bind);
        waitFor(() -> texts(index).contains("张伟（父母）\n妇幼保健院\n就诊卡号：FY20002"));

        click(index.getWindow().getDecorView(), "张伟（父母）");
        Intent toDetail = next(MedicalCardDetailActivity.class);
        MedicalCardDetailActivity detail = open(toDetail);
        assertTrue(texts(detail).contains("妇幼保健院\n姓名\n张伟\n性别\n男\n就诊卡号\nFY20002\n身份证号\n440101198505050012\n手机号\n13800000001"));
        detail.findViewById(R.id.tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        waitFor(detail::isFinishing);
        result(index, toDetail, detail);
        waitFor(() -> index.findViewById(R.id.emptyView).isShown());
    }

    @Test
    public void reactsBindFormPicksHospitalAndRelationCreatesACardAndOffersTheCardsFound() {
        login("13700000002", "abc12345");
        AppTempActivity temp = fromReact(AppTempActivity.class);
        waitFor(() -> temp.findViewById(R.id.llHospitalId).hasOnClickListeners());
        temp.findViewById(R.id.tvBind).performClick();
        assertEquals("请输入就诊卡号", ShadowToast.getTextOfLatestToast());
        type(temp, R.id.etMedicalCardId, "3000123");
        temp.findViewById(R.id.tvBind).performClick();
        assertEquals("请选择医院", ShadowToast.getTextOfLatestToast());
        temp.findViewById(R.id.llHospitalId).performClick();
        pick(1);
        assertEquals("市中心医院", text(temp, R.id.tvHospitalId));
        type(temp, R.id.etName, "张伟");
        type(temp, R.id.etPhone, "13800000001");
        type(temp, R.id.etIdCardCode, "4401011985");
        temp.findViewById(R.id.tvBind).performClick();
        assertEquals("二代身份证输入有误", ShadowToast.getTextOfLatestToast());
        type(temp, R.id.etIdCardCode, "");
        temp.findViewById(R.id.tvBind).performClick();
        waitFor(temp::isFinishing);
        assertEquals(11, shadowOf(temp).getResultCode());
        assertTrue(backend("/patient-api/webapi/user/list-medical-card?access_token=" + UserInfoUtil.getUserinfo().getAccess_token())
                .contains("\"medical_card_id\":\"100300012345\""));

        // The next form is filled from that card; at 妇幼保健院 it offers a new card.
        AppTempActivity second = fromReact(AppTempActivity.class);
        waitFor(() -> "440101198505050012".equals(text(second, R.id.etIdCardCode)));
        second.findViewById(R.id.llHospitalId).performClick();
        pick(0);
        second.findViewById(R.id.tvAdd).performClick();
        Intent toCreate = next(MedicalCardCreateActivity.class);
        MedicalCardCreateActivity create = open(toCreate);
        assertEquals("李明", text(create, R.id.etName));
        type(create, R.id.etName, "");
        create.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(create, R.id.etName, "王小红");
        type(create, R.id.etIdCardCode, "44010120150909002X");
        type(create, R.id.etPhone, "1380000");
        create.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("手机号码输入有误", ShadowToast.getTextOfLatestToast());
        type(create, R.id.etPhone, "13800000009");
        create.findViewById(R.id.llGenderName).performClick();
        pick(1);
        create.findViewById(R.id.llBirthDate).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(create, R.id.tvBirthDate));
        create.findViewById(R.id.ctb_fl_menu).performClick();
        waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        result(second, toCreate, create);
        assertTrue(second.isFinishing());

        // Two own cards now: the form lists them to choose from.
        AppTempActivity third = fromReact(AppTempActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MedicalCardDialog && ShadowDialog.getLatestDialog().isShowing());
        View chooser = layout(ShadowDialog.getLatestDialog());
        assertTrue(texts(chooser).contains("王小红\n就诊卡号：FY"));
        click(chooser, "王小红");
        assertEquals("44010120150909002X", text(third, R.id.etIdCardCode));
        assertEquals("13800000009", text(third, R.id.etPhone));
    }

    @Test
    public void ordersByTabAndADetailWhoseOnlinePaymentLeavesItUnpaid() {
        AppMainActivity main = login("13700000002", "abc12345");
        backend("/patient-api/webapi/user/bind-medical-card?hospital_id=1&medical_card_id=LD10001&access_token=" + UserInfoUtil.getUserinfo().getAccess_token());
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), "我的订单") != null);
        click(main.getWindow().getDecorView(), "我的订单");
        OrderIndexActivity orders = open(next(OrderIndexActivity.class));
        waitFor(() -> texts(orders).contains("王建国\n就诊时间：\n2024-03-01 09:20:00\n待付金额（元）：\n65.00\n科室：\n消化内科"));
        orders.findViewById(R.id.tvPaid).performClick();
        waitFor(() -> texts(orders).contains("2024-02-10 08:40:00") && texts(orders).contains("58.00"));
        orders.findViewById(R.id.tvRefund).performClick();
        waitFor(() -> texts(orders).contains("骨科") && texts(orders).contains("80.00"));
        orders.findViewById(R.id.tvUnPaid).performClick();

        click(orders.getWindow().getDecorView(), "65.00");
        OrderDetailActivity detail = open(next(OrderDetailActivity.class));
        waitFor(() -> texts(detail).contains("血常规\n25.00元\n心电图\n40.00元\n合计(元)\n65.00"));
        detail.findViewById(R.id.tvPay).performClick();
        OrderPayActivity pay = open(next(OrderPayActivity.class));
        waitFor(() -> pay.findViewById(R.id.tvAli).isShown());
        assertEquals("预支付", text(detail, R.id.tvStatus));
        assertTrue(pay.findViewById(R.id.tvWX).isSelected());
        pay.findViewById(R.id.tvPay).performClick();
        waitFor(() -> "未安装微信或版本不支持".equals(ShadowToast.getTextOfLatestToast()));
        pay.findViewById(R.id.tvAli).performClick();
        pay.findViewById(R.id.tvPay).performClick();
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
        resetPassword("13700000001", "pw123456");
        AppMainActivity main = login("13700000001", "pw123456");
        String token = UserInfoUtil.getUserinfo().getAccess_token();
        backend("/patient-api/webapi/user/bind-medical-card?hospital_id=1&medical_card_id=LD10003&access_token=" + token);
        main.findViewById(R.id.tv_my).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), "我的订单") != null);
        click(main.getWindow().getDecorView(), "我的订单");
        OrderIndexActivity orders = open(next(OrderIndexActivity.class));
        waitFor(() -> find(orders.getWindow().getDecorView(), "10.00") != null);
        click(orders.getWindow().getDecorView(), "10.00");
        OrderDetailActivity detail = open(next(OrderDetailActivity.class));
        waitFor(() -> texts(detail).contains("挂号费\n10.00元"));
        detail.findViewById(R.id.tvPay).performClick();
        OrderPayActivity pay = open(next(OrderPayActivity.class));
        waitFor(() -> pay.findViewById(R.id.tvYKB).isShown());
        assertTrue(!pay.findViewById(R.id.tvWX).isShown() && pay.findViewById(R.id.tvYKB).isSelected());
        pay.findViewById(R.id.tvPay).performClick();
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
        waitFor(() -> orders.findViewById(R.id.emptyView).isShown());
        assertTrue(backend("/payment-api/webapi/cash/get-cashs?access_token=" + token).contains("\"available_balance_yuan_str\":\"40.00\""));

        // The bill message opens the success screen with the paid bill's lines.
        JsonObject bill = JsonParser.parseString(backend("/patient-api/webapi/charge/get-patient-all-pay-bills-infos?status=" + URLEncoder.encode("已支付", "UTF-8") + "&access_token=" + token))
                .getAsJsonArray().get(0).getAsJsonObject();
        OperationParams params = GsonUtil.fromJson("{\"user_id\":\"9001\",\"hospital_id\":\"1\",\"outpatient_record_id\":\"OR1101\",\"pay_bills_info_id\":\""
                + bill.get("id").getAsString() + "\"}", OperationParams.class);
        PaymentSuccessIndexActivity success = open(new Intent(RuntimeEnvironment.getApplication(), PaymentSuccessIndexActivity.class)
                .putExtra("OperationParams", params).putExtra("title", "支付成功"));
        waitFor(() -> texts(success).contains("支付成功\nID:9001\n挂号费\n10.00元\n合计(元)\n10.00"));
    }

    // -------------------------- helpers --------------------------

    /** Sets a seeded patient's password through the backend's reset path (image code, SMS code, new password). */
    private static void resetPassword(String phone, String password) throws Exception {
        backend("/patient-api/webapi/hospital-patient/get-image-captcha?captcha_type=ResetPassword&phone=" + phone);
        backend("/patient-api/webapi/hospital-patient/send-sms-captcha?captcha_type=ResetPassword&phone=" + phone
                + "&image_captcha=" + code("/stub/captcha?phone=" + phone));
        String encrypted = Base64Utils.encode(RSAUtils.encryptData(password.getBytes(),
                RSAUtils.loadPublicKey(RuntimeEnvironment.getApplication().getAssets().open("dpim_public.pem"))));
        backend("/patient-api/webapi/user/reset-password?phone=" + phone + "&captcha=" + code("/stub/sms?phone=" + phone)
                + "&new_password=" + URLEncoder.encode(encrypted, "UTF-8"));
    }

    private static AppMainActivity login(String phone, String password) {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        AppLoginActivity login = open(new Intent(RuntimeEnvironment.getApplication(), AppLoginActivity.class));
        type(login, R.id.etAccount, phone);
        type(login, R.id.etPassword, password);
        login.findViewById(R.id.tvLogin).performClick();
        waitFor(UserInfoUtil::isLogin);
        return main;
    }

    /** Starts a screen by its class name as the React pages do, through RNRouteModule. */
    private static <T extends Activity> T fromReact(Class<T> c) {
        Robolectric.buildActivity(ReactNativeActivity.class).setup();
        WritableMap data = Arguments.createMap();
        data.putString("Class", c.getName());
        ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .invoke("RNRouteModule", "startActivityForResult", data);
        return open(next(c));
    }

    /** Hands what the started screen set as its result back to the screen that started it. */
    private static void result(Activity caller, Intent started, Activity callee) {
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String code(String path) {
        return JsonParser.parseString(backend(path)).getAsJsonObject().get("code").getAsString();
    }

    /** The next screen the app started, for a result or not, checked to be of class c. */
    private static Intent next(Class<?> c) {
        ShadowActivity.IntentForResult r = shadowOf(new Activity()).getNextStartedActivityForResult();
        Intent i = r == null ? nextStarted() : r.intent;
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the text as a user does: the tap goes to the nearest view around it that takes taps. */
    private static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /** The first shown view under root whose text is the given one. */
    private static View find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Lays a dialog out, as the screen would, so that its list shows its rows. */
    private static View layout(Dialog d) {
        View v = d.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, v.getMeasuredHeight());
        return v;
    }

    /** Picks the item at index in the latest picker and submits it. */
    private static void pick(int index) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) first(root, NumberPicker.class)).setValue(index);
        find(root, "确定").performClick();
    }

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
