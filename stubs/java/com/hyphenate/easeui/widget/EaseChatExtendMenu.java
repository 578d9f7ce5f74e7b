// Stand-in for the EaseUI kit's EaseChatExtendMenu (small working replacement, own code written from the callers):
// a row of the chat screen's extra actions, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatExtendMenu extends LinearLayout {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context) {
        super(context);
        setPadding(24, 24, 24, 24);
    }

    public void registerMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(v -> listener.onClick(itemId, v));
        addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
