/*
 * App-update prompt in a DialogFragment, driven by an UpdateAppBean read from the arguments under
 * "update_dialog_values". findViews runs in onViewCreated, and bindData fills the views in
 * onActivityCreated. The action button shows a popup explaining the storage permission and
 * requests it. When it is granted, installApk installs an APK already downloaded, or binds
 * DownloadService so that startDownload feeds progress back into the dialog. A forced (constraint)
 * update keeps the dialog open, hides the ignore button and turns the back key into a jump to the
 * home screen.
 */
package com.veltatec.jxfuser.view.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.brilerio.myutils.DensityUtils;
import com.brilerio.myutils.FileUtils;
import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.permission.PermissionHelper2;
import com.veltatec.jxfuser.R;
import com.brilerio.myutils.ScreenUtils;
import com.veltatec.jxfuser.utils.AppUtils;
import com.veltatec.jxfuser.view.PopupDialog;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.utils.AppUpdateUtils;
import com.vector.update_app.utils.DrawableUtil;
import com.vector.update_app.service.DownloadService;
import com.vector.update_app.view.NumberProgressBar;

import org.greenrobot.eventbus.EventBus;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Objects;

public class UpdateDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * This flag is static, so all instances share it. It is true from onCreate until
     * onDestroyView, or until an ignore click made while first_close_update is false.
     */
    public static boolean isShowing = false;
    private UpdateAppBean updateBean;
    private TextView contentText;
    private View installLayout;
    private TextView versionText;
    private TextView updateButton;
    private NumberProgressBar progressBar;
    private TextView ignoreButton;

    /**
     * This holds the popup explaining the permission, so both permission outcomes can dismiss it.
     */
    private PopupDialog loadingDialog = null;

    /**
     * The download starts as soon as the binding connects, and a disconnect is ignored.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
            startDownload(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void findViews(View view) {
        contentText = view.findViewById(R.id.tv_content);
        installLayout = view.findViewById(R.id.ll_install);
        versionText = view.findViewById(R.id.tv_version);
        updateButton = view.findViewById(R.id.btn_action);
        progressBar = view.findViewById(R.id.progress);
        ignoreButton = view.findViewById(R.id.btn_ignore);

        versionText.setBackground(DrawableUtil.getDrawable(
                DensityUtils.dp2px(12.0F),
                0xFFFEE18B));
        DrawableUtil.setTextStrokeTheme(ignoreButton, 1, DensityUtils.dp2px(20.0F), 0xFFCACACA);
        ignoreButton.setTextColor(0xFFA1A1A1);
        // setFlags replaces all paint flags with anti-aliasing alone, so flags set earlier, such
        // as underline, are cleared.
        ignoreButton.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        updateButton.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

        // ScrollingMovementMethod lets a long update log scroll inside the TextView.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());//让TextView 内容滚动
    }

    /**
     * If the APK file for this bean exists, it is installed at once. A forced update then keeps
     * the dialog with an install button; any other update closes it. With no file, the download
     * service is bound, and the dialog closes at once only if the bean asks to hide it and the
     * update is not forced.
     */
    private void installApk() {
        if (AppUpdateUtils.getAppFile(updateBean).exists()) {
            com.brilerio.myutils.AppUtils.installApk(getActivity(), AppUpdateUtils.getAppFile(updateBean));
            if (!updateBean.isConstraint()) {
                dismiss();
            } else {
                showInstallButton(AppUpdateUtils.getAppFile(updateBean));
            }
        } else {
            bindDownloadService();
            if (this.updateBean.isHideDialog() && !this.updateBean.isConstraint()) {
                dismiss();
            }
        }
    }

    /**
     * This is set in onStart as the dialog's key listener. For a forced update, both the key-down
     * and the key-up of back start the home screen and are taken. Otherwise false lets the default
     * handling cancel the dialog.
     */
    private boolean handleBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (updateBean != null && updateBean.isConstraint()) {
                // 强制更新时返回键回到桌面
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
                return true;
            }
        }
        return false;
    }

    private void installFromFile(File file, View view) {
        com.brilerio.myutils.AppUtils.installApk(getActivity(), file);
    }

    /**
     * bindData reads the bean from these arguments; when args is null, no arguments are set.
     */
    public static UpdateDialogFragment newInstance(Bundle args) {
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        if (args != null) {
            dialog.setArguments(args);
        }
        return dialog;
    }

    /**
     * This replaces the action button's click handler, so later taps install the given file
     * directly instead of going through onClick and the permission flow.
     */
    private void showInstallButton(final File file) {
        progressBar.setVisibility(View.GONE);
        updateButton.setText("安装");
        installLayout.setVisibility(View.VISIBLE);

        updateButton.setOnClickListener(v -> installFromFile(file, v));
    }

    private void showPermissionDialog() {
        View cardView = AppUtils.inflateView(getActivity(), R.layout.layout_confirm_with_title);
        TextView titleTextView = cardView.findViewById(R.id.tv_confirm_title);
        TextView contentText = cardView.findViewById(R.id.tv_message);
        titleTextView.setText("存储权限使用说明");
        contentText.setText("需要允许获取您的存储权限，用于示例快送应用升级。");
        PopupDialog.Builder builder = new PopupDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.enableBackgroundDark(false);
        builder.setSize(ScreenUtils.getScreenWidth(), -2);
        builder.setContentView(cardView);
        PopupDialog dialog = builder.build();
        dialog.showAt(0, 0, 100);
        loadingDialog = dialog;
    }

    /**
     * A null bean starts nothing. Each callback checks isRemoving, so views are not touched once
     * the fragment is being removed.
     */
    private void startDownload(DownloadService.DownloadBinder binder) {
        if (updateBean != null) {
            binder.start(updateBean, new DownloadService.DownloadCallback() {
                @Override
                public void onStart() {
                    if (!isRemoving()) {
                        progressBar.setVisibility(View.VISIBLE);
                        installLayout.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onProgress(float progress, long totalSize) {
                    Logger.d("onProgress:" + progress);

                    if (!isRemoving()) {
                        // The progress is scaled to a maximum of 100, so a progress of 0.456
                        // becomes Math.round(45.6), which is 46.
                        progressBar.setProgress(Math.round(progress * 100));
                        progressBar.setMax(100);
                        // While progress is reported, the bar is shown and the install row is
                        // hidden, even if onStart did not run first.
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                            installLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void setMax(long totalSize) {
                }

                @Override
                public boolean onFinish(File apkFile) {
                    // A forced update keeps the dialog and offers to install the finished file;
                    // any other update closes the dialog, allowing state loss.
                    if (!isRemoving()) {
                        if (updateBean.isConstraint()) {
                            showInstallButton(apkFile);
                        } else {
                            dismissAllowingStateLoss();
                        }
                    }
                    return true;
                }

                @Override
                public boolean onInstallAppAndAppOnForeground(File apkFile) {
                    com.brilerio.myutils.AppUtils.installApk(getActivity(), apkFile);
                    if (!updateBean.isConstraint()) {
                        dismiss();
                    }
                    return true;
                }

                @Override
                public void onError(String msg) {
                    // On error the dialog closes, and the APK file for this bean is deleted; the
                    // result of the delete is logged.
                    if (!isRemoving()) {
                        dismissAllowingStateLoss();
                        boolean delete = FileUtils.deleteFile(AppUpdateUtils.getAppFile(updateBean));
                        Logger.e("onError:" + delete);
                    }
                }
            });
        }
    }

    private void bindDownloadService() {
        // The binding uses the application context. requireNonNull throws when the fragment has no
        // activity.
        DownloadService.bindService(Objects.requireNonNull(getActivity()).getApplicationContext(), serviceConnection);
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        Bundle arguments = getArguments();
        // When the entry is absent the bean is null, and then no view is filled and no click
        // listener is bound.
        UpdateAppBean updateAppBean = (UpdateAppBean) arguments.getSerializable("update_dialog_values");
        this.updateBean = updateAppBean;
        if (updateBean != null) {
            String newVersion = updateAppBean.getNewVersion();
            String targetSize = updateAppBean.getTargetSize();
            String updateLog = updateAppBean.getUpdateLog();

            // With size "12M" and a log, the text is "新版本大小：12M", two newlines, then the log. With
            // neither, the content is empty.
            String contentTextMsg = "";
            if (!TextUtils.isEmpty(targetSize)) {
                contentTextMsg = "新版本大小：" + targetSize + "\n\n";
            }
            if (!TextUtils.isEmpty(updateLog)) {
                contentTextMsg += updateLog;
            }

            contentText.setText(contentTextMsg);
            versionText.setText("V" + newVersion);

            // The ignore button is hidden for forced updates, shown when the bean asks to show it,
            // and otherwise keeps the layout's own visibility.
            if (updateAppBean.isConstraint()) {
                ignoreButton.setVisibility(View.GONE);
            } else {
                if (updateAppBean.isShowIgnoreVersion()) {
                    ignoreButton.setVisibility(View.VISIBLE);
                }
            }

            bindListeners();
            // Only the label changes here. The click still goes through onClick and the permission
            // request, after which installApk finds the existing file.
            if (AppUpdateUtils.getAppFile(updateAppBean).exists()) {
                updateButton.setText("安装");
            }
        }
    }

    private void bindListeners() {
        updateButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }

    /**
     * onActivityCreated runs after onViewCreated, so findViews has already set the fields that
     * bindData writes to.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installation is retried only when request code 110 comes back with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 110) {
            installApk();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_action: {
                // The explanation popup is shown before the request, and each callback dismisses
                // it.
                showPermissionDialog();
                PermissionHelper2 permissionHelper = PermissionHelper2.with(getActivity());
                    permissionHelper.setRequestCode(2);
                    permissionHelper.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    permissionHelper.request(new PermissionHelper2.PermissionCallback() {
                        @Override
                        public void onGranted(int requestCode) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            installApk();
                        }

                        @Override
                        public void onDenied(int requestCode) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(getActivity(),
                                    "请授权访问存储空间权限，否则App无法更新", Toast.LENGTH_LONG).show();
                        }
                    });
            }
            break;
            case R.id.btn_ignore: {
                // The value is read before the version is saved as ignored and the dialog is
                // dismissed. When it is false, isShowing is cleared at once and a string event is
                // posted on the default EventBus.
                boolean isFirstClose = SpUtils.getBoolean(getActivity(), "first_close_update", false);
                AppUpdateUtils.saveIgnoreVersion(Objects.requireNonNull(getActivity()), updateBean.getNewVersion());
                dismiss();
                if (!isFirstClose) {
                    isShowing = false;
                    EventBus.getDefault().post("加载弹窗");
                }
            }
            break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isShowing is set here and cleared in onDestroyView, so it follows the view lifetime of
        // the latest instance.
        isShowing = true;
        setStyle(STYLE_NO_TITLE, R.style.CommonDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update_app, container);
    }

    @Override
    public void onDestroyView() {
        Logger.d("onDestroyView==========");
        isShowing = false;
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled. On a grant it installs; otherwise it shows a toast and
        // closes the dialog.
        if (requestCode == 1) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                installApk();
            } else {
                Toast.makeText(getActivity(),
                        "请授权访问存储空间权限，否则App无法更新", Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Outside touches never close the dialog, while the back key goes through handleBackKey.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this::handleBackKey);
        Window dialogWindow = Objects.requireNonNull(getDialog()).getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The width is 86% of the screen width, so a screen 1080 px wide gives 928 (928.8 cut
        // down).
        layoutParams.width = (int) (Objects.requireNonNull(getContext()).getResources().getDisplayMetrics().widthPixels * 0.86F);
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews(view);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Nothing happens when the manager is already destroyed, a check made only above Jelly
        // Bean. Any exception from showing goes to the registered exception handler, if there is
        // one, instead of being thrown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && manager.isDestroyed()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            com.vector.update_app.listener.ExceptionHandler handler = com.vector.update_app.listener.ExceptionHandlerHelper.getInstance();
            if (handler != null) {
                handler.onException(e);
            }
        }
    }
}
