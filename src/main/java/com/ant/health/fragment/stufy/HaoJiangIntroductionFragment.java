/*
 * Displays an introduction string in one TextView. The text lives in a field so setIntroduction
 * can be called before the view exists. initView and onFirstLoad both apply the stored value, and
 * setIntroduction writes to the view directly only when isFirst is false.
 */
package com.ant.health.fragment.stufy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.fragment.BaseFragment;

public class HaoJiangIntroductionFragment extends BaseFragment {
    @BindView(R.id.tvIntroduction)
    TextView tvIntroduction;
    private String introduction;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_hao_jiang_introduction,null);
        ButterKnife.bind(this,view);
        initView();
        return view;
    }

    private void initView() {
        tvIntroduction.setText(introduction);
    }

    @Override
    public void onFirstLoad() {
        tvIntroduction.setText(introduction);
    }

    /**
     * While isFirst is true this only stores the text for onFirstLoad to show. After that,
     * tvIntroduction must already be bound.
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
        if (!isFirst){
            tvIntroduction.setText(introduction);
        }
    }
}
