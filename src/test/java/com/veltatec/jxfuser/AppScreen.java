package com.veltatec.jxfuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's part of running the app under Robolectric, as a device and Android would do it: it starts the
 * activities the app starts and hands a finished screen's result to the screen that asked for it, answers the
 * camera and picture pickers with a picture, lets the main looper and the network run, finds what is on the top
 * screen (its window and the dialogs and pop-ups over it), taps it as a finger would, types, presses back,
 * opens a screen as the system would, delivers a push, and draws the screen into a PNG.
 */
public class AppScreen {

    /** An activity on the stack and, when it was started for a result, the screen that asked and its request. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity caller;
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, Activity caller, Intent request) {
            this.controller = controller;
            this.caller = caller;
            this.request = request;
        }
    }

    /** The device's shared storage: one for the whole run, as what the app keeps in static fields points there. */
    private static final File CARD;

    static {
        try {
            CARD = Files.createTempDirectory("jxf-storage").toFile();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final List<Screen> stack = new ArrayList<>();
    private final List<Intent> system = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private int toastsSeen;

    public AppScreen() {
        // frames come with the display's vsync as the clock goes on, so a looping animation can't hold the clock still
        ShadowChoreographer.setPaused(true);
        // its public folders (Pictures, DCIM...) lie in it, as the app's FileProvider paths expect
        ShadowEnvironment.setExternalStorageDirectory(CARD.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(CARD.toPath());
        // the device's package installer takes apk files (the app asks whether one is there before handing one on)
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            apk.addDataType("application/vnd.android.package-archive");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, apk);
        // the user turned the app's notifications off in the system's settings (-Djxf.notifications=false)
        if ("false".equals(System.getProperty("jxf.notifications"))) {
            shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        }
        // the device is on Wi-Fi when the run says so (-Djxf.wifi=true), else on mobile data
        if (Boolean.getBoolean("jxf.wifi")) {
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                    ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        // the device has a camera app: its intents resolve, and toTheSystem answers them
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "com.android.camera";
            camera.activityInfo.name = "com.android.camera.Camera";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), camera);
        }
    }

