/*
 * Keeps two static wake locks: a partial CPU lock with no timeout, and a screen lock that turns
 * the screen on for a bounded time. acquireWakeLockCpu releases any held CPU lock before creating
 * and acquiring a new one, so repeated calls leave at most one CPU lock held. The device can only
 * sleep after releaseWakeLockCpu releases it. The screen lock ends by its own timeout.
 */
package app.util2;

import android.content.Context;
import android.os.PowerManager;

import app.util.DebugLog;

public class WakeLockUtil {
    /**
     * 系统电源唤醒对象
     */

    private static PowerManager.WakeLock screenWakeLock;
    /**
     * Null whenever this class holds no CPU lock, because release also clears the field.
     */
    private static PowerManager.WakeLock cpuWakeLock;

    /**
     * 阻止进入睡眠
     */
    public static void acquireWakeLockCpu(Context context) {
        try {
            // The release nulls the field, so the check below passes and a new lock is created on
            // every call where no lock survives.
            releaseWakeLockCpu();
            if (null == cpuWakeLock) {
                if (DebugLog.debugEnabled) {
                    logMessage(" ---------------------------------唤醒cpu");
                }
                PowerManager pMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                cpuWakeLock = pMgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "cpu");
                cpuWakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 唤醒
     */
    public static void acquireWakeLockScreen(Context context, long timeout) {
        try {
            // Only acquires when no screen lock is currently held. The lock releases itself after
            // timeout ms.
            if (null == screenWakeLock || !screenWakeLock.isHeld()) {
                if (DebugLog.debugEnabled) {
                    logMessage(" ---------------------------------开始点亮");
                }
                PowerManager pMgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on, instead of
                // only keeping an already lit screen on.
                screenWakeLock = pMgr.newWakeLock(
                        PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "PowerUtil");
                screenWakeLock.acquire(timeout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 允许睡眠
     */
    public static void releaseWakeLockCpu() {
        try {
            // The isHeld check skips a lock that is no longer held, so release is never called on
            // it.
            if (cpuWakeLock != null && (cpuWakeLock.isHeld())) {
                if (DebugLog.debugEnabled) {
                    logMessage(" ---------------------------------取消唤醒cpu");
                }
                cpuWakeLock.release();
                cpuWakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logMessage(String s) {
        DebugLog.log("PowerUtil", s);
    }
}
