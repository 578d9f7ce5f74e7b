/*
 * Draws a chat row that shows nothing: no layout is inflated, padding is zeroed and the timestamp
 * is hidden, and clicks and updates do nothing.
 */
package com.ant.health.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

/**
 * 不显示的系统消息（如刷新任务列表）：行内无内容，也不显示时间
 */
public class EaseChatRowBlank extends EaseChatRow {

    public EaseChatRowBlank(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
    }

    @Override
    protected void onFindViewById() {
        setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onSetUpView() {
        // timeStampView belongs to the base row; hiding it keeps a time from showing above the
        // empty row.
        timeStampView.setVisibility(GONE);
    }

    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onBubbleClick() {
    }
}
