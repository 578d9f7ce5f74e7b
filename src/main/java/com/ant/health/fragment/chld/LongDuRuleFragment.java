package com.ant.health.fragment.chld;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.fragment.BaseFragment;

/**
 * Static booking rule page of the hospital: the layout is inflated and bound, and nothing is loaded.
 */
public class LongDuRuleFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_long_du_rule, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
