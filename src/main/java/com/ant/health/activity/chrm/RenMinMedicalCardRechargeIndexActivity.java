/*
 * Lets a user top up a hospital medical card. The screen shows the cardholder, the hospital flag,
 * and the balance and deposit fetched from the server. A custom keypad builds a whole-yuan amount
 * in tv. A recharge asks the server for a pay bill and opens the pay screen. When a local
 * "PAY_RESULT_ACTIVITY" broadcast arrives with code 101, the screen polls the balance every two
 * seconds until it changes or the six-second window has passed. If the balance never changed, a
 * dialog offers the bill record list. The fields balance and currentTimeMillis are shared by the
 * receiver, the polling runnable and the initial fetch.
 */
package com.ant.health.activity.chrm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.entity.MedicalCard;
import com.ant.health.entity.PayInfo;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.widget.CustomDialog;
import com.zenvitor.library.widget.CustomToolBar;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;

public class RenMinMedicalCardRechargeIndexActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvHospitalFlag)
    TextView tvHospitalFlag;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.tv9)
    TextView tv9;
    @BindView(R.id.tv0)
    TextView tv0;
    @BindView(R.id.tvTuiGe)
    TextView tvTuiGe;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvQingLing)
    TextView tvQingLing;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;

    private MedicalCard data;
    private String hospitalId, medicalCardId, balance;
    /**
     * Maps the IDs of digit keys 1–9 to their digit text. tv0 has no entry because its case
     * handles it on its own to block a leading zero.
     */
    private HashMap<Integer, String> ids = new HashMap<>();
    /**
     * FIFTY and THREE_THOUSAND are the per-recharge bounds in yuan. ONE_HUNDRED converts yuan to
     * fen for the server.
     */
    private final BigDecimal FIFTY = new BigDecimal("50");
    private final BigDecimal ONE_HUNDRED = new BigDecimal("100");
    private final BigDecimal THREE_THOUSAND = new BigDecimal("3000");
    private LocalBroadcastManager mLocalBroadcastManager = BroadcastUtil.getLBM();
    /**
     * MAX is the polling window in milliseconds after a payment result. SECOND is the 2000 ms
     * delay between polls.
     */
    private final long MAX = 6000, SECOND = 2000;
    /**
     * The time the payment-result broadcast arrived; every poll measures the window from here.
     */
    private long currentTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_ren_min_medical_card_recharge_index);
        ButterKnife.bind(this);
        // Registered before any data loads, so a payment result broadcast from the pay screen
        // opened above this one still reaches it.
        registerBroadcastReceiver();
        // The "MedicalCard" parcelable extra is required; without it data is null and the next
        // line throws.
        data = getIntent().getParcelableExtra("MedicalCard");
        hospitalId = data.getHospital_id();
        medicalCardId = data.getMedical_card_id();
        initView();
        getData();
        ids.put(R.id.tv1, "1");
        ids.put(R.id.tv2, "2");
        ids.put(R.id.tv3, "3");
        ids.put(R.id.tv4, "4");
        ids.put(R.id.tv5, "5");
        ids.put(R.id.tv6, "6");
        ids.put(R.id.tv7, "7");
        ids.put(R.id.tv8, "8");
        ids.put(R.id.tv9, "9");
    }

    private void initView() {
        tvName.setText(data.getName());
        tvHospitalFlag.setText(data.getHospital_flag());

        ctb.setMenuOnClickListener(this);

        tv0.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tvQingLing.setOnClickListener(this);
        tvTuiGe.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);

        // The dialog is configured once here and shown only by the polling runnable. Ok opens the
        // bill records and then dismisses; cancel only dismisses.
        setMsg2CustomDialog("微信支付延时，可前往账单记录查询。");
        showBtns(new int[]{R.string.cancel, R.string.ok});
        setBtnsListener(new CustomDialog.BtnsListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.string.ok:
                        Calendar calendar = Calendar.getInstance();
                        // The end date is tomorrow, so the query range runs from 1970-01-01 to one
                        // day past today.
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                        startActivity(new Intent(getApplicationContext(), RenMinBillRecordListActivity.class)
                                .putExtra("MedicalCard", data)
                                .putExtra("beginDate", "1970-01-01")
                                .putExtra("endDate", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd")));
                        break;
                }
                dismissCustomDialog();
            }
        });
    }

    /**
     * Initial balance load. The stored balance becomes the baseline the polling later compares
     * against.
     */
    private void getData(){
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", hospitalId);
        hm.put("medicalCardId", medicalCardId);
        NetworkRequest.get("https://recharge-api.example/patient-api/webapi/recharge/getCardBalance", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                balance = GsonUtil.fromJson(response, "balance", String.class);
                tvBalance.setText(TextUtils.isEmpty(balance)?"余额：--元":"余额：" + AppUtil.scale(balance, 2) + "元");
                String deposit = GsonUtil.fromJson(response, "deposit", String.class);
                tvDeposit.setText(TextUtils.isEmpty(deposit)?"押金：--元":"押金：" + AppUtil.scale(deposit, 2) + "元");
                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * Created with the activity on the main thread, so the runnable and its UI updates run there.
     * post starts a poll at once, postDelayed schedules the next one, and removeCallbacks cancels
     * a pending one.
     */
    private Handler handler = new Handler();
    private void post(){
        handler.post(runnable);
    }
    private void postDelayed(){
        handler.postDelayed(runnable, SECOND);
    }
    private void removeCallbacks(){
        handler.removeCallbacks(runnable);
    }

    /**
     * Each run makes one balance request. The response decides whether to stop or to post itself
     * again after SECOND, so at most one request chain is active per started poll.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            showCustomLoading();
            HashMap<String, String> hm = new HashMap<>();
            hm.put("hospitalId", hospitalId);
            hm.put("medicalCardId", medicalCardId);
            NetworkRequest.get("https://recharge-api.example/patient-api/webapi/recharge/getCardBalance", hm, new NetworkResponseOld() {
                @Override
                public void onSuccess(String response) {
                    long temp = System.currentTimeMillis();
                    String b = GsonUtil.fromJson(response, "balance", String.class);
                    // With no baseline (the first fetch failed or returned none), there is nothing
                    // to compare. The first polled value just becomes the baseline and polling
                    // ends.
                    if(TextUtils.isEmpty(balance)){
                        balance = b;
                        tvBalance.setText(TextUtils.isEmpty(balance)?"余额：--元":"余额：" + AppUtil.scale(balance, 2) + "元");
                        String deposit = GsonUtil.fromJson(response, "deposit", String.class);
                        tvDeposit.setText(TextUtils.isEmpty(deposit)?"押金：--元":"押金：" + AppUtil.scale(deposit, 2) + "元");
                        dismissCustomLoading();
                        return;
                    }
                    // Stops when the balance differs from the baseline or the window is over.
                    // Example: a broadcast at t, with responses at about t+0.3 s, t+2.6 s, t+4.9 s
                    // and t+7.2 s. Only the last one is past 6000 ms, so an unchanged balance ends
                    // there.
                    if(!balance.equals(b) || temp - currentTimeMillis > MAX){//余额已变化或等待超过6秒
                        removeCallbacks();
                        // Reaching here with an equal balance means the window expired without the
                        // top-up showing, so the user is pointed to the bill records.
                        if(balance.equals(b))
                            showCustomDialog();
                        balance = b;
                        tvBalance.setText(TextUtils.isEmpty(balance)?"余额：--元":"余额：" + AppUtil.scale(balance, 2) + "元");
                        String deposit = GsonUtil.fromJson(response, "deposit", String.class);
                        tvDeposit.setText(TextUtils.isEmpty(deposit)?"押金：--元":"押金：" + AppUtil.scale(deposit, 2) + "元");
                        dismissCustomLoading();
                        return;
                    }
                    postDelayed();
                }

                @Override
                public void onFailure(String message) {
                    // Failed requests keep retrying every SECOND until the window ends. Then the
                    // dialog is shown and no further poll is posted.
                    if(System.currentTimeMillis() - currentTimeMillis > MAX){
                        showCustomDialog();
                        return;
                    }
                    postDelayed();
                }
            });
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv0:
                String str = tv.getText().toString();
                // A zero key press on an empty field is ignored, so the amount never starts with
                // 0.
                if(TextUtils.isEmpty(str)) return;
                tv.setText(new StringBuilder(str).append("0"));
                break;
            case R.id.tv1:
            case R.id.tv2:
            case R.id.tv3:
            case R.id.tv4:
            case R.id.tv5:
            case R.id.tv6:
            case R.id.tv7:
            case R.id.tv8:
            case R.id.tv9:
                String s = tv.getText().toString();
                // Guards against empty text so a digit is appended to an empty string.
                if(TextUtils.isEmpty(s))
                    s = "";
                tv.setText(new StringBuilder(s).append(ids.get(view.getId())));
                break;
            case R.id.tvQingLing:
                tv.setText(null);
                break;
            case R.id.tvTuiGe:
                String string = tv.getText().toString();
                // Backspace on an empty field does nothing; otherwise it drops the last character.
                if(TextUtils.isEmpty(string)) return;
                tv.setText(string.substring(0, string.length() - 1));
                break;
            case R.id.tvRecharge:
                // The local balance holds the typed amount and hides the field. The keypad only
                // produces digits, so the value is a whole number of yuan that BigDecimal can
                // parse.
                String balance = tv.getText().toString();
                if(TextUtils.isEmpty(balance)){
                    showToast("请输入50-3000元的金额");
                    return;
                }
                BigDecimal bd = new BigDecimal(balance);
                // The bounds are inclusive: 50 and 3000 pass, 49 and 3001 are rejected with a
                // toast.
                if(bd.compareTo(FIFTY) < 0){
                    showToast("单笔最低充值50元，请重新输入。");
                    return;
                }
                if(bd.compareTo(THREE_THOUSAND) > 0){
                    showToast("单笔最高充值3000元，请重新输入。");
                    return;
                }
                HashMap<String, String> hm = new HashMap<>();
                hm.put("hospitalId", hospitalId);
                hm.put("medicalCardId", medicalCardId);
                // The server expects fen: "120" becomes 120 × 100 = "12000".
                hm.put("fen", new BigDecimal(balance).multiply(ONE_HUNDRED).toString());
                recharge(hm);
                break;
            // The toolbar menu opens the same bill record range as the dialog's ok button.
            case R.id.ctb_fl_menu:
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                startActivity(new Intent(getApplicationContext(), RenMinBillRecordListActivity.class)
                        .putExtra("MedicalCard", data)
                        .putExtra("beginDate", "1970-01-01")
                        .putExtra("endDate", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd")));
                break;
        }
    }

    /**
     * Posts the pay-bill request. Only a non-empty bill code counts as success; then the parsed
     * PayInfo (a local that hides the data field) is handed to RenMinPayActivity.
     */
    private void recharge(HashMap<String, String> hm){
        showCustomLoading();
        NetworkRequest.post("https://recharge-api.example/patient-api/webapi/recharge/createPayBill", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                PayInfo data = GsonUtil.fromJson(response, PayInfo.class);
                String bill_code = data.getBillCode();
                if(TextUtils.isEmpty(bill_code)){
                    dismissCustomLoadingWithMsg("支付单生成失败");
                    return;
                }
                dismissCustomLoading();
                startActivity(new Intent(getApplicationContext(), RenMinPayActivity.class).putExtra("PayInfo", data));
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null){
                String action = intent.getAction();
                if("PAY_RESULT_ACTIVITY".equals(action)){
                    // Only result code 101 starts polling; any other code, or a missing extra
                    // (-1), is ignored. The typed amount is cleared and the start time recorded
                    // before the first immediate poll.
                    switch (intent.getIntExtra("PAY_RESULT_ACTIVITY", -1)) {
                        case 101:
                            tv.setText(null);
                            currentTimeMillis = System.currentTimeMillis();
                            post();
                            break;
                    }
                }
            }
        }
    };

    private void registerBroadcastReceiver(){
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, new IntentFilter("PAY_RESULT_ACTIVITY"));
    }

    /**
     * Setting the receiver to null makes a second call a no-op. Both finish and onDestroy call
     * this, and only the first call unregisters.
     */
    private void unregisterBroadcastReceiver(){
        if(mLocalBroadcastManager != null && mBroadcastReceiver != null){
            mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
    }

    @Override
    public void finish() {
        // Cancels any pending poll so no balance request starts after the screen is left; a
        // request already sent can still call back.
        removeCallbacks();
        unregisterBroadcastReceiver();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also unregisters here for destruction that does not pass through finish.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }
}
