package com.veltatec.jxfuser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.veltatec.jxfuser.ui.main.activity.StartAppActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The README's run command: starts stubs/server, launches the app from its launcher as Android would, prints
 * the texts of the screen that shows and writes a screenshot of it, then makes the taps given in the system
 * property "taps" (comma-separated: a view's id name, its text, "swipe" for the shown pager or "back"), printing
 * the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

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

    @Test
    public void run() throws Exception {
        AppScreen screen = new AppScreen();
        // the user allows the location the app asks for (the system's permission dialog is the host's part)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartAppActivity.class);
        screen.launch(launcher);
        screen.settle(Long.getLong("settle", 3000));
        show(screen, 0, "start");
        String taps = System.getProperty("taps", "");
        int step = 0;
        for (String tap : taps.split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            step++;
            if ("back".equals(tap.trim())) {
                screen.back();
            } else if ("swipe".equals(tap.trim())) {
                screen.swipe();
            } else if (!screen.tap(tap.trim())) {
                System.out.println("-- nothing on screen matches: " + tap.trim());
            }
            screen.settle(Long.getLong("settle", 3000));
            show(screen, step, tap.trim());
        }
    }

    private void show(AppScreen screen, int step, String after) throws Exception {
        System.out.println("== [" + step + "] after " + after + ": " + (screen.top() == null ? "(no screen)" : screen.top().getClass().getSimpleName()));
        for (String text : screen.texts()) {
            System.out.println("   " + text);
        }
        if (screen.top() != null) {
            File png = screen.screenshot(new File(System.getProperty("shots", "target/screens"), step + ".png"));
            System.out.println("   screenshot: " + png.getPath());
        }
    }
}
