/*
 * Lists expense bills in a ListView, one row per bill, each showing the bill name and its total
 * followed by "元". A divider separates the rows. setDatas supplies the bills, and a tap on a row's
 * ll container goes to the listener from setOnClickListener, with the row position as that
 * container's tag. select(position) stores a position, and -1 means none.
 */
package com.ant.health.adapter.stzx;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.ExpenseOfZhongXin;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class ZhongXinExpenseListActivityAdapter extends BaseAdapter {

	private ArrayList<ExpenseOfZhongXin> datas;
	private int select = -1;
	public void select(int position) {
		this.select = position;
	}

	private View.OnClickListener mOnClickListener;

	public void setOnClickListener(View.OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	public void setDatas(ArrayList<ExpenseOfZhongXin> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public ExpenseOfZhongXin getItem(int i) {
		return datas.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// Rows are inflated and wired only when nothing is recycled. Otherwise the holder comes
		// back from the row's tag.
		if (convertView == null) {
			convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhong_xin_expense_list, null);
			vh = new ViewHolder(convertView);
			vh.ll.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The listener is fetched at click time, so it may be set after the list is
					// shown.
					if (mOnClickListener != null) {
						mOnClickListener.onClick(view);
					}
				}
			});
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// The position is refreshed on every bind because recycled rows move, and the click
		// handler reads it from the tapped ll.
		vh.ll.setTag(position);
		ExpenseOfZhongXin item = datas.get(position);
		vh.tvBillName.setText(item.getBill_name());
		vh.tvParetTotal.setText(new StringBuilder(item.getParet_total()).append("元"));
		// The divider is hidden only on the last row. For example, with 3 bills, position 2 has no
		// divider while positions 0 and 1 show one.
		vh.v.setVisibility(position == datas.size() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}

	
	
	class ViewHolder {

		@BindView(R.id.tvBillName)
		TextView tvBillName;
		
		@BindView(R.id.tvParetTotal)
		TextView tvParetTotal;
		
		@BindView(R.id.ll)
		LinearLayout ll;
		
		@BindView(R.id.v)
		View v;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
		
	}
}
