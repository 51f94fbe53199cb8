/*
 * Builds the order line data for a checkout from a list of goods. One of three entry points fills
 * a set of index-aligned string lists (product ids, seller ids, selected counts, default counts
 * and up to three spec segments) plus the priced BuyInfo entries in buyInfos. The two-argument
 * constructor also splits a product into a quota entry and a remainder entry when the shared count
 * discount applies, tracks the longest load time, and builds gift entries in giftInfos. Any
 * exception during a build is logged and stops the loop, leaving the lists partly filled.
 * getTotalSellCount then sums whatever sellCounts holds.
 */
package com.veltatec.jxfuser.utils;

import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.order.bean.BuyInfo;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单项构建器
 */
public class OrderItemBuilder {
    /**
     * Index-aligned with sellCounts, defaultCounts and tags1 to tags3, with one entry per product,
     * not per BuyInfo.
     */
    public List<String> productIds;
    /**
     * The two-argument constructor adds an entry only when sellerId is non-empty, so this list can
     * be shorter than productIds.
     */
    public List<String> sellerIds;
    /**
     * Holds the selected count as a string, before any discount split, so a split product still
     * counts once at its full quantity.
     */
    public List<String> sellCounts;
    public List<String> defaultCounts;
    // 用户选择的规格
    public List<String> tags1;
    /**
     * tags1, tags2 and tags3 hold the first, second and third "/"-separated spec segments, or ""
     * when the product has fewer segments or no spec.
     */
    public List<String> tags2;
    public List<String> tags3;
    /**
     * Set by fillFromBuyInfos and the two-argument constructor from loadData; the one-argument
     * constructor never sets it and reads the seller from each product instead.
     */
    public String sellerId;
    /**
     * Created only by the two-argument constructor, so getGiftInfos returns null after the other
     * entry points or when goodsData is null.
     */
    private List<BuyInfo> giftInfos;
    /**
     * Priced line entries; a product can add one or two entries here, so this list is not
     * index-aligned with productIds.
     */
    public List<BuyInfo> buyInfos = new ArrayList<>();
    /**
     * Starts at 0 and only grows, so a product whose load time parses to 0 or below never changes
     * it.
     */
    public int maxLoadTime;   //最大加工时间
    /**
     * Set true as soon as any product has its discount flag on, even when no quota entry is
     * produced for it.
     */
    public boolean hasSellDiscount;// 是否存在限免商品

    public OrderItemBuilder() {
    }
    
    /**
     * Copies ready-made BuyInfos straight into buyInfos and derives the parallel lists from them,
     * with every seller entry set to loadData even when it is empty. It does not reset
     * maxLoadTime, hasSellDiscount or giftInfos, and when goodsData is null the lists keep their
     * previous values.
     */
    public void fillFromBuyInfos(List<BuyInfo> goodsData, String loadData){
        this.sellerId = loadData;
        if (goodsData == null) {
            return;
        }
        try {
            productIds = new ArrayList<>();
            sellerIds = new ArrayList<>();
            sellCounts = new ArrayList<>();
            defaultCounts = new ArrayList<>();
            tags1 = new ArrayList<>();
            tags2 = new ArrayList<>();
            tags3 = new ArrayList<>();
            buyInfos.clear();
            buyInfos.addAll(goodsData);
            for (int i = 0; i < goodsData.size(); i++) {
                productIds.add(goodsData.get(i).productid);
                sellCounts.add(String.valueOf(goodsData.get(i).sellcount));
                defaultCounts.add("1");
                sellerIds.add(this.sellerId);
                tags1.add(StringUtils.isEmpty(goodsData.get(i).tagvalue1) ? "" : goodsData.get(i).tagvalue1);
                tags2.add(StringUtils.isEmpty(goodsData.get(i).tagvalue2) ? "" : goodsData.get(i).tagvalue2);
                tags3.add(StringUtils.isEmpty(goodsData.get(i).tagvalue3) ? "" : goodsData.get(i).tagvalue3);
            }
        } catch (Exception ex) {
            Logger.e(ex, "e");
        }
    }
    
