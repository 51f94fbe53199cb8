package com.veltatec.jxfuser;

import com.veltatec.jxfuser.account.AccountApi;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import stubserver.Store;
import stubserver.StubServer;

/** What every job test shares: the server stand-in on a loopback port the app is pointed at, and a fresh process per test. */
public abstract class AppJobTest {

    protected static StubServer server;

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

    /** A new user on the server, logged in through the app's own login call. */
    protected static Store.User loggedIn(String phone, AppScreen screen) {
        Store.User u = server.store().createUser(phone);
        new AccountApi().loginByMobile(phone, server.store().sendSmsCode(phone), null);
        screen.settle(500);
        return u;
    }
}
