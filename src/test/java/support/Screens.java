package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user does under Robolectric: runs the main looper while the app's own
 * background requests go to the server stand-in, opens the screen that the app started, and reads
 * what a toast or a view shows.
 */
public final class Screens {
    private Screens() {
    }

    /** Runs the main looper until done holds, for at most 60 seconds of real time (a loaded machine is slow). */
    public static void waitUntil(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, created and shown; waits for the app to start one. */
    public static Activity next() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        waitUntil("an activity to start", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    /** Creates and shows the activity that intent names (by class, or by action through the manifest). */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new AssertionError("no activity for " + intent);
            name = info.activityInfo.name;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the newest toast, whether plain or with the app's own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        return toast.getView() == null ? null : text(toast.getView()).trim();
    }

    /** The input under view that shows that hint while empty, as a user tells the boxes apart; or null. */
    public static EditText box(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint() == null ? "" : ((EditText) view).getHint())) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = box(((ViewGroup) view).getChildAt(i), hint);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Taps the words shown under view as a finger does, once they show: the nearest of the words'
     * view and its parents that takes a tap gets it, else the topmost view under the words that
     * takes one (a word laid over an image button); Finger holds the press to what a user can reach.
     */
    public static void press(View view, String words) {
        waitUntil(words + " shown", () -> {
            if (Tasks.withText(view, words) != null) return true;
            Finger.frame(view);
            return false;
        });
        View shown = Tasks.withText(view, words), target = shown;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            int[] at = new int[2];
            shown.getLocationOnScreen(at);
            target = under(shown.getRootView(), at[0] + shown.getWidth() / 2, at[1] + shown.getHeight() / 2);
            if (target == null) throw new AssertionError("nothing takes a tap on " + words);
        }
        target.performClick();
    }

    private static View under(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1] || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) return null;
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = under(((ViewGroup) view).getChildAt(i), x, y);
            if (found != null) return found;
        }
        return view.hasOnClickListeners() ? view : null;
    }

    /** The row at that position as the list shows it on the screen (scrolled to, as a finger does), once it is drawn there. */
    public static View row(AdapterView<?> list, int position) {
        waitUntil("row " + position + " shown", () -> {
            View row = list.getChildAt(position - list.getFirstVisiblePosition());
            if (row == null) list.setSelection(position);
            else row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            Finger.frame(list);
            row = list.getChildAt(position - list.getFirstVisiblePosition());
            return row != null && row.getGlobalVisibleRect(new Rect());
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The row whose text holds those words, as the list shows it on the screen. */
    public static View row(AdapterView<?> list, String words) {
        return row(list, position(list, words));
    }

    /** Taps the row whose text holds those words as the list takes a finger's tap (a group of a tree opens). */
    public static void pick(AdapterView<?> list, String words) {
        int at = position(list, words);
        list.performItemClick(row(list, at), at, list.getItemIdAtPosition(at));
    }

    /** The drawable resource that the check mark of a multi-pick list's row shows: the ✓ (checkbox_checked) or the plain box. */
    public static int mark(AdapterView<?> list, int position) {
        return shadowOf(((CheckedTextView) row(list, position)).getCheckMarkDrawable().getCurrent()).getCreatedFromResId();
    }

    private static int position(AdapterView<?> list, String words) {
        int[] at = {-1};
        waitUntil(words + " in the list", () -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (text(list.getAdapter().getView(i, null, list)).contains(words)) return (at[0] = i) >= 0;
            }
            return false;
        });
        return at[0];
    }

    /** The row at that position as the RecyclerView shows it on the screen (scrolled to, as a finger does). */
    public static View row(RecyclerView rows, int position) {
        waitUntil("row " + position + " shown", () -> {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(position);
            if (holder == null) rows.scrollToPosition(position);
            else holder.itemView.requestRectangleOnScreen(new Rect(0, 0, holder.itemView.getWidth(), holder.itemView.getHeight()), true);
            Finger.frame(rows);
            holder = rows.findViewHolderForAdapterPosition(position);
            return holder != null && holder.itemView.getGlobalVisibleRect(new Rect());
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the words of child start right of those of parent across the screen, as the next frame draws them. */
    public static boolean rightOf(TextView child, TextView parent) {
        Finger.frame(child);
        return wordsLeft(child) > wordsLeft(parent);
    }

    private static int wordsLeft(TextView view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0] + view.getTotalPaddingLeft() + (int) view.getLayout().getLineLeft(0);
    }

    /** All the text that a view and its children show, one piece a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
