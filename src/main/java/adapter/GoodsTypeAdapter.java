/*
 * Shows GoodsInfo entries as rows with a labelled type name and description. getView delegates to
 * showInfo, which inflates a brand-new row on every call and never reuses convertView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorsavio.lib.base.domain.GoodsInfo;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import java.util.List;

/**
 * 商品的分类.
 * 
 */
public class GoodsTypeAdapter extends BaseAdapter {
	private final String tag = "ShoptypeInfoAdapter";
	private LayoutInflater inflater = null;
	private List items = null;

	public GoodsTypeAdapter(Context context, List<GoodsInfo> items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = showInfo(position, convertView);
		return v;
	}

	/**
	 * Because a fresh view is inflated each time, no state from an earlier row can carry over. The
	 * description label ends in a line break so the remark starts on its own line.
	 */
	public View showInfo(final int position, View convertView) {
		View view = inflater.inflate(LayoutRes.item_goods_type, null);
		TextView tv_name = (TextView) view.findViewById(DrawableRes2.tv_name);
		TextView tv_remark = (TextView) view.findViewById(DrawableRes2.tv_remark);
		tv_name.setText("类型名称：" + ((GoodsInfo) this.items.get(position)).getName());
		tv_remark.setText("类型描述：\n" + ((GoodsInfo) this.items.get(position)).getRemark());
		
		return view;
	}

}
