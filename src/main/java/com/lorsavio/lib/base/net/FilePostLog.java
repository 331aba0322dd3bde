/*
 * Logs file-upload progress from a single instance. When debug is enabled, each message goes to
 * DebugLog.print and is then written to log.txt in the app's external files directory. When it is
 * disabled, the message goes only to DebugLog.log. Every method is synchronized on the one
 * instance, so toggling and writing never interleave.
 */
package com.lorsavio.lib.base.net;

import app.util.DebugLog;
import app.util.FileUtils;

import com.lorsavio.base.BaseApplication;

import java.io.File;
import java.io.IOException;

/**
 * 文件提交日志输出
 * 1. 提供日志暂停写文件的功能
 */
public enum FilePostLog {
    INSTANCE;

    /**
     * true,可以输出文件；false,不输出文件，只输出到logcat
     */
    private boolean debugEnabled;
    /**
     * When true, enableDebug cannot turn debugging back on, and log skips the file step.
     */
    private boolean fileLogDisabled;

    private FilePostLog() {
        debugEnabled = true;
        fileLogDisabled = false;
    }

    public synchronized void disableDebug() {
        debugEnabled = false;
    }

    public synchronized void enableDebug() {
        if (fileLogDisabled) {
            return;
        }
        debugEnabled = true;
    }

    public synchronized void log(String message) {
        if (!debugEnabled) {
            DebugLog.log("FilePostLog", message);
            return;
        }
        DebugLog.print("FilePostLog", message);
        if (fileLogDisabled) {
            return;
        }
        // 需要写文件
        File dir = BaseApplication.appInstance.getExternalFilesDir("_FilePostLog_");
        // getExternalFilesDir returns null when shared storage is unavailable; the message has
        // then already been printed and nothing is written.
        if (dir == null) {
            return;
        }
        // 写入日志文件
        File f = new File(dir, "log.txt");
        if (!f.exists()) {
            // A failed createNewFile is only printed, and writeToFile is still attempted.
            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileUtils.writeToFile(f, message);
    }

}
