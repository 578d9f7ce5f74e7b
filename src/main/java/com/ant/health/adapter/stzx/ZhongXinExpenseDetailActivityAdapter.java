/*
 * Adapts a list of ExpenseOfZhongXin charge lines to the rows of a list view. setDatas hands in
 * the list, getCount sizes the view from it, and getView inflates a row or reuses a recycled one
 * through ViewHolder, then fills its three text views from the item at that position. Each money
 * text is built with a StringBuilder in which null or empty parts become "".
 */
package com.ant.health.adapter.stzx;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ExpenseOfZhongXin;

import java.util.ArrayList;

/**
 * Charge lines of one inpatient bill: name, quantity and unit price, and the line total.
 */
public class ZhongXinExpenseDetailActivityAdapter extends BaseAdapter {
    private ArrayList<ExpenseOfZhongXin> datas;

    /**
     * Only the reference is kept, so later changes to the caller's list show up here. The caller
     * must call notifyDataSetChanged for the rows to redraw.
     */
    public void setDatas(ArrayList<ExpenseOfZhongXin> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is asked for before setDatas.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ExpenseOfZhongXin getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_zhong_xin_expense_detail, null);
            vh = new ViewHolder();
            vh.tvChargeName = (TextView) convertView.findViewById(R.id.tvChargeName);
            vh.tvChargeAmount = (TextView) convertView.findViewById(R.id.tvChargeAmount);
            vh.tvTotalFee = (TextView) convertView.findViewById(R.id.tvTotalFee);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ExpenseOfZhongXin data = datas.get(position);
        vh.tvChargeName.setText(data.getCharge_name());
        // Example: amount "2", unit "盒" and price "3.5" give "2盒 × 3.5元". A missing unit gives "2
        // × 3.5元".
        vh.tvChargeAmount.setText(new StringBuilder(TextUtils.isEmpty(data.getCharge_amount()) ? "" : data.getCharge_amount()).append(TextUtils.isEmpty(data.getCharge_unit()) ? "" : data.getCharge_unit()).append(" × ").append(TextUtils.isEmpty(data.getCharge_price()) ? "" : data.getCharge_price()).append("元"));
        // A total of "7" shows as "7元". A null total shows only "元".
        vh.tvTotalFee.setText(new StringBuilder(TextUtils.isEmpty(data.getTotal_fee()) ? "" : data.getTotal_fee()).append("元"));
        return convertView;
    }

    class ViewHolder {
        TextView tvChargeName;
        TextView tvChargeAmount;
        TextView tvTotalFee;
    }
}
