/*
 * Its overloads chain from a CornerSize to a resolved radius and then to the three-argument
 * method. That method is empty here, so by default nothing is added to the ShapePath unless a
 * subclass overrides it.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.material.shape.ShapePath;

public class ShapePathProvider {
    public ShapePathProvider() {
    }

    @Deprecated
    public void getCornerPath(float angle, float interpolation, @NonNull ShapePath shapePath) {
    }

    public void getCornerPath(@NonNull ShapePath shapePath, float angle, float interpolation, float radius) {
        // The radius is dropped at this step.
        this.getCornerPath(angle, interpolation, shapePath);
    }

    public void getCornerPath(@NonNull ShapePath shapePath, float angle, float interpolation, @NonNull RectF bounds, @NonNull CornerSize size) {
        this.getCornerPath(shapePath, angle, interpolation, size.getCornerSize(bounds));
    }
}
