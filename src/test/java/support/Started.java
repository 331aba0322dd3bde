package support;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.lorsavio.legwork.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * A user behind the start: registered and signed in, with the data that sign-in syncs stored
 * (UpdataInfoActivity done); a screen that another one starts for a result, whose result goes
 * back to its caller as Android hands it; and the order screens' common gestures.
 */
public final class Started {
    private Started() {
    }

    public static void signedIn(int port, String phone, String password) {
        signedIn(port, "demo", phone, password);
    }

    /** A user of that tenant (its code: demo, kwjy, qk). */
    public static void signedIn(int port, String tenant, String phone, String password) {
        Session.signIn(Session.register(port, tenant, phone), password);
        Activity update = Screens.next();
        Screens.waitUntil("sign-in's data", update::isFinishing);
    }

    /** The screen that caller started last, opened (from a copy: the started intent stays as the caller sent it); with back(callee) its result reaches the caller. */
    public static Activity forResult(Activity caller) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        Screens.waitUntil("a screen to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Activity callee = Screens.open(new Intent(started[0]));
        pending.put(callee, new Object[]{caller, started[0]});
        return callee;
    }

    /** Delivers the result that callee set (it has finished) to the screen that started it. */
    public static void back(Activity callee) {
        Object[] p = pending.remove(callee);
        shadowOf((Activity) p[0]).receiveResult((Intent) p[1], shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Screens.waitUntil("the result", () -> true);
    }

    private static final java.util.Map<Activity, Object[]> pending = new java.util.HashMap<>();

    /** Waits out a screen's delayed first load while its requests run. */
    public static void settle(String what, BooleanSupplier done) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.waitUntil(what, done);
    }

    /** Presses the positive button of the dialog shown last. */
    public static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The quantity box of an order row, as the list lays it out. */
    public static android.widget.EditText quantity(ListView lv, int row) {
        lv.measure(0, 0);
        lv.layout(0, 0, 1000, 2000);
        return lv.getChildAt(row).findViewById(R.id.upload_listview_item_col3);
    }
}
