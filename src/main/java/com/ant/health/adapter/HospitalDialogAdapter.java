/*
 * Binds each hospital to a single name row in a dialog list and passes taps on that name to one
 * listener set by the owner. Each fresh row gets a forwarding listener that reads mOnClickListener
 * at tap time, so setOnClickListener works before or after rows are built. A null listener makes
 * taps do nothing. The owner reads the tapped row from the view's tag, which is refreshed on every
 * bind.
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
 * Hospitals to add a card for. A tap goes on to the listener with tvName, whose tag is the row
 * position.
 */
public class HospitalDialogAdapter extends BaseAdapter {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_dialog_hospital, null);
            vh = new ViewHolder();
            // Kept as a plain View for tagging and taps; it is cast to TextView only when its text
            // is set.
            vh.tvName = convertView.findViewById(R.id.tvName);
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.tvName.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.tvName.setTag(position);
        Hospital data = datas.get(position);
        ((TextView) vh.tvName).setText(data.getName());
        return convertView;
    }

    class ViewHolder {
        /**
         * The tappable name view, which also carries the row position tag.
         */
        View tvName;
    }
}
