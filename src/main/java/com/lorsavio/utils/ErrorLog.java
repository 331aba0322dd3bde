package com.lorsavio.utils;

import com.lorsavio.base.BaseApplication;

import java.io.File;

import app.util.DateUtils;
import app.util.FileUtils;

/**
 * The error log: crashes and caught exceptions, one file a day under the app's external files
 * folder "errorlog". Nothing is written before the application exists or without that folder.
 */
public enum ErrorLog {
    INSTANCE;

    /**
     * Appends "time type label:" and the message to today's file.
     */
    public synchronized void logToFile(String type, String label, String message) {
        if (BaseApplication.appInstance == null) {
            return;
        }
        File dir = BaseApplication.appInstance.getExternalFilesDir("errorlog");
        if (dir == null) {
            return;
        }
        File file = new File(dir, DateUtils.getSimpDateStr() + ".txt");
        FileUtils.writeToFile(file, DateUtils.getSysTime() + " " + type + " " + label + ":\r\n" + message + "\r\n");
    }
}
