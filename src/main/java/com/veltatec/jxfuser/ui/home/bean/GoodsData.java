/*
 * Holds one dish as Gson reads it from the server and derives display values from it. Prices,
 * counts, up to three spec groups and three daily sale windows are kept as raw strings. A
 * surcharge set by the caller (specTagTotalPrice) is added to both the sale price and the original
 * price in getPrice and getPrice0, which feed the cart price text, the discount check and
 * getStrPrice. getStartingPrice parses the groups built by getSpecList, caches its result and
 * stores the summed cheapest surcharge that getMinSpecPrice0 reads later, so getMinSpecPrice0 sees
 * 0 until getStartingPrice or setMinSpecPrice has run. The list-page and detail-page price texts
 * read sellprice and sellprice0 directly and ignore any spec surcharge.
 */
package com.veltatec.jxfuser.ui.home.bean;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.order.bean.GoodsSpecType;
import com.veltatec.jxfuser.utils.StringTranslator;
import com.veltatec.jxfuser.utils.UiUtils;
import com.veltatec.jxfuser.utils.TimeUtils;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description: 食物详情实体类
 */
public class GoodsData implements Serializable ,Cloneable{
    /**
     * Gson fills this from either the key current_count_2 or the key current_count;
     * getSurplusCount subtracts it from max_count.
     */
    @SerializedName(value = "current_count_2", alternate = {"current_count"})
    public String curCount;//已点份数
    /**
     * A value of "0" makes getSurplusCount return Integer.MAX_VALUE instead of a difference.
     */
    private String max_count;//最多点多少份
    public String catalogid;//食物类型
    public String productid;//ID
    public String catalogname;//食物类型
    public String productimage;//食物主图
    private String productname;//食物品名
    /**
     * Cache for getStartingPrice: once it is non-empty it is returned as is and no longer
     * recomputed.
     */
    private String startingPrice;//  起售价
    private String productname_v;//食物英文名
    public String sellprice;//实价
    public String sellprice0;//原价
    /**
     * Summed cheapest surcharge across the spec groups, written by getStartingPrice and added to
     * sellprice0 in getMinSpecPrice0.
     */
    private double minSpecPrice;//最低规格附加
    private String minSpecPrice0;//最低规格实价
    public String product_load_time;//食物详情需要请求的时间
    public String summary;//用户备注
    public String selldiscount;
    public String selldiscount10;
    public String tagname1;//规格一
    public String tagname2;//规格二
    public String tagname3;//规格三
    public String taglist1;//规格1附加项
    public String taglist2;//规格2附加项
    public String taglist3;//规格3附加项
    public String tagname1_v;//规格1英文标题
    public String tagname2_v;//规格2英文标题
    public String tagname3_v;//规格3英文标题
    public String taglist1_v;//规格1附加项英文说明
    public String taglist2_v;//规格2附加项英文说明
    public String taglist3_v;//规格3附加项英文说明
    public String tagprice1;//规格1附加价格
    public String tagprice2;//规格2附加价格
    public String tagprice3;//规格3附加价格
    /**
     * Appended into getId, so the same product with different selected tags gets a different id.
     */
    private String specTags;
    private String specTags_v;
    private String productdescription;//食物描述
    private String productdescription_v;//食物描述英文
    public String selltime_start;// 销售时间段1 开始时间
    public String selltime_stop;// 销售时间段1 结束时间
    public String selltime_start2;//销售时间段2 开始时间
    public String selltime_stop2;//销售时间段2 结束时间
    public String selltime_start3;// 销售时间段3 开始时间
    public String selltime_stop3;// 销售时间段3 结束时间
    public String now;//当前时间 精确到s
    /**
     * Added to both sellprice and sellprice0 by getPrice and getPrice0; it stays 0 until
     * setSpecTagTotalPrice is called.
     */
    private double specTagTotalPrice;//选择商品都附加价格
    /**
     * Rebuilt in place by getSpecList from the tagname, taglist and tagprice fields, so a list
     * given to setSpecList is overwritten on the next get.
     */
    public List<GoodsSpecType> specList;
    /**
     * Created lazily by getType from catalogid and catalogname while it is still null.
     */
    public CatalogData catalogData;
    /**
     * Gson reads this from the key sellerid; getSellerID turns a missing value into an empty
     * string.
     */
    @SerializedName("sellerid")
    private String sellerID;// 店铺id
    /**
     * Defaults to -1 until setPos is called.
     */
    public int pos = -1;// 位置
    public boolean isSelect = false;
    public String gift_buy_count;// 购买活动1 购买数量
    public String gift_free_count;// 购买活动1 赠送数量
    public String gift_name;// 赠品活动标题
    public String gift_type;// 赠品活动
    private long selectSpecCount;// 自定义: 大选菜数量
    private long selectCount;// 自定义: 选菜数量
    public String evaluategoodpercent;// 食物好评度
    public int sellercount_monthly;// 月售数量
    public String sellercount;// 总销量
    public String sellorders;// 该菜品已购买份数
    public String sellcount0;// 优惠数量
    /**
     * Starts as "0" so that getPackageFee has numeric text to parse when the response leaves the
     * key out.
     */
    public String productpackagefee = "0";// 打包费
    public String takeout; //是否外卖
    public boolean isChecked;//自定义：菜品是否被选择 -> 提交订单时勾选的菜品

