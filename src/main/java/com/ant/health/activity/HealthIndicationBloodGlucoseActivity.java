/*
 * Shows a user's blood glucose records as a line chart plus a list, both filled from one network
 * response. onCreate binds views, initView configures the chart, listeners and intent options, and
 * loadData posts the request. Its success callback passes the parsed records to loadChat and then
 * to a fresh ListAdapter. Chart zoom state is shared across calls through preZoom and defaultZoom:
 * loadChat applies an automatic zoom on the newest week until the user zooms by pinch, the seek
 * bar or its buttons. The seek bar and the chart's x scale stay in step through progress = (scaleX
 * - 1) * 10, and a RESULT_OK from the add or detail screens reloads everything.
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
import com.ant.health.entity.IndicationBloodGlucose;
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
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class HealthIndicationBloodGlucoseActivity extends BaseActivity implements View.OnClickListener
        ,AdapterView.OnItemClickListener
        ,SeekBar.OnSeekBarChangeListener
        ,OnChartValueSelectedListener
        ,OnChartGestureListener {

    /**
     * Both request codes get the same handling in onActivityResult, which checks only the result
     * code.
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
     * Read from the "edit" extra in initView, defaulting to true; false hides the bottom bar that
     * holds the add and share actions.
     */
    private boolean isedit = true;
    /**
     * Optional; when it is empty or absent, the request is sent without a user_id parameter.
     */
    private String userid;
    /**
     * Axis labels in MM/dd form, one per chart x index. loadChat replaces the list as a whole and
     * the x-axis formatter reads it.
     */
    private ArrayList<String> xVals = new ArrayList<>();
    /**
     * X scale applied by the last automatic zoom in loadChat, where 1 means none; the next
     * automatic zoom first divides it out so zooms do not compound across reloads.
     */
    private float preZoom=1;
    /**
     * Stays true until the user zooms in any way; once false, loadChat neither undoes nor
     * reapplies the automatic zoom, so the user's scale survives reloads.
     */
    private boolean defaultZoom=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_blood_glucose);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    /**
     * Must run after ButterKnife.bind, since every view field it touches is set by the binding.
     */
    private void initView(){
        isedit=getIntent().getBooleanExtra("edit",true);
        userid=getIntent().getStringExtra("userid");
        if(!isedit){
            llBottom.setVisibility(View.GONE);
        }
        nslvData.setFocusableInTouchMode(false);
        ivSeekAdd.setOnClickListener(this);
        ivSeekSub.setOnClickListener(this);
        nslvData.setOnItemClickListener(this);
        llBottomAdd.setOnClickListener(this);
        llBottomShare.setOnClickListener(this);
        // Opens the detail screen for the tapped record, passing its unique id; a RESULT_OK from
        // there triggers a reload.
        nslvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(HealthIndicationBloodGlucoseActivity.this, HealthIndicationBloodGlucoseDetailActivity.class);
                intent.putExtra("unique_id",((IndicationBloodGlucose)mAdapter.getItem(i)).getUniqueId());
                startActivityForResult(intent,REQUEST_CODE_UPDATE);
            }
        });
        sbScalex.setOnSeekBarChangeListener(this);
        lcChart.setOnChartValueSelectedListener(this);
        lcChart.setOnChartGestureListener(this);
        // enable touch gestures
        lcChart.setTouchEnabled(true);
        lcChart.setDragEnabled(true);
        lcChart.setScaleEnabled(true);
        lcChart.setPinchZoom(false);
        // Caps the x scale at 11.5, which under the seek bar mapping is progress (11.5 - 1) * 10 =
        // 105.
        lcChart.getViewPortHandler().setMaximumScaleX(11.5f);
        // Only the x axis zooms, so the seek handlers change scale X alone and pass the current
        // scale Y through.
        lcChart.setScaleYEnabled(false);
        Description des = new Description();
        des.setText("血糖趋势图");
        lcChart.setDescription(des);
        lcChart.setNoDataText("等很久了，快点添加你的血糖数据.");
        lcChart.setMaxVisibleValueCount(60);
        // create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        MyMarkerView mv = new MyMarkerView(HealthIndicationBloodGlucoseActivity.this, R.layout.indication_marker_view);
        mv.setChartView(lcChart); // For bounds control
        lcChart.setMarker(mv); // Set the marker to the chart
        XAxis xAxis = lcChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Maps an x value to xVals by truncating it to an index, and values outside 0..size-1 get
        // an empty label; with 3 labels, x 2.0 shows the third and x 3.0 shows nothing.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float f, AxisBase axisBase) {
                if (xVals.size()>f && f>=0) {
                    return xVals.get((int) (f));
                }
                return "";
            }
        });
        YAxis leftYAxis = lcChart.getAxisLeft();
        // Starting range is 0..180; loadChat raises the maximum when a reading is higher.
        leftYAxis.setAxisMaxValue(180f);
        leftYAxis.setAxisMinValue(0f);
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGranularityEnabled(true);
        leftYAxis.setGridColor(Color.rgb(240,240,240));
        leftYAxis.setXOffset(10);
        lcChart.getAxisRight().setEnabled(false);
    }

    HealthIndicationBloodGlucoseActivity.ListAdapter mAdapter;

    /**
     * Lists records in the order received, showing the check time and a colored glucose value with
     * its meal timing; a null list counts as empty.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private List<IndicationBloodGlucose> mList = new ArrayList<>();
        /**
         * Resolved from the activity's resources when the adapter is built.
         */
        final int COLOR_ABNORMAL = getResources().getColor(R.color.indication_abnormal);
        final int COLOR_NORMAL = getResources().getColor(R.color.indication_normal);

        ListAdapter(Context context, List<IndicationBloodGlucose> list){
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
            // Reuses the holder stored as the tag on recycled rows, so the two TextViews are
            // looked up only when a row is inflated.
            HealthIndicationBloodGlucoseActivity.ListAdapter.ViewHolder holder = null;
            if (null == convertView){
                holder = new HealthIndicationBloodGlucoseActivity.ListAdapter.ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_indication_blood_glucose, null, false);
                holder.date = (TextView) convertView.findViewById(R.id.tv_date);
                holder.data = (TextView) convertView.findViewById(R.id.tv_data);
                convertView.setTag(holder);
            }else {
                holder = (HealthIndicationBloodGlucoseActivity.ListAdapter.ViewHolder) convertView.getTag();
            }
            if (null != mList){
                IndicationBloodGlucose bp = mList.get(position);
                // Drops the last three characters, so a check time in yyyy-MM-dd HH:mm:ss form
                // shows as yyyy-MM-dd HH:mm.
                holder.date.setText(bp.getCheckTime().substring(0,bp.getCheckTime().length()-3));
                if (bp.getStatus() != null && (bp.getStatus().contains("正常") || bp.getStatus().contains("理想"))){
                    holder.data.setTextColor(COLOR_NORMAL);
                }else {
                    holder.data.setTextColor(COLOR_ABNORMAL);
                }
                String glu=String.valueOf(bp.getGlu());
                // Whole values show without decimals: 5.0 shows as "5" while 5.5 stays "5.5".
                if(bp.getGlu()-(int)bp.getGlu()==0){
                    glu=String.valueOf((int)bp.getGlu());
                }
                holder.data.setText(glu+" mmol/L    "+bp.getTimeAfterMeal());
                // The final color comes from the thresholds below, which replace the status-based
                // color set above: the text resets to normal, then turns abnormal when the value
                // is outside the range for its meal timing.
                holder.data.setTextColor(COLOR_NORMAL);
                // Below 2 the normal range is 3.9 to 6.1, otherwise 3.9 to 7.8; a reading of 7.0
                // is abnormal at 0 but normal at 2.
                if(bp.getItimeAfterMeal()<2){
                    if(bp.getGlu()>6.1||bp.getGlu()<3.9){
                        holder.data.setTextColor(COLOR_ABNORMAL);
                    }}else{
                    if(bp.getGlu()>7.8||bp.getGlu()<3.9){
                        holder.data.setTextColor(COLOR_ABNORMAL);
                    }
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView date;
            TextView data;
        }
    }

    /**
     * Shows the loading indicator, which both callbacks dismiss; on success the chart is drawn
     * before the list adapter is replaced.
     */
    private void loadData() {
        showCustomLoading();
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userid)){
            params.put("user_id", userid);
        }
        NetworkRequest.post("https://health-api.example/new-dpim/webapi/RecordGlu/GetRecordsByAccount", params, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                Type type = new TypeToken<ArrayList<IndicationBloodGlucose>>(){}.getType();
                // Reads the "data" member of the response as the record list that feeds both the
                // chart and the list.
                List<IndicationBloodGlucose> datalist = (List<IndicationBloodGlucose>) GsonUtil.fromJson(response,"data",type);
                loadChat(datalist);
                mAdapter = new HealthIndicationBloodGlucoseActivity.ListAdapter(HealthIndicationBloodGlucoseActivity.this, datalist);
                nslvData.setAdapter(mAdapter);
            }

            @Override
            public void onFailure(String msg) {
                dismissCustomLoadingWithMsg(msg);
            }
        });
    }

    /**
     * Plots records with x index 0 for the last list item and maxCount-1 for the first, taking the
     * first item as the newest; curCount counts records within 7 days of it. A check time that
     * fails to parse stops the update before the chart or seek bar changes.
     */
    private void loadChat(List<IndicationBloodGlucose> datalist) {
        // 数据处理
        try {
            lcChart.removeAllViews();
            // Labels are built in a new list and assigned to the field only once all check times
            // have parsed; the axis formatter reads the field, so it picks up that list.
            ArrayList<String> newXVals = new ArrayList<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat dfx = new SimpleDateFormat("MM/dd");
            GregorianCalendar gc = new GregorianCalendar();

            float AxisYMax=180f;
            // datalist is used directly here, so the caller must pass a non-null list.
            int maxCount = datalist.size();
            if (maxCount > 0) {
                int curCount=0;
                // Every record whose time plus 7 days falls after this reference counts as recent;
                // the first record always counts, so curCount is at least 1.
                Date maxDate= df.parse(datalist.get(0).getCheckTime());
                ArrayList<Entry> gluValues = new ArrayList<>();
                for (int i = maxCount-1; i >=0 ; i--) {
                    IndicationBloodGlucose bp = datalist.get(i);
                    // Reverses the order: with 5 records, list position 4 becomes x 0 and position
                    // 0 becomes x 4.
                    int index = maxCount-1-i;
                    // The axis top grows to the largest reading above 180, otherwise it stays at
                    // 180.
                    if(bp.getGlu()>AxisYMax){
                        AxisYMax=(float)bp.getGlu();
                    }
                    Date checkTime= df.parse(bp.getCheckTime());
                    gc.setTime(checkTime);
                    gc.add(Calendar.DATE,7);
                    if(gc.getTime().after(maxDate)){
                        curCount++;
                    }
                    newXVals.add(dfx.format(checkTime));
                    String mark = dfs.format(checkTime) + "\n血糖值:" + bp.getGlu();
                    gluValues.add(new Entry(index, (float) bp.getGlu(),mark));
                }
                xVals = newXVals;
                // The cast relies on the marker set in initView being a MyMarkerView.
                MyMarkerView mv= (MyMarkerView) lcChart.getMarkerView();
                //最多显示条数
                mv.setCount(maxCount);
                LineDataSet glu;
                glu = new LineDataSet(gluValues, "血糖值");
                glu.setLineWidth(1.5f);
                glu.setDrawCircles(true);
                glu.setColor(Color.GREEN);
                dataSets.add(glu);
                YAxis leftYAxis = lcChart.getAxisLeft();
                leftYAxis.setAxisMaxValue(AxisYMax);
                LineData data = new LineData(dataSets);
                // Undoes the previous automatic zoom before new data is set; a preZoom of 3 gives
                // a factor of 1/3, back to scale 1.
                if(defaultZoom) {
                    lcChart.zoom(1 / preZoom, 1, 100, 100);
                }
                lcChart.setData(data);
                // A single point needs no zoom, so preZoom resets and the seek controls are
                // hidden.
                if(maxCount==1){
                    lcChart.invalidate();
                    preZoom=1;
                    llSeek.setVisibility(View.INVISIBLE);
                }else {
                    // Keeps the divisor curCount - 1 above zero; with 1 recent record out of 10,
                    // the zoom becomes 9 / 1 = 9.
                    if(curCount==1 && maxCount>1){
                        curCount=2;//缩放和偏移时候，筛选不能为1条
                    }
                    if(defaultZoom) {
                        // Scales so about curCount points fill the width: 10 records with 4 recent
                        // give (10 - 1) / (4 - 1) = 3.
                        lcChart.zoom((maxCount - 1f) / (curCount - 1), 1, 100, 100);
                        preZoom=(maxCount - 1f) / (curCount - 1);
                    }
                    // Scrolls so the leftmost visible x is the first recent record; 10 - 4 = 6
                    // shows x 6 to 9.
                    lcChart.moveViewToX(maxCount-curCount);
                    lcChart.animateY(3000);
                    lcChart.invalidate();
                    // Syncs the seek bar to the resulting scale, so scale 3 gives progress 20. The
                    // change does not come from the user, so onProgressChanged does not zoom
                    // again.
                    sbScalex.setProgress((int)((lcChart.getScaleX()-1)*10));
                    llSeek.setVisibility(View.VISIBLE);
                }
            }else{
                // With no records the labels empty and the chart clears, leaving preZoom as it
                // was.
                xVals = newXVals;
                lcChart.clear();
                llSeek.setVisibility(View.INVISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads max and progress before the switch, so the seek buttons test the bounds of the value
     * as it was before the step.
     */
    @Override
    public void onClick(View v) {
        int max=sbScalex.getMax();
        int progress=sbScalex.getProgress();
        switch (v.getId()){
            case R.id.ll_bottom_add:
                Intent intent=new Intent(this,HealthIndicationBloodGlucoseAddActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                break;
            case R.id.ll_bottom_share:
                Intent intent1=new Intent(this, FollowIndexActivity.class);
                intent1.putExtra("isShare", true);
                intent1.putExtra("isShareType", 9);
                intent1.putExtra("data","{\"type\": 1}");
                startActivity(intent1);
                break;
            case R.id.iv_seek_sub:
                if(progress>0){
                    // Steps down by 4; the SeekBar clamps at 0, so progress 2 becomes 0.
                    sbScalex.setProgress(sbScalex.getProgress()-4);
                    defaultZoom=false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            float scalex= lcChart.getScaleX();
                            // The target scale is (progress + 10) / 10, and zoom multiplies, so
                            // dividing by the current scale lands on it. Progress 16 gives 2.6,
                            // which from 2.0 is a factor of 1.3, centered on the middle of the
                            // visible x range.
                            float changex=(sbScalex.getProgress()+10f)/10;
                            lcChart.zoom(changex/scalex, lcChart.getScaleY(),
                                    lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2,
                                    lcChart.getY(),
                                    YAxis.AxisDependency.RIGHT);
                        }
                    });
                }
                break;
            case R.id.iv_seek_add:
                if(progress<max){
                    // Steps up by 4, clamped by the SeekBar at its maximum.
                    sbScalex.setProgress(sbScalex.getProgress()+4);
                    defaultZoom=false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            float scalex= lcChart.getScaleX();
                            float changex=(sbScalex.getProgress()+10f)/10;
                            lcChart.zoom(changex/scalex, lcChart.getScaleY(),
                                    lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2,
                                    lcChart.getY(),
                                    YAxis.AxisDependency.RIGHT);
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
     * Passes RESULT_OK on to this screen's own caller so it learns records changed, then reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK){
            setResult(RESULT_OK);
            loadData();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        LogUtil.d(TAG, "Translate / Move onProgressChanged");
        // Only drags by the user zoom the chart. Calls to setProgress from loadChat, onChartScale
        // and the step buttons pass false, so they cause no second zoom.
        if(b){
            defaultZoom=false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float scalex= lcChart.getScaleX();
                    float changex=(i+10f)/10;
                    lcChart.zoom(changex/scalex, lcChart.getScaleY(),
                            lcChart.getLowestVisibleX() + (lcChart.getHighestVisibleX() - lcChart.getLowestVisibleX()) / 2,
                            lcChart.getY(),
                            YAxis.AxisDependency.RIGHT);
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
     * After a pinch, writes the chart's scale back into the seek bar with the same mapping; scale
     * 2.5 gives progress 15.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        defaultZoom=false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sbScalex.setProgress((int)((lcChart.getScaleX()-1)*10));
            }
        });
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }
}
