/*
 * Backs a ListView of MedicalCard entries, one clickable label per card. The select field holds
 * the medical_card_id of the chosen card, and getView marks a label selected when its row's id
 * equals it, so changing the choice means calling setSelect and then notifyDataSetChanged. Rows
 * are recycled through the convertView tag, and clicks go to one shared listener that finds the
 * row from the label's position tag.
 */
package com.ant.health.adapter.chrm;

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

public class RenMinMedicalCardSelectActivityAdapter extends BaseAdapter {
    private ArrayList<MedicalCard> datas;
    private View.OnClickListener mOnClickListener;

    /**
     * Medical card id of the current choice; null or an id that matches no row leaves every row
     * unselected.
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
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_ren_min_medical_card_select_index, null);
            vh = new ViewHolder(convertView);
            // Attached only when a row is first inflated; it reads mOnClickListener at click time,
            // so a listener set later still receives clicks.
            vh.tvPatientId.setOnClickListener(new View.OnClickListener() {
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
        vh.tvPatientId.setTag(position);
        final MedicalCard data = datas.get(position);
        String name = data.getName();
        String medical_card_id = data.getMedical_card_id();
        String relation = data.getRelation();
        // A card without an id is never shown as selected, even when select is empty too.
        vh.tvPatientId.setSelected(TextUtils.isEmpty(medical_card_id) ? false : medical_card_id.equals(select));
        vh.tvPatientId.setText(name + "(" + data.getCard_number() + ")");
        // Joins the non-empty parts with spaces and adds the relation in parentheses, or "(本人)"
        // (self) when it is empty: name "A", id "12", relation "" gives "A 12 (本人)".
        vh.tvPatientId.setText((TextUtils.isEmpty(name) ? "" : (name + " ")) +
                (TextUtils.isEmpty(medical_card_id) ? "" : (medical_card_id + " ")) +
                (TextUtils.isEmpty(relation) ? "(本人)" : ("(" + relation + ")")));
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