    /**
     * True when any of the three spec group names is non-empty, the same test getSpecList uses to
     * add a group, so it is true exactly when that list would not be empty.
     */
    private boolean isSpeceGoods() {
        if (!StringUtils.isEmpty(tagname1)) return true;
        if (!StringUtils.isEmpty(tagname2)) return true;
        if (!StringUtils.isEmpty(tagname3)) return true;
        return false;
    }

    /**
     * 获得一个商品信息到购物车
     *
     * @return 购物车显示价格
     */
    public CharSequence getCarStrPrice(int count) {
        // Both prices include specTagTotalPrice and are read before the try block, so an error
        // from them propagates instead of being caught below.
        double spacilPrice = getPrice().doubleValue();
        double primaryPrice = getPrice0().doubleValue();
        int sellCount = NumberUtils.stringToInt(sellcount0);
        // Fallback returned when the try block fails; Java prints the double with a decimal point,
        // so a price of 8 gives "¥8.0".
        CharSequence charSequence = "¥" + spacilPrice;
        try {
            StringBuilder builder;
            // allPrimaryPrice is the struck-through full price; allPrice keeps this value only
            // when there is no discount.
            double allPrice = spacilPrice * count;
            double allPrimaryPrice = primaryPrice * count;

            if (primaryPrice > spacilPrice) { // 有优惠
                // The discounted price covers at most sellcount0 units. With sale price 8,
                // original 10, sellcount0 "2" and count 3 the total is 8*2 + 10*1 = 26 beside a
                // struck 30. A sellcount0 of 0, or a count within the limit, gives 8*count.
                if (sellCount > 0 && count > sellCount) {
                    allPrice = spacilPrice * sellCount + primaryPrice * (count - sellCount); // 超过优惠数量的，就按照原价
                } else {
                    allPrice = spacilPrice * count; // 未超过优惠数量,就按照优价
                }
                // Builds two lines: the discounted total, then a line break and the full total
                // prefixed with ¥, with reduced sizes, the redE8 colour and a strikethrough
                // requested through SpanText.
                SpanText.SpanBuilder ssb = SpanText.from("¥");
                ssb.relativeSize(0.78f);
                ssb.text(NumberUtils.formatDoubleTrim(allPrice));
                ssb.text("\n");
                ssb.text("¥" + NumberUtils.formatDoubleTrim(allPrimaryPrice));
                ssb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.redE8));
                ssb.relativeSize(0.67f);
                ssb.strikethrough();
                charSequence = ssb.build(); // 实际结果
            } else {
                // No discount: plain text with the total only, so price 8 and count 3 give "¥"
                // followed by the formatted 24.
                builder = new StringBuilder("¥");
                builder.append(NumberUtils.formatDoubleTrim(allPrice));
                charSequence = builder.toString();
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
        return charSequence;
    }

