// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small working replacement written from the callers.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Turns touches on a chart into taps (select the nearest value), drags (pan), pinches (zoom x)
 * and reports each to the chart's gesture listener.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {

    public enum ChartGesture {
        NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final LineChart mChart;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private ChartGesture mLastGesture = ChartGesture.NONE;
    private MotionEvent mEvent;

    public ChartTouchListener(LineChart chart) {
        mChart = chart;
        mGestureDetector = new GestureDetector(chart.getContext(), this);
        mScaleDetector = new ScaleGestureDetector(chart.getContext(), this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mEvent = event;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            if (l != null) {
                l.onChartGestureStart(event, mLastGesture);
            }
        }
        if (mChart.isScaleXEnabled()) {
            mScaleDetector.onTouchEvent(event);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && l != null) {
            l.onChartGestureEnd(event, mLastGesture);
        }
        return true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        mLastGesture = ChartGesture.SINGLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartSingleTapped(e);
        }
        // Every single tap highlights in this stub, while MPAndroidChart skips the highlight when
        // highlight per tap is turned off.
        mChart.highlightTouch(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        if (mChart.isScaleXEnabled()) {
            // Only x is zoomed, by 1.4, in this stub, while MPAndroidChart also zooms y when y
            // scaling is on and zooms only while double-tap zoom is enabled.
            mChart.zoom(1.4f, 1f, e.getX(), e.getY());
            if (l != null) {
                l.onChartScale(e, 1.4f, 1f);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        mLastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        mLastGesture = ChartGesture.FLING;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!mChart.isDragEnabled() || mScaleDetector.isInProgress() || mChart.getScaleX() <= 1f) {
            return false;
        }
        mLastGesture = ChartGesture.DRAG;
        // Only a zoomed chart pans, and then it keeps the finger from scrolling its parents.
        mChart.getParent().requestDisallowInterceptTouchEvent(true);
        mChart.translateBy(distanceX);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartTranslate(e2, -distanceX, -distanceY);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
        mLastGesture = ChartGesture.X_ZOOM;
        mChart.getParent().requestDisallowInterceptTouchEvent(true);
        // Only x is zoomed in this stub, while MPAndroidChart's pinch can also scale y when y
        // scaling or pinch zoom is on.
        mChart.zoom(scale, 1f, detector.getFocusX(), detector.getFocusY());
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartScale(mEvent, scale, 1f);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
