package com.zenvitor.library.constant;

/**
 * 关于控件排列方式
 */

public enum EnumOrientationType {
    /**
     * 左上
     */
    TYPE_LEFT_TOP,
    /**
     * 左下
     */
    TYPE_LEFT_BOTTOM,
    /**
     * 右上
     */
    TYPE_RIGHT_TOP,
    /**
     * 右下
     */
    TYPE_RIGHT_BOTTOM,
    /**
     * 中心
     */
    TYPE_CENTER,
    /**
     * 中上
     */
    TYPE_CENTER_TOP,
    /**
     * 中下
     */
    TYPE_CENTER_BOTTOM,
    /**
     * 中左
     */
    TYPE_CENTER_LEFT,
    /**
     * 中右
     */
    TYPE_CENTER_RIGHT,
    /**
     * 上
     */
    TYPE_TOP,
    /**
     * 下
     */
    TYPE_BOTTOM,
    /**
     * 左
     */
    TYPE_LEFT,
    /**
     * 右
     */
    TYPE_RIGHT,
    /**
     * 默认
     */
    DEFAULT
}
