package com.ant.health.entity;

/**
 * Bookable number of a doctor's shift. A non-empty register_status means it is taken. select is the
 * cell's selection flag, kept only on the client.
 */
public class QueueNumber {

    private String id;
    private String sn;
    private String register_status;
    private String department_user_shift_id;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public String getRegister_status() {
        return register_status;
    }

    public String getDepartment_user_shift_id() {
        return department_user_shift_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
