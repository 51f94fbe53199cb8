/*
 * Robolectric tests that drive the blind-box screens through AppScreen against the stub server,
 * then check both what the screens show and the orders the Store recorded for the user. Each test
 * builds its own AppScreen and logs in its own phone number, so counts such as draws left and the
 * bboxOrders indexes start from nothing. drawTheFreeBox is the shared path from the campaign page
 * through the free box to the spin on BlindBoxActivity. Tests call it after openMain.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.blind_box.BlindBoxActivity;
import com.veltatec.jxfuser.ui.main.blind_box.BlindBoxOrderConfirmActivity;
import com.veltatec.jxfuser.ui.main.blind_box.SurpriseBlindBoxActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/** The blind box: a campaign from Home, my prizes, choosing a box and paying, the draw. */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxJobsTest extends AppJobTest {

    /**
     * Opens the campaign page directly rather than through Home, passing the promotion id as the
     * string "1".
     */
    private static Intent campaign() {
        return new Intent(RuntimeEnvironment.getApplication(), SurpriseBlindBoxActivity.class).putExtra("promotion_id", "1");
    }

    /** Orders the box that costs nothing and spins the draw until it shows the prize. */
    private static void drawTheFreeBox(AppScreen screen) {
        screen.launch(campaign());
        assertTrue(screen.tap("新人免费盒"));
        screen.settle(1000);
        assertTrue(screen.tap("提交订单"));
        screen.settle(1500);
        // A box that costs nothing skips payment, so submitting lands on the draw screen; the paid
        // box in the WeChat test stops at a toast instead.
        assertTrue(screen.top() instanceof BlindBoxActivity);
        // Taps by view id name here, not by label.
        assertTrue(screen.tap("blind_box_random_selection"));
        screen.settle(6000); // the spin runs five seconds
    }

    @Test
    public void homeOpensTheCampaignWithItsDrawsLeftWinnersBoxesAndRules() {
        AppScreen screen = new AppScreen();
        loggedIn("13900000061", screen);
        openMain(screen);
        assertTrue(screen.tap("盲盒"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof SurpriseBlindBoxActivity);
        List<String> texts = screen.texts();
        // A new user starts with the three daily draws the rules text gives.
        assertTrue(texts.contains("今天还有3次机会"));
        assertTrue(texts.contains("用户138****0000 抽中 大盘鸡"));
        assertTrue(texts.containsAll(Arrays.asList("美食盒", "饮品盒", "新人免费盒")));
        assertTrue(screen.tap("活动规则"));
        assertTrue(screen.texts().contains("每人每天可获得3次抽奖机会"));
        assertTrue(screen.texts().contains("美食盒9.90元、饮品盒5.90元、新人免费盒0.00元;"));
    }

    @Test
    public void aGuestSeesTheCampaignsWinnersAndBoxes() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.tap("盲盒"));
        screen.settle(1000);
        assertTrue(screen.texts().containsAll(Arrays.asList("用户138****0000 抽中 大盘鸡", "美食盒", "饮品盒", "新人免费盒")));
    }

    @Test
    public void myPrizesListTheBoxDrawnThatOpensItsOrder() {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000062", 0, screen);
        openMain(screen);
        drawTheFreeBox(screen);
        // Launched again so the page reloads its count; one free draw leaves two of three.
        screen.launch(campaign());
        assertTrue(screen.texts().contains("今天还有2次机会"));
        assertTrue(screen.tap("我的奖品"));
        assertTrue(screen.texts().contains("烤包子一个"));
        assertTrue(screen.tap("iv_details"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        // The details button must pass the id of the user's first and only blind-box order as
        // order_id_key.
        assertEquals(u.bboxOrders.get(0).get("orderid").getAsString(), screen.top().getIntent().getStringExtra("order_id_key"));
        assertTrue(screen.texts().contains("烤包子"));
    }

    @Test
    public void aBoxOfAChosenKindIsDrawnForMyAddressAndPaidWithWeChat() {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000063", 0, screen);
        openMain(screen);
        screen.launch(campaign());
        assertTrue(screen.tap("美食盒"));
        assertTrue(screen.tap("小吃"));
        assertTrue(screen.tap("btn_pay"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof BlindBoxOrderConfirmActivity);
        // The address comes from the logged-in user, the kind is the one tapped, and ¥9.90 matches
        // the food box price in the rules text.
        assertTrue(screen.texts().containsAll(Arrays.asList("Hotan Road 1Building 2", "小吃", "¥9.90")));
        assertTrue(screen.tap("提交订单"));
        screen.settle(1500);
        // No WeChat is installed under Robolectric, so payment ends at this toast, yet the order
        // already exists in the Store and stays unpaid with pay_status "0".
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());
        JsonObject box = u.bboxOrders.get(0);
        assertEquals("烤包子两个", box.get("prizename").getAsString());
        assertEquals("9.90", box.get("bbox_price").getAsString());
        assertEquals("0", box.get("pay_status").getAsString());
    }

    @Test
    public void theDrawShowsThePrizeThatOpensItsOrderOrItsShop() {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000064", 0, screen);
        openMain(screen);
        drawTheFreeBox(screen);
        assertTrue(screen.texts().contains("恭喜获得：烤包子一个"));
        assertTrue(screen.tap("进店逛逛"));
        assertTrue(screen.top() instanceof SellerActivity);
        assertEquals("1", screen.top().getIntent().getStringExtra("seller_id_key"));
        // A second draw makes a second order, which is why index 1 is read below.
        drawTheFreeBox(screen);
        assertTrue(screen.tap("查看订单"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        String orderid = u.bboxOrders.get(1).get("orderid").getAsString();
        assertEquals(orderid, screen.top().getIntent().getStringExtra("order_id_key"));
        // Read back from the Store rather than the screen, so this checks the order state the draw
        // left on the server.
        assertEquals("10", server.store().order(orderid).get("orderstate1").getAsString());
    }
}
