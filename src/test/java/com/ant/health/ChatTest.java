/*
 * Robolectric tests that drive the doctor chat end to end. Each test logs a patient in with login,
 * then fills a conversation in one of two ways: receive and HXUtil inject messages into the chat
 * client, or share passes an intent through the follow picker into the chat. The chat is reached
 * from the main screen's message button through firstChat, or from the picker, and tap, clickRow
 * and opens report which screen a row starts. call and json read the signed-in user's token, so
 * they only work after login has returned.
 */
package com.ant.health;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.ant.health.activity.AppChatActivity;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.AppX5WebViewActivity;
import com.ant.health.activity.CheckReportIndexActivity;
import com.ant.health.activity.HealthHospitalServicesHealthReporActivity;
import com.ant.health.activity.HealthIndicationBloodPressActivity;
import com.ant.health.activity.HealthIndicationBloodPressDetailActivity;
import com.ant.health.activity.HealthInspectionActivity;
import com.ant.health.activity.TaskInspectActivity;
import com.ant.health.activity.TaskInspectionReportActivity;
import com.ant.health.activity.TaskMedicineActivity;
import com.ant.health.activity.TaskPayActivity;
import com.ant.health.activity.XRayFilmDetailActivity;
import com.ant.health.activity.AppLoginActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.FollowIndexActivity;
import com.ant.health.activity.MessageIndexActivity;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonParser;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.backend;
import static com.ant.health.AppTest.layout;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.toast;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat with a doctor: messages listed, text sent, each kind of shared card sent and opened, system rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class ChatTest {

    @Before
    public void setUp() {
        // Exceptions thrown on other threads, such as network callbacks, are printed here instead
        // of being passed to the previous default handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        AppTest.freshInstall();
    }

    /** Logs the phone in through the login screen over the main screen, which then signs in to the chat service. */
    static AppMainActivity login(String phone) {
        // The main screen is opened first so the login screen runs over it, and the same instance
        // is returned for navigation after login.
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        AppLoginActivity login = Robolectric.buildActivity(AppLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etAccount)).setText(phone);
        ((EditText) login.findViewById(R.id.etPassword)).setText("abc12345");
        login.findViewById(R.id.tvLogin).performClick();
        // Login counts as done only when the chat service also reports a signed-in user whose id
        // is "p" followed by the backend user id, for example user_id 9002 gives "p9002".
        waitFor(() -> UserInfoUtil.isHXLogin() && EMClient.getInstance().getCurrentUser().equals("p" + UserInfoUtil.getUserinfo().getUser_id()));
        return main;
    }

    /** The backend path with the signed-in user's token. */
    static String call(String path) {
        // The token is joined with "&" when the path already has a query and with "?" otherwise:
        // "/a?x=1" becomes "/a?x=1&access_token=T" and "/a" becomes "/a?access_token=T".
        return backend(path + (path.contains("?") ? "&" : "?") + "access_token=" + UserInfoUtil.getUserinfo().getAccess_token());
    }

    /** The chat service delivers a text message from the sender, with the attributes a sending app sets. */
    static EMMessage receive(String from, String text, Object... attributes) {
        EMMessage m = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        m.setFrom(from);
        m.addBody(new EMTextMessageBody(text));
        // attributes is read as alternating name and value pairs. Boolean values use the boolean
        // setter and every other value is cast to String, so an odd count throws
        // ArrayIndexOutOfBoundsException and a value of any other type throws ClassCastException.
        for (int i = 0; i < attributes.length; i += 2) {
            if (attributes[i + 1] instanceof Boolean) m.setAttribute((String) attributes[i], (boolean) attributes[i + 1]);
            else m.setAttribute((String) attributes[i], (String) attributes[i + 1]);
        }
        // The message is handed to the chat manager as a delivered message, so listeners and the
        // conversation store see it as incoming.
        EMClient.getInstance().chatManager().receiveMessage(m);
        return m;
    }

    /** A message of doctor 101 (王建国) as his app sends it. */
    static EMMessage fromDoctor(String text) {
        // The remark attribute is what the chat title and the messages list show for this sender,
        // as asserted in the first test.
        return receive("doc101", text, "user_id_from", "101", "dpim_user_id_from", "dpd101", "user_remark_from", "王建国");
    }

    /** Clicks the chat row that shows the text. */
    static void clickRow(AppChatActivity chat, String text) {
        // Layout runs first so the row's views are measured before the text is looked up.
        layout();
        View v = view(chat.getWindow().getDecorView(), text);
        while (!(v instanceof EaseChatRow)) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the text and returns the screen the app starts. */
    static Intent tap(AppChatActivity chat, String text) {
        while (nextStarted() != null) ;
        // The loop above drains intents that were already queued, so the one returned here can
        // only come from this tap. The result is null if the tap started nothing.
        view(chat.getWindow().getDecorView(), text).performClick();
        return nextStarted();
    }

    /** Shares as the sharing screens do: they start FollowIndexActivity with the share extras, where the followed doctor is picked. */
    private static AppChatActivity share(int type, String data) {
        // These are the extras a sharing screen puts on its FollowIndexActivity intent: the card
        // payload as JSON in "data" and the card kind in "isShareType".
        return share(new Intent(RuntimeEnvironment.getApplication(), FollowIndexActivity.class)
                .putExtra("data", data).putExtra("isShare", true).putExtra("isShareType", type));
    }

    private static AppChatActivity share(Intent toFollows) {
        FollowIndexActivity follows = open(toFollows);
        // Waits until the followed doctor's remark is listed, which means the follow list has
        // loaded from the backend.
        waitFor(() -> texts(follows).contains("王主任"));
        layout();
        ListView list = follows.findViewById(R.id.smlv);
        // Clicks the list's second child, at position 1, which is the row this test expects to
        // hold the followed doctor.
        list.performItemClick(list.getChildAt(1), 1, 0);
        AppChatActivity chat = open(nextStarted());
        // Once a doctor is picked, the picker must finish so that it does not stay under the chat.
        assertTrue(follows.isFinishing());
        return chat;
    }

    /** Clicks the card and returns the screen it starts, after the backend has answered where it asks. */
    private static Intent opens(AppChatActivity chat, String card) {
        while (nextStarted() != null) ;
        clickRow(chat, card);
        // A one-element array lets the lambda store the intent it polls, because a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        // The wait is needed because some cards ask the backend before they start a screen, so the
        // intent may arrive after the click returns.
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static String json(String path, String field) {
        // The response of the token-carrying call must be a JSON object. The named field is read
        // as a string, and the call throws if the field is missing.
        return JsonParser.parseString(call(path)).getAsJsonObject().get(field).getAsString();
    }

    /** The chat of the messages list's first conversation, opened from the main screen's message button. */
    static ActivityController<AppChatActivity> firstChat(AppMainActivity main, String shown) {
        // The title bar's menu button on the main screen starts the messages list.
        main.findViewById(R.id.ctb_fl_menu).performClick();
        MessageIndexActivity msgs = open(nextStarted());
        waitFor(() -> texts(msgs).contains(shown));
        ListView list = msgs.findViewById(R.id.smlv);
        layout();
        // Position 0 is the newest conversation, whose preview the caller passed as shown.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The controller is returned instead of the activity so a test can later pause, stop and
        // destroy the chat itself.
        return Robolectric.buildActivity(AppChatActivity.class, nextStarted()).setup();
    }

    @Test
    public void aDoctorsMessageOpensTheChatWhereTextIsSent() {
        // This patient's backend user id is 9002, as the sent message's user_id_from shows below.
        AppMainActivity main = login("13700000002");
        // What the consultation page sends through the React host's RNHXModule.sendMessage.
        WritableMap consult = Arguments.createMap();
        consult.putString("userId", "doc101");
        consult.putString("text", "头晕三天");
        consult.putBoolean("is_disease_description", true);
        // The is_disease_description flag makes the chat render this message as a 病情描述 card, as
        // asserted below.
        HXUtil.sendMessage(consult);
        // The department recommendation shows its title and action text from category_params.
        // Tapping 去挂号 opens the React host on the DepartmentRecommend route.
        receive("doc101", "建议挂心内科", "is_recommend_department", true, "category", "DEPARTMENT", "category_params",
                "{\"title\":\"推荐科室\",\"text\":\"去挂号\"}", "operation", "OPEN_RECOMMEND_DEPARTMENT_INFO",
                "operation_params", "{\"hospital_ids\":\"1\",\"name\":\"心血管内科\",\"code\":\"NK01\"}");
        fromDoctor("您好，最近血压怎么样？");
        // The list preview is the remark followed by the last message, so the doctor's latest text
        // picks his conversation.
        ActivityController<AppChatActivity> c = firstChat(main, "王建国\n您好，最近血压怎么样？");
        AppChatActivity chat = c.get();
        // The chat title shows the back label followed by the doctor's remark.
        assertTrue(texts(chat).startsWith("返回\n王建国\n"));
        assertTrue(texts(chat).contains("病情描述\n头晕三天\n推荐科室\n去挂号\n您好，最近血压怎么样？"));
        Intent department = tap(chat, "去挂号");
        assertEquals(ReactNativeActivity.class.getName(), department.getComponent().getClassName());
        assertTrue(department.getStringExtra("data").contains("\"routeName\":\"DepartmentRecommend\""));

        View input = chat.findViewById(android.R.id.content);
        ((EditText) ((ViewGroup) view(input, "发送").getParent()).getChildAt(0)).setText("还好，130/85");
        // The input box is found as the first child of the send button's parent.
        view(input, "发送").performClick();
        layout();
        assertTrue(texts(chat).contains("您好，最近血压怎么样？\n还好，130/85"));
        // The reply is the last message in doc101's conversation, and it carries both sides' user
        // ids and the doctor's remark.
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("doc101").getLastMessage();
        assertEquals("101", sent.getStringAttribute("user_id_to", null));
        assertEquals("9002", sent.getStringAttribute("user_id_from", null));
        assertEquals("王建国", sent.getStringAttribute("user_remark_to", null));

        // The extend menu's video consultation opens its page and closes the menu.
        view(input, "+").performClick();
        // The extend menu opened by "+" holds the video consultation entry.
        view(input, "视频问诊").performClick();
        assertEquals(AppX5WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        // view returns null here because the extend menu has closed after the click.
        assertEquals(null, view(input, "视频问诊"));

        chat.onBackPressed();
        // Going back sets result code 11 on the chat.
        assertEquals(11, shadowOf(chat).getResultCode());
        // The chat is torn down before the list is opened again, so the list is built fresh from
        // the stored conversations.
        c.pause().stop().destroy();
        MessageIndexActivity msgs = open(new Intent(RuntimeEnvironment.getApplication(), MessageIndexActivity.class));
        // The preview now ends with the patient's reply, because that is the last message.
        waitFor(() -> texts(msgs).contains("王建国\n还好，130/85\n"));
        // A GONE unread counter means that reading the chat cleared the doctor's unread messages.
        assertEquals(View.GONE, msgs.findViewById(R.id.tvCount).getVisibility());
    }

    @Test
    public void eachSharedCardIsSentAndOpensItsScreen() {
        // Following doctor 101 with a remark and binding a card give the picker a doctor to choose
        // and the reports a card to use.
        login("13700000002");
        call("/patient-api/webapi/user/follow-user-by-id?user_id=101&remark=%E7%8E%8B%E4%B8%BB%E4%BB%BB");
        call("/patient-api/webapi/user/bind-medical-card?hospital_id=6&medical_card_id=HJ60001");
        String add = "/new-dpim/webapi/RecordBp/AddRecordBp?sbp=120&dbp=80&pulse=72&check_time=2024-03-01%2008:00";
        // Two identical records are added. The second is deleted at once, so its id names a record
        // that no longer exists; it is used at the end of the test.
        String bp = json(add, "uniqueId"), gone = json(add, "uniqueId");
        call("/new-dpim/webapi/RecordBp/DeleteRecordBp?unique_id=" + gone);

        // A blood pressure record shared from its page.
        HealthIndicationBloodPressDetailActivity record = open(new Intent(RuntimeEnvironment.getApplication(),
                HealthIndicationBloodPressDetailActivity.class).putExtra("unique_id", bp));
        waitFor(() -> texts(record).contains("正常血压"));
        // The record page's share button starts the follow picker with the record as payload.
        record.findViewById(R.id.ll_share).performClick();
        AppChatActivity chat = share(nextStarted());
        // The card text formats the stored readings as decimals: sbp 120, dbp 80 and pulse 72
        // become "血压:120.0/80.0   72.0 次/分".
        Intent i = opens(chat, "血压:120.0/80.0   72.0 次/分");
        assertEquals(HealthIndicationBloodPressDetailActivity.class.getName(), i.getComponent().getClassName());
        // The card opens the same record again, identified by the unique id it was shared with.
        assertEquals(bp, i.getStringExtra("unique_id"));

        chat = share(9, "{\"type\": 0}");
        i = opens(chat, "[血压趋势图]");
        assertEquals(HealthIndicationBloodPressActivity.class.getName(), i.getComponent().getClassName());
        // The trend screen receives the patient's chat-side id, "dp" followed by the user id 9002.
        assertEquals("dp9002", i.getStringExtra("userid"));

        chat = share(10, "{\"health_card_id\":\"HC1\",\"item_eg_name\":\"WBC\",\"result_type\":\"1\",\"item_cn_name\":\"白细胞计数\"}");
        i = opens(chat, "[白细胞计数]曲线");
        assertEquals(HealthInspectionActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("WBC", i.getStringExtra("item_eg_name"));

        // The share key comes from the backend share call and must come back unchanged in the
        // opened screen's extras.
        String key = json("/new-dpim/webapi/hospital_share/share?ids=r3&item_id=2", "key");
        chat = share(8, "{\"key\":\"" + key + "\",\"user_id\":\"9002\",\"item_id\":\"2\",\"type\":\"2\",\"health_card_id\":\"HC1\"}");
        i = opens(chat, "[影像报告]");
        assertEquals(HealthHospitalServicesHealthReporActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(key, i.getStringExtra("key"));

        key = json("/patient-api/webapi/hospital_share/share?hospital_id=1", "key");
        chat = share(11, "{\"key\":\"" + key + "\",\"user_id\":\"9002\",\"hospital_id\":\"1\",\"report_type\":\"jianyan\"}");
        i = opens(chat, "检验/检查报告");
        assertEquals(CheckReportIndexActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("jianyan", i.getStringExtra("report_type"));

        // The card that signing a family doctor sends him.
        EMMessage signed = EMMessage.createTxtSendMessage("[签约家庭医生]", "doc101");
        // This card is sent straight through the chat manager rather than through the picker,
        // because the signing flow is not driven here.
        signed.setAttribute("is_share_card", true);
        signed.setAttribute("indicator_share_type", 13);
        signed.setAttribute("indicator_data", "{\"fried_id\":\"9002\"}");
        EMClient.getInstance().chatManager().sendMessage(signed);

        // The token endpoint answers with a JSON array, and its first element is the film token.
        String token = JsonParser.parseString(call("/cloud-film-api/webapi/common/create-token?data=6,m,F60001")).getAsJsonArray().get(0).getAsString();
        chat = share(12, "{\"token\":\"" + token + "\"}");
        i = opens(chat, "电子胶片");
        assertEquals(XRayFilmDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(token, i.getStringExtra("token"));
        // The chat title shows the follow remark, because this chat was reached through the
        // picker.
        assertTrue(texts(chat).contains("王主任\n"));
        // All seven cards share one conversation and are listed in the order they were sent.
        assertTrue(texts(chat).contains("血压:120.0/80.0   72.0 次/分\n[血压趋势图]\n[白细胞计数]曲线\n[影像报告]\n检验/检查报告\n[签约家庭医生]\n电子胶片"));

        // This patient has signed no family doctor; a record deleted since it was shared is not found.
        clickRow(chat, "[签约家庭医生]");
        // Clicking the signing card checks the patient's signing state and shows 未签约, because this
        // patient signed no doctor.
        waitFor(() -> "未签约".equals(toast()));
        // A blood oxygen reading, which no screen here shows, opens nothing and asks nothing.
        chat = share(0, "{\"type\":2,\"uniqueId\":\"" + bp + "\",\"info\":\"血氧:98%\"}");
        // The toast count is taken before the two clicks so the check below can show that exactly
        // one of them produced a toast.
        int toasts = ShadowToast.shownToastCount();
        clickRow(chat, "血氧:98%");
        chat = share(0, "{\"type\":0,\"uniqueId\":\"" + gone + "\",\"info\":\"血压:130/90   70 次/分\"}");
        // This card points at the deleted record, so the backend's not-found answer is shown as a
        // toast.
        clickRow(chat, "血压:130/90   70 次/分");
        waitFor(() -> "NotFound：没有找到记录".equals(toast()));
        // Exactly one new toast: the deleted record produced one, and the blood oxygen card
        // produced none.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Neither click started a screen.
        assertEquals(null, nextStarted());
    }

    @Test
    public void systemNoticesOpenTheScreensTheyName() {
        AppMainActivity main = login("13700000002");
        // Every notice keeps its title, content and action label in this one attribute.
        String notice = "category_params";
        receive("admin", "您有一项检查", "category", "TASK", notice, "{\"title\":\"检查通知\",\"content\":\"腹部彩超\",\"text\":\"去检查\"}",
                "operation", "OPEN_TREATMENT_INFO", "operation_params", "{\"yj_treatment_id\":\"yj9\",\"hospital_id\":\"1\"}");
        receive("admin", "报告已出", "category", "TASK", notice, "{\"title\":\"报告通知\",\"text\":\"看报告\"}",
                "operation", "OPEN_TREATMENT_RESULT_INFO", "operation_params", "{\"yj_treatment_id\":\"yj2\",\"hospital_id\":\"2\"}");
        receive("admin", "请取药", "category", "TASK", notice, "{\"title\":\"取药通知\",\"text\":\"去取药\"}",
                "operation", "OPEN_PRESCRIPTION_INFO", "operation_params", "{\"outpatient_record_id\":\"OR0901\",\"hospital_id\":\"2\"}");
        receive("admin", "您有待缴费用", "category", "TASK", notice, "{\"title\":\"支付通知\",\"text\":\"去缴费\"}",
                "operation", "OPEN_PAY_INFO", "operation_params", "{\"user_id\":\"9002\",\"name\":\"李明\"}");
        receive("admin", "缴费已退回", "category", "TASK", notice, "{\"title\":\"退费通知\",\"text\":\"去退费\"}",
                "operation", "OPEN_PAY_INFO", "operation_params", "{\"user_id\":\"9002\"}");
        // This message carries only an operation and no category, and the assertion below shows
        // that it adds nothing to the chat.
        receive("admin", "刷新任务", "operation", "REFRESH_TASK_LIST");
        receive("admin", "健康讲座", "category", "NEWS", notice, "{\"title\":\"健康讲座\",\"text\":\"查看\"}",
                "operation", "OPEN_URL", "operation_params", "{\"url\":\"https://app-web.example/lecture.html\"}");
        // 健康讲座 is the last message, so the first conversation's preview contains it.
        AppChatActivity chat = firstChat(main, "健康讲座").get();
        layout();
        // A pay notice under another title shows the message's text, without an action; a refresh shows nothing.
        assertTrue(texts(chat).contains("检查通知\n腹部彩超\n去检查\n报告通知\n看报告\n取药通知\n去取药\n支付通知\n去缴费\n缴费已退回\n健康讲座\n查看\n"));

        // OPEN_URL opens the web view, taking the Title extra from the notice title and the Url
        // extra from operation_params.
        Intent web = tap(chat, "查看");
        assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("健康讲座", web.getStringExtra("Title"));
        assertEquals("https://app-web.example/lecture.html", web.getStringExtra("Url"));
        assertEquals(TaskInspectionReportActivity.class.getName(), tap(chat, "看报告").getComponent().getClassName());
        Intent medicine = tap(chat, "去取药");
        assertEquals(TaskMedicineActivity.class.getName(), medicine.getComponent().getClassName());
        // Task screens get the notice title as their "title" extra.
        assertEquals("取药通知", medicine.getStringExtra("title"));
        TaskPayActivity pay = open(tap(chat, "去缴费"));
        assertEquals("支付通知", pay.getIntent().getStringExtra("title"));
        // The pay screen loads the patient named in operation_params, and that patient has no
        // unpaid orders.
        waitFor(() -> texts(pay).contains("李明 ID:9002\n没有待缴费订单"));
        // The examination is gone by the time the notice is opened.
        TaskInspectActivity inspect = open(tap(chat, "去检查"));
        assertEquals("检查通知", inspect.getIntent().getStringExtra("title"));
        // The examination named in the notice does not exist on the backend, so the opened screen
        // shows a not-found toast.
        waitFor(() -> "NotFound：没有找到检查".equals(toast()));
    }
}
