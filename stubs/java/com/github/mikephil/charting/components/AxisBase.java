// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small working replacement written from the callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Settings shared by both axes. Sizes and offsets are in dp.
 */
public class AxisBase {

    private boolean mEnabled = true;
    private float mTextSize = 10f;
    private float mXOffset = 5f;
    private boolean mDrawGridLines = true;
    private int mGridColor = Color.GRAY;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private IAxisValueFormatter mValueFormatter;
    private Float mAxisMinimum;
    private Float mAxisMaximum;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        mTextSize = Math.max(6f, Math.min(size, 24f));
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setXOffset(float xOffset) {
        mXOffset = xOffset;
    }

    public float getXOffset() {
        return mXOffset;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** The smallest step between two labels; turns the limit on. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public void setAxisMinValue(float min) {
        mAxisMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        mAxisMaximum = max;
    }

    /** The fixed minimum, or null to follow the data. */
    public Float getAxisMinimum() {
        return mAxisMinimum;
    }

    public Float getAxisMaximum() {
        return mAxisMaximum;
    }

    /**
     * A step of 1, 2 or 5 times a power of ten that puts about count labels on range, never below
     * the granularity when that is on.
     */
    public float computeInterval(float range, int count) {
        float step = range / count;
        if (mGranularityEnabled) {
            step = Math.max(step, mGranularity);
        }
        if (step <= 0) {
            return 1f;
        }
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(step)));
        float digit = step / magnitude;
        return (digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude;
    }

    /** The label of value: the formatter's, else the number with as many decimals as step needs. */
    public String getFormattedLabel(float value, float step) {
        if (mValueFormatter != null) {
            return mValueFormatter.getFormattedValue(value, this);
        }
        int decimals = step >= 1 ? 0 : (int) Math.ceil(-Math.log10(step));
        return String.format(java.util.Locale.US, "%." + decimals + "f", value);
    }
}
