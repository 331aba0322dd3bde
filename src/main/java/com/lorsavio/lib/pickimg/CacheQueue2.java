package com.lorsavio.lib.pickimg;

import android.app.Activity;

import java.util.ArrayList;

/**
 * What one picking session shares: the picked image paths, and the picker screens that are open,
 * so that they close together.
 */
public class CacheQueue2 {
    public static ArrayList<String> selectedImages = new ArrayList<String>();
    private static final ArrayList<Activity> activities = new ArrayList<Activity>();

    public static void clear() {
        selectedImages.clear();
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Closes the screen and forgets it.
     */
    public static void removeActivity(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
