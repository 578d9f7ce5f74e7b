package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.OrderInfo;

import java.util.ArrayList;

/**
 * Charge items of the paid bill with their cost, in the same rows as the order detail.
 */
public class PaymentSuccessIndexActivityAdapter extends BaseAdapter {
    private ArrayList<OrderInfo> datas;

    public void setDatas(ArrayList<OrderInfo> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OrderInfo getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_order_detail, null);
            vh = new ViewHolder();
            vh.tvItemName = (TextView) convertView.findViewById(R.id.tvItemName);
            vh.tvTollCost = (TextView) convertView.findViewById(R.id.tvTollCost);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        OrderInfo data = datas.get(position);
        vh.tvItemName.setText(data.getItem_name());
        vh.tvTollCost.setText(new StringBuilder(TextUtils.isEmpty(data.getToll_cost()) ? "" : data.getToll_cost()).append("元"));
        return convertView;
    }

    class ViewHolder {
        TextView tvItemName;
        TextView tvTollCost;
    }
}
