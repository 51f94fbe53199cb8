/*
 * Checks the jobs the main screen starts by itself: the area's theme and splash ad, the
 * notification prompt, the update download and the cart button. Each test runs against the stub
 * server inherited from AppJobTest. It builds a fresh AppScreen, opens the main screen, lets it
 * settle, then reads shared preferences, views or the intents handed to the system. The switches
 * read through System properties are set only while the AppScreen is constructed and are cleared
 * in a finally block, so they never carry over into later tests.
 */
package com.veltatec.jxfuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.brilerio.myutils.SpUtils;
import com.brilerio.myutils.view.BottomBarItem;
import com.veltatec.jxfuser.ui.order.activity.ShopCarActivity;
import com.veltatec.jxfuser.ui.mine.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

/** The main screen's own jobs: the area's theme, the notification prompt, updating the app, the cart. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppJobTest {

    @Test
    public void theAreasThemeZipIsFetchedFromTheImageHostAndReskinsTheTabBar() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        // The theme arrives only after the main screen has asked the server for it, so the screen
        // is settled before the preference holding the icon paths is read.
        screen.settle(1000);
        String icons = SpUtils.getString(RuntimeEnvironment.getApplication(), "theme_bar_icons_path_json", "");
        assertTrue(icons, icons.contains("tab_member_s.png"));
        BottomBarItem home = screen.top().findViewById(R.id.bottom_bar_home);
        BottomBarItem member = screen.top().findViewById(R.id.mBottomBarMember);
        // Child 1 of a BottomBarItem is read as its label and child 0 as its icon, so these casts
        // depend on the order in which BottomBarItem lays out its children.
        assertEquals("会员", ((TextView) member.getChildAt(1)).getText().toString());
        assertNotNull(((android.widget.ImageView) member.getChildAt(0)).getDrawable());
        // 0xFFFF6600 is an ARGB int whose top bit is set, so the literal is a negative int, the
        // same form getCurrentTextColor returns.
        assertEquals(0xFFFF6600, ((TextView) home.getChildAt(1)).getCurrentTextColor());
        // the area's splash ad is kept for the next start
        assertTrue(SpUtils.getString(RuntimeEnvironment.getApplication(), "main_adv_img_key", "").startsWith("https://"));
    }

    @Test
    public void fetchingTheAreasThemeKeepsTheAppsOtherFiles() throws IOException {
        AppScreen screen = new AppScreen();
        // The file exists before the main screen opens, so the theme is unpacked with it already
        // in place; createNewFile returns false, failing the test at once, if the file is already
        // there.
        File kept = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kept.txt"); // a file the app keeps in its own folder
        assertTrue(kept.createNewFile());
        openMain(screen);
        screen.settle(1000);
        String icons = SpUtils.getString(RuntimeEnvironment.getApplication(), "theme_bar_icons_path_json", "");
        assertTrue(icons, icons.contains("tab_member_s.png"));
        // Unpacking the theme into the app's storage must leave unrelated files in the files
        // folder.
        assertTrue(kept.exists());
    }

    @Test
    public void theNotificationPromptOffersToTurnThemOn() {
        System.setProperty("jxf.notifications", "false"); // the user turned them off in the device's settings
        AppScreen screen;
        // The property is cleared in finally, so a constructor that throws still leaves later
        // tests with the default.
        try {
            screen = new AppScreen();
        } finally {
            System.clearProperty("jxf.notifications");
        }
        // This test launches MainActivity itself instead of going through openMain, so the
        // agreement flag is set by hand first.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        screen.launch(new Intent(RuntimeEnvironment.getApplication(), com.veltatec.jxfuser.ui.main.activity.MainActivity.class));
        // The prompt is checked right after launch, before any home pop-up has covered it.
        assertTrue(screen.texts().contains("开启通知可及时查看订单消息\n是否开启通知？"));
        // the home pop-ups come over it as the server answers; the user closes them first
        for (int i = 0; i < 12 && !screen.tap("去开启"); i++) {
            screen.back();
        }
        // The settings intent must be the first one handed to the system, so nothing else may be
        // handed over before it.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, screen.handedToSystem().get(0).getAction());
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() {
        server.store().publishVersion("217:2.1.7:1"); // as -Djxf.server.version gives it
        // Storage permissions are granted before the screen exists, since the apk is written to
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.setProperty("jxf.wifi", "true"); // the app offers updates on Wi-Fi only
        AppScreen screen;
        try {
            screen = new AppScreen();
        } finally {
            System.clearProperty("jxf.wifi");
        }
        openMain(screen);
        // ib_update is tapped by view id; the dialog it opens must show the published version with
        // a V prefix.
        assertTrue(screen.tap("ib_update"));
        assertTrue(screen.texts().contains("V2.1.7"));
        assertTrue(screen.tap("立即更新"));
        screen.settle(2000);
        // The installer intent is the last one handed over, because earlier intents may have been
        // handed over during the download.
        Intent install = screen.handedToSystem().get(screen.handedToSystem().size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk's path ends in the published version's folder, here 2.1.7.
        assertTrue(install.getData().toString().endsWith("/2.1.7/app.apk"));
        // asked again, the apk already downloaded is handed to the installer once
        int handed = screen.handedToSystem().size();
        assertTrue(screen.tap("ib_update"));
        assertTrue(screen.tap("安装"));
        // Counting handed + 1 checks that the 安装 tap hands exactly one intent to the system.
        assertEquals(handed + 1, screen.handedToSystem().size());
    }

    @Test
    public void theCartButtonAsksAGuestToLogInAndOpensTheCartOfAUser() {
        AppScreen screen = new AppScreen();
        openMain(screen);
        // A guest tapping the cart is sent to the login screen instead.
        assertTrue(screen.tap("ib_car"));
        assertTrue(screen.top() instanceof LoginActivity);
        // Going back returns to the main screen, where the same cart button is tapped again once
        // loggedIn has logged the user in.
        screen.back();
        loggedIn("13912345601", screen);
        assertTrue(screen.tap("ib_car"));
        assertTrue(screen.top() instanceof ShopCarActivity);
    }
}
