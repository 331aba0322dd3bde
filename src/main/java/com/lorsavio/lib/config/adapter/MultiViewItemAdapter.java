/*
 * Shows a list of name/value maps, each row holding the "name" entry, an optional number field and
 * a delete button. Display flags come from the owning MyMultiSelectShowView. Each row registers
 * its number field with that view by position, and deletes are passed back to the view's delItem.
 */
package com.lorsavio.lib.config.adapter;

import res.ViewIds;
import res.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsavio.lib.config.view.MyMultiSelectShowView;

import java.util.List;
import java.util.Map;

public class MultiViewItemAdapter extends BaseAdapter
{
	private final String TAG="MultiViewItemAdapter";

	private Context context = null;
	private MyMultiSelectShowView view;
	private List<Map<String,String>> dataInfos = null;
	private LayoutInflater inflater=null;
	private boolean isItemShowNum;
	private boolean isAddBtnShow;
	public MultiViewItemAdapter(Context context,MyMultiSelectShowView view, List<Map<String,String>> dataInfos) {
		this.context = context;
		this.dataInfos = dataInfos;
		// Both flags are read once here, so later changes on the view only take effect for a newly
		// built adapter.
		isItemShowNum = view.isItemShowNum();
		isAddBtnShow = view.isAddBtnShow();
		this.view = view;
		inflater=LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return dataInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return dataInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(LayoutIds.multi_view_item, null);
		final TextView item_moduletext = (TextView) view.findViewById(ViewIds.multi_item_text);
		final EditText et_num = (EditText) view.findViewById(ViewIds.et_num);
		final ImageButton img_delete = (ImageButton) view.findViewById(ViewIds.multi_item_delete);
		
		if(isItemShowNum)
			et_num.setVisibility(View.VISIBLE);
		else
			et_num.setVisibility(View.GONE);
		// Without the add button the row becomes read-only: delete is hidden and the number field
		// cannot take focus.
		if(!isAddBtnShow){
			img_delete.setVisibility(View.GONE);
			et_num.setFocusable(false);
		}
		item_moduletext.setText(dataInfos.get(position).get("name"));
		// A new row is inflated on every call, so typed numbers would be lost on scroll. The text
		// of the field registered earlier for this position is copied in before the new field
		// replaces it. Example: "3" typed at position 2 survives scrolling away and back.
		EditText m_et_num = this.view.getmSelectedViewByPosition(position);
		if(m_et_num==null){
			this.view.putSelectedView(position, et_num);
		}else{
			et_num.setText(m_et_num.getText().toString());
			this.view.putSelectedView(position, et_num);
		}
		
		img_delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Deletes by the position captured when this row was built.
				MultiViewItemAdapter.this.view.delItem(position);
			}
		});
		return view;
	}

}
