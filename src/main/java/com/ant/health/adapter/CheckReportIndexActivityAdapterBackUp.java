/*
 * Shows CheckReport items as rows with a category name, a treatment title and a short result date.
 * setDatas supplies the list. getView reuses rows through the ViewHolder stored in the row tag,
 * puts the position in the itemCheckReport tag, and forwards clicks on that container to the
 * listener from setOnClickListener. The result time is cut to its day part and shown either as
 * month-day or as a today label.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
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
import com.zenvitor.library.util.DateTimeUtil;

import java.util.ArrayList;

public class CheckReportIndexActivityAdapterBackUp extends BaseAdapter {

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

            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_check_report_index, null);
            holder = new ViewHolder(convertView);
            // mOnClickListener is looked up when the click happens, so a listener set after the
            // rows exist still works. Without one, clicks are ignored.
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
        CheckReport data = datas.get(position);

        // The tag is set on each bind because a recycled row may now display a different position.
        holder.itemCheckReport.setTag(position);
        holder.tvGroupCategoryName.setText(data.getGroup_category_name());
        holder.tvTreatmentTitle.setText(data.getTreatment_title());
        String check_result_time = data.getCheck_result_time();
        // Null or empty times clear the text, so a recycled row shows no stale date.
        if(TextUtils.isEmpty(check_result_time)){
            holder.tvCheckResultTime.setText("");
        }else{
            // shorter than a "yyyy-MM-dd" date: show as is
            if(check_result_time.length() < 10){
                holder.tvCheckResultTime.setText(check_result_time);
            }else{
                // Takes the first ten characters, so a value shaped yyyy-MM-dd HH:mm keeps its
                // yyyy-MM-dd part. That part is compared with today's date formatted the same way.
                String substring = check_result_time.substring(0, 10);
                String string = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                if(string.equals(substring)){
                    holder.tvCheckResultTime.setText("今天");
                }else{
                    // Otherwise the year and its dash are dropped, leaving MM-dd. This relies on
                    // the same yyyy-MM-dd layout that the comparison uses.
                    holder.tvCheckResultTime.setText(substring.substring(5));
                }
            }
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvGroupCategoryName)
        TextView tvGroupCategoryName;
        @BindView(R.id.tvTreatmentTitle)
        TextView tvTreatmentTitle;
        @BindView(R.id.tvCheckResultTime)
        TextView tvCheckResultTime;
        @BindView(R.id.itemCheckReport)
        LinearLayout itemCheckReport;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
