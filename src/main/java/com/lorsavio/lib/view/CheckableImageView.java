/*
 * Image view that switches its background among unchecked, checked and part-checked looks.
 * Backgrounds come from XML attributes as drawables, or from setters as resource ids.
 * updateBackground picks one after the state or most id setters change. Part-checked is kept
 * separate from checked, so a view can be both at once.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import app.res2.ResStyleable;

public class CheckableImageView extends androidx.appcompat.widget.AppCompatImageView {

	private boolean checked;
	private boolean partChecked;

	private Drawable checkedBgDrawable;
	private Drawable partCheckedBgDrawable;
	private Drawable unCheckedBgDrawable;
	
	private int checkedBgResId;
	private int partCheckedBgResId;
	private int unCheckedBgResId;

	public CheckableImageView(Context ctx) {
		this(ctx, (AttributeSet) null);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Skipped when attrs is null, as in the one-argument constructor, so no background is
			// applied until a setter runs.
			TypedArray ta = context.obtainStyledAttributes(attrs, ResStyleable.CheckableImageView);
			checked = ta.getBoolean(ResStyleable.CheckableImageView_checked, false);
			checkedBgDrawable = ta.getDrawable(ResStyleable.CheckableImageView_checkedBg);
			unCheckedBgDrawable = ta.getDrawable(ResStyleable.CheckableImageView_unCheckedBg);
			partCheckedBgDrawable = ta.getDrawable(ResStyleable.CheckableImageView_partCheckedBg);

			updateBackground();

			// Recycled only after every attribute has been read and applied.
			ta.recycle();
		}
	}
	
	/**
	 * Part-checked wins over checked. Within a state, a resource id wins over a drawable.
	 * Part-checked falls back to the checked background when it has none of its own. If the
	 * current state has no background at all, the previous background stays. Example: partChecked
	 * true, partCheckedBgResId 0, partCheckedBgDrawable null, checkedBgResId set gives the checked
	 * resource.
	 */
	private void updateBackground() {
		if (partChecked && partCheckedBgResId != 0) {
			this.setBackgroundResource(partCheckedBgResId);
		} else if(partChecked && partCheckedBgDrawable != null) {
			this.setBackgroundDrawable(partCheckedBgDrawable);
			
		} else if (partChecked && checkedBgResId != 0) {
			this.setBackgroundResource(checkedBgResId);
		} else if(partChecked && checkedBgDrawable != null) {
			this.setBackgroundDrawable(checkedBgDrawable);
			
		} else if (checked && checkedBgResId != 0) {
			this.setBackgroundResource(checkedBgResId);
		} else if(checked && checkedBgDrawable != null) {
			this.setBackgroundDrawable(checkedBgDrawable);
			
		} else if(!partChecked && !checked && unCheckedBgResId != 0) {
			this.setBackgroundResource(unCheckedBgResId);
		} else if(!partChecked && !checked && unCheckedBgDrawable != null) {
			this.setBackgroundDrawable(unCheckedBgDrawable);
		}
	}

	public CheckableImageView(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);

		initAttributes(ctx, attrs);
	}

	public boolean isChecked() {
		return checked;
	}
	
	public boolean isPartChecked() {
		return partChecked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
		// Clearing part-checked here is needed because part-checked would otherwise keep its
		// priority over the new checked value.
		this.partChecked = false;
		
		updateBackground();
	}
	
	public void setCheckedBgDrawableResId(int resId) {
		this.checkedBgResId = resId;
		updateBackground();
	}
	
	public void setPartChecked(boolean partChecked) {
		// checked is left untouched, so clearing part-checked returns to whatever checked or
		// unchecked look applies.
		this.partChecked = partChecked;
		updateBackground();
	}
	
	public void setPartCheckedBgDrawableResId(int resId) {
		// Only stores the id; it shows at the next call that refreshes the background.
		this.partCheckedBgResId = resId;
	}
	
	public void setUnCheckedBgDrawableResId(int resId) {
		this.unCheckedBgResId = resId;
		updateBackground();
	}
}
