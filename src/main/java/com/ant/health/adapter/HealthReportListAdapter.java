/*
 * Binds each report item to a row showing its name and a type label. The type is stored as text
 * and turned into a label by SystemResource.type2text only when it holds digits. The list is set
 * by reference, and null means no rows.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.HealthReportBean;

import java.util.ArrayList;

/**
 * Report items of a health card: item name and report type. Row taps are handled by the list
 * itself.
 */
public class HealthReportListAdapter extends BaseAdapter {
    private ArrayList<HealthReportBean> datas;

    public void setDatas(ArrayList<HealthReportBean> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public HealthReportBean getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_health_hospital_services_health_report_list, null);
            vh = new ViewHolder();
            vh.tvItemName = (TextView) convertView.findViewById(R.id.tvItemName);
            vh.tvType = (TextView) convertView.findViewById(R.id.tvType);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        HealthReportBean data = datas.get(position);
        vh.tvItemName.setText(data.getItem_name());
        // The empty check comes first because isDigitsOnly accepts an empty string, which parseInt
        // would reject. A type of '2' passes 2 to type2text, while '2a' or '-1' shows an empty
        // label.
        vh.tvType.setText(TextUtils.isEmpty(data.getType()) || !TextUtils.isDigitsOnly(data.getType()) ? "" : SystemResource.type2text(Integer.parseInt(data.getType())));
        return convertView;
    }

    class ViewHolder {
        TextView tvItemName;
        TextView tvType;
    }
}
