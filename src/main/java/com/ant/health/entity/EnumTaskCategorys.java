package com.ant.health.entity;

/**
 * Renaming a constant changes name() and breaks valueOf for the old name.
 */
public enum EnumTaskCategorys {
    TASK_MEDICINE,//服药提醒
    INSPECTION_REPORT,//查看报告单/检查报告
    PAY,//缴费提醒
    QUEUE_UP,//排队
    REGISTER,//就诊提醒
    INSPECT,//复查提醒
}
