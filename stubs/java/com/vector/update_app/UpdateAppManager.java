// Stand-in for update-app 3.5.2 (com.vector.update_app.UpdateAppManager).
package com.vector.update_app;

import android.app.Activity;
import android.text.TextUtils;

import com.vector.update_app.service.DownloadService;
import com.vector.update_app.utils.AppUpdateUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * checkNewApp asks the update URL through the HttpManager (GET, with the app's version name as
 * "version"), gives the reply to UpdateCallback.parseJson and calls hasNewApp or noNewApp.
 */
public class UpdateAppManager {

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final String mTargetPath;
    private final boolean mOnlyWifi;
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.activity;
        mHttpManager = builder.httpManager;
        mUpdateUrl = builder.updateUrl;
        mTargetPath = builder.targetPath;
        mOnlyWifi = builder.onlyWifi;
    }

    /** The bean of the last successful check, filled with the manager's settings. */
    public UpdateAppBean fillUpdateAppData() {
        if (mUpdateApp != null) {
            mUpdateApp.setTargetPath(mTargetPath);
            mUpdateApp.setHttpManager(mHttpManager);
            mUpdateApp.setOnlyWifi(mOnlyWifi);
        }
        return mUpdateApp;
    }

    public void checkNewApp(final UpdateCallback callback) {
        if (callback == null) return;
        callback.onBefore();
        // The library also answers this way while its update dialog is showing; this stub checks
        // only the running download.
        if (DownloadService.isRunning) {
            callback.onAfter();
            callback.noNewApp("app正在更新");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String versionName = AppUpdateUtils.getVersionName(mActivity);
        if (!TextUtils.isEmpty(versionName)) params.put("version", versionName);
        // Always a GET in this stub; the library's Builder can switch the check to POST.
        mHttpManager.asyncGet(mUpdateUrl, params, new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                callback.onAfter();
                if (result != null) processData(result, callback);
            }

            @Override
            public void onError(String error) {
                callback.onAfter();
                callback.noNewApp(error);
            }
        });
    }

    private void processData(String result, UpdateCallback callback) {
        try {
            mUpdateApp = callback.parseJson(result);
            if (mUpdateApp != null && mUpdateApp.isUpdate()) {
                fillUpdateAppData();
                if (mOnlyWifi && !AppUpdateUtils.isWifi(mActivity)) {
                    callback.noNewApp("没有wifi");
                } else {
                    callback.hasNewApp(mUpdateApp, this);
                }
            } else {
                callback.noNewApp("没有新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.noNewApp(String.format("解析自定义更新配置消息出错[%s]", e.getMessage()));
        }
    }

    public static class Builder {
        private Activity activity;
        private HttpManager httpManager;
        private String updateUrl;
        private String targetPath;
        private int topPic;
        private int themeColor;
        private boolean onlyWifi;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        /** The dialog's top picture; the stand-in has no dialog of its own and keeps it only. */
        public Builder setTopPic(int topPic) {
            this.topPic = topPic;
            return this;
        }

        /** The dialog's theme colour; kept only, as for setTopPic. */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Reports a new version only while on Wi-Fi. */
        public Builder setOnlyWifi() {
            this.onlyWifi = true;
            return this;
        }

        public UpdateAppManager build() {
            if (activity == null || httpManager == null || TextUtils.isEmpty(updateUrl)) {
                throw new NullPointerException("必要参数不能为空");
            }
            if (TextUtils.isEmpty(targetPath)) {
                java.io.File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
                targetPath = dir.getAbsolutePath();
            }
            return new UpdateAppManager(this);
        }
    }
}
