/*
 * Binds QueueNumber entries into number cells showing the sequence text and a status label. Two
 * flags act separately: isSelect marks the user's pick on the outer border frame and the
 * indicator, while a non-empty register_status marks the number as taken on the inner frame and
 * text and shows "已被预约" (already reserved). Clicks on the inner frame are forwarded to one shared
 * listener, with the item position in the view's tag. Each holder sizes its border frame once from
 * the width reported by AppUtil.
 */
package com.ant.health.adapter.chld;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.QueueNumber;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class LongDuNumberListActivityAdapter extends RecyclerView.Adapter<LongDuNumberListActivityAdapter.ViewHolder> {
    private ArrayList<QueueNumber> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<QueueNumber> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = View.inflate(parent.getContext(), R.layout.item_activity_long_du_number_list, null);
        final ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final QueueNumber data = datas.get(position);
        holder.flBoreder.setSelected(data.isSelect());
        holder.fl.setSelected(!TextUtils.isEmpty(data.getRegister_status()));
        holder.tvSn.setText(data.getSn());
        holder.tvSn.setSelected(!TextUtils.isEmpty(data.getRegister_status()));
        // An empty register_status clears the label, so a recycled cell that showed a taken number
        // carries no leftover text.
        holder.tvStatus.setText(TextUtils.isEmpty(data.getRegister_status()) ? "" : "已被预约");
        holder.iv.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
        // Set on every bind since holders are recycled; taken numbers get the tag and click
        // handler too, so the listener receives clicks on them as well.
        holder.fl.setTag(position);
        holder.fl.setOnClickListener(new View.OnClickListener() {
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

    public class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout flBoreder;
        private View fl;
        private TextView tvSn;
        private TextView tvStatus;
        private View iv;

        public ViewHolder(View itemView) {
            super(itemView);
            flBoreder = itemView.findViewById(R.id.flBoreder);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Cell height is a fifth of AppUtil.widthPixels(), truncated by integer division: 1080
            // gives 216. These new params replace whatever the layout XML set on flBoreder.
            layoutParams.height = AppUtil.widthPixels() / 5;
            flBoreder.setLayoutParams(layoutParams);
            tvSn = itemView.findViewById(R.id.tvSn);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            fl = itemView.findViewById(R.id.fl);
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
