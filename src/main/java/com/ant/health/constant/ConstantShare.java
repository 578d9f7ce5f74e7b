/*
 * Integer codes naming the kinds of health content; each code is distinct, no constant takes 2,
 * and INSPECTIONS (8) and INSPECTION (10) share a label but are separate codes.
 */
package com.ant.health.constant;

public final class ConstantShare {
    public static final int INDICATION_DETAIL = 0; //指标详情
    public static final int SELF_OBSERVATION = 1; //自我观察
    public static final int MEDICAL_RECORD = 3; //病历记录
    public static final int ANAMNESIS = 4; //既往史
    public static final int FAMILY_DISEASE_HISTORY = 5; //家族病史
    public static final int DRUG_USED_HISTORY = 6; //用药史
    public static final int ALLERGIC_HISTORY = 7; //过敏史
    public static final int INSPECTIONS = 8; //检验
    public static final int INDICATION_TREND = 9; //指标趋势
    public static final int INSPECTION = 10; //检验
    public static final int CHECK_REPORT = 11; //检查报告
    public static final int X_RAY_FILM = 12; //X线片
    public static final int FAMILY_DOCTOR = 13; //家庭医生
}
