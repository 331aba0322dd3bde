/*
 * Shows one image file, named by the "imgpath" extra, full screen in a zoomable PhotoView. The
 * bitmap is decoded at full size on the main thread and recycled when the activity is destroyed.
 */
package com.lorsavio.lib.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.github.chrisbanes.photoview.PhotoView;

public class ZoomImageActivity extends Activity
{
	private Bitmap bitmap;
 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
 
		String path = getIntent().getStringExtra("imgpath");
		bitmap = BitmapFactory.decodeFile(path);
		PhotoView imageView = new PhotoView(this, null);
		imageView.setImageBitmap(bitmap);
		setContentView(imageView);
	}
 
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// decodeFile returns null when the file cannot be decoded, so there may be nothing to
		// recycle.
		if (bitmap != null)
		{
			bitmap.recycle();
		}
	}
}
