/*
 * Holds shared int codes for requests and their results, such as camera, album, crop, payment,
 * login and list edits, so the screens that send and receive them agree on one value.
 */
package com.zenvitor.library.constant;

/**
 * 请求与反馈
 */

public class ReqResConstant {
    /**
     * Codes 101 to 115 run without gaps; a new code must not reuse any of them, nor any value from
     * 11 to 17, or two meanings would share one int.
     */
    public static final int SUCCESS = 101;
    public static final int FAILURE = 102;
    public static final int CAMERA = 103;
    public static final int ALBUM = 104;
    public static final int CROP = 105;
    public static final int VIDEO = 106;
    public static final int PAY = 107;
    public static final int LOGOUT = 108;
    public static final int REGISTER = 109;

    public static final int FORGET = 110;
    public static final int CHANGE_PASSWORD = 111;
    public static final int SEARCH_FROM_SCAN = 112;
    public static final int SEARCH_FROM_PHONE = 113;

    public static final int ADD_FRIEND = 114;
    public static final int LOGGEDIN_IN_OTHER = 115;
    /**
     * This second group, from 11 to 17, sits below the first, so the two groups never overlap.
     */
    public static final int REFRESH = 11;
    public static final int ADD = 12;
    public static final int EDIT = 13;
    public static final int DEL = 14;
    //点击新建按钮
    public static final int CREATE = 15;
    public static final int MODIFY = 16;
    public static final int FINISH = 17;
}
