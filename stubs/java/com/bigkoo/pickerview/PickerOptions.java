// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement written from the callers.
package com.bigkoo.pickerview;

/**
 * The settings both builders share: the title bar and how the dialog closes.
 */
class PickerOptions {

    String titleText = "";
    String submitText = "确定";
    String cancelText = "取消";
    int titleBgColor = 0xFFF5F5F5;
    int submitColor = 0xFF057DFF;
    int cancelColor = 0xFF057DFF;
    boolean outSideCancelable = true;
    boolean cyclic;
}
