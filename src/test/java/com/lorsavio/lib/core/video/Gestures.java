package com.lorsavio.lib.core.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.lorsavio.lib.activity.RecorderActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

import app.click.DebouncedClickListener;
import support.Screens;

/** The media forms' gestures: guarded presses, picks from a picker's list, a recording, a dialog's OK. */
final class Gestures {
    private Gestures() {
    }

    /** A press that the app's double-tap guard (800 ms, on the clock Robolectric runs) lets pass. */
    static void tap(View view) {
        // The guard's last press is kept across screens (and tests), so the clock runs on until it passes.
        do {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        } while (!DebouncedClickListener.isClickAble());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The row of a picker's list whose text has that name, pressed (the row's own button, else the list's item). */
    static void pick(Activity picker, String name) {
        ListView[] list = new ListView[1];
        Screens.waitUntil(name + " listed", () -> (list[0] = find(picker.getWindow().getDecorView(), ListView.class,
                l -> l.getAdapter() != null && position(l, name) >= 0)) != null);
        int at = position(list[0], name);
        View row = Screens.row(list[0], at);
        View clickable = find(row, View.class, View::hasOnClickListeners);
        if (clickable != null) clickable.performClick();
        else list[0].performItemClick(row, at, at);
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.text(list.getAdapter().getView(i, null, list)).contains(name)) return i;
        }
        return -1;
    }

    static <T extends View> T find(View view, Class<T> type, Predicate<T> match) {
        if (type.isInstance(view) && match.test(type.cast(view))) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Records on a recorder screen: start, then stop; Robolectric's recorder writes nothing, so the test writes what the device would. */
    static void record(Activity recorder) throws Exception {
        Button button = find(recorder.getWindow().getDecorView(), Button.class, b -> true);
        tap(button);
        Field file = RecorderActivity.class.getDeclaredField("mediaFile");
        file.setAccessible(true);
        try (FileOutputStream out = new FileOutputStream((File) file.get(recorder))) {
            out.write(new byte[2048]);
        }
        tap(button);
    }

    /** Presses OK on the dialog shown, if one asks (the not-on-WiFi question). */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()
                && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
