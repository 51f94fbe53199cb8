/*
 * Returns the device brand, model and OS release string from android.os.Build; the model and
 * release are also logged through Logger before being returned.
 */
package com.brilerio.myutils;

import com.orhanobut.logger.Logger;

/*
 * 操作系统信息帮助类
 */

public class SystemUtils {


    /**
     * 【品牌】
     *
     * @return String
     */
    public static String getBrand() {
        return android.os.Build.BRAND ;
    }

    /**
     * 【系统型号】
     *
     * @return String
     */
    public static String getModel() {
        String model = android.os.Build.MODEL;
        Logger.i("AppSysMgr-->>getSysModel", model);
        return model;
    }

    /**
     * 【系统版本号】
     *
     * @return String
     */
    public static String getSystemRelease() {
        String release = android.os.Build.VERSION.RELEASE;
        Logger.i("AppSysMgr-->>getSysRelease", release);
        return release;
    }



}
