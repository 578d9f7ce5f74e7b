// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small working replacement written from the callers.
package com.github.mikephil.charting.utils;

/**
 * Holds the horizontal zoom of a chart: 1 shows all x values, 2 half of them.
 */
public class ViewPortHandler {

    private float mScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale == 0 ? Float.MAX_VALUE : xScale;
        setScaleX(mScaleX);
    }

    /** Sets the zoom, kept between 1 and the maximum. */
    public void setScaleX(float scaleX) {
        mScaleX = Math.max(1f, Math.min(scaleX, mMaxScaleX));
    }

    public float getScaleX() {
        return mScaleX;
    }
}
