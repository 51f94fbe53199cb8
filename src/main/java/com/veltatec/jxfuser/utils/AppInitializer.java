/*
 * Sets up the app's third-party services once at startup, with `init` as the single entry point
 * that runs each step in a fixed order: StrictMode VM policy, the OkGo HTTP client, JPush and
 * JAnalytics, Umeng, and the Baidu map SDK, followed by a second VM-policy reset on API 24+.
 * Whether the app runs in the production environment (`UserApp.isProdEnv()`) decides how much the
 * HTTP layer and the push, analytics and Umeng SDKs log. `initOkGo` is also public, so it can be
 * called again to rebuild the HTTP client with another logging level.
 */
package com.veltatec.jxfuser.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.brilerio.myutils.AppUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.veltatec.jxfuser.UserApp;
import com.umeng.commonsdk.UMConfigure;

import com.orhanobut.logger.Logger;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class AppInitializer {

    /**
     * Expects the Application and a Context, normally the same app object; the map SDK is given
     * the Context while the other SDKs take the Application.
     */
    public static void init(final Application application, final Context context) {

        initStrictMode();
        // Level.BODY logs full request and response bodies, headers included, outside production.
        initOkGo(application, UserApp.isProdEnv() ? HttpLoggingInterceptor.Level.NONE : HttpLoggingInterceptor.Level.BODY);
        initJPush(application);
        initUmeng(application);

        // UnsatisfiedLinkError is caught next to Exception because the map SDK loads native
        // libraries, so a device without them logs the error instead of crashing at startup.
        try {
            // 在使用SDK各组件之前初始化context信息
            SDKInitializer.initialize(context);
            // BD09LL makes the map SDK take and return coordinates as latitude and longitude in
            // its own coordinate system rather than another one such as GCJ-02.
            SDKInitializer.setCoordType(CoordType.BD09LL);
            SDKInitializer.setHttpsEnable(true);
        } catch (Exception | UnsatisfiedLinkError e) {
            Logger.e(e, "init");
        }

        // Installs a fresh VmPolicy built from an empty builder, which replaces whatever VM policy
        // `initStrictMode` set earlier.
        if (Build.VERSION.SDK_INT >= 24) { // 7.0及以上
            // 重置VM策略，不再检测 file:// URI 暴露
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

    }

    /**
     * Exceptions are caught and logged so a push or analytics setup failure does not stop the
     * remaining startup steps in `init`.
     */
    private static void initJPush(final Application application) {
        try {
            JPushInterface.setDebugMode(!UserApp.isProdEnv()); //正式版的时候设置false,关闭调试
            JPushInterface.init(application);     // 初始化 JPush
            JAnalyticsInterface.setDebugMode(!UserApp.isProdEnv()); //正式版的时候设置false,关闭调试
            JAnalyticsInterface.init(application); //初始化统计分析服务
            // Registers JAnalytics to record uncaught crashes, so it has to follow
            // `JAnalyticsInterface.init`.
            JAnalyticsInterface.initCrashHandler(application); //初始化错误日志统计
        } catch (Exception e) {
            Logger.e(e, "initJGpush");
        }
    }

    /**
     * Replaces OkGo's global client, so every OkGo request made after this call uses these
     * timeouts, cookies, retry count and common parameters.
     */
    public static void initOkGo(final Application application, HttpLoggingInterceptor.Level level) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("commonHeaderKey1", "commonHeaderValue1");
        headers.put("commonHeaderKey2", "commonHeaderValue2");
        // Common params are added to every OkGo request; for version code 25, `magic` becomes
        // `android_user_app_v25`.
        HttpParams params = new HttpParams();
        params.put("version", AppUtils.getVersionCodeString());
        params.put("magic", "android_user_app_v" + AppUtils.getVersionCodeString());
        params.put("sessiontype", "-1");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);
        // Read, write and connect timeouts are each 60 000 ms, which is 60 seconds.
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Cookies are saved in OkGo's database store, so a session cookie is still there after the
        // app restarts.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(application)));
        OkGo.getInstance().init(application)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(CacheEntity.CACHE_NEVER_EXPIRE)
                .setRetryCount(3)
                .addCommonParams(params);
    }

    /**
     * The try/catch keeps a StrictMode failure from aborting `init`, which calls this first.
     */
    private static void initStrictMode() {
        try {
            if (Build.VERSION.SDK_INT >= 18) {
                // 重置VM策略，不再检测 file:// URI 暴露
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                builder.detectFileUriExposure();
            }
        } catch (Exception e) {
            Logger.e(e, "initPhotoError");
        }
    }


    private static void initUmeng(Application asset) {
        //设置LOG开关
        UMConfigure.setLogEnabled(!UserApp.isProdEnv());
        UMConfigure.init(asset, "YOUR_UMENG_APP_KEY", null, UMConfigure.DEVICE_TYPE_PHONE, null);

    }

}
