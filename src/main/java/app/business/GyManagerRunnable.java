/*
 * Runs on the thread that GyManagerCallback starts. It logs the code and forwards the stored
 * arguments and raw response to DataMgr.forwardGyManagerResponse, which writes the page and then
 * either requests the next page or saves the gtime.
 */
package app.business;

import app.util.DebugLog;

class GyManagerRunnable implements Runnable {
    final GyManagerCallback gyManagerCallback;
    final String response;

    GyManagerRunnable(GyManagerCallback gyManagerCallback, String response) {
        this.gyManagerCallback = gyManagerCallback;
        this.response = response;
    }

    @Override
    public void run() {
        DebugLog.log("DataMgr", "获取增量数据信息成功:" + gyManagerCallback.code);
        DataMgr.forwardGyManagerResponse(gyManagerCallback.activity, gyManagerCallback.code, gyManagerCallback.key, gyManagerCallback.parentKey, gyManagerCallback.page, gyManagerCallback.pageSize, gyManagerCallback.sql, response, gyManagerCallback.callback, gyManagerCallback.listener);
    }
}
