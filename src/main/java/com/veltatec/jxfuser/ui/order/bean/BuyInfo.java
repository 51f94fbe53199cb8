/*
 * Describes one product line to buy. The product name and gift name are chosen by StringTranslator
 * from a base value and a _v variant. The spec text is either the stored tags string or one
 * rebuilt from up to three tag values. setTags keeps both forms in step by splitting on "/", while
 * setTags_v only stores its string.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.utils.StringTranslator;

import java.io.Serializable;

public class BuyInfo implements Serializable{
    public String productid;
    private String productname;
    private String productname_v;
    public String sellcount;
    public String sellprice;
    public String sellprice0;

    public String tagvalue1;
    public String tagvalue2;
    public String tagvalue3;

    private String tags;
    private String tags_v;
    public String tagvalue1_v;
    public String tagvalue2_v;
    public String tagvalue3_v;

    public String productimage;

    private String gift_name;
    private String gift_name_v;
    public String gift_type;

    public String gift_free_count; // 活动赠送数量

    public int type = 1;


    /**
     * Passes the base and _v gift names to StringTranslator.translateOrFallback, which decides the
     * returned value.
     */
    public String getGift_name() {
        return StringTranslator.translateOrFallback(gift_name, gift_name_v);
    }

    /**
     * Same choice as getGift_name, applied to the product name pair.
     */
    public String getProductname() {
        return StringTranslator.translateOrFallback(productname, productname_v);
    }

    /**
     * A non-empty tags string wins; otherwise the non-empty tag values are joined with "/", e.g.
     * tagvalue1 "Red", tagvalue2 empty and tagvalue3 "L" give "Red/L", and all three empty give
     * "".
     */
    public String getSpecTags() {
        if (!StringUtils.isEmpty(tags)) {
            return tags;
        } else {
            String tags = "";
            if (!StringUtils.isEmpty(tagvalue1)) {
                tags = tags + tagvalue1;
            }

            if (!StringUtils.isEmpty(tagvalue2)) {
                tags = tags + "/" + tagvalue2;
            }
            if (!StringUtils.isEmpty(tagvalue3)) {
                tags = tags + "/" + tagvalue3;
            }
            return tags;
        }
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    /**
     * tags must be non-null because split is called on it; "Red/L" sets the values to "Red", "L"
     * and "", and any parts past the third are dropped.
     */
    public void setTags(String tags) {
        this.tags = tags;
        String[] ta = tags.split("/");

        tagvalue1 = ta.length > 0 ? ta[0] : "";
        tagvalue2 = ta.length > 1 ? ta[1] : "";
        tagvalue3 = ta.length > 2 ? ta[2] : "";
    }

    /**
     * Unlike setTags, this does not split the string into tagvalue1_v to tagvalue3_v.
     */
    public void setTags_v(String tags_v) {
        this.tags_v = tags_v;
    }

    public String getTags_v() {
        if (!StringUtils.isEmpty(tags_v)) {

            return tags_v;
        } else {

            String tags_v = "";
            if (!StringUtils.isEmpty(tagvalue1_v)) {
                tags_v = tags_v + tagvalue1_v;
            }

            if (!StringUtils.isEmpty(tagvalue2_v)) {
                tags_v = tags_v + "/" + tagvalue2_v;
            }
            if (!StringUtils.isEmpty(tagvalue3_v)) {
                tags_v = tags_v + "/" + tagvalue3_v;
            }
            return tags_v;
        }
    }

    /**
     * Prints the raw productname field, not the translated name, and leaves out tags, gift and _v
     * fields.
     */
    @Override
    public String toString() {
        return "BuyInfo{" +
                "productid='" + productid + '\'' +
                ", productname='" + productname + '\'' +
                ", sellcount='" + sellcount + '\'' +
                ", sellprice='" + sellprice + '\'' +
                ", sellprice0='" + sellprice0 + '\'' +
                ", tagvalue1='" + tagvalue1 + '\'' +
                ", tagvalue2='" + tagvalue2 + '\'' +
                ", tagvalue3='" + tagvalue3 + '\'' +
                '}';
    }
}
