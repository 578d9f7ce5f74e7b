package com.ant.health.constant;

/**
 * Two value ranges, 101 to 118 and 11 to 18. Each value appears once within this class.
 */
public class ReqResConstant {
    //请求返回通用字段说明Begin
    public static final int SUCCESS = 101; //成功
    public static final int FAILURE = 102; //失败
    //请求返回通用字段说明End
    public static final int CAMERA = 103; //拍照
    public static final int ALBUM = 104; //相册
    public static final int CROP = 105; //裁剪
    public static final int VIDEO = 106; //视频
    public static final int PAY = 107; //支付
    public static final int REFRESH = 11; //刷新
    public static final int ADD = 12; //添加
    public static final int EDIT = 13; //编辑
    public static final int DEL = 14; //删除
    public static final int LOGOUT = 108; //退出
    public static final int REGISTER = 109; //注册
    public static final int CREATE = 15; //创建
    public static final int MODIFY = 16; //修改
    public static final int FINISH = 17; //完成
    public static final int SELECT = 18; //选择
    public static final int FORGET = 110; //忘记密码
    public static final int CHANGE_PASSWORD = 111; //修改密码
    public static final int SEARCH_FROM_SCAN = 112; //扫码搜索
    public static final int SEARCH_FROM_PHONE = 113; //手机号搜索
    public static final int ADD_FRIEND = 114; //加好友
    public static final int LOGGEDIN_IN_OTHER = 115; //已在其他地方登录
    public static final int CHAT = 116; //聊天
    public static final int CANCEL = 117; //取消
    public static final int REACT_NATIVE = 118; //ReactNative
}
