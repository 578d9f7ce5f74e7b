// Stand-in for the Hyphenate chat SDK's EMChatManager (small working replacement, own code written from the callers):
// conversations and messages of each account kept in memory. receiveMessage() is where the service delivers a
// message sent to an account (by a doctor or the system): it is stored for its recipient and, when that
// recipient is signed in, handed to the message listeners.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final EMClient mClient;
    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<>();
    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        mClient = client;
    }

    private synchronized Map<String, EMConversation> conversations(String user) {
        Map<String, EMConversation> map = mConversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            mConversations.put(user, map);
        }
        return map;
    }

    public void sendMessage(EMMessage message) {
        String user = mClient.getCurrentUser();
        EMCallBack callback = message.mStatusCallback;
        if (user == null) {
            message.mStatus = EMMessage.Status.FAIL;
            if (callback != null) callback.onError(EMError.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        message.setFrom(user);
        message.mStatus = EMMessage.Status.INPROGRESS;
        getConversation(message.conversationId(), null, true).addMessage(message);
        message.mStatus = EMMessage.Status.SUCCESS;
        // The message is stored and reported as sent at once, on the calling thread, while the
        // Hyphenate SDK sends in the background and calls the callback later.
        if (callback != null) callback.onSuccess();
    }

    public void receiveMessage(EMMessage message) {
        String user = mClient.getCurrentUser();
        if (message.getTo() == null) message.setTo(user);
        message.mDirect = EMMessage.Direct.RECEIVE;
        message.mStatus = EMMessage.Status.SUCCESS;
        message.mUnread = true;
        String owner = message.getChatType() == EMMessage.ChatType.Chat ? message.getTo() : user;
        synchronized (this) {
            Map<String, EMConversation> map = conversations(owner);
            EMConversation conversation = map.get(message.conversationId());
            if (conversation == null) {
                conversation = new EMConversation(message.conversationId());
                map.put(conversation.conversationId(), conversation);
            }
            conversation.addMessage(message);
        }
        if (owner != null && owner.equals(user)) {
            for (EMMessageListener listener : mListeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    /**
     * Only sets the acked flag on the matching local message, while the SDK also sends a read
     * receipt to the other side.
     */
    public void ackMessageRead(String to, String messageId) throws HyphenateException {
        if (mClient.getCurrentUser() == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "User is not logged in");
        EMConversation conversation = getConversation(to);
        if (conversation == null) return;
        for (EMMessage message : conversation.getAllMessages()) {
            if (message.getMsgId().equals(messageId)) message.setAcked(true);
        }
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, null, false);
    }

    /** The conversations of the signed-in account; none while nobody is signed in. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = mClient.getCurrentUser();
        if (user == null || id == null) return null;
        Map<String, EMConversation> map = conversations(user);
        EMConversation conversation = map.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id);
            map.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = mClient.getCurrentUser();
        return user == null ? new HashMap<String, EMConversation>() : new HashMap<>(conversations(user));
    }

    /** Removes the conversation with its messages. */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        String user = mClient.getCurrentUser();
        return user != null && conversations(user).remove(username) != null;
    }

    public void addMessageListener(EMMessageListener listener) {
        mListeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        mListeners.remove(listener);
    }
}
