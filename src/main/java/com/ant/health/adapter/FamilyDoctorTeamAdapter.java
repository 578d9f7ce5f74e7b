/*
 * Binds each doctor team to a row showing its name, area, lead doctor with phone, and the names of
 * its members, and tints the row whose team id matches the selection string. The owner supplies
 * the list through setDatas, the selection through setSelect and a listener through
 * setOnClickListener. All three are read only when rows are bound or tapped, so a changed
 * selection shows only after the list redraws. Each inflated row gets one forwarding listener that
 * looks up mOnClickListener at tap time, so the listener can be set or replaced after rows exist.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.FamilyDoctorTeam;
import com.ant.health.entity.FamilyDoctorTeamItem;

import java.util.ArrayList;

/**
 * Doctor teams of the chosen area with their members. The team whose gfd_doctor_team_id equals the
 * select value is shown selected. A tap goes on to the listener with ll, whose tag is the row
 * position.
 */
public class FamilyDoctorTeamAdapter extends BaseAdapter {
    /**
     * Held by reference; null counts as zero rows.
     */
    private ArrayList<FamilyDoctorTeam> datas;
    private View.OnClickListener mOnClickListener;
    /**
     * Team id of the highlighted row; null, or a value matching no team, highlights nothing.
     */
    private String select;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<FamilyDoctorTeam> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public FamilyDoctorTeam getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_adapter_family_doctor_team, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvTeamName = (TextView) convertView.findViewById(R.id.tvTeamName);
            vh.tvAreaName = (TextView) convertView.findViewById(R.id.tvAreaName);
            vh.tvDoctorName = (TextView) convertView.findViewById(R.id.tvDoctorName);
            vh.tvMembers = (TextView) convertView.findViewById(R.id.tvMembers);
            // The forwarder reads the field when tapped instead of capturing a listener now, and a
            // null listener makes the tap do nothing.
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.ll.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.ll.setTag(position);
        FamilyDoctorTeam data = datas.get(position);
        // Unlike the labelled fields, the team name is passed through as is.
        vh.tvTeamName.setText(data.getTeam_name());
        vh.tvAreaName.setText(new StringBuilder("区域：").append(TextUtils.isEmpty(data.getArea_name()) ? "" : data.getArea_name()));
        // Doctor name and phone are separated by a space that stays even when either is empty,
        // e.g. name 'Z' with no phone gives '医生：Z '.
        vh.tvDoctorName.setText(new StringBuilder("医生：").append(TextUtils.isEmpty(data.getDoctor_name()) ? "" : data.getDoctor_name()).append(" ").append(TextUtils.isEmpty(data.getDoctor_phone()) ? "" : data.getDoctor_phone()));
        // Member names joined, e.g. "A、B、C".
        StringBuilder members = new StringBuilder("成员：");
        // A null member list leaves just the label. The separator goes before every name but the
        // first, so an empty name still takes its slot: names A, empty, C give 'A、、C'.
        if (data.getTeam_items() != null) {
            for (int i = 0; i < data.getTeam_items().size(); i++) {
                FamilyDoctorTeamItem item = data.getTeam_items().get(i);
                members.append(i == 0 ? "" : "、").append(TextUtils.isEmpty(item.getDoctor_name()) ? "" : item.getDoctor_name());
            }
        }
        vh.tvMembers.setText(members);
        String id = data.getGfd_doctor_team_id();
        // The highlight colour is used only when the id is non-empty and equals select. Every
        // other row is reset to opaque white, so a recycled row does not keep an earlier
        // highlight.
        vh.ll.setBackgroundColor(!TextUtils.isEmpty(id) && id.equals(select) ? 0xffe3f2fd : 0xffffffff);
        return convertView;
    }

    /**
     * Cached row views; ll is the tappable row container.
     */
    class ViewHolder {
        View ll;
        TextView tvTeamName;
        TextView tvAreaName;
        TextView tvDoctorName;
        TextView tvMembers;
    }
}
