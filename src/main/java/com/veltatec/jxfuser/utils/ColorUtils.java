package com.veltatec.jxfuser.utils;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;

public class ColorUtils {

    /** Text in the theme's blue, dark enough to read on white and on the member tab's orange pay bar. */
    public static int getThemeColor() {
        return AppUtils.getColor(R.color.theme_text);
    }

    public static int getLinkColor() {
        return AppUtils.getColor(R.color.colorTheme);
    }

    public static int getDefaultColor() {
        return AppUtils.getColor(R.color.cACACAC);
    }
}
