/*
 * Drives the followed-users pages under Robolectric on a 1500dp-tall screen, with a fresh install
 * and a new account per test. myFollows reaches the list from the 我的 tab. search types a key and
 * presses the title bar menu. follow confirms a remark in the dialog and waits for the button to
 * turn to 已关注. One test follows a doctor, opens a chat from the list and unfollows. The other
 * covers the search messages, following a patient, the search history popup and the doctors-only
 * list.
 */
package com.ant.health;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.health.activity.AppMainActivity;
import com.ant.health.activity.FollowAddActivity;
import com.ant.health.activity.FollowDoctorActivity;
import com.ant.health.activity.FollowIndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.ant.health.AppTest.layout;
import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.opened;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.toast;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.FamilyDoctorTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Followed doctors: searching with its history, following, the lists, a chat, unfollowing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class FollowTest {

    @Before
    public void freshInstall() {
        // Failures on other threads are printed by this handler, which is set before the install.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        AppTest.freshInstall();
    }

    /** The 我的关注 entry of the main screen's 我的 tab. */
    private static FollowIndexActivity myFollows() {
        AppMainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), AppMainActivity.class));
        main.findViewById(R.id.tv_my).performClick();
        // The 我的 tab fills in after the click, so the entry is awaited. The starts made so far are
        // then drained, so opened finds the follow list.
        waitFor(() -> view(main.getWindow().getDecorView(), "我的关注") != null);
        while (nextStarted() != null) ;
        view(main.getWindow().getDecorView(), "我的关注").performClick();
        return opened(FollowIndexActivity.class);
    }

    /** Types the key into the search screen and searches. */
    private static void search(FollowAddActivity add, String key) {
        ((EditText) add.findViewById(R.id.et)).setText(key);
        // On the search screen the title bar menu runs the search. On the follow list the same id
        // opens the search screen.
        add.findViewById(R.id.ctb_fl_menu).performClick();
    }

    /** Follows the user found, under a remark typed into the dialog. */
    private static void follow(FollowAddActivity add, String remark) {
        add.findViewById(R.id.tvFollow).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dc_et)).setText(remark);
        d.findViewById(R.string.ok).performClick();
        // Following answers on another thread, and the button turns from 未关注 to 已关注 once it has
        // succeeded.
        waitFor(() -> "已关注".equals(((TextView) add.findViewById(R.id.tvFollow)).getText().toString()));
    }

    @Test
    public void searchFollowChatAndUnfollow() {
        register("13900070003");
        FollowIndexActivity follows = myFollows();
        // A new account follows no one, so the empty view shows once the list has loaded.
        waitFor(() -> follows.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        follows.findViewById(R.id.ctb_fl_menu).performClick();
        FollowAddActivity add = opened(FollowAddActivity.class);
        search(add, "13900000101");
        waitFor(() -> texts(add).contains("王建国\n未关注"));
        follow(add, "王主任");
        assertEquals("关注成功", toast());

        // The search screen's result code is handed to the follow list as if it had started that
        // screen. The list then shows the new entry under its remark.
        shadowOf(follows).receiveResult(new Intent(RuntimeEnvironment.getApplication(), FollowAddActivity.class), shadowOf(add).getResultCode(), null);
        waitFor(() -> texts(follows).contains("王主任"));
        layout();
        ListView list = follows.findViewById(R.id.smlv);
        // The one followed user is clicked at position 1, and that click starts the chat.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent chat = nextStarted();
        assertEquals("doc101", chat.getStringExtra("userId"));
        // The chat carries the doctor's id doc101 and shows the remark 王主任, not the name 王建国.
        assertTrue(texts(open(chat)).contains("王主任"));

        // Unfollowing is done from the row's own 取消关注 action and confirmed in a dialog. The row
        // then goes and the empty view comes back.
        view(list.getChildAt(1), "取消关注").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        waitFor(() -> !texts(follows).contains("王主任"));
        assertEquals("取消关注成功", toast());
        assertEquals(View.VISIBLE, follows.findViewById(R.id.emptyView).getVisibility());
    }

    @Test
    public void searchRulesHistoryAndTheDoctorsOnlyList() {
        register("13900070004");
        FollowIndexActivity follows = myFollows();
        follows.findViewById(R.id.ctb_fl_menu).performClick();
        FollowAddActivity add = opened(FollowAddActivity.class);
        search(add, "");
        // An empty key is refused on the spot, with no request made.
        assertEquals("请输入ID号或手机号", toast());
        search(add, "13900079999");
        // An unknown number shows the backend's message with its code in front, and the result
        // area shows the empty view.
        waitFor(() -> "MSUser.14：用户不存在".equals(toast()));
        assertTrue(add.findViewById(R.id.emptyView).isShown());
        search(add, "13900070004");
        waitFor(() -> texts(add).contains("未关注"));
        add.findViewById(R.id.tvFollow).performClick();
        // Searching one's own number finds it, but following it is refused at once with 不能关注自己.
        assertEquals("不能关注自己", toast());
        // A patient can be followed too.
        search(add, "13700000001");
        waitFor(() -> texts(add).contains("王秀英\n未关注"));
        follow(add, "邻居");
        search(add, "13900000102");
        waitFor(() -> texts(add).contains("李秀兰\n未关注"));
        // An empty remark is allowed. The lists below then show this doctor by the name 李秀兰.
        follow(add, "");

        // The next search starts from the history, latest first; a picked key is searched again.
        FollowAddActivity again = open(new Intent(RuntimeEnvironment.getApplication(), FollowAddActivity.class));
        ((EditText) again.findViewById(R.id.et)).setText("1");
        // Typing into the field of a new search screen opens the history popup, and that popup is
        // read here.
        View history = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        layout();
        // Keys that found a user are listed latest first, as 13900000102, 13700000001,
        // 13900070004. The key that found no one is not kept.
        assertTrue(texts(history).startsWith("13900000102\n13700000001\n13900070004\n"));
        assertFalse(texts(history).contains("13900079999"));
        view(history, "13700000001").performClick();
        // Picking a key fills the field with it.
        assertEquals("13700000001", ((EditText) again.findViewById(R.id.et)).getText().toString());

        // 我的关注 lists both; the doctors' list only the doctor.
        FollowIndexActivity all = myFollows();
        waitFor(() -> texts(all).contains("邻居") && texts(all).contains("李秀兰"));
        all.findViewById(R.id.llDoctor).performClick();
        FollowDoctorActivity doctors = opened(FollowDoctorActivity.class);
        waitFor(() -> texts(doctors).contains("李秀兰"));
        // The patient followed as 邻居 is not in the doctors' list.
        assertFalse(texts(doctors).contains("邻居"));
    }
}
