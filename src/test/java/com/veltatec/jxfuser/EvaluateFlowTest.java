package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.account.AccountApi;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyEvaluateActivity;
import com.veltatec.jxfuser.ui.order.activity.EvaluateSuccessActivity;
import com.veltatec.jxfuser.ui.order.activity.OrderEvaluateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/** Reviewing a delivered order from my orders and ordering it again, with a photo too and deleting a review from my reviews. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateFlowTest extends AppJobTest {

    /** A logged-in user with one big plate chicken from seller 1 paid by balance and delivered; returns the order id. */
    private static String deliveredOrder(String phone, AppScreen screen) {
        Store.User u = server.store().createUser(phone);
        server.store().setBalance(u.id, 100);
        JsonObject a = new JsonObject();
        a.addProperty("addressid", "9" + phone.substring(7));
        a.addProperty("name", "Ali");
        a.addProperty("mobile", phone);
        a.addProperty("addr1", "Hotan Road 1");
        a.addProperty("latitude", "36.862");
        a.addProperty("longitude", "81.671");
        u.addresses.add(a);
        JsonObject o = call(u, "user_order_create", "sellerid", "1", "addressid", "9" + phone.substring(7), "pay_type", "2",
                "productid_list", "101", "count_list", "1");
        assertEquals(o.toString(), "ok", o.get("result").getAsString());
        String orderid = o.get("orderid").getAsString();
        server.store().setOrderState(orderid, "60", null);
        new AccountApi().loginByMobile(phone, server.store().sendSmsCode(phone), null);
        screen.settle(3000); // the login reply comes back on the network thread
        return orderid;
    }

    /** Calls the server as the user's own app would. */
    static JsonObject call(Store.User u, String action, String... params) {
        List<String> kv = new ArrayList<>(Arrays.asList(params));
        for (Map.Entry<String, String> e : StubServer.authParams(u.id, u.key).entrySet()) {
            kv.add(e.getKey());
            kv.add(e.getValue());
        }
        return server.call(action, kv.toArray(new String[0]));
    }

    /** Touches the n-th of the five stars as a finger would. */
    private static void star(AppScreen screen, String id, int n) {
        View v = screen.find(id);
        float x = v.getPaddingLeft() + (n - 0.5f) * (v.getWidth() - v.getPaddingLeft() - v.getPaddingRight()) / 5f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0));
        screen.settle(100);
    }

    @Test
    public void reviewingADeliveredOrderFromTheListShowsItOnTheSuccessPageAndOrdersItAgain() {
        AppScreen screen = new AppScreen();
        String orderid = deliveredOrder("13900000301", screen);
        openMain(screen);
        assertTrue(screen.tap("bottom_bar_order"));
        screen.settle(1000);
        assertTrue(screen.tap("evaluate_button"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof OrderEvaluateActivity);
        assertTrue(screen.texts().toString(), screen.texts().contains("丝路大盘鸡"));
        star(screen, "rsv_evaluate_seller_score", 4);
        star(screen, "rsv_evaluate_rider_score", 5);
        screen.type("edit_evaluate_seller_content", "Tasty and hot");
        assertTrue(screen.tap("提交评价"));
        screen.settle(2000);
        assertTrue(screen.top() instanceof EvaluateSuccessActivity);
        assertTrue(screen.texts().toString(), screen.texts().contains("大盘鸡"));
        assertTrue(screen.texts().toString(), screen.texts().contains("已优惠¥10   订单总价¥53"));
        JsonObject o = server.store().order(orderid);
        assertEquals("1", o.get("orderstate3").getAsString());
        assertTrue(screen.tap("再来一单"));
        screen.settle(2000);
        assertTrue(screen.top() instanceof SellerActivity);
        assertTrue(screen.texts().containsAll(Arrays.asList("已选商品", "¥50 ¥60"))); // the plate and its box in the shop's cart
    }

    @Test
    public void aReviewWithAPhotoIsUploadedAndTheSuccessPageShows() {
        AppScreen screen = new AppScreen();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String orderid = deliveredOrder("13900000305", screen);
        openMain(screen); // reviews are written from the order list over the main screen
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), OrderEvaluateActivity.class).putExtra("order_id", orderid));
        screen.settle(1000);
        star(screen, "rsv_evaluate_seller_score", 5);
        star(screen, "rsv_evaluate_rider_score", 5);
        screen.type("edit_evaluate_seller_content", "With a photo");
        assertTrue(screen.tap("iv_photo")); // the add cell; the device answers the picker with its picture
        assertTrue(screen.find("iv_item_picture_del").isShown()); // the picked photo with its delete mark
        assertTrue(screen.tap("提交评价"));
        assertTrue(screen.waitFor(() -> screen.top() instanceof EvaluateSuccessActivity, 30000)); // the photo goes up on its own thread
        // the order under the success mark comes in its own answer
        assertTrue(screen.waitFor(() -> screen.texts().containsAll(Arrays.asList("评价成功", "大盘鸡")), 10000));
        JsonObject review = call(server.store().userByPhone("13900000305"), "user_evaluate_list").getAsJsonArray("user_evaluate_list").get(0).getAsJsonObject();
        assertTrue(review.get("image").getAsString().endsWith(".png"));
        screen.back();
        assertTrue(screen.top() instanceof MainActivity); // the app goes on under the success page
    }

    @Test
    public void myReviewIsListedAndDeletedAfterConfirming() {
        AppScreen screen = new AppScreen();
        String orderid = deliveredOrder("13900000302", screen);
        Store.User u = server.store().userByPhone("13900000302");
        assertEquals("ok", call(u, "user_evaluate_create", "orderid", orderid, "score", "4", "score_deliver", "5",
                "comment", "Good chicken").get("result").getAsString());
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MyEvaluateActivity.class));
        screen.settle(1000);
        assertTrue(screen.texts().toString(), screen.texts().contains("Good chicken"));
        assertTrue(screen.texts().contains("丝路大盘鸡"));
        assertTrue(screen.tap("tv_commit_text"));
        // the confirm dialog shows in the middle of the screen, as its window asks no gravity
        android.graphics.Rect yes = screen.onScreen(screen.find("tv_positive"));
        int height = screen.top().getWindow().getDecorView().getHeight();
        assertTrue(yes.toString(), yes.top > height / 3 && yes.bottom < height * 2 / 3);
        assertTrue(screen.tap("tv_positive"));
        screen.settle(1500);
        assertFalse(screen.texts().contains("Good chicken"));
        assertEquals(0, call(u, "user_evaluate_list").getAsJsonArray("user_evaluate_list").size());
    }
}
