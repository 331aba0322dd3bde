/*
 * Shows a list of string maps as a table of up to seven columns: a header row inflated from
 * table_show_list_view and a ScrollListView whose rows come from the inner TableAdapter. Callers
 * set the header text with setColNames, the number of filled cells with setColSpan, and the rows
 * and their key order with setData, or just new rows with refresh. The adapter reads the shared
 * fields dataMaps, colKeys and colSpan each time a row is bound. Changes to them show after the
 * next notifyDataSetChanged, which setData and refresh trigger but setColSpan does not.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TableShowListView extends LinearLayout
{
    /**
     * Rows to show, one map per row. getCount reads its size, so it must not be null once the list
     * is bound; init starts it as an empty list.
     */
    private List dataMaps;
    /**
     * Map keys in column order: entry i fills cell i+1 of every row, so it needs at least colSpan
     * entries.
     */
    private List colKeys;
    private String[] colNames;
    private Context context;
    private ScrollListView listView;
    private TableAdapter adapter;
    /**
     * Number of cells filled per row; only 2 to 7 match a branch in getView, and any other value,
     * including this initial 0, sets no cell text.
     */
    private int colSpan=0;//二列或三列显示，2：二列；3：三列；4：四列；5：五列；6：六列；7：七列
    
    public TableShowListView(Context context)
	{
		super(context);
		// Must be set before init, which inflates the layout and builds the adapter with it.
		this.context=context;
		init();
	}
	
	public TableShowListView(Context context , AttributeSet attrs)
	{
		super(context,attrs);
		this.context=context;
		init();
	}
	
	public List<String> getColKeys()
	{
		return colKeys;
	}
	
	public String[] getColNames()
	{
		return colNames;
	}
	
	public int getColSpan()
	{
		return colSpan;
	}
	
	public List<Map<String,String>> getDataMaps()
	{
		return dataMaps;
	}
	
	/**
	 * Inflates the header and list into this view, starts with empty lists so the adapter reports
	 * 0 rows, and binds the adapter to the list.
	 */
	public void init()
	{
		LayoutInflater.from(context).inflate(LayoutRes.table_show_list_view, this);
		dataMaps=new ArrayList<Map<String,String>>();
		colKeys=new ArrayList<String>();
    	listView=(ScrollListView) this.findViewById(DrawableRes2.list_view);
    	adapter=new TableAdapter();
        listView.setAdapter(adapter);
	}
	
	public void refresh(List<Map<String,String>> dataMaps)
	{
		// Replaces the rows but keeps the current colKeys; the list is held by reference, so later
		// edits to it appear on the next notify.
		this.dataMaps=dataMaps;
		adapter.notifyDataSetChanged();
	}
	
    /**
     * 设置显示列名称
     */
	public void setColNames(String[] colNames )
	{
		this.colNames=colNames;
		// With three names, views tagged "1", "2" and "3" get the names, and views tagged "11",
		// "12" and "13" are made visible. The layout needs a TextView for every such tag, since a
		// missing one makes findViewWithTag return null.
		for(int i=1;i<colNames.length+1;i++)
		{
			TextView tv1=(TextView) this.findViewWithTag(""+i);
			TextView tv2=(TextView) this.findViewWithTag(""+(10+i));
			tv1.setVisibility(View.VISIBLE);
			tv2.setVisibility(View.VISIBLE);
			tv1.setText(colNames[i-1]);
		}
	}
	
	/**
	 * 设置显示的列数（2~7）
	 */
	public void setColSpan(int colSpan)
	{
		this.colSpan=colSpan;
	}
	
	public void setData(List<Map<String,String>> dataMaps,List<String> colKeys)
	{
		// Rows and key order are replaced together, so use this rather than refresh when the
		// columns change.
		this.dataMaps=dataMaps;
		this.colKeys=colKeys;
		this.adapter.notifyDataSetChanged(); 
	}
	
	/**
	 * Adapter over the outer dataMaps, one list row per map, with the position itself as item id.
	 */
	class TableAdapter extends BaseAdapter
	{
		public int getCount()
		{
			return dataMaps.size();
		}

		public Object getItem(int position)
		{
			return dataMaps.get(position);
		}

		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Builds or reuses a row view, then fills the first colSpan cells from that row's map,
		 * reading keys from colKeys in order.
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			 CellHolder holder;  
			 View view;
	            // A fresh row is inflated without a parent, and its seven tagged cells are looked
	            // up once and cached in a CellHolder kept as the view's tag. A recycled
	            // convertView hands that holder back, so the lookups are skipped.
	            if (convertView == null)  
	            {  
	                holder = new CellHolder();  
	                view=LayoutInflater.from(context).inflate(LayoutRes.table_show_list_item, null);
	                holder.column1=(TextView) view.findViewWithTag("1");
	                holder.column2=(TextView) view.findViewWithTag("2");
	                holder.column3=(TextView) view.findViewWithTag("3");
	                holder.column4=(TextView) view.findViewWithTag("4");
	                holder.column5=(TextView) view.findViewWithTag("5");
	                holder.column6=(TextView) view.findViewWithTag("6");
	                holder.column7=(TextView) view.findViewWithTag("7");
	                
	                view.setTag(holder);  
	            }  
	            else  
	            {  
	                holder = (CellHolder) convertView.getTag();  
	                view=convertView;
	            }  
			 // Each branch fills cells 1 to colSpan. For example, colSpan 3 with colKeys [name,
			 // qty, price] puts the row's name, qty and price values into cells 1 to 3. Values are
			 // cast to CharSequence, so the maps must hold strings.
			 if(colSpan==2)
			 { 
				 holder.column1.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(0)));
				 holder.column1.setVisibility(View.VISIBLE);
				 holder.column2.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(1)));
				 holder.column2.setVisibility(View.VISIBLE);
			 }
			 else if(colSpan==3)
			 { 
				 holder.column1.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(0)));
				 holder.column1.setVisibility(View.VISIBLE);
				 holder.column2.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(1)));
				 holder.column2.setVisibility(View.VISIBLE);
				 holder.column3.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(2)));
				 holder.column3.setVisibility(View.VISIBLE);
			 }
			 else if(colSpan==4)
			 { 
				 holder.column1.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(0)));
				 holder.column1.setVisibility(View.VISIBLE);
				 holder.column2.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(1)));
				 holder.column2.setVisibility(View.VISIBLE);
				 holder.column3.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(2)));
				 holder.column3.setVisibility(View.VISIBLE);
				 holder.column4.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(3)));
				 holder.column4.setVisibility(View.VISIBLE);
			 }
			 else if(colSpan==5)
			 { 
				 holder.column1.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(0)));
				 holder.column1.setVisibility(View.VISIBLE);
				 holder.column2.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(1)));
				 holder.column2.setVisibility(View.VISIBLE);
				 holder.column3.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(2)));
				 holder.column3.setVisibility(View.VISIBLE);
				 holder.column4.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(3)));
				 holder.column4.setVisibility(View.VISIBLE);
				 holder.column5.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(4)));
				 holder.column5.setVisibility(View.VISIBLE);
			 }
			 else if(colSpan==6)
			 { 
				 holder.column1.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(0)));
				 holder.column1.setVisibility(View.VISIBLE);
				 holder.column2.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(1)));
				 holder.column2.setVisibility(View.VISIBLE);
				 holder.column3.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(2)));
				 holder.column3.setVisibility(View.VISIBLE);
				 holder.column4.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(3)));
				 holder.column4.setVisibility(View.VISIBLE);
				 holder.column5.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(4)));
				 holder.column5.setVisibility(View.VISIBLE);
				 holder.column6.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(5)));
				 holder.column6.setVisibility(View.VISIBLE);
			 }
			 else if(colSpan==7)
			 { 
				 holder.column1.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(0)));
				 holder.column1.setVisibility(View.VISIBLE);
				 holder.column2.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(1)));
				 holder.column2.setVisibility(View.VISIBLE);
				 holder.column3.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(2)));
				 holder.column3.setVisibility(View.VISIBLE);
				 holder.column4.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(3)));
				 holder.column4.setVisibility(View.VISIBLE);
				 holder.column5.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(4)));
				 holder.column5.setVisibility(View.VISIBLE);
				 holder.column6.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(5)));
				 holder.column6.setVisibility(View.VISIBLE);
				 holder.column7.setText((CharSequence)((Map)dataMaps.get(position)).get(colKeys.get(6)));
				 holder.column7.setVisibility(View.VISIBLE);
			 }
			 
			return view;
		}
		
		/**
		 * Caches a row's seven cell views, tagged "1" to "7" in the item layout, so rebinding a
		 * recycled row needs no lookups.
		 */
		class CellHolder  
		{  
            private TextView column1;  
            private TextView column2;  
            private TextView column3;  
            private TextView column4;
            private TextView column5;
            private TextView column6;
            private TextView column7;
		}
    }
}
