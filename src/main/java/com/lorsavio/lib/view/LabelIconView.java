/*
 * Builds a horizontal icon-plus-text button whose icon, text, colour, size, padding, background
 * and alignment come from LabelIconView styled attributes in XML, or from fixed defaults when the
 * view is created in code. The whole view is clickable through a DebouncedClickListener that reads
 * the ClickListener at click time, so setListener may be called at any point after construction.
 * applyGravity keeps the alignment and the icon's left margin in step whenever labelGravity
 * changes.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.DebouncedClickListener;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.ResStyleable;
import app.util.DensityUtil;

public class LabelIconView extends LinearLayout {
	private ClickListener listener;
	private String labelGravity;
	
	private TextView label;
	private ImageView icon;
	
	private Context context;

	public interface ClickListener {
		void onClick();
	}
	
	public LabelIconView(Context context) {
		this(context, null);
	}

	public LabelIconView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	/**
	 * Only "left" aligns the content to the start and gives the icon a 10dp left margin. Any other
	 * value, including null or "right", centres the content with no margin. This relies on the
	 * icon's layout params being LinearLayout params and on context already being set.
	 */
	private void applyGravity() {
		if ("left".equals(labelGravity)) {
			setGravity(Gravity.START);
			LinearLayout.LayoutParams lp = (LayoutParams)icon.getLayoutParams();
			lp.leftMargin = DensityUtil.dip2px(context, 10);
			icon.setLayoutParams(lp);
		}
		else {
			setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams lp = (LayoutParams)icon.getLayoutParams();
			lp.leftMargin = 0;
			icon.setLayoutParams(lp);
		}
	}
	
	public String getContent() {
		return label.getText().toString().trim();
	}

	private void initView(Context context, AttributeSet attrs) {
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater.from(context).inflate(LayoutRes.label_icon_view, this, true);
		
		icon = (ImageView)findViewById(DrawableRes2.icon);
		label = (TextView)findViewById(DrawableRes2.content);
		// The padding is the same on all four sides: the padding attribute, or 8dp when the
		// attribute is absent or the view is built without attributes.
		int defaultPadding = DensityUtil.dip2px(context, 8);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.LabelIconView);
			labelGravity = typedArray.getString(ResStyleable.LabelIconView_gravity);
			if (TextUtils.isEmpty(labelGravity))
				labelGravity = "center";
			int padding = typedArray.getDimensionPixelSize(ResStyleable.LabelIconView_padding, defaultPadding);
			
			int leftPadding = padding;
			int topPadding = padding;
			int rightPadding = padding;
			int bottomPadding = padding;
			setPadding(leftPadding, topPadding, rightPadding, bottomPadding);

			int backgroundRes = typedArray.getResourceId(ResStyleable.LabelIconView_background, 0);
			if (backgroundRes != 0)
				setBackgroundResource(backgroundRes);
			
			int labelColor = typedArray.getColor(ResStyleable.LabelIconView_textColor, Color.BLACK);
			label.setTextColor(labelColor);
			
			// The attribute is read in pixels and converted back with px2sp because
			// setTextSize(float) takes sp. A missing or zero size falls back to 11sp.
			float labelSize = typedArray.getDimensionPixelSize(ResStyleable.LabelIconView_textSize, 0);
			if (labelSize == 0)
				labelSize = 11;
			else
				labelSize = DensityUtil.px2sp(context, labelSize);

			label.setTextSize(labelSize);
			
			String content = typedArray.getString(ResStyleable.LabelIconView_text);
			if (TextUtils.isEmpty(content))
				label.setText("");
			else {
				label.setText(content);
			}
			
			// Without an icon attribute the icon is hidden, and setIcon makes it visible again
			// later.
			int iconId = typedArray.getResourceId(ResStyleable.LabelIconView_icon, 0);
			
			if (iconId != 0) {
				icon.setImageResource(iconId);
			}
			else {
				icon.setVisibility(View.GONE);
			}
			
			typedArray.recycle();
		}
		else {
			labelGravity = "center";
			setBackgroundResource(DimenRes.label_icon_bg);
			setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
		}
		
		applyGravity();
		setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (getListener() != null) {
					getListener().onClick();
				}
			}
		});
	}

	public void setContent(String content) {
		label.setText(content);
	}

	public void setIcon(int iconRes) {
		icon.setImageResource(iconRes);
		icon.setVisibility(View.VISIBLE);
	}

	public void setLabelGravity(String labelGravity) {
		this.labelGravity = labelGravity;
		applyGravity();
	}
	
	public void setListener(ClickListener listener) {
		this.listener = listener;
	}
	
	private ClickListener getListener() {
		return listener;
	}
}
