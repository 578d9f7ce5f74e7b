// Stand-in for the EaseUI kit's EaseCustomChatRowProvider (small working replacement, own code written from the callers).
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {

    /** How many custom row kinds there are. */
    int getCustomChatRowTypeCount();

    /** The custom row kind of the message, counted from 1; 0 for none. */
    int getCustomChatRowType(EMMessage message);

    /** A custom row for the message, or null for the default row. */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
