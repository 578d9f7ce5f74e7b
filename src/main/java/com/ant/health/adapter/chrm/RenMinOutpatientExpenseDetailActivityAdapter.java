/*
 * Binds the lines of one outpatient receipt to rows of item name, unit price times quantity, and
 * line cost in yuan. The list is set by reference through setDatas and read on each getView, and
 * getCount is zero when none is set. Recycled rows keep their views in a ViewHolder tag, so each
 * bind only updates the three texts.
 */
package com.ant.health.adapter.chrm;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ExpenseOfRenMin;

import java.util.ArrayList;

/**
 * Lines of one outpatient receipt: item, unit price times quantity, and cost.
 */
public class RenMinOutpatientExpenseDetailActivityAdapter extends BaseAdapter {
    private ArrayList<ExpenseOfRenMin> datas;

    public void setDatas(ArrayList<ExpenseOfRenMin> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ExpenseOfRenMin getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_outpatient_expense_detail, null);
            vh = new ViewHolder();
            vh.tvItemName = (TextView) convertView.findViewById(R.id.tvItemName);
            vh.tvPriceAmount = (TextView) convertView.findViewById(R.id.tvPriceAmount);
            vh.tvCosts = (TextView) convertView.findViewById(R.id.tvCosts);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        ExpenseOfRenMin data = datas.get(position);
        vh.tvItemName.setText(data.getItemName());
        // Price and quantity are strings joined as they are, with nothing multiplied. Price "5"
        // and amount "2" give "5元 × 2", and missing parts leave blanks around the sign.
        vh.tvPriceAmount.setText(new StringBuilder(TextUtils.isEmpty(data.getPrice()) ? "" : data.getPrice()).append("元 × ").append(TextUtils.isEmpty(data.getAmount()) ? "" : data.getAmount()));
        // The cost is taken from the record rather than computed from price and amount; "10" shows
        // "10元".
        vh.tvCosts.setText(new StringBuilder(TextUtils.isEmpty(data.getCosts()) ? "" : data.getCosts()).append("元"));
        return convertView;
    }

    class ViewHolder {
        TextView tvItemName;
        TextView tvPriceAmount;
        TextView tvCosts;
    }
}
