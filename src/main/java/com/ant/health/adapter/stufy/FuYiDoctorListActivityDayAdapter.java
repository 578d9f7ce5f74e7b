/*
 * RecyclerView adapter for a row of DayOfFuYi days, each cell showing week, day and status.
 * Selection is read from each item's own isSelect flag and not kept in the adapter. Clicks on
 * flDay go to one outside listener, and the cell position is put in flDay's tag so that listener
 * can tell which day was tapped.
 */
package com.ant.health.adapter.stufy;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.DayOfFuYi;

import java.util.ArrayList;

public class FuYiDoctorListActivityDayAdapter extends RecyclerView.Adapter<FuYiDoctorListActivityDayAdapter.ViewHolder> {
    private ArrayList<DayOfFuYi> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<DayOfFuYi> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell uses the same layout, so all items share view type 0.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout parameters declared on the item layout's root are not
        // applied by inflation.
        View view = View.inflate(parent.getContext(), R.layout.item_activity_fu_yi_doctor_list_day, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        DayOfFuYi data = datas.get(position);

        // The frame and both date texts take the item's selected state, so state-based backgrounds
        // and colors in their drawables follow isSelect.
        holder.fl.setSelected(data.isSelect());
        holder.tvWeek.setText(data.getWeek());
        holder.tvWeek.setSelected(data.isSelect());
        // The same color rule is used for tvWeek, tvDay and tvStatus. A non-empty status gives
        // 0xFFCFCFCF whatever the selection. Otherwise the color is 0xFF2196F3 when selected and
        // 0xFF222222 when not. Example: an empty status with isSelect true gives 0xFF2196F3.
        holder.tvWeek.setTextColor(TextUtils.isEmpty(data.getStatus()) ? (data.isSelect() ? 0xFF2196F3 : 0xFF222222) : 0xFFCFCFCF);
        holder.tvDay.setText(data.getDay());
        holder.tvDay.setSelected(data.isSelect());
        holder.tvDay.setTextColor(TextUtils.isEmpty(data.getStatus()) ? (data.isSelect() ? 0xFF2196F3 : 0xFF222222) : 0xFFCFCFCF);
        holder.tvStatus.setText(data.getStatus());
        holder.tvStatus.setTextColor(TextUtils.isEmpty(data.getStatus()) ? (data.isSelect() ? 0xFF2196F3 : 0xFF222222) : 0xFFCFCFCF);
        // iv is shown only on the selected day and takes no space otherwise.
        holder.iv.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        // The position tag is rewritten on each bind because a recycled holder may now show
        // another day.
        holder.flDay.setTag(position);
        // A new listener is set on each bind and reads mOnClickListener only when tapped, so a
        // null listener makes taps do nothing.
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
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder
            extends
            RecyclerView.ViewHolder {
        private FrameLayout fl;
        private TextView tvWeek;
        private TextView tvDay;
        private TextView tvStatus;
        private View flDay;
        private View iv;

        public ViewHolder(View viewItem) {
            super(viewItem);
            fl = (FrameLayout) viewItem.findViewById(R.id.fl);
            tvWeek = (TextView) viewItem.findViewById(R.id.tvWeek);
            tvDay = (TextView) viewItem.findViewById(R.id.tvDay);
            tvStatus = (TextView) viewItem.findViewById(R.id.tvStatus);
            flDay = viewItem.findViewById(R.id.flDay);
            iv = viewItem.findViewById(R.id.iv);
        }
    }
}
