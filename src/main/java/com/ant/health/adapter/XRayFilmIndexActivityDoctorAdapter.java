/*
 * Supplies a RecyclerView with doctor cards, each showing an avatar loaded from a web endpoint by
 * the doctor's id, plus a name and a title. onCreateViewHolder inflates a card and sizes it from
 * the screen width. onBindViewHolder fills the card from datas by position. Card clicks go to a
 * single listener set through setOnClickListener, with the adapter position stored in the card's
 * tag.
 */
package com.ant.health.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.UserOfXRayFilm;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class XRayFilmIndexActivityDoctorAdapter extends RecyclerView.Adapter<XRayFilmIndexActivityDoctorAdapter.ViewHolder> {


  private ArrayList<UserOfXRayFilm> datas;
  private View.OnClickListener mOnClickListener;

  public void setOnClickListener(View.OnClickListener onClickListener) {
    mOnClickListener = onClickListener;
  }

  public void setDatas(ArrayList<UserOfXRayFilm> datas) {
    this.datas = datas;
  }

  @Override
  public int getItemViewType(int position) {
    // The base adapter returns 0 for every position, so all cards share one view type.
    int itemViewType = super.getItemViewType(position);
    return itemViewType;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated with a null parent, so the layout params of the XML root are dropped; the
    // LayoutParams set below give the sizes instead.
    View itemView = View.inflate(parent.getContext(), R.layout.item_adapter_x_ray_film_index_activity_doctor, null);
    ViewHolder vh = new ViewHolder(itemView, viewType);
    // Sizes follow the screen width; for example, 1080 px gives a 135 px square avatar and a 360
    // px wide card with wrap_content height.
    vh.sdv.setLayoutParams(new FrameLayout.LayoutParams(AppUtil.widthPixels() / 8, AppUtil.widthPixels() / 8));
    vh.itemDoctors.setLayoutParams(new FrameLayout.LayoutParams(AppUtil.widthPixels() / 3, FrameLayout.LayoutParams.WRAP_CONTENT));
    return vh;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // A fresh wrapper is set on every bind; it reads mOnClickListener at click time and does
    // nothing while it is null.
    holder.itemDoctors.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mOnClickListener) {
          mOnClickListener.onClick(v);
        }
      }
    });

    // The position tag lets the listener find this card's entry in its own copy of the list.
    holder.itemDoctors.setTag(position);
    UserOfXRayFilm data = datas.get(position);

    // The avatar URL is a fixed endpoint with the doctor's id appended, and SimpleDraweeView loads
    // the image from it.
    holder.sdv.setImageURI(Uri.parse("https://api.example/cloud-film-api/webapi/professional/get-doctor-avatar/" + data.getId()));
    holder.tvUserRemark.setText(data.getName());
    holder.tvDepartment.setText(data.getTitle());
  }

  @Override
  public int getItemCount() {
    return null == datas ? 0 : datas.size();
  }

  /**
   * Looks up the card's views once per holder so that binding avoids findViewById.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {
    SimpleDraweeView sdv;
    TextView tvUserRemark;
    TextView tvDepartment;
    TextView dot;
    FrameLayout itemDoctors;

    public ViewHolder(View itemView, int viewType) {
      super(itemView);
      sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
      tvUserRemark = (TextView) itemView.findViewById(R.id.tvUserRemark);
      tvDepartment = (TextView) itemView.findViewById(R.id.tvDepartment);
      dot = (TextView) itemView.findViewById(R.id.dot);
      itemDoctors = (FrameLayout) itemView.findViewById(R.id.itemDoctors);
    }
  }


}
