package tracker;

import android.app.Activity;

import app.util.DebugLog;

/**
 * Page statistics: notes in the debug log which screen comes to the front and which leaves it.
 * No statistics service is reached.
 */
public class PageTracker {

    private static final String TAG = "PageTracker";

    public static void onResume(Activity activity) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "page start: " + activity.getClass().getSimpleName());
        }
    }

    public static void onPause(Activity activity) {
        if (DebugLog.debugEnabled) {
            DebugLog.log(TAG, "page end: " + activity.getClass().getSimpleName());
        }
    }
}
