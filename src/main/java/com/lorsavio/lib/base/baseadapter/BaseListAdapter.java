package com.lorsavio.lib.base.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items whose rows all use one layout: each row is bound through a
 * helper that holds its views, in convert.
 *
 * @param <T> the item type
 * @param <H> the helper type
 */
public abstract class BaseListAdapter<T, H extends BaseAdapterHelper> extends BaseAdapter {

	protected final Context context;

	protected final int layoutResId;

	/** The items, shared with the caller that handed them in. */
	protected final List<T> data;

	public BaseListAdapter(Context context, int layoutResId) {
		this(context, layoutResId, null);
	}

	public BaseListAdapter(Context context, int layoutResId, List<T> data) {
		this.context = context;
		this.layoutResId = layoutResId;
		this.data = data == null ? new ArrayList<T>() : data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final H helper = getAdapterHelper(position, convertView, parent);
		T item = getItem(position);
		helper.setAssociatedObject(item);
		convert(helper, item);
		return helper.getView();
	}

	public void add(T item) {
		data.add(item);
		notifyDataSetChanged();
	}

	public void remove(T item) {
		data.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * Binds the item to the row's views.
	 */
	protected abstract void convert(H helper, T item);

	/**
	 * The helper of the row at position, reusing convertView when there is one.
	 */
	protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);
}
