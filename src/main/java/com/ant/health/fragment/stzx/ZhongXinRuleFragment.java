/*
 * Inflates a fixed rule layout and binds it with ButterKnife; it loads no data and sets no
 * listeners.
 */
package com.ant.health.fragment.stzx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.fragment.BaseFragment;

public class ZhongXinRuleFragment extends BaseFragment{
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zhong_xin_rule, null);
        ButterKnife.bind(this,view);
        return view;
    }
}
