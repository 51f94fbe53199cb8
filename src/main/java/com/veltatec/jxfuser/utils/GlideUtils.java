/*
 * Wraps Glide loads into an ImageView with the app's usual request options. Activity overloads tie
 * the request to that activity's lifecycle, while Context overloads follow whatever Glide resolves
 * for that context. A placeholder argument of -1 means "no options applied", and the server-image
 * helpers build full URLs from `UserApp.getImageBase()` before passing them through the Context
 * variant.
 */
package com.veltatec.jxfuser.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;

public class GlideUtils {
    /**
     * Loads the drawable resource itself and shows the same resource as the placeholder while it
     * loads.
     */
    public static void loadImage(Activity activity, int drawableRes, ImageView imageView) {

        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(drawableRes);

        Glide.with(activity)
                .load(drawableRes)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Uses `R.drawable.banner` as the placeholder until the URL loads.
     */
    public static void loadImageWithDefault(Activity activity, String url, ImageView imageView) {

        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.banner);
        Glide.with(activity)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadImageWithPlaceholder(Activity activity, String url, ImageView imageView, int placeholderDrawable) {
        // -1 is the sentinel for "no placeholder": the load runs with Glide's default options.
        if (placeholderDrawable == -1) {
            Glide.with(activity)
                    .load(url)
                    .into(imageView);
        } else {
            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            requestOptions.placeholder(placeholderDrawable);
            Glide.with(activity)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * Same as `loadImageWithDefault` but takes any Context, for callers that are not an Activity.
     */
    public static void loadContextImage(Context context, String url, ImageView imageView) {

        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.banner);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadContextImageWithPlaceholder(Context context, String url, ImageView imageView, int placeholderDrawable) {
        if (placeholderDrawable == -1) {
            Glide.with(context)
                    .load(url)
                    .into(imageView);
        } else {
            BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
            requestOptions.placeholder(placeholderDrawable);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * A null or empty path returns before any load, so the ImageView keeps whatever it showed
     * before, which matters for recycled list items.
     */
    public static void loadServerImage(Context context, ImageView imageView, String localPath) {
        if (NumberUtils.nullToEmpty(localPath).isEmpty()) {
            return;
        }
        // The base and the path are joined with no separator added, so one of them must supply the
        // slash between them.
        String url = UserApp.getImageBase()
                + localPath;
        loadContextImageWithPlaceholder(context, url, imageView, R.drawable.pl_wall_details);
    }

    /**
     * Passes -1, so the server image loads with no placeholder at all.
     */
    public static void loadServerImageNoPlaceholder(Context context, ImageView imageView, String localPath) {
        if (NumberUtils.nullToEmpty(localPath).isEmpty()) {
            return;
        }
        String url = UserApp.getImageBase()
                + localPath;
        loadContextImageWithPlaceholder(context, url, imageView, -1);
    }


    public static void loadImageSized(Context context, String url, ImageView imageView, int width, int height) {
        RequestOptions options = new RequestOptions()
                .placeholder(height)
                .error(height)
                .dontAnimate();
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void loadImageWithThumbnail(Context context, String url, ImageView imageView, int width, float thumbSize) {
        BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
        requestOptions.placeholder(width);
        requestOptions.error(width);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .thumbnail(thumbSize)
                .into(imageView);
    }
}
