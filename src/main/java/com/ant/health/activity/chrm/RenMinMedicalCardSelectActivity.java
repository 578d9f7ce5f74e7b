/*
 * Loads the user's medical cards for the hospital given in the intent, lets the user pick one card
 * and a date range, then opens a bill list (business 22) or an outpatient expense list (business
 * 21) for that card. onCreate reads the extras, builds the list with a date header and an
 * add/search footer, then starts the card request and the hospital-name request in parallel.
 * Search hands the selected card to checkMedicalCardDialog. The overridden success callbacks
 * navigate using the two date TextViews, which hold the range as yyyy-MM-dd text. A bind screen
 * started with request code 15 triggers a reload when it returns result 11.
 */
package com.ant.health.activity.chrm;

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
import com.ant.health.adapter.chrm.RenMinMedicalCardSelectActivityAdapter;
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

/**
 * 就诊卡选择界面
 */
public class RenMinMedicalCardSelectActivity extends BaseActivity implements View.OnClickListener  {
    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Holds the selected card id (getSelect/setSelect) as well as the rows, so the selection is
     * kept across reloads of datas.
     */
    private RenMinMedicalCardSelectActivityAdapter adapter = new RenMinMedicalCardSelectActivityAdapter();
    /**
     * Replaced by a new list on every successful load; onClick looks up cards in it by id and by
     * row index, so it must be the same list the adapter shows.
     */
    private ArrayList<MedicalCard> datas = new ArrayList<>();
    /**
     * These header fields are where the chosen range lives: the pickers and callbacks read their
     * text back instead of keeping separate date fields.
     */
    TextView tvBeginDate,tvEndDate;
    TimePickerView pvBeginDate,pvEndDate;

    private Intent intent;
    private String hospital_id;//医院id
    /**
     * 22 means bill query and 21 means outpatient expense query; when the extra is missing it is
     * -1, the title is left as in the layout and the success callbacks open nothing.
     */
    private int hospital_business;//医院业务类型
    /**
     * Filled asynchronously by getHospital; it is still null if the add button is tapped before
     * that response arrives or if the lookup failed.
     */
    private String hospital_name;//医院名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_min_medical_card_select_index);
        ButterKnife.bind(this);

        intent = getIntent();
        hospital_id = intent.getStringExtra("hospital_id");
        // Note the key differs in style from "hospital_id"; the default -1 matches no case in the
        // switches.
        hospital_business = intent.getIntExtra("HospitalBusiness",-1);

        // Must run before any click can arrive, because it creates the date header views and the
        // pickers that onClick and the callbacks dereference.
        initView();


