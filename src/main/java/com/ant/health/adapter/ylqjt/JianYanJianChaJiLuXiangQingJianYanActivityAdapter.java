/*
 * Supplies the rows of a ListView from a CheckReport list handed over by setDatas. It inflates
 * item_activity_zhu_yuan_jian_yan_jian_cha_ji_lu_xiang_qing_jian_yan and binds its views through
 * ButterKnife in ViewHolder. Each row shows the item name, the result and the reference range
 * (each with the unit appended in brackets), and the result message in two views.
 */
package com.ant.health.adapter.ylqjt;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.CheckReport;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class JianYanJianChaJiLuXiangQingJianYanActivityAdapter extends BaseAdapter {

    private View.OnClickListener mOnClickListener;
    private ArrayList<CheckReport> datas;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Stores the reference, not a copy. Edits to the list, or a new list, appear only after
     * notifyDataSetChanged.
     */
    public void setDatas(ArrayList<CheckReport> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public CheckReport getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow its item if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A new row is inflated and given its holder as tag only when nothing is recycled. A
        // reused row takes its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhu_yuan_jian_yan_jian_cha_ji_lu_xiang_qing_jian_yan, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        CheckReport data = datas.get(position);

        vh.tvItemCnName.setText(data.getItem_cn_name());
        String item_unit = data.getItem_unit();
        String item_result = data.getItem_result();
        String item_range = data.getItem_range();
        // For example, range 3.9-6.1 with unit mmol/L gives 3.9-6.1(mmol/L). Null or empty parts
        // are dropped by TextUtils.isEmpty, so no unit gives 3.9-6.1 and no range gives (mmol/L).
        vh.tvItemResultItemUnit.setText(new StringBuilder(TextUtils.isEmpty(item_result) ? "" : item_result).append(TextUtils.isEmpty(item_unit) ? "" : ("(" + item_unit + ")")));
        vh.tvItemRangeItemUnit.setText(new StringBuilder(TextUtils.isEmpty(item_range) ? "" : item_range).append(TextUtils.isEmpty(item_unit) ? "" : ("(" + item_unit + ")")));
        vh.tvResultMsg.setText(data.getResult_msg());
        vh.tv.setText(data.getResult_msg());

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvItemCnName)
        TextView tvItemCnName;
        @BindView(R.id.tvItemResultItemUnit)
        TextView tvItemResultItemUnit;
        @BindView(R.id.tvResultMsg)
        TextView tvResultMsg;
        @BindView(R.id.tvItemRangeItemUnit)
        TextView tvItemRangeItemUnit;
        @BindView(R.id.tv)
        TextView tv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
