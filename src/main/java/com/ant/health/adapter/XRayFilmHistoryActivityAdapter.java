/*
 * Shows a history of X-ray film entries in a ListView. Each row reads patient info nested inside
 * the list item, marks the purchase state on an icon, and hides the view v on the first row.
 * Clicks on a row's ll go to a single shared listener, with the position in the view's tag.
 * getItem and getItemId return null and 0, so the listener must map the position back to the list
 * it supplied.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilm;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class XRayFilmHistoryActivityAdapter extends BaseAdapter {

  /**
   * Null until setDatas is called, and getCount then reports 0.
   */
  private ArrayList<XRayFilm> datas;

  public void setOnClickListener(View.OnClickListener onClickListener) {
    mOnClickListener = onClickListener;
  }

  private View.OnClickListener mOnClickListener;

  public void setDatas(ArrayList<XRayFilm> datas) {
    this.datas = datas;
  }

  @Override
  public int getCount() {
    return (null == datas) ? 0 : datas.size();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    ViewHolder vh;
    if (null == view) {
      view = View.inflate(AppUtil.getContext(), R.layout.item_activity_x_ray_film_history, null);
      vh = new ViewHolder(view);
      // Attached once per inflated row; it checks mOnClickListener at click time, so a listener
      // set later still works and a null one is skipped.
      vh.ll.setOnClickListener(new View.OnClickListener() {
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

    // Refreshed on every bind because a recycled row may stand for another position.
    vh.ll.setTag(position);

    // Text fields come from the nested getPatient_info object, while the purchased flag is read
    // from the outer list item.
    XRayFilm data = datas.get(position).getPatient_info();
    vh.ivPurchased.setSelected(datas.get(position).isPurchased());
    String check_item = data.getCheck_item();
    // Null or empty values become "", so the label still shows with nothing after it instead of
    // the text "null".
    vh.tvCheckItem.setText(new StringBuilder("检查部位：").append(TextUtils.isEmpty(check_item) ? "" : check_item));
    String image_id = data.getImage_id();
    vh.tvImageId.setText(new StringBuilder("检查编号：").append(TextUtils.isEmpty(image_id) ? "" : image_id));
    String check_time = data.getCheck_time();
    vh.tvCheckTime.setText(new StringBuilder("检查时间：").append(TextUtils.isEmpty(check_time) ? "" : check_time));
    // v is shown on every row after the first one; it is set on each bind because a recycled row
    // can move to or from position 0.
    vh.v.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    return view;
  }



  class ViewHolder {
    @BindView(R.id.v)
    View v;
    @BindView(R.id.tvCheckItem)
    TextView tvCheckItem;
    @BindView(R.id.tvImageId)
    TextView tvImageId;
    @BindView(R.id.tvCheckTime)
    TextView tvCheckTime;
    @BindView(R.id.ivPurchased)
    ImageView ivPurchased;
    @BindView(R.id.ll)
    LinearLayout ll;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
