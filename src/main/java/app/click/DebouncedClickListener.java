/*
 * Gates clicks through one shared 800 ms window: onClick calls isClickAble, which records each
 * accepted click's time, and only accepted clicks reach onNoDoubleClick.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

/**
 * 防抖动点击事件
 */

public abstract class DebouncedClickListener implements View.OnClickListener {
    /**
     * Static, so one click anywhere blocks clicks on every instance for 800 ms.
     */
    private static long lastClickTime;

    public static boolean isClickAble() {
        long currentClickTime = SystemClock.elapsedRealtime();
        // E.g. last accepted at 1000, now 1500: 500 < 800, so the click is dropped and
        // lastClickTime stays 1000.
        if (currentClickTime - lastClickTime < 800) {
            return false;
        }
        lastClickTime = currentClickTime;
        return true;
    }

    @Override
    public void onClick(View v) {
        if (isClickAble()) {
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
