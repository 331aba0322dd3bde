/*
 * Provides a title bar with a title, an image button on the left and a text button on the right,
 * inflated from top_bar and styled from XML attributes when built. Clicks on either button go to
 * up to two listeners: a ConfirmDialogListener and a FormTopBarListener from the FormTopBar
 * contract. The setters change the cached views directly.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import app.click.DebouncedClickListener;
import app.form.ConfirmDialogListener;
import app.form2.FormTopBar;
import app.form2.FormTopBarListener;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.ResStyleable;

public class TopBar extends RelativeLayout implements FormTopBar
{
	private TextView titleView;
	private TextView rightButton;
	private ImageView leftButton;
	/**
	 * Both listeners are optional and independent; a click calls whichever are set, this one
	 * first.
	 */
	private ConfirmDialogListener topBarListener;
	private FormTopBarListener formTopBarListener;
	
	public TopBar(Context context)
    {
        this(context , null);
    }
    
    public TopBar(Context context , AttributeSet attrs)
    {
        super(context,attrs);
		initViews(context,attrs);
    }

	/**
	 * Views must be looked up before applyAttributes, which writes to them, and before the click
	 * listeners are attached.
	 */
	private void initViews(Context context , AttributeSet attrs){
		LayoutInflater.from(context).inflate(LayoutRes.top_bar, this);
		titleView=(TextView) this.findViewById(DrawableRes2.tv_title);
		rightButton=(TextView) this.findViewById(DrawableRes2.btn_right);
		leftButton=(ImageView) this.findViewById(DrawableRes2.btn_left);
		applyAttributes(context,attrs);
		leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (topBarListener != null) {
                    topBarListener.leftBtnClick();
                }
                if (formTopBarListener != null) {
                    formTopBarListener.leftBtnClick();
                }
            }
        });
		rightButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (topBarListener != null) {
                    topBarListener.rightBtnClick();
                }
                if (formTopBarListener != null) {
                    formTopBarListener.rightBtnClick();
                }
            }
        });
	}
	
	private void applyAttributes(Context context, AttributeSet attrs){
		// With no attributes, as from the one-argument constructor, nothing here runs and both
		// buttons keep the visibility set in top_bar.
		if(attrs != null)
		{
			// Absent text, color, size and background leave the layout's values, but both
			// visibility flags are always applied; the array is recycled at the end of this block.
			TypedArray a = context.obtainStyledAttributes(attrs, ResStyleable.TopBar);
			String title = a.getString(ResStyleable.TopBar_title);
			if(!TextUtils.isEmpty(title))
				titleView.setText(title);
			// A color of 0 counts as unset, so only a non-zero color is applied.
			int titleColor = a.getColor(ResStyleable.TopBar_titleColor, 0);
			if(titleColor != 0)
				titleView.setTextColor(titleColor);
			// getDimension returns pixels already converted from the XML unit, hence
			// COMPLEX_UNIT_PX below.
			float titleSize = a.getDimension(ResStyleable.TopBar_titleSize, 0);
			if(titleSize > 0)
				titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
			String rightStr = a.getString(ResStyleable.TopBar_rightText);
			if(rightButton != null && !TextUtils.isEmpty(rightStr))
				rightButton.setText(rightStr);
			// The left button shows by default. The right button is hidden unless rightVisible is
			// true or right text is set later.
			boolean leftVisible = a.getBoolean(ResStyleable.TopBar_leftVisible, true);
			if(leftVisible)
			{
				leftButton.setVisibility(View.VISIBLE);
			}
			else
			{
				leftButton.setVisibility(View.GONE);
			}
			boolean rightVisible = a.getBoolean(ResStyleable.TopBar_rightVisible, false);
            if(rightVisible)
            {
            	rightButton.setVisibility(View.VISIBLE);
            }
            else
            {
            	rightButton.setVisibility(View.GONE);
            }
            // Read as a resource id, so any drawable or color resource works; 0 means not given.
            int backgroundColor = a.getResourceId(ResStyleable.TopBar_background, 0);
            if(backgroundColor != 0)
                this.setBackgroundResource(backgroundColor);
			a.recycle();
		}
	}
	
	/**
	 * 设置背景色
	 * @param colorId  Color resource id
	 */
	public void setBackground(@ColorRes int colorId)
	{
		// This int overload sits beside View.setBackground(Drawable) and applies a resource by id.
		this.setBackgroundResource(colorId);
	}
	
	@Override
    public void setFormTopBarClickListener(FormTopBarListener listener) {
        this.formTopBarListener=listener;
    }

	/**
	 * 设置左边按钮是否可见
	 */
	public void setLeftVisible(boolean visible)
	{
		if(visible)
		{
			leftButton.setVisibility(View.VISIBLE);
		}
		else
		{
			leftButton.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置右边按钮启用态
	 */
	public void setRightEnable(boolean enabled){
	    rightButton.setEnabled(enabled);
    }

	/**
	 * 设置右边按钮文字
	 * 用法：setRightText(R.string.xxx)
	 * @param stringId String resource id 
	 */
	public void setRightText(int stringId)
	{
	    // 0 is ignored and leaves text and visibility unchanged; any other id also makes the
	    // button visible.
	    if(stringId!=0){
            this.setRightVisible(true);
            rightButton.setText(stringId);
        }
	}
	
	/**
	 * 设置右边按钮文字
	 */
	@Override
    public void setRightText(String text){
	    // Null or empty text is ignored; otherwise the button is shown before its text is set.
	    if(!TextUtils.isEmpty(text)){
	        this.setRightVisible(true);
            rightButton.setText(text);
        }
    }
	
	/**
     * 设置右侧按钮文字是否可见
     */
	public void setRightTextVisible(boolean visible)
	{
		if(visible)
		{
		    rightButton.setVisibility(View.VISIBLE);
		}
		else
		{
		    // INVISIBLE keeps the button's space in the layout, unlike setRightVisible(false),
		    // which uses GONE.
		    rightButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 设置右边按钮文字颜色
	 * @param colorId Color resource id
	 */
	public void setRightTitleColor(@ColorRes int colorId)
	{
	    // The id is resolved through this view's resources, which throw if it names no color
	    // resource.
	    rightButton.setTextColor(this.getResources().getColor(colorId));
	}

	/**
	 * 设置右侧按钮是否可见
	 */
	public void setRightVisible(boolean visible)
	{
		if(visible)
		{
			rightButton.setVisibility(View.VISIBLE);
		}
		else
		{
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题
	 * 用法：setTitle(R.string.title)
	 * @param stringId String resource id
	 */
	public void setTitle(int stringId)
	{
	    // 0 leaves the current title.
	    if(stringId!=0){
            titleView.setText(stringId);
        }
	}
	
	@Override
    public void setTitle(String title) {
	    if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
    }
	
	/**
	 * 设置标题色
	 * @param colorId Color resource id
	 */
	public void setTitleColor(@ColorRes int colorId)
	{
	    titleView.setTextColor(this.getResources().getColor(colorId));
	}
	
	/**
	 * 设置左右按钮点击回调
	 */
	public void setTopBarClickListener(ConfirmDialogListener listener)
	{
		this.topBarListener=listener;
	}
}
