/*
 * Shows an introduction text below a square image whose side is a third of the screen width. The
 * text can arrive through setIntroduction before or after the view exists, so it is kept in a
 * field. The field is applied in initView and again in onFirstLoad, and is written straight to the
 * TextView only when isFirst is false.
 */
package com.ant.health.fragment.stufy;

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

public class FuYiIntroductionFragment extends BaseFragment {
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    private String introduction;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_fu_yi_introduction,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        // The cast requires sdv's parent to be a LinearLayout. Both sides use widthPixels()/3, so
        // a 1080-pixel-wide screen gives a 360 by 360 image.
        LinearLayout.LayoutParams lp= (LinearLayout.LayoutParams) sdv.getLayoutParams();
        lp.width=AppUtil.widthPixels()/3;
        lp.height=AppUtil.widthPixels()/3;
        tvIntroduction.setText(introduction);
    }

    @Override
    public void onFirstLoad() {
        tvIntroduction.setText(introduction);
    }

    /**
     * When isFirst is true only the field changes, and onFirstLoad displays it later. Otherwise
     * tvIntroduction must already be bound.
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        if (!isFirst){
            tvIntroduction.setText(introduction);
        }
    }
}
