/*
 * Binds each found card to a row with the holder's name, card number and phone, and forwards taps
 * on the row container to the owner's listener, which reads the row position from the view's tag.
 * Data comes in by reference through setDatas and is read on every count and bind, and a null list
 * shows no rows. The forwarder reads mOnClickListener at tap time, so the listener may be set
 * before or after rows exist, and a null one ignores the tap.
 */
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
 * Cards found for the typed details, to fill the form from. A tap goes on to the listener with ll,
 * whose tag is the row position.
 */
public class MedicalCardDialogAdapter extends BaseAdapter {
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
            convertView = View.inflate(parent.getContext(), R.layout.item_dialog_medical_card, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvMedicalCardId = (TextView) convertView.findViewById(R.id.tvMedicalCardId);
            vh.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            View.OnClickListener forward = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            };
            vh.ll.setOnClickListener(forward);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.ll.setTag(position);
        MedicalCard data = datas.get(position);
        // A null or empty name becomes an empty string, so a recycled row drops the last card's
        // name.
        vh.tvName.setText(TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        // The label stays even when the value is empty, e.g. a missing card number shows '就诊卡号：'
        // alone.
        vh.tvMedicalCardId.setText(new StringBuilder("就诊卡号：").append(TextUtils.isEmpty(data.getMedical_card_id()) ? "" : data.getMedical_card_id()));
        // The phone follows the same rule: an empty phone leaves only its label.
        vh.tvPhone.setText(new StringBuilder("手机号码：").append(TextUtils.isEmpty(data.getPhone()) ? "" : data.getPhone()));
        return convertView;
    }

    /**
     * Cached row views; ll is the tap target.
     */
    class ViewHolder {
        View ll;
        TextView tvName;
        TextView tvMedicalCardId;
        TextView tvPhone;
    }
}
