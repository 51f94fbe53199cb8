/*
 * Loads an image with Glide at full screen width while keeping its aspect ratio. loadImageSize
 * decodes the image once to learn its size, and loadImage resizes the ImageView to that size
 * before loading the same URL into it through GlideUtils.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;
import com.brilerio.myutils.ScreenUtils;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.ui.home.activity.ViewSizeUtils;

public class ImageLoadUtils {

    /**
     * Reports the screen width and a height scaled to it with integer math: h = screenWidth *
     * intrinsicHeight / intrinsicWidth. Example: a 500x250 image on a 1080-pixel-wide screen gives
     * 1080x540. Nothing here handles a failed load, so the listener is not called in that case.
     */
    public static void loadImageSize(final Context context, final String url, final DataListener<Integer> listener) {
        Glide.with(context)
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        //取得当前图片的宽高
                        int p = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        int w = ScreenUtils.getScreenWidth();
                        h = w * h / p;
                        if (listener != null) listener.onPair(w, h);
                    }
                });
    }

    /**
     * Sets the view size before the second load, passing bg_picture and a 0.1f factor to
     * GlideUtils.
     */
    public static void loadImage(final Context context, final ImageView imageView, final String url) {
        ImageLoadUtils.loadImageSize(context, url, new DataListener<Integer>() {
            @Override
            public void onPair(Integer width, Integer height) {
                super.onPair(width, height);
                ViewSizeUtils.setViewSize(imageView, width, height);

                GlideUtils.loadImageWithThumbnail(context, url, imageView, R.drawable.bg_picture, 0.1f);
            }
        });
    }
}
