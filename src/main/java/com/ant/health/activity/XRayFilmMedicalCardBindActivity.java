/*
 * Lets the user bind a medical card for a chosen hospital by filling in name, phone, medical card
 * id, ID card number and relation, then posting them to the bind request. On start it loads the
 * hospital list and the user's existing cards. When a field loses focus, or a relation or hospital
 * is picked, the loaded cards are searched for records matching that value, preferring the current
 * hospital. One match fills the empty fields, while several open a MedicalCardDialog to choose
 * from. The fields cards, tempCards and hospital_id are shared by all these handlers, so the
 * dialog's row click reads whatever tempCards the last lookup wrote. A successful bind, here or in
 * the card-creation screen started for result, ends this screen with result code 11.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.EnumRelations;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.MedicalCardDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick switch, keyed on view id, serves the bind and add buttons, the relation and hospital
 * rows, and the dialog's card rows.
 */
public class XRayFilmMedicalCardBindActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Shown and given a click listener only when hospital_id is "2"; for any other id tvTip is
     * shown instead.
     */
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMedicalCardId)
    EditText etMedicalCardId;
    @BindView(R.id.etIdCardCode)
    EditText etIdCardCode;
    @BindView(R.id.llRelation)
    LinearLayout llRelation;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Gets its click listener only in getHospital, after pvOptionsHospitalId has been built, so
     * the hospital case in onClick is reached only once that picker exists.
     */
    @BindView(R.id.llHospitalId)
    LinearLayout llHospitalId;
    @BindView(R.id.tvBind)
    TextView tvBind;
    /**
     * Holds the picked relation label and stays empty until a relation is picked; getCard, the
     * bind request and the create-card extras all read its text.
     */
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    /**
     * Shows the name of the preset hospital, or of the one picked from the hospital picker.
     */
    @BindView(R.id.tvHospitalId)
    TextView tvHospitalId;
    /**
     * All of the user's cards from getCard; null until that request succeeds, and every lookup
     * returns early while it is null or empty.
     */
    private ArrayList<MedicalCard> cards;
    /**
     * Candidates from the latest lookup. Each focus listener, both pickers and getCard overwrite
     * it, and the dialog row click indexes into it, so the dialog's rows must correspond to
     * whatever list was last stored here.
     */
    private ArrayList<MedicalCard> tempCards;
    /**
     * Lists several matching cards; its rows report clicks to this activity, which handles them in
     * the R.id.ll case of onClick.
     */
    private MedicalCardDialog mMedicalCardDialog;
    private Intent intent;
    private OptionsPickerView pvOptions;
    /**
     * Built only when getHospital finds no preset hospital; it stays null otherwise.
     */
    private OptionsPickerView pvOptionsHospitalId;
    /**
     * Parallel to listHospitalId: picker index i selects both hospitals.get(i) and
     * listHospitalId.get(i), so the two lists must always be appended together.
     */
    private ArrayList<Hospital> hospitals = new ArrayList<>();
    private List<String> listHospitalId = new ArrayList<>();
    /**
     * Current hospital id, first taken from the launching intent (it can be null) and replaced
     * when a hospital is picked. It decides the tip/add toggle, which matches are preferred, and
     * whether a card's id may be copied into the form.
     */
    private String hospital_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before initView, which registers this activity as its click
        // listener.
        mMedicalCardDialog = new MedicalCardDialog(this);
        initCustomDialog();
        setContentView(R.layout.activity_x_ray_film_medical_card_bind);
        // Binds the @BindView fields; this has to follow setContentView and come before initView,
        // which uses those views.
        ButterKnife.bind(this);
        intent = getIntent();
        // Read before initView because the tip and add toggle there depends on it.
        hospital_id = intent.getStringExtra("hospital_id");
        initView();
        // Starts the hospital and card requests; each one shows the loading indicator and
        // dismisses it in its own callback.
        getHospital();
        getCard();
    }

    /**
     * Wires the click and focus listeners and pre-fills name and phone from the stored user
     * profile. Each focus listener acts only when its field loses focus, cards are loaded and its
     * own value is present. It then runs the same two-pass match, followed by a direct fill or the
     * dialog.
     */
    private void initView() {
        mMedicalCardDialog.setOnClickListener(this);
        llRelation.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        // Only hospital "2" offers the add-card button; every other id shows the tip.
        if ("2".equals(hospital_id)) {
            tvTip.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            tvAdd.setOnClickListener(this);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvAdd.setVisibility(View.GONE);
        }
        initOptionsPickerView();
        // Because the name is pre-filled from the profile, leaving the name field with the card id
        // still empty looks up cards under the user's own name.
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        etName.setText(mUserInfo.getName());
        etPhone.setText(mUserInfo.getPhone());
        // Looks up cards by exact name when the field loses focus, but only while the medical card
        // id is still empty.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String name = etName.getText().toString().trim();
                        if (!TextUtils.isEmpty(name) && TextUtils
                                .isEmpty(etMedicalCardId.getText().toString().trim())) {
                            // The first pass keeps cards with the same name whose hospital id
                            // equals hospital_id; the second pass, run only when that yields
                            // nothing, drops the hospital condition. For example, if the name
                            // matches one card at hospital "6" while hospital_id is "3", pass one
                            // is empty and pass two returns that card, but its card id is not
                            // copied below because the hospitals differ.
                            tempCards = new ArrayList<>();
                            for (MedicalCard mMedicalCard : cards) {
                                if (name.equals(mMedicalCard.getName())
                                        && !TextUtils.isEmpty(mMedicalCard.getHospital_id())
                                        && mMedicalCard.getHospital_id()
                                        .equals(hospital_id)) {
                                    tempCards.add(mMedicalCard);
                                }
                            }
                            if (tempCards == null || tempCards.size() == 0) {
                                tempCards = new ArrayList<>();
                                for (MedicalCard mMedicalCard : cards) {
                                    if (name.equals(mMedicalCard.getName())) {
                                        tempCards.add(mMedicalCard);
                                    }
                                }
                            }
                            // No match at all leaves the form untouched.
                            if (tempCards == null || tempCards.size() == 0) {
                                return;
                            }
                            // Exactly one match fills the form directly; two or more go to the
                            // dialog, whose row click runs the same fill.
                            if (tempCards.size() == 1) {
                                MedicalCard temp = tempCards.get(0);
                                // Phone and ID card are overwritten whenever the card carries a
                                // value; empty values on the card leave the fields as they are.
                                String phone = temp.getPhone();
                                if (!TextUtils.isEmpty(phone)) {
                                    etPhone.setText(phone);
                                }
                                String id_card_code = temp.getId_card_code();
                                if (!TextUtils.isEmpty(id_card_code)) {
                                    etIdCardCode.setText(id_card_code);
                                }
                                // The card id is copied only into an empty field, and only when
                                // the card belongs to the current hospital.
                                if (TextUtils.isEmpty(etMedicalCardId.getText()
                                        .toString().trim())) {
                                    if (!TextUtils.isEmpty(hospital_id) &&
                                            hospital_id.equals(temp.getHospital_id())) {
                                        String medical_card_id = temp.getMedical_card_id();
                                        if (!TextUtils.isEmpty(medical_card_id)) {
                                            // For hospital "3", a 12-character card id is cut to
                                            // the 7 characters at indices 3 to 9, so
                                            // "000123456789" becomes "1234567". Ids of any other
                                            // length are kept as stored.
                                            if ("3".equals(temp.getHospital_id())) {
                                                if (medical_card_id.length() == 12) {
                                                    medical_card_id =
                                                            medical_card_id.substring(3, 10);
                                                }
                                            }
                                            etMedicalCardId.setText(medical_card_id);
                                        }
                                    }
                                }
                            } else {
                                // setDatas followed by notifyDataSetChanged refreshes the dialog's
                                // list before it is shown.
                                mMedicalCardDialog.setDatas(tempCards);
                                mMedicalCardDialog.notifyDataSetChanged();
                                mMedicalCardDialog.show();
                            }
                        }
                    }
                }

            }
        });
        // Same lookup keyed on phone. It runs only for a value that AppUtil.isPhone accepts, and
        // while the card id or the name is still empty; the name listener, by contrast, requires
        // the card id to be empty.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String phone = etPhone.getText().toString().trim();
                        if (!TextUtils.isEmpty(phone) && AppUtil.isPhone(phone)
                                && (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())
                                || TextUtils.isEmpty(etName.getText().toString().trim()))) {
                            // Pass one matches phone plus current hospital; pass two, only if that
                            // is empty, matches phone alone.
                            tempCards = new ArrayList<>();
                            for (MedicalCard mMedicalCard : cards) {
                                if (phone.equals(mMedicalCard.getPhone())
                                        && !TextUtils.isEmpty(mMedicalCard.getHospital_id())
                                        && mMedicalCard.getHospital_id()
                                        .equals(hospital_id)) {
                                    tempCards.add(mMedicalCard);
                                }
                            }
                            if (tempCards == null || tempCards.size() == 0) {
                                tempCards = new ArrayList<>();
                                for (MedicalCard mMedicalCard : cards) {
                                    if (phone.equals(mMedicalCard.getPhone())) {
                                        tempCards.add(mMedicalCard);
                                    }
                                }
                            }
                            if (tempCards == null || tempCards.size() == 0) {
                                return;
                            }
                            if (tempCards.size() == 1) {
                                MedicalCard temp = tempCards.get(0);
                                String id_card_code = temp.getId_card_code();
                                if (!TextUtils.isEmpty(id_card_code)) {
                                    etIdCardCode.setText(id_card_code);
                                }
                                // The name is filled only if empty, so a typed name is never
                                // replaced. The phone field is not rewritten because it is the
                                // search key.
                                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                    etName.setText(temp.getName());
                                }
                                if (TextUtils.isEmpty(etMedicalCardId.getText()
                                        .toString().trim())) {
                                    if (!TextUtils.isEmpty(hospital_id) &&
                                            hospital_id.equals(temp.getHospital_id())) {
                                        String medical_card_id = temp.getMedical_card_id();
                                        if (!TextUtils.isEmpty(medical_card_id)) {
                                            if ("3".equals(temp.getHospital_id())) {
                                                if (medical_card_id.length() == 12) {
                                                    medical_card_id =
                                                            medical_card_id.substring(3, 10);
                                                }
                                            }
                                            etMedicalCardId.setText(medical_card_id);
                                        }
                                    }
                                }
                            } else {
                                mMedicalCardDialog.setDatas(tempCards);
                                mMedicalCardDialog.notifyDataSetChanged();
                                mMedicalCardDialog.show();
                            }
                        }
                    }
                }
            }
        });
        // Lookup keyed on the medical card id exactly as typed, compared against the stored ids.
        // It runs only while the name is empty.
        etMedicalCardId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String medical_card_id = etMedicalCardId.getText().toString().trim();
                        if (!TextUtils.isEmpty(medical_card_id) && TextUtils
                                .isEmpty(etName.getText().toString().trim())) {
                            // Pass one matches card id plus current hospital; pass two, only if
                            // that is empty, matches the card id alone.
                            tempCards = new ArrayList<>();
                            for (MedicalCard mMedicalCard : cards) {
                                if (medical_card_id.equals(mMedicalCard.getMedical_card_id())
                                        && !TextUtils.isEmpty(mMedicalCard.getHospital_id())
                                        && mMedicalCard.getHospital_id()
                                        .equals(hospital_id)) {
                                    tempCards.add(mMedicalCard);
                                }
                            }
                            if (tempCards == null || tempCards.size() == 0) {
                                tempCards = new ArrayList<>();
                                for (MedicalCard mMedicalCard : cards) {
                                    if (medical_card_id.equals(mMedicalCard.getMedical_card_id())) {
                                        tempCards.add(mMedicalCard);
                                    }
                                }
                            }
                            if (tempCards == null || tempCards.size() == 0) {
                                return;
                            }
                            // A single match fills phone, ID card and an empty name, but never the
                            // card id field, which already holds the search key.
                            if (tempCards.size() == 1) {
                                MedicalCard temp = tempCards.get(0);
                                String phone = temp.getPhone();
                                if (!TextUtils.isEmpty(phone)) {
                                    etPhone.setText(phone);
                                }
                                String id_card_code = temp.getId_card_code();
                                if (!TextUtils.isEmpty(id_card_code)) {
                                    etIdCardCode.setText(id_card_code);
                                }
                                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                    etName.setText(temp.getName());
                                }
                            } else {
                                mMedicalCardDialog.setDatas(tempCards);
                                mMedicalCardDialog.notifyDataSetChanged();
                                mMedicalCardDialog.show();
                            }
                        }
                    }
                }
            }
        });
        // Lookup keyed on the ID card number. It runs only for values of at least 18 characters
        // that AppUtil.isIDCard accepts, and while the card id or the name is empty.
        etIdCardCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String id_card_code = etIdCardCode.getText().toString().trim();
                        if (!TextUtils.isEmpty(id_card_code)
                                && id_card_code.length() >= 18
                                && AppUtil.isIDCard(id_card_code)
                                && (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())
                                || TextUtils.isEmpty(etName.getText().toString().trim()))) {
                            // Pass one matches ID card plus current hospital; pass two, only if
                            // that is empty, matches the ID card alone.
                            tempCards = new ArrayList<>();
                            for (MedicalCard mMedicalCard : cards) {
                                if (id_card_code.equals(mMedicalCard.getId_card_code())
                                        && !TextUtils.isEmpty(mMedicalCard.getHospital_id())
                                        && mMedicalCard.getHospital_id()
                                        .equals(hospital_id)) {
                                    tempCards.add(mMedicalCard);
                                }
                            }
                            if (tempCards == null || tempCards.size() == 0) {
                                tempCards = new ArrayList<>();
                                for (MedicalCard mMedicalCard : cards) {
                                    if (id_card_code.equals(mMedicalCard.getId_card_code())) {
                                        tempCards.add(mMedicalCard);
                                    }
                                }
                            }
                            if (tempCards == null || tempCards.size() == 0) {
                                return;
                            }
                            // The ID card field is left as typed; a single match supplies phone,
                            // an empty name and, for the current hospital, the card id.
                            if (tempCards.size() == 1) {
                                MedicalCard temp = tempCards.get(0);
                                String phone = temp.getPhone();
                                if (!TextUtils.isEmpty(phone)) {
                                    etPhone.setText(phone);
                                }
                                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                    etName.setText(temp.getName());
                                }
                                if (TextUtils.isEmpty(etMedicalCardId.getText()
                                        .toString().trim())) {
                                    if (!TextUtils.isEmpty(hospital_id) &&
                                            hospital_id.equals(temp.getHospital_id())) {
                                        String medical_card_id = temp.getMedical_card_id();
                                        if (!TextUtils.isEmpty(medical_card_id)) {
                                            if ("3".equals(temp.getHospital_id())) {
                                                if (medical_card_id.length() == 12) {
                                                    medical_card_id =
                                                            medical_card_id.substring(3, 10);
                                                }
                                            }
                                            etMedicalCardId.setText(medical_card_id);
                                        }
                                    }
                                }
                            } else {
                                mMedicalCardDialog.setDatas(tempCards);
                                mMedicalCardDialog.notifyDataSetChanged();
                                mMedicalCardDialog.show();
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * Builds the relation picker over six fixed labels. Picking one writes the label to
     * tvRelation; once cards are loaded and the card id or name is empty, it also looks up cards
     * whose relation equals the label. The lookup uses the same hospital-first fallback and fill
     * as the focus listeners.
     */
    private void initOptionsPickerView() {
        List<String> list = new ArrayList<>();
        list.add("本人");
        list.add("父母");
        list.add("子女");
        list.add("兄弟姐妹");
        list.add("伴侣");
        list.add("其他");
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes list, which the listener captures and which was handed to
                // setPicker in this same order.
                String relation = list.get(options1);
                tvRelation.setText(relation);
                // The label is shown even when no cards are loaded; only the lookup is skipped.
                if (cards == null || cards.size() == 0) {
                    return;
                }
                // Unlike the name lookup, this runs when either the card id or the name is empty.
                if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())
                        || TextUtils.isEmpty(etName.getText().toString().trim())) {
                    tempCards = new ArrayList<>();
                    for (MedicalCard mMedicalCard : cards) {
                        if (relation.equals(mMedicalCard.getRelation())
                                && !TextUtils.isEmpty(mMedicalCard.getHospital_id())
                                && mMedicalCard.getHospital_id()
                                .equals(hospital_id)) {
                            tempCards.add(mMedicalCard);
                        }
                    }
                    // The fallback ignores the hospital, so a relation matched only at another
                    // hospital still fills phone, ID card and name, but not the card id.
                    if (tempCards == null || tempCards.size() == 0) {
                        tempCards = new ArrayList<>();
                        for (MedicalCard mMedicalCard : cards) {
                            if (relation.equals(mMedicalCard.getRelation())) {
                                tempCards.add(mMedicalCard);
                            }
                        }
                    }
                    if (tempCards == null || tempCards.size() == 0) {
                        return;
                    }
                    if (tempCards.size() == 1) {
                        MedicalCard temp = tempCards.get(0);
                        String phone = temp.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            etPhone.setText(phone);
                        }
                        String id_card_code = temp.getId_card_code();
                        if (!TextUtils.isEmpty(id_card_code)) {
                            etIdCardCode.setText(id_card_code);
                        }
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            etName.setText(temp.getName());
                        }
                        if (TextUtils.isEmpty(etMedicalCardId.getText()
                                .toString().trim())) {
                            if (!TextUtils.isEmpty(hospital_id) &&
                                    hospital_id.equals(temp.getHospital_id())) {
                                String medical_card_id = temp.getMedical_card_id();
                                if (!TextUtils.isEmpty(medical_card_id)) {
                                    if ("3".equals(temp.getHospital_id())) {
                                        if (medical_card_id.length() == 12) {
                                            medical_card_id =
                                                    medical_card_id.substring(3, 10);
                                        }
                                    }
                                    etMedicalCardId.setText(medical_card_id);
                                }
                            }
                        }
                    } else {
                        mMedicalCardDialog.setDatas(tempCards);
                        mMedicalCardDialog.notifyDataSetChanged();
                        mMedicalCardDialog.show();
                    }
                }

            }
        })
                .setTitleText("请选择关系")
                .setSubmitText(getString(R.string.ok))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)//点击外部dismiss
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)//确定按钮文字颜色
                .setCancelColor(0xFF2196F3)//取消按钮文字颜色
                .build();
        // Supplies the labels that options1 indexes in the listener above.
        pvOptions.setPicker(list);
    }

    /**
     * Builds the hospital picker; its items are supplied later by getHospital through setPicker. A
     * pick updates hospital_id and the tip/add toggle, then looks up cards whose hospital_flag
     * equals the picked name.
     */
    private void initOptionsHospitalIdPickerView() {
        pvOptionsHospitalId = new OptionsPickerView.Builder(this, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 addresses both listHospitalId and hospitals, which getHospital appends
                // in step.
                String hospital_flag = listHospitalId.get(options1);
                tvHospitalId.setText(hospital_flag);
                Hospital mHospital = hospitals.get(options1);
                hospital_id = mHospital.getId();
                // Repeats the tip/add toggle from initView, since the hospital has just changed.
                if ("2".equals(hospital_id)) {
                    tvTip.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.VISIBLE);
                    tvAdd.setOnClickListener(XRayFilmMedicalCardBindActivity.this);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                    tvAdd.setVisibility(View.GONE);
                }
                if (cards == null || cards.size() == 0) {
                    return;
                }
                if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())
                        || TextUtils.isEmpty(etName.getText().toString().trim())) {
                    // When this lookup runs, tempCards is replaced, so any open dialog must not
                    // still rely on the previous list.
                    tempCards = new ArrayList<>();
                    for (MedicalCard mMedicalCard : cards) {
                        // Only one pass here: cards are matched by hospital_flag against the
                        // displayed name, with no fallback.
                        if (hospital_flag.equals(mMedicalCard.getHospital_flag())) {
                            tempCards.add(mMedicalCard);
                        }
                    }
                    if (tempCards == null || tempCards.size() == 0) {
                        return;
                    }
                    if (tempCards.size() == 1) {
                        MedicalCard temp = tempCards.get(0);
                        String phone = temp.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            etPhone.setText(phone);
                        }
                        String id_card_code = temp.getId_card_code();
                        if (!TextUtils.isEmpty(id_card_code)) {
                            etIdCardCode.setText(id_card_code);
                        }
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            etName.setText(temp.getName());
                        }
                        if (TextUtils.isEmpty(etMedicalCardId.getText()
                                .toString().trim())) {
                            // hospital_id has just been set from the pick, so the card id is
                            // copied only when the card's hospital id equals the picked one.
                            if (!TextUtils.isEmpty(hospital_id) &&
                                    hospital_id.equals(temp.getHospital_id())) {
                                String medical_card_id = temp.getMedical_card_id();
                                if (!TextUtils.isEmpty(medical_card_id)) {
                                    if ("3".equals(temp.getHospital_id())) {
                                        if (medical_card_id.length() == 12) {
                                            medical_card_id =
                                                    medical_card_id.substring(3, 10);
                                        }
                                    }
                                    etMedicalCardId.setText(medical_card_id);
                                }
                            }
                        }
                    } else {
                        mMedicalCardDialog.setDatas(tempCards);
                        mMedicalCardDialog.notifyDataSetChanged();
                        mMedicalCardDialog.show();
                    }
                }
            }
        })
                .setTitleText("请选择医院")
                .setSubmitText(getString(R.string.ok))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)//点击外部dismiss
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)//确定按钮文字颜色
                .setCancelColor(0xFF2196F3)//取消按钮文字颜色
                .build();
    }

    /**
     * Fetches all hospitals. If hospital_id names one of them, only its name is shown; otherwise
     * the picker is built from the hospitals whose id is "2", "6" or "3", in response order, and
     * the hospital row becomes clickable.
     */
    private void getHospital() {
        showCustomLoadingWithMsg("正在请求中...");
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/information/get-hospital", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                final ArrayList<Hospital> temps = GsonUtil.fromJson(response, new
                        TypeToken<ArrayList<Hospital>>() {
                        }.getType());
                // A null or empty list leaves everything unchanged apart from the dismissed
                // loading indicator.
                if (temps == null || temps.size() == 0) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A preset hospital only shows its name; the picker is offered otherwise
                        for (Hospital temp : temps) {
                            // A null hospital_id matches nothing, so a launch without one always
                            // reaches the picker setup.
                            if (temp.getId().equals(hospital_id)) {
                                tvHospitalId.setText(temp.getName());
                                return;
                            }
                        }
                        // Checks again against any entries already collected in hospitals before
                        // building the picker.
                        for (Hospital mData : hospitals) {
                            if (mData.getId().equals(hospital_id)) {
                                tvHospitalId.setText(mData.getName());
                                return;
                            }
                        }
                        initOptionsHospitalIdPickerView();
                        for (Hospital mData : temps) {
                            String id = mData.getId();
                            // Only these three ids enter the picker; hospitals and listHospitalId
                            // are appended together so their indices stay aligned.
                            if ("2".equals(id) || "6".equals(id) || "3".equals(id)) {
                                hospitals.add(mData);
                                listHospitalId.add(mData.getName());
                            }
                        }
                        pvOptionsHospitalId.setPicker(listHospitalId);
                        // The row's clicks are enabled only here, after pvOptionsHospitalId exists
                        // and has its items.
                        llHospitalId.setOnClickListener(XRayFilmMedicalCardBindActivity.this);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Loads the user's cards from the response's "list" field into cards, narrows them by the
     * relation already shown, and autofills from them the way the lookups do. It runs from
     * onCreate; if tvRelation is still empty, every card is a candidate.
     */
    private void getCard() {
        showCustomLoading();
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/user/list-medical-card", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                cards = GsonUtil.fromJson(response, "list", new
                        TypeToken<ArrayList<MedicalCard>>() {
                        }.getType());
                // With no cards, the loading indicator is dismissed and every later lookup stays
                // inactive, because cards is null or empty.
                if (cards == null || cards.size() == 0) {
                    dismissCustomLoading();
                    return;
                }
                String relation = tvRelation.getText().toString().trim();
                if (TextUtils.isEmpty(relation)) {
                    tempCards = cards;
                } else {
                    // The label must equal an EnumRelations constant name, since valueOf throws
                    // otherwise. Only the 本人 case narrows the list; any other relation keeps every
                    // card.
                    switch (EnumRelations.valueOf(relation)) {
                        case 本人:
                            tempCards = new ArrayList<>();
                            for (MedicalCard aCard : cards) {
                                // Cards with no relation count as the user's own. Pass one also
                                // requires the current hospital; pass two, run only when that is
                                // empty, drops the hospital condition.
                                if (TextUtils.isEmpty(aCard.getRelation()) ||
                                        relation.equals(aCard.getRelation())) {
                                    if (!TextUtils.isEmpty(aCard.getHospital_id()) && aCard.getHospital_id()
                                            .equals(hospital_id)) {
                                        tempCards.add(aCard);
                                    }
                                }
                            }
                            if (tempCards.size() == 0) {
                                for (MedicalCard aCard : cards) {
                                    if (TextUtils.isEmpty(aCard.getRelation()) ||
                                            relation.equals(aCard.getRelation())) {
                                        tempCards.add(aCard);
                                    }
                                }
                            }
                            break;
                        default:
                            tempCards = cards;
                            break;
                    }
                }
                // View changes are posted with runOnUiThread; the filtering above ran directly in
                // the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tempCards == null || tempCards.size() == 0) {
                            return;
                        }
                        // One candidate fills the form; several open the dialog, whose row click
                        // applies the chosen card.
                        if (tempCards.size() == 1) {
                            MedicalCard temp = tempCards.get(0);
                            String phone = temp.getPhone();
                            if (!TextUtils.isEmpty(phone)) {
                                etPhone.setText(phone);
                            }
                            String id_card_code = temp.getId_card_code();
                            if (!TextUtils.isEmpty(id_card_code)) {
                                etIdCardCode.setText(id_card_code);
                            }
                            if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                etName.setText(temp.getName());
                            }
                            if (TextUtils.isEmpty(etMedicalCardId.getText()
                                    .toString().trim())) {
                                if (!TextUtils.isEmpty(hospital_id) &&
                                        hospital_id.equals(temp.getHospital_id())) {
                                    String medical_card_id = temp.getMedical_card_id();
                                    if (!TextUtils.isEmpty(medical_card_id)) {
                                        if ("3".equals(temp.getHospital_id())) {
                                            if (medical_card_id.length() == 12) {
                                                medical_card_id =
                                                        medical_card_id.substring(3, 10);
                                            }
                                        }
                                        etMedicalCardId.setText(medical_card_id);
                                    }
                                }
                            }
                        } else {
                            mMedicalCardDialog.setDatas(tempCards);
                            mMedicalCardDialog.notifyDataSetChanged();
                            mMedicalCardDialog.show();
                        }
                    }
                });
                // Dismissed right after the fill is posted, not after it has run.
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Dispatches each click by view id: opening a picker, choosing a card from the dialog,
     * validating and submitting the bind, or opening the card-creation screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llHospitalId:
                // The keyboard is hidden first so it does not cover the picker.
                AppUtil.hideSoftInputFromWindow(v);
                pvOptionsHospitalId.show();
                break;
            // Dialog rows carry their position as a tag; that position indexes tempCards, which
            // must still be the list handed to setDatas.
            case R.id.ll:
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag is converted through its string form, so a tag of 2 reads
                    // tempCards.get(2).
                    MedicalCard temp = tempCards.get(Integer.parseInt(String.valueOf(tag)));
                    if (temp != null) {
                        String phone = temp.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            etPhone.setText(phone);
                        }
                        String id_card_code = temp.getId_card_code();
                        if (!TextUtils.isEmpty(id_card_code)) {
                            etIdCardCode.setText(id_card_code);
                        }
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            etName.setText(temp.getName());
                        }
                        if (TextUtils.isEmpty(etMedicalCardId.getText()
                                .toString().trim())) {
                            if (!TextUtils.isEmpty(hospital_id) &&
                                    hospital_id.equals(temp.getHospital_id())) {
                                String medical_card_id = temp.getMedical_card_id();
                                // An empty card id returns here, before the dismiss below, so in
                                // that case the dialog stays open after the other fields are
                                // filled.
                                if (TextUtils.isEmpty(medical_card_id)) {
                                    return;
                                }
                                if ("3".equals(temp.getHospital_id())) {
                                    if (medical_card_id.length() == 12) {
                                        medical_card_id =
                                                medical_card_id.substring(3, 10);
                                    }
                                }
                                etMedicalCardId.setText(medical_card_id);
                            }
                        }
                        // Closed once a non-null card has been applied.
                        mMedicalCardDialog.dismiss();
                    }
                }
                break;
            case R.id.llRelation:
                AppUtil.hideSoftInputFromWindow(v);
                pvOptions.show();
                break;
            case R.id.tvBind:
                // Fields are checked in the order card id, ID card, hospital; the first failure
                // shows a toast and stops without sending.
                HashMap<String, String> hm = new HashMap<>();
                String medical_card_id = etMedicalCardId.getText().toString().trim();
                if (TextUtils.isEmpty(medical_card_id)) {
                    showToast("请输入就诊卡号");
                    return;
                }
                String id_card_code = etIdCardCode.getText().toString().trim();
                // The ID card is optional, but a non-empty value is sent only if it has at least
                // 18 characters and passes AppUtil.isIDCard.
                if (!TextUtils.isEmpty(id_card_code)) {
                    if (id_card_code.length() < 18 || !AppUtil.isIDCard(id_card_code)) {
                        showToast("二代身份证输入有误");
                        return;
                    } else
                        hm.put("id_card_code", id_card_code);
                }
                if (TextUtils.isEmpty(hospital_id)) {
                    showToast("请选择医院");
                    return;
                } else
                    hm.put("hospital_id", hospital_id);
                // Name is sent only when non-empty, while phone and relation are always put,
                // possibly as empty strings.
                String name = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(name))
                    hm.put("name", name);
                hm.put("medical_card_id", medical_card_id);
                String phone = etPhone.getText().toString().trim();
                hm.put("phone", phone);
                String relation = tvRelation.getText().toString().trim();
                hm.put("relation", relation);
                bind(hm);
                break;
            case R.id.tvAdd:
                // Hands the current form values and the full cards list to the creation screen;
                // request code 15 is matched in onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("cards", cards);
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardCreateActivity.class)
                        .putExtra("hospital_id", hospital_id)
                        .putExtra("name", etName.getText().toString().trim())
                        .putExtra("id_card_code", etIdCardCode.getText().toString().trim())
                        .putExtra("phone", etPhone.getText().toString().trim())
                        .putExtra("relation", tvRelation.getText().toString().trim())
                        .putExtras(bundle), 15);
                break;
        }
    }

    /**
     * Posts the collected fields. On success it sends a broadcast with action
     * bind_medical_card_activity, sets result 11 and finishes. On failure the server message
     * replaces the loading indicator and the form stays as it was.
     */
    private void bind(HashMap<String, String> hm) {
        showCustomLoadingWithMsg("正在绑定中...");
        NetworkRequest.post("https://patient-api.example/patient-api/webapi/user/bind-medical-card", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                BroadcastUtil.sendBroadcast(new Intent("bind_medical_card_activity"));
                dismissCustomLoadingWithMsg("绑定成功");
                setResult(11);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * When the creation screen for request 15 returns 11, the same result is passed on and this
     * screen finishes too, so the caller gets code 11 from either path. Any other request or
     * result code is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        setResult(11);
                        finish();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
