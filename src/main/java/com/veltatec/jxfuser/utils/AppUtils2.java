/*
 * Copies text to the clipboard and tracks the activities of the process. getApplication caches the
 * Application and finds it by reflection on ActivityThread when unset. ActivityStackTracker, as
 * the lifecycle callbacks, keeps an ordered stack of live activities, a started-activity count
 * that drives foreground/background notifications, and per-activity destroy listeners.
 * getTopContext uses these to return the top activity while the process is in the foreground, and
 * the Application otherwise. The tracker only holds data once it has been registered as the
 * Application's activity lifecycle callbacks.
 */
package com.veltatec.jxfuser.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brilerio.myutils.ToastUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用信息相关-工具类
 */

public final class AppUtils2 {

    private static final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Application application;
    /**
     * One tracker shared by every static accessor, so its stack, counters and listeners live for
     * the whole process.
     */
    private static final ActivityStackTracker lifecycleTracker = new ActivityStackTracker();

    /**
     * Returns at once for null or empty text. Otherwise the text goes on the clipboard as plain
     * text under the label "Label". Any exception, such as a null clipboard manager, is printed
     * and swallowed before the toast, so the toast shows only after a successful copy.
     */
    public static void copyToClipboard(String info, Context ctx) {
        try {
            if (TextUtils.isEmpty(info)) {
                return;
            }
            ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);// 获取剪贴板的管理器
            ClipData mClipData = ClipData.newPlainText("Label", info);// 创建普通字符型ClipData
            cm.setPrimaryClip(mClipData);// 将ClipData内容放到系统剪贴板里
            ToastUtils.showCenterToast("复制成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ActivityDestroyListener {
        void onActivityDestroyed(Activity activity);
    }

    public interface AppStateListener {
        void onForeground();
        void onBackground();
    }

    static ActivityStackTracker getLifecycleTracker() {
        return lifecycleTracker;
    }

    public static Application getApplication() {
        if (application == null) {
            application = getApplicationByReflection();
        }
        return application;
    }

    /**
     * Calls the hidden ActivityThread.currentActivityThread().getApplication() by reflection.
     * Reflection failures are printed and then fall through to the same NullPointerException as a
     * null result, so callers see one exception type in either case.
     */
    static Application getApplicationByReflection() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
            return (Application) app;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        throw new NullPointerException("u should init first");
    }

    /**
     * Returns the Application when the process is in the background, or when the tracker finds no
     * activity even with its reflective lookup.
     */
    static Context getTopContext() {
        if (isAppInForeground()) {
            Context ctx = lifecycleTracker.getTopActivity();
            if (ctx == null) {
                ctx = getApplication();
            }
            return ctx;
        } else {
            return getApplication();
        }
    }

