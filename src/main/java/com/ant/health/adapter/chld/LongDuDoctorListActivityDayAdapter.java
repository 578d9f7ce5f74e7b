/*
 * Binds a list of DayOfLongDu entries into day cells, each showing a week label, day text and
 * status text. The entry's isSelect flag drives the selected state of the frame and labels and
 * whether the indicator view shows, while a non-empty status overrides the text color. Clicks on a
 * cell go to one shared listener, which reads the item position from the clicked view's tag.
 * setDatas only stores the list reference, so redrawing after a change needs a notify call from
 * the caller.
 */
package com.ant.health.adapter.chld;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.DayOfLongDu;

import java.util.ArrayList;

public class LongDuDoctorListActivityDayAdapter extends RecyclerView.Adapter<LongDuDoctorListActivityDayAdapter.ViewHolder> {
    private ArrayList<DayOfLongDu> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<DayOfLongDu> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses the same view type, so any holder can be reused for any day.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.item_activity_long_du_doctor_list_day, null);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DayOfLongDu data = datas.get(position);
        holder.fl.setSelected(data.isSelect());
        holder.tvWeek.setText(data.getWeek());
        holder.tvWeek.setSelected(data.isSelect());
        // A non-empty status wins: status "X" gives 0xffcfcfcf even when the day is selected,
        // while with an empty status a selected day gets 0xff2196f3 and an unselected one
        // 0xff222222. The same rule is repeated for tvDay and tvStatus.
        holder.tvWeek.setTextColor(TextUtils.isEmpty(data.getStatus()) ? (data.isSelect() ? 0xff2196f3 : 0xff222222) : 0xffcfcfcf);
        holder.tvDay.setText(data.getDay());
        holder.tvDay.setSelected(data.isSelect());
        holder.tvDay.setTextColor(TextUtils.isEmpty(data.getStatus()) ? (data.isSelect() ? 0xff2196f3 : 0xff222222) : 0xffcfcfcf);
        holder.tvStatus.setText(data.getStatus());
        holder.tvStatus.setTextColor(TextUtils.isEmpty(data.getStatus()) ? (data.isSelect() ? 0xff2196f3 : 0xff222222) : 0xffcfcfcf);
        holder.iv.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        // Rewritten on every bind because holders are reused; the shared listener reads this tag
        // to learn which day was tapped.
        holder.flDay.setTag(position);
        holder.flDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so onBindViewHolder is never asked to read from it
        // before setDatas.
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private View flDay;
        private FrameLayout fl;
        private TextView tvWeek;
        private TextView tvDay;
        private TextView tvStatus;
        private View iv;

        public ViewHolder(View itemView) {
            super(itemView);
            fl = itemView.findViewById(R.id.fl);
            tvWeek = itemView.findViewById(R.id.tvWeek);
            tvDay = itemView.findViewById(R.id.tvDay);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            flDay = itemView.findViewById(R.id.flDay);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
