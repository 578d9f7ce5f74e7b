/*
 * Robolectric tests of the health file's report screens. The first test goes from the report list
 * to a lab list, then to a lab detail with expandable result groups and a trend screen, and also
 * to an imaging list. Each report's picture control must open the picture viewer at a
 * report-picture address. The second test checks that sharing is refused until a row is picked. It
 * then opens the started share screen and replays the shared key into a browse-only list. Started
 * screens are read one by one with nextStarted and brought up with open.
 */
package com.ant.health;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.ant.health.activity.AppPicViewPagerActivity;
import com.ant.health.activity.FollowIndexActivity;
import com.ant.health.activity.HealthHospitalServicesHealthCheckInspectionDetailActivity;
import com.ant.health.activity.HealthHospitalServicesHealthCheckInspectionListActivity;
import com.ant.health.activity.HealthHospitalServicesHealthReportListActivity;
import com.ant.health.activity.HealthInspectionActivity;
import com.zenvitor.library.entity.PicModifyBean;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.text;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.HealthIndicationTest.clickRow;
import static com.ant.health.HealthIndicationTest.fromReactNative;
import static com.ant.health.HealthIndicationTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HealthReportTest {

    /**
     * Each test runs the login helper and then the health-file helper, in that order, so the
     * report screens load for a logged-in account that has a health file.
     */
    @Before
    public void loggedIn() {
        HealthIndicationTest.login();
        HealthFileTest.healthFile();
    }

    @Test
    public void labAndImagingReportsOfTheHealthFileOpenWithTheirPictures() {
        HealthHospitalServicesHealthReportListActivity reports = fromReactNative(HealthHospitalServicesHealthReportListActivity.class);
        // texts joins a screen's strings with newlines, so this waits until the four report kinds
        // appear next to each other and in this order.
        waitFor(() -> texts(reports).contains("检验报告\n检验单\n检查报告\n影像报告"));

        clickRow(reports.findViewById(R.id.lv), "检验报告");
        // The list row's click only starts an intent; open turns it into a running activity so its
        // views can be searched.
        Activity lab = open(nextStarted());
        waitFor(() -> texts(lab).contains("肝功能\n2024-02-20 12:00:00"));
        clickRow(lab.findViewById(R.id.lv), "肝功能");
        HealthHospitalServicesHealthCheckInspectionDetailActivity detail = open(nextStarted());
        waitFor(() -> texts(detail).contains("谷丙转氨酶(ALT)"));
        // Group 0 is expanded by hand so its child rows are built and their result, reference and
        // hint texts become part of the screen's texts.
        ExpandableListView items = detail.findViewById(R.id.nselv);
        items.expandGroup(0);
        waitFor(() -> texts(detail).contains("结果(U/L)\n32\n参考(U/L)\n9-50\n提示\n正常"));
        // The detail's title-bar menu opens the picture viewer, and the picture address must end
        // with this report's id and item kind.
        assertPicture(detail.findViewById(R.id.ctb_fl_menu), "&id=r5&item_id=jianyan");
        // The trend icon sits in the group row, so the adapter is asked for group 0's row view and
        // its ivInspection view is clicked directly.
        items.getExpandableListAdapter().getGroupView(0, true, null, items).findViewById(R.id.ivInspection).performClick();
        HealthInspectionActivity trend = open(nextStarted());
        waitFor(() -> texts(trend).contains("32\nU/L\n2024-02-20 12:00:00\n正常"));

        // The report list activity is still alive behind the lab screens, so its list is clicked
        // again to reach the imaging reports.
        clickRow(reports.findViewById(R.id.lv), "检查报告");
        Activity imaging = open(nextStarted());
        waitFor(() -> texts(imaging).contains("右肺下叶微小结节，建议随访。"));
        ListView rows = imaging.findViewById(R.id.lv);
        // rowOf gives the position of the row showing the text, and the adapter builds that row's
        // view so its tv view can open the picture.
        assertPicture(rows.getAdapter().getView(rowOf(rows, "胸部CT"), null, rows).findViewById(R.id.tv), "&id=r4&item_id=jiancha");
    }

    @Test
    public void sharingNeedsAPickedReportAndItsKeyShowsIt() throws Exception {
        HealthHospitalServicesHealthReportListActivity reports = fromReactNative(HealthHospitalServicesHealthReportListActivity.class);
        waitFor(() -> texts(reports).contains("检验报告"));
        clickRow(reports.findViewById(R.id.lv), "检验报告");
        Activity lab = open(nextStarted());
        // The title-bar label reading the share text shows the lab list has set up its menu before
        // the first click.
        waitFor(() -> "分享".equals(text(lab, R.id.ctb_tv_menu)));
        lab.findViewById(R.id.ctb_fl_menu).performClick();
        // Without a picked row, the menu click only shows a toast asking which item to share.
        assertEquals("请选择要分享的项目", ShadowToast.getTextOfLatestToast());

        ListView rows = lab.findViewById(R.id.lv);
        // Clicking the iv view of the adapter-built row picks that report for sharing.
        rows.getAdapter().getView(rowOf(rows, "肝功能"), null, rows).findViewById(R.id.iv).performClick();
        lab.findViewById(R.id.ctb_fl_menu).performClick();
        // A one-element array lets the polling lambda keep the intent it finds, since a lambda may
        // only capture effectively final locals.
        Intent[] share = new Intent[1];
        waitFor(() -> (share[0] = nextStarted()) != null);
        assertEquals(FollowIndexActivity.class.getName(), share[0].getComponent().getClassName());
        // The share intent's data extra is JSON, and its key, item_id and type are copied into the
        // browse intent below.
        JSONObject data = new JSONObject(share[0].getStringExtra("data"));
        // Whoever gets the key sees the shared list, as the chat row opens it.
        Activity shared = open(new Intent(lab, HealthHospitalServicesHealthCheckInspectionListActivity.class).putExtra("isBrowse", true)
                .putExtra("key", data.getString("key")).putExtra("item_id", data.getString("item_id")).putExtra("type", data.getString("type")));
        waitFor(() -> texts(shared).contains("肝功能\n2024-02-20 12:00:00"));
        // In browse mode the title-bar menu stays hidden, so the received list offers no share of
        // its own.
        assertFalse(shared.findViewById(R.id.ctb_tv_menu).isShown());
    }

    /** Clicks the view and checks that the report picture opens in the picture viewer. */
    private static void assertPicture(View view, String report) {
        view.performClick();
        // The intent is read straight after the click, so the viewer must be started by the click
        // itself and not after a later load.
        Intent toPic = nextStarted();
        assertEquals(AppPicViewPagerActivity.class.getName(), toPic.getComponent().getClassName());
        // Only the first entry of the pic list is checked. Its path must hold the report-picture
        // endpoint with an access token and end with the given id and kind.
        PicModifyBean pic = toPic.getExtras().<PicModifyBean>getParcelableArrayList("pic").get(0);
        assertTrue(pic.getPath().contains("/hospital/get-report-picture?access_token=") && pic.getPath().endsWith(report));
        // With a single picture, the opened viewer's index reads 1/1.
        assertEquals("1/1", text(open(toPic), R.id.tvIndex));
    }
}
