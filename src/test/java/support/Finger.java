package support;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

import static org.robolectric.Shadows.shadowOf;

/**
 * A finger's reach, held to every press of every test: Robolectric clicks any view, while a user
 * presses only a control that is shown (it and all its parents visible, on a window) and has room
 * there (width and height above 0, some of it on the screen once its scroll view brings it in),
 * and waits, as a user does, for a window just shown or a page sliding in to settle. Robolectric
 * loads this at each test's start (META-INF/services).
 */
public final class Finger implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowView.addGlobalPerformClickListener(Finger::reach);
    }

    private static void reach(View view) {
        // A finger lands on the screen as drawn: it waits out a window's first frame or a page still sliding in.
        for (int frame = 0; frame < 40 && fault(view) != null; frame++) {
            frame(view);
        }
        String fault = fault(view);
        if (fault == null) return;
        String name = view.getClass().getSimpleName();
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            // a view without an id of the app's resources goes by its type
        }
        throw new AssertionError(name + (view instanceof TextView ? " (" + ((TextView) view).getText() + ")" : "") + " " + fault + ": a user can't press it");
    }

    /**
     * A frame as the device shows it: the looper runs on a frame's time, and each view of the
     * window moves on what it scrolls (a device does that as it draws, which Robolectric does not,
     * so a page sliding in would stand still).
     */
    public static void frame(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        scroll(view.getRootView());
    }

    private static void scroll(View view) {
        view.computeScroll();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) scroll(((ViewGroup) view).getChildAt(i));
    }

    private static String fault(View view) {
        if (!view.isShown()) return "is not shown";
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return "has no room";
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view.getGlobalVisibleRect(new Rect()) ? null : "is off the screen";
    }
}
