/*
 * Lists a patient's medical cards for one hospital and routes the user either to binding a new
 * card or to a card's recharge screen. onCreate reads the hospital id and business code from the
 * launching intent, then starts two independent requests: getCard fills the shared cards list and
 * adapter, and getHospital only captures the hospital name for later use. A row tap stores that
 * card's id in medicalCardId before the card is checked, because the failure override needs it to
 * ask for a card update. Pull-to-refresh, a matching bind result and a successful update all rerun
 * getCard, and each load ends in runnable, which toggles the empty view.
 */
package com.ant.health.activity.chrm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.MedicalCardIndexActivityAdapter;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 人民医院就诊卡主页
 **/
public class RenMinMedicalCardIndexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View
     */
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
    /**
     * Adapter
     */
    private MedicalCardIndexActivityAdapter adapter = new MedicalCardIndexActivityAdapter();
    /**
     * Data
     */
    private ArrayList<MedicalCard> cards;
    /**
     * Stays -1 when the launching intent carries no HospitalBusiness extra; only the value 17 is
     * passed on to the bind screen.
     */
    private int hospital_business = -1;
    /**
     * Sent with both requests and to the bind and update steps; its value comes from the intent's
     * hospital_id extra.
     */
    private String hospital_id;
    /**
     * Stays null unless getHospital gets back exactly one hospital, and is passed as-is to the
     * bind screen.
     */
    private String hospital_name;
    /**
     * Intent
     */
    private Intent intent;
    /**
     * SR
     */
    @BindView(R.id.srl)
    SmartRefreshLayout srl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_min_medical_card_index);
        // Binding must come before initView, which dereferences ctb, srl and the other bound
        // views.
        ButterKnife.bind(this);
        intent = getIntent();
        hospital_business = intent.getIntExtra("HospitalBusiness", -1);
        hospital_id = intent.getStringExtra("hospital_id");
        initView();
        // getCard and getHospital are issued back to back, and nothing orders their replies.
        getCard();
        getHospital();
    }

    private void initView() {
        ctb.setMenuOnClickListener(this);
        ivEmpty.setImageResource(R.mipmap.empty_medical_card);
        tvEmpty.setText("请先添加就诊卡");
        adapter.setOnClickListener(this);
        lv.setAdapter(adapter);

        // Load-more is off, so the list only reloads through the refresh listener, which reruns
        // the full getCard.
        srl.setEnableScrollContentWhenLoaded(true);
        srl.setEnableLoadMore(false);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getCard();
            }
        });
    }

    /**
     * Clears any shown cards before the request, so a failed reload leaves an empty list and
     * runnable shows the empty view.
     */
    private void getCard() {
        showCustomLoading();
        if (cards != null && cards.size() > 0) {
            cards.clear();
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospital_id);
        NetworkRequest.get(
                "https://his-api.health.example/patient-api/webapi/user/list-medical-card",
                hm, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        // Reads the card array under the response's list key; the result replaces
                        // cards, and the adapter gets the same reference.
                        cards = GsonUtil
                                .fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {}
                                        .getType());
                        adapter.setDatas(cards);
                        // runnable touches views, so it is posted to the UI thread; it also ends a
                        // pull-to-refresh started by the user.
                        runOnUiThread(runnable);
                        dismissCustomLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        // Still runs runnable on failure so the refresh indicator stops and the
                        // empty state shows for the cleared list.
                        runOnUiThread(runnable);
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    /**
     * The single hospital id is sent under the ids key.
     */
    private void getHospital() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("ids", hospital_id);
        NetworkRequest.get(GeneralRequest
                .newBuilder()
                .url("https://his-api.health.example/patient-api/webapi/information/get-hospital-by-ids")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        ArrayList<Hospital> datas = GsonUtil
                                .fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<Hospital>>() {}.getType());
                        // Only a reply with exactly one hospital sets the name. An empty, null or
                        // multi-hospital reply leaves hospital_name as it was.
                        if (datas == null || datas.size() == 0 || datas.size() > 1) {
                            return;
                        }
                        hospital_name = datas.get(0).getName();
                    }

                    // Failure is ignored, so the bind screen then receives a null hospital_name.
                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {

                    }
                }).build());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*LV*/
            case R.id.ll:
            // The adapter's row views carry their position as the tag; for example tag 2 selects
            // cards.get(2). A tag that is not an integer string would make parseInt throw.
            case R.id.iv: {
                if (cards == null || cards.size() == 0) {
                    return;
                }
                Object tag = view.getTag();
                if (tag != null) {
                    MedicalCard mMedicalCard = cards.get(Integer.parseInt(String.valueOf(tag)));
                    // Saved in a field because checkMedicalCardDialogFailure needs this card id
                    // later to request the update.
                    medicalCardId = mMedicalCard.getMedical_card_id();
                    checkMedicalCardDialog(mMedicalCard);
                }
                break;
            }
            // The toolbar menu opens the bind screen under request code 15, which onActivityResult
            // handles.
            case R.id.ctb_fl_menu: {
                Intent mIntent = new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class);
                mIntent.putExtra("hospital_id", hospital_id);
                mIntent.putExtra("hospital_name", hospital_name);
                // Only business code 17 is forwarded; for any other value, including the -1
                // default, the extra is left off the bind intent.
                switch (hospital_business) {
                    case 17: {
                        mIntent.putExtra("HospitalBusiness", hospital_business);
                        break;
                    }
                    default:
                        break;
                }
                startActivityForResult(mIntent, 15);
                break;
            }
            default:
                break;
        }
    }

    /**
     * A card that passes the check goes straight to the recharge screen, with the card itself as
     * the extra.
     */
    @Override
    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
        startActivity(new Intent(getApplicationContext(), RenMinMedicalCardRechargeIndexActivity.class)
                .putExtra("MedicalCard",
                        mMedicalCard));
    }

    @Override
    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
        // Only this error code triggers a card update with the hospital id and the id saved on the
        // last row tap; other failures end here.
        if ("hyhis-patient-api.400.21".equals(mGeneralResponse.getCode())) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospitalId", hospital_id);
            hm.put("medicalCardId", medicalCardId);
            updateMedicalCard(hm);
        }
    }

    /**
     * The update reply is parsed as a MedicalCard for the recharge screen, and the list is
     * reloaded so it shows the updated card.
     */
    @Override
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
        startActivity(new Intent(getApplicationContext(), RenMinMedicalCardRechargeIndexActivity.class)
                .putExtra("MedicalCard",
                        GsonUtil
                                .fromJson(mGeneralResponse.getReponse(), MedicalCard.class)));
        getCard();
    }

    /**
     * Shows the server's message from the failed update.
     */
    @Override
    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
        showToast(mGeneralResponse.getMessage());
    }

    private String medicalCardId;

    /**
     * Request codes 14 and 15 are treated alike: result code 11 reloads the card list, and any
     * other result leaves it as is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        switch (requestCode) {
            case 14:
            case 15: {
                switch (resultCode) {
                    case 11: {
                        getCard();
                        break;
                    }
                }
                break;
            }
        }

        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Runnable
     */
    Runnable runnable = new Runnable() {
        // Shared end step of every getCard. It shows emptyView when cards is null or empty,
        // refreshes the adapter and ends any running refresh.
        @Override
        public void run() {
            if (cards == null || cards.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
            srl.finishRefresh();
        }
    };
}
