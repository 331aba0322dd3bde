/*
 * Abstract ImageView that clips its drawable to the shape of a mask bitmap supplied by the
 * subclass. onDraw draws the drawable into an offscreen layer and then draws the mask over it with
 * DST_IN, so only pixels where the mask is opaque remain. It then restores the layer onto the
 * canvas. The mask is created lazily and rebuilt only when it is missing or recycled.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskImageView extends ImageView {
    /**
     * DST_IN keeps the already-drawn image and scales its alpha by the mask's alpha.
     */
    private static final Xfermode maskMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    private Bitmap maskBitmap;
    private Paint paint;

    protected abstract Bitmap createMaskBitmap();

    public MaskImageView(Context context) {
        super(context);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaskImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        try {
            if (this.paint == null) {
                this.paint = new Paint();
                this.paint.setFilterBitmap(false);
                this.paint.setXfermode(maskMode);
            }
            int w = getWidth();
            int h = getHeight();
            // The layer confines DST_IN to this view's pixels instead of what is already on the
            // canvas. 31 saves all flags.
            int sc = canvas.saveLayer(0.0f, 0.0f, (float) w, (float) h, null, 31);
            // The drawable is stretched to the full view size, ignoring the scale type, so it
            // lines up with the mask drawn at 0,0.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
            if (this.maskBitmap == null || this.maskBitmap.isRecycled()) {
                this.maskBitmap = createMaskBitmap();
            }
            canvas.drawBitmap(this.maskBitmap, 0.0f, 0.0f, this.paint);
            canvas.restoreToCount(sc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
