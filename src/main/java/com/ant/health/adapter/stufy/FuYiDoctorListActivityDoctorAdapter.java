/*
 * Adapter for an expandable list of doctors in which each group row shows one DoctorOfFuYi entry.
 * The row shows the nested doctor's avatar, name, career name and specialty, plus the sum of the
 * morning and afternoon registable counts. When the group is expanded it also shows morning and
 * afternoon blocks. getChildrenCount is 0 for every group, so all period content lives in the
 * group row, which shows or hides it by isExpanded. Taps on the llAM and llPM blocks go to one
 * outside listener, with the group position in each block's tag.
 */
package com.ant.health.adapter.stufy;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.DoctorOfFuYi;
import com.ant.health.widget.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class FuYiDoctorListActivityDoctorAdapter extends BaseExpandableListAdapter {
    private String schedule_date;
    private View.OnClickListener mOnClickListener;
    private ArrayList<DoctorOfFuYi> datas;

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<DoctorOfFuYi> datas) {
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // No group has children, so expanding a group only makes the list redraw its group view
        // with isExpanded true.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Items and ids are not exposed: both getters return null, both id methods return 0, and
        // hasStableIds reports false.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder gh;

        // On first use the row is inflated, its views are looked up once into a GroupHolder stored
        // in the tag, and the AM and PM listeners are attached; recycled rows reuse all of these.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_fu_yi_doctor_list_doctor_group, null);
            gh = new GroupHolder();
            gh.iv = (ImageView) convertView.findViewById(R.id.iv);
            gh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            // Bold is applied only here, once per inflated row, and stays for every later reuse.
            gh.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            gh.tvCareerName = (TextView) convertView.findViewById(R.id.tvCareerName);
            gh.tvRegistable = (TextView) convertView.findViewById(R.id.tvRegistable);
            gh.tvGoodAt = (TextView) convertView.findViewById(R.id.tvGoodAt);
            gh.ivArrow = convertView.findViewById(R.id.ivArrow);
            gh.v = convertView.findViewById(R.id.v);
            gh.ll = convertView.findViewById(R.id.ll);
            gh.llAM = convertView.findViewById(R.id.llAM);
            gh.llPM = convertView.findViewById(R.id.llPM);
            gh.tvAMRegistable = (TextView) convertView.findViewById(R.id.tvAMRegistable);
            gh.tvAMStatus = (TextView) convertView.findViewById(R.id.tvAMStatus);
            gh.tvPMRegistable = (TextView) convertView.findViewById(R.id.tvPMRegistable);
            gh.tvPMStatus = (TextView) convertView.findViewById(R.id.tvPMStatus);

            // Each listener reads mOnClickListener only when tapped, so it may be set or replaced
            // after rows exist; while it is null, taps are ignored.
            gh.llAM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });

            gh.llPM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });

            convertView.setTag(gh);
        } else {
            gh = (GroupHolder) convertView.getTag();
        }

        // Tags are reset on every bind because a recycled row may now show a different group; the
        // listener reads this position to know which doctor's period was tapped.
        gh.llAM.setTag(groupPosition);
        gh.llPM.setTag(groupPosition);

        DoctorOfFuYi data = datas.get(groupPosition);
        // Each entry holds the doctor details in getDoctor and the two periods in getAm and getPm.
        // The doctor must be non-null, since its getters below are called without a check.
        DoctorOfFuYi doctor = data.getDoctor();

        gh.ivArrow.setSelected(isExpanded);

        String avatar_url = doctor.getAvatar_url();

        // iv is selected only when the gender code equals the string "3"; a null code gives false
        // and not an exception because the literal is the receiver of equals.
        gh.iv.setSelected("3".equals(doctor.getGender_code()));

        // The avatar path is appended to a fixed base address, so a null avatar_url ends the path
        // in "null". The image is center-cropped and passed through GlideCircleTransform. Both the
        // source and the transformed result are cached on disk.
        Glide.with(AppUtil.getContext())
                .load("https://resource.example/his_image/fuyi/avatar/" + avatar_url).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(new GlideCircleTransform(AppUtil.getContext()))
                .placeholder(
                        R.drawable.selector_item_activity_doctor_select_list_iv
                ).into(gh.iv);

        gh.tvName.setText(doctor.getName());
        gh.tvCareerName.setText(doctor.getCareer_name());

        String good_at = doctor.getGood_at();
        // A null or empty good_at hides the line rather than showing the prefix alone.
        if (TextUtils.isEmpty(good_at)) {
            gh.tvGoodAt.setVisibility(View.GONE);
        } else {
            gh.tvGoodAt.setVisibility(View.VISIBLE);
            gh.tvGoodAt.setText(new StringBuilder("擅长：").append(good_at));
        }

        // totolAll adds only periods that pass the same test that makes their block visible, so
        // the total matches what is shown. Example: am with 3 and periods, pm with 2 but an empty
        // period list gives "剩余3个号" and only the AM block.
        int totolAll = 0;

        DoctorOfFuYi am = data.getAm();
        // A period block is visible only if the period exists, its registable count is non-zero
        // and its period list is non-empty; every later check on am and pm repeats this test.
        gh.llAM.setVisibility(am == null || am.getRegistable() == 0 ? View.GONE : (am.getPeriod_list() == null || am.getPeriod_list().size() == 0) ? View.GONE : View.VISIBLE);
        if (am != null && am.getRegistable() != 0 && am.getPeriod_list() != null && am.getPeriod_list().size() != 0) {
            totolAll = totolAll + am.getRegistable();
            // Texts are written only when the block is visible; a hidden block's texts are left as
            // they were.
            gh.tvAMRegistable.setText(String.valueOf(am.getRegistable()));
            gh.tvAMStatus.setText("可预约");
        }
        DoctorOfFuYi pm = data.getPm();
        gh.llPM.setVisibility(pm == null || pm.getRegistable() == 0 ? View.GONE : (pm.getPeriod_list() == null || pm.getPeriod_list().size() == 0) ? View.GONE : View.VISIBLE);
        if (pm != null && pm.getRegistable() != 0 && pm.getPeriod_list() != null && pm.getPeriod_list().size() != 0) {
            totolAll = totolAll + pm.getRegistable();
            gh.tvPMRegistable.setText(String.valueOf(pm.getRegistable()));
            gh.tvPMStatus.setText("可预约");
        }
        gh.tvRegistable.setText(new StringBuilder("剩余").append(String.valueOf(totolAll)).append("个号"));
        // The view v and container ll appear only when the group is expanded and at least one
        // period block passes the visibility test; a collapsed group, or an expanded one with no
        // bookable period, shows neither.
        gh.v.setVisibility(isExpanded ? ((am != null && am.getRegistable() != 0 && (am.getPeriod_list() != null && am.getPeriod_list().size() != 0))
                ||
                (pm != null && pm.getRegistable() != 0 && (pm.getPeriod_list() != null && pm.getPeriod_list().size() != 0)) ?
                View.VISIBLE
                :
                View.GONE)
                :
                View.GONE);

        gh.ll.setVisibility(isExpanded ? ((am != null && am.getRegistable() != 0 && (am.getPeriod_list() != null && am.getPeriod_list().size() != 0))
                ||
                (pm != null && pm.getRegistable() != 0 && (pm.getPeriod_list() != null && pm.getPeriod_list().size() != 0)) ?
                View.VISIBLE
                :
                View.GONE)
                :
                View.GONE);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder ch;
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_fu_yi_doctor_list_doctor_child, null);
            ch = new ChildHolder();
            ch.llAM = convertView.findViewById(R.id.llAM);
            ch.llPM = convertView.findViewById(R.id.llPM);
            ch.tvAMRegistable = (TextView) convertView.findViewById(R.id.tvAMRegistable);
            ch.tvAMStatus = (TextView) convertView.findViewById(R.id.tvAMStatus);
            ch.tvPMRegistable = (TextView) convertView.findViewById(R.id.tvPMRegistable);
            ch.tvPMStatus = (TextView) convertView.findViewById(R.id.tvPMStatus);

            ch.llAM.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });

            ch.llPM.setOnClickListener(new View.OnClickListener() {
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
        // The group position is written into both block tags on every bind, so the shared listener
        // can identify the doctor from a child row too.
        ch.llAM.setTag(groupPosition);
        ch.llPM.setTag(groupPosition);

        DoctorOfFuYi data = datas.get(groupPosition);
        DoctorOfFuYi am = data.getAm();

        // A period that has a registable count but no period list still shows that count, yet gets
        // the "不可预约" status.
        ch.tvAMRegistable.setText(am == null ? "0" : String.valueOf(am.getRegistable()));
        ch.tvAMStatus.setText((am != null && am.getRegistable() != 0 && (am.getPeriod_list() != null && am.getPeriod_list().size() != 0)) ? "可预约" : "不可预约");
        DoctorOfFuYi pm = data.getPm();
        ch.tvPMRegistable.setText(pm == null ? "0" : String.valueOf(pm.getRegistable()));
        ch.tvPMStatus.setText((pm != null && pm.getRegistable() != 0 && (pm.getPeriod_list() != null && pm.getPeriod_list().size() != 0)) ? "可预约" : "不可预约");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a group row's looked-up views so a recycled row skips findViewById; filled once at
     * inflation and kept in the row's tag.
     */
    class GroupHolder {
        ImageView iv;
        TextView tvName;
        TextView tvCareerName;

        TextView tvRegistable;
        View ivArrow;
        TextView tvGoodAt;
        View v;
        View ll;
        View llAM;
        View llPM;
        TextView tvAMRegistable;
        TextView tvAMStatus;
        TextView tvPMRegistable;
        TextView tvPMStatus;
    }

    /**
     * Plays the same role for child rows, holding only the two period blocks and their texts.
     */
    class ChildHolder {
        View llAM;
        View llPM;
        TextView tvAMRegistable;
        TextView tvAMStatus;
        TextView tvPMRegistable;
        TextView tvPMStatus;
    }
}
