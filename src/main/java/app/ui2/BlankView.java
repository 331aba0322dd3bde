package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Placeholder view that draws nothing. It only takes up the space its measure specs and minimum
 * size allow.
 */
public class BlankView extends View {
    @Deprecated
    public BlankView(@NonNull Context context) {
        this(context, null);
    }

    @Deprecated
    public BlankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Deprecated
    public BlankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A VISIBLE view is switched to INVISIBLE, so it keeps its layout space but is
        // never shown. GONE is left as it is.
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.INVISIBLE);
        }
    }

    // Picks the size allowed by the measure spec: at most the spec size, exactly it, or the desired size
    private static int resolveDimension(int desiredSize, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is EXACTLY; UNSPECIFIED falls
        // through to the desired size.
        if (mode != Integer.MIN_VALUE) {
            if (mode != 1073741824) {
                return desiredSize;
            }
            return size;
        }
        return Math.min(desiredSize, size);
    }

    /**
     * Empty on purpose: skips super.draw, so neither background nor foreground is painted.
     */
    @Override
    @Deprecated
    @SuppressLint({"MissingSuperCall"})
    public void draw(Canvas canvas) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveDimension(getSuggestedMinimumWidth(), widthMeasureSpec), resolveDimension(getSuggestedMinimumHeight(), heightMeasureSpec));
    }
}
