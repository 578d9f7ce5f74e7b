/*
 * Shows a user's blood pressure records as a three-line chart and a list, and opens the add,
 * detail and share screens. onCreate reads the intent extras and sets up the chart in initView,
 * then loadData posts the optional user id. On success it hands the parsed records both to
 * loadChat, which builds the chart and its x labels, and to a new ListAdapter. Zoom is shared
 * state: preZoom remembers the zoom loadChat applied itself so it can be undone on reload, and
 * defaultZoom turns that zoom off once the user zooms by pinch, seek bar or buttons. Seek bar
 * progress and the chart's horizontal scale are kept in step through scale = (progress + 10) / 10,
 * and a RESULT_OK from a child screen reloads the data.
 */
package com.ant.health.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.IndicationBloodPress;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.MyMarkerView;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollListView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Handles its own view clicks, seek bar changes and chart callbacks; of the chart callbacks only
 * onChartScale has a body, and it keeps the seek bar in step with pinch zoom.
 */
public class HealthIndicationBloodPressActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener, OnChartGestureListener {

    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.ll_bottom_add)
    LinearLayout llBottomAdd;
    @BindView(R.id.ll_bottom_all)
    LinearLayout llBottomAll;
    @BindView(R.id.ll_bottom_share)
    LinearLayout llBottomShare;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.lc_chart)
    LineChart lcChart;
    @BindView(R.id.iv_seek_sub)
    ImageView ivSeekSub;
    @BindView(R.id.sb_scalex)
    SeekBar sbScalex;
    @BindView(R.id.iv_seek_add)
    ImageView ivSeekAdd;
    @BindView(R.id.ll_seek)
    LinearLayout llSeek;
    @BindView(R.id.nslv_data)
    NoScrollListView nslvData;

    /**
     * Comes from the "edit" extra and defaults to true; when false the bottom action bar is
     * hidden, and the flag is passed on to the detail screen.
     */
    private boolean isedit = true;
    public static final int REQUEST_CODE_ADD = 10001;
    public static final int REQUEST_CODE_UPDATE = 10002;
    /**
     * Optional; the request carries user_id only when this is non-empty.
     */
    private String userid;
    /**
     * Replaced on every successful load; the item click listener reads records from it by
     * position.
     */
    ListAdapter mAdapter;
    /**
     * Axis labels indexed by entry x value; loadChat builds a new list and swaps it in with one
     * assignment, so the formatter never reads a half-filled list.
     */
    private ArrayList<String> xVals = new ArrayList<>();
    /**
     * The horizontal zoom factor loadChat last applied itself, 1 meaning none; loadChat undoes it
     * with zoom(1 / preZoom) before setting new data.
     */
    private float preZoom = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_blood_press);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    /**
     * Stays true until the user zooms; while true, each loadChat resets and reapplies its own
     * zoom, and after that reloads keep the user's current zoom.
     */
    private boolean defaultZoom = true;

    private void initView() {
        isedit = getIntent().getBooleanExtra("edit", true);
        userid = getIntent().getStringExtra("userid");
        if (!isedit) {
            llBottom.setVisibility(View.GONE);
        }

        nslvData.setFocusableInTouchMode(false);
        ivSeekSub.setOnClickListener(this);
        ivSeekAdd.setOnClickListener(this);
        llBottomAdd.setOnClickListener(this);
        llBottomShare.setOnClickListener(this);
        // Opens the detail screen for the tapped record by its unique id; REQUEST_CODE_UPDATE
        // brings the result back to onActivityResult.
        nslvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HealthIndicationBloodPressActivity.this, HealthIndicationBloodPressDetailActivity.class);
                intent.putExtra("unique_id", ((IndicationBloodPress) mAdapter.getItem(position)).getUniqueId());
                intent.putExtra("edit", isedit);
                startActivityForResult(intent, REQUEST_CODE_UPDATE);
            }
        });
        sbScalex.setOnSeekBarChangeListener(this);
        lcChart.setOnChartValueSelectedListener(this);
        lcChart.setOnChartGestureListener(this);
        lcChart.setTouchEnabled(true);
        lcChart.setDragEnabled(true);
        lcChart.setScaleEnabled(true);
        lcChart.setPinchZoom(false);
        // Caps horizontal zoom at 11.5x, which under the seek mapping (progress + 10) / 10 matches
        // progress 105.
        lcChart.getViewPortHandler().setMaximumScaleX(11.5f);
        // Only the x axis zooms; the y range stays fixed by the axis limits set below and in
        // loadChat.
        lcChart.setScaleYEnabled(false);
        Description description = new Description();
        description.setText("血压趋势图");
        lcChart.setDescription(description);
        lcChart.setNoDataText("等很久了，快点添加你的血压数据.");

        // Value labels are drawn only while fewer than 60 entries are visible.
        lcChart.setMaxVisibleValueCount(60);

        // loadChat later reads this marker back with getMarkerView and casts it to MyMarkerView,
        // so the marker set here must stay of that type.
        MyMarkerView mv = new MyMarkerView(this, R.layout.indication_marker_view);
        mv.setChartView(lcChart);
        lcChart.setMarker(mv);
        XAxis xAxis = lcChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // A granularity of 1 keeps labels on whole x values, which are the record indices given by
        // loadChat.
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Turns an x value into its date label; values outside the list, such as -1 or
                // xVals.size(), give an empty label instead of an exception, and the cast
                // truncates, so 2.0 reads label 2.
                return xVals.size() > value && value >= 0 ? xVals.get((int) value) : "";
            }
        });

        YAxis leftAxis = lcChart.getAxisLeft();
        // Starting maximum; loadChat raises it when a value is higher.
        leftAxis.setAxisMaxValue(180);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGridColor(Color.rgb(240, 240, 240));
        leftAxis.setXOffset(10f);
        YAxis rightAxis = lcChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void loadData() {
        // Both callbacks dismiss this loading indicator.
        showCustomLoading();
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid))
            params.put("user_id", userid);
        NetworkRequest.post("https://api.example/new-dpim/webapi/RecordBp/GetRecordsByAccount", params,
                new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();
                        Type type = new TypeToken<ArrayList<IndicationBloodPress>>() {
                        }.getType();
                        // Reads the "data" field of the response as a list of records.
                        List<IndicationBloodPress> list = GsonUtil.fromJson(response, "data", type);
                        // The chart is built before the adapter; loadChat catches its own parse
                        // errors, so the list is still filled when a check time cannot be parsed.
                        loadChat(list);
                        mAdapter = new ListAdapter(HealthIndicationBloodPressActivity.this, list);
                        nslvData.setAdapter(mAdapter);
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    /**
     * Builds sbp, dbp and pulse data sets from the records in reverse order, so list element 0
     * lands at the rightmost x and sets the reference time for the automatic zoom.
     */
    private void loadChat(List<IndicationBloodPress> datalist) {
        try {
            ArrayList<String> newXVals = new ArrayList<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // df parses the stored check times, dfs formats the marker text and dfx the axis
            // labels.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat dfx = new SimpleDateFormat("MM/dd");
            GregorianCalendar gc = new GregorianCalendar();
            // Only ever rises: a record with sbp 195 lifts the axis maximum to 195, while records
            // that stay below 180 leave it at 180.
            float AxisYMax = 180.0f;
            // curCount counts the records less than 7 days older than element 0.
            int maxCount = datalist.size(), curCount = 0;
            if (maxCount > 0) {
                Date maxDate = df.parse(datalist.get(0).getCheckTime());
                ArrayList<Entry> sbpValues = new ArrayList<>();
                ArrayList<Entry> dbpValues = new ArrayList<>();
                ArrayList<Entry> pulseValues = new ArrayList<>();
                // Walks backwards, so with 3 records element 2 gets x 0, element 1 gets x 1 and
                // element 0 gets x 2.
                for (int i = maxCount - 1; i >= 0; i--) {
                    IndicationBloodPress bp = datalist.get(i);
                    int index = maxCount - 1 - i;
                    if (bp.getDbp() > AxisYMax) {
                        AxisYMax = (float) bp.getDbp();
                    }
                    if (bp.getPulse() > AxisYMax) {
                        AxisYMax = (float) bp.getPulse();
                    }
                    if (bp.getSbp() > AxisYMax) {
                        AxisYMax = (float) bp.getSbp();
                    }

                    Date checkTime = df.parse(bp.getCheckTime());
                    gc.setTime(checkTime);
                    // A record counts when its time plus 7 days is after maxDate; element 0 itself
                    // always passes, so curCount is at least 1 here.
                    gc.add(GregorianCalendar.DAY_OF_MONTH, 7);
                    if (gc.getTime().after(maxDate)) {
                        curCount++;
                    }
                    newXVals.add(dfx.format(checkTime));
                    // The same text travels as the entry data on all three entries of a record, so
                    // whichever line is tapped, the marker gets the full reading.
                    String mark = dfs.format(checkTime) + "\n收缩压:" + bp.getSbp() + "\n舒张压:" + bp.getDbp() + "\n脉博:" + bp.getPulse();
                    sbpValues.add(new Entry(index, (float) bp.getSbp(), mark));
                    dbpValues.add(new Entry(index, (float) bp.getDbp(), mark));
                    pulseValues.add(new Entry(index, (float) bp.getPulse(), mark));
                }
                xVals = newXVals;
                MyMarkerView myMarkerView = (MyMarkerView) lcChart.getMarkerView();
                myMarkerView.setCount(maxCount);
                LineDataSet sbp = new LineDataSet(sbpValues, "收缩压");
                LineDataSet dbp = new LineDataSet(dbpValues, "舒张压");
                LineDataSet pulse = new LineDataSet(pulseValues, "脉博");
                sbp.setLineWidth(1.5f);
                sbp.setDrawCircles(true);
                sbp.setColor(Color.BLUE);
                dbp.setLineWidth(1.5f);
                dbp.setDrawCircles(true);
                dbp.setColor(Color.RED);
                pulse.setLineWidth(1.5f);
                pulse.setDrawCircles(true);
                pulse.setColor(Color.GREEN);
                dataSets.add(sbp);
                dataSets.add(dbp);
                dataSets.add(pulse);
                YAxis leftAxis = lcChart.getAxisLeft();
                leftAxis.setAxisMaxValue(AxisYMax);
                LineData data = new LineData(dataSets);
                // Undoes the previous automatic zoom before the new data is set: with preZoom 3
                // the chart is zoomed by 1/3 back to 1x.
                if (defaultZoom) {
                    lcChart.zoom(1f / preZoom, 1f, 100f, 100f);
                }
                lcChart.setData(data);

                // With a single record there is nothing to zoom or scroll, so preZoom is reset and
                // the seek controls are hidden.
                if (maxCount == 1) {
                    lcChart.invalidate();
                    preZoom = 1f;
                    llSeek.setVisibility(View.INVISIBLE);
                } else {
                    // A curCount of 1 would make the zoom divisor curCount - 1 zero; raising it to
                    // 2 shows the last two points, so maxCount 5 gives a zoom of 4.
                    if (curCount == 1 && maxCount > 1) {
                        curCount = 2;
                    }

                    if (defaultZoom) {
                        // Zooms so the recent records fill the width: maxCount 10 and curCount 4
                        // give 9 / 3 = 3x, a visible span of 3 x units, and preZoom records that
                        // 3.
                        lcChart.zoom((maxCount - 1f) / (curCount - 1f), 1f, 100f, 100f);
                        preZoom = (maxCount - 1f) / (curCount - 1f);
                    }
                    // Scrolls so the leftmost visible x is maxCount - curCount, so with 10 and 4
                    // the view shows x 6 to 9.
                    lcChart.moveViewToX(maxCount - curCount);
                    lcChart.animateY(3000);
                    lcChart.invalidate();
                    // Syncs the seek bar to the resulting scale, so 3x gives progress 20; this
                    // call is not from the user, so onProgressChanged does not zoom again.
                    sbScalex.setProgress((int) ((lcChart.getScaleX() - 1) * 10));
                    llSeek.setVisibility(View.VISIBLE);
                }
            } else {
                // With no records the chart is cleared so its no-data text shows, and the seek
                // controls are hidden.
                lcChart.clear();
                llSeek.setVisibility(View.INVISIBLE);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Read before either button changes the progress, and used only for the range checks.
        int progress = sbScalex.getProgress();
        switch (v.getId()) {
            case R.id.iv_seek_sub:
                if (progress > 0) {
                    // Each press steps 4, which is 0.4x of scale; because a setProgress call from
                    // code reaches onProgressChanged with fromUser false, the button applies the
                    // zoom itself.
                    sbScalex.setProgress(sbScalex.getProgress() - 4);
                    defaultZoom = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            float scalex = lcChart.getScaleX();
                            // zoom multiplies the current scale, so the target scale is divided by
                            // it: at 2x with progress now 14 the target is 2.4 and the factor is
                            // 1.2, centred on the middle of the visible x range.
                            float p = (sbScalex.getProgress() + 10) / 10f;
                            lcChart.zoom(p / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);

                        }
                    });
                }
                break;

            case R.id.iv_seek_add:
                // The same as the minus button, stepping progress up by 4 while it is below the
                // bar's maximum.
                if (progress < sbScalex.getMax()) {
                    sbScalex.setProgress(sbScalex.getProgress() + 4);
                    defaultZoom = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            float scalex = lcChart.getScaleX();
                            float p = (sbScalex.getProgress() + 10) / 10f;
                            lcChart.zoom(p / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);

                        }
                    });
                }
                break;
            // The add screen's result comes back under REQUEST_CODE_ADD.
            case R.id.ll_bottom_add:
                Intent intent = new Intent(HealthIndicationBloodPressActivity.this, HealthIndicationBloodPressAddActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            case R.id.ll_bottom_share:
                // The share screen reads these extras itself.
                Intent shareintent = new Intent(HealthIndicationBloodPressActivity.this, FollowIndexActivity.class);
                shareintent.putExtra("isShare", true);
                shareintent.putExtra("isShareType", 9);
                shareintent.putExtra("data", "{\"type\": 0}");
                startActivity(shareintent);
                break;
            case R.id.ll_bottom_all:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK, from either request code, reloads the records and also sets RESULT_OK for
        // this screen's own caller.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadData();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
        LogUtil.d(TAG, "Translate / Move onProgressChanged");
        // Only drags by the user zoom here; the setProgress calls from loadChat, onChartScale and
        // the buttons arrive with fromUser false.
        if (fromUser) {
            defaultZoom = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float scalex = lcChart.getScaleX();
                    // Progress 0 maps to 1x and 25 to 3.5x; dividing by the current scale turns
                    // that target into the relative factor zoom expects.
                    float p = (progress + 10) / 10f;
                    lcChart.zoom(p / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);
                }
            });
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        // A pinch stops loadChat's automatic zoom on later reloads and moves the seek bar to
        // match: scale 2.56 gives progress 15, because the cast truncates.
        defaultZoom = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sbScalex.setProgress((int) ((lcChart.getScaleX() - 1) * 10));
            }
        });
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }

    /**
     * Binds each record to a row with its check time and readings; a null list reads as zero rows.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private List<IndicationBloodPress> mList = new ArrayList<>();
        /**
         * Both colours are read from the enclosing activity's resources when the adapter is
         * created.
         */
        final int COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);
        final int COLOR_NORMAL = getResources().getColor(R.color.indication_normal);

        ListAdapter(Context context, List<IndicationBloodPress> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no recycled view; recycled rows reuse the
            // holder kept in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_indication_blood_press, null, false);
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.data = (TextView) convertView.findViewById(R.id.tv_data);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (mList != null) {
                IndicationBloodPress bp = mList.get(position);
                // Drops the last three characters of the stored check time, so a "yyyy-MM-dd
                // HH:mm:ss" value shows to the minute.
                holder.date.setText(bp.getCheckTime().substring(0, bp.getCheckTime().length() - 3));
                // The normal colour applies only when the status contains one of the two keywords;
                // a null or any other status gets the abnormal colour.
                if (bp.getStatus() != null && (bp.getStatus().contains("正常") || bp.getStatus().contains("理想"))) {
                    holder.data.setTextColor(COLOR_NORMAL);
                } else {
                    holder.data.setTextColor(COLOR_ABNORMAL);
                }
                String sbp = String.valueOf(bp.getSbp());
                String dbp = String.valueOf(bp.getDbp());
                String pulse = String.valueOf(bp.getPulse());
                // Whole numbers print without a decimal part, so 120.0 shows as "120" while 120.5
                // stays "120.5".
                if (bp.getSbp() - (int) bp.getSbp() == 0) {
                    sbp = String.valueOf((int) bp.getSbp());
                }
                if (bp.getDbp() - (int) bp.getDbp() == 0) {
                    dbp = String.valueOf((int) bp.getDbp());
                }
                if (bp.getPulse() - (int) bp.getPulse() == 0) {
                    pulse = String.valueOf((int) bp.getPulse());
                }
                // Gives text such as "120/80   72" followed by the per-minute unit.
                holder.data.setText(sbp + "/" + dbp + "   " + pulse + " 次/分");
            }
            return convertView;
        }

        private class ViewHolder {
            TextView date;
            TextView data;
        }
    }

}
