/*
 * Feeds a ViewPager with zoomable PhotoDraweeView pages built from PicModifyBean items. Each page
 * is loaded from a URL, a local file or a bundled default, and turned by the item's rotation. For
 * looping, the list is padded with a copy of the last item at the front and of the first item at
 * the end; the constructor always pads, but setPic pads only after setLoop(true). Pages removed by
 * destroyItem go into a pool that instantiateItem reuses. While the notify flag is set,
 * getItemPosition makes the pager rebuild every page, and building the last position clears the
 * flag.
 */
package com.zenvitor.library.adapter;

import android.annotation.TargetApi;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.R;
import com.zenvitor.library.entity.PicModifyBean;
import com.zenvitor.library.util.LogUtil;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * @desc 图片查看界面
 */
public class AppPicViewPagerAdapter extends PagerAdapter {

    /**
     * Affects only later setPic calls; the constructor pads regardless of this flag.
     */
    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    /**
     * Pool of detached pages; destroyItem appends and instantiateItem takes from the front.
     */
    private ArrayList<PhotoDraweeView> pdvs = new ArrayList<>();
    private boolean isLoop;
    /**
     * While true, every page counts as changed when the pager is notified.
     */
    private boolean isNotifyDataSetChanged;
    private ArrayList<PicModifyBean> pic;


    public AppPicViewPagerAdapter() {

    }

    public AppPicViewPagerAdapter(ArrayList<PicModifyBean> pic) {
        this.pic = pic;
        if (pic != null) {
            if (pic.size() > 0) {
                // The padding writes into the list that was passed in. For [A, B, C], inserting C
                // at 0 gives [C, A, B, C], then get(1) is A, giving [C, A, B, C, A]. A single item
                // [A] becomes [A, A, A].
                pic.add(0, pic.get(pic.size() - 1));
                pic.add(pic.get(1));
            }
        }
    }

    public void setNotifyDataSetChanged(boolean notifyDataSetChanged) {
        isNotifyDataSetChanged = notifyDataSetChanged;
    }

    public void setPic(ArrayList<PicModifyBean> pic) {
        this.pic = pic;
        // Padding here happens only if setLoop(true) was called before this.
        if (isLoop) {
            if (pic != null) {
                if (pic.size() > 0) {
                    pic.add(0, pic.get(pic.size() - 1));
                    pic.add(pic.get(1));
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Counts the padded list, so looping adds two pages.
        return pic == null ? 0 : pic.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is kept for reuse before it is detached.
        pdvs.add((PhotoDraweeView) object);
        container.removeView((PhotoDraweeView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        final PhotoDraweeView mPhotoDraweeView;
        // Reuses the oldest pooled view when there is one; otherwise it creates a new view with
        // the pager's context.
        if (pdvs.size() == 0) {
            mPhotoDraweeView = new PhotoDraweeView(viewGroup.getContext());
        } else {
            mPhotoDraweeView = pdvs.get(0);
            pdvs.remove(0);
        }
        final PipelineDraweeControllerBuilder mPipelineDraweeControllerBuilder = Fresco.newDraweeControllerBuilder();
        // Passing the old controller lets a reused view switch images without building a new
        // controller.
        mPipelineDraweeControllerBuilder.setOldController(mPhotoDraweeView.getController());
        mPipelineDraweeControllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                // On a load failure, the bundled fallback image is shown with no rotation, built
                // from the same builder that holds this listener.
                ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///" + String.valueOf(R.mipmap.sxbl_33)))
                        .setRotationOptions(RotationOptions.forceRotation(RotationOptions.NO_ROTATION))
                        .build();
                mPipelineDraweeControllerBuilder.setImageRequest(mImageRequest);
                mPhotoDraweeView.setController(mPipelineDraweeControllerBuilder.build());
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                // Passes the decoded width and height to the view for its zoom scaling; nothing is
                // done if no info arrives.
                if (imageInfo != null) {
                    mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                }
            }
        });
        PicModifyBean item = pic.get(position);
        int rotation = item.getRotation();
        RotationOptions mRotationOptions;
        // Only exactly 90, 180 and 270 map to a rotation, and any other value means none. Forced
        // rotation ignores the image's own orientation data.
        switch (rotation) {
            case 90:
                mRotationOptions = RotationOptions.forceRotation(RotationOptions.ROTATE_90);
                break;
            case 180:
                mRotationOptions = RotationOptions.forceRotation(RotationOptions.ROTATE_180);
                break;
            case 270:
                mRotationOptions = RotationOptions.forceRotation(RotationOptions.ROTATE_270);
                break;
            default:
                mRotationOptions = RotationOptions.forceRotation(RotationOptions.NO_ROTATION);
                break;
        }
        String path = item.getPath();
        LogUtil.print("path", path);
        // A URL path is parsed as given, while other paths are local files and get the file
        // scheme.
        if (item.isUrl()) {
            ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(path))
                    .setRotationOptions(mRotationOptions)
                    .build();
            mPipelineDraweeControllerBuilder.setImageRequest(mImageRequest);
            mPhotoDraweeView.setController(mPipelineDraweeControllerBuilder.build());
        } else {
            if (TextUtils.isEmpty(path)) {
                //显示默认图片
                ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///" + String.valueOf(R.mipmap.sxbl_33)))
                        .setRotationOptions(mRotationOptions)
                        .build();
                mPipelineDraweeControllerBuilder.setImageRequest(mImageRequest);
                mPhotoDraweeView.setController(mPipelineDraweeControllerBuilder.build());
            } else {
                //显示相册图片
                ImageRequest mImageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + path))
                        .setRotationOptions(mRotationOptions)
                        .build();
                mPipelineDraweeControllerBuilder.setImageRequest(mImageRequest);
                mPhotoDraweeView.setController(mPipelineDraweeControllerBuilder.build());
            }
        }
        // Building the last index ends the forced rebuild, so later notifications keep existing
        // pages.
        if (position == pic.size() - 1) {
            isNotifyDataSetChanged = false;
        }
        viewGroup.addView(mPhotoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return mPhotoDraweeView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate that page.
        return isNotifyDataSetChanged ? POSITION_NONE : super.getItemPosition(object);
    }

}
