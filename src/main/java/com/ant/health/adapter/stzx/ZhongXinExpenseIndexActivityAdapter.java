/*
 * Shows a patient's medical cards as a ListView of single-TextView rows and selects the row whose
 * medical_card_id matches the select string. setDatas supplies the cards and setSelect records the
 * chosen id, and the caller refreshes the list after either call. A tap on a row's text is passed
 * to the listener from setOnClickListener, with the row position as that view's tag.
 */
package com.ant.health.adapter.stzx;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.MedicalCard;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class ZhongXinExpenseIndexActivityAdapter extends BaseAdapter {

	private ArrayList<MedicalCard> datas;
	private String select;
	public String getSelect() {
		return select;
	}
	public void setSelect(String select) {
		this.select = select;
	}

	private View.OnClickListener mOnClickListener;

	public void setOnClickListener(View.OnClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	public void setDatas(ArrayList<MedicalCard> datas) {
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public MedicalCard getItem(int i) {
		return datas.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// A layout is inflated only without a recycled view. The holder and click forwarder are
		// made once per row and found later through its tag.
		if (convertView == null) {
			convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhong_xin_expense_index, null);
			vh = new ViewHolder(convertView);
			vh.tvPatientId.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// mOnClickListener is read per click, so replacing it later affects existing
					// rows too.
					if (mOnClickListener != null) {
						mOnClickListener.onClick(view);
					}
				}
			});
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// A recycled row can now stand at a different position, so the tag is refreshed here for
		// the click handler to read.
		vh.tvPatientId.setTag(position);
		MedicalCard data = datas.get(position);
		String name = data.getName();
		String medicalCardId = data.getMedical_card_id();
		String relation = data.getRelation();
		// Selection needs a non-empty card id equal to select, so an empty id is never selected.
		vh.tvPatientId.setSelected(TextUtils.isEmpty(medicalCardId)?false:medicalCardId.equals(select));
		vh.tvPatientId.setText(new StringBuilder(String.valueOf(name)).append("(").append(data.getCard_number()).append(")"));
		// Example: name "Wang", empty card id and relation "父亲" give "Wang (父亲)". A missing
		// relation shows "(本人)".
		vh.tvPatientId.setText(new StringBuilder(TextUtils.isEmpty(name) ? "" : new StringBuilder(name).append(" ")).append(TextUtils.isEmpty(medicalCardId) ? "" : new StringBuilder(medicalCardId).append(" ")).append(TextUtils.isEmpty(relation) ? "(本人)" : new StringBuilder("(").append(relation).append(")")));
		return convertView;
	}

	
	
	class ViewHolder {
		@BindView(R.id.tvPatientId)
		TextView tvPatientId;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
		
	}
}
