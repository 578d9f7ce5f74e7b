/*
 * Shows a patient's X-ray film reports for one selected medical card, with a card header above the
 * list and a dialog for adding a card at certain hospitals. onCreate reads the hospital ids, type
 * and date range from the intent and starts two requests at once, one for the user's cards and one
 * for hospitals. The card request picks a card (a remembered one when it matches, else the first)
 * and passes it to checkMedicalCardDialog. The overridden check and update hooks then refresh the
 * header, load the reports with getData on success, and save the chosen card id in a per-user
 * cache. Network callbacks do their UI work by posting shared Runnables with runOnUiThread, and
 * results from the card index and bind screens can swap the card.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chrm.RenMinMedicalCardBindActivity;
import com.ant.health.adapter.MedicalCardIndexActivityAdapter;
import com.ant.health.adapter.XRayFilmHistoryActivityAdapter;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.XRayFilm;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.ant.health.widget.HospitalDialog;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the single click listener for report rows, the add button, the card header and the
 * hospital dialog; onClick tells them apart by view id.
 */
public class XRayFilmHistoryActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tvHospitalFlag)
    TextView tvHospitalFlag;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llEmptyCard)
    LinearLayout llEmptyCard;
    @BindView(R.id.flCard)
    FrameLayout flCard;
    @BindView(R.id.flUnEmptyCard)
    FrameLayout flUnEmptyCard;

    private XRayFilmHistoryActivityAdapter adapterXRayFilm = new XRayFilmHistoryActivityAdapter();
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    private Intent intent;
    /**
     * Raw extras from the launching intent; each may be null and is passed on unchanged to the
     * card-list, report and card-index requests.
     */
    private String hospital_id_list;
    private String type;
    private String start_day;
    private String end_day;
    private ArrayList<Hospital> hospitals = new ArrayList<>();
    private MedicalCardIndexActivityAdapter adapterHospital = new MedicalCardIndexActivityAdapter();
    /**
     * The card being shown; null means the empty-card layout, and setX_ray_film_medical_card_id
     * saves this card's id.
     */
    private MedicalCard mMedicalCard;
    /**
     * Last report list from getData; onClick indexes it by the row tag.
     */
    private ArrayList<XRayFilm> datas;
    @BindView(R.id.tvMedicalCardId)
    TextView tvMedicalCardId;
    private HospitalDialog mHospitalDialog;

    /**
     * Resets the page to the header plus an empty list, because setVisibility always hides the
     * list; any card refresh therefore clears the reports until runnable shows them again.
     */
    private Runnable runnableViewData = new Runnable() {
        @Override
        public void run() {
            setViewData();
            setVisibility();
        }
    };
    /**
     * Posted only when getData returns a non-empty list; in every flow it is posted after that
     * flow's runnableViewData, so the list ends up visible.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            adapterXRayFilm.setDatas(datas);
            adapterXRayFilm.notifyDataSetChanged();
            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    };

    /**
     * Posted on success, on an empty reply and on failure, so the dialog receives the hospitals
     * list each time, even if it is empty.
     */
    private Runnable runnableHospitals = new Runnable() {
        @Override
        public void run() {
            mHospitalDialog.setDatas(hospitals);
            adapterHospital.notifyDataSetChanged();
        }
    };

    /**
     * Closes this screen when a PAY_RESULT_ACTIVITY broadcast carries result 101; a missing extra
     * reads as -1 and is ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    int result = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                    switch (result) {
                        case 101:
                            finish();
                            break;
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before initView registers this activity as its listener.
        mHospitalDialog = new HospitalDialog(this);
        setContentView(R.layout.activity_x_ray_film_history);
        ButterKnife.bind(this);
        registerBroadcastReceiver();
        intent = getIntent();
        hospital_id_list = intent.getStringExtra("hospital_id_list");
        type = intent.getStringExtra("type");
        start_day = intent.getStringExtra("start_day");
        end_day = intent.getStringExtra("end_day");
        initView();
        // Both requests run in parallel, and their callbacks may arrive in either order.
        getCard();
        getHospital();
    }

    private void initView() {
        mHospitalDialog.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        flCard.setOnClickListener(this);
        adapterXRayFilm.setOnClickListener(this);
        lv.setAdapter(adapterXRayFilm);
    }

    /**
     * Fills the header from mMedicalCard and sets the card as flCard's tag, which onClick passes
     * on to the card index; a null card clears the tag and shows the empty layout. Null or empty
     * fields show as blank text.
     */
    private void setViewData() {
        if (mMedicalCard == null) {
            flCard.setTag(null);
            flUnEmptyCard.setVisibility(View.GONE);
            llEmptyCard.setVisibility(View.VISIBLE);
        } else {
            String hospital_flag = mMedicalCard.getHospital_flag();
            tvHospitalFlag.setText(TextUtils.isEmpty(hospital_flag) ? "" : hospital_flag);
            String name = mMedicalCard.getName();

            // Transparent filler so the label lines up with the other labels
            SpannableString s = new SpannableString("口口");
            s.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Builds the first label character, two invisible filler characters, the second
            // character with a colon, and then the name.
            tvName.setText(new SpannableStringBuilder("姓").append(s).append("名：").append(TextUtils.isEmpty(name) ? "" : name));

            String medical_card_id = mMedicalCard.getMedical_card_id();
            tvMedicalCardId.setText(new StringBuilder("就诊卡号：").append(TextUtils.isEmpty(medical_card_id) ? "" : medical_card_id));
            flCard.setTag(mMedicalCard);
            flUnEmptyCard.setVisibility(View.VISIBLE);
            llEmptyCard.setVisibility(View.GONE);
        }
    }

    private void getCard() {
        // The loader shown here is dismissed in both callbacks.
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id_list", hospital_id_list);
        GeneralRequest mGeneralRequest = GeneralRequest.newBuilder().url("https://api.hospital.example/patient-api/webapi/user/list-medical-card").params(hm).newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(GeneralResponse mGeneralResponse) {
                dismissCustomLoading();
                ArrayList<MedicalCard> cards = GsonUtil.fromJson(mGeneralResponse.getReponse(), "list", new TypeToken<ArrayList<MedicalCard>>() {
                }.getType());
                // With no cards, only the empty header is shown; no card check runs and no reports
                // load.
                if (cards == null || cards.size() == 0) {
                    mMedicalCard = null;
                    runOnUiThread(runnableViewData);
                } else {
                    // The first card is the default, and a cached id can override it below.
                    mMedicalCard = cards.get(0);
                    Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());
                    // With no cache yet, the first card is checked and nothing is saved on this
                    // path.
                    if (cache == null) {
                        runOnUiThread(runnableViewData);
                        checkMedicalCardDialog(mMedicalCard);
                    } else {
                        String x_ray_film_medical_card_id = cache.getX_ray_film_medical_card_id();
                        if (TextUtils.isEmpty(x_ray_film_medical_card_id)) {
                            runOnUiThread(runnableViewData);
                            checkMedicalCardDialog(mMedicalCard);
                            setX_ray_film_medical_card_id();
                        } else {
                            // Prefer the card remembered from the last visit
                            for (MedicalCard temp : cards) {
                                // On a match the cached card is shown and the method returns
                                // without rewriting the cache.
                                if (x_ray_film_medical_card_id.equals(temp.getMedical_card_id())) {
                                    mMedicalCard = temp;
                                    runOnUiThread(runnableViewData);
                                    checkMedicalCardDialog(mMedicalCard);
                                    return;
                                }
                            }
                            // Reached only when no card matched the cached id. Example: with cards
                            // A and B and a cached id C, card A is shown and its id overwrites C
                            // in the cache.
                            runOnUiThread(runnableViewData);
                            checkMedicalCardDialog(mMedicalCard);
                            setX_ray_film_medical_card_id();
                        }
                    }
                }
            }

            @Override
            public void onFailure(GeneralResponse mGeneralResponse) {
                // A failed request clears the card so the empty header appears.
                mMedicalCard = null;
                runOnUiThread(runnableViewData);
                dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            }


        }).build();
        NetworkRequest.get(mGeneralRequest);
    }

    /**
     * Reports are loaded only here and in updateMedicalCardSuccess, after the verified card has
     * replaced the current one.
     */
    @Override
    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
        this.mMedicalCard = mMedicalCard;
        runOnUiThread(runnableViewData);
        getData();
        setX_ray_film_medical_card_id();

    }


    @Override
    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
        String code = mGeneralResponse.getCode();
        // Only this code leads to updateMedicalCard with the current card's hospital and card ids;
        // any other code is handled as a cancel.
        if ("hyhis-patient-api.400.21".equals(code)) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospitalId", mMedicalCard.getHospital_id());
            hm.put("medicalCardId", mMedicalCard.getMedical_card_id());
            updateMedicalCard(hm);
        } else {
            checkMedicalCardDialogCancel(mGeneralResponse);
        }
    }

    /**
     * Keeps the current card in the header without loading reports. The message is shown for codes
     * other than the two listed, and the card id is saved in every case.
     */
    @Override
    public void checkMedicalCardDialogCancel(GeneralResponse mGeneralResponse) {
        runOnUiThread(runnableViewData);
        String code = mGeneralResponse.getCode();
        if (!"hyhis-patient-api.400.21".equals(code) && !"hyhis-patient-api.400.22".equals(code)) {
            showToast(mGeneralResponse.getMessage());
        }
        setX_ray_film_medical_card_id();
    }

    @Override
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
        // The card parsed from the reply replaces the current one before the reports load.
        mMedicalCard = GsonUtil.fromJson(mGeneralResponse.getReponse(), MedicalCard.class);
        runOnUiThread(runnableViewData);
        getData();
        setX_ray_film_medical_card_id();
    }

    @Override
    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
        runOnUiThread(runnableViewData);
        showToast(mGeneralResponse.getMessage());
        setX_ray_film_medical_card_id();
    }

    /**
     * Called from runnableViewData after every header refresh.
     */
    private void setVisibility() {
        lv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Saves mMedicalCard's id in the per-user cache, or null when there is no card. When there is
     * neither a cache nor a card, nothing is written.
     */
    private void setX_ray_film_medical_card_id() {
        String user_id = UserInfoUtil.getUserinfo().getUser_id();
        Cache cache = SPUtil.getCache(user_id);
        if (cache == null) {
            if (mMedicalCard == null) {
                return;
            } else {
                cache = new Cache();
            }
        }
        if (mMedicalCard == null) {
            cache.setX_ray_film_medical_card_id(null);
        } else {
            cache.setX_ray_film_medical_card_id(mMedicalCard.getMedical_card_id());
        }
        SPUtil.putCache(user_id, cache);
    }

    /**
     * Needs a non-null mMedicalCard; the card id is sent as patient_id along with the intent's
     * type and date range. An empty card id only dismisses the loader.
     */
    private void getData() {
        if (TextUtils.isEmpty(mMedicalCard.getMedical_card_id())) {
            dismissCustomLoading();
        } else {
            showCustomLoadingWithMsg("正在请求中...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospital_id", mMedicalCard.getHospital_id());
            hm.put("patient_id", mMedicalCard.getMedical_card_id());
            hm.put("type", type);
            hm.put("start_day", start_day);
            hm.put("end_day", end_day);
            GeneralRequest mGeneralRequest = GeneralRequest.newBuilder().url("https://api.hospital.example/cloud-film-api/webapi/common/get-reports").params(hm).newNetworkResponse(new NetworkResponse() {
                @Override
                public void onSuccess(GeneralResponse mGeneralResponse) {
                    datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<XRayFilm>>() {
                    }.getType());
                    // An empty or unparsable list resets the page to the empty view, and otherwise
                    // runnable shows the rows.
                    if (datas == null || datas.size() == 0) {
                        runOnUiThread(runnableViewData);
                    } else {
                        runOnUiThread(runnable);
                    }
                    dismissCustomLoading();
                }

                @Override
                public void onFailure(GeneralResponse mGeneralResponse) {
                    runOnUiThread(runnableViewData);
                    dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                }
            }).build();
            NetworkRequest.get(mGeneralRequest);
        }
    }

    private void getHospital() {
        // No loader is shown, because the result only fills the add-card dialog.
        GeneralRequest mGeneralRequest = GeneralRequest.newBuilder().url("https://api.hospital.example/patient-api/webapi/information/get-hospital").newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(GeneralResponse mGeneralResponse) {
                ArrayList<Hospital> temps = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                if (temps == null) {
                    runOnUiThread(runnableHospitals);
                    return;
                }
                // Only hospitals 6, 8 and 13 are offered for adding a card
                for (Hospital temp : temps) {
                    String id = temp.getId();
                    if ("6".equals(id) || "8".equals(id) || "13".equals(id)) {
                        hospitals.add(temp);
                    }
                }
                runOnUiThread(runnableHospitals);
            }

            @Override
            public void onFailure(GeneralResponse mGeneralResponse) {
                runOnUiThread(runnableHospitals);
            }
        }).build();
        NetworkRequest.get(mGeneralRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The tag is the row index into datas; the nested patient info supplies the image id,
            // name and check time for the detail screen, together with the card's hospital and the
            // page's type.
            case R.id.ll:
                Object tag = v.getTag();
                if (tag != null) {
                    XRayFilm data = datas.get(Integer.parseInt(String.valueOf(tag))).getPatient_info();
                    startActivity(new Intent(getApplicationContext(), XRayFilmDetailActivity.class)
                            .putExtra("hospital_id", mMedicalCard.getHospital_id())
                            .putExtra("type", type)
                            .putExtra("image_id", data.getImage_id())
                            .putExtra("patient_name", data.getPatient_name())
                            .putExtra("check_time", data.getCheck_time())
                    );
                }
                break;
            case R.id.tvAdd:
                // The dialog opens only once at least one allowed hospital has loaded.
                if (!(hospitals == null || hospitals.size() == 0)) {
                    mHospitalDialog.show();
                }

                break;
            case R.id.tvName:
                tag = v.getTag();
                if (tag != null) {
                    // The tag is an index into hospitals. Hospital 8 goes to its own bind screen,
                    // which also receives the hospital name; the others go to the X-ray bind
                    // screen. Both use request code 15.
                    Hospital hospital = hospitals.get(Integer.parseInt(String.valueOf(tag)));
                    String id = hospital.getId();
                    if ("8".equals(hospital.getId())) {
                        startActivityForResult(
                                new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class)
                                        .putExtra("HospitalBusiness", 17)
                                        .putExtra("hospital_name", hospital.getName())
                                        .putExtra("hospital_id", id),
                                15
                        );
                    } else {
                        startActivityForResult(
                                new Intent(getApplicationContext(), XRayFilmMedicalCardBindActivity.class)
                                        .putExtra("HospitalBusiness", 17)
                                        .putExtra("hospital_id", id),
                                15
                        );
                    }
                    mHospitalDialog.dismiss();
                }
                break;
            // Opens the card index with request code 18 and passes the shown card when there is
            // one.
            case R.id.flCard:
                Intent intent = new Intent(getApplicationContext(), XRayFilmMedicalCardIndexActivity.class).putExtra("hospital_id_list", hospital_id_list);
                tag = flCard.getTag();
                if (tag != null) {
                    intent.putExtra("MedicalCard", (MedicalCard) tag);
                }
                startActivityForResult(intent, 18);
                break;

        }
    }

    private void registerBroadcastReceiver() {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("PAY_RESULT_ACTIVITY");
        // Registering on the local broadcast manager limits the receiver to broadcasts sent within
        // this app's process.
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    /**
     * Both finish and onDestroy call this, and nulling the receiver turns the second call into a
     * no-op.
     */
    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 15 with result 11 moves from a bind screen to the card index (code 18); code 18
        // with result 101 replaces the card with the one returned.
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        startActivityForResult(new Intent(getApplicationContext(), XRayFilmMedicalCardIndexActivity.class).putExtra("hospital_id_list", hospital_id_list), 18);
                        break;
                }
                break;
            case 18:
                switch (resultCode) {
                    case 101:
                        if (data != null) {
                            // The old reports are hidden at once. A null returned card clears the
                            // cached id, and any other card is checked again.
                            lv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            mMedicalCard = data.getParcelableExtra("MedicalCard");
                            setViewData();
                            if (mMedicalCard == null) {
                                setX_ray_film_medical_card_id();
                            } else {
                                checkMedicalCardDialog(mMedicalCard);
                            }
                        }
                        break;
                }
                break;
        }

    }


    @Override
    public void finish() {
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
