/*
 * Shows a text message in a bubble, placed at the end for sent messages and at the start for
 * received ones. onSetUpView needs the bubble and contentView that onFindViewById finds, and it
 * casts the body to a text body without a check.
 */
package com.ant.health.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 病情描述消息：标题和文字，发送的靠右、接收的靠左
 */
public class EaseChatRowDiseaseDescription extends EaseChatRow {

    private LinearLayout bubble;
    private TextView contentView;

    public EaseChatRowDiseaseDescription(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_chat_row_disease_description, this);
    }

    @Override
    protected void onFindViewById() {
        bubble = (LinearLayout) findViewById(R.id.bubble);
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        LayoutParams lp = (LayoutParams) bubble.getLayoutParams();
        // END puts a sent bubble on the right in a left-to-right layout; the params must be set
        // back for the new gravity to apply.
        lp.gravity = message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START;
        bubble.setLayoutParams(lp);
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        contentView.setText(EaseSmileUtils.getSmiledText(context, txtBody.getMessage()), TextView.BufferType.SPANNABLE);
        // Only sent messages register the send callback, which follows their sending status.
        if (message.direct() == EMMessage.Direct.SEND) setMessageSendCallback();
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
