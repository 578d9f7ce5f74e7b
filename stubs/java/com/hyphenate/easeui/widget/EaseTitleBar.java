// Stand-in for the EaseUI kit's EaseTitleBar (small working replacement, own code written from the callers):
// back button, title and a right-hand button, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {

    private final TextView leftLayout, titleView;
    private final ImageView rightLayout;

    /**
     * The bar is built only in code. With no AttributeSet constructor it cannot be inflated from a
     * layout, unlike the kit's bar, which reads its title and icons from XML attributes.
     */
    public EaseTitleBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        leftLayout = new TextView(context);
        leftLayout.setText("返回");
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        for (TextView tv : new TextView[]{leftLayout, titleView}) {
            tv.setTextColor(Color.WHITE);
            tv.setPadding(32, 32, 32, 32);
        }
        rightLayout = new ImageView(context);
        rightLayout.setImageResource(android.R.drawable.ic_menu_info_details);
        addView(leftLayout);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightLayout);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }
}
