/*
 * Performs the same order-row binding as the plain product adapter, with the product's warehouse
 * added. Each freshly inflated row makes its warehouse label and divider visible. It then looks up
 * the warehouse name in the local t_ha_warehouse table using the product's warehouse id. The
 * context is typed as OrderInfoAddActivity_tsmy, so its quantity-field map, total refresh and
 * delItem are called without casts. Quantity edits change the activity's order total by the change
 * in quantity times the unit price.
 */
package com.lorsavio.legwork.agency.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.info.CommonTools;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.activity.OrderInfoAddActivity_tsmy;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.lib.base.database.Database;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 订货单产品列表adapter（含仓库）
 */
public class OrderProductInfoAdapter_tsmy extends BaseAdapter {

	private OrderInfoAddActivity_tsmy mContext = null;
	private List<Ag_ProductInfo> mDataInfos = null;
	private LayoutInflater mInflater = null;
	/**
	 * Shared by every row's watcher. It is set in beforeTextChanged and read in onTextChanged of
	 * the same edit.
	 */
	private int mLastCount = 0; // 输入变化前的数量

	public OrderProductInfoAdapter_tsmy(OrderInfoAddActivity_tsmy context, List<Ag_ProductInfo> aList) {
		this.mContext = context;
		this.mDataInfos = aList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.mDataInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mDataInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final View retView = mInflater.inflate(R.layout.ag_adapter_orderinfo_item, null);
		TextView warehouseView = (TextView) retView.findViewById(R.id.upload_listview_itemdivider_col0);
		TextView warehouse = (TextView) retView.findViewById(R.id.upload_listview_item_col0);
		TextView productnameView = (TextView) retView.findViewById(R.id.upload_listview_item_col1);
		TextView priceView = (TextView) retView.findViewById(R.id.upload_listview_item_col2);
		final EditText productQuantityView = (EditText) retView
				.findViewById(R.id.upload_listview_item_col3);
		final ImageButton delBtn = (ImageButton) retView
				.findViewById(R.id.upload_listview_item_button_del);

		warehouseView.setVisibility(View.VISIBLE);
		warehouse.setVisibility(View.VISIBLE);
		final Ag_ProductInfo productInfo = mDataInfos.get(position);
		productnameView.setText(productInfo.getName());
		priceView.setText(productInfo.getPrice());
		// One database query runs per getView call. When no row matches, result is null and the
		// warehouse label keeps the text from the layout.
		Map<String, String> result = Database.getUniqueResult(mContext, "select * from t_ha_warehouse where id = ?",
				new String[] { productInfo.getWarehouse_id() });
		if (result != null) {
			warehouse.setText(result.get("name"));
		}

		LinkedHashMap<Integer, EditText> counts = mContext
				.getmSelectedProductNum();
		// 记录当前位置的数量输入框，并沿用已输入的数量
		EditText countEWt = counts.get(position);
		if (countEWt == null) {
			counts.put(position, productQuantityView);
		} else {
			// The text is restored from the field last stored for this position before the watcher
			// exists, so it does not count as an edit. The new field then replaces the old one in
			// the map.
			productQuantityView.setText(countEWt.getText());
			counts.put(position, productQuantityView);
		}

		// 设置当前EditText对象 改变文本框内容监听器
		productQuantityView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				try {
					String smount = s.toString().trim();
					int beforeCount = 0;

					beforeCount = Integer.parseInt(smount.equals("") ? "0"
							: smount);
					mLastCount = beforeCount;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					String inputNum = s.toString().substring(start, start + count).trim();
					// Skips an insert made only of whitespace. Deletions, with count 0, still
					// update the total.
					if (count != 0 && TextUtils.isEmpty(inputNum)) {
						return;
					}
					double price = 0;
					// 当前框输入的数量
					String smount = s.toString().trim();
					int nowCount = Integer.parseInt(smount.equals("") ? "0" : smount);
					// 当前产品的单价
					price = Double.parseDouble(productInfo.getPrice());
					// For example, at price 10, changing the quantity from 2 to 5 adds (5 − 2) ×
					// 10 = 30.0. An empty field counts as 0.
					double countChange = (nowCount - mLastCount);
					double needFunds = countChange * price;
					mContext.refershOrderFunds(needFunds); // 刷新金额
				} catch (Exception e) {
					// A quantity beyond int range, or a price that is not a number, shows the
					// alert and leaves the total unchanged.
					e.printStackTrace();
					CommonTools.alert(mContext, "您输入的数字超出范围！", 2);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		delBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removal is left to the activity, using the position captured when this row was
				// bound.
				mContext.delItem(position);
			}
		});
		return retView;
	}

}
