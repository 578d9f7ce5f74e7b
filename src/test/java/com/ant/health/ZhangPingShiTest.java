/*
 * Robolectric tests follow one hospital's outpatient-expense flow from a fresh install. Each test
 * logs in and binds a card with ZhongXinTest's helpers, then cardSelect() walks from the service
 * tab to the card-select screen. Each newly opened screen is taken with next(), and waitFor()
 * polls until asynchronous content shows the expected text. One test reads a record's list and
 * detail; the other checks how a replaced card is handled.
 */
package com.ant.health;

import android.app.Activity;

import com.ant.health.activity.AppMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static com.ant.health.AppTest.click;
import static com.ant.health.AppTest.find;
import static com.ant.health.AppTest.next;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.toast;
import static com.ant.health.AppTest.waitFor;
import static com.ant.health.ZhongXinTest.bindCard;
import static com.ant.health.ZhongXinTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** ZhangPingShi (樟平市医院): outpatient expenses of a card, from the service tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ZhangPingShiTest {

    @Before
    public void fresh() {
        AppTest.freshInstall();
    }

    /** 服务 → 费用查询 → 樟平市医院 → 门诊费用: the card select screen. */
    private static Activity cardSelect() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is clicked.
        AppMainActivity main = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        main.findViewById(R.id.tv_service).performClick();
        waitFor(() -> find(main.getWindow().getDecorView(), R.id.tvItem, "费用查询") != null);
        click(main, R.id.tvItem, "费用查询");
        final Activity hospitals = next();
        waitFor(() -> texts(hospitals).contains("樟平市医院"));
        click(hospitals, R.id.ll, "樟平市医院");
        // The hospital's screen is used only to press its outpatient-expense entry; the screen
        // that opens is returned.
        next().findViewById(R.id.tvOutpatientExpense).performClick();
        return next();
    }

    @Test
    public void outpatientExpensesOfACard() {
        login();
        bindCard("13", "ZP13051");
        final Activity select = cardSelect();
        waitFor(() -> texts(select).contains("黄志强 ZP13051"));
        select.findViewById(R.id.tvSearch).performClick();
        // Searching before a card is picked shows the choose-card toast.
        assertEquals("请选择就诊卡", toast());
        click(select, R.id.tvPatientId, "ZP13051");
        select.findViewById(R.id.tvSearch).performClick();
        final Activity list = next();
        waitFor(() -> texts(list).contains("ZP2026000051"));
        assertTrue(texts(list).contains("100.00"));
        click(list, R.id.ll, "ZP2026000051");
        final Activity detail = next();
        // The two items, 15.00 and 85.00, each times 1, add up to the 100.00 shown for this record
        // in the list.
        waitFor(() -> texts(detail).contains("诊查费\n15.00元 × 1\n15.00元\n颈椎DR\n85.00元 × 1\n85.00元"));
    }

    @Test
    public void aReplacedCardIsUpdatedToTheNewOne() {
        login();
        bindCard("13", "ZP13052");
        final Activity select = cardSelect();
        waitFor(() -> texts(select).contains("ZP13052"));
        click(select, R.id.tvPatientId, "ZP13052");
        select.findViewById(R.id.tvSearch).performClick();
        // Searching with the replaced card brings up a dialog asking whether to update to the new
        // card.
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("就诊卡已换新卡，是否更新为新卡？"));
        ShadowDialog.getLatestDialog().findViewById(R.string.ok).performClick();
        final Activity list = next();
        waitFor(() -> texts(list).contains("ZP2026000053"));
        // After confirming, the select screen must show the new card number and no longer the old
        // one.
        waitFor(() -> texts(select).contains("ZP13053") && !texts(select).contains("ZP13052"));
    }
}
