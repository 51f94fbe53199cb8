// Stand-in for BigImageViewPager (cc.shinichi.library.ImagePreview).
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * The preview settings, shared through getInstance. start() opens ImagePreviewActivity, which
 * reads them; they are reset when it closes.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextWeakReference;
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index = 0;
    private boolean isShowDownButton = true;
    private boolean isEnableClickClose = true;
    private int errorPlaceHolder = 0;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return contextWeakReference == null ? null : contextWeakReference.get();
    }

    public ImagePreview setContext(Context context) {
        this.contextWeakReference = new WeakReference<>(context);
        return this;
    }

    public List<ImageInfo> getImageInfoList() {
        return imageInfoList;
    }

    public ImagePreview setImage(String image) {
        List<String> list = new ArrayList<>();
        list.add(image);
        return setImageList(list);
    }

    public ImagePreview setImageList(List<String> imageList) {
        imageInfoList = new ArrayList<>();
        for (String url : imageList) {
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(url);
            info.setOriginUrl(url);
            imageInfoList.add(info);
        }
        return this;
    }

    public int getIndex() {
        return index;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public boolean isShowDownButton() {
        return isShowDownButton;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        isShowDownButton = showDownButton;
        return this;
    }

    public boolean isEnableClickClose() {
        return isEnableClickClose;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        isEnableClickClose = enableClickClose;
        return this;
    }

    public int getErrorPlaceHolder() {
        return errorPlaceHolder;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolderResId) {
        this.errorPlaceHolder = errorPlaceHolderResId;
        return this;
    }

    public void reset() {
        imageInfoList = new ArrayList<>();
        index = 0;
        isShowDownButton = true;
        isEnableClickClose = true;
        errorPlaceHolder = 0;
        contextWeakReference = null;
    }

    public void start() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalArgumentException("You must call 'setContext(Context context)' first!");
        }
        if (imageInfoList == null || imageInfoList.isEmpty()) {
            throw new IllegalArgumentException("Do you forget to call 'setImage' or 'setImageList'?");
        }
        if (index >= imageInfoList.size()) {
            throw new IllegalArgumentException("index out of range!");
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
