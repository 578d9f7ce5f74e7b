package com.ant.health.util.hx;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ant.health.R;
import com.ant.health.entity.Msg;
import com.ant.health.entity.UserInfo;
import com.ant.health.entity.UserOfDoctor;
import com.ant.health.util.EmitUtil;
import com.ant.health.util.UserInfoUtil;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 环信（聊天）：登录、退出、会话列表和未读数。
 * Native screens get the conversations as the "MSGS_ACTIVITY" broadcast (a list of Msg) and the doctors'
 * unread counts as "DOCTORS_ACTIVITY"; JS gets them as the events "onHXMsgs" and "onHXDoctors".
 */
public class HXUtil {

    public interface HXUtilLoginListener {
        void onSuccess();

        void onError(int code, String message);
    }

    public interface HXUtilLogoutListener {
        void onSuccess();

        void onError(int code, String message);
    }

    private static Context context;

    private static final EMMessageListener MESSAGE_LISTENER = messages -> {
        for (EMMessage message : messages) {
            if (context.getString(R.string.ADMIN).equals(message.getFrom())
                    && context.getString(R.string.REFRESH_TASK_LIST).equals(String.valueOf(message.ext().get(context.getString(R.string.OPERATION))))) {
                BroadcastUtil.sendBroadcast(new Intent("TASKS_ACTIVITY"));
            }
        }
        // Both lists are read from one pass over the conversations; emitMsgs reads it at once,
        // before the broadcast reaches any receiver.
        ArrayList<Msg> msgs = msgs();
        nativeMsgs(msgs);
        emitMsgs(msgs);
    };

    /**
     * Starts the new-message notifier. Each incoming message refreshes the conversation lists; a system
     * message asking to refresh the task list also sends "TASKS_ACTIVITY".
     */
    public static void init(Context context) {
        HXUtil.context = context.getApplicationContext();
        EaseUI.getInstance().init(context);
        EMClient.getInstance().chatManager().removeMessageListener(MESSAGE_LISTENER);
        EMClient.getInstance().chatManager().addMessageListener(MESSAGE_LISTENER);
    }

