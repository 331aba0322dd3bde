/*
 * Shows each Ag_ProductInfo of an order as a row with its name, unit price, an editable quantity
 * and a delete button, inflating a fresh row on every getView. The hosting OrderInfoAddActivity is
 * reached by casting the context. Its map of quantity fields per position is kept current, its
 * order total is adjusted by each quantity edit, and its delItem removes a row.
 */
package com.lorsavio.legwork.agency.adapter;

import android.content.Context;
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
import com.lorsavio.legwork.agency.activity.OrderInfoAddActivity;
import com.lorsavio.legwork.domain.Ag_ProductInfo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 订货单产品列表adapter
 */
public class OrderProductInfoAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<Ag_ProductInfo> mDataInfos = null;
	private LayoutInflater mInflater = null;
	/**
	 * One value shared by the whole adapter. The beforeTextChanged of whichever field is being
	 * edited stores the old quantity here, and the onTextChanged of that same field reads it right
	 * after.
	 */
	private int mLastCount = 0; // 输入变化前的数量

	public OrderProductInfoAdapter(Context context, List<Ag_ProductInfo> aList) {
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
		TextView productnameView = (TextView) retView.findViewById(R.id.upload_listview_item_col1);
		TextView priceView = (TextView) retView.findViewById(R.id.upload_listview_item_col2);
		final EditText productQuantityView = (EditText) retView
				.findViewById(R.id.upload_listview_item_col3);
		final ImageButton delBtn = (ImageButton) retView
				.findViewById(R.id.upload_listview_item_button_del);
		productnameView.setText(mDataInfos.get(position).getName());
		priceView.setText(mDataInfos.get(position).getPrice());

		// For both a new and a seen position, the map ends up holding the newest EditText. The
		// earlier field's text is copied before the watcher is attached, so restoring a quantity
		// does not add to the order total a second time.
		LinkedHashMap<Integer, EditText> counts = ((OrderInfoAddActivity) mContext)
				.getmSelectedProductNum();
		// 记录当前位置的数量输入框，并沿用已输入的数量
		EditText countEWt = counts.get(position);
		if (countEWt == null) {
			counts.put(position, productQuantityView);
		} else {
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
					// The text just inserted. When something was inserted but it is only
					// whitespace, the total is left alone. Deletions have count 0 and always go
					// on.
					String inputNum = s.toString().substring(start, start + count).trim();
					if (count != 0 && TextUtils.isEmpty(inputNum)) {
						return;
					}
					double price = 0;
					// 当前框输入的数量
					String smount = s.toString().trim();
					int nowCount = Integer.parseInt(smount.equals("") ? "0" : smount);
					// 当前产品的单价
					price = Double.parseDouble(mDataInfos.get(position).getPrice());
					OrderInfoAddActivity orderInfo = (OrderInfoAddActivity) mContext;
					// The total moves by the quantity difference times the unit price. For
					// example, at price 2.5, going from 3 to 35 gives (35 − 3) × 2.5 = 80.0.
					// Deleting 4 down to an empty field counts as 0 and gives −4 × 2.5 = −10.0.
					double countChange = (nowCount - mLastCount);
					double needFunds = countChange * price;
					orderInfo.refershOrderFunds(needFunds); // 刷新金额
				} catch (Exception e) {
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
				((OrderInfoAddActivity) mContext).delItem(position);
			}
		});
		return retView;
	}

}
