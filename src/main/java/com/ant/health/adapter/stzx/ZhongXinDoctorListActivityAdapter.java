/*
 * Shows doctors in an ExpandableListView, where each doctor is a group row and each entry in that
 * doctor's schedule list is a child row. Group rows show the doctor's name, clinic, time and
 * status. When a group is expanded, its arrow is selected and its ll section is shown. Child rows
 * show the date, the weekday and the morning and afternoon remaining counts. Taps on either count
 * go to the listener from setOnClickListener. The tapped view's tag is a map with groupPosition
 * and childPosition, so the handler can find the schedule entry in its own copy of the list.
 */
package com.ant.health.adapter.stzx;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.DoctorOfZhongXin;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhongXinDoctorListActivityAdapter extends BaseExpandableListAdapter {

	private ArrayList<DoctorOfZhongXin> datas;

	private View.OnClickListener mOnClickListener;
	public void setOnClickListener(View.OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}
	
	/**
	 * The list starts empty so counts are zero before data arrives. setDatas may later pass null,
	 * and the count methods also treat that as zero.
	 */
	public ZhongXinDoctorListActivityAdapter() {
		this.datas = new ArrayList<>();
	}

	public void setDatas(ArrayList<DoctorOfZhongXin> datas) {
		this.datas = datas;
	}

	@Override
	public int getGroupCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public int getChildrenCount(int i) {
		// A null at any level (the list, the doctor or the schedule list) counts as zero children,
		// so that doctor has nothing to expand.
		return datas == null ? 0 : (datas.get(i) == null ? 0 : datas.get(i).getScheduleList() == null ? 0 : datas.get(i).getScheduleList().size());
	}

	@Override
	public Object getGroup(int i) {
		return null;
	}

	@Override
	public Object getChild(int i, int i1) {
		return null;
	}

	@Override
	public long getGroupId(int i) {
		return 0;
	}

	@Override
	public long getChildId(int i, int i1) {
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
			convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhong_xin_doctor_list_group, null);
			gh = new GroupHolder();
			gh.sdv = (SimpleDraweeView) convertView.findViewById(R.id.sdv);
			gh.tvDoctorName = (TextView) convertView.findViewById(R.id.tvDoctorName);
			gh.tvClinicName = (TextView) convertView.findViewById(R.id.tvClinicName);
			gh.tvClinicTime = (TextView) convertView.findViewById(R.id.tvClinicTime);
			gh.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
			gh.ivArrow = convertView.findViewById(R.id.ivArrow);
			gh.ll = convertView.findViewById(R.id.ll);
			convertView.setTag(gh);
		} else {
			gh = (GroupHolder) convertView.getTag();
		}
		DoctorOfZhongXin data = datas.get(groupPosition);
		// Both are set on every bind, so a recycled group row shows the expand state of the group
		// it now displays.
		gh.ivArrow.setSelected(isExpanded);
		gh.ll.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
		// Every doctor gets the same image resource, whatever the data holds.
		gh.sdv.setActualImageResource(R.mipmap.doctor_m);
		gh.tvDoctorName.setText(data.getDoctorName());
		gh.tvClinicName.setText(data.getClinicName());
		gh.tvClinicTime.setText(data.getClinicTime());
		gh.tvStatus.setText(data.getStatus());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder ch = null;
		if (convertView == null) {
			convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhong_xin_doctor_list_child, null);
			ch = new ChildHolder();
			ch.tvScheduleDate = (TextView) convertView.findViewById(R.id.tvScheduleDate);
			ch.tvWeek = (TextView) convertView.findViewById(R.id.tvWeek);
			ch.tvAMCount = (TextView) convertView.findViewById(R.id.tvAMCount);
			// The listener field is read when the tap happens, so it can be set or replaced after
			// the rows are built.
			ch.tvAMCount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnClickListener != null) {
						mOnClickListener.onClick(view);
					}
				}
			});
			ch.tvPMCount = (TextView) convertView.findViewById(R.id.tvPMCount);
			ch.tvPMCount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (mOnClickListener != null) {
						mOnClickListener.onClick(view);
					}
				}
			});
			convertView.setTag(ch);
		} else {
			ch = (ChildHolder) convertView.getTag();
		}
		// A new map is built on each bind and shared by both count views. A recycled child
		// therefore always carries its current positions, and the handler gets the same keys from
		// the morning or the afternoon button.
		HashMap<String, Integer> parameters = new HashMap<>();
		parameters.put("groupPosition", groupPosition);
		parameters.put("childPosition", childPosition);
		ch.tvAMCount.setTag(parameters);
		ch.tvPMCount.setTag(parameters);
		// Schedule entries are DoctorOfZhongXin objects too, taken from the group doctor's
		// schedule list by childPosition.
		DoctorOfZhongXin data = datas.get(groupPosition).getScheduleList().get(childPosition);
		ch.tvScheduleDate.setText(data.getScheduleDate());
		ch.tvWeek.setText(data.getWeek());
		// A count of zero or less hides that half-day's button. For example, AMCount 3 shows
		// "剩余3人" and AMCount 0 hides it.
		ch.tvAMCount.setVisibility(data.getAMCount() > 0 ? View.VISIBLE : View.GONE);
		ch.tvAMCount.setText(new StringBuilder("剩余").append(String.valueOf(data.getAMCount())).append("人"));
		ch.tvPMCount.setVisibility(data.getPMCount() > 0 ? View.VISIBLE : View.GONE);
		ch.tvPMCount.setText(new StringBuilder("剩余").append(String.valueOf(data.getPMCount())).append("人"));
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int i, int i1) {
		// Returning true lets the list report clicks on child rows.
		return true;
	}

	class GroupHolder {
		SimpleDraweeView sdv;
		TextView tvDoctorName;
		TextView tvClinicName;
		TextView tvClinicTime;
		TextView tvStatus;
		View ivArrow, ll;
	}

	class ChildHolder {
		TextView tvScheduleDate;
		TextView tvWeek;
		TextView tvAMCount;
		TextView tvPMCount;
	}
}
