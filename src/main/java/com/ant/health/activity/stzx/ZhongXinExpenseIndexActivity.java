/*
 * Gathers the inputs for an inpatient expense query. The inpatient number is prefilled from the
 * user's cache, the date is chosen within the last three months, and one medical card is picked
 * from the list fetched for the hospital_id extra. Card rows send taps to this listener with their
 * index as the tag, and the adapter keeps the selected card id. Search checks the number and the
 * selection, finds the matching card in datas and opens ZhongXinExpenseListActivity. Returning
 * from card binding with result 11 reloads the cards.
 */
package com.ant.health.activity.stzx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.activity.MedicalCardBindActivity;
import com.ant.health.adapter.stzx.ZhongXinExpenseIndexActivityAdapter;
import com.ant.health.entity.MedicalCard;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.bigkoo.pickerview.TimePickerView;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 费用
 */
public class ZhongXinExpenseIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView lv;
    /**
     * Both views live in the list header and are looked up by hand in initView, not bound by
     * ButterKnife.
     */
    TextView tvDate;
    EditText etInpatientNo;
    private ZhongXinExpenseIndexActivityAdapter adapter = new ZhongXinExpenseIndexActivityAdapter();
    /**
     * Replaced by each fetch; search and card taps look cards up in it by id or by position.
     */
    private ArrayList<MedicalCard> datas = new ArrayList<>();
    TimePickerView tpv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_xin_expense_index);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        View header = View.inflate(getApplicationContext(), R.layout.activity_zhong_xin_expense_index_header, null);
        tvDate = (TextView) header.findViewById(R.id.tvDate);
        etInpatientNo = (EditText) header.findViewById(R.id.etInpatientNo);
        // ZhongXinExpenseListActivity writes this cached value after a successful query, so the
        // last inpatient number used appears here again.
        etInpatientNo.setText(SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id()).getInpatient_no());
        // Starts on today's date in the same yyyy-MM-dd format that the picker writes.
        tvDate.setText(DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd"));
        tvDate.setOnClickListener(this);
        View footer = View.inflate(getApplicationContext(), R.layout.activity_zhong_xin_expense_index_footer, null);
        footer.findViewById(R.id.tvAdd).setOnClickListener(this);
        footer.findViewById(R.id.tvSearch).setOnClickListener(this);
        // The header and footer are added before setAdapter, the order that older ListView
        // versions require.
        lv.addHeaderView(header);
        lv.addFooterView(footer);
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);
        initTimePickerView();
    }

    /**
     * 时间选择器
     */
    private void initTimePickerView() {
        // The picker range runs from three months before now up to now, so future dates cannot be
        // chosen.
        Calendar startRangDate = Calendar.getInstance();
        startRangDate.add(Calendar.MONTH, -3);
        tpv = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(DateTimeUtil.getString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("选择日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startRangDate, Calendar.getInstance())
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(0xffffffff)
                .setSubmitColor(0xff2196f3)
                .setCancelColor(0xff2196f3)
                .isCyclic(false)
                .setDate(Calendar.getInstance())
                .setOutSideCancelable(true)
                .build();
    }

    private void getData() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        NetworkRequest.get("https://his-api.example/patient-api/webapi/user/list-medical-card", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The card list is read from the response's "list" key and replaces the previous
                // one.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDate://选择日期
                tpv.show();
                break;
            case R.id.tvAdd://添加就诊卡
                // Request code 15 is the one onActivityResult checks to decide whether to reload.
                startActivityForResult(new Intent(getApplicationContext(), MedicalCardBindActivity.class)
                        .putExtra("hospital_id", getIntent().getStringExtra("hospital_id")), 15);
                break;
            case R.id.tvSearch://搜索
                // Blank input is rejected only after trimming, so spaces alone count as empty.
                String inpatient_no = etInpatientNo.getText().toString().trim();
                if (TextUtils.isEmpty(inpatient_no)) {
                    showToast("住院号不能为空");
                    return;
                }
                // The selection is a card id kept by the adapter, not a position.
                String select = adapter.getSelect();
                if (TextUtils.isEmpty(select)) {
                    showToast("请选择就诊卡");
                    return;
                }
                // Finds the selected card in datas to get the holder's name. If no card matches,
                // nothing opens and no message is shown.
                for (MedicalCard data : datas) {
                    if (select.equals(data.getMedical_card_id())) {
                        startActivity(new Intent(getApplicationContext(), ZhongXinExpenseListActivity.class)
                                .putExtra("date", tvDate.getText().toString().trim())
                                .putExtra("inpatient_no", inpatient_no)
                                .putExtra("patient_name", data.getName())
                                .putExtra("health_card_id", data.getMedical_card_id()));
                        return;
                    }
                }
                break;
            case R.id.tvPatientId://选择就诊卡
                Object tag = v.getTag();
                if (tag != null) {
                    // The tag holds the row index; String.valueOf followed by parseInt accepts
                    // either an Integer or a String tag.
                    MedicalCard data = datas.get(Integer.parseInt(String.valueOf(tag)));
                    String medical_card_id = data.getMedical_card_id();
                    String select2 = adapter.getSelect();
                    // This passes whenever medical_card_id is non-empty; a card with no id returns
                    // without changing the selection.
                    if (!TextUtils.isEmpty(medical_card_id) && (!TextUtils.isEmpty(medical_card_id) || !TextUtils.isEmpty(select2))) {
                        // Tapping the card that is already selected does nothing; another card
                        // replaces the selection and redraws the list.
                        if (!medical_card_id.equals(select2)) {
                            adapter.setSelect(medical_card_id);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        return;
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only result 11 from request 15 refreshes the card list; any other result leaves it
            // as it is.
            case 15:
                switch (resultCode) {
                    case 11:
                        getData();
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
