/*
 * Shows the signed-in user's avatar, nickname and masked phone number, and lets the user change
 * them. The cached user record read in initPresenter fills the views in initViews, and every tap
 * goes through onViewClicked, which starts the avatar picker, previews the avatar, or opens the
 * nickname or phone screen. Picking an avatar shows an explanation popup, asks for camera and
 * storage access, then opens a one-image gallery with a square crop and hands the chosen file path
 * to the presenter's loadDelivery. Presenter replies come back in onDataLoaded: an uploaded image
 * path leads to modifyUserInfo, and an action 2 reply that parses with result "ok" refreshes the
 * views and the cached record.
 */
package com.veltatec.jxfuser.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.StringUtils;
import com.brilerio.myutils.ToastUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.UserApp;
import com.veltatec.jxfuser.base.BaseMvpActivity;
import com.veltatec.jxfuser.base.MvpView;
import com.veltatec.jxfuser.base.mvp.presenter.CreatePresenter;
import com.veltatec.jxfuser.bean.JXFUserInfo;
import com.veltatec.jxfuser.bean.UserBean;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.account.MinePresenter;
import com.veltatec.jxfuser.utils.GlidePictureLoader;
import com.veltatec.jxfuser.utils.GlideUtils;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.view.PopupDialog;
import com.veltatec.jxfuser.view.TitleLayout;

import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * The presenter is attached through CreatePresenter, and the Route path lets the screen be opened
 * by that path string as well as by its class.
 */
