package com.ant.health.entity;

/**
 * Fixed entry of the health indicator menu: label string, colour and icon resource ids.
 */
public class HealthIndication {

    private int text;
    private int color;
    private int drawable;

    public HealthIndication(int text, int color, int drawable) {
        this.text = text;
        this.color = color;
        this.drawable = drawable;
    }

    public int getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public int getDrawable() {
        return drawable;
    }
}
