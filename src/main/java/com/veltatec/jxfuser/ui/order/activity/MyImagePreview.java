/*
 * Holds the settings for an image preview in one shared instance: the image list, start index and
 * position, feature flags, placeholder and error drawables, a load strategy and the listeners.
 * Callers configure it through setters and getInstance(), and the preview reads the values back
 * through the getters. reset() restores the defaults between uses. shouldLoadOrigin() combines the
 * image list with the strategy to decide, per page, whether the full-size image is wanted.
 */
package com.veltatec.jxfuser.ui.order.activity;

import android.content.Context;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.callback.DataListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyImagePreview {

    /**
     * The holder class is loaded only on the first getInstance() call, so the JVM creates INSTANCE
     * lazily and exactly once.
     */
    private static class SingletonHolder {
        private static MyImagePreview INSTANCE = new MyImagePreview();
    }

    public static MyImagePreview getInstance() {
        return MyImagePreview.SingletonHolder.INSTANCE;
    }

    private List<ImageInfo> images;
    private int index = 0;
    private boolean indicatorEnabled = true;
    private boolean originEnabled = false;
    private boolean downloadEnabled = true;
    private OnBigImagePageChangeListener imageLoader;

    private MyImagePreview.LoadStrategy loadStrategy = MyImagePreview.LoadStrategy.Default;

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    private int placeholderResId = R.drawable.preview_placeholder;
    private int errorResId = R.drawable.preview_load_error;
    private DataListener saveCallback;

    public OnBigImagePageChangeListener getImageLoader() {
        return imageLoader;
    }

    private WeakReference<Context> contextRef;

    private boolean hasCustomSave = false;
    private OnOriginProgressListener pageListener;

    /**
     * -1 is the value given at declaration and by reset().
     */
    private int startPosition = -1;


    public DataListener getSaveCallback() {
        return saveCallback;
    }


    public int getErrorResId() {
        return errorResId;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public int getIndex() {
        return index;
    }

    public OnOriginProgressListener getPageListener() {
        return pageListener;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public boolean hasCustomSave() {
        return hasCustomSave;
    }

    public boolean isOriginEnabled() {
        return originEnabled;
    }

    public boolean isDownloadEnabled() {
        return downloadEnabled;
    }

    public boolean isIndicatorEnabled() {
        return indicatorEnabled;
    }

    /**
     * Answers per page: false when no images are set or when the original URL equals the thumbnail
     * URL ignoring case. Otherwise only the Default strategy yields true. For example, origin
     * "Pic.JPG" with thumbnail "pic.jpg" gives false. position must be a valid index, or get
     * throws IndexOutOfBoundsException.
     */
    public boolean shouldLoadOrigin(int position) {
        List<ImageInfo> imageInfos = getImages();
        if (imageInfos == null || imageInfos.size() == 0) {
            return false;
        }

        if (imageInfos.get(position).getOriginUrl().equalsIgnoreCase(imageInfos.get(position).getThumbnailUrl())) {
            return false;
        }

        if (loadStrategy == LoadStrategy.Default) {
            return true;
        } else if (loadStrategy == LoadStrategy.NetworkAuto) {
            return false;
        } else if (loadStrategy == LoadStrategy.AlwaysThumb) {
            return false;
        } else if (loadStrategy == LoadStrategy.AlwaysOrigin) {
        }
        return false;
    }

    /**
     * Restores defaults for the next preview. saveCallback, hasCustomSave and pageListener are not
     * touched, so they carry over between previews.
     */
    public void reset() {
        images = null;
        index = 0;

        downloadEnabled = true;
        originEnabled = false;
        indicatorEnabled = true;
        placeholderResId = R.drawable.preview_placeholder;
        errorResId = R.drawable.preview_load_error;
        loadStrategy = MyImagePreview.LoadStrategy.Default;
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        imageLoader = null;
        startPosition = -1;
    }

    /**
     * The constructor is public, so instances other than the shared one can also be created.
     */
    public MyImagePreview() {
    }

    /**
     * Marks a custom save as present even when the argument is null, and returns this so calls can
     * be chained.
     */
    public MyImagePreview setSaveCallback(DataListener saveCallback) {
        this.saveCallback = saveCallback;
        hasCustomSave = true;
        return this;
    }

    /**
     * Values that shouldLoadOrigin() checks when deciding whether to load the original image.
     */
    public enum LoadStrategy {
        AlwaysOrigin, AlwaysThumb, NetworkAuto, Default
    }

}