@CreatePresenter(MinePresenter.class)
@Route(path = "/ui/mine/activity/AccountActivity")
public class AccountActivity extends BaseMvpActivity<MvpView, MinePresenter>
        implements MvpView {

    /**
     * Filled by AccountActivity_ViewBinding from the layout, and each of these four views also
     * sends its clicks to onViewClicked.
     */
    @BindView(R.id.mIvAvatar)
    RoundedImageView mIvAvatar;
    @BindView(R.id.mLlUpdateAvatar)
    LinearLayout mLlUpdateAvatar;
    @BindView(R.id.mTlNickname)
    TitleLayout mTlNickname;
    @BindView(R.id.mTlPhone)
    TitleLayout mTlPhone;

    /**
     * Full URL of the avatar on screen: the image base followed by the stored relative path. The
     * preview on an avatar tap reads it, so it must be reset whenever the image changes.
     */
    private String avatarUrl;
    /**
     * Read once in initPresenter. When it is null the profile rows stay blank, taps on the avatar,
     * nickname and phone do nothing, and onResume skips its reload, but the update-avatar row
     * still opens the picker.
     */
    private JXFUserInfo userInfo;
    /**
     * Holds the explanation popup that is showing, so the permission and picker callbacks can
     * dismiss it.
     */
    private PopupDialog permissionDialog;

    /**
     * Copies the image, name, score and mobile fields from a server reply into the cached record,
     * then writes the whole record back to preferences under "jxf_user_info" so the stored copy
     * matches the screen. Nothing is written when no record was cached.
     */
    private void saveUserInfo(UserBean result) {
        try {
            if (userInfo != null) {
                userInfo.setSuperimage(result.superimage);
                userInfo.setSupername(result.supername);
                userInfo.setSuperscore(result.superscore);
                userInfo.setSupermobile(result.supermobile);
                SpUtils.putParcelable(AppUtils.getAppContext(), "jxf_user_info", userInfo);
            }
        } catch (Exception e) {
            Logger.e(e, "E");
        }
    }

    /**
     * The popup is shown before the permission request, so the explanation stays visible while the
     * system prompt is up. The request uses code 12, and its outcome is delivered through the
     * forwarding in onRequestPermissionsResult.
     */
    private void pickAvatar() {

        showPermissionDialog();

        PermissionHelper2 permissionHelper = PermissionHelper2.with(this);
        permissionHelper.setRequestCode(12);
        permissionHelper.permissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionHelper.request(new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // The gallery is set to exactly one image, with a camera entry and a fixed 1:1
                // crop at quality 90. Compression is turned on, except below a minimum size of
                // 100, so the result is always a single square image.
                PictureSelector.create(AccountActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .isPreviewImage(true)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .isZoomAnim(true)
                        .isCompress(true)
                        .isEnableCrop(true)
                        .isCamera(true)
                        .withAspectRatio(1, 1)
                        .freeStyleCropEnabled(false)
                        .cutOutQuality(90)
                        .showCropFrame(true)
                        .minimumCompressSize(100)
                        .imageEngine(GlidePictureLoader.getInstance())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onCancel() {
                                if (permissionDialog != null) {
                                    permissionDialog.dismiss();
                                }
                            }

                            @Override
                            public void onResult(List<LocalMedia> medias) {
                                // Only the first item is read, because the minimum and maximum
                                // selection are both 1.
                                LocalMedia media = medias.get(0);
                                String path;
                                // Picks the most processed file. A crop that was not compressed
                                // uses the crop path, and any compressed file uses the compress
                                // path. Otherwise the original or the real path is used. Example:
                                // cropped and compressed reaches the inner else and gets the
                                // compress path, while neither cropped nor compressed with the
                                // original flag set gets the original path.
                                if (media.isCut() && !media.isCompressed()) {
                                    path = media.getCutPath();
                                } else {
                                    if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                                        if (media.isOriginal()) {
                                            path = media.getOriginalPath();
                                        } else {
                                            path = media.getRealPath();
                                        }
                                    } else {
                                        path = media.getCompressPath();
                                    }
                                }
                                // The presenter's reply to this upload comes back through
                                // onDataLoaded.
                                getPresenter().loadDelivery(path);
                            }
                        });
            }

            @Override
            public void onDenied(int requestCode) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // The full-width exclamation mark is added to the localized denial message.
                showToast(getString(R.string.permission_toast_9_please) + "！");
            }
        });
    }

    /**
     * Builds a full-width popup from the permission_tip layout that neither the back key nor an
     * outside touch can close. Only the grant, deny and cancel callbacks dismiss it.
     */
    private void showPermissionDialog(){
        View view = com.veltatec.jxfuser.utils.AppUtils.inflateView(this, R.layout.permission_tip);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvContent = view.findViewById(R.id.text1);
        tvTitle.setText("相机和存储权限使用说明");
        tvContent.setText("需要允许获取您的相机和存储权限，用于您的头像更换。");
        PopupDialog.Builder builder = new PopupDialog.Builder(this);
        builder.setCancelable(false);
        builder.setOutsideTouchable(false);
        // The height of -2 is the same value as Android's WRAP_CONTENT.
        builder.setSize(ScreenUtils.getScreenWidth(), -2);
        builder.setContentView(view);
        final PopupDialog dialog = builder.build();
        dialog.showAt(0, 0, 100);
        // Stored after it is shown, so later callbacks dismiss this instance.
        permissionDialog = dialog;
    }

    /**
     * An action 2 reply is parsed as a UserBean. Only a non-null bean whose result is "ok" counts
     * as success. Success updates the cache, rebuilds avatarUrl and fills both rows. A null bean
     * or any other result shows the update-failed toast and leaves the screen unchanged.
     */
    @Override
    public void onDataLoaded(int action, String result) {
        if (action == 2) {
            UserBean userBean = GsonUtils.fromJson(result, UserBean.class);
            if (userBean != null && "ok".equals(userBean.result)) {
                saveUserInfo(userBean);
                avatarUrl = UserApp.getImageBase() + userBean.superimage;
                GlideUtils.loadImageWithPlaceholder(activity, avatarUrl, mIvAvatar, R.drawable.icon_main_user);
                mTlNickname.setValue(AppUtils.nullToEmpty(userBean.supername), "");
                // The phone number is shown masked, the same way initViews shows it.
                mTlPhone.setValue(StringUtils.maskPhone(userBean.supermobile), "");
            } else {
                ToastUtils.showPlainToast(getString(R.string.toast_update_fail));
            }
        } else {
            // Any other action is taken to carry the new image path relative to the image base. It
            // is shown at once and passed as the first argument to modifyUserInfo.
            avatarUrl = UserApp.getImageBase() + result;
            GlideUtils.loadImageWithDefault(activity, avatarUrl, mIvAvatar);
            getPresenter().modifyUserInfo(result, "");
        }
    }

    @Override
    protected void initPresenter(Bundle savedInstanceState) {
        Logger.d(tag);
        createBackTipDialog(getString(R.string.label_tip_message_9));
        // This record feeds initViews, the click guards and the reload in onResume.
        userInfo = UserInfo.get();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_u_account_d_sr;
    }

    @Override
    public void initViews() {
        // The phone row title is the localized label followed by a colon.
        mTlPhone.setTitle(getString(R.string.label_mobile)+":", "");
        if (userInfo != null) {
            // The URL is built the same way onDataLoaded builds it after an update, so the preview
            // always reads one format.
            avatarUrl = UserApp.getImageBase() + userInfo.getSuperimage();
            GlideUtils.loadImageWithPlaceholder(activity, avatarUrl, mIvAvatar, R.drawable.icon_main_user);
            mTlNickname.setValue(AppUtils.nullToEmpty(userInfo.getSupername()), "");
            mTlPhone.setValue(StringUtils.maskPhone(userInfo.getSupermobile()), "");
        }
    }

    @Override
    public void initListeners() {
        // Taps on a row's title are passed to onViewClicked with the row itself, so they act the
        // same as tapping the whole row.
        mTlNickname.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                onViewClicked(mTlNickname);
            }
        });
        mTlPhone.setOnTitleClickListener(new TitleLayout.OnTitleClickListener() {
            @Override
            public void onTitleClick() {
                onViewClicked(mTlPhone);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to PermissionHelper2 so it can settle the code 12 request made
        // in pickAvatar.
        PermissionHelper2.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The card status is reloaded on every return to the screen, but only for a signed-in
        // user.
        if (userInfo != null) {
            getPresenter().loadCardStatus();
        }
    }

    @OnClick({R.id.mLlUpdateAvatar, R.id.mTlNickname, R.id.mTlPhone, R.id.mIvAvatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLlUpdateAvatar:
                pickAvatar();
                break;
            // With no stored image, an avatar tap opens the picker instead of previewing.
            // Otherwise it shows avatarUrl full screen, closes on tap, and falls back to user_icon
            // if loading fails.
            case R.id.mIvAvatar:
                if (userInfo == null) {
                    return;
                }
                // The check reads the cached record, which saveUserInfo updates after a successful
                // change, so a freshly uploaded avatar switches this tap to preview.
                if (StringUtils.isEmpty(userInfo.getSuperimage())) {
                    pickAvatar();
                } else {
                    ImagePreview.getInstance()
                            .setContext(activity)
                            .setImage(avatarUrl)
                            .setEnableClickClose(true)
                            .setErrorPlaceHolder(R.drawable.user_icon)
                            .start();
                }
                break;
            case R.id.mTlNickname:
                if (userInfo == null) {
                    return;
                }
                Intent nicknameIntent = new Intent(activity, UpdateNicknameActivity.class);
                // The current value goes to the edit screen under a key that the edit screen has
                // to read back.
                nicknameIntent.putExtra("nickName_key", userInfo.getSupername());
                startActivity(nicknameIntent);
                break;
            case R.id.mTlPhone:
                if (userInfo == null) {
                    return;
                }
                Intent phoneIntent = new Intent(activity, UpdatePhoneActivity.class);
                phoneIntent.putExtra("update_phone_key", userInfo.getSupermobile());
                startActivity(phoneIntent);
                break;
        }
    }
}
