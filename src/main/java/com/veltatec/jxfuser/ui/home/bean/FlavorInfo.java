/*
 * Holds one product's image, name and two price strings, and builds its styled price text for
 * display.
 */
package com.veltatec.jxfuser.ui.home.bean;

import androidx.core.content.ContextCompat;

import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.veltatec.jxfuser.R;

import java.io.Serializable;

public class FlavorInfo implements Serializable {

    public String productimage;
    public String productname;
    public String sellprice;
    public String sellprice0;

    public CharSequence getItemStrPrice() {
        //组合
        if (!sellprice.equals(sellprice0)) {
            // Appends "¥", then the trimmed sellprice plus a space, then "¥" with the trimmed
            // sellprice0; the colour, size and strikethrough calls follow that last piece.
            SpanText.SpanBuilder priceStr = SpanText.from("¥");
            priceStr.relativeSize(0.7f);
            priceStr.text(NumberUtils.trimTrailingZeros(sellprice) + " ");
            priceStr.text("¥" + NumberUtils.trimTrailingZeros(sellprice0));
            priceStr.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.red_bg));
            priceStr.relativeSize(0.7f);
            priceStr.strikethrough();
            return priceStr.build();
        } else {
            SpanText.SpanBuilder priceStr = SpanText.from("¥");
            priceStr.relativeSize(0.7f);
            priceStr.text(NumberUtils.trimTrailingZeros(sellprice) + " ");
            return priceStr.build();
        }
    }
}
