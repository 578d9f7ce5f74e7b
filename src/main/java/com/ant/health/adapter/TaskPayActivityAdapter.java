/*
 * Lists order entries in a ListView, with each row showing department, doctor, record time and
 * cost. setDatas hands in the list. getView inflates a row once and then recycles it through a
 * ButterKnife-bound ViewHolder stored in the row tag. Clicks on a row's itemOrder go to a single
 * shared listener, with the row position stored in the clicked view's tag so the listener can
 * fetch the entry through getItem.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.OrderInfo;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class TaskPayActivityAdapter  extends BaseAdapter {

  private ArrayList<OrderInfo> datas;
  private View.OnClickListener mOnClickListener;

  public void setOnClickListener(View.OnClickListener onClickListener) {
    mOnClickListener = onClickListener;
  }

  public void setDatas(ArrayList<OrderInfo> datas) {
    this.datas = datas;
  }

  @Override
  public int getCount() {
    return (null == datas) ? 0 : datas.size();
  }

  @Override
  public OrderInfo getItem(int position) {
    return datas.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ViewHolder vh;
    if (null == view) {
      view = View.inflate(AppUtil.getContext(), R.layout.item_activity_task_pay, null);
      vh = new ViewHolder(view);
      // The wrapper is attached once per inflated row and reads mOnClickListener at click time, so
      // a listener set after rows exist still receives clicks, and a null listener just ignores
      // them.
      vh.itemOrder.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (null != mOnClickListener) {
            mOnClickListener.onClick(v);
          }
        }
      });
      view.setTag(vh);
    } else {
      vh = (ViewHolder) view.getTag();
    }
    // Set on every bind, not only on inflate, because a recycled row may now stand for a different
    // position.
    vh.itemOrder.setTag(position);
    OrderInfo data = datas.get(position);
    vh.tvDepartmentName.setText(data.getDepartment_name());
    vh.tvDoctorName.setText(data.getDoctor_name());
    vh.tvOutpatientRecordTime.setText(data.getOutpatient_record_time());
    // The cost is passed through AppUtil.scale with argument 2 before it is shown.
    vh.tvTollCost.setText(AppUtil.scale(data.getToll_cost(), 2));
    return view;
  }

  class ViewHolder {
    @BindView(R.id.tvDepartmentName)
    TextView tvDepartmentName;
    @BindView(R.id.tvDoctorName)
    TextView tvDoctorName;
    @BindView(R.id.tvOutpatientRecordTime)
    TextView tvOutpatientRecordTime;
    @BindView(R.id.tvTollCost)
    TextView tvTollCost;
    @BindView(R.id.itemOrder)
    LinearLayout itemOrder;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
