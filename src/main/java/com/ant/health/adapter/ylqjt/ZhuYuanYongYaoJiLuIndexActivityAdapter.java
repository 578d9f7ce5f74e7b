/*
 * Supplies rows for an adapter-backed list from a list of InpatientAdvice entries, one row per
 * medical advice. Each row shows the advice, its usage, and the ordering and cancelling doctor and
 * time. getView inflates a row once, sets the two fixed labels, keeps the views in a ViewHolder
 * stored in the row's tag, and refills the six data fields on every call, including calls with
 * recycled rows. The listener passed to setOnClickListener is stored, but no row view in this
 * class is given a click listener.
 */
package com.ant.health.adapter.ylqjt;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.ylqjt.InpatientAdvice;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class ZhuYuanYongYaoJiLuIndexActivityAdapter extends BaseAdapter {

    private ArrayList<InpatientAdvice> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setDatas(ArrayList<InpatientAdvice> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows before setDatas is called.
        return null == datas ? 0 : datas.size();
    }

    @Override
    public InpatientAdvice getItem(int position) {
        // This assumes the list is set and the position is between 0 and size minus one; otherwise
        // get throws.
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhu_yuan_yong_yao_ji_lu_index, null);
            holder = new ViewHolder(convertView);

            // Invisible padding characters so the labels line up with longer labels
            SpannableString kou2 = new SpannableString("口口");
            kou2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both labels get the same two hidden characters and never change, so they are set
            // only when the row is first created.
            holder.tvYongYao.setText(new SpannableStringBuilder("用药").append(kou2));
            holder.tvYongFa.setText(new SpannableStringBuilder("用法").append(kou2));


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Values are shown as returned, with no "--" fallback; a null value leaves its TextView
        // empty.
        InpatientAdvice inpatientAdvice = datas.get(position);
        holder.etvAdvice.setText(inpatientAdvice.getAdvice());
        holder.tvUsage.setText(inpatientAdvice.getUsage());
        holder.tvAdviceOrderDoctorName.setText(inpatientAdvice.getAdvice_order_doctor_name());
        holder.tvAdviceOrderTime.setText(inpatientAdvice.getAdvice_order_time());
        holder.tvAdviceCancelDoctorName.setText(inpatientAdvice.getAdvice_cancel_doctor_name());
        holder.tvAdviceCancelTime.setText(inpatientAdvice.getAdvice_cancel_time());

        return convertView;
    }

    /**
     * Holds one row's views; ButterKnife.bind fills them through the generated binding, which
     * looks etvAdvice up by the id tvAdvice.
     */
    class ViewHolder {

        @BindView(R.id.tvYongYao)
        TextView tvYongYao;
        @BindView(R.id.tvAdvice)
        TextView etvAdvice;
        @BindView(R.id.tvYongFa)
        TextView tvYongFa;
        @BindView(R.id.tvUsage)
        TextView tvUsage;
        @BindView(R.id.tvAdviceOrderDoctorName)
        TextView tvAdviceOrderDoctorName;
        @BindView(R.id.tvAdviceOrderTime)
        TextView tvAdviceOrderTime;
        @BindView(R.id.tvAdviceCancelDoctorName)
        TextView tvAdviceCancelDoctorName;
        @BindView(R.id.tvAdviceCancelTime)
        TextView tvAdviceCancelTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
