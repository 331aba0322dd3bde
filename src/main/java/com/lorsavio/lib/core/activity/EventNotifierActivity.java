/*
 * Shows the stored alarms as a list and keeps each alarm's scheduled state in step with its on/off
 * flag. The activity loads every row of the alarms_info table into a list of string maps, then
 * hands the list to an inner adapter that draws each row and wires its switch. The switch, item
 * clicks and the add button all work on that same list. Edits and additions go through
 * EventNotifierSetAlarmsActivity, and the list is reloaded when that screen returns result code
 * 20. A long click can delete a row, and the screen then rebuilds itself by calling onCreate
 * again.
 */
package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsavio.lib.base.database.Database;

import app.helper.AlarmScheduler;
import app.info.CommonTools;
import app.ui.ActionDialog;
import app.util.DebugLog;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DrawableIds;
import app.resid.DrawableResourceIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EventNotifierActivity extends Activity{
	private final String TAG = "EventNotifierActivity";
	/**
	 * Rows from the query, each a Map from column name to string value; the adapter, the click
	 * handler and the long-click handler all index this list by the clicked row's position.
	 */
	private List alarms = new ArrayList();
	private ListView listView;
	private AlarmAdapter adapter;
	private ImageView backButton;
	private ImageView addButton;
	/**
	 * Shared across rows: getView stores each row's switch here in turn, so it only refers to the
	 * row drawn most recently.
	 */
	private CheckBox alarmSwitch;
	/**
	 * Also shared scratch space: getView and the switch listener overwrite it each time they run.
	 */
	private String currentDateTime;

	private TextView titleView;

	/**
	 * Not assigned in this class, so both keep Java's default of 0; a row without a time therefore
	 * shows "0:0".
	 */
	private int defaultHour;
	private int defaultMinute;

	/**
	 * Loads the rows before building the adapter, because the adapter keeps this list reference
	 * for its item count and its items.
	 */
	private void initViews()
	{
		try {
			log("select * from alarms_info");
			// Every column value is read back as a String later; missing values are compared
			// against the literal text "null".
			alarms = Database.execQuery(this,"select * from alarms_info",null);
			titleView = (TextView) findViewById(DrawableIds.titleText);
			titleView.setText("闹钟提醒");
			backButton = (ImageView) findViewById(DrawableIds.backButton);
			listView = (ListView) findViewById(DrawableIds.alarmList);
			addButton = (ImageView) findViewById(DrawableIds.addButton);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These calls sit outside the try block, so a view lookup that fails above leaves a null
		// field that throws here.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				back();
			}
		});
		// The adapter receives the same list object the click listeners read, so positions in the
		// adapter and in alarms line up.
		adapter = new AlarmAdapter(EventNotifierActivity.this, alarms, AppResourceIds.alarmItemLayout);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setOnItemLongClickListener(new ItemLongClickListener());
		addButton.setOnClickListener(new AddAlarmClickListener());		
	}
	
	private void log(String str)
	{
		DebugLog.log(TAG, str);
	}

	public void back(){
		finish();
		// Runs after finish() so the closing screen uses the given enter and exit animations.
		overridePendingTransition(AttrIds.enterAnimation,AttrIds.exitAnimation);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 20 triggers a reload. The table is queried again and a new adapter
		// replaces the old one, which shows rows that the edit screen added or changed.
		if(resultCode == 20){
			alarms = Database.execQuery(this,"select * from alarms_info ",null);
			adapter = new AlarmAdapter(EventNotifierActivity.this,alarms,AppResourceIds.alarmItemLayout);
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout has to be set before initViews, because every findViewById there searches
		// this content view.
		setContentView(AppResourceIds.alarmsLayout);
		initViews();
	}

	/**
	 * Draws one alarm per row. Drawing a row also opens or closes that alarm in AlarmScheduler,
	 * according to its alarmsopen value.
	 */
	private class AlarmAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		private int layoutResId;//需要呈现的layout布局文件
		private List items;

		public AlarmAdapter(Context ctx, List<Map<String, String>> alarms, int layoutResId){
			items = alarms;
			this.layoutResId = layoutResId;
			inflater = LayoutInflater.from(ctx);
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			return items.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			try {
				// Views that are reused keep their ViewHolder as a tag, so the text fields are
				// looked up only once, when a view is first inflated.
				if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    convertView = inflater.inflate(layoutResId, null);
                    holder.titleText = (TextView) convertView.findViewById(DrawableIds.alarmTime);//显示时间
                    holder.dateText = (TextView) convertView.findViewById(DrawableIds.alarmDate);//显示日期
                    holder.remarkText = (TextView) convertView.findViewById(DrawableIds.alarmRemark);
                    convertView.setTag(holder);                  
                }
				// The switch is not kept in the ViewHolder, so it is looked up again on every
				// call.
				alarmSwitch = (CheckBox) convertView.findViewById(DrawableIds.alarmSwitch);//闹钟开关
				Map item = (Map)items.get(position);
				// When the datetime column holds the text "null", the default "hour:minute" string
				// is shown. With both defaults at 0, that string is "0:0".
				if(((String) item.get("datetime")).equals("null")){
					currentDateTime = defaultHour + ":" + defaultMinute;//如没有时间，则设置为默认时间
				}else{
					currentDateTime = (String) item.get("datetime");
				}
				holder.titleText.setText(currentDateTime);
				// When the alarm date is "null", the row shows fixed text instead of a date. The
				// remark below follows the same rule.
				if(((String) item.get("alarmdate")).equals("null")){
					holder.dateText.setText("只响一次");
				}else{
					holder.dateText.setText((String) item.get("alarmdate"));
				}
				
				if(((String) item.get("remark")).equals("null")){
					holder.remarkText.setText("亲，你还没有备注");
				}else{
					holder.remarkText.setText((String) item.get("remark"));
				}
				// An alarm with alarmsopen equal to "false" is cancelled by its id. Any other
				// value schedules it with its time, repeat value, id and alarmstype.
				if(((String) item.get("alarmsopen")).equals("false")){//判断闹钟是否打开；
					alarmSwitch.setChecked(false);
					AlarmScheduler alarm = new AlarmScheduler(EventNotifierActivity.this);
					alarm.closeAlarm(Integer.valueOf((String)item.get("id")));
				}else{
					alarmSwitch.setChecked(true);
					int types = Integer.valueOf((String) ((Map)items.get(position)).get("repeat"));
					int alarms_id = Integer.valueOf((String) ((Map)items.get(position)).get("id"));
					int alarm_type = Integer.valueOf((String)((Map)items.get(position)).get("alarmstype"));
					currentDateTime = (String) ((Map)items.get(position)).get("datetime");
					AlarmScheduler alarm = new AlarmScheduler(EventNotifierActivity.this);
					alarm.openAlarm(currentDateTime, types, alarms_id,alarm_type);
				}
				alarmSwitch.setOnClickListener(new View.OnClickListener() {
					// Takes the checked state that was set just above when this listener was
					// created. Each click flips it, so the first click on a checked switch turns
					// the alarm off.
					boolean isON = alarmSwitch.isChecked();
					@Override
					public void onClick(View view) {
						Map item = (Map)items.get(position);
						// Each click updates three things in turn: the in-memory map, the
						// alarms_info row found by its id, and the scheduled alarm.
						isON = !isON;
						if(isON){						
							CommonTools.alert(EventNotifierActivity.this, "闹钟已开启", Toast.LENGTH_LONG);
							item.put("alarmsopen","true");
							String sql = "UPDATE alarms_info SET alarmsopen='true' WHERE id="+(String)((Map)items.get(position)).get("id");
							log(sql);
							Database.execSql(EventNotifierActivity.this, sql,null);
							int types = Integer.valueOf((String) ((Map)items.get(position)).get("repeat"));
							int alarms_id = Integer.valueOf((String) ((Map)items.get(position)).get("id"));
							int couldThreeShow = Integer.valueOf((String) ((Map)items.get(position)).get("alarmstype"));
							currentDateTime = (String) ((Map)items.get(position)).get("datetime");
							AlarmScheduler alarm = new AlarmScheduler(EventNotifierActivity.this);
							alarm.openAlarm(currentDateTime,types,alarms_id,couldThreeShow);
						}else{						
							CommonTools.alert(EventNotifierActivity.this, "闹钟已关闭", Toast.LENGTH_LONG);
							item.put("alarmsopen","false");
							String sql = "UPDATE alarms_info SET alarmsopen='false' WHERE id="+(String)((Map)items.get(position)).get("id");
							Database.execSql(EventNotifierActivity.this, sql,null);
							AlarmScheduler alarm = new AlarmScheduler(EventNotifierActivity.this);
							alarm.closeAlarm(Integer.valueOf((String)item.get("id")));
						}
					}
				});
				// Runs the same open/close step a second time after the listener is attached, with
				// the same values as the first.
				if(((String) item.get("alarmsopen")).equals("false")){
					alarmSwitch.setChecked(false);
					AlarmScheduler alarm = new AlarmScheduler(EventNotifierActivity.this);
					alarm.closeAlarm(Integer.valueOf((String)item.get("id")));
				}else{
					alarmSwitch.setChecked(true);
					int types = Integer.valueOf((String) ((Map)items.get(position)).get("repeat"));
					int alarms_id = Integer.valueOf((String) ((Map)items.get(position)).get("id"));
					int alarm_type = Integer.valueOf((String)((Map)items.get(position)).get("alarmstype"));
					currentDateTime = (String) ((Map)items.get(position)).get("datetime");
					AlarmScheduler alarm = new AlarmScheduler(EventNotifierActivity.this);
					alarm.openAlarm(currentDateTime, types, alarms_id,alarm_type);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If any step above throws, for example a null column or a number that will not parse,
			// the view is still returned, possibly only partly filled.
			return convertView;
		}
		private class ViewHolder{
			public TextView titleText;
			public TextView dateText;
			public TextView remarkText;
		}
	}
	
	/**
	 * Opens the edit screen for the tapped alarm, copying its columns into extras; updateOradd is
	 * 1 here and 0 for a new alarm.
	 */
	private class ItemClickListener implements AdapterView.OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			try {
				Map alarmItem = (Map)alarms.get(position);
				Bundle data = new Bundle();
				// The id and repeat columns must parse as integers, or the exception is caught and
				// no screen is opened.
				int ids = Integer.valueOf((String)alarmItem.get("id"));
				int typesI = Integer.valueOf((String)alarmItem.get("repeat"));
				String vibratesI = (String) alarmItem.get("vibreate");
				String alarmDatesI = (String) alarmItem.get("alarmdate");
				String dateTimesI = (String) alarmItem.get("datetime");
				String remarkI = (String) alarmItem.get("remark");
				String alarmType = (String) alarmItem.get("alarmstype");
				String alarmsOpen = (String) alarmItem.get("alarmsopen");
				data.putInt("alarm_id", ids);
				data.putInt("updateOradd",1);
				data.putInt("alarm_types", typesI);
				data.putString("alarm_vibreate", vibratesI);
				data.putString("alarm_alarmDate", alarmDatesI);
				data.putString("alarm_datetime", dateTimesI);
				data.putString("alarm_remark", remarkI);
				data.putString("alarm_type", alarmType);
				data.putString("alarmsOpen", alarmsOpen);
				// Started for a result, so onActivityResult can reload the list when the screen
				// returns code 20.
				Intent intent = new Intent(EventNotifierActivity.this,EventNotifierSetAlarmsActivity.class);
				intent.putExtras(data);
				startActivityForResult(intent,0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private class ItemLongClickListener implements AdapterView.OnItemLongClickListener{
		/**
		 * Deletes the alarm only after the positive button is pressed; the negative button just
		 * closes the dialog.
		 */
		private void showDeleteDialog(final int alarmId){
		final ActionDialog dialog = new ActionDialog(EventNotifierActivity.this,DrawableResourceIds.dialogStyle);
		dialog.setTitle("是都删除该闹钟");
		dialog.setPositiveText("是");
		dialog.setNegativeText("否");
		dialog.setOnPositiveListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The numeric id is joined directly into the DELETE statement.
				String sql = "delete from alarms_info where id="+alarmId;
				Database.execSql(EventNotifierActivity.this, sql, null);
				log(sql);
				dialog.dismiss();
				// Calling onCreate again re-sets the content view and re-runs initViews, which
				// queries the table again without the deleted row.
				onCreate(new Bundle());
				
			}
		});
		dialog.setOnNegativeListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
		@Override
		public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			try {
				int ids = Integer.valueOf((String)((Map)alarms.get(position)).get("id"));
				String flags = (String) ((Map)alarms.get(position)).get("alarmstype");
				// Only rows whose alarmstype is "2" can be deleted. Alarms created with the add
				// button get "2", so every user-added alarm qualifies.
				if(flags.equals("2")){
					showDeleteDialog(ids);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returns true even when no dialog is shown, so the long press is always marked as
			// handled and no normal click follows it.
			return true;
		}
		
	}
	
	private class AddAlarmClickListener implements View.OnClickListener{
		@Override
		public void onClick(View view) {
			try {
				Intent startSetAlarms = new Intent();
				Bundle data = new Bundle();
				data.putInt("alarm_id", 0);
				// An id of 0 and updateOradd 0 mark the extras as a new alarm; the other extras
				// are the starting values the edit screen shows.
				data.putInt("updateOradd",0);
				data.putInt("alarm_types", 0);
				data.putString("alarm_vibreate", "false");
				data.putString("alarm_alarmDate", "只响一次");
				data.putString("alarm_datetime", "点击选择");
				data.putString("alarm_remark", "亲，你还没有备注");
				// This type is the one the long-click handler accepts for deletion.
				data.putString("alarm_type", "2");
				data.putString("alarmsOpen", "true");
				startSetAlarms.putExtras(data);
				startSetAlarms.setClass(EventNotifierActivity.this,EventNotifierSetAlarmsActivity.class);
				startActivityForResult(startSetAlarms,0);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
