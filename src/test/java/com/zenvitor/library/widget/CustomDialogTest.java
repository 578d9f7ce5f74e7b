/*
 * Builds a dialog on a plain Robolectric activity and checks it through its public calls: buttons
 * named by string ids, listener swaps, button replacement, back-key handling, and the text input
 * and picker values. setUp gives each test a new activity and dialog. JUnit also gives each test a
 * new instance, so the calls list starts empty.
 */
package com.zenvitor.library.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.zenvitor.library.constant.EnumCustomDialogBtnType;
import com.zenvitor.library.constant.EnumOrientationType;
import com.zenvitor.library.entity.CustomDialogBtn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs under a plain Application, so none of the app's own application setup runs for these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomDialogTest {

    /**
     * Framework string ids. showBtns uses each id as both the button's view id and its label,
     * which is why button(OK) finds the OK button and its text equals getString(OK).
     */
    private static final int OK = android.R.string.ok;
    private static final int CANCEL = android.R.string.cancel;

    private Activity activity;
    private CustomDialog dialog;
    /**
     * Records listener and back callbacks in the order they fire, so each test can compare the
     * exact sequence.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new CustomDialog(activity);
    }

    private TextView button(int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void buttonsAreNamedByTheirStringIdsAndReachTheListenerSetLast() {
        // The cast chooses between the BtnsListener and View.OnClickListener overloads, which a
        // bare lambda would make ambiguous.
        dialog.setBtnsListener((CustomDialog.BtnsListener) v -> calls.add("first " + v.getId()));
        dialog.showBtns(new int[]{CANCEL, OK});
        dialog.show();
        assertEquals(activity.getString(OK), button(OK).getText().toString());
        assertEquals(activity.getString(CANCEL), button(CANCEL).getText().toString());

        button(OK).performClick();
        // The listener is replaced after the buttons exist, and the CANCEL click still reaches it.
        // So a click uses whichever listener is current, not the one set when the buttons were
        // shown.
        dialog.setBtnsListener((View.OnClickListener) v -> calls.add("second " + v.getId()));
        button(CANCEL).performClick();
        assertEquals(Arrays.asList("first " + OK, "second " + CANCEL), calls);
        // A button click leaves closing the dialog to the caller.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void hideBtnsReplacesTheButtonsWithStyledOnes() {
        dialog.showBtns(new int[]{OK});
        dialog.hideBtns();
        dialog.showBtns(new CustomDialogBtn[]{
                CustomDialogBtn.newBuilder().id(CANCEL).type(EnumCustomDialogBtnType.DEFAULT).orientation(EnumOrientationType.TYPE_LEFT_BOTTOM).build(),
                CustomDialogBtn.newBuilder().id(android.R.string.yes).type(EnumCustomDialogBtnType.YES).orientation(EnumOrientationType.TYPE_RIGHT_BOTTOM).build()
        });
        dialog.setBtnsListener((View.OnClickListener) v -> calls.add(String.valueOf(v.getId())));
        // After hideBtns the OK button is gone from the view tree, so findViewById gives null.
        assertNull(button(OK));

        button(android.R.string.yes).performClick();
        assertEquals(Arrays.asList(String.valueOf(android.R.string.yes)), calls);
    }

    @Test
    public void backKeyClosesTheDialogAndCallsTheBackListener() {
        dialog.setCustomDialogBackListener(() -> calls.add("back"));
        dialog.show();
        // A plain dismiss must not call the back listener; only onBackPressed below does.
        dialog.dismiss();
        assertTrue(calls.isEmpty());

        dialog.show();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("back"), calls);
    }

    @Test
    public void inputAndPickerGiveWhatTheUserChose() {
        dialog.showTitle("请输入姓名");
        dialog.setLength(5);
        dialog.showET(" 张小明 ", "请输入姓名");
        // The preset text " 张小明 " comes back trimmed as "张小明".
        assertEquals("张小明", dialog.getETtext());
        assertEquals(View.VISIBLE, dialog.findViewById(com.zenvitor.library.R.id.dc_et).getVisibility());

        ArrayList<String> options = new ArrayList<>(Arrays.asList("是", "否"));
        // Index 1 preselects the second option, "否".
        dialog.setSelectIndex(1);
        dialog.showPV(options);
        assertEquals("否", dialog.getPVtext());
        // An index of -1 falls back to the first option, "是".
        dialog.setSelectIndex(-1);
        dialog.showPV(options);
        assertEquals("是", dialog.getPVtext());
    }
}
