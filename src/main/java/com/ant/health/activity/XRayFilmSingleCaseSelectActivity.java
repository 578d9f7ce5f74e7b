/*
 * Shows one X-ray film case passed in the intent, lists the patient's other unpurchased films
 * fetched from the server so they can be billed with it, keeps a running total as rows are
 * selected, and creates a bill for the chosen image ids. onCreate binds the views, registers the
 * pay-result receiver, reads the extras, fills the header through initView and then loads the list
 * through getData. The header prices that initView stores are the base of every total that onClick
 * recomputes. datas is the shared list that the adapter shows, the click handlers toggle and
 * tvDeal reads.
 */
package com.ant.health.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.adapter.XRayFilmSingleCaseSelectActivityAdapter;
import com.ant.health.entity.XRayFilm;
import com.ant.health.entity.XRayFilmPay;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also the click listener for the select-all row, the deal button and the adapter's row views, all
 * dispatched by view id in onClick.
 */
public class XRayFilmSingleCaseSelectActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvCurrentPriceYuan)
    TextView tvCurrentPriceYuan;
    @BindView(R.id.tvCheckItem)
    TextView tvCheckItem;
    @BindView(R.id.tvImageId)
    TextView tvImageId;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.ivMultiple)
    ImageView ivMultiple;
    @BindView(R.id.llMultiple)
    LinearLayout llMultiple;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvDeal)
    TextView tvDeal;

    /**
     * Kept so that getData can read the hospital_id, start_day, end_day and type extras after
     * onCreate returns.
     */
    private Intent intent;
    /**
     * The film this screen was opened for, which may be null; then the header stays unfilled, the
     * list offers every unpurchased film and tvDeal does nothing.
     */
    private XRayFilm data;
    private String patient_id;
    /**
     * The header film's list and promotional prices as strings; every total in onClick starts from
     * them, and an empty value counts as 0.
     */
    private String price_yuan;
    private String current_price_yuan;
    /**
     * Films offered for selection; a row's view tag is read as its index here, so the adapter and
     * onClick must see the same order.
     */
    private ArrayList<XRayFilm> datas = new ArrayList<>();
    private XRayFilmSingleCaseSelectActivityAdapter adapter = new XRayFilmSingleCaseSelectActivityAdapter();
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * Registered in onCreate and removed in finish() or onDestroy. Because finish() unregisters, closing the
     * screen from inside onReceive also detaches this receiver.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("PAY_RESULT_ACTIVITY".equals(action)) {
                    // Pay result 101 closes this screen
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            finish();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };
    /**
     * The last bill parsed in deal, handed to the pay screen.
     */
    private XRayFilmPay temp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_x_ray_film_single_case_select);
        // Binding must come before initView, which writes straight to the annotated view fields.
        ButterKnife.bind(this);
        registerBroadcastReceiver();
        intent = getIntent();
        data = intent.getParcelableExtra("XRayFilm");
        patient_id = intent.getStringExtra("patient_id");
        initView();
        getData();
    }

    /**
     * Fills the header from data.getPatient_info_ext() and its nested getPatient_info(); a missing
     * level leaves those views as the layout set them. The click listeners are attached in every
     * case.
     */
    private void initView() {
        if (data != null) {
            XRayFilm patient_info_ext = data.getPatient_info_ext();
            if (patient_info_ext != null) {
                price_yuan = patient_info_ext.getPrice_yuan();
                current_price_yuan = patient_info_ext.getCurrent_price_yuan();
                tvCurrentPriceYuan.setText("" + AppUtil.scale(current_price_yuan, 2));
                XRayFilm patient_info = patient_info_ext.getPatient_info();
                if (patient_info != null) {
                    String check_item = patient_info.getCheck_item();
                    String image_id = patient_info.getImage_id();
                    String check_time = patient_info.getCheck_time();
                    // An empty or null value becomes an empty suffix after the label, rather than
                    // the text null that plain concatenation would give.
                    tvCheckItem.setText("检查部位：" + (TextUtils.isEmpty(check_item) ? "" : check_item));
                    tvImageId.setText("检查编号：" + (TextUtils.isEmpty(image_id) ? "" : image_id));
                    tvCheckTime.setText("检查时间：" + (TextUtils.isEmpty(check_time) ? "" : check_time));
                }

                // A promotional price that is present and differs from the list price shows both:
                // the list price struck through, then the promotional one in colour. For example,
                // price_yuan 30 and current_price_yuan 20 give a struck 30 followed by a coloured
                // 20.
                if (!TextUtils.isEmpty(current_price_yuan) && !current_price_yuan.equals(price_yuan)) {
                    SpannableString price_yuan_ss = new SpannableString("合计：￥" + AppUtil.scale(price_yuan, 2));
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    price_yuan_ss.setSpan(strikethroughSpan, 0, price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString current_price_yuan_ss = new SpannableString(" 推广价：￥" + AppUtil.scale(current_price_yuan, 2));
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF53445);
                    current_price_yuan_ss.setSpan(foregroundColorSpan, 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder(price_yuan_ss).append(current_price_yuan_ss));
                } else {
                    // Otherwise a single coloured figure is shown: the promotional price, or the
                    // list price when the promotional one is empty.
                    SpannableString current_price_yuan_ss = new SpannableString("￥" + AppUtil.scale(TextUtils.isEmpty(current_price_yuan) ? price_yuan : current_price_yuan, 2));
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF53445);
                    current_price_yuan_ss.setSpan(foregroundColorSpan, 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder("合计：").append(current_price_yuan_ss));
                }
            }
        }
        llMultiple.setOnClickListener(this);
        tvDeal.setOnClickListener(this);
    }

    /**
     * Runs only when a patient_id was passed. It fetches that patient's reports, filtered by the
     * hospital, date-range and type extras, and fills datas.
     */
    private void getData() {
        if (!TextUtils.isEmpty(patient_id)) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("patient_id", patient_id);
            hm.put("hospital_id", intent.getStringExtra("hospital_id"));
            hm.put("start_day", intent.getStringExtra("start_day"));
            hm.put("end_day", intent.getStringExtra("end_day"));
            hm.put("type", intent.getStringExtra("type"));
            NetworkRequest.get("https://api.health-app.example/cloud-film-api/webapi/common/get-reports", hm, new NetworkResponseOld() {

                @Override
                public void onSuccess(String response) {
                    ArrayList<XRayFilm> temps = GsonUtil.fromJson(response, new TypeToken<ArrayList<XRayFilm>>() {
                    }.getType());
                    // A null or empty response leaves the list section hidden.
                    if (temps != null && temps.size() != 0) {
                        // Without a header film, every unpurchased film is offered.
                        if (data == null) {
                            for (XRayFilm temp : temps) {
                                if (!temp.isPurchased()) {
                                    datas.add(temp);
                                }
                            }
                        } else {
                            XRayFilm patient_info_ext = data.getPatient_info_ext();
                            if (patient_info_ext != null) {
                                XRayFilm patient_info = patient_info_ext.getPatient_info();
                                if (patient_info != null) {
                                    String image_id = patient_info.getImage_id();
                                    // With a header film, a film is offered only if it is
                                    // unpurchased, has patient_info, and both image ids are
                                    // non-empty and differ, so the header film is not offered
                                    // again. tvDeal relies on every entry added here having
                                    // patient_info.
                                    for (XRayFilm temp : temps) {
                                        XRayFilm patient_info_temp = temp.getPatient_info();
                                        if (patient_info_temp != null && !temp.isPurchased()) {
                                            String image_id_temp = patient_info_temp.getImage_id();
                                            if (!TextUtils.isEmpty(image_id) && !TextUtils.isEmpty(image_id_temp) && !image_id.equals(image_id_temp)) {
                                                datas.add(temp);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // ll stays hidden unless at least one film passes the filter; the adapter
                        // gets this activity as its row click listener.
                        if (datas.size() > 0) {
                            adapter.setDatas(datas);
                            adapter.setOnClickListener(XRayFilmSingleCaseSelectActivity.this);
                            lv.setAdapter(adapter);
                            llMultiple.setOnClickListener(XRayFilmSingleCaseSelectActivity.this);
                            // The visibility change is posted through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ll.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        }
    }

    /**
     * llBig and ivLeft come from list rows and carry the row index as their tag; tvDeal and
     * llMultiple are this screen's own views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBig:
            case R.id.ivLeft:
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag goes through String.valueOf and is parsed as an int index into
                    // datas, so it must be a valid position.
                    XRayFilm temp = datas.get(Integer.parseInt(String.valueOf(tag)));
                    temp.setSelect(!temp.isSelect());
                    // Deselecting any row clears the select-all icon; selecting one never sets it,
                    // even when every row ends up selected.
                    if (!temp.isSelect()) {
                        ivMultiple.setSelected(temp.isSelect());
                    }
                    adapter.notifyDataSetChanged();
                    // The total is the header film's prices plus those of every selected row, each
                    // empty price counted as 0. Example: header 30/20 and one selected row 25/25
                    // give 55 list and 45 promotional.
                    BigDecimal price_yuan_bd = new BigDecimal("0");
                    BigDecimal current_price_yuan_bd = new BigDecimal("0");
                    price_yuan_bd = price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(price_yuan) ? "0" : price_yuan));
                    current_price_yuan_bd = current_price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(current_price_yuan) ? "0" : current_price_yuan));
                    boolean show = false;
                    // show becomes true once any counted film has a non-empty promotional price
                    // unlike its list price. Then the struck list total comes before the
                    // promotional total; otherwise only the promotional total is shown.
                    if (!show && !TextUtils.isEmpty(current_price_yuan) && !current_price_yuan.equals(price_yuan)) {
                        show = true;
                    }
                    for (XRayFilm xRayFilm : datas) {
                        if (xRayFilm.isSelect()) {
                            String price_yuan = xRayFilm.getPrice_yuan();
                            String current_price_yuan = xRayFilm.getCurrent_price_yuan();
                            price_yuan_bd = price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(price_yuan) ? "0" : price_yuan));
                            current_price_yuan_bd = current_price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(current_price_yuan) ? "0" : current_price_yuan));
                            if (!show && !TextUtils.isEmpty(current_price_yuan) && !current_price_yuan.equals(price_yuan)) {
                                show = true;
                            }
                        }
                    }
                    if (show) {
                        SpannableString price_yuan_ss = new SpannableString("合计：￥" + AppUtil.scale(price_yuan_bd.toString(), 2));
                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        price_yuan_ss.setSpan(strikethroughSpan, 0, price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        SpannableString current_price_yuan_ss = new SpannableString(" 推广价：￥" + AppUtil.scale(current_price_yuan_bd.toString(), 2));
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF53445);
                        current_price_yuan_ss.setSpan(foregroundColorSpan, 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPrice.setText(new SpannableStringBuilder(price_yuan_ss).append(current_price_yuan_ss));
                    } else {
                        SpannableString current_price_yuan_ss = new SpannableString("￥" + AppUtil.scale(current_price_yuan_bd.toString(), 2));
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF53445);
                        current_price_yuan_ss.setSpan(foregroundColorSpan, 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvPrice.setText(new SpannableStringBuilder("合计：").append(current_price_yuan_ss));
                    }
                }
                break;
            case R.id.tvDeal:
                // Does nothing when the screen was opened without a header film.
                if (data != null) {
                    XRayFilm patient_info_ext = data.getPatient_info_ext();
                    if (patient_info_ext != null) {
                        XRayFilm patient_info = patient_info_ext.getPatient_info();
                        if (patient_info != null) {
                            // The header film's id always leads the list. Selected entries have
                            // non-null patient_info because, with a header film, getData only
                            // added such entries.
                            StringBuilder image_ids = new StringBuilder();
                            image_ids.append(patient_info.getImage_id()).append(",");
                            for (XRayFilm xray_film : datas) {
                                if (xray_film.isSelect()) {
                                    image_ids.append(xray_film.getPatient_info().getImage_id()).append(",");
                                }
                            }
                            if (image_ids.length() == 0) {
                                showToast("请选择影像");
                                return;
                            }
                            // Drops the trailing comma: header A with selected row B gives "A,B".
                            deal(image_ids.substring(0, image_ids.length() - 1).toString());
                        }
                    }
                }
                break;
            case R.id.llMultiple:
                // Toggles the select-all icon and copies its new state to every row.
                ivMultiple.setSelected(!ivMultiple.isSelected());
                for (XRayFilm xray_film : datas) {
                    xray_film.setSelect(ivMultiple.isSelected());
                }
                adapter.notifyDataSetChanged();
                BigDecimal price_yuan_bd = new BigDecimal("0");
                BigDecimal current_price_yuan_bd = new BigDecimal("0");
                price_yuan_bd = price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(price_yuan) ? "0" : price_yuan));
                current_price_yuan_bd = current_price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(current_price_yuan) ? "0" : current_price_yuan));
                boolean show = false;
                if (!show && !TextUtils.isEmpty(current_price_yuan) && !current_price_yuan.equals(price_yuan)) {
                    show = true;
                }
                // When selection is turned off, only the header film is counted. When it is turned
                // on, every row is added, using the same empty-as-0 and show rules as a single-row
                // click.
                if (ivMultiple.isSelected()) {
                    for (XRayFilm xRayFilm : datas) {
                        String price_yuan = xRayFilm.getPrice_yuan();
                        String current_price_yuan = xRayFilm.getCurrent_price_yuan();
                        price_yuan_bd = price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(price_yuan) ? "0" : price_yuan));
                        current_price_yuan_bd = current_price_yuan_bd.add(new BigDecimal(TextUtils.isEmpty(current_price_yuan) ? "0" : current_price_yuan));
                        if (!show && !TextUtils.isEmpty(current_price_yuan) && !current_price_yuan.equals(price_yuan)) {
                            show = true;
                        }
                    }
                }
                if (show) {
                    SpannableString price_yuan_ss = new SpannableString("合计：￥" + AppUtil.scale(price_yuan_bd.toString(), 2));
                    StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                    price_yuan_ss.setSpan(strikethroughSpan, 0, price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    SpannableString current_price_yuan_ss = new SpannableString(" 推广价：￥" + AppUtil.scale(current_price_yuan_bd.toString(), 2));
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF53445);
                    current_price_yuan_ss.setSpan(foregroundColorSpan, 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder(price_yuan_ss).append(current_price_yuan_ss));
                } else {
                    SpannableString current_price_yuan_ss = new SpannableString("￥" + AppUtil.scale(current_price_yuan_bd.toString(), 2));
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFFF53445);
                    current_price_yuan_ss.setSpan(foregroundColorSpan, 0, current_price_yuan_ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPrice.setText(new SpannableStringBuilder("合计：").append(current_price_yuan_ss));
                }
                break;
        }
    }

    /**
     * Posts the comma-joined image ids to create a bill. On success the parsed XRayFilmPay is
     * stored in temp and passed to XRayFilmSingleCasePayActivity; on failure the loading dialog
     * closes showing the returned message.
     */
    private void deal(String image_ids) {
        if (TextUtils.isEmpty(image_ids)) {
            showToast("请选择影像");
        } else {
            showCustomLoading();
            HashMap<String, String> hm = new HashMap<>();
            hm.put("image_ids", image_ids);
            NetworkRequest.post("https://api.health-app.example/cloud-film-api/webapi/bill/create-bill", hm, new NetworkResponseOld() {

                @Override
                public void onSuccess(String response) {
                    temp = GsonUtil.fromJson(response, XRayFilmPay.class);
                    dismissCustomLoading();
                    startActivity(new Intent(getApplicationContext(), XRayFilmSingleCasePayActivity.class).putExtra("XRayFilmPay", temp));
                }

                @Override
                public void onFailure(String message) {
                    dismissCustomLoadingWithMsg(message);
                }
            });
        }
    }

    /**
     * Listens only for the PAY_RESULT_ACTIVITY action on the app-local broadcast manager.
     */
    private void registerBroadcastReceiver() {
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    /**
     * The receiver is nulled after unregistering, so the later call from onDestroy after finish is
     * skipped rather than unregistering twice.
     */
    private void unregisterBroadcastReceiver() {
        if (mLocalBroadcastManager != null && mBroadcastReceiver != null) {
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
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
