/*
 * Exercises Home's own behaviour in MainActivity: the notice for an unserved area, the recommended
 * seller list (filtered on the device and sorted by the server), the hot-seller strip, the
 * decoration, unread dot and hot words, and the chain of start-up pop-ups. sellers reads the list
 * straight from its BaseQuickAdapter, so counts reflect what is currently shown. Pop-ups are
 * awaited one at a time because each follows a server reply. The logged-in tests use the fixed
 * PHONE and then check the stub Store's record of that user, such as read notices and claimed
 * bonuses.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.ui.home.activity.PreferentialActivity;
import com.veltatec.jxfuser.ui.home.activity.SearchActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.home.bean.SellerInfo;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.Store;

/** Home's own jobs: an unserved area, the seller list, hot sellers, decoration and hot words, the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends AppJobTest {

    /**
     * Shared by the two logged-in tests below.
     */
    private static final String PHONE = "13912345602";

    @SuppressWarnings("unchecked")
    private static List<SellerInfo> sellers(AppScreen screen) {
        // Looks the list up by resource id in the top activity, which must still be Main for the
        // cast below to hold.
        RecyclerView list = screen.top().findViewById(R.id.rv_home_seller_recommend);
        // getData is the adapter's current list, so sellers hidden by a filter chip are not
        // counted.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<SellerInfo, ?>) list.getAdapter()).getData();
    }

    /** Each pop-up comes once the server has answered for it. */
    private static View await(AppScreen screen, String idOrText) {
        screen.waitFor(() -> screen.find(idOrText) != null, 20000);
        return screen.find(idOrText);
    }

    @Test
    public void anUnservedAreaOffersToJoinAsAMerchant() {
        // Overrides the device location through system properties with a point outside any served
        // area. The finally block clears them so later tests in the same JVM are not left at this
        // point.
        System.setProperty("jxf.location.lat", "39.9042");
        System.setProperty("jxf.location.lng", "116.4074");
        try {
            AppScreen screen = new AppScreen();
            openMain(screen);
            assertTrue(screen.texts().contains("当前地区暂未开通服务"));
            assertTrue(screen.tap("非开通区域，欢迎加盟"));
            assertTrue(screen.top() instanceof WebActivity);
            // Only the path suffix is compared because the host part of key_url comes from
            // configuration.
            assertTrue(screen.top().getIntent().getStringExtra("key_url").endsWith("/webapp/h5/joinus/joinus.html"));
        } finally {
            System.clearProperty("jxf.location.lat");
            System.clearProperty("jxf.location.lng");
        }
    }

    @Test
    public void theSellerListIsSortedByTheServerAndFilteredOnTheDevice() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        // All four seeded sellers are listed before any filter is applied.
        assertEquals(4, sellers(screen).size());
        assertNull(screen.find("iv_read_message")); // a guest has no unread messages
        // no seller gives a gift; the chip tapped again shows them all
        assertTrue(screen.tap("赠品"));
        assertEquals(0, sellers(screen).size());
        assertTrue(screen.tap("textTwo"));
        assertEquals(4, sellers(screen).size());
        // Sorting by "人均" asks the server again, so settle waits for the reply before seller "3"
        // is expected first.
        assertTrue(screen.tap("人均"));
        screen.settle(1000);
        assertEquals("3", sellers(screen).get(0).sellerid);
    }

    @Test
    public void aListedSellerShowsTheScoreItsPageShows() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        // the seeded sellers have fewer than ten evaluations each, so no score yet
        assertEquals("0", ((TextView) screen.find("tv_seller_orders")).getText().toString());
        // Tapping the zero opens that row's seller. Its page's pop-ups are closed before tvScore
        // is read, which should show the same zero as "0分".
        assertTrue(screen.tap("tv_seller_orders"));
        closePopups(screen);
        assertTrue(screen.top() instanceof SellerActivity);
        assertEquals("0分", ((TextView) screen.find("tvScore")).getText().toString());
    }

    @Test
    public void theHotSellerStripOpensItsListWithTheTappedSellerFirst() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.tap("雪山奶茶"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof PreferentialActivity);
        RecyclerView list = screen.top().findViewById(R.id.recyclerView);
        // Three sellers are in the hot list. The tapped one must come before "丝路大盘鸡", which is
        // checked by comparing their indexes in screen.texts().
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(screen.texts().indexOf("雪山奶茶") < screen.texts().indexOf("丝路大盘鸡"));
        screen.back();
        assertTrue(screen.tap("更多"));
        assertTrue(screen.top() instanceof PreferentialActivity);
        // "更多" opens the same activity with the strip's action target rather than a tapped seller.
        assertEquals("info3_hotseller_seller_list4", screen.top().getIntent().getStringExtra("action_target"));
    }

    @Test
    public void homeShowsItsDecorationUnreadDotAndHotWordsThatSearch() {
        AppScreen screen = new AppScreen();
        loggedIn(PHONE, screen);
        openMain(screen);
        // A BitmapDrawable shows that a decoded image has been set as Home's background.
        assertTrue(((ImageView) screen.find("home_back_img")).getDrawable() instanceof BitmapDrawable);
        // This user is expected to have an unread message, unlike the guest above, whose dot view
        // is not found at all.
        assertEquals(View.VISIBLE, screen.find("iv_read_message").getVisibility());
        // The search bar shows the first hot word. Tapping another hot word passes it to
        // SearchActivity as the keyword.
        assertEquals("大盘鸡", ((TextView) screen.find("tvSearchName")).getText().toString());
        assertTrue(screen.tap("奶茶"));
        assertTrue(screen.top() instanceof SearchActivity);
        assertEquals("奶茶", screen.top().getIntent().getStringExtra("keyword_key"));
    }

    @Test
    public void thePopUpsComeOneAfterAnotherAndACouponIsClaimed() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn(PHONE, screen);
        // Same start-up as launchMain elsewhere, but on the screen that was just logged in.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertNotNull(await(screen, "iv_close"));
        assertTrue(screen.tap("iv_close"));
        assertNotNull(await(screen, "wheel_button"));
        assertTrue(screen.tap("close_button"));
        // The three middle pop-ups share the same view ids, so one loop awaits and closes each in
        // turn.
        for (int i = 0; i < 3; i++) {
            // promotion, sign-in, blind box
            assertNotNull(await(screen, "promotion_background_img"));
            assertTrue(screen.tap("close_button"));
        }
        assertNotNull(await(screen, "dn_close"));
        assertTrue(screen.tap("dn_close"));
        // Closing the notice dialog is expected to mark notice "1" as read for this user on the
        // stub server.
        assertTrue(user.readNotifies.contains("1"));
        // The count is taken before the claim so the check is exactly one new bonus, whatever the
        // user already held.
        int bonuses = user.bonuses.size();
        assertNotNull(await(screen, "去使用"));
        assertTrue(screen.tap("去使用"));
        assertEquals(bonuses + 1, user.bonuses.size());
    }
}
