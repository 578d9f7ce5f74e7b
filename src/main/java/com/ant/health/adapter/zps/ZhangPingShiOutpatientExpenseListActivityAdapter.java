/*
 * Adapter for a ListView of ExpenseOfZhangPingShi entries, showing receipt number, visit date and
 * cost in each row. The caller sets the list with setDatas and a click listener; getView inflates
 * or reuses a row, tags the row's LinearLayout with its position so the shared listener knows
 * which entry was tapped, fills the texts and hides the separator on the first row.
 */
package com.ant.health.adapter.zps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.ExpenseOfZhangPingShi;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

/**
 * 门诊费用适配器-漳平市
 */
public class ZhangPingShiOutpatientExpenseListActivityAdapter extends BaseAdapter {
    /**
     * May be null, which getCount treats as an empty list.
     */
    private ArrayList<ExpenseOfZhangPingShi> datas;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Receives the tapped ll view, whose tag is the row position as an Integer.
     */
    private View.OnClickListener mOnClickListener;

    public void setDatas(ArrayList<ExpenseOfZhangPingShi> temp) {
        datas = temp;
    }

    @Override
    public int getCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public ExpenseOfZhangPingShi getItem(int position) {
        // No null or range check, so only positions below getCount are valid.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder mViewHolder;
        // New rows are inflated and wired once; reused rows recover their holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhang_ping_shi_outpatient_expense_list, null);
            mViewHolder = new ViewHolder(convertView);

            mViewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set later still works.
                    if (mOnClickListener != null) mOnClickListener.onClick(v);
                }
            });

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset on each bind since a reused row may carry an old position.
        mViewHolder.ll.setTag(position);

        ExpenseOfZhangPingShi mData = datas.get(position);
        mViewHolder.tvRcptNo.setText(mData.getRcptNo());
        mViewHolder.tvVisitDate.setText(mData.getVisitDate());
        mViewHolder.tvCosts.setText(AppUtil.scale(mData.getCosts(), 2));

        // Both branches are set because views are reused: position 0 hides the separator,
        // positions 1 and 2 show it, so dividers fall only between rows.
        mViewHolder.v.setVisibility(position == 0?View.GONE: View.VISIBLE);

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.v)
        View v; //用于分隔

        @BindView(R.id.tvRcptNo)
        TextView tvRcptNo; //发票号

        @BindView(R.id.tvVisitDate)
        TextView tvVisitDate; //就诊日期

        @BindView(R.id.tvCosts)
        TextView tvCosts; //金额

        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
