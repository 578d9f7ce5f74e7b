package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.MedicalCard;

import java.util.ArrayList;

/**
 * Medical cards to choose from for cloud film. A tap on the row (ll) or on its detail link (iv)
 * goes on to the listener with that view, whose tag is the row position.
 */
public class XRayFilmMedicalCardIndexActivityAdapter extends BaseAdapter {
    private ArrayList<MedicalCard> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<MedicalCard> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public MedicalCard getItem(int position) {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_medical_card_index, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.iv = convertView.findViewById(R.id.iv);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvHospitalFlag = (TextView) convertView.findViewById(R.id.tvHospitalFlag);
            vh.tvMedicalCardId = (TextView) convertView.findViewById(R.id.tvMedicalCardId);
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.ll.setOnClickListener(forward);
            vh.iv.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.ll.setTag(position);
        vh.iv.setTag(position);
        MedicalCard data = datas.get(position);
        vh.tvName.setText(new StringBuilder(TextUtils.isEmpty(data.getName()) ? "" : data.getName()).append(TextUtils.isEmpty(data.getRelation()) ? "（本人）" : "（" + data.getRelation() + "）"));
        vh.tvHospitalFlag.setText(data.getHospital_flag());
        vh.tvMedicalCardId.setText(new StringBuilder("就诊卡号：").append(TextUtils.isEmpty(data.getMedical_card_id()) ? "" : data.getMedical_card_id()));
        return convertView;
    }

    class ViewHolder {
        View ll;
        View iv;
        TextView tvName;
        TextView tvHospitalFlag;
        TextView tvMedicalCardId;
    }
}
