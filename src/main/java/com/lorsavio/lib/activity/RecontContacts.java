/*
 * Reads the device call log, sorts it newest first and lets the user pick one entry, returning its
 * number and formatted time. onCreate calls getAllInfo before init, so callRecords is already
 * filled when the CallLogAdapter is bound; nothing later calls notifyDataSetChanged. Each record
 * is a Map with number, type, name and time keys, of which this class reads back only number and
 * time. Tapping a row sets result code 2130 with those two values and finishes.
 */
package com.lorsavio.lib.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;

public class RecontContacts extends BaseStatusActivity
{

	private ListView listView;
	private CallLogAdapter adapter;
	private List callRecords = new ArrayList();
	private Context context = this;

	private void init()
	{
		listView = (ListView) findViewById(DrawableRes2.callLogList);
		adapter = new CallLogAdapter();
		listView.setAdapter(adapter);

		ImageView iFanhui = (ImageView) findViewById(DrawableRes2.backImage);
		iFanhui.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		
		TextView title = (TextView) findViewById(DrawableRes2.titleText);
		title.setText("最近通话");
		
		listView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id)
			{
				Intent intent=new Intent();
				// The click position indexes callRecords directly, which matches because the list
				// is not changed after binding.
				intent.putExtra("number", (String) ((Map) callRecords.get(position)).get("number"));
				intent.putExtra("time", (String) ((Map) callRecords.get(position)).get("time"));
				setResult(2130, intent);
				finish();
			}
			
		});
		
	}

	@SuppressLint("SimpleDateFormat")
	public void getAllInfo()
	{
		Cursor cursor = null;
		try
		{
			// A null projection reads every column. Without call-log permission the query throws
			// SecurityException, and a null cursor fails at moveToFirst; both end in the catch
			// below.
			cursor = getContentResolver().query(
					CallLog.Calls.CONTENT_URI, null, null, null, null);
			if (cursor.moveToFirst())
			{
				do
				{
					Map map = new HashMap();
					String number = cursor.getString(cursor
							.getColumnIndex("number"));// 电话号码
					int type = Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("type")));

					String callType;
					// The three known call types get their own labels, and every other type code
					// falls into the default label.
					switch (type)
					{
					case CallLog.Calls.INCOMING_TYPE:
						callType = "呼入";
						break;
					case CallLog.Calls.OUTGOING_TYPE:
						callType = "呼出";
						break;
					case CallLog.Calls.MISSED_TYPE:
						callType = "未接";
						break;
					default:
						callType = "挂断";
						break;
					}

					String time = cursor.getString(cursor
							.getColumnIndexOrThrow(CallLog.Calls.DATE));

					SimpleDateFormat sfd = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// DATE holds epoch milliseconds as text. Formatting to whole seconds drops the
					// milliseconds, so the stored time is only precise to the second.
					String date = sfd.format(new Date(Long.parseLong(time)));

					// CACHED_NAME can be null for numbers with no saved contact, and the map then
					// holds null under name.
					String casll = cursor.getString(cursor
							.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME)); // 联系人姓名
					String callTime = cursor.getString(cursor
							.getColumnIndexOrThrow(CallLog.Calls.DURATION));

					map.put("number", number);
					map.put("type", callType);
					map.put("name", casll);
					map.put("time", date);
					callRecords.add(map);

				}
				while (cursor.moveToNext());

				// 按通话时间倒序排列
				Comparator mcomputer = new Comparator()
				{
					public int compare(Object o1, Object o2)
					{
						// The cast selects the Map overload at compile time, so this call
						// delegates to it rather than recursing.
						return compare((Map) o1, (Map) o2);
					}

					public int compare(Map<String, String> first,
							Map<String, String> second)
					{
						String date1 = first.get("time");
						String date2 = second.get("time");

						// The formatted strings are parsed back to milliseconds. Two calls in the
						// same second compare as 0, and a parse failure also returns 0.
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss");

						try
						{
							Date date_1 = sdf.parse(date1);
							Date date_2 = sdf.parse(date2);

							long time1 = date_1.getTime();
							long time2 = date_2.getTime();

							// The larger time sorts first, giving newest-first order.
							if (time1 > time2)
							{
								return -1;
							}
							else if (time1 == time2)
							{
								return 0;
							}
							else
							{
								return 1;
							}

						}
						catch (ParseException e)
						{
							e.printStackTrace();
						}

						return 0;
					}
				};

				Collections.sort(callRecords, mcomputer);

			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// The cursor is closed on every path, including after a caught exception.
			if (cursor != null)
			{
				cursor.close();
			}
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.recentContacts);

		getAllInfo();
		init();
	}

	class CallLogAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return callRecords.size();
		}

		@Override
		public Object getItem(int position)
		{
			return callRecords.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			ViewHolder holder;
			// A row is inflated only when there is no view to recycle. Its two TextViews are
			// cached in a ViewHolder tag, so recycled rows skip findViewById.
			if (convertView == null)
			{
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						LayoutRes.callLogItem,
						null);
				holder.setNumberView((TextView)convertView.findViewById(DrawableRes2.numberText));
				holder.setTimeView((TextView)convertView.findViewById(DrawableRes2.timeText));
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder)convertView.getTag();
			}
			
			holder.getNumberView().setText((String)((Map) callRecords.get(position)).get("number"));
			holder.getTimeView().setText((String)((Map) callRecords.get(position)).get("time"));
			return convertView;
		}
		
		/**
		 * Caches the number and time views of one row.
		 */
		class ViewHolder{
			private TextView numberView;
			private TextView timeView;
			public TextView getNumberView()
			{
				return numberView;
			}
			public TextView getTimeView()
			{
				return timeView;
			}
			public void setNumberView(TextView numberView)
			{
				this.numberView = numberView;
			}
			public void setTimeView(TextView timeView)
			{
				this.timeView = timeView;
			}
		}

	}
}
