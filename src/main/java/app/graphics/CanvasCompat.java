/*
 * Picks the Canvas.saveLayerAlpha overload by the running SDK level: above Lollipop it calls the
 * flagless form, otherwise the form that takes Canvas.ALL_SAVE_FLAG, so one call site works across
 * versions. Each method returns the save count that Canvas gives, which the caller later passes to
 * restoreToCount to pop the layer.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class CanvasCompat {
    /**
     @see android.graphics.Canvas canvas.saveLayerAlpha(rect, alpha, Canvas.ALL_SAVE_FLAG)
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, @Nullable RectF rect, int alpha) {
        // Strictly greater, so Lollipop itself still takes the flagged call below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(rect, alpha);
        }
        return canvas.saveLayerAlpha(rect, alpha, Canvas.ALL_SAVE_FLAG);
    }

    /**
     @see android.graphics.Canvas canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG)
     */
    public static int saveLayerAlpha(@NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
        }
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
    }
}
