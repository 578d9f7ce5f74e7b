// Stand-in for the Hyphenate chat SDK's EMMessageListener (small working replacement, own code written from the callers).
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
