package com.veltatec.jxfuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the app under Robolectric: it starts the activities the app starts (as Android
 * would), lets the main looper and the network run, finds what is on the screen, taps a view by its id name
 * or its text, presses back and draws the screen into a PNG.
 */
public class AppScreen {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /**
     * A new app process starts with nothing kept in static fields; Robolectric keeps them between tests, so after a
     * test this drops what the app and its router cache there (preferences handle, server info, location, router set-up).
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UserApp.systemInfo = null;
        UserApp.location = null;
    }

    public Activity launch(Intent intent) {
        start(intent);
        settle(1000);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the main looper, timers and network replies run for about ms of app time. */
    public void settle(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            follow();
        }
    }

    /** Starts what the app asked for and drops what it finished. */
    private void follow() {
        // Robolectric hands the started intents back newest first; Android stacks them in the order started
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                started.add(0, next);
            }
        }
        for (Intent intent : started) {
            start(intent);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.pause().stop().destroy();
                if (i == stack.size() && i > 0) {
                    stack.get(i - 1).restart().start().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Swipes the shown pager of the top window one page on, as a finger would. */
    public boolean swipe() {
        List<View> roots = windows();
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

    public void back() {
        top().onBackPressed();
        settle(300);
    }

    /** The window roots on screen, bottom first: the activity, then dialogs and pop-ups over it. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            for (View v : (List<View>) views.get(WindowManagerGlobal.getInstance())) {
                if (v.isShown() && !(v.getClass().getName().contains("Toast"))) {
                    roots.add(v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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

    /** The shown view whose id is named so or whose text is so, in the top-most window that has one. */
    public View find(String idOrText) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), idOrText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View find(View v, String idOrText) {
        if (!v.isShown()) {
            return null;
        }
        if (v.getId() != View.NO_ID) {
            try {
                if (idOrText.equals(v.getResources().getResourceEntryName(v.getId()))) {
                    return v;
                }
            } catch (Resources.NotFoundException ignored) {
                // a generated id
            }
        }
        if (v instanceof TextView && idOrText.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View found = find(g.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view (or its nearest clickable parent); false when nothing on screen matches. */
    public boolean tap(String idOrText) {
        View v = find(idOrText);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null) {
            return false;
        }
        v.performClick();
        settle(500);
        return true;
    }

    /** Types text into the shown field with that id name (or text), as the keyboard would. */
    public void type(String idOrText, String text) {
        ((TextView) find(idOrText)).setText(text);
        settle(200);
    }

    /** Draws the windows on screen, bottom first, into a PNG file. */
    public File screenshot(File file) throws Exception {
        View base = top().getWindow().getDecorView();
        int w = Math.max(1, base.getWidth());
        int h = Math.max(1, base.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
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
