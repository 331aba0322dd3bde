/*
 * Supplies the parent MaskImageView with a black oval bitmap that exactly covers the view's
 * current width and height.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形头像图片容器
 */
public class CircularImage extends MaskImageView {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected Bitmap createMaskBitmap() {
		// Sized from the view's current width and height; a zero side makes Bitmap.createBitmap
		// throw, so this only works after layout.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mask);

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);

		float w = getWidth();
		float h = getHeight();

		RectF rectF = new RectF(0, 0, w, h);

		// The oval fills the full bounds: a 100x100 view gives a circle, while 100x60 gives a
		// flattened ellipse.
		mCanvas.drawOval(rectF, paint);

		return mask;
	}
}
