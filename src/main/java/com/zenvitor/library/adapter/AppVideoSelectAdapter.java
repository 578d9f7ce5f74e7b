/*
 * Draws the video-picker grid as square cells sized from the screen width. Each cell shows a
 * thumbnail, a formatted file size and a duration, or, for items without the location flag, a
 * record-video tile. Taps are passed as positions to the VideoSelectAdapterListener the owner
 * sets, and nothing happens while it is null. The list is held by reference, so the owner's
 * changes appear after it notifies the adapter.
 */
package com.zenvitor.library.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.R;
import com.zenvitor.library.entity.VideoSelectBean;
import com.zenvitor.library.util.AppUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AppVideoSelectAdapter extends RecyclerView.Adapter<AppVideoSelectAdapter.ViewHolder> {

    private ArrayList<VideoSelectBean> data;
    private int widthPixels;
    private VideoSelectAdapterListener mVideoSelectAdapterListener;

    public AppVideoSelectAdapter(ArrayList<VideoSelectBean> data) {
        // Defaults to 3 columns with a 20 pixel gap.
        this(data, 3, 20);
    }

    public AppVideoSelectAdapter(ArrayList<VideoSelectBean> data, int column, int space) {
        WindowManager wm = (WindowManager) AppUtil.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(mDisplayMetrics);
        // The cell side is (screen width - column * space) / column; for example, 1080 wide with 3
        // columns and no gap gives 360, and integer division drops the rest.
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
        View itemView = View.inflate(AppUtil.getContext(), R.layout.item_app_video_select_activity, null);
        ViewHolder vh = new ViewHolder(itemView);
        vh.sdv.setLayoutParams(new FrameLayout.LayoutParams(widthPixels, widthPixels));
        // The play icon is a centered square half the cell side, so a 360 cell gets a 180 icon.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(widthPixels / 2, widthPixels / 2);
        lp.gravity = Gravity.CENTER;
        vh.iv.setLayoutParams(lp);
        return vh;
    }

    public void setVideoSelectAdapterListener(VideoSelectAdapterListener mVideoSelectAdapterListener) {
        this.mVideoSelectAdapterListener = mVideoSelectAdapterListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        VideoSelectBean item = data.get(position);
        // Items flagged as files load from their path as a file URI, decoded at cell size.
        if (item.isLocation()) {
            //显示相册图片
            ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + item.getPath()))
                    .setResizeOptions(new ResizeOptions(widthPixels, widthPixels))
                    .build();
            vh.sdv.setController(Fresco.newDraweeControllerBuilder().setOldController(vh.sdv.getController())
                    .setImageRequest(mImageRequest)
                    .build());
            long size = item.getSize();
            // Sizes step through B, KB, MB and GB at powers of 1024, with two decimals rounded
            // half up: 1536 bytes shows 1.50KB and 5242880 shows 5.00MB.
            if (size >= 0 && size < 1024) {
                vh.tvSize.setText(size + "B");
            } else if (size >= 1024 && size < 1024 * 1024) {
                BigDecimal data = new BigDecimal(String.valueOf(size));
                data = data.divide(new BigDecimal("1024"), 2, BigDecimal.ROUND_HALF_UP);
                vh.tvSize.setText(data.toString() + "KB");
            } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
                // The bound 1024 * 1024 * 1024 is 1073741824, which is still inside int range, so
                // the product does not overflow before it is compared with the long.
                BigDecimal data = new BigDecimal(String.valueOf(size));
                data = data.divide(new BigDecimal("1024").multiply(new BigDecimal("1024")), 2, BigDecimal.ROUND_HALF_UP);
                vh.tvSize.setText(data.toString() + "MB");
            } else {
                BigDecimal data = new BigDecimal(String.valueOf(size));
                data = data.divide(new BigDecimal("1024").multiply(new BigDecimal("1024")).multiply(new BigDecimal("1024")), 2, BigDecimal.ROUND_HALF_UP);
                vh.tvSize.setText(data.toString() + "GB");
            }
            // The MediaStore duration is formatted by AppUtil.toTime for display.
            vh.tvDuration.setText(AppUtil.toTime(item.getDuration()));
            vh.iv.setVisibility(View.VISIBLE);
        } else {
            // Non-file items, such as the blank record entry, show the bundled record image, a
            // label in place of a size, no duration and no play icon. Every field is set here too,
            // because holders are reused.
            ImageRequest mImageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse("res:///" + String.valueOf(R.mipmap.item_app_video_select_activity_video)))
                    .setResizeOptions(new ResizeOptions(widthPixels, widthPixels))
                    .build();
            vh.sdv.setController(Fresco.newDraweeControllerBuilder().setOldController(vh.sdv.getController())
                    .setImageRequest(mImageRequest)
                    .build());
            vh.tvSize.setText("拍摄录像");
            vh.tvDuration.setText("");
            vh.iv.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener that captures the position it was bound with.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mVideoSelectAdapterListener != null) {
                    mVideoSelectAdapterListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv;
        ImageView iv;
        TextView tvSize;
        TextView tvDuration;

        public ViewHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tvSize = (TextView) itemView.findViewById(R.id.tvSize);
            tvDuration = (TextView) itemView.findViewById(R.id.tvDuration);
        }
    }

    /**
     * Implemented by the owner to react to a tapped cell by its adapter position.
     */
    public interface VideoSelectAdapterListener {
        void onItemClick(int position);
    }

}