    public CatalogData getCatalogData() {
        return catalogData;
    }

    public String getCatalogid() {
        return catalogid;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public String getCurCount() {
        return curCount;
    }

    public String getEvaluategoodpercent() {
        return evaluategoodpercent;
    }

    public String getGift_buy_count() {
        return gift_buy_count;
    }

    public String getGift_free_count() {
        return gift_free_count;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_type() {
        return gift_type;
    }

    /**
     * Joins the parsed product id with specTags and sellcount0, so productid "35", specTags
     * "Large" and sellcount0 "2" give "35Large2"; different spec picks or discount counts of one
     * product yield different ids.
     */
    public String getId() {
        return NumberUtils.stringToInt(productid) + AppUtils.defaultIfEmpty(specTags, "")
                + AppUtils.defaultIfEmpty(sellcount0, "");
    }

    /**
     * 获得商家列表中的商品价格,如果有优惠价格,同时显示划线的原价
     */
    public CharSequence getItemStrPrice() {
        // Compares the raw strings, so "10" against "10.0" takes the discounted branch; sellprice
        // must be non-null, and no spec surcharge is included.
        if (!sellprice.equals(sellprice0)) { //有优惠
            SpanText.SpanBuilder ssb = SpanText.from("¥");
            ssb.relativeSize(0.6f);
            ssb.text(NumberUtils.formatDoubleTrim(NumberUtils.stringToDouble(sellprice)));
            ssb.bold();
            ssb.text(" ");
            ssb.text("¥" + NumberUtils.formatDoubleTrim(NumberUtils.stringToDouble(sellprice0)));
            // Uses the redEE colour, whereas getStrDetailsPrice builds the same text with redE8.
            ssb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.redEE));
            ssb.relativeSize(0.6f);
            ssb.strikethrough();
            return ssb.build();
        } else {//无优惠,都显示原价
            SpanText.SpanBuilder ssb = SpanText.from("¥");
            ssb.relativeSize(0.6f);
            ssb.text(NumberUtils.formatDoubleTrim(NumberUtils.stringToDouble(sellprice)));
            ssb.bold();
            return ssb.build();
        }
    }

    public String getMax_count() {
        return max_count;
    }

    public double getMinSpecPrice() {
        return minSpecPrice;
    }

    public String getMinSpecPrice0() {
        // Recomputed on every call from sellprice0 plus minSpecPrice, overwriting the field.
        // sellprice0 "20" with minSpecPrice 3 gives the formatted 23; before getStartingPrice has
        // run, minSpecPrice is 0.
        minSpecPrice0 = NumberUtils.formatDoubleTrim(NumberUtils.stringToDouble(sellprice0) + minSpecPrice);
        return minSpecPrice0;
    }

    public String getNow() {
        return now;
    }

    public BigDecimal getPackageFee() {
        // The String constructor keeps the decimal exactly as written, so "1.5" becomes 1.5; text
        // that is not a number throws NumberFormatException.
        return new BigDecimal(productpackagefee);
    }

    public GoodsData getPackageGoodsData() {
        // Builds a separate item for the packaging fee line with a fixed id, name and zero price;
        // no field of this instance is copied into it.
        GoodsData goodsData = new GoodsData();
        goodsData.productid = "999999";
        goodsData.productname = "包装费";
        goodsData.sellprice = "0";
        return goodsData;
    }

    public int getPos() {
        return pos;
    }

    public BigDecimal getPrice() {
        // The base price plus the selected spec surcharge goes through a double and is
        // formatted as price text before building the BigDecimal, so 0.1 stays 0.1.
        double bd = NumberUtils.stringToDouble(sellprice) + specTagTotalPrice;
        return new BigDecimal(NumberUtils.formatDoubleTrim(bd));
    }

    public BigDecimal getPrice0() {
        // Adds the same surcharge as getPrice to the original price; isSelldiscount and
        // getCarStrPrice compare the two through doubleValue.
        double bd = NumberUtils.stringToDouble(sellprice0) + specTagTotalPrice;
        return new BigDecimal(bd);
    }