        // The two requests are independent and may finish in either order; only tvAdd reads the
        // hospital name.
        getData();
        getHospital();

    }

    private void initView() {
        switch (hospital_business) {
            case 22:
                ctb.setTitleText("账单查询");
                break;
            case 21:
                ctb.setTitleText("门诊费用查询");
                break;
        }

        // Inflated with the application context and no parent, then attached as a ListView header
        // below.
        View header = View.inflate(getApplicationContext(), R.layout.activity_ren_min_medical_card_select_index_header, null);
        tvBeginDate = header.findViewById(R.id.tvBeginDate);
        tvEndDate = header.findViewById(R.id.tvEndDate);
        // End date defaults to today and begin date to the same day one year earlier, so the
        // initial range spans one year.
        Calendar calendar = Calendar.getInstance();
        tvEndDate.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));
        calendar.add(Calendar.YEAR, -1);
        tvBeginDate.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));
        tvEndDate.setOnClickListener(this);
        tvBeginDate.setOnClickListener(this);


        View footer = View.inflate(getApplicationContext(), R.layout.activity_ren_min_medical_card_select_index_footer, null);
        footer.findViewById(R.id.tvAdd).setOnClickListener(this);
        footer.findViewById(R.id.tvSearch).setOnClickListener(this);

        // Header and footer are added before setAdapter, which older Android versions require;
        // they shift list positions, which is why row clicks use a tag index and not a position.
        lv.addHeaderView(header);
        lv.addFooterView(footer);
        lv.setAdapter(adapter);
        // onClick treats the tag of tvPatientId views as an index into datas.
        adapter.setOnClickListener(this);

        initTimePickerView();
    }

    private void initTimePickerView() {
        Calendar today = Calendar.getInstance();
        Calendar startRangDate = Calendar.getInstance();
        // Both pickers can scroll from 1970-01-01 up to the moment they are built (endRangDate is
        // now), and each opens on today rather than on the field's current text.
        startRangDate.setTime(DateTimeUtil.getDate("1970-01-01", "yyyy-MM-dd"));
        Calendar endRangDate = Calendar.getInstance();
        //选择开始时间
        pvBeginDate = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Both the picked date and today are formatted to yyyy-MM-dd and parsed back, so
                // the comparison is by day with the time of day dropped.
                String str = DateTimeUtil.getString(date, "yyyy-MM-dd");
                String strToday = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                //开始日期不能大于今天
                if (DateTimeUtil.getLong(str, "yyyy-MM-dd") - DateTimeUtil.getLong(strToday, "yyyy-MM-dd") > 0) {
                    showToast("开始日期不能大于今天");
                } else {
                    // The end date is read from its TextView at selection time, so the check is
                    // against the currently shown end.
                    String endStr = tvEndDate.getText().toString().trim();
                    //开始日期不能大于结束日期
                    if (DateTimeUtil.getLong(str, "yyyy-MM-dd") - DateTimeUtil.getLong(endStr, "yyyy-MM-dd") > 0) {
                        // Only a strictly later begin date is rejected; begin equal to end is
                        // accepted.
                        showToast("开始日期不能大于结束日期");
                    } else {
                        tvBeginDate.setText(str);
                    }
                }
            }
        })
                .setTitleText("选择开始日期")
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setRangDate(startRangDate, endRangDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xff2196F3)
                .setCancelColor(0xff2196F3)
                .isCyclic(false)//是否循环滚动
                .setDate(today)//设置默认日期
                .setOutSideCancelable(true)//是否点击Picker外部可以取消
                .build();

        //选择结束时间
        pvEndDate = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = DateTimeUtil.getString(date, "yyyy-MM-dd");
                String strToday = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                //结束日期不能大于今天
                if (DateTimeUtil.getLong(str, "yyyy-MM-dd") - DateTimeUtil.getLong(strToday, "yyyy-MM-dd") > 0) {
                    showToast("结束日期不能大于今天");
                } else {
                    String beginStr = tvBeginDate.getText().toString().trim();
                    //结束日期不能小于开始日期
                    if (DateTimeUtil.getLong(beginStr, "yyyy-MM-dd") - DateTimeUtil.getLong(str, "yyyy-MM-dd") > 0) {
                        showToast("开始日期不能大于结束日期");
                    } else {
                        tvEndDate.setText(str);
                    }
                }
            }
        })
                .setTitleText("选择结束日期")
                .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setRangDate(startRangDate, endRangDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xff2196F3)
                .setCancelColor(0xff2196F3)
                .isCyclic(false)//是否循环滚动
                .setDate(today)//设置默认日期
                .setOutSideCancelable(true)//是否点击Picker外部可以取消
                .build();
    }

    /**
     * Clears the shown rows first so stale cards disappear while loading; the adapter's selected
     * id is not cleared.
     */
    private void getData() {

        showCustomLoading();
        // The null check matters because datas is reassigned from the parsed response and may be
        // null after an earlier load.
        if (datas != null && datas.size() > 0) {
            datas.clear();
            adapter.setDatas(datas);
            adapter.notifyDataSetChanged();
        }
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", hospital_id);
        NetworkRequest.get(GeneralRequest.newBuilder().
                url("https://api.example/patient-api/webapi/user/list-medical-card").
                params(hm).
                newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        // Cards are parsed from the "list" field of the response; the adapter must
                        // be given the new list because datas is a new object.
                        datas = GsonUtil.fromJson(mGeneralResponse.getReponse(), "list", new TypeToken<ArrayList<MedicalCard>>() {
                        }.getType());
                        adapter.setDatas(datas);
                        // Posted with runOnUiThread so the ListView is notified on the main thread
                        // whichever thread delivers the callback.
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
                        // On failure the list stays empty because it was cleared at the start.
                        dismissCustomLoadingWithMsg(mGeneralResponse.getMessage());
                    }
                }).build());
    }

    /**
     * 获取医院名称
     */
    private void getHospital() {
        HashMap<String, String> hm = new HashMap<>();
        // Sends a single id in the "ids" parameter.
        hm.put("ids", hospital_id);//医院id
        NetworkRequest.get(GeneralRequest.newBuilder().
                url("https://api.example/patient-api/webapi/information/get-hospital-by-ids").
                params(hm).
                newNetworkResponse(new NetworkResponse() {
                    @Override
                    public void onSuccess(GeneralResponse mGeneralResponse) {
                        ArrayList<Hospital> datas = GsonUtil.fromJson(mGeneralResponse.getReponse(),
                                new TypeToken<ArrayList<Hospital>>() {
                                }.getType());
                        // The name is taken only when exactly one hospital comes back; an empty or
                        // multi-entry result leaves hospital_name unchanged.
                        if (datas != null && datas.size() != 0){
                            if (datas.size() <= 1)
                                hospital_name = datas.get(0).getName();//医院名称
                        }
                    }

                    // Failure is ignored, so hospital_name can stay null and the bind screen then
                    // receives a null name.
                    @Override
                    public void onFailure(GeneralResponse mGeneralResponse) {

                    }
                }).build());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAdd:
                // Request code 15 is what onActivityResult matches to reload the cards after
                // binding.
                startActivityForResult(new Intent(getApplicationContext(), RenMinMedicalCardBindActivity.class).
                        putExtra("hospital_id",hospital_id).
                        putExtra("hospital_name",hospital_name), 15);
                break;
            case R.id.tvSearch:
                String select = adapter.getSelect();
                if (TextUtils.isEmpty(select)) {
                    showToast("请选择就诊卡");
                } else {
                    // Matches by card id; if the selected id is no longer in datas after a reload,
                    // nothing happens and no message is shown.
                    for (MedicalCard data : datas) {// 在已有的就诊卡中查找选中的就诊卡
                        if (select.equals(data.getMedical_card_id())) {
                            checkMedicalCardDialog(data);// 检查就诊卡
                            break;
                        }
                    }
                }
                break;
            case R.id.tvPatientId:
                Object tag = v.getTag();
                if (tag!=null){
                    // The tag is parsed as an int index into datas; a tag that is not a number
                    // would make parseInt throw.
                    MedicalCard data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    String medicalCardId = data.getMedical_card_id();
                    String temp = adapter.getSelect();
                    // A card with an empty id cannot be selected, and tapping the card that is
                    // already selected causes no redraw.
                    if (TextUtils.isEmpty(medicalCardId) || (TextUtils.isEmpty(medicalCardId) && TextUtils.isEmpty(temp))){
                    }else if (!medicalCardId.equals(temp)){
                        adapter.setSelect(medicalCardId);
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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 15 with result 11 triggers a reload; every other combination is ignored.
        switch (requestCode) {
            case 15:
                switch (resultCode) {
                    case 11:
                        //就诊卡绑定页返回，刷新就诊卡数据
                        getData();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 检查就诊卡完成的回调函数
     * @param mMedicalCard 就诊卡数据
     */
    @Override
    public void checkMedicalCardDialogSuccess(MedicalCard mMedicalCard) {
        // One day is added to the end date before passing it on; Calendar rolls over month and
        // year, so the last day of a month becomes the first day of the next.
        String endDate = tvEndDate.getText().toString();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateTimeUtil.getDate(endDate, "yyyy-MM-dd"));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        // Only 22 and 21 navigate; for any other business value the check succeeds but nothing
        // opens.
        switch (hospital_business){
            case 22:
                // The bill list receives the whole MedicalCard, while the expense list below
                // receives only its id plus the hospital id.
                startActivity(new Intent(getApplicationContext(), RenMinBillRecordListActivity.class).
                        putExtra("MedicalCard", mMedicalCard).
                        putExtra("beginDate", tvBeginDate.getText().toString()).
                        putExtra("endDate", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd")));
                break;
            case 21:
                startActivity(new Intent(getApplicationContext(), RenMinOutpatientExpenseListActivity.class).
                        putExtra("hospitalId", hospital_id).
                        putExtra("medicalCardId", mMedicalCard.getMedical_card_id()).
                        putExtra("beginDate", tvBeginDate.getText().toString()).
                        putExtra("endDate", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd")));
                break;
        }
    }

    /**
     * 检查就诊卡失败的回调函数
     * @param mGeneralResponse 请求回调
     */
    @Override
    public void checkMedicalCardDialogFailure(GeneralResponse mGeneralResponse) {
        // Only this one response code leads to a card update; any other failure code is not
        // handled in this method.
        if ("hyhis-patient-api.400.21".equals(mGeneralResponse.getCode())) {
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospitalId", hospital_id);
            // Uses the adapter's current selection, which is the card the search started from
            // unless the user changed the selection meanwhile.
            hm.put("medicalCardId", adapter.getSelect());
            updateMedicalCard(hm);
        }
    }

    /**
     * 更新就诊卡成功的回调函数
     * @param mGeneralResponse 请求回调
     */
    @Override
    public void updateMedicalCardSuccess(GeneralResponse mGeneralResponse) {
        // The updated card comes from the update response, not from datas, so navigation uses the
        // refreshed card data.
        MedicalCard mMedicalCard = GsonUtil.fromJson(mGeneralResponse.getReponse(), MedicalCard.class);
        String endDate = tvEndDate.getText().toString();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateTimeUtil.getDate(endDate, "yyyy-MM-dd"));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        switch (hospital_business){
            case 22:
                startActivity(new Intent(getApplicationContext(), RenMinBillRecordListActivity.class).
                        putExtra("MedicalCard", mMedicalCard).
                        putExtra("beginDate", tvBeginDate.getText().toString()).
                        putExtra("endDate", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd")));
                break;
            case 21:
                startActivity(new Intent(getApplicationContext(), RenMinOutpatientExpenseListActivity.class).
                        putExtra("hospitalId", hospital_id).
                        putExtra("medicalCardId", mMedicalCard.getMedical_card_id()).
                        putExtra("beginDate", tvBeginDate.getText().toString()).
                        putExtra("endDate", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd")));
                break;
        }
        // Selects the updated card's id and reloads the list after navigation starts, so on return
        // the list shows refreshed cards with that card still selected.
        adapter.setSelect(mMedicalCard.getMedical_card_id());
        getData();
    }

    /**
     * 更新就诊卡失败的回调函数
     * @param mGeneralResponse 请求回调
     */
    @Override
    public void updateMedicalCardFailure(GeneralResponse mGeneralResponse) {
        showToast(mGeneralResponse.getMessage());
    }
}
