/*
 * Shows a square image and an introduction text, where the text may arrive before or after the
 * view exists. `setIntroduction` always stores the string but writes it to the `TextView` only
 * once `isFirst` is clear. Before that, `initView` and `onFirstLoad` apply the stored value.
 */
package com.ant.health.fragment.stzx;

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

public class ZhongXinIntroductionFragment extends BaseFragment{
    @BindView(R.id.sdv)
    SimpleDraweeView sdv;
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    private String introduction;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhong_xin_introduction, null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView(){
        // The cast requires `sdv` to sit in a `LinearLayout`. Width and height are both a third of
        // the screen width, e.g. 1080 px wide gives a 360 × 360 px image.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) sdv.getLayoutParams();
        lp.width = AppUtil.widthPixels()/3;
        lp.height = AppUtil.widthPixels()/3;
        tvIntroduction.setText(introduction);
    }

    @Override
    public void onFirstLoad() {
        tvIntroduction.setText(introduction);
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        if(isFirst) return;
        tvIntroduction.setText(introduction);
    }
}
