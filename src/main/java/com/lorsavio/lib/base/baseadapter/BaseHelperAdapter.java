package com.lorsavio.lib.base.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 使用BaseAdapterHelper创建列表项的适配器.
 */
public abstract class BaseHelperAdapter<T> extends BaseListAdapter<T, BaseAdapterHelper> {
	
	/**
	 * Instantiates a new base helper adapter.
	 *
	 * @param context
	 *            the context
	 * @param layoutResId
	 *            the layout res id
	 */
	public BaseHelperAdapter(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	/**
	 * Instantiates a new base helper adapter.
	 *
	 * @param context
	 *            the context
	 * @param layoutResId
	 *            the layout res id
	 * @param data
	 *            the data
	 */
	public BaseHelperAdapter(Context context, int layoutResId,
			List<T> data) {
		super(context, layoutResId, data);
	}

	@Override
	protected BaseAdapterHelper getAdapterHelper(int position,
			View convertView, ViewGroup parent) {
		// Passing the real position lets getPosition work. Every row uses the same layoutResId,
		// which obtain relies on when it reuses a recycled row.
		return BaseAdapterHelper.obtain(context, convertView, parent,
				layoutResId, position);
	}
}
