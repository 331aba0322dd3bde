package com.lorsavio.locatesupport.support;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

/**
 * Uploads a location log file. Serializable, since LocateCheckActivity receives it as an intent
 * extra.
 */
public interface ILocateLogSubmitable extends Serializable {

    /** Sends the file under the given name; true when the server accepted it. */
    boolean submitFile(@NonNull File logFile, String imei);
}
