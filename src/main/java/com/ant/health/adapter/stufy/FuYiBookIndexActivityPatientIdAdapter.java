/*
 * Adapter that lists MedicalCard entries as one line of text per card, built from name, card id
 * and relation. It marks selected the row whose card id equals the select string. Rows reuse a
 * ViewHolder kept in the row's tag. Taps on tvPatientId go to one outside listener, with the row
 * position in the TextView's tag so that listener can get the card through getItem.
 */
package com.ant.health.adapter.stufy;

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

public class FuYiBookIndexActivityPatientIdAdapter extends BaseAdapter {
    /**
     * Selection is kept as a card id, not a position, so it follows the card if the list order
     * changes; null, or an id that no card has, selects nothing.
     */
    private String select;
    private ArrayList<MedicalCard> datas;
    private View.OnClickListener mOnClickListener;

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
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder vh;

        if (view == null) {
            view = View.inflate(AppUtil.getContext(), R.layout.item_activity_fu_yi_book_index_patient_id, null);
            vh = new ViewHolder(view);
            // The listener is attached once per inflated row and reads mOnClickListener only when
            // tapped; while it is null, taps are ignored.
            vh.tvPatientId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }

        vh.tvPatientId.setTag(position);

        MedicalCard data = datas.get(position);
        String name = data.getName();
        String medical_card_id = data.getMedical_card_id();
        String relation = data.getRelation();

        // A card with an empty or null id is never selected, even when select is also empty.
        vh.tvPatientId.setSelected(TextUtils.isEmpty(medical_card_id) ? false : medical_card_id.equals(select));
        // Each of name and id is added only when non-empty, followed by a space; an empty relation
        // gives "(本人)", otherwise the relation in brackets. Example: name A, id 123 and no
        // relation give "A 123 (本人)".
        vh.tvPatientId.setText(
                new StringBuilder((CharSequence) (TextUtils.isEmpty(name) ? "" : new StringBuilder(name).append(" ")))
                        .append((CharSequence) (TextUtils.isEmpty(medical_card_id) ? "" : new StringBuilder(medical_card_id).append(" ")))
                        .append((CharSequence) (TextUtils.isEmpty(relation) ? "(本人)" : new StringBuilder("(").append(relation).append(")")))
        );

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tvPatientId)
        TextView tvPatientId;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
