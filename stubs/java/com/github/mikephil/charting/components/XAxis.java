// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small working replacement written from the callers.
package com.github.mikephil.charting.components;

/**
 * The x axis; its labels sit at the top unless told otherwise.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
