package com.ant.health.entity;

/**
 * Notice shown in a scrolling strip. operation names what a tap does; operation_params is JSON text.
 */
public class Notice {

    private String title;
    private String content;
    private String operation;
    private String operation_params;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOperation() {
        return operation;
    }

    public String getOperation_params() {
        return operation_params;
    }
}
