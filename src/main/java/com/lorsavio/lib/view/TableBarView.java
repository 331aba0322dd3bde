/*
 * A tab-style bar item with a title and an indicator image that switches between a normal and a
 * pressed look. setStyle stores both colour and background pairs and resets the item to normal.
 * setBtnPressed then swaps between the two pairs. Calling setBtnPressed before setStyle applies
 * fields that are still 0.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public class TableBarView extends RelativeLayout{
	private TextView titleText;
	private ImageView indicatorImage;
	private View indicatorView;
	
	private Context context;
	
	private String text;
	
	private int normalBackgroundRes;
	private int pressedBackgroundRes;
	private int normalTextColor;
	private int pressedTextColor;
	
	public TableBarView(Context context) {
		super(context);
		initViews(context);
	}
	
	public TableBarView(Context context,AttributeSet attributeSet){
		super(context,attributeSet);
		initViews(context);
	}
	
	private void initViews(Context context){
		this.context=context;
		LayoutInflater.from(context).inflate(LayoutRes.view_table_bar, this);
		titleText=(TextView) findViewById(DrawableRes2.title_text);
		indicatorImage=(ImageView) findViewById(DrawableRes2.indicator_image);
		indicatorView=findViewById(DrawableRes2.indicator_view);
	}
	
	/**
	 * Only the title colour and the indicator image background change. indicatorView is looked up
	 * at inflation but is not touched here.
	 */
	public void setBtnPressed(boolean pressed){
		if(pressed){
			titleText.setTextColor(pressedTextColor);
			indicatorImage.setBackgroundResource(pressedBackgroundRes);
		}else{
			titleText.setTextColor(normalTextColor);
			indicatorImage.setBackgroundResource(normalBackgroundRes);
		}
	}
	
	/**
	 * The title is shown at once and kept in text. A later setText changes only the displayed
	 * title, not that field.
	 */
	public void setStyle(int normalBackgroundRes,int pressedBackgroundRes,int normalTextColor,int pressedTextColor,String title){
		this.pressedBackgroundRes=pressedBackgroundRes;
		this.normalBackgroundRes=normalBackgroundRes;
		this.normalTextColor=normalTextColor;
		this.pressedTextColor=pressedTextColor;
		this.text=title;
		titleText.setText(title);
		
		setBtnPressed(false);
	}
	
	public void setText(String text){
		titleText.setText(text);
	}
}
