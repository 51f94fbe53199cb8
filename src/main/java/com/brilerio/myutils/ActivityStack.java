/*
 * Keeps one process-wide stack of activities that callers push as they open, and finishes them one
 * at a time, by exact class, all at once, or all but one class. The stack is a static field, so
 * every ActivityStack object, including the one getInstance returns, reads and changes the same
 * stack. The top is the last pushed entry. Entries leave the stack only when one of the finishing
 * methods runs; each of them calls finish() and drops the finished entries.
 */
package com.brilerio.myutils;

import android.app.Activity;

import java.util.Stack;

import com.orhanobut.logger.Logger;

public class ActivityStack {
    /**
     * Shared by all instances; lastElement() is treated as the current activity.
     */
    private static Stack<Activity> activityStack = new Stack<>();

    private static ActivityStack instance;

    // 双重检查锁定获取单例
    public static ActivityStack getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void pushActivity(Activity curActivity) {
        Logger.i("AppDavikActivityMgr-->>addActivity:" + (curActivity != null ? curActivity.toString() : ""));
        // Recreates the stack if it is null, so a push always has a target.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(curActivity);
    }

    //获得当前Activity
    public Activity getCurrentActivity() {
        Activity activity = null;
        // On an empty stack the result stays null instead of lastElement() throwing
        // EmptyStackException.
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        Logger.i("AppDavikActivityMgr-->>currentActivity", "" + activity);
        return activity;
    }

    //获取当前activity名称
    public String getCurrentActivityName() {
        String activityName = "";
        // An empty stack gives "" rather than an exception.
        if (!activityStack.empty()) {
            activityName = activityStack.lastElement().getClass().getSimpleName();
        }
        Logger.i("AppDavikActivityMgr-->>getCurrentActivityName", activityName);
        return activityName;
    }

    //结束指定的Activity
    public void finishActivity(Activity activity) {
        try {
            Logger.i("AppDavikActivityMgr-->>removeActivity", activity != null ? activity.toString() : "");
            if (activity != null) {
                // finish() does not remove the entry from the stack, so it is removed here.
                activityStack.remove(activity);
                activity.finish();
            }
        } catch (Exception ex) {
            Logger.e(ex, "removeActivity");
        }
    }

    //结束Activity（指定类）
    public void finishActivitiesOfClass(Class<?> cls) {
        try {
            // Matches the exact class, not subclasses. Matched entries are removed from the stack.
            for (Activity activity : activityStack.toArray(new Activity[0])) {
                if (activity.getClass().equals(cls)) {
                    finishActivity(activity);
                }
            }
        } catch (Exception ex) {
            Logger.e(ex, "e");
        }
    }

    //结束所有Activity
    public void finishAllActivities() {
        if (activityStack != null && activityStack.size() > 0) {
            // Matches are collected during the loop and removed afterwards, because removing while
            // iterating the live stack would throw ConcurrentModificationException. Null entries
            // are skipped and remain in the stack.
            Stack<Activity> newstack = new Stack();
            for (Activity activity : activityStack) {
                if (activity != null) {
                    newstack.add(activity);
                    activity.finish();
                }
            }
            // removeAll drops every entry equal to a collected one, so an activity pushed twice is
            // removed in both places.
            activityStack.removeAll(newstack);
        }
        Logger.i("AppDavikActivityMgr-->>removeAllActivity:" + activityStack.size(), "removeAllActivity");
    }

    //结束所有Activity（指定的class除外）
    public void finishAllActivitiesExcept(Class<?> cls) {
        if (activityStack != null && activityStack.size() > 0) {
            Stack<Activity> newstack = new Stack();
            for (Activity activity : activityStack) {
                // The exclusion is an exact class match, so activities of a subclass of cls are
                // still finished.
                if (activity != null && !activity.getClass().equals(cls)) {
                    newstack.add(activity);
                    activity.finish();
                }
            }
            activityStack.removeAll(newstack);
        }
        Logger.i("AppDavikActivityMgr-->>removeAllActivity:" + activityStack.size(), "removeAllActivity");
    }
}
