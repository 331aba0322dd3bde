/*
 * Text view drawn over a filled circle. draw paints a circle centred in the view, then the normal
 * text on top. setBackgroundColor recolours that circle rather than the view's own background.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircleText extends AppCompatTextView {
	
	/**
	 * Flags 3 add anti-aliasing and bitmap filtering (Paint flags 1 and 2) to everything drawn
	 * through the canvas.
	 */
	private static final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
	
	private Paint paint = new Paint();

	public CircleText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleText(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}

	public CircleText(Context context) {
		super(context);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.setDrawFilter(drawFilter);
		// Radius is half the larger side, so the circle covers the short side fully. Example:
		// 80x60 gives centre (40,30) and radius 40, clipped at the top and bottom.
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, paint);
		canvas.save();
		super.draw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setBackgroundColor(int color) {
		// Only the circle paint changes; the next draw uses the new colour.
		paint.setColor(color);
	}
	
}
