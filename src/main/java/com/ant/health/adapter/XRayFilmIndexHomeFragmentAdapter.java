/*
 * Supplies list rows for a feed of film news items, each showing a thumbnail, a title and a view
 * count. Callers set the item list, a click listener and a network listener. getView reuses row
 * views through a ViewHolder stored in the row's tag. When an item has no image URI, getView
 * requests its first featured-media link. It then stores the returned image address on the item
 * and tells the network listener, so a later getView can load the image through Fresco at a
 * quarter of the screen width.
 */
package com.ant.health.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.XRayFilmNews;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;

import java.util.ArrayList;

public class XRayFilmIndexHomeFragmentAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied. getCount treats null as an empty list, and getView reads it
     * directly by position.
     */
    private ArrayList<XRayFilmNews> datas;
    private View.OnClickListener mOnClickListener;
    /**
     * Told only after a fetch has stored a new image URI on an item. If it is left null, the URI
     * is still stored but nobody is notified.
     */
    private OnNetworkResponseListener mOnNetworkResponseListener;

    public void setmOnNetworkResponseListener(OnNetworkResponseListener mOnNetworkResponseListener) {
        this.mOnNetworkResponseListener = mOnNetworkResponseListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public void setDatas(ArrayList<XRayFilmNews> datas) {
        this.datas = datas;
    }

    public XRayFilmIndexHomeFragmentAdapter() {
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // The screen width sets the thumbnail size in both the layout and the decode request, so
        // the two stay at the same 4:3 box. For a width of 1080 that box is 270 by 202, since 3240
        // / 16 rounds down.
        int width = AppUtil.widthPixels();
        if (convertView == null) {
            convertView = View.inflate(AppUtil.getContext(), R.layout.item_fragment_x_ray_film_index_home, null);
            vh = new ViewHolder(convertView);
            // Layout params are set only when a row is inflated, so recycled rows keep this size.
            vh.sdvRendered.setLayoutParams(new LinearLayout.LayoutParams(width / 4, width * 3 / 16));
            //大左段区域
            vh.llBig.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mOnClickListener is read when the click happens, not when the row is built,
                    // so a listener set after rows exist still gets clicks.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The position tag is rewritten on every bind because a recycled row still carries its
        // previous item's position. The click handler reads it from the view it receives.
        vh.llBig.setTag(position);
        // datas is read directly here. getCount reports its size, so the list asks only for
        // positions inside it.
        final XRayFilmNews data = datas.get(position);

        String imageURI = data.getImageURI();
        // An empty URI means the image address is not known yet. The view gets the empty value,
        // and a lookup through the first featured-media href starts instead of an image load.
        if (TextUtils.isEmpty(imageURI)) {
            vh.sdvRendered.setImageURI(imageURI);
            XRayFilmNews _links = data.get_links();
            if (_links != null) {
                ArrayList<XRayFilmNews> wp_featuredmedia = _links.getWp_featuredmedia();
                if (wp_featuredmedia != null && wp_featuredmedia.size() > 0) {
                    String herf = wp_featuredmedia.get(0).getHref();
                    if (!TextUtils.isEmpty(herf)) {
                        // The reply is parsed as an XRayFilmNews whose guid.rendered holds the
                        // image address. Failures are ignored, which leaves the URI empty.
                        NetworkRequest.getOnOkhttp(herf, null, new NetworkResponseOld() {
                            @Override
                            public void onSuccess(String response) {
                                XRayFilmNews temp = GsonUtil.fromJson(response, XRayFilmNews.class);
                                if (temp != null) {
                                    XRayFilmNews guid = temp.getGuid();
                                    if (guid != null) {
                                        // Only the item is updated, not the row view. The row
                                        // shows the image once the list binds this item again,
                                        // which the network listener can trigger.
                                        data.setImageURI(guid.getRendered());
                                        if (mOnNetworkResponseListener != null) {
                                            mOnNetworkResponseListener.onSuccess();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {

                            }
                        });
                    }
                }
            }
        } else {
            // Fresco decodes at the thumbnail size rather than the full image size. Passing the
            // row's old controller lets the drawee switch images on a recycled row.
            ImageRequest ir = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imageURI)).setResizeOptions(new ResizeOptions(width / 4, width * 3 / 16)).build();
            PipelineDraweeControllerBuilder pdcb = Fresco.newDraweeControllerBuilder().setOldController(vh.sdvRendered.getController());
            DraweeController dc = pdcb.setControllerListener(new BaseControllerListener<ImageInfo>()).setImageRequest(ir).build();
            vh.sdvRendered.setController(dc);
        }

        // A missing title or rendered text sets an empty string, so a recycled row never keeps the
        // previous item's title.
        XRayFilmNews title = data.getTitle();
        if (title == null) {
            vh.tvRendered.setText("");
        } else {
            String rendered = title.getRendered();
            vh.tvRendered.setText(TextUtils.isEmpty(rendered) ? "" : rendered);
        }
        String postViewCount = data.getPost_view_count();
        StringBuilder stringBuilder = new StringBuilder("");
        // An empty or missing count shows zero views. Otherwise the count string is shown as
        // given, followed by the views suffix.
        vh.tvPostViewCount.setText(TextUtils.isEmpty(postViewCount) ? "0次浏览" : (stringBuilder.append(postViewCount).append("次浏览")));

        return convertView;
    }


    /**
     * The binding class for this holder fills these fields. The constructor must get an inflated
     * row that contains all five ids.
     */
    class ViewHolder {
        @BindView(R.id.sdvRendered)
        SimpleDraweeView sdvRendered;
        @BindView(R.id.tvRendered)
        TextView tvRendered;
        @BindView(R.id.tvPostViewCount)
        TextView tvPostViewCount;
        @BindView(R.id.llBig)
        LinearLayout llBig;
        @BindView(R.id.llSmall)
        LinearLayout llSmall;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Takes no arguments. The adapter calls it after each successful image-URI fetch that found a
     * guid.
     */
    public interface OnNetworkResponseListener {
        void onSuccess();
    }
}
