package com.ant.health.widget;

import android.content.Context;
import android.graphics.PointF;
import android.widget.TextView;

import com.ant.health.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 指标图表的数据标记: shows the text attached to the selected entry (time and values). Entries
 * in the right half of the x axis get the marker on their left, so it stays on the chart.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    /** Number of points on the x axis, at x 0 to count - 1. */
    private int count;
    private boolean onLeft;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.valueOf(e.getData()));
        onLeft = e.getX() >= count / 2f;
        super.refreshContent(e, highlight);
    }

    @Override
    public PointF getOffset() {
        return new PointF(onLeft ? -getWidth() : 0, -getHeight());
    }
}
