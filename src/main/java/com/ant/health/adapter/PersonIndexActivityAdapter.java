/*
 * Binds profile items to clickable rows: the label is set from the item's id and the value from
 * its text. Each row's click area forwards to whatever listener is held at tap time, so
 * setOnClickListener may be called before or after rows exist. The listener tells rows apart by
 * the tag on llItem, which is refreshed on every bind.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.PersonIndexItem;

import java.util.ArrayList;

/**
 * Profile rows: the label named by the item's string id and the current value. A tap goes on to
 * the listener with llItem, whose tag is the item's string id; with no listener taps do nothing.
 */
public class PersonIndexActivityAdapter extends BaseAdapter {
    private ArrayList<PersonIndexItem> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<PersonIndexItem> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public PersonIndexItem getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_person_index, null);
            vh = new ViewHolder();
            vh.llItem = convertView.findViewById(R.id.llItem);
            vh.tvLabel = (TextView) convertView.findViewById(R.id.tvLabel);
            vh.tvText = (TextView) convertView.findViewById(R.id.tvText);
            // Added once per created row. It reads mOnClickListener when tapped, not when
            // attached, so a later setOnClickListener still takes effect on existing rows.
            vh.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        PersonIndexItem data = datas.get(position);
        // Set on every bind, since a recycled row would otherwise still carry the id of the item
        // it showed before.
        vh.llItem.setTag(data.getId());
        vh.tvLabel.setText(data.getId());
        vh.tvText.setText(data.getText());
        return convertView;
    }

    class ViewHolder {
        View llItem;
        TextView tvLabel;
        TextView tvText;
    }
}
