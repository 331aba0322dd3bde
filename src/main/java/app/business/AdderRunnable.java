/*
 * Runs on the thread that AdderCallback starts. It passes the stored request arguments and the raw
 * response to DataMgr.forwardAdderResponse with noUI false, so any further page without a listener
 * is fetched with the stored-gtime sync request.
 */
package app.business;

import app.util.DebugLog;

class AdderRunnable implements Runnable {
    final AdderCallback adderCallback;
    final String response;

    AdderRunnable(AdderCallback adderCallback, String response) {
        this.adderCallback = adderCallback;

        this.response = response;
    }

    @Override
    public void run() {
        DebugLog.log("DataMgr", "获取增量数据信息成功:" + adderCallback.code);
        DataMgr.forwardAdderResponse(adderCallback.activity, adderCallback.code, adderCallback.key, adderCallback.page, adderCallback.pageSize, adderCallback.sql, response, adderCallback.callback, adderCallback.listener, false);
    }
}
