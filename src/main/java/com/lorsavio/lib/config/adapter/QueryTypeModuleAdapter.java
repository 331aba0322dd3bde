/*
 * Builds each list item from a shared layout description. Every Row becomes a horizontal strip,
 * and every column in it gets the item's data map and is turned into a view by
 * FormCreator.createForm according to the column type. The strips are stacked in the item's
 * container.
 */
package com.lorsavio.lib.config.adapter;

import res.ViewIds;
import res.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.listview.IColumnControls;
import com.lorsavio.legwork.config.domain.querymodel.listview.Row;
import com.lorsavio.lib.config.factorymode.FormCreator;

import java.util.List;
import java.util.Map;

public class QueryTypeModuleAdapter extends BaseAdapter
{
	private  LayoutInflater inflater=null;
	private Context context = null;
	private Fragment fragment=null;
	private List<Map<String,String>> dataInfos = null;
	private List<Row> rows ;
	public QueryTypeModuleAdapter(Context context,Fragment fragment, List<Map<String,String>> dataInfos,List<Row> rows) {
		this.context = context;
		this.fragment= fragment;
		this.dataInfos = dataInfos;
		this.rows = rows;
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
		// A new item view is inflated on every call and convertView is ignored.
		View view = inflater.inflate(LayoutIds.item_query_layout, null);
    	LinearLayout layout_Container = (LinearLayout)view.findViewById(ViewIds.layout_Container);
    	for(Row row:rows){
    		List<IColumnControls> columns = row.getColumns();
        	LinearLayout layout = new LinearLayout(context);
        	layout.setOrientation(LinearLayout.HORIZONTAL);
        	for(IColumnControls column:columns){
        		// The same column objects serve every position, so the map must be set right
        		// before createForm to tie the created view to this item.
        		column.setMap(dataInfos.get(position));
    			View v = FormCreator.createForm(context,fragment, column.getType(), column);
    			String weigth = column.getWeight();
    			// A null weight keeps default layout params. Otherwise the string is parsed as a
    			// LinearLayout weight: weights "1" and "2" split spare width 1:2. A non-numeric
    			// weight throws NumberFormatException, which is not caught.
    			if(weigth==null){
    				layout.addView(v);
    			}else
    				layout.addView(v,new LinearLayout.LayoutParams(
    						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
    						Float.parseFloat(weigth)));
        	}
    		// Each strip spans the full container width and is as tall as its content.
    		layout_Container.addView(layout,new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    	}
    	
	
		
		return view;
		
	}

}
