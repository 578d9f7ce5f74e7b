/*
 * Modal dialog that shows an image captcha loaded through Fresco, with a field for the typed
 * answer. The constructor sets the window to two-thirds of the screen width and sizes the image to
 * the space left inside its frame at a 7:3 ratio. sdv(uri) loads an image into that view. Clicks
 * on the refresh, cancel and confirm buttons all go to one outside listener. Before that, confirm
 * stores the typed text as the captchaYes tag. Neither the back key nor an outside touch closes
 * it.
 */
package com.ant.health.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.health.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.zenvitor.library.util.AppUtil;

import javax.annotation.Nullable;

public class ImageCaptchaDialog extends Dialog implements View.OnClickListener {

    private View.OnClickListener mOnClickListener;

    private String uri;
    /**
     * Once the final image is set, the listener passes the uri field to AppUtil.evictFrom; the
     * field holds whatever address the latest sdv call stored.
     */
    private BaseControllerListener mBaseControllerListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
            super.onFinalImageSet(id, imageInfo, animatable);
            AppUtil.evictFrom(uri);
        }

        @Override
        public void onRelease(String id) {
            super.onRelease(id);
        }
    };
    View fl;
    SimpleDraweeView sdv;
    EditText etCaptcha;
    private int width;
    private int height;
    TextView captchaYes;

    public ImageCaptchaDialog(Activity activity) {
        super(activity, android.R.style.Theme_Dialog);
        View view = View.inflate(activity, R.layout.dialog_image_captcha, null);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = AppUtil.widthPixels() * 2 / 3;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);
        this.setCanceledOnTouchOutside(false);
        fl = view.findViewById(R.id.fl);
        sdv = (SimpleDraweeView) view.findViewById(R.id.sdv);
        etCaptcha = (EditText) view.findViewById(R.id.etCaptcha);

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) fl.getLayoutParams();
        // Inner width is two-thirds of the screen less the frame's margins and padding. For
        // example, 1080 px gives 720, and margins 16+16 with padding 8+8 leave 672 px. The height
        // is then 672*3/7 = 288 px.
        int width = AppUtil.widthPixels() * 2 / 3 - lp1.leftMargin - lp1.rightMargin - fl.getPaddingLeft() - fl.getPaddingRight();
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) sdv.getLayoutParams();
        // width and height are kept in fields so that sdv can ask Fresco to decode at the view's
        // own size.
        this.width = width;
        lp2.width = width;
        lp2.height = this.height = width * 3 / 7;

        view.findViewById(R.id.captchaRefresh).setOnClickListener(this);
        view.findViewById(R.id.captchaNo).setOnClickListener(this);
        captchaYes = (TextView) view.findViewById(R.id.captchaYes);
        captchaYes.setOnClickListener(this);
    }

    public void sdv(String uri) {
        this.uri = uri;
        ImageRequest ir = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).setResizeOptions(new ResizeOptions(this.width, this.height)).build();
        // Passing the old controller lets Fresco reuse it rather than build a new one for each
        // captcha load.
        DraweeController dc = Fresco.newDraweeControllerBuilder()
                .setOldController(sdv.getController())
                .setControllerListener(mBaseControllerListener)
                .setImageRequest(ir)
                .build();
        sdv.setController(dc);
    }

    public void etCaptcha(CharSequence captcha) {
        etCaptcha.setText(captcha);
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.captchaYes:
                // The typed text rides on the button's tag, so the outside listener reads it with
                // v.getTag() when v is captchaYes.
                captchaYes.setTag(etCaptcha.getText().toString());
                break;
        }
        // The outside listener gets every click from the three buttons, and sees the confirm click
        // only after the tag is set.
        if (mOnClickListener != null) mOnClickListener.onClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so back never dismisses this dialog; other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }
}
