package com.ant.health.entity;

/**
 * Fixed row of the "my" tab: row type, label string and icon resource ids (-1 where the row has none).
 */
public class MyItem {

    private int type;
    private int text;
    private int drawable;

    public MyItem(int type, int text, int drawable) {
        this.type = type;
        this.text = text;
        this.drawable = drawable;
    }

    public int getType() {
        return type;
    }

    public int getText() {
        return text;
    }

    public int getDrawable() {
        return drawable;
    }
}