    /**
     * A new app process starts with nothing kept in static fields; Robolectric keeps them between tests, so after a
     * test this drops what the app and its router cache there (preferences handle, server info, location, router set-up,
     * file roots, Home's language-switch flag) and empties the shared storage.
     */
    public static void freshProcess() {
        try {
            Field sp = com.brilerio.myutils.SpUtils.class.getDeclaredField("sp");
            sp.setAccessible(true);
            sp.set(null, null);
            // the router is set up again by the next app's start, on that app
            for (String router : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                Field hasInit = Class.forName(router).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
            // a new process has had no tap and no payment yet, while the clock starts again with each test: the
            // app's last tap, and the Alipay SDK's last payment (it takes one within 3 s of it as a repeat)
            Field lastClick = com.brilerio.myutils.ClickUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.set(null, 0L);
            Field lastPay = Class.forName("com.alipay.sdk.m.u.b").getDeclaredField("b");
            lastPay.setAccessible(true);
            lastPay.set(null, 0L);
            // the old screens stay subscribed to the event bus of their process, not to the new one's
            Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // FileProvider keeps the roots of the app's files, which lie where each app's own data is
            Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            // and what it wrote to the shared storage
            deleteUnder(CARD);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the old process's threads end with it: its Rx timers (an order page's rider polling) stop
        io.reactivex.schedulers.Schedulers.shutdown();
        io.reactivex.schedulers.Schedulers.start();
        UserApp.systemInfo = null;
        UserApp.location = null;
        com.veltatec.jxfuser.ui.main.fragment.HomeFragment.languageClicked = false;
    }

    private static void deleteUnder(File dir) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            deleteUnder(f);
            f.delete();
        }
    }

    public Activity launch(Intent intent) {
        start(intent, null, null);
        settle(1000);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Lets the main looper, timers and network replies run for about ms of app time. */
    public void settle(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            seeToasts();
            // the server is near: the requests under way answer within the step (at most 3 s of real time each)
            okhttp3.Dispatcher network = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                if (network.runningCallsCount() == 0) {
                    break;
                }
            }
            follow();
            drawFrame();
        }
    }

    /** The toasts shown since the last call, in the order shown. */
    public List<String> toasts() {
        seeToasts();
        List<String> out = new ArrayList<>(toasts);
        toasts.clear();
        return out;
    }

    private void seeToasts() {
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        try {
            Field text = org.robolectric.shadows.ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            for (; toastsSeen < shown.size(); toastsSeen++) {
                toasts.add(String.valueOf(text.get(shadowOf(shown.get(toastsSeen)))));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Settles until the condition holds, for at most ms of real time: answers from other threads (the SDKs', uploads) come in real time, whatever the app's clock. */
    public boolean waitFor(java.util.function.BooleanSupplier until, long ms) {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end && !until.getAsBoolean(); ) {
            settle(500);
        }
        return until.getAsBoolean();
    }

    private Bitmap frame;

    /** Draws the windows as the display does each frame, so what goes on as it is drawn (a pager scrolling to its page) goes on. */
    private void drawFrame() {
        View base = top() == null ? null : top().getWindow().getDecorView();
        if (base == null || base.getWidth() == 0 || base.getHeight() == 0) {
            return;
        }
        if (frame == null || frame.getWidth() != base.getWidth() || frame.getHeight() != base.getHeight()) {
            frame = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(frame);
        List<View> roots = new ArrayList<>();
        windows(roots, new ArrayList<>());
        for (View root : roots) {
            root.draw(canvas);
        }
    }

    /** Starts what the app asked for, answers what the system answers, and drops what the app finished. */
    private void follow() {
        if (!stack.isEmpty()) {
            // Robolectric hands the started intents back newest first; Android stacks them in the order started
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity shadow = shadowOf(top());
            ShadowActivity.IntentForResult next;
            while ((next = shadow.getNextStartedActivityForResult()) != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult s : started) {
                Activity caller = s.requestCode >= 0 ? top() : null;
                Intent intent = s.intent;
                if (intent.getComponent() == null) {
                    ResolveInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                    if (app == null || !app.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                        toTheSystem(intent, caller);
                        continue;
                    }
                    intent.setComponent(new ComponentName(app.activityInfo.packageName, app.activityInfo.name));
                }
                if (intent.getComponent().getClassName().matches("com\\.luck\\.picture\\.lib\\.Picture(Selector\\w*|CustomCamera)Activity")) {
                    pickPicture(caller, intent);
                } else {
                    start(intent, caller, caller == null ? null : intent);
                }
            }
        }
        Activity shown = top();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen s = stack.get(i);
            Activity a = s.controller.get();
            if (a.isFinishing()) {
                stack.remove(i);
                s.controller.pause().stop().destroy();
                close(a);
                if (s.caller != null && !s.caller.isDestroyed()) {
                    shadowOf(s.caller).receiveResult(s.request, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
            }
        }
        // the screen that comes to the front is resumed; Android resumes none that is finishing
        if (top() != shown && top() != null) {
            stack.get(stack.size() - 1).controller.restart().start().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, Activity caller, Intent request) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).controller.pause().stop();
            }
            stack.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, request));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Android removes the dialogs and pop-ups of an activity that is gone. */
    private void close(Activity gone) {
        List<View> roots = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        allWindows(roots, params);
        for (View root : roots) {
            if (owner(root) == gone) {
                WindowManagerGlobal.getInstance().removeView(root, true);
            }
        }
    }

    /**
     * What another app on the device does with an intent the app can't handle itself: the camera takes a
     * picture or a video into the place it was given, the gallery hands one back; anything else (the dialer,
     * the browser, the package installer...) is printed, and a caller that waited for a result gets none.
     */
    private void toTheSystem(Intent intent, Activity caller) {
        System.out.println("-- to the system: " + intent + (intent.getExtras() == null ? "" : " " + intent.getExtras()));
        system.add(intent);
        String action = String.valueOf(intent.getAction());
        Intent data = null;
        try {
            if (action.equals(MediaStore.ACTION_IMAGE_CAPTURE) || action.equals(MediaStore.ACTION_VIDEO_CAPTURE)) {
                Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                if (out != null) {
                    try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                        o.write(picture());
                    }
                }
                data = new Intent().setData(out);
            } else if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT)) {
                data = new Intent().setData(Uri.fromFile(pictureFile()));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (caller != null) {
            shadowOf(caller).receiveResult(intent, data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
        }
    }

    /** The user picks the device's picture in PictureSelector's picker; it hands it back as the library does. */
    private void pickPicture(Activity caller, Intent intent) {
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        String path = pictureFile().getPath();
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        media.setMimeType("image/png");
        media.setWidth(64);
        media.setHeight(64);
        media.setSize(picture().length);
        media.setChooseModel(config.chooseMode);
        media.setCut(config.enableCrop);
        media.setCutPath(config.enableCrop ? path : null);
        media.setCompressed(config.isCompress);
        media.setCompressPath(config.isCompress ? path : null);
        List<LocalMedia> result = new ArrayList<>(Collections.singletonList(media));
        System.out.println("-- picked the device's picture " + path);
        if (PictureSelectionConfig.listener != null) {
            PictureSelectionConfig.listener.onResult(result);
        } else if (caller != null) {
            shadowOf(caller).receiveResult(intent, Activity.RESULT_OK, PictureSelector.putIntentResult(result));
        }
    }

    /** The picture on the device: src/test/resources/picture.png. */
    private static byte[] picture() {
        try (InputStream in = AppScreen.class.getResourceAsStream("/picture.png")) {
            return in.readAllBytes();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static File pictureFile() {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/picture.png");
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), picture());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return file;
    }

    /**
     * Starts a screen as the system would (a launcher shortcut, "am start", a push): CLASS is an activity of the
     * manifest (its full name, or its simple name) or a Fragment class, which is shown in a plain host activity;
     * key=value pairs after "?" go in as string extras (a fragment's arguments), key[]=value pairs as a string list.
     * An address (scheme://...) starts the app that takes it with a VIEW intent, as a browser does.
     */
    public Activity open(String spec) {
        String name = spec.contains("?") ? spec.substring(0, spec.indexOf('?')) : spec;
        if (name.contains("://")) {
            // an address (a deep link), as a browser hands it to the app that takes it
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(spec)).addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityInfo app = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo;
            return fromTheSystem(link.setClassName(app.packageName, app.name));
        }
        Bundle extras = new Bundle();
        if (spec.contains("?")) {
            for (String pair : spec.substring(spec.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (key.endsWith("[]")) {
                    // a string list extra, one value a pair, as "am start --esal" gives
                    key = key.substring(0, key.length() - 2);
                    ArrayList<String> list = extras.getStringArrayList(key) == null ? new ArrayList<>() : extras.getStringArrayList(key);
                    list.add(value);
                    extras.putStringArrayList(key, list);
                } else {
                    extras.putString(key, value);
                }
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String activity = manifestActivity(name);
        if (activity != null) {
            intent.setClassName(app, activity);
        } else {
            try {
                Class.forName(name).asSubclass(Fragment.class);
            } catch (ClassNotFoundException | ClassCastException e) {
                throw new IllegalArgumentException("no activity of the manifest and no fragment is named " + name);
            }
            intent.setClass(app, FragmentHost.class).putExtra(FragmentHost.FRAGMENT, name);
        }
        return fromTheSystem(intent);
    }

    private Activity fromTheSystem(Intent intent) {
        Activity caller = top();
        if (caller == null) {
            return launch(intent);
        }
        caller.startActivity(intent);
        settle(1000);
        return top();
    }

    private static String manifestActivity(String name) {
        try {
            Context app = RuntimeEnvironment.getApplication();
            for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (info.name.equals(name) || info.name.endsWith("." + name)) {
                    return info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** The plain activity the host shows a fragment in. */
    public static class FragmentHost extends AppCompatActivity {
        static final String FRAGMENT = "host.fragment";

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(View.generateViewId());
            setContentView(frame);
            try {
                Fragment fragment = (Fragment) Class.forName(getIntent().getStringExtra(FRAGMENT)).getDeclaredConstructor().newInstance();
                Bundle args = new Bundle(getIntent().getExtras());
                args.remove(FRAGMENT);
                fragment.setArguments(args);
                getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commitNow();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The push service hands a notification to the app's receiver (push.MyReceiver) as JPush broadcasts it:
     * "received?..." when it arrives, "opened?..." when the user taps it; the key=value pairs are the push's
     * extras (JPush's cn.jpush.android.EXTRA JSON).
     */
    public void push(String spec) {
        String kind = spec.contains("?") ? spec.substring(0, spec.indexOf('?')) : spec;
        com.google.gson.JsonObject extra = new com.google.gson.JsonObject();
        if (spec.contains("?")) {
            for (String pair : spec.substring(spec.indexOf('?') + 1).split("&")) {
                int eq = pair.indexOf('=');
                extra.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_" + kind.toUpperCase())
                .setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1)
                .putExtra("cn.jpush.android.EXTRA", extra.toString());
        app.sendBroadcast(intent);
        settle(1000);
    }

    /** The intents the app handed to the system (apps that aren't here), oldest first. */
    public List<Intent> handedToSystem() {
        return system;
    }

    /** Swipes the shown pager of the top window one page on, as a finger would. */
    public boolean swipe() {
        List<View> roots = reachable();
        for (int i = roots.size() - 1; i >= 0; i--) {
            ViewPager pager = findPager(roots.get(i));
            if (pager != null && pager.getAdapter() != null && pager.getCurrentItem() < pager.getAdapter().getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                settle(500);
                return true;
            }
        }
        return false;
    }

    /** A finger drags across the view from its right side to its left (to bring out a row's hidden buttons). */
    public boolean swipe(String idOrText) {
        View v = find(idOrText);
        Rect shown = new Rect();
        if (v == null || !v.getGlobalVisibleRect(shown)) {
            return false;
        }
        View root = v.getRootView();
        long start = SystemClock.uptimeMillis();
        float y = shown.exactCenterY();
        float from = shown.left + shown.width() * 0.9f;
        float to = shown.left + shown.width() * 0.1f;
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(start, start + i * 10, action, from + (to - from) * i / 10, y, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(500);
        return true;
    }

    /** A finger drags the screen up from near its bottom by the given part of its height (folding a header away, pulling a list past its end). */
    public void dragUp(float part) {
        View root = top().getWindow().getDecorView();
        float x = root.getWidth() / 2f, from = root.getHeight() * 0.8f, to = from - root.getHeight() * part;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, action, x, from + (to - from) * i / 10, 0));
        }
        settle(500);
    }

    private ViewPager findPager(View v) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof ViewPager) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ViewPager found = findPager(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The back key goes to the top window that takes keys: a dialog or pop-up first, else the screen. */
    public void back() {
        List<View> roots = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        windows(roots, params);
        for (int i = roots.size() - 1; i >= 0; i--) {
            if ((params.get(i).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                long now = SystemClock.uptimeMillis();
                roots.get(i).dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                roots.get(i).dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                break;
            }
        }
        settle(300);
    }

    @SuppressWarnings("unchecked")
    private static void allWindows(List<View> roots, List<WindowManager.LayoutParams> params) {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            Field lps = WindowManagerGlobal.class.getDeclaredField("mParams");
            views.setAccessible(true);
            lps.setAccessible(true);
            roots.addAll((List<View>) views.get(WindowManagerGlobal.getInstance()));
            params.addAll((List<WindowManager.LayoutParams>) lps.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity a window belongs to: its screen's own window, or the dialog's or pop-up's context. */
    private Activity owner(View root) {
        for (Screen s : stack) {
            if (s.controller.get().getWindow().peekDecorView() == root) {
                return s.controller.get();
            }
        }
        Context c = root.getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** The windows a user sees, bottom first: the top screen's own, then its dialogs and pop-ups (toasts aside). */
    private void windows(List<View> roots, List<WindowManager.LayoutParams> params) {
        List<View> all = new ArrayList<>();
        List<WindowManager.LayoutParams> allParams = new ArrayList<>();
        allWindows(all, allParams);
        Activity top = top();
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            Activity owner = owner(v);
            if (v.isShown() && allParams.get(i).type != WindowManager.LayoutParams.TYPE_TOAST && (owner == null || owner == top)) {
                roots.add(v);
                params.add(allParams.get(i));
            }
        }
        // as the window manager layers them: the screen's own window with the pop-ups attached to it, then its
        // dialogs with theirs, each layer in the order shown (a dialog shown before its screen still lies over it)
        View base = null;
        for (int i = 0; i < roots.size(); i++) {
            if (params.get(i).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) {
                base = roots.get(i);
            }
        }
        if (base != null) {
            List<View> over = new ArrayList<>();
            List<WindowManager.LayoutParams> overParams = new ArrayList<>();
            for (int i = roots.size() - 1; i >= 0; i--) {
                WindowManager.LayoutParams lp = params.get(i);
                boolean onBase = roots.get(i) == base || (lp.type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                        && lp.type <= WindowManager.LayoutParams.LAST_SUB_WINDOW && lp.token == base.getWindowToken());
                if (!onBase) {
                    over.add(0, roots.remove(i));
                    overParams.add(0, params.remove(i));
                }
            }
            roots.addAll(over);
            params.addAll(overParams);
        }
    }

    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        windows(roots, new ArrayList<>());
        return roots;
    }

    /** The windows a finger reaches, bottom first: down to the top-most one that keeps touches to itself. */
    private List<View> reachable() {
        List<View> roots = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        windows(roots, params);
        for (int i = roots.size() - 1; i > 0; i--) {
            int flags = params.get(i).flags;
            if ((flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0) {
                return roots.subList(i, roots.size());
            }
        }
        return roots;
    }

    /** The texts shown, top window last. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collectTexts(root, out);
        }
        return out;
    }

    private void collectTexts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectTexts(g.getChildAt(i), out);
            }
        }
    }

    /**
     * The shown view whose id is named so or whose text is so, in the top-most window a finger reaches that has
     * one; what shows on the screen comes before what is out of sight.
     */
    public View find(String idOrText) {
        List<View> roots = reachable();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            find(roots.get(i), idOrText, found);
            for (View v : found) {
                if (v.getGlobalVisibleRect(new Rect())) {
                    return v;
                }
            }
            if (!found.isEmpty()) {
                return found.get(0);
            }
        }
        return null;
    }

    private void find(View v, String idOrText, List<View> found) {
        if (!v.isShown()) {
            return;
        }
        if (v.getId() != View.NO_ID) {
            try {
                if (idOrText.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    found.add(v);
                }
            } catch (Resources.NotFoundException ignored) {
                // a generated id
            }
        }
        if (v instanceof TextView && idOrText.equals(String.valueOf(((TextView) v).getText()).trim()) && !found.contains(v)) {
            found.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                find(g.getChildAt(i), idOrText, found);
            }
        }
    }

    /**
     * Taps the view as a finger would: the touch goes down and up on the middle of what shows of it, from its
     * window's root, so the views over it and the lists around it take it as they would (a view out of sight is
     * scrolled into sight first). A view that can't be brought into sight (in a page of a pager that isn't shown)
     * is out of the finger's reach. False when nothing a finger reaches matches.
     */
    public boolean tap(String idOrText) {
        View v = find(idOrText);
        if (v == null) {
            return false;
        }
        Rect shown = new Rect();
        if (!v.getGlobalVisibleRect(shown)) {
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            settle(100);
            // what doesn't scroll itself into sight (a collapsing header) the finger drags wholly into sight; the
            // screen may build the view anew as it moves
            for (int i = 0; i < 4 && !(v.isAttachedToWindow() && v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight()); i++) {
                drag(v);
                View again = find(idOrText);
                v = again != null ? again : v;
            }
            if (!v.isAttachedToWindow() || !v.getGlobalVisibleRect(shown)) {
                return false;
            }
        }
        // a view under a bar drawn over it (a shop's cart bar over its menu) the finger drags out from under it
        for (int i = 0; i < 4 && covered(v, shown.exactCenterX(), shown.exactCenterY()); i++) {
            drag(v);
            View again = find(idOrText);
            v = again != null ? again : v;
            v.getGlobalVisibleRect(shown);
        }
        View root = v.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        settle(500);
        return true;
    }

    /** Whether a view drawn after v's own (a later child of one of its parents) takes a finger at x, y. */
    private static boolean covered(View v, float x, float y) {
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup p = (ViewGroup) c.getParent();
            for (int i = p.indexOfChild(c) + 1; i < p.getChildCount(); i++) {
                if (drawnAt(p.getChildAt(i), x, y)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether that view, or a view in it (a floating button in its frame), is drawn or takes taps at that point. */
    private static boolean drawnAt(View over, float x, float y) {
        Rect r = new Rect();
        if (!over.isShown() || !over.getGlobalVisibleRect(r) || !r.contains((int) x, (int) y)) {
            return false;
        }
        if (over.isClickable() || over.getBackground() != null) {
            return true;
        }
        for (int i = 0; over instanceof ViewGroup && i < ((ViewGroup) over).getChildCount(); i++) {
            if (drawnAt(((ViewGroup) over).getChildAt(i), x, y)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A finger drags the shown area around the view by half its height, towards where the view is out of sight;
     * where the drag moves nothing (a list that can't scroll takes it), the finger tries higher or lower in the area.
     */
    private void drag(View v) {
        View area = v;
        Rect shown = new Rect();
        while (area.getParent() instanceof View && !(area.getGlobalVisibleRect(shown) && shown.height() > area.getRootView().getHeight() / 3)) {
            area = (View) area.getParent();
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float sign = at[1] > shown.centerY() ? -1 : 1;
        for (float start : new float[]{0.75f, 0.5f, 0.25f}) {
            float from = shown.top + shown.height() * (sign < 0 ? start : 1 - start);
            float to = from + sign * shown.height() / 2f;
            long time = SystemClock.uptimeMillis();
            for (int i = 0; i <= 10; i++) {
                int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
                MotionEvent e = MotionEvent.obtain(time, time + i * 30, action, shown.exactCenterX(), from + (to - from) * i / 10, 0);
                v.getRootView().dispatchTouchEvent(e);
                e.recycle();
            }
            settle(500);
            int[] now = new int[2];
            v.getLocationInWindow(now);
            if (now[1] != at[1]) {
                return;
            }
        }
    }

    /** Types text into the shown field with that id name (or text), as the keyboard would. */
    public void type(String idOrText, String text) {
        ((TextView) find(idOrText)).setText(text);
        settle(200);
    }

    /** Presses the keyboard's action key (send, search, done...) the shown field asks for, as when typing in it. */
    public void enter(String idOrText) {
        TextView field = (TextView) find(idOrText);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle(500);
    }

    /** Where the window manager puts a window on a w x h screen: its gravity as Gravity.apply takes it (none centres it). */
    private static Rect placed(View root, WindowManager.LayoutParams lp, int w, int h) {
        Rect at = new Rect();
        Gravity.apply(lp.gravity, root.getWidth(), root.getHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at, root.getLayoutDirection());
        return at;
    }

    /** Where the view shows on the screen: its window's place and its own in the window. */
    public Rect onScreen(View v) {
        List<View> roots = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        windows(roots, params);
        View base = top().getWindow().getDecorView();
        Rect at = placed(v.getRootView(), params.get(roots.indexOf(v.getRootView())), base.getWidth(), base.getHeight());
        Rect shown = new Rect();
        v.getGlobalVisibleRect(shown);
        shown.offset(at.left, at.top);
        return shown;
    }

    /** Draws the windows on screen, bottom first, into a PNG file: each where the window manager puts it, dimmed behind as asked. */
    public File screenshot(File file) throws Exception {
        View base = top().getWindow().getDecorView();
        int w = Math.max(1, base.getWidth());
        int h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        List<View> roots = new ArrayList<>();
        List<WindowManager.LayoutParams> params = new ArrayList<>();
        windows(roots, params);
        for (int i = 0; i < roots.size(); i++) {
            View root = roots.get(i);
            WindowManager.LayoutParams lp = params.get(i);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = placed(root, lp, w, h);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
