/*
 * Shows the user's medical card and the X-ray film reports linked to it, lets the user pick
 * unpurchased films, totals their prices and creates a bill before moving on to payment. onCreate
 * reads the hospital list, report type and date range from the intent, then starts three
 * independent requests: the card list, the service-introduction banners behind the toolbar menu,
 * and the hospitals offered in the add-card dialog. A chosen card is handed to
 * checkMedicalCardDialog, and the success hooks that follow store it in mMedicalCard, load its
 * films into datas and remember its id per user in SPUtil so the same card is preselected next
 * time. The per-film select flags in datas drive both the select-all toggle and the price line. A
 * local broadcast carrying result 101 closes the screen.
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
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chrm.RenMinMedicalCardBindActivity;
import com.ant.health.adapter.MedicalCardIndexActivityAdapter;
import com.ant.health.adapter.XRayFilmSingleCaseSelectActivityAdapter;
import com.ant.health.entity.ADBanner;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.XRayFilm;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.ant.health.widget.HospitalDialog;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every click source in the screen (toolbar menu, dialog rows, card header, list items,
 * select-all, pay button) is routed to the single onClick below and told apart by view id.
 */
public class XRayFilmSingleCaseIndexActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept from onCreate so the extras it carried stay available; onClick declares its own local
     * of the same name for launching the card list.
     */
    private Intent intent;

    /**
     * Hospital picker shown from the add button; its row clicks come back to this activity's
     * onClick.
     */
    private HospitalDialog mHospitalDialog;

    /**
     * Banners from the service-introduction notice request; only the first one is used, when the
     * toolbar menu is tapped.
     */
    private ArrayList<ADBanner> banners = new ArrayList<>();
    /**
     * Films for the current card, replaced wholesale by each successful report request; list
     * positions are used as indexes into it through view tags.
     */
    private ArrayList<XRayFilm> datas = new ArrayList<>();
    private XRayFilmSingleCaseSelectActivityAdapter adapterXRayFilm = new XRayFilmSingleCaseSelectActivityAdapter();

    private BroadcastReceiver mBroadcastReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Filled by getHospital with only the hospitals whose id passes its filter, and read by index
     * when a dialog row is tapped.
     */
    private ArrayList<Hospital> hospitals = new ArrayList<>();
    private MedicalCardIndexActivityAdapter adapterHospital = new MedicalCardIndexActivityAdapter();

    /**
     * The card currently shown and used for report queries; null means the empty-card panel is
     * displayed.
     */
    private MedicalCard mMedicalCard;

    /**
     * All four come straight from intent extras and may be null; hospital_id_list scopes the card
     * list, the other three are passed to the report query and on to the detail screen.
     */
    private String hospital_id_list,
            type,
            start_day,
            end_day;

    @BindView(R.id.ctb)
    CustomToolBar ctb;

    @BindView(R.id.tvAdd)
    TextView tvAdd;

    /**
     * Tapping the card area opens the card list; the current card is kept as this view's tag so
     * the click handler can pass it along.
     */
    @BindView(R.id.flCard)
    FrameLayout flCard;
    @BindView(R.id.llEmptyCard)
    LinearLayout llEmptyCard;
    @BindView(R.id.flUnEmptyCard)
    FrameLayout flUnEmptyCard;
    @BindView(R.id.tvHospitalFlag)
    TextView tvHospitalFlag;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMedicalCardId)
    TextView tvMedicalCardId;

    /**
     * Select-all toggle; ivMultiple's selected state mirrors whether every unpurchased film is
     * selected.
     */
    @BindView(R.id.llMultiple)
    LinearLayout llMultiple;
    @BindView(R.id.ivMultiple)
    ImageView ivMultiple;

    @BindView(R.id.lv)
    ListView lv;

    /**
     * Shown instead of the list whenever there are no films to display.
     */
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before setContentView so it already exists when initView registers this activity
        // as its click listener.
        mHospitalDialog = new HospitalDialog(this);
        setContentView(R.layout.activity_x_ray_film_single_case_index);
        // Must run after setContentView and before initView, since initView dereferences the bound
        // views, including tvDeal, which is declared further down the class.
        ButterKnife.bind(this);
        // Registered early so a payment result broadcast can close this screen even while the
        // requests below are still pending.
        registerBroadcastReceiver();
        intent = getIntent();
        hospital_id_list = intent.getStringExtra("hospital_id_list");
        type = intent.getStringExtra("type");
        start_day = intent.getStringExtra("start_day");
        end_day = intent.getStringExtra("end_day");
        initView();
        // The three requests are not chained; each handles its own success and failure, and only
        // the card request leads on to loading films.
        getCard();
        getBanner();
        getHospital();
    }

    /**
     * Registers this activity as the listener for the toolbar menu, the dialog, the add and card
     * views, select-all, pay and the adapter's item views, then attaches the film adapter to the
     * list.
     */
    private void initView() {
        ctb.setMenuOnClickListener(this);
        mHospitalDialog.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        flCard.setOnClickListener(this);
        llMultiple.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
        adapterXRayFilm.setOnClickListener(this);
        lv.setAdapter(adapterXRayFilm);
    }

    /**
     * Redraws the card header from mMedicalCard and always clears the select-all state, since any
     * card change invalidates earlier selections.
     */
    private void setViewData() {
        ivMultiple.setSelected(false);
        if (mMedicalCard == null) {
            // Clearing the tag makes the card click open the list without a preselected card.
            flCard.setTag(null);
            flUnEmptyCard.setVisibility(View.GONE);
            llEmptyCard.setVisibility(View.VISIBLE);
        } else {
            String hospital_flag = mMedicalCard.getHospital_flag();
            // Null or empty card fields become empty text rather than the literal "null".
            tvHospitalFlag.setText(TextUtils.isEmpty(hospital_flag) ? "" : hospital_flag);

            String name = mMedicalCard.getName();
            // Transparent filler characters so the label lines up with the card number label
            SpannableString kou2 = new SpannableString("口口");
            kou2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(new SpannableStringBuilder("姓").append(kou2).append("名：")
                    .append(TextUtils.isEmpty(name) ? "" : name));

            String medical_card_id = mMedicalCard.getMedical_card_id();
            tvMedicalCardId.setText(new StringBuilder("就诊卡号：")
                    .append(TextUtils.isEmpty(medical_card_id) ? "" : medical_card_id));

            // The tag is read back in onClick under the flCard case and sent to the card list
            // screen.
            flCard.setTag(mMedicalCard);
            flUnEmptyCard.setVisibility(View.VISIBLE);
            llEmptyCard.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the user's cards for hospital_id_list and chooses one: the card whose id matches the
     * cached X-ray card id if present, otherwise the first card; the choice is then passed to
     * checkMedicalCardDialog.
     */
    private void getCard() {
        showCustomLoadingWithMsg("正在请求中...");
        HashMap<String, String> hm = new HashMap<>();
        String url = "https://api.health-service.example/patient-api/webapi/user/list-medical-card";
        hm.put("hospital_id_list", hospital_id_list);
        NetworkRequest.get(
                GeneralRequest.newBuilder()
                        .url(url)
                        .params(hm)
                        .newNetworkResponse
                                (
                                        new NetworkResponse() {
                                            @Override
                                            public void onSuccess(GeneralResponse mGeneralResponse) {
                                                dismissCustomLoading();
                                                // Parses the "list" field of the response; an absent
                                                // field or unparsable body is treated the same as an
                                                // empty list below.
                                                ArrayList<MedicalCard> cards = GsonUtil.fromJson(mGeneralResponse.getReponse(), "list",
                                                        new TypeToken<ArrayList<MedicalCard>>() {
                                                        }.getType());
                                                // With no cards, the header shows the empty panel
                                                // and no film request is made.
                                                if (cards == null || cards.size() == 0) {
                                                    mMedicalCard = null;
                                                    runOnUiThread(runnableViewData);
                                                } else {
                                                    // Default choice is the first card; it is replaced
                                                    // below only when the cached id matches another card
                                                    // in the list.
                                                    mMedicalCard = cards.get(0);
                                                    // Cache is stored per user id; a missing cache means
                                                    // no preference, so the first card is used without
                                                    // writing anything back.
                                                    Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());
                                                    if (cache == null) {
                                                        runOnUiThread(runnableViewData);
                                                        checkMedicalCardDialog(mMedicalCard);
                                                    } else {
                                                        // Prefer the card last used for X-ray films, falling back to the first card
                                                        String x_ray_film_medical_card_id = cache.getX_ray_film_medical_card_id();
                                                        // No remembered id: show the first card and store
                                                        // its id so it is preferred next time.
                                                        if (TextUtils.isEmpty(x_ray_film_medical_card_id)) {
                                                            runOnUiThread(runnableViewData);
                                                            checkMedicalCardDialog(mMedicalCard);
                                                            setX_ray_film_medical_card_id();
                                                        } else {
                                                            // Scans for the remembered id; for example, with
                                                            // cached id "B" and cards A, B, C, card B is chosen
                                                            // and the cache is left unchanged.
                                                            boolean bool = false;
                                                            for (MedicalCard temp : cards) {
                                                                if (x_ray_film_medical_card_id.equals(temp.getMedical_card_id())) {
                                                                    mMedicalCard = temp;
                                                                    runOnUiThread(runnableViewData);
                                                                    checkMedicalCardDialog(mMedicalCard);
                                                                    bool = true;
                                                                    break;
                                                                }
                                                            }
                                                            // The remembered card is no longer in the list, so
                                                            // the first card is used and its id overwrites the
                                                            // stale cache entry.
                                                            if (!bool) {
                                                                runOnUiThread(runnableViewData);
                                                                checkMedicalCardDialog(mMedicalCard);
                                                                setX_ray_film_medical_card_id();
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onFailure(GeneralResponse mGeneralResponse) {
                                                // On failure the header falls back to the empty-card
                                                // panel before the error message is shown.
                                                mMedicalCard = null;
                                                runOnUiThread(runnableViewData);
                                                dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                                            }
                                        }
                                )
                        .build()
        );
    }

    /**
     * Shared refresh for card changes: redraws the header and resets the film area to its empty
     * state, so the film list reappears only when runnable later shows it.
     */
    private Runnable runnableViewData = new Runnable() {
        @Override
        public void run() {
            setViewData();
            setVisibility();
        }
    };

    /**
     * Override of a base-class hook that receives a confirmed card: it adopts the card, redraws
     * the header, loads its films and remembers its id.
     */
    @Override
    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
        this.mMedicalCard = mMedicalCard;
        runOnUiThread(runnableViewData);
        getData();
        setX_ray_film_medical_card_id();
    }

    /**
     * Override of a base-class hook for a failed card check; response code
     * hyhis-patient-api.400.21 leads to updateMedicalCard with the current card's hospital and
     * card ids, any other code is handled like a cancel.
     */
    @Override
    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
        // Reads mMedicalCard's ids, so this branch depends on a card having been set before the
        // check.
        if ("hyhis-patient-api.400.21".equals(mGeneralResponse.getCode())) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospitalId", mMedicalCard.getHospital_id());
            hm.put("medicalCardId", mMedicalCard.getMedical_card_id());
            updateMedicalCard(hm);
        } else {
            checkMedicalCardDialogCancel(mGeneralResponse);
        }
    }

    /**
     * Override for a cancelled or failed check: keeps the header as it is, shows no films and
     * still records the current card id.
     */
    @Override
    public void checkMedicalCardDialogCancel(GeneralResponse mGeneralResponse) {
        runOnUiThread(runnableViewData);
        String code = mGeneralResponse.getCode();
        // The two hyhis-patient-api.400 codes compared here get no toast; every other code shows
        // the server message.
        if (!"hyhis-patient-api.400.21".equals(code) && !"hyhis-patient-api.400.22".equals(code)) {
            showToast(mGeneralResponse.getMessage());
        }
        setX_ray_film_medical_card_id();
    }

    @Override
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
        // Replaces the current card with the one parsed from the update response, then proceeds as
        // a successful check would: header refresh, film load, cache write.
        mMedicalCard = GsonUtil.fromJson(mGeneralResponse.getReponse(), MedicalCard.class);
        runOnUiThread(runnableViewData);
        getData();
        setX_ray_film_medical_card_id();
    }

    /**
     * Override for a failed card update: shows the server message and keeps the current card
     * without loading films.
     */
    @Override
    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
        runOnUiThread(runnableViewData);
        showToast(mGeneralResponse.getMessage());
        setX_ray_film_medical_card_id();
    }

    /**
     * Resets the film area to its empty state: list, select-all and pay bar hidden, empty view
     * shown.
     */
    private void setVisibility() {
        lv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        llMultiple.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
    }

    /**
     * Persists the current card id as the user's preferred X-ray card, or clears it when there is
     * no card.
     */
    private void setX_ray_film_medical_card_id() {
        String user_id = UserInfoUtil.getUserinfo().getUser_id();
        Cache cache = SPUtil.getCache(user_id);
        // With no cache and no card there is nothing to remember, so no cache entry is created.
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
        // Writes the cache back on every path that reaches here, including a cleared id.
        SPUtil.putCache(user_id, cache);
    }

    /**
     * Requests the film reports for the current card; mMedicalCard must be non-null here, as its
     * id is read on the first line.
     */
    private void getData() {
        // A card without an id cannot be queried, so only the loading indicator started earlier is
        // dismissed.
        if (TextUtils.isEmpty(mMedicalCard.getMedical_card_id())) {
            dismissCustomLoading();
        } else {
            showCustomLoadingWithMsg("正在请求中...");
            HashMap<String, String> hm = new HashMap<>();
            String url = "https://api.health-service.example/cloud-film-api/webapi/common/get-reports";
            // The card's hospital id and card id identify the patient; type and the date range
            // come from the launching intent and may be null.
            hm.put("hospital_id", mMedicalCard.getHospital_id());
            hm.put("patient_id", mMedicalCard.getMedical_card_id());
            hm.put("type", type);
            hm.put("start_day", start_day);
            hm.put("end_day", end_day);
            NetworkRequest.get(
                    GeneralRequest.newBuilder()
                            .url(url)
                            .params(hm)
                            .newNetworkResponse
                                    (
                                            new NetworkResponse() {
                                                @Override
                                                public void onSuccess(GeneralResponse mGeneralResponse) {
                                                    // Replaces datas with a new list, which also
                                                    // discards every earlier selection.
                                                    datas = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                                                            new TypeToken<ArrayList<XRayFilm>>() {
                                                            }.getType());
                                                    // An empty or missing result keeps the empty view;
                                                    // otherwise runnable shows the list.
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
                                            }
                                    )
                            .build()
            );
        }
    }

    /**
     * Shows a freshly loaded film list: price line reset to zero because nothing is selected yet,
     * adapter given the new datas, and the list, select-all and pay bar made visible.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            SpannableString current_price_yuan_ss = new SpannableString("￥0.00");
            current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(new SpannableStringBuilder("合计：").append(current_price_yuan_ss));

            // The adapter receives the list that datas refers to at this moment, so select flags
            // changed later in onClick are seen by the adapter on notifyDataSetChanged.
            adapterXRayFilm.setDatas(datas);
            adapterXRayFilm.notifyDataSetChanged();

            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Fetches the notices of the service-introduction type; failures are ignored and leave the
     * menu tap inert.
     */
    private void getBanner() {
        HashMap<String, String> hm = new HashMap<>();
        String url = "https://api.health-service.example/patient-api/webapi/system-notice/get-list";
        hm.put("type", "电子胶片服务介绍");
        NetworkRequest.get(
                GeneralRequest.newBuilder()
                        .url(url)
                        .params(hm)
                        .newNetworkResponse
                                (
                                        new NetworkResponse() {
                                            @Override
                                            public void onSuccess(GeneralResponse mGeneralResponse) {
                                                // May set banners to null on an unparsable response;
                                                // the menu handler checks for null before use.
                                                banners = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                                                        new TypeToken<ArrayList<ADBanner>>() {
                                                        }.getType());
                                            }

                                            @Override
                                            public void onFailure(GeneralResponse mGeneralResponse) {

                                            }
                                        }
                                )
                        .build()
        );
    }

    /**
     * Fetches all hospitals and keeps only those with id "6", "8" or "13" in hospitals, then hands
     * the list to the dialog.
     */
    private void getHospital() {
        String url = "https://api.health-service.example/patient-api/webapi/information/get-hospital";
        NetworkRequest.get(
                GeneralRequest.newBuilder()
                        .url(url)
                        .newNetworkResponse
                                (
                                        new NetworkResponse() {
                                            @Override
                                            public void onSuccess(GeneralResponse mGeneralResponse) {
                                                ArrayList<Hospital> temps = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                                                        new TypeToken<ArrayList<Hospital>>() {
                                                        }.getType());
                                                // A missing list is treated as empty, so the dialog
                                                // is still updated with whatever hospitals holds.
                                                if (temps == null) {
                                                    temps = new ArrayList<>();
                                                }
                                                // Only these hospitals offer the X-ray film service
                                                for (Hospital temp : temps) {
                                                    String id = temp.getId();
                                                    if ("6".equals(id) || "8".equals(id) || "13".equals(id)) {
                                                        hospitals.add(temp);
                                                    }
                                                }
                                                // Posted on both success and failure so the dialog
                                                // always receives the current hospitals list.
                                                runOnUiThread(runnableHospitals);
                                            }

                                            @Override
                                            public void onFailure(GeneralResponse mGeneralResponse) {
                                                runOnUiThread(runnableHospitals);
                                            }
                                        }
                                )
                        .build()
        );
    }

    /**
     * Gives the filtered hospitals to the picker dialog on the main thread.
     */
    private Runnable runnableHospitals = new Runnable() {
        @Override
        public void run() {
            mHospitalDialog.setDatas(hospitals);
            adapterHospital.notifyDataSetChanged();
        }
    };

    /**
     * Dispatches by view id; list-item ids arrive from the adapter and dialog rows, with each
     * view's tag holding its position.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // The add button does nothing until at least one hospital has been loaded.
                if (hospitals != null && hospitals.size() != 0) {
                    mHospitalDialog.show();
                }
                break;
            case R.id.tvName:
                Object tag = view.getTag();
                if (tag != null) {
                    // A dialog row's tag is parsed as an index into hospitals; a tag that is not a
                    // number would throw here.
                    Hospital hospital = hospitals.get(Integer.parseInt(String.valueOf(tag)));
                    String id = hospital.getId();
                    // Hospital "8" opens a different binding screen that also receives the
                    // hospital name; both use request code 15, handled in onActivityResult.
                    if ("8".equals(hospital.getId())) {
                        startActivityForResult(new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class).putExtra("HospitalBusiness", 17)
                                .putExtra("hospital_name", hospital.getName())
                                .putExtra("hospital_id", id), 15);
                    } else {
                        startActivityForResult(new Intent(getApplicationContext(), XRayFilmMedicalCardBindActivity.class).putExtra("HospitalBusiness", 17)
                                .putExtra("hospital_id", id), 15);
                    }
                    // The dialog is closed only after a binding screen has been started for a
                    // tagged row.
                    mHospitalDialog.dismiss();
                }
                break;
            case R.id.flCard:
                // Opens the card list with request code 18; its result is handled in
                // onActivityResult.
                Intent intent = new Intent(getApplicationContext(), XRayFilmMedicalCardIndexActivity.class).putExtra("hospital_id_list", hospital_id_list);
                Object obj = flCard.getTag();
                // The current card is passed along only when one is shown.
                if (obj != null) {
                    intent.putExtra("MedicalCard", (MedicalCard) obj);
                }
                startActivityForResult(intent, 18);
                break;
            case R.id.ivRight:
            case R.id.llSmall:
                Object tag1 = view.getTag();
                if (tag1 != null) {
                    // The detail screen gets the current card's hospital and card ids plus the
                    // query parameters, and the image id, name and check time from the tapped
                    // film's patient info.
                    XRayFilm data = datas.get(Integer.parseInt(String.valueOf(tag1))).getPatient_info();
                    startActivity(new Intent(getApplicationContext(), XRayFilmDetailActivity.class)
                            .putExtra("hospital_id", mMedicalCard.getHospital_id())
                            .putExtra("type", type)
                            .putExtra("patient_id", mMedicalCard.getMedical_card_id()).putExtra("start_day", start_day).putExtra("end_day", end_day)
                            .putExtra("image_id", data.getImage_id())
                            .putExtra("patient_name", data.getPatient_name())
                            .putExtra("check_time", data.getCheck_time()));
                }
                break;
            case R.id.llMultiple:
                // Nothing to select when every film has already been purchased
                boolean allPurchased = true;
                for (XRayFilm temp : datas) {
                    if (!temp.isPurchased()) {
                        allPurchased = false;
                        break;
                    }
                }
                if (allPurchased) {
                    return;
                }
                // Flips select-all, then gives every unpurchased film that state; purchased films
                // are always deselected.
                ivMultiple.setSelected(!ivMultiple.isSelected());
                for (XRayFilm temp : datas) {
                    temp.setSelect(ivMultiple.isSelected() && !temp.isPurchased());
                }
                adapterXRayFilm.notifyDataSetChanged();
                // Running totals of list price and promotional price, added up only when
                // select-all is now on; turning it off leaves both at zero.
                BigDecimal price_yuan_bd = new BigDecimal("0");
                BigDecimal current_price_yuan_bd = new BigDecimal("0");
                boolean show = false;
                if (ivMultiple.isSelected()) {
                    for (XRayFilm temp : datas) {
                        if (!temp.isPurchased()) {
                            String price_yuan = temp.getPrice_yuan();
                            String current_price_yuan = temp.getCurrent_price_yuan();
                            // An empty price counts as zero, so a film without a price adds
                            // nothing to its total.
                            price_yuan_bd = price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(price_yuan) ? "0" : price_yuan));
                            current_price_yuan_bd = current_price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(current_price_yuan) ? "0" : current_price_yuan));
                            // The strikethrough layout is chosen as soon as any counted film has a
                            // non-empty promotional price that differs from its list price.
                            if (!show) {
                                if (!TextUtils.isEmpty(current_price_yuan)) {
                                    if (!current_price_yuan.equals(price_yuan)) {
                                        show = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: unpurchased films priced 10 and 8 with promotional prices 10 and 6 give
                // totals 18 and 16; the second film differs, so the line shows 18 struck through
                // followed by the promotional 16, both through AppUtil.scale(..., 2).
                if (show) {
                    SpannableString price_yuan_ss = new SpannableString(
                            new StringBuilder("合计：￥").append(AppUtil.scale(price_yuan_bd.toString(), 2))
                    );
                    price_yuan_ss.setSpan(new StrikethroughSpan(), 0, price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString current_price_yuan_ss = new SpannableString(
                            new StringBuilder(" 推广价：￥").append(AppUtil.scale(current_price_yuan_bd.toString(), 2))
                    );
                    current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder(price_yuan_ss).append(current_price_yuan_ss));
                } else {
                    // Otherwise only the promotional total is shown, in the highlight colour.
                    SpannableString current_price_yuan_ss = new SpannableString(
                            new StringBuilder("￥").append(AppUtil.scale(current_price_yuan_bd.toString(), 2))
                    );
                    current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder("合计：").append(current_price_yuan_ss));
                }
                break;
            case R.id.llBig:
            case R.id.ivLeft:
                // Toggles one film selected by its list position, refusing purchased films, then
                // recomputes the totals and the select-all state from scratch.
                Object tag_select = view.getTag();
                if (tag_select != null) {
                    XRayFilm temp = datas.get(Integer.parseInt(String.valueOf(tag_select)));
                    if (temp.isPurchased()) {
                        showToast("该影像已购买，请勿重复操作。");
                    } else {
                        // Flips the film's own flag before the totals are rebuilt, so the loop
                        // below already counts the new state.
                        temp.setSelect(!temp.isSelect());
                        BigDecimal price_yuan_bd1 = new BigDecimal("0");
                        BigDecimal current_price_yuan_bd1 = new BigDecimal("0");
                        boolean show1 = false;
                        // Same summation as the select-all case, but over the individually
                        // selected unpurchased films.
                        for (XRayFilm data : datas) {
                            if (data.isSelect() && !data.isPurchased()) {
                                String price_yuan = data.getPrice_yuan();
                                String current_price_yuan = data.getCurrent_price_yuan();
                                price_yuan_bd1 = price_yuan_bd1.add(new BigDecimal(TextUtils.isEmpty(price_yuan) ? "0" : price_yuan));
                                current_price_yuan_bd1 = current_price_yuan_bd1.add(new BigDecimal(TextUtils.isEmpty(current_price_yuan) ? "0" : current_price_yuan));
                                if (!show1) {
                                    if (!TextUtils.isEmpty(current_price_yuan)) {
                                        if (!current_price_yuan.equals(price_yuan)) {
                                            show1 = true;
                                        }
                                    }
                                }
                            }
                        }
                        if (show1) {
                            SpannableString price_yuan_ss = new SpannableString(
                                    new StringBuilder("合计：￥").append(AppUtil.scale(price_yuan_bd1.toString(), 2))
                            );
                            price_yuan_ss.setSpan(new StrikethroughSpan(), 0, price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            SpannableString current_price_yuan_ss = new SpannableString(
                                    new StringBuilder(" 推广价：￥").append(AppUtil.scale(current_price_yuan_bd1.toString(), 2))
                            );
                            current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPrice.setText(new SpannableStringBuilder(price_yuan_ss).append(current_price_yuan_ss));
                        } else {
                            SpannableString current_price_yuan_ss = new SpannableString(
                                    new StringBuilder("￥").append(AppUtil.scale(current_price_yuan_bd1.toString(), 2))
                            );
                            current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xFFF53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvPrice.setText(new SpannableStringBuilder("合计：").append(current_price_yuan_ss));
                        }
                        // Select-all stays on only if no unpurchased film is unselected; for
                        // example, purchased A, selected B and unselected C turn it off, while
                        // purchased A and selected B keep it on.
                        boolean multiple = true;
                        for (XRayFilm data : datas) {
                            boolean isSelect = data.isSelect();
                            if (!isSelect) {
                                if (!data.isPurchased()) {
                                    multiple = isSelect;
                                    break;
                                }
                            }
                        }
                        ivMultiple.setSelected(multiple);
                        adapterXRayFilm.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.tvDeal:
                // Builds a comma-separated list of the selected films' image ids for the bill
                // request.
                if (datas != null && datas.size() != 0) {
                    StringBuilder image_ids = new StringBuilder();
                    for (XRayFilm temp : datas) {
                        if (temp.isSelect()) {
                            image_ids.append(temp.getPatient_info().getImage_id()).append(",");
                        }
                    }
                    if (image_ids.length() == 0) {
                        showToast("请选择影像");
                    } else {
                        // Drops the trailing comma; for example, "a,b," becomes "a,b".
                        deal(image_ids.substring(0, image_ids.length() - 1).toString());
                    }
                }
                break;
            // The toolbar menu opens the first banner in a web view only when its operation
            // matches the OPEN_URL string resource and its params carry a non-empty URL.
            case R.id.ctb_fl_menu:
                if (banners != null && banners.size() != 0) {
                    ADBanner bannerData = banners.get(0);
                    if (bannerData != null) {
                        if (!TextUtils.isEmpty(bannerData.getOperation())) {
                            String operation = bannerData.getOperation();
                            if (getString(R.string.OPEN_URL).equals(operation)) {
                                OperationParams op = GsonUtil.fromJson(bannerData.getOperation_params(), OperationParams.class);
                                if (op != null) {
                                    String url = op.getUrl();
                                    if (!TextUtils.isEmpty(url)) {
                                        // The banner title is used as the page title, falling back
                                        // to the app name when it is empty.
                                        startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class)
                                                .putExtra("Title", TextUtils.isEmpty(bannerData.getTitle()) ? getString(R.string.app_name) : bannerData.getTitle())
                                                .putExtra("Url", url));
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Price bar, total text and pay button; bound by ButterKnife along with the fields above
     * despite being declared after onClick.
     */
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDeal)
    TextView tvDeal;

    /**
     * Posts the selected image ids to create a bill and, on success, opens the pay screen with the
     * parsed payment details.
     */
    private void deal(String image_ids) {
        if (TextUtils.isEmpty(image_ids)) {
            showToast("请选择影像");
        } else {
            showCustomLoading();
            HashMap<String, String> hm = new HashMap<>();
            String url = "https://api.health-service.example/cloud-film-api/webapi/bill/create-bill";
            hm.put("image_ids", image_ids);
            NetworkRequest.post(
                    GeneralRequest.newBuilder()
                            .url(url)
                            .params(hm)
                            .newNetworkResponse
                                    (
                                            new NetworkResponse() {
                                                @Override
                                                public void onSuccess(GeneralResponse mGeneralResponse) {
                                                    dismissCustomLoading();
                                                    // The parsed XRayFilmPay goes in as an extra; this
                                                    // screen stays open underneath until the payment
                                                    // broadcast closes it.
                                                    startActivity(new Intent(getApplicationContext(), XRayFilmSingleCasePayActivity.class)
                                                            .putExtra("XRayFilmPay", GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilmPay.class)));
                                                }

                                                @Override
                                                public void onFailure(GeneralResponse mGeneralResponse) {
                                                    dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                                                }
                                            }
                                    )
                            .build()
            );
        }
    }

    /**
     * Listens on the local broadcast manager for the payment result action and finishes this
     * screen when the result value is 101.
     */
    private void registerBroadcastReceiver() {
        mLocalBroadcastManager = BroadcastUtil.getLBM();
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = intent.getAction();
                    if ("PAY_RESULT_ACTIVITY".equals(action)) {
                        // A missing extra reads as -1, which matches no case and is ignored.
                        switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                            case 101:
                                finish();
                                break;
                        }
                    }
                }
            }
        };
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    /**
     * Nulls the receiver after unregistering, so the second of the calls from finish and onDestroy
     * does nothing.
     */
    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 15 comes from the binding screens and 18 from the card list; other results
        // are ignored.
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        // A binding result of 11 opens the card list, whose own result comes back
                        // under request code 18.
                        startActivityForResult(new Intent(getApplicationContext(), XRayFilmMedicalCardIndexActivity.class).putExtra("hospital_id_list", hospital_id_list), 18);
                        break;
                }
                break;
            case 18:
                switch (resultCode) {
                    // A card-list result of 101 with data resets the film area and replaces the
                    // current card with the returned one, which may be absent.
                    case 101:
                        if (data != null) {
                            lv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            llMultiple.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            // With no card returned, the header shows the empty panel and the
                            // cached preference is cleared; otherwise the new card goes through
                            // checkMedicalCardDialog before its films are loaded.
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
        // Unregistering here as well as in onDestroy stops the receiver as soon as the screen
        // starts closing.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
