/*
 * Tests the personal health file. A hospital card is bound as a file, and one of its items is
 * followed from the modify screen, explained, listed with its result, shown on a trend chart and
 * then unfollowed. Binding is refused without an ID, or with a phone that does not match the
 * hospital's record. Each test first logs in through HealthIndicationTest, screens are reached
 * from the service tab or the React Native route, and results are handed back to the list by hand.
 */
package com.ant.health;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.ant.health.activity.HealthInspectionActivity;
import com.ant.health.activity.HealthPersonFileFocusCreateActivity;
import com.ant.health.activity.HealthPersonFileFocusListActivity;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.text;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.view;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.HealthIndicationTest.fromReactNative;
import static com.ant.health.HealthIndicationTest.fromServiceTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthFileTest {

    @Before
    public void loggedIn() {
        HealthIndicationTest.login();
    }

    @Test
    public void aHealthFileIsCreatedAndItsItemFollowedExplainedAndCharted() {
        healthFile();
        HealthPersonFileFocusListActivity list = fromServiceTab("健康分析");
        // The new file has no followed items, and its name and number show masked.
        waitFor(() -> texts(list).contains("张*(1**********5)\n暂无关注项目"));

        list.findViewById(R.id.ctb_fl_menu).performClick();
        Intent toModify = nextStarted();
        Activity modify = open(toModify);
        waitFor(() -> view(modify.getWindow().getDecorView(), "谷丙转氨酶") != null);
        View alt = view(modify.getWindow().getDecorView(), "谷丙转氨酶");
        // The item's text sits in the row that also holds its follow flag.
        View row = (View) alt.getParent();
        row.findViewById(R.id.tvFocusFlag).performClick();
        waitFor(() -> "已关注".equals(text(row, R.id.tvFocusFlag)));
        alt.performClick();
        Activity info = open(nextStarted());
        assertTrue(texts(info).contains("关于谷丙转氨酶"));
        waitFor(() -> texts(info).contains("谷丙转氨酶升高提示肝细胞损伤。"));

        // Results are not passed between screens here, so the modify screen's result code goes to
        // the list with the intent that started it. The list then shows the followed item with its
        // result, reference range and time.
        shadowOf(list).receiveResult(toModify, shadowOf(modify).getResultCode(), null);
        waitFor(() -> texts(list).contains("谷丙转氨酶\n正常\n结果(U/L)：32\n参考：9-50\n2024-02-20 12:00:00"));
        ExpandableListView groups = list.findViewById(R.id.elv);
        View followed = view(groups, "谷丙转氨酶");
        // The followed item is clicked at the position the expandable list gives for its row view.
        groups.performItemClick(followed, groups.getPositionForView(followed), 0);
        HealthInspectionActivity trend = open(nextStarted());
        waitFor(() -> texts(trend).contains("32\nU/L\n2024-02-20 12:00:00\n正常"));
        LineChart chart = trend.findViewById(R.id.lc);
        // Touches the chart at its left edge and mid height; drawing into an off-screen bitmap
        // fills the marker view, whose text holds the time and the item's value.
        chart.highlightTouch(0, chart.getHeight() / 2);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("2024-02-20 12:00\n谷丙转氨酶:32", text(chart.getMarkerView(), R.id.tvContent));

        trend.findViewById(R.id.tvFocus).performClick();
        waitFor(() -> "关注".equals(text(trend, R.id.tvFocus)));
        // The unfollow made on the trend screen shows only after the list reloads.
        list.onRefresh();
        waitFor(() -> texts(list).contains("暂无关注项目"));
    }

    @Test
    public void creatingRefusesAnEmptyIdAndAPhoneTheHospitalDoesNotKnow() {
        HealthPersonFileFocusCreateActivity create = fromReactNative(HealthPersonFileFocusCreateActivity.class);
        create.findViewById(R.id.ctb_fl_menu).performClick();
        assertEquals("ID号不能为空", ShadowToast.getTextOfLatestToast());
        enter(create, R.id.tvPatientId, "100300012345");
        enter(create, R.id.tvPhoneNum, "13800000009");
        enter(create, R.id.tvRemark, "张伟");
        create.findViewById(R.id.ctb_fl_menu).performClick();
        // A phone that differs from the hospital's record is refused with the backend's code and
        // message, and the form stays open.
        waitFor(() -> "Card.03：联系电话与医院登记的不一致".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(create.isFinishing());
    }

    /** Binds the seeded hospital card of 市中心医院 as a health file, unless an earlier test did. */
    static void healthFile() {
        HealthPersonFileFocusCreateActivity create = fromReactNative(HealthPersonFileFocusCreateActivity.class);
        enter(create, R.id.tvPatientId, "100300012345");
        enter(create, R.id.tvPhoneNum, "13800000001");
        enter(create, R.id.tvRemark, "张伟");
        create.findViewById(R.id.ctb_fl_menu).performClick();
        // The wait passes if the form finishes or if the card is reported as already bound, so the
        // call holds however many times it runs.
        waitFor(() -> create.isFinishing() || "Card.02：该卡已绑定".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the dialog that a field of the form opens, and confirms. */
    private static void enter(Activity form, int field, String value) {
        form.findViewById(field).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.dc_et)).setText(value);
        d.findViewById(R.string.ok).performClick();
        // Checks that the form field now shows the value typed in the dialog.
        assertEquals(value, text(form, field));
    }
}
