/*
 * Pairs one block of report text with the two stay identifiers that the other inpatient entities
 * also use. All three are Strings with getters and setters.
 */
package com.ant.health.entity.ylqjt;

/**
 * Describe:住院病程记录
 */
public class InpatientJiLu {
    /**
     * Kept whole as one String, with no length limit or parsing.
     */
    private String report_content; //病情记录
    private String inpatient_number; //住院号
    private String inpatient_serial_number; //住院流水号

    public String getInpatient_number() {
        return inpatient_number;
    }

    public void setInpatient_number(String inpatient_number) {
        this.inpatient_number = inpatient_number;
    }

    public String getInpatient_serial_number() {
        return inpatient_serial_number;
    }

    public void setInpatient_serial_number(String inpatient_serial_number) {
        this.inpatient_serial_number = inpatient_serial_number;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }
}
