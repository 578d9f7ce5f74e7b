/*
 * Binds each team member to a grid cell showing the member's name and phone, with no tap handling
 * of its own. The list is set by reference through setDatas and read on every count and bind, and
 * a null list gives an empty grid.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.FamilyDoctorTeamItem;

import java.util.ArrayList;

/**
 * Members of the signed doctor team, one grid cell each: name and phone.
 */
public class FamilyDoctorTeamItemAdapter extends BaseAdapter {
    private ArrayList<FamilyDoctorTeamItem> datas;

    public void setDatas(ArrayList<FamilyDoctorTeamItem> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public FamilyDoctorTeamItem getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // The layout is inflated and the two text views cached only for a fresh cell; recycled
        // cells reuse the holder kept in their tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_adapter_family_doctor_team_item, null);
            vh = new ViewHolder();
            vh.tvDoctorName = (TextView) convertView.findViewById(R.id.tvDoctorName);
            vh.tvDoctorPhone = (TextView) convertView.findViewById(R.id.tvDoctorPhone);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        FamilyDoctorTeamItem data = datas.get(position);
        // Values go straight to setText, so a null name or phone clears the text left by the
        // cell's previous member.
        vh.tvDoctorName.setText(data.getDoctor_name());
        vh.tvDoctorPhone.setText(data.getDoctor_phone());
        return convertView;
    }

    class ViewHolder {
        TextView tvDoctorName;
        TextView tvDoctorPhone;
    }
}
