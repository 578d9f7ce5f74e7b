package com.ant.health.entity;

/**
 * Outpatient expense: a receipt in the list (rcptNo, visitDate, costs, patientId) or a charge line of
 * one receipt (itemName, price, amount, costs). Money values stay the strings received.
 */
public class ExpenseOfZhangPingShi {

    private String rcptNo;
    private String visitDate;
    private String costs;
    private String patientId;
    private String itemName;
    private String price;
    private String amount;

    public String getRcptNo() {
        return rcptNo;
    }

    public String getVisitDate() {
        return visitDate;
    }

    public String getCosts() {
        return costs;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }
}
