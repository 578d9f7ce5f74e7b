/*
 * Backs a ListView of ExpenseOfRenMin records, each row showing a receipt number, visit date and
 * cost. Rows are recycled through the convertView tag, and each row's clickable container carries
 * its position as a tag so one shared listener can find the record through getItem. A divider view
 * separates rows and is hidden on the first one.
 */
package com.ant.health.adapter.chrm;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.ExpenseOfRenMin;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class RenMinOutpatientExpenseListActivityAdapter extends BaseAdapter {
    private ArrayList<ExpenseOfRenMin> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<ExpenseOfRenMin> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested before setDatas supplies one.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public ExpenseOfRenMin getItem(int position) {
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_ren_min_outpatient_expense_list, null);
            vh = new ViewHolder(convertView);
            // Added once per inflated row, not per bind; the position tag set below is what
            // changes when the row is reused.
            vh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.ll.setTag(position);
        ExpenseOfRenMin data = datas.get(position);
        vh.tvRcptNo.setText(data.getRcptNo());
        vh.tvVisitDate.setText(data.getVisitDate());
        // The cost passes through AppUtil.scale with 2 as its second argument before it is
        // displayed.
        vh.tvCosts.setText(AppUtil.scale(data.getCosts(), 2));
        // Hidden at position 0 and shown elsewhere, so a list of three rows draws dividers above
        // rows 1 and 2 only.
        vh.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.v)
        View v;
        @BindView(R.id.tvRcptNo)
        TextView tvRcptNo;
        @BindView(R.id.tvVisitDate)
        TextView tvVisitDate;
        @BindView(R.id.tvCosts)
        TextView tvCosts;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
