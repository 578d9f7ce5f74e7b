/*
 * Shows outpatient prescriptions as an expandable list. Each group row is one prescription from
 * datas, and its children are that prescription's prescription_items, which are themselves
 * OutpatientPrescription objects carrying drug fields. Callers set a list with setDatas. The list
 * widget then asks getGroupCount and getChildrenCount for sizes before calling getGroupView and
 * getChildView with positions within those sizes. Fixed labels are padded with transparent
 * characters so that two- and three-character labels take the same width, and group rows show or
 * hide a detail area from the expansion state the widget passes in.
 */
package com.ant.health.adapter.ylqjt;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ylqjt.OutpatientPrescription;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class MenZhenChuFangJiLuIndexActivityAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    private View.OnClickListener mOnClickListener;
    /**
     * One-character filler appended after three-character labels. Once setDatas colours it
     * transparent, it takes up space without showing, so 门诊号 plus this filler is four characters
     * wide.
     */
    private SpannableString kou1;
    /**
     * Two-character filler for two-character labels, so 医院 plus this filler is also four
     * characters wide and lines up with the three-character labels.
     */
    private SpannableString kou2;
    private ArrayList<OutpatientPrescription> datas;

    {
        // The fillers and an empty list exist before any setter runs, so the count methods return
        // 0 rather than throwing if the widget queries the adapter first.
        kou1 = new SpannableString("口");
        kou2 = new SpannableString("口口");
        datas = new ArrayList<OutpatientPrescription>();
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    /**
     * Makes both fillers transparent and replaces the list. The fillers are only coloured here, so
     * this must be called before rows are inflated for the padding to be invisible. Passing null
     * makes both counts 0.
     */
    public void setDatas(ArrayList<OutpatientPrescription> datas) {
        kou1.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        kou2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.datas = datas;
    }

    @Override
    public int getGroupCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each step guards against null. No list, a null prescription or a null item list all give
        // 0 children; otherwise the result is the size of the item list.
        return datas == null ? 0 : datas.get(groupPosition) == null ? 0 : datas.get(groupPosition).getPrescription_items() == null ? 0 : datas.get(groupPosition).getPrescription_items().size();
    }

    /**
     * Groups and children are not exposed as objects; getGroupView and getChildView read datas
     * directly by position.
     */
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

    /**
     * Every group and child id is 0, so ids cannot identify rows, which matches reporting them as
     * not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder gh;
        // Label text and filler are set only when a view is inflated, because they never change; a
        // recycled view already carries them and its GroupHolder in its tag.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_men_zhen_chu_fang_ji_lu_index_group, null);
            gh = new GroupHolder();
            gh.tvPrescriptionNumber = (TextView) convertView.findViewById(R.id.tvPrescriptionNumber);
            gh.tvPrescriptionType = (TextView) convertView.findViewById(R.id.tvPrescriptionType);
            gh.tvPrescribeTime = (TextView) convertView.findViewById(R.id.tvPrescribeTime);
            gh.tvYiYuan = (TextView) convertView.findViewById(R.id.tvYiYuan);
            gh.tvHospitalName = (TextView) convertView.findViewById(R.id.tvHospitalName);
            gh.tvKeShi = (TextView) convertView.findViewById(R.id.tvKeShi);
            gh.tvDepartmentName = (TextView) convertView.findViewById(R.id.tvDepartmentName);
            gh.tvYiSheng = (TextView) convertView.findViewById(R.id.tvYiSheng);
            gh.tvDoctorName = (TextView) convertView.findViewById(R.id.tvDoctorName);
            gh.tvMenZhenHao = (TextView) convertView.findViewById(R.id.tvMenZhenHao);
            gh.tvOutpatientId = (TextView) convertView.findViewById(R.id.tvOutpatientId);
            gh.tvChuFangHao = (TextView) convertView.findViewById(R.id.tvChuFangHao);
            gh.tvLiuShuiHao = (TextView) convertView.findViewById(R.id.tvLiuShuiHao);
            gh.tvOutpatientSerialNumber = (TextView) convertView.findViewById(R.id.tvOutpatientSerialNumber);

            gh.tv = (TextView) convertView.findViewById(R.id.tv);
            gh.ll = ((LinearLayout) convertView.findViewById(R.id.ll));
            gh.iv = ((ImageView) convertView.findViewById(R.id.iv));

            gh.tvYiYuan.setText(new SpannableStringBuilder("医院").append(kou2));
            gh.tvKeShi.setText(new SpannableStringBuilder("科室").append(kou2));
            gh.tvYiSheng.setText(new SpannableStringBuilder("医生").append(kou2));
            gh.tvMenZhenHao.setText(new SpannableStringBuilder("门诊号").append(kou1));
            gh.tvChuFangHao.setText(new SpannableStringBuilder("处方号").append(kou1));
            gh.tvLiuShuiHao.setText(new SpannableStringBuilder("流水号").append(kou1));

            convertView.setTag(gh);
        } else {
            gh = (GroupHolder) convertView.getTag();
        }
        // Data fields are set on every call, new or recycled, so a reused view shows this
        // position's prescription rather than the one it last held.
        OutpatientPrescription data = datas.get(groupPosition);
        gh.tvPrescriptionNumber.setText(data.getPrescription_number());
        gh.tvPrescriptionType.setText(data.getPrescription_type());
        gh.tvPrescribeTime.setText(data.getPrescribe_time());
        gh.tvHospitalName.setText(data.getHospital_name());
        gh.tvDepartmentName.setText(data.getDepartment_name());
        gh.tvDoctorName.setText(data.getDoctor_name());
        gh.tvOutpatientId.setText(data.getOutpatient_id());
        gh.tvOutpatientSerialNumber.setText(data.getOutpatient_serial_number());

        // Expansion state drives three things together: the detail layout ll shows or hides, tv
        // reads 点击收起 when expanded and 点击展开 when collapsed, and iv is marked selected when
        // expanded.
        gh.ll.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        gh.tv.setText(isExpanded ? "点击收起" : "点击展开");
        gh.iv.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder ch;
        // Child labels are padded the same way as group labels and are set once per inflated view.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_men_zhen_chu_fang_ji_lu_index_child, null);
            ch = new ChildHolder();
            ch.tvYaoPin = (TextView) convertView.findViewById(R.id.tvYaoPin);
            ch.tvDrugName = (TextView) convertView.findViewById(R.id.tvDrugName);
            ch.tvShuLiang = (TextView) convertView.findViewById(R.id.tvShuLiang);
            ch.tvDrugTotalDoseUnit = (TextView) convertView.findViewById(R.id.tvDrugTotalDoseUnit);
            ch.tvPinCi = (TextView) convertView.findViewById(R.id.tvPinCi);
            ch.tvFrequency = (TextView) convertView.findViewById(R.id.tvFrequency);
            ch.tvYongFa = (TextView) convertView.findViewById(R.id.tvYongFa);
            ch.tvUsage = (TextView) convertView.findViewById(R.id.tvUsage);

            ch.tvYaoPin.setText(new SpannableStringBuilder("药品").append(kou2));
            ch.tvShuLiang.setText(new SpannableStringBuilder("数量").append(kou2));
            ch.tvPinCi.setText(new SpannableStringBuilder("频次").append(kou2));
            ch.tvYongFa.setText(new SpannableStringBuilder("用法").append(kou2));

            convertView.setTag(ch);
        } else {
            ch = (ChildHolder) convertView.getTag();
        }
        // Reads the item directly without the null checks of getChildrenCount. It is only reached
        // for positions below that count, which is 0 when the item list is null.
        OutpatientPrescription data = datas.get(groupPosition).getPrescription_items().get(childPosition);
        ch.tvDrugName.setText(data.getDrug_name());
        String drug_total_dose = data.getDrug_total_dose();
        String drug_unit = data.getDrug_unit();
        // Total dose and unit are joined with no space, and an empty or null part becomes empty
        // text. For example, dose 2 with unit 盒 shows 2盒, and dose 2 with no unit shows 2.
        ch.tvDrugTotalDoseUnit.setText(new StringBuilder(TextUtils.isEmpty(drug_total_dose) ? "" : drug_total_dose).append(TextUtils.isEmpty(drug_unit) ? "" : drug_unit));
        ch.tvFrequency.setText(data.getFrequency());
        ch.tvUsage.setText(data.getUsage());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Forwards to the listener from setOnClickListener; with none set, the click is ignored.
        if (mOnClickListener != null) mOnClickListener.onClick(v);
    }

    /**
     * Caches a group row's views in the row's tag so that findViewById runs once per inflated
     * view. tvYiYuan, tvKeShi, tvYiSheng, tvMenZhenHao, tvChuFangHao and tvLiuShuiHao hold fixed
     * labels; the rest show prescription data or the expand controls.
     */
    class GroupHolder {
        private TextView tvPrescriptionNumber;
        private TextView tvPrescriptionType;
        private TextView tvPrescribeTime;
        private TextView tvYiYuan;
        private TextView tvHospitalName;
        private TextView tvKeShi;
        private TextView tvDepartmentName;
        private TextView tvYiSheng;
        private TextView tvDoctorName;
        private TextView tvMenZhenHao;
        private TextView tvOutpatientId;
        private TextView tvChuFangHao;
        private TextView tvLiuShuiHao;
        private TextView tvOutpatientSerialNumber;

        private TextView tv;
        private ImageView iv;
        private LinearLayout ll;
    }

    /**
     * Does the same caching for child rows. tvYaoPin, tvShuLiang, tvPinCi and tvYongFa hold fixed
     * labels, and the other four show item data.
     */
    class ChildHolder {
        private TextView tvYaoPin;
        private TextView tvDrugName;
        private TextView tvShuLiang;
        private TextView tvDrugTotalDoseUnit;
        private TextView tvPinCi;
        private TextView tvFrequency;
        private TextView tvYongFa;
        private TextView tvUsage;
    }
}
