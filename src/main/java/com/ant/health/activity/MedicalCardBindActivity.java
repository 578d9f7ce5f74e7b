/*
 * Collects the details needed to bind a medical card and posts them to the bind endpoint. Once the
 * user's saved cards have loaded, it fills the remaining fields from them. Two requests start from
 * onCreate: getHospital fixes or offers a hospital, and getCard loads the saved cards into cards.
 * Focus changes, the relation and hospital pickers, and getCard's own result each filter cards
 * into the shared tempCards. A single match fills the form directly; several matches open
 * MedicalCardDialog, whose row clicks come back to onClick. Binding, or a successful result from
 * MedicalCardCreateActivity, ends the screen with result code 11.
 */
package com.ant.health.activity;

import android.content.Intent;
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
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MedicalCardBindActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.etMedicalCardId)
    EditText etMedicalCardId;
    @BindView(R.id.etIdCardCode)
    EditText etIdCardCode;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvRelation)
    TextView tvRelation;
    @BindView(R.id.tvHospitalId)
    TextView tvHospitalId;
    @BindView(R.id.tvBind)
    TextView tvBind;
    @BindView(R.id.llRelation)
    LinearLayout llRelation;
    @BindView(R.id.llHospitalId)
    LinearLayout llHospitalId;
    /**
     * Hospital the card is bound to; it starts from the launching intent and is replaced when the
     * user picks from the hospital picker. Every card lookup and the bind request compare against
     * or send its current value.
     */
    private String hospital_id;
    /**
     * Saved cards from getCard; null until that request succeeds, and every lookup checks for null
     * or empty first so nothing is filled before the list arrives.
     */
    private ArrayList<MedicalCard> cards;
    /**
     * Launching intent kept from onCreate; only its two extras are read.
     */
    private Intent intent;
    /**
     * Created in onCreate before initView, because initView registers this activity as the
     * dialog's click listener.
     */
    private MedicalCardDialog mMedicalCardDialog;
    /**
     * Latest filtered card list, overwritten by each lookup. onClick indexes into it when a dialog
     * row is chosen, so the rows must be the list most recently passed to setDatas; a later lookup
     * that reassigns it changes what an index points to.
     */
    private ArrayList<MedicalCard> tempCards;
    /**
     * Relation picker built in initOptionsPickerView and shown from the llRelation click.
     */
    private OptionsPickerView pvOptions;
    /**
     * Hospital picker, built only when the intent's hospital_id matches no loaded hospital;
     * otherwise it stays null and llHospitalId never gets a click listener.
     */
    private OptionsPickerView pvOptionsHospitalId;
    /**
     * Parallel to listHospitalId: the picker's selected index reads the name from listHospitalId
     * and the id from this list, so both must be appended together and in the same order.
     */
    private ArrayList<Hospital> hospitals = new ArrayList<>();
    private List<String> listHospitalId = new ArrayList<>();

    /**
     * Business code from the intent, defaulting to -1 when absent; only the value 17 is tested, to
     * hide tvTip.
     */
    private int hospital_business = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The dialog and setup come before setContentView, then ButterKnife.bind must run before
        // initView touches any bound view. Both extras are read before getHospital and getCard,
        // since their callbacks compare against hospital_id.
        super.onCreate(savedInstanceState);
        mMedicalCardDialog = new MedicalCardDialog(this);
        initCustomDialog();

        setContentView(R.layout.activity_medical_card_bind);
        ButterKnife.bind(this);
        intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        hospital_business = intent.getIntExtra("HospitalBusiness", -1);
        initView();
        getHospital();
        getCard();
    }

    /**
     * Wires click and focus listeners and seeds name and phone from the stored user info. Each
     * focus listener acts only when its field loses focus. It matches cards on that field,
     * preferring cards whose hospital id equals hospital_id and falling back to any card with the
     * same value. One match fills the form; two or more open the dialog for the user to choose.
     */
    private void initView() {
        mMedicalCardDialog.setOnClickListener(this);
        llRelation.setOnClickListener(this);
        tvBind.setOnClickListener(this);

        // tvTip is hidden when the business code is 17 or when hospital_id is "2", and shown
        // otherwise; for example, business -1 with hospital "6" shows it. The hospital picker
        // repeats this rule after a selection.
        switch (hospital_business) {
            case 17:
                tvTip.setVisibility(View.GONE);
                break;
            default:
                if ("2".equals(hospital_id)) {
                    tvTip.setVisibility(View.GONE);
                } else {
                    tvTip.setVisibility(View.VISIBLE);
                }
                break;
        }
        initOptionsPickerView();

        // Name and phone are prefilled here, so the name and phone focus lookups can run with
        // these values as soon as the fields lose focus.
        UserInfo mUserInfo = UserInfoUtil.getUserinfo();
        etName.setText(mUserInfo.getName());
        etPhone.setText(mUserInfo.getPhone());

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The name lookup runs only while the card number is still empty, so a typed card
                // number is never second-guessed by a name match.
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String name = etName.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            String medical_card_id = etMedicalCardId.getText().toString().trim();
                            if (TextUtils.isEmpty(medical_card_id)) {
                                // First pass keeps cards with this name at the current hospital;
                                // the test on card.getHospital_id() skips cards with no hospital
                                // id. If none match, the second pass drops the hospital condition.
                                tempCards = new ArrayList<>();
                                for (MedicalCard card : cards) {
                                    if (name.equals(card.getName())) {
                                        if (!TextUtils.isEmpty(card.getHospital_id()) && card.getHospital_id().equals(hospital_id)) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                // tempCards was just assigned a new list, so only the size test
                                // matters here. For example, a name saved only under another
                                // hospital yields zero in the first pass and one card in the
                                // second.
                                if (tempCards == null || tempCards.size() == 0) {
                                    tempCards = new ArrayList<>();
                                    for (MedicalCard card : cards) {
                                        if (name.equals(card.getName())) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                if (tempCards != null && tempCards.size() != 0) {
                                    if (tempCards.size() == 1) {
                                        MedicalCard card = tempCards.get(0);
                                        String phone = card.getPhone();
                                        // Phone and ID number are overwritten whenever the matched
                                        // card has them, even if the user typed something else.
                                        if (!TextUtils.isEmpty(phone)) {
                                            etPhone.setText(phone);
                                        }
                                        String id_card_code = card.getId_card_code();
                                        if (!TextUtils.isEmpty(id_card_code)) {
                                            etIdCardCode.setText(id_card_code);
                                        }
                                        if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())) {
                                            // A card number is copied only from a card at the
                                            // current hospital, because a number from another
                                            // hospital's card would be bound to the wrong
                                            // hospital.
                                            if (!TextUtils.isEmpty(hospital_id) && hospital_id.equals(card.getHospital_id())) {
                                                medical_card_id = card.getMedical_card_id();
                                                if (!TextUtils.isEmpty(medical_card_id)) {
                                                    // For hospital "3", a 12-character stored number is
                                                    // cut to its characters at indices 3 to 9. For
                                                    // example, "ABC1234567XY" becomes "1234567"; other
                                                    // lengths are copied unchanged.
                                                    if ("3".equals(card.getHospital_id()) && medical_card_id.length() == 12) {
                                                        medical_card_id = medical_card_id.substring(3, 10);
                                                    }
                                                    etMedicalCardId.setText(medical_card_id);
                                                }
                                            }
                                        }
                                    } else {
                                        // Several matches are handed to the dialog; the choice
                                        // comes back through onClick under R.id.ll.
                                        mMedicalCardDialog.setDatas(tempCards);
                                        mMedicalCardDialog.notifyDataSetChanged();
                                        mMedicalCardDialog.show();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The phone lookup needs a value that AppUtil.isPhone accepts. It runs while
                // either the card number or the name is empty, and the name is filled only when
                // empty.
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String phone = etPhone.getText().toString().trim();
                        if (!TextUtils.isEmpty(phone) && AppUtil.isPhone(phone)) {
                            String medical_card_id = etMedicalCardId.getText().toString().trim();
                            String name = etName.getText().toString().trim();
                            // Unlike the name lookup, this one still proceeds when a card number
                            // is already present but the name is missing; the card-number branch
                            // below then leaves the typed number alone.
                            if (TextUtils.isEmpty(medical_card_id) || TextUtils.isEmpty(name)) {
                                tempCards = new ArrayList<>();
                                for (MedicalCard card : cards) {
                                    if (phone.equals(card.getPhone())) {
                                        if (!TextUtils.isEmpty(card.getHospital_id()) && card.getHospital_id().equals(hospital_id)) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                if (tempCards == null || tempCards.size() == 0) {
                                    tempCards = new ArrayList<>();
                                    for (MedicalCard card : cards) {
                                        if (phone.equals(card.getPhone())) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                if (tempCards != null && tempCards.size() != 0) {
                                    if (tempCards.size() == 1) {
                                        MedicalCard card = tempCards.get(0);
                                        String id_card_code = card.getId_card_code();
                                        if (!TextUtils.isEmpty(id_card_code)) {
                                            etIdCardCode.setText(id_card_code);
                                        }
                                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                            etName.setText(card.getName());
                                        }
                                        if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())) {
                                            if (!TextUtils.isEmpty(hospital_id) && hospital_id.equals(card.getHospital_id())) {
                                                medical_card_id = card.getMedical_card_id();
                                                if (!TextUtils.isEmpty(medical_card_id)) {
                                                    if ("3".equals(card.getHospital_id()) && medical_card_id.length() == 12) {
                                                        medical_card_id = medical_card_id.substring(3, 10);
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
                }
            }
        });
        etMedicalCardId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The card-number lookup runs only while the name is empty. It matches the number
                // exactly as typed, so a shortened hospital-"3" number will not equal a stored
                // 12-character one.
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String medical_card_id = etMedicalCardId.getText().toString().trim();
                        if (!TextUtils.isEmpty(medical_card_id)) {
                            String name = etName.getText().toString().trim();
                            if (TextUtils.isEmpty(name)) {
                                tempCards = new ArrayList<>();
                                for (MedicalCard card : cards) {
                                    // A match here never rewrites the card number field, since
                                    // that field was the search key; only phone, ID number and an
                                    // empty name are filled.
                                    if (medical_card_id.equals(card.getMedical_card_id())) {
                                        if (!TextUtils.isEmpty(card.getHospital_id()) && card.getHospital_id().equals(hospital_id)) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                if (tempCards == null || tempCards.size() == 0) {
                                    tempCards = new ArrayList<>();
                                    for (MedicalCard card : cards) {
                                        if (medical_card_id.equals(card.getMedical_card_id())) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                if (tempCards != null && tempCards.size() != 0) {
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
                                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                            etName.setText(card.getName());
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
                }
            }
        });
        etIdCardCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (cards != null && cards.size() != 0) {
                        String id_card_code = etIdCardCode.getText().toString().trim();
                        // The ID-card lookup needs at least 18 characters and a pass from
                        // AppUtil.isIDCard, the same test tvBind applies, so partial input never
                        // triggers a search.
                        if (!TextUtils.isEmpty(id_card_code) && id_card_code.length() >= 18 && AppUtil.isIDCard(id_card_code)) {
                            String medical_card_id = etMedicalCardId.getText().toString().trim();
                            String name = etName.getText().toString().trim();
                            // The gate matches the phone lookup: either the card number or the
                            // name must still be empty.
                            if (TextUtils.isEmpty(medical_card_id) || TextUtils.isEmpty(name)) {
                                tempCards = new ArrayList<>();
                                for (MedicalCard card : cards) {
                                    if (id_card_code.equals(card.getId_card_code())) {
                                        if (!TextUtils.isEmpty(card.getHospital_id()) && card.getHospital_id().equals(hospital_id)) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                if (tempCards == null || tempCards.size() == 0) {
                                    tempCards = new ArrayList<>();
                                    for (MedicalCard card : cards) {
                                        if (id_card_code.equals(card.getId_card_code())) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                if (tempCards != null && tempCards.size() != 0) {
                                    if (tempCards.size() == 1) {
                                        MedicalCard card = tempCards.get(0);
                                        String phone = card.getPhone();
                                        if (!TextUtils.isEmpty(phone)) {
                                            etPhone.setText(phone);
                                        }
                                        // The name is kept if already typed; phone is overwritten
                                        // whenever the card has one.
                                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                            etName.setText(card.getName());
                                        }
                                        if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())) {
                                            if (!TextUtils.isEmpty(hospital_id) && hospital_id.equals(card.getHospital_id())) {
                                                medical_card_id = card.getMedical_card_id();
                                                if (!TextUtils.isEmpty(medical_card_id)) {
                                                    if ("3".equals(card.getHospital_id()) && medical_card_id.length() == 12) {
                                                        medical_card_id = medical_card_id.substring(3, 10);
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
                }
            }
        });
    }

    /**
     * Builds the relation picker from six fixed labels; the selected index options1 reads back
     * from the same list, so the order given here is the order shown. After a choice the picker
     * runs the same preferred-hospital lookup on card.getRelation().
     */
    private void initOptionsPickerView() {
        final List<String> list = new ArrayList<>();
        list.add("本人");
        list.add("父母");
        list.add("子女");
        list.add("兄弟姐妹");
        list.add("伴侣");
        list.add("其他");
        // The label is written to tvRelation before the lookup, so getCard and the bind request
        // see the chosen relation even when no card matches.
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String relation = list.get(options1);
                tvRelation.setText(relation);
                String medical_card_id = etMedicalCardId.getText().toString().trim();
                String name = etName.getText().toString().trim();
                if (cards != null && cards.size() != 0) {
                    // The lookup runs only while the card number or the name is still empty; when
                    // both are filled, choosing a relation only updates its label.
                    if (TextUtils.isEmpty(medical_card_id) || TextUtils.isEmpty(name)) {
                        tempCards = new ArrayList<>();
                        for (MedicalCard card : cards) {
                            // The match is exact against the stored relation text, so cards saved
                            // with no relation never match here; getCard treats those separately
                            // for the first label.
                            if (relation.equals(card.getRelation())) {
                                if (!TextUtils.isEmpty(card.getHospital_id()) && card.getHospital_id().equals(hospital_id)) {
                                    tempCards.add(card);
                                }
                            }
                        }
                        if (tempCards == null || tempCards.size() == 0) {
                            tempCards = new ArrayList<>();
                            for (MedicalCard card : cards) {
                                if (relation.equals(card.getRelation())) {
                                    tempCards.add(card);
                                }
                            }
                        }
                        if (tempCards != null && tempCards.size() != 0) {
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
                                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                    etName.setText(card.getName());
                                }
                                if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())) {
                                    if (!TextUtils.isEmpty(hospital_id) && hospital_id.equals(card.getHospital_id())) {
                                        medical_card_id = card.getMedical_card_id();
                                        if (!TextUtils.isEmpty(medical_card_id)) {
                                            if ("3".equals(card.getHospital_id()) && medical_card_id.length() == 12) {
                                                medical_card_id = medical_card_id.substring(3, 10);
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
        })
                .setTitleText("请选择关系")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(0xffffffff)
                .setSubmitColor(0xff2196f3)
                .setCancelColor(0xff2196f3)
                .build();
        // The options are attached after build; until setPicker runs, the picker has nothing to
        // show.
        pvOptions.setPicker(list);
    }

    /**
     * Built only from getHospital when the intent's hospital is not among the loaded hospitals. A
     * choice sets hospital_id from the parallel hospitals list, recomputes tvTip, and looks up
     * cards by hospital_flag.
     */
    private void initOptionsHospitalIdPickerView() {
        pvOptionsHospitalId = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String hospital_flag = listHospitalId.get(options1);
                tvHospitalId.setText(hospital_flag);
                // hospital_id changes here, so the card-number rule below and any later focus
                // lookup use the newly chosen hospital.
                hospital_id = hospitals.get(options1).getId();
                switch (hospital_business) {
                    case 17:
                        tvTip.setVisibility(View.GONE);
                        break;
                    default:
                        if ("2".equals(hospital_id)) {
                            tvTip.setVisibility(View.GONE);
                        } else {
                            tvTip.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // The lookup needs the card number or the name to be empty; otherwise only the
                // hospital and tip change.
                String medical_card_id = etMedicalCardId.getText().toString().trim();
                String name = etName.getText().toString().trim();
                if (cards != null && cards.size() != 0) {
                    if (TextUtils.isEmpty(medical_card_id) || TextUtils.isEmpty(name)) {
                        tempCards = new ArrayList<>();
                        for (MedicalCard card : cards) {
                            // Cards are matched by comparing their hospital_flag with the picked
                            // name from listHospitalId, with no second pass; a card whose flag
                            // text differs from the name is not found.
                            if (hospital_flag.equals(card.getHospital_flag())) {
                                tempCards.add(card);
                            }
                        }
                        if (tempCards != null && tempCards.size() != 0) {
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
                                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                    etName.setText(card.getName());
                                }
                                if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())) {
                                    // hospital_id has already been updated above, so a card number
                                    // is copied only from a card at the hospital just picked.
                                    if (!TextUtils.isEmpty(hospital_id) && hospital_id.equals(card.getHospital_id())) {
                                        medical_card_id = card.getMedical_card_id();
                                        if (!TextUtils.isEmpty(medical_card_id)) {
                                            if ("3".equals(card.getHospital_id()) && medical_card_id.length() == 12) {
                                                medical_card_id = medical_card_id.substring(3, 10);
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
        })
                .setTitleText("请选择医院")
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(0xffffffff)
                .setSubmitColor(0xff2196f3)
                .setCancelColor(0xff2196f3)
                .build();
    }

    /**
     * Loads hospitals while a loading message shows; the loader is dismissed on success before
     * parsing. If the intent's hospital_id is among them, its name is shown and the hospital stays
     * fixed. Otherwise the picker is built with the hospitals whose id is "2", "6" or "3".
     */
    private void getHospital() {
        showCustomLoadingWithMsg("正在请求中...");
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/information/get-hospital", null, new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                final ArrayList<Hospital> temps = GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // An empty or unparsable response leaves the picker unbuilt, and llHospitalId then
                // has no click listener.
                if (temps != null && temps.size() != 0) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The early return skips picker setup. With a matched intent hospital,
                            // pvOptionsHospitalId stays null and tapping the hospital row does
                            // nothing.
                            for (Hospital temp : temps) {
                                // temp.getId() is the receiver, so a loaded hospital with a null
                                // id would throw here; a null hospital_id just never matches.
                                if (temp.getId().equals(hospital_id)) {
                                    tvHospitalId.setText(temp.getName());
                                    return;
                                }
                            }
                            initOptionsHospitalIdPickerView();
                            String id;
                            // Only these three ids are offered. The name and id are appended in
                            // the same step so the indices of listHospitalId and hospitals stay
                            // aligned.
                            for (Hospital temp : temps) {
                                id = temp.getId();
                                if ("2".equals(id) || "6".equals(id) || "3".equals(id)) {
                                    hospitals.add(temp);
                                    listHospitalId.add(temp.getName());
                                }
                            }
                            pvOptionsHospitalId.setPicker(listHospitalId);
                            // The click listener is attached only after setPicker, so the row
                            // cannot open an empty picker.
                            llHospitalId.setOnClickListener(MedicalCardBindActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Loads the user's saved cards into cards and preselects from them. With no relation label
     * chosen yet, every card is a candidate. With the first relation label, the candidates are
     * cards whose relation is empty or equal to that label, at the current hospital first and then
     * at any hospital. Any other label keeps every card.
     */
    private void getCard() {
        showCustomLoading();
        NetworkRequest.get("https://patient-api.example/patient-api/webapi/user/list-medical-card", null, new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
                // The response and the key "list" are passed to GsonUtil with the element type;
                // cards is replaced even when the result is null, which turns off every later
                // lookup.
                cards = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {
                }.getType());
                if (cards != null && cards.size() != 0) {
                    String relation = tvRelation.getText().toString().trim();
                    if (TextUtils.isEmpty(relation)) {
                        // tempCards now refers to the same list object as cards rather than a
                        // filtered copy.
                        tempCards = cards;
                    } else {
                        // The trimmed label text is passed directly to EnumRelations.valueOf, so
                        // the label must equal an enum constant's name.
                        EnumRelations relations = EnumRelations.valueOf(relation);
                        switch (relations) {
                            case 本人:
                                tempCards = new ArrayList<>();
                                for (MedicalCard card : cards) {
                                    if (TextUtils.isEmpty(card.getRelation()) || relation.equals(card.getRelation())) {
                                        if (!TextUtils.isEmpty(card.getHospital_id()) && card.getHospital_id().equals(hospital_id)) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                // No card at the current hospital: the same relation test runs
                                // over all cards, adding to the list that is still empty. For
                                // example, two self cards, both for another hospital, give zero
                                // and then two, which opens the dialog.
                                if (tempCards.size() == 0) {
                                    for (MedicalCard card : cards) {
                                        if (TextUtils.isEmpty(card.getRelation()) || relation.equals(card.getRelation())) {
                                            tempCards.add(card);
                                        }
                                    }
                                }
                                break;
                            default:
                                tempCards = cards;
                                break;
                        }
                    }
                    // Form fields are written from runOnUiThread; selection uses the tempCards
                    // computed above unless another lookup has replaced it by then.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (tempCards != null && tempCards.size() != 0) {
                                // One candidate fills the form directly; the card number is copied
                                // only when the field is empty and the card belongs to
                                // hospital_id.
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
                                    if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                                        etName.setText(card.getName());
                                    }
                                    if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())) {
                                        if (!TextUtils.isEmpty(hospital_id) && hospital_id.equals(card.getHospital_id())) {
                                            String medical_card_id = card.getMedical_card_id();
                                            if (!TextUtils.isEmpty(medical_card_id)) {
                                                if ("3".equals(card.getHospital_id()) && medical_card_id.length() == 12) {
                                                    medical_card_id = medical_card_id.substring(3, 10);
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
                    });
                }
                // The loader is dismissed whether or not any cards came back.
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Handles dialog row picks, the two picker rows, the bind button and the add-card action. This
     * class registers no listener on R.id.ll or R.id.tvAdd directly; the dialog, which has this
     * activity as its click listener, is the other source of clicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row's tag holds its index into tempCards as text; it is parsed with
            // Integer.parseInt. Phone and ID number are overwritten when present, while name and
            // card number are filled only when empty.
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
                        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                            etName.setText(card.getName());
                        }
                        if (TextUtils.isEmpty(etMedicalCardId.getText().toString().trim())) {
                            if (!TextUtils.isEmpty(hospital_id) && hospital_id.equals(card.getHospital_id())) {
                                String medical_card_id = card.getMedical_card_id();
                                // the dialog stays open when the chosen card has no card number
                                if (TextUtils.isEmpty(medical_card_id)) {
                                    break;
                                }
                                if ("3".equals(card.getHospital_id()) && medical_card_id.length() == 12) {
                                    medical_card_id = medical_card_id.substring(3, 10);
                                }
                                etMedicalCardId.setText(medical_card_id);
                            }
                        }
                        // The dialog closes after the fields are filled, including when the card
                        // belongs to another hospital and no card number was copied.
                        mMedicalCardDialog.dismiss();
                    }
                }
                break;
            case R.id.llRelation:
                // The keyboard is hidden first so it does not cover the picker.
                AppUtil.hideSoftInputFromWindow(v);
                pvOptions.show();
                break;
            case R.id.llHospitalId:
                AppUtil.hideSoftInputFromWindow(v);
                // Reached only when getHospital attached this listener, which happens after the
                // picker is built.
                pvOptionsHospitalId.show();
                break;
            case R.id.tvBind:
                // Validation runs in order and stops at the first failure: card number required;
                // ID number optional, but if given it needs 18 or more characters and
                // AppUtil.isIDCard; hospital required. Name is sent only when non-empty, while
                // phone and relation are always sent, possibly as empty strings.
                HashMap<String, String> hm = new HashMap<>();
                String medical_card_id = etMedicalCardId.getText().toString().trim();
                if (TextUtils.isEmpty(medical_card_id)) {
                    showToast("请输入就诊卡号");
                    return;
                } else {
                    String id_card_code = etIdCardCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(id_card_code)) {
                        // Same length and format test as the ID-card focus lookup, so any value
                        // that triggered a lookup also passes here.
                        if (id_card_code.length() < 18 || !AppUtil.isIDCard(id_card_code)) {
                            showToast("二代身份证输入有误");
                            return;
                        } else {
                            hm.put("id_card_code", id_card_code);
                        }
                    }
                    if (TextUtils.isEmpty(hospital_id)) {
                        showToast("请选择医院");
                        return;
                    } else {
                        hm.put("hospital_id", hospital_id);
                        String name = etName.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            hm.put("name", name);
                        }
                        hm.put("medical_card_id", medical_card_id);
                        String phone = etPhone.getText().toString().trim();
                        hm.put("phone", phone);
                        String relation = tvRelation.getText().toString().trim();
                        hm.put("relation", relation);
                        bind(hm);
                    }
                }
                break;
            case R.id.tvAdd:
                Bundle bundle = new Bundle();
                // The full saved-card list and the current form values go to the create screen
                // under request code 15; its reply is handled in onActivityResult.
                bundle.putParcelableArrayList("cards", cards);
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardCreateActivity.class)
                        .putExtra("hospital_id", hospital_id)
                        .putExtra("name", etName.getText().toString().trim())
                        .putExtra("id_card_code", etIdCardCode.getText().toString().trim())
                        .putExtra("phone", etPhone.getText().toString().trim())
                        .putExtra("relation", tvRelation.getText().toString().trim())
                        .putExtras(bundle), 15);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the collected fields. On success it shows the confirmation text, sets result 11 and
     * finishes; on failure it shows the server message and the form stays open for another try.
     */
    private void bind(HashMap<String, String> hm) {
        showCustomLoadingWithMsg("正在绑定中...");
        NetworkRequest.post("https://patient-api.example/patient-api/webapi/user/bind-medical-card", hm, new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 15 with result 11 finishes this screen, passing 11 on so the caller sees
        // the same code as a direct bind. Every path still reaches super.onActivityResult.
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        setResult(11);
                        finish();
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
