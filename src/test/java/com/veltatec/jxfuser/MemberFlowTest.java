/*
 * Checks the Member tab and the membership screens against stub-server users whose Store.User
 * records the tests change directly. member seeds a purchase record in the JSON shape the app
 * reads and moves the user's vipEnd. memberTab reopens the main screen, closes pop-ups, switches
 * to the tab and returns its visible texts. Because memberTab reopens the main screen on every
 * call, a test can change the record between calls and see the new state. All times derive from
 * the current clock in Unix seconds, so the expected dates change with the day of the run.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brilerio.myutils.view.BottomBarLayout;
import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.mine.activity.BonusPurchaseListActivity;
import com.veltatec.jxfuser.ui.mine.activity.BonusUseLogListActivity;
import com.veltatec.jxfuser.ui.mine.activity.MemberJoinRenewalActivity;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The Member tab for a member and for a lapsed one, joining unpaid, and the membership purchase records. */
@RunWith(RobolectricTestRunner.class)
public class MemberFlowTest extends AppJobTest {

    /**
     * Formats Unix seconds as a yyyy-MM-dd day in the JVM's default time zone; seconds are
     * multiplied by 1000 because Date takes milliseconds, so 86400 is 1970-01-02 in UTC.
     */
    private static String day(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /** Makes the user a member until end, bought at paid for the given price. */
    private static void member(Store.User u, String vipid, String price, long paid, long end) {
        // vipEnd is set apart from the purchase row; the expired case below changes only vipEnd.
        u.vipEnd = end;
        JsonObject p = new JsonObject();
        p.addProperty("vipid", vipid);
        p.addProperty("payment", price);
        // Each date is stored twice, as a formatted day and as a _u field holding Unix seconds.
        p.addProperty("dtpayment", day(paid));
        p.addProperty("dtpayment_u", String.valueOf(paid));
        p.addProperty("dtend", day(end));
        p.addProperty("dtend_u", String.valueOf(end));
        // Purchases accumulate, so two calls leave two records in the order they were made.
        u.vipPurchases.add(p);
    }

    private static List<String> memberTab(AppScreen screen) {
        openMain(screen);
        closePopups(screen); // a pop-up can come late, once the server has answered
        assertTrue(screen.tap("mBottomBarMember"));
        // Settling gives the tab time to load what it asks the server for before its texts are
        // read.
        screen.settle(2000);
        return screen.texts();
    }

    @Test
    public void theMemberTabShowsTheMembershipAndThenTheExpiredState() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000031", screen);
        long now = System.currentTimeMillis() / 1000;
        // Bought one day ago and ending 20 days from now, so the membership is current.
        member(user, "801", "9.00", now - 86400, now + 20 * 86400);
        List<String> texts = memberTab(screen);
        // The expiry text is the day produced by the same day helper, followed by 到期, so it
        // depends on the default time zone in the same way.
        assertTrue(texts.toString(), texts.contains(day(now + 20 * 86400) + "到期"));
        assertTrue(texts.toString(), texts.contains("会员价 ¥10/月30元"));
        assertTrue(texts.toString(), texts.contains("超级会员"));
        RecyclerView grid = (RecyclerView) screen.find("redPacketViewId");
        // The adapter must hold six items, and getChildCount above zero shows that some of them
        // were also laid out.
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue(grid.getChildCount() > 0);

        user.vipEnd = now - 86400; // the membership has run out
        // Reopening the tab makes the app fetch the record again, now with an end one day in the
        // past.
        texts = memberTab(screen);
        assertTrue(texts.toString(), texts.contains("已过期"));
        assertTrue(texts.toString(), texts.contains("￥18 支付金额")); // the renew price
        assertTrue(texts.toString(), texts.contains("立即续费"));
    }

