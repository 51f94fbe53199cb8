package com.veltatec.jxfuser.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.c.a;

/**
 * Implements the matisse interface a with Glide; every request is applied to the given ImageView.
 */
public class GlideImageEngine implements a {
    @Override
    public void  a(Context _context, int _resize, int _maxSize, ImageView _imageView, Uri _uri) {
        // The two int arguments go to override as width and height, e.g. 300 and 400 request a
        // 300×400 load.
        Glide.v(_context).m().load(_uri).apply(
                new RequestOptions().override(_resize, _maxSize)
                        .priority(Priority.HIGH)
                        .j()
        ).into(_imageView);
    }

    @Override
    public void b(Context _context, int _resize, int _placeholder, ImageView _imageView, Uri _uri) {
        Glide.v(_context).load(_uri).apply(
                new RequestOptions().override(_resize, _placeholder)
                        .priority(Priority.HIGH)
                        .j()
        ).into(_imageView);
    }

    @Override
    public void  c(Context _context, int _resize, Drawable _placeholder, ImageView _imageView, Uri _uri) {
        // c and d build the same request: a _resize by _resize square with _placeholder passed to
        // V.
        Glide.v(_context).f().load(_uri).apply(
                new RequestOptions().override(_resize, _resize)
                        .V(_placeholder)
                        .c()
        ).into(_imageView);
    }

    @Override
    public void d(Context _context, int _resize, Drawable _placeholder, ImageView _imageView, Uri _uri) {
        Glide.v(_context).f().load(_uri).apply(
                new RequestOptions().override(_resize, _resize)
                        .V(_placeholder)
                        .c()
        ).into(_imageView);
    }
}
