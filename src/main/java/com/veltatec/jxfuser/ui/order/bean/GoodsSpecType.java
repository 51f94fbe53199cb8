/*
 * Builds one spec group, a tag name and its options, from comma-separated strings, turning each
 * name and price pair into a SpecInfo with an optional _v name. The no-argument constructor leaves
 * the option list null, and the parsing constructor also leaves it null when either names or
 * prices are empty, so callers must handle a null list. SpecInfo also tracks whether an option is
 * selected and offers its price as a BigDecimal.
 */
package com.veltatec.jxfuser.ui.order.bean;

import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsSpecType implements Serializable {
    private String tagName;
    private String tagName_v;

    private List<SpecInfo> specInfos;

    public List<SpecInfo> getSpecInfos() {
        return specInfos;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagName_v() {
        return tagName_v;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagName_v(String tagName_v) {
        this.tagName_v = tagName_v;
    }

    /**
     * Names drive the loop: "S,M,L" with prices "0,2,4" and _v names "a,b" gives three options,
     * the last with an empty _v name, and any extra prices are ignored.
     */
    public GoodsSpecType(String tagName, String specNames, String specPrices, String tagName_v, String specNames_v) {
        this.tagName = tagName;
        this.tagName_v = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tagName_v);
        specNames_v = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(specNames_v);
        try {
            if (!StringUtils.isEmpty(specNames) && !StringUtils.isEmpty(specPrices)) {
                if (specInfos == null) {
                    specInfos = new ArrayList<>();
                }
                String[] specNames_a = specNames.split(",");
                String[] specPrices_a = specPrices.split(",");
                String[] specNames_v_a = specNames_v.split(",");

                specInfos.clear();

                for (int i = 0; i < specNames_a.length; i++) {
                    String specName_v = "";
                    if (specNames_v_a.length > i) {
                        specName_v = specNames_v_a[i];
                    }
                    // If there are fewer prices than names, specPrices_a[i] throws, the catch logs
                    // it, and the options added before that index stay in the list.
                    specInfos.add(new SpecInfo(specNames_a[i], specPrices_a[i], specName_v));
                }
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
    }

    /**
     * Leaves tagName, tagName_v and specInfos null; setters exist for the names but not for the
     * option list.
     */
    public GoodsSpecType() {
    }

    public class SpecInfo implements Serializable {
        private String specName;
        private String specName_v;

        private String specPrice;

        private boolean isSelected = false;

        public SpecInfo() {
        }

        public SpecInfo(String specName, String specPrice, String specName_v) {
            this.specName = specName;
            this.specPrice = specPrice;
            this.specName_v = specName_v;
        }

        public String getSpecName() {
            return specName;
        }

        public String getSpecName_v() {
            return specName_v;
        }

        /**
         * Raw string as split from the constructor input; getSpecPriceDecimal parses it.
         */
        public String getSpecPrice() {
            return specPrice;
        }

        /**
         * BigDecimal.valueOf(double) uses the shortest decimal form of the parsed price, so "0.1"
         * gives 0.1 rather than its binary expansion.
         */
        public BigDecimal getSpecPriceDecimal() {
            double price = NumberUtils.stringToDouble(specPrice);
            return BigDecimal.valueOf(price);
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public void setSpecPrice(String specPrice) {
            this.specPrice = specPrice;
        }

        /**
         * Prints only the name and price, not the _v name or the selection flag.
         */
        @Override
        public String toString() {
            return "SpecInfo{" +
                    "specName='" + specName + '\'' +
                    ", specPrice='" + specPrice + '\'' +
                    '}';
        }
    }
}
