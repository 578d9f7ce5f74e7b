/*
 * Binds a list of MyAccount records to rows showing remark, creation time and amount. setDatas
 * keeps the caller's list by reference and does not refresh the view, so the caller calls
 * notifyDataSetChanged afterwards. getCount reports zero while no list is set. getView creates row
 * views only when no recycled row is passed in; otherwise it reuses the recycled row through its
 * ViewHolder tag.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.MyAccount;

import java.util.ArrayList;

/**
 * Account records: what it was for, when, and the amount.
 */
public class MyAccountListActivityAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes the caller makes to this list show up on the next refresh.
     */
    private ArrayList<MyAccount> datas;

    public void setDatas(ArrayList<MyAccount> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public MyAccount getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_my_account_list, null);
            vh = new ViewHolder();
            vh.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            vh.tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
            vh.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            // The holder rides on the row's tag so a recycled row skips the findViewById lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        MyAccount data = datas.get(position);
        vh.tvRemark.setText(data.getRemark());
        vh.tvCreateTime.setText(data.getCreate_time());
        // The amount text comes already formatted from the entity, and nothing is appended here.
        vh.tvAmount.setText(data.getAmount_yuan_str());
        return convertView;
    }

    class ViewHolder {
        TextView tvRemark;
        TextView tvCreateTime;
        TextView tvAmount;
    }
}
