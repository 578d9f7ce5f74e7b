/*
 * Binds medical cards to picker rows of "name(card id)" and colours the row matching the held
 * select value. select is only read during getView, so after setSelect the caller refreshes the
 * list for the highlight to move. Taps forward through a per-row listener to the adapter's
 * listener, and the position tag on ll lets it fetch the card with getItem.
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
 * Cards in the patient picker. The card whose medical_card_id equals the select value is shown
 * selected. A tap goes on to the listener with ll, whose tag is the row position.
 */
public class PopupWindowMedicalCardSelectListAdapter extends BaseAdapter {
    private ArrayList<MedicalCard> datas;
    private View.OnClickListener mOnClickListener;
    /**
     * Card id of the selected card. Null, or a value that matches no card, leaves every row
     * unhighlighted.
     */
    private String select;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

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
            convertView = View.inflate(parent.getContext(), R.layout.item_popup_window_medical_card_select_list, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            // Reads mOnClickListener when tapped, so a listener set after rows exist still
            // receives taps.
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
        // Null parts become empty, so a card named N with no id shows "N()".
        vh.tvName.setText(new StringBuilder(TextUtils.isEmpty(data.getName()) ? "" : data.getName()).append("(").append(TextUtils.isEmpty(data.getMedical_card_id()) ? "" : data.getMedical_card_id()).append(")"));
        String medical_card_id = data.getMedical_card_id();
        // A card with an empty id is never highlighted, even when select is also empty; otherwise
        // the ids must match exactly. One of the two colours is set on every bind, so a recycled
        // row drops an old highlight.
        vh.tvName.setTextColor(!TextUtils.isEmpty(medical_card_id) && medical_card_id.equals(select) ? 0xff2196f3 : 0xff222222);
        return convertView;
    }

    class ViewHolder {
        View ll;
        TextView tvName;
    }
}
