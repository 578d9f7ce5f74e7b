/*
 * Inflates a fixed rule layout and binds it with ButterKnife. It declares no bound fields and
 * loads no data, so the screen shows only what the layout itself contains.
 */
package com.ant.health.fragment.stufy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.fragment.BaseFragment;

public class FuYiRuleFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_fu_yi_rule,null);
        ButterKnife.bind(this,view);
        return view;
    }
}
