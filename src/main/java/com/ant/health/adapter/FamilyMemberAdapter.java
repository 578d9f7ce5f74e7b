/*
 * Edits a list of FamilyMember entries in place, one form row per member. Each row has name, id
 * number and phone fields, three spinners, a health-remark toggle and a health grid. The caller
 * sets the members with setDatas and the spinner choices with setResidents, setGenders and
 * setRelations. Every listener finds its member through the position tag that getView puts on its
 * view, so edits, selections and deletes go straight into the list. The fields index and view_id
 * remember the last touched text field so focus can be put back when rows are rebuilt.
 */
package com.ant.health.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.FamilyMember;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.widget.NoScrollGridView;

import java.util.ArrayList;

public class FamilyMemberAdapter extends BaseAdapter {
    /**
     * Held by reference and changed directly by the row listeners and the delete button, so the
     * caller's list ends up with the typed values and without deleted members.
     */
    private ArrayList<FamilyMember> datas;

    public void setDatas(ArrayList<FamilyMember> datas) {
        this.datas = datas;
    }

    private ArrayList<String> residents;
    private ArrayAdapter<String> resident_adapter;

    /**
     * Builds the resident spinner's adapter over this same list. Rows get this adapter only when
     * they are inflated, so it must be set before the list first shows rows.
     */
    public void setResidents(ArrayList<String> residents) {
        this.residents = residents;
        resident_adapter = new ArrayAdapter<>(AppUtil.getContext(),
                R.layout.item_adapter_family_doctor_family_member_spinner, residents);
        resident_adapter.setDropDownViewResource(R.layout.item_adapter_family_doctor_family_member_spinner_dropdown);
    }

    private ArrayList<String> genders;
    private ArrayAdapter<String> genders_adapter;

    /**
     * Same pattern as setResidents. A member's gender label is later read from this list at the
     * chosen spinner position.
     */
    public void setGenders(ArrayList<String> genders) {
        this.genders = genders;
        genders_adapter = new ArrayAdapter<>(AppUtil.getContext(),
                R.layout.item_adapter_family_doctor_family_member_spinner, genders);
        genders_adapter.setDropDownViewResource(R.layout.item_adapter_family_doctor_family_member_spinner_dropdown);
    }

    private ArrayList<String> relations;
    private ArrayAdapter<String> relations_adapter;

