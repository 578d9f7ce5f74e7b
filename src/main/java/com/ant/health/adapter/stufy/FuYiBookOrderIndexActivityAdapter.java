package com.ant.health.adapter.stufy;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.OrderOfFuYi;

import java.util.ArrayList;

/**
 * Booking orders in the chosen period. A tap goes on to the listener with ll, whose tag is the row
 * position.
 */
public class FuYiBookOrderIndexActivityAdapter extends BaseAdapter {
    private ArrayList<OrderOfFuYi> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<OrderOfFuYi> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OrderOfFuYi getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_book_order_index, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvDepartment = (TextView) convertView.findViewById(R.id.tvDepartment);
            vh.tvPatient = (TextView) convertView.findViewById(R.id.tvPatient);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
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
        OrderOfFuYi data = datas.get(position);
        vh.tvDepartment.setText(new StringBuilder(TextUtils.isEmpty(data.getDepartmentName()) ? "" : data.getDepartmentName()).append(" ").append(TextUtils.isEmpty(data.getDoctorName()) ? "" : data.getDoctorName()));
        vh.tvPatient.setText(new StringBuilder("就诊人：").append(TextUtils.isEmpty(data.getPatientUserName()) ? "" : data.getPatientUserName()));
        vh.tvTime.setText(new StringBuilder("就诊时间：").append(TextUtils.isEmpty(data.getBeginDateTime()) ? "" : data.getBeginDateTime()).append(TextUtils.isEmpty(data.getEndDateTime()) ? "" : "-" + data.getEndDateTime()));
        vh.tvStatus.setText(data.getStatus());
        return convertView;
    }

    class ViewHolder {
        View ll;
        TextView tvDepartment;
        TextView tvPatient;
        TextView tvTime;
        TextView tvStatus;
    }
}
