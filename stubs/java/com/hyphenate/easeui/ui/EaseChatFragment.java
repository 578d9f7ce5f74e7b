// Stand-in for the EaseUI kit's EaseChatFragment (small working replacement, own code written from the callers):
// the chat screen, built in code: title bar, the conversation's messages (custom rows from the helper's row
// provider, a plain text row otherwise) and the input menu that sends typed text and offers the extend menu.
// Arguments: "userId" (the other side), "chatType" (1 chat, 2 group, 3 room), "user_remark" (title) and the
// user_id/dpim_user_id/user_remark keys (plain, _to, _from), which every sent message carries as attributes.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Any incoming message marks this conversation read and refreshes the list, whichever conversation
 * the message belongs to. The kit's fragment acts only on messages of the open conversation.
 */
public class EaseChatFragment extends Fragment {

    /** The extend menu's items; an item's id is its ordinal. */
    protected enum ItemIds {ITEM_VIDEO_CALL}

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private static final String[] USER_KEYS = {"user_id", "user_id_to", "user_id_from", "dpim_user_id",
            "dpim_user_id_to", "dpim_user_id_from", "user_remark", "user_remark_to", "user_remark_from"};

    protected EaseTitleBar titleBar;
    protected EaseChatInputMenu inputMenu;
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener mEaseChatExtendMenuItemClickListener;
    protected String toChatUsername;
    protected int chatType;
    protected EMConversation conversation;
    private ListView listView;
    private EaseChatFragmentHelper chatFragmentHelper;
    private EaseCustomChatRowProvider customChatRowProvider;
    private final MessageAdapter adapter = new MessageAdapter();

    private final EMMessageListener messageListener = messages -> new Handler(Looper.getMainLooper()).post(() -> {
        if (conversation != null && isAdded()) {
            conversation.markAllMessagesAsRead();
            refresh();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        listView = new ListView(context);
        listView.setDivider(null);
        inputMenu = new EaseChatInputMenu(context);
        root.addView(titleBar);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    protected void setUpView() {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        toChatUsername = args.getString("userId");
        chatType = args.getInt("chatType", 1);
        String remark = args.getString("user_remark");
        titleBar.setTitle(TextUtils.isEmpty(remark) ? toChatUsername : remark);
        titleBar.setLeftLayoutClickListener(v -> onBackPressed());
        titleBar.setRightLayoutClickListener(v -> {
            if (chatFragmentHelper != null) chatFragmentHelper.onEnterToChatDetails();
        });
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EMConversation.EMConversationType.values()[chatType == 2 || chatType == 3 ? chatType - 1 : 0], true);
        if (conversation != null) conversation.markAllMessagesAsRead();
        if (chatFragmentHelper != null) customChatRowProvider = chatFragmentHelper.onSetCustomChatRowProvider();
        listView.setAdapter(adapter);
        refresh();
        // Only this one extend item is registered, and its id is 0, taken from its ordinal. The
        // kit's fragment registers its own take-picture, picture and location items, numbered from
        // 1.
        inputMenu.registerExtendMenuItem("视频问诊", android.R.drawable.sym_action_call, ItemIds.ITEM_VIDEO_CALL.ordinal(), (itemId, view) -> {
            if ((chatFragmentHelper == null || !chatFragmentHelper.onExtendMenuItemClick(itemId, view))
                    && mEaseChatExtendMenuItemClickListener != null) {
                mEaseChatExtendMenuItemClickListener.onClick(itemId, view);
            }
        });
        inputMenu.setChatInputMenuListener(content -> sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername)));
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    protected void sendMessage(EMMessage message) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        // Copying the user keys from the arguments onto every outgoing message is this stub's own
        // step. The kit's fragment leaves extra attributes to the helper's onSetMessageAttributes,
        // which runs after this loop and so can overwrite these values.
        for (String key : USER_KEYS) {
            message.setAttribute(key, args.getString(key));
        }
        if (chatType == 2) message.setChatType(EMMessage.ChatType.GroupChat);
        else if (chatType == 3) message.setChatType(EMMessage.ChatType.ChatRoom);
        if (chatFragmentHelper != null) chatFragmentHelper.onSetMessageAttributes(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        refresh();
    }

    /** Closes the extend menu if it is open, otherwise the screen. */
    public void onBackPressed() {
        if (inputMenu.onBackPressed() && getActivity() != null) getActivity().finish();
    }

    private void refresh() {
        adapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        listView.setSelection(adapter.getCount() - 1);
    }

    private class MessageAdapter extends BaseAdapter {

        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // There are only two built-in row kinds here, received text and sent text, ahead of
            // the custom kinds. The kit's adapter has a built-in kind for each body type and
            // direction.
            return 2 + (customChatRowProvider == null ? 0 : customChatRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            EMMessage message = getItem(position);
            int custom = customChatRowProvider == null ? 0 : customChatRowProvider.getCustomChatRowType(message);
            return custom > 0 ? 1 + custom : message.direct() == EMMessage.Direct.SEND ? 1 : 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            EaseChatRow row = (EaseChatRow) convertView;
            if (row == null && customChatRowProvider != null) {
                row = customChatRowProvider.getCustomChatRow(message, position, this);
            }
            if (row == null) row = new TextRow(getActivity(), message, position, this);
            row.setUpView(message, position, chatFragmentHelper);
            return row;
        }
    }

    /** The default row: the text (or the kind of body) on the sender's side. */
    private static class TextRow extends EaseChatRow {

        private TextView contentView;

        TextRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            addView(new TextView(context));
        }

        @Override
        protected void onFindViewById() {
            contentView = (TextView) getChildAt(1);
            contentView.setPadding(24, 16, 24, 16);
            contentView.setBackgroundColor(0xFFEEEEEE);
        }

        @Override
        protected void onSetUpView() {
            LayoutParams lp = (LayoutParams) contentView.getLayoutParams();
            lp.gravity = message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START;
            contentView.setLayoutParams(lp);
            // Bodies other than text show only their type in brackets here, where the kit draws
            // image, voice, video and file rows.
            contentView.setText(message.getBody() instanceof EMTextMessageBody
                    ? EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage())
                    : "[" + message.getType() + "]");
        }

        @Override
        protected void onUpdateView() {
        }

        @Override
        protected void onBubbleClick() {
        }
    }
}
