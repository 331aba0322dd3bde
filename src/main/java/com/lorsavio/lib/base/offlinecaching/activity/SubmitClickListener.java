/*
 * Click handler for the resubmit button. It keeps the detail screen, the record and its display
 * name for the upload. On a debounced tap it runs UploadRunnable on AsyncTask's shared thread
 * pool, which keeps the network call off the UI thread.
 */
package com.lorsavio.lib.base.offlinecaching.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lorsavio.lib.base.domain.DraftsInfo;

import app.click.DebouncedClickListener;

class SubmitClickListener extends DebouncedClickListener {
    final OfflineCachingErrorDataDetailActivity activity;
    final DraftsInfo draftsInfo;
    final String showName;

    SubmitClickListener(OfflineCachingErrorDataDetailActivity activity, DraftsInfo draftsInfo, String showName) {
        this.activity = activity;
        this.draftsInfo = draftsInfo;
        this.showName = showName;
    }
    public void onNoDoubleClick(View v) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new UploadRunnable(SubmitClickListener.this));
    }
}
