package com.veltatec.jxfuser.utils;

import com.brilerio.myutils.AppUtils;
import com.veltatec.jxfuser.R;

public class ColorUtils {

    public static int getThemeColor() {
        return AppUtils.getColor2(R.color.colorTheme);
    }

    public static int getLinkColor() {
        return AppUtils.getColor2(R.color.colorTheme);
    }

    public static int getDefaultColor() {
        return AppUtils.getColor2(R.color.cACACAC);
    }
}
