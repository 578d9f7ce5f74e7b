// Stand-in for the Hyphenate chat SDK's EMMessage (small working replacement, own code written from the callers).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    /**
     * The Hyphenate SDK's Type also lists CMD for command messages; this stub has no such
     * constant.
     */
    public enum Type {TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE}

    public enum Direct {SEND, RECEIVE}

    public enum ChatType {Chat, GroupChat, ChatRoom}

    public enum Status {SUCCESS, FAIL, INPROGRESS, CREATE}

    private final String mMsgId = UUID.randomUUID().toString();
    private final long mMsgTime = System.currentTimeMillis();
    private final Type mType;
    private final Map<String, Object> mAttributes = new LinkedHashMap<>();
    private ChatType mChatType = ChatType.Chat;
    private String mFrom, mTo;
    private EMMessageBody mBody;
    private volatile boolean mAcked;
    volatile Direct mDirect;
    volatile Status mStatus = Status.CREATE;
    volatile boolean mUnread;
    volatile EMCallBack mStatusCallback;

    private EMMessage(Type type, Direct direct) {
        mType = type;
        mDirect = direct;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, Direct.SEND);
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, Direct.RECEIVE);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(username);
        return message;
    }

    public String getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public Type getType() {
        return mType;
    }

    public Direct direct() {
        return mDirect;
    }

    public Status status() {
        return mStatus;
    }

    public ChatType getChatType() {
        return mChatType;
    }

    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    /** The other side of a one-to-one chat, or the group or room. */
    public String conversationId() {
        return mDirect == Direct.SEND || mChatType != ChatType.Chat ? mTo : mFrom;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }

    public boolean isAcked() {
        return mAcked;
    }

    public void setAcked(boolean acked) {
        mAcked = acked;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        mStatusCallback = callback;
    }

    /** A null value removes the attribute. */
    public void setAttribute(String key, String value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, int value) {
        putAttribute(key, value);
    }

    public void setAttribute(String key, boolean value) {
        putAttribute(key, value);
    }

    private synchronized void putAttribute(String key, Object value) {
        if (value == null) mAttributes.remove(key);
        else mAttributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        Object value = mAttributes.get(key);
        return value == null ? defaultValue : String.valueOf(value);
    }

    public synchronized int getIntAttribute(String key, int defaultValue) {
        Object value = mAttributes.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public synchronized boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object value = mAttributes.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized Map<String, Object> ext() {
        return new LinkedHashMap<>(mAttributes);
    }
}
