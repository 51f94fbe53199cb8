/*
 * Sends push messages through AppHost steps and checks the app's reaction: an opened notification
 * with an order id starts that order's details, a plain-text one leaves the shown activity in
 * place, and a received one for the order on screen reloads its title after the server's order
 * state changes. paidOrder makes its order directly on the stub server with the user's auth
 * parameters, so only the push handling goes through the app. The last test reads the push SDK's
 * static TAGS field by reflection to see the tag set at login and cleared at logout.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.mine.activity.LoginActivity;
import com.veltatec.jxfuser.ui.mine.activity.SettingsActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderDetailsActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

/** A notification opens its order, one received while the order shows reloads it, the device's push tag. */
@RunWith(RobolectricTestRunner.class)
public class PushFlowTest extends AppJobTest {

    /** A paid order of a new, logged-in user, paid from the balance. */
    private static String paidOrder(String phone, AppScreen screen) {
        // The user gets a balance of 100 so the server-side order below can be paid from it.
        Store.User u = loggedIn(phone, screen);
        server.store().setBalance(u.id, 100);
        JsonObject a = new JsonObject();
        a.addProperty("addressid", "8" + phone.substring(7));
        a.addProperty("name", "Ali");
        a.addProperty("mobile", phone);
        a.addProperty("addr1", "Hotan Road 1");
        a.addProperty("latitude", "36.862");
        a.addProperty("longitude", "81.671");
        // The address is put straight into the server's user record; its id, 8 plus the phone's
        // last four digits, is the one the order call names.
        u.addresses.add(a);
        // Name and value pairs in turn: one unit of product 101 from seller 1 to that address.
        String[] params = {"sellerid", "1", "addressid", "8" + phone.substring(7), "pay_type", "2", "productid_list", "101", "count_list", "1"};
        // Room for the pairs above plus two slots for each auth entry: with two auth entries, 10 +
        // 4 = 14.
        String[] call = new String[params.length + 2 * StubServer.authParams(u.id, u.key).size()];
        System.arraycopy(params, 0, call, 0, params.length);
        int i = params.length;
        for (Map.Entry<String, String> e : StubServer.authParams(u.id, u.key).entrySet()) {
            call[i++] = e.getKey();
            call[i++] = e.getValue();
        }
        // The reply's result must be ok, and the failure message carries the whole reply.
        JsonObject o = server.call("user_order_create", call);
        assertEquals(o.toString(), "ok", o.get("result").getAsString());
        return o.get("orderid").getAsString();
    }

    /**
     * A step string for AppHost: push, the kind as used below (opened or received), then the JSON
     * message with pushtype 1 and the order id.
     */
    private static String push(String kind, String orderid) {
        return "push:" + kind + "?message={\"pushtype\":\"1\",\"orderid\":\"" + orderid + "\"}";
    }

    private static String title(AppScreen screen) {
        // On the order details page this title shows the order's state.
        return ((TextView) screen.top().findViewById(R.id.text_title1)).getText().toString();
    }

    @Test
    public void tappingAnOrderNotificationOpensTheOrder() {
        AppScreen screen = new AppScreen();
        String orderid = paidOrder("13900000401", screen);
        openMain(screen);
        AppHost.step(screen, server, push("opened", orderid));
        assertTrue(screen.top() instanceof OrderDetailsActivity);
        assertEquals(orderid, screen.top().getIntent().getStringExtra("order_id_key"));
        screen.settle(1000);
        assertTrue(screen.texts().toString(), screen.texts().contains("丝路大盘鸡"));
    }

    @Test
    public void tappingAPlainTextNotificationKeepsTheAppOpen() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        Activity main = screen.top();
        // The message is plain text with no order to open.
        AppHost.step(screen, server, "push:opened?message=今日特惠，快来看看");
        screen.settle(500);
        // The same instance means no page was started on top and the main page was not rebuilt.
        assertTrue(screen.top() == main);
    }

    @Test
    public void aNotificationForTheShownOrderReloadsIt() {
        AppScreen screen = new AppScreen();
        String orderid = paidOrder("13900000402", screen);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("order_id_key", orderid));
        screen.settle(1000);
        assertEquals("待商家接单", title(screen));
        server.store().setOrderState(orderid, "20", null); // the seller takes the order
        AppHost.step(screen, server, push("received", orderid));
        screen.settle(1000);
        // The title changes only if the app fetched the order again after the push.
        assertEquals("商家已接单", title(screen));
    }

    @SuppressWarnings("unchecked")
    private static Set<String> pushTags() throws ReflectiveOperationException {
        // The TAGS set is copied so the result does not change with later calls to the SDK.
        Field tags = JPushInterface.class.getDeclaredField("TAGS");
        tags.setAccessible(true);
        return new HashSet<>((Set<String>) tags.get(null));
    }

    @Test
    public void loggingInTagsTheDeviceWithTheUserAndLoggingOutClearsTheTag() throws ReflectiveOperationException {
        // The field is static, so tags left by an earlier test in the same process are cleared
        // first.
        JPushInterface.cleanTags(RuntimeEnvironment.getApplication(), 0);
        AppScreen screen = new AppScreen();
        Store.User u = server.store().createUser("13900000403");
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // Enters the phone, asks for a code, types the code the server sent, ticks the agreement
        // and logs in.
        for (String step : AppHost.steps("e_phone=13900000403,tv_code,sms:e_6=13900000403,cb_agreement,btn_login")) {
            AppHost.step(screen, server, step);
        }
        screen.settle(1000);
        // Exactly one tag: the user id prefixed by user_tid in the dev environment, user_uid
        // otherwise.
        assertEquals(Collections.singleton((UserApp.isDevEnv() ? "user_tid" : "user_uid") + u.id), pushTags());

        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertTrue(screen.tap("退出登录"));
        assertTrue(screen.tap("退出"));
        screen.settle(500);
        assertTrue(pushTags().isEmpty());
    }
}
