/*
 * Gives a corner size fixed at construction, the same for any bounds. Two instances with the same
 * size compare equal through float ==, and hashCode passes the boxed size through Arrays.hashCode.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class AbsoluteCornerSize implements CornerSize {
    private final float size;

    public AbsoluteCornerSize(float size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AbsoluteCornerSize)) {
            return false;
        } else {
            AbsoluteCornerSize that = (AbsoluteCornerSize)o;
            return this.size == that.size;
        }
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        return this.size;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.size});
    }

    public float getCornerSize() {
        return this.size;
    }
}
