/*
 * Binds saved input strings to rows that each have a text and a delete icon, and both views
 * forward taps to one listener held by the adapter. Both views carry the row position as their
 * tag, so the listener can fetch the string with getItem and tell the views apart by which one was
 * clicked. Tags are rewritten on each bind because rows are recycled.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;

import java.util.ArrayList;

/**
 * Earlier inputs (accounts, keywords) to pick from. A tap on the text (tv) or on its delete icon
 * (iv) goes on to the listener with that view, whose tag is the row position.
 */
public class PopupWindowHistorySelectListAdapter extends BaseAdapter {
    private ArrayList<String> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<String> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public String getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_popup_window_history_select_list, null);
            vh = new ViewHolder();
            vh.tv = (TextView) convertView.findViewById(R.id.tv);
            vh.iv = convertView.findViewById(R.id.iv);
            // One forwarding listener serves both views. It looks up mOnClickListener at tap time,
            // so taps made before a listener is set are dropped.
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.tv.setOnClickListener(forward);
            vh.iv.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The tag is the position, not the string, and it is only rewritten when a row is bound
        // again, so the caller should refresh after changing the list.
        vh.tv.setTag(position);
        vh.iv.setTag(position);
        vh.tv.setText(datas.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv;
        View iv;
    }
}
