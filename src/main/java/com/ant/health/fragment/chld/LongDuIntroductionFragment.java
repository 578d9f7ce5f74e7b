/*
 * Shows a hospital's introduction text under a square image one third of the screen width wide.
 * The text may be supplied before or after the views exist: setIntroduction stores it, and both
 * initView and onFirstLoad write the stored value to the text view.
 */
package com.ant.health.fragment.chld;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.fragment.BaseFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;

public class LongDuIntroductionFragment extends BaseFragment {

    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;

    /**
     * Holds the latest text so it survives until the views are bound; it stays null if
     * setIntroduction is never called.
     */
    private String introduction;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_long_du_introduction, null);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        // Width and height both use the screen width, so a 1080-pixel-wide screen gives a 360 by
        // 360 image. The params object is changed in place.
        lp.width = AppUtil.widthPixels() / 3;
        lp.height = AppUtil.widthPixels() / 3;

        tvIntroduction.setText(introduction);
    }

    @Override
    public void onFirstLoad() {
        tvIntroduction.setText(introduction);
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        // Writes to the view at once only when isFirst is false. Otherwise, the stored text is
        // left for initView or onFirstLoad to apply.
        if (!isFirst) {
            tvIntroduction.setText(introduction);
        }
    }
}
