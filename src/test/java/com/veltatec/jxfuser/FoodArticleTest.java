/*
 * Robolectric tests for the food-article screens, driven through AppScreen and checked against the
 * stub Store: the feed fragment, publishing with a camera photo, comments and replies, video
 * playback, deleting from my articles and the favourite heart. Articles stored with state "1" are
 * left out of the feed but listed in the author's own articles, and the heart refuses them;
 * publishing also leaves an article in state "1". Tests acting as a user log in their own phone
 * number first, and sendComment and text are small helpers over AppScreen's typing and view
 * lookup.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.google.gson.JsonObject;
import com.veltatec.jxfuser.ui.food.activity.FoodDetailsActivity;
import com.veltatec.jxfuser.ui.food.activity.FoodReleaseActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.mine.activity.MyFoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** Food articles: the feed, publishing, reading, commenting, the video and deleting, my articles, the heart. */
@RunWith(RobolectricTestRunner.class)
public class FoodArticleTest extends AppJobTest {

    /**
     * Fragment class name that screen.open hosts directly, so the feed is reached without the main
     * screen.
     */
    private static final String FEED = "com.veltatec.jxfuser.ui.food.fragment.TasteFoodFragment";

    /** Types into the comment field and presses the keyboard's send key. */
    private static void sendComment(AppScreen screen, String text) {
        screen.type("edit_evaluate_content", text);
        // The comment is sent by the keyboard's action key on the field, not by a button.
        screen.enter("edit_evaluate_content");
        screen.settle(500);
    }

    /**
     * Looks the view up by id name and casts it, so it only works for TextView ids.
     */
    private static String text(AppScreen screen, String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void theTasteTabListsApprovedArticlesThatOpenTheirDetails() {
        AppScreen screen = new AppScreen();
        // Another user's article in state "1" must not appear in the feed.
        server.store().addArticle(server.store().createUser("13900000601").id, "还在审核的抓饭", "1");
        screen.open("com.veltatec.jxfuser.ui.main.fragment.FindTasteFragment");
        assertTrue(screen.texts().contains("美食自荐"));
        assertTrue(screen.texts().contains("奶茶不错，不太甜。"));
        assertFalse(screen.texts().contains("还在审核的抓饭"));
        assertTrue(screen.tap("大盘鸡分量十足，推荐！"));
        assertTrue(screen.top() instanceof FoodDetailsActivity);
        assertTrue(screen.texts().contains("路人：看着就好吃"));
    }

    @Test
    public void aPhotoFromTheCameraIsUploadedAndTheArticleWaitsForReview() {
        AppScreen screen = new AppScreen();
        // Granted before the tap so choosing the camera is not held up by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.User u = loggedIn("13900000602", screen);
        screen.open(FEED);
        assertTrue(screen.tap("mIbFoodRelease"));
        assertTrue(screen.tap("拍照"));
        assertTrue(screen.top() instanceof FoodReleaseActivity);
        screen.type("edit_food_content", "烤包子刚出炉");
        assertTrue(screen.tap("text_food_release"));
        // The result of waitFor is not asserted; the lines after check that the screen left and
        // the toast came.
        screen.waitFor(() -> !(screen.top() instanceof FoodReleaseActivity), 20000); // the picture goes up from a worker thread, then the article
        assertEquals("已提交审核，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.top() instanceof FoodReleaseActivity);
        List<JsonObject> mine = server.store().articlesOf(u.id);
        assertEquals(1, mine.size());
        assertEquals("烤包子刚出炉", mine.get(0).get("content").getAsString());
        assertEquals("1", mine.get(0).get("state").getAsString());
        // The stored image path starts with "uploads/", so the article holds the uploaded copy's
        // path and not the device file.
        assertTrue(mine.get(0).get("attach_image0").getAsString().startsWith("uploads/"));
    }

    @Test
    public void aCommentAndAReplyShowUnderTheArticleWhoseShopOpens() {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000603", screen);
        // Comments show as the user's supername, a full-width colon and the text.
        String me = u.info.get("supername").getAsString();
        screen.open(FEED);
        assertTrue(screen.tap("大盘鸡分量十足，推荐！"));
        sendComment(screen, "真香");
        assertTrue(screen.texts().contains(me + "：真香"));
        assertTrue(screen.tap("路人：看着就好吃"));
        // Tapping an existing comment turns the next one into a reply, with the author named in
        // the hint.
        assertEquals("回复 路人：", ((TextView) screen.find("edit_evaluate_content")).getHint().toString());
        sendComment(screen, "同感");
        assertTrue(screen.texts().contains(me + "：同感"));
        // The reply carries the quoted comment prefixed with "@".
        assertTrue(screen.texts().contains("@路人：看着就好吃"));
        assertTrue(screen.tap("丝路大盘鸡"));
        assertTrue(screen.top() instanceof SellerActivity);
    }

    @Test
    public void aVideoArticlePlaysItsVideoThroughTheCacheProxy() {
        AppScreen screen = new AppScreen();
        openMain(screen); // the start gives the address files are served from
        screen.open(FEED);
        assertTrue(screen.tap("现切哈密瓜，看视频！"));
        // A video article hides the image banner and shows the player instead.
        assertEquals(View.GONE, screen.top().findViewById(R.id.banner).getVisibility());
        Jzvd player = (Jzvd) screen.find("pl_video");
        assertTrue(screen.tap("start"));
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // Right after start the player is preparing, and its source is the stub server's TLS
        // address with the video path.
        assertEquals(server.tlsBaseUrl() + "/img/food/v3.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void myArticlesListMineAndOneDeletedIsGone() {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000604", screen);
        server.store().addArticle(u.id, "我的手抓饭", "1");
        // An article in state "0" is listed too; only the state "1" one is opened and deleted.
        server.store().addArticle(u.id, "我的拉条子", "0");
        screen.open("MyFoodActivity");
        assertTrue(screen.texts().contains("我的拉条子"));
        assertTrue(screen.tap("我的手抓饭"));
        assertTrue(screen.top() instanceof FoodDetailsActivity);
        assertTrue(screen.tap("ib_del"));
        assertTrue(screen.tap("确定"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof MyFoodActivity);
        assertFalse(screen.texts().contains("我的手抓饭"));
        // Two articles were added and one deleted, so one stays in the Store.
        assertEquals(1, server.store().articlesOf(u.id).size());
    }

    @Test
    public void theHeartFavouritesAnApprovedArticleAndRefusesOneUnderReview() {
        AppScreen screen = new AppScreen();
        Store.User u = loggedIn("13900000605", screen);
        screen.open(FEED);
        assertTrue(screen.tap("奶茶不错，不太甜。"));
        assertTrue(screen.tap("ll_zan"));
        assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
        // The count goes from 1 to 2 and back, and the favourite is checked on the user object in
        // the Store.
        assertEquals("2", text(screen, "text_zan_count"));
        assertTrue(u.favArticles.contains("2"));
        assertTrue(screen.tap("ll_zan"));
        assertEquals("1", text(screen, "text_zan_count"));
        assertFalse(u.favArticles.contains("2"));

        // An article of the user's own in state "1" is opened from my articles, since the feed
        // leaves it out.
        server.store().addArticle(u.id, "待审核的馕", "1");
        screen.open("MyFoodActivity");
        assertTrue(screen.tap("待审核的馕"));
        assertTrue(screen.tap("ll_zan"));
        assertEquals("审核中，暂时无法此操作", ShadowToast.getTextOfLatestToast());
        assertTrue(u.favArticles.isEmpty());
    }
}
