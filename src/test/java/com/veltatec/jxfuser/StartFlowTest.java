package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.brilerio.myutils.SpUtils;
import com.veltatec.jxfuser.ui.home.activity.SellerActivity;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.StartAppActivity;
import com.veltatec.jxfuser.ui.main.activity.WelcomeGuideActivity;

import org.junit.AfterClass;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The start: privacy consent (A1), the welcome guide (A2), a deep link (A3), leaving with back (A9). */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("jxf.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void endProcess() {
        AppScreen.freshProcess();
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), StartAppActivity.class);
    }

    private static void agreedBefore() {
        SpUtils.putBoolean2(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        SpUtils.putBoolean2(RuntimeEnvironment.getApplication(), "first_open_v2.1.6", true);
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
        Activity start = screen.launch(launcher());
        assertTrue(screen.tap("不同意"));
        assertTrue(screen.texts().contains("温馨提示"));
        assertFalse(start.isFinishing());
        assertTrue(screen.tap("不同意"));
        assertTrue(start.isFinishing());
        assertFalse(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", false));
    }

    @Test
    public void theGuideStartsTheAppFromItsLastPageOnly() {
        AppScreen screen = new AppScreen();
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeGuideActivity.class));
        View start = screen.top().findViewById(R.id.iv_guide_enter);
        assertFalse(start.isShown());
        screen.swipe();
        assertFalse(start.isShown());
        screen.swipe();
        assertTrue(start.isShown());
        start.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SpUtils.getBoolean(RuntimeEnvironment.getApplication(), "first_open_v2.1.6", false));
    }

    @Test
    public void aSellerLinkOpensTheShopOverTheMainScreen() {
        agreedBefore();
        Intent link = launcher().setAction(Intent.ACTION_VIEW).setData(Uri.parse("jxfuser://openseller?sellerid=101&productid=1001"));
        Activity start = Robolectric.buildActivity(StartAppActivity.class, link).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        // started together: the shop, and the main screen under it
        Intent seller = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(SellerActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("101", seller.getStringExtra("seller_id_key"));
        assertEquals("1001", seller.getStringExtra("sellre_goods_id_key"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        agreedBefore();
        Activity start = Robolectric.buildActivity(StartAppActivity.class, launcher()).setup().get();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        start.dispatchKeyEvent(down);
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        Thread.sleep(2100);
        start.dispatchKeyEvent(down);
        assertFalse(start.isFinishing());
        start.dispatchKeyEvent(down);
        assertTrue(start.isFinishing());
    }
}
