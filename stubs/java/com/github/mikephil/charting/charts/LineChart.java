// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small working replacement written from the callers.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

/**
 * Draws line data sets with a grid, axis labels, a legend and a description; a tap selects the
 * nearest value and shows the marker there. Zoom and pan are horizontal only: the viewport is the
 * lowest visible x and the x scale (getScaleX, 1 = all values). Y axis values use the left axis.
 * A ViewGroup, as callers clear it with removeAllViews; child views would cover it whole.
 */
public class LineChart extends ViewGroup {

    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private Description mDescription = new Description();
    private String mNoDataText = "No chart data available.";
    private MarkerView mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private OnChartGestureListener mGestureListener;
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private int mMaxVisibleCount = 100;
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    private final ChartTouchListener mTouchListener;
    private float mLowestX;
    private Highlight mHighlight;
    private float mPhaseY = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final float mDp;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = getResources().getDisplayMetrics().density;
        mTouchListener = new ChartTouchListener(this);
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return mGestureListener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // Only the x scale flag is set here; MPAndroidChart sets the x and y flags together. The
        // difference has no effect because this stub never scales y.
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /** Y is never scaled here, so pinching zooms x alone either way. */
    public void setPinchZoom(boolean enabled) {
    }

    /** Y is never scaled here. */
    public void setScaleYEnabled(boolean enabled) {
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /** Values are written beside the points while fewer than this many entries are in view. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarkerView() {
        return mMarker;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Shows data, keeping the current zoom; any selection is dropped. */
    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mLowestX = clampX(mLowestX);
        invalidate();
    }

    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Grows the points from the x axis to their values in durationMillis. */
    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** Multiplies the x zoom by scaleX around the pixel (x, y); y stays unscaled. */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        if (mData != null) {
            layoutContent();
        }
        float w = mContent.width();
        float fraction = w > 0 ? Math.max(0, Math.min(1, (x - mContent.left) / w)) : 0;
        zoomAround(scaleX, mLowestX + fraction * visibleRange(), fraction);
    }

    /** Multiplies the x zoom by scaleX, centred on the value xValue. */
    public void zoom(float scaleX, float scaleY, float xValue, float yValue, YAxis.AxisDependency axis) {
        // scaleY, yValue and axis are ignored here, so only x zooms; MPAndroidChart zooms y by
        // scaleY as well, around yValue on the given axis.
        zoomAround(scaleX, xValue, 0.5f);
    }

    private void zoomAround(float scaleX, float xValue, float fraction) {
        mViewPortHandler.setScaleX(mViewPortHandler.getScaleX() * scaleX);
        mLowestX = clampX(xValue - fraction * visibleRange());
        invalidate();
    }

    /** Scrolls so that xValue is the left edge, as far as the data allows. */
    public void moveViewToX(float xValue) {
        mLowestX = clampX(xValue);
        invalidate();
    }

    /** Pans by a finger movement of dx pixels (positive moves towards higher x). */
    public void translateBy(float dx) {
        if (mContent.width() > 0) {
            moveViewToX(mLowestX + dx / mContent.width() * visibleRange());
        }
    }

    @Override
    public float getScaleX() {
        return mViewPortHandler.getScaleX();
    }

    @Override
    public float getScaleY() {
        // Always 1 in this stub, since y is never zoomed; MPAndroidChart returns the viewport
        // handler's y scale instead.
        return 1f;
    }

    public float getLowestVisibleX() {
        return Math.max(xMin(), mLowestX);
    }

    public float getHighestVisibleX() {
        return Math.min(xMax(), mLowestX + visibleRange());
    }

    /** Selects the entry nearest to the touched pixel, or clears the selection if it was it. */
    public void highlightTouch(float x, float y) {
        if (mData != null) {
            layoutContent();
        }
        Highlight nearest = null;
        Entry entry = null;
        double best = Double.MAX_VALUE;
        List<ILineDataSet> sets = mData == null ? null : mData.getDataSets();
        for (int i = 0; sets != null && i < sets.size(); i++) {
            for (int j = 0; j < sets.get(i).getEntryCount(); j++) {
                Entry e = sets.get(i).getEntryForIndex(j);
                double d = Math.hypot(px(e.getX()) - x, py(e.getY() * mPhaseY) - y);
                if (d < best) {
                    best = d;
                    entry = e;
                    nearest = new Highlight(i, j);
                }
            }
        }
        if (nearest == null || nearest.equalTo(mHighlight)) {
            mHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mHighlight = nearest;
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entry, nearest);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mData != null && mTouchEnabled && mTouchListener.onTouch(this, event);
    }

    private float xMin() {
        return mData == null ? 0 : mData.getXMin() - (mData.getXMax() == mData.getXMin() ? 1 : 0);
    }

    private float xMax() {
        return mData == null ? 1 : mData.getXMax() + (mData.getXMax() == mData.getXMin() ? 1 : 0);
    }

    private float visibleRange() {
        return (xMax() - xMin()) / mViewPortHandler.getScaleX();
    }

    private float clampX(float lowestX) {
        return Math.max(xMin(), Math.min(lowestX, xMax() - visibleRange()));
    }

    private float yMin() {
        Float min = mAxisLeft.getAxisMinimum();
        return min != null ? min : mData.getYMin() - 0.1f * Math.max(mData.getYMax() - mData.getYMin(), 1f);
    }

    private float yMax() {
        Float max = mAxisLeft.getAxisMaximum();
        return max != null ? max : mData.getYMax() + 0.1f * Math.max(mData.getYMax() - mData.getYMin(), 1f);
    }

    private float px(float x) {
        return mContent.left + (x - mLowestX) / visibleRange() * mContent.width();
    }

    private float py(float y) {
        float range = yMax() - yMin();
        return mContent.bottom - (y - yMin()) / (range == 0 ? 1 : range) * mContent.height();
    }

    private void text(Canvas canvas, String text, float x, float y, Paint.Align align, float sizeDp, int color) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(align);
        mPaint.setTextSize(sizeDp * mDp);
        mPaint.setColor(color);
        canvas.drawText(text == null ? "" : text, x, y, mPaint);
    }

    /**
     * Sets the content rectangle: room for the y labels beside it, the x labels and one legend
     * line below it. Returns the step between y labels.
     */
    private float layoutContent() {
        float pad = 10 * mDp;
        float yStep = mAxisLeft.computeInterval(yMax() - yMin(), 6);
        mPaint.setTextSize(mAxisLeft.getTextSize() * mDp);
        float labelWidth = 0;
        for (int i = 0; yFirst(yStep) + i * yStep <= yMax() + yStep / 1000; i++) {
            labelWidth = Math.max(labelWidth, mPaint.measureText(mAxisLeft.getFormattedLabel(yFirst(yStep) + i * yStep, yStep)));
        }
        mPaint.setTextSize(mXAxis.getTextSize() * mDp);
        float lastLabel = mPaint.measureText(mXAxis.getFormattedLabel(xMax(), 1)) / 2;
        float xLabels = mXAxis.isEnabled() ? (mXAxis.getTextSize() + 6) * mDp : 0;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = mAxisLeft.isEnabled() ? labelWidth + mAxisLeft.getXOffset() * mDp * 2 : pad;
        float right = getWidth() - (mAxisRight.isEnabled() ? labelWidth + mAxisRight.getXOffset() * mDp * 2 : Math.max(pad, lastLabel));
        mContent.set(left, pad + (top ? xLabels : 0), right, getHeight() - 18 * mDp - (top ? 0 : xLabels));
        mLowestX = clampX(mLowestX);
        return yStep;
    }

    private float yFirst(float yStep) {
        return (float) Math.ceil(yMin() / yStep) * yStep;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            text(canvas, mNoDataText, getWidth() / 2f, getHeight() / 2f, Paint.Align.CENTER, 12, Color.rgb(247, 189, 51));
            return;
        }
        float yStep = layoutContent();
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float pad = 10 * mDp;
        mPaint.setStrokeWidth(1);
        for (int i = 0; yFirst(yStep) + i * yStep <= yMax() + yStep / 1000; i++) {
            float v = yFirst(yStep) + i * yStep;
            float y = py(v);
            if (mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(mAxisLeft.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (mAxisLeft.isEnabled()) {
                text(canvas, mAxisLeft.getFormattedLabel(v, yStep), mContent.left - mAxisLeft.getXOffset() * mDp, y + 4 * mDp, Paint.Align.RIGHT, mAxisLeft.getTextSize(), Color.BLACK);
            }
            if (mAxisRight.isEnabled()) {
                text(canvas, mAxisRight.getFormattedLabel(v, yStep), mContent.right + mAxisRight.getXOffset() * mDp, y + 4 * mDp, Paint.Align.LEFT, mAxisRight.getTextSize(), Color.BLACK);
            }
        }
        float xStep = mXAxis.computeInterval(visibleRange(), 6);
        float xFirst = (float) Math.ceil(mLowestX / xStep) * xStep;
        for (int i = 0; xFirst + i * xStep <= mLowestX + visibleRange() + xStep / 1000; i++) {
            float v = xFirst + i * xStep;
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            if (mXAxis.isEnabled()) {
                float y = top ? mContent.top - 4 * mDp : mContent.bottom + (mXAxis.getTextSize() + 2) * mDp;
                text(canvas, mXAxis.getFormattedLabel(v, xStep), x, y, Paint.Align.CENTER, mXAxis.getTextSize(), Color.BLACK);
            }
        }
        mPaint.setColor(Color.GRAY);
        canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);

        List<ILineDataSet> sets = mData.getDataSets();
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount * mViewPortHandler.getScaleX();
        float legendX = pad;
        int save = canvas.save();
        canvas.clipRect(mContent.left - 5 * mDp, 0, mContent.right + 5 * mDp, getHeight());
        for (ILineDataSet set : sets) {
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) {
                    path.moveTo(px(e.getX()), py(e.getY() * mPhaseY));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY() * mPhaseY));
                }
            }
            mPaint.setColor(set.getColor());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getLineWidth() * mDp);
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int j = 0; j < set.getEntryCount() && set.isDrawCirclesEnabled(); j++) {
                Entry e = set.getEntryForIndex(j);
                canvas.drawCircle(px(e.getX()), py(e.getY() * mPhaseY), 4 * mDp, mPaint);
            }
        }
        canvas.restoreToCount(save);
        for (ILineDataSet set : sets) {
            for (int j = 0; j < set.getEntryCount() && drawValues; j++) {
                Entry e = set.getEntryForIndex(j);
                if (e.getX() >= mLowestX && e.getX() <= mLowestX + visibleRange()) {
                    text(canvas, String.format(java.util.Locale.US, "%.1f", e.getY()), px(e.getX()), py(e.getY() * mPhaseY) - 7 * mDp, Paint.Align.CENTER, 9, Color.BLACK);
                }
            }
        }
        for (ILineDataSet set : sets) {
            mPaint.setColor(set.getColor());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(legendX, getHeight() - 13 * mDp, legendX + 8 * mDp, getHeight() - 5 * mDp, mPaint);
            text(canvas, set.getLabel(), legendX + 12 * mDp, getHeight() - 5 * mDp, Paint.Align.LEFT, 10, Color.BLACK);
            legendX += 24 * mDp + mPaint.measureText(set.getLabel() == null ? "" : set.getLabel());
        }
        if (mDescription != null && mDescription.getText() != null) {
            text(canvas, mDescription.getText(), mContent.right - 5 * mDp, mContent.bottom - 5 * mDp, Paint.Align.RIGHT, 8, Color.BLACK);
        }
        if (mHighlight != null && mMarker != null) {
            Entry e = sets.get(mHighlight.getDataSetIndex()).getEntryForIndex(mHighlight.getEntryIndex());
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, px(e.getX()), py(e.getY() * mPhaseY));
        }
    }
}
