package com.ant.health;

import android.app.Dialog;
import android.content.Intent;

import com.ant.health.activity.AppMainActivity;
import com.zenvitor.library.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ant.health.AppTest.nextStarted;
import static com.ant.health.AppTest.open;
import static com.ant.health.AppTest.texts;
import static com.ant.health.AppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent next;

    @Test
    public void firstRunAgreeOpensTheMainScreenWithTheBackendsContent() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.string.agree).performClick();
        assertTrue(SPUtil.getBoolean("not_first"));

        waitFor(() -> (next = nextStarted()) != null);
        assertEquals(AppMainActivity.class.getName(), next.getComponent().getClassName());
        final AppMainActivity main = open(next);
        waitFor(() -> texts(main).contains("首页"));
        System.out.println(texts(main));
    }
}
