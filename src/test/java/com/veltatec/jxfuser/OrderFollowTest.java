package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.mapapi.map.MapView;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.ui.order.activity.PayResultActivity;
import com.veltatec.jxfuser.ui.order.activity.RiderMainActivity;
import com.veltatec.jxfuser.ui.order.activity.RiderPositionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import stubserver.Store;

/**
 * Following an order: a failed payment's outcome, sharing its lucky red envelope, the rider's profile
 * and call and the legacy rider position map.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderFollowTest extends AppJobTest {

    @Test
    public void aFailedPaymentsViewOrderOpensTheUnpaidOrder() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000701", 100, screen);
        String id = OrderManageTest.order(screen, u, "tl_alipay");
        // Alipay's SDK answers on its own thread in real time, whatever the app's clock; Alipay isn't on the device
        screen.waitFor(() -> screen.texts().contains("支付失败"), 40000);
        assertTrue(screen.top() instanceof PayResultActivity);
        assertTrue(screen.tap("查看订单"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        assertTrue(screen.texts().contains(server.store().order(id).get("ordersn").getAsString()));
        assertTrue(screen.texts().contains("立即支付"));
    }

    @Test
    public void aPaidOrdersEnvelopeOffersItsShareAndCloses() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000702", 100, screen);
        OrderManageTest.order(screen, u, "tl_balance_pay");
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        assertTrue(screen.tap("red_envelope_img")); // shown once user2_share_lucky_bonus gives the order one
        assertTrue(screen.texts().contains("随机掉落最高5元快去分享吧"));
        assertTrue(screen.tap("分享给好友"));
        screen.settle(1000);
        // the dialog closes; without WeChat (and its thumbnail's host) the card is not sent
        assertEquals(1, screen.windows().size());
        assertTrue(screen.top() instanceof OrderDetailsActivity);
    }

    @Test
    public void theRidersProfileShowsHisNumbersAndCallsHim() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000703", 100, screen);
        String id = OrderManageTest.order(screen, u, "tl_balance_pay");
        server.store().setOrderState(id, "40", null); // the rider takes it on, and the server pushes the order
        screen.push("received?message={\"pushtype\":\"1\",\"orderid\":\"" + id + "\"}");
        screen.settle(1500);
        assertTrue(screen.tap("李师傅"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof RiderMainActivity);
        assertTrue(screen.texts().toString(), screen.texts().containsAll(Arrays.asList("28分钟", "98%", "1520单", "8620公里")));
        assertTrue(screen.tap("联系骑手"));
        assertTrue(screen.tap("拨打电话"));
        List<Intent> sent = screen.handedToSystem();
        assertEquals(Intent.ACTION_DIAL, sent.get(sent.size() - 1).getAction());
        assertEquals("tel:13900000007", sent.get(sent.size() - 1).getDataString());
    }

    @Test
    public void theLegacyRiderMapOpensOnItsFixedPoint() {
        AppScreen screen = new AppScreen();
        screen.open("RiderPositionActivity"); // reachable from nowhere in the app: started as the run's open step does
        screen.settle(1000);
        assertTrue(screen.top() instanceof RiderPositionActivity);
        MapView map = (MapView) screen.find("map_rider");
        assertTrue(map.isShown());
        assertEquals(20.024242, map.getMap().getMapStatus().target.latitude, 1e-6);
    }
}
