package app.compress;

import java.io.File;

/**
 * Progress of an image compression: onStart before it begins, then onSuccess with the compressed
 * file or onError with the cause, all on the main thread.
 */
public interface CompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
