package com.ant.health.entity;

/**
 * Fixed main menu entry: label string and icon resource ids.
 */
public class MainMenuInfo {

    private int text;
    private int drawable;

    public MainMenuInfo(int text, int drawable) {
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
