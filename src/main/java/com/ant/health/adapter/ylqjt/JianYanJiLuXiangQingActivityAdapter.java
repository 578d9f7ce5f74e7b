/*
 * Supplies a ListView with one row per CheckReport, from the list passed to setDatas. The
 * framework calls getCount and then getView for each visible position. Each row shows the item
 * name, the result and the reference range (each followed by the unit in brackets), and the result
 * message.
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

public class JianYanJiLuXiangQingActivityAdapter extends BaseAdapter {

    private View.OnClickListener mOnClickListener;
    private ArrayList<CheckReport> datas;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Keeps the caller's list reference, not a copy. Changes show only after notifyDataSetChanged
     * is called on this adapter.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // Rows are recycled. A row is inflated and its holder stored as the tag only once, and a
        // reused row gets its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_jian_yan_ji_lu_xiang_qing, null);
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
        // TextUtils.isEmpty treats null as empty, so a missing part adds nothing. For example,
        // result 5.2 with unit mmol/L gives 5.2(mmol/L), no unit gives 5.2, and no result with
        // unit mmol/L gives (mmol/L).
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
