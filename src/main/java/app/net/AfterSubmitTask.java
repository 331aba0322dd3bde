/*
 * Posted to the application's mainHandler by BackgroundSubmitTask after a successful submit, it
 * passes the owner's context and draft and the server message to the offline operation
 * DraftsManager finds for the draft's data type; no operation means no action, and exceptions are
 * only printed.
 */
package app.net;

import drafts.DraftsManager;
import drafts.OfflineDataOperation;

class AfterSubmitTask implements Runnable {
    final BackgroundSubmitTask owner;
    final String msg;

    AfterSubmitTask(BackgroundSubmitTask owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        try {
            OfflineDataOperation offlineDataOperation = DraftsManager.getIOfflineDataOperation(this.owner.context, this.owner.draft.getDataType());
            if (offlineDataOperation != null) {
                offlineDataOperation.handleAfterSubmit(this.owner.context, this.owner.draft, this.msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
