/*
 * Supplies a list with one inflated row per family member, binding six labelled text fields from
 * each member. The list comes in by reference through setDatas and is read on every count and
 * bind, so changes to it show only once the owner asks the list to redraw. Each row's ViewHolder
 * is built once per inflated view and stored as its tag, so recycled rows skip the view lookups.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.FamilyMember;

import java.util.ArrayList;

/**
 * Family members covered by a signed contract, as read-only rows.
 */
public class FamilyDoctorServiceDetailAdapter extends BaseAdapter {
    /**
     * Held by reference and may be null, which getCount reports as zero rows.
     */
    private ArrayList<FamilyMember> datas;

    public void setDatas(ArrayList<FamilyMember> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public FamilyMember getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means no row is free for reuse, so the layout is inflated and its
        // views looked up once; otherwise the holder saved as the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_adapter_family_doctor_service_detail, null);
            vh = new ViewHolder();
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvGender = (TextView) convertView.findViewById(R.id.tvGender);
            vh.tvId = (TextView) convertView.findViewById(R.id.tvId);
            vh.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            vh.tvResident = (TextView) convertView.findViewById(R.id.tvResident);
            vh.tvHealth = (TextView) convertView.findViewById(R.id.tvHealth);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        FamilyMember data = datas.get(position);
        // The name is followed by the relationship in full-width brackets. Name 'A' and
        // relationship 'B' give 'A（B）'. An empty relationship leaves just the name, and an empty
        // name with a relationship gives '（B）'.
        vh.tvName.setText(new StringBuilder(TextUtils.isEmpty(data.getName()) ? "" : data.getName()).append(TextUtils.isEmpty(data.getRelationship_with_agent()) ? "" : "（" + data.getRelationship_with_agent() + "）"));
        // Each labelled field keeps its label and shows an empty value when the member's value is
        // null or empty, so a recycled row never keeps the previous member's text.
        vh.tvGender.setText(new StringBuilder("性别：").append(TextUtils.isEmpty(data.getGender()) ? "" : data.getGender()));
        vh.tvId.setText(new StringBuilder("身份证：").append(TextUtils.isEmpty(data.getId_card_number_hide()) ? "" : data.getId_card_number_hide()));
        vh.tvPhone.setText(new StringBuilder("电话：").append(TextUtils.isEmpty(data.getPhone()) ? "" : data.getPhone()));
        vh.tvResident.setText(new StringBuilder("常住：").append(TextUtils.isEmpty(data.getIs_resident()) ? "" : data.getIs_resident()));
        // Status and remark are joined by a semicolon only when the remark is present, e.g. status
        // 'X' and remark 'Y' give '健康状况：X;Y'.
        vh.tvHealth.setText(new StringBuilder("健康状况：").append(TextUtils.isEmpty(data.getHealth_status()) ? "" : data.getHealth_status()).append(TextUtils.isEmpty(data.getHealth_status_remark()) ? "" : ";" + data.getHealth_status_remark()));
        return convertView;
    }

    /**
     * Child views of one row, found once and kept as the row's tag.
     */
    class ViewHolder {
        TextView tvName;
        TextView tvGender;
        TextView tvId;
        TextView tvPhone;
        TextView tvResident;
        TextView tvHealth;
    }
}
