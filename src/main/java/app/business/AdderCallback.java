/*
 * Carries the arguments of one incremental-data page request so they can be handed to DataMgr
 * along with the response when the request succeeds. doWhenSucc starts a new thread that runs
 * AdderRunnable, so parsing and database writes for the page happen off the thread that delivered
 * the success.
 */
package app.business;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.click.ResultCallback;
import app.net.RequestSuccListener;

class AdderCallback implements RequestSuccListener {
    final String code;
    final BaseStatusActivity activity;
    final String key;
    final Integer page;
    final Integer pageSize;
    final String sql;
    final DataMgr.ParseCallback callback;
    final ResultCallback listener;

    AdderCallback(String code, BaseStatusActivity activity, String key, Integer page, Integer pageSize, String sql, DataMgr.ParseCallback callback, ResultCallback listener) {
        this.code = code;
        this.activity = activity;
        this.key = key;
        this.page = page;
        this.pageSize = pageSize;
        this.sql = sql;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void doWhenSucc(String msg) {
        Thread thread = new Thread(new AdderRunnable(this, msg));
        thread.start();
    }
}
