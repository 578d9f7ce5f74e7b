/*
 * Builds a dialog whose content view gets a white, 8dp-rounded background inside a window four
 * fifths of the screen wide. Callers then show or hide each part on its own: the title, the
 * message, an input box, a NumberPicker over a list of strings and a row of buttons. Buttons are
 * only ever added, so the row grows with each showBtns call until hideBtns empties it. Every
 * button holds the same fixed click listener, which forwards to whichever listener is stored at
 * click time.
 */
package com.zenvitor.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zenvitor.library.R;
import com.zenvitor.library.constant.EnumCustomDialogBtnType;
import com.zenvitor.library.constant.EnumOrientationType;
import com.zenvitor.library.entity.CustomDialogBtn;

import java.util.ArrayList;

/**
 * 通用对话框：标题、信息、输入框、滚轮和一行按钮，各部分按需显示。Each button's view id is the
 * string resource id of its text, and a click goes to the listener set last, whether it was set
 * before or after the buttons. Buttons do not dismiss the dialog; the back key does, and then
 * calls the back listener.
 */
public class CustomDialog extends Dialog {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private TextView dc_tv_title, dc_tv_message;
    private EditText dc_et;
    private NumberPicker dc_np;
    private LinearLayout dc_ll_btns;
    /**
     * Kept as given, not copied: getPVtext reads this list at the picker's index, while the picker
     * shows the array taken in showPV.
     */
    private ArrayList<String> pvContent;
    /**
     * Read only inside showPV, so it must be set before showPV to take effect.
     */
    private int selectIndex;
    /**
     * 8dp in pixels, for example 24px at density 3; it rounds both the dialog and the
     * bottom-corner buttons.
     */
    private float radius;
    private View.OnClickListener btnsListener;
    private CustomDialogBackListener mCustomDialogBackListener;

