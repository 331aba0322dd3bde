package support;

import android.app.Activity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hands the result that a finished screen set back to the screen that started it for a result,
 * as Android does when the finished screen closes.
 */
public final class Results {
    private Results() {
    }

    public static void back(Activity caller, Activity finished) {
        if (!finished.isFinishing()) throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Screens.waitUntil("the result", () -> true);
    }
}
