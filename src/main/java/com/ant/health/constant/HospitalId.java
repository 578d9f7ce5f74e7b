/*
 * Hospital ids kept as strings, so they are compared with equals; the values are not contiguous:
 * 1, 2, 3, 5, 6, 8 and 13.
 */
package com.ant.health.constant;

public final class HospitalId {
    public static final String LONG_DU_ZHONG_XIN_WEI_SHENG_YUAN = "1"; //隆都中心卫生院
    public static final String SHAN_DA_FU_YI_YI_YUAN = "2"; //汕大附一医院
    public static final String SHAN_TOU_SHI_ZHONG_XIN_YI_YUAN = "3"; //汕头市中心医院
    public static final String SHAN_DA_FU_YI_LONG_HU_YI_YUAN = "5"; //汕大附一龙湖医院
    public static final String SHAN_DA_FU_YI_HAO_JIANG_YI_YUAN = "6"; //汕大附一濠江医院
    public static final String CHENG_HAI_QU_REN_MIN_YI_YUAN = "8"; //澄海区人民医院
    public static final String ZHANG_PING_SHI_YI_YUAN = "13"; //漳平市医院
}
