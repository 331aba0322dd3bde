/*
 * Prints messages to DebugLog when debugging is on and, while enabled, appends timestamped lines
 * to a dated text file. Each message goes to a shared background pool, and the synchronized
 * appendLine writes it. suspend and resume do nothing.
 */
package app.locate2;

import android.os.AsyncTask;

import com.lorsavio.lib.base.MyApplication;

import java.io.File;
import java.io.IOException;

import app.util.DateUtils;
import app.util.DebugLog;
import app.util.FileUtils;
import app.util.Logger;

/**
 * 为定位提供一个简易日志工具
 */

public class LocateFileLogger implements Logger {
    private boolean enabled = false;

    @Override
    public void suspend() {
    }

    @Override
    public void resume() {
    }

    @Override
    public synchronized void enable(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void log(String message) {
        log("LocateManager", message);
    }

    @Override
    public void log(final String tag, final String message) {
        if (DebugLog.debugEnabled) {
            DebugLog.print(tag, message);
        }

        // Disabled messages still reach DebugLog above but are never queued.
        if (!enabled) {
            return;
        }

        // Pool tasks may run in parallel, so lines can land out of call order; the lock only keeps
        // writes from overlapping.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    writeInBackground(LocateFileLogger.this, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    static void writeInBackground(LocateFileLogger locateFileLogger, String message) {
        locateFileLogger.appendLine(message);
    }

    private synchronized void appendLine(String message) {
        // Rechecked under the lock, since enable(false) may run after queuing; pending lines are
        // then dropped.
        if (!enabled) {
            return;
        }

        File fileDir = new File(MyApplication.instance.rootPath + "LocateLog");
        // A new file starts whenever getSimpDateStr returns a different string.
        String fileName = DateUtils.getSimpDateStr() + ".txt";

        File file = new File(fileDir, fileName);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Stamped when the write runs, not when log was called.
        String time = DateUtils.getDateStrWithPattern(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss.SSS");
        message = time + " -> " + message + "\r\n";
        FileUtils.writeToFile(file, message);
    }
}
