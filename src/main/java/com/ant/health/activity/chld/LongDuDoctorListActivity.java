/*
 * Lets the user pick a date from a 7-column strip and lists the doctors scheduled that day in one
 * hospital department. On creation it builds a placeholder strip, then asks the server how many
 * days ahead can be booked and rebuilds the strip, marking the rest of the week as not yet open.
 * Each day object caches its own doctor list, so going back to a day already loaded shows its
 * cache without a request; pull-to-refresh clears that cache and fetches again. The select index
 * and the days list are shared by every method and must stay in range of each other. Tapping a
 * doctor opens the doctor detail screen with that day's date.
 */
package com.ant.health.activity.chld;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.chld.LongDuDoctorListActivityDayAdapter;
import com.ant.health.adapter.chld.LongDuDoctorListActivityDoctorAdapter;
import com.ant.health.entity.DayOfLongDu;
import com.ant.health.entity.DoctorOfLongDu;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class LongDuDoctorListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;

    /**
     * One entry per cell in the date strip; each entry carries its date, label, open status and
     * cached doctor list.
     */
    private ArrayList<DayOfLongDu> days = new ArrayList<>();
    private LongDuDoctorListActivityDayAdapter dayAdapter = new LongDuDoctorListActivityDayAdapter();
    private LongDuDoctorListActivityDoctorAdapter doctorAdapter = new LongDuDoctorListActivityDoctorAdapter();
    /**
     * Index into days of the chosen date; it is read by every fetch and click, so it must stay
     * below days.size().
     */
    private int select = 0;
    /**
     * Set while a doctor fetch is running; date taps are ignored meanwhile, so the response is not
     * added to a different day's list.
     */
    private boolean isLoading = false;
    /**
     * Number of bookable days used whenever the server gives no setting or the request fails.
     */
    private final int DAY_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_long_du_doctor_list);
        ButterKnife.bind(this);

        initView();
        // A count of 0 builds seven padded cells, all marked not yet open, so the strip shows
        // something before getDays answers.
        days(0);//默认选今天
        getDays();
    }

    private void initView() {
        dayAdapter.setOnClickListener(this);
        rv.setAdapter(dayAdapter);
        rv.setLayoutManager(new LayoutManager(AppUtil.getContext()));

        doctorAdapter.setOnClickListener(this);
        lv.setAdapter(doctorAdapter);

        srl.setEnableLoadMore(false);//不做加载更多
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page number and cache are reset first because getDoctors appends to the
                // day's list instead of replacing it.
                DayOfLongDu day = days.get(select);
                day.setPage_num(0);
                day.getDatas().clear();
                getDoctors();
            }
        });
    }

    @Override
    public void onLoginBroadcastReceiver() {
        getDays();
    }

    @Override
    public void onLogoutBroadcastReceiver() {
        // Nothing to reset if the strip was never built.
        if (days == null || days.size() == 0) {
            return;
        }

        days.clear();
        select = 0;
        // Falls back to the default three open days padded to seven, with fresh empty doctor
        // lists, so no data fetched while logged in is shown.
        days(DAY_COUNT);//默认选中今天,UI显示7天
        doctorAdapter.setSchedule_date(days.get(select).getSchedule_date());
        doctorAdapter.setDatas(days.get(select).getDatas());
        doctorAdapter.notifyDataSetChanged();
    }

    private void getDays() {
        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));

        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/schedule/get-cycle-setting",
                hm,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        // The setting is the number of days after today that can be booked, so
                        // today is added: for example "6" gives days(7), seven open cells and no
                        // padding.
                        String register_day_num = GsonUtil.fromJson(response, "register_day_num", String.class);
                        if (TextUtils.isEmpty(register_day_num)) {
                            days(DAY_COUNT);
                        } else {
                            // A non-numeric value throws NumberFormatException here, in the
                            // network callback.
                            int n = Integer.parseInt(register_day_num);
                            days(n + 1);
                        }
                        doctorAdapter.setSchedule_date(days.get(select).getSchedule_date());

                        getDoctors();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the default strip is built but no doctor fetch is started.
                        days(DAY_COUNT);
                        doctorAdapter.setSchedule_date(days.get(select).getSchedule_date());

                        dismissCustomLoading();
                    }
                });
    }

    private void getDoctors() {
        isLoading = true;

        showCustomLoading();

        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospital_id", getIntent().getStringExtra("hospital_id"));
        hm.put("specialties_catalog_id", getIntent().getStringExtra("code"));//科室的code
        // Always the currently selected day; the response is added to that same day because date
        // taps are blocked while isLoading is set.
        hm.put("schedule_date", days.get(select).getSchedule_date());

        NetworkRequest.get("https://api.hospital.example/patient-api/webapi/doctor/get-sch-doctor-list",
                hm,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        ArrayList<DoctorOfLongDu> datas = GsonUtil.fromJson(response,
                                new TypeToken<ArrayList<DoctorOfLongDu>>() {
                                }.getType());

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DayOfLongDu day = days.get(select);

                                // An empty result only switches to the empty view; the day's
                                // earlier cached list and the adapter's data are left as they
                                // were.
                                if (datas == null || datas.size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    lv.setVisibility(View.GONE);
                                } else {
                                    // Appended, not replaced, which is why refresh and date
                                    // changes clear or check the list before calling this.
                                    day.getDatas().addAll(datas);
                                    doctorAdapter.setDatas(day.getDatas());

                                    emptyView.setVisibility(View.GONE);
                                    lv.setVisibility(View.VISIBLE);
                                }
                                doctorAdapter.notifyDataSetChanged();
                            }
                        });

                        dismissCustomLoading();
                        isLoading = false;

                        srl.finishRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                        isLoading = false;

                        srl.finishRefresh();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DayOfLongDu day = days.get(select);

                                // Failure keeps whatever the day had cached and picks the view by
                                // whether that cache is empty.
                                if (day.getDatas() == null || day.getDatas().size() == 0) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    lv.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.GONE);
                                    lv.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds count open days starting today, then pads to seven days with entries marked not yet
     * open. For example, count 3 makes today, +1 and +2 open and +3 to +6 padded; a count of 7 or
     * more adds no padding. Each entry gets a fresh empty doctor list, so rebuilding drops every
     * cache. The selected flag follows the current select value.
     */
    private void days(int count) {
        try {
            ArrayList<DayOfLongDu> temps = new ArrayList<>();

            // Formatting then parsing with a date-only pattern drops the time of day, so adding
            // whole days gives midnight dates.
            Date today = DateTimeUtil.getDate(DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd"),
                    "yyyy-MM-dd");

            DayOfLongDu temp;

            for (int i = 0; i < count; i++) {
                temp = new DayOfLongDu();

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(today);
                calendar.add(Calendar.DATE, i);//得到今天之后的第i天

                Date date = calendar.getTime();

                if (i == 0) {
                    temp.setWeek("今");
                } else {
                    // Keeps only the last character of the day-of-week text for the short label.
                    String e = DateTimeUtil.getString(date, "E");
                    temp.setWeek(e.substring(e.length() - 1));
                }

                temp.setDay(DateTimeUtil.getString(date, "dd"));
                temp.setSchedule_date(DateTimeUtil.getString(date, "yyyy-MM-dd"));
                temp.setDatas(new ArrayList<DoctorOfLongDu>());
                temp.setSelect(i == select);

                temps.add(temp);
            }

            if (count < 7) {//补足7天
                int difference = 7 - count;

                for (int i = 0; i < difference; i++) {
                    int index = i + count;//这里要加上count

                    temp = new DayOfLongDu();

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(today);
                    calendar.add(Calendar.DATE, index);//得到今天之后的第index天

                    Date date = calendar.getTime();

                    if (index == 0) {
                        temp.setWeek("今");
                    } else {
                        String e = DateTimeUtil.getString(date, "E");
                        temp.setWeek(e.substring(e.length() - 1));
                    }

                    temp.setDay(DateTimeUtil.getString(date, "dd"));
                    temp.setSchedule_date(DateTimeUtil.getString(date, "yyyy-MM-dd"));
                    temp.setDatas(new ArrayList<DoctorOfLongDu>());
                    // A non-empty status is what onClick checks to refuse selecting this day.
                    temp.setStatus("未放号");
                    temp.setSelect(index == select);

                    temps.add(temp);
                }
            }

            // The list is swapped only after every entry is built; if anything throws, the catch
            // below leaves the old days and adapter unchanged.
            days = temps;
            dayAdapter.setDatas(days);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dayAdapter.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Moves the selected flag to the entry at select and clears it on all others, then redraws the
     * strip.
     */
    private void select() {
        for (int position = 0; position < days.size(); position++) {
            days.get(position).setSelect(select == position);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dayAdapter.notifyDataSetChanged();
            }
        });
    }

    private void doctors(final ArrayList<DoctorOfLongDu> datas) {
        doctorAdapter.setDatas(datas);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (datas == null || datas.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                doctorAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flDay: {
                // These checks run in order: skip while a fetch is running, skip cells without a
                // position tag, skip the day already shown, and skip padded days that are not
                // open.
                if (isLoading) {
                    break;
                }

                Object tag = v.getTag();

                if (tag == null) {
                    break;
                }

                // The cell's tag holds its position in days.
                int position = Integer.parseInt(String.valueOf(tag));

                if (position == select) {
                    break;
                }

                if (!TextUtils.isEmpty(days.get(position).getStatus())) {
                    break;
                }

                select = position;
                select();

                DayOfLongDu day = days.get(position);

                doctorAdapter.setSchedule_date(day.getSchedule_date());
                // The adapter is pointed at the day's own cached list, so later appends in
                // getDoctors show up in this list.
                doctorAdapter.setDatas(day.getDatas());
                srl.setEnableLoadMore(day.isEnableLoadMore());

                ArrayList<DoctorOfLongDu> datas = day.getDatas();

                doctorAdapter.notifyDataSetChanged();

                // Only an empty cache triggers a fetch; a day that already has doctors is shown
                // from its cache.
                if (datas == null || datas.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);

                    getDoctors();
                } else {
                    emptyView.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                }
                break;
            }
            case R.id.llDoctor: {
                Object tag = v.getTag();

                if (tag == null) {
                    break;
                }

                // The tag is the doctor's index in the selected day's cached list, the list the
                // adapter is showing.
                startActivity(new Intent(getApplicationContext(), LongDuDoctorIndexActivity.class)
                        .putExtra("DoctorInfo", days.get(select).getDatas().get(Integer.parseInt(String.valueOf(tag))))
                        .putExtra("schedule_date", days.get(select).getSchedule_date())
                        .putExtra("hospital_id", getIntent().getStringExtra("hospital_id")));
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }

    /**
     * Seven columns, so a seven-day strip fills exactly one row and longer strips wrap onto more
     * rows.
     */
    private class LayoutManager extends GridLayoutManager {
        public LayoutManager(Context context) {
            super(context, 7);
        }
    }
}
