/*
 * Builds a service list from ServiceItem entries: type 2 rows are section labels, and every other
 * type is a tappable item with an icon above its text. The item's type is also its view type, so
 * the holder looks up tvLabel or tvItem to match the layout chosen in onCreateViewHolder. Item
 * clicks go to one shared View.OnClickListener, with the row's position put in the clicked view's
 * tag.
 */
package com.ant.health.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.ServiceItem;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class AppMainServiceFragmentAdapter extends RecyclerView.Adapter<AppMainServiceFragmentAdapter.ViewHolder> {

    private ArrayList<ServiceItem> datas;
    private OnItemClickListener mOnItemClickListener;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    /**
     * Keeps only the reference; callers must notify the adapter after changing the list.
     */
    public void setDatas(ArrayList<ServiceItem> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 2:
                v = View.inflate(parent.getContext(), R.layout.item_fragment_app_main_service_label, null);
                break;
            default:
                v = View.inflate(parent.getContext(), R.layout.item_fragment_app_main_service_item, null);
                break;
        }
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ServiceItem data = datas.get(position);
        switch (data.getType()) {
            case 2:
                holder.tvLabel.setText(data.getText());
                break;
            default:
                // Bounds are set to the drawable's minimum size because setCompoundDrawables uses
                // the bounds as given; the icon goes in the top slot.
                Drawable drawable = AppUtil.getContext().getResources().getDrawable(data.getDrawable());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvItem.setCompoundDrawables(null, drawable, null, null);
                holder.tvItem.setText(data.getText());
                // A new listener is attached on each bind, so its captured position matches the
                // current binding.
                holder.tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null){
                            // The position goes into the tag just before forwarding; for example,
                            // the fourth row's view carries 3.
                            v.setTag(position);
                            mOnClickListener.onClick(v);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvLabel;
        private TextView tvItem;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            switch (type) {
                case 2:
                    tvLabel = itemView.findViewById(R.id.tvLabel);
                    break;
                default:
                    tvItem = itemView.findViewById(R.id.tvItem);
                    break;
            }
        }
    }

    /**
     * Declares a position callback stored through setOnItemClickListener, while clicks in this
     * adapter are delivered to mOnClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
