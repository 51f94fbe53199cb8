/*
 * Sorts sellers into five overlapping feature lists, then narrows a seller list to those found in
 * every chosen list. classify must run first: it clears and refills the lists, and filterSellers
 * and the getters read whatever the last classify stored. A seller may land in several lists or in
 * none. The getters return the live internal lists, so a later classify changes lists a caller
 * already holds.
 */
package com.veltatec.jxfuser.utils;

import com.brilerio.myutils.NumberUtils;
import com.brilerio.myutils.StringUtils;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SellerFilter {

        /**
         * 促销
         */
        private List<SellerInfo> promotionList = new ArrayList<>();

        /**
         * 买赠、赠品
         */
        private List<SellerInfo> giftList = new ArrayList<>();

        /**
         * 奖励
         */
        private List<SellerInfo> bonusList = new ArrayList<>();

        /**
         * 折扣
         */
        private List<SellerInfo> discountList = new ArrayList<>();

        /**
         * 配送折扣
         */
        private List<SellerInfo> deliveryDiscountList = new ArrayList<>();


        public void classify(List<SellerInfo> sellerInfoList) {
            promotionList.clear();
            giftList.clear();
            bonusList.clear();
            discountList.clear();
            deliveryDiscountList.clear();

            for (int i = 0; i < sellerInfoList.size(); i++) {
                // A seller counts as promoting when any of its three promotion flags equals "1"; a
                // null flag simply fails the check.
                if ("1".equals(sellerInfoList.get(i).promotion_enable_1) || "1".equals(sellerInfoList.get(i).promotion_enable_2) || "1".equals(sellerInfoList.get(i).promotion_enable_3)) {
                    promotionList.add(sellerInfoList.get(i));
                }
                if (sellerInfoList.get(i).isBuyGive()||sellerInfoList.get(i).isGift())
                    giftList.add(sellerInfoList.get(i));
                if (sellerInfoList.get(i).isBonusEnable())
                    bonusList.add(sellerInfoList.get(i));
                // A blank value is excluded by the emptiness check below, whatever it parses to.
                // Otherwise a value parsing to 8.5 is kept, while one parsing to 10 or below 0 is
                // dropped.
                double aDouble = NumberUtils.stringToDouble(sellerInfoList.get(i).min_discount10);
                if(aDouble>=0&&aDouble!=10&&!StringUtils.isEmpty(sellerInfoList.get(i).min_discount10))
                    discountList.add(sellerInfoList.get(i));
                if(sellerInfoList.get(i).isDeliverDis())
                    deliveryDiscountList.add(sellerInfoList.get(i));
            }
        }

        public List<SellerInfo> getBonusList() {
            return bonusList;
        }

        public List<SellerInfo> getDeliveryDiscountList() {
            return deliveryDiscountList;
        }

        public List<SellerInfo> getDiscountList() {
            return discountList;
        }

        public List<SellerInfo> filterSellers(List<SellerInfo> sellerInfoList, Map<Integer, Integer> checks) {
            // Works on a copy, so the caller's list is left unchanged.
            List<SellerInfo> sellerInfoFilterList = new ArrayList<>(sellerInfoList);
            // Only the map values matter. Each value from 0 to 4 intersects the copy with one
            // list, so several checks combine as AND, and any other value or a repeated value
            // changes nothing further.
            for (Integer key : checks.keySet()) {
                Integer value = checks.get(key);
                if (value == 0) {
                    // retainAll matches by SellerInfo.equals, so the sellers passed here must
                    // compare equal to those given to classify.
                    sellerInfoFilterList.retainAll(getPromotionList());
                }
                if (value == 1) {
                    sellerInfoFilterList.retainAll(getGiftList());
                }
                if (value == 2) {
                    sellerInfoFilterList.retainAll(getBonusList());
                }
                if (value == 3) {
                    sellerInfoFilterList.retainAll(getDiscountList());
                }
                if (value == 4) {
                    sellerInfoFilterList.retainAll(getDeliveryDiscountList());
                }

            }
            return sellerInfoFilterList;
        }


        public List<SellerInfo> getPromotionList() {
            return promotionList;
        }

        public List<SellerInfo> getGiftList() {
            return giftList;
        }
    }
