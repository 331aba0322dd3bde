/*
 * Adds a fixed offset to another corner size and clamps the sum so it is never negative.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class SumCornerSize implements CornerSize {

    private final float offset;

    @NonNull
    private final CornerSize wrapped;

    public SumCornerSize(float offset, @NonNull CornerSize wrapped) {
        // Flatten nested sums into a single offset on the innermost size
        while(wrapped instanceof SumCornerSize) {
            // For example, SumCornerSize(2, SumCornerSize(3, X)) stores offset 5 around X, so it
            // compares equal to SumCornerSize(5, X).
            offset += ((SumCornerSize)wrapped).offset;
            wrapped = ((SumCornerSize)wrapped).wrapped;
        }

        this.wrapped = wrapped;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SumCornerSize)) {
            return false;
        } else {
            SumCornerSize that = (SumCornerSize)o;
            return this.wrapped.equals(that.wrapped) && this.offset == that.offset;
        }
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // For example, a wrapped size of 4 with offset -6 gives max(0, -2) = 0.
        return Math.max(0.0F, this.wrapped.getCornerSize(bounds) + this.offset);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.wrapped, this.offset});
    }
}
