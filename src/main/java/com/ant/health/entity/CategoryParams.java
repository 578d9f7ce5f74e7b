package com.ant.health.entity;

/**
 * Category parameters of a pushed chat message: the title, content and text rows to show.
 */
public class CategoryParams {

    private String title;
    private String content;
    private String text;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getText() {
        return text;
    }
}
