/*
 * Feeds an expandable list where each group is a GoodsInfo category and each child is an
 * Ag_ProductInfo from the matching inner list, so mChildInfos.get(i) must line up with
 * mGroupInfos.get(i). In select mode, the child row's checkbox image toggles the product's checked
 * flag. It also keeps the hosting ProductInfoSelectActivity's selected-products map in step, keyed
 * by product id. In scan mode the checkbox is hidden. Tapping a product name opens
 * ProductInfoDetailActivity for that product, so the context must be an Activity.
 */
package com.lorsavio.legwork.agency.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.activity.ProductInfoDetailActivity;
import com.lorsavio.legwork.agency.activity.ProductInfoSelectActivity;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.domain.GoodsInfo;

import java.util.List;

/**
 * 订货单产品信息选择列表adapter
 */
public class OrderInfoSelectAdapter extends BaseExpandableListAdapter {

	/**
	 * Mode values passed as the constructor's type. Any value other than TYPE_SCAN is handled as
	 * selection.
	 */
	public static int TYPE_SELECT = 1;
	public static int TYPE_SCAN = 2;
	private Context mContext = null;
	private List<GoodsInfo> mGroupInfos = null;
	private List<List<Ag_ProductInfo>> mChildInfos = null;
	private LayoutInflater mInflater = null;
	private int mType;

	public OrderInfoSelectAdapter(Context context, int type,
			List<GoodsInfo> groupData, List<List<Ag_ProductInfo>> childData) {
		this.mContext = context;
		this.mType = type;
		this.mGroupInfos = groupData;
		this.mChildInfos = childData;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mChildInfos.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = mInflater.inflate(R.layout.ag_adapter_product_item,
					null);
			holder.productName = (TextView) convertView
					.findViewById(R.id.ag_adapteritem_name);
			holder.checkImg = (ImageView) convertView
					.findViewById(R.id.ag_adapteritem_checkimg);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}

		// Looked up on every bind and captured by the listeners below, so a recycled row's clicks
		// act on the product it currently shows.
		final Ag_ProductInfo info = mChildInfos.get(groupPosition).get(
				childPosition);
		holder.productName.setText(info.getName());
		// In select mode the checkbox picture comes from the product's isChecked flag, not from
		// the row view, so a recycled row shows the right state for its new product.
		if (mType == TYPE_SCAN) {
			holder.checkImg.setVisibility(View.GONE);
		}else{
			if (info.isChecked()) {
				holder.checkImg.setImageResource(R.drawable.checkbox_checked);
			} else {
				holder.checkImg.setImageResource(R.drawable.checkbox_normal);
			}
			
			// A fresh listener replaces the old one on each bind. The flag, the picture and the
			// activity's map change together: unchecking removes the product's id from the map,
			// and checking puts the product under its id. The map therefore holds at most one
			// entry per product.
			holder.checkImg.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (info.isChecked()) {
						info.setChecked(false);
						((ImageView) v)
								.setImageResource(R.drawable.checkbox_normal);
						((ProductInfoSelectActivity) mContext)
								.getmSelectedProducts().remove(info.getId());
					} else {
						info.setChecked(true);
						((ImageView) v)
								.setImageResource(R.drawable.checkbox_checked);
						((ProductInfoSelectActivity) mContext)
								.getmSelectedProducts().put(info.getId(), info);
					}
				}
			});
		}

		
		// Set in both modes, so scan mode still opens the detail screen.
		holder.productName.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						ProductInfoDetailActivity.class);
				// The product travels to the detail screen wrapped in a DataInfo under the extra
				// key dataInfo, with a title extra alongside. The slide animation is applied right
				// after startActivity.
				DataInfo d = new DataInfo();
				d.setObjectInfo(info);
				intent.putExtra("dataInfo", d);
				intent.putExtra("title", "产品信息");
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChildInfos.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroupInfos.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mGroupInfos.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = mInflater.inflate(R.layout.ag_adapter_category_item,
					null);
			holder.categoryName = (TextView) convertView
					.findViewById(R.id.ag_adapteritem_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		holder.categoryName.setText(mGroupInfos.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class ChildViewHolder {
		public TextView productName;
		public ImageView checkImg;
	}

	private class GroupViewHolder {
		public TextView categoryName;
	}

}
