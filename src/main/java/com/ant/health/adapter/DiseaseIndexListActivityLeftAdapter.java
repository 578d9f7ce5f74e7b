/*
 * Shows Disease1st items as a list of body parts and marks the chosen ones through each item's
 * isSelect flag. Rows are reused through the holder in the row tag. llLeft carries the row
 * position as its tag, and its clicks are forwarded to the listener set with setOnClickListener.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.Disease1st;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class DiseaseIndexListActivityLeftAdapter extends BaseAdapter {

    /**
     * Null until setDatas is called. getCount then returns 0, but getItem and getView need the
     * list to be set.
     */
    private ArrayList<Disease1st> datas;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private View.OnClickListener mOnClickListener;
    public void setDatas(ArrayList<Disease1st> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Disease1st getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_disease_index_list_left, null);
            holder = new ViewHolder(convertView);
            // The listener is looked up at click time, so one set later still applies. With none
            // set, clicks are ignored.
            holder.llLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickListener != null){
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The tag is reset on each bind because recycled rows change position.
        holder.llLeft.setTag(position);
        Disease1st data = datas.get(position);
        holder.tvBodyPart.setText(data.getBodyPart());
        // The selected state follows the item flag, which the adapter never changes itself.
        // Changing the selection needs the flags updated on the items and the list redrawn.
        holder.tvBodyPart.setSelected(data.isSelect());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvBodyPart)
        TextView tvBodyPart;
        @BindView(R.id.llLeft)
        LinearLayout llLeft;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
