/*
 * Shows an error alert on the detail screen; posted to the UI thread after an upload times out.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

class TimeoutErrorRunnable implements Runnable {
    final UploadRunnable uploadRunnable;

    TimeoutErrorRunnable(UploadRunnable uploadRunnable) {
        this.uploadRunnable = uploadRunnable;
    }

    public void run() {
        uploadRunnable.listener.activity.alertError("提交失败");
    }
}
