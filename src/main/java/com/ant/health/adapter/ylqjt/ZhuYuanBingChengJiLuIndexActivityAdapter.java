/*
 * Supplies rows for an adapter-backed list from a list of InpatientJiLu records, one row per
 * record. The caller sets the records with setDatas and a click receiver with setOnClickListener.
 * getView inflates a row once, keeps its views in a ViewHolder stored in the row's tag and fills
 * the holder's text on every call, including calls with recycled rows. Clicks on each row's tv
 * view reach the adapter's own onClick, which passes them to the receiver with the row position
 * held in the clicked view's tag.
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
import com.ant.health.entity.ylqjt.InpatientJiLu;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class ZhuYuanBingChengJiLuIndexActivityAdapter extends BaseAdapter implements View.OnClickListener {


    private ArrayList<InpatientJiLu> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setDatas(ArrayList<InpatientJiLu> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown before setDatas is called.
        return null == datas ? 0 : datas.size();
    }

    @Override
    public InpatientJiLu getItem(int position) {
        // Unlike getCount, this assumes the list is set and the position is within 0 to size minus
        // one; otherwise the get call throws.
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhu_yuan_bing_cheng_ji_lu_index, null);
            holder = new ViewHolder(convertView);

            // Invisible padding character so the label lines up with longer labels
            SpannableString kou1 = new SpannableString("口");
            kou1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The label never changes, so it is set only when the row is created, and recycled
            // rows keep it.
            holder.tvBingCheng.setText(new SpannableStringBuilder("病程").append(kou1));

            // The adapter itself listens and looks up mOnClickListener at click time, so a
            // receiver set after rows exist still gets their clicks.
            holder.tv.setOnClickListener(this);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Re-tagged on every bind, because a recycled row may now show a different record; for row
        // 3 the tag is the Integer 3.
        holder.tv.setTag(position);
        InpatientJiLu inpatientJiLu = datas.get(position);
        holder.tvReportContent.setText(inpatientJiLu.getReport_content());
        holder.tvInpatientNumber.setText(inpatientJiLu.getInpatient_number());
        holder.tvInpatientSerialNumber.setText(inpatientJiLu.getInpatient_serial_number());

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // With no receiver set, the click is dropped.
        if (null != mOnClickListener) {
            mOnClickListener.onClick(v);
        }
    }

    class ViewHolder {

        @BindView(R.id.tvBingCheng)
        TextView tvBingCheng;
        @BindView(R.id.tvReportContent)
        TextView tvReportContent;
        @BindView(R.id.tvInpatientNumber)
        TextView tvInpatientNumber;
        @BindView(R.id.tvInpatientSerialNumber)
        TextView tvInpatientSerialNumber;

        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
