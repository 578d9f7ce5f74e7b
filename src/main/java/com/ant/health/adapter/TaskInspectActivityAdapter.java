/*
 * Feeds an expandable list with one group per ListOrtiItem and one child per YjTreatment in that
 * item's list. Groups show a parent name taken from their first treatment and an expand or
 * collapse label. Children show the treatment name and how many times are left. Views are reused
 * when passed in, but because no holder is kept, the labels are looked up with findViewById on
 * each bind.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ListOrtiItem;
import com.ant.health.entity.YjTreatment;

import java.util.ArrayList;

/**
 * Examinations still to be done, grouped by parent item. A group shows the parent name; its
 * children are the items of getmYjTreatment() with the count left.
 */
public class TaskInspectActivityAdapter extends BaseExpandableListAdapter {
    private ArrayList<ListOrtiItem> datas;

    public void setDatas(ArrayList<ListOrtiItem> datas) {
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null treatment list has no children rather than failing.
        ArrayList<YjTreatment> items = datas.get(groupPosition).getmYjTreatment();
        return items == null ? 0 : items.size();
    }

    @Override
    public ListOrtiItem getGroup(int groupPosition) {
        return datas.get(groupPosition);
    }

    @Override
    public YjTreatment getChild(int groupPosition, int childPosition) {
        return datas.get(groupPosition).getmYjTreatment().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift when the data changes, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_task_inspect_group, null);
        }
        // The group title is the parent name read from the first treatment; a null or empty list
        // gives a blank title. The arrow text switches between "收起" and "展开" with isExpanded.
        ArrayList<YjTreatment> items = datas.get(groupPosition).getmYjTreatment();
        ((TextView) convertView.findViewById(R.id.tvName)).setText(items == null || items.size() == 0 ? "" : items.get(0).getTreatment_info_parent_name());
        ((TextView) convertView.findViewById(R.id.tvArrow)).setText(isExpanded ? "收起" : "展开");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_task_inspect_child, null);
        }
        // Goes through getChild. A group with a null list reports zero children, so no child of it
        // is requested. A leave count of 3 shows "剩余3次".
        YjTreatment data = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(data.getName());
        ((TextView) convertView.findViewById(R.id.tvLeaveCount)).setText(new StringBuilder("剩余").append(data.getLeave_count()).append("次"));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be clicked, so a child-click listener on the list receives them.
        return true;
    }
}
