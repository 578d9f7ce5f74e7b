package com.ant.health.constant;

//RecycleViewAdapter item类型
public class RecycleViewAdapterType {
    //默认
    public static final int TYPE_DEFAULT = -1;
    //标题栏
    public static final int TYPE_HEADER = 0;
    //子项
    public static final int TYPE_ITEM = 1;
    //label
    public static final int TYPE_LABEL = 2;
    //属于label,但是独立显示,所以需要用到span进行单独显示占2行,
    public static final int TYPE_SPAN = 3;
    //跟Item一样。不过是做Item的占位
    public static final int TYPE_ITEM_PLACEHOLDER = 4;
}
