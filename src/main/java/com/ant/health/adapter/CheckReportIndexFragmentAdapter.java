/*
 * Lists CheckReport items with a report name and time in two modes switched by setShare. Normal
 * mode shows the ivRight icon. Share mode hides it and shows a radio whose selected state follows
 * each item's isSelect flag. Rows are reused through the holder stored in the row tag, the ll
 * container carries the position as its tag, and clicks on it go to the listener set by
 * setOnClickListener.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.CheckReport;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class CheckReportIndexFragmentAdapter extends BaseAdapter {

    private ArrayList<CheckReport> datas;

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    /**
     * Read on every getView. After setShare, rows already on screen change mode only once the list
     * is redrawn, for example through notifyDataSetChanged.
     */
    private boolean share;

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

    /**
     * Gives no item for any position and id 0 for every row. The row's data is reached only
     * through datas and the position tag on ll.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            convertView = View.inflate(AppUtil.getContext(), R.layout.item_fragment_check_report_index, null);
            holder = new ViewHolder(convertView);
            // The listener is read at click time, so one set after inflation still gets the
            // clicks. With none set, the click does nothing.
            holder.ll.setOnClickListener(new View.OnClickListener() {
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

        holder.ll.setTag(position);

        CheckReport data = datas.get(position);
        holder.tvReportName.setText(data.getReport_name());
        holder.tvReportTime.setText(data.getReport_time());

        // Hides v for position 0 and shows it for every other row. Both cases are set because rows
        // are recycled between positions.
        holder.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Each branch sets both icon visibilities, so a recycled row that switches mode does not
        // keep the other icon.
        if(share){
            holder.ivRight.setVisibility(View.GONE);
            holder.ivRadio.setVisibility(View.VISIBLE);
            holder.ivRadio.setSelected(data.isSelect());
        }else{
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.ivRadio.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.ivRadio)
        ImageView ivRadio;
        @BindView(R.id.ivRight)
        ImageView ivRight;
        @BindView(R.id.tvReportName)
        TextView tvReportName;
        @BindView(R.id.tvReportTime)
        TextView tvReportTime;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
