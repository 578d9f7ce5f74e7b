/*
 * Shows, for the hospital passed in the launching Intent, the user's bound medical card, that
 * card's latest film report from the past year, and a grid of doctors, and sends taps on these
 * areas to other screens. onCreate fixes a one-year date window and starts two independent
 * requests: getCard picks a card and then calls getData for its reports, and getDoctor fills the
 * doctor grid. patient_id is the shared state: getCard and onActivityResult set it to the chosen
 * card's id, and getData, onClick and the payment broadcast receiver read it. When no card is
 * bound, getBanner loads a banner in place of the card area. The chosen card id is saved per user
 * in the cache so the next visit picks the same card.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.XRayFilmIndexActivityDoctorAdapter;
import com.ant.health.entity.ADBanner;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.OperationParams;
import com.ant.health.entity.UserOfXRayFilm;
import com.ant.health.entity.XRayFilm;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class XRayFilmIndexActivityBackup extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.llEmptyCard)
    LinearLayout llEmptyCard;
    @BindView(R.id.llUnEmptyCard)
    LinearLayout llUnEmptyCard;
    @BindView(R.id.tvHospitalFlag)
    TextView tvHospitalFlag;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvMedicalCardId)
    TextView tvMedicalCardId;
    @BindView(R.id.llCard)
    LinearLayout llCard;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.llXRayFilm)
    LinearLayout llXRayFilm;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivPurchased)
    ImageView ivPurchased;
    @BindView(R.id.tvXRayFilm)
    TextView tvXRayFilm;
    @BindView(R.id.tvCheckItem)
    TextView tvCheckItem;
    @BindView(R.id.tvImageId)
    TextView tvImageId;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvPayRecord)
    TextView tvPayRecord;
    @BindView(R.id.tvHistory)
    TextView tvHistory;
    @BindView(R.id.tvConsultationRecord)
    TextView tvConsultationRecord;
    @BindView(R.id.tvSingleCase)
    TextView tvSingleCase;
    @BindView(R.id.tvMonthlyService)
    TextView tvMonthlyService;
    @BindView(R.id.tvInsight)
    TextView tvInsight;

    /**
     * Obtained when the activity is constructed, so the same manager both registers the receiver
     * in onCreate and unregisters it later.
     */
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Replaced as a whole by getBanner; OnBannerClick indexes into it with the slide position,
     * which works because the image list is built from this list in the same order.
     */
    private ArrayList<ADBanner> banners = new ArrayList<>();
    /**
     * Starts empty so the adapter has a list before any response. getDoctor swaps in a new list
     * and hands it to the adapter again, and onClick reads it by position.
     */
    private ArrayList<UserOfXRayFilm> doctors = new ArrayList<>();
    private XRayFilmIndexActivityDoctorAdapter mXRayFilmIndexActivityDoctorAdapter = new XRayFilmIndexActivityDoctorAdapter();
    /**
     * patient_id is the selected card's id and stays unset until a card is chosen; getData does
     * nothing without it. start_day and end_day are set once in onCreate and reused for every
     * report request and launched screen.
     */
    private String patient_id, hospital_id, start_day, end_day;
    /**
     * Read once for the current user id when the activity is built. It may be null, and it holds
     * the card id last chosen on this screen.
     */
    private Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());//缓存

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_index_backup);
        // Binding must follow setContentView so the @BindView fields find their views in the
        // inflated layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");

        // end_day is today and start_day is the same calendar day one year earlier, both formatted
        // yyyy-MM-dd. For example, a Feb 29 today gives a start of Feb 28, because Calendar clamps
        // the day when the year changes.
        Calendar calendar = Calendar.getInstance();
        end_day = DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd");
        calendar.add(Calendar.YEAR, -1);//使用Calendar类的add()方法选定任意<field>增加date个单位日期
        start_day = DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd");

        // initView runs first so the adapter and listeners exist before any response arrives.
        // getData is not called here because it needs the patient_id that getCard sets.
        initView();
        getCard();
        getDoctor();
        registerBroadcastReceiver();
    }

    private void initView() {
        initRV();
        tvAdd.setOnClickListener(this);
        llCard.setOnClickListener(this);
        llXRayFilm.setOnClickListener(this);
        tvPayRecord.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        tvConsultationRecord.setOnClickListener(this);
        tvSingleCase.setOnClickListener(this);
        tvMonthlyService.setOnClickListener(this);
        tvInsight.setOnClickListener(this);
        mXRayFilmIndexActivityDoctorAdapter.setOnClickListener(this);
    }

    /**
     * Gives the adapter the current, still empty, doctor list and attaches it to a three-column
     * grid, so rows fill once getDoctor notifies the adapter.
     */
    private void initRV() {
        mXRayFilmIndexActivityDoctorAdapter.setDatas(doctors);
        mXRayFilmIndexActivityDoctorAdapter.setOnClickListener(this);
        rv.setAdapter(mXRayFilmIndexActivityDoctorAdapter);
        rv.setLayoutManager(new GridLayoutManager(AppUtil.getContext()));
    }

    /**
     * The banner height is 7/20 of the screen width, for example 378 px on a 1080 px wide screen.
     * This matches the resize size that FrescoImageLoader requests. Slides advance every 5500 ms.
     */
    private void initBanner() {
        LinearLayout.LayoutParams bannerLayoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        bannerLayoutParams.height = AppUtil.widthPixels() * 7 / 20;
        banner.setDelayTime(5500);
        banner.setOnBannerListener(mOnBannerListener);
    }

    /**
     * Loads the cards bound for hospital_id and either shows the empty-card layout with a banner,
     * or shows one card and starts loading its reports.
     */
    private void getCard() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("hospital_id", hospital_id);

        NetworkRequest.get("https://api.example/patient-api/webapi/user/list-medical-card", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Parsed with the "list" key argument. A null or empty result is handled below as
                // the no-card case.
                final ArrayList<MedicalCard> cards = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {
                }.getType());

                // View changes are posted with runOnUiThread, so they run on the main thread
                // whatever thread delivers the callback.
                XRayFilmIndexActivityBackup.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no card, the llCard tag is cleared so a later tap opens the card
                        // list without a card, and the banner is shown in place of the card.
                        if (cards == null || cards.size() == 0) {
                            getBanner();
                            llCard.setTag(null);
                            llEmptyCard.setVisibility(View.VISIBLE);
                            llUnEmptyCard.setVisibility(View.GONE);
                        } else {
                            // The first card is the default, and it is replaced by the card whose
                            // id equals the cached one. For example, with cards [A, B] and B
                            // cached, B is shown; if the cached id matches none, A stays.
                            MedicalCard card = cards.get(0);

                            if (cache != null) {
                                String x_ray_film_medical_card_id = cache.getX_ray_film_medical_card_id();
                                if (!TextUtils.isEmpty(x_ray_film_medical_card_id)) {
                                    for (MedicalCard item : cards) {
                                        if (x_ray_film_medical_card_id.equals(item.getMedical_card_id())) {
                                            card = item;
                                            break;
                                        }
                                    }
                                }
                            }

                            // This must be set before getData, which returns early while
                            // patient_id is empty.
                            patient_id = card.getMedical_card_id();

                            getData();

                            String hospital_flag = card.getHospital_flag();
                            tvHospitalFlag.setText(TextUtils.isEmpty(hospital_flag) ? "" : hospital_flag);
                            String name = card.getName();
                            // Two characters coloured transparent take up space without being
                            // seen, so "姓", two blanks and "名：" span the same width as the
                            // four-character "就诊卡号：" label under it.
                            SpannableString kou2 = new SpannableString("口口");
                            ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                            kou2.setSpan(mForegroundColorSpan, 0, kou2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvName.setText(new SpannableStringBuilder("姓")
                                    .append(kou2)
                                    .append("名：")
                                    .append(TextUtils.isEmpty(name) ? "" : name));
                            String medical_card_id = card.getMedical_card_id();
                            tvMedicalCardId.setText("就诊卡号：" + (TextUtils.isEmpty(medical_card_id) ? "" : medical_card_id));

                            // The card is kept on llCard so taps on llCard and tvSingleCase can
                            // pass it to the next screen.
                            llCard.setTag(card);
                            llEmptyCard.setVisibility(View.GONE);
                            llUnEmptyCard.setVisibility(View.VISIBLE);
                        }
                    }
                });

                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Loads the notices of one fixed type and turns their src values into banner images. It is
     * only called when no card is bound.
     */
    private void getBanner() {
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("type", "电子胶片介绍");

        NetworkRequest.get("https://api.example/patient-api/webapi/system-notice/get-list", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                banners = GsonUtil.fromJson(response, new TypeToken<ArrayList<ADBanner>>() {
                }.getType());

                // images stays empty when there are no banners, and the banner then starts with no
                // slides.
                final List<String> images = new ArrayList<>();
                if (banners != null && banners.size() != 0) {
                    for (ADBanner temp : banners) {
                        images.add(temp.getSrc());
                    }
                }

                XRayFilmIndexActivityBackup.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // initBanner runs before start so the height and click listener are in
                        // place when the first slide is displayed.
                        initBanner();
                        banner.setImages(images)
                                .setImageLoader(new FrescoImageLoader())
                                .start();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // On failure the banner is still started, with an empty image list.
                List<String> images = new ArrayList<>();
                banner.setImages(images)
                        .setImageLoader(new FrescoImageLoader())
                        .start();
            }
        });
    }

    /**
     * Requests this patient's reports of type "m" within the one-year window and shows only the
     * first entry in the film row.
     */
    private void getData() {
        if (TextUtils.isEmpty(patient_id)) {
            return;
        }

        showCustomLoadingWithMsg("正在请求中...");

        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("hospital_id", hospital_id);
        hm.put("patient_id", patient_id);
        hm.put("type", "m");
        hm.put("start_day", start_day);
        hm.put("end_day", end_day);

        NetworkRequest.get("https://api.example/cloud-film-api/webapi/common/get-reports", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                final ArrayList<XRayFilm> datas = GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilm>>() {
                }.getType());

                XRayFilmIndexActivityBackup.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With no reports, the film row is hidden and the tvXRayFilm text is shown
                        // in its place.
                        if (datas == null || datas.size() == 0) {
                            llXRayFilm.setVisibility(View.GONE);
                            tvXRayFilm.setVisibility(View.VISIBLE);
                        } else {
                            // Only the first report is used. If it has no patient_info, nothing
                            // changes and the row keeps whatever state it had before.
                            XRayFilm data = datas.get(0);
                            XRayFilm patient_info = data.getPatient_info();
                            if (patient_info != null) {
                                // The purchased icon's selected state follows the report's
                                // purchase flag.
                                ivPurchased.setSelected(data.isPurchased());
                                String check_item = patient_info.getCheck_item();
                                String image_id = patient_info.getImage_id();
                                String check_time = patient_info.getCheck_time();
                                tvCheckItem.setText("检查部位：" + (TextUtils.isEmpty(check_item) ? "" : check_item));
                                tvImageId.setText("检查编号：" + (TextUtils.isEmpty(image_id) ? "" : image_id));
                                tvCheckTime.setText("检查时间：" + (TextUtils.isEmpty(check_time) ? "" : check_time));

                                llXRayFilm.setVisibility(View.VISIBLE);
                                // The tag is the report's patient_info. onClick reads the image
                                // id, name and check time from it, and onActivityResult tests it
                                // to know whether a report is being shown.
                                llXRayFilm.setTag(patient_info);
                                tvXRayFilm.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Loads the doctor list with no parameters, passes the new list to the adapter, and only then
     * notifies the adapter on the main thread.
     */
    private void getDoctor() {
        NetworkRequest.get("https://api.example/cloud-film-api/webapi/professional/get-doctors", null, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                doctors = GsonUtil.fromJson(response, new TypeToken<ArrayList<UserOfXRayFilm>>() {
                }.getType());
                mXRayFilmIndexActivityDoctorAdapter.setDatas(doctors);

                XRayFilmIndexActivityBackup.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mXRayFilmIndexActivityDoctorAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                // On failure the list the adapter holds is emptied, so the grid redraws with no
                // doctors.
                doctors.clear();

                XRayFilmIndexActivityBackup.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mXRayFilmIndexActivityDoctorAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Taps are dispatched by view id. itemDoctors comes from the adapter's items, whose tag holds
     * the item position; its string form is parsed as an int, so a tag of 2 opens doctors.get(2).
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.itemDoctors:
                if (doctors == null || doctors.size() == 0) {
                    return;
                }
                Object tag = view.getTag();
                if (tag != null) {
                    startActivity(new Intent(getApplicationContext(), XRayFilmFamousDoctorIndexActivity.class).putExtra("id", doctors.get(Integer.parseInt(String.valueOf(tag))).getId()));
                }
                break;
            case R.id.tvAdd:
                // Opened with request code 15; onActivityResult handles the reply.
                startActivityForResult(new Intent(getApplicationContext(), XRayFilmMedicalCardBindActivity.class).putExtra("hospital_id", hospital_id), 15);
                break;
            case R.id.llCard:
                // Opens the card list with request code 18 and passes the card currently shown, if
                // there is one, so the list can tell which card is current.
                Intent intent = new Intent(getApplicationContext(), XRayFilmMedicalCardIndexActivity.class).putExtra("hospital_id", hospital_id);
                Object tag2 = llCard.getTag();
                if (tag2 != null) {
                    intent.putExtra("MedicalCard", (MedicalCard) tag2);
                }
                startActivityForResult(intent, 18);
                break;
            case R.id.llXRayFilm:
                // Both a selected card and a shown report are needed. The report fields come from
                // the patient_info stored as the row's tag.
                if (TextUtils.isEmpty(patient_id)) {
                    return;
                }
                Object tag3 = view.getTag();
                if (tag3 != null) {
                    XRayFilm data = (XRayFilm) tag3;
                    startActivity(new Intent(getApplicationContext(), XRayFilmDetailActivity.class).
                            putExtra("hospital_id", hospital_id).
                            putExtra("patient_id", patient_id).
                            putExtra("start_day", start_day).
                            putExtra("end_day", end_day).
                            putExtra("image_id", data.getImage_id()).
                            putExtra("patient_name", data.getPatient_name()).
                            putExtra("check_time", data.getCheck_time()).
                            putExtra("type", "m"));
                }
                break;
            case R.id.tvPayRecord:
                startActivity(new Intent(getApplicationContext(), XRayFilmPayRecordActivity.class).putExtra("hospital_id", hospital_id).putExtra("patient_id", patient_id));
                break;
            case R.id.tvHistory:
                startActivity(new Intent(getApplicationContext(), XRayFilmHistoryActivity.class).
                        putExtra("hospital_id", hospital_id).
                        putExtra("patient_id", patient_id).
                        putExtra("start_day", start_day).
                        putExtra("end_day", end_day).
                        putExtra("type", "m"));
                break;
            // These three entries only show a toast.
            case R.id.tvConsultationRecord:
            case R.id.tvMonthlyService:
            case R.id.tvInsight:
                showToast("正在开发中");
                break;
            case R.id.tvSingleCase:
                // This screen gets the MedicalCard from the llCard tag rather than patient_id, and
                // opens without one when no card is shown.
                Intent intent2 = new Intent(getApplicationContext(), XRayFilmSingleCaseIndexActivity.class).
                        putExtra("hospital_id", hospital_id).
                        putExtra("start_day", start_day).
                        putExtra("end_day", end_day).
                        putExtra("type", "m");
                Object tag4 = llCard.getTag();
                if (tag4 != null) {
                    intent2.putExtra("MedicalCard", (MedicalCard) tag4);
                }
                startActivity(intent2);
                break;
        }
    }

    /**
     * Reply 15 with result 11 opens the card list with request code 18. Reply 18 with result 101
     * and data carries the card picked in that list and updates this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        startActivityForResult(new Intent(getApplicationContext(), XRayFilmMedicalCardIndexActivity.class).putExtra("hospital_id", hospital_id), 18);
                        break;
                }
                break;
            case 18:
                switch (resultCode) {
                    case 101:
                        if (data != null) {
                            // The film row is hidden first. Below, it is restored only when the
                            // same card is picked and a report is already shown; otherwise getData
                            // decides again.
                            llXRayFilm.setVisibility(View.GONE);
                            tvXRayFilm.setVisibility(View.VISIBLE);
                            MedicalCard card = data.getParcelableExtra("MedicalCard");
                            // A missing card or card id leads to the same empty-card state that
                            // getCard shows.
                            if (card == null || TextUtils.isEmpty(card.getMedical_card_id())) {
                                getBanner();
                                llCard.setTag(null);
                                llEmptyCard.setVisibility(View.VISIBLE);
                                llUnEmptyCard.setVisibility(View.GONE);
                            } else {
                                String medical_card_id = card.getMedical_card_id();
                                // Picking the card already shown only restores the film row when it
                                // holds a report, and does not request the reports again.
                                if (medical_card_id.equals(patient_id)) {
                                    if (llXRayFilm.getTag() != null) {
                                        llXRayFilm.setVisibility(View.VISIBLE);
                                        tvXRayFilm.setVisibility(View.GONE);
                                    }
                                } else {
                                    // The cache is created if none was stored, and the chosen id
                                    // is written so the next getCard prefers this card.
                                    if (cache == null) {
                                        cache = new Cache();
                                    }
                                    cache.setX_ray_film_medical_card_id(medical_card_id);
                                    SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);//缓存

                                    patient_id = medical_card_id;
                                    // The old report tag is cleared before reloading, so a tap on
                                    // the film row cannot open the previous card's report; getData
                                    // sets the tag again on success.
                                    llXRayFilm.setTag(null);

                                    getData();

                                    String hospital_flag = card.getHospital_flag();
                                    tvHospitalFlag.setText(TextUtils.isEmpty(hospital_flag) ? "" : hospital_flag);
                                    String name = card.getName();
                                    SpannableString kou2 = new SpannableString("口口");
                                    ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                                    kou2.setSpan(mForegroundColorSpan, 0, kou2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    tvName.setText(new SpannableStringBuilder("姓")
                                            .append(kou2)
                                            .append("名：")
                                            .append(TextUtils.isEmpty(name) ? "" : name));
                                    tvMedicalCardId.setText("就诊卡号：" + (TextUtils.isEmpty(medical_card_id) ? "" : medical_card_id));

                                    llCard.setTag(card);
                                    llEmptyCard.setVisibility(View.GONE);
                                    llUnEmptyCard.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * The action and the int extra share the name "PAY_RESULT_ACTIVITY". Only the value 101
     * reloads the reports for the current patient_id, which can show an updated purchased state.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("PAY_RESULT_ACTIVITY".equals(action)) {
                switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                    case 101:
                        getData();
                        break;
                }
            }
        }
    };

    /**
     * Three spans per row, and SizeLookup gives every item one span, so the doctors show three to
     * a row.
     */
    private class GridLayoutManager extends android.support.v7.widget.GridLayoutManager {
        public GridLayoutManager(Context context) {
            super(context, 3);
            setSpanSizeLookup(new SizeLookup());
        }
    }

    private class SizeLookup extends android.support.v7.widget.GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            return 1;
        }
    }

    /**
     * The banner library gets views from createImageView and fills them with displayImage. The
     * cast to SimpleDraweeView holds because createImageView returns one.
     */
    public class FrescoImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            int widthPixels = AppUtil.widthPixels();
            SimpleDraweeView sdv = (SimpleDraweeView) imageView;
            // Decodes at screen width by width × 7/20, the same ratio as the banner height; a 720
            // px width gives 720 × 252.
            ImageRequest ir = ImageRequestBuilder.newBuilderWithSource(Uri.parse(String.valueOf(path)))
                    .setResizeOptions(new ResizeOptions(widthPixels, widthPixels * 7 / 20))
                    .build();
            // Passing the old controller lets Fresco reuse it when the view is rebound to a new
            // slide.
            DraweeController dc = Fresco.newDraweeControllerBuilder()
                    .setOldController(sdv.getController())
                    .setControllerListener(new BaseControllerListener<ImageInfo>())
                    .setImageRequest(ir)
                    .build();
            sdv.setController(dc);
        }

        @Override
        public ImageView createImageView(Context context) {
            SimpleDraweeView sdv = new SimpleDraweeView(context);
            return sdv;
        }
    }

    /**
     * A tap acts only when the banner's operation equals the OPEN_URL string resource. It then
     * parses the operation params into OperationParams and opens its url in the web view, using
     * the banner title or, if that is empty, the app name.
     */
    private OnBannerListener mOnBannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            if (banners == null || banners.size() == 0) {
                return;
            }

            ADBanner data = banners.get(position);
            if (data == null || TextUtils.isEmpty(data.getOperation())) {
                return;
            }

            String operation = data.getOperation();
            if (getString(R.string.OPEN_URL).equals(operation)) {//打开网址
                OperationParams op = GsonUtil.fromJson(data.getOperation_params(), OperationParams.class);
                if (op != null) {
                    String url = op.getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class).putExtra("Title", TextUtils.isEmpty(data.getTitle()) ? getString(R.string.app_name) : data.getTitle()).putExtra("Url", url));
                    }
                }
            }
        }
    };

    /**
     * Only intents with the "PAY_RESULT_ACTIVITY" action reach the receiver.
     */
    private void registerBroadcastReceiver() {
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    // 解除广播接收器
    private void unregisterBroadcastReceiver() {
        // Setting the receiver to null after unregistering lets finish and onDestroy both call
        // this, while only the first call unregisters.
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Unregistering when finish is called stops payment broadcasts from reloading reports
        // while the activity is closing.
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
