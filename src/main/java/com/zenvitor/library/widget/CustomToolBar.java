/*
 * Toolbar with a title, a back button, a close button, a menu slot (text and/or image) and dot
 * indicators, all inflated from one layout. The constructor inflates the layout, looks up the
 * child views and then applies the XML attributes to them, so that lookup has to come first. Sizes
 * come from the screen: the bar's height is a twelfth of the screen height unless an attribute
 * sets it, and the title is capped at two thirds of the screen width. Public show/hide methods and
 * listener setters then toggle or wire the same child views after construction.
 */
package com.zenvitor.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvitor.library.R;

public class CustomToolBar extends FrameLayout {


    private FrameLayout ctb_fl;
    private TextView ctb_tv_title, ctb_tv_menu;
    private FrameLayout ctb_fl_back, ctb_fl_menu, ctb_fl_close, ctb_fl_dot;
    private ImageView ctb_iv_menu;
    private View ctb_v_dot;

    private float titleHeight = -1;
    private boolean showBack = true, showClose;
    private String titleText, menuText;
    private int menuImage = -1;

    public CustomToolBar(Context context) {
        // Passes null attrs so that code-built toolbars still inflate the layout and get the
        // default setup.
        this(context, null);

    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tool_bar_custom, this, true);
        // initParam writes to the views that initView finds, so this order is required.
        initView();
        initParam(context, attrs);
    }

    private void initParam(Context context, AttributeSet attrs) {

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        titleText = mTypedArray.getString(R.styleable.CustomToolBar_titleText);
        menuText = mTypedArray.getString(R.styleable.CustomToolBar_menuText);
        // The attribute's default of false replaces the field's initial true, so the back button
        // is hidden unless the XML asks for it.
        showBack = mTypedArray.getBoolean(R.styleable.CustomToolBar_showBack, false);
        showClose = mTypedArray.getBoolean(R.styleable.CustomToolBar_showClose, false);
        // -1 marks "no image"; the check further down shows the image only for values above -1.
        menuImage = mTypedArray.getResourceId(R.styleable.CustomToolBar_menuImage, -1);
        // -1 marks "no height given" and selects the screen-based default below.
        titleHeight = mTypedArray.getDimension(R.styleable.CustomToolBar_titleHeight, -1);
        mTypedArray.recycle();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);

        // A set height is truncated to whole pixels; otherwise a 1920 px tall screen gives a 1920
        // / 12 = 160 px bar.
        ctb_fl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleHeight > -1 ? (int) titleHeight : mDisplayMetrics.heightPixels / 12));

        // For example, a 1080 px wide screen caps the title at 1080 * 2 / 3 = 720 px.
        ctb_tv_title.setMaxWidth(mDisplayMetrics.widthPixels * 2 / 3);//最大宽度为总宽度的2/3
        ctb_tv_title.setText(titleText);

        FrameLayout.LayoutParams ctb_fl_dot_lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctb_fl_dot_lp.gravity = Gravity.RIGHT;
        // The menu dot is pinned to the right with a top margin of a 48th of the screen height,
        // e.g. 1920 / 48 = 40 px.
        ctb_fl_dot_lp.topMargin = mDisplayMetrics.heightPixels / 48;
        ctb_fl_dot.setLayoutParams(ctb_fl_dot_lp);

        ctb_fl_back.setVisibility(showBack ? VISIBLE : GONE);
        ctb_fl_close.setVisibility(showClose ? VISIBLE : GONE);

        // The menu container is shown only when text or an image was given; both may be set, since
        // they share the same container.
        if (!TextUtils.isEmpty(menuText)) {
            ctb_tv_menu.setText(menuText);
            ctb_tv_menu.setVisibility(VISIBLE);
            ctb_fl_menu.setVisibility(VISIBLE);
        }

        if (menuImage > -1) {
            ctb_iv_menu.setImageResource(menuImage);
            ctb_iv_menu.setVisibility(VISIBLE);
            ctb_fl_menu.setVisibility(VISIBLE);
        }
    }

    private void initView() {
        ctb_tv_menu = (TextView) findViewById(R.id.ctb_tv_menu);
        ctb_iv_menu = (ImageView) findViewById(R.id.ctb_iv_menu);
        ctb_tv_title = (TextView) findViewById(R.id.ctb_tv_title);
        ctb_fl_back = (FrameLayout) findViewById(R.id.ctb_fl_back);
        ctb_fl_close = (FrameLayout) findViewById(R.id.ctb_fl_close);
        ctb_fl_menu = (FrameLayout) findViewById(R.id.ctb_fl_menu);
        ctb_fl_dot = (FrameLayout) findViewById(R.id.ctb_fl_dot);
        ctb_v_dot = findViewById(R.id.ctb_v_dot);
        ctb_fl = (FrameLayout) findViewById(R.id.ctb_fl);

    }

    /**
     * Shows the menu container along with the text, so calling this alone makes the menu visible.
     */
    public void setMenuText(String menuText) {
        ctb_tv_menu.setText(menuText);
        ctb_tv_menu.setVisibility(VISIBLE);
        ctb_fl_menu.setVisibility(VISIBLE);
    }

    public void setMenuImage(int menuImage) {
        ctb_iv_menu.setImageResource(menuImage);
        ctb_iv_menu.setVisibility(VISIBLE);
        ctb_fl_menu.setVisibility(VISIBLE);
    }

    public void showBack() {
        ctb_fl_back.setVisibility(VISIBLE);
    }

    public void showMenuDot() {
        ctb_fl_dot.setVisibility(VISIBLE);
    }

    public void showDot() {
        ctb_v_dot.setVisibility(VISIBLE);
    }

    public void showClose() {
        ctb_fl_close.setVisibility(VISIBLE);
    }

    /**
     * Hides the whole menu container, so any menu image goes out of view as well.
     */
    public void hideMenuText() {
        ctb_tv_menu.setVisibility(GONE);
        ctb_fl_menu.setVisibility(GONE);
    }

    /**
     * Like hideMenuText, this hides the shared container, which also takes away any menu text.
     */
    public void hideMenuImage() {
        ctb_iv_menu.setVisibility(GONE);
        ctb_fl_menu.setVisibility(GONE);
    }

    public void hideMenuDot() {
        ctb_fl_dot.setVisibility(GONE);
    }

    public void hideBack() {
        ctb_fl_back.setVisibility(GONE);
    }

    public void hideDot() {
        ctb_v_dot.setVisibility(GONE);
    }

    public void hideClose() {
        ctb_fl_close.setVisibility(GONE);
    }

    /**
     * The listener goes on the container, so a tap on either the text or the image triggers it.
     */
    public void setMenuOnClickListener(OnClickListener l) {
        ctb_fl_menu.setOnClickListener(l);
    }

    public void setCloseOnClickListener(OnClickListener l) {
        ctb_fl_close.setOnClickListener(l);
    }

    public void setBackOnClickListener(OnClickListener l) {
        ctb_fl_back.setOnClickListener(l);
    }

    /**
     * Keeps the field in step with what is displayed.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        ctb_tv_title.setText(titleText);
    }

    /**
     * Resolves the string resource through the view's context and then uses the String overload.
     */
    public void setTitleText(int resource) {
        setTitleText(getContext().getString(resource));
    }

}
