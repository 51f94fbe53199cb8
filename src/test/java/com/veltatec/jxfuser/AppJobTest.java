package com.veltatec.jxfuser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brilerio.myutils.SpUtils;

import com.veltatec.jxfuser.account.AccountApi;
import com.veltatec.jxfuser.bean.UserInfo;
import com.veltatec.jxfuser.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stubserver.Store;
import stubserver.StubServer;

/** What every job test shares: the server stand-in on a loopback port the app is pointed at, and a fresh process per test. */
public abstract class AppJobTest {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        System.setProperty("jxf.server", server.baseUrl());
        // the device trusts the image host's certificate, and runs the services the app binds as Android does
        System.setProperty("javax.net.ssl.trustStore", StubServer.trustStore());
        System.setProperty("javax.net.ssl.trustStorePassword", StubServer.STORE_PASSWORD);
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void endProcess() throws InterruptedException {
        // the answers to requests still in flight land in this process, not in the next test's
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        AppScreen.freshProcess();
    }

    /** The main screen as a user who agreed before and allows the location sees it, with the pop-ups over it closed. */
    protected static Activity openMain(AppScreen screen) {
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "DO_YOU_AGREE", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity main = screen.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        closePopups(screen);
        return main;
    }

    /** Closes the pop-ups and dialogs over the screen with back, as a user who wants the screen under them does. */
    protected static void closePopups(AppScreen screen) {
        // they come one after another, each once the one before is closed and the server has answered
        for (int quiet = 0, i = 0; quiet < 3 && i < 12; i++) {
            screen.settle(500);
            if (screen.windows().size() > 1) {
                screen.back();
                quiet = 0;
            } else {
                quiet++;
            }
        }
    }

    /** A new user on the server, logged in through the app's own login call. */
    protected static Store.User loggedIn(String phone, AppScreen screen) {
        Store.User u = server.store().createUser(phone);
        new AccountApi().loginByMobile(phone, server.store().sendSmsCode(phone), null);
        screen.settle(500);
        screen.waitFor(() -> UserInfo.get() != null, 20000); // the first request of a run takes longer (its client is set up then)
        return u;
    }
}