    /**
     * 构造函数，初始化订单项信息
     *
     * @param goodsData 商品数据列表
     * @param loadData  非空时作为每项的 sellerId
     */
    public OrderItemBuilder(List<GoodsData> goodsData, String loadData) {
        this.sellerId = loadData;
        if (goodsData == null) {
            return;
        }
        try {
            productIds = new ArrayList<>();
            sellerIds = new ArrayList<>();
            sellCounts = new ArrayList<>();
            defaultCounts = new ArrayList<>();
            tags1 = new ArrayList<>();
            tags2 = new ArrayList<>();
            tags3 = new ArrayList<>();
            giftInfos = new ArrayList<>();
            buyInfos.clear();
            for (int i = 0; i < goodsData.size(); i++) {
                // sellCount0 is the selected quantity; sellcount0 below is the discount quota
                // parsed from the product.
                long sellCount0 = goodsData.get(i).getSelectCount();
                int product_load_time = NumberUtils.stringToInt(goodsData.get(i).product_load_time);
                if (product_load_time > maxLoadTime) {
                    maxLoadTime = product_load_time;
                }
                int sellcount0 = 0;
                //已选规格和已选规格的中文值
                String tags = goodsData.get(i).getSpecTags();
                String tags_v = goodsData.get(i).getSpecTags_v();
                // A null display value falls back to the raw spec string, so tags_v is never null
                // from here on and can be split safely further down.
                if (tags_v == null) tags_v = tags;

                sellcount0 = NumberUtils.stringToInt(goodsData.get(i).sellcount0);
                //有规格的商品不参与次数限免
                if (!StringUtils.isEmpty(tags)) {
                    // A product with any spec string gets a quota of 0, which keeps the split
                    // condition below false.
                    sellcount0 = 0;
                }
                // 开启共同次数限免
                boolean selldiscount = goodsData.get(i).isSelldiscount();
                Logger.d("selldiscount：" + selldiscount);
                if (selldiscount) {
                    hasSellDiscount = true;
                    // 次数大于0 限免判断
                    boolean hasDiscount = false;
                    // The split happens only when the quota is positive and strictly below the
                    // selected count. Example: 5 selected with quota 2 gives a quota entry of 2 at
                    // getPrice() and a remainder entry of 3 at getPrice0(). With 2 selected and
                    // quota 2, the condition is false and one entry of 2 at getPrice() is built.
                    if (sellCount0 > sellcount0 && sellcount0 > 0) {
                        // 产生一条限免的订单
                        BuyInfo buyinfo0 = new BuyInfo();
                        buyinfo0.productid = goodsData.get(i).productid;
                        buyinfo0.setProductname(goodsData.get(i).getProductname());
                        buyinfo0.productimage = goodsData.get(i).getProductimage();
                        buyinfo0.sellcount = String.valueOf(sellcount0);
                        buyinfo0.sellprice = String.valueOf(goodsData.get(i).getPrice().doubleValue());
                        buyinfo0.sellprice0 = String.valueOf(goodsData.get(i).getPrice0().doubleValue());
                        // Uses the display value unless it is empty, in which case the raw spec
                        // string is passed as the fallback to translateOrFallback.
                        String tagsvalue = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tags_v).isEmpty() ? tags : tags_v;
                        buyinfo0.setTags(StringTranslator.translateOrFallback(tags, tagsvalue));
                        buyInfos.add(buyinfo0);
                        hasDiscount = true;
                    }
                    // 普通订单项
                    BuyInfo buyinfo = new BuyInfo();
                    buyinfo.productid = goodsData.get(i).productid;
                    buyinfo.setProductname(goodsData.get(i).getProductname());
                    buyinfo.productimage = goodsData.get(i).getProductimage();
                    // The remainder quantity is the selected count minus the quota only when the
                    // quota entry was added; otherwise it is the whole selected count.
                    buyinfo.sellcount = String.valueOf(hasDiscount ? (sellCount0 - (long) sellcount0) : sellCount0);
                    // 发生次数限免时，其余数量按 price0 计价
                    buyinfo.sellprice = String.valueOf((hasDiscount ? goodsData.get(i).getPrice0() : goodsData.get(i).getPrice()).doubleValue());
                    buyinfo.sellprice0 = String.valueOf(goodsData.get(i).getPrice0().doubleValue());
                    String tagsvalue = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tags_v).isEmpty() ? tags : tags_v;
                    buyinfo.setTags(StringTranslator.translateOrFallback(tags, tagsvalue));
                    buyInfos.add(buyinfo);
                } else {
                    BuyInfo buyinfo = new BuyInfo();
                    buyinfo.productid = goodsData.get(i).productid;
                    buyinfo.setProductname(goodsData.get(i).getProductname());
                    buyinfo.productimage = goodsData.get(i).getProductimage();
                    buyinfo.sellcount = String.valueOf(sellCount0);
                    buyinfo.sellprice = String.valueOf(goodsData.get(i).getPrice().doubleValue());
                    buyinfo.sellprice0 = String.valueOf(goodsData.get(i).getPrice0().doubleValue());
                    String tagsvalue = com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tags_v).isEmpty() ? tags : tags_v;
                    buyinfo.setTags(StringTranslator.translateOrFallback(tags, tagsvalue));
                    buyInfos.add(buyinfo);
                }
                // 原始单项订单
                productIds.add(goodsData.get(i).productid);
                // Records the full selected count, not the split quantities written to buyInfos.
                sellCounts.add(String.valueOf(goodsData.get(i).getSelectCount()));
                // 商品规格
                if (StringUtils.isEmpty(tags)) {
                    tags1.add("");
                    tags2.add("");
                    tags3.add("");
                } else {
                    String[] tvs = tags.split("/");
                    String[] tvs_v = tags_v.split("/");
                    // In this mode only the raw segments are stored. Otherwise each raw segment
                    // gets "-" plus the matching display segment, so "a/b" with display "A/B"
                    // yields "a-A", "b-B" and "".
                    if (LanguageUtils.getChineseMode()) {
                        tags1.add(tvs.length > 0 ? tvs[0] : "");
                        tags2.add(tvs.length > 1 ? tvs[1] : "");
                        tags3.add(tvs.length > 2 ? tvs[2] : "");
                    } else {
                        String v1 = tvs.length >= 1 ? tvs[0] + "-" : "";
                        String v2 = tvs.length >= 2 ? tvs[1] + "-" : "";
                        String v3 = tvs.length >= 3 ? tvs[2] + "-" : "";
                        // A display segment is appended only when it exists and is non-empty;
                        // otherwise the raw segment keeps its trailing "-".
                        if (tvs_v.length >= 1 && !com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tvs_v[0]).isEmpty()) {
                            v1 += tvs_v[0];
                        }
                        if (tvs_v.length >= 2 && !com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tvs_v[1]).isEmpty()) {
                            v2 += tvs_v[1];
                        }
                        if (tvs_v.length >= 3 && !com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(tvs_v[2]).isEmpty()) {
                            v3 += tvs_v[2];
                        }
                        tags1.add(v1);
                        tags2.add(v2);
                        tags3.add(v3);
                    }
                }
                if (!StringUtils.isEmpty(this.sellerId))
                    sellerIds.add(this.sellerId);
                defaultCounts.add("1");

                //赠品所需购买数量
                int gift_buy_count = NumberUtils.stringToInt(goodsData.get(i).gift_buy_count);

                Logger.d("gifttype:" + goodsData.get(i).gift_type + " gift_buy_count:" + goodsData.get(i).gift_buy_count + " specTags:" + tags);
                //产生赠品订单项
                if (!"0".equals(goodsData.get(i).gift_type) && !StringUtils.isEmpty(goodsData.get(i).gift_type) && gift_buy_count > 0 && sellCount0 >= gift_buy_count && StringUtils.isEmpty(tags)) {
                    BuyInfo buyinfo2 = new BuyInfo();
                    buyinfo2.productid = goodsData.get(i).productid;
                    buyinfo2.setProductname(goodsData.get(i).getProductname());
                    buyinfo2.productimage = goodsData.get(i).getProductimage();
                    buyinfo2.sellcount = String.valueOf(sellCount0);
                    buyinfo2.sellprice = String.valueOf(goodsData.get(i).getPrice().doubleValue());
                    buyinfo2.sellprice0 = String.valueOf(goodsData.get(i).getPrice0().doubleValue());
                    int gift_count = NumberUtils.stringToInt(goodsData.get(i).gift_free_count);
                    // The long division truncates before multiplying. Example: 7 selected with a
                    // threshold of 3 and gift_free_count 2 gives (7/3)*2 = 2*2 = 4.
                    buyinfo2.gift_free_count = String.valueOf((int) ((sellCount0 / gift_buy_count) * gift_count));
                    buyinfo2.setGift_name(goodsData.get(i).gift_name);
                    buyinfo2.gift_type = goodsData.get(i).gift_type;
                    // Gift entries are marked with type 1 and collected apart from buyInfos.
                    buyinfo2.type = 1;
                    giftInfos.add(buyinfo2);
                }
            }
        } catch (Exception ex) {
            Logger.e(ex, "e");
        }
    }
    
    /**
     * 构造函数，sellerId 取自各商品
     *
     * @param goodsData 商品数据列表
     */
    public OrderItemBuilder(List<GoodsData> goodsData) {
        // Takes the seller from each product and adds every list entry unconditionally, so all
        // parallel lists stay the same length. It does not compute maxLoadTime or build gift
        // entries, and giftInfos stays null.
        if (goodsData == null) {
            return;
        }
        try {
            productIds = new ArrayList<>();
            sellerIds = new ArrayList<>();
            sellCounts = new ArrayList<>();
            defaultCounts = new ArrayList<>();
            tags1 = new ArrayList<>();
            tags2 = new ArrayList<>();
            tags3 = new ArrayList<>();
            buyInfos.clear();
            for (int i = 0; i < goodsData.size(); i++) {
                long sellCount0 = goodsData.get(i).getSelectCount();
                // 跳过未选择的商品
                if (sellCount0 == 0) continue;
                int sellcount0 = NumberUtils.stringToInt(goodsData.get(i).sellcount0);
                //有规格的商品不参与次数限免
                String tags = goodsData.get(i).getSpecTags();
                if (!StringUtils.isEmpty(tags)) {
                    sellcount0 = 0;
                }
                // 开启共同次数限免
                boolean selldiscount = goodsData.get(i).isSelldiscount();
                Logger.d("selldiscount：" + selldiscount);
                if (selldiscount) {
                    hasSellDiscount = true;
                    // 次数大于0 限免判断
                    boolean hasDiscount = false;
                    if (sellCount0 > sellcount0 && sellcount0 > 0) {
                        // 产生一条限免的订单
                        BuyInfo buyinfo0 = new BuyInfo();
                        buyinfo0.productid = goodsData.get(i).productid;
                        buyinfo0.setProductname(goodsData.get(i).getProductname());
                        buyinfo0.productimage = goodsData.get(i).getProductimage();
                        buyinfo0.sellcount = String.valueOf(sellcount0);
                        buyinfo0.sellprice = String.valueOf(goodsData.get(i).getPrice().doubleValue());
                        buyinfo0.sellprice0 = String.valueOf(goodsData.get(i).getPrice0().doubleValue());
                        // Tags are stored raw here, with no translation or display fallback as in
                        // the two-argument constructor.
                        buyinfo0.setTags(tags);
                        buyInfos.add(buyinfo0);
                        hasDiscount = true;
                    }
                    // 普通订单项
                    BuyInfo buyinfo = new BuyInfo();
                    buyinfo.productid = goodsData.get(i).productid;
                    buyinfo.setProductname(goodsData.get(i).getProductname());
                    buyinfo.productimage = goodsData.get(i).getProductimage();
                    buyinfo.sellcount = String.valueOf(hasDiscount ? (sellCount0 - (long) sellcount0) : sellCount0);
                    // 发生次数限免时，其余数量按 price0 计价
                    buyinfo.sellprice = String.valueOf((hasDiscount ? goodsData.get(i).getPrice0() : goodsData.get(i).getPrice()).doubleValue());
                    buyinfo.sellprice0 = String.valueOf(goodsData.get(i).getPrice0().doubleValue());
                    buyinfo.setTags(tags);
                    buyInfos.add(buyinfo);
                } else {
                    BuyInfo buyinfo = new BuyInfo();
                    buyinfo.productid = goodsData.get(i).productid;
                    buyinfo.setProductname(goodsData.get(i).getProductname());
                    buyinfo.productimage = goodsData.get(i).getProductimage();
                    buyinfo.sellcount = String.valueOf(sellCount0);
                    buyinfo.sellprice = String.valueOf(goodsData.get(i).getPrice().doubleValue());
                    buyinfo.sellprice0 = String.valueOf(goodsData.get(i).getPrice0().doubleValue());
                    buyinfo.setTags(tags);
                    buyInfos.add(buyinfo);
                }
                // 原始单项订单
                productIds.add(goodsData.get(i).productid);
                sellCounts.add(String.valueOf(sellCount0));
                // 商品规格
                if (StringUtils.isEmpty(tags)) {
                    tags1.add("");
                    tags2.add("");
                    tags3.add("");
                } else {
                    // Only the raw spec segments are stored, whatever the language mode.
                    String[] tvs = tags.split("/");
                    tags1.add(tvs.length > 0 ? tvs[0] : "");
                    tags2.add(tvs.length > 1 ? tvs[1] : "");
                    tags3.add(tvs.length > 2 ? tvs[2] : "");
                }
                sellerIds.add(goodsData.get(i).getSellerID());
                defaultCounts.add("1");
            }
        } catch (Exception ex) {
            Logger.e(ex, "e");
        }
    }

    public List<BuyInfo> getGiftInfos() {
        return giftInfos;
    }

    /**
     * Sums the parsed selected counts; it returns 0 when no build ran, when the list is empty, or
     * when goodsData was null.
     */
    public int getTotalSellCount() {
        int num = 0;
        if (sellCounts != null && sellCounts.size() > 0) {
            for (int i = 0; i < sellCounts.size(); i++) {
                num += NumberUtils.stringToInt(sellCounts.get(i));
            }
        }
        return num;
    }
}
