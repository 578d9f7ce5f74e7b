/*
 * Binds doctors scheduled on one day to rows of name, department and title, shift, and remark. The
 * schedule date is set once on the adapter and shared by every row, while everything else comes
 * from each doctor. Taps on llDoctor forward to the adapter's listener with the row position as
 * tag. The setters only store values, so the caller refreshes the list after setSchedule_date or
 * setDatas.
 */
package com.ant.health.adapter.chld;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.DoctorOfLongDu;

import java.util.ArrayList;

/**
 * Doctors on duty on the chosen day: name, department and title, the shift of that day and the
 * remark. A tap goes on to the listener with llDoctor, whose tag is the row position.
 */
public class LongDuDoctorListActivityDoctorAdapter extends BaseAdapter {
    private ArrayList<DoctorOfLongDu> datas;
    private View.OnClickListener mOnClickListener;
    /**
     * Day shown at the start of every row's shift line. Null or empty drops it but keeps the
     * following space.
     */
    private String schedule_date;

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<DoctorOfLongDu> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public DoctorOfLongDu getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_long_du_doctor_list_doctor, null);
            vh = new ViewHolder();
            vh.llDoctor = convertView.findViewById(R.id.llDoctor);
            vh.tvDoctorName = (TextView) convertView.findViewById(R.id.tvDoctorName);
            vh.tvDepartmentCareer = (TextView) convertView.findViewById(R.id.tvDepartmentCareer);
            vh.tvShift = (TextView) convertView.findViewById(R.id.tvShift);
            vh.tvRemark = (TextView) convertView.findViewById(R.id.tvRemark);
            // Reads mOnClickListener when tapped, so taps made before a listener is set are
            // ignored.
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.llDoctor.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.llDoctor.setTag(position);
        DoctorOfLongDu data = datas.get(position);
        vh.tvDoctorName.setText(data.getDoctor_name());
        // Department, then title. doctor_career_name is preferred, and career_name is used only
        // when the first is empty. Department D and career C with no doctor career give "D C".
        vh.tvDepartmentCareer.setText(new StringBuilder(TextUtils.isEmpty(data.getDepartment_name()) ? "" : data.getDepartment_name()).append(" ").append(TextUtils.isEmpty(data.getDoctor_career_name()) ? (TextUtils.isEmpty(data.getCareer_name()) ? "" : data.getCareer_name()) : data.getDoctor_career_name()));
        // Date, a space and the shift, then " begin-end" only when a begin time exists. Date X,
        // shift S, begin B and end E give "X S B-E"; with no begin the result is "X S".
        vh.tvShift.setText(new StringBuilder(TextUtils.isEmpty(schedule_date) ? "" : schedule_date).append(" ").append(TextUtils.isEmpty(data.getShift()) ? "" : data.getShift()).append(TextUtils.isEmpty(data.getBgn()) ? "" : " " + data.getBgn() + "-" + data.getEnd()));
        vh.tvRemark.setText(data.getRemark());
        // Visibility is set on every bind, so a recycled row that showed a remark hides it when
        // the new doctor has none.
        vh.tvRemark.setVisibility(TextUtils.isEmpty(data.getRemark()) ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        View llDoctor;
        TextView tvDoctorName;
        TextView tvDepartmentCareer;
        TextView tvShift;
        TextView tvRemark;
    }
}
