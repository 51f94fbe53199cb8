/*
 * Adapts Glide to PictureSelector's ImageEngine for grid, folder and preview images, shared
 * through a lazily created singleton. The preview path loads a bitmap once and then picks between
 * two views. A long image goes into the SubsamplingScaleImageView for zoomable viewing and the
 * plain ImageView is hidden; any other image does the reverse. Glide's target events are bridged
 * to OnImageCompleteCallback so the caller can show and hide a loading indicator. Grid and folder
 * thumbnails are small fixed-size center crops with the launcher icon as placeholder.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.veltatec.jxfuser.R;

public class GlidePictureLoader implements ImageEngine {

    private static GlidePictureLoader instance;

    private GlidePictureLoader() {
    }

    public static GlidePictureLoader getInstance() {
        // The second check inside the lock stops a thread that waited on the lock from creating
        // another instance.
        if (instance == null) {
            synchronized (GlidePictureLoader.class) {
                if (instance == null)
                    instance = new GlidePictureLoader();
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载图片
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif makes Glide decode the url as an animated GIF rather than a still bitmap.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * 加载网络长图
     */
    @Override
    public void loadImage(final Context context, String url, final ImageView imageView, final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // A custom ImageViewTarget is used so the bitmap can be routed to either view instead of
        // always being set on imageView.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new ImageViewTarget<Bitmap>(imageView) {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load hides the loading indicator just as a success does, so it
                        // is not left showing.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        if (callback != null) {
                            callback.onShowLoading();
                        }
                    }

                    @Override
                    protected void setResource(Bitmap resource) {
                        // The loading indicator is hidden before the null check, so it is hidden
                        // even when no bitmap arrives.
                        if (callback != null) {
                            callback.onHideLoading();
                        }
                        // MediaUtils decides from the pixel width and height alone whether the
                        // picture counts as long.
                        if (resource != null) {
                            //是长图
                            boolean eqLongImage = MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                            // Exactly one of the two views is left visible for each loaded bitmap.
                            longImageView.setVisibility(eqLongImage ? View.VISIBLE : View.GONE);
                            imageView.setVisibility(eqLongImage ? View.GONE : View.VISIBLE);
                            if (eqLongImage) {
                                // 加载长图
                                longImageView.setQuickScaleEnabled(true);
                                longImageView.setZoomEnabled(true);
                                longImageView.setDoubleTapZoomDuration(100);
                                longImageView.setMinimumScaleType(2);
                                longImageView.setDoubleTapZoomDpi(2);
                                // The bitmap is handed straight to the subsampling view; imageView
                                // gets no content in this branch.
                                longImageView.setImage(ImageSource.bitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                            } else {
                                // 普通图片
                                imageView.setImageBitmap(resource);
                            }
                        }
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // override(200, 200) fixes the decoded size at 200 by 200 pixels before the center crop,
        // whatever the cell size.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.icon_launcher_round))
                .into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // sizeMultiplier(0.5f) halves the overridden 180 by 180 size, so the folder cover is
        // decoded at about 90 by 90 pixels.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(new RequestOptions().placeholder(R.drawable.icon_launcher_round))
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // Wraps the bitmap in a drawable with 8-pixel rounded corners instead of
                        // letting the target set the plain bitmap.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circle.setCornerRadius(8f);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
