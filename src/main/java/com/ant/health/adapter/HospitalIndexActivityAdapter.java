/*
 * Binds each hospital to a row with its name and address and forwards taps on the row container to
 * the owner's listener. The list, set by reference through setDatas, is read on every count and
 * bind, and null gives no rows. One forwarder is attached per inflated row and looks up
 * mOnClickListener when tapped, so the listener may be set at any time; a null listener ignores
 * the tap.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.Hospital;

import java.util.ArrayList;

/**
 * Hospitals that serve the chosen business. A tap goes on to the listener with ll, whose tag is
 * the row position.
 */
public class HospitalIndexActivityAdapter extends BaseAdapter {
    private ArrayList<Hospital> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<Hospital> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Hospital getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_hospital_index, null);
            vh = new ViewHolder();
            // ll stays an untyped View, since it is only tagged and tapped.
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.ll.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.ll.setTag(position);
        Hospital data = datas.get(position);
        // Name and address go straight to setText, so null values clear whatever a recycled row
        // showed before.
        vh.tvName.setText(data.getName());
        vh.tvAddress.setText(data.getAddress());
        return convertView;
    }

    /**
     * Row views cached once per inflated row.
     */
    class ViewHolder {
        View ll;
        TextView tvName;
        TextView tvAddress;
    }
}