    /**
     * Signing in again as the signed-in user succeeds at once; another user is signed out first. On success the
     * notifier sounds and vibrates as the app's user has set it (SystemSetNoticeActivity keeps it per user).
     */
    public static void login(String username, String password, final HXUtilLoginListener listener) {
        EMClient client = EMClient.getInstance();
        if (TextUtils.equals(username, client.getCurrentUser())) {
            notice();
            listener.onSuccess();
            return;
        }
        if (client.isLoggedInBefore()) client.logout(true, null);
        client.login(username, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                notice();
                listener.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                listener.onError(code, error);
            }
        });
    }

    private static void notice() {
        UserInfo userInfo = UserInfoUtil.getUserinfo();
        Cache cache = SPUtil.getCache(userInfo == null ? null : userInfo.getUser_id());
        EaseUI.getInstance().setSound(cache.isSound());
        EaseUI.getInstance().setVibration(cache.isVibration());
    }

    /** listener may be null. */
    public static void logout(boolean unbindToken, final HXUtilLogoutListener listener) {
        EMClient.getInstance().logout(unbindToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                UserInfoUtil.setHXLogin(false);
                BroadcastUtil.sendBroadcast(new Intent("HX_LOGOUT_ACTIVITY"));
                if (listener != null) listener.onSuccess();
            }

            @Override
            public void onError(int code, String error) {
                if (listener != null) listener.onError(code, error);
            }
        });
    }

    /** Sets each doctor's unread count from the conversation with it and sends "DOCTORS_ACTIVITY". */
    public static void doctors(ArrayList<UserOfDoctor> doctors) {
        for (UserOfDoctor doctor : doctors) {
            doctor.setCount(unread(doctor.getConversationId()));
        }
        BroadcastUtil.sendBroadcast(new Intent("DOCTORS_ACTIVITY").putParcelableArrayListExtra("DOCTORS_ACTIVITY", doctors));
    }

    /** Sends the conversations, newest first, as "MSGS_ACTIVITY". */
    public static void nativeMsgs() {
        nativeMsgs(msgs());
    }

    private static void nativeMsgs(ArrayList<Msg> msgs) {
        BroadcastUtil.sendBroadcast(new Intent("MSGS_ACTIVITY").putParcelableArrayListExtra("MSGS_ACTIVITY", msgs));
    }

    /** Emits "onHXMsgs": the conversations, newest first, as maps. */
    public static void emitMsgs() {
        emitMsgs(msgs());
    }

    private static void emitMsgs(ArrayList<Msg> msgs) {
        WritableArray datas = Arguments.createArray();
        for (Msg msg : msgs) {
            WritableMap data = Arguments.createMap();
            data.putString("conversation_id", msg.getConversation_id());
            data.putInt("count", msg.getCount());
            data.putString("user_id", msg.getUser_id());
            data.putString("dpim_user_id", msg.getDpim_user_id());
            data.putString("user_remark", msg.getUser_remark());
            data.putString("content", msg.getContent());
            data.putString("time", msg.getTime());
            datas.pushMap(data);
        }
        EmitUtil.emit("onHXMsgs", datas);
    }

    /** Emits "onHXDoctors": the given doctors, each with "count", its unread count by "huanxin_id". */
    public static void emitDoctors(ReadableArray datas) {
        WritableArray doctors = Arguments.createArray();
        for (int i = 0; i < datas.size(); i++) {
            ReadableMap data = datas.getMap(i);
            WritableMap doctor = Arguments.createMap();
            doctor.merge(data);
            doctor.putInt("count", data.hasKey("huanxin_id") ? unread(data.getString("huanxin_id")) : 0);
            doctors.pushMap(doctor);
        }
        EmitUtil.emit("onHXDoctors", doctors);
    }

    /** Sends "text" to "userId"; every other key becomes a message attribute. */
    public static void sendMessage(ReadableMap data) {
        HashMap<String, Object> values = data.toHashMap();
        EMMessage message = EMMessage.createTxtSendMessage(String.valueOf(values.remove("text")), (String) values.remove("userId"));
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) message.setAttribute(entry.getKey(), (boolean) (Boolean) value);
            else if (value instanceof Number) message.setAttribute(entry.getKey(), ((Number) value).intValue());
            else if (value != null) message.setAttribute(entry.getKey(), String.valueOf(value));
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        emitMsgs();
    }

    public static void removeMessage(String conversationId, boolean deleteMessages) {
        EMClient.getInstance().chatManager().deleteConversation(conversationId, deleteMessages);
    }

    private static int unread(String conversationId) {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        return conversation == null ? 0 : conversation.getUnreadMsgCount();
    }

    /**
     * One Msg per conversation with messages, newest first. The other side's ids and name come from the
     * newest message that carries them: the "_to" attributes of a sent message, the "_from" ones of a received one.
     */
    private static ArrayList<Msg> msgs() {
        List<EMConversation> conversations = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) conversations.add(conversation);
        }
        Collections.sort(conversations, (a, b) -> Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime()));
        ArrayList<Msg> msgs = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            EMMessage last = conversation.getLastMessage();
            Msg msg = new Msg();
            msg.setConversation_id(conversation.conversationId());
            msg.setCount(conversation.getUnreadMsgCount());
            msg.setContent(last.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) last.getBody()).getMessage() : "");
            msg.setTime(DateTimeUtil.getString(last.getMsgTime(), "yyyy-MM-dd HH:mm"));
            List<EMMessage> messages = conversation.getAllMessages();
            Collections.reverse(messages);
            for (EMMessage message : messages) {
                String side = message.direct() == EMMessage.Direct.SEND ? "_to" : "_from";
                if (!TextUtils.isEmpty(message.getStringAttribute("user_id" + side, null))) {
                    msg.setUser_id(message.getStringAttribute("user_id" + side, null));
                    msg.setDpim_user_id(message.getStringAttribute("dpim_user_id" + side, null));
                    msg.setUser_remark(message.getStringAttribute("user_remark" + side, null));
                    break;
                }
            }
            msgs.add(msg);
        }
        return msgs;
    }
}
