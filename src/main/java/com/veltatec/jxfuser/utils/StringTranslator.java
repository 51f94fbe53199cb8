/*
 * Maps fixed Chinese UI labels to string resources when Chinese mode is off. In Chinese mode, and
 * for any label not listed, the input comes back unchanged, and null becomes an empty string.
 * translateOrFallback uses the same flag to choose between two given texts.
 */
package com.veltatec.jxfuser.utils;

import com.veltatec.jxfuser.R;

public class StringTranslator {

    /**
     * Each case must match the whole label exactly; any other text falls to the default and stays
     * as given. Example: with Chinese mode off, "美食" returns R.string.food read through
     * ResourceUtils. Adding a label needs both a case here and a matching string resource.
     */
    public static String translate(String str) {
        if (null == str) {
            return "";
        }
        if (LanguageUtils.getChineseMode()) {
            return str;
        }
        switch (str) {
            case "美食":return ResourceUtils.getString(R.string.food);
            case "果蔬":return ResourceUtils.getString(R.string.vegetable);
            case "小吃":return ResourceUtils.getString(R.string.snack);
            case "饮品":return ResourceUtils.getString(R.string.beverage);
            case "甜品":return ResourceUtils.getString(R.string.dessert);
            case "清真":return ResourceUtils.getString(R.string.halal);
            case "外卖商家":return ResourceUtils.getString(R.string.store);
            case "意见反馈":return ResourceUtils.getString(R.string.feedback);
            case "退出登录":return ResourceUtils.getString(R.string.tr_logout);
            case "我的自荐":return ResourceUtils.getString(R.string.recommendation);
            case "我的余额":return ResourceUtils.getString(R.string.balance);
            case "我的服务":return ResourceUtils.getString(R.string.service);
            case "我的评价":return ResourceUtils.getString(R.string.comment);
            case "我的收藏":return ResourceUtils.getString(R.string.tr_my_favorite);

            case "全部订单":return ResourceUtils.getString(R.string.all_orders);
            case "订单":return ResourceUtils.getString(R.string.tr_order);
            case "设置":return ResourceUtils.getString(R.string.settings);
            case "清除缓存":return ResourceUtils.getString(R.string.tr_clear_cache);

            case "首页":return ResourceUtils.getString(R.string.home);
            case "合作加盟":return ResourceUtils.getString(R.string.join);
            case "回顶部":return ResourceUtils.getString(R.string.top);
            case "再来一单":return ResourceUtils.getString(R.string.tr_order_again);
            case "红包":return ResourceUtils.getString(R.string.tr_red_packet);
            case "红包提醒":return ResourceUtils.getString(R.string.tr_red_packet_remind);
            case "关于急先蜂":return ResourceUtils.getString(R.string.about);
            case "卡包":return ResourceUtils.getString(R.string.card);
            case "收货地址":return ResourceUtils.getString(R.string.address);
            case "新增地址":return ResourceUtils.getString(R.string.add_address);
            case "收藏":return ResourceUtils.getString(R.string.collect);
            case "销量最高":return ResourceUtils.getString(R.string.sort_best_selling);
            case "好评最多":return ResourceUtils.getString(R.string.comments);
            case "距离最近":return ResourceUtils.getString(R.string.distance);
            case "评价":return ResourceUtils.getString(R.string.comment_);
            case "立即送达":return ResourceUtils.getString(R.string.now);
            case "客服电话":return ResourceUtils.getString(R.string.phone);
            case "配送":return ResourceUtils.getString(R.string.delivery);
            case "待评价":return ResourceUtils.getString(R.string.comment_to_wait);
            case "我的收货地址":return ResourceUtils.getString(R.string.my_address);
            case "美食自荐":return ResourceUtils.getString(R.string.food_);
            case "系统消息":return ResourceUtils.getString(R.string.system);
            case "消息中心":return ResourceUtils.getString(R.string.tr_message_center);
            case "已取消":return ResourceUtils.getString(R.string.canceled);
            case "已评价":return ResourceUtils.getString(R.string.commented);
            case "已退款":return ResourceUtils.getString(R.string.refunded);
            case "下载二维码":return ResourceUtils.getString(R.string.download_qr);
            case "急先蜂会员规则":return ResourceUtils.getString(R.string.member_rule);
            case "退款":return ResourceUtils.getString(R.string.refund);
            // Full sentences match the same way, so the text must be identical, including the
            // full-width comma.
            case "当前天气异常，请提前下单":return ResourceUtils.getString(R.string.error2);
            case "余额":return ResourceUtils.getString(R.string.balance_);
            case"暂无数据":return ResourceUtils.getString(R.string.no_data);
            case"综合排序":return ResourceUtils.getString(R.string.over_order);
            case "买药":return ResourceUtils.getString(R.string.tr_buy_medicine);
            case "邀请注册":return ResourceUtils.getString(R.string.tr_invite_register);

            // Unlisted strings come back untranslated.
            default: return str;
        }
    }

    /**
     * Returns text1 in Chinese mode, or when NumberUtils.nullToEmpty(text2) is empty, and text2
     * otherwise. Example: with the flag off, ("外卖", "Delivery") gives "Delivery".
     */
    public static String translateOrFallback(String text1, String text2) {
        String result = text1;
        if (!LanguageUtils.getChineseMode()) {
            if (!NumberUtils.nullToEmpty(text2).isEmpty()) {
                return text2;
            }
        }
        return result;
    }
}
