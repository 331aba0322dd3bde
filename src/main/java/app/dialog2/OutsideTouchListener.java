/*
 * Sends touches on a dialog's decor view that land outside its content area to the dialog as
 * outside touches. On each event the content rectangle is rebuilt from the left and top offsets
 * saved at construction plus the content view's current position and size, so later layout changes
 * are picked up. Touches inside return false and are left to normal view handling.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

public class OutsideTouchListener implements View.OnTouchListener
{
    private final Dialog dialog;
    private final int left;
    private final int top;
    /**
     * Scaled window touch slop from the dialog's context, read once and used to place the
     * synthetic point past the slop on older platforms.
     */
    private final int touchSlop;

    public OutsideTouchListener(@NonNull Dialog dialog, @NonNull Rect bounds)
    {
        this.dialog = dialog;
        this.left = bounds.left;
        this.top = bounds.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View decorView, @NonNull MotionEvent event)
    {
        View contentView = decorView.findViewById(android.R.id.content);

        final int x = left + contentView.getLeft();
        final int y = top + contentView.getTop();
        final int w = contentView.getWidth();
        final int h = contentView.getHeight();

        RectF rect = new RectF(x, y, x + w, y + h);
        boolean inside = rect.contains(event.getX(), event.getY());
        if (!inside)
        {
            // A copy is edited so the event given to the view keeps its own action and location.
            MotionEvent newMotionEvent = MotionEvent.obtain(event);
            if (event.getAction() == MotionEvent.ACTION_UP)
            {
                newMotionEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Below API 28 the action becomes ACTION_DOWN whatever it was, replacing the
            // ACTION_OUTSIDE set just above.
            if (Build.VERSION.SDK_INT < 28)
            {
                // report a down event placed just beyond the touch slop outside the window
                newMotionEvent.setAction(MotionEvent.ACTION_DOWN);
                newMotionEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
            }

            // forward the touch outside the content to the dialog
            decorView.performClick();
            return dialog.onTouchEvent(newMotionEvent);
        }
        else
        {
            return false;
        }
    }
}
