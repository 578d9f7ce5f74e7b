package com.ant.health.entity;

/**
 * Fixed menu entry of the "my" page: label string and icon resource ids.
 */
public class MyMenuInfo {

    private int text;
    private int drawable;

    public MyMenuInfo(int text, int drawable) {
        this.text = text;
        this.drawable = drawable;
    }

    public int getText() {
        return text;
    }

    public int getDrawable() {
        return drawable;
    }
}
