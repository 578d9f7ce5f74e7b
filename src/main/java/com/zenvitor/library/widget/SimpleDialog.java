/*
 * Choice dialog whose root layout is a vertical stack of button rows built from string resources.
 * The window is two thirds of the screen width, centered, and does not close on an outside touch.
 * showBtns appends rows with top, middle or bottom backgrounds by position, and setBtnListener
 * then wires every row present at that time. Each row's id is its string resource id, so the
 * listener can tell which was tapped.
 */
package com.zenvitor.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.library.R;

/**
 * 简易的选择dialog
 */

public class SimpleDialog extends Dialog {


    LinearLayout ll;


    public SimpleDialog(Activity activity) {
        super(activity, android.R.style.Theme_Dialog);
        View view = View.inflate(activity, R.layout.dialog_simple, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);
        // For example, a 1080 px wide screen gives a 1080 * 2 / 3 = 720 px wide dialog.
        lp.width = metric.widthPixels * 2 / 3;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        // An outside touch does not close the dialog, so it closes through a button tap or a
        // direct dismiss().
        setCanceledOnTouchOutside(false);

        // The layout's root view itself must be a LinearLayout; rows are added straight into it.
        ll = (LinearLayout) view;
    }

    /**
     * Rows are appended, so calling this twice stacks both sets; an empty array adds nothing.
     */
    public void showBtns(int[] res) {
        int length = res.length;

        // A single row gets its own background and no divider, because it is both the top and the
        // bottom row.
        if (length == 1) {
            View v = getLayoutInflater().inflate(R.layout.dialog_simple_btn, null);
            v.setBackgroundResource(R.drawable.selector_simple_dialog_btn_special);
            v.findViewById(R.id.divider_horizontal).setVisibility(View.GONE);
            TextView tv = (TextView) v.findViewById(R.id.tv);
            int id = res[0];
            tv.setText(id);
            v.setId(id);
            ll.addView(v);
        } else {
            for (int i = 0; i < length; i++) {
                View v = getLayoutInflater().inflate(R.layout.dialog_simple_btn, null);
                // Only the top row hides its divider. With two resources, index 0 gets the top
                // background and index 1 the bottom one, so no middle background is used.
                if (i == 0) {
                    v.setBackgroundResource(R.drawable.selector_simple_dialog_btn_top);
                    v.findViewById(R.id.divider_horizontal).setVisibility(View.GONE);
                } else if (i == length - 1) {
                    v.setBackgroundResource(R.drawable.selector_simple_dialog_btn_bottom);
                } else {
                    v.setBackgroundResource(R.drawable.selector_simple_dialog_btn_default);
                }

                TextView tv = (TextView) v.findViewById(R.id.tv);
                int id = res[i];
                tv.setText(id);
                // The string resource id becomes the view id that BtnListener receives.
                v.setId(id);
                ll.addView(v);
            }
        }
    }

    /**
     * Removing the rows also drops their listeners, so setBtnListener has to be called again after
     * new rows are shown.
     */
    public void hideBtns() {
        ll.removeAllViews();
    }

    /**
     * Call this after showBtns, because it covers only existing rows; each tap reports the row and
     * then closes the dialog.
     */
    public void setBtnListener(final BtnListener mBtnListener) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            ll.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBtnListener.onClick(v);
                    dismiss();
                }
            });
        }
    }

    public interface BtnListener {
        void onClick(View v);
    }
}
