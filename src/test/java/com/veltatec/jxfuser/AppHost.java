package com.veltatec.jxfuser;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.veltatec.jxfuser.ui.main.activity.StartAppActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The README's run command: starts stubs/server, launches the app from its launcher as Android would, prints
 * the texts of the screen that shows and writes a screenshot of it, then makes the steps given in the system
 * property "taps", printing the screen after each. Steps are comma-separated (a comma inside {...} stays in its
 * step): a view's id name or its text to tap, "swipe" for the shown pager, "swipe:ID" or "swipe:TEXT" to drag
 * a finger leftwards across that view, "back", "ID=TEXT" to type TEXT into a
 * field, "enter:ID" for the keyboard's action key on it, "sms:ID=PHONE" to type the last code the server sent to
 * PHONE, "open:CLASS?key=value&..." to start a screen (or show a fragment) as the system would ("open:scheme://..."
 * hands an address to the app as a browser would),
 * "push:received?..." / "push:opened?..." to hand a push to the app, "order:orderstate1=N" / "order:orderstate2=N"
 * to move the newest order on as the seller and the rider would (the server's push of the order follows).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static StubServer server;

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

    @Test
    public void run() throws Exception {
        AppScreen screen = new AppScreen();
        // the user allows what the app asks for: location, camera, storage, microphone (the system's dialog is the host's part)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartAppActivity.class);
        screen.launch(launcher);
        screen.settle(Long.getLong("settle", 3000));
        show(screen, 0, "start");
        int step = 0;
        for (String tap : steps(System.getProperty("taps", ""))) {
            step(screen, server, tap);
            screen.settle(Long.getLong("settle", 3000));
            show(screen, ++step, tap);
        }
    }

    /** Makes one step of the run on the screen. */
    static void step(AppScreen screen, StubServer server, String tap) {
        if ("back".equals(tap)) {
            screen.back();
        } else if ("swipe".equals(tap)) {
            screen.swipe();
        } else if (tap.startsWith("swipe:")) {
            screen.swipe(tap.substring(6));
        } else if (tap.startsWith("enter:")) {
            screen.enter(tap.substring(6));
        } else if (tap.startsWith("open:")) {
            screen.open(tap.substring(5));
        } else if (tap.startsWith("push:")) {
            screen.push(tap.substring(5));
        } else if (tap.startsWith("order:") && tap.contains("=")) {
            // the seller and the rider move the newest order on, as their own apps would, and the server pushes it
            String field = tap.substring(6, tap.indexOf('=')), state = tap.substring(tap.indexOf('=') + 1);
            String order = server.store().newestOrder();
            server.store().setOrderState(order, field.equals("orderstate1") ? state : null, field.equals("orderstate2") ? state : null);
            screen.push("received?message={\"pushtype\":\"1\",\"orderid\":\"" + order + "\"}");
        } else if (tap.startsWith("sms:") && tap.contains("=")) {
            // the user reads the code the server "sent" off the phone
            String phone = tap.substring(tap.indexOf('=') + 1);
            type(screen, tap.substring(4, tap.indexOf('=')), server.lastSmsCode(phone));
        } else if (tap.contains("=")) {
            type(screen, tap.substring(0, tap.indexOf('=')), tap.substring(tap.indexOf('=') + 1));
        } else if (!screen.tap(tap)) {
            System.out.println("-- nothing on screen matches: " + tap);
        }
    }

    private static void type(AppScreen screen, String id, String text) {
        if (screen.find(id) instanceof TextView) {
            screen.type(id, text);
        } else {
            System.out.println("-- no field on screen is named " + id);
        }
    }

    /** The steps, split at commas outside {...}. */
    static List<String> steps(String taps) {
        List<String> out = new ArrayList<>();
        int depth = 0;
        StringBuilder step = new StringBuilder();
        for (char c : (taps + ",").toCharArray()) {
            if (c == ',' && depth == 0) {
                if (step.toString().trim().length() > 0) {
                    out.add(step.toString().trim());
                }
                step.setLength(0);
                continue;
            }
            depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            step.append(c);
        }
        return out;
    }

    /** With -Dids=true: the id names of the views shown, with their texts, so that steps can name them. */
    private static void ids(android.view.View v, String indent) {
        if (!v.isShown()) {
            return;
        }
        String id = null;
        try {
            id = v.getId() == android.view.View.NO_ID ? null : v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException ignored) {
            // a generated id
        }
        if (id != null) {
            System.out.println("   #" + indent + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ids(((android.view.ViewGroup) v).getChildAt(i), id == null ? indent : indent + "  ");
            }
        }
    }

    private void show(AppScreen screen, int step, String after) throws Exception {
        System.out.println("== [" + step + "] after " + after + ": " + (screen.top() == null ? "(no screen)" : screen.top().getClass().getSimpleName()));
        if (Boolean.getBoolean("ids")) {
            for (android.view.View w : screen.windows()) {
                ids(w, "");
            }
        }
        for (String text : screen.texts()) {
            System.out.println("   " + text);
        }
        for (String toast : screen.toasts()) {
            System.out.println("   toast: " + toast);
        }
        if (screen.top() != null) {
            File png = screen.screenshot(new File(System.getProperty("shots", "target/screens"), step + ".png"));
            System.out.println("   screenshot: " + png.getPath());
        }
    }
}
