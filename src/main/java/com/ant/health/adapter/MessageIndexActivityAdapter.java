/*
 * Binds each conversation to a row with its user remark, last content, time and an unread badge.
 * The list is set by reference through setDatas and read on each count and bind, and null gives no
 * rows. The adapter has no tap handling of its own.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.Msg;

import java.util.ArrayList;

/**
 * Chat conversations: who, the last message and its time, and the unread count when there is one.
 * Row taps and swipes are handled by the list itself.
 */
public class MessageIndexActivityAdapter extends BaseAdapter {
    private ArrayList<Msg> datas;

    public void setDatas(ArrayList<Msg> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Msg getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_message_index, null);
            vh = new ViewHolder();
            vh.tvUserRemark = (TextView) convertView.findViewById(R.id.tvUserRemark);
            vh.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Msg data = datas.get(position);
        vh.tvUserRemark.setText(data.getUser_remark());
        vh.tvContent.setText(data.getContent());
        vh.tvTime.setText(data.getTime());
        // Counts above 99 are capped in the text, e.g. 150 shows '99+' while 99 shows '99'.
        vh.tvCount.setText(data.getCount() > 99 ? "99+" : String.valueOf(data.getCount()));
        // The badge is hidden for zero or negative counts and shown otherwise. Both cases set the
        // visibility, so a recycled row does not keep the last conversation's badge state.
        vh.tvCount.setVisibility(data.getCount() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Row views cached in the row's tag.
     */
    class ViewHolder {
        TextView tvUserRemark;
        TextView tvContent;
        TextView tvTime;
        TextView tvCount;
    }
}
