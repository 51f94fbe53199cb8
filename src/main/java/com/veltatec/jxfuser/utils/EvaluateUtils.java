package com.veltatec.jxfuser.utils;

import com.brilerio.myutils.NumberUtils;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;

public class EvaluateUtils {

    /**
     * The seller's score as its page shows it, e.g. "4.8"; "0" until it has ten evaluations.
     */
    public static String getEvaluate(SellerInfo seller) {
        return NumberUtils.trimTrailingZeros(String.valueOf(seller.getEvaluateScore()));
    }
}
