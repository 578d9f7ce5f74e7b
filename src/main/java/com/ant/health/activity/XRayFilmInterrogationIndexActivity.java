/*
 * Runs the screen where a patient picks a medical card, sees the imaging reports bought for it,
 * gets the consultation price of one report and places an order. getCard loads the cards and picks
 * one, with the id remembered per user in SPUtil's cache winning over the first card. The card is
 * handed to checkMedicalCardDialog, and the overridden callbacks then call getData to list
 * reports. A row click calls price, and tvDeal calls deal, which sends the price fields to the
 * next screen. State shared across these steps lives in mMedicalCard, datas and the two price
 * fields, and views are changed through runOnUiThread runnables.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chrm.RenMinMedicalCardBindActivity;
import com.ant.health.adapter.MedicalCardIndexActivityAdapter;
import com.ant.health.adapter.XRayFilmInterrogationActivityAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One listener serves the toolbar menu, tvAdd, flCard, tvDeal, the list adapter's rows and the
 * hospital dialog, and onClick tells them apart by view id.
 */
public class XRayFilmInterrogationIndexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvMedicalCardId)
    TextView tvMedicalCardId;
    @BindView(R.id.tvHospitalFlag)
    TextView tvHospitalFlag;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.flCard)
    FrameLayout flCard;
    @BindView(R.id.flUnEmptyCard)
    FrameLayout flUnEmptyCard;
    @BindView(R.id.llEmptyCard)
    LinearLayout llEmptyCard;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.tvDeal)
    TextView tvDeal;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * Original and current price text of the selected image. price() writes them, setViewData()
     * and price() reset them to null, and deal() forwards them, so they stay null when the price
     * request fails.
     */
    private String price_yuan;
    private String current_price_yuan;
    private XRayFilmPay data;
    /**
     * Only the first entry is read, by the toolbar menu click.
     */
    private ArrayList<ADBanner> banners = new ArrayList<>();


    /**
     * Purchased reports shown in the list. Row tags are positions in this list, so it must hold
     * what the adapter was last given. getData replaces it whole.
     */
    private ArrayList<XRayFilm> datas = new ArrayList<>();
    private XRayFilmInterrogationActivityAdapter adapterXRayFilm = new XRayFilmInterrogationActivityAdapter();

    /**
     * The card every request works on, where null means the user has no card. getData, deal and
     * the llSmall click dereference it without a check, so they depend on it being set first.
     */
    private MedicalCard mMedicalCard;

    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();

    /**
     * Resets the card panel and the price, then collapses the report area. It is posted after any
     * outcome that leaves no report to show.
     */
    private Runnable runnableViewData = new Runnable() {
        @Override
        public void run() {
            setViewData();
            setVisibility();
        }
    };

    /**
     * Puts the screen back to the no-selection state for the current card: it clears both prices
     * and the adapter selection and shows either the card panel or the empty-card panel. The llBig
     * click also calls it directly to deselect a row.
     */
    private void setViewData() {
        current_price_yuan = null;
        price_yuan = null;
        // The price line goes back to zero to match the null price fields just set above. The text
        // is drawn in one opaque ARGB colour.
        SpannableString current_price_yuan_ss = new SpannableString(new StringBuilder("￥0.00"));
        current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xfff53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrice.setText(new SpannableStringBuilder("问诊费用：").append(current_price_yuan_ss));

        // With no selection, tvDeal shows a toast instead of ordering until a row is picked again.
        adapterXRayFilm.setSelect(null);
        adapterXRayFilm.notifyDataSetChanged();

        if (mMedicalCard == null) {
            flCard.setTag(null);
            flUnEmptyCard.setVisibility(View.GONE);
            llEmptyCard.setVisibility(View.VISIBLE);
        } else {
            String hospital_flag = mMedicalCard.getHospital_flag();
            tvHospitalFlag.setText(TextUtils.isEmpty(hospital_flag) ? "" : hospital_flag);

            // 设置姓名
            String name = mMedicalCard.getName();
            // The two characters are drawn transparent so they only take up space, padding the
            // two-character label to the width of a four-character one like the card number label.
            SpannableString kou2 = new SpannableString("口口");
            kou2.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, kou2.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(new SpannableStringBuilder("姓").append(kou2).append("名：").append(TextUtils.isEmpty(name) ? "" : name));
            // 设置卡号
            String medical_card_id = mMedicalCard.getMedical_card_id();
            tvMedicalCardId.setText("就诊卡号：" + (TextUtils.isEmpty(medical_card_id) ? "" : medical_card_id));

            // The tag carries the card to the flCard click, which passes it to the card list
            // screen. A null tag means no card is sent.
            flCard.setTag(mMedicalCard);
            flUnEmptyCard.setVisibility(View.VISIBLE);
            llEmptyCard.setVisibility(View.GONE);
        }
    }

    /**
     * Values read from the launching intent in onCreate. id goes out as doctorId in price and
     * deal, and order_type goes out as doctor_category in getData and as type in deal.
     */
    private String hospital_id_list;
    private String type;
    private String start_day;
    private String end_day;
    private String id;
    private String order_type;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is created before initView, which hands it this activity as click listener.
        mHospitalDialog = new HospitalDialog(this);
        setContentView(R.layout.activity_x_ray_film_interrogation_index);
        ButterKnife.bind(this);

        // The receiver is registered before any request starts, so a payment-result broadcast that
        // arrives during loading still finishes the screen.
        registerBroadcastReceiver();

        // The extras must be read before getCard, which sends hospital_id_list.
        intent = getIntent();
        hospital_id_list = intent.getStringExtra("hospital_id_list");
        type = intent.getStringExtra("type");
        start_day = intent.getStringExtra("start_day");
        end_day = intent.getStringExtra("end_day");
        id = intent.getStringExtra("id");
        order_type = intent.getStringExtra("order_type");
        initView();

        // The two requests run independently, so the card and hospital callbacks can arrive in
        // either order.
        getCard();
        getHospital();
    }

    private void initView() {
        ctb.setMenuOnClickListener(this);

        mHospitalDialog.setOnClickListener(this);

        tvAdd.setOnClickListener(this);
        flCard.setOnClickListener(this);

        tvDeal.setOnClickListener(this);

        adapterXRayFilm.setOnClickListener(this);
        lv.setAdapter(adapterXRayFilm);
        tvEmpty.setText("暂无当前医生对应类型的检查记录，请重新选择医生问诊。");
    }

    /**
     * Loads the user's cards for hospital_id_list and chooses one. If the user has no card or the
     * request fails, the empty-card state is shown. Otherwise checkMedicalCardDialog gets either
     * the cached card or the first card, and its callbacks carry on from there.
     */
    private void getCard() {
        showCustomLoadingWithMsg("正在请求中...");

        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("hospital_id_list", hospital_id_list);
        NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.example/patient-api/webapi/user/list-medical-card").params(hm).newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(GeneralResponse mGeneralResponse) {
                dismissCustomLoading();

                // The cards are parsed from the "list" field of the response. A missing field
                // gives null, which is handled like an empty list.
                ArrayList<MedicalCard> cards = GsonUtil.fromJson(mGeneralResponse.getReponse(), "list", new TypeToken<ArrayList<MedicalCard>>() {
                }.getType());
                if (cards == null || cards.size() == 0) {
                    // 没有就诊卡
                    mMedicalCard = null;
                    runOnUiThread(runnableViewData);
                } else {
                    // 有就诊卡
                    mMedicalCard = cards.get(0);
                    // The cache is keyed by the logged-in user's id, so each user on the device
                    // remembers their own card.
                    Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());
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
                            // For example, with cards "100" and "200": a cached "200" selects the
                            // second card and leaves the cache as is, while a cached "300" matches
                            // nothing, so the first card is used and the cache is rewritten to
                            // "100".
                            boolean flag = false;
                            for (MedicalCard temp : cards) {
                                if (x_ray_film_medical_card_id.equals(temp.getMedical_card_id())) {
                                    mMedicalCard = temp;
                                    runOnUiThread(runnableViewData);
                                    checkMedicalCardDialog(mMedicalCard);
                                    flag = true;
                                    break;
                                }
                            }
                            if (!flag) {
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
                mMedicalCard = null;
                runOnUiThread(runnableViewData);
                dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            }
        }).build());
    }

    /**
     * Runs when the card check succeeds. The card is shown, its reports are fetched, and its id is
     * stored as the user's choice.
     */
    @Override
    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
        this.mMedicalCard = mMedicalCard;

        runOnUiThread(runnableViewData);

        getData();
        setX_ray_film_medical_card_id();
    }

    /**
     * One specific error code starts updateMedicalCard with the current card's hospital and card
     * id. Every other code takes the cancel path. This method reads mMedicalCard, so that field
     * must still hold the card that was checked.
     */
    @Override
    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
        String code = mGeneralResponse.getCode();
        if ("hyhis-patient-api.400.21".equals(code)) {
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("hospitalId", mMedicalCard.getHospital_id());
            hm.put("medicalCardId", mMedicalCard.getMedical_card_id());

            updateMedicalCard(hm);
        } else {
            checkMedicalCardDialogCancel(mGeneralResponse);
        }
    }

    /**
     * The card stays shown without reports, and it is still saved as the user's choice.
     */
    @Override
    public void checkMedicalCardDialogCancel(GeneralResponse mGeneralResponse) {
        runOnUiThread(runnableViewData);

        String code = mGeneralResponse.getCode();
        // 这两种结果不提示
        if (!"hyhis-patient-api.400.21".equals(code) && !"hyhis-patient-api.400.22".equals(code)) {
            showToast(mGeneralResponse.getMessage());
        }

        setX_ray_film_medical_card_id();
    }

    /**
     * The response body replaces the current card, and the new card is then shown, queried for
     * reports and cached.
     */
    @Override
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
        mMedicalCard = GsonUtil.fromJson(mGeneralResponse.getReponse(), MedicalCard.class);

        runOnUiThread(runnableViewData);

        getData();

        setX_ray_film_medical_card_id();
    }

    /**
     * On failure the old card is kept and cached, and no reports are loaded.
     */
    @Override
    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
        runOnUiThread(runnableViewData);

        showToast(mGeneralResponse.getMessage());

        setX_ray_film_medical_card_id();
    }

    /**
     * Hides the list and bottom bar and shows the empty view. runnable does the reverse when
     * reports exist.
     */
    private void setVisibility() {
        lv.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.GONE);
    }

    // 更新用户选择的就诊卡到缓存
    private void setX_ray_film_medical_card_id() {
        // If there is no cache and no card, nothing is written. Otherwise the cache is created if
        // needed and its card id set to the current card's id, or to null when there is no card.
        // So a user with a cache who loses the card ends up with an empty stored id, not a stale
        // one.
        String user_id = UserInfoUtil.getUserinfo().getUser_id();
        Cache cache = SPUtil.getCache(user_id);
        if (cache == null) {
            // 如果缓存不存在、同时选择的就诊卡不存在就什么都不干
            if (mMedicalCard == null) {
                return;
            }

            cache = new Cache();
        }
        if (mMedicalCard == null) {
            cache.setX_ray_film_medical_card_id(null);
        } else {
            cache.setX_ray_film_medical_card_id(mMedicalCard.getMedical_card_id());
        }
        SPUtil.putCache(user_id, cache);
    }

    /**
     * Fetches the current card's reports within start_day to end_day for the given type and doctor
     * category. A card without an id only closes the loading dialog that getCard opened.
     */
    private void getData() {
        if (TextUtils.isEmpty(mMedicalCard.getMedical_card_id())) {
            dismissCustomLoading();
        } else {
            showCustomLoadingWithMsg("正在请求中...");

            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("type", type);
            hm.put("doctor_category", order_type);
            hm.put("hospital_id", mMedicalCard.getHospital_id());
            hm.put("patient_id", mMedicalCard.getMedical_card_id());
            hm.put("start_day", start_day);
            hm.put("end_day", end_day);

            NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.example/cloud-film-api/webapi/common/get-reports").params(hm).newNetworkResponse(new NetworkResponse() {
                @Override
                public void onSuccess(GeneralResponse mGeneralResponse) {
                    // Unlike getCard, the response here is parsed as a top-level array.
                    ArrayList<XRayFilm> temps = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<XRayFilm>>() {
                    }.getType());
                    if (temps == null || temps.size() == 0) {
                        // 没有影像记录
                        runOnUiThread(runnableViewData);
                    } else {
                        // 有影像记录
                        ArrayList<XRayFilm> items = new ArrayList<XRayFilm>();
                        // Only reports where isPurchased() is true are listed. If every report
                        // fails this test, the screen shows the empty state as if there were none.
                        for (XRayFilm temp : temps) {
                            if (temp.isPurchased()) {
                                items.add(temp);
                            }
                        }
                        if (items.size() == 0) {
                            runOnUiThread(runnableViewData);
                        } else {
                            // datas is assigned before runnable is posted, because runnable reads
                            // it on the UI thread.
                            datas = items;
                            runOnUiThread(runnable);
                        }
                    }

                    dismissCustomLoading();
                }

                @Override
                public void onFailure(GeneralResponse mGeneralResponse) {
                    runOnUiThread(runnableViewData);

                    dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                }
            }).build());
        }
    }

    /**
     * Shows the filtered reports: it resets the price line to zero, gives the adapter the new list
     * and shows the list and bottom bar.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            SpannableString current_price_yuan_ss = new SpannableString(new StringBuilder("￥0.00"));
            current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xfff53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(new SpannableStringBuilder("问诊费用：").append(current_price_yuan_ss));

            adapterXRayFilm.setDatas(datas);
            adapterXRayFilm.notifyDataSetChanged();
            lv.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Dialog and list of hospitals the user can bind a new card at. The tvAdd click only opens the
     * dialog when hospitals is non-empty.
     */
    private HospitalDialog mHospitalDialog;
    private ArrayList<Hospital> hospitals = new ArrayList<Hospital>();
    private MedicalCardIndexActivityAdapter adapterHospital = new MedicalCardIndexActivityAdapter();

    /**
     * Loads all hospitals and keeps the ones allowed for binding here. A failure leaves the list
     * empty.
     */
    private void getHospital() {
        NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.example/patient-api/webapi/information/get-hospital").newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(GeneralResponse mGeneralResponse) {
                ArrayList<Hospital> temps = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<Hospital>>() {
                }.getType());
                // A null response counts as an empty list. Only ids "6", "8" and "13" are kept,
                // and they are appended, so a second call would add duplicates.
                for (Hospital temp : temps == null ? new ArrayList<Hospital>() : temps) {
                    String id = temp.getId();
                    if ("6".equals(id) || "8".equals(id) || "13".equals(id)) {
                        hospitals.add(temp);
                    }
                }
                // The dialog receives the same list object that this activity appends to, whatever
                // the request result was.
                runOnUiThread(runnableHospitals);
            }

            @Override
            public void onFailure(GeneralResponse mGeneralResponse) {
                runOnUiThread(runnableHospitals);
            }
        }).build());
    }

    private Runnable runnableHospitals = new Runnable() {
        @Override
        public void run() {
            mHospitalDialog.setDatas(hospitals);
            adapterHospital.notifyDataSetChanged();
        }
    };

    @Override
    public void onClick(View v) {
        // Each case reads row positions from view tags. The llBig case can return early, which
        // ends onClick.
        switch (v.getId()) {
            // 跳转到Banner页面
            case R.id.ctb_fl_menu:
                // Only an OPEN_URL operation whose params parse to a non-empty url opens the web
                // view. The title falls back to the app name.
                if (banners != null && banners.size() != 0) {
                    ADBanner data = banners.get(0);
                    if (data != null && !TextUtils.isEmpty(data.getOperation())) {
                        String operation = data.getOperation();
                        if (getString(R.string.OPEN_URL).equals(operation)) {
                            OperationParams op = GsonUtil.fromJson(data.getOperation_params(), OperationParams.class);
                            if (op != null) {
                                String url = op.getUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class)
                                            .putExtra("Title", TextUtils.isEmpty(data.getTitle()) ? getString(R.string.app_name) : data.getTitle())
                                            .putExtra("Url", url));
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.tvAdd:
                if (hospitals != null && hospitals.size() != 0) {
                    mHospitalDialog.show();
                }
                break;
            case R.id.tvName:
                // The tag is a position in hospitals, parsed through its string form. Hospital "8"
                // opens a different bind screen. Both bind screens are started with request code
                // 15, so their result returns to onActivityResult.
                Object tagTvName = v.getTag();
                if (tagTvName != null) {
                    Hospital hospital = hospitals.get(Integer.parseInt(String.valueOf(tagTvName)));
                    String id = hospital.getId();
                    if ("8".equals(hospital.getId())) {
                        startActivityForResult(new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class).putExtra("HospitalBusiness", 17).putExtra("hospital_name", hospital.getName()).putExtra("hospital_id", id), 15);
                    } else {
                        startActivityForResult(new Intent(getApplicationContext(), XRayFilmMedicalCardBindActivity.class).putExtra("HospitalBusiness", 17).putExtra("hospital_id", id), 15);
                    }
                    mHospitalDialog.dismiss();
                }
                break;
            // Opens the card list with request code 18 and passes the shown card, if any, taken
            // from flCard's tag.
            case R.id.flCard:
                Intent intent = new Intent(getApplicationContext(), XRayFilmMedicalCardIndexActivity.class).putExtra("hospital_id_list", hospital_id_list);
                Object flCardTag = flCard.getTag();
                if (flCardTag != null) {
                    intent.putExtra("MedicalCard", (MedicalCard) flCardTag);
                }
                startActivityForResult(intent, 18);
                break;

            // Ordering needs a selected image id, which the llBig click sets.
            case R.id.tvDeal:
                String select = adapterXRayFilm.getSelect();
                if (TextUtils.isEmpty(select)) {
                    showToast("请选择影像");
                } else {
                    deal(select);
                }
                break;

            // Toggles the tapped report, found by tag position in datas. A report with no
            // patient_info or no image_id is ignored.
            case R.id.llBig:
                Object tag = v.getTag();
                if (tag != null) {
                    XRayFilm data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    if (data == null) {
                        return;
                    }
                    XRayFilm patient_info = data.getPatient_info();
                    if (patient_info == null) {
                        return;
                    }
                    String image_id = patient_info.getImage_id();
                    if (TextUtils.isEmpty(image_id)) {
                        return;
                    }
                    // Tapping the selected image again calls setViewData, which clears the
                    // selection and the price. Tapping a different image first requests its price
                    // for this doctor and then marks it selected, so only one image is selected at
                    // a time.
                    String select1 = adapterXRayFilm.getSelect();
                    if (image_id.equals(select1)) {
                        // 取消这一项的选择
                        setViewData();
                    } else {
                        HashMap<String, String> hm = new HashMap<String, String>();
                        hm.put("imageId", image_id);
                        hm.put("doctorId", id);
                        price(hm);

                        // 设置这一项的选择
                        adapterXRayFilm.setSelect(image_id);
                        adapterXRayFilm.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.llSmall:
                Object tag1 = v.getTag();
                if (tag1 != null) {
                    // Opens the report detail using the card's hospital id and the fields of the
                    // report's patient_info.
                    XRayFilm data = datas.get(Integer.parseInt(String.valueOf(tag1))).getPatient_info();
                    if (data == null) {
                        return;
                    }
                    startActivity(new Intent(getApplicationContext(), XRayFilmDetailActivity.class)
                            .putExtra("hospital_id", mMedicalCard.getHospital_id())
                            .putExtra("type", type)
                            .putExtra("image_id", data.getImage_id())
                            .putExtra("patient_name", data.getPatient_name())
                            .putExtra("check_time", data.getCheck_time()));
                }
                break;
        }
    }

    /**
     * Asks the server for the price of one image with this doctor. Both price fields and the text
     * are cleared first, so a stale price is never shown or ordered while the request runs.
     */
    private void price(HashMap<String, String> hm) {
        showCustomLoading();

        current_price_yuan = null;
        price_yuan = null;
        tvPrice.setText(null);

        NetworkRequest.get(GeneralRequest.newBuilder().url("https://api.example/cloud-film-api/webapi/order/find-price").params(hm).newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(GeneralResponse mGeneralResponse) {
                XRayFilm data = GsonUtil.fromJson(mGeneralResponse.getReponse(), XRayFilm.class);

                price_yuan = data.getPrice_yuan();
                current_price_yuan = data.getCurrent_price_yuan();
                // If current is empty, price_yuan is shown alone. If current equals price, one
                // price is shown. Otherwise, for example price "50" and current "30", the original
                // is struck through and the promotional price follows in colour. Both values are
                // scaled to two places with AppUtil.scale.
                if (TextUtils.isEmpty(current_price_yuan) || current_price_yuan.equals(price_yuan)) {
                    // 无优惠
                    SpannableString current_price_yuan_ss = new SpannableString(new StringBuilder("￥").append(AppUtil.scale(TextUtils.isEmpty(current_price_yuan) ? price_yuan : current_price_yuan, 2)));
                    current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xfff53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder("问诊费用：").append(current_price_yuan_ss));
                } else {
                    // 有推广优惠
                    SpannableString price_yuan_ss = new SpannableString(new StringBuilder("问诊费用：￥").append(AppUtil.scale(price_yuan, 2)));
                    price_yuan_ss.setSpan(new StrikethroughSpan(), 0, price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString current_price_yuan_ss = new SpannableString(new StringBuilder(" 推广价：￥").append(AppUtil.scale(current_price_yuan, 2)));
                    current_price_yuan_ss.setSpan(new ForegroundColorSpan(0xfff53445), 0, current_price_yuan_ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder(price_yuan_ss).append(current_price_yuan_ss));
                }
                dismissCustomLoading();
            }

            @Override
            public void onFailure(GeneralResponse mGeneralResponse) {
                dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            }
        }).build());
    }

    /**
     * Creates the order by POST for the selected image, the card's hospital and the doctor. On
     * success it opens the doctor screen with the order_code parsed from the response and the
     * price fields captured by price(). This screen stays open.
     */
    private void deal(String image_id) {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("imageId", image_id);
        hm.put("hospitalId", mMedicalCard.getHospital_id());
        hm.put("doctorId", id);
        hm.put("type", order_type);

        NetworkRequest.post(GeneralRequest.newBuilder().url("https://api.example/cloud-film-api/webapi/order/insert").params(hm).newNetworkResponse(new NetworkResponse() {
            @Override
            public void onSuccess(GeneralResponse mGeneralResponse) {
                XRayFilmInterrogationIndexActivity.this.startActivity(new Intent(getApplicationContext(), XRayFilmInterrogationDoctorActivity.class)
                        .putExtra("order_code", GsonUtil.fromJson(mGeneralResponse.getReponse(), "order_code", String.class))
                        .putExtra("current_price_yuan", current_price_yuan)
                        .putExtra("price_yuan", price_yuan)
                        .putExtra("id", id)
                        .putExtra("type", order_type));

                dismissCustomLoading();
            }

            @Override
            public void onFailure(GeneralResponse mGeneralResponse) {
                dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
            }
        }).build());
    }

    /**
     * 注册本地广播
     */
    private void registerBroadcastReceiver() {
        // Registered in onCreate before any request starts, and removed in finish() or onDestroy().
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    /**
     * 取消本地广播
     */
    private void unregisterBroadcastReceiver() {
        // The receiver is set to null after the first unregister, so the call from finish() and
        // the later one from onDestroy() do not unregister twice.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    /**
     * On the payment-result action with value 101, this screen finishes.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("PAY_RESULT_ACTIVITY".equals(action)) {
                // A missing extra reads as -1 and falls to default, which does nothing.
                int data = intent.getIntExtra("PAY_RESULT_ACTIVITY", -1);
                switch (data) {
                    case 101:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Request 15 with result 11 from a bind screen goes straight on to the card list under request
     * 18. Request 18 with result 101 applies the card that was picked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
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
                            // The old card's reports are hidden before the new card is applied.
                            lv.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.GONE);

                            // A returned null card is shown as the empty state and cleared in the
                            // cache. A non-null card goes through the same check as in getCard,
                            // whose callbacks reload the reports.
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

    /**
     * The receiver is unregistered here as well as in onDestroy, so a payment broadcast cannot
     * finish the screen again while it is closing.
     */
    @Override
    public void finish() {
        unregisterBroadcastReceiver();
        super.finish();
    }

    /**
     * This covers activities destroyed without calling finish(). The null guard makes the second
     * call harmless.
     */
    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
