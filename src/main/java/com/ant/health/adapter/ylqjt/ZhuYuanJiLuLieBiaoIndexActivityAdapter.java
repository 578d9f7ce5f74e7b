/*
 * Supplies rows for an adapter-backed list from a list of InpatientRecord entries. Each row shows
 * the hospital and department, the diagnosis and the hospitalization time. getView inflates a row
 * once, keeps its views in a ViewHolder stored in the row's tag and refills the text on each call.
 * Taps on a row's details area are passed to the receiver set with setOnClickListener, with the
 * row position in that view's tag.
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
import com.ant.health.entity.ylqjt.InpatientRecord;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class ZhuYuanJiLuLieBiaoIndexActivityAdapter extends BaseAdapter {

    private ArrayList<InpatientRecord> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setDatas(ArrayList<InpatientRecord> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing until setDatas supplies records.
        return null == datas ? 0 : datas.size();
    }

    @Override
    public InpatientRecord getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhu_yuan_ji_lu_lie_biao_index, null);
            holder = new ViewHolder(convertView);
            //查看详情点击事件
            holder.llChaKanXiangQing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The receiver is read when the click happens, so one set later is still used;
                    // with none set, the tap is ignored.
                    if (null != mOnClickListener) {
                        mOnClickListener.onClick(v);
                    }
                }
            });


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is set on every bind because a recycled row may now show another record.
        holder.llChaKanXiangQing.setTag(position);
        InpatientRecord inpatientRecord = datas.get(position);
        // The local names do not match the getters: physician holds the hospital name,
        // nursingDepartment the department, nursingName the diagnosis and admissionDate the
        // hospitalization time.
        String physician = inpatientRecord.getHospital_name();
        String nursingDepartment = inpatientRecord.getDepartment();
        String nursingName = inpatientRecord.getInpatient_diagnose();
        String admissionDate = inpatientRecord.getHospitalization_time();
        // Null or empty values show as "--"; hospital and department share one view on two lines,
        // so an empty hospital name with department "X" gives "--" above "X".
        holder.tvHospitalNameDepartment.setText(new StringBuilder(TextUtils.isEmpty(physician) ? "--" : physician).append("\n").append(TextUtils.isEmpty(nursingDepartment) ? "--" : nursingDepartment));
        holder.tvInpatientDiagnose.setText(TextUtils.isEmpty(nursingName) ? "--" : nursingName);
        holder.tvHospitalizationTime.setText(TextUtils.isEmpty(admissionDate) ? "--" : admissionDate);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvHospitalNameDepartment)
        TextView tvHospitalNameDepartment;
        @BindView(R.id.tvInpatientDiagnose)
        TextView tvInpatientDiagnose;
        @BindView(R.id.tvHospitalizationTime)
        TextView tvHospitalizationTime;
        @BindView(R.id.llChaKanXiangQing)
        LinearLayout llChaKanXiangQing;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
