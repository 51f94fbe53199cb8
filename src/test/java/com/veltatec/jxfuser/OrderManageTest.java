package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.account.AccountApi;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderRefundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Managing my orders: the Orders tab, cancelling and deleting, asking for a refund and appealing its refusal. */
@RunWith(RobolectricTestRunner.class)
public class OrderManageTest extends AppJobTest {

    /** A user with a balance and one address near seller 1, logged in through the app's own login call. */

    /** Orders six lamb skewers and the tableware from seller 1, paying the given way; returns the order id. */
    static String order(AppScreen screen, Store.User u, String payWay) throws InterruptedException {
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class)
                .putExtra("seller_id_key", "1").putExtra("sellre_goods_id_key", "").putExtra("sellre_goods_type_page", "1"));
        screen.settle(2000);
        closePopups(screen);
        for (int k = 0; k < 6; k++) {
            OrderFlowTest.add(screen, "羊肉串");
        }
        OrderFlowTest.add(screen, "一次性餐具");
        assertTrue(screen.tap("结算"));
        screen.settle(2000);
        assertTrue(screen.tap(payWay));
        assertTrue(screen.tap("提交订单"));
        screen.settle(2000);
        String id = null; // the server numbers everything from one counter: the user's newest order
        for (int k = 1; k < 10000; k++) {
            JsonObject o = server.store().order(String.valueOf(k));
            if (o != null && o.get("userid").getAsString().equals(u.id)) id = String.valueOf(k);
        }
        return id;
    }

    @Test
    public void anUnpaidOrderIsListedCancelledAndDeleted() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000011", 100, screen);
        String id = order(screen, u, "tl_alipay");
        // Alipay's SDK answers on its own thread in real time, whatever the app's clock
        assertTrue(screen.waitFor(() -> screen.texts().contains("支付失败"), 40000)); // no payment is made: the order stays unpaid
        openMain(screen);
        screen.settle(1000);
        assertTrue(screen.top() instanceof MainActivity);
        assertTrue(screen.tap("bottom_bar_order"));
        screen.settle(1000);
        assertTrue(screen.texts().contains("羊肉串等2件商品"));
        assertTrue(screen.texts().contains("待支付"));
        assertTrue(screen.tap("羊肉串等2件商品"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        Thread.sleep(600); // the app takes taps 500 ms apart on the clock
        assertTrue(screen.tap("取消订单"));
        assertTrue(screen.tap("确定"));
        screen.settle(1500);
        assertEquals("100", server.store().order(id).get("orderstate2").getAsString());
        assertTrue(screen.texts().contains("已关闭"));
        screen.back();
        screen.settle(1500);
        assertTrue(screen.top() instanceof MainActivity);
        assertTrue(screen.texts().contains("已取消"));
        Thread.sleep(600);
        assertTrue(screen.swipe("羊肉串等2件商品")); // brings out the row's delete button
        assertTrue(screen.tap("删除"));
        screen.settle(1500);
        assertEquals("1", server.store().order(id).get("deleted").getAsString());
        assertFalse(screen.texts().contains("羊肉串等2件商品"));
    }

    @Test
    public void aPaidOrderIsCancelledByAskingForARefundAndAppealedWhenTurnedDown() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = OrderFlowTest.loggedIn("13900000012", 100, screen);
        openMain(screen); // the app starts
        screen.settle(1000);
        String id = order(screen, u, "tl_balance_pay");
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        Thread.sleep(600); // the app takes taps 500 ms apart on the clock
        assertTrue(screen.tap("取消订单"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof OrderRefundActivity);
        assertTrue(screen.tap("信息填写错误")); // reasons from base_system_info's refund_reason
        assertTrue(screen.tap("text_submit"));
        assertTrue(screen.waitFor(() -> ShadowToast.showedToast("申请成功"), 20000));
        assertEquals("10", server.store().order(id).get("orderstate2").getAsString());
        assertEquals("信息填写错误", server.store().order(id).get("refundreason").getAsString());
        // the seller turns the refund down, the server pushes it, and the user appeals
        server.store().setOrderState(id, null, "30");
        screen.push("received?message={\"pushtype\":\"1\",\"orderid\":\"" + id + "\"}");
        screen.waitFor(() -> screen.texts().contains("申诉"), 20000);
        assertTrue(screen.texts().toString(), screen.tap("申诉"));
        screen.settle(1000);
        assertEquals("1", server.store().order(id).get("orderstate4").getAsString());
    }
}
