/*
 * Holds one outpatient prescription record as plain text fields: the header (hospital, department,
 * doctor, visit ids, time, number) and one drug line (type, name, dose, spec, frequency, usage). A
 * record can also carry a list of further instances of the same class in prescription_items, so
 * one object can hold a header with its drug lines nested beneath it. Every accessor only reads or
 * stores a field, with no checks or conversion, so any field stays null until it is set.
 */
package com.ant.health.entity.ylqjt;

import java.util.ArrayList;

public class OutpatientPrescription
{
    /**
     * Header fields that identify the prescription and who issued it; they are kept as Strings, so
     * identifiers and the time are never parsed or checked here.
     */
    private String department_name;                //开立科室名称
    private String doctor_name;                    //开立医生
    private String hospital_name;                //医院名称
    private String outpatient_id;                //门诊编号
    private String outpatient_serial_number;    //门诊序号
    private String prescribe_time;                //处方时间
    private String prescription_number;            //处方编号

    /**
     * Drug-line fields; when nested items are used, each item can fill these with its own drug.
     */
    private String prescription_type;            //处方类别
    private String drug_name;                    //药品名称
    /**
     * The dose is stored as text, so a value like "0.5" arrives untouched and any arithmetic on it
     * must parse it first.
     */
    private String drug_single_dose;            //药品单剂量
    private String drug_single_dose_unit;        //药品单剂量单位
    private String drug_standard;                //药品规格
    /**
     * Total dose is also text and is not checked against single dose times frequency.
     */
    private String drug_total_dose;                //药品总剂量
    private String drug_unit;                    //药品单位
    private String frequency;                    //用药频次
    private String usage;                        //用药方式

    public String getDepartment_name()
    {
        return department_name;
    }

    public void setDepartment_name(String department_name)
    {
        this.department_name = department_name;
    }

    public String getDoctor_name()
    {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name)
    {
        this.doctor_name = doctor_name;
    }

    public String getHospital_name()
    {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name)
    {
        this.hospital_name = hospital_name;
    }

    public String getOutpatient_id()
    {
        return outpatient_id;
    }

    public void setOutpatient_id(String outpatient_id)
    {
        this.outpatient_id = outpatient_id;
    }

    public String getOutpatient_serial_number()
    {
        return outpatient_serial_number;
    }

    public void setOutpatient_serial_number(String outpatient_serial_number)
    {
        this.outpatient_serial_number = outpatient_serial_number;
    }

    public String getPrescribe_time()
    {
        return prescribe_time;
    }

    public void setPrescribe_time(String prescribe_time)
    {
        this.prescribe_time = prescribe_time;
    }

    public String getPrescription_number()
    {
        return prescription_number;
    }

    public void setPrescription_number(String prescription_number)
    {
        this.prescription_number = prescription_number;
    }

    public String getPrescription_type()
    {
        return prescription_type;
    }

    public void setPrescription_type(String prescription_type)
    {
        this.prescription_type = prescription_type;
    }

    public String getDrug_name()
    {
        return drug_name;
    }

    public void setDrug_name(String drug_name)
    {
        this.drug_name = drug_name;
    }

    public String getDrug_single_dose()
    {
        return drug_single_dose;
    }

    public void setDrug_single_dose(String drug_single_dose)
    {
        this.drug_single_dose = drug_single_dose;
    }

    public String getDrug_single_dose_unit()
    {
        return drug_single_dose_unit;
    }

    public void setDrug_single_dose_unit(String drug_single_dose_unit)
    {
        this.drug_single_dose_unit = drug_single_dose_unit;
    }

    public String getDrug_standard()
    {
        return drug_standard;
    }

    public void setDrug_standard(String drug_standard)
    {
        this.drug_standard = drug_standard;
    }

    public String getDrug_total_dose()
    {
        return drug_total_dose;
    }

    public void setDrug_total_dose(String drug_total_dose)
    {
        this.drug_total_dose = drug_total_dose;
    }

    public String getDrug_unit()
    {
        return drug_unit;
    }

    public void setDrug_unit(String drug_unit)
    {
        this.drug_unit = drug_unit;
    }

    public String getFrequency()
    {
        return frequency;
    }

    public void setFrequency(String frequency)
    {
        this.frequency = frequency;
    }

    public String getUsage()
    {
        return usage;
    }

    public void setUsage(String usage)
    {
        this.usage = usage;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes items changes
     * this record's list.
     */
    public ArrayList<OutpatientPrescription> getPrescription_items()
    {
        return prescription_items;
    }

    /**
     * Stores the given list as it is; null is accepted and leaves the record with no items.
     */
    public void setPrescription_items(ArrayList<OutpatientPrescription> prescription_items)
    {
        this.prescription_items = prescription_items;
    }

    /**
     * The list element type is this same class, so items can in turn hold items; nothing here
     * limits that depth, and the list stays null until a setter or mapper fills it.
     */
    private ArrayList<OutpatientPrescription> prescription_items;
}
