/*
 * Shows the history of one inspection item for a health card as a line chart above a list.
 * onCreate binds the views, initView reads the item keys from the launching intent and sets up the
 * chart, then getdData fetches the records into fibs and calls loadChat to draw the result line
 * and two reference-range lines. Zoom is shared by the minus and plus icons, the seek bar and
 * pinch gestures, which all map seek-bar progress to an X scale of (progress + 10) / 10 and keep
 * each other in step. The focus button posts the opposite of its current selected state and
 * toggles that state only when the server accepts.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.FocusItemsBean;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.ant.health.widget.MyMarkerView;
import com.zenvitor.library.util.GsonUtil;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.json.JSONObject;

public class HealthInspectionActivity extends BaseActivity
         implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OnChartValueSelectedListener, OnChartGestureListener {

    @BindView(R.id.ctb)
    CustomToolBar ctb;
    @BindView(R.id.lc)
    LineChart lc;
    @BindView(R.id.ivSub)
    ImageView ivSub;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.nslv)
    NoScrollListView nslv;
    /**
     * Launching intent, kept so getdData can read the same extras again.
     */
    Intent intent;
    /**
     * Date labels for the X axis, where xVals.get(i) labels x = i; loadChat replaces the whole
     * list on each draw, and the axis formatter reads this field every time, so it sees the new
     * list.
     */
    ArrayList<String> xVals = new ArrayList<>();
    /**
     * Records from the server in response order; the chart, the list adapter and unique_id all
     * read from this list.
     */
    ArrayList<FocusItemsBean> fibs = new ArrayList<>();
    Adapter adapter = new Adapter();
    String item_cn_name;
    String result_type;
    String health_card_id;
    @BindView(R.id.tvFocus)
    TextView tvFocus;
    /**
     * Taken from the first returned record and sent with every focus request.
     */
    String unique_id;
    String item_eg_name;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.llModify)
    LinearLayout llModify;
    /**
     * X scale last set by the automatic zoom in loadChat, so the next automatic zoom can first
     * undo it with 1 / preZoom.
     */
    float preZoom =1;
    /**
     * Stays true until the user zooms by icon, seek bar or pinch; after that, loadChat no longer
     * resets or applies its own zoom, so the user's level is kept.
     */
    boolean defaultZoom = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initCustomDialog();
        setContentView(R.layout.activity_health_inspection);
        // Must run after setContentView so the bound views exist, because initView and getdData
        // both use them.
        ButterKnife.bind(this);
        initView();
        getdData();
    }

    private void initView() {

        intent = getIntent();

        item_cn_name = intent.getStringExtra("item_cn_name");
        ctb.setTitleText(item_cn_name);
        // A browsing launch hides llModify; a missing extra defaults to false and leaves it
        // visible.
        if(intent.getBooleanExtra("isBrowse",false)) llModify.setVisibility(View.GONE);
        health_card_id = intent.getStringExtra("health_card_id");
        item_eg_name = intent.getStringExtra("item_eg_name");
        result_type = intent.getStringExtra("result_type");
        ivAdd.setOnClickListener(this);
        ivSub.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        sb.setOnSeekBarChangeListener(this);
        lc.setOnChartValueSelectedListener(this);
        lc.setOnChartGestureListener(this);
        lc.setTouchEnabled(true);
        lc.setDragEnabled(true);
        lc.setScaleEnabled(true);
        lc.setPinchZoom(false);//双指缩放是否启用
        // Caps horizontal zoom at 11.5x, which p = (progress + 10) / 10 reaches at progress 105.
        lc.getViewPortHandler().setMaximumScaleX(11.5f);
        // Only X scaling is allowed, so the zoom calls and the seek bar act on one axis.
        lc.setScaleYEnabled(false);
        Description description = new Description();
        description.setText(item_cn_name);
        lc.setDescription(description);
        // An empty no-data text keeps the chart blank while loading, or when loadChat ends in its
        // catch.
        lc.setNoDataText("");
        //图表上可显示y轴数据的最大数目
        lc.setMaxVisibleValueCount(60);
        MyMarkerView mv = new MyMarkerView(this, R.layout.indication_marker_view);
        mv.setChartView(lc);// For bounds control
        lc.setMarker(mv);
        XAxis xAxis = lc.getXAxis();
        xAxis.setTextSize(12);//设置轴标签的大小
        xAxis.setDrawGridLines(false);//是否绘制网格线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置绘制的位置
        xAxis.setGranularity(1f);
        //这个应该是每次色阶1
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Maps an axis value to its date label: 2 gives xVals.get(2), while a negative
                // value or one past the end of the list gives an empty label.
                return value > -1 ? (xVals.size() > value ? xVals.get((int) value) : "") : "";
            }
        });
        YAxis leftAxis = lc.getAxisLeft();
        // Starting Y range only; loadChat replaces the maximum with one taken from the data.
        leftAxis.setAxisMaxValue(180);//设置Y轴左边的最大值(纵坐标最大值)
        leftAxis.setAxisMinValue(0);//设置Y轴左边的最小值
        leftAxis.setDrawGridLines(true);//是否绘制网格线
        leftAxis.setGranularityEnabled(true);//设置是否可以被划分
        leftAxis.setGridColor(Color.rgb(240, 240, 240));//网格线颜色
        leftAxis.setXOffset(10f);//设置整个Y轴的左右偏移  正偏移向左,负偏移向右
        lc.getAxisRight().setEnabled(false);// 除去右边 Y 轴
        nslv.setAdapter(adapter);
    }

    private void getdData() {
        showCustomLoadingWithMsg("正在加载中...");
        final HashMap<String, String> hm = new HashMap<>();
        // Request keys come straight from the intent extras, the same values initView stored in
        // fields.
        hm.put("health_card_id", intent.getStringExtra("health_card_id"));
        hm.put("item_eg_name", intent.getStringExtra("item_eg_name"));
        hm.put("result_type", intent.getStringExtra("result_type"));
        NetworkRequest.get("https://api.example/new-dpim/webapi/hospital/Inspection/get-by-item", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The response is parsed twice: here as one bean to read its top-level focus_flag,
                // and below for its items array.
                FocusItemsBean fib = GsonUtil.fromJson(response, FocusItemsBean.class);
                // focus_flag 0 shows the button unselected, and any other value shows it selected;
                // uploadData later reads this selected state to decide what to send.
                if(fib.getFocus_flag()==0){
                    tvFocus.setSelected(false);
                    tvFocus.setText(R.string.focus_btn_off);
                }else{
                    tvFocus.setSelected(true);
                    tvFocus.setText(R.string.focus_btn_on);
                }
                ArrayList<FocusItemsBean> data = GsonUtil.fromJson(response, "items", new TypeToken<ArrayList<FocusItemsBean>>() {
                }.getType());
                // Null or empty items leave the chart and list unchanged, and also keep loadChat
                // from reading fibs.get(0) on an empty list.
                if (data != null && data.size() > 0) {
                    unique_id = data.get(0).getUnique_id();
                    // Records are appended, so another successful load adds to fibs rather than
                    // replacing it.
                    fibs.addAll(data);
                    // The chart is built before the list is refreshed; both read from fibs.
                    loadChat();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg(message);
            }
        });
    }

    /**
     * 根据检查结果绘制结果曲线及最大、最小参考值曲线
     */
    private void loadChat() {

        // An unparseable date, a non-numeric result or a malformed range ends the build in the
        // catch below, and the chart is left without data.
        try {
            xVals = new ArrayList<>();
            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            DateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat dfx = new SimpleDateFormat("MM/dd");
            GregorianCalendar gc = new GregorianCalendar();
            int maxCount = fibs.size();
            int curCount = 0;
            // The first record's check time is treated as the latest date; records within seven
            // days of it decide the initial zoom.
            FocusItemsBean fib = fibs.get(0);
            Date maxDate = df.parse(fib.getCheck_time());
            String item_range = fib.getItem_range();
            String max_item_range = "0";
            String min_item_range = "0";
            // A range "3.5-5.1" gives min "3.5" and max "5.1"; a range starting with "<" or ">",
            // or the bare "-", keeps both bounds at "0", so the reference lines sit at zero. A
            // range with no "-" throws ArrayIndexOutOfBoundsException, which the catch handles.
            if (!item_range.startsWith("<") && !item_range.startsWith(">") && !item_range.equals("-")) {
                String[] itemrange = item_range.split("-");
                min_item_range = itemrange[0];
                max_item_range = itemrange[1];
            }
            // The Y-axis top starts at the upper reference bound and is raised to the largest
            // result in the loop.
            float AxisYMax1 = Float.parseFloat(max_item_range);
            ArrayList<Entry> fibValues = new ArrayList<>();
            ArrayList<Entry> maxValues = new ArrayList<>();
            ArrayList<Entry> minValues = new ArrayList<>();
            // Walks fibs backwards, so the last record lands at x = 0 and the first at x =
            // maxCount - 1: with 4 records, i = 3 gives index 0 and i = 0 gives index 3.
            for (int i = maxCount - 1; i >= 0; i--) {

                FocusItemsBean fi = fibs.get(i);

                int index = maxCount - 1 - i;
                if(Float.parseFloat(fi.getItem_result())>AxisYMax1){
                    AxisYMax1  = Float.parseFloat(fi.getItem_result());
                }
                Date checkTime = df.parse(fi.getCheck_time());
                gc.setTime(checkTime);
                gc.add(GregorianCalendar.DATE, 7);//根据检查时间增加7天
                // Counts records whose check time is later than maxDate minus 7 days; the first
                // record always passes, so curCount is at least 1.
                if (gc.getTime().after(maxDate)) curCount++;
                xVals.add(dfx.format(checkTime));
                //筛选信息
                String mark = new StringBuilder(dfs.format(checkTime))
                        .append("\n").append(item_cn_name).append(":").append(fi.getItem_result()).toString();
                // Each result point carries its marker text as Entry data; the reference points
                // below use the same index with a constant value, so those lines are drawn flat.
                Entry entry = new Entry(index, Float.parseFloat(fi.getItem_result()), mark);
                //筛选数据
                fibValues.add(entry);
                // 最大值集合
                Entry maxentry = new Entry(index, Float.parseFloat(max_item_range), "最大参考值：" + max_item_range);
                maxValues.add(maxentry);
                // 最小值集合
                Entry minentry = new Entry(index, Float.parseFloat(min_item_range), "最小参考值：" + min_item_range);
                minValues.add(minentry);
            }

            ((MyMarkerView) lc.getMarkerView()).setCount(maxCount);
            // Data sets are added in the order result, upper bound, lower bound, each with its own
            // colour.
            LineDataSet fibDataSet = new LineDataSet(fibValues, item_cn_name);
            fibDataSet.setLineWidth(1.5f);
            fibDataSet.setDrawCircles(true);
            fibDataSet.setColor(Color.BLUE);//蓝色
            dataSets.add(fibDataSet);
            LineDataSet maxDataSet = new LineDataSet(maxValues, "最大参考值：" + max_item_range);
            maxDataSet.setLineWidth(1.5f);
            maxDataSet.setDrawCircles(true);
            maxDataSet.setColor(Color.RED);//红色
            dataSets.add(maxDataSet);
            LineDataSet minDataSet = new LineDataSet(minValues, "最小参考值：" + min_item_range);
            minDataSet.setLineWidth(1.5f);
            minDataSet.setDrawCircles(true);
            minDataSet.setColor(Color.GREEN);//绿色
            dataSets.add(minDataSet);
            YAxis leftAxis = lc.getAxisLeft();
            // Adds 20% headroom above the highest value: a top of 6.0 becomes 7.2; a top of zero
            // or below is left unchanged.
            if(AxisYMax1>0){
                AxisYMax1+=AxisYMax1/5;
            }
            leftAxis.setAxisMaxValue(AxisYMax1);//设置Y轴左边的最大值(纵坐标最大值)
            LineData data = new LineData(dataSets);

            // While automatic zoom is active, this first undoes the previous automatic scale (1 /
            // preZoom, which is 1 on the first draw), so the zoom below starts from 1x.
            if(defaultZoom){
                lc.zoom(1/preZoom,1,100,100); //先重置放大  再放大
            }
            lc.setData(data);
            // A single record gets no zoom: preZoom is reset to 1, and the zoom controls are
            // hidden while keeping their space.
            if (maxCount == 1){
                lc.invalidate();
                preZoom=1;
                ll.setVisibility(View.INVISIBLE);
            } else {
                // A curCount of 1 would divide by zero in the scale below, so it is raised to 2.
                if (curCount == 1 && maxCount > 1) curCount = 2;
                if(defaultZoom){
                    // Scales X so the curCount recent points fill the view: with 10 records and 3
                    // recent ones, (10 - 1) / (3 - 1) = 4.5x.
                    lc.zoom((maxCount - 1f) / (curCount- 1f), 1, 100, 100); //先重置放大  再放大
                    preZoom = (maxCount - 1f) / (curCount- 1f);
                }
                // Scrolls to the recent points; in that example x = 7, which shows indices 7 to 9.
                lc.moveViewToX(maxCount - curCount);
                lc.animateY(3000);
                lc.invalidate();
                // Syncs the seek bar to the chart by inverting p = (progress + 10) / 10, so 4.5x
                // gives progress 35; because this call is programmatic, onProgressChanged does not
                // zoom again.
                sb.setProgress((int) ((lc.getScaleX()-1)*10));
                ll.setVisibility(View.VISIBLE);
            }
        } catch (ParseException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    /**
     * Holds the four text views of one row, so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView tvItemResult;
        TextView tvItemUnit;
        TextView tvResultMsg;
        TextView tvCheckTime;
    }

    /**
     * List adapter over fibs, with one row per record in response order.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fibs == null ? 0 : fibs.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // New rows are inflated and tagged with their holder, and recycled rows read the
            // holder back from that tag.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_health_inspection, null);
                vh = new ViewHolder();
                vh.tvItemResult = (TextView) convertView.findViewById(R.id.tvItemResult);
                vh.tvItemUnit = (TextView) convertView.findViewById(R.id.tvItemUnit);
                vh.tvResultMsg = (TextView) convertView.findViewById(R.id.tvResultMsg);
                vh.tvCheckTime = (TextView) convertView.findViewById(R.id.tvCheckTime);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            FocusItemsBean fib = fibs.get(position);
            vh.tvItemResult.setText(fib.getItem_result());
            vh.tvItemUnit.setText(fib.getItem_unit());
            String result_msg = fib.getResult_msg();
            // Known result_msg values get Chinese labels, and the selected state marks the three
            // that are not normal.
            if ("normal".equals(result_msg)) {
                vh.tvResultMsg.setSelected(false);
                vh.tvResultMsg.setText("正常");
            } else if ("abnormal".equals(result_msg)) {
                vh.tvResultMsg.setSelected(true);
                vh.tvResultMsg.setText("不正常");
            } else if ("high".equals(result_msg)) {
                vh.tvResultMsg.setSelected(true);
                vh.tvResultMsg.setText("偏高");
            } else if ("low".equals(result_msg)) {
                vh.tvResultMsg.setSelected(true);
                vh.tvResultMsg.setText("偏低");
            }
            vh.tvCheckTime.setText(fib.getCheck_time());
            return convertView;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSub:
                // Minus lowers progress by 4, which is 0.4x, only while progress is above 0; the
                // seek bar clamps a negative value to 0.
                int progress = sb.getProgress();
                if(progress>0){
                    sb.setProgress(sb.getProgress() - 4);
                    // Any manual zoom turns off automatic zoom for later loadChat calls.
                    defaultZoom = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            float scalex = lc.getScaleX();
                            float p = (sb.getProgress() + 10f) / 10f;
                            // zoom takes a factor relative to the current scale, so p / scalex
                            // lands on scale p, zooming about the middle of the visible X range;
                            // from 4.5x at progress 31, p is 4.1 and the factor is about 0.91.
                            lc.zoom(p/scalex,lc.getScaleY(),lc.getLowestVisibleX() + (lc.getHighestVisibleX() - lc.getLowestVisibleX())/2,lc.getY(), YAxis.AxisDependency.RIGHT);
                        }
                    });
                }
                break;
            case R.id.ivAdd:
                int progress2 = sb.getProgress();
                // Plus raises progress by 4 (0.4x) while it is below the seek bar's maximum, and
                // setProgress clamps any overshoot.
                if(progress2<sb.getMax()){
                    sb.setProgress(sb.getProgress() + 4);
                    defaultZoom = false;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            float scalex = lc.getScaleX();
                            float p = (sb.getProgress() + 10f) / 10f;
                            // Uses the same target-scale calculation as the minus icon.
                            lc.zoom(p/scalex,lc.getScaleY(),lc.getLowestVisibleX() + (lc.getHighestVisibleX() - lc.getLowestVisibleX())/2,lc.getY(), YAxis.AxisDependency.RIGHT);
                        }
                    });
                }

                break;
            case R.id.tvFocus:
                //请求关注服务
                uploadData();
                break;
            case R.id.tvShare:
                // Sharing passes the four item keys as a JSON string in "data", with isShare true
                // and isShareType 10, to FollowIndexActivity; an exception while building it skips
                // the launch.
                try {
                    Intent intent = new Intent(getApplicationContext(),FollowIndexActivity.class);
                    JSONObject mJSONObject = new JSONObject();
                    mJSONObject.put("health_card_id", health_card_id);
                    mJSONObject.put("item_eg_name", item_eg_name);
                    mJSONObject.put("result_type", result_type);
                    mJSONObject.put("item_cn_name", item_cn_name);
                    intent.putExtra("data",mJSONObject.toString());
                    intent.putExtra("isShare",true);
                    intent.putExtra("isShareType",10);
                    startActivity(intent);
                }catch (Exception e){

                }
                break;
        }
    }


    /**
     * Sends the opposite of the current follow state, so a selected button sends focus_flag "0"
     * and an unselected one sends "1", together with unique_id from the first record.
     */
    private void uploadData() {
        final HashMap<String,String> hm = new HashMap<>();
        hm.put("health_card_id", health_card_id);
        hm.put("item_eg_name", item_eg_name);
        hm.put("result_type", result_type);
        hm.put("unique_id", unique_id);
        if(tvFocus.isSelected()){
            hm.put("focus_flag", "0");
            showCustomLoadingWithMsg("正在取消关注...");
        }else{
            hm.put("focus_flag", "1");
            showCustomLoadingWithMsg("正在关注...");
        }
        NetworkRequest.post("https://api.example/new-dpim/webapi/hospital/Inspection/set-focus", hm, new NetworkResponseOld() {
            @Override
            public void onSuccess(String response) {
                dismissCustomLoading();
                // The button is toggled only after the server accepts, so it stays in step with
                // the state that was sent.
                if(tvFocus.isSelected()){
                    tvFocus.setSelected(false);
                    tvFocus.setText(R.string.focus_btn_off);
                }else{
                    tvFocus.setSelected(true);
                    tvFocus.setText(R.string.focus_btn_on);
                }
                // Result code 16 tells the calling screen that the follow state changed.
                setResult(16);
            }

            @Override
            public void onFailure(String message) {
                dismissCustomLoadingWithMsg( message);
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, final int progress, boolean fromUser) {
        // Only user drags zoom here; the programmatic setProgress calls from the icons and
        // onChartScale pass fromUser as false and are skipped.
        if(fromUser) {
            defaultZoom = false;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    float scalex = lc.getScaleX();
                    // Progress 0 maps to 1x, and each step adds 0.1x, so progress 25 gives 3.5x.
                    float p = (progress + 10) / 10f;
                    lc.zoom(p / scalex, lc.getScaleY(), lc.getLowestVisibleX() + (lc.getHighestVisibleX() - lc.getLowestVisibleX()) / 2, lc.getY(), YAxis.AxisDependency.RIGHT);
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
    public void onChartScale(MotionEvent me, final float scaleX, float scaleY) {
        // A pinch also ends automatic zoom, and the seek bar is moved to match the new scale
        // without zooming again.
        defaultZoom = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sb.setProgress((int) ((lc.getScaleX()-1)*10));
            }
        });
    }
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {

    }
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }
    @Override
    public void onNothingSelected() {

    }
}
