/*
 * Uploads the selected images one at a time and collects their returned URLs. `setSelectedPaths`
 * fills the list of compressed file paths, and `showUploadDialog` shows the wait dialog.
 * `uploadImage(0, listener)` then uploads each path in turn, moving to the next one from the
 * `onStopped` callback. After the last path, the dialog is dismissed and the listener's `onLast`
 * receives the collected URLs.
 */
package com.veltatec.jxfuser.utils;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.veltatec.jxfuser.account.AccountApi;
import com.veltatec.jxfuser.bean.ImageUploadBean;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.view.dialog.WaitDialog;

import java.util.ArrayList;
import java.util.List;

import com.orhanobut.logger.Logger;

public class ImageUploader {
    /**
     * Compressed file paths, in upload order; filled by `setSelectedPaths`.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * URLs returned by the server for the current batch, in the order their uploads report them.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private WaitDialog uploadDialog;
    private Context context;

    public ImageUploader(Context context) {
        this.context = context;
    }

    /**
     * Creates the dialog lazily, so building an uploader does not touch the UI until a dialog is
     * needed.
     */
    private WaitDialog getUploadDialog() {
        if (uploadDialog == null)
            uploadDialog = new WaitDialog(context);
        return uploadDialog;
    }

    public void showUploadDialog() {
        if (!getUploadDialog().isShowing())
            getUploadDialog().show();
    }

    /**
     * With an empty selection, returns without calling the listener or dismissing the dialog; the
     * caller must start at position 0 so the URL list is reset.
     */
    public void uploadImage(final int position, final DataListener<List<String>> listener) {
        if (ListUtils.isEmpty(selectedPaths))
            return;
        if (position == 0)
            uploadedUrls = new ArrayList<>();
        Logger.d("   ---------iamgeUpload  " + position + "   " + selectedPaths.get(position));
        AccountApi.uploadImage(selectedPaths.get(position), new DataListener<ImageUploadBean>() {
            @Override
            public void onStarted() {
                super.onStarted();
            }

            @Override
            public void onStopped() {
                super.onStopped();
                // Example with 3 paths: positions 0 and 1 chain to the next upload, and position 2
                // dismisses the dialog and hands the URL list to the listener.
                if (position == selectedPaths.size() - 1) {
                    getUploadDialog().dismiss();
                    listener.onLast(uploadedUrls);
                } else {
                    uploadImage(position + 1, listener);
                }
            }

            @Override
            public void onSecond(ImageUploadBean imageUploadBean) {
                super.onSecond(imageUploadBean);

            }

            @Override
            public void onLast(ImageUploadBean imageUploadBean) {
                super.onLast(imageUploadBean);
                String url = imageUploadBean.getUrl();
                // uploadedUrls is replaced when a batch starts at position 0, so it holds only
                // this batch's URLs.
                uploadedUrls.add(url);

            }
        });
    }

    /**
     * Replaces the previous selection rather than appending to it.
     */
    public void setSelectedPaths(List<LocalMedia> list) {
        // A null or empty list leaves the selection empty.
        selectedPaths.clear();
        if (ListUtils.isEmpty(list))
            return;
        for (LocalMedia localMedia : list)
            selectedPaths.add(localMedia.getCompressPath());
    }
}
