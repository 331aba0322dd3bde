/*
 * Sends one stored draft synchronously through WorkLogic.uploadOfflineOrderly, which WorkLogic
 * runs on an AsyncTask worker, then reports the result to OfflineCachingService.doRefreshInfo by
 * response state. State 1 also posts an AfterSubmitTask. States 1 and 2 refresh with type 2 plus
 * the reply's message and state. State 4 refreshes with type 4 and no message, and any other state
 * is only logged as an exception.
 */
package app.net;

import android.content.Context;

import app.util.DebugLog;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.DraftsInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.service.OfflineCachingService;

class BackgroundSubmitTask implements Runnable {
    final DraftsInfo draft;
    final Context context;

    BackgroundSubmitTask(final DraftsInfo draft, final Context context)
    {
        this.draft = draft;
        this.context = context;
    }

    @Override
    public void run()
    {
        final String draftId = draft.getId();
        final String showName = draft.getShowname();
        final String visible = draft.getVisible();
        ResponseInfo response = WorkLogic.uploadOfflineOrderly(context, draft);
        final String msg = response.getMsg();
        final int mesWhat = response.getState();
        if (mesWhat == 1)
        {
            if (DebugLog.debugEnabled) DebugLog.print("WorkLogic", "backgroundSubmit succ:" + draftId + "-" + showName);
            // AfterSubmitTask runs later on the mainHandler's thread, while the refresh below runs
            // here at once, so the two have no fixed order.
            MyApplication.instance.mainHandler.post(new AfterSubmitTask(this, msg));
            // visible is stored as text; Boolean.parseBoolean gives true only for a
            // case-insensitive "true", so null or any other value counts as false.
            OfflineCachingService.doRefreshInfo(context, Integer.valueOf(2), draftId, msg, mesWhat, Boolean.parseBoolean(visible));
        }
        else
        {
            if (mesWhat == 4)
            {
                if (DebugLog.debugEnabled) DebugLog.print("WorkLogic", "backgroundSubmit timeout:" + draftId + "-" + showName);
                OfflineCachingService.doRefreshInfo(context, 4, draftId, null, null, Boolean.parseBoolean(visible));
            }
            else
            {
                if (mesWhat == 2)
                {
                    if (DebugLog.debugEnabled) DebugLog.print("WorkLogic", "backgroundSubmit fail:" + draftId + "-" + showName);
                    OfflineCachingService.doRefreshInfo(context, Integer.valueOf(2), draftId, msg, mesWhat, Boolean.parseBoolean(visible));
                }
                else
                {
                    DebugLog.logWhenException("WorkLogic", "backgroundSubmit exception:" + draftId + "-" + showName, null);
                }
            }
        }
    }
}
