/*
 * Contract for a follow-up step given upload parameters and a continuation callback.
 */
package app.afteraction;

import android.app.Activity;

import app.net.WorkLogic;

public interface AfterAction {
    void handleAfterAction(Activity activity, String afterCode, String inParam, WorkLogic.UploadParams uploadParams, Runnable runnable);
}
