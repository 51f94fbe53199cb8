/*
 * Checks where the Mine tab's menu rows lead: a call handed to the dialer after a confirmation,
 * and web pages opened in WebActivity with URLs built on HostConfig.baseUrl. openMine opens the
 * main screen, switches to Mine and closes pop-ups. webPage taps a row, reads its key_url extra,
 * then goes back and checks the main screen is on top again, so several rows can be read in one
 * test. The two static pages are opened through AppHost.step commands instead of menu taps.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veltatec.jxfuser.config.HostConfig;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;
import com.veltatec.jxfuser.ui.main.activity.WebActivity;
import com.veltatec.jxfuser.ui.mine.activity.FaceInvitationActivity;
import com.veltatec.jxfuser.ui.mine.activity.ServiceCentreActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mine menus: calling customer service, feedback, the two wheels and "join us"; the static
 * service-centre and face-to-face invitation pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MineMenuTest extends AppJobTest {

    private static void openMine(AppScreen screen) {
        openMain(screen);
        assertTrue(screen.tap("bottom_bar_mine"));
        closePopups(screen);
    }

    /** The page the row opens: WebActivity's URL. */
    private static String webPage(AppScreen screen, String row) {
        assertTrue(screen.tap(row));
        assertTrue(screen.top() instanceof WebActivity);
        // key_url is the extra WebActivity is given the page in.
        String url = screen.top().getIntent().getStringExtra("key_url");
        // Going back before returning restores the main screen for the next row.
        screen.back();
        assertTrue(screen.top() instanceof MainActivity);
        return url;
    }

    @Test
    public void customerServiceIsCalledAfterConfirming() {
        AppScreen screen = new AppScreen();
        openMine(screen);
        assertTrue(screen.tap("联系客服"));
        assertTrue(screen.texts().contains("由平台为您联系商家处理"));
        assertTrue(screen.tap("0903-2000000")); // the agent's service phone
        assertTrue(screen.texts().contains("请确认联系电话后再拨打"));
        // the dialer is another app: the host hands it the intent
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped to capture the line the host prints for the intent, and is
        // restored in finally even if the tap fails.
        PrintStream was = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            assertTrue(screen.tap("确定"));
        } finally {
            System.setOut(was);
        }
        // The captured text must hold the host's line for a DIAL intent with a tel: number.
        assertTrue(out.toString(), out.toString().contains("-- to the system: Intent { act=android.intent.action.DIAL dat=tel:"));
        // Confirming also closes the service dialog.
        assertFalse(screen.texts().contains("由平台为您联系商家处理"));
    }

    @Test
    public void feedbackOpensTheAdvicePageWithTheDevice() {
        AppScreen screen = new AppScreen();
        openMine(screen);
        String url = webPage(screen, "意见反馈");
        // The device's system value sits between the Android_ prefix and the fixed sys_type=0 at
        // the end, so only both ends are checked.
        assertTrue(url, url.startsWith(HostConfig.baseUrl + "/webapp/h5/advise.html?mobile_sys=Android_"));
        assertTrue(url, url.endsWith("&sys_type=0"));
    }

    @Test
    public void theSecondMenuOpensTheWheelsAndJoinUs() {
        AppScreen screen = new AppScreen();
        openMine(screen);
        // The two wheels share one page and differ only in the web parameter: 2 for 祝福转盘, 1 for
        // 幸运大转盘.
        assertEquals(HostConfig.baseUrl + "/webapp/lucky_wheel/?web=2&magic=android_user_app", webPage(screen, "祝福转盘"));
        assertEquals(HostConfig.baseUrl + "/webapp/lucky_wheel/?web=1&magic=android_user_app", webPage(screen, "幸运大转盘"));
        assertEquals(HostConfig.baseUrl + "/webapp/h5/joinus/joinus.html", webPage(screen, "加入我们"));
    }

    @Test
    public void theStaticPagesShowTheirTexts() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        AppHost.step(screen, server, "open:ServiceCentreActivity");
        assertTrue(screen.top() instanceof ServiceCentreActivity);
        assertTrue(screen.texts().contains("人工服务"));
        // Going back uses the page's own back button, not the system back.
        assertTrue(screen.tap("ib_back_left"));
        assertTrue(screen.top() instanceof MainActivity);

        AppHost.step(screen, server, "open:FaceInvitationActivity");
        assertTrue(screen.top() instanceof FaceInvitationActivity);
        assertTrue(screen.texts().contains("面对面邀请"));
        assertTrue(screen.texts().contains("请好友扫描下方二维码，下载注册"));
    }
}
