package com.lorsavio.lib.base.baseadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Simple class that abstracts the creation of the standard Viewholder.
 */
public class BaseAdapterHelper {
	/** The convert view. */
	private View convertView;

	/** The context. */
	private final Context context;

	/** The views array. */
	private final SparseArray views;

	/** The position. */
	private int position;

	/**
	 * BaseAdapterHelper构造, 内部会自动将layoutId对应的布局加载到convertView中
	 *
	 * @param context
	 *            the context
	 * @param parent
	 *            the parent
	 * @param layoutId
	 *            the layout id
	 * @param position
	 *            the position
	 */
	private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
		this.context = context;
		this.position = position;
		this.views = new SparseArray();
		// attachToRoot is false so the ListView adds the row itself. The parent is still passed so
		// the layout params of the layout's root are honored.
		this.convertView = LayoutInflater.from(context).inflate(layoutId, parent,
				false);
		// Storing the helper as the view's tag is what lets obtain recover it when the row is
		// recycled.
		this.convertView.setTag(this);
	}

	/**
	 * Obtain.
	 * 如果convertView为空, 就要new一个
	 * @param context
	 *            the context
	 * @param convertView
	 *            the convert view
	 * @param parent
	 *            the parent
	 * @param layoutId
	 *            the layout id
	 * @param position
	 *            the position
	 * @return the base adapter helper
	 */
	static BaseAdapterHelper obtain(Context context, View convertView,
			ViewGroup parent, int layoutId, int position) {
		// A null convertView means the list has no recycled row to offer, so a new row is
		// inflated.
		if (convertView == null) {
			return new BaseAdapterHelper(context, parent, layoutId, position);
		} else {// 否则复用已有的helper
			// Any non-null convertView must have come from this class, because a view tagged with
			// something else fails this cast. layoutId is ignored here, so recycled rows are
			// assumed to share one layout.
			BaseAdapterHelper existingHelper = (BaseAdapterHelper) convertView
					.getTag();
			// Only the position is refreshed. The view cache and associatedObject carry over from
			// the row's previous item, so callers must overwrite every field they set.
			existingHelper.position = position;
			return existingHelper;
		}
	}

	/**
	 * The associated object.
	 */
	Object associatedObject;

	/**
	 * Find view.
	 *
	 * @param viewId
	 *            the view id
	 * @return the view
	 */
	private View findView(int viewId) {
		// Lookups are cached per view id. An id missing from the layout yields null, which is not
		// remembered, so it is searched again on each call. The setters below then throw
		// NullPointerException.
		View view = (View) views.get(viewId);
		if (view == null) {
			view = convertView.findViewById(viewId);
			views.put(viewId, view);
		}
		return view;
	}

	/**
	 * 当外部需要使用时,先用这个方法得到BaseAdapterHelper.
	 *
	 * @param context
	 *            the context
	 * @param convertView
	 *            the convert view
	 * @param parent
	 *            the parent
	 * @param layoutId
	 *            the layout id
	 * @return the helper
	 */
	public static BaseAdapterHelper get(Context context, View convertView,
			ViewGroup parent, int layoutId) {
		// Position -1 marks helpers made without a position, and getPosition refuses them.
		return obtain(context, convertView, parent, layoutId, -1);
	}

	/**
	 * Gets the associated object.
	 *
	 * @return the associated object
	 */
	public Object getAssociatedObject() {
		return associatedObject;
	}

	/**
	 * 得到此时的item位置.
	 *
	 * @return the position
	 */
	public int getPosition() {
		// -1 is only set through get(). Helpers from obtain carry the position the caller passed.
		if (position == -1) {
			throw new IllegalStateException(
					"Use BaseAdapterHelper constructor "
							+ "with position if you need to retrieve the position.");
		}
		return position;
	}

	/*
	 * ------------------------------------------------------------ Generic
	 * functions.
	 * 
	 * Set or get attributes by only passing the resource ID
	 * ------------------------------
	 * ------------------------------------------------
	 */

	/**
	 * Gets the view.
	 *
	 * @param <T>
	 *            the generic type
	 * @param viewId
	 *            the view id
	 * @return the view
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		// The cast is unchecked, so a wrong T surfaces as ClassCastException at the caller's
		// assignment, not here.
		return (T) findView(viewId);
	}

	/**
	 * Linkify.
	 *
	 * @param viewId
	 *            the view id
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper linkify(int viewId) {
		final TextView view = (TextView) findView(viewId);
		// ALL turns web addresses, email addresses, phone numbers and map addresses in the current
		// text into links. Call it after setText, since a later setText replaces the linked text.
		Linkify.addLinks(view, Linkify.ALL);
		return this;
	}

	/**
	 * Sets the adapter.
	 *
	 * @param viewId
	 *            the view id
	 * @param adapter
	 *            the adapter
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setAdapter(int viewId, Adapter adapter) {
		((AdapterView) findView(viewId)).setAdapter(adapter);
		return this;
	}

	/**
	 * Sets the associated object.
	 *
	 * @param associatedObject
	 *            the new associated object
	 */
	public void setAssociatedObject(Object associatedObject) {
		// Holds any caller data for the row. It is not cleared when the row is recycled.
		this.associatedObject = associatedObject;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// ///// @{link View} methods
	// ///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * @see View#setBackgroundColor(int)
	 * @param viewId
	 *            The view id.
	 * @param color
	 *            The color to use.
	 * @return The BaseAdapterHelper for chaining.
	 */
	public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
		findView(viewId).setBackgroundColor(color);
		return this;
	}

	/**
	 * Sets the background res.
	 *
	 * @param viewId
	 *            the view id
	 * @param backgroundRes
	 *            the background res
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
		View view = findView(viewId);
		view.setBackgroundResource(backgroundRes);

		return this;
	}

	/**
	 * Sets the checked.
	 *
	 * @param viewId
	 *            the view id
	 * @param checked
	 *            the checked
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setChecked(int viewId, boolean checked) {
		// Any Checkable works, not only CheckBox. A view that is not Checkable throws
		// ClassCastException.
		Checkable view = (Checkable) findView(viewId);
		view.setChecked(checked);
		return this;
	}

	/**
	 * @see View#setClickable(boolean)
	 * @param viewId
	 *            The view id.
	 * @param clickable
	 *            True to make the view clickable.
	 * @return The BaseAdapterHelper for chaining.
	 */
	public BaseAdapterHelper setClickable(int viewId, boolean clickable) {
		View view = findView(viewId);
		view.setClickable(clickable);
		return this;
	}

	/**
	 * @see View#setEnabled(boolean)
	 * @param viewId
	 *            The view id.
	 * @param enabled
	 *            True to enable the view.
	 * @return The BaseAdapterHelper for chaining.
	 */
	public BaseAdapterHelper setEnabled(int viewId, boolean enabled) {
		View view = findView(viewId);
		view.setEnabled(enabled);
		return this;
	}

	/**
	 * Sets the image bitmap.
	 *
	 * @param viewId
	 *            the view id
	 * @param bitmap
	 *            the bitmap
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setImageBitmap(int viewId, Bitmap bitmap) {
		ImageView view = (ImageView) findView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}

	/**
	 * Sets the image drawable.
	 *
	 * @param viewId
	 *            the view id
	 * @param drawable
	 *            the drawable
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
		ImageView view = (ImageView) findView(viewId);
		view.setImageDrawable(drawable);
		return this;
	}

	/**
	 * Sets the image resource.
	 *
	 * @param viewId
	 *            the view id
	 * @param imageResId
	 *            the image res id
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
		ImageView view = (ImageView) findView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	/**
	 * @see ProgressBar#setMax(int)
	 * @param viewId
	 *            the view id
	 * @param max
	 *            the max
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setMax(int viewId, int max) {
		ProgressBar view = (ProgressBar) findView(viewId);
		view.setMax(max);
		return this;
	}

	/**
	 * Sets the on checked change listener.
	 *
	 * @param viewId
	 *            the view id
	 * @param listener
	 *            the listener
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setOnCheckedChangeListener(int viewId,
			CompoundButton.OnCheckedChangeListener listener) {
		View view = findView(viewId);
		// Views other than CheckBox are left untouched with no error, even other CompoundButtons.
		if (view instanceof CheckBox) {
			((CheckBox) view).setOnCheckedChangeListener(listener);
		}
		return this;
	}

	/**
	 * Sets the on click listener.
	 *
	 * @param viewId
	 *            the view id
	 * @param listener
	 *            the listener
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setOnClickListener(int viewId,
			View.OnClickListener listener) {
		View view = findView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	/**
	 * Sets the on item click listener.
	 *
	 * @param viewId
	 *            the view id
	 * @param listener
	 *            the listener
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setOnItemClickListener(int viewId,
			android.widget.AdapterView.OnItemClickListener listener) {
		View view = findView(viewId);
		// Only ListView receives the listener. Other AdapterViews are skipped silently.
		if (view instanceof ListView) {
			((ListView) view).setOnItemClickListener(listener);
		}
		return this;
	}

	/**
	 * Sets the on long click listener.
	 *
	 * @param viewId
	 *            the view id
	 * @param listener
	 *            the listener
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setOnLongClickListener(int viewId,
			View.OnLongClickListener listener) {
		View view = findView(viewId);
		view.setOnLongClickListener(listener);
		return this;
	}

	/**
	 * Sets the on touch listener.
	 *
	 * @param viewId
	 *            the view id
	 * @param listener
	 *            the listener
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setOnTouchListener(int viewId,
			View.OnTouchListener listener) {
		View view = findView(viewId);
		view.setOnTouchListener(listener);
		return this;
	}

	/**
	 * @see ProgressBar#setProgress(int)
	 * @param viewId
	 *            the view id
	 * @param progress
	 *            the progress
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setProgress(int viewId, int progress) {
		ProgressBar view = (ProgressBar) findView(viewId);
		view.setProgress(progress);
		return this;
	}

	/**
	 * @see RatingBar#setRating(float)
	 * @param viewId
	 *            the view id
	 * @param rating
	 *            the rating
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setRating(int viewId, float rating) {
		RatingBar view = (RatingBar) findView(viewId);
		view.setRating(rating);
		return this;
	}

	/**
	 * Sets the tag.
	 *
	 * @param viewId
	 *            the view id
	 * @param tag
	 *            the tag
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setTag(int viewId, Object tag) {
		View view = findView(viewId);
		view.setTag(tag);
		return this;
	}

	/**
	 * Sets the text.
	 *
	 * @param viewId
	 *            the view id
	 * @param text
	 *            the text
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setText(int viewId, String text) {
		TextView view = (TextView) findView(viewId);
		view.setText(text);
		return this;
	}

	/**
	 * Sets the text color.
	 *
	 * @param viewId
	 *            the view id
	 * @param textColor
	 *            the text color
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setTextColor(int viewId, int textColor) {
		TextView view = (TextView) findView(viewId);
		view.setTextColor(textColor);
		return this;
	}

	/**
	 * Sets the text color res.
	 *
	 * @param viewId
	 *            the view id
	 * @param textColorRes
	 *            the text color res
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setTextColorRes(int viewId, int textColorRes) {
		TextView view = (TextView) findView(viewId);
		// textColorRes is a color resource id resolved through the context, unlike setTextColor,
		// which takes a color value directly.
		view.setTextColor(context.getResources().getColor(textColorRes));
		return this;
	}

	// If needed, you can add new generic form helpers here.

	/**
	 * Sets the typeface.
	 *
	 * @param typeface
	 *            the typeface
	 * @param viewIds
	 *            the view ids
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setTypeface(Typeface typeface, int... viewIds) {
		for (int viewId : viewIds) {
			TextView view = (TextView) findView(viewId);
			view.setTypeface(typeface);
			// OR keeps the view's existing paint flags and adds subpixel text positioning.
			view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		return this;
	}

	/**
	 * Sets the typeface.
	 *
	 * @param viewId
	 *            the view id
	 * @param typeface
	 *            the typeface
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setTypeface(int viewId, Typeface typeface) {
		TextView view = (TextView) findView(viewId);
		view.setTypeface(typeface);
		view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		return this;
	}

	/**
	 * Sets the visible.
	 *
	 * @param viewId
	 *            the view id
	 * @param visible
	 *            the visible
	 * @return the base adapter helper
	 */
	public BaseAdapterHelper setVisible(int viewId, boolean visible) {
		View view = findView(viewId);
		// false maps to GONE, not INVISIBLE, so a hidden view frees its space in the row.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * Root of the inflated row, which the adapter returns from its own getView.
	 */
	public View getView() {
		return convertView;
	}
	
	/**
	 * Updates the progress and the max of a ProgressBar.
	 *
	 * @param viewId the view id
	 * @param progress the progress
	 * @param max the max
	 * @return the base adapter helper
	 * @see ProgressBar#setProgress(int)
	 * @see ProgressBar#setMax(int)
	 */
	public BaseAdapterHelper setProgress(int viewId, int progress, int max) {
		ProgressBar view = (ProgressBar) findView(viewId);
		// Max goes first so progress is not clamped to the old range. With max 100, setting
		// progress 150 before raising max to 200 would leave the bar at 100.
		view.setMax(max);
		view.setProgress(progress);
		return this;
	}

	/**
	 * Updates the rating and the max of a RatingBar.
	 *
	 * @param viewId the view id
	 * @param rating the rating
	 * @param max the max
	 * @return the base adapter helper
	 * @see RatingBar#setMax(int)
	 * @see RatingBar#setRating(float)
	 */
	public BaseAdapterHelper setRating(int viewId, float rating, int max) {
		RatingBar view = (RatingBar) findView(viewId);
		// Same order as setProgress, so the rating is applied against the new max rather than the
		// previous one.
		view.setMax(max);
		view.setRating(rating);
		return this;
	}
	
	public BaseAdapterHelper setTag(int viewId, int key, Object tag) {
		View view = findView(viewId);
		// View.setTag(int, Object) requires key to be an application resource id, and other ints
		// throw IllegalArgumentException.
		view.setTag(key, tag);
		return this;
	 }
}
