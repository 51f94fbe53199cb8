/*
 * Models a cart response as a list of per-seller groups deserialized by Gson, and computes each
 * group's totals. Within a group, the pricing methods walk seller_product_list and
 * cart_product_list in parallel by index, taking price rules from the goods entry and quantity and
 * chosen tags from the cart entry. getDiff and getTotalPayPrice recompute the original-price and
 * pay totals into shared fields, which getTotalPrice0 and getBigTotalPayPrice only read, so one of
 * those two must run first for current values. getPackagefee recomputes and caches the packaging
 * fee on every call.
 */
package com.veltatec.jxfuser.ui.order.bean;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.SerializedName;
import com.brilerio.myutils.AppUtils;
import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.SpanText;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.R;
import com.veltatec.jxfuser.ui.home.bean.GoodsData;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.utils.ResourceUtils;
import com.veltatec.jxfuser.http2.CommonHttpBean;

import com.orhanobut.logger.Logger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class CartBean extends CommonHttpBean implements Serializable {


    /**
     * Gson fills this from the user_cart_view key, and it stays null when the key is absent.
     */
    @SerializedName("user_cart_view")
    public List<CartInfo> cartInfos;

    public List<CartInfo> getCartInfos() {

        return cartInfos;
    }

    public void setCartInfos(List<CartInfo> cartInfos) {
        this.cartInfos = cartInfos;
    }

    /**
     * Each group inherits seller fields, including the fee_start string that getDiff and
     * getTotalPayPrice compare the original-price total against.
     */
    public class CartInfo extends SellerInfo {

        /**
         * The pricing loops run over this list's size and call cartProducts.get(i) at the same
         * index, so cartProducts must have at least as many entries, paired by position.
         */
        @SerializedName("seller_product_list")
        public List<GoodsData> goodsDatas;

        @SerializedName("cart_product_list")
        public List<CartProduct> cartProducts;

        public boolean isChecked = true;

        public String catalogname_required;
        public String catalogid_required;


        private String agentid;

        private int areaid;

        public boolean isDeliverRange; // 是否是配送范围

        /**
         * Holds the original-price total including packaging fee from the last getDiff or
         * getTotalPayPrice call; 0 until then.
         */
        private double totalPrice0 = 0;

        /**
         * Overwritten by each successful getPackagefee call, so a value from setPackagefee lasts
         * only until the next one.
         */
        private double packagefee; // 打包费

        /**
         * Holds the pay total including packaging fee from the last getDiff or getTotalPayPrice
         * call; getTotalPayPrice1 leaves it alone.
         */
        private double bigTotalPayPrice = 0;


        public String getAgentid() {
            return agentid;
        }

        public int getAreaid() {
            return areaid;
        }

        public List<CartProduct> getCartProducts() {
            return cartProducts;
        }

        public String getCatalogname_required() {
            return catalogname_required;
        }

        public String getCatalogid_required() {
            return catalogid_required;
        }

        public void setCatalogname_required(String catalogname_required) {
            this.catalogname_required = catalogname_required;
        }

        public void setCatalogid_required(String catalogid_required) {
            this.catalogid_required = catalogid_required;
        }

        public void setCartProducts(List<CartProduct> cartProducts) {
            this.cartProducts = cartProducts;
        }

        public void setAreaid(int areaid) {
            this.areaid = areaid;
        }

        public void setAgentid(String agentid) {
            this.agentid = agentid;
        }

        public void setDeliverRange(boolean deliverRange) {
            isDeliverRange = deliverRange;
        }

        public boolean isDeliverRange() {
            return isDeliverRange;
        }

        public List<GoodsData> getGoodsDatas() {
            return goodsDatas;
        }

        public void setGoodsDatas(List<GoodsData> goodsDatas) {
            this.goodsDatas = goodsDatas;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        /**
         * A value stored here is replaced the next time getDiff or getTotalPayPrice runs.
         */
        public void setTotalPrice0(double totalPrice0) {
            this.totalPrice0 = totalPrice0;
        }

        /**
         * new BigDecimal(double) keeps the exact binary value of the double, so a total of 0.1
         * comes back as its full binary expansion rather than 0.1.
         */
        public BigDecimal getTotalPrice0() {

            return new BigDecimal(totalPrice0);
        }

        /**
         * Same exact-binary conversion as getTotalPrice0, applied to the last computed pay total.
         */
        public BigDecimal getBigTotalPayPrice() {
            return new BigDecimal(bigTotalPayPrice);
        }

        public void setBigTotalPayPrice(double bigTotalPayPrice) {
            this.bigTotalPayPrice = bigTotalPayPrice;
        }

        public void setPackagefee(double packagefee) {
            this.packagefee = packagefee;
        }

        /**
         * Sums count times the per-item productpackagefee for each index and rounds to 2 decimals,
         * e.g. 2 × 0.5 plus 1 × 1.0 gives 2.0. Any exception, such as a null goodsDatas or a
         * shorter cartProducts list, is logged and yields 0 without updating the cached field.
         */
        public double getPackagefee() {
            double p = 0;
            try {
                for (int i = 0; i < goodsDatas.size(); i++) {
                    int count = NumberUtils.stringToInt(cartProducts.get(i).count);
                    double tagPackageFee = NumberUtils.stringToDouble(goodsDatas.get(i).productpackagefee); // 每份商品的打包费

                    double price = count * tagPackageFee;
                    p = p + price;
                }
                packagefee = NumberUtils.roundDouble(p, 2);
            } catch (Exception e) {
                Logger.e(e, "getPackagefee");
                return 0;
            }
            return packagefee;
        }

        /**
         * 原价合计（含打包费）与起送价之差，负数表示未达起送价
         * @return
         */
        public Double getDiff() {
            // Both fields are reset first so repeated calls do not accumulate into them.
            totalPrice0 = 0;
            bigTotalPayPrice = 0;
            double totalPayPrice = 0;
            double fee_start = NumberUtils.stringToDouble(this.fee_start);

            if (goodsDatas != null) {
                for (int i = 0; i < goodsDatas.size(); i++) {
                    String tagvalue1 = cartProducts.get(i).tagvalue1;
                    String tagvalue2 = cartProducts.get(i).tagvalue2;
                    String tagvalue3 = cartProducts.get(i).tagvalue3;

                    // Each chosen tag value is priced by the goods entry, and the sum is added to
                    // both unit prices, e.g. base prices 8 and 10 with tag prices summing to 2
                    // become 10 and 12.
                    double tagPrice1 = goodsDatas.get(i).getTagPrice1(tagvalue1);
                    double tagPrice2 = goodsDatas.get(i).getTagPrice2(tagvalue2);
                    double tagPrice3 = goodsDatas.get(i).getTagPrice3(tagvalue3);

                    double priceSum = tagPrice1 + tagPrice2 + tagPrice3; // 选中的三个规格的价格之和

                    double count = NumberUtils.stringToDouble(cartProducts.get(i).count); // 商品数量

                    double sellcount0 = NumberUtils.stringToDouble(goodsDatas.get(i).sellcount0); // 优惠总数量


                    double sellprice = NumberUtils.stringToDouble(goodsDatas.get(i).sellprice); // 优惠价
                    double sellprice0 = NumberUtils.stringToDouble(goodsDatas.get(i).sellprice0);// 原价

                    sellprice += priceSum;
                    sellprice0 += priceSum;

                    // The discounted price covers at most sellcount0 units, with the rest at the
                    // original price, only when the original exceeds the discounted price and
                    // sellcount0 is positive and below count: discounted 10, original 12, count 3
                    // and sellcount0 1 give 10 + 2 × 12 = 34. In every other case all units are
                    // charged the discounted price.
                    if (sellprice0 > sellprice && count > sellcount0 && sellcount0 > 0) {
                        totalPayPrice = totalPayPrice + (sellprice * sellcount0) + (count - sellcount0) * sellprice0;
                    } else {
                        totalPayPrice = totalPayPrice + (count * sellprice);
                    }


                    // The threshold check uses this undiscounted total, so in the example above
                    // the line adds 3 × 12 = 36 even though 34 is paid.
                    totalPrice0 = totalPrice0 + (count * sellprice0); // 原价，不优惠的价格
                }

            }

            // getPackagefee runs twice here, recomputing the same fee each time, and the fee is
            // added to both totals.
            totalPayPrice += getPackagefee();
            bigTotalPayPrice = totalPayPrice;


            totalPrice0 += getPackagefee();

            // E.g. an original total of 36 plus a fee of 1 against a fee_start of 40 returns -3.
            // Exceptions from the loop, such as index errors, propagate because nothing here
            // catches them.
            return totalPrice0 - fee_start;
        }

        /**
         * Builds styled text from the tip_fee_start2 resource, a "¥" sign and the given price,
         * which is appended as passed without number formatting; it reads no cart state.
         */
        public CharSequence getPromotionPrice(String price) {
            SpanText.SpanBuilder sb = SpanText.from(AppUtils.getAppContext().getString(R.string.tip_fee_start2));
            sb.relativeSize(0.75f);
            sb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_red));
            sb.text("¥");
            sb.text(price);
            return sb.build();
        }

        /**
         * Repeats getDiff's computation, updating the same two fields, then shows the pay total in
         * red after "¥"; when the original total is below fee_start it also appends the shortfall
         * between the tip_fee_start and fee_start strings.
         */
        public CharSequence getTotalPayPrice() {
            try {
                totalPrice0 = 0;
                bigTotalPayPrice = 0;
                double totalPayPrice = 0;
                double fee_start = NumberUtils.stringToDouble(this.fee_start);

                if (goodsDatas != null) {
                    for (int i = 0; i < goodsDatas.size(); i++) {
                        String tagvalue1 = cartProducts.get(i).tagvalue1;
                        String tagvalue2 = cartProducts.get(i).tagvalue2;
                        String tagvalue3 = cartProducts.get(i).tagvalue3;

                        double tagPrice1 = goodsDatas.get(i).getTagPrice1(tagvalue1);
                        double tagPrice2 = goodsDatas.get(i).getTagPrice2(tagvalue2);
                        double tagPrice3 = goodsDatas.get(i).getTagPrice3(tagvalue3);

                        double priceSum = tagPrice1 + tagPrice2 + tagPrice3; // 选中的三个规格的价格之和

                        double count = NumberUtils.stringToDouble(cartProducts.get(i).count); // 商品数量

                        double sellcount0 = NumberUtils.stringToDouble(goodsDatas.get(i).sellcount0); // 优惠总数量


                        double sellprice = NumberUtils.stringToDouble(goodsDatas.get(i).sellprice); // 优惠价
                        double sellprice0 = NumberUtils.stringToDouble(goodsDatas.get(i).sellprice0);// 原价

                        sellprice += priceSum;
                        sellprice0 += priceSum;

                        if (sellprice0 > sellprice && count > sellcount0 && sellcount0 > 0) {
                            totalPayPrice = totalPayPrice + (sellprice * sellcount0) + (count - sellcount0) * sellprice0;
                        } else {
                            totalPayPrice = totalPayPrice + (count * sellprice);
                        }


                        totalPrice0 = totalPrice0 + (count * sellprice0); // 原价，不优惠的价格
                    }

                }

                totalPayPrice += getPackagefee();
                bigTotalPayPrice = totalPayPrice;


                totalPrice0 += getPackagefee();

                double diff = totalPrice0 - fee_start;

                // With the -3 example the appended text carries formatDoubleTrim(3), the absolute
                // value of the shortfall.
                if (diff < 0) {
                    SpanText.SpanBuilder sb = SpanText.from("¥");
                    sb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_red));
                    sb.text(NumberUtils.formatDoubleTrim(totalPayPrice));
                    sb.relativeSize(1.67f);
                    sb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_red));
                    sb.text("  " + ResourceUtils.getString(R.string.tip_fee_start) + NumberUtils.formatDoubleTrim(Math.abs(diff)) + ResourceUtils.getString(R.string.fee_start));
                    return sb.build();

                } else {
                    SpanText.SpanBuilder sb = SpanText.from("¥");
                    sb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_red));
                    sb.text(NumberUtils.formatDoubleTrim(totalPayPrice));
                    sb.relativeSize(1.67f);
                    sb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_red));
                    return sb.build();
                }
            } catch (Exception e) {
                // Any failure during computation or formatting falls back to the plain string "¥0"
                // instead of styled text.
                Logger.e(e, "getTotalPromotionPrice");
                return "¥0";
            }
        }


        /**
         * 实付金额（含打包费）
         */
        public CharSequence getTotalPayPrice1() {
            // Computes the same pay total as getTotalPayPrice but only in a local, so totalPrice0
            // and bigTotalPayPrice keep their previous values; only getPackagefee's cache changes,
            // and no threshold text is added.
            try {

                double totalPayPrice0 = 0;
                if (goodsDatas != null) {
                    for (int i = 0; i < goodsDatas.size(); i++) {
                        String tagvalue1 = cartProducts.get(i).tagvalue1;
                        String tagvalue2 = cartProducts.get(i).tagvalue2;
                        String tagvalue3 = cartProducts.get(i).tagvalue3;

                        double tagPrice1 = goodsDatas.get(i).getTagPrice1(tagvalue1);
                        double tagPrice2 = goodsDatas.get(i).getTagPrice2(tagvalue2);
                        double tagPrice3 = goodsDatas.get(i).getTagPrice3(tagvalue3);

                        double priceSum = tagPrice1 + tagPrice2 + tagPrice3; // 选中的三个规格的价格之和

                        double count = NumberUtils.stringToDouble(cartProducts.get(i).count); // 商品数量

                        double sellcount0 = NumberUtils.stringToDouble(goodsDatas.get(i).sellcount0); // 优惠总数量


                        double sellprice = NumberUtils.stringToDouble(goodsDatas.get(i).sellprice); // 优惠价
                        double sellprice0 = NumberUtils.stringToDouble(goodsDatas.get(i).sellprice0);// 原价

                        sellprice += priceSum;
                        sellprice0 += priceSum;

                        if (sellprice0 > sellprice && count > sellcount0 && sellcount0 > 0) {
                            totalPayPrice0 = totalPayPrice0 + (sellprice * sellcount0) + (count - sellcount0) * sellprice0;
                        } else {
                            totalPayPrice0 = totalPayPrice0 + (count * sellprice);
                        }

                    }
                }

                totalPayPrice0 += getPackagefee();
                SpanText.SpanBuilder sb = SpanText.from("¥");
                sb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_red));
                sb.text(NumberUtils.formatDoubleTrim(totalPayPrice0));
                sb.relativeSize(1.67f);
                sb.foregroundColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.color_red));
                return sb.build();
            } catch (Exception e) {
                Logger.e(e, "getTotalPromotionPrice");
            }
            // Reached only after an exception was caught, since the try block returns otherwise.
            return "¥0";
        }
    }


    /**
     * One cart line: product id, quantity and chosen tag values, all kept as strings and parsed
     * where the totals are computed.
     */
    public class CartProduct implements Serializable {
        public String productid;
        /**
         * Parsed with stringToInt for the packaging fee and with stringToDouble for the price
         * totals.
         */
        public String count;
        public String is_sellprice0;

        public String tagvalue1;
        public String tagvalue2;
        public String tagvalue3;

        public String getCount() {
            return count;
        }

        public String getIs_sellprice0() {
            return is_sellprice0;
        }

        public String getProductid() {
            return productid;
        }

        /**
         * Joins non-empty tag values with "/" the same way BuyInfo.getSpecTags does when no tags
         * string is stored.
         */
        public String getTags() {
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

        public String getTagvalue1() {
            return tagvalue1;
        }

        public String getTagvalue2() {
            return tagvalue2;
        }

        public String getTagvalue3() {
            return tagvalue3;
        }

        public void setProductid(String productid) {
            this.productid = productid;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setIs_sellprice0(String is_sellprice0) {
            this.is_sellprice0 = is_sellprice0;
        }

        public void setTagvalue1(String tagvalue1) {
            this.tagvalue1 = tagvalue1;
        }

        public void setTagvalue2(String tagvalue2) {
            this.tagvalue2 = tagvalue2;
        }

        public void setTagvalue3(String tagvalue3) {
            this.tagvalue3 = tagvalue3;
        }
    }
}
