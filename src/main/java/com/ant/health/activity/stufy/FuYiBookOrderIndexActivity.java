/*
 * Lists a patient's booking orders within a date range and lets the user open one. onCreate fills
 * the start and end fields with a one-month window ending today, builds a mode picker and two date
 * pickers, then runs search. search reads the three text views, sends them with the user id and
 * the incoming hospital_id as a GET request, and loads the parsed list into the adapter. The text
 * views are the only state that the pickers, the search button and search share. Tapping a row
 * opens a detail screen for a result, and result code 11 triggers a fresh search.
 */
package com.ant.health.activity.stufy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.stufy.FuYiBookOrderIndexActivityAdapter;
import com.ant.health.entity.OrderOfFuYi;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 附一预约单列表
 */
public class FuYiBookOrderIndexActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    //结束时间
    TimePickerView pvEndTime;
    //开始时间
    TimePickerView pvStartTime;
    //选择框
    OptionsPickerView pvOptions;

    /**
     * Each successful search replaces this list wholesale, and row clicks index into it by
     * position, so it must stay the same list the adapter shows.
     */
    private ArrayList<OrderOfFuYi> datas = new ArrayList<>();
    private FuYiBookOrderIndexActivityAdapter adapter = new FuYiBookOrderIndexActivityAdapter();
    /**
     * Read once, when the activity object is built; if it is empty, search shows a toast and never
     * sends a request.
     */
    private String patientId = UserInfoUtil.getUserinfo().getUser_id();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_zhong_xin_book_order_index);
        // Binding must happen before initView, which uses every bound view.
        ButterKnife.bind(this);
        initView();
        // The first search uses the default range and whatever mode text tvDateTime holds from the
        // layout; any text other than the order-date label sends the visit-time keys.
        search();
    }

    private void initView() {
        // The same Calendar serves both fields: end is today, then one month is subtracted for
        // start, so the 15th gives a start on the 15th of the previous month. Calendar clamps
        // short months, so the 31st gives the last day of the previous month.
        Calendar calendar = Calendar.getInstance();
        //结束时间
        tvEnd.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));
        //开始时间
        calendar.add(Calendar.MONTH, -1);
        tvStart.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));

        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        tvDateTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // The adapter receives this activity as its click listener; the ll case in onClick then
        // reads a row position from the clicked view's tag.
        adapter.setOnClickListener(this);

        lv.setAdapter(adapter);

        initOptionsPickerView();
        initTimePickerView();
    }

    /**
     * 初始化选择界面
     */
    private void initOptionsPickerView() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("按下单日期");
        list.add("按就诊日期");
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The mode is stored only as tvDateTime's text, and every check and search
                // compares it with the order-date label, so renaming that label would send all
                // logic down the visit-date branch.
                tvDateTime.setText(list.get(options1));
            }
        })
                .setSubmitText(getString(R.string.ok))
                .setCancelText(getString(R.string.cancel))
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .build();
        pvOptions.setPicker(list);
    }

    /**
     * 初始化日期选择器
     */
    private void initTimePickerView() {
        //指定默认显示时间
        Calendar date = Calendar.getInstance();
        //范围时间
        Calendar startRangDate = Calendar.getInstance();
        // Both pickers accept dates from three months back to one month ahead; days after today
        // can only be kept in visit-date mode, because order-date mode rejects them.
        startRangDate.add(Calendar.MONTH, -3);
        Calendar endRangDate = Calendar.getInstance();
        endRangDate.add(Calendar.MONTH, 1);
        //开始
        pvStartTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String start = DateTimeUtil.getString(date, "yyyy-MM-dd");
                // In order-date mode, a start after today is refused and the field keeps its old
                // value.
                if ("按下单日期".equals(tvDateTime.getText().toString().trim())) {
                    String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                    // Both sides are reparsed from day strings, so the time of day is dropped and
                    // picking today passes.
                    if ((DateTimeUtil.getLong(start, "yyyy-MM-dd") - DateTimeUtil.getLong(today, "yyyy-MM-dd")) > 0) {
                        showToast("开始日期不能大于今天");
                        return;
                    }
                }

                String end = tvEnd.getText().toString().trim();

                long s = DateTimeUtil.getLong(start, "yyyy-MM-dd");
                long e = DateTimeUtil.getLong(end, "yyyy-MM-dd");

                // An equal start and end is allowed; only a start strictly later than the current
                // end is refused.
                if ((s - e) > 0) {
                    showToast("开始日期不能大于结束日期");
                } else {
                    tvStart.setText(start);
                }
            }
        })
                .setTitleText("选择开始日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startRangDate, endRangDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .isCyclic(false)
                .setDate(date)
                .setOutSideCancelable(true)
                .build();
        //结束
        pvEndTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String end = DateTimeUtil.getString(date, "yyyy-MM-dd");
                // This mirrors the start picker: in order-date mode, an end after today is refused
                // without changing the field.
                if ("按下单日期".equals(tvDateTime.getText().toString().trim())) {
                    String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                    if ((DateTimeUtil.getLong(end, "yyyy-MM-dd") - DateTimeUtil.getLong(today, "yyyy-MM-dd")) > 0) {
                        showToast("结束日期不能大于今天");
                        return;
                    }
                }
                String start = tvStart.getText().toString().trim();

                long s = DateTimeUtil.getLong(start, "yyyy-MM-dd");
                long e = DateTimeUtil.getLong(end, "yyyy-MM-dd");

                // The end is checked against the start field's current text, so a rejected end
                // leaves the old end in place.
                if ((s - e) > 0) {
                    showToast("开始日期不能大于结束日期");
                } else {
                    tvEnd.setText(end);
                }
            }
        })
                .setTitleText("选择结束日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startRangDate, endRangDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .isCyclic(false)
                .setDate(date)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * 搜索
     */
    private void search() {
        // An empty user id returns before the loading dialog is shown, so nothing is left to
        // dismiss.
        if (TextUtils.isEmpty(patientId)) {
            showToast("请求失败");
            return;
        } else {
            showCustomLoading();
        }
        HashMap<String, String> hm = new HashMap<>();
        // The shown end is parsed back and moved one day forward before sending: a shown end of
        // the 10th sends the 11th, and the 31st rolls to the 1st of the next month. The start is
        // sent as shown.
        Date date = DateTimeUtil.getDate(tvEnd.getText().toString().trim(), "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //结束日期取次日
        calendar.add(Calendar.DATE, 1);
        // The mode chooses which pair of keys is sent; a request never carries both pairs.
        if ("按下单日期".equals(tvDateTime.getText().toString().trim())) {
            hm.put("register_time_begin", tvStart.getText().toString().trim());
            hm.put("register_time_end", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));

        } else {
            hm.put("visit_time_begin", tvStart.getText().toString().trim());
            hm.put("visit_time_end", DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));
        }

        hm.put("patientId", patientId);
        hm.put("page_size", "0");
        // hospital_id comes from the launching intent and is passed unchanged to the detail screen
        // on row clicks.
        hm.put("hospitalId", getIntent().getStringExtra("hospital_id"));

        NetworkRequest.get("https://api.example/patient-api/triage-api/webapi/queue/listFamilyBookAdd", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // The orders are parsed from the response's list field; datas may end up null, and
                // the empty-view check below covers that case.
                datas = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<OrderOfFuYi>>() {
                }.getType());

                adapter.setDatas(datas);

                // View visibility and the adapter refresh are posted to the UI thread through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The empty view shows when the result is null or has zero items, and
                        // hides otherwise.
                        emptyView.setVisibility(datas == null || datas.size() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
                    }
                });

                dismissCustomLoading();
            }

            @Override
            public void onFailure(String message) {
                // On failure, datas and the list stay as they were; only the loading dialog
                // closes, showing the message.
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDateTime:
                pvOptions.show();
                break;
            case R.id.tvStart:
                pvStartTime.show();
                break;
            case R.id.tvEnd:
                pvEndTime.show();
                break;
            case R.id.tvSearch:
                String start = tvStart.getText().toString().trim();
                String end = tvEnd.getText().toString().trim();

                boolean ok = true;

                // Search repeats the picker checks because the mode can change after the dates
                // were picked; for example, a future date chosen in visit-date mode becomes
                // invalid after switching to order-date mode.
                if ("按下单日期".equals(tvDateTime.getText().toString().trim())) {
                    String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                    if ((DateTimeUtil.getLong(start, "yyyy-MM-dd") - DateTimeUtil.getLong(today, "yyyy-MM-dd")) > 0) {
                        showToast("开始日期不能大于今天");
                        ok = false;
                    }

                    // ok gates each later check, so at most one toast appears per tap.
                    if (ok && (DateTimeUtil.getLong(end, "yyyy-MM-dd") - DateTimeUtil.getLong(today, "yyyy-MM-dd")) > 0) {
                        showToast("结束日期不能大于今天");
                        ok = false;
                    }
                }


                // This check runs in both modes; an equal start and end still passes.
                if (ok && (DateTimeUtil.getLong(start, "yyyy-MM-dd") - DateTimeUtil.getLong(end, "yyyy-MM-dd")) > 0) {
                    showToast("开始日期不能大于结束日期");
                    ok = false;
                }

                if (ok) {
                    search();
                }
                break;
            case R.id.ll:
                Object obj = v.getTag();
                if (obj != null) {
                    // The tag holds a row position as text, which is parsed and used to index
                    // datas, so it must match datas' current order. Request code 16 is the one
                    // onActivityResult checks.
                    startActivityForResult(new Intent(getApplicationContext(), FuYiBookOrderDetailActivity.class)
                            .putExtra("register_id", datas.get(Integer.parseInt(String.valueOf(obj))).getId())
                            .putExtra("hospital_id", getIntent().getStringExtra("hospital_id")), 16);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 16 with result 11 reruns search; any other pair changes nothing here.
        switch (requestCode) {
            case 16:
                switch (resultCode) {
                    case 11:
                        search();
                        break;
                }

                break;
        }

        // super runs after local handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
