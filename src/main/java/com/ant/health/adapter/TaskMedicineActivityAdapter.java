/*
 * Feeds an ExpandableListView with prescriptions as groups and their medicines as children.
 * setDatas replaces the list reference. Group count comes from that list, and each group's child
 * count comes from its getList_orpd list, with any null along the way counted as zero.
 * getGroupView and getChildView recycle rows through holder objects kept in the view tag, and they
 * read fields straight from datas by position. getGroup, getChild and the id methods return null
 * or 0, so callers must look entries up by position themselves.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ListOrpdItem;
import com.ant.health.entity.Medicine;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class TaskMedicineActivityAdapter extends BaseExpandableListAdapter {

  /**
   * Starts empty so both counts are 0 before setDatas is called; setDatas may also put null here,
   * which the count methods treat as 0.
   */
  private ArrayList<ListOrpdItem> datas = new ArrayList<>();

  /**
   * Keeps the caller's list reference itself; the expandable list redraws only after
   * notifyDataSetChanged is called on this adapter.
   */
  public void setDatas(ArrayList<ListOrpdItem> datas) {
    this.datas = datas;
  }

  @Override
  public int getGroupCount() {
    return (datas == null) ? 0 : datas.size();
  }

  @Override
  public int getChildrenCount(int groupPosition) {
    // Checks in order the whole list, the group entry, then its medicine list; for example, a
    // group whose getList_orpd is null shows no children instead of throwing.
    return (datas == null) ? 0 : (null == datas.get(groupPosition)) ? 0 : (null == datas.get(groupPosition).getList_orpd()) ? 0 : datas.get(groupPosition).getList_orpd().size();
  }

  @Override
  public Object getGroup(int groupPosition) {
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
    GroupHolder gh;
    // A null convertView means there is no recycled row, so the row is inflated and its views
    // cached in a GroupHolder tag; otherwise the cached holder is reused and findViewById runs
    // only once per row.
    if (null == convertView) {
      convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_task_medicine_group, null);
      gh = new GroupHolder();
      gh.tvTypeId = (TextView) convertView.findViewById(R.id.tvTypeId);
      gh.ivArrow = convertView.findViewById(R.id.ivArrow);
      convertView.setTag(gh);
    } else {
      gh = (GroupHolder) convertView.getTag();
    }

    // The selected state follows isExpanded so the arrow view can draw an open or closed state
    // from its selector.
    gh.ivArrow.setSelected(isExpanded);
    // The label is the prescription type, then "（单号：", the prescription id and "）". The
    // prescription dto is dereferenced without a null check, so each group needs one.
    gh.tvTypeId.setText(new StringBuilder(datas.get(groupPosition).getOutpatient_record_prescription_dto().getPrescription_type()).append("（单号：").append(datas.get(groupPosition).getOutpatient_record_prescription_dto().getOutpatient_record_prescription_id()).append("）"));
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    ChildHolder ch;
    if (null == convertView) {
      convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_task_medicine_child, null);
      ch = new ChildHolder();
      ch.tvMedicineName = (TextView) convertView.findViewById(R.id.tvMedicineName);
      ch.tvTotalDoseUnit = (TextView) convertView.findViewById(R.id.tvTotalDoseUnit);
      ch.tvDoctorAdvice = (TextView) convertView.findViewById(R.id.tvDoctorAdvice);
      convertView.setTag(ch);
    } else {
      ch = (ChildHolder) convertView.getTag();
    }
    // Reads from the same list that getChildrenCount measured, so childPosition stays below that
    // list's size.
    Medicine medicine = datas.get(groupPosition).getList_orpd().get(childPosition);
    ch.tvMedicineName.setText(medicine.getMedicine_name());
    // Dose and unit are joined with no separator; for example, "2" and "box" give "2box".
    ch.tvTotalDoseUnit.setText(new StringBuilder(medicine.getDrug_usage_total_dose()).append(medicine.getDispensing_unit()));
    // Empty or null advice hides the line with GONE. The else branch must set VISIBLE again
    // because a recycled row may have been hidden for an earlier medicine.
    if (TextUtils.isEmpty(medicine.getDoctor_advice())) {
      ch.tvDoctorAdvice.setVisibility(View.GONE);
    } else {
      ch.tvDoctorAdvice.setVisibility(View.VISIBLE);
      ch.tvDoctorAdvice.setText(new StringBuilder("嘱托：\n").append(medicine.getDoctor_advice()));
    }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

  /**
   * Caches the group row's views; ivArrow is only toggled through setSelected, so a plain View is
   * enough.
   */
  class GroupHolder{
    TextView tvTypeId;
    View ivArrow;
  }

  class ChildHolder {
    TextView tvMedicineName;
    TextView tvTotalDoseUnit;
    TextView tvDoctorAdvice;
  }
}
