package com.ant.health.constant;

/**RecycleViewItem item枚举
 */
public enum  EnumRecycleViewAdapterType {
    /**
     * Ordinals run 0 to 9 in this order. They differ from the int codes in RecycleViewAdapterType:
     * TYPE_DEFAULT is 0 here and -1 there, TYPE_ITEM_PLACEHOLDER is 9 here and 4 there.
     */
    TYPE_DEFAULT,                        //初始默认,不显示
    TYPE_HEADER,                         //头部
    TYPE_ITEM,                           //item项
    TYPE_LABEL,                          //tag标签
    TYPE_SPAN,                           //间隔
    TYPE_DIVIDER_HORIZONTAL,             //水平实线
    TYPE_DIVIDER_VERTICAL,               //垂直实线
    TYPE_DIVIDER_HORIZONTAL_TRANSPARENT, //水平透明线
    TYPE_DIVIDER_VERTICAL_TRANSPARENT,   //垂直透明线
    TYPE_ITEM_PLACEHOLDER,               //item占位--跟item布局一样,根据不同的情况显示不同的数据

}