    /**
     * Same pattern as setResidents, for the relationship spinner and its labels.
     */
    public void setRelations(ArrayList<String> relations) {
        this.relations = relations;
        relations_adapter = new ArrayAdapter<>(AppUtil.getContext(),
                R.layout.item_adapter_family_doctor_family_member_spinner, relations);
        relations_adapter.setDropDownViewResource(R.layout.item_adapter_family_doctor_family_member_spinner_dropdown);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows nothing until setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0. Members are reached through datas
        // by position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Position of the row whose text field was last touched, or -1 for none. The touch listeners
     * set it, the delete button shifts it, and the end of getView reads it.
     */
    private int index = -1;
    /**
     * Resource id of that last touched field (et_name, et_id, et_phone or et_health), or -1 before
     * any touch.
     */
    private int view_id = -1;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Listeners are attached only when a row is created. They read the position from view tags
        // at event time because the same row view is reused for other members.
        if (convertView == null) {// 如果传过来的View是null
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_adapter_family_doctor_family_member, null);
            holder = new ViewHolder(convertView);
            // A tap on the row toggles the health remark. It flips ivHealth, stores the new state
            // in the member, and shows the remark field when selected. When unselected it disables
            // the field and makes it INVISIBLE, which keeps its space in the layout.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.ivHealth.setSelected(!holder.ivHealth.isSelected());
                    // The tag holds an Integer position; String.valueOf then parseInt turns it
                    // back into an int index into datas.
                    datas.get(Integer.parseInt(String.valueOf(holder.ivHealth.getTag()))).setIs_health_status_remark(holder.ivHealth.isSelected());
                    if (holder.ivHealth.isSelected()) {
                        holder.etHealth.setEnabled(true);
                        holder.etHealth.setVisibility(View.VISIBLE);
                    } else {
                        holder.etHealth.setEnabled(false);
                        holder.etHealth.setVisibility(View.INVISIBLE);
                    }
                }
            });
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After removing the member at the tag position, index is kept pointing at the
                    // same member. For example, with index 3 and row 1 removed, index becomes 2.
                    // If the focused row itself is removed, index resets to -1.
                    // notifyDataSetChanged then rebinds, so tags and the numbered labels shift
                    // down.
                    int removed = Integer.parseInt(String.valueOf(holder.ivDel.getTag()));
                    datas.remove(removed);
                    if (index == removed) {
                        index = -1;
                    } else if (index > removed) {
                        index--;
                    }
                    notifyDataSetChanged();
                }
            });

            holder.etName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the whole text on every change. Binding also fires this through
                    // setText, which is why tags must already hold the new position when getView
                    // sets text.
                    datas.get(Integer.parseInt(String.valueOf(holder.etName.getTag())))
                            .setName(String.valueOf(s));
                }
            });

            holder.etName.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only records which row and field was touched. Returning false leaves the
                    // touch to the EditText, so it still takes focus and places the cursor.
                    index = Integer.parseInt(String.valueOf(holder.etName.getTag()));
                    view_id = R.id.et_name;
                    return false;
                }
            });
            holder.etId.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same write-back as for the name, into the member's id card number.
                    datas.get(Integer.parseInt(String.valueOf(holder.etId.getTag())))
                            .setId_card_number(String.valueOf(s));
                }
            });

            holder.etId.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    index = Integer.parseInt(String.valueOf(holder.etId.getTag()));
                    view_id = R.id.et_id;
                    return false;
                }
            });
            holder.etPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same write-back, into the member's phone.
                    datas.get(Integer.parseInt(String.valueOf(holder.etPhone.getTag())))
                            .setPhone(String.valueOf(s));
                }
            });
            holder.etPhone.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    index = Integer.parseInt(String.valueOf(holder.etPhone.getTag()));
                    view_id = R.id.et_phone;
                    return false;
                }
            });

            holder.etHealth.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Same write-back, into the health status remark, which is used when the
                    // toggle is on.
                    datas.get(Integer.parseInt(String.valueOf(holder.etHealth.getTag())))
                            .setHealth_status_remark(String.valueOf(editable));
                }
            });
            holder.etHealth.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    index = Integer.parseInt(String.valueOf(holder.etHealth.getTag()));
                    view_id = R.id.et_health;
                    return false;
                }
            });
            // The selection listeners store two things in the member: the chosen index, used to
            // restore the spinner, and the label at that index in the matching list. The labels
            // are read from the same list the spinner's adapter shows.
            holder.sResident.setAdapter(resident_adapter);
            holder.sResident.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // setSelection during binding can call this too, so the sResident tag must be
                    // updated before that call.
                    datas.get(Integer.parseInt(String.valueOf(holder.sResident.getTag()))).setResidents(position);
                    datas.get(Integer.parseInt(String.valueOf(holder.sResident.getTag()))).setIs_resident(residents.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            holder.sGender = (Spinner) convertView.findViewById(R.id.s_gender);
            holder.sGender.setAdapter(genders_adapter);
            holder.sGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    datas.get(Integer.parseInt(String.valueOf(holder.sGender.getTag()))).setGenders(position);
                    datas.get(Integer.parseInt(String.valueOf(holder.sGender.getTag()))).setGender(genders.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            holder.sRelation = (Spinner) convertView.findViewById(R.id.s_relation);
            holder.sRelation.setAdapter(relations_adapter);
            holder.sRelation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    datas.get(Integer.parseInt(String.valueOf(holder.sRelation.getTag()))).setRelations(position);
                    datas.get(Integer.parseInt(String.valueOf(holder.sRelation.getTag()))).setRelationship_with_agent(relations.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Tags are refreshed before setText and setSelection below. The watchers and listeners
        // those calls trigger then write into this position's member, not the one the recycled
        // view showed before.
        holder.ivDel.setTag(position);
        holder.etName.setTag(position);
        holder.etId.setTag(position);
        holder.etPhone.setTag(position);
        holder.etHealth.setTag(position);
        holder.ivHealth.setTag(position);
        holder.sResident.setTag(position);
        holder.sRelation.setTag(position);
        holder.sGender.setTag(position);
        FamilyMember item = datas.get(position);
        holder.etName.setText(item.getName());
        holder.etId.setText(item.getId_card_number());
        holder.etPhone.setText(item.getPhone());

        // Restores the health toggle and remark field state from the member, using the same
        // visible/enabled rule as the row tap.
        holder.ivHealth.setSelected(item.is_health_status_remark());
        holder.etHealth.setText(item.getHealth_status_remark());
        if (item.is_health_status_remark()) {
            holder.etHealth.setEnabled(true);
            holder.etHealth.setVisibility(View.VISIBLE);
        } else {
            holder.etHealth.setEnabled(false);
            holder.etHealth.setVisibility(View.INVISIBLE);
        }

        // A new grid adapter is made on each bind from the member's health list, so a recycled row
        // never shows another member's entries.
        holder.nsgv.setAdapter(new HealthStatusAdapter(item.getHealths()));

        // Labels are one-based, so position 0 shows 家庭成员1.
        holder.tvIndex.setText("家庭成员" + String.valueOf(position + 1));

        // Uses the indices stored by the selection listeners. Each stored value must be a valid
        // position in the matching choice list.
        holder.sResident.setSelection(item.getResidents());
        holder.sRelation.setSelection(item.getRelations());
        holder.sGender.setSelection(item.getGenders());

        // Restore focus to the field last touched in this row
        if (index == position) {
            // view_id picks which of the four fields takes focus. The other three are cleared
            // because a recycled row may still hold focus from the member it showed before.
            switch (view_id) {
                case R.id.et_name:
                    holder.etName.requestFocus();
                    holder.etId.clearFocus();
                    holder.etPhone.clearFocus();
                    holder.etHealth.clearFocus();
                    break;
                case R.id.et_id:
                    holder.etId.requestFocus();
                    holder.etName.clearFocus();
                    holder.etPhone.clearFocus();
                    holder.etHealth.clearFocus();
                    break;
                case R.id.et_phone:
                    holder.etPhone.requestFocus();
                    holder.etName.clearFocus();
                    holder.etId.clearFocus();
                    holder.etHealth.clearFocus();
                    break;
                case R.id.et_health:
                    holder.etHealth.requestFocus();
                    holder.etName.clearFocus();
                    holder.etId.clearFocus();
                    holder.etPhone.clearFocus();
                    break;
            }
        } else {
            // Rows other than the remembered one drop focus from all four fields, so a reused view
            // does not keep the cursor of another member.
            holder.etName.clearFocus();
            holder.etId.clearFocus();
            holder.etPhone.clearFocus();
            holder.etHealth.clearFocus();
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvIndex)
        TextView tvIndex;
        @BindView(R.id.ivDel)
        ImageView ivDel;
        @BindView(R.id.s_relation)
        Spinner sRelation;
        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.s_gender)
        Spinner sGender;
        @BindView(R.id.et_id)
        EditText etId;
        @BindView(R.id.s_resident)
        Spinner sResident;
        @BindView(R.id.nsgv)
        NoScrollGridView nsgv;
        @BindView(R.id.iv_health)
        ImageView ivHealth;
        @BindView(R.id.et_health)
        EditText etHealth;
        @BindView(R.id.et_phone)
        EditText etPhone;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
