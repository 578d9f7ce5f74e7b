// Stand-in for the EaseUI kit's EaseChatRow (small working replacement, own code written from the callers):
// one message of the chat list. A subclass inflates its content into the row; the row adds the time, the
// send progress and the failed mark below it and passes clicks on to the chat screen's helper.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;

public abstract class EaseChatRow extends LinearLayout {

    protected final LayoutInflater inflater;
    protected final Context context;
    protected final BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected final TextView timeStampView;
    protected final ProgressBar progressBar;
    protected final ImageView statusView;
    private EaseChatFragment.EaseChatFragmentHelper helper;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        setPadding(16, 8, 16, 8);
        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER);
        addView(timeStampView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onInflateView();
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        LinearLayout status = new LinearLayout(context);
        status.setGravity(Gravity.END);
        status.addView(progressBar);
        status.addView(statusView);
        addView(status, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        onFindViewById();
        setOnClickListener(v -> {
            if (helper == null || !helper.onMessageBubbleClick(this.message)) onBubbleClick();
        });
        setOnLongClickListener(v -> {
            if (helper != null) helper.onMessageBubbleLongClick(this.message);
            return true;
        });
    }

    /** Shows the message; the time shows when it is the first or five minutes after the one before. */
    public void setUpView(EMMessage message, int position, EaseChatFragment.EaseChatFragmentHelper helper) {
        this.message = message;
        this.position = position;
        this.helper = helper;
        EMMessage prev = position == 0 ? null : (EMMessage) adapter.getItem(position - 1);
        boolean close = prev != null && message.getMsgTime() - prev.getMsgTime() < 5 * 60 * 1000;
        timeStampView.setText(DateUtils.formatDateTime(context, message.getMsgTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        timeStampView.setVisibility(close ? GONE : VISIBLE);
        boolean send = message.direct() == EMMessage.Direct.SEND;
        progressBar.setVisibility(send && message.status() == EMMessage.Status.INPROGRESS ? VISIBLE : GONE);
        statusView.setVisibility(send && message.status() == EMMessage.Status.FAIL ? VISIBLE : GONE);
        onSetUpView();
    }

    /** Updates the row and the list when the message being sent succeeds or fails. */
    protected void setMessageSendCallback() {
        final Runnable update = () -> {
            onUpdateView();
            adapter.notifyDataSetChanged();
        };
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                new Handler(Looper.getMainLooper()).post(update);
            }

            @Override
            public void onError(int code, String error) {
                new Handler(Looper.getMainLooper()).post(update);
            }
        });
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
