/*
 * Centered dialog that shows a title, a message and a row of buttons built from string resources.
 * Both constructors inflate the same layout, set a transparent window background, size the window
 * to five sixths of the screen width and attach the same animation style; the second one also adds
 * buttons from an array. Each button takes its string resource id as its view id, so a listener
 * can tell buttons apart by getId(). Add buttons before setButtonOnClickListener, because
 * listeners are attached only to buttons that already exist.
 */
package com.zenvitor.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.library.R;

public class PromptBox extends Dialog {

    TextView tv_title;
    LinearLayout ll_button;
    TextView tv_content;

    public PromptBox(Context context, String title, String content) {
        // Uses the platform dialog theme; the window is then restyled below.
        super(context, android.R.style.Theme_Dialog);
        View view = View.inflate(context, R.layout.dialog_prompt_box, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        // A transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080 px wide screen gives a 1080 * 5 / 6 = 900 px wide dialog.
        lp.width = metric.widthPixels * 5 / 6;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_button = (LinearLayout) view.findViewById(R.id.ll_button);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_content.setText(content);
    }

    /**
     * Same setup as the first constructor, plus one button for each resource in btns, in array
     * order.
     */
    public PromptBox(Context context, String title, String content, int[] btns) {
        super(context, android.R.style.Theme_Dialog);
        View view = View.inflate(context, R.layout.dialog_prompt_box, null);
        setContentView(view);

        Window window = getWindow();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metric);

        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = metric.widthPixels * 5 / 6;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        ll_button = (LinearLayout) view.findViewById(R.id.ll_button);
        tv_content = (TextView) view.findViewById(R.id.tv_content);

        tv_title.setText(title);
        tv_content.setText(content);

        addButton(btns);
    }


    public void addButton(int resource) {
        // Inflated without a parent, so the layout params set below are what place it in the row.
        Button btn = (Button) getLayoutInflater().inflate(R.layout.dialog_button, null).findViewById(R.id.button);
        btn.setText(resource);
        // Reusing the string resource as the view id lets the click listener identify the button.
        btn.setId(resource);
        // Weight 1 gives each button an equal share of the row; unlike the array overload, no
        // margins are set.
        LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        ll_button.addView(btn, layout1);
    }

    public void addButton(int[] ress) {
        for (final int res : ress) {
            Button btn = (Button) getLayoutInflater().inflate(R.layout.dialog_button, null).findViewById(R.id.button);
            btn.setText(res);
            btn.setId(res);
            LinearLayout.LayoutParams layout1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Margins are raw pixels, so the visual gap changes with screen density.
            layout1.setMargins(8, 8, 8, 8);
            ll_button.addView(btn, layout1);
        }
    }

    /**
     * Walks the current buttons, so buttons added after this call get no listener. Each click
     * first reports the button and then closes the dialog.
     */
    public void setButtonOnClickListener(final OnButtonListener listener) {

        for (int i = 0; i < ll_button.getChildCount(); i++) {
            final Button btn = (Button) ll_button.getChildAt(i);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(btn);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnButtonListener {
        public void onClick(Button btn);
    }
}
