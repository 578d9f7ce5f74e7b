/*
 * Inflates a fixed rule layout and binds it with ButterKnife. It has no bound fields or data
 * loading, so the layout's own content is all it shows.
 */
package com.ant.health.fragment.stufy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.fragment.BaseFragment;

public class HaoJiangRuleFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_hao_jiang_rule,null);
        ButterKnife.bind(this,view);
        return view;
    }
}
