/*
 * Holds one dish's data and formats its price for display. Both getStrPrice overloads build the
 * same styled text: the first uses the stored price, the second a price passed in, and each
 * shrinks only the leading currency sign to 11sp, converted to pixels for the given context.
 */
package com.veltatec.jxfuser.bean;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.brilerio.myutils.DensityUtils;

import java.io.Serializable;
import java.math.BigDecimal;

//菜品的实体类
public class FoodBean implements Serializable {

    private int id;
    private String name;
    private BigDecimal price;
    private String sale;//销量
    private String isCommand;//是否为推荐
    private String cut;
    private long selectCount;
    private int icon;//特色标识
    private String type;



    public String getCut() {
        return cut;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIsCommand() {
        return isCommand;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSale() {
        return sale;
    }

    public long getSelectCount() {
        return selectCount;
    }

    //重载方式1
    public SpannableString getStrPrice(Context context) {
        // String.valueOf uses BigDecimal.toString, which keeps the scale, so 12.50 gives "¥12.50";
        // a null price gives "¥null".
        String price = String.valueOf(getPrice());
        SpannableString sp = new SpannableString( "¥"+ price);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtils.sp2px(context,11.0F));
        // Range 0 to 1 covers only the "¥" character, so the digits keep the text view's own size;
        // INCLUSIVE_INCLUSIVE also applies the size to text later inserted at either edge.
        sp.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    //重载方式2
    public SpannableString getStrPrice(Context context,BigDecimal decimalPrice) {
        // Formats the argument instead of the field; a null argument likewise yields "¥null".
        String price = String.valueOf(decimalPrice);
        SpannableString sp = new SpannableString( "¥"+ price);
        AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(DensityUtils.sp2px(context,11.0F));
        sp.setSpan(absoluteSizeSpan1, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return sp;
    }

    public String getType() {
        return type;
    }

    public void setCut(String cut) {
        this.cut = cut;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsCommand(String isCommand) {
        this.isCommand = isCommand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setSelectCount(long selectCount) {
        this.selectCount = selectCount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
