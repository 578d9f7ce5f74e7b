/*
 * Shows a reference table of value ranges for one health measure, chosen by the integer extra
 * "type" on the starting intent. initView reads that type, fills one flat list of cell strings in
 * row order and sets the grid's column count, so the list length divided by the columns gives the
 * number of rows. loadData then sets the toolbar title, unit line and detail text for the same
 * type. The inner adapter turns each string into one grid cell and reads the outer type to bold
 * the header row. ButterKnife binding must come before both steps, and initView must run before
 * loadData because loadData relies on the type it stores.
 */
package com.ant.health.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.zenvitor.library.widget.CustomToolBar;
import com.zenvitor.library.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数说明
 */
public class HealthIndicationExplain extends BaseActivity {


    @BindView(R.id.nsgv_list)
    NoScrollGridView nsgvList;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.toolbar)
    CustomToolBar toolbar;
    @BindView(R.id.tv_explain_datail)
    TextView tvExplainDatail;

    /**
     * Defaults to 0, the blood-pressure table, when the intent carries no "type" extra; it is set
     * by initView and read later by loadData and by the adapter for every cell.
     */
    int type = 0;
    /**
     * The adapter reads this same list object, not a copy of it.
     */
    private List<String> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_indication_explain);
        ButterKnife.bind(this);


        initView();
        loadData();
    }

    private void initView() {
        // Types with no case below, 3 included, leave the list empty and the column count
        // untouched, so the grid shows no cells.
        type = getIntent().getIntExtra("type", 0);
        // Each case adds the header row first and then one row per category, so the entry count
        // must be a multiple of the column count set at the end of the case: 24 entries over 3
        // columns give 8 rows for type 0.
        switch (type) {
            case 0:
                list.add("分类");
                list.add("收缩压");
                list.add("舒张压");
                list.add("低血压");
                list.add("<=90");
                list.add("<=60");
                list.add("理想血压");
                list.add("<120\t");
                list.add("<80");
                list.add("正常血压");
                list.add("120~129");
                list.add("80~84");
                list.add("正常高值");
                list.add("130~139");
                list.add("85~89");
                list.add("一级高血压");
                list.add("140~159");
                list.add("90~99");
                list.add("二级高血压");
                list.add("160~179");
                list.add("100~109");
                list.add("三级高血压");
                list.add(">=180");
                list.add(">=110");
                nsgvList.setNumColumns(3);
                break;
            case 1:
                list.add("分类");
                list.add("偏低");
                list.add("正常");
                list.add("偏高");
                list.add("空腹血糖");
                list.add("<3.9");
                list.add("3.9~6.1");
                list.add(">6.1");
                list.add("非空腹血糖");
                list.add("<3.9");
                list.add("3.9~7.8");
                list.add(">7.8");
                // Four columns hold the category name and its low, normal and high bounds; 12
                // entries make 3 rows.
                nsgvList.setNumColumns(4);
                break;
            case 2:
                list.add("分类");
                list.add("偏低");
                list.add("正常");
                list.add("血氧");
                list.add("<90");
                list.add(">=90");
                nsgvList.setNumColumns(3);
                break;
            case 4:
                list.add("分类");
                list.add("体温");
                list.add("低温");
                list.add("<36℃");
                list.add("正常");
                list.add("36℃~37℃");
                list.add("低热");
                list.add(">37℃~38℃");
                list.add("中度发热");
                list.add(">38℃~39℃");
                list.add("高热");
                list.add(">39℃~41℃");
                list.add("严重高热");
                list.add(">41℃");
                // With two columns the first two entries form the header, and each later pair is a
                // label followed by its range: 14 entries give 7 rows.
                nsgvList.setNumColumns(2);
                break;
            case 5:
                list.add("分类");
                list.add("BMI");
                list.add("体重过低");
                list.add("小于18.5");
                list.add("正常范围");
                list.add("18.5~22.9");
                list.add("体重超重");
                list.add("23~24.9");
                list.add("Ⅰ度肥胖");
                list.add("25~29.9");
                list.add("Ⅱ度肥胖");
                list.add("30~39.9");
                list.add("Ⅲ度肥胖");
                list.add("大于等于40");
                nsgvList.setNumColumns(2);
                break;
        }
        // Created after the list is filled, and it keeps that same list.
        ListAdapter adapter = new ListAdapter(this, list);
        nsgvList.setAdapter(adapter);
    }

    private void loadData() {
        // Type 3 sets only the title and detail text, leaving tvUnit as the layout gives it; types
        // outside 0 to 5 change none of the three views.
        switch (type) {

            case 0:
                toolbar.setTitleText("血压参数说明");
                tvUnit.setText("血压单位：毫米汞柱（mmHg）");
                tvExplainDatail.setText("");
                break;
            case 1:
                toolbar.setTitleText("血糖参数说明");
                tvUnit.setText("血糖单位：毫摩尔/升（mmol/L）");
                tvExplainDatail.setText("血糖测量时段分为：空腹、早餐后、午餐前、午餐后、晚餐前、晚餐后、睡前、凌晨。");
                break;
            case 2:
                toolbar.setTitleText("血氧参数说明");
                tvUnit.setText("血氧单位：血氧饱和度（SpO2%）");
                tvExplainDatail.setText("");
                break;
            case 3:
                toolbar.setTitleText("心率参数说明");
                tvExplainDatail.setText("");
                break;
            case 4:
                toolbar.setTitleText("体温参数说明");
                tvUnit.setText("体温单位：摄氏度（℃）");
                tvExplainDatail.setText("");
                break;
            case 5:
                toolbar.setTitleText("体重参数说明");
                tvUnit.setText("人体体重按照BMI（Body Mass Index）来判定。\n计算公式为：BMI=体重/（身高×身高）\n体重单位为：公斤(kg)；\n身高单位为：米(m)");
                tvExplainDatail.setText("");
                break;
        }
    }

    /**
     * Non-static inner class, so getView reads the activity's current type to decide which cells
     * are headers.
     */
    public class ListAdapter extends BaseAdapter {
        private Context mContext;
        private List<String> mList = new ArrayList<>();

        public ListAdapter(Context mContext, List<String> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero cells rather than failing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList == null ? null : mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, since the strings carry no ids of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder holder;
            // A new cell inflates the item layout and caches its TextView in the tag, while a
            // recycled cell reuses that holder.
            if (view == null) {
                holder = new ViewHolder();
                // Inflated with no parent, so layout params from the item's root element are not
                // applied here.
                view = LayoutInflater.from(mContext).inflate(R.layout.item_indication_explain, null, false);
                holder.date = view.findViewById(R.id.tv_explain_name);
                view.setTag(holder);
            } else
                holder = (ViewHolder) view.getTag();
            if (mList != null) {
                try {
                    holder.date.setText(mList.get(i));
                    // Bold is reset on every call because a recycled view may come from a header
                    // cell; without the reset, data cells could appear bold.
                    holder.date.getPaint().setFakeBoldText(false);
                    // For each type the bold threshold equals the column count set in initView, so
                    // only the first row is bold: type 1 has 4 columns and bolds positions 0 to 3.
                    switch (type) {
                        case 0:
                            if (i < 3)
                                holder.date.getPaint().setFakeBoldText(true);

                            break;
                        case 1:
                            if (i < 4)
                                holder.date.getPaint().setFakeBoldText(true);
                            break;
                        case 2:
                            if (i < 3)
                                holder.date.getPaint().setFakeBoldText(true);
                            break;
                        case 3:
                            break;
                        case 4:
                            if (i < 2)
                                holder.date.getPaint().setFakeBoldText(true);
                            break;
                        case 5:
                            if (i < 2)
                                holder.date.getPaint().setFakeBoldText(true);
                            break;
                    }

                } catch (Exception e) {
                    // A failure while filling a cell is only logged, and the cell is still
                    // returned, possibly still showing the text of its previous position.
                    Log.i("test", e.toString());
                }
            }
            return view;
        }
    }

    /**
     * Holder cached in each cell's tag; getView assigns only date.
     */
    private class ViewHolder {
        TextView date;
        TextView data;
        TextView state;
    }
}