    @Test
    public void joiningWithWeChatStartsNoMembershipUntilPaid() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000035", screen);
        List<String> texts = memberTab(screen);
        // A user with no membership sees the offer to join.
        assertTrue(texts.toString(), texts.contains("开启4.5折会员"));
        assertTrue(screen.tap("renewLayoutId"));
        assertTrue(screen.top() instanceof MemberJoinRenewalActivity);
        texts = screen.texts();
        assertTrue(texts.toString(), texts.contains("续费会员"));
        assertTrue(texts.toString(), texts.contains("支付后会员生效"));
        assertTrue(screen.tap("btn_pay")); // WeChat Pay is chosen; there is no WeChat here
        screen.settle(1000);
        // The toast shows that payment stopped because WeChat is not installed.
        assertEquals("您还没有安装微信！", ShadowToast.getTextOfLatestToast());
        // vipEnd still 0 and no purchase record show that nothing is recorded on the server before
        // payment.
        assertEquals(0, user.vipEnd);
        assertTrue(user.vipPurchases.isEmpty());

        screen.back();
        // Leaving the renewal screen asks for confirmation first.
        assertTrue(screen.texts().contains("退出会员后将无法享受会员权益，确定要退出吗？"));
        assertTrue(screen.tap("确定"));
        assertTrue(screen.top() instanceof MainActivity);

        Activity main = screen.top(); // Mine's 立即开通, after the renewal screen was closed, switches to 会员
        assertTrue(screen.tap("bottom_bar_mine"));
        assertTrue(screen.tap("tv_vip_action"));
        // The same MainActivity instance stays on top, so tv_vip_action started no new main
        // screen.
        assertSame(main, screen.top());
        // The bottom bar's index 1 is the 会员 tab.
        assertEquals(1, ((BottomBarLayout) screen.find("bottom_bar")).getCurrentItem());
    }

    @Test
    public void theMembershipPurchasesAreListed() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000033", screen);
        long now = System.currentTimeMillis() / 1000;
        // One membership from 40 days ago that ended 10 days ago, and a current one bought a day
        // ago, so the list holds an expired row and a live one.
        member(user, "803", "9.00", now - 40 * 86400, now - 10 * 86400);
        member(user, "804", "18.00", now - 86400, now + 29 * 86400);
        memberTab(screen);
        // The purchase records row sits behind the more icon, which needs a short settle to show.
        assertTrue(screen.tap("moreIconId"));
        screen.settle(500);
        assertTrue(screen.tap("purchaseLayoutId"));
        assertTrue(screen.top() instanceof BonusPurchaseListActivity);
        screen.settle(1500);
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains("9.00"));
        assertTrue(texts.toString(), texts.contains("18.00"));
        SimpleDateFormat chinaDay = new SimpleDateFormat("yyyy.MM.dd"); // the list shows China's date
        chinaDay.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        // Only the newer purchase's date is checked, formatted in GMT+8 as yyyy.MM.dd and prefixed
        // with 购买时间.
        assertTrue(texts.toString(), texts.contains("购买时间 " + chinaDay.format(new Date((now - 86400) * 1000))));
    }

    @Test
    public void theBonusUseRecordsOfAMembershipShowEachBonusOwnAmount() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13900000036", screen);
        long now = System.currentTimeMillis() / 1000;
        member(user, "806", "18.00", now - 86400, now + 29 * 86400);
        JsonObject bonus = new JsonObject(); // an ¥8 bonus of that membership, not used yet
        bonus.addProperty("ubid", "860");
        // vipid ties the bonus to the membership seeded just above, so it shows among that
        // purchase's records.
        bonus.addProperty("vipid", "806");
        bonus.addProperty("bonus_money", "8");
        bonus.addProperty("bonus_title2", "满30减8");
        // State "0" marks the bonus as not yet used.
        bonus.addProperty("state", "0");
        user.bonuses.add(bonus);
        memberTab(screen);
        assertTrue(screen.tap("moreIconId"));
        screen.settle(500);
        assertTrue(screen.tap("purchaseLayoutId"));
        screen.settle(1500);
        // The row is found by its price text, which opens that purchase's bonus records.
        assertTrue(screen.tap("18.00"));
        screen.settle(1500);
        assertTrue(screen.top() instanceof BonusUseLogListActivity);
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains("满30减8"));
        // The amount shown comes from bonus_money with a ¥ prefix.
        assertTrue(texts.toString(), texts.contains("¥8"));
    }
}
