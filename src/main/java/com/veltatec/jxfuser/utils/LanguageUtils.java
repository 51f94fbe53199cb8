/*
 * Keeps the language choice in a static flag and applies it. switchLanguage saves the flag under
 * "languageStr" and sets the Resources configuration locale to Locale.CHINA or a fixed alternate
 * locale. The dialog variants then finish every activity except MainActivity and post the string
 * "swichLanguage" on the default EventBus. The flag starts false, and this class never reads it
 * back from preferences.
 */
package com.veltatec.jxfuser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.brilerio.myutils.ActivityStack;
import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.callback.DataListener;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.view.dialog.TimedProgressDialog;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class LanguageUtils {

    private static boolean chineseMode = false;
    private static final Locale alternateLocale = new Locale("XIN","xin", "");

    static {
        Locale.getDefault();
    }

    /**
     * Returns chinese when the flag is set, and english otherwise.
     */
    public static int pickByLanguage(int chinese, int english) {
        return getChineseMode() ? chinese : english;
    }

    public static boolean getChineseMode() {
        return chineseMode;
    }

    public static void setChineseMode(boolean yes) {
        chineseMode = yes;
    }

    /**
     * Sets the flag first, so getChineseMode already shows the choice when the locale is picked;
     * resources fetched afterwards use the new configuration.
     */
    public static void switchLanguage(Context activity, boolean chinese) {
        setChineseMode(chinese);

        SpUtils.putBoolean(activity, "languageStr", chinese);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Locale locale = Locale.getDefault();
        locale.getLanguage();
        locale.getCountry();
        config.locale = getChineseMode() ? Locale.CHINA : alternateLocale;
        resources.updateConfiguration(config, dm);
    }

    /**
     * Shows the dialog for 1500 ms but switches at once without waiting for it.
     */
    public static void switchLanguageWithDialog(Activity activity, boolean chinese) {
        TimedProgressDialog progressDialog = new TimedProgressDialog(activity,"语言切换中...");
        progressDialog.showThenDismiss(1500L, null);
        switchLanguage(activity, chinese);
        ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
        EventBus.getDefault().post("swichLanguage");
    }

    /**
     * Puts the switch, the activity cleanup and the event inside the onStopped callback given to
     * showThenDismiss, so they run from that callback and not immediately.
     */
    public static void switchLanguageDelayed(Activity activity, boolean chinese, long delay) {
        TimedProgressDialog progressDialog = new TimedProgressDialog(activity,"语言切换中...");
        progressDialog.showThenDismiss(delay, new DataListener() {
            @Override
            public void onStopped() {
                super.onStopped();
                switchLanguage(activity, chinese);
                ActivityStack.getInstance().finishAllActivitiesExcept(MainActivity.class);
                EventBus.getDefault().post("swichLanguage");
            }
        });
    }
}
