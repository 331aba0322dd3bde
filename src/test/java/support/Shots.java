package support;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.robolectric.Shadows.shadowOf;

/**
 * Writes what a screen shows, a PNG and its visible text, and a dialog shown over it, to a folder
 * (app/target/shots unless told): the start's screens, and a look at a screen from a test whose
 * class runs in {@code @GraphicsMode(NATIVE)}.
 */
public final class Shots {
    private Shots() {
    }

    public static String save(String name, Activity activity) throws IOException {
        return save(new File(System.getProperty("shots.dir", "target/shots")), name, activity);
    }

    public static String save(File out, String name, Activity activity) throws IOException {
        out.mkdirs();
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n').append(Screens.text(root));
        write(root, new File(out, name + ".png"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogRoot = dialog.getWindow().getDecorView();
            text.append("-- dialog --\n").append(Screens.text(dialogRoot));
            write(dialogRoot, new File(out, name + "-dialog.png"));
        }
        Files.write(new File(out, name + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        return text.toString();
    }

    private static void write(View root, File file) throws IOException {
        int width = Math.max(root.getWidth(), 1), height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        shadowOf(Looper.getMainLooper()).idle();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
