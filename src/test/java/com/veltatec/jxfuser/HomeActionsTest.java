/*
 * Drives Home's secondary entry points in a Robolectric-run MainActivity and checks where each one
 * lands: the activity on top, the extras its intent carries and the URL its WebView last loaded.
 * Most tests build an AppScreen and call the base class's openMain, with loggedIn first wherever a
 * user id must appear in a URL. They then tap by visible text or view id and settle before
 * inspecting screen.top(). The two pop-up tests start through launchMain instead, which leaves the
 * pop-ups queued, and wait for each with await because it appears only after a server reply.
 * Expected addresses are built from server.baseUrl() and the stub Store's user ids.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.bean.ShareInfo;
import com.veltatec.jxfuser.ui.home.activity.BannerSellerActivity;
import com.veltatec.jxfuser.ui.home.activity.FlavorActivity;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.LuckWebActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity3;
import com.veltatec.jxfuser.ui.mine.activity.InviteAwardsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.Store;

/** Home's other icons: new shops, snacks, the campaign page, the wheel page and the invitation; the announcement's page; the promotion pop-up's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest extends AppJobTest {

    /** Main as it starts, its pop-ups still coming. */
    private static AppScreen launchMain() {
        // The agreement flag and location grants are set before launch so the started MainActivity
        // finds them in place. Unlike openMain, nothing closes the pop-ups here, so callers must
        // deal with them in order.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        return screen;
    }

    /** Each pop-up comes once the server has answered for it. */
    private static View await(AppScreen screen, String idOrText) {
        // The result of waitFor is ignored and find is called again. If the 20000 limit passes
        // with nothing found, callers get null, which their assertNotNull catches.
        screen.waitFor(() -> screen.find(idOrText) != null, 20000);
        return screen.find(idOrText);
    }

    /** The address the page's WebView was told to load. */
    private static String loaded(AppScreen screen, String webViewId) {
        // Reads what Robolectric's WebView shadow recorded from the last loadUrl. The cast fails
        // if the id names a view that is not a WebView.
        return shadowOf((WebView) screen.find(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void aNewShopsIconShowsItsPromotionWithSellersThatOpen() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        // tap's boolean result is asserted so a missing label fails here rather than at the later
        // activity check.
        assertTrue(screen.tap("新店"));
        // Gives the new activity time for its stub-server requests before its banner, background
        // and list are read.
        screen.settle(1000);
        assertTrue(screen.top() instanceof BannerSellerActivity);
        assertEquals("新店推荐", ((TextView) screen.find("text_title")).getText().toString());
        assertTrue(screen.find("iv_banner_bg").isShown());
        // The promotion's colour is expected as a plain ColorDrawable, opaque ARGB 0xFF33AA66. Any
        // other drawable type fails the cast.
        assertEquals(0xFF33AA66, ((ColorDrawable) screen.find("nestedScrollView").getBackground()).getColor());
        // Two sellers are seeded for this promotion. Tapping "绿洲果园" opens its shop with seller id
        // "3".
        assertEquals(2, ((RecyclerView) screen.find("recyclerView")).getAdapter().getItemCount());
        assertTrue(screen.tap("绿洲果园"));
        assertTrue(screen.top() instanceof SellerActivity);
        assertEquals("3", screen.top().getIntent().getStringExtra("seller_id_key"));
    }

    @Test
    public void theSnacksIconShowsProductsAndSellersThatOpenTheShop() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.tap("小吃"));
        screen.settle(1000);
        assertTrue(screen.top() instanceof FlavorActivity);
        assertTrue(screen.find("banner_flavor").isShown());
        assertEquals(2, ((RecyclerView) screen.find("rv_flavor_seller")).getAdapter().getItemCount());
        assertTrue(screen.texts().contains("雪山奶茶"));
        // Tapping a product row passes both the shop's id "1" and the product's id "101". The
        // product id travels under the key "sellre_goods_id_key".
        assertTrue(screen.tap("大盘鸡"));
        assertTrue(screen.top() instanceof SellerActivity);
        assertEquals("1", screen.top().getIntent().getStringExtra("seller_id_key"));
        assertEquals("101", screen.top().getIntent().getStringExtra("sellre_goods_id_key"));
    }

    @Test
    public void theCampaignIconOpensTheServersCampaignPage() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        assertTrue(screen.tap("活动"));
        // No settle is needed because the address is asserted as handed to the WebView when the
        // page starts. It is the campaign path with languFlag=0 and comeFrom=android appended.
        assertTrue(screen.top() instanceof WebActivity3);
        assertEquals(server.baseUrl() + "/web/online_activitie/?&languFlag=0&comeFrom=android#/", loaded(screen, "web_view"));
    }

    @Test
    public void theWheelAndInviteIconsOpenTheirPages() {
        AppScreen screen = new AppScreen();
        // The wheel URL embeds the logged-in user's id. Only the part up to userkey= is compared
        // because the test does not know the key's value.
        Store.User user = loggedIn("13912345604", screen);
        openMain(screen);
        assertTrue(screen.tap("幸运转盘"));
        assertTrue(screen.top() instanceof WebActivity);
        assertTrue(loaded(screen, "webview").startsWith(server.baseUrl() + "/web/wheel?sessiontype=0&userid=" + user.id + "&userkey="));
        // Returns to Main so the invite icon can be tapped on Home.
        screen.back();
        assertTrue(screen.tap("邀请好友"));
        assertTrue(screen.top() instanceof InviteAwardsActivity);
        assertTrue(screen.find("ivInviteActivityNow").isShown()); // the campaign's version
    }

    @Test
    public void aShopLinkOnTheWheelPageOpensThatShop() {
        AppScreen screen = new AppScreen();
        loggedIn("13912345605", screen);
        openMain(screen);
        assertTrue(screen.tap("幸运转盘"));
        WebView page = (WebView) screen.find("webview");
        // Calls the page's WebViewClient directly with a custom-scheme link, as the loaded page
        // would on a tap. The sellerid=1 in the link is expected to arrive as SellerActivity's
        // seller id.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "jxfuser://openseller?sellerid=1"); // the page's link to a shop
        screen.settle(1000);
        assertTrue(screen.top() instanceof SellerActivity);
        assertEquals("1", screen.top().getIntent().getStringExtra("seller_id_key"));
    }

    @Test
    public void theAnnouncementOpensItsPageInside() {
        AppScreen screen = launchMain();
        // The announcement image is waited for before the tap because it shows only once the
        // server has answered.
        assertNotNull(await(screen, "iv_img"));
        assertTrue(screen.tap("iv_img"));
        assertTrue(screen.top() instanceof WebActivity);
        assertEquals(server.baseUrl() + "/web/newuser", loaded(screen, "webview"));
    }

    @Test
    public void thePromotionPopUpOpensItsWheelPage() {
        AppScreen screen = new AppScreen();
        Store.User user = loggedIn("13912345603", screen);
        // launchMain replaces the screen with a fresh AppScreen. Only the login and the user's id
        // carry over, into the share URL checked below.
        screen = launchMain();
        // The pop-ups come in a fixed order: the dialog closed by iv_close, then the one with
        // wheel_button, which close_button dismisses, then the promotion, whose background image
        // is tapped rather than closed.
        assertNotNull(await(screen, "iv_close"));
        assertTrue(screen.tap("iv_close"));
        assertNotNull(await(screen, "wheel_button"));
        assertTrue(screen.tap("close_button"));
        assertNotNull(await(screen, "promotion_background_img"));
        assertTrue(screen.tap("promotion_background_img"));
        assertTrue(screen.top() instanceof LuckWebActivity);
        // One promotion URL, with id 11, the user's id and languFlag=0, must appear both in the
        // ShareInfo extra and in the WebView's load.
        String url = server.baseUrl() + "/web/share?promotionid=11&userid=" + user.id + "&languFlag=0";
        assertEquals(url, ((ShareInfo) screen.top().getIntent().getSerializableExtra("key_share_info")).url);
        assertEquals(url, loaded(screen, "webview"));
        assertTrue(screen.tap("rightButton")); // its share, with the promotion's title and pictures
        assertTrue(screen.tap("微信")); // the card reaches the WeChat SDK, which finds no WeChat here
        // The share is confirmed only through the SDK's own log. A "sendReq failed" line under its
        // tag shows the card reached the SDK in an environment without WeChat.
        assertTrue(screen.waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")), 20000));
    }
}
