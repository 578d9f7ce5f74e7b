/*
 * Queries inpatient charges for one date using the date, inpatient number, patient name and card
 * id extras set by ZhongXinExpenseIndexActivity. It fills a header with the patient, department
 * and money totals and lists the returned entries. A result that contains data also stores the
 * inpatient number in the user's cache, so the index screen prefills it next time. Tapping a row
 * whose entry has its own sub-items opens ZhongXinExpenseDetailActivity with them.
 */
package com.ant.health.activity.stzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.stzx.ZhongXinExpenseListActivityAdapter;
import com.ant.health.entity.ExpenseOfZhongXin;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 费用
 */
public class ZhongXinExpenseListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView lv;
    TextView tvPatientName;
    TextView tvInpatientNo;
    TextView tvDeptName;
    TextView tvDepoAmount;
    TextView tvChargeFee;
    TextView tvNowFee;
    TextView tvDepoAmountLeft;
    TextView tvDate;

    private ZhongXinExpenseListActivityAdapter adapter = new ZhongXinExpenseListActivityAdapter();
    /**
     * Written in onSuccess and read by the runnable posted there to fill the header.
     */
    private ExpenseOfZhongXin data;
    /**
     * Null until a response arrives; onClick checks it before indexing.
     */
    private ArrayList<ExpenseOfZhongXin> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_xin_expense_list);
        ButterKnife.bind(this);
        initView();
        getData();
    }

    private void initView() {
        View header = View.inflate(getApplicationContext(), R.layout.activity_zhong_xin_expense_list_header, null);
        tvPatientName = (TextView) header.findViewById(R.id.tvPatientName);
        tvInpatientNo = (TextView) header.findViewById(R.id.tvInpatientNo);
        tvDeptName = (TextView) header.findViewById(R.id.tvDeptName);
        tvDepoAmount = (TextView) header.findViewById(R.id.tvDepoAmount);
        tvChargeFee = (TextView) header.findViewById(R.id.tvChargeFee);
        tvNowFee = (TextView) header.findViewById(R.id.tvNowFee);
        tvDepoAmountLeft = (TextView) header.findViewById(R.id.tvDepoAmountLeft);
        tvDate = (TextView) header.findViewById(R.id.tvDate);
        // The header title is the date extra followed by " 费用明细".
        tvDate.setText(getIntent().getStringExtra("date") + " 费用明细");
        lv.addHeaderView(header);
        lv.setAdapter(adapter);
        adapter.setOnClickListener(this);
    }

    private void getData() {
        showCustomLoading();
        Intent intent = getIntent();
        // Declared final so the callback can write it to the cache.
        final String inpatient_no = intent.getStringExtra("inpatient_no");
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("date", intent.getStringExtra("date"));
        hm.put("inpatient_no", inpatient_no);
        hm.put("patient_name", intent.getStringExtra("patient_name"));
        hm.put("health_card_id", intent.getStringExtra("health_card_id"));
        NetworkRequest.get("https://his-api.example/new-dpim/webapi/hospital/get-in-free", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                data = GsonUtil.fromJson(response, "data", ExpenseOfZhongXin.class);
                // When the response has no "data", the header and list stay unchanged and only the
                // loading dialog is dismissed.
                if (data != null) {
                    //重置住院号
                    Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());
                    cache.setInpatient_no(inpatient_no);
                    SPUtil.putCache(UserInfoUtil.getUserinfo().getUser_id(), cache);
                    datas = data.getItems();
                    // An empty or missing items list leaves the adapter with whatever it held
                    // before, which on the first load is nothing.
                    if (datas != null && datas.size() != 0) {
                        adapter.setDatas(datas);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvPatientName.setText(data.getPatient_name());
                            tvInpatientNo.setText(data.getInpatient_no());
                            tvDeptName.setText(data.getDept_name());
                            // The amounts are shown as returned, with "元" appended; no formatting
                            // or rounding happens here.
                            tvDepoAmount.setText(data.getDepo_amount() + "元");
                            tvChargeFee.setText(data.getCharge_fee() + "元");
                            tvNowFee.setText(data.getNow_fee() + "元");
                            tvDepoAmountLeft.setText(data.getDepo_amount_left() + "元");
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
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
            case R.id.ll:
                Object tag = v.getTag();
                if (tag != null) {
                    if (datas != null && datas.size() != 0) {
                        // The tag is the row index into datas, and each entry can carry its own
                        // items list.
                        ExpenseOfZhongXin data = datas.get(Integer.parseInt(String.valueOf(tag)));
                        // Rows with no sub-items do not navigate.
                        if (data != null && data.getItems() != null && data.getItems().size() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("datas", data.getItems());
                            startActivity(new Intent(getApplicationContext(), ZhongXinExpenseDetailActivity.class).putExtras(bundle));
                        }
                    }
                }
                break;
        }
    }
}
