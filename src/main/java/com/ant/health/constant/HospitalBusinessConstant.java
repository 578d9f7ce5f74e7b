/*
 * Integer codes for hospital business functions, running from 11 to 22 in descending order with no
 * duplicates, so callers can switch on them.
 */
package com.ant.health.constant;

public class HospitalBusinessConstant {
    public static final int ZHANG_DAN_CHA_XUN = 22; //账单查询
    public static final int MEN_ZHEN_FEI_YONG_CHA_XUN = 21; //门诊费用查询
    public static final int JIU_ZHEN_KA_CHONG_ZHI = 20; //就诊卡充值
    public static final int YUAN_NEI_DAO_HANG = 19; //院内导航
    public static final int JIA_TING_YI_SHENG = 18; //家庭医生
    public static final int DIAN_ZI_JIAO_PIAN = 17; //电子胶片
    public static final int JIU_ZHEN_KA_GUAN_LI = 16; //就诊卡管理
    public static final int BAO_GAO_CHA_XUN = 15; //报告查询
    public static final int FEI_YONG_CHA_XUN = 14; //费用查询
    public static final int YU_YUE_GUA_HAO_DAN = 13; //预约挂号单
    public static final int AN_ZHENG_ZHUANG_ZHAO_YI_SHENG = 12; //按症状找医生
    public static final int AN_KE_SHI_ZHAO_YI_SHENG = 11; //按科室找医生
}
