/*
 * A checkable text view styled in code, with a check-mark icon, centered text, text size 18 and 6
 * dp padding on each side converted to pixels, that flips its own checked state whenever it is
 * tapped.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;

import app.res2.ColorRes2;
import res.DimenRes2;
import app.util.DensityUtil;

@SuppressWarnings("all")
public class MyCheckBoxView extends AppCompatCheckedTextView {
	
	private Context context;
	
	public MyCheckBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public MyCheckBoxView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		setCheckMarkDrawable(DimenRes2.check_ico);
		setGravity(Gravity.CENTER);
		setPadding(DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 6), DensityUtil.dip2px(context, 6));
		setTextSize(18);
		setTextColor(context.getResources().getColor(ColorRes2.FONT_COLOR));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is set on this view, so v is this view and toggle() flips the
				// checked state the check-mark drawable shows.
				MyCheckBoxView mvb=(MyCheckBoxView)v;
				mvb.toggle();
			}
		});
	}
}
