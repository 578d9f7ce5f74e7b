/*
 * Shows GetJianYanJianCha reports as rows and passes taps on each row's ll view to one outside
 * listener. setDatas and setOnClickListener can be called in either order, because getCount reads
 * the list each time and the row forwarder looks up the listener at click time. getView inflates a
 * row once and wires the forwarder. On every bind it stores the position in ll's tag and fills in
 * the name, hospital and time.
 */
package com.ant.health.adapter.ylqjt;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ylqjt.GetJianYanJianCha;

import java.util.ArrayList;

/**
 * Test and examination reports of one visit. A tap goes on to the listener with ll, whose tag is
 * the row position.
 */
public class JianYanJianChaJiLuIndexFragmentAdapter extends BaseAdapter {
    private ArrayList<GetJianYanJianCha> datas;
    /**
     * This may be null. Taps are then ignored.
     */
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<GetJianYanJianCha> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public GetJianYanJianCha getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_fragment_jian_yan_jian_cha_ji_lu_index, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvReportName = (TextView) convertView.findViewById(R.id.tvReportName);
            vh.tvHospitalName = (TextView) convertView.findViewById(R.id.tvHospitalName);
            vh.tvReportTime = (TextView) convertView.findViewById(R.id.tvReportTime);
            // The forwarder is built once per inflated row and looks up mOnClickListener only when
            // tapped, so a listener set after rows exist still takes effect. The view passed on is
            // ll, and its tag gives the row.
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
        GetJianYanJianCha data = datas.get(position);
        // The report name is shown when present. When it is null or empty, item_cn_name is shown
        // instead.
        vh.tvReportName.setText(TextUtils.isEmpty(data.getReport_name()) ? data.getItem_cn_name() : data.getReport_name());
        vh.tvHospitalName.setText(data.getHospital_name());
        // A missing time leaves only the "报告时间：" label.
        vh.tvReportTime.setText(new StringBuilder("报告时间：").append(TextUtils.isEmpty(data.getReport_time()) ? "" : data.getReport_time()));
        return convertView;
    }

    class ViewHolder {
        View ll;
        TextView tvReportName;
        TextView tvHospitalName;
        TextView tvReportTime;
    }
}
