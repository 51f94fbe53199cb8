/*
 * Static helpers built around an application Context and a Handler that init stores. Methods that
 * read appContext, directly or through getAppContext and getResources, need init to have run
 * first; getAppContext throws NullPointerException with a message otherwise. Other methods take a
 * Context or Activity from the caller: package and version lookups, connectivity, location and
 * foreground checks, and the APK install and email intents. The dial helpers start activities
 * through the stored application context. installApk and sendEmail start them through the context
 * the caller passes.
 */
package com.brilerio.myutils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Objects;

import com.orhanobut.logger.Logger;

public class AppUtils {
    /**
     * Holds the application context, not an activity, and is set only by init.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Created in init with new Handler(), so it runs on the looper of the thread that calls init;
     * null until then.
     */
    private static Handler mainHandler;

    public static void callPhone(String number) {
        // A null or empty number returns without starting anything. Otherwise the dialer opens
        // with the number filled in; the call is not placed.
        if (StringUtils.isEmpty(number)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK is needed because the start goes through the application context, which has no
        // task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    /**
     * 拨打电话
     *
     * @param uri eg tel:10086
     */
    public static void dialUri(String uri) {
        if (StringUtils.isEmpty(uri)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static Context getAppContext() {
        return Objects.requireNonNull(appContext, "u should init first");
    }

    public static Drawable getDrawable(int id) {
        return getResources().getDrawable(id);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static PackageInfo getPackageInfo(Context context) {
        // Returns null when the lookup fails, and callers below rely on catching the resulting
        // exception.
        PackageInfo pi = null;
        try {
            String pkName = context.getPackageName();
            pi = context.getPackageManager().getPackageInfo(pkName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static String getVersionCodeString() {
        StringBuilder sb = new StringBuilder();
        try {
            // If getPackageInfo returns null, reading versionCode throws, the exception is logged,
            // and the result is "".
            sb.append(AppUtils.getPackageInfo(appContext).versionCode);
        } catch (Exception e) {
            Logger.w("e", e);
        }
        return sb.toString();
    }

    public static int getVersionCode(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            // Converts through a string: versionCode 12 gives "12" and then 12. A null PackageInfo
            // leaves "", which stringToInt turns into 0.
            sb.append(AppUtils.getPackageInfo(context).versionCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NumberUtils.stringToInt(sb.toString());
    }

    /**
     * 获取app版本名称
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("v");
        try {
            // Prefixes "v", so versionName "1.2.0" gives "v1.2.0". A null PackageInfo throws here
            // and the method returns "--".
            sb.append(AppUtils.getPackageInfo(context).versionName);
        } catch (Exception e) {
            Logger.e(e, "");
            return "--";
        }
        return sb.toString();
    }

    public static View inflateView(int id) {
        LayoutInflater inflate = LayoutInflater.from(getAppContext());
        // With a null parent, the layout_* parameters on the layout's root are not applied to the
        // returned view.
        return inflate.inflate(id, null);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        // Binds to the current thread's looper; postDelayed relies on this handler.
        mainHandler = new Handler();
    }

    public static void installApk(Activity context, File apk) {
        if (apk == null) return;
        try {
            Intent install_Intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
                install_Intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//在Intent中添加Flag FLAG_GRANT_READ_URI_PERMISSION，授权给安装器读取的权限
                Uri contentUri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileProvider", apk);//authorities 为 包名 + ".fileProvider"
                install_Intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                install_Intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            }
            // Starts only if some activity can handle the intent, and otherwise does nothing.
            // Request code 99 comes back to the caller's onActivityResult. Any Throwable,
            // including a FileProvider failure, is logged and swallowed.
            if (context.getPackageManager().queryIntentActivities(install_Intent, 0).size() > 0) {
                context.startActivityForResult(install_Intent, 99);
            }
        } catch (Throwable e) {
            Logger.w("e", e);
        }
    }

    /**
     * 是否已安装某个应用
     *
     * @param packageName
     * @return
     */
    public static boolean isAppInstalled(String packageName) {
        PackageManager pm = appContext.getPackageManager();
        // Scans every installed package and compares names without regard to case. A null list or
        // no match gives false.
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equalsIgnoreCase(packageName))
                    return true;
            }

        }
        return false;
    }

    public static String nullToEmpty(String originalString) {
        return (StringUtils.isEmpty(originalString)) ? "" : originalString;
    }

    public static String defaultIfEmpty(String source, String defaultStr) {
        return StringUtils.isEmpty(source) ? defaultStr : source;
    }

    /**
     * 判断GPS或网络定位是否可用
     *
     * @param context
     * @return
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        boolean byGps = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean byNetwork = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // True if either the GPS provider or the network provider is enabled.
        if (byGps || byNetwork) {
            return true;
        } else {
            return false;
        }
    }


    public static boolean isNetworkConnected(Context ctx) {
        boolean netState = false;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null) {
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                // Requires an active network that reports both isConnected() and the CONNECTED
                // state. A null manager or any exception leaves false.
                if (info != null && info.isConnected()
                        && info.getState() == NetworkInfo.State.CONNECTED) {
                    netState = true;
                }
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
        return netState;
    }


    /**
     * 判断应用是否在后台
     *
     * @param context
     * @return
     */
    public static boolean isAppInBackground(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> taskList = am
                .getRunningAppProcesses();
        // Only the process whose name equals the package name is checked. If no such process is
        // listed, the method returns false, the same answer as foreground.
        for (ActivityManager.RunningAppProcessInfo processInfo : taskList) {// 运行进程
            if (processInfo.processName.equals(context.getPackageName())) {// 当前进程
                Log.i(context.getPackageName(), "此appimportace ="
                        + processInfo.importance + ",context.getClass().getName()="
                        + context.getClass().getName());
                // Any importance other than IMPORTANCE_FOREGROUND, including visible but not
                // focused, counts as background.
                if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    // 当前应用处于后台
                    Log.i(context.getPackageName(), "处于后台"
                            + processInfo.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + processInfo.processName);
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean isActivityAlive(Activity activity) {
        // Null, finishing or restricted activities count as dead. On API 17 and later a destroyed
        // one does too. An Exception or Error from isDestroyed() is logged, and the activity is
        // then reported alive.
        if (activity == null || activity.isFinishing() || activity.isRestricted()) {
            return false;
        } else if (Build.VERSION.SDK_INT >= 17) {
            try {
                if (activity.isDestroyed()) {
                    return false;
                }
            } catch (Exception ex) {
                Logger.w("Exception", ex);
            } catch (Error err) {
                Logger.w("Error", err);
            }
        }
        return true;
    }

    /**
     * Parse color from String. When parse fail, using dafaultColor
     */
    public static int parseColor(String color, int defaultColor) {
        try {
            // Any exception, such as one for an unrecognised colour string, returns defaultColor
            // instead.
            return Color.parseColor(color);
        } catch (Exception e) {
            return defaultColor;
        }
    }

    public static boolean postDelayed(Runnable runnable, long delayMillis) {
        // mainHandler is null until init runs, so calling this before init throws
        // NullPointerException.
        return getMainHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 调起邮件发送
     *
     * @param context
     * @param subject 收件地址的 uri
     */
    public static void sendEmail(Context context, String subject) {
        // The given string is used as the ACTION_SENDTO data URI. Subject and body are fixed
        // extras. If no app can handle the intent, ActivityNotFoundException is swallowed and
        // nothing happens.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(subject));
        intent.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
        intent.putExtra(Intent.EXTRA_TEXT, "这是内容");
        try {
            if (!(context instanceof Activity)) { // 若使用ApplicationContext需要加如下
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
        }
    }
}
