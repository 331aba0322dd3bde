/*
 * Computes a corner size from a rectangle's bounds.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface CornerSize {
    float getCornerSize(@NonNull RectF bounds);
}
