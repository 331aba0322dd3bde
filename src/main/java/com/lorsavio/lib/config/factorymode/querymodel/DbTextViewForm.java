/*
 * Builds a read-only text cell that shows the display name for an id. The name is looked up in a
 * local database table. The id comes from the column's map under the column key, and the table, id
 * column and name column come from the column configuration.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.listview.DbTextViewColumn;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.config.factorymode.ICreateForm;

import java.util.List;
import java.util.Map;

import app.util.StringUtils;

public class DbTextViewForm implements ICreateForm{

	@Override
	public View createForm(Context context,Fragment fragment,Object info) {
		// context must be an Activity and the inflated layout's root a TextView, since both are
		// cast.
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		View v = inflater.inflate(LayoutIds.DbTextView, null);
		DbTextViewColumn column = (DbTextViewColumn)info;
		Map<String,String> map = column.getMap();
		TextView tv = (TextView)v;
		String key_value = map.get(column.getKey());
		String selectTabName=column.getSelectTabName();
		String idKey=column.getIdKey();
		String nameKey=column.getNameKey();
		// The text stays 无 when the id is empty or no row matches; otherwise the first row's name
		// column is shown, prefixed by the caption when one is set.
		String text = "无";
		if(!StringUtils.isEmpty(key_value)){
			String sql = "select "+nameKey+" from "+selectTabName+" where "+idKey+" = ?";
			List<Map<String,String>> lm= Database.execQuery(context, sql, new String[]{key_value});
			if(!lm.isEmpty()){
				text = lm.get(0).get(nameKey);
			}
		}
		if(column.getCaption() != null){
			tv.setText(column.getCaption()+text);
		}else{
			tv.setText(text);
		}
		if(column.isOnClick()){
			tv.setOnClickListener(new OnActionListener(context, column));
		}
		
		return v;
	}

}
