/*
 * Binds PicSelectBean items into square image cells for a picture-picker grid. The constructor
 * derives one cell side from the screen width, column count and gap, and every cell's image and
 * overlay are sized to it. Binding loads either a bundled default image or the file at the item's
 * path through Fresco, and shows the item's selected flag. It also stores the position in view
 * tags, so one outside click listener can tell which item was tapped.
 */
package com.zenvitor.library.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.R;
import com.zenvitor.library.entity.PicSelectBean;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

/**
 * @desc 图片选择界面适配器
 */
public class AppPicSelectAdapter extends RecyclerView.Adapter<AppPicSelectAdapter.ViewHolder> {

    private ArrayList<PicSelectBean> data;
    private int widthPixels;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Defaults to 3 columns with a 20 pixel gap.
     */
    public AppPicSelectAdapter(ArrayList<PicSelectBean> data) {
        this(data, 3, 20);
    }

    public AppPicSelectAdapter(ArrayList<PicSelectBean> data, int column, int space) {
        WindowManager wm = (WindowManager) AppUtil.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        // The cell side is what remains after one gap per column, split evenly. On a 1080 pixel
        // screen with 3 columns and a gap of 20, (1080 - 60) / 3 = 340; integer division drops any
        // remainder.
        widthPixels = (mDisplayMetrics.widthPixels - column * space) / column;
        this.data = data;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0.
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = View.inflate(AppUtil.getContext(), R.layout.item_app_pic_select_activity, null);
        ViewHolder vh = new ViewHolder(itemView);
        // The layout is inflated with no parent, so sizes are set here in code, and both the image
        // and the selection overlay become widthPixels squares.
        vh.sdv.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels));
        vh.v.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels));
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, int position) {
        PicSelectBean item = data.get(position);
        String path = item.getPath();
        // A null or empty path shows the bundled default image instead of a file.
        if (TextUtils.isEmpty(path)) {
            //显示默认图片
            ImageRequest mImageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("res:///" + String.valueOf(R.mipmap.viewpager_default)))
                    .setResizeOptions(new ResizeOptions(widthPixels, widthPixels))
                    .build();
            vh.sdv.setController(Fresco.newDraweeControllerBuilder().setOldController(vh.sdv.getController())
                    .setImageRequest(mImageRequest)
                    .build());
        } else {
            //显示相册图片
            ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                    .setResizeOptions(new ResizeOptions(widthPixels, widthPixels))
                    .build();
            // Resize options decode the file at cell size rather than full size, and
            // setOldController lets Fresco reuse the recycled view's controller.
            vh.sdv.setController(Fresco.newDraweeControllerBuilder().setOldController(vh.sdv.getController())
                    .setImageRequest(mImageRequest)
                    .build());
        }
        // Selected items show the overlay and put the icon in its selected state; both are set on
        // every bind because holders are reused.
        if (item.isSelect()) {
            vh.v.setVisibility(View.VISIBLE);
        } else {
            vh.v.setVisibility(View.GONE);
        }
        vh.iv.setSelected(item.isSelect());
        // The position goes into the tags because one listener serves both the image and the icon
        // and needs to know which row was tapped.
        vh.sdv.setTag(position);
        vh.iv.setTag(position);
        vh.sdv.setOnClickListener(mOnClickListener);
        vh.iv.setOnClickListener(mOnClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        View v;
        ImageView iv;

        ViewHolder(View view) {
            super(view);
            sdv = (SimpleDraweeView) view.findViewById(R.id.sdv);
            v = view.findViewById(R.id.v);
            iv = (ImageView) view.findViewById(R.id.iv);
        }
    }

}
