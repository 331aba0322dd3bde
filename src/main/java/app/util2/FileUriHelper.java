package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUriHelper {

    /**
     * Returns null when either argument is null, so callers of getUriForFile can get null from API
     * 24 up.
     */
    private static Uri getProviderUri(Context context, File file) {
        if (context == null || file == null) {
            return null;
        }
        // The authority is the package name plus ".fileprovider". A provider must be declared with
        // exactly this authority, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            return FileUriHelper.getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file) {
        setIntentDataAndType(context, intent, type, file, false);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (context == null || intent == null || file == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setDataAndType(FileUriHelper.getProviderUri(context, file), type);
            // Read access is always granted. Write access is granted only when writeAble is true.
            // Below API 24, no grant flags are set.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
