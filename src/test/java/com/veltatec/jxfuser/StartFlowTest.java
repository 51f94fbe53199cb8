/*
 * Tests for the launch path through StartAppActivity: the consent dialog, the welcome guide pager,
 * a seller deep link and leaving with a double back press. State passes between launches through
 * two SpUtils flags, "DO_YOU_AGREE" and "first_open_v2.1.6"; agreedBefore sets both so a launch
 * behaves as for a returning user. Most tests drive screens through AppScreen. The back-press test
 * builds the activity directly with Robolectric and holds the stub store's lock so no server
 * answer can move the start on while the presses are made.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.StartAppActivity;
import com.veltatec.jxfuser.ui.main.activity.WelcomeGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The start: privacy consent, the welcome guide, a deep link, leaving with back. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppJobTest {

    /**
     * An ACTION_MAIN intent with an explicit class, as a launcher tap would send.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), StartAppActivity.class);
    }

    /**
     * Both flags set: consent already given and the guide already seen.
     */
    private static void agreedBefore() {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "first_open_v2.1.6", true);
    }

    @Test
    public void agreeingOpensTheWelcomeGuideOnFirstLaunch() {
        AppScreen screen = new AppScreen();
        screen.launch(launcher());
        assertTrue(screen.texts().contains("用户协议与隐私政策"));
        assertTrue(screen.tap("同意"));
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", false));
        assertTrue(screen.top() instanceof WelcomeGuideActivity);
    }

    @Test
    public void disagreeingTwiceCloses() {
        AppScreen screen = new AppScreen();
        // Kept so isFinishing can be checked after each refusal.
        Activity start = screen.launch(launcher());
        assertTrue(screen.tap("不同意"));
        assertTrue(screen.texts().contains("温馨提示"));
        // The first refusal only shows a reminder; the second refusal finishes the start, and the
        // consent flag stays false.
        assertFalse(start.isFinishing());
        assertTrue(screen.tap("不同意"));
        assertTrue(start.isFinishing());
        assertFalse(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", false));
    }

    @Test
    public void theGuideStartsTheAppFromItsLastPageOnly() {
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeGuideActivity.class));
        // The enter button stays hidden until the page two swipes on from the first.
        View start = screen.top().findViewById(R.id.iv_guide_enter);
        assertFalse(start.isShown());
        screen.swipe();
        assertFalse(start.isShown());
        screen.swipe();
        assertTrue(start.isShown());
        start.performClick();
        // The shadow records the started intent instead of launching it, so the target is read
        // from there.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The click records the same first-open flag that agreedBefore sets.
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "first_open_v2.1.6", false));
    }

    @Test
    public void aSellerLinkOpensTheShopOverTheMainScreen() {
        agreedBefore();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppScreen screen = new AppScreen();
        screen.open("jxfuser://openseller?sellerid=1&productid=101"); // as a browser hands the link on
        // The long settle lets the start pass through to Main and then on to the shop.
        screen.settle(7000);
        assertTrue(screen.top() instanceof SellerActivity);
        // The link's sellerid query value reaches the shop as its seller_id_key extra.
        assertEquals("1", screen.top().getIntent().getStringExtra("seller_id_key"));
        assertTrue(screen.texts().contains("丝路大盘鸡"));
        closePopups(screen);
        screen.back();
        // The shop was opened over Main, not in its place.
        assertTrue(screen.top() instanceof MainActivity);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        agreedBefore();
        // the server's theme answer takes the start on to Main, which finishes it: the store's lock holds that
        // answer back until the presses are made
        synchronized (server.store()) {
            Activity start = Robolectric.buildActivity(StartAppActivity.class, launcher()).setup().get();
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
            start.dispatchKeyEvent(down);
            assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
            assertFalse(start.isFinishing());
            // Waiting past two seconds makes the next press count as a first press again, so it
            // only warns.
            Thread.sleep(2100);
            start.dispatchKeyEvent(down);
            assertFalse(start.isFinishing());
            // A press within two seconds of the last one finishes the start.
            start.dispatchKeyEvent(down);
            assertTrue(start.isFinishing());
        }
        // neither the server's answer nor the end of the splash wait opens Main after the user left
        for (int i = 0; i < 70; i++) {
            // Seventy rounds of 30 ms real sleep and 100 ms of main-looper time, about 2.1 s real
            // and 7 s looper time, give the server thread and the splash delay their chance to
            // act.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Null means nothing was started after the user left.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
