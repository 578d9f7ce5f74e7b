package com.ant.health.entity;

/**
 * Task of the home screen. category is an EnumTaskCategorys name; business_params is JSON text.
 */
public class Task {

    private String title;
    private String category;
    private String business_params;

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getBusiness_params() {
        return business_params;
    }
}
