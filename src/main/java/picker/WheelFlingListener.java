/*
 * Turns a fling into wheel scrolling by passing only the vertical velocity to WheelView.scrollBy.
 * Returning true marks the fling as handled.
 */
package picker;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {


    private final WheelView wheelView;

    public WheelFlingListener(WheelView view) {
        wheelView = view;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.scrollBy(velocityY);
        return true;
    }
}
