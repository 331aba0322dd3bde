/*
 * Shows a single record as a vertical list of label and value rows. Each list item pairs a column
 * name with the value that the first data map holds under the key at the same position in colKeys.
 * setColNames gives the labels to the adapter, while setData and refresh swap the record and
 * redraw.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.adapter.abslistview.ViewHolder;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableShowListView2 extends LinearLayout
{
    private ScrollListView listView;
    private com.zhy.adapter.abslistview.CommonAdapter adapter;
    private List colKeys = new ArrayList();
    private Map rowData = new HashMap();
    private Context context;
	
	public TableShowListView2(Context context)
	{
		this(context , null);
	}
	
	public TableShowListView2(Context context , AttributeSet attrs)
	{
		super(context,attrs);
		this.context=context;
		init();
	}
	
	public void init()
	{
		LayoutInflater.from(context).inflate(LayoutRes.table_show_list_view2, this);
    	listView=(ScrollListView) this.findViewById(DrawableRes2.list_view);
    	adapter=new com.zhy.adapter.abslistview.CommonAdapter<String>(context, LayoutRes.table_show_list_item2) {
            @Override
            protected void convert(ViewHolder holder, String s , int position) {
                TextView tv_k = (TextView) holder.getView(DrawableRes2.tv_key);
                TextView tv_v = (TextView) holder.getView(DrawableRes2.tv_value);
                tv_k.setText(s);
                // Rows beyond the number of keys get a label only; with four names and three keys,
                // the fourth row's value is not set.
                if(position < colKeys .size()){
                    tv_v.setText( (CharSequence)rowData.get(colKeys .get(position)));
                }
            }
        };
        listView.setAdapter(adapter);
	}
	
	public void refresh(List<Map<String,String>> dataMaps)
	{
	    // Only the first map is used. A null or empty list keeps the previous record but still
	    // redraws.
	    if(dataMaps != null && !dataMaps.isEmpty()){
	        rowData = dataMaps.get(0);
        }
		adapter.notifyDataSetChanged();
	}
	
    /**
     * 设置显示列名称
     */
	public void setColNames(List<String> colNames )
    {
        adapter .refreshData(colNames);
	}

	
	public void setData(List<Map<String,String>> dataMaps,List<String> colKeys)
	{
        if(dataMaps != null && !dataMaps.isEmpty()){
            rowData = dataMaps.get(0);
        }
		this.colKeys=colKeys;
		this.adapter.notifyDataSetChanged(); 
	}

}
