/*
 * Gives a corner size as a fraction of the bounds' height, so the corner scales with the shape
 * while the width is ignored.
 */
package shape;

import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import java.util.Arrays;

public final class RelativeCornerSize implements CornerSize {

    private final float percent;

    public RelativeCornerSize(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float percent) {
        this.percent = percent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RelativeCornerSize)) {
            return false;
        } else {
            RelativeCornerSize that = (RelativeCornerSize)o;
            return this.percent == that.percent;
        }
    }

    @Override
    public float getCornerSize(@NonNull RectF bounds) {
        // For example, percent 0.5 on bounds 40 high gives 20. The 0 to 1 range is a lint
        // annotation and is not checked at run time.
        return this.percent * bounds.height();
    }

    @FloatRange(from = 0.0D,to = 1.0D)
    public float getRelativePercent() {
        return this.percent;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{this.percent});
    }
}
