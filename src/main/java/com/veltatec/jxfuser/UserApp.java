/*
 * Sets up process-wide state when the app starts and serves it through static accessors. onCreate
 * keeps the instance and starts logging. It then picks the server host, letting the "jxf.server"
 * system property replace its value before HostConfig receives it, and installs an HttpFactory
 * invoker that parses JSON with Gson. Next it prepares ARouter and registers lifecycle callbacks,
 * applies the saved language, and runs AppInitializer only after the user has agreed. The static
 * getters read the shared systemInfo field; until it has a base section they return empty strings,
 * empty lists, false, or fallback URLs built from HostConfig.baseUrl.
 */
package com.veltatec.jxfuser;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$ui;
import com.baidu.mapapi.model.LatLng;
import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.veltatec.jxfuser.bean.BaseSystemInfo;
import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.http2.HttpFactory;
import com.veltatec.jxfuser.myEnum.EnumHostUrl;
import com.veltatec.jxfuser.utils.AppInitializer;
import com.veltatec.jxfuser.utils.GsonUtils;
import com.veltatec.jxfuser.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UserApp extends Application {

    /**
     * The host this build talks to. The system property "jxf.server" (a base URL such as
     * http://127.0.0.1:8089) points it at another server, e.g. the stand-in of stubs/server.
     */
    private static final EnumHostUrl HOST = EnumHostUrl.App;

    /**
     * Set in onCreate; getContext returns null and getAppResources throws NullPointerException if
     * called before then.
     */
    private static UserApp app;
    /**
     * Built by the first getProxy call and reused afterwards; it takes the application context, so
     * it does not keep the calling activity alive.
     */
    private static HttpProxyCacheServer proxy;

    /** The chosen delivery point. */
    public static LatLng location;
    /** Cache of base_system_info. */
    public static BaseSystemInfo systemInfo;
    /** Server time in ms minus SystemClock.elapsedRealtime(), set from info_seller_view.now. */
    public static long lastTimestamp;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        AppUtils.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());

        // The override must come before HostConfig.setHost so the host config sees the replaced
        // value.
        String server = System.getProperty("jxf.server");
        if (server != null) {
            // This changes the shared enum constant itself, so HOST is still EnumHostUrl.App and
            // isProdEnv keeps returning true.
            HOST.setValue(server);
        }
        HostConfig.setHost(HOST);
        // Every response goes through this invoker, which ignores args and turns the JSON into an
        // instance of serviceClass.
        HttpFactory.setInvoker(new HttpFactory.HttpInvoker() {
            @Override
            public <T> T invoke(String json, Class<T> serviceClass, Object... args) {
                return GsonUtils.fromJson(json, serviceClass);
            }
        });
        initRouter();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // the screen that comes to the front is the stack's last, the one getCurrentActivity names
                ActivityStack.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        // The "languageStr" flag defaults to true when nothing has been saved yet.
        LanguageUtils.switchLanguage(this, SpUtils.getBoolean(this, "languageStr", true));
        // 用户同意隐私政策后，每次启动都初始化各SDK
        if (SpUtils.getBoolean(this, "DO_YOU_AGREE", false)) {
            // Before consent this is skipped, and the agreement getters fall back to URLs built
            // from HostConfig.baseUrl.
            AppInitializer.init(this, this);
        }
    }

    /**
     * ARouter finds its route classes by scanning the installed dex files; its cache is seeded with the
     * library's own classes and the app's group is added by hand.
     */
    private void initRouter() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            // commit() writes synchronously, so the seeded route set and the installed version
            // name and code are stored before ARouter.init reads its cache.
            getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .putString("LAST_VERSION_NAME", pi.versionName)
                    .putInt("LAST_VERSION_CODE", pi.versionCode).commit();
        } catch (Exception e) {
            // If the package lookup or the write fails, the error is only logged and router setup
            // continues.
            Logger.e(e, "initRouter");
        }
        ARouter.init(this);
        // The app's "ui" group is not in the seeded set, so it is registered by hand after init.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$ui());
    }

    public static Context getContext() {
        return app;
    }

    public static Resources getAppResources() {
        return app.getResources();
    }

    public static boolean isProdEnv() {
        // Compares identity, not the host value, so a host changed through "jxf.server" still
        // counts as production.
        return HOST == EnumHostUrl.App;
    }

    public static boolean isDevEnv() {
        return HOST == EnumHostUrl.Dev;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }

    private static BaseSystemInfo.BaseData base() {
        // Returns null when either systemInfo or its base section is missing; the getters call
        // this twice, and each call reads the static field again.
        return systemInfo != null && systemInfo.base != null ? systemInfo.base : null;
    }

    private static String baseField(String value) {
        // Turns a missing server field into "", so callers never get null strings.
        return value != null ? value : "";
    }

    public static String getImageBase() {
        return base() != null ? baseField(base().imagebase) : "";
    }

    /** The agreement pages are shown before the system info arrives (the privacy dialog at the first start). */
    public static String getServiceProtocolUrl() {
        // The fallback applies only while base is missing; once base exists, a null
        // protocol_service gives "" and not the "/web/service" URL.
        return base() != null ? baseField(base().protocol_service) : HostConfig.baseUrl + "/web/service";
    }

    public static String getPrivacyProtocolUrl() {
        return base() != null ? baseField(base().protocol_privacy) : HostConfig.baseUrl + "/web/privacy";
    }

    public static String getCancelAgreementUrl() {
        return HostConfig.baseUrl + "/webapp/h5/cancel_agreement.html";
    }

    public static String getAboutUs() {
        return base() != null ? baseField(base().about_us) : "";
    }

    public static String getPromotionQa() {
        return base() != null ? baseField(base().promotion_qa) : "";
    }

    public static String getRegulationVip() {
        return base() != null ? baseField(base().regulation_vip) : "";
    }

    public static String getServiceVip() {
        return base() != null ? baseField(base().service_vip) : "";
    }

    public static List<String> getRefundReasons() {
        // Returns the server's list object itself when present, and a fresh empty list otherwise.
        return base() != null && base().refund_reason != null ? base().refund_reason : new ArrayList<String>();
    }

    public static boolean isUnionPayEnabled() {
        // Only the exact string "1" enables UnionPay; a null or any other value gives false.
        return base() != null && "1".equals(base().unionpay_enable);
    }

    /**
     * Seconds between two rider-position polls (refresh_min_delay.rider_position), 10 until the server says.
     */
    public static long getRefreshMinDelay() {
        // A missing refresh_min_delay gives 0; for example "30" yields 30, while 0 or any negative
        // result falls back to 10.
        long delay = systemInfo != null && systemInfo.refresh_min_delay != null
                ? NumberUtils.stringToLong(systemInfo.refresh_min_delay.rider_position) : 0;
        return delay > 0 ? delay : 10;
    }
}
