/*
 * Holds the arguments of one manager-scoped incremental page request, including parentKey. DataMgr
 * uses parentKey both as the manager_id sent to the server and in the DbEditor key for that
 * manager's gtime. On success, doWhenSucc starts a new thread that runs GyManagerRunnable, keeping
 * parsing and inserts off the delivering thread.
 */
package app.business;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.click.ResultCallback;
import app.net.RequestSuccListener;

class GyManagerCallback implements RequestSuccListener {
    final String code;
    final BaseStatusActivity activity;
    final String key;
    final String parentKey;
    final Integer page;
    final Integer pageSize;
    final String sql;
    final DataMgr.ParseCallback callback;
    final ResultCallback listener;

    GyManagerCallback(String code, BaseStatusActivity activity, String key, String parentKey, Integer page, Integer pageSize, String sql, DataMgr.ParseCallback callback, ResultCallback listener) {
        this.code = code;
        this.activity = activity;
        this.key = key;
        this.parentKey = parentKey;
        this.page = page;
        this.pageSize = pageSize;
        this.sql = sql;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void doWhenSucc(String msg) {
        Thread thread = new Thread(new GyManagerRunnable(this, msg));
        thread.start();
    }
}
