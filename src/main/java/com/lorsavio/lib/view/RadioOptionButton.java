/*
 * A radio button styled as a centered, single-line text chip: a transparent drawable replaces the
 * default check mark, so only the background resource shows the checked state.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import app.res2.ColorRes2;
import app.res2.DimenRes;

public class RadioOptionButton extends RadioButton
{
	private String text;

	private boolean checked;

	public RadioOptionButton(Context context)
	{
		super(context);
		initStyle();
	}

	private void initStyle()
	{
		setBackgroundResource(DimenRes.radio_background);
		setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
		setGravity(Gravity.CENTER);
		setSingleLine(true);
		setTextColor(getResources().getColor(ColorRes2.radio_text));
		setTextSize(13);
	}

	public void setData(boolean checked, String text)
	{
		// Mirrored in a field; the button's real state comes from setChecked below.
		this.checked = checked;
		this.text = text;
		setText(text);
		setChecked(this.checked);
	}

	public RadioOptionButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initStyle();
	}
}
