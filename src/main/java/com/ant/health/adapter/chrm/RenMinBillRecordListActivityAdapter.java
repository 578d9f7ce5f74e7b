/*
 * Binds a medical card's recharge records to rows of date, payment mode and amount in yuan.
 * setDatas keeps the caller's list by reference without refreshing, and getCount is zero until a
 * list is given. Rows are reused through a ViewHolder kept in the row's tag, so each bind only
 * sets the text.
 */
package com.ant.health.adapter.chrm;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.RenMinMedicalCardRechargeRecord;

import java.util.ArrayList;

/**
 * Recharges of a medical card: date, how it was paid and the amount.
 */
public class RenMinBillRecordListActivityAdapter extends BaseAdapter {
    private ArrayList<RenMinMedicalCardRechargeRecord> datas;

    public void setDatas(ArrayList<RenMinMedicalCardRechargeRecord> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public RenMinMedicalCardRechargeRecord getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_ren_min_bill_record_list, null);
            vh = new ViewHolder();
            vh.tvRechargeDate = (TextView) convertView.findViewById(R.id.tvRechargeDate);
            vh.tvPayMode = (TextView) convertView.findViewById(R.id.tvPayMode);
            vh.tvAmount = (TextView) convertView.findViewById(R.id.tvAmount);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        RenMinMedicalCardRechargeRecord data = datas.get(position);
        vh.tvRechargeDate.setText(data.getRechargeDate());
        vh.tvPayMode.setText(data.getPayMode());
        // The unit is always appended: an amount of "100" shows "100元" and a missing one shows
        // just "元".
        vh.tvAmount.setText(new StringBuilder(TextUtils.isEmpty(data.getAmount()) ? "" : data.getAmount()).append("元"));
        return convertView;
    }

    class ViewHolder {
        TextView tvRechargeDate;
        TextView tvPayMode;
        TextView tvAmount;
    }
}