    public String getProduct_load_time() {
        return product_load_time;
    }

    public String getProductdescription() {
        // StringTranslator receives both the default text and its _v variant and chooses which one
        // comes back; getProductname works the same way.
        return StringTranslator.translateOrFallback(productdescription, productdescription_v);
    }

    public String getProductid() {
        return productid;
    }

    public String getProductimage() {
        return productimage;
    }

    public String getProductname() {
        return StringTranslator.translateOrFallback(productname, productname_v);
    }

    public String getProductpackagefee() {
        return productpackagefee;
    }

    public long getSelectCount() {
        return selectCount;
    }

    public long getSelectSpecCount() {
        return selectSpecCount;
    }

    public String getSellcount0() {
        return sellcount0;
    }

    public String getSelldiscount() {
        return selldiscount;
    }

    public String getSelldiscount10() {
        return selldiscount10;
    }

    public String getSellerID() {
        return AppUtils.defaultIfEmpty(sellerID, "");
    }

    public String getSellercount() {
        // Null or empty total sales are returned as "0".
        if (com.veltatec.jxfuser.utils.NumberUtils.nullToEmpty(sellercount).isEmpty()) {
            return "0";
        }
        return sellercount;
    }

    public int getSellercount_monthly() {
        return sellercount_monthly;
    }

    public int getSellerTypeRes() {
        return -1;

    }

    public String getSellorders() {
        return sellorders;
    }

    public String getSellprice() {
        return sellprice;
    }

    public String getSellprice0() {
        return sellprice0;
    }

    public String getSelltime_start() {
        return selltime_start;
    }

    public String getSelltime_start2() {
        return selltime_start2;
    }

    public String getSelltime_start3() {
        return selltime_start3;
    }

    public String getSelltime_stop() {
        return selltime_stop;
    }

    public String getSelltime_stop2() {
        return selltime_stop2;
    }

    public String getSelltime_stop3() {
        return selltime_stop3;
    }

    public List<GoodsSpecType> getSpecList() {
        // Clears and refills the same list object on each call, so a caller holding an earlier
        // result sees its contents replaced. Groups are added in order 1, 2, 3 and empty names are
        // skipped, so a missing tagname1 moves group 2 to index 0.
        if (specList == null) specList = new ArrayList<>();
        specList.clear();
        if (!StringUtils.isEmpty(tagname1))
            specList.add(new GoodsSpecType(tagname1, taglist1, tagprice1, tagname1_v,
                    taglist1_v));
        if (!StringUtils.isEmpty(tagname2))
            specList.add(new GoodsSpecType(tagname2, taglist2, tagprice2, tagname2_v,
                    taglist2_v));
        if (!StringUtils.isEmpty(tagname3))
            specList.add(new GoodsSpecType(tagname3, taglist3, tagprice3, tagname3_v,
                    taglist3_v));
        return specList;
    }

    public double getSpecTagTotalPrice() {
        return specTagTotalPrice;
    }

    public String getSpecTags() {
        return AppUtils.defaultIfEmpty(specTags, "");
    }

    public String getSpecTags_v() {
        return specTags_v;
    }

