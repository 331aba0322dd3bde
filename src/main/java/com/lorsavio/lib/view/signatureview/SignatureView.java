package com.lorsavio.lib.view.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Signature pad: strokes drawn with a finger go onto a white bitmap the size of the view.
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    private boolean empty = true;
    private boolean enableSignature = true;
    private ViewGroup parentScroolView;
    private float lastX, lastY;

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(6f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap old = bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // A resize keeps what was drawn, anchored at the top left.
        if (old != null) {
            canvas.drawBitmap(old, 0, 0, null);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableSignature || canvas == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The parent scroll view must not take the stroke over while the finger is down.
                if (parentScroolView != null) {
                    parentScroolView.requestDisallowInterceptTouchEvent(true);
                }
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                empty = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                canvas.drawPath(path, paint);
                path.reset();
                empty = false;
                if (parentScroolView != null) {
                    parentScroolView.requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public void clearCanvas() {
        path.reset();
        if (canvas != null) {
            canvas.drawColor(Color.WHITE);
        }
        empty = true;
        invalidate();
    }

    public boolean isBitmapEmpty() {
        return empty;
    }

    /**
     * A copy of the drawing, white background included; null before the view has a size.
     */
    public Bitmap getSignatureBitmap() {
        if (bitmap == null) return null;
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Draws bmp over a cleared pad, scaled to fit inside the view, and counts as signed.
     */
    public void setBitmap(Bitmap bmp) {
        if (bmp == null || canvas == null) return;
        clearCanvas();
        float scale = Math.min(1f, Math.min((float) bitmap.getWidth() / bmp.getWidth(),
                (float) bitmap.getHeight() / bmp.getHeight()));
        Rect dst = new Rect(0, 0, Math.round(bmp.getWidth() * scale), Math.round(bmp.getHeight() * scale));
        canvas.drawBitmap(bmp, null, dst, null);
        empty = false;
        invalidate();
    }

    public void setEnableSignature(boolean enableSignature) {
        this.enableSignature = enableSignature;
    }

    public void setPenSize(float penSize) {
        paint.setStrokeWidth(penSize);
    }

    public void setParentScroolView(ViewGroup parentScroolView) {
        this.parentScroolView = parentScroolView;
    }
}
