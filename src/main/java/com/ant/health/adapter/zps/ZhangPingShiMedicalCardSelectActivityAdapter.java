/*
 * Adapter for a ListView of MedicalCard entries, one TextView per row, marking the row whose
 * medical card id equals select. The caller supplies the list with setDatas, the chosen id with
 * setSelect and a click listener; the setters only store values, so the list redraws only when the
 * caller notifies it. getView inflates or reuses a row, stores the row position in the TextView's
 * tag so the shared listener can tell which row was tapped, then fills the text.
 */
package com.ant.health.adapter.zps;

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

/**
 * 就诊人适配器
 */
public class ZhangPingShiMedicalCardSelectActivityAdapter extends BaseAdapter {
    /**
     * May be null, in which case getCount reports 0; the list is held by reference as passed to
     * setDatas.
     */
    private ArrayList<MedicalCard> datas;

    /**
     * A medical card id; a row is drawn selected when its card id equals this value.
     */
    private String select;
    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Receives the tapped tvPatientId view, whose tag is the row position as an Integer.
     */
    private View.OnClickListener mOnClickListener;

    public void setDatas(ArrayList<MedicalCard> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        if (datas == null) return 0;
        return datas.size();
    }

    @Override
    public MedicalCard getItem(int position) {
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
        // Only new rows are inflated and given a listener; reused rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_zhang_ping_shi_medical_card_select_index, null);
            mViewHolder = new ViewHolder(convertView);

            // The listener field is read at click time, so a listener set after rows exist still
            // receives clicks.
            mViewHolder.tvPatientId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) mOnClickListener.onClick(v);
                }
            });

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every call because a reused view may last have shown another position.
        mViewHolder.tvPatientId.setTag(position);

        MedicalCard mData = datas.get(position);
        String name = mData.getName();//姓名
        String patient_id = mData.getMedical_card_id();//就诊卡号
        String relation = mData.getRelation();//关系

        // An empty or null card id is never selected, even if select is empty too; card id "001"
        // with select "001" is selected.
        mViewHolder.tvPatientId.setSelected(TextUtils.isEmpty(patient_id) ? false : patient_id.equals(select));

        mViewHolder.tvPatientId.setText(new StringBuilder().append(name).append("(").append(mData.getCard_number()).append(")"));

        CharSequence nameText = TextUtils.isEmpty(name) ? "" : new StringBuilder(name).append(" ");
        CharSequence patientIdText = TextUtils.isEmpty(patient_id) ? "" : new StringBuilder(patient_id).append(" ");
        // Example: name "N", id "001" and no relation give "N 001 (本人)"; relation "父亲" gives "N
        // 001 (父亲)".
        CharSequence relationText = TextUtils.isEmpty(relation) ? "(本人)" : new StringBuilder("(").append(relation).append(")");
        mViewHolder.tvPatientId.setText(new StringBuilder(nameText).append(patientIdText).append(relationText));

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvPatientId)
        TextView tvPatientId;

        /**
         * Binding requires the view to contain a TextView with id tvPatientId.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
