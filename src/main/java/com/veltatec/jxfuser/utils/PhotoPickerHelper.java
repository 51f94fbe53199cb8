/*
 * Drives a three-column photo grid in which the user can pick up to 9 images, preview them and
 * remove them. setupRecyclerView must run first: it creates the adapter, wires the add and item
 * clicks, and registers a receiver for preview deletions. Pressing add shows a permission
 * explanation popup and requests camera and storage access; on grant, a gallery picker with crop
 * and compression opens, and its results are appended to selectedMedia and pushed to the adapter.
 * Deleting an image in the preview broadcasts its position, which the receiver removes from the
 * same list. unregisterPreviewReceiver undoes the registration.
 */
package com.veltatec.jxfuser.utils;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.ScreenUtils;
import com.brilerio.myutils.ToastUtils;

import com.brilerio.myutils.permission.PermissionHelper2;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.mine.adapter.PhotoAdapter;
import com.veltatec.jxfuser.view.PopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择和预览辅助类
 */
public class PhotoPickerHelper {
    /**
     * Backing list shared by picker results and preview deletions; after each change it is handed
     * back to the adapter.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private Activity activity;
    private PopupDialog dialog;
    private RecyclerView recyclerView;
    private PhotoAdapter adapter;

    // 广播接收器（用于处理预览中删除的图片）
    private BroadcastReceiver previewReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        int position = extras.getInt("position");
                        // Removes by int index, so later images shift down one place to match the
                        // preview's own list.
                        selectedMedia.remove(position);
                        adapter.setList(selectedMedia);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Only stores references; adapter stays null, and getAdapter returns null, until
     * setupRecyclerView runs.
     */
    public PhotoPickerHelper(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    /**
     * 创建图片选择器样式配置
     */
    private PictureParameterStyle createPictureStyle() {
        PictureParameterStyle mPictureStyle = new PictureParameterStyle();
        mPictureStyle.isChangeStatusBarFontColor = false;
        mPictureStyle.isOpenCompletedNumStyle = false;
        mPictureStyle.isOpenCheckNumStyle = false;
        mPictureStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        mPictureStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        mPictureStyle.pictureContainerBackgroundColor = ContextCompat.getColor(activity, R.color.pure_black);
        mPictureStyle.pictureTitleUpResId = R.drawable.picker_title_arrow_up;
        mPictureStyle.pictureTitleDownResId = R.drawable.picker_title_arrow_down;
        mPictureStyle.pictureFolderCheckedDotStyle = R.drawable.picker_folder_dot;
        mPictureStyle.pictureLeftBackIcon = R.drawable.picker_back;
        mPictureStyle.pictureTitleTextColor = ContextCompat.getColor(activity, R.color.picker_white);
        mPictureStyle.pictureCancelTextColor = ContextCompat.getColor(activity, R.color.picker_white);
        mPictureStyle.pictureAlbumStyle = R.drawable.picker_checkbox;
        mPictureStyle.pictureCheckedStyle = R.drawable.picker_album_bg;
        mPictureStyle.pictureRightSelectedTextColor = ContextCompat.getColor(activity, R.color.picker_grey);
        mPictureStyle.pictureCheckNumBgStyle = R.drawable.picker_num_oval;
        mPictureStyle.picturePreviewTextColor = ContextCompat.getColor(activity, R.color.picker_orange);
        mPictureStyle.pictureUnPreviewTextColor = ContextCompat.getColor(activity, R.color.picker_white);
        mPictureStyle.pictureBottomBgColor = ContextCompat.getColor(activity, R.color.picker_orange);
        mPictureStyle.pictureCompleteTextColor = ContextCompat.getColor(activity, R.color.picker_white);
        mPictureStyle.picturePreviewBottomBgColor = ContextCompat.getColor(activity, R.color.picker_grey);
        mPictureStyle.pictureExternalPreviewDeleteStyle = R.drawable.picker_preview_delete;
        mPictureStyle.pictureOriginalControlStyle = R.drawable.picker_original_checkbox;
        mPictureStyle.pictureOriginalFontColor = ContextCompat.getColor(activity, R.color.pure_white);
        mPictureStyle.pictureExternalPreviewGonePreviewDelete = true;
        mPictureStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        mPictureStyle.folderTextColor = Color.parseColor("#4d4d4d");
        mPictureStyle.folderTextSize = 16;
        return mPictureStyle;
    }

    /**
     * 预览图片点击监听器
     */
    private void onPreviewClick(View v, int position) {
        List<LocalMedia> selectList = adapter.getData();
        if (selectList.size() > 0) {
            PictureSelectionModel mPreviewSelector = com.luck.picture.lib.PictureSelector.create(activity).themeStyle(R.style.PicturePreviewTheme);
            mPreviewSelector.setPictureStyle(createPictureStyle());
            mPreviewSelector.setRequestedOrientation(-1);
            mPreviewSelector.imageEngine(GlidePictureLoader.getInstance());
            mPreviewSelector.openExternalPreview(position, selectList);
        }
    }

    /**
     * The remaining capacity is 9 minus the images already chosen, so 4 chosen lets the picker
     * allow 5 more. At 9 it returns before showing the tip or requesting anything.
     */
    private void checkPermissionAndPick() {
        final int maxCount = 9 - selectedMedia.size();
        if (maxCount <= 0) {
            return;
        }
        
        // The tip popup stays up while the system prompt is shown; both callbacks below dismiss
        // it.
        showPermissionTip();
        
        PermissionHelper2 helper = PermissionHelper2.with(activity);
        helper.setRequestCode(12);
        helper.permissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        helper.request(new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Opens an image-only gallery that allows between 1 and maxCount selections,
                // captured when add was pressed.
                PictureSelectionModel mSelector = com.luck.picture.lib.PictureSelector.create(activity).openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());
                mSelector.isPreviewImage(true);
                mSelector.maxSelectNum(maxCount);
                mSelector.minSelectNum(1);
                mSelector.imageSpanCount(4);
                mSelector.isZoomAnim(true);
                mSelector.isCompress(true);
                mSelector.isEnableCrop(true);
                // Cropping starts at a 1:1 aspect ratio, and free-style cropping lets the user
                // change it.
                mSelector.withAspectRatio(1, 1);
                mSelector.freeStyleCropEnabled(true);
                mSelector.showCropFrame(true);
                mSelector.cutOutQuality(90);
                mSelector.minimumCompressSize(100);
                mSelector.imageEngine(GlidePictureLoader.getInstance());
                // The callback appends to the current selection rather than replacing it, which is
                // why maxCount is limited to the remaining slots.
                mSelector.forResult(new MediaResultCallback(adapter));
            }

            @Override
            public void onDenied(int requestCode) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Nothing is opened on denial; the user only sees a short toast.
                ToastUtils.showShortToast(ResourceUtils.getString(R.string.tip_permission_denied) + "！");
            }
        });
    }

    /**
     * Builds a full-width popup that neither takes focus nor lets outside touches close it, and
     * stores it in dialog so the permission callbacks can dismiss it.
     */
    private void showPermissionTip() {
        View parentView = AppUtils.inflateView(activity, R.layout.permission_tip_picture);
        TextView tvTitle = (TextView) parentView.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) parentView.findViewById(R.id.tv_message);
        // The title and message are fixed literal strings explaining why camera and storage access
        // is needed for review photos.
        tvTitle.setText("相机和存储权限使用说明");
        tvMessage.setText("需要允许获取您的相机和存储权限，用于您在订单评价时选择或拍照美食图片。");
        PopupDialog.Builder builder = new PopupDialog.Builder(activity);
        builder.setOutsideTouchable(false);
        builder.setFocusable(false);
        builder.setSize(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentView(parentView);
        PopupDialog dg = builder.build();
        dg.showAt(0, 0, 100);
        this.dialog = dg;
    }

    /**
     * 返回adapter，供Activity使用
     */
    public PhotoAdapter getAdapter() {
        return adapter;
    }

    /**
     * Call this once before any other use: it registers the receiver and creates the adapter that
     * every other method relies on.
     */
    public void setupRecyclerView() {
        // 注册预览删除广播
        com.luck.picture.lib.broadcast.BroadcastManager.getInstance(activity)
                .registerReceiver(previewReceiver, "com.luck.picture.lib.action.delete_preview_position");

        // Three columns with 8dp spacing, converted to pixels for this activity.
        GridLayoutManager manager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new com.luck.picture.lib.decoration.GridSpacingItemDecoration(3,
                com.luck.picture.lib.tools.ScreenUtils.dip2px(activity, 8.0F), false));
        // 创建适配器
        adapter = new PhotoAdapter(activity, new PhotoAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                checkPermissionAndPick();
            }
        });
        // Keeps the adapter's limit at the same 9 that checkPermissionAndPick uses to compute the
        // remaining slots.
        adapter.setSelectMax(9);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((v, position) -> {
            onPreviewClick(v, position);
        });
    }

    /**
     * 取消广播注册
     */
    public void unregisterPreviewReceiver() {
        if (previewReceiver != null) {
            com.luck.picture.lib.broadcast.BroadcastManager.getInstance(activity).unregisterReceiver(previewReceiver, "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    /**
     * Delivers picker results back into this helper's shared selection list and the adapter
     * created in setupRecyclerView.
     */
    private class MediaResultCallback implements OnResultCallbackListener<LocalMedia> {
        public MediaResultCallback(PhotoAdapter adapter) {
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // Appends to the existing images so earlier choices are kept; the picker's own limit
            // keeps the total at or below 9.
            selectedMedia.addAll(result);
            adapter.setList(selectedMedia);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onCancel() {
        }
    }
}
