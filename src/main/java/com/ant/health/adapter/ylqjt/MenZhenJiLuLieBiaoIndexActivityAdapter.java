/*
 * Lists outpatient visit records as plain rows, one per OutpatientRecord from setDatas, showing
 * hospital and department, diagnosis and start time, with -- for any empty value. Each row has a
 * details area whose clicks go to the listener from setOnClickListener, with the row position
 * carried as that area's tag.
 */
package com.ant.health.adapter.ylqjt;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.ylqjt.OutpatientRecord;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class MenZhenJiLuLieBiaoIndexActivityAdapter extends BaseAdapter {
    private View.OnClickListener mOnClickListener;
    private ArrayList<OutpatientRecord> datas;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<OutpatientRecord> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public OutpatientRecord getItem(int position) {
        // Only valid for positions below getCount; unlike getCount, there is no null guard here.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_men_zhen_ji_lu_lie_biao_index, null);
            vh = new ViewHolder(convertView);
            // The click handler is attached once per inflated view and reads mOnClickListener at
            // click time, so a listener set later still receives clicks.
            vh.llChaKanXiangQing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) mOnClickListener.onClick(v);
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, not only on inflate, because a recycled view moves to a new position;
        // the click passes this view, whose tag is the current position.
        vh.llChaKanXiangQing.setTag(position);

        OutpatientRecord data = datas.get(position);

        // Empty or null values become --, and hospital and department share one view on two lines.
        // For example, a hospital with no department shows the hospital name, a line break, then
        // --.
        String hospital_name = data.getHospital_name();
        String department_name = data.getDepartment_name();
        String diagnose = data.getDiagnose();
        String begin_time = data.getBegin_time();

        //医院
        //科室
        vh.tvHospitalNameDepartmentName.setText(new StringBuilder(TextUtils.isEmpty(hospital_name) ? "--" : hospital_name).append("\n").append(TextUtils.isEmpty(department_name) ? "--" : department_name));

        //诊断
        vh.tvDiagnose.setText(TextUtils.isEmpty(diagnose) ? "--" : diagnose);

        //时间
        vh.tvBeginTime.setText(TextUtils.isEmpty(begin_time) ? "--" : begin_time);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvHospitalNameDepartmentName)
        TextView tvHospitalNameDepartmentName;
        @BindView(R.id.tvDiagnose)
        TextView tvDiagnose;
        @BindView(R.id.tvBeginTime)
        TextView tvBeginTime;
        @BindView(R.id.llChaKanXiangQing)
        LinearLayout llChaKanXiangQing;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
