/*
 * Background half of resubmitting a failed record: it uploads the record through WorkLogic, then
 * updates the local cache and posts an alert to the UI thread based on the response state. State 1
 * is success, 2 is failure and 4 is timeout; a null response or any other state changes nothing
 * and shows nothing.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import com.lorsavio.lib.base.domain.ResponseInfo;

import app.net.WorkLogic;

import app.util.DebugLog;

class UploadRunnable implements Runnable {
    final SubmitClickListener listener;

    UploadRunnable(SubmitClickListener listener) {
        this.listener = listener;
    }

    public void run() {
        ResponseInfo responseInfo = WorkLogic.uploadOfflineOrderly(this.listener.activity, this.listener.draftsInfo);
        String id = this.listener.draftsInfo.getId();
        if (responseInfo != null) {
            int result = responseInfo.getState();
            if (result == 1) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print("OfflineCachingErrorDataDetailActivity", "单条离线数据提交成功：" + id + "-" + this.listener.showName);
                }
                String message = responseInfo.getMsg();
                // The success alert is posted before the record is deleted on this thread, so the
                // UI work and the deletion may overlap.
                this.listener.activity.runOnUiThread(new SuccessRunnable(this, message));
                OfflineCachingErrorDataDetailActivity.recordSubmitResult(this.listener.activity, id, message, responseInfo.getState(), true, false, true);
            }
            else if (result == 4) {
                if (DebugLog.debugEnabled) {
                    DebugLog.print("OfflineCachingErrorDataDetailActivity", "单条离线数据提交超时:" + id + "-" + this.listener.showName);
                }
                // A timeout puts the record back to cached so it is pending again, instead of
                // recording a result.
                OfflineCachingErrorDataDetailActivity.restoreCachedData(this.listener.activity, id, true, false, true);
                this.listener.activity.runOnUiThread(new TimeoutErrorRunnable(this));
            }
            else if (result == 2) {
                String message = responseInfo.getMsg();
                if (DebugLog.debugEnabled) {
                    DebugLog.print("OfflineCachingErrorDataDetailActivity", "单条离线数据提交失败:" + id + "-" + this.listener.showName);
                }
                // A failure marks the record failed and stores the server message, unless it is
                // already saved or failed; a temporary record is deleted instead.
                OfflineCachingErrorDataDetailActivity.recordSubmitResult(this.listener.activity, id, message, responseInfo.getState(), true, false, true);
                this.listener.activity.runOnUiThread(new FailureErrorRunnable(this));
            }
        }
    }
}
