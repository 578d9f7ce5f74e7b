/*
 * Shows CheckReport items as rows with a report name and a lis time. After setDatas supplies the
 * list, getView inflates a row or reuses one through the holder in its tag. It then writes the
 * position into the itemCheckReport tag and fills the two texts. Clicks on that container are
 * passed to the listener from setOnClickListener.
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
import com.ant.health.entity.CheckReport;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class CheckReportListActivityAdapter extends BaseAdapter {

    /**
     * Null until setDatas is called. getCount then returns 0, while getItem and getView need the
     * list to be set.
     */
    private ArrayList<CheckReport> datas;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private View.OnClickListener mOnClickListener;
    public void setDatas(ArrayList<CheckReport> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public CheckReport getItem(int position) {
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

            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_check_report_list, null);
            holder = new ViewHolder(convertView);
            // mOnClickListener is read when the click happens, so it can be set or replaced after
            // rows exist. With none set, clicks do nothing.
            holder.itemCheckReport.setOnClickListener(new View.OnClickListener() {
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
        // The tag is updated on every bind, since a reused row may now show another position and
        // the listener depends on it.
        holder.itemCheckReport.setTag(position);
        CheckReport data = datas.get(position);
        holder.tvReportName.setText(data.getReport_name());
        holder.tvLisTime.setText(data.getLis_time());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvReportName)
        TextView tvReportName;
        @BindView(R.id.tvLisTime)
        TextView tvLisTime;
        @BindView(R.id.itemCheckReport)
        LinearLayout itemCheckReport;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