    /**
     * Buttons hold this listener rather than btnsListener, and it reads the field at click time;
     * that is how a listener set after showBtns still gets the clicks.
     */
    private final View.OnClickListener btnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (btnsListener != null) {
                btnsListener.onClick(v);
            }
        }
    };

    public CustomDialog(Context context) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(context, R.layout.library_custom_dialog, null);
        setContentView(view);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(radius);
        view.setBackground(background);

        Window window = getWindow();
        // A transparent window lets the rounded content background show without a square frame
        // behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // e.g. a 1080px-wide screen gives 864px.
        lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        // The edited attributes are set back so the new width takes effect.
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);

        dc_tv_title = (TextView) findViewById(R.id.dc_tv_title);
        dc_tv_message = (TextView) findViewById(R.id.dc_tv_message);
        dc_et = (EditText) findViewById(R.id.dc_et);
        dc_np = (NumberPicker) findViewById(R.id.dc_np);
        dc_ll_btns = (LinearLayout) findViewById(R.id.dc_ll_btns);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(DIVIDER_COLOR);
        // The 1x1 size gives the divider its one-pixel width; a colour alone gives it no size.
        divider.setSize(1, 1);
        dc_ll_btns.setDividerDrawable(divider);
        // Dividers go only between buttons, not before the first or after the last.
        dc_ll_btns.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    public void showTitle(String title) {
        dc_tv_title.setText(title);
        dc_tv_title.setVisibility(View.VISIBLE);
    }

    /**
     * The int overloads here and below take string resource ids and resolve them with the dialog's
     * context.
     */
    public void showTitle(int title) {
        showTitle(getContext().getString(title));
    }

    public void hideTitle() {
        dc_tv_title.setVisibility(View.GONE);
    }

    public void showMsg(String msg) {
        dc_tv_message.setText(msg);
        dc_tv_message.setVisibility(View.VISIBLE);
    }

    public void showMsg(int msg) {
        showMsg(getContext().getString(msg));
    }

    public void hideMsg() {
        dc_tv_message.setVisibility(View.GONE);
    }

    /** 显示输入框，内容为 text，提示为 hint；光标在末尾 */
    public void showET(String text, String hint) {
        dc_et.setText(text);
        dc_et.setHint(hint);
        // Runs after setText so it sees the new length; for example, "abc" puts the cursor at 3.
        dc_et.setSelection(dc_et.getText().length());
        dc_et.setVisibility(View.VISIBLE);
    }

    public void showET(int text, int hint) {
        showET(getContext().getString(text), getContext().getString(hint));
    }

    public void showET(String text, int hint) {
        showET(text, getContext().getString(hint));
    }

    public void showET(int text, String hint) {
        showET(getContext().getString(text), hint);
    }

    public void hideET() {
        dc_et.setVisibility(View.GONE);
    }

    /** 输入框内容，去掉首尾空白 */
    public String getETtext() {
        return dc_et.getText().toString().trim();
    }

    /** 输入框的 InputType，例如 InputType.TYPE_CLASS_PHONE */
    public void setInputType(int type) {
        dc_et.setInputType(type);
    }

    /** 输入框显示行数 */
    public void setLines(int lines) {
        dc_et.setLines(lines);
    }

    /** 输入框最多可输入的字符数 */
    public void setLength(int length) {
        // Replaces every filter on the box with this one length filter.
        dc_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    /** showPV 时默认选中的位置；不在范围内时选中第一项 */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void showPV(ArrayList<String> PVcontent) {
        pvContent = PVcontent;
        // Displayed values must be cleared first, or a shorter list than the last one throws.
        dc_np.setDisplayedValues(null);
        dc_np.setMinValue(0);
        // Values run from 0 to size - 1, one per string, so three strings give 0 to 2.
        dc_np.setMaxValue(PVcontent.size() - 1);
        // Set after the range so the array length matches max - min + 1.
        dc_np.setDisplayedValues(PVcontent.toArray(new String[0]));
        // For example, selectIndex 5 or -1 with three strings falls back to 0.
        dc_np.setValue(selectIndex >= 0 && selectIndex < PVcontent.size() ? selectIndex : 0);
        dc_np.setVisibility(View.VISIBLE);
    }

    public void hidePV() {
        dc_np.setVisibility(View.GONE);
    }

    /** 滚轮当前选中的文字；未显示过滚轮时为 "" */
    public String getPVtext() {
        return pvContent == null ? "" : pvContent.get(dc_np.getValue());
    }

    /** 按钮依次排成一行，文字与 id 均为对应的字符串资源 */
    public void showBtns(int[] btnRIds) {
        // Buttons are appended after any already shown; call hideBtns first to replace the row.
        for (int id : btnRIds) {
            TextView btn = newBtn(id);
            btn.setTextColor(TEXT_COLOR);
            dc_ll_btns.addView(btn);
        }
    }

    /**
     * YES buttons are filled with the theme colour and white text, DEFAULT ones are plain. The
     * orientation names the dialog corner the button sits in, which gets the dialog's rounding.
     */
    public void showBtns(CustomDialogBtn[] btns) {
        for (CustomDialogBtn item : btns) {
            TextView btn = newBtn(item.getId());
            GradientDrawable background = new GradientDrawable();
            if (item.getType() == EnumCustomDialogBtnType.YES) {
                background.setColor(getContext().getResources().getColor(R.color.AppTheme));
                btn.setTextColor(Color.WHITE);
            } else {
                background.setColor(Color.WHITE);
                btn.setTextColor(TEXT_COLOR);
            }
            // Only TYPE_LEFT_BOTTOM rounds the left corner and only TYPE_RIGHT_BOTTOM the right;
            // any other orientation, null included, leaves both corners square.
            float left = item.getOrientation() == EnumOrientationType.TYPE_LEFT_BOTTOM ? radius : 0;
            float right = item.getOrientation() == EnumOrientationType.TYPE_RIGHT_BOTTOM ? radius : 0;
            // Radii pair up as top-left, top-right, bottom-right and bottom-left, so
            // TYPE_LEFT_BOTTOM gives {0,0,0,0,0,0,r,r} and only bottom corners ever round.
            background.setCornerRadii(new float[]{0, 0, 0, 0, right, right, left, left});
            btn.setBackground(background);
            dc_ll_btns.addView(btn);
        }
    }

    private TextView newBtn(int id) {
        TextView btn = new TextView(getContext());
        // Listeners tell buttons apart by comparing v.getId() with R.string constants.
        btn.setId(id);
        btn.setText(id);
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btn.setOnClickListener(btnClick);
        // Width 0 with weight 1 splits the row evenly, so three buttons take a third each.
        btn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        return btn;
    }

    /** 移除全部按钮 */
    public void hideBtns() {
        // The stored listener stays set, so buttons added later still reach it.
        dc_ll_btns.removeAllViews();
    }

    public void setBtnsListener(final BtnsListener l) {
        // The BtnsListener is wrapped once here; null clears btnsListener, so clicks are ignored.
        btnsListener = l == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(v);
            }
        };
    }

    public void setBtnsListener(View.OnClickListener l) {
        btnsListener = l;
    }

    /** 返回键关闭对话框后的回调，null 表示不回调 */
    public void setCustomDialogBackListener(CustomDialogBackListener mCustomDialogBackListener) {
        this.mCustomDialogBackListener = mCustomDialogBackListener;
    }

    @Override
    public void onBackPressed() {
        // super cancels the dialog when it is cancelable, so back() runs after that.
        super.onBackPressed();
        if (mCustomDialogBackListener != null) {
            mCustomDialogBackListener.back();
        }
    }

    public interface BtnsListener {
        void onClick(View v);
    }

    public interface CustomDialogBackListener {
        void back();
    }
}
