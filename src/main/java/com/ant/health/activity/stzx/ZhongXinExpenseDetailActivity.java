/*
 * Lists expense detail items received in the "datas" parcelable list extra, with no network
 * request. ZhongXinExpenseListActivity opens it with the sub-items of a tapped row.
 */
package com.ant.health.activity.stzx;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.activity.BaseActivity;
import com.ant.health.adapter.stzx.ZhongXinExpenseDetailActivityAdapter;
import com.ant.health.entity.ExpenseOfZhongXin;

import java.util.ArrayList;

/**
 * 消费明细
 */
public class ZhongXinExpenseDetailActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;

    private ZhongXinExpenseDetailActivityAdapter adapter = new ZhongXinExpenseDetailActivityAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhong_xin_expense_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The launching intent must carry extras, because getExtras() is dereferenced directly;
        // the list is handed to the adapter before it is attached.
        ArrayList<ExpenseOfZhongXin> datas = getIntent().getExtras().getParcelableArrayList("datas");
        adapter.setDatas(datas);
        lv.setAdapter(adapter);
    }
}
