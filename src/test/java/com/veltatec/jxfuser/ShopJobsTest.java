package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltatec.jxfuser.account.AccountApi;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyCollectionsActivity;
import com.veltatec.jxfuser.view.RatingStarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** A shop's heart, its coupons and its reviews (C7, C8, C9). */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends AppJobTest {

    /** Logs in through the app's own login call and opens seller 1. */
    private static Store.User openShop(String phone, AppScreen screen) {
        Store.User u = server.store().createUser(phone);
        new AccountApi().loginByMobile(phone, server.store().sendSmsCode(phone), null);
        screen.settle(500);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), SellerActivity.class)
                .putExtra("seller_id_key", "1").putExtra("sellre_goods_id_key", "").putExtra("sellre_goods_type_page", "1"));
        screen.settle(2000);
        closePopups(screen);
        return u;
    }

    private static int heart(AppScreen screen) {
        return shadowOf(((ImageView) screen.find("ib_sellre_collection")).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aFavouritedShopIsListedInMyCollectionsUntilUnfavourited() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = openShop("13900000011", screen);
        assertEquals(R.drawable.home_top_collect_0, heart(screen));
        assertTrue(screen.tap("ib_sellre_collection1")); // the heart over the shop picture, while the header is open
        screen.settle(1000);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.home_top_collect_1, heart(screen));
        assertEquals(1, u.favorites.size());

        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MyCollectionsActivity.class));
        screen.settle(1000);
        assertTrue(screen.top() instanceof MyCollectionsActivity);
        assertEquals("丝路大盘鸡", ((TextView) screen.top().findViewById(R.id.item_fav_shop_name)).getText().toString());
        screen.back();

        Thread.sleep(600); // the app takes taps on one button apart on the clock
        assertTrue(screen.tap("ib_sellre_collection1")); // the heart over the shop picture, while the header is open
        screen.settle(1000);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.home_top_collect_0, heart(screen));
        assertTrue(u.favorites.isEmpty());
    }

    @Test
    public void aShopCouponIsClaimedAndTheReviewsTabListsReviews() throws InterruptedException {
        AppScreen screen = new AppScreen();
        Store.User u = openShop("13900000012", screen);
        assertTrue(screen.tap("立即领取"));
        screen.settle(1000);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.texts().contains("已领取"));
        assertEquals(null, screen.find("立即领取"));
        assertEquals(1, u.bonuses.size());

        assertTrue(screen.tap("评价 2"));
        assertTrue(screen.texts().contains("138****1111"));
        assertTrue(screen.texts().contains("很好吃"));
        assertTrue(screen.texts().contains("谢谢惠顾"));
        assertEquals(5f, ((RatingStarView) screen.find("rating_bar")).getRating(), 0.01f);
    }
}
