/*
 * Lets the user fill in and submit a new medical card, prefilling the form from a list of existing
 * cards passed in the launching intent. onCreate reads that list into cards, binds the views, and
 * initView wires the listeners. When the name, phone or ID field loses focus, or a relation is
 * picked, the code filters cards by that value. It first keeps cards whose hospital id is "2" and
 * falls back to every match if none do. One match fills the other fields directly; several go into
 * tempCards and are shown in MedicalCardDialog, whose row clicks come back to onClick and index
 * into tempCards. The toolbar menu validates the form and builds a parameter map, which create
 * posts.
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
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.MedicalCardDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the click listener for the toolbar menu, the three picker rows and the card dialog's
 * rows, so every click is dispatched by view id in onClick.
 */
public class MedicalCardCreateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.llRelation)
    LinearLayout llRelation;
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etIdCardCode)
    EditText etIdCardCode;
    @BindView(R.id.llGenderName)
    LinearLayout llGenderName;
    @BindView(R.id.llBirthDate)
    LinearLayout llBirthDate;
    @BindView(R.id.tvGenderName)
    TextView tvGenderName;
    @BindView(R.id.tvBirthDate)
    TextView tvBirthDate;

    /**
     * Existing cards taken from the "cards" extra; may be null or empty, and every lookup returns
     * early in either case.
     */
    private ArrayList<MedicalCard> cards;
    /**
     * Matches from the most recent lookup; the dialog is given this list, and onClick reads a
     * picked row back by position from whichever list was last assigned here.
     */
    private ArrayList<MedicalCard> tempCards;
    /**
     * Candidate picker shown when a lookup finds more than one card; its clicks are routed to this
     * activity's onClick.
     */
    private MedicalCardDialog mMedicalCardDialog;

    /**
     * Order matters: the dialog must exist before initView registers its listener, and
     * ButterKnife.bind must follow setContentView so the bound views exist in the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMedicalCardDialog = new MedicalCardDialog(this);
        initCustomDialog();
        setContentView(R.layout.activity_medical_card_create);
        cards = getIntent().getExtras().getParcelableArrayList("cards");
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Registers click listeners, builds the three pickers, prefills the form from intent extras,
     * and attaches focus-loss lookups to the name, phone and ID fields.
     */
    private void initView() {
        mMedicalCardDialog.setOnClickListener(this);
        ctb.setMenuOnClickListener(this);

        llRelation.setOnClickListener(this);
        llGenderName.setOnClickListener(this);
        llBirthDate.setOnClickListener(this);

        initOptionsPickerView();
        initOptionsGenderNamePickerView();
        initTimePickerView();
        Intent intent = getIntent();

        // Extras that are absent set the text to null, which leaves the field empty.
        tvRelation.setText(intent.getStringExtra("relation"));
        etName.setText(intent.getStringExtra("name"));
        etPhone.setText(intent.getStringExtra("phone"));
        etIdCardCode.setText(intent.getStringExtra("id_card_code"));
        // A gender code of "3" shows 女; any other code, including null, shows 男, so the gender row
        // always starts with a value.
        tvGenderName.setText("3".equals(UserInfoUtil.getUserinfo().getGender_code()) ? "女" : "男");

        // Runs the name lookup on focus loss. Unlike the phone and ID lookups, it does not require
        // an empty name field, because the name itself is the key.
        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Nothing to match against, so the typed name is left as is and no field
                    // changes.
                    if (cards == null || cards.size() == 0) return;
                    String name = etName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) return;
                    // Pass one keeps exact name matches whose hospital id is "2".
                    tempCards = new ArrayList<>();
                    for (MedicalCard card : cards) {
                        if (name.equals(card.getName())
                                && "2".equals(card.getHospital_id()))
                            tempCards.add(card);
                    }
                    // Pass two drops the hospital filter. For example, two cards share the name
                    // but neither has hospital id "2": pass one finds 0, pass two finds 2, and the
                    // dialog is shown.
                    if (tempCards == null || tempCards.size() == 0) {
                        tempCards = new ArrayList<>();
                        for (MedicalCard card : cards) {
                            if (name.equals(card.getName())) {
                                tempCards.add(card);
                            }
                        }
                    }
                    if (tempCards == null || tempCards.size() == 0) return;
                    // With one match, only non-empty card values overwrite the phone, ID and
                    // gender fields; empty values keep what the user typed.
                    if (tempCards.size() == 1) {
                        MedicalCard card = tempCards.get(0);
                        String phone = card.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            etPhone.setText(phone);
                        }

                        String id_card_code = card.getId_card_code();
                        if (!TextUtils.isEmpty(id_card_code)) {
                            etIdCardCode.setText(id_card_code);
                        }

                        String sex = card.getSex();
                        if (!TextUtils.isEmpty(sex)) {
                            tvGenderName.setText(sex);
                        }
                    } else {
                        // With several matches, the dialog must be refreshed with the new list
                        // before it is shown, or it would display the previous candidates.
                        mMedicalCardDialog.setDatas(tempCards);
                        mMedicalCardDialog.notifyDataSetChanged();
                        mMedicalCardDialog.show();
                    }
                }
            }
        });
        // Phone lookup on focus loss; it runs only for a phone that passes AppUtil.isPhone.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cards == null || cards.size() == 0) return;
                    String phone = etPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) return;
                    if (!AppUtil.isPhone(phone)) return;
                    // Lookups keyed on phone fill only a form with no name yet, so a name the user
                    // already typed is never overwritten.
                    if (!TextUtils.isEmpty(etName.getText().toString().trim())) return;
                    // Same two-pass search as the name lookup: hospital id "2" first, then any
                    // card with this phone.
                    tempCards = new ArrayList<>();
                    for (MedicalCard card : cards) {
                        if (phone.equals(card.getPhone())
                                && "2".equals(card.getHospital_id()))
                            tempCards.add(card);
                    }
                    if (tempCards == null || tempCards.size() == 0) {
                        tempCards = new ArrayList<>();
                        for (MedicalCard card : cards) {
                            if (phone.equals(card.getPhone())) {
                                tempCards.add(card);
                            }
                        }
                    }
                    if (tempCards == null || tempCards.size() == 0) return;
                    // A single match fills the ID, name and gender fields, skipping empty card
                    // values.
                    if (tempCards.size() == 1) {
                        MedicalCard card = tempCards.get(0);
                        String id_card_code = card.getId_card_code();
                        if (!TextUtils.isEmpty(id_card_code)) {
                            etIdCardCode.setText(id_card_code);
                        }
                        if (TextUtils.isEmpty(etName.getText().toString().trim()))
                            etName.setText(card.getName());

                        String sex = card.getSex();
                        if (!TextUtils.isEmpty(sex)) {
                            tvGenderName.setText(sex);
                        }
                    } else {
                        mMedicalCardDialog.setDatas(tempCards);
                        mMedicalCardDialog.notifyDataSetChanged();
                        mMedicalCardDialog.show();
                    }
                }
            }
        });
        // ID-card lookup on focus loss; the ID must have at least 18 characters and pass
        // AppUtil.isIDCard before it is matched.
        etIdCardCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cards == null || cards.size() == 0) return;
                    String id_card_code = etIdCardCode.getText().toString().trim();
                    if (TextUtils.isEmpty(id_card_code)) return;
                    if (id_card_code.length() < 18 || !AppUtil.isIDCard(id_card_code)) return;
                    // Like the phone lookup, this lookup proceeds only while the name field is
                    // blank.
                    if (!TextUtils.isEmpty(etName.getText().toString().trim())) return;
                    // Exact ID match, preferring hospital id "2" and falling back to any card with
                    // this ID.
                    tempCards = new ArrayList<>();
                    for (MedicalCard card : cards) {
                        if (id_card_code.equals(card.getId_card_code())
                                && "2".equals(card.getHospital_id()))
                            tempCards.add(card);
                    }
                    if (tempCards == null || tempCards.size() == 0) {
                        tempCards = new ArrayList<>();
                        for (MedicalCard card : cards) {
                            if (id_card_code.equals(card.getId_card_code())) {
                                tempCards.add(card);
                            }
                        }
                    }
                    if (tempCards == null || tempCards.size() == 0) return;
                    // A single match fills the phone, name and gender fields from non-empty card
                    // values.
                    if (tempCards.size() == 1) {
                        MedicalCard card = tempCards.get(0);
                        String phone = card.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            etPhone.setText(phone);
                        }

                        if (TextUtils.isEmpty(etName.getText().toString().trim()))
                            etName.setText(card.getName());

                        String sex = card.getSex();
                        if (!TextUtils.isEmpty(sex)) {
                            tvGenderName.setText(sex);
                        }
                    } else {
                        // Several cards share this ID, so the user picks one in the dialog and
                        // onClick applies it.
                        mMedicalCardDialog.setDatas(tempCards);
                        mMedicalCardDialog.notifyDataSetChanged();
                        mMedicalCardDialog.show();
                    }
                }
            }
        });
    }

    private void initData() {
        if (cards == null || cards.size() == 0) return;
        String relation = tvRelation.getText().toString().trim();
        if (TextUtils.isEmpty(relation)) {
            tempCards = cards;
        } else {
            switch (EnumRelations.valueOf(relation)) {
                case 本人:
                    tempCards = new ArrayList<>();
                    for (MedicalCard card : cards) {
                        if ((TextUtils.isEmpty(card.getRelation()) || relation.equals(card.getRelation()))
                                && "2".equals(card.getHospital_id()))
                            tempCards.add(card);
                    }
                    if (tempCards.size() == 0) {
                        for (MedicalCard card : cards) {
                            if (TextUtils.isEmpty(card.getRelation()) || relation.equals(card.getRelation()))
                                tempCards.add(card);
                        }
                    }
                    break;
                default:
                    tempCards = cards;
                    break;
            }
        }
        if (tempCards == null || tempCards.size() == 0) return;
        if (tempCards.size() == 1) {
            MedicalCard card = tempCards.get(0);
            String phone = card.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
            }

            String id_card_code = card.getId_card_code();
            if (!TextUtils.isEmpty(id_card_code)) {
                etIdCardCode.setText(id_card_code);
            }

            String sex = card.getSex();
            if (!TextUtils.isEmpty(sex)) {
                tvGenderName.setText(sex);
            }

            if (TextUtils.isEmpty(etName.getText().toString().trim()))
                etName.setText(card.getName());
        } else {
            mMedicalCardDialog.setDatas(tempCards);
            mMedicalCardDialog.notifyDataSetChanged();
            mMedicalCardDialog.show();
        }
    }

    /**
     * Pickers are built once in initView and reused each time their row is clicked.
     */
    OptionsPickerView pvOptions, pvOptionsGenderName;
    TimePickerView tpv;

    /**
     * Builds the relation picker. The list order defines the index returned in options1; for
     * example, options1 = 2 gives "子女".
     */
    private void initOptionsPickerView() {
        final List<String> list = new ArrayList<>();
        list.add("本人");
        list.add("父母");
        list.add("子女");
        list.add("兄弟姐妹");
        list.add("伴侣");
        list.add("其他");
        //条件选择器
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picked relation is always shown, even when the lookup below returns early.
                String relation = list.get(options1);
                tvRelation.setText(relation);
                if (cards == null || cards.size() == 0) return;
                // Relation lookups fill only a form with no name yet.
                if (!TextUtils.isEmpty(etName.getText().toString().trim())) return;
                tempCards = new ArrayList<>();
                for (MedicalCard card : cards) {
                    // Only cards whose relation equals the picked text match; cards with an empty
                    // relation are never matched here.
                    if (relation.equals(card.getRelation())
                            && "2".equals(card.getHospital_id()))
                        tempCards.add(card);
                }
                if (tempCards == null || tempCards.size() == 0) {
                    tempCards = new ArrayList<>();
                    for (MedicalCard card : cards) {
                        if (relation.equals(card.getRelation())) {
                            tempCards.add(card);
                        }
                    }
                }
                if (tempCards == null || tempCards.size() == 0) return;
                // One match fills the phone, ID and gender fields and, because the name is blank,
                // the name too.
                if (tempCards.size() == 1) {
                    MedicalCard card = tempCards.get(0);
                    String phone = card.getPhone();
                    if (!TextUtils.isEmpty(phone)) {
                        etPhone.setText(phone);
                    }

                    String id_card_code = card.getId_card_code();
                    if (!TextUtils.isEmpty(id_card_code)) {
                        etIdCardCode.setText(id_card_code);
                    }

                    String sex = card.getSex();
                    if (!TextUtils.isEmpty(sex)) {
                        tvGenderName.setText(sex);
                    }

                    if (TextUtils.isEmpty(etName.getText().toString().trim()))
                        etName.setText(card.getName());
                } else {
                    // Several cards share this relation, so the choice is left to the dialog.
                    mMedicalCardDialog.setDatas(tempCards);
                    mMedicalCardDialog.notifyDataSetChanged();
                    mMedicalCardDialog.show();
                }
            }
        }).setTitleText("请选择关系")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .build();

        //添加选项内容
        pvOptions.setPicker(list);
    }

    /**
     * Gender picker: index 0 gives 男 and index 1 gives 女, the same texts the lookups and the
     * default in initView write to tvGenderName.
     */
    private void initOptionsGenderNamePickerView() {
        final List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        pvOptionsGenderName = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvGenderName.setText(list.get(options1));
            }
        }).setTitleText("请选择性别")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .build();

        //添加选项内容
        pvOptionsGenderName.setPicker(list);
    }

    /**
     * Date picker limited to days between 1 January 1900 and today. The boolean array enables only
     * year, month and day, and the picked date is shown as yyyy-MM-dd.
     */
    private void initTimePickerView() {
        Calendar startRangDate = Calendar.getInstance();
        // Calendar.set leaves the time-of-day fields at their current values, and only the date
        // part matters for the year/month/day wheels.
        startRangDate.set(1900, Calendar.JANUARY, 1);
        // The listener only updates tvBirthDate; the submitted birth_date is derived from the ID
        // number instead.
        tpv = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthDate.setText(DateTimeUtil.getString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("选择开始日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startRangDate, Calendar.getInstance())
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .isCyclic(false)
                .setDate(Calendar.getInstance())
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Single dispatcher for dialog rows, the three picker rows and the toolbar's submit menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A dialog row; its tag holds the row position as text, parsed back to an int to index
            // tempCards.
            case R.id.ll:
                Object tag = v.getTag();
                if (tag != null) {
                    MedicalCard card = tempCards.get(Integer.parseInt(String.valueOf(tag)));
                    if (card != null) {
                        String phone = card.getPhone();
                        if (!TextUtils.isEmpty(phone)) {
                            etPhone.setText(phone);
                        }

                        String id_card_code = card.getId_card_code();
                        if (!TextUtils.isEmpty(id_card_code)) {
                            etIdCardCode.setText(id_card_code);
                        }

                        // The name is filled only if still blank, so a name the user typed
                        // survives picking a card.
                        if (TextUtils.isEmpty(etName.getText().toString().trim()))
                            etName.setText(card.getName());

                        String sex = card.getSex();
                        if (!TextUtils.isEmpty(sex)) {
                            tvGenderName.setText(sex);
                        }

                        // The dialog closes only after a card is applied; a row with no tag leaves
                        // it open.
                        mMedicalCardDialog.dismiss();
                    }
                }
                break;
            case R.id.llRelation:
                // Hides the soft keyboard first so it does not cover the picker.
                AppUtil.hideSoftInputFromWindow(v);
                pvOptions.show();
                break;
            case R.id.llBirthDate:
                AppUtil.hideSoftInputFromWindow(v);
                tpv.show();
                break;
            case R.id.llGenderName:
                AppUtil.hideSoftInputFromWindow(v);
                pvOptionsGenderName.show();
                break;
            // Submit: fields are checked in a fixed order, and the first failure shows a toast and
            // returns, so later fields go unchecked and nothing is sent.
            case R.id.ctb_fl_menu:
                final HashMap<String, String> hm = new HashMap<>();
                String name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入姓名");
                    return;
                }
                hm.put("name", name);
                String id_card_code = etIdCardCode.getText().toString().trim();
                if (TextUtils.isEmpty(id_card_code)) {
                    showToast("请输入二代身份证");
                    return;
                }
                // Requires at least 18 characters before the substrings below read positions up to
                // 14.
                if (id_card_code.length() < 18 || !AppUtil.isIDCard(id_card_code)) {
                    showToast("二代身份证输入有误");
                    return;
                }
                hm.put("id_card_code", id_card_code);
                // The birth date comes from ID characters 7 to 14 in yyyyMMdd form; for example,
                // an ID containing 19900102 at those positions gives 1990-01-02.
                String yyyy = id_card_code.substring(6, 10);
                String MM = id_card_code.substring(10, 12);
                String dd = id_card_code.substring(12, 14);
                hm.put("birth_date", new StringBuilder(yyyy).append("-").append(MM).append("-").append(dd).toString());
                String gender_name = tvGenderName.getText().toString().trim();
                // The placeholder text counts as no selection.
                if ("请选择性别".equals(gender_name)) {
                    showToast("请选择性别");
                    return;
                }
                hm.put("gender_name", gender_name);
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!AppUtil.isPhone(phone)) {
                    showToast("手机号码输入有误");
                    return;
                }
                hm.put("phone", phone);
                // The hospital id is passed through from the launching intent unchanged and may be
                // null if the extra is absent.
                hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
                String relation = tvRelation.getText().toString().trim();
                hm.put("relation", relation);
                // A 本人 card is submitted only after a check for an existing 本人 card with hospital
                // id "2"; if one exists, the user must confirm replacing it.
                if (cards != null && cards.size() != 0 && "本人".equals(relation)) {
                    for (MedicalCard card : cards) {
                        if ("2".equals(card.getHospital_id())
                                && "本人".equals(card.getRelation())) {
                            hideBtns();
                            setMsg2CustomDialog("仅支持添加一张本人就诊卡，您是否要替换原来的卡？");
                            showBtns(new int[]{R.string.cancel, R.string.ok});
                            // Buttons are matched by the string resource ids passed to showBtns:
                            // only ok calls create, and either button dismisses the dialog.
                            setBtnsListener(new CustomDialog.BtnsListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.string.ok:
                                            create(hm);
                                            break;
                                    }
                                    dismissCustomDialog();
                                }
                            });
                            showCustomDialog();
                            // Returns so create is not called before confirmation; the loop stops
                            // at the first existing 本人 card, so one dialog is shown.
                            return;
                        }
                    }
                }
                create(hm);
                break;
        }
    }

    /**
     * Shows a loading message and posts the form map. On success it sets result code 11 and
     * finishes; on failure it shows the returned message and keeps the form open for another try.
     */
    private void create(HashMap<String, String> hm) {
        showCustomLoadingWithMsg("正在创建中...");
        NetworkRequest.post("https://api.health-app.example/patient-api/system-api/webapi/user/create-medical-card", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoadingWithMsg("创建成功");
                setResult(11);
                finish();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }
}
