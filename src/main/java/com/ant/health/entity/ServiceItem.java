package com.ant.health.entity;

/**
 * Fixed entry of the service tab: type 2 section label, type 1 item; label string and icon resource ids.
 */
public class ServiceItem {

    private int type;
    private int text;
    private int drawable;

    public ServiceItem(int type, int text, int drawable) {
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