    /**
     * Looks through the processes that ActivityManager reports for one with IMPORTANCE_FOREGROUND
     * whose name equals the package name. A null service or an empty list counts as background.
     */
    static boolean isAppInForeground() {

        ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();
        if (procInfo == null || procInfo.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo proc : procInfo) {
            if (proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (proc.processName.equals(getApplication().getPackageName())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * The stack holds each activity once, with the most recently created, started or resumed one
     * last. startedCount rises on each start and falls on each stop that is not a configuration
     * change. At zero or below, inBackground is set and listeners get onBackground; the next
     * resume clears it and sends onForeground. Lifecycle callbacks arrive on the main thread.
     */
    static class ActivityStackTracker implements Application.ActivityLifecycleCallbacks {

        final LinkedList<Activity> activityStack = new LinkedList<>();
        /**
         * A second put with the same owner key replaces the earlier listener.
         */
        final Map<Object, AppStateListener> stateListeners = new HashMap<>();
        /**
         * The whole entry is removed after its listeners run on destroy, so each registration
         * fires at most once.
         */
        final Map<Activity, Set<ActivityDestroyListener>> destroyListeners = new HashMap<>();

        private int startedCount = 0;
        /**
         * Goes negative when an activity stops for a configuration change, and the next start
         * brings it back instead of raising startedCount. Example: a rotation stop takes it to -1
         * with startedCount still 1, and the new activity's start returns it to 0 with
         * startedCount still 1.
         */
        private int changingConfigCount = 0;
        private boolean inBackground = false;

        /**
         * Uses an explicit iterator so the matching entry can be removed during the walk. Keys are
         * compared by identity, and the listeners run before the entry is removed.
         */
        private void notifyActivityDestroyed(final Activity activity) {
            Set<Map.Entry<Activity, Set<ActivityDestroyListener>>> entries = destroyListeners.entrySet();
            Iterator<Map.Entry<Activity, Set<ActivityDestroyListener>>> iterator = entries.iterator();
            Map.Entry<Activity, Set<ActivityDestroyListener>> entry;
            while (iterator.hasNext()) {
                entry = iterator.next();
                if (entry.getKey() == activity) {
                    for (final ActivityDestroyListener l : entry.getValue()) {
                        l.onActivityDestroyed(activity);
                    }
                    iterator.remove();
                }
            }
        }


        /**
         * Nulls the private InputMethodManager view fields whose root view is the destroyed
         * activity's decor root. A field name missing on a given platform throws and is ignored,
         * so each name is tried on its own.
         */
        private static void clearInputMethodViews(final Activity activity) {
            if (activity == null) return;
            final InputMethodManager imm = (InputMethodManager) AppUtils2.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) return;
            String[] viewNames = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
            for (String name : viewNames) {
                try {
                    final Field viewField = InputMethodManager.class.getDeclaredField(name);
                    if (viewField == null) continue;
                    if (!viewField.isAccessible()) viewField.setAccessible(true);
                    final Object view = viewField.get(imm);
                    if (view instanceof View) {
                        if (((View) view).getRootView() == activity.getWindow().getDecorView().getRootView()) {
                            viewField.set(imm, null);
                        }
                    }
                } catch (Throwable th) {
                    // ignore
                }
            }
        }


        /**
         * Reads ActivityThread's private mActivities map and returns the activity of the first
         * record whose paused flag is false, in map iteration order. Reflection failures are
         * printed and give null.
         */
        private Activity findResumedActivity() {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
                Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
                activitiesField.setAccessible(true);
                Map<Object, Object> activities = (Map<Object, Object>) activitiesField.get(activityThread);
                if (activities != null) {
                    for (Object activityRecord : activities.values()) {
                        Class<?> activityRecordClass = activityRecord.getClass();
                        Field pausedField = activityRecordClass.getDeclaredField("paused");
                        pausedField.setAccessible(true);
                        if (!pausedField.getBoolean(activityRecord)) {
                            Field activityField = activityRecordClass.getDeclaredField("activity");
                            activityField.setAccessible(true);
                            return (Activity) activityField.get(activityRecord);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Sends the same callback to every listener. A null value ends the loop, so the listeners
         * after it are skipped.
         */
        private void notifyForegroundChanged(boolean inForeground) {
            if (stateListeners.isEmpty()) return;
            for (final AppStateListener stateListener : stateListeners.values()) {
                if (stateListener == null) return;
                if (inForeground) {
                    stateListener.onForeground();
                } else {
                    stateListener.onBackground();
                }
            }
        }


        /**
         * Returns early on API 26+ when animators are reported enabled. Otherwise, if
         * ValueAnimator's private static sDurationScale is 0, it is set to 1.
         */
        private static void enableAnimators() {
            if (Build.VERSION.SDK_INT >= 26 && ValueAnimator.areAnimatorsEnabled()) return;

            // ensure animators are enabled.
            try {
                Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
                field.setAccessible(true);
                if ((Float) field.get(null) == 0f) {
                    field.set(null, 1f);
                    Log.i("Utils", "setAnimatorsEnabled: Animators are enabled now!");
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        /**
         * Skips one named permission activity class. An activity already present moves to the end
         * unless it is already last, and a new one is appended.
         */
        private  void pushActivity(final Activity activity) {
            String activityClasName = activity.getClass().getName();
            //判断权限activity不入栈
            if ("com.xq.androidfaster.util.tools.PermissionUtils$PermissionActivity".equals(activityClasName)) {
                return;
            }
            //判断是否存在于栈中
            if(activityStack.contains(activity)){
                //获取栈顶不与当前activity时才进行移除添加
                if(!activityStack.getLast().equals(activity)){
                    activityStack.remove(activity);
                    activityStack.addLast(activity);
                }
            }else{
                //直接进行添加
                activityStack.addLast(activity);
            }
        }

        /**
         * Ignores a null activity or listener. The set for an activity is created on its first
         * registration.
         */
        void addDestroyListener(final Activity activity, final ActivityDestroyListener listener) {
            if (activity == null || listener == null) return;
            Set<ActivityDestroyListener> listeners;
            if (!destroyListeners.containsKey(activity)) {
                listeners = new HashSet<>();
                destroyListeners.put(activity, listeners);
            } else {
                listeners = destroyListeners.get(activity);
                if (listeners.contains(listener)) return;
            }
            listeners.add(listener);
        }

        /**
         * When the stack is empty it falls back to the reflective lookup and pushes what that
         * finds, so later calls are served by the stack. It may return null.
         */
        Activity getTopActivity() {
            if (!activityStack.isEmpty()) {
                final Activity topActivity = activityStack.getLast();
                if (topActivity != null) {
                    return topActivity;
                }
            }
            final Activity topActivityByReflect = findResumedActivity();
            if (topActivityByReflect != null) {
                pushActivity(topActivityByReflect);
            }
            return topActivityByReflect;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            enableAnimators();
            pushActivity(activity);
        }

        /**
         * While in the background the stack is left alone here, and onActivityResumed pushes the
         * activity instead.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            if (!inBackground) {
                pushActivity(activity);
            }
            if (changingConfigCount < 0) {
                ++changingConfigCount;
            } else {
                ++startedCount;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            pushActivity(activity);
            if (inBackground) {
                inBackground = false;
                notifyForegroundChanged(true);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        /**
         * A stop caused by a configuration change only changes changingConfigCount, so rotation
         * never reports background. Example: one visible activity stops, startedCount goes from 1
         * to 0, and listeners get onBackground.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            if (activity.isChangingConfigurations()) {
                --changingConfigCount;
            } else {
                --startedCount;
                if (startedCount <= 0) {
                    inBackground = true;
                    notifyForegroundChanged(false);
                }
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        /**
         * Removes the activity from the stack, fires and drops its destroy listeners, then clears
         * input-method references to its window's views.
         */
        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStack.remove(activity);
            notifyActivityDestroyed(activity);
            // 释放输入法对该页面视图的引用
            clearInputMethodViews(activity);
        }
    }

}
