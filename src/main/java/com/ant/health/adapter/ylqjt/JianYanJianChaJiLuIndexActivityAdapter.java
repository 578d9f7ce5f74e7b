/*
 * Supplies an ExpandableListView of records grouped by month. Each group is a
 * JianyanJianchaRecords whose report month heads the group, and its getReports() list supplies the
 * child rows showing report name and time. A tap on a child row goes to the listener given through
 * setOnClickListener, which can recover the tapped report from the position map stored as the tag
 * of the clicked layout.
 */
package com.ant.health.adapter.ylqjt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ylqjt.JianyanJianchaRecords;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class JianYanJianChaJiLuIndexActivityAdapter extends BaseExpandableListAdapter {
    /**
     * Starts empty, but setDatas can replace it with null, which the count methods check for.
     */
    private ArrayList<JianyanJianchaRecords> datas = new ArrayList<>();
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<JianyanJianchaRecords> datas) {
        this.datas = datas;
    }


    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, a null group entry or a null reports list each count as zero children, so
        // such a group expands to nothing.
        return datas == null ? 0 : (datas.get(groupPosition) == null ? 0 : (datas.get(groupPosition).getReports() == null ? 0 : datas.get(groupPosition).getReports().size()));
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child objects are not returned and all ids are 0, so users of this adapter
        // have to work from positions.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gh = null;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_jian_yan_jian_cha_ji_lu_index_group, null);
            gh = new GroupHolder();
            gh.tvReportMonth = convertView.findViewById(R.id.tvReportMonth);
            gh.tv = convertView.findViewById(R.id.tv);
            gh.iv = convertView.findViewById(R.id.iv);
            convertView.setTag(gh);
        } else {
            gh = (GroupHolder) convertView.getTag();
        }

        JianyanJianchaRecords data = datas.get(groupPosition);
        gh.tvReportMonth.setText(data.getReport_month());
        // The label text and the selected state of iv both follow isExpanded, so a selector
        // drawable on iv can change with expansion.
        gh.tv.setText(isExpanded ? "点击收起" : "点击展开");
        gh.iv.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder ch = null;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_jian_yan_jian_cha_ji_lu_index_child, null);
            ch = new ChildHolder();
            ch.ll = convertView.findViewById(R.id.ll);
            ch.tvReportName = convertView.findViewById(R.id.tvReportName);
            ch.tvReportTime = convertView.findViewById(R.id.tvReportTime);
            // The listener is attached only when the row is inflated, and it reads
            // mOnClickListener at tap time, so a listener set later still receives the clicks.
            ch.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(ch);
        } else {
            ch = (ChildHolder) convertView.getTag();
        }
        // The click listener reads both positions back from this tag
        HashMap<String, Integer> hm = new HashMap<>();
        hm.put("groupPosition", groupPosition);
        hm.put("childPosition", childPosition);
        // The map is rebuilt on every bind because a recycled row may now stand for other
        // positions. A stale tag would point at the wrong report.
        ch.ll.setTag(hm);
        // Relies on getReports() being non-null here. getChildrenCount returns 0 for a null list,
        // so no child view is requested in that case.
        JianyanJianchaRecords data = datas.get(groupPosition).getReports().get(childPosition);
        ch.tvReportName.setText(data.getReport_name());
        ch.tvReportTime.setText(data.getReport_time());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolder {
        TextView tvReportMonth;
        TextView tv;
        ImageView iv;
    }

    class ChildHolder {
        LinearLayout ll;
        TextView tvReportName;
        TextView tvReportTime;
    }
}
