/*
 * Shows a user's weight records as a line chart and a list, both built from one network call.
 * onCreate binds views, initView reads the intent extras and sets up the chart, seek bar and
 * listeners, and loadData posts the request; on success the parsed list goes to loadChat and to a
 * new ListAdapter. The seek bar and the chart's horizontal scale are kept in step in both
 * directions through scale = (progress + 10) / 10. defaultZoom and preZoom are shared state: each
 * reload undoes and reapplies the automatic zoom, until the user zooms by hand. Coming back from
 * the add or detail screen with RESULT_OK triggers a reload.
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
import com.ant.health.entity.IndicationWeight;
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

public class HealthIndicationWeightActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener, OnChartGestureListener {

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

    public static final int REQUEST_CODE_ADD = 10001;
    public static final int REQUEST_CODE_UPDATE = 10002;
    /**
     * Read from the "edit" extra, which defaults to true; when false, the bottom add/share bar is
     * hidden.
     */
    private boolean isedit = true;
    private String userid;
    ListAdapter mAdapter;
    /**
     * Axis labels indexed by x position; loadChat replaces the whole list and the X axis formatter
     * reads it.
     */
    private ArrayList<String> xVals = new ArrayList<String>();
    /**
     * Last zoom factor that loadChat applied on its own, so the next reload can undo it with 1 /
     * preZoom before it applies a new one.
     */
    private float preZoom = 1.0f;
    /**
     * Stays true until the user zooms by pinch, seek bar or buttons; after that loadChat leaves
     * the current zoom as it is.
     */
    private boolean defaultZoom = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_weight);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {
        isedit = getIntent().getBooleanExtra("edit", true);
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

        // This listener replaces the activity-level one set above; tapping a row opens the detail
        // screen for that record's unique id, and a RESULT_OK from it reloads through
        // onActivityResult.
        nslvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HealthIndicationWeightActivity.this, HealthIndicationWeightDetailActivity.class);
                intent.putExtra("unique_id", ((IndicationWeight) mAdapter.getItem(position)).getUniqueId());
                startActivityForResult(intent, REQUEST_CODE_UPDATE);
            }
        });


        sbScalex.setOnSeekBarChangeListener(this);

        lcChart.setOnChartValueSelectedListener(this);
        lcChart.setOnChartGestureListener(this);

        // enable touch gestures
        lcChart.setTouchEnabled(true);

        // enable scaling and dragging
        lcChart.setDragEnabled(true);
        lcChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        lcChart.setPinchZoom(false);
        // Caps horizontal zoom at 11.5, which under the seek bar mapping is progress 105.
        lcChart.getViewPortHandler().setMaximumScaleX(11.5f);


        // Only the X axis zooms, which matches the single horizontal seek bar.
        lcChart.setScaleYEnabled(false);

        Description description = new Description();

        description.setText("体重趋势图");

        lcChart.setDescription(description);

        lcChart.setNoDataText("等很久了，快点添加你的体重数据.");

        lcChart.setMaxVisibleValueCount(60);

        MyMarkerView mv = new MyMarkerView(this, R.layout.indication_marker_view);
        mv.setChartView(lcChart); // For bounds control
        lcChart.setMarker(mv); // Set the marker to the chart


        XAxis xAxis = lcChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity 1 keeps ticks on whole indices, so each tick maps to one xVals entry.
        xAxis.setGranularity(1f);

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Values outside 0..size-1, such as axis padding, get an empty label; a fractional
                // value is cut down to its index.
                if (xVals.size() > value && value >= 0) {

                    return xVals.get((int) value);
                } else {
                    return "";
                }
            }
        });


        YAxis leftAxis = lcChart.getAxisLeft();
        // The starting range is 0 to 180; loadChat raises the maximum when a record is larger.
        leftAxis.setAxisMaxValue(180f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setGridColor(Color.rgb(240, 240, 240));
        leftAxis.setXOffset(10);

        YAxis rightAxis = lcChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    private void loadData() {
        // Both callbacks dismiss the loading indicator.
        showCustomLoading();


        HashMap<String, String> params = new HashMap<>();
        // With no user id, the user_id parameter is not sent at all.
        if (!TextUtils.isEmpty(userid)) {
            params.put("user_id", userid);
        }


        NetworkRequest.post("https://api.health.example/new-dpim/webapi/RecordHNw/GetRecordsByAccount",
                params, new NetworkResponseOld() {
                    @Override
                    public void onSuccess(String response) {
                        dismissCustomLoading();

                        Type listType = new TypeToken<ArrayList<IndicationWeight>>() {
                        }.getType();

                        // Records are read from the response's "data" field; the same list backs
                        // both the chart and the adapter.
                        List<IndicationWeight> list = GsonUtil.fromJson(response, "data", listType);
                        loadChat(list);
                        mAdapter = new ListAdapter(HealthIndicationWeightActivity.this, list);
                        nslvData.setAdapter(mAdapter);
                    }

                    @Override
                    public void onFailure(String message) {
                        dismissCustomLoadingWithMsg(message);
                    }
                });
    }

    /**
     * Rebuilds the chart from records whose check times use the yyyy-MM-dd HH:mm:ss format. One
     * check time that fails to parse aborts the whole chart update and leaves xVals unchanged.
     */
    private void loadChat(List<IndicationWeight> datalist) {

        try {
            ArrayList<String> newXVals = new ArrayList<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            // df parses check times, dfs formats the marker time to the minute, and dfx gives the
            // short MM/dd axis label.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat dfx = new SimpleDateFormat("MM/dd");


            GregorianCalendar gc = new GregorianCalendar();

            float AxisYMax = 180.0f;
            int maxCount = datalist.size();
            if (maxCount > 0) {

                // number of records within a week of the first record, used for the initial zoom
                int curCount = 0;
                // Element 0 is the reference date for the one-week count and is plotted at the
                // rightmost x index.
                Date maxDate = df.parse(datalist.get(0).getCheckTime());


                ArrayList<Entry> gluValues = new ArrayList<Entry>();

                // Looping from the end gives x index = maxCount - 1 - i, so the list's last record
                // sits at x 0 and element 0 at x maxCount - 1.
                for (int i = maxCount - 1; i >= 0; i--) {
                    IndicationWeight bp = datalist.get(i);

                    int index = maxCount - 1 - i;
                    // The axis maximum covers the largest height or weight seen and never drops
                    // below 180.
                    if (bp.getHeight() > AxisYMax) {
                        AxisYMax = (float) bp.getHeight();
                    }

                    if (bp.getWeight() > AxisYMax) {
                        AxisYMax = (float) bp.getWeight();
                    }

                    Date checkTime = df.parse(bp.getCheckTime());
                    gc.setTime(checkTime);
                    // A record counts when its time plus seven days is after the reference date;
                    // element 0 always counts, so curCount is at least 1.
                    gc.add(GregorianCalendar.DAY_OF_MONTH, 7);

                    if (gc.getTime().after(maxDate)) {
                        curCount++;
                    }

                    newXVals.add(dfx.format(checkTime));

                    // Marker text holds the time to the minute, the weight and the height, and is
                    // carried as the entry's data object.
                    String mark = dfs.format(checkTime) + "\n体重:" + bp.getWeight() + "\n身高:" + bp.getHeight();


                    gluValues.add(new Entry(index, (float) bp.getWeight(), mark));
                }

                xVals = newXVals;
                ((MyMarkerView) lcChart.getMarkerView()).setCount(maxCount);

                LineDataSet glu = new LineDataSet(gluValues, "体重值");
                glu.setLineWidth(1.5f);
                glu.setDrawCircles(true);
                glu.setColor(Color.GREEN);
                dataSets.add(glu);


                YAxis leftAxis = lcChart.getAxisLeft();
                leftAxis.setAxisMaxValue(AxisYMax);

                LineData data = new LineData(dataSets);

                // Undoes the earlier automatic zoom before new data is set; for example, preZoom
                // 4.5 gives zoom(1 / 4.5).
                if (defaultZoom) {
                    lcChart.zoom(1.0f / preZoom, 1, 100, 100);
                }
                lcChart.setData(data);
                // A single point needs no zoom and no seek bar, so preZoom goes back to 1.
                if (maxCount == 1) {
                    lcChart.invalidate();
                    preZoom = 1.0f;
                    llSeek.setVisibility(View.INVISIBLE);
                } else {
                    // Raises 1 to 2 so the divisor below is never zero; with 5 records this gives
                    // a zoom of 4 / 1 = 4.
                    if (curCount == 1 && maxCount > 1) {
                        curCount = 2;
                    }
                    if (defaultZoom) {
                        // Scales so that the points from the last week fill the view; 10 records
                        // with curCount 3 give (10 - 1) / (3 - 1) = 4.5, and the view then moves
                        // to x 7.
                        lcChart.zoom((maxCount - 1.0f) / (curCount - 1.0f), 1, 100, 100);
                        preZoom = (maxCount - 1.0f) / (curCount - 1.0f);
                    }
                    lcChart.moveViewToX(maxCount - curCount);
                    lcChart.animateY(3000);
                    lcChart.invalidate();
                    // Syncs the seek bar with the resulting scale; scale 4.5 gives progress 35.
                    sbScalex.setProgress((int) ((lcChart.getScaleX() - 1) * 10));
                    llSeek.setVisibility(View.VISIBLE);
                }
            } else {
                // With no records, the labels are emptied and the chart is cleared.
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
        // Progress is read before any change and only decides whether a step is allowed; the
        // runnable reads the updated progress.
        int progress = sbScalex.getProgress();
        switch (v.getId()) {
            case R.id.ll_bottom_add:
                Intent intent2 = new Intent(this, HealthIndicationWeightAddActivity.class);
                startActivityForResult(intent2, REQUEST_CODE_ADD);
                break;

            case R.id.ll_bottom_share:
                Intent intent3 = new Intent(this, FollowIndexActivity.class);
                intent3.putExtra("isShare", true);
                intent3.putExtra("isShareType", 9);
                intent3.putExtra("data", "{\"type\": 5}");
                startActivity(intent3);

                break;
            case R.id.iv_seek_sub:
                if (progress > 0) {
                    // Each button step moves progress by 4, which is 0.4 in scale; SeekBar clamps
                    // the value to its range.
                    sbScalex.setProgress(sbScalex.getProgress() - 4);
                    defaultZoom = false;

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            float scalex = lcChart.getScaleX();
                            float p = ((float) sbScalex.getProgress() + 10.0f) / 10.0f;

                            // zoom is relative, so dividing the target scale p by the current
                            // scaleX lands on p. For example, progress 20 gives p 3, which from
                            // scale 1.5 is a factor of 2, zoomed about the centre of the visible x
                            // range.
                            lcChart.zoom(p / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);
                        }

                    });

                }
                break;
            case R.id.iv_seek_add:
                if (progress < sbScalex.getMax()) {
                    sbScalex.setProgress(sbScalex.getProgress() + 4);
                    defaultZoom = false;

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            float scalex = lcChart.getScaleX();
                            float p = ((float) sbScalex.getProgress() + 10.0f) / 10.0f;

                            lcChart.zoom(p / scalex, lcChart.getScaleY(), lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2, lcChart.getY(), YAxis.AxisDependency.RIGHT);
                        }

                    });

                }
                break;

        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.d(TAG, "nslvData onItemClick at position " + position);
    }


    /**
     * Any RESULT_OK from the add or detail screen is passed on to this screen's caller and the
     * data is reloaded; requestCode is not checked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            loadData();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
        LogUtil.d(TAG, "Translate / Move onProgressChanged");
        // Only user drags zoom here; setProgress calls from loadChat, onChartScale and the buttons
        // report fromUser false, so they don't zoom a second time.
        if (fromUser) {
            defaultZoom = false;

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    float scalex = lcChart.getScaleX();
                    float p = ((float) progress + 10.0f) / 10.0f;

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

    /**
     * An inner class, so its colour constants can be resolved from the activity's resources when
     * it is constructed.
     */
    public class ListAdapter extends BaseAdapter {

        private List<IndicationWeight> mList = new ArrayList<>();
        private Context mContext;
        final int COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);
        final int COLOR_NORMAL = getResources().getColor(R.color.indication_normal);

        ListAdapter(Context context, List<IndicationWeight> list) {

            this.mContext = context;
            this.mList = list;
        }

        @Override
        public int getCount() {
            // A null list shows as empty.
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
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_indication_weight, null, false);
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.data = (TextView) convertView.findViewById(R.id.tv_data);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (mList != null) {
                IndicationWeight bp = mList.get(position);
                // Drops the last three characters, which is the seconds part of a yyyy-MM-dd
                // HH:mm:ss time.
                holder.date.setText(bp.getCheckTime().substring(0, bp.getCheckTime().length() - 3));

                // A status that contains either keyword uses the normal colour; a null or any
                // other status uses the abnormal colour.
                if (bp.getStatus() != null && (bp.getStatus().contains("正常") || bp.getStatus().contains("理想"))) {
                    holder.data.setTextColor(COLOR_NORMAL);
                } else {
                    holder.data.setTextColor(COLOR_ABNORMAL);
                }

                // Row text is height times 100, then weight, then BMI.
                holder.data.setText((bp.getHeight() * 100) + "/" + bp.getWeight() + "   BMI:" + bp.getBmi());
            }


            return convertView;
        }

        private class ViewHolder {
            TextView date;
            TextView data;
        }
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

        // A pinch counts as manual zoom, and the seek bar is set to (scaleX - 1) * 10, so scale
        // 2.5 gives 25; fromUser is false, so onProgressChanged does not zoom again.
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
}
