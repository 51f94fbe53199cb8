package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerGoodsActivity;
import com.veltatec.jxfuser.ui.main.activity.LocationMapActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCollectionsActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderConfirmActivity;
import com.veltatec.jxfuser.ui.order.activity.ShopCarActivity;
import com.veltatec.jxfuser.utils.CartStorage;
import com.veltatec.jxfuser.view.RatingStarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** A shop: its header, menu, catalogs and bought list, a product and its spec, clearing its cart, sharing, its heart,
 * coupons and reviews, its details, map and phone, the global cart and a guest's cart kept on logging in. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends AppJobTest {

    /** Logs in through the app's own login call and opens seller 1. */
    private static Store.User openShop(String phone, AppScreen screen) {
        Store.User u = loggedIn(phone, screen);
        shop(screen);
        return u;
    }

    /** Logs in, puts the items into seller 1's cart and opens the global cart with Home's cart button. */
    private static Store.User globalCart(String phone, AppScreen screen, String... items) throws InterruptedException {
        Store.User u = loggedIn(phone, screen);
        openMain(screen);
        shop(screen);
        for (String item : items) {
            OrderFlowTest.add(screen, item);
        }
        screen.back();
        screen.settle(1000);
        assertTrue(screen.tap("ib_car")); // Home's cart button
        screen.settle(1500);
        return u;
    }

    /** Opens seller 1 over the screen shown. */
    private static void shop(AppScreen screen) {
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class)
                .putExtra("seller_id_key", "1").putExtra("sellre_goods_id_key", "").putExtra("sellre_goods_type_page", "1"));
        screen.settle(2000);
        closePopups(screen);
    }

    private static int heart(AppScreen screen) {
        return shadowOf(((ImageView) screen.find("ib_sellre_collection")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFavouritedShopIsListedInMyCollectionsUntilUnfavourited() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = openShop("13900000011", screen);
        assertEquals(R.drawable.home_top_collect_0, heart(screen));
        assertTrue(screen.tap("ib_sellre_collection")); // the heart over the shop picture, while the header is open
        screen.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.home_top_collect_1, heart(screen));
        assertEquals(1, u.favorites.size());

        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MyCollectionsActivity.class));
        screen.settle(1000);
        assertTrue(screen.top() instanceof MyCollectionsActivity);
        assertEquals("丝路大盘鸡", ((TextView) screen.top().findViewById(R.id.item_fav_shop_name)).getText().toString());
        screen.back();

        Thread.sleep(600); // the app takes taps on one button apart on the clock
        assertTrue(screen.tap("ib_sellre_collection")); // the heart over the shop picture, while the header is open
        screen.settle(1000);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.home_top_collect_0, heart(screen));
        assertTrue(u.favorites.isEmpty());
    }

    @Test
    public void aShopCouponIsClaimedAndTheReviewsTabListsReviews() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = openShop("13900000012", screen);
        assertTrue(screen.tap("立即领取"));
        screen.settle(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.texts().contains("已领取"));
        assertEquals(null, screen.find("立即领取"));
        assertEquals(1, u.bonuses.size());

        assertTrue(screen.tap("评价 2"));
        assertTrue(screen.texts().contains("138****1111"));
        assertTrue(screen.texts().contains("很好吃"));
        assertTrue(screen.texts().contains("谢谢惠顾"));
        assertEquals(5f, ((RatingStarView) screen.find("rating_bar")).getRating(), 0.01f);
    }

    @Test
    public void aShopOpensWithItsHeaderAndTabs() {
        AppScreen screen = new AppScreen();
        openShop("13900000013", screen);
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains("月售320   起送¥20   配送 ¥3"));
        assertTrue(texts.contains("首单立减"));
        assertTrue(texts.contains("满30减5 | 满60减12"));
        assertTrue(texts.contains("欢迎光临丝路大盘鸡"));
        assertTrue(texts.containsAll(Arrays.asList("商品", "评价 2", "商家", "招牌", "烤串", "餐具")));
        assertTrue(screen.find("商家").getGlobalVisibleRect(new Rect())); // the tabs show above the cart bar
        assertTrue(screen.tap("商家"));
        assertTrue(screen.tap("商品")); // the menu is still there when its tab comes back
        assertTrue(screen.find("大盘鸡").isShown());
    }

    @Test
    public void whatIOrderedBeforeIsItsOwnCatalog() {
        AppScreen screen = new AppScreen();
        Store.User u = server.store().createUser("13900000014");
        server.store().setBalance(u.id, 100);
        u.addresses.add(OrderFlowTest.address("13900000014"));
        assertEquals("ok", EvaluateFlowTest.call(u, "user_order_create", "sellerid", "1", "addressid", "90014", "pay_type", "2",
                "productid_list", "103", "count_list", "5").get("result").getAsString());
        openShop("13900000014", screen);
        screen.dragUp(0.6f);
        assertTrue(screen.tap("餐具")); // the menu moves on from the first catalog, 买过
        assertTrue(screen.tap("买过"));
        assertEquals("买过", ((TextView) screen.find("tv_sticky_header")).getText().toString());
        assertTrue(screen.find("羊肉串").getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void theCartSheetIsClearedAfterConfirming() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = openShop("13900000015", screen);
        OrderFlowTest.add(screen, "羊肉串");
        OrderFlowTest.add(screen, "羊肉串");
        assertEquals(1, u.carts.size());
        assertTrue(screen.tap("rl_show")); // the cart bar opens the sheet
        assertTrue(screen.tap("清空"));
        assertTrue(screen.texts().contains("请确认您的信息是否正确"));
        assertTrue(screen.tap("算了")); // the dialog's action sits on this button
        screen.settle(1000);
        assertTrue(u.carts.isEmpty());
    }

    @Test
    public void theGlobalCartListsTheShopAndClearsAfterConfirming() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = globalCart("13900000019", screen, "羊肉串");
        assertTrue(screen.top() instanceof ShopCarActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("丝路大盘鸡", "羊肉串")));
        assertTrue(screen.tap("清空")); // the title bar's
        assertTrue(screen.texts().contains("确定清空购物车吗？"));
        assertTrue(screen.tap("清空"));
        screen.settle(1500);
        assertTrue(u.carts.isEmpty());
        assertFalse(screen.texts().contains("羊肉串"));
    }

    @Test
    public void theGlobalCartChecksAShopOutWithItsDeliveryFee() throws InterruptedException {
        AppScreen screen = new AppScreen();
        globalCart("13900000714", screen, "羊肉串", "羊肉串", "羊肉串", "羊肉串", "一次性餐具");
        assertTrue(screen.tap("cart_pay_button"));
        assertTrue(screen.top() instanceof OrderConfirmActivity);
        // no address yet: the seller's fee is in the total, 20 + 1 + 3 less the first order's 3
        assertTrue(screen.texts().toString(), screen.texts().contains("实付¥21.00"));
    }

    @Test
    public void goodsUnderTheTierWithPackingReachingItAreChargedWhatIsShown() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000715", 100, screen);
        shop(screen);
        screen.dragUp(0.6f);
        assertTrue(screen.tap("拌面")); // 18 and 1 for packing, its spice level chosen on its page
        screen.settle(1000);
        assertTrue(screen.tap("加入购物车"));
        assertTrue(screen.tap("微辣"));
        assertTrue(screen.tap("确定"));
        screen.back();
        for (String item : new String[]{"羊肉串", "羊肉串", "一次性餐具"}) {
            OrderFlowTest.add(screen, item);
        }
        assertTrue(screen.tap("结算"));
        screen.settle(2000);
        // goods 29 + packing 1 reach the 30 tier: 30 + delivery 3 − 5 off − 3 for a new client
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("-¥5", "实付¥25.00")));
        assertTrue(screen.tap("tl_balance_pay"));
        assertTrue(screen.tap("提交订单"));
        screen.settle(2000);
        assertEquals("25.00", server.store().order(server.store().newestOrder()).get("total_pay").getAsString());
        assertEquals(75.0, u.balance, 0.001);
    }

    @Test
    public void theGlobalCartsEditModeDeletesTheTickedItemOnly() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = globalCart("13900000712", screen, "烤包子", "一次性餐具");
        assertTrue(screen.tap("编辑"));
        assertTrue(screen.tap("goods_check_image")); // the lower row's, 一次性餐具's
        assertTrue(screen.tap("删除"));
        assertTrue(screen.texts().contains("确定删除选中的商品吗？"));
        assertTrue(screen.tap("确定"));
        screen.settle(1500);
        assertFalse(screen.texts().contains("一次性餐具"));
        assertTrue(screen.texts().contains("烤包子"));
        assertEquals(1, u.carts.get("1").size());
        assertEquals("104", u.carts.get("1").get(0).get("productid").getAsString()); // 烤包子
    }

    @Test
    public void aLineWhoseSpecTheShopDroppedLeavesTheShopsOtherGoodsInTheGlobalCart() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000716", screen);
        // 拌面 kept with a spice level the shop no longer offers, then 羊肉串
        u.carts.put("1", new ArrayList<>(Arrays.asList(cartLine("102", "1", "中辣"), cartLine("103", "2", ""))));
        openMain(screen);
        assertTrue(screen.tap("ib_car"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof ShopCarActivity);
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("丝路大盘鸡", "羊肉串", "x2")));
        assertFalse(screen.texts().contains("拌面"));
    }

    @Test
    public void openingAShopLeavesTheOtherShopsCountInTheSavedCartCount() {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000721", screen);
        // 2 in this shop on two lines, 3 in seller 2's
        u.carts.put("1", new ArrayList<>(Arrays.asList(cartLine("103", "1", ""), cartLine("104", "1", ""))));
        u.carts.put("2", new ArrayList<>(Arrays.asList(cartLine("106", "3", ""))));
        openMain(screen);
        assertEquals("5", ((TextView) screen.find("car_msg_view")).getText().toString());
        shop(screen);
        assertEquals(3, CartStorage.getSavedCartCount()); // seller 2's: each of this shop's lines comes off once
    }

    /** A cart line as the server keeps it. */
    private static JsonObject cartLine(String productid, String count, String tagvalue1) {
        JsonObject line = new JsonObject();
        line.addProperty("productid", productid);
        line.addProperty("count", count);
        line.addProperty("is_sellprice0", "0");
        line.addProperty("tagvalue1", tagvalue1);
        line.addProperty("tagvalue2", "");
        line.addProperty("tagvalue3", "");
        line.addProperty("tags", tagvalue1);
        return line;
    }

    @Test
    public void aGuestsCartIsKeptOnTheServerAfterLoggingIn() throws InterruptedException {
        AppScreen screen = new AppScreen();
        openMain(screen);
        shop(screen);
        OrderFlowTest.add(screen, "烤包子");
        OrderFlowTest.add(screen, "烤包子");
        screen.back();
        assertTrue(screen.tap("bottom_bar_mine"));
        assertTrue(screen.tap("iv_avatar"));
        screen.type("e_phone", "13900000713");
        assertTrue(screen.tap("tv_code"));
        screen.type("e_6", server.lastSmsCode("13900000713"));
        assertTrue(screen.tap("cb_agreement"));
        assertTrue(screen.tap("btn_login"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof MainActivity);
        JsonObject line = server.store().userByPhone("13900000713").carts.get("1").get(0);
        assertEquals("104", line.get("productid").getAsString()); // 烤包子
        assertEquals("2", line.get("count").getAsString());
        assertTrue(screen.tap("bottom_bar_home"));
        assertTrue(screen.tap("ib_car"));
        screen.waitFor(() -> screen.texts().contains("x2"), 20000); // the server's cart comes in
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("丝路大盘鸡", "烤包子", "x2")));
    }

    @Test
    public void sharingToWeChatWithoutWeChatClosesTheChoice() {
        AppScreen screen = new AppScreen();
        loggedIn("13900000017", screen);
        openMain(screen); // the app starts: the server's settings (the image host for the shop's picture) come in
        shop(screen);
        assertTrue(screen.tap("iv_seller_share"));
        screen.waitFor(() -> screen.texts().contains("分享到"), 20000); // the picture loads on its own thread
        assertTrue(screen.texts().containsAll(Arrays.asList("分享到", "微信", "朋友圈")));
        assertTrue(screen.tap("微信")); // the WeChat SDK finds no WeChat to hand the card to
        assertFalse(screen.texts().contains("分享到"));
        assertTrue(screen.top() instanceof SellerActivity);
    }

    @Test
    public void theDetailsTabShowsTheShopsHoursAddressAndPhone() {
        AppScreen screen = new AppScreen();
        openShop("13900000018", screen);
        assertTrue(screen.tap("商家"));
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("00:00-23:59", "Silk Road Chicken Street 1", "0903-2000001")));
        assertTrue(screen.tap("text_address")); // the address shows the shop on the map
        assertTrue(screen.top() instanceof LocationMapActivity);
        screen.back();
        assertTrue(screen.tap("text_phone")); // the phone lists the shop's numbers, a number asks to call it
        assertTrue(screen.tap("url_text"));
        assertTrue(screen.tap("呼叫"));
        Intent dial = screen.handedToSystem().get(screen.handedToSystem().size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0903-2000001", dial.getDataString());
    }

    @Test
    public void theCountChosenInTheSpecDialogGoesIntoTheCart() {
        AppScreen screen = new AppScreen();
        openShop("13900000022", screen);
        screen.dragUp(0.6f);
        assertTrue(screen.tap("拌面"));
        screen.settle(1000);
        assertTrue(screen.tap("加入购物车"));
        assertTrue(screen.tap("dialog_sl_img_bt_add")); // two bowls, not spicy
        assertTrue(screen.tap("确定"));
        // its cart: 2 × 18 and 2 for packing, 5 off from 30
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("不辣", "¥36", "¥33 ¥38")));
    }

    @Test
    public void aProductRowOpensItsPageWhereItsSpecIsChosenForTheCart() {
        AppScreen screen = new AppScreen();
        Store.User u = openShop("13900000020", screen);
        screen.dragUp(0.6f); // the menu's first rows lie under the cart bar until the header folds away
        assertTrue(screen.tap("拌面"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof SellerGoodsActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("拌面", "月售 30件", "加入购物车")));
        assertTrue(screen.tap("加入购物车")); // 拌面 comes in three spice levels
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("辣度", "不辣", "微辣", "特辣")));
        assertTrue(screen.tap("微辣"));
        assertTrue(screen.tap("确定"));
        assertFalse(screen.texts().contains("特辣"));
        assertTrue(screen.texts().containsAll(Arrays.asList("微辣", "¥19"))); // its cart: 18 and 1 for packing
        screen.back();
        assertTrue(screen.top() instanceof SellerActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("微辣", "¥19"))); // the shop's cart holds it too
        assertTrue(screen.tap("rl_show"));
        assertTrue(screen.tap("+")); // the sheet's + on the spec line counts, totals and saves
        assertTrue(screen.texts().toString(), screen.texts().contains("¥33 ¥38")); // 36 + packing 2, 5 off from 30
        assertEquals("2", u.carts.get("1").get(0).get("count").getAsString());
    }

    @Test
    public void aCatalogTapBringsItsProductsUp() {
        AppScreen screen = new AppScreen();
        openShop("13900000021", screen);
        screen.dragUp(0.6f);
        View tableware = screen.find("一次性餐具"); // the last catalog's, further down the menu
        assertTrue(tableware == null || !tableware.getGlobalVisibleRect(new Rect()));
        assertTrue(screen.tap("餐具"));
        assertTrue(screen.find("一次性餐具").getGlobalVisibleRect(new Rect()));
        assertEquals(null, screen.find("大盘鸡")); // the first catalog's, scrolled away
    }
}
