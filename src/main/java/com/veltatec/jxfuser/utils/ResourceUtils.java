/*
 * Two static helpers: one reads a string resource through the Resources from AppUtils, and one
 * uses ImmersionBar to make an activity's status bar transparent with dark font.
 */
package com.veltatec.jxfuser.utils;

import android.app.Activity;

import com.brilerio.myutils.AppUtils;
import com.gyf.immersionbar.ImmersionBar;

public class ResourceUtils {

    public static String getString(int id) {
        return AppUtils.getResources().getString(id);
    }

    public static void setupStatusBar(Activity activity) {
        ImmersionBar.with(activity).transparentStatusBar().statusBarDarkFont(true).init();
    }
}
