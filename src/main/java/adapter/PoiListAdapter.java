/*
 * Renders PoiInfo entries as rows with a name, an address and a selection marker. Fixed defaults
 * are applied once, when a row is inflated: the hidden texts are gone, the address is single-line,
 * and the marker gets its background and a square 25dp size. Each bind then only toggles the
 * main-data block and the marker, and sets both texts. All state is cached in a per-row holder
 * stored in the view's tag.
 */
package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.PoiInfo;

import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DensityUtil;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {
	private List items = null;
	
	
	/**
	 * Used as the context both for inflating rows and for converting dp to pixels.
	 */
	private BaseStatusActivity activity = null;

	public PoiListAdapter(BaseStatusActivity activity, List<PoiInfo> items) {
		this.activity = activity;
		this.items = items;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final PoiViewHolder finalHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(LayoutRes.item_poi_list, null);
			finalHolder = new PoiViewHolder();
			finalHolder.containerLayout = (LinearLayout) convertView.findViewById(DrawableRes2.container_layout);
			finalHolder.nameText = (TextView) convertView.findViewById(DrawableRes2.name_text);
			finalHolder.hiddenText = (TextView) convertView.findViewById(DrawableRes2.hidden_text);

			finalHolder.mainDataLayout = (LinearLayout) convertView.findViewById(DrawableRes2.main_data_layout);
			finalHolder.addressText = (TextView) convertView.findViewById(DrawableRes2.address_text);
			finalHolder.hiddenText2 = (TextView) convertView.findViewById(DrawableRes2.hidden_text2);

			finalHolder.extraLayout = (LinearLayout) convertView.findViewById(DrawableRes2.extra_layout);
			finalHolder.extraText = (TextView) convertView.findViewById(DrawableRes2.extra_text);
			finalHolder.extraText2 = (TextView) convertView.findViewById(DrawableRes2.extra_text2);

			finalHolder.selectedIcon = (ImageView) convertView.findViewById(DrawableRes2.selected_icon);
			finalHolder.arrowIcon = (ImageView) convertView.findViewById(DrawableRes2.arrow_icon);
			//设置默认隐藏
			finalHolder.hiddenText.setVisibility(View.GONE);
			finalHolder.mainDataLayout.setVisibility(View.VISIBLE);
			finalHolder.addressText.setSingleLine(true);
			finalHolder.hiddenText2.setVisibility(View.GONE);
			finalHolder.selectedIcon.setBackgroundResource(DimenRes.poi_selected_icon);
			//修改成 25dp 圆点
			ViewGroup.LayoutParams params=finalHolder.selectedIcon.getLayoutParams();
			float h=25.0F;
			params.width=params.height=DensityUtil.dip2px(activity, h);
			finalHolder.selectedIcon.setLayoutParams(params);
			
			convertView.setTag(finalHolder);
		} else {
			finalHolder = (PoiViewHolder) convertView.getTag();
		}

		PoiInfo poi = (PoiInfo) this.items.get(position);

		//主数据控制
		if (poi.isMainData()) {
			finalHolder.mainDataLayout.setVisibility(View.GONE);
		}else {
			finalHolder.mainDataLayout.setVisibility(View.VISIBLE);
		}

		if (poi.isSelected()) {
			finalHolder.selectedIcon.setVisibility(View.VISIBLE);
		}else {
			finalHolder.selectedIcon.setVisibility(View.GONE);
		}

		String name = poi.getName();
		String addr = poi.getAddr();

		// 名称
		if(!TextUtils.isEmpty(name)) {
			finalHolder.nameText.setText(name);
		} else {
			finalHolder.nameText.setText("");
		}
		//地址
		if(!TextUtils.isEmpty(addr)) {
			finalHolder.addressText.setText(addr);
		} else {
			finalHolder.addressText.setText("");
		}
		return convertView;
	}

	/**
	 * Fields are public and read directly in getView. One instance lives in each inflated row's
	 * tag.
	 */
	private class PoiViewHolder {
		public LinearLayout containerLayout;
		public TextView nameText;
		public TextView hiddenText;

		public LinearLayout mainDataLayout;
		public TextView addressText;
		public TextView hiddenText2;

		public LinearLayout extraLayout;
		public ImageView selectedIcon;
		public ImageView arrowIcon;
		public TextView extraText;
		public TextView extraText2;
	}

}
