package scan;

import android.app.Activity;

/**
 * Closes the scanning activity; InactivityTimer runs it once the scan has been idle too long.
 */
final class FinishActivityTask implements Runnable {
    private final Activity activity;

    FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity != null) {
            activity.finish();
        }
    }
}
