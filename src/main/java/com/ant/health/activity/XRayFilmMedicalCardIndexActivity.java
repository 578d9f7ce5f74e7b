/*
 * Shows the user's medical cards for the hospitals named in the launching intent, lets the user
 * pick one, and returns the pick to the caller when the screen closes. getData fills datas from
 * the server, and runnableCards redraws the list on the UI thread. getHospital separately loads
 * the hospitals that can take a new card into a dialog opened from the toolbar menu. Detail and
 * bind screens are started for a result, and result code 11 from either one reloads the cards.
 * finish() always decides which card, if any, is sent back.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.chrm.RenMinMedicalCardBindActivity;
import com.ant.health.adapter.MedicalCardIndexActivityAdapter;
import com.ant.health.adapter.XRayFilmMedicalCardIndexActivityAdapter;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.HospitalDialog;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class XRayFilmMedicalCardIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;

    @BindView(R.id.lv)
    ListView lv;

    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    @BindView(R.id.ivEmpty)
    ImageView ivEmpty;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    /**
     * The card handed back by finish(). It starts as the "MedicalCard" extra, which may be absent,
     * is set by tapping a row, and is cleared in onActivityResult when the detail screen returns
     * the same card id.
     */
    private MedicalCard data;// 默认就诊卡
    /**
     * Replaced by each successful card fetch and passed to adapterCard. Clearing it in onRefresh
     * therefore also empties what the list shows until the new list arrives.
     */
    private ArrayList<MedicalCard> datas;
    private XRayFilmMedicalCardIndexActivityAdapter adapterCard = new XRayFilmMedicalCardIndexActivityAdapter();
    private Intent intent;

    /**
     * Filled only by getHospital and never cleared. The dialog rows carry positions in this list
     * as their tags.
     */
    private ArrayList<Hospital> hospitals = new ArrayList<>();
    private MedicalCardIndexActivityAdapter adapterHospital = new MedicalCardIndexActivityAdapter();
    private HospitalDialog mHospitalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that initView can register this activity as the dialog's click listener.
        mHospitalDialog = new HospitalDialog(this);
        setContentView(R.layout.activity_x_ray_film_medical_card_index);
        ButterKnife.bind(this);

        // The launching intent is kept because getData reads "hospital_id_list" from it on every
        // reload, not only the first one.
        intent = getIntent();
        data = intent.getParcelableExtra("MedicalCard");

        initView();
        getData();

        getHospital();
    }

    private void initView() {
        ctb.setMenuOnClickListener(this);
        mHospitalDialog.setOnClickListener(this);

        ivEmpty.setImageResource(R.mipmap.empty_medical_card);
        tvEmpty.setText("请先添加就诊卡");

        adapterCard.setOnClickListener(this);
        lv.setAdapter(adapterCard);

        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        // Pull-to-refresh empties the current list first so stale cards are not shown during the
        // reload. Load-more is off because the whole card list comes in one request.
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (datas != null && datas.size() != 0) {
                    datas.clear();
                    adapterCard.notifyDataSetChanged();
                }
                getData();
            }
        });
    }

    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        // The hospital id list is forwarded unchanged from the launching intent. If the extra is
        // missing, the map holds a null value.
        hm.put("hospital_id_list", intent.getStringExtra("hospital_id_list"));
        NetworkRequest.get("https://api.health.example/patient-api/webapi/user/list-medical-card",
                hm,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        // Cards are read from the "list" member of the response. A null result
                        // leaves datas null, which runnableCards treats as empty, so it shows the
                        // empty view.
                        datas = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {}.getType());
                        adapterCard.setDatas(datas);
                        runOnUiThread(runnableCards);
                        dismissCustomLoading();
                        srl.finishRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure, datas keeps whatever it held. After a pull-to-refresh, that
                        // is an empty list.
                        dismissCustomLoadingWithMsg(message);
                        srl.finishRefresh();
                    }
                });
    }

    private void getHospital() {
        NetworkRequest.get("https://api.health.example/patient-api/webapi/information/get-hospital",
                null,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        ArrayList<Hospital> temps = GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {}.getType());
                        // A null parse result is iterated as an empty list. Only hospitals whose
                        // id is "6", "8" or "13" are kept, in the order the server sends them.
                        for (Hospital temp : temps == null ? new ArrayList<Hospital>() : temps) {
                            String id = temp.getId();
                            if ("6".equals(id) ||
                                    "8".equals(id) ||
                                    "13".equals(id)
                            ) hospitals.add(temp);
                        }

                        runOnUiThread(runnableHospitals);
                    }

                    @Override
                    public void onFailure(String message) {
                        // Failure still pushes the list to the dialog, which is then empty, so the
                        // toolbar menu will not open it.
                        runOnUiThread(runnableHospitals);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctb_fl_menu:
                // The menu opens the hospital dialog only after at least one matching hospital has
                // loaded.
                if (hospitals != null && hospitals.size() != 0) {
                    mHospitalDialog.show();
                }
                break;
            case R.id.iv:
                if (datas != null && datas.size() != 0) {
                    // Card rows carry their position as a tag. For example, a tag of 2 opens
                    // datas.get(2) in the detail screen under request code 14.
                    Object tag = view.getTag();
                    if (tag != null)
                        startActivityForResult(new Intent(getApplicationContext(), MedicalCardDetailActivity.class)
                                .putExtra("MedicalCard", datas.get(Integer.parseInt(String.valueOf(tag)))), 14);
                }
                break;
            case R.id.ll:
                if (datas != null && datas.size() != 0) {
                    Object tag = view.getTag();
                    if (tag != null) {
                        // Tapping a row makes it the selected card and closes the screen at once.
                        // finish() keeps that card because data is then non-null.
                        data = datas.get(Integer.parseInt(String.valueOf(tag)));
                        finish();
                    }
                }
                break;
            case R.id.tvName:
                Object tag = view.getTag();
                if (tag != null) {
                    // Hospital rows in the dialog are tagged with their index in hospitals.
                    Hospital hospital = hospitals.get(Integer.parseInt(String.valueOf(tag)));
                    String id = hospital.getId();

                    // Hospital id "8" goes to RenMinMedicalCardBindActivity, which also receives
                    // the hospital name. Every other kept id goes to
                    // XRayFilmMedicalCardBindActivity. Both use request code 15 and the value 17
                    // for "HospitalBusiness".
                    if ("8".equals(hospital.getId())) {
                        startActivityForResult(new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class)
                                .putExtra("HospitalBusiness", 17)
                                .putExtra("hospital_name", hospital.getName())
                                .putExtra("hospital_id", id), 15);
                    } else {
                        startActivityForResult(new Intent(getApplicationContext(), XRayFilmMedicalCardBindActivity.class)
                                .putExtra("HospitalBusiness", 17)
                                .putExtra("hospital_id", id), 15);
                    }

                    mHospitalDialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void finish() {
        // With cards loaded, an explicit choice wins; otherwise the first card is used. With no
        // cards the result is null, even if the intent supplied a card. For example, three cards
        // and no choice return datas.get(0).
        if (datas != null && datas.size() != 0) {
            if (data == null) data = datas.get(0);
        } else {
            data = null;
        }

        // Result code 101 is set on every call to finish(), whether a card was chosen or not.
        setResult(101, new Intent().putExtra("MedicalCard", data));

        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case 14:// 查看就诊卡详情
                // If the detail screen hands back the currently selected card, the selection is
                // dropped so that finish() falls back to the first card of the reloaded list. Only
                // card ids are compared.
                if (data != null) {
                    String medical_card_id = data.getMedical_card_id();
                    if (!TextUtils.isEmpty(medical_card_id) && intent != null) {
                        if (intent.getParcelableExtra("MedicalCard") != null) {
                            MedicalCard card = intent.getParcelableExtra("MedicalCard");
                            if (data.getMedical_card_id().equals(card.getMedical_card_id())) data = null;
                        }
                    }
                }
                // Result code 11 triggers a fresh card fetch. Any other code leaves the list as it
                // is.
                switch (resultCode) {
                    case 11:
                        getData();
                        break;
                }

                break;
            case 15:// 添加就诊卡
                switch (resultCode) {
                    case 11:
                        getData();
                        break;
                }

                break;
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    private Runnable runnableCards = new Runnable() {
        @Override
        public void run() {
            // A null or empty list shows the empty-card placeholder set up in initView.
            if (datas == null || datas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }

            adapterCard.notifyDataSetChanged();
        }
    };

    private Runnable runnableHospitals = new Runnable() {
        @Override
        public void run() {
            // The dialog receives the hospitals list itself, and adapterHospital is notified
            // separately.
            mHospitalDialog.setDatas(hospitals);
            adapterHospital.notifyDataSetChanged();
        }
    };

}
