/*
 * A row showing an image, a title, a percent label and a progress bar, all inflated from one
 * layout; callers fill it through setDataCount and setImgUri.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public class ProgressItemView extends LinearLayout
{
	private TextView subtitleView, titleView;

	private ImageView imageView;

	private ProgressBar progressBar;

	private Context context;

	public ProgressItemView(Context context)
	{
		super(context);
		this.context = context;
		initView();
	}

	private void initView()
	{
		LayoutInflater.from(context).inflate(LayoutRes.progress_item_view, this);
		imageView = (ImageView) findViewById(DrawableRes2.progress_image);
		titleView = (TextView) findViewById(DrawableRes2.progress_title);
		subtitleView = (TextView) findViewById(DrawableRes2.progress_percent);
		progressBar = (ProgressBar) findViewById(DrawableRes2.progress_bar);
	}

	public void setDataCount(String title, float progress)
	{
		// The bar gets the truncated value while the label keeps the full float: 42.7 gives bar 42
		// and text 42.7%. The bar clamps out-of-range values to its own bounds.
		progressBar.setProgress((int) progress);
		String percent = Float.toString(progress) + "%";

		titleView.setText(title);
		subtitleView.setText(percent);
	}

	public void setImgUri(String uri)
	{
		// Expects a file system path, not a URI string; the path is wrapped as a file URI before
		// loading.
		Uri myUri = Uri.fromFile(new File(uri));
		imageView.setImageURI(myUri);
	}

	public ProgressItemView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		initView();
	}

}
