/*
 * Runs once the logout report is submitted; it keeps the activity and handler and starts
 * ClearPreferencesTask on AsyncTask's background executor, so the cleanup runs off the calling
 * thread.
 */
package app.helper;

import android.os.AsyncTask;
import android.os.Handler;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

class LogoutCallback implements Runnable {
    final BaseStatusActivity activity;

    final Handler handler;

    LogoutCallback(BaseStatusActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {
        // 耗时操作，例如清理 DB 等
        AsyncTask.execute(new ClearPreferencesTask(this));
    }
}
