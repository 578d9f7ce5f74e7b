// Stand-in for the EaseUI kit's EaseChatInputMenu (small working replacement, own code written from the callers):
// a text box with "+" (extend menu) and send buttons, built in code.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseChatInputMenu extends LinearLayout {

    /**
     * Only text sending is reported here. The kit's listener also has callbacks for big-expression
     * clicks and press-to-speak touches.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private final EaseChatExtendMenu extendMenu;
    private ChatInputMenuListener listener;

    /**
     * The menu is ready once constructed and has no voice or emoji panel. The kit's menu needs
     * init before use.
     */
    public EaseChatInputMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        LinearLayout primary = new LinearLayout(context);
        final EditText editText = new EditText(context);
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (content.trim().length() > 0 && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        primary.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        primary.addView(more);
        primary.addView(send);
        addView(primary);
        addView(extendMenu);
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(String name, int drawableRes, int itemId, EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        extendMenu.registerMenuItem(name, drawableRes, itemId, listener);
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }

    /** False when it only closed the extend menu; true when the screen may close. */
    public boolean onBackPressed() {
        if (extendMenu.getVisibility() != VISIBLE) return true;
        hideExtendMenuContainer();
        return false;
    }
}
