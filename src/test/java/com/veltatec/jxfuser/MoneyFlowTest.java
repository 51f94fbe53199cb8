/*
 * Covers money screens reached from the Mine tab: coupons, the balance with its statements,
 * withdrawal, and delivery cards. coupon and statement build the JSON rows the stub server serves,
 * and tests add them straight to the logged-in user's lists before any screen opens. The
 * withdrawal and card tests instead use a user and a card already seeded on the server. Each test
 * checks the screen's texts or toast and, where the app writes, the Store record it changed.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.mine.activity.BindPostalCardActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyBalanceActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCouponActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyPostalCardActivity;
import com.veltatec.jxfuser.ui.mine.activity.WithdrawalActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** My coupons, my balance and statements, withdrawing it, my delivery cards and binding one by its number. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFlowTest extends AppJobTest {

    /**
     * Builds a platform-wide coupon: bonusid equals ubid, sellerid is "0", the value is fixed at
     * 5, and the second title is built from the threshold, so "20" gives 满20减5.
     */
    private static JsonObject coupon(String ubid, String title, String amountStart, long expires) {
        JsonObject b = new JsonObject();
        b.addProperty("ubid", ubid);
        b.addProperty("bonusid", ubid);
        b.addProperty("bonustype", "1");
        b.addProperty("bonus_money", "5");
        b.addProperty("amount_start", amountStart);
        b.addProperty("sellerid", "0");
        b.addProperty("agentid", "1");
        b.addProperty("bonus_title1", title);
        b.addProperty("bonus_title2", "满" + amountStart + "减5");
        b.addProperty("state", "0");
        b.addProperty("bonus_dt9_u", expires);
        return b;
    }

    private static JsonObject statement(String id, String ordersn, String type, String amount, String after) {
        JsonObject s = new JsonObject();
        s.addProperty("statementid", id);
        s.addProperty("dt0", id);
        // Each statement is dated 3600 × (3 − id) seconds ago, so id "1" is two hours old and id
        // "2" one hour old; higher ids are newer, and id must parse as an int.
        s.addProperty("dt0_u", System.currentTimeMillis() / 1000 - 3600 * (3 - Integer.parseInt(id)));
        s.addProperty("ordersn", ordersn);
        s.addProperty("statementtype", type);
        s.addProperty("stmamt", amount);
        s.addProperty("stmera", after);
        return s;
    }

    @Test
    public void myCouponsAndMyBalanceWithStatementsAreShown() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000011", screen);
        long week = System.currentTimeMillis() / 1000 + 7 * 86400;
        user.bonuses.add(coupon("501", "平台通用券", "20", week));
        user.bonuses.add(coupon("502", "满减大红包", "50", week));
        // 100.00 in, then 33.50 out, leaves 66.50, matching the balance set here.
        server.store().setBalance(user.id, 66.5);
        user.statements.add(statement("1", "S1001", "1", "100.00", "100.00"));
        user.statements.add(statement("2", "S1002", "2", "-33.50", "66.50"));

        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        screen.settle(1000);
        assertTrue(screen.tap("ll_red_packet"));
        assertTrue(screen.top() instanceof MyCouponActivity);
        screen.settle(1000);
        List<String> coupons = screen.texts();
        assertTrue(coupons.contains("平台通用券"));
        assertTrue(coupons.contains("满20减5"));
        assertTrue(coupons.contains("满减大红包"));

        screen.back();
        Thread.sleep(600);
        assertTrue(screen.tap("ll_my_balance"));
        assertTrue(screen.top() instanceof MyBalanceActivity);
        screen.settle(1000);
        List<String> balance = screen.texts();
        // Prints up to the last 30 texts to help read a failure; Math.max keeps the start at 0
        // when there are fewer.
        System.out.println("BALANCE " + balance.subList(Math.max(0, balance.size() - 30), balance.size()));
        assertTrue(balance.contains("66.50")); // available now
        // Incoming amounts are shown with a + sign.
        assertTrue(balance.contains("+100.00"));
        assertTrue(balance.contains("-33.50"));
        assertTrue(balance.contains("余额：66.50")); // after the newest statement
    }

    @Test
    public void aShopCouponInMyCouponsOpensItsShop() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000014", screen);
        JsonObject shopCoupon = coupon("503", "大盘鸡店铺券", "30", System.currentTimeMillis() / 1000 + 7 * 86400);
        // bonustype "2" with sellerid "1" turns the coupon into one for the seeded shop.
        shopCoupon.addProperty("bonustype", "2");
        shopCoupon.addProperty("sellerid", "1");
        user.bonuses.add(shopCoupon);

        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        screen.settle(1000);
        assertTrue(screen.tap("ll_red_packet"));
        assertTrue(screen.top() instanceof MyCouponActivity);
        screen.settle(1000);
        assertTrue(screen.tap("大盘鸡店铺券"));
        assertTrue(screen.top() instanceof SellerActivity);
        // The shop screen is opened with the coupon's seller id.
        assertEquals("1", screen.top().getIntent().getStringExtra("seller_id_key"));
    }

    @Test
    public void theBalanceIsWithdrawnToTheBoundWeChat() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13800000002", screen); // the seeded user whose WeChat is bound, 350 yuan
        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        screen.settle(1000);
        assertTrue(screen.tap("ll_my_balance"));
        assertTrue(screen.texts().contains("阿力木的微信"));
        assertTrue(screen.tap("申请提现"));
        assertTrue(screen.top() instanceof WithdrawalActivity);
        // Only whole hundreds can be withdrawn, so 350 offers 300.00.
        assertTrue(screen.texts().contains("¥300.00")); // whole hundreds
        assertTrue(screen.tap("获取验证码"));
        assertEquals("验证码已发送！", ShadowToast.getTextOfLatestToast());
        // The code typed is the one the server last sent to this phone.
        screen.type("edit_with_code", server.lastSmsCode("13800000002"));
        assertTrue(screen.tap("确认提现"));
        screen.settle(1000);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // 350 − 300 leaves 50; the 1e-9 delta allows for double arithmetic.
        assertEquals(50, user.balance, 1e-9);
        assertTrue(screen.top() instanceof MyBalanceActivity);
        List<String> balance = screen.texts();
        assertTrue(balance.toString(), balance.contains("50.00"));
        // The withdrawal appears among the statements as −300.00.
        assertTrue(balance.toString(), balance.contains("-300.00"));
    }

    /**
     * The card number is typed as three groups into three fields, then bound.
     */
    private static void bind(AppScreen screen, String a, String b, String c) {
        assertTrue(screen.tap("添加"));
        assertTrue(screen.top() instanceof BindPostalCardActivity);
        screen.type("mEditCardNo", a);
        screen.type("mEditCardNo1", b);
        screen.type("mEditCardNo2", c);
        assertTrue(screen.tap("绑定"));
        screen.settle(1000);
    }

    private static void openMyCards(AppScreen screen) {
        assertTrue(screen.tap("ll_card_packet"));
        assertTrue(screen.top() instanceof MyPostalCardActivity);
        screen.settle(1000);
    }

    @Test
    public void aDeliveryCardIsBoundByItsNumberAndListed() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000012", screen);
        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        screen.settle(1000);
        openMyCards(screen);
        assertFalse(screen.texts().contains("免配送费卡5次"));

        bind(screen, "1000", "2000", "0001"); // the seeded card 1000-2000-0001
        assertEquals("配送卡绑定成功", ShadowToast.getTextOfLatestToast());
        // Binding adds the card to the user's record on the server.
        assertEquals(1, user.cards.size());
        assertTrue(screen.top() instanceof MyPostalCardActivity);
        // The bound card is listed as soon as the screen returns.
        assertTrue(screen.texts().contains("免配送费卡5次"));
    }

    @Test
    public void aCardNumberTheServerDoesNotKnowIsRefusedWithItsTips() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000013", screen);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MyPostalCardActivity.class));
        screen.settle(1000);
        // The last group does not match any card the server knows.
        bind(screen, "1000", "2000", "9999");
        assertEquals("卡号不存在", ShadowToast.getTextOfLatestToast());
        // A refused number keeps the bind screen open, and no card is added.
        assertTrue(screen.top() instanceof BindPostalCardActivity);
        assertTrue(user.cards.isEmpty());
    }
}
