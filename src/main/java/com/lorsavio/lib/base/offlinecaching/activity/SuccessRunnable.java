/*
 * Posted to the UI thread after a successful upload. It lets the record type's
 * OfflineDataOperation, when one exists, react to the server message, then shows a success alert.
 * Any exception is printed, so a failing hook also skips the alert.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import drafts.OfflineDataOperation;
import drafts.DraftsManager;

class SuccessRunnable implements Runnable {
    final UploadRunnable uploadRunnable;
    final String message;

    SuccessRunnable(UploadRunnable uploadRunnable, String message) {
        this.uploadRunnable = uploadRunnable;
        this.message = message;
    }

    public void run() {
        try {
            OfflineDataOperation operation = DraftsManager.getIOfflineDataOperation(uploadRunnable.listener.activity, uploadRunnable.listener.draftsInfo.getDataType());
            if (operation != null) {
                operation.handleAfterSubmit(uploadRunnable.listener.activity, uploadRunnable.listener.draftsInfo, message);
            }
            uploadRunnable.listener.activity.alertSucc("提交成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
