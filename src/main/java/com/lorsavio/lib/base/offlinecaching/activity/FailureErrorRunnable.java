/*
 * Shows an error alert on the detail screen; posted to the UI thread when the server reports a
 * failed submission.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

class FailureErrorRunnable implements Runnable {
    final UploadRunnable uploadRunnable;

    FailureErrorRunnable(UploadRunnable uploadRunnable) {
        this.uploadRunnable = uploadRunnable;
    }

    public void run() {
        uploadRunnable.listener.activity.alertError("提交失败");
    }
}
