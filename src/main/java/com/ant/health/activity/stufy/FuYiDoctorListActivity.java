/*
 * Shows a strip of schedule days for one hospital department and, for the selected day, a paged
 * expandable list of doctors with their morning and afternoon slots. onCreate builds a placeholder
 * week. getDays then asks the server how many days are bookable, rebuilds the day list and calls
 * getDoctors for the selected day. Each DayOfFuYi keeps its own doctor list, page counter and
 * load-more flag, so switching days in onClick restores that state and fetches only when the day
 * is empty. Tapping a shift row packs the doctor and slot data into extras and opens
 * FuYiBookIndexActivity.
 */
package com.ant.health.activity.stufy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.stufy.FuYiDoctorListActivityDayAdapter;
import com.ant.health.adapter.stufy.FuYiDoctorListActivityDoctorAdapter;
import com.ant.health.entity.DayOfFuYi;
import com.ant.health.entity.DepartmentOfFuYi;
import com.ant.health.entity.DoctorOfFuYi;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity is the click listener for both the day cells and the doctor shift rows, and the
 * group-click handler of the expandable list, so every tap goes through onClick or onGroupClick.
 */
public class FuYiDoctorListActivity extends BaseActivity implements View.OnClickListener, ExpandableListView.OnGroupClickListener {
    @BindView(R.id.elv)
    ExpandableListView elv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.emptyView)
    FrameLayout emptyView;
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
    /**
     * Page size sent to the server. A page with fewer doctors than this is treated as the last one
     * and leaves load-more switched off.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Fallback number of bookable days, used when the cycle setting is empty or its request fails;
     * days() pads the rest of the seven-cell week.
     */
    private final int DAY_COUNT = 3;
    /**
     * Day cells shown in the grid, replaced as a whole by days(). Each entry owns its doctor list,
     * page counter and load-more flag.
     */
    private ArrayList<DayOfFuYi> days = new ArrayList<>();
    private FuYiDoctorListActivityDayAdapter dayAdapter = new FuYiDoctorListActivityDayAdapter();
    private FuYiDoctorListActivityDoctorAdapter doctorAdapter = new FuYiDoctorListActivityDoctorAdapter();
    /**
     * Index into days of the selected cell. It is kept across days() rebuilds, which mark the cell
     * at the same index as selected.
     */
    private int select = 0;
    /**
     * True while a doctor request is in flight; onClick ignores day taps until a callback clears
     * it.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fu_yi_doctor_list);
        ButterKnife.bind(this);
        initView();
        // With a count of 0 the padding loop builds all seven cells, each carrying the unreleased
        // status, so no day can be tapped until getDays rebuilds the list.
        days(0);
        getDays();
    }

    private void initView() {
        dayAdapter.setOnClickListener(this);
        rv.setAdapter(dayAdapter);
        // Seven columns, so the seven cells that days() builds fill exactly one row.
        rv.setLayoutManager(new LayoutManager(AppUtil.getContext()));
        doctorAdapter.setOnClickListener(this);
        elv.setAdapter(doctorAdapter);
        elv.setOnGroupClickListener(this);
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets only the selected day. The counter goes back to 0 so getDoctors
                // requests page 1, cached doctors are dropped, and load-more stays off until the
                // first page answers.
                final DayOfFuYi day = days.get(select);
                day.setPage_num(0);
                day.getDatas().clear();
                day.setEnableLoadMore(false);
                srl.setEnableLoadMore(false);
                getDoctors();
            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // getDoctors reads and advances the day's page counter itself, so load-more just
                // calls it.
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
        // On logout the list is rebuilt with the fallback count and selection returns to the first
        // day, discarding every cached doctor list. The doctor adapter is then pointed at that
        // day's new, empty list.
        if (days != null && days.size() != 0) {
            days.clear();
            select = 0;
            days(DAY_COUNT);
            doctorAdapter.setSchedule_date(days.get(select).getSchedule_date());
            doctorAdapter.setDatas(days.get(select).getDatas());
            doctorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches the hospital's cycle setting. register_day_num plus one cells are bookable, counting
     * today: "6" gives seven bookable cells and no padding, while "2" gives three bookable cells
     * and four unreleased ones.
     */
    private void getDays() {
        showCustomLoading();
        HashMap<String, String> hm = new HashMap<>();
        hm.put("hospitalId", getIntent().getStringExtra("hospital_id"));
        NetworkRequest.get("https://api.example/patient-api/triage-api/webapi/sch-setting/get-cycle-setting", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                String register_day_num = GsonUtil.fromJson(response, "register_day_num", String.class);
                if (TextUtils.isEmpty(register_day_num)) {
                    days(DAY_COUNT);
                } else {
                    // The server value counts days after today, hence the extra one for today's
                    // cell.
                    days(Integer.parseInt(register_day_num) + 1);
                }
                doctorAdapter.setSchedule_date(days.get(select).getSchedule_date());
                // Only the success path loads doctors. On failure the fallback days are built, but
                // the list stays empty until a refresh or a day tap.
                getDoctors();
            }

            @Override
            public void onFailure(String message) {
                days(DAY_COUNT);
                doctorAdapter.setSchedule_date(days.get(select).getSchedule_date());
                // getDoctors is not called on this path, so the loading indicator is dismissed
                // here.
                dismissCustomLoading();
            }
        });
    }

    /**
     * Requests the next page for the selected day. The day is captured as finalDay, so the
     * response lands in the day that was selected when the request started, whatever select is by
     * then.
     */
    private void getDoctors() {
        isLoading = true;
        // Load-more is disabled on both the layout and the day while the request runs; the
        // callbacks turn it back on according to the result.
        srl.setEnableLoadMore(false);
        DayOfFuYi day = null;
        day = days.get(select);
        day.setEnableLoadMore(false);
        showCustomLoading();
        final DayOfFuYi finalDay = day;
        final Intent intent = getIntent();
        DepartmentOfFuYi data = intent.getParcelableExtra("DepartmentOfFuYi");
        // Trace: a stored counter of 0 is read, ++page_num makes it 1, and 1 is both stored and
        // sent. The stored value therefore always equals the last page requested.
        int page_num = finalDay.getPage_num();
        String schedule_date = finalDay.getSchedule_date();
        finalDay.setPage_num(++page_num);
        HashMap<String, String> hm = new HashMap<>();
        // The hospital id is sent under both key spellings.
        hm.put("hospital_id", intent.getStringExtra("hospital_id"));
        hm.put("hospitalId", intent.getStringExtra("hospital_id"));
        hm.put("department_id", data.getId());
        hm.put("channel_id", "4");
        hm.put("schedule_date", schedule_date);
        hm.put("page_num", String.valueOf(page_num));
        hm.put("page_size", String.valueOf(PAGE_SIZE));
        NetworkRequest.get("https://api.example/patient-api/triage-api/webapi/queue/list-doctor-and-number-stat", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                // Each element holds a doctor plus a queue_stat_info list of shifts. These are
                // reshaped into one entry per doctor with am and pm sub-entries, copied from the
                // shifts whose name matches the morning or afternoon literal. Other shift names
                // are dropped, and a later shift with the same name overwrites an earlier one.
                ArrayList<DoctorOfFuYi> list = GsonUtil.fromJson(response, "list", new TypeToken<ArrayList<DoctorOfFuYi>>() {
                }.getType());
                ArrayList<DoctorOfFuYi> datas = new ArrayList<>();
                if (list != null && list.size() != 0) {
                    long currentTimeMillis = System.currentTimeMillis();
                    DateTimeUtil.getString(currentTimeMillis, "yyyy-MM-dd");
                    DateTimeUtil.getString(currentTimeMillis, "yyyy-MM-dd HH:mm");
                    for (int i = 0; i < list.size(); i++) {
                        DoctorOfFuYi temp = list.get(i);
                        DoctorOfFuYi doctor = temp.getDoctor();
                        DoctorOfFuYi data = new DoctorOfFuYi();
                        data.setDoctor(doctor);
                        ArrayList<DoctorOfFuYi> queue_stat_infos = temp.getQueue_stat_info();
                        for (DoctorOfFuYi queue_stat_info : queue_stat_infos) {
                            String shift = queue_stat_info.getDepartment_user_shift().getShift();
                            if ("上午".equals(shift)) {
                                DoctorOfFuYi am = new DoctorOfFuYi();
                                am.setPeriod_list(queue_stat_info.getPeriod_list());
                                am.setDepartment_user_shift(queue_stat_info.getDepartment_user_shift());
                                am.setRegistable(queue_stat_info.getRegistable());
                                data.setAm(am);
                            } else if ("下午".equals(shift)) {
                                DoctorOfFuYi pm = new DoctorOfFuYi();
                                pm.setPeriod_list(queue_stat_info.getPeriod_list());
                                pm.setDepartment_user_shift(queue_stat_info.getDepartment_user_shift());
                                pm.setRegistable(queue_stat_info.getRegistable());
                                data.setPm(pm);
                            }
                        }
                        // A doctor is added even when neither shift matched; onGroupClick then
                        // ignores taps on that row.
                        datas.add(data);
                    }
                }
                // The list views and refresh layout are updated on the main thread; parsing above
                // runs in the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas != null && datas.size() != 0) {
                            finalDay.getDatas().addAll(datas);
                            doctorAdapter.setDatas(finalDay.getDatas());
                            emptyView.setVisibility(View.GONE);
                            elv.setVisibility(View.VISIBLE);
                            // With PAGE_SIZE 10, a page of 10 keeps load-more on, while a page of
                            // 7 ends paging for that day.
                            srl.setEnableLoadMore(datas.size() >= PAGE_SIZE);
                            finalDay.setEnableLoadMore(datas.size() >= PAGE_SIZE);
                        } else {
                            // An empty first page resets the counter to 0 and shows the empty
                            // view. An empty later page leaves the counter advanced and the list
                            // as it was, with load-more still off from the start of getDoctors.
                            if (finalDay.getPage_num() == 1) {
                                finalDay.setPage_num(0);
                                emptyView.setVisibility(View.VISIBLE);
                                elv.setVisibility(View.GONE);
                            }
                        }
                        doctorAdapter.notifyDataSetChanged();
                    }
                });
                // These run for every successful response, whether or not any doctors came back,
                // so the spinners always stop.
                dismissCustomLoading();
                isLoading = false;
                srl.finishRefresh();
                srl.finishLoadMore();
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
                isLoading = false;
                srl.finishRefresh();
                srl.finishLoadMore();
                // Rolls the counter back, so the next load-more or refresh asks for the same page
                // again.
                finalDay.setPage_num(finalDay.getPage_num() - 1);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the day already has doctors they stay visible and load-more is
                        // re-enabled so the failed page can be retried. Otherwise the empty view
                        // shows and only pull-to-refresh can retry.
                        if (finalDay.getDatas() != null && finalDay.getDatas().size() != 0) {
                            emptyView.setVisibility(View.GONE);
                            elv.setVisibility(View.VISIBLE);
                            srl.setEnableLoadMore(true);
                            finalDay.setEnableLoadMore(true);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            elv.setVisibility(View.GONE);
                            srl.setEnableLoadMore(false);
                            finalDay.setEnableLoadMore(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Grid layout manager fixed at seven columns for the day strip.
     */
    private class LayoutManager extends GridLayoutManager {
        public LayoutManager(Context context) {
            super(context, 7);
        }
    }

    /**
     * Builds day cells starting from today's date, truncated to midnight by formatting it as
     * yyyy-MM-dd and parsing it back. The first dayCount cells are bookable. If there are fewer
     * than seven, the rest of the week gets the unreleased status, which onClick uses to block
     * selection. Example: a count of 3 gives bookable offsets 0–2 and unreleased offsets 3–6.
     */
    private void days(int dayCount) {
        try {
            ArrayList<DayOfFuYi> temps = new ArrayList<>();
            long currentTimeMillis = System.currentTimeMillis();
            String format = DateTimeUtil.getString(currentTimeMillis, "yyyy-MM-dd");
            Date date = DateTimeUtil.getDate(format, "yyyy-MM-dd");
            for (int i = 0; i < dayCount; i++) {
                DayOfFuYi temp = new DayOfFuYi();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Each cell's date is today plus its offset, computed on a fresh Calendar so
                // offsets never accumulate.
                calendar.add(Calendar.DATE, i);
                Date nextDate = calendar.getTime();
                if (i == 0) {
                    temp.setWeek("今");
                } else {
                    String week = DateTimeUtil.getString(nextDate, "E");
                    // The label is the last character of the weekday text; offset 0 uses the fixed
                    // today label instead.
                    temp.setWeek(week.substring(week.length() - 1));
                }
                temp.setDay(DateTimeUtil.getString(nextDate, "dd"));
                temp.setSchedule_date(DateTimeUtil.getString(nextDate, "yyyy-MM-dd"));
                // Every cell gets a new empty doctor list, so any rebuild discards cached doctors
                // and page state.
                temp.setDatas(new ArrayList<DoctorOfFuYi>());
                temp.setSelect(i == select);
                temps.add(temp);
            }
            // Pad the week with days whose numbers are not released yet
            if (dayCount < 7) {
                int count = 7 - dayCount;
                for (int i = 0; i < count; i++) {
                    int next = i + dayCount;
                    DayOfFuYi temp = new DayOfFuYi();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.DATE, next);
                    Date nextDate = calendar.getTime();
                    if (next == 0) {
                        temp.setWeek("今");
                    } else {
                        String week = DateTimeUtil.getString(nextDate, "E");
                        temp.setWeek(week.substring(week.length() - 1));
                    }
                    temp.setDay(DateTimeUtil.getString(nextDate, "dd"));
                    temp.setSchedule_date(DateTimeUtil.getString(nextDate, "yyyy-MM-dd"));
                    temp.setDatas(new ArrayList<DoctorOfFuYi>());
                    temp.setStatus("未放号");
                    temp.setSelect(next == select);
                    temps.add(temp);
                }
            }
            // The list is swapped in only after every cell is built; if any step throws, the catch
            // leaves days and the adapter unchanged.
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
     * Syncs every cell's selected flag with select and redraws the strip.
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

    @Override
    public void onFinishBroadcastReceiver() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flDay:
                if (isLoading) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag holds the cell index; String.valueOf makes parsing work whether it was
                // stored as a number or a string.
                int position = Integer.parseInt(String.valueOf(tag));
                // Only a different cell without a status, meaning a released day, can be selected.
                if (position != select && TextUtils.isEmpty(days.get(position).getStatus())) {
                    // Collapses the old day's groups first. Expansion state in an
                    // ExpandableListView is kept by position, so it would otherwise carry over to
                    // rows of the new day.
                    for (int i = 0; i < days.get(select).getDatas().size(); i++) {
                        elv.collapseGroup(i);
                    }
                    select = position;
                    select();

                    DayOfFuYi day = days.get(position);
                    doctorAdapter.setSchedule_date(day.getSchedule_date());
                    doctorAdapter.setDatas(day.getDatas());
                    // The day's own load-more flag is restored. Cached doctors are shown without a
                    // refetch, and an empty day triggers a first-page request.
                    srl.setEnableLoadMore(day.isEnableLoadMore());
                    ArrayList<DoctorOfFuYi> datas = day.getDatas();
                    doctorAdapter.notifyDataSetChanged();
                    if (datas != null && datas.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        elv.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        elv.setVisibility(View.GONE);
                        getDoctors();
                    }
                }
                break;
            // The tag is the doctor's index in the selected day's list. Booking opens only when
            // the morning shift has a non-empty period list. DateTime and amHours are parallel
            // lists built from the same periods in the same order.
            case R.id.llAM:
                if (days != null && days.size() != 0
                        && days.get(select).getDatas() != null && days.get(select).getDatas().size() != 0) {
                    tag = v.getTag();
                    if (tag != null) {
                        DoctorOfFuYi data = days.get(select).getDatas().get(Integer.parseInt(String.valueOf(tag)));
                        DoctorOfFuYi am = data.getAm();
                        if (am != null) {
                            ArrayList<DoctorOfFuYi> period_list = am.getPeriod_list();
                            if (period_list != null && period_list.size() != 0) {
                                ArrayList<String> temps = new ArrayList<>();
                                ArrayList<String> hours = new ArrayList<>();
                                for (DoctorOfFuYi period : period_list) {
                                    hours.add(period.getValue());
                                    temps.add(period.getShort_string());
                                }
                                startActivity(new Intent(getApplicationContext(), FuYiBookIndexActivity.class)
                                        .putExtra("hospital_id", getIntent().getStringExtra("hospital_id"))
                                        .putExtra("ScheduleDate", days.get(select).getSchedule_date())
                                        .putExtra("DoctorName", data.getDoctor().getName())
                                        .putExtra("CareerName", data.getDoctor().getCareer_name())
                                        .putExtra("gender_code", data.getDoctor().getGender_code())
                                        .putExtra("good_at", data.getDoctor().getGood_at())
                                        .putExtra("introduction", data.getDoctor().getIntroduction())
                                        .putExtra("avatar_url", data.getDoctor().getAvatar_url())
                                        .putExtra("amShiftId", data.getAm().getDepartment_user_shift().getId())
                                        .putExtra("name", data.getAm().getDepartment_user_shift().getDepartment_name())
                                        .putStringArrayListExtra("DateTime", temps)
                                        .putStringArrayListExtra("amHours", hours)
                                );
                            }
                        }
                    }
                }
                break;
            // Mirrors the morning branch, but sends pmShiftId and pmHours, so the booking screen
            // receives only the keys of the tapped shift.
            case R.id.llPM:
                if (days != null && days.size() != 0
                        && days.get(select).getDatas() != null && days.get(select).getDatas().size() != 0) {
                    tag = v.getTag();
                    if (tag != null) {
                        DoctorOfFuYi data = days.get(select).getDatas().get(Integer.parseInt(String.valueOf(tag)));
                        DoctorOfFuYi pm = data.getPm();
                        if (pm != null) {
                            ArrayList<DoctorOfFuYi> period_list = pm.getPeriod_list();
                            if (period_list != null && period_list.size() != 0) {
                                ArrayList<String> temps = new ArrayList<>();
                                ArrayList<String> hours = new ArrayList<>();
                                for (DoctorOfFuYi period : period_list) {
                                    hours.add(period.getValue());
                                    temps.add(period.getShort_string());
                                }
                                startActivity(new Intent(getApplicationContext(), FuYiBookIndexActivity.class)
                                        .putExtra("hospital_id", getIntent().getStringExtra("hospital_id"))
                                        .putExtra("ScheduleDate", days.get(select).getSchedule_date())
                                        .putExtra("DoctorName", data.getDoctor().getName())
                                        .putExtra("CareerName", data.getDoctor().getCareer_name())
                                        .putExtra("gender_code", data.getDoctor().getGender_code())
                                        .putExtra("good_at", data.getDoctor().getGood_at())
                                        .putExtra("introduction", data.getDoctor().getIntroduction())
                                        .putExtra("avatar_url", data.getDoctor().getAvatar_url())
                                        .putExtra("pmShiftId", data.getPm().getDepartment_user_shift().getId())
                                        .putExtra("name", data.getPm().getDepartment_user_shift().getDepartment_name())
                                        .putStringArrayListExtra("DateTime", temps)
                                        .putStringArrayListExtra("pmHours", hours)
                                );
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Always returns true, which consumes the click and disables the list's own toggling. A group
     * expands or collapses only when at least one of its shifts has registable not 0 and a
     * non-empty period list; a doctor with neither shift does nothing.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        ArrayList<DoctorOfFuYi> datas = days.get(select).getDatas();
        if (datas != null) {
            DoctorOfFuYi data = datas.get(groupPosition);
            if (data != null) {
                DoctorOfFuYi am = data.getAm();
                DoctorOfFuYi pm = data.getPm();
                if (am != null || pm != null) {
                    // Here pm is non-null because the check above requires at least one shift.
                    if (am == null) {
                        if (pm.getRegistable() == 0 || pm.getPeriod_list() == null || pm.getPeriod_list().size() == 0) {
                            return true;
                        }
                        if (elv.isGroupExpanded(groupPosition)) {
                            elv.collapseGroup(groupPosition);
                        } else {
                            elv.expandGroup(groupPosition);
                        }
                    } else {
                        // If the morning shift is unusable, the afternoon shift alone decides
                        // whether the group toggles.
                        if (am.getRegistable() == 0 || am.getPeriod_list() == null || am.getPeriod_list().size() == 0) {
                            if (pm != null && pm.getRegistable() != 0 && pm.getPeriod_list() != null && pm.getPeriod_list().size() != 0) {
                                if (elv.isGroupExpanded(groupPosition)) {
                                    elv.collapseGroup(groupPosition);
                                } else {
                                    elv.expandGroup(groupPosition);
                                }
                            }
                            return true;
                        }
                        if (elv.isGroupExpanded(groupPosition)) {
                            elv.collapseGroup(groupPosition);
                        } else {
                            elv.expandGroup(groupPosition);
                        }
                    }
                }
            }
        }
        return true;
    }
}
