package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyAddressActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderConfirmActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.Store;

/** Ordering a meal from a shop and paying with the balance, its address and coupon. */
@RunWith(RobolectricTestRunner.class)
public class OrderFlowTest extends AppJobTest {

    /** A user with a balance and one address near seller 1, logged in through the app's own login call. */
    static Store.User loggedIn(String phone, double balance, AppScreen screen) {
        Store.User u = loggedIn(phone, screen);
        server.store().setBalance(u.id, balance);
        u.addresses.add(address(phone));
        return u;
    }

    /** The user's address near seller 1, with the id "9" and the phone's last four digits. */
    static JsonObject address(String phone) {
        JsonObject a = new JsonObject();
        a.addProperty("addressid", "9" + phone.substring(7));
        a.addProperty("name", "Ali");
        a.addProperty("sex", "0");
        a.addProperty("mobile", phone);
        a.addProperty("addr1", "Hotan Road 1");
        a.addProperty("addr2", "Building 2");
        a.addProperty("addr3", "");
        a.addProperty("latitude", "36.862");
        a.addProperty("longitude", "81.671");
        a.addProperty("addresstype", 0);
        a.addProperty("defaultaddr", "1");
        return a;
    }

    /** Adds a second address of the user's, not the default, with the id "8" and the phone's last four digits. */
    private static JsonObject otherAddress(Store.User u, String phone, String addr1) {
        JsonObject a = address(phone);
        a.addProperty("addressid", "8" + phone.substring(7));
        a.addProperty("addr1", addr1);
        a.addProperty("defaultaddr", "0");
        u.addresses.add(a);
        return a;
    }

    /** Opens seller 1, puts six lamb skewers (¥30, over the ¥20 minimum) and the required tableware in the cart, checks out. */
    static void checkOut(AppScreen screen) throws InterruptedException {
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class)
                .putExtra("seller_id_key", "1").putExtra("sellre_goods_id_key", "").putExtra("sellre_goods_type_page", "1"));
        screen.settle(2000);
        closePopups(screen);
        for (int k = 0; k < 6; k++) {
            add(screen, "羊肉串");
        }
        add(screen, "一次性餐具");
        assertTrue(screen.tap("结算"));
        screen.settle(2000);
    }

    /** Taps + on the product's row of the menu. */
    static void add(AppScreen screen, String product) throws InterruptedException {
        Thread.sleep(250); // the app takes taps on one button 200 ms apart on the clock
        View row = row(screen.top().findViewById(R.id.viewpager_seller), product);
        RecyclerView menu = (RecyclerView) screen.top().findViewById(R.id.rv_goods);
        for (int i = 0; row == null && i < 20; i++) { // the user scrolls the menu down to the product
            menu.scrollBy(0, menu.getHeight() / 2);
            screen.settle(100);
            row = row(menu, product);
        }
        row.findViewById(R.id.imageviewAdd).performClick();
        screen.settle(500);
    }

    private static View row(View v, String product) {
        if (v.getId() == R.id.fl_goods_allselect && v.isShown()
                && product.equals(((TextView) v.findViewById(R.id.tv_goods_title)).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), product);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aMealPaidWithTheBalanceOpensThePaidOrder() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000001", 100, screen);
        checkOut(screen);
        assertTrue(screen.top() instanceof OrderConfirmActivity);
        // 30 + 1 + delivery 3 − 5 off from 30 − 3 for a new client
        assertTrue(screen.texts().contains("实付¥26.00"));
        assertTrue(screen.texts().contains("Hotan Road 1Building 2"));
        assertTrue(screen.tap("tl_balance_pay"));
        assertTrue(screen.tap("提交订单"));
        screen.settle(2000);
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        assertTrue(screen.texts().contains("待商家接单"));
        assertTrue(screen.texts().contains("余额支付"));
        assertTrue(screen.texts().contains("已优惠¥8   合计¥26"));
        assertEquals(74.0, u.balance, 0.001);
        assertTrue(u.carts.isEmpty());
    }

    @Test
    public void notEnoughBalanceShowsTheServersTipsAndStays() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000002", 10, screen);
        checkOut(screen);
        assertTrue(screen.tap("tl_balance_pay"));
        assertTrue(screen.tap("提交订单"));
        screen.settle(1000);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.top() instanceof OrderConfirmActivity);
        assertEquals(10.0, u.balance, 0.001);
        assertFalse(screen.find("提交订单") == null);
    }

    @Test
    public void anAddressRowPicksTheOrdersAddress() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000003", 100, screen);
        otherAddress(u, "13900000003", "Bazaar Street 7");
        checkOut(screen);
        assertTrue(screen.tap("Hotan Road 1Building 2")); // the order's address row
        assertTrue(screen.top() instanceof MyAddressActivity);
        assertTrue(screen.tap("Bazaar Street 7"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof OrderConfirmActivity);
        assertTrue(screen.texts().toString(), screen.texts().contains("Bazaar Street 7Building 2"));
    }

    @Test
    public void anOutOfRangeAddressRowShowsItsTipInTheMiddle() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000005", 100, screen);
        otherAddress(u, "13900000005", "Bazaar Street 9").addProperty("latitude", "36.96"); // 11 km from the agent, past its 10
        checkOut(screen);
        assertTrue(screen.tap("Hotan Road 1Building 2")); // the order's address row
        assertTrue(screen.tap("Bazaar Street 9"));
        screen.settle(1000);
        assertTrue(screen.texts().toString(), screen.texts().contains("该地址超出配送范围，请重新选择"));
        // the tip's button shows in the middle third of the screen, not in its top-left corner
        android.graphics.Rect gotIt = screen.onScreen(screen.find("知道了"));
        int height = screen.top().getWindow().getDecorView().getHeight();
        assertTrue(gotIt.toString(), gotIt.top > height / 3 && gotIt.bottom < height * 2 / 3);
        assertTrue(screen.tap("知道了"));
        assertTrue(screen.top() instanceof MyAddressActivity);
    }

    @Test
    public void theChosenCouponIsTickedDroppedWithDontUseAndChosenAgain() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000004", 100, screen);
        assertEquals("ok", EvaluateFlowTest.call(u, "user_bonus_create", "bonusid", "2").get("result").getAsString()); // the shop's ¥3
        checkOut(screen);
        assertTrue(screen.texts().containsAll(Arrays.asList("已选3元红包", "实付¥23.00"))); // the best coupon comes chosen
        assertTrue(screen.tap("ll_seller_bonus"));
        assertEquals(R.mipmap.select1_yes, shadowOf(((ImageView) screen.find("iv_bonus_selected")).getDrawable()).getCreatedFromResId());
        assertTrue(screen.tap("不使用红包"));
        assertTrue(screen.top() instanceof OrderConfirmActivity);
        assertTrue(screen.texts().contains("实付¥26.00"));
        assertFalse(screen.texts().contains("已选3元红包"));
        Thread.sleep(600); // the app takes taps on one button apart on the clock
        assertTrue(screen.tap("ll_seller_bonus"));
        assertEquals(R.mipmap.select1_no, shadowOf(((ImageView) screen.find("iv_bonus_selected")).getDrawable()).getCreatedFromResId());
        assertTrue(screen.tap("满15减3"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof OrderConfirmActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("已选3元红包", "实付¥23.00")));
    }
}
