/*
 * Shows a list of MenuInfo records, one row per record, as a comma-separated line of "label:value"
 * pairs taken from the record's params, leaving out gps and image params. Tapping the text starts
 * SingleInfoShowActivity for a result, passing the record wrapped in a DataInfo together with its
 * row position. Tapping the delete button calls delItem on the hosting context. The context must
 * therefore be an Activity, and for delete a MultiInfoShowActivity. The adapter keeps the caller's
 * list reference, so the caller's list is what it reads.
 */
package com.lorsavio.lib.config.adapter;

import res.ViewIds;
import res.LayoutIds;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.domain.menu.MenuInfo;
import com.lorsavio.lib.base.domain.menu.ParamsInfo;
import com.lorsavio.lib.config.activity.MultiInfoShowActivity;
import com.lorsavio.lib.config.activity.SingleInfoShowActivity;

import java.util.List;

import app.util.DebugLog;

public class InfoShowAdapter extends BaseAdapter
{
	private final String TAG="InfoShowAdapter";

	private Context context = null;
	private List<MenuInfo> dataInfos = null;
	private LayoutInflater inflater=null;
	public InfoShowAdapter(Context context, List<MenuInfo> dataInfos) {
		this.context = context;
		this.dataInfos = dataInfos;
		inflater=LayoutInflater.from(context);
	}
	private void log(String msg) {
		DebugLog.log(TAG, msg);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		return showInfo(position,convertView);
	}
	
	public View showInfo(final int position,View v)
	{
		// A fresh row is inflated on every call and v is never used, so rows are not recycled; any
		// state must live in the records.
		View view = inflater.inflate(LayoutIds.item_multiview_info, null);
         try
         {
			final TextView item_moduletext = (TextView) view.findViewById(ViewIds.item_moduletext);
			final ImageButton img_delete = (ImageButton) view.findViewById(ViewIds.img_delete);
			
			StringBuffer infoDetail = new StringBuffer();
			
			final MenuInfo moduleInfo = dataInfos.get(position);
			List<ParamsInfo> paramsList = moduleInfo.getParamsList();
			moduleInfo.getParamsMap();
			for(int i = 0; i < paramsList.size(); i++)
			{
				ParamsInfo paramsInfo = paramsList.get(i);
				String paramsType = paramsInfo.getType();
				// Only params of any type other than gps and image reach the summary: params
				// title=A, loc (gps), note=B give "title:A,note:B". A null type throws here and is
				// swallowed by the catch below.
				if(!paramsType.equals("gps")&&!paramsType.equals("image"))
				{
					String value =paramsInfo.getControlsInfo();
					infoDetail.append(paramsInfo.getLabel()+":"+value+",");
				}
			}
			// Drops the trailing comma; the length check keeps a record with no listed params from
			// failing and leaves the text empty.
			if(infoDetail.length()>0)
				infoDetail.deleteCharAt(infoDetail.length()-1);
			item_moduletext.setText(infoDetail.toString());
			item_moduletext.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, SingleInfoShowActivity.class);
					DataInfo pageinfo = new DataInfo();
					pageinfo.setObjectInfo(moduleInfo);
					intent.putExtra("datainfo", pageinfo);
					intent.putExtra("title","信息选择");
					intent.putExtra("type",3);
					// The row position goes with the record so the started screen receives which
					// list entry it came from.
					intent.putExtra("position",position);
					((Activity)context).startActivityForResult(intent, 0x1ca);
				}
			});
			img_delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					((MultiInfoShowActivity)context).delItem(position);
				}
			});
         }
         catch (Exception e) {
        	 // On any failure the partly filled row is still returned, so the list never gets a
        	 // null view.
        	 e.printStackTrace();
         }
		return view;
	}


	
	
}
