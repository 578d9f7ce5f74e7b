/*
 * Backs a ListView of doctor rows, each showing an icon whose selected state follows the gender
 * code, a remark, a department and an optional count badge. Rows are recycled: the ViewHolder and
 * its click listener are created once per inflated view, stored as the view's tag and reused.
 * Every click on a row's item layout goes to the one listener set through setOnClickListener, with
 * the row's position as the clicked view's tag.
 */
package com.ant.health.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.UserOfDoctor;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class AppMainActivityDoctorAdapter extends BaseAdapter {

    private ArrayList<UserOfDoctor> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Stores only the reference; callers must call notifyDataSetChanged after changing the list.
     */
    public void setDatas(ArrayList<UserOfDoctor> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public UserOfDoctor getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_app_main_doctor, null);
            vh = new ViewHolder(convertView);
            // Attached once per inflated view. It reads mOnClickListener at click time, so a
            // listener set after inflation still receives clicks.
            vh.itemDoctors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) mOnClickListener.onClick(v);
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, because a recycled view still carries the previous row's position.
        vh.itemDoctors.setTag(position);
        UserOfDoctor data = datas.get(position);
        vh.iv.setSelected("3".equals(data.getGender()));
        String user_remark = data.getUser_remark();

        // An empty remark shows a placeholder character in white instead of leaving the view
        // empty; a non-empty remark uses dark text.
        if (TextUtils.isEmpty(user_remark)) {
            vh.tvUserRemark.setTextColor(Color.parseColor("#ffffff"));
            vh.tvUserRemark.setText("口");
        } else {
            vh.tvUserRemark.setTextColor(Color.parseColor("#222222"));
            vh.tvUserRemark.setText(user_remark);
        }

        String department = data.getDepartment();
        if (TextUtils.isEmpty(department)) {
            vh.tvDepartment.setTextColor(Color.parseColor("#ffffff"));
            vh.tvDepartment.setText("口");
        } else {
            vh.tvDepartment.setTextColor(Color.parseColor("#888888"));
            vh.tvDepartment.setText(department);
        }
        // The badge shows only for a positive count; zero or a negative count hides it.
        int count = data.getCount();
        if (count > 0) {
            vh.dot.setText(String.valueOf(count));
            vh.dot.setVisibility(View.VISIBLE);
        } else {
            vh.dot.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvUserRemark)
        TextView tvUserRemark;
        @BindView(R.id.tvDepartment)
        TextView tvDepartment;
        @BindView(R.id.dot)
        TextView dot;
        @BindView(R.id.itemDoctors)
        FrameLayout itemDoctors;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
