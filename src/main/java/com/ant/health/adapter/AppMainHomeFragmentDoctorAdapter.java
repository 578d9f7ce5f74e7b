/*
 * Supplies doctor cards for a RecyclerView, each a quarter of the screen wide, with an icon,
 * remark, department and count badge. Clicks on a card are forwarded to one shared
 * View.OnClickListener. The card carries its adapter position as a tag, so the listener can look
 * up the doctor in the same list.
 */
package com.ant.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.UserOfDoctor;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class AppMainHomeFragmentDoctorAdapter extends RecyclerView.Adapter<AppMainHomeFragmentDoctorAdapter.ViewHolder> {

    private ArrayList<UserOfDoctor> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<UserOfDoctor> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so every item gets the same view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_fragment_app_main_home_doctor, null);
        ViewHolder vh = new ViewHolder(view, viewType);
        // Width is the screen width divided by four using integer division; for example, 1080 px
        // gives 270 px per card.
        vh.itemDoctors.setLayoutParams(new FrameLayout.LayoutParams(AppUtil.widthPixels() / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A fresh listener is attached on each bind. It reads mOnClickListener when clicked, so a
        // listener set after binding still applies.
        holder.itemDoctors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) mOnClickListener.onClick(v);
            }
        });
        // Set on every bind, since a recycled holder still carries its previous position.
        holder.itemDoctors.setTag(position);
        UserOfDoctor data = datas.get(position);
        holder.iv.setSelected("3".equals(data.getGender()));
        // Texts are set as given, with no placeholder for empty values.
        holder.tvUserRemark.setText(data.getUser_remark());
        holder.tvDepartment.setText(data.getDepartment());
        int count = data.getCount();
        // A zero or negative count hides the badge.
        if (count > 0) {
            holder.dot.setText(String.valueOf(count));
            holder.dot.setVisibility(View.VISIBLE);
        } else {
            holder.dot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tvUserRemark;
        TextView tvDepartment;
        TextView dot;
        FrameLayout itemDoctors;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tvUserRemark = itemView.findViewById(R.id.tvUserRemark);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            dot = itemView.findViewById(R.id.dot);
            itemDoctors = itemView.findViewById(R.id.itemDoctors);
        }
    }
}
