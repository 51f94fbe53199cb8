/*
 * Robolectric tests for group-buy deals, run through AppScreen and checked against the stub
 * Store's group orders for the user. buy is the shared path from a deal's page through submit to
 * the pay button; with no WeChat on the test device a priced deal stays unpaid while deal "3"
 * completes at once, so tests choose deal ids to get either result. groupOrders is read by index
 * in the order the test bought, and tests sleep a second between taps the app would otherwise
 * drop.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyDetailActivity;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyOrderDetailActivity;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyOrderPayActivity;
import com.veltatec.jxfuser.ui.group.activity.GroupBuyingActivity;
import com.veltatec.jxfuser.ui.main.activity.LocationMapActivity;
import com.veltatec.jxfuser.ui.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** Group buying: the deals from Home, a deal's page, buying one, my group orders and one order. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest extends AppJobTest {

    /**
     * Opens a deal's page directly, passing its id as the product_id string extra.
     */
    private static Intent deal(String gproductid) {
        return new Intent(RuntimeEnvironment.getApplication(), GroupBuyDetailActivity.class).putExtra("product_id", gproductid);
    }

    /** Buys one of the deal from its page; a deal that costs something is paid with WeChat, which isn't here. */
    private static void buy(AppScreen screen, String gproductid) {
        screen.launch(deal(gproductid));
        assertTrue(screen.tap("立即抢购"));
        // Submit goes to the pay page and pay is tapped on it at once.
        assertTrue(screen.tap("tv_submit_order"));
        assertTrue(screen.tap("tv_pay_order"));
        screen.settle(1500);
    }

    @Test
    public void homeListsTheDealsThatOpen() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.tap("团购"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof GroupBuyingActivity);
        // The list shows all three deals the stub server offers.
        assertEquals(3, ((RecyclerView) screen.top().findViewById(R.id.rv_group_buy)).getAdapter().getItemCount());
        assertTrue(screen.tap("奶茶双杯券"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof GroupBuyDetailActivity);
        assertEquals("2", screen.top().getIntent().getStringExtra("product_id"));
    }

    @Test
    public void aDealShowsWhatItHoldsItsShopAndPhonesAndAsksToLogInToBuy() {
        AppScreen screen = new AppScreen();
        // No user is logged in here, so the buy button leads to LoginActivity at the end.
        screen.launch(deal("1"));
        List<String> texts = screen.texts();
        assertTrue(texts.contains("大盘鸡1份+拌面2份"));
        assertTrue(texts.contains("到店使用，每桌限用一张"));
        assertTrue(texts.contains("已售56"));
        assertTrue(screen.tap("tv_seller_name1"));
        assertTrue(screen.texts().contains("0903-2000001"));
        screen.back();
        // Tapping the shop's address opens the map.
        assertTrue(screen.tap("Silk Road Chicken Street 1"));
        assertTrue(screen.top() instanceof LocationMapActivity);
        screen.back();
        assertTrue(screen.tap("立即抢购"));
        assertTrue(screen.top() instanceof LoginActivity);
    }

    @Test
    public void aDealIsPaidWithWeChatOrAFreeOneGivesItsVoucherAtOnce() {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000051", screen);
        openMain(screen);
        screen.launch(deal("1"));
        assertTrue(screen.tap("立即抢购"));
        // Plus raises the quantity to 2, so ¥136.00 is two at ¥68.00 each.
        assertTrue(screen.tap("cv_button_plus"));
        assertTrue(screen.texts().contains("¥136.00"));
        assertTrue(screen.tap("tv_submit_order"));
        assertTrue(screen.top() instanceof GroupBuyOrderPayActivity);
        assertTrue(screen.tap("tv_pay_order"));
        screen.settle(1500);
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());
        JsonObject unpaid = server.store().groupOrders(u.id).get(0);
        // The unpaid order keeps orderstate1 "200" and the quantity chosen on the page.
        assertEquals("200", unpaid.get("orderstate1").getAsString());
        assertEquals("2", unpaid.get("quantity").getAsString());

        buy(screen, "3");
        assertTrue(screen.top() instanceof GroupBuyOrderDetailActivity);
        JsonObject free = server.store().groupOrders(u.id).get(1);
        assertEquals("210", free.get("orderstate1").getAsString());
        // The code shows with a space after each four characters but none at the end, so
        // "1234567890" reads "1234 5678 90".
        assertTrue(screen.texts().contains("券码 " + free.get("invalid_code").getAsString().replaceAll(".{4}(?!$)", "$0 ")));
    }

    @Test
    public void backOnThePayPageStaysOnCancelAndLeavesOnConfirm() {
        AppScreen screen = new AppScreen();
        loggedIn("13900000054", screen);
        openMain(screen);
        screen.launch(deal("1"));
        assertTrue(screen.tap("立即抢购"));
        assertTrue(screen.tap("tv_submit_order"));
        // Kept to check the same instance stays or finishes after each dialog answer.
        Activity pay = screen.top();
        assertTrue(pay instanceof GroupBuyOrderPayActivity);
        assertTrue(screen.tap("leftButton")); // the title bar's back
        assertTrue(screen.texts().contains("确定放弃支付吗？"));
        assertTrue(screen.tap("取消"));
        assertSame(pay, screen.top());
        assertFalse(pay.isFinishing());
        assertTrue(screen.tap("leftButton"));
        assertTrue(screen.tap("确认"));
        assertTrue(pay.isFinishing());
        assertFalse(screen.top() instanceof GroupBuyOrderPayActivity);
    }

    @Test
    public void myGroupOrdersOpenTheirDealAndAreRefundedAndCancelled() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000052", screen);
        openMain(screen);
        // Deal "2" stays unpaid as order 0 and deal "3" completes as order 1; the refund below
        // targets order 1 and the cancel targets order 0.
        buy(screen, "2");
        buy(screen, "3");
        // Back leaves the free order's detail page for the main screen.
        screen.back();
        assertTrue(screen.tap("bottom_bar_order"));
        screen.settle(1000);
        assertTrue(screen.tap("团购订单"));
        screen.settle(2000);
        assertTrue(screen.texts().contains("待付款"));
        assertTrue(screen.tap("奶茶双杯券"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof GroupBuyDetailActivity);
        assertTrue(screen.texts().contains("珍珠奶茶2杯"));
        screen.back();
        screen.settle(2000); // the list loads again as it shows
        // Refund applies to the completed free order, which moves to "212".
        assertTrue(screen.tap("申请退款"));
        assertTrue(screen.tap("确定"));
        screen.settle(1500);
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("212", server.store().groupOrders(u.id).get(1).get("orderstate1").getAsString());
        Thread.sleep(1000); // the app drops a toast that comes within a second of the last
        assertTrue(screen.tap("取消"));
        assertTrue(screen.tap("确定取消"));
        screen.settle(1500);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("201", server.store().groupOrders(u.id).get(0).get("orderstate1").getAsString());
    }

    @Test
    public void aGroupOrderShowsWhenItWasPlacedAndIsCancelledThenDeleted() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000053", screen);
        openMain(screen);
        buy(screen, "2");
        JsonObject o = server.store().groupOrders(u.id).get(0);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), GroupBuyOrderDetailActivity.class)
                .putExtra("order_id", o.get("gorderid").getAsString()));
        // The detail page shows the placement time as the Store formatted it.
        assertTrue(screen.texts().contains(o.get("dt0_s").getAsString()));
        assertTrue(screen.tap("取消"));
        // Declining leaves the order untouched at "200".
        assertTrue(screen.tap("否"));
        assertEquals("200", server.store().groupOrders(u.id).get(0).get("orderstate1").getAsString());
        Thread.sleep(1000); // the app takes taps on one button a second apart
        assertTrue(screen.tap("取消"));
        assertTrue(screen.tap("确定取消"));
        screen.settle(1500);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("201", server.store().groupOrders(u.id).get(0).get("orderstate1").getAsString());
        Thread.sleep(1000);
        assertTrue(screen.tap("删除"));
        assertTrue(screen.tap("确定"));
        screen.settle(1500);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        // Deletion marks the order with a "deleted" key, so it is still present at index 0.
        assertTrue(server.store().groupOrders(u.id).get(0).has("deleted"));
    }
}
