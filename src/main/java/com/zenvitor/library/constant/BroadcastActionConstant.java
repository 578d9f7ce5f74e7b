package com.zenvitor.library.constant;

/**
 * 广播信息
 */

public class BroadcastActionConstant {
    /**
     * 退出当前用户
     */
    public static final String LOGOUT_ACTIVITY = "LOGOUT_ACTIVITY";
    /**
     * 关闭APP
     */
    public static final String CLOSE_ACTIVITY = "CLOSE_ACTIVITY";
    /**
     * 任务中心
     */
    public static final String TASKS_ACTIVITY = "TASKS_ACTIVITY";
    /**
     * 消息中心
     */
    public static final String MSGS_ACTIVITY = "MSGS_ACTIVITY";
    /**
     * 分享
     */
    public static final String SHARE_ACTIVITY = "SHARE_ACTIVITY";
    /**
     * 支付结果
     */
    public static final String PAY_RESULT_ACTIVITY = "PAY_RESULT_ACTIVITY";
    /**
     * 关闭Activity
     */
    public static final String FINISH_ACTIVITY = "FINISH_ACTIVITY";
    /**
     * 医生广场
     */
    public static final String DOCTORS_ACTIVITY = "DOCTORS_ACTIVITY";
    /**
     * 用户信息
     */
    public static final String USERINFO_ACTIVITY = "USERINFO_ACTIVITY";
    /**
     * 登录
     */
    public static final String LOGIN_ACTIVITY = "LOGIN_ACTIVITY";
    /**
     * 订单刷新
     */
    public static final String ORDER_REFRESH_ACTIVITY = "ORDER_REFRESH_ACTIVITY";
    /**
     * 医生广场消息
     */
    public static final String DOCTORS_MSG_ACTIVITY = "DOCTORS_MSG_ACTIVITY";
    /**
     * 医生广场刷新
     */
    public static final String DOCTORS_REFRESH_ACTIVITY = "DOCTORS_REFRESH_ACTIVITY";
    /**
     * 环信登录
     */
    public static final String HX_LOGIN_ACTIVITY = "HX_LOGIN_ACTIVITY";
    /**
     * 未登陆时跳转
     */
    public static final String NOT_LOGIN_ACTIVITY = "NOT_LOGIN_ACTIVITY";
    /**
     * Fragment退出登录
     */
    public static final String LOGOUT_FRAGMENT = "LOGOUT_FRAGMENT";
    /**
     * Fragment登录
     */
    public static final String LOGIN_FRAGMENT = "LOGIN_FRAGMENT";
    /**
     * 环信退出登录
     */
    public static final String HX_LOGOUT_ACTIVITY = "HX_LOGOUT_ACTIVITY";
    /**
     * wifi的state变化action
     */
    public static final String WIFI_STATE_CHANGED_ACTION = "WIFI_STATE_CHANGED_ACTION";
    /**
     * 绑定医保卡广播
     */
    public static final String BIND_MEDICAL_CARD_ACTIVITY = "bind_medical_card_activity";
    /**
     * 删除医保卡广播
     */
    public static final String DEL_MEDICAL_CARD_ACTIVITY = "del_medical_card_activity";
    /**
     * 手机号认证广播
     */
    public static final String SHOU_JI_HAO_REN_ZHENG_ACTIVITY = "shou_ji_hao_ren_zheng_activity";

}
