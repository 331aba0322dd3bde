/*
 * Shows one logistics order item (name, unit, spec, ordered count) together with a count input
 * whose form depends on a mode passed to setData. TYPE_CHECK shows the ordered count with a check
 * field, TYPE_EDIT hides it and shows a field with minus and plus buttons, and every other type
 * shows only the ordered count. setData also stores the adapter and tags both input fields with
 * the item's position. Each text watcher writes the typed count back to adapter.getItem(position)
 * through changeInputCount, but only while the view is in its own mode, so setData has to run
 * before any input is handled.
 */
package com.lorsavio.legwork.project.logistics.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.LogisticsOrderItemInfo;
import com.lorsavio.legwork.project.logistics.adapter.LogisticOrderItemListAdapter;

import app.util.NumberUtils;

/**
 * 显示物流产品的view，包含产品信息与数量。
 */
public class LogisticProductView extends LinearLayout{

	/**
	 * Only TYPE_CHECK and TYPE_EDIT get their own layout in setData; the three scan types all fall
	 * into its read-only branch.
	 */
	public static final int TYPE_CHECK = 1;
	public static final int TYPE_EDIT = 2;
	public static final int TYPE_SCAN = 3;
	public static final int TYPE_SCAN_OK = 4;
	public static final int TYPE_SCAN_ERROR = 5;
	
	private Context context;
	
	private TextView nameView;
	private TextView unitView;
	private TextView countView;
	private TextView specView;
	
	private LinearLayout editCountLayout;
	private TextView delCountView;
	private TextView addCountView;
	private EditText editCountView;
	
	private LinearLayout checkCountLayout;
	private EditText checkCountView;
	
	private LogisticOrderItemListAdapter adapter;
	
	/**
	 * Mode set by setData; decides which text watcher may write counts back to the adapter.
	 */
	private int type;
	
	public LogisticProductView(Context context) {
		this(context, null);
	}
	
	public LogisticProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context = context;
		
		init();
	}
	
	private void init(){
		LayoutInflater.from(context).inflate(R.layout.logistics_orderitem_detail, this);
		
		nameView = (TextView) findViewById(R.id.orderitem_name);
		unitView = (TextView) findViewById(R.id.orderitem_unit);
		countView = (TextView) findViewById(R.id.orderitem_count);
		specView = (TextView) findViewById(R.id.orderitem_spec);
		
		editCountLayout = (LinearLayout) findViewById(R.id.orderitem_count_editlayout);
		delCountView = (TextView) findViewById(R.id.orderitem_count_del);
		addCountView = (TextView) findViewById(R.id.orderitem_count_add);
		editCountView = (EditText) findViewById(R.id.orderitem_count_edit);
		
		checkCountLayout = (LinearLayout) findViewById(R.id.orderitem_count_checklayout);
		checkCountView = (EditText) findViewById(R.id.orderitem_count_check);
		
		delCountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Parses the field, subtracts one and clamps at zero, so "0" becomes -1 and is
				// then shown as "0". The setText call triggers the edit watcher, which in edit
				// mode saves the new value.
				int count = NumberUtils.parseInt(editCountView.getText().toString()) - 1;
				if(count < 0){
					count = 0;
				}
				editCountView.setText(String.valueOf(count));
			}
		});
		
		addCountView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Increments with no upper bound; as with minus, the setText call fires the
				// watcher that saves the value.
				int count = NumberUtils.parseInt(editCountView.getText().toString()) + 1;
				editCountView.setText(String.valueOf(count));
			}
		});
		
		editCountView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				// Because setData sets type before calling setText, this watcher also fires while
				// the row is being filled and writes that value back to the item.
				if(type == TYPE_EDIT){
					// The tag holds the adapter position from setData, so a reused view writes to
					// the item it currently shows.
					Object positionObj = editCountView.getTag();
					changeInputCount(positionObj, editable);
				}
			}
		});
		
		checkCountView.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable editable) {
				if(type == TYPE_CHECK){
					Object positionObj = checkCountView.getTag();
					changeInputCount(positionObj, editable);
				}
			}
		});
	}
	
	private void changeInputCount(Object positionObj, Editable editable){
		try{
			if(positionObj != null){
				// The tag is the int position boxed by setTag, so it is turned back into a string
				// and parsed.
				int position = NumberUtils.parseInt(positionObj.toString());
				LogisticsOrderItemInfo item = (LogisticsOrderItemInfo) adapter.getItem(position);
				int count = editable == null ? 0 : NumberUtils.parseInt(editable.toString());
				// Negative counts are stored as zero. Any failure here, such as a null adapter, a
				// bad position or a wrong item type, is caught and only printed.
				item.setInputCount(count < 0 ? 0 : count);
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void setData(LogisticsOrderItemInfo itemInfo, int type, LogisticOrderItemListAdapter adapter, int position){
		this.type = type;
		this.adapter = adapter;
		
		String countStr = itemInfo.getPro_num();
		int count = NumberUtils.parseInt(countStr);
		int inputCount = itemInfo.getInputCount();
		String inputCountStr = String.valueOf(inputCount);
		
		nameView.setText(itemInfo.getPro_name());
		unitView.setText(itemInfo.getPro_unit());
		specView.setText(itemInfo.getPro_spec());
		editCountView.setTag(position);
		checkCountView.setTag(position);
		
		// An ordered count of 0 is shown as blank text instead of "0".
		if(count == 0){
			countView.setText("");
		} else {
			countView.setText(countStr);
		}
		
		// A zero input count leaves both input fields empty. Both are always filled, so switching
		// mode later shows the same value.
		if(inputCount == 0){
			editCountView.setText("");
			checkCountView.setText("");
		} else {
			editCountView.setText(inputCountStr);
			checkCountView.setText(inputCountStr);
		}
		
		// Mode table: check shows count and check field, edit shows only the plus/minus field,
		// anything else shows count only.
		if(type == TYPE_CHECK){
			countView.setVisibility(View.VISIBLE);
			checkCountLayout.setVisibility(View.VISIBLE);
			editCountLayout.setVisibility(View.GONE);
		} else if(type == TYPE_EDIT){
			countView.setVisibility(View.GONE);
			editCountLayout.setVisibility(View.VISIBLE);
			checkCountLayout.setVisibility(View.GONE);
		} else {
			countView.setVisibility(View.VISIBLE);
			checkCountLayout.setVisibility(View.GONE);
			editCountLayout.setVisibility(View.GONE);
		}
	}
}
