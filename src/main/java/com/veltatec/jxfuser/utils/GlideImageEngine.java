/*
 * Adapts Glide to Matisse's ImageEngine, which calls these four methods to show picked media.
 * Full-size loads use high priority and fit-center scaling inside the given size. Thumbnails
 * decode as square bitmaps of the given side, center-cropped behind a placeholder.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {
    @Override
    public void  loadGifImage(Context _context, int _resize, int _maxSize, ImageView _imageView, Uri _uri) {
        // The second int argument goes to override as the target height, so the GIF is fitted
        // within _resize by _maxSize pixels.
        Glide.with(_context).asGif().load(_uri).apply(
                new RequestOptions().override(_resize, _maxSize)
                        .priority(Priority.HIGH)
                        .fitCenter()
        ).into(_imageView);
    }

    @Override
    public void loadImage(Context _context, int _resize, int _placeholder, ImageView _imageView, Uri _uri) {
        // Same as loadGifImage but with a still decode; _placeholder is used as the target height
        // here.
        Glide.with(_context).load(_uri).apply(
                new RequestOptions().override(_resize, _placeholder)
                        .priority(Priority.HIGH)
                        .fitCenter()
        ).into(_imageView);
    }

    @Override
    public void  loadGifThumbnail(Context _context, int _resize, Drawable _placeholder, ImageView _imageView, Uri _uri) {
        // asBitmap decodes a single still frame, so the GIF thumbnail does not animate.
        Glide.with(_context).asBitmap().load(_uri).apply(
                new RequestOptions().override(_resize, _resize)
                        .placeholder(_placeholder)
                        .centerCrop()
        ).into(_imageView);
    }

    @Override
    public void loadThumbnail(Context _context, int _resize, Drawable _placeholder, ImageView _imageView, Uri _uri) {
        Glide.with(_context).asBitmap().load(_uri).apply(
                new RequestOptions().override(_resize, _resize)
                        .placeholder(_placeholder)
                        .centerCrop()
        ).into(_imageView);
    }
}
