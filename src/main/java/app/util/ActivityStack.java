/*
 * Keeps a process-wide record of open activities in a static Stack: activities are pushed in, the
 * newest is read as the top, and finishAll works down from the top until the record is empty. The
 * stack is created lazily by pushActivity, so most methods other than finishAll and getActivities
 * need at least one push to have happened first.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    /**
     * Static, so every ActivityStack instance shares one stack; it stays null until the first
     * pushActivity.
     */
    public static Stack<Activity> activities;

    public static ActivityStack instance;


    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                instance = new ActivityStack();
            }
        }
        return instance;
    }

    public void finishActivity(Activity activity, boolean finishFlag) {

        if (activity != null) {
            if (finishFlag) {
                activity.finish();
            }
            // Stack.remove drops only the first equal entry, so an activity pushed twice leaves
            // one copy behind.
            activities.remove(activity);
        }
    }

    public Stack<Activity> getActivities() {
        return activities;
    }

    public boolean hasMainActivity() {
        int hasMainActivity = 0;
        for (int i = 0; i < activities.size(); i++) {
            String simpleName = activities.get(i).getClass().getSimpleName();
            // Matches on the simple class name only, so a class with that name in any package
            // counts.
            if (simpleName.equals("MainActivity")) {
                hasMainActivity++;
            }
        }
        return hasMainActivity > 0;
    }

    public void finishAll() {
        // Each pass takes the top and removes it through finishActivity, so the stack shrinks by
        // one until it is empty; the null check lets this run safely before any push.
        while (activities != null && activities.size() > 0) {
            Activity activity = getTopActivity();
            if (activity != null) {
                finishActivity(activity, true);
            }
        }
    }

    /**
     * 获取栈顶的Activity
     */
    public Activity getTopActivity() {
        if (!activities.isEmpty()) {
            return activities.lastElement();
        }
        return null;
    }

    /**
     * 获取指定位置上的Activity
     */
    public Activity getActivity(int location) {
        // A location at or past the size gives null instead of an exception.
        if (location < activities.size()) {
            return activities.get(location);
        }
        return null;
    }

    /**
     * 压入activity
     */
    public void pushActivity(Activity activity) {

        if (activities == null) {
            activities = new Stack<Activity>();
        }

        activities.add(activity);
    }


}
