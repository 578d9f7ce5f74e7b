package com.zenvitor.library.constant;

/**
 * 对话框按钮样式：DEFAULT 为普通按钮，YES 为突出显示的确认按钮
 */
public enum EnumCustomDialogBtnType {
    DEFAULT,
    YES
}
