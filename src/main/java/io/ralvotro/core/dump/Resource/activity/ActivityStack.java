package io.ralvotro.core.dump.Resource.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in this process, in creation order, kept by the MPM agent's lifecycle
 * callbacks. The current activity is the last one created that is not yet destroyed.
 */
public class ActivityStack {
    private static final ActivityStack activityStack = new ActivityStack();

    private final List<String> names = new ArrayList<>();
    private final List<String> keys = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return activityStack;
    }

    private static String keyOf(Activity activity) {
        return activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(activity));
    }

    public synchronized void push(Activity activity) {
        String key = keyOf(activity);
        int index = keys.indexOf(key);
        if (index >= 0) {
            keys.remove(index);
            names.remove(index);
        }
        keys.add(key);
        names.add(activity.getClass().getName());
    }

    public synchronized void remove(Activity activity) {
        int index = keys.indexOf(keyOf(activity));
        if (index >= 0) {
            keys.remove(index);
            names.remove(index);
        }
    }

    /**
     * Class name of the current activity, or "No Activity" when none is alive.
     */
    public synchronized String getCurrentActivity() {
        if (names.isEmpty()) {
            return "No Activity";
        }
        return names.get(names.size() - 1);
    }

    /**
     * Identifies the current activity instance (class name and identity hash); "" when none.
     */
    public synchronized String getCurrentActivityKey() {
        if (keys.isEmpty()) {
            return "";
        }
        return keys.get(keys.size() - 1);
    }
}
