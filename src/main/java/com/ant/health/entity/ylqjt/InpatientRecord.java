/*
 * Summary row for one inpatient stay, holding a subset of InpatientBaseInfo's fields as Strings
 * with plain accessors. Discharge time, the histories and the day count are absent, so those
 * details exist only in InpatientBaseInfo, which can be matched through the shared identifiers.
 */
package com.ant.health.entity.ylqjt;

/**
 * Describe:住院记录信息
 */
public class InpatientRecord {
    private String hospital_name; //医院名
    /**
     * Text only: any list sorted by admission time must parse it, and null or unusual formats pass
     * through unchanged.
     */
    private String hospitalization_time; //入院时间
    private String inpatient_number; //住院号
    private String doctor_name; //主治医生
    private String patient_name; //患者姓名
    private String department; //就诊科室
    private String inpatient_diagnose; //入院诊断
    /**
     * Either identifier can be set without the other; nothing here ties the two together.
     */
    private String inpatient_serial_number; //住院流水号

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getInpatient_diagnose() {
        return inpatient_diagnose;
    }

    public void setInpatient_diagnose(String inpatient_diagnose) {
        this.inpatient_diagnose = inpatient_diagnose;
    }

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

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getHospitalization_time() {
        return hospitalization_time;
    }

    public void setHospitalization_time(String hospitalization_time) {
        this.hospitalization_time = hospitalization_time;
    }
}
