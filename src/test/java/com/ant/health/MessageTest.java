/*
 * Robolectric tests of the message list and the notice settings, using ChatTest helpers to log in,
 * call the backend and deliver messages to the chat client as received ones. The first test counts
 * unread messages on the home page's doctor row and in the list, deletes a conversation through
 * the swipe menu, then reads the rest by running a chat. The second test turns vibration off for
 * one user and checks that the setting stays with that user. The h3000dp qualifier gives a screen
 * tall enough for the lists.
 */
package com.ant.health;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;

import com.ant.health.activity.AppChatActivity;
import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.AppSettingActivity;
import com.ant.health.activity.MessageIndexActivity;
import com.ant.health.activity.SystemSetNoticeActivity;
import com.ant.health.util.UserInfoUtil;
import com.hyphenate.chat.EMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVibrator;

import static com.ant.health.AppTest.layout;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.opened;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.toast;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.ChatTest.call;
import static com.ant.health.ChatTest.fromDoctor;
import static com.ant.health.ChatTest.login;
import static com.ant.health.ChatTest.receive;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The messages list with its unread counts and deleting, and the notice settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MessageTest {

    @Before
    public void setUp() {
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        AppTest.freshInstall();
    }

    @Test
    public void messagesListedWithUnreadCountsAndDeletedThroughTheSwipeMenu() throws InterruptedException {
        login("13700000002");
        // Following doctor 101 with a remark name through the API makes the doctor show on the
        // home page under that remark.
        call("/patient-api/webapi/user/follow-user-by-id?user_id=101&remark=%E7%8E%8B%E4%B8%BB%E4%BB%BB");
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        waitFor(() -> texts(main).contains("王主任"));
        fromDoctor("血压记得每天量");
        fromDoctor("明天来复查");
        Thread.sleep(10); // the list is newest first: the next message is later by the clock
        // The extra pairs give the sender's ids and remark name, so the list gains a row for a
        // second doctor.
        receive("doc102", "请按时服药", "user_id_from", "102", "dpim_user_id_from", "dpd102", "user_remark_from", "李秀兰");
        layout();
        View dot = main.findViewById(R.id.ctb_v_dot);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // Two messages from the followed doctor give that home-page row the unread count 2.
        assertTrue(texts(main).contains("王主任\n心血管内科\n2\n"));

        main.findViewById(R.id.ctb_fl_menu).performClick();
        MessageIndexActivity msgs = opened(MessageIndexActivity.class);
        waitFor(() -> texts(msgs).contains("李秀兰"));
        layout();
        // Rows run newest first, each with its unread count and a delete item from the swipe menu.
        assertTrue(rows(msgs).contains("李秀兰\n请按时服药\n1\n删除\n王建国\n明天来复查\n2\n删除"));
        ListView list = msgs.findViewById(R.id.smlv);

        // A second delete waits for the first; cancelling keeps the conversation.
        view(list.getChildAt(0), "删除").performClick();
        view(list.getChildAt(1), "删除").performClick();
        // The second delete is refused with a deleting-in-progress toast while the first one's
        // dialog is open.
        assertEquals("正在删除", toast());
        ShadowDialog.getLatestDialog().findViewById(R.string.cancel).performClick();
        view(list.getChildAt(0), "删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        waitFor(() -> !texts(msgs).contains("李秀兰"));
        // Confirming removes the conversation from the chat client. The dot stays visible because
        // the other conversation is still unread.
        assertEquals(null, EMClient.getInstance().chatManager().getConversation("doc102"));
        assertEquals(View.VISIBLE, dot.getVisibility());

        // The chat opened from the home page's doctor.
        View doctor = view(main.getWindow().getDecorView(), "王主任");
        while (doctor.getId() != R.id.itemDoctors) doctor = (View) doctor.getParent();
        doctor.performClick();
        Intent chat = nextStarted();
        assertEquals("doc101", chat.getStringExtra("userId"));
        // Running the chat through create, pause, stop and destroy is what marks its conversation
        // read.
        Robolectric.buildActivity(AppChatActivity.class, chat).setup().pause().stop().destroy();
        // Read: no count on the list, the home page's doctor or the message button.
        waitFor(() -> dot.getVisibility() != View.VISIBLE);
        layout();
        assertTrue(rows(msgs).contains("王建国\n明天来复查\n删除"));
        assertTrue(texts(main).contains("王主任\n心血管内科\n下拉"));
    }

    /** The list's texts without the times. */
    private static String rows(MessageIndexActivity msgs) {
        // The regex removes each yyyy-MM-dd HH:mm stamp with its newline, so rows compare without
        // depending on the clock.
        return texts(msgs).replaceAll("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d\n", "");
    }

    @Test
    public void noticeSettingsAreKeptForEachUser() {
        AppMainActivity main = login("13700000041");
        main.findViewById(R.id.tv_my).performClick();
        main.findViewById(R.id.ctb_fl_menu).performClick();
        opened(AppSettingActivity.class).findViewById(R.id.llMessage).performClick();
        SystemSetNoticeActivity notice = opened(SystemSetNoticeActivity.class);
        // Sound and vibration both start switched on.
        assertTrue(notice.findViewById(R.id.ivSound).isSelected());
        assertTrue(notice.findViewById(R.id.ivVibration).isSelected());
        // Turning vibration off applies at once to received messages and reads back off when the
        // screen is opened again.
        notice.findViewById(R.id.ivVibration).performClick();
        assertFalse(notice.findViewById(R.id.ivVibration).isSelected());
        assertFalse(vibratesOnAMessage());
        notice = open(new Intent(RuntimeEnvironment.getApplication(), SystemSetNoticeActivity.class));
        assertFalse(notice.findViewById(R.id.ivVibration).isSelected());
        assertTrue(notice.findViewById(R.id.ivSound).isSelected());

        // A second user still has the default and vibrates, and logging the first user back in
        // restores that user's off setting.
        UserInfoUtil.logout();
        login("13700000051");
        assertTrue(vibratesOnAMessage());
        UserInfoUtil.logout();
        login("13700000041");
        assertFalse(vibratesOnAMessage());
    }

    private static boolean vibratesOnAMessage() {
        // The shadow vibrator is reset first, so a vibration from an earlier message is not
        // counted.
        ShadowVibrator.reset();
        receive("doc103", "您好");
        // isVibrating reports whether receiving the message just delivered started a vibration.
        return shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }
}
