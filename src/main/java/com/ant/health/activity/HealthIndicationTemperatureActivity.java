/*
 * Shows a user's body temperature records as a zoomable line chart above a list, loaded in one
 * POST request whose JSON "data" array fills both views. loadData fetches the records, loadChat
 * turns them into chart entries and x-axis labels, and ListAdapter renders each record as a row.
 * The seek bar, the plus and minus buttons and pinch gestures all drive one horizontal zoom scale,
 * kept in step through the mapping scale = (progress + 10) / 10. The defaultZoom and preZoom
 * fields carry zoom state between reloads, and a successful add or detail screen triggers a fresh
 * load.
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
import com.ant.health.entity.IndicationTemperature;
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

public class HealthIndicationTemperatureActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener, OnChartGestureListener {

    /**
     * Request codes for the add and detail screens; onActivityResult reloads on RESULT_OK without
     * checking which of them returned.
     */
    public static final int REQUEST_CODE_ADD = 10001;
    public static final int REQUEST_CODE_UPDATE = 10002;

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
     * When the "edit" extra is false, the bottom add/share bar is hidden; absent, it defaults to
     * true.
     */
    private boolean isedit = true;
    private String userid;

    ListAdapter mAdapter;

    /**
     * Chart x-axis labels, one "MM/dd" string per entry, indexed by the entry's x value; loadChat
     * replaces the whole list on each load.
     */
    private ArrayList<String> xVals = new ArrayList<>();

    /**
     * Zoom factor that loadChat last applied by itself, kept so the next load can divide it out
     * before applying a new one.
     */
    private float preZoom = 1.0f;
    /**
     * Stays true until the user zooms by pinch, seek bar or buttons; after that, reloads neither
     * reset nor re-apply the automatic zoom, so the user's scale survives.
     */
    private boolean defaultZoom = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_indication_temperature);

        ButterKnife.bind(this);

        initView();

        loadData();

    }

    private void initView() {
        // The "userid" extra may be null; loadData then sends no user_id parameter.
        isedit = getIntent().getBooleanExtra("edit",true);
        userid = getIntent().getStringExtra("userid");
        if (!isedit) {
            llBottom.setVisibility(View.GONE);
        }
        nslvData.setFocusableInTouchMode(false);

        ivSeekAdd.setOnClickListener(this);
        ivSeekSub.setOnClickListener(this);
        nslvData.setOnItemClickListener(this);

        llBottomAdd.setOnClickListener(this);
        llBottomShare.setOnClickListener(this);

        // Rows open the detail screen with the record's unique id; a RESULT_OK from it triggers a
        // reload.
        nslvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HealthIndicationTemperatureActivity.this, HealthIndicationTemperatureDetailActivity.class);
                intent.putExtra("unique_id", ((IndicationTemperature) mAdapter.getItem(position)).getUniqueId());
                startActivityForResult(intent, REQUEST_CODE_UPDATE);
            }
        });

        sbScalex.setOnSeekBarChangeListener(this);

        // Line Chat
        lcChart.setOnChartValueSelectedListener(this);
        lcChart.setOnChartGestureListener(this);

        lcChart.setTouchEnabled(true);

        lcChart.setDragEnabled(true);
        lcChart.setScaleEnabled(true);

        lcChart.setPinchZoom(false);

        // Caps horizontal zoom at 11.5x, which under the seek-bar mapping corresponds to progress
        // 105.
        lcChart.getViewPortHandler().setMaximumScaleX(11.5f);
        // Only horizontal zoom is allowed, so the seek bar's single scale value fully describes
        // the view.
        lcChart.setScaleYEnabled(false);

        Description description = new Description();
        description.setText("体温趋势图");
        lcChart.setDescription(description);
        lcChart.setNoDataText("等很久了，快点添加你的体温数据.");
        // Value labels are drawn on points only while fewer than 60 entries are visible.
        lcChart.setMaxVisibleValueCount(60);

        MyMarkerView mv = new MyMarkerView(HealthIndicationTemperatureActivity.this, R.layout.indication_marker_view);
        mv.setChartView(lcChart);
        lcChart.setMarker(mv);

        XAxis xAxis = lcChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);  //设置x轴的数值在底部
        xAxis.setGranularity(1f);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Returns the label only for an in-range index; axis positions outside the data,
                // such as negative values or padding past the last entry, get an empty label.
                if (xVals.size() > value && value >= 0) {
                    return xVals.get((int) value);
                } else {
                    return "";
                }
            }
        });

        YAxis leftAxis = lcChart.getAxisLeft();
        // Default top of the temperature axis; loadChat raises it when any reading exceeds this
        // value.
        leftAxis.setAxisMaxValue(180.0f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGridColor(Color.rgb(240, 240, 240));
        leftAxis.setXOffset(10f);

        YAxis rightAxis = lcChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void loadData() {
        showCustomLoading();

        HashMap<String, String> params = new HashMap<>();
        // Sends user_id only when a non-empty id was passed in.
        if (!TextUtils.isEmpty(userid)) {
            params.put("user_id", userid);
        }

        NetworkRequest.post("https://records.example/new-dpim/webapi/RecordTemperature/GetRecordsByAccount", params, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();

                Type type = new TypeToken<ArrayList<IndicationTemperature>>() {
                }.getType();
                // Parses the "data" member of the response into records that the chart treats as
                // newest first, since loadChat takes item 0 as the latest time.
                List<IndicationTemperature> list = (List<IndicationTemperature>) GsonUtil.fromJson(response, "data", type);

                // Load Line Chat
                loadChat(list);

                // Load ListView
                mAdapter = new ListAdapter(HealthIndicationTemperatureActivity.this, list);
                nslvData.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });

    }

    /**
     * Builds one green data set with the oldest record at x = 0 by walking the list backwards. It
     * counts how many records fall within seven days of the newest one and zooms so roughly that
     * last week fills the view. A check time that fails to parse aborts the chart update, but the
     * list still receives the records.
     */
    private void loadChat(List<IndicationTemperature> datalist) {
        try {
            ArrayList<String> newXVals = new ArrayList<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat dfx = new SimpleDateFormat("MM/dd");
            GregorianCalendar gc = new GregorianCalendar();

            float AxisYMax = 180.0f; // 默认纵坐标高度180
            int maxCount = datalist.size();
            int curCount = 0;
            if (maxCount > 0) {
                // Item 0's time is taken as the newest reading and anchors the seven-day window.
                Date maxDate = df.parse(datalist.get(0).getCheckTime());

                ArrayList<Entry> gluValues = new ArrayList<Entry>();
                for (int i = maxCount - 1; i >= 0; i--) {
                    IndicationTemperature bp = datalist.get(i);
                    // Reverses order, so with 3 records, i = 2 gives index 0 and i = 0 gives index
                    // 2.
                    int index = maxCount - 1 - i;
                    if (bp.getTemperature() > AxisYMax) {
                        AxisYMax = (float) bp.getTemperature(); // 若最高值超过180，则取最高值为纵坐标高度
                    }
                    Date checkTime = df.parse(bp.getCheckTime());
                    gc.setTime(checkTime);
                    // A record counts as recent when its time plus seven days is after the newest
                    // time. Item 0 always qualifies, so curCount is at least 1 whenever the list
                    // is non-empty.
                    gc.add(GregorianCalendar.DAY_OF_MONTH, 7);
                    if (gc.getTime().after(maxDate)) {
                        curCount++;
                    }
                    newXVals.add(dfx.format(checkTime));

                    // Marker text shows the full minute-precision time and the reading on a second
                    // line.
                    String mark = dfs.format(checkTime) + "\n体温:" + bp.getTemperature();
                    gluValues.add(new Entry(index, (float) bp.getTemperature(), mark));
                }

                xVals = newXVals;
                // Tells the marker how many entries exist, for example so it can position itself
                // near the chart edges.
                MyMarkerView mv = (MyMarkerView) lcChart.getMarkerView();
                mv.setCount(maxCount);

                LineDataSet glu = new LineDataSet(gluValues, "体温值");
                glu.setLineWidth(1.5f);
                glu.setDrawCircles(true);
                glu.setColor(Color.GREEN);
                dataSets.add(glu);

                YAxis leftAxis = lcChart.getAxisLeft();
                leftAxis.setAxisMaxValue(AxisYMax);

                LineData data = new LineData(dataSets);
                // Reset zoom before setting data
                if (defaultZoom) {
                    lcChart.zoom(1.0f / preZoom, 1, 100, 100);
                }
                lcChart.setData(data);
                // A single point needs no zoom, so the seek bar is hidden and preZoom returns to 1
                // so the next reset is a no-op.
                if (maxCount == 1) { // 当只有一次测量记录时候
                    lcChart.invalidate();
                    preZoom = 1.0f;
                    llSeek.setVisibility(View.INVISIBLE);
                } else {
                    // Avoids dividing by zero below; with one recent record, the window widens to
                    // span the last two points.
                    if (curCount == 1 && maxCount > 1) {
                        curCount = 2;
                    }
                    if (defaultZoom) {
                        // Shows about curCount points across the view; with 10 records and 3
                        // recent, the scale is 9 / 2 = 4.5.
                        lcChart.zoom((maxCount - 1.0f) / (curCount - 1.0f), 1, 100, 100);
                        preZoom = (maxCount - 1.0f) / (curCount - 1.0f);
                    }
                    // Scrolls so the first recent point sits at the left edge; in the 10-and-3
                    // example that is x = 7.
                    lcChart.moveViewToX(maxCount - curCount);
                    lcChart.animateY(3000);
                    lcChart.invalidate();
                    // Inverts the scale mapping so the bar matches the chart: scale 4.5 gives
                    // progress 35.
                    sbScalex.setProgress((int) ((lcChart.getScaleX() - 1) * 10));
                    llSeek.setVisibility(View.VISIBLE);
                }
            } else {
                // With no records, the labels and chart are cleared so the no-data text appears
                // and the zoom controls are hidden.
                xVals = newXVals;
                lcChart.clear();
                llSeek.setVisibility(View.INVISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Progress before this click, used only to stop stepping past the ends; SeekBar clamps
        // setProgress to its range.
        int progress = sbScalex.getProgress();
        switch (v.getId()) {
            case R.id.iv_seek_sub:
                if (progress > 0) { // 缩小
                    // Each button press moves progress by 4, which is a 0.4 step in scale.
                    sbScalex.setProgress(sbScalex.getProgress() - 4);
                    defaultZoom = false;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            float scalex = lcChart.getScaleX();
                            // Target absolute scale from the new progress; zoom takes a relative
                            // factor, hence sx / scalex, centred on the middle of the currently
                            // visible x range.
                            float sx = (sbScalex.getProgress() + 10f) / 10f;

                            lcChart.zoom(sx / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX()
                                    + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);
                        }
                    });
                }
                break;
            case R.id.iv_seek_add:
                if (progress < sbScalex.getMax()) { // 放大
                    sbScalex.setProgress(sbScalex.getProgress() + 4);
                    defaultZoom = false;
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            float scalex = lcChart.getScaleX();
                            float sx = (sbScalex.getProgress() + 10f) / 10f;

                            lcChart.zoom(sx / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX()
                                    + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);
                        }
                    });
                }
                break;
            case R.id.ll_bottom_add:
                Intent intent = new Intent(HealthIndicationTemperatureActivity.this, HealthIndicationTemperatureAddActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            case R.id.ll_bottom_share:
                Intent intent1 = new Intent(this, FollowIndexActivity.class);
                intent1.putExtra("isShare", true);
                intent1.putExtra("isShareType", 9);
                intent1.putExtra("data", "{\"type\": 4}");
                startActivity(intent1);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d(TAG, "nslvData onItemClick at position " + position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes success back to this screen's own caller, then refetches so both chart and list
        // show the change.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadData();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
        LogUtil.d(TAG, "Translate / Move onProgressChanged");
        if (fromUser) {
            defaultZoom = false;
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    float scalex = lcChart.getScaleX();
                    // Same mapping as the buttons: progress 0 is 1x and progress 20 is 3x.
                    float sx = (progress + 10f) / 10f;

                    lcChart.zoom(sx / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX()
                            + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);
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

    /**
     * Pinch zoom ends automatic zooming and syncs the seek bar to the chart's new scale with the
     * inverse mapping.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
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
     * Row adapter over the record list; a null list shows no rows.
     */
    public class ListAdapter extends BaseAdapter {

        /**
         * Colours are resolved once, when the adapter is built, from the enclosing activity's
         * resources.
         */
        final int COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);

        final int COLOR_NORMAL = getResources().getColor(R.color.indication_normal);
        private Context mContext;
        private List<IndicationTemperature> mList = new ArrayList<IndicationTemperature>();

        ListAdapter(Context context, List<IndicationTemperature> list) {
            mContext = context;
            mList = list;
        }

        public int getCount() {
            return (mList == null) ? 0 : mList.size();
        }

        public Object getItem(int position) {
            return (mList == null) ? null : mList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses recycled row views through the tag-stored holder, so findViewById runs only
            // when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_indication_temperature, null, false);
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.data = (TextView) convertView.findViewById(R.id.tv_data);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (mList != null) {
                IndicationTemperature bp = mList.get(position);
                // Drops the last three characters of the check time, turning "yyyy-MM-dd HH:mm:ss"
                // into minute precision.
                holder.date.setText(bp.getCheckTime().substring(0, bp.getCheckTime().length() - 3));
                // Uses the normal colour only when the status text contains "正常" (normal) or "理想"
                // (ideal); a null or any other status is drawn in the abnormal colour.
                if (bp.getStatus() != null && (bp.getStatus().contains("正常") || bp.getStatus().contains("理想"))) {
                    holder.data.setTextColor(COLOR_NORMAL);
                } else {
                    holder.data.setTextColor(COLOR_ABNORMAL);
                }
                String s = bp.getTemperature() + "°c";
                holder.data.setText(s);
            }

            return convertView;
        }

        private class ViewHolder {
            TextView date, data;
        }
    }

}
