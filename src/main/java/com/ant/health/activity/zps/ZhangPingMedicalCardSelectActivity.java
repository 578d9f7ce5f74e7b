/*
 * Lets the user pick a medical card for one hospital and a date range, then opens either the
 * outpatient-expense list or the bill-record list for that card. The hospital id and a business
 * code (21 or 22) come in as intent extras and set the title and the next screen. onCreate builds
 * the list with a date-range header and an add/search footer, then loads the user's cards and the
 * hospital in parallel. Search checks the chosen card through inherited callbacks. Success
 * navigates, and one specific failure code leads to an update, after which the list reloads.
 */
package com.ant.health.activity.zps;

import android.content.Intent;
import android.graphics.Color;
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
import com.ant.health.activity.chrm.RenMinBillRecordListActivity;
import com.ant.health.adapter.zps.ZhangPingShiMedicalCardSelectActivityAdapter;
import com.ant.health.entity.Hospital;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.network.GeneralRequest;
import com.ant.health.util.network.GeneralResponse;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponse;
import com.bigkoo.pickerview.TimePickerView;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 选择就诊卡
 */
public class ZhangPingMedicalCardSelectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;
    private Intent intent;
    private String hospital_id;
    private String hospital_name;
    private ZhangPingShiMedicalCardSelectActivityAdapter adapter = new ZhangPingShiMedicalCardSelectActivityAdapter();
    /**
     * Current card list. It is replaced wholesale by each successful load, scanned by id on
     * search, and indexed directly on row taps.
     */
    private ArrayList<MedicalCard> datas = new ArrayList<>();
    //项目标识 门诊费用：21 账单查询：22
    private int hospital_business;
    TextView tvBeginDate, tvEndDate;
    TimePickerView pvBeginDate, pvEndDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhang_ping_shi_medical_card_select_index);
        ButterKnife.bind(this);

        intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        hospital_business = intent.getIntExtra("HospitalBusiness", -1);

        // The extras must be read first, because initView picks the title from hospital_business
        // and both requests send hospital_id.
        initView();
        getData();
        getHospital();
    }

    private void initView() {

        switch (hospital_business) {
            case 21:
                ctb.setTitleText("门诊费用查询");
                break;
            case 22:
                ctb.setTitleText("账单查询");
                break;
        }

        // The header holds the two date fields, and tapping either one opens the matching picker
        // in onClick.
        View v = View.inflate(getApplicationContext(), R.layout.activity_zhang_ping_shi_medical_card_select_index_header, null);
        tvBeginDate = v.findViewById(R.id.tvBeginDate);
        tvEndDate = v.findViewById(R.id.tvEndDate);

        // The default range runs from one year ago to today, formatted yyyy-MM-dd; for example, an
        // end of yyyy-06-15 gives a begin one year earlier on the same day.
        Calendar calendar = Calendar.getInstance();
        tvEndDate.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));
        calendar.add(Calendar.YEAR, -1);//向前推一年
        tvBeginDate.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));

        tvEndDate.setOnClickListener(this);
        tvBeginDate.setOnClickListener(this);


        View fv = View.inflate(getApplicationContext(), R.layout.activity_zhang_ping_shi_medical_card_select_index_footer, null);
        fv.findViewById(R.id.tvAdd).setOnClickListener(this);
        fv.findViewById(R.id.tvSearch).setOnClickListener(this);

        // Header and footer are attached before setAdapter, which older ListView versions require.
        lv.addHeaderView(v);
        lv.addFooterView(fv);
        lv.setAdapter(adapter);
        // The adapter routes its row clicks (tvPatientId) into the same onClick switch as the
        // footer buttons.
        adapter.setOnClickListener(this);
        initTimePickerView();
    }

    private void initTimePickerView() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//应用程序获取当前日历
        // Both pickers share one scroll range, from 1970-01-01 up to the moment of this call, and
        // both open on today.
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(DateTimeUtil.getDate("1970-01-01", "yyyy-MM-dd"));
        Calendar endDate = Calendar.getInstance();
        pvBeginDate = new TimePickerView.Builder(ZhangPingMedicalCardSelectActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectedBeginDate = DateTimeUtil.getString(date, "yyyy-MM-dd");
                String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                //选择日期不能大于今天
                if (DateTimeUtil.getLong(selectedBeginDate, "yyyy-MM-dd") - DateTimeUtil.getLong(today, "yyyy-MM-dd") > 0) {
                    showToast("开始日期不能大于今天");
                    return;
                }
                // Validation uses the end date currently shown in the header text, not any stored
                // field.
                String endDate = tvEndDate.getText().toString().trim();
                //开始日期不能大于结束日期
                if (DateTimeUtil.getLong(selectedBeginDate, "yyyy-MM-dd") - DateTimeUtil.getLong(endDate, "yyyy-MM-dd") > 0) {
                    showToast("开始日期不能大于结束日期");
                    return;
                }
                tvBeginDate.setText(selectedBeginDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择开始日期")
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0XFF2196F3)
                .setCancelColor(0XFF2196F3)
                .isCyclic(false)//是否循环滚动
                .setDate(selectedDate)
                .setOutSideCancelable(true)
                .build();

        pvEndDate = new TimePickerView.Builder(ZhangPingMedicalCardSelectActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String selectedEndDate = DateTimeUtil.getString(date, "yyyy-MM-dd");
                String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                //选择日期不能大于今天
                if (DateTimeUtil.getLong(selectedEndDate, "yyyy-MM-dd") - DateTimeUtil.getLong(today, "yyyy-MM-dd") > 0) {
                    showToast("结束日期不能大于今天");
                    return;
                }
                String beginDate = tvBeginDate.getText().toString().trim();
                //结束日期不能小于开始日期
                if (DateTimeUtil.getLong(beginDate, "yyyy-MM-dd") - DateTimeUtil.getLong(selectedEndDate, "yyyy-MM-dd") > 0) {
                    showToast("开始日期不能大于结束日期");
                    return;
                }
                tvEndDate.setText(selectedEndDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTitleText("选择结束日期")
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0XFF2196F3)
                .setCancelColor(0XFF2196F3)
                .isCyclic(false)//是否循环滚动
                .setDate(selectedDate)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * Reloads the card list for hospital_id, showing a loading indicator until the response
     * arrives.
     */
    private void getData() {
        showCustomLoading();
        // Stale cards are cleared from the adapter first, so they are not shown while a reload is
        // in flight.
        if (datas != null && datas.size() > 0) {
            datas.clear();
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospital_id);
        //创建请求对象
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.example/patient-api/webapi/user/list-medical-card")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        // The card array is read from the response's "list" field and replaces
                        // datas, which later search and row-tap lookups rely on.
                        datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), "list", new TypeToken<ArrayList<MedicalCard>>() {
                        }.getType());
                        adapter.setDatas(datas);
                        // The redraw is posted to the UI thread because this callback may run
                        // elsewhere.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();

                            }
                        });
                        dismissCustomLoading();
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                })
                .build());
    }

    /**
     * Looks up the hospital by id. Failures are ignored, and hospital_name keeps its previous
     * value.
     */
    private void getHospital() {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("ids", hospital_id);
        //创建请求对象
        NetworkRequest.get(GeneralRequest.newBuilder()
                .url("https://api.example/patient-api/webapi/information/get-hospital-by-ids")
                .params(hm)
                .newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        ArrayList<Hospital> datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), new TypeToken<ArrayList<Hospital>>() {
                        }.getType());
                        if (datas == null || datas.size() == 0) {
                            return;
                        }
                        // After the empty check, this branch runs only when exactly one hospital
                        // came back.
                        if (datas.size() <= 1) {
                            hospital_name = datas.get(0).getName();
                        }
                    }

                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {

                    }
                })
                .build());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardBindActivity.class).putExtra("hospital_id", hospital_id), 15);
                break;
            case R.id.tvSearch: {
                // The adapter keeps the selection as a card id, so the matching MedicalCard is
                // found by scanning datas. The first match is checked, and if none matches nothing
                // happens.
                String medical_card_id = adapter.getSelect();
                if (TextUtils.isEmpty(medical_card_id)) {
                    showToast("请选择就诊卡");
                } else {
                    for (MedicalCard medicalCard : datas) {
                        if (medical_card_id.equals(medicalCard.getMedical_card_id())) {
                            checkMedicalCardDialog(medicalCard);
                            break;
                        }
                    }
                }
            }
            break;
            case R.id.tvPatientId: {
                // The tapped row carries a tag that is parsed as an index into datas. A null tag
                // is ignored, and a non-numeric tag makes parseInt throw NumberFormatException.
                Object o = v.getTag();
                if (o == null) {
                    return;
                }
                int tag = Integer.parseInt(String.valueOf(o));
                MedicalCard data = datas.get(tag);
                String new_medical_card_id = data.getMedical_card_id();

                String old_medical_card_id = adapter.getSelect();

                // Rows without a card id cannot be selected.
                if (TextUtils.isEmpty(new_medical_card_id)) {
                    return;
                }

                //新数据为空，旧数据不为空
                if (TextUtils.isEmpty(new_medical_card_id) && !TextUtils.isEmpty(old_medical_card_id)) {
                } else if (TextUtils.isEmpty(new_medical_card_id) && TextUtils.isEmpty(old_medical_card_id)) {
                    //新旧数据均为空
                } else if (new_medical_card_id.equals(old_medical_card_id)) {
                    //新旧数据一致
                } else {
                    // The selection changes only when the tapped id differs from the current one,
                    // and the redraw shows the new choice.
                    adapter.setSelect(new_medical_card_id);
                    adapter.notifyDataSetChanged();
                }


            }
            break;
            case R.id.tvBeginDate:
                pvBeginDate.show();
                break;
            case R.id.tvEndDate:
                pvEndDate.show();
                break;
        }
    }

    /**
     * Inherited callback given the checked card. It opens the screen for hospital_business,
     * passing the begin date as shown and an end date one day later.
     */
    @Override
    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
        String endDate = tvEndDate.getText().toString();
        Calendar ca = Calendar.getInstance();
        ca.setTime(DateTimeUtil.getDate(endDate, "yyyy-MM-dd"));
        // Example: an end of yyyy-01-31 rolls over to yyyy-02-01. Calendar handles month and year
        // boundaries.
        ca.add(Calendar.DATE, 1);// 日期往后加一天

        // Code 21 passes the hospital and card ids as strings to the outpatient-expense list. Code
        // 22 passes the whole MedicalCard to the bill-record list.
        switch (hospital_business) {
            case 21:// 门诊费用 查询
                startActivity(new Intent(getApplicationContext(), ZhangPingShiOutpatientExpenseListActivity.class)
                        .putExtra("hospitalId", hospital_id)
                        .putExtra("medicalCardId", mMedicalCard.getMedical_card_id())
                        .putExtra("beginDate", tvBeginDate.getText().toString())
                        .putExtra("endDate", DateTimeUtil.getString(ca.getTime(), "yyyy-MM-dd")));
                break;
            case 22: // 账单查询
                startActivity(new Intent(getApplicationContext(), RenMinBillRecordListActivity.class)
                        .putExtra("MedicalCard", mMedicalCard)
                        .putExtra("beginDate", tvBeginDate.getText().toString())
                        .putExtra("endDate", DateTimeUtil.getString(ca.getTime(), "yyyy-MM-dd")));
                break;
        }
    }

    @Override
    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
        // Only this exact server code triggers updateMedicalCard, and every other failure is
        // dropped silently here.
        if ("hyhis-patient-api.400.21".equals(mGeneralResponse.getCode())) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospitalId", hospital_id);
            // The card sent for update is the adapter's current selection, which is the card that
            // was just checked.
            hm.put("medicalCardId", adapter.getSelect());
            updateMedicalCard(hm);
        }
    }

    @Override
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
        // The updated card is parsed from the response and used for navigation in place of the
        // list entry.
        MedicalCard mMedicalCard = GsonUtil.fromJson(mGeneralResponse.getReponse(), MedicalCard.class);
        String endDate = tvEndDate.getText().toString();
        Calendar ca = Calendar.getInstance();
        ca.setTime(DateTimeUtil.getDate(endDate, "yyyy-MM-dd"));
        ca.add(Calendar.DATE, 1);// 日期往后加一天

        switch (hospital_business) {
            case 21:// 门诊费用 查询
                startActivity(new Intent(getApplicationContext(), ZhangPingShiOutpatientExpenseListActivity.class)
                        .putExtra("hospitalId", hospital_id)
                        .putExtra("medicalCardId", mMedicalCard.getMedical_card_id())
                        .putExtra("beginDate", tvBeginDate.getText().toString())
                        .putExtra("endDate", DateTimeUtil.getString(ca.getTime(), "yyyy-MM-dd")));
                break;
            case 22: // 账单查询
                startActivity(new Intent(getApplicationContext(), RenMinBillRecordListActivity.class)
                        .putExtra("MedicalCard", mMedicalCard)
                        .putExtra("beginDate", tvBeginDate.getText().toString())
                        .putExtra("endDate", DateTimeUtil.getString(ca.getTime(), "yyyy-MM-dd")));
                break;
        }
        // The updated card stays selected, and the list is reloaded so it shows the card's new
        // data.
        adapter.setSelect(mMedicalCard.getMedical_card_id());
        getData();
    }

    @Override
    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
        showToast(mGeneralResponse.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 15 (add card) with result 11 triggers a reload. Every path calls super
        // exactly once.
        switch (requestCode) {
            case 15:
                //添加就诊卡
                switch (resultCode) {
                    case 11:
                        getData();
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
