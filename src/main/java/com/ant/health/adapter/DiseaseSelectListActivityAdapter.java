/*
 * List adapter for Disease3rd items: each row shows the disease and the value of getDepartment1.
 * setDatas swaps the list reference without notifying, so callers refresh the list view
 * themselves. Each inflated row gets a forwarder that reads the listener at tap time, and the
 * row's position tag lets that listener map the tapped ll back to getItem.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.Disease3rd;

import java.util.ArrayList;

/**
 * Diseases that match a symptom, each with its department. A tap goes on to the listener with ll,
 * whose tag is the row position.
 */
public class DiseaseSelectListActivityAdapter extends BaseAdapter {
    private ArrayList<Disease3rd> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<Disease3rd> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // No list means zero rows, so the list view never calls getView before setDatas has
        // supplied one.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Disease3rd getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Inflating with a null parent ignores the layout root's own layout params; reused rows
        // take their holder from the tag instead.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_disease_select_list, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvDisease = (TextView) convertView.findViewById(R.id.tvDisease);
            vh.tvDepartment = (TextView) convertView.findViewById(R.id.tvDepartment);
            vh.ll.setOnClickListener(new View.OnClickListener() {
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
        // Reset on each bind because a recycled row may have shown another item: a row first bound
        // at position 0 and reused for position 7 must report 7 when tapped.
        vh.ll.setTag(position);
        Disease3rd data = datas.get(position);
        vh.tvDisease.setText(data.getDisease());
        vh.tvDepartment.setText(data.getDepartment1());
        return convertView;
    }

    class ViewHolder {
        View ll;
        TextView tvDisease;
        TextView tvDepartment;
    }
}
