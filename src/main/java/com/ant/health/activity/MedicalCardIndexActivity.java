/*
 * Lists the user's medical cards, reloads them on pull-to-refresh, and opens binding or detail
 * screens from them. onCreate reads the HospitalBusiness extra (default -1), wires the views, then
 * starts getCard and getHospital. Loaded cards feed the adapter and the empty view, and the
 * filtered hospitals feed the HospitalDialog opened from the toolbar menu. When HospitalBusiness
 * is 17, the card request is limited to the hospital_id extra, and tapping a card hands it back
 * with result 101. Child screens started with requests 14 and 15 reload the cards when they return
 * result 11.
 */
package com.ant.health.activity;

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
import com.ant.health.activity.chrm.RenMinMedicalCardBindActivity;
import com.ant.health.adapter.MedicalCardIndexActivityAdapter;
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

public class MedicalCardIndexActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.ctb) CustomToolBar ctb;
  @BindView(R.id.lv) ListView lv;
  @BindView(R.id.emptyView) FrameLayout emptyView;
  @BindView(R.id.ivEmpty) ImageView ivEmpty;
  @BindView(R.id.tvEmpty) TextView tvEmpty;
  @BindView(R.id.srl) SmartRefreshLayout srl;
  private MedicalCardIndexActivityAdapter adapter = new MedicalCardIndexActivityAdapter();
  private Intent intent;
  private ArrayList<Hospital> hospitals = new ArrayList<>();
  private HospitalDialog mHospitalDialog;
  /**
   * 17 is the only value that changes behaviour, and -1 stands for the extra being absent.
   */
  private int hospital_business = -1;
  /**
   * Null until the first successful load and replaced by each response. Click handlers therefore
   * check for null and empty before indexing it by a view tag.
   */
  private ArrayList<MedicalCard> cards;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created before initView so that initView can register this activity as the dialog's click
    // listener.
    mHospitalDialog = new HospitalDialog(this);
    setContentView(R.layout.activity_medical_card_index);
    ButterKnife.bind(this);
    intent = getIntent();
    hospital_business = intent.getIntExtra("HospitalBusiness", -1);
    initView();
    getCard();
    getHospital();
  }

  private void initView() {
    ctb.setMenuOnClickListener(this);
    mHospitalDialog.setOnClickListener(this);
    ivEmpty.setImageResource(R.mipmap.empty_medical_card);
    tvEmpty.setText("请先添加就诊卡");
    adapter.setOnClickListener(this);
    lv.setAdapter(adapter);
    srl.setEnableScrollContentWhenLoaded(true);
    srl.setEnableLoadMore(false);
    srl.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // Both lists are emptied before reloading. getHospital replaces the hospitals contents
        // once its response arrives.
        if (cards != null && cards.size() != 0) {
          cards.clear();
        }
        getCard();
        if (hospitals != null && hospitals.size() != 0) {
          hospitals.clear();
        }
        getHospital();
      }
    });
  }

  /**
   * The query map stays empty unless HospitalBusiness is 17. The adapter receives the parsed list
   * first, and only then does runnableCards toggle the empty view and notify. The refresh spinner
   * is finished on both success and failure.
   */
  private void getCard() {
    showCustomLoading();
    HashMap<String, String> hm = new HashMap<>();
    switch (hospital_business) {
      case 17:
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        break;
    }
    NetworkRequest.get("https://api.clinic.example/patient-api/webapi/user/list-medical-card", hm, new NetworkResponseOld() {
      @Override
      public void onSuccess(String response) {
        cards = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {
        }.getType());
        adapter.setDatas(cards);
        // runOnUiThread runs the runnable immediately when the caller is already on the UI thread,
        // and posts it otherwise.
        runOnUiThread(runnableCards);
        dismissCustomLoading();
        srl.finishRefresh();
      }

      @Override
      public void onFailure(String code) {
        dismissCustomLoadingWithMsg(code);
        // Leaves cards as it was, which is empty if this failed during a refresh that had cleared
        // it.
        srl.finishRefresh();
      }
    });
  }

  private void getHospital() {
    NetworkRequest.get("https://api.clinic.example/patient-api/webapi/information/get-hospital", null, new NetworkResponseOld() {
      @Override
      public void onSuccess(String response) {
        // hospitals is replaced on the UI thread, so overlapping calls do not duplicate entries.
        ArrayList<Hospital> temps = GsonUtil.fromJson(response, new TypeToken<ArrayList<Hospital>>() {
        }.getType());
        // A null response counts as an empty list. Example: hospitals with ids 1, 2 and 8 give
        // filtered = [2, 8], kept in response order.
        final ArrayList<Hospital> filtered = new ArrayList<>();
        // keep only the hospitals with these ids
        for (Hospital temp : temps == null ? new ArrayList<Hospital>() : temps) {
          String id = temp.getId();
          if ("2".equals(id) || "6".equals(id) || "3".equals(id) || "8".equals(id) || "13".equals(id)) {
            filtered.add(temp);
          }
        }
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            hospitals.clear();
            hospitals.addAll(filtered);
            runnableHospitals.run();
          }
        });
      }

      @Override
      public void onFailure(String code) {
        // Even on failure the dialog is given the current list, which a refresh may already have
        // emptied.
        runOnUiThread(runnableHospitals);
      }
    });
  }


  /**
   * Dispatches on view id. Card rows (ll, iv) and dialog names (tvName) carry their list position
   * as a tag, which is turned into an index with Integer.parseInt of String.valueOf.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll:
        if (cards != null) {
          if (cards.size() != 0) {
            Object tag = view.getTag();
            if (tag != null) {
              // Example: a tag of 2 selects cards.get(2).
              MedicalCard data = cards.get(Integer.parseInt(String.valueOf(tag)));
              switch (hospital_business) {
                case 17:
                  setResult(101, new Intent().putExtra("MedicalCard", data));
                  finish();
                  break;
                default:
                  // cards of hospital "5" open no detail page
                  if (!"5".equals(data.getHospital_id())) {
                    // Request 14 pairs with onActivityResult, which reloads the list when the
                    // detail screen returns 11 after an unbind.
                    startActivityForResult(new Intent(getApplicationContext(), MedicalCardDetailActivity.class).putExtra("MedicalCard", data), 14);
                  }
                  break;
              }
            }
          }
        }
        break;
      case R.id.iv:
        if (cards != null) {
          if (cards.size() != 0) {
            Object tag = view.getTag();
            if (tag != null) {
              // Unlike ll, iv opens the detail screen for every card, including hospital "5" cards
              // and cards shown when HospitalBusiness is 17.
              startActivityForResult(new Intent(getApplicationContext(), MedicalCardDetailActivity.class).putExtra("MedicalCard", cards.get(Integer.parseInt(String.valueOf(tag)))), 14);
            }
          }
        }
        break;
      case R.id.tvName:
        Object tag = view.getTag();
        if (tag != null) {
          Hospital hospital = hospitals.get(Integer.parseInt(String.valueOf(tag)));
          String id = hospital.getId();
          // Hospital "8" goes to RenMinMedicalCardBindActivity, which also receives the name.
          // Every other hospital goes to MedicalCardBindActivity with only its id. Both use
          // request 15 and receive HospitalBusiness only when it is 17.
          if ("8".equals(hospital.getId())) {//人民
            Intent mIntent = new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class);
            mIntent.putExtra("hospital_id", id);
            mIntent.putExtra("hospital_name", hospital.getName());
            switch (hospital_business) {
              case 17:
                mIntent.putExtra("HospitalBusiness", hospital_business);
                break;
              default:
                break;
            }
            startActivityForResult(mIntent, 15);
          } else {//其他
            Intent mIntent = new Intent(getApplicationContext(), MedicalCardBindActivity.class);
            mIntent.putExtra("hospital_id", id);
            switch (hospital_business) {
              case 17:
                mIntent.putExtra("HospitalBusiness", hospital_business);
                break;
              default:
                break;
            }
            startActivityForResult(mIntent, 15);
          }
          mHospitalDialog.dismiss();
        }
        break;
      case R.id.ctb_fl_menu:
        // The menu opens the dialog only after at least one hospital has loaded.
        if (hospitals != null && hospitals.size() != 0) {
          mHospitalDialog.show();
        }
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // For requests 14 and 15, result 11 reloads the cards. super.onActivityResult is called on
    // every path.
    switch (requestCode) {
      case 14:
        switch (resultCode) {
          case 11:
            getCard();
            super.onActivityResult(requestCode, resultCode, data);
            break;
          default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
        break;
      case 15:
        switch (resultCode) {
          case 11:
            getCard();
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

  /**
   * Shows the empty view when cards is null or empty, then tells the adapter its data changed.
   */
  private Runnable runnableCards = new Runnable() {
    @Override
    public void run() {
      if (cards == null || cards.size() == 0) {
        emptyView.setVisibility(View.VISIBLE);
      } else {
        emptyView.setVisibility(View.GONE);
      }
      adapter.notifyDataSetChanged();
    }
  };

  /**
   * Hands the current hospitals list to the dialog. This is called on the UI thread after the list
   * has been replaced, or after a failed load.
   */
  private Runnable runnableHospitals = new Runnable() {
    @Override
    public void run() {
      mHospitalDialog.setDatas(hospitals);
      adapter.notifyDataSetChanged();
    }
  };
}
