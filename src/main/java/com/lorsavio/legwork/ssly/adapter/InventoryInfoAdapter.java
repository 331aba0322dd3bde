/*
 * Shows inventory product rows with an editable count and the price shown as "--". It stores each
 * count field in the host InventoryReportActivity's map by position. Each edit writes the new
 * count into the row and passes (new − old) × price to refershOrderFunds. The delete icon calls
 * the activity's delItem, so the context must be an InventoryReportActivity.
 */
package com.lorsavio.legwork.ssly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.Ag_ProductInfo;
import com.lorsavio.legwork.ssly.activity.InventoryReportActivity;

import java.util.List;

import app.info.CommonTools;

public class InventoryInfoAdapter extends BaseProduceInfoListAdapter {

	/**
	 * One field for all rows: beforeTextChanged writes it and onTextChanged reads it within the
	 * same edit.
	 */
	private int mLastCount = 0;

	public InventoryInfoAdapter(Context context, List<Ag_ProductInfo> list, int type) {
		super(context, list, type);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each call makes a new
		// count field with its own watcher.
		convertView = this.inflater.inflate(R.layout.form_scanproduce_item, null);

		TextView produceName = (TextView) convertView.findViewById(R.id.tv_produceName);
		EditText produceNumber = (EditText) convertView.findViewById(R.id.tv_produceNumber);
		TextView producePrice = (TextView) convertView.findViewById(R.id.tv_producePrice);
		ImageView deleteImage = (ImageView) convertView.findViewById(R.id.notify_title_read);

		produceName.setText(scanProduceInfoList.get(position).getName());
		produceNumber.setText(scanProduceInfoList.get(position).getCount());

		// 价格显示为 --
		producePrice.setText("--");

		// 将数量输入框按位置放入集合中
		((InventoryReportActivity) context).getProductNum().put(position, produceNumber);

		produceNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// The inserted text alone. If it is only whitespace, such as a typed space,
					// the edit is ignored.
					String value = s.toString().substring(start, start + count).trim();
					if (count != 0 && TextUtils.isEmpty(value)) {
						return;
					}

					value = s.toString().trim();
					// An empty field counts as 0. Example: changing "3" to "5" at price 2.0 gives
					// mLastCount 3, number 5, and adds (5 − 3) × 2.0 = 4.0.
					int number = Integer.parseInt(value.equals("") ? "0" : value);
					// 修改当前条目的值
					scanProduceInfoList.get(position).setCount(number + "");

					double price = Double.parseDouble(scanProduceInfoList.get(position)
							.getPrice());
					double addMoney = (double) (number - mLastCount) * price;

					InventoryReportActivity mActivity = ((InventoryReportActivity) context);
					mActivity.refershOrderFunds(addMoney);

				} catch (Exception e) {
					e.printStackTrace();
					// A value that fails to parse, such as one beyond int range, shows an alert;
					// the row's count is not updated.
					CommonTools.alert(context, "输入的数字超出范围", 2);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				String value = s.toString().trim();
				try {
					// Records the count before the edit so onTextChanged can pass on only the
					// difference.
					mLastCount = Integer.parseInt(value.equals("") ? "0" : value);
				} catch (NumberFormatException e) {
					// The field holds a rejected value; the row still holds the last accepted count.
					mLastCount = Integer.parseInt(scanProduceInfoList.get(position).getCount());
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// 为每条记录添加删除事件
		deleteImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((InventoryReportActivity) context).delItem(position);
			}
		});

		return convertView;
	}

}
