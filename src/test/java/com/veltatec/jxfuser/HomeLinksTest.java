/*
 * Checks Home's category and discount icons, starting from a MainActivity that home launches with
 * the agreement accepted, location granted and all start-up pop-ups closed. Each test taps an
 * icon, lets the target list load, then checks the title and the row count from the adapter, and
 * that tapping a seller opens SellerActivity with the expected id. The assertSame checks confirm
 * that a seller name found by text belongs to the top activity's window and not to Home
 * underneath, which lists the same sellers.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.ui.home.activity.ClassifySellerActivity;
import com.veltatec.jxfuser.ui.home.activity.PreferentialActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home links: a category icon and a discount promo. */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest extends AppJobTest {

    private static AppScreen home() {
        // Both are set before launch so MainActivity starts with the agreement accepted and
        // location permission granted.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Pop-ups are closed before returning so the callers' taps reach Home's icons.
        closePopups(screen);
        return screen;
    }

    @Test
    public void aCategoryIconListsItsSellersThatOpen() {
        AppScreen screen = home();
        assertTrue(screen.tap("美食"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof ClassifySellerActivity);
        assertEquals("美食", ((TextView) screen.top().findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView sellers = screen.top().findViewById(R.id.rv_seller_list);
        assertTrue(sellers.isShown());
        assertEquals(2, sellers.getAdapter().getItemCount()); // its type's: fast food
        // the picked sub-type stays through the sorts
        assertTrue(screen.tap("快餐"));
        assertTrue(screen.tap("销量最高"));
        assertTrue(screen.tap("距离最近"));
        screen.settle(1000);
        assertEquals("快餐", ((TextView) screen.top().findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(2, sellers.getAdapter().getItemCount());
        // Home's own list also shows "丝路大盘鸡", so the view found by that text must sit in the top
        // window before it is tapped.
        assertSame(screen.top().getWindow().getDecorView(), screen.find("丝路大盘鸡").getRootView());
        assertTrue(screen.tap("丝路大盘鸡"));
        assertTrue(screen.top() instanceof SellerActivity);
        assertEquals("1", screen.top().getIntent().getStringExtra("seller_id_key"));
    }

    @Test
    public void theFruitIconListsItsShopsAndItsBannerOpensAPromotion() {
        AppScreen screen = home();
        assertTrue(screen.tap("水果"));
        screen.settle(1000);
        // The fruit category has one shop, "绿洲果园".
        assertEquals(1, ((RecyclerView) screen.top().findViewById(R.id.rv_seller_list)).getAdapter().getItemCount());
        assertTrue(screen.texts().contains("绿洲果园"));
        // The category's banner opens PreferentialActivity with the promotion list as its target.
        assertTrue(screen.tap("iv_item_classify_banner_img"));
        assertTrue(screen.top() instanceof PreferentialActivity);
        assertEquals("info_promotion_seller_list1", screen.top().getIntent().getStringExtra("action_target"));
    }

    @Test
    public void aDiscountIconListsItsSellersThatOpen() {
        AppScreen screen = home();
        assertTrue(screen.tap("热卖"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof PreferentialActivity);
        // This is the same target that the hot-seller strip's "更多" link passes.
        assertEquals("info3_hotseller_seller_list4", screen.top().getIntent().getStringExtra("action_target"));
        assertEquals("热卖", ((TextView) screen.top().findViewById(R.id.title_text)).getText().toString());
        RecyclerView sellers = screen.top().findViewById(R.id.recyclerView);
        assertEquals(3, sellers.getAdapter().getItemCount());
        // "绿洲果园" may also appear on Home, so the found view is tied to the top window before the
        // tap.
        assertSame(screen.top().getWindow().getDecorView(), screen.find("绿洲果园").getRootView());
        assertTrue(screen.tap("绿洲果园"));
        assertTrue(screen.top() instanceof SellerActivity);
        assertEquals("3", screen.top().getIntent().getStringExtra("seller_id_key"));
    }
}
