package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.UserOfFollow;

import java.util.ArrayList;

/**
 * Followed users, each by remark, nick name or real name, with department and phone. Row taps are
 * handled by the list itself.
 */
public class FollowIndexActivityAdapter extends BaseAdapter {
    private ArrayList<UserOfFollow> datas;

    public void setDatas(ArrayList<UserOfFollow> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public UserOfFollow getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_follow_index, null);
            vh = new ViewHolder();
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvDepartment = (TextView) convertView.findViewById(R.id.tvDepartment);
            vh.tvContactPhone = (TextView) convertView.findViewById(R.id.tvContactPhone);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        UserOfFollow data = datas.get(position);
        vh.tvName.setText(TextUtils.isEmpty(data.getRemark()) ? TextUtils.isEmpty(data.getNick_name()) ? data.getReal_name() : data.getNick_name() : data.getRemark());
        vh.tvDepartment.setText(data.getDepartment());
        vh.tvContactPhone.setText(data.getContact_phone());
        return convertView;
    }

    class ViewHolder {
        TextView tvName;
        TextView tvDepartment;
        TextView tvContactPhone;
    }
}
