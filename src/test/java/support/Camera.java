package support;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The device's camera as a screen uses it: the screen asks for a photo with its output Uri, the
 * camera writes a small JPEG there and answers RESULT_OK. Screens show the photo through
 * PhotoFiles.
 */
public final class Camera {
    private Camera() {
    }

    /**
     * Robolectric puts external storage apart from the public Documents folder where the app keeps
     * its photos, as no device does, and FileProvider keeps the folders of the test that used it
     * first: both are set to this test's device. Call before Backend.start.
     */
    public static void ready() throws ReflectiveOperationException {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Takes the photo that the screen asked for last. */
    public static void shoot(Activity screen) throws Exception {
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        if (asked == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction())) throw new AssertionError("no camera asked for");
        // The app's FileProvider names external storage "external" (res/xml/file_paths.xml).
        Uri output = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", ""));
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera's own screen is the device's, not one that Screens.next opens.
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).peekNextStartedActivity() != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(shadowOf(app).peekNextStartedActivity().getAction())) {
            shadowOf(app).getNextStartedActivity();
        }
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        Screens.waitUntil("the photo", () -> true);
    }
}
