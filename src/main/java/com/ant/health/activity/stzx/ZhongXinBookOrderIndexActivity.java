/*
 * Shows a list of orders filtered by a date range and a date-type choice, and opens an order's
 * detail on tap. onCreate binds views, initView fills a default range from one month ago to today,
 * wires every click to onClick and builds the option and date pickers, then search runs once.
 * search sends the current choice and range as query parameters, reverses the returned items,
 * stores them in datas and refreshes the adapter and empty view. Tapping a row starts the detail
 * screen with request code 16, and a result of 11 from it triggers search again.
 */
package com.ant.health.activity.stzx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.stzx.ZhongXinBookOrderIndexActivityAdapter;
import com.ant.health.entity.OrderOfZhongXin;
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

public class ZhongXinBookOrderIndexActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tvDateTime)
    TextView tvDateTime;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * Replaced as a whole by each successful search; row tags are indices into this list, so they
     * match only the latest result.
     */
    private ArrayList<OrderOfZhongXin> datas = new ArrayList<>();//存放本地订单数据列表
    private ZhongXinBookOrderIndexActivityAdapter adapter = new ZhongXinBookOrderIndexActivityAdapter();//订单页面适配器

    OptionsPickerView pvOptions;//条件选择器
    TimePickerView pvStartTime;//开始日期控件
    TimePickerView pvEndTime;//结束日期控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView, since initView uses the bound views; search
        // runs last so the range fields already hold dates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_xin_book_order_index);

        ButterKnife.bind(this);

        initView();
        search();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        Calendar calendar = Calendar.getInstance();
        tvEnd.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));
        // Calendar clamps the day when the previous month is shorter, so a 31st moves back to that
        // month's last day.
        calendar.add(Calendar.MONTH, -1);
        tvStart.setText(DateTimeUtil.getString(calendar.getTime(), "yyyy-MM-dd"));

        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        tvDateTime.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        // The adapter gets this same listener, so clicks from list rows reach the onClick switch
        // below alongside the header views.
        adapter.setOnClickListener(this);

        lv.setAdapter(adapter);

        initOptionsPickerView();
        initTimePickerView();
    }

    /**
     * 条件选择器初始化
     */
    private void initOptionsPickerView() {
        // Final because the selection listener reads it; options1 is a position in this list, and
        // the chosen text becomes the value that search and the date checks compare against the
        // first entry.
        final ArrayList<String> list = new ArrayList<>();
        list.add("按下单日期");
        list.add("按就诊日期");

        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tvDateTime.setText(list.get(options1));
            }
        })
                .setSubmitText(getString(R.string.ok))//确定按钮文字
                .setCancelText(getString(R.string.cancel))//取消按钮文字
                .setCyclic(false, false, false)//是否循环滚动
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .build();

        // Loads the two entries into the single-level picker; without it the picker has nothing to
        // show.
        pvOptions.setPicker(list);//条件选择器
    }

    /**
     * 时间选择控件初始化
     */
    private void initTimePickerView() {
        // Both pickers open on today and allow picking from three months back to one month ahead;
        // the same two range objects are passed to both builders.
        Calendar date = Calendar.getInstance();
        Calendar startRangDate = Calendar.getInstance();
        startRangDate.add(Calendar.MONTH, -3);
        Calendar endRangDate = Calendar.getInstance();
        endRangDate.add(Calendar.MONTH, 1);
        //开始时间选择器
        pvStartTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String start = DateTimeUtil.getString(date, "yyyy-MM-dd");
                // When the first option is selected, a start later than today is rejected: the day
                // strings are parsed back to millis, so a positive difference means a later
                // calendar day, and return leaves tvStart unchanged.
                if ("按下单日期".equals(tvDateTime.getText().toString().trim())) {
                    String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                    long days = DateTimeUtil.getLong(start, "yyyy-MM-dd") - DateTimeUtil.getLong(today,
                            "yyyy-MM-dd");
                    if (days > 0) {
                        showToast("开始日期不能大于今天");
                        return;
                    }
                }
                String end = tvEnd.getText().toString().trim();
                // Compared with the end already shown; equal days give zero and are accepted, only
                // a start after the end is refused.
                if (DateTimeUtil.getLong(start, "yyyy-MM-dd") - DateTimeUtil.getLong(end,
                        "yyyy-MM-dd") > 0) {
                    showToast("开始日期不能大于结束日期");
                } else {
                    tvStart.setText(start);
                }
            }
        })
                .setTitleText("选择开始日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startRangDate, endRangDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒单位
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .isCyclic(false)
                .setDate(date)
                .setOutSideCancelable(true)
                .build();
        //结束时间选择器
        pvEndTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String end = DateTimeUtil.getString(date, "yyyy-MM-dd");
                if ("按下单日期".equals(tvDateTime.getText().toString().trim())) {
                    String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                    long days = DateTimeUtil.getLong(end, "yyyy-MM-dd") - DateTimeUtil.getLong(today,
                            "yyyy-MM-dd");
                    if (days > 0) {
                        showToast("结束日期不能大于今天");
                        return;
                    }
                }
                // Mirrors the start picker: the new end is checked against today only for the
                // first option, then against the displayed start.
                if (DateTimeUtil.getLong(tvStart.getText().toString().trim(),
                        "yyyy-MM-dd") - DateTimeUtil.getLong(end, "yyyy-MM-dd") > 0) {
                    showToast("开始日期不能大于结束日期");
                } else {
                    tvEnd.setText(end);
                }
            }
        })
                .setTitleText("选择结束日期")
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(startRangDate, endRangDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//年月日时分秒单位
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(0xFF2196F3)
                .setCancelColor(0xFF2196F3)
                .isCyclic(false)
                .setDate(date)
                .setOutSideCancelable(true)
                .build();
    }

    /**
     * 获取数据
     */
    private void search() {
        // The loading indicator is dismissed in both the success and the failure callback.
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        // Sends "0" when the first option is shown and "1" for any other text, including the
        // layout's initial text if nothing was picked.
        hm.put("time_flag", "按下单日期".equals(tvDateTime.getText().toString().trim()) ? "0" :
                "1");
        hm.put("time_begin", tvStart.getText().toString().trim());
        hm.put("time_end", tvEnd.getText().toString().trim());

        NetworkRequest.get("https://booking.example/new-dpim/webapi/hospital/get-book-info", hm,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        // Reads the "items" field of the response as a list of orders.
                        ArrayList<OrderOfZhongXin> items = (ArrayList<OrderOfZhongXin>) GsonUtil.fromJson(response, "items", new
                                TypeToken<ArrayList<OrderOfZhongXin>>() {
                                }.getType());
                        ArrayList<OrderOfZhongXin> temps = new ArrayList<>();
                        if (items != null && items.size() != 0) {
                            // Copies from the last index down to zero, so items [a, b, c] become
                            // [c, b, a]; a null or empty result leaves temps empty.
                            for (int i = items.size() - 1; i > -1; i--) {
                                temps.add(items.get(i));
                            }
                        }

                        // The adapter receives the same list object that datas holds, so row
                        // indices and tags line up with datas.
                        datas = temps;
                        adapter.setDatas(datas);
                        // The empty view and the list refresh are run on the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The empty view shows when the reversed list has no rows and
                                // hides otherwise.
                                emptyView.setVisibility((datas == null || datas.size() == 0) ?
                                        View.VISIBLE : View.GONE);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        dismissCustomLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure datas and the adapter are left as they were, so the previous
                        // results stay on screen.
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll:
                // The row's tag is turned into a string and parsed as an index into datas; that
                // order's bill_code is passed as an extra, and request code 16 ties the result
                // back to onActivityResult.
                Object tag = v.getTag();
                if (tag != null) {
                    startActivityForResult(new Intent(getApplicationContext(),
                                    ZhongXinBookOrderDetailActivity.class).putExtra("bill_code",
                            datas.get(Integer.parseInt(String.valueOf(tag))).getBill_code()),
                            16);
                }
                break;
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

                // Repeats the picker checks in order: start against today, end against today
                // (first option only), then start against end; any break skips search.
                if ("按下单日期".equals(tvDateTime.getText().toString().trim())) {
                    String today = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                    if (DateTimeUtil.getLong(start, "yyyy-MM-dd") - DateTimeUtil.getLong(today,
                            "yyyy-MM-dd") > 0) {
                        showToast("开始日期不能大于今天");
                        break;
                    }
                    if (DateTimeUtil.getLong(end, "yyyy-MM-dd") - DateTimeUtil.getLong(today,
                            "yyyy-MM-dd") > 0) {
                        showToast("结束日期不能大于今天");
                        break;
                    }
                }

                if (DateTimeUtil.getLong(start, "yyyy-MM-dd") - DateTimeUtil.getLong(end,
                        "yyyy-MM-dd") > 0) {
                    showToast("开始日期不能大于结束日期");
                } else {
                    search();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 16 with result 11 re-runs search; other results from the detail screen
        // leave the list unchanged.
        switch (requestCode) {
            // 订单详情页返回
            case 16:
                switch (resultCode) {
                    // 订单已变更，重新查询
                    case 11:
                        search();
                        break;
                }
                break;
        }
        // The superclass handler runs after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
