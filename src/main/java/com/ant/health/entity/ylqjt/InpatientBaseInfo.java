/*
 * Groups the base details of one inpatient stay in sixteen String fields with plain getters and
 * setters. Nothing is computed or checked: times, day counts, age and diagnosis text are held
 * exactly as set, and any unset field is null. The class is not Parcelable, so moving it between
 * Android components needs its fields copied out or some other form of serialization.
 */
package com.ant.health.entity.ylqjt;

/**
 * Describe: 住院基本信息
 */
public class InpatientBaseInfo {
    /**
     * Admission and discharge times are both text with no ordering check between them. Code that
     * shows a duration must parse both and handle either one being null.
     */
    private String hospitalization_time;  //入院时间
    private String leave_hospital_time;  //出院时间
    private String patient_name;  //患者姓名
    private String age;  //年龄
    private String department;  //就诊科室
    /**
     * Each of the four history fields is a single String rather than a list, so any number of
     * entries has to fit in one value.
     */
    private String history_of_allergic;  //过敏史
    private String inpatient_diagnose;  //入院诊断
    private String doctor_name;  //主治医生
    private String history_of_disease;  //既往史
    private String hospital_name; //医院名
    private String history_of_family_disease; //家族病史
    private String gender; //性别
    /**
     * This identifier and inpatient_serial_number form the same pair found in InpatientAdvice,
     * InpatientJiLu and InpatientRecord; nothing keeps the two consistent with each other.
     */
    private String inpatient_number; //住院号
    private String history_of_operation; //手术史
    private String inpatient_serial_number; //住院流水号
    /**
     * Set directly and never derived from the two time fields, so it can disagree with them.
     */
    private String inpatient_days;  //住院天数

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHistory_of_allergic() {
        return history_of_allergic;
    }

    public void setHistory_of_allergic(String history_of_allergic) {
        this.history_of_allergic = history_of_allergic;
    }

    public String getHistory_of_disease() {
        return history_of_disease;
    }

    public void setHistory_of_disease(String history_of_disease) {
        this.history_of_disease = history_of_disease;
    }

    public String getHistory_of_family_disease() {
        return history_of_family_disease;
    }

    public void setHistory_of_family_disease(String history_of_family_disease) {
        this.history_of_family_disease = history_of_family_disease;
    }

    public String getHistory_of_operation() {
        return history_of_operation;
    }

    public void setHistory_of_operation(String history_of_operation) {
        this.history_of_operation = history_of_operation;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getInpatient_days() {
        return inpatient_days;
    }

    public void setInpatient_days(String inpatient_days) {
        this.inpatient_days = inpatient_days;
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

    public String getHospitalization_time() {
        return hospitalization_time;
    }

    public void setHospitalization_time(String hospitalization_time) {
        this.hospitalization_time = hospitalization_time;
    }

    public String getLeave_hospital_time() {
        return leave_hospital_time;
    }

    public void setLeave_hospital_time(String leave_hospital_time) {
        this.leave_hospital_time = leave_hospital_time;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }
}
