// Stand-in for update-app 3.5.2 (com.vector.update_app.utils.AppUpdateUtils).
package com.vector.update_app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.vector.update_app.UpdateAppBean;

import java.io.File;

public class AppUpdateUtils {

    public static final int REQ_CODE_INSTALL_APP = 99;
    private static final String IGNORE_VERSION = "ignore_version";
    private static final String PREFS_FILE = "update_app_config.xml";

    /** Where the bean's APK is (or will be) downloaded: targetPath/newVersion/apkName. */
    public static File getAppFile(UpdateAppBean updateAppBean) {
        String appName = getApkName(updateAppBean);
        return new File(updateAppBean.getTargetPath()
                .concat(File.separator + updateAppBean.getNewVersion())
                .concat(File.separator + appName));
    }

    /** The last path segment of the APK URL, or "temp.apk" when it does not end in .apk. */
    public static String getApkName(UpdateAppBean updateAppBean) {
        String apkUrl = updateAppBean.getApkFileUrl();
        if (apkUrl == null) return "temp.apk";
        String appName = apkUrl.substring(apkUrl.lastIndexOf("/") + 1);
        if (!appName.endsWith(".apk")) appName = "temp.apk";
        return appName;
    }

    /**
     * Only stores the version; the library also reads it back to skip an ignored version, which
     * nothing in these stubs does.
     */
    public static void saveIgnoreVersion(Context context, String newVersion) {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(IGNORE_VERSION, newVersion).apply();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Opens the system installer for appFile; returns false when it cannot be opened. */
    public static boolean installApp(Context context, File appFile) {
        try {
            Intent intent = getInstallAppIntent(context, appFile);
            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /** As installApp(Context, File), for a result in the fragment (request code 99). */
    public static boolean installApp(Fragment fragment, File appFile) {
        try {
            Intent intent = getInstallAppIntent(fragment.requireContext(), appFile);
            if (fragment.requireContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                fragment.startActivityForResult(intent, REQ_CODE_INSTALL_APP);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static Intent getInstallAppIntent(Context context, File appFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", appFile);
        } else {
            uri = Uri.fromFile(appFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }
}
