/*
 * Lets the user bind a medical card. onCreate prefills name and phone from the stored user
 * profile, then starts two GET requests: one for hospitals and one for the user's existing cards.
 * Once cards arrive, leaving a field (name, phone, card id, ID card) or picking a relation or
 * hospital searches cards for matches. A single match autofills the other fields; several matches
 * go to MedicalCardDialog, whose row clicks come back through onClick. tempCards holds the current
 * matches that those row positions index into, and hospital_id comes from the intent or the
 * hospital picker. The bind button validates the form and POSTs it; on success, or when the create
 * screen reports result 11, the activity returns result 11 and finishes.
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

/**
 * Serves as the click listener for its own views and for MedicalCardDialog rows, so every click is
 * routed through the single onClick switch.
 */
public class AppTempActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tvTip)
	TextView tvTip;
	@BindView(R.id.tvAdd)
	TextView tvAdd;

	@BindView(R.id.llRelation)
	LinearLayout llRelation;
	@BindView(R.id.tvRelation)
	TextView tvRelation;

	@BindView(R.id.etMedicalCardId)
	EditText etMedicalCardId;

	@BindView(R.id.etIdCardCode)
	EditText etIdCardCode;

	@BindView(R.id.etName)
	EditText etName;

	@BindView(R.id.etPhone)
	EditText etPhone;

	@BindView(R.id.llHospitalId)
	LinearLayout llHospitalId;

	@BindView(R.id.tvHospitalId)
	TextView tvHospitalId;

	@BindView(R.id.tvBind)
	TextView tvBind;

	/**
	 * hospitals and listHospitalId are parallel lists filled in the same loop, so a picker
	 * position indexes both: the name shown and the hospital whose id is taken.
	 */
	private ArrayList<Hospital> hospitals = new ArrayList<Hospital>();
	private List<String> listHospitalId = new ArrayList<String>();
	/**
	 * Stays null until getCard succeeds, so every matching listener first checks for null or empty
	 * and does nothing before the cards are loaded.
	 */
	private ArrayList<MedicalCard> cards;
	/**
	 * The most recent match set; dialog rows carry a position into this list, so it must be the
	 * same list last passed to mMedicalCardDialog.setDatas.
	 */
	private ArrayList<MedicalCard> tempCards;
	/**
	 * Starts from the "hospital_id" intent extra and is replaced when the user picks a hospital;
	 * it drives field visibility, card matching and the bind request.
	 */
	private String hospital_id;
	private Intent intent;
	private MedicalCardDialog mMedicalCardDialog;
	private OptionsPickerView pvOptions, pvOptionsHospitalId;

	/**
	 * Stays -1 when the intent has no "HospitalBusiness" extra; the value 17 hides both the tip
	 * and the add link.
	 */
	private int hospital_business = -1;


	/**
	 * The dialog is created before initView, which attaches this activity as its click listener;
	 * ButterKnife.bind must run before initView because initView uses the bound views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mMedicalCardDialog = new MedicalCardDialog(this);
		initCustomDialog();

		setContentView(R.layout.activity_medical_card_bind);
		ButterKnife.bind(this);

		intent = getIntent();
		hospital_id = intent.getStringExtra("hospital_id");
		hospital_business = intent.getIntExtra("HospitalBusiness", -1);
		initView();
		// Both requests start without waiting for each other and can finish in either order;
		// getCard matches against whatever hospital_id holds when its response arrives.
		getHospital();
		getCard();

	}

	/**
	 * Sets up visibility, the relation picker, the profile prefill and four blur listeners that
	 * share one pattern: check preconditions, match in two passes, then autofill or fill the
	 * dialog.
	 */
	private void initView() {

		mMedicalCardDialog.setOnClickListener(this);

		llRelation.setOnClickListener(this);
		tvBind.setOnClickListener(this);

		// With business 17, both views are hidden. Otherwise hospital "2" shows the add link and
		// registers its click, and any other hospital shows the tip. The hospital picker repeats
		// this switch when the selection changes.
		switch (hospital_business) {
			case 17:
				tvTip.setVisibility(View.GONE);
				tvAdd.setVisibility(View.GONE);
				break;

			default:
				if ("2".equals(hospital_id)) {
					tvTip.setVisibility(View.GONE);
					tvAdd.setVisibility(View.VISIBLE);
					tvAdd.setOnClickListener(this);
				} else {
					tvTip.setVisibility(View.VISIBLE);
					tvAdd.setVisibility(View.GONE);
				}
				break;
		}

		initOptionsPickerView();

		// Because the name and phone fields start filled from the profile, the blur listeners that
		// bail out when both card id and name are present fire only while the card id is still
		// empty.
		UserInfo mUserInfo = UserInfoUtil.getUserinfo();
		etName.setText(mUserInfo.getName());
		etPhone.setText(mUserInfo.getPhone());

		// Runs only when focus leaves the field, only once cards are loaded, only with a non-empty
		// name and only while the card id field is still empty, so a typed card id is never
		// overwritten.
		etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					return;

				if (null == cards || cards.size() == 0) {
					return;
				}

				String name = etName.getText().toString().trim();
				if (TextUtils.isEmpty(name)) {
					return;
				}

				String mcardId = etMedicalCardId.getText().toString().trim();
				if (!TextUtils.isEmpty(mcardId)) {
					return;
				}

				// First pass: same name and same hospital as hospital_id. Only if that finds
				// nothing does the second pass accept the name alone. For example, with two cards
				// named alike at other hospitals and none at this one, both go to tempCards.
				tempCards = new ArrayList<>();
				for (MedicalCard medicalCard : cards) {
					if (name.equals(medicalCard.getName())
							&& !TextUtils.isEmpty(medicalCard.getHospital_id())
							&& medicalCard.getHospital_id().equals(hospital_id)) {
						tempCards.add(medicalCard);
					}
				}
				if (null == tempCards || tempCards.size() == 0) {
					tempCards = new ArrayList<>();
					for (MedicalCard medicalCard : cards) {
						if (name.equals(medicalCard.getName())) {
							tempCards.add(medicalCard);
						}
					}
				}

				if (null == tempCards || tempCards.size() == 0) {
					return;
				}

				// With one match, phone and ID card are overwritten when the card has them, but
				// the card id is filled only when the card belongs to the current hospital. With
				// several, the dialog only receives the data here; show() is called from the
				// pickers and getCard.
				if (tempCards.size() == 1) {
					MedicalCard medicalCard = tempCards.get(0);
					String phone = medicalCard.getPhone();
					if (!TextUtils.isEmpty(phone)) {
						etPhone.setText(phone);
					}
					String id_card_code = medicalCard.getId_card_code();
					if (!TextUtils.isEmpty(id_card_code)) {
						etIdCardCode.setText(id_card_code);
					}
					String medical_card_id = etMedicalCardId.getText().toString().trim();
					if (TextUtils.isEmpty(medical_card_id) && !TextUtils.isEmpty(hospital_id)
							&& hospital_id.equals(medicalCard.getHospital_id())) {
						medical_card_id = medicalCard.getMedical_card_id();
						if (!TextUtils.isEmpty(medical_card_id)) {
							// For hospital "3", a 12-character stored id is cut to characters 3
							// through 9; for example "ABCDEFGHIJKL" becomes "DEFGHIJ" (seven
							// characters). Ids of any other length are kept as they are.
							if ("3".equals(medicalCard.getHospital_id()) && medical_card_id.length() == 12) {
								medical_card_id = medical_card_id.substring(3, 10);
							}
							etMedicalCardId.setText(medical_card_id);
						}
					}
				} else {

					mMedicalCardDialog.setDatas(tempCards);
					mMedicalCardDialog.notifyDataSetChanged();

				}

			}
		});

		// Works like the name listener but keys on phone, which must pass AppUtil.isPhone. It
		// continues unless both card id and name are already filled, and it writes the name only
		// when the name field is empty.
		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					return;

				if (null == cards || cards.size() == 0) {
					return;
				}

				String phone = etPhone.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					return;
				}
				if (!AppUtil.isPhone(phone)) {
					return;
				}
				String mcardId = etMedicalCardId.getText().toString().trim();
				String name = etName.getText().toString().trim();
				if (!TextUtils.isEmpty(mcardId) && !TextUtils.isEmpty(name)) {
					return;
				}

				tempCards = new ArrayList<>();
				for (MedicalCard medicalCard : cards) {
					if (phone.equals(medicalCard.getPhone()) && !TextUtils.isEmpty(medicalCard.getHospital_id())
							&& medicalCard.getHospital_id().equals(hospital_id)) {
						tempCards.add(medicalCard);
					}
				}
				if (null == tempCards || tempCards.size() == 0) {
					tempCards = new ArrayList<>();
					for (MedicalCard medicalCard : cards) {
						if (phone.equals(medicalCard.getPhone())) {
							tempCards.add(medicalCard);
						}
					}
				}

				if (null == tempCards || tempCards.size() == 0) {
					return;
				}

				if (tempCards.size() == 1) {
					MedicalCard medicalCard = tempCards.get(0);
					String id_card_code = medicalCard.getId_card_code();
					if (!TextUtils.isEmpty(id_card_code)) {
						etIdCardCode.setText(id_card_code);
					}
					name = etName.getText().toString().trim();
					if (TextUtils.isEmpty(name)) {
						etName.setText(medicalCard.getName());
					}
					String medical_card_id = etMedicalCardId.getText().toString().trim();
					if (TextUtils.isEmpty(medical_card_id) && !TextUtils.isEmpty(hospital_id)
							&& hospital_id.equals(medicalCard.getHospital_id())) {
						medical_card_id = medicalCard.getMedical_card_id();
						if (!TextUtils.isEmpty(medical_card_id)) {
							if ("3".equals(medicalCard.getHospital_id()) && medical_card_id.length() == 12) {
								medical_card_id = medical_card_id.substring(3, 10);
							}
							etMedicalCardId.setText(medical_card_id);
						}
					}
				} else {
					mMedicalCardDialog.setDatas(tempCards);
					mMedicalCardDialog.notifyDataSetChanged();
				}

			}
		});

		// Keys on the card id exactly as typed and runs only while the name is empty. A single
		// match fills phone, ID card and name, but never rewrites the card id field it just read.
		etMedicalCardId.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					return;

				if (null == cards || cards.size() == 0) {
					return;
				}

				String mCardId = etMedicalCardId.getText().toString().trim();
				if (TextUtils.isEmpty(mCardId)) {
					return;
				}

				String name = etName.getText().toString().trim();
				if (!TextUtils.isEmpty(name)) {
					return;
				}

				tempCards = new ArrayList<>();
				for (MedicalCard medicalCard : cards) {
					if (mCardId.equals(medicalCard.getMedical_card_id()) && !TextUtils.isEmpty(medicalCard.getHospital_id())
							&& medicalCard.getHospital_id().equals(hospital_id)) {
						tempCards.add(medicalCard);
					}
				}
				if (null == tempCards || tempCards.size() == 0) {
					tempCards = new ArrayList<>();
					for (MedicalCard medicalCard : cards) {
						if (mCardId.equals(medicalCard.getMedical_card_id())) {
							tempCards.add(medicalCard);
						}
					}
				}

				if (null == tempCards || tempCards.size() == 0) {
					return;
				}

				if (tempCards.size() == 1) {
					MedicalCard medicalCard = tempCards.get(0);
					String phone = medicalCard.getPhone();
					if (!TextUtils.isEmpty(phone)) {
						etPhone.setText(phone);
					}
					String id_card_code = medicalCard.getId_card_code();
					if (!TextUtils.isEmpty(id_card_code)) {
						etIdCardCode.setText(id_card_code);
					}
					name = etName.getText().toString().trim();
					if (TextUtils.isEmpty(name)) {
						etName.setText(medicalCard.getName());
					}
				} else {
					mMedicalCardDialog.setDatas(tempCards);
					mMedicalCardDialog.notifyDataSetChanged();
				}

			}
		});

		// Needs at least 18 characters that also pass AppUtil.isIDCard before searching. A single
		// match fills phone, name when empty, and the card id when the card is at the current
		// hospital.
		etIdCardCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					return;

				if (null == cards || cards.size() == 0) {
					return;
				}

				String id_card_code = etIdCardCode.getText().toString().trim();
				if (TextUtils.isEmpty(id_card_code) || id_card_code.length() < 18
						|| !AppUtil.isIDCard(id_card_code)) {
					return;
				}

				String medical_card_id = etMedicalCardId.getText().toString().trim();
				String name = etName.getText().toString().trim();
				if (!TextUtils.isEmpty(medical_card_id) && !TextUtils.isEmpty(name)) {
					return;
				}

				tempCards = new ArrayList<>();
				for (MedicalCard medicalCard : cards) {
					if (id_card_code.equals(medicalCard.getId_card_code()) && !TextUtils.isEmpty(medicalCard.getHospital_id())
							&& medicalCard.getHospital_id().equals(hospital_id)) {
						tempCards.add(medicalCard);
					}
				}
				if (null == tempCards || tempCards.size() == 0) {
					tempCards = new ArrayList<>();
					for (MedicalCard medicalCard : cards) {
						if (id_card_code.equals(medicalCard.getId_card_code())) {
							tempCards.add(medicalCard);
						}
					}
				}

				if (null == tempCards || tempCards.size() == 0) {
					return;
				}

				if (tempCards.size() == 1) {
					MedicalCard medicalCard = tempCards.get(0);
					String phone = medicalCard.getPhone();
					if (!TextUtils.isEmpty(phone)) {
						etPhone.setText(phone);
					}
					name = etName.getText().toString().trim();
					if (TextUtils.isEmpty(name)) {
						etName.setText(medicalCard.getName());
					}

					medical_card_id = etMedicalCardId.getText().toString().trim();
					if (TextUtils.isEmpty(medical_card_id) && !TextUtils.isEmpty(hospital_id)
							&& hospital_id.equals(medicalCard.getHospital_id())) {
						medical_card_id = medicalCard.getMedical_card_id();
						if (!TextUtils.isEmpty(medical_card_id)) {
							if ("3".equals(medicalCard.getHospital_id()) && medical_card_id.length() == 12) {
								medical_card_id = medical_card_id.substring(3, 10);
							}
							etMedicalCardId.setText(medical_card_id);
						}
					}
				} else {
					mMedicalCardDialog.setDatas(tempCards);
					mMedicalCardDialog.notifyDataSetChanged();
				}

			}
		});

	}

	/**
	 * The six labels are both the picker rows and the strings compared against
	 * MedicalCard.getRelation, so the row index options1 maps directly into list.
	 */
	private void initOptionsPickerView() {

		List<String> list = new ArrayList<String>();
		list.add("本人");
		list.add("父母");
		list.add("子女");
		list.add("兄弟姐妹");
		list.add("伴侣");
		list.add("其他");

		pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				String data = list.get(options1);
				tvRelation.setText(data);
				// Same two-pass match as the blur listeners, keyed on the chosen relation; unlike
				// them, it shows the dialog right away when several cards match.
				if (null != cards && cards.size() != 0) {

					String mCardId = etMedicalCardId.getText().toString().trim();
					String name = etName.getText().toString().trim();
					if (!TextUtils.isEmpty(mCardId) && !TextUtils.isEmpty(name)) {
						return;
					}

					tempCards = new ArrayList<>();
					for (MedicalCard medicalCard : cards) {
						if (data.equals(medicalCard.getRelation()) && !TextUtils.isEmpty(medicalCard.getHospital_id())
								&& medicalCard.getHospital_id().equals(hospital_id)) {
							tempCards.add(medicalCard);
						}
					}
					if (null == tempCards || tempCards.size() == 0) {
						tempCards = new ArrayList<>();
						for (MedicalCard medicalCard : cards) {
							if (data.equals(medicalCard.getRelation())) {
								tempCards.add(medicalCard);
							}
						}
					}

					if (null == tempCards || tempCards.size() == 0) {
						return;
					}

					if (tempCards.size() == 1) {
						MedicalCard medicalCard = tempCards.get(0);
						String phone = medicalCard.getPhone();
						if (!TextUtils.isEmpty(phone)) {
							etPhone.setText(phone);
						}
						String id_card_code = medicalCard.getId_card_code();
						if (!TextUtils.isEmpty(id_card_code)) {
							etIdCardCode.setText(id_card_code);
						}
						name = etName.getText().toString().trim();
						if (TextUtils.isEmpty(name)) {
							etName.setText(medicalCard.getName());
						}
						mCardId = etMedicalCardId.getText().toString().trim();
						if (TextUtils.isEmpty(mCardId) && !TextUtils.isEmpty(hospital_id)
								&& hospital_id.equals(medicalCard.getHospital_id())) {
							mCardId = medicalCard.getMedical_card_id();
							if (!TextUtils.isEmpty(mCardId)) {
								if ("3".equals(medicalCard.getHospital_id()) && mCardId.length() == 12) {
									mCardId = mCardId.substring(3, 10);
								}
								etMedicalCardId.setText(mCardId);
							}
						}
					} else {
						mMedicalCardDialog.setDatas(tempCards);
						mMedicalCardDialog.notifyDataSetChanged();
						mMedicalCardDialog.show();
					}

				}

			}
		}).setTitleText("请选择关系").setSubmitText(getString(R.string.ok)).setCancelText(getString(R.string.cancel))
			.setCyclic(false, false, false).setOutSideCancelable(true).setTitleBgColor(0xFFFFFFFF)
			.setSubmitColor(0xFF2196F3).setCancelColor(0xFF2196F3).build();
		pvOptions.setPicker(list);

	}

	/**
	 * Built only from getHospital, when the intent's hospital_id is not in the server list;
	 * otherwise pvOptionsHospitalId stays null and llHospitalId never gets a click listener.
	 */
	private void initOptionsHospitalIdPickerView() {

		pvOptionsHospitalId = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				String data = listHospitalId.get(options1);
				tvHospitalId.setText(data);
				// Takes the id from hospitals at the same index as the displayed name, then redoes
				// the visibility switch from initView so the add link follows the new hospital.
				hospital_id = hospitals.get(options1).getId();
				switch (hospital_business) {
					case 17:
						tvTip.setVisibility(View.GONE);
						tvAdd.setVisibility(View.GONE);
						break;

					default:
						if ("2".equals(hospital_id)) {
							tvTip.setVisibility(View.GONE);
							tvAdd.setVisibility(View.VISIBLE);
							tvAdd.setOnClickListener(AppTempActivity.this);
						} else {
							tvTip.setVisibility(View.VISIBLE);
							tvAdd.setVisibility(View.GONE);
						}
						break;
				}

				if (null != cards && cards.size() != 0) {

					String mCardId = etMedicalCardId.getText().toString().trim();
					String name = etName.getText().toString().trim();
					if (!TextUtils.isEmpty(mCardId) && !TextUtils.isEmpty(name)) {
						return;
					}

					// A single pass that compares the chosen hospital name with getHospital_flag,
					// with no fallback; one match autofills and several open the dialog.
					tempCards = new ArrayList<>();
					for (MedicalCard medicalCard : cards) {
						if (data.equals(medicalCard.getHospital_flag())) {
							tempCards.add(medicalCard);
						}
					}

					if (null == tempCards || tempCards.size() == 0) {
						return;
					}

					if (tempCards.size() == 1) {
						MedicalCard medicalCard = tempCards.get(0);
						String phone = medicalCard.getPhone();
						if (!TextUtils.isEmpty(phone)) {
							etPhone.setText(phone);
						}
						String id_card_code = medicalCard.getId_card_code();
						if (!TextUtils.isEmpty(id_card_code)) {
							etIdCardCode.setText(id_card_code);
						}
						name = etName.getText().toString().trim();
						if (TextUtils.isEmpty(name)) {
							etName.setText(medicalCard.getName());
						}
						mCardId = etMedicalCardId.getText().toString().trim();
						if (TextUtils.isEmpty(mCardId) && !TextUtils.isEmpty(hospital_id)
								&& hospital_id.equals(medicalCard.getHospital_id())) {
							mCardId = medicalCard.getMedical_card_id();
							if (!TextUtils.isEmpty(mCardId)) {
								if ("3".equals(medicalCard.getHospital_id()) && mCardId.length() == 12) {
									mCardId = mCardId.substring(3, 10);
								}
								etMedicalCardId.setText(mCardId);
							}
						}
					} else {
						mMedicalCardDialog.setDatas(tempCards);
						mMedicalCardDialog.notifyDataSetChanged();
						mMedicalCardDialog.show();
					}

				}

			}
		}).setTitleText("请选择医院").setSubmitText(getString(R.string.ok)).setCancelText(getString(R.string.cancel))
			.setCyclic(false, false, false).setOutSideCancelable(true).setTitleBgColor(0xFFFFFFFF)
			.setSubmitColor(0xFF2196F3).setCancelColor(0xFF2196F3).build();

	}

	/**
	 * The response is parsed as a JSON array of Hospital; an empty or unparsable result leaves the
	 * screen unchanged. View updates are posted through runOnUiThread.
	 */
	private void getHospital() {
		showCustomLoadingWithMsg("正在请求中...");
		NetworkRequest.get("https://api.clinic.example/patient-api/webapi/information/get-hospital", null, new NetworkResponseOld() {

			@Override
			public void onSuccess(String response) {
				dismissCustomLoading();
				final ArrayList<Hospital> temps = GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {
				}.getType());

				if (null == temps || temps.size() == 0) {
					return;
				}

				runOnUiThread(new Runnable() {

					@Override
					public void run() {

						// When the intent's hospital is in the list, only its name is shown and
						// the method returns, so no picker is built and the hospital cannot be
						// changed.
						for (Hospital temp : temps) {
							if (temp.getId().equals(hospital_id)) {
								tvHospitalId.setText(temp.getName());
								return;
							}
						}

						initOptionsHospitalIdPickerView();

						// only hospitals "2", "6" and "3" are offered for selection
						for (Hospital temp : temps) {
							String id = temp.getId();
							if (!"2".equals(id) && !"6".equals(id) && !"3".equals(id)) {
								continue;
							}

							hospitals.add(temp);
							listHospitalId.add(temp.getName());
						}

						pvOptionsHospitalId.setPicker(listHospitalId);
						llHospitalId.setOnClickListener(AppTempActivity.this);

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
	 * Parses the "list" field of the response into cards, then picks the initial tempCards from
	 * the relation currently shown, which is empty unless the user picked a relation before the
	 * response arrived.
	 */
	private void getCard() {
		showCustomLoading();
		NetworkRequest.get("https://api.clinic.example/patient-api/webapi/user/list-medical-card", null, new NetworkResponseOld() {

			@Override
			public void onSuccess(String response) {

				cards = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {
				}.getType());
				if (null != cards && cards.size() != 0) {
					String relation = tvRelation.getText().toString().trim();
					if (TextUtils.isEmpty(relation)) {
						tempCards = cards;
					} else {
						// EnumRelations.valueOf needs the label text to equal an enum constant
						// name. Only the self relation filters: it keeps cards with no relation or
						// the same relation, first within hospital_id, then across all hospitals.
						// Every other relation keeps all cards.
						switch (EnumRelations.valueOf(relation)) {
							case 本人:

								tempCards = new ArrayList<>();
								for (MedicalCard temp : cards) {
									if ((TextUtils.isEmpty(temp.getRelation()) || relation.equals(temp.getRelation()))
											&& !TextUtils.isEmpty(temp.getHospital_id())
											&& temp.getHospital_id().equals(hospital_id)) {
										tempCards.add(temp);
									}
								}
								if (tempCards.size() == 0) {
									for (MedicalCard temp : cards) {
										if (TextUtils.isEmpty(temp.getRelation()) || relation.equals(temp.getRelation())) {
											tempCards.add(temp);
										}
									}
								}

								break;

							default:
								tempCards = cards;
								break;
						}
					}

					if (null == tempCards || tempCards.size() == 0) {
						dismissCustomLoading();
						return;
					}

					// One candidate is applied directly, and the loading indicator is dismissed
					// before the early return, which skips the dismiss at the end.
					if (tempCards.size() == 1) {
						MedicalCard medicalCard = tempCards.get(0);
						String phone = medicalCard.getPhone();
						if (!TextUtils.isEmpty(phone)) {
							etPhone.setText(phone);
						}
						String id_card_code = medicalCard.getId_card_code();
						if (!TextUtils.isEmpty(id_card_code)) {
							etIdCardCode.setText(id_card_code);
						}
						String name = etName.getText().toString().trim();
						if (TextUtils.isEmpty(name)) {
							etName.setText(medicalCard.getName());
						}
						String medical_card_id = etMedicalCardId.getText().toString().trim();
						if (TextUtils.isEmpty(medical_card_id) && !TextUtils.isEmpty(hospital_id)
								&& hospital_id.equals(medicalCard.getHospital_id())) {
							medical_card_id = medicalCard.getMedical_card_id();
							if (!TextUtils.isEmpty(medical_card_id)) {
								if ("3".equals(medicalCard.getHospital_id()) && medical_card_id.length() == 12) {
									medical_card_id = medical_card_id.substring(3, 10);
								}
								etMedicalCardId.setText(medical_card_id);
							}
						}
						dismissCustomLoading();
						return;
					} else {
						mMedicalCardDialog.setDatas(tempCards);
						mMedicalCardDialog.notifyDataSetChanged();

						// show() is posted to the UI thread, while the dismiss below runs straight
						// away on the callback's thread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mMedicalCardDialog.show();
							}
						});
					}
				}
				dismissCustomLoading();
			}

			@Override
			public void onFailure(String message) {
				dismissCustomLoadingWithMsg(message);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.tvAdd:

				// Passes the current form values and the full cards list to the create screen;
				// request code 15 is the one onActivityResult waits for.
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList("cards",cards);

				Intent intent = new Intent(getApplicationContext(), MedicalCardCreateActivity.class).putExtra("hospital_id", hospital_id).putExtra("name", etName.getText().toString().trim())
						.putExtra("id_card_code", etIdCardCode.getText().toString().trim()).putExtra("phone", etPhone.getText().toString().trim())
						.putExtra("relation", tvRelation.getText().toString().trim())
						.putExtras(bundle);

				startActivityForResult(intent, 15);

				break;

			// A dialog row's tag is its position in tempCards; String.valueOf then parseInt
			// accepts either an Integer or a String tag. If the card id is needed but the card has
			// none, the return skips dismiss and the dialog stays open.
			case R.id.ll:
				Object object = v.getTag();
				if (null != object) {
					MedicalCard medicalCard = tempCards.get(Integer.parseInt(String.valueOf(object)));
					if (null != medicalCard) {
						String phone = medicalCard.getPhone();
						if (!TextUtils.isEmpty(phone)) {
							etPhone.setText(phone);
						}
						String id_card_code = medicalCard.getId_card_code();
						if (!TextUtils.isEmpty(id_card_code)) {
							etIdCardCode.setText(id_card_code);
						}
						String name = etName.getText().toString().trim();
						if (TextUtils.isEmpty(name)) {
							etName.setText(medicalCard.getName());
						}
						String medical_card_id = etMedicalCardId.getText().toString().trim();
						if (TextUtils.isEmpty(medical_card_id) && !TextUtils.isEmpty(hospital_id)
								&& hospital_id.equals(medicalCard.getHospital_id())) {
							medical_card_id = medicalCard.getMedical_card_id();
							if (TextUtils.isEmpty(medical_card_id)) {
								return;
							}
							if ("3".equals(medicalCard.getHospital_id()) && medical_card_id.length() == 12) {
								medical_card_id = medical_card_id.substring(3, 10);
							}
							etMedicalCardId.setText(medical_card_id);
						}
						mMedicalCardDialog.dismiss();
					}
				}

				break;

			case R.id.llRelation:
				// Hides the soft keyboard before the picker appears so the picker is not covered.
				AppUtil.hideSoftInputFromWindow(v);
				pvOptions.show();
				break;

			case R.id.llHospitalId:
				AppUtil.hideSoftInputFromWindow(v);
				pvOptionsHospitalId.show();
				break;

			// Checks run in this order: card id is required; the ID card is optional but, when
			// given, needs at least 18 characters and must pass isIDCard; hospital is required.
			// Phone and relation are always sent, even when empty, while name is sent only when
			// present.
			case R.id.tvBind:

				HashMap<String, String> hm = new HashMap<>();

				String medical_card_id = etMedicalCardId.getText().toString().trim();
				if (TextUtils.isEmpty(medical_card_id)) {
					showToast("请输入就诊卡号");
					return;
				}

				String id_card_code = etIdCardCode.getText().toString().trim();
				if (!TextUtils.isEmpty(id_card_code)) {
					if (id_card_code.length() < 18 || !AppUtil.isIDCard(id_card_code)) {
						showToast("二代身份证输入有误");
						return;
					}
					hm.put("id_card_code", id_card_code);
				}
				if (TextUtils.isEmpty(hospital_id)) {
					showToast("请选择医院");
					return;
				}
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
				break;

			default:
				break;
		}
	}

	/**
	 * POSTs the form fields. On success it shows a message, returns result 11 and closes; on
	 * failure it shows the server message and keeps the form so the user can retry.
	 */
	private void bind(HashMap<String, String> hm) {
		showCustomLoadingWithMsg("正在绑定中...");
		NetworkRequest.post("https://api.clinic.example/patient-api/webapi/user/bind-medical-card", hm, new NetworkResponseOld() {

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

	/**
	 * Result 11 from the create screen (request 15) means a card was added there, so this screen
	 * passes the same result 11 to its own caller and closes. Other results are handed to super
	 * unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
