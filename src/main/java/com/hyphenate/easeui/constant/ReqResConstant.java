/*
 * Defines int codes sent as request and result codes when pages are opened. The values run from
 * 101 to 123 in one unbroken block and from 11 to 17 in a second block, so no two constants share
 * a value.
 */
package com.hyphenate.easeui.constant;

/**
 * request and response constant
 *
 * 控制页面申请时发送的request code和 response code
 */
public class ReqResConstant {
    //正常返回
    public static final int SUCCESS = 101;
    //错误返回
    public static final int FAILURE = 102;

    //唤起系统相机拍照
    public static final int CAMERA = 103;
    //唤起系统相册
    public static final int ALBUM = 104;
    //唤起系统裁剪软件
    public static final int CROP = 105;
    //小视频
    public static final int VIDEO = 106;
    /**
     * Codes 107 to 111 follow VIDEO with no gap, so a code added here would take a value already
     * used below unless the later codes are renumbered.
     */
    public static final int PAY = 107;
    public static final int LOGOUT = 108;
    public static final int REGISTER = 109;
    public static final int FORGET = 110;
    public static final int CHANGE_PASSWORD = 111;
    //页面控制码
    public static final int SEARCH_FROM_SCAN = 112;
    public static final int SEARCH_FROM_PHONE = 113;
    public static final int ADD_FRIEND = 114;
    public static final int LOGGEDIN_IN_OTHER = 115;
    public static final int CHAT = 116;

    /**
     * CANCEL takes 117, between the page control codes and the scan codes, which keeps the run
     * unbroken.
     */
    public static final int CANCEL = 117;

    public static final int REACT_NATIVE = 118;
    public static final int SCAN_FOR_WEB = 119;
    public static final int SCAN_FOR_NATIVE = 120;

    //***************PERMISSION部分**************
    public static final int PERMISSION_CAMERA = 121;
    /**
     * The permission codes 121 to 123 share the numbering of the page codes above, so each value
     * here is still unique.
     */
    public static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 122;
    public static final int PERMISSION_READ_EXTERNAL_STORAGE = 123;


    //刷新本页面
    public static final int REFRESH = 11;
    //ADD触发新建页面
    public static final int ADD = 12;
    //EDIT触发编辑页面
    public static final int EDIT = 13;
    //DEL触发删除动作
    public static final int DEL = 14;
    //CREATE触发创建
    public static final int CREATE = 15;
    //MODIFY触发变更
    public static final int MODIFY = 16;
    //FINISH唤起执行完毕
    public static final int FINISH = 17;

}
