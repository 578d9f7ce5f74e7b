package com.ant.health.entity;

/**
 * Row of the personal data screen: id is the label string resource id, text the value shown.
 */
public class PersonIndexItem {

    private int id;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
