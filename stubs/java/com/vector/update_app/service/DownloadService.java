// Stand-in for update-app 3.5.2 (com.vector.update_app.service.DownloadService). Must be declared in the manifest.
package com.vector.update_app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.vector.update_app.HttpManager;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;

/**
 * Downloads the new APK through the bean's HttpManager into targetPath/newVersion/ and reports
 * progress to the DownloadCallback. When onFinish returns true the APK is installed.
 */
public class DownloadService extends Service {

    public static boolean isRunning = false;
    private final DownloadBinder binder = new DownloadBinder();

    public static void bindService(Context context, ServiceConnection connection) {
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        isRunning = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * No progress notification is posted here, unlike the library's service, which shows the
     * download in the notification bar.
     */
    private void startDownload(UpdateAppBean updateApp, final DownloadCallback callback) {
        String apkUrl = updateApp.getApkFileUrl();
        if (TextUtils.isEmpty(apkUrl) || updateApp.getHttpManager() == null) {
            if (callback != null) callback.onError("新版本下载路径错误");
            close();
            return;
        }
        String appName = AppUpdateUtils.getApkName(updateApp);
        File appDir = new File(updateApp.getTargetPath());
        if (!appDir.exists()) appDir.mkdirs();
        String target = appDir + File.separator + updateApp.getNewVersion();
        updateApp.getHttpManager().download(apkUrl, target, appName, new HttpManager.FileCallback() {
            int oldRate = -1;

            @Override
            public void onBefore() {
                if (callback != null) callback.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                int rate = Math.round(progress * 100);
                if (rate != oldRate) {
                    oldRate = rate;
                    if (callback != null) {
                        callback.setMax(total);
                        callback.onProgress(progress, total);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (callback != null) callback.onError(error);
                close();
            }

            @Override
            public void onResponse(File file) {
                try {
                    if (callback != null && !callback.onFinish(file)) return;
                    // The library first checks whether the app is in the foreground and otherwise
                    // posts an install notification; this stub asks the callback and installs at
                    // once.
                    if (callback == null || !callback.onInstallAppAndAppOnForeground(file)) {
                        AppUpdateUtils.installApp(DownloadService.this, file);
                    }
                } finally {
                    close();
                }
            }
        });
    }

    private void close() {
        stopSelf();
        isRunning = false;
    }

    public interface DownloadCallback {
        void onStart();

        /** progress runs from 0 to 1; totalSize is in bytes. */
        void onProgress(float progress, long totalSize);

        void setMax(long totalSize);

        /** Returns true to go on to install the file. */
        boolean onFinish(File file);

        void onError(String msg);

        /** Returns true when the app installed the file itself. */
        boolean onInstallAppAndAppOnForeground(File file);
    }

    public class DownloadBinder extends Binder {
        public void start(UpdateAppBean updateApp, DownloadCallback callback) {
            startDownload(updateApp, callback);
        }
    }
}