    /** 获取商品详情页显示的价格,有优惠时同时显示划线的原价 */
    public CharSequence getStrDetailsPrice() {
        if (!sellprice.equals(sellprice0)) { //有优惠
            SpanText.SpanBuilder ssb = SpanText.from("¥");
            ssb.relativeSize(0.6f);
            ssb.text(NumberUtils.formatDoubleTrim(NumberUtils.stringToDouble(sellprice)));
            ssb.bold();
            ssb.text(" ");
            ssb.text("¥" + NumberUtils.formatDoubleTrim(NumberUtils.stringToDouble(sellprice0)));
            ssb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.redE8));
            ssb.relativeSize(0.6f);
            ssb.strikethrough();
            return ssb.build();
        } else {
            SpanText.SpanBuilder ssb = SpanText.from("¥");
            ssb.relativeSize(0.6f);
            ssb.text(NumberUtils.formatDoubleTrim(NumberUtils.stringToDouble(sellprice)));
            ssb.bold();
            return ssb.build();
        }
    }

    public SpannableString getStrPrice(Context context) {
        // The BigDecimal from getPrice prints as its formatted text, so sellprice "12.5" with no
        // surcharge gives "¥12.5"; only the ¥ at index 0 is sized to 11sp.
        String string = String.valueOf(getPrice());
        SpannableString spannableString = new SpannableString("¥" + string);
        spannableString.setSpan(new AbsoluteSizeSpan(UiUtils.spToPx(context, 11)), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public SpannableString getStrPrice(Context context, BigDecimal big) {
        // Same layout as the other getStrPrice, but the amount comes from the argument and no
        // field of this item is read.
        String string = String.valueOf(big);
        SpannableString spannableString = new SpannableString("¥" + string);
        spannableString.setSpan(new AbsoluteSizeSpan(UiUtils.spToPx(context, 11)), 0, 1,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public String getSummary() {
        return summary;
    }

    public Integer getSurplusCount() {
        // "0" means no limit and returns Integer.MAX_VALUE. Otherwise the result is max_count
        // minus curCount, so "5" and "2" give 3, and it goes negative when more were ordered than
        // the limit.
        if ("0".equals(max_count)) return Integer.MAX_VALUE;
        return NumberUtils.stringToInt(max_count) - NumberUtils.stringToInt(curCount);
    }

    /**
     * 获得选择的规格项的有价格的额外非必选项费用
     *
     * @param name -- 规格项名称
     * @return 规格费用
     */
    public double getTagPrice1(String name) {
        // Looks name up in the comma list taglist1 and returns the price at the same index in
        // tagprice1: taglist1 "Small,Large", tagprice1 "0,3" and name "Large" give 3.0. An unknown
        // name returns 0. A null list, or a match with no price entry, is caught, logged and also
        // gives 0.
        if (StringUtils.isEmpty(name)) return 0D;
        try {
            String[] tagNames = taglist1.split(",");
            String[] tagPrices = tagprice1.split(",");
            for (int i = 0; i < tagNames.length; i++) {
                if (name.equals(tagNames[i])) {
                    return NumberUtils.stringToDouble(tagPrices[i]);
                }
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
        return 0;
    }

    public double getTagPrice2(String name) {
        // Same lookup as getTagPrice1, over taglist2 and tagprice2.
        if (StringUtils.isEmpty(name)) return 0D;
        try {
            String[] tagNames = taglist2.split(",");
            String[] tagPrices = tagprice2.split(",");
            for (int i = 0; i < tagNames.length; i++) {
                if (name.equals(tagNames[i])) {
                    return NumberUtils.stringToDouble(tagPrices[i]);
                }
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
        return 0;
    }

    public double getTagPrice3(String name) {
        // Same lookup as getTagPrice1, over taglist3 and tagprice3.
        if (StringUtils.isEmpty(name)) return 0D;
        try {
            String[] tagNames = taglist3.split(",");
            String[] tagPrices = tagprice3.split(",");
            for (int i = 0; i < tagNames.length; i++) {
                if (name.equals(tagNames[i])) {
                    return NumberUtils.stringToDouble(tagPrices[i]);
                }
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
        return 0;
    }

    public String getTaglist1() {
        return taglist1;
    }

    public String getTaglist2() {
        return taglist2;
    }

    public String getTaglist3() {
        return taglist3;
    }

    public String getTagname1() {
        return tagname1;
    }

    public String getTagname2() {
        return tagname2;
    }

    public String getTagname3() {
        return tagname3;
    }

    public String getTagprice1() {
        return tagprice1;
    }

    public String getTagprice2() {
        return tagprice2;
    }

    public String getTagprice3() {
        return tagprice3;
    }

    public String getTakeout() {
        return takeout;
    }

    public String getType() {
        // The first call builds catalogData from catalogid and catalogname and returns
        // catalogname; later calls return the name held by catalogData.
        if (catalogData == null) {
            catalogData = new CatalogData(catalogid,catalogname);
            return AppUtils.nullToEmpty(catalogname);
        }
        return AppUtils.nullToEmpty(catalogData.getCatalogname());
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /** 判断有无打折 */
    public boolean isSelldiscount() {
        // Both prices carry specTagTotalPrice, so the surcharge cancels out: sellprice "8" and
        // sellprice0 "10" give true, and equal prices give false.
        double price = getPrice().doubleValue();
        double price0 = getPrice0().doubleValue();
        if (price0 > price) return true;
        return false;
    }

    /**
     * Returns true only when now lies in none of the three windows. All six sale-time fields must
     * be non-null, since equals is called on each start. A window whose start equals its stop,
     * such as 00:00:00 to 00:00:00, never matches.
     */
    public boolean isSelltime() {
        // Debug output only: logs whether window 1 is the 00:00:00 pair and does not change the
        // result.
        Logger.d("janedoe:" + ("00:00:00".equals(selltime_start) && "00:00:00".equals(selltime_stop)));

        // 任一非空时间段的判断成立即返回 false
        if (!selltime_start.equals(selltime_stop) && TimeUtils.isInTimeRange(now, selltime_start, selltime_stop))
            return false;
        if (!selltime_start2.equals(selltime_stop2) && TimeUtils.isInTimeRange(now, selltime_start2, selltime_stop2))
            return false;
        if (!selltime_start3.equals(selltime_stop3) && TimeUtils.isInTimeRange(now, selltime_start3, selltime_stop3))
            return false;
        return true;
    }

    public void setCatalogData(CatalogData catalogData) {
        this.catalogData = catalogData;
    }

    public void setCatalogid(String catalogid) {
        this.catalogid = catalogid;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCurCount(String curCount) {
        this.curCount = curCount;
    }

    public void setEvaluategoodpercent(String evaluategoodpercent) {
        this.evaluategoodpercent = evaluategoodpercent;
    }

    public void setGift_buy_count(String gift_buy_count) {
        this.gift_buy_count = gift_buy_count;
    }

    public void setGift_free_count(String gift_free_count) {
        this.gift_free_count = gift_free_count;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setGift_type(String gift_type) {
        this.gift_type = gift_type;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }

    public void setMinSpecPrice(double minSpecPrice) {
        this.minSpecPrice = minSpecPrice;
    }

    public void setMinSpecPrice0(String minSpecPrice0) {
        this.minSpecPrice0 = minSpecPrice0;
    }

    public void setNow(String now) {
        this.now = now;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Stores the BigDecimal's text as sellprice and leaves sellprice0 alone, so the discount
     * checks compare the new price with the old original; new BigDecimal("9.50") is stored as
     * "9.50".
     */
    public void setPrice(BigDecimal big) {
        sellprice = big.toString();
    }

    public void setProduct_load_time(String product_load_time) {
        this.product_load_time = product_load_time;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductimage(String productimage) {
        this.productimage = productimage;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductpackagefee(String productpackagefee) {
        this.productpackagefee = productpackagefee;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSelectCount(long selectCount) {
        this.selectCount = selectCount;
    }

    public void setSelectSpecCount(long selectSpecCount) {
        this.selectSpecCount = selectSpecCount;
    }

    public void setSellcount0(String sellcount0) {
        this.sellcount0 = sellcount0;
    }

    public void setSelldiscount(String selldiscount) {
        this.selldiscount = selldiscount;
    }

    public void setSelldiscount10(String selldiscount10) {
        this.selldiscount10 = selldiscount10;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public void setSellercount(String sellercount) {
        this.sellercount = sellercount;
    }

    public void setSellorders(String sellorders) {
        this.sellorders = sellorders;
    }

    public void setSellprice(String sellprice) {
        this.sellprice = sellprice;
    }

    public void setSellprice0(String sellprice0) {
        this.sellprice0 = sellprice0;
    }

    public void setSelltime_start(String selltime_start) {
        this.selltime_start = selltime_start;
    }

    public void setSelltime_start2(String selltime_start2) {
        this.selltime_start2 = selltime_start2;
    }

    public void setSelltime_start3(String selltime_start3) {
        this.selltime_start3 = selltime_start3;
    }

    public void setSelltime_stop(String selltime_stop) {
        this.selltime_stop = selltime_stop;
    }

    public void setSelltime_stop2(String selltime_stop2) {
        this.selltime_stop2 = selltime_stop2;
    }

    public void setSelltime_stop3(String selltime_stop3) {
        this.selltime_stop3 = selltime_stop3;
    }

    /**
     * A list set here is cleared and refilled by the next getSpecList call.
     */
    public void setSpecList(List<GoodsSpecType> specInfos) {
        this.specList = specInfos;
    }

    public void setSpecTagTotalPrice(double specTagTotalPrice) {
        this.specTagTotalPrice = specTagTotalPrice;
    }

    public void setSpecTags(String specTags) {
        this.specTags = specTags;
    }

    public void setSpecTags_v(String specTags_v) {
        this.specTags_v = specTags_v;
    }

    public String getStartingPrice() {
        try {
            List<GoodsSpecType> list = getSpecList();
            // Computed only while startingPrice is empty and at least one spec group exists;
            // otherwise the cached or server value, which may be null, is returned.
            if (TextUtils.isEmpty(startingPrice) && list.size() > 0) {
                // One slot per possible group, since getSpecList builds at most three; unused
                // slots stay 0 and add nothing to the sum.
                Double[] minPrices = {0D, 0D, 0D};

                for (int i = 0; i < list.size(); i++) {
                    List<GoodsSpecType.SpecInfo> tags = list.get(i).getSpecInfos();
                    // Seeding from the first price rather than 0 keeps the minimum from sticking
                    // at 0 when every price is positive, so prices 2 and 4 give 2. An empty group
                    // throws here, is logged below and leaves startingPrice unset.
                    minPrices[i] = NumberUtils.stringToDouble(tags.get(0).getSpecPrice());
                    for (int j = 0; j < tags.size(); j++) {
                        minPrices[i] = Math.min(minPrices[i], NumberUtils.stringToDouble(tags.get(j).getSpecPrice()));
                    }
                }
                double items = 0;
                for (int i = 0; i < minPrices.length; i++) {
                    items += minPrices[i];
                }
                // The summed minimum becomes minSpecPrice for getMinSpecPrice0; with group minima
                // 0 and 1 and sellprice "10", startingPrice becomes the formatted 11.
                minSpecPrice = items;
                startingPrice = NumberUtils.formatDoubleTrim(items + NumberUtils.stringToDouble(sellprice));
                Logger.d("startingPrice:" + startingPrice);
            }
        } catch (Exception e) {
            Logger.e(e, "e");
        }
        return startingPrice;
    }

    public void setStartingPrice(String startingPrice) {
        this.startingPrice = startingPrice;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTaglist1(String taglist1) {
        this.taglist1 = taglist1;
    }

    public void setTaglist2(String taglist2) {
        this.taglist2 = taglist2;
    }

    public void setTaglist3(String taglist3) {
        this.taglist3 = taglist3;
    }

    public void setTagname1(String tagname1) {
        this.tagname1 = tagname1;
    }

    public void setTagname2(String tagname2) {
        this.tagname2 = tagname2;
    }

    public void setTagname3(String tagname3) {
        this.tagname3 = tagname3;
    }

    public void setTagprice1(String tagprice1) {
        this.tagprice1 = tagprice1;
    }

    public void setTagprice2(String tagprice2) {
        this.tagprice2 = tagprice2;
    }

    public void setTagprice3(String tagprice3) {
        this.tagprice3 = tagprice3;
    }

    public void setTakeout(String takeout) {
        this.takeout = takeout;
    }

    @Override
    public GoodsData clone() {
        // Object.clone makes a shallow copy, so specList and catalogData are shared between the
        // original and the copy. null comes back only if super.clone throws, which implementing
        // Cloneable rules out for this class.
        GoodsData clone = null;
        try {
            clone = (GoodsData) super.clone();
        } catch (Exception e) {
            Logger.e(e, "e");
        }
        return clone;
    }

}
