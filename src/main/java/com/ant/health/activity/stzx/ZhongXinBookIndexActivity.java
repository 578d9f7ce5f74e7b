/*
 * Books an appointment for a schedule passed in the launching intent. A list view shows
 * department, doctor and date-time in a header, the user's medical cards as rows, and add and book
 * actions in a footer. getData loads the cards for the hospital, the adapter keeps the chosen
 * card's id, and book() posts the booking using that card's details plus the intent's doctor and
 * schedule extras. On success, a dialog leads to the order detail screen with the returned bill
 * code. Binding a new card on the add screen triggers a reload through onActivityResult.
 */
package com.ant.health.activity.stzx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.activity.MedicalCardBindActivity;
import com.ant.health.adapter.stzx.ZhongXinBookIndexActivityAdapter;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class ZhongXinBookIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView lv;

    /**
     * Holds the selection as a card id string; onClick changes it, and book() reads it back to
     * find the card.
     */
    private ZhongXinBookIndexActivityAdapter adapter = new ZhongXinBookIndexActivityAdapter();
    /**
     * Replaced wholesale by each getData success and handed to the adapter. Row tags are used as
     * indices into this list, so it must match what the adapter shows.
     */
    private ArrayList<MedicalCard> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepared first because getData and book both rely on the loading and dialog helpers.
        initCustomDialog();
        setContentView(R.layout.activity_zhong_xin_book_index);

        ButterKnife.bind(this);

        initView();
        getData();
    }

    private void initView() {
        Intent intent = getIntent();

        // Header text comes only from extras. ScheduleDate and ScheduleTime are joined by one
        // space, so date "X" and time "Y" show as "X Y".
        View header = View.inflate(getApplicationContext(), R.layout.activity_zhong_xin_book_index_header, null);
        ((TextView) header.findViewById(R.id.tvName)).setText(intent.getStringExtra("name"));
        ((TextView) header.findViewById(R.id.tvDoctorName)).setText(intent.getStringExtra("DoctorName"));
        ((TextView) header.findViewById(R.id.tvDateTime)).setText(new StringBuilder(intent.getStringExtra("ScheduleDate")).append(" ").append(intent.getStringExtra("ScheduleTime")));
        View footer = View.inflate(getApplicationContext(), R.layout.activity_zhong_xin_book_index_footer, null);
        footer.findViewById(R.id.tvAdd).setOnClickListener(this);
        footer.findViewById(R.id.tvBook).setOnClickListener(this);
        // Header and footer are added before setAdapter, which older ListView versions require.
        lv.addHeaderView(header);
        lv.addFooterView(footer);
        lv.setAdapter(adapter);
        // Row taps on tvPatientId come back to onClick, where the view tag is read as an index
        // into datas.
        adapter.setOnClickListener(this);
    }

    private void getData() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));

        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/user/list-medical-card", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Cards come from the list key. The parsed list becomes datas and the adapter's
                // data before the refresh is posted to the UI thread.
                datas = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<MedicalCard>>() {
                }.getType());
                adapter.setDatas(datas);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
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

    private void book() {
        showCustomLoading();

        MedicalCard data = new MedicalCard();
        // Matches the selected id against datas and stops at the first hit. If nothing matches,
        // the blank card created above supplies the patient fields.
        for (MedicalCard temp : datas) {
            if (adapter.getSelect().equals(temp.getMedical_card_id())) {
                data = temp;
                break;
            }
        }

        // Doctor and schedule values come from the same extras the header shows; the name extra is
        // sent as speciality_name.
        Intent intent = getIntent();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("doctor_code", intent.getStringExtra("DoctorCode"));
        hm.put("doctor_name", intent.getStringExtra("DoctorName"));
        hm.put("speciality_name", intent.getStringExtra("name"));
        hm.put("date", intent.getStringExtra("ScheduleDate"));
        hm.put("time", intent.getStringExtra("ScheduleTime"));
        hm.put("patient_mobile", data.getPhone());
        hm.put("patient_name", data.getName());
        hm.put("patient_id", data.getMedical_card_id());

        // On success, the shared dialog is rebuilt for this result with a single button.
        NetworkRequest.post("https://api.hospital.example/new-dpim/webapi/hospital/book", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                hideBtns();
                showTitle("预约挂号成功");
                setMsg2CustomDialog("就诊当天请到分诊台报道取号");
                showBtns(new int[]{
                        R.string.activity_zhong_xin_book_index_btn,
                });
                setBtnsListener(new CustomDialog.BtnsListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.string.activity_zhong_xin_book_index_btn:
                                // bill_code is parsed from the booking response only when the
                                // button is tapped. The FINISH_ACTIVITY broadcast goes out before
                                // this screen finishes itself.
                                startActivity(new Intent(getApplicationContext(), ZhongXinBookOrderDetailActivity.class).putExtra("bill_code", GsonUtil.fromJson(response, "bill_code", String.class)));
                                BroadcastUtil.sendBroadcast(new Intent("FINISH_ACTIVITY"));
                                dismissCustomDialog();
                                finish();
                                break;
                        }
                    }
                });
                // Backing out of the dialog also broadcasts and finishes, but does not open the
                // order detail.
                setCustomDialogBackListener(new CustomDialog.CustomDialogBackListener() {
                    @Override
                    public void back() {
                        BroadcastUtil.sendBroadcast(new Intent("FINISH_ACTIVITY"));
                        finish();
                    }
                });
                showCustomDialog();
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
            case R.id.tvPatientId:
                // Untagged rows are ignored; otherwise the tag's string form must parse as an int
                // index into datas.
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                MedicalCard data = datas.get(Integer.parseInt(String.valueOf(tag)));
                String medical_card_id = data.getMedical_card_id();
                String select = adapter.getSelect();
                // Cards with an empty id cannot be selected, and tapping the already selected card
                // does nothing. The list is redrawn only on a real change of selection.
                if (TextUtils.isEmpty(medical_card_id)) {
                    return;
                }
                if (TextUtils.isEmpty(medical_card_id) && TextUtils.isEmpty(select)) {
                    return;
                }
                if (medical_card_id.equals(select)) {
                    return;
                }
                adapter.setSelect(medical_card_id);
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvAdd:
                // hospital_id is passed on so the new card belongs to the same hospital. The
                // result comes back under request code 15.
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardBindActivity.class)
                        .putExtra("hospital_id", getIntent().getStringExtra("hospital_id")), 15);
                break;
            case R.id.tvBook:
                // Booking needs a selection, because book() looks the card up by this id.
                if (TextUtils.isEmpty(adapter.getSelect())) {
                    showToast("请选择就诊卡");
                    return;
                }

                book();

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Returning from MedicalCardBindActivity; result 11 means a card was bound
            case 15:
                switch (resultCode) {
                    case 11:
                        // Reloads the whole card list so the newly bound card appears.
                        getData();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
