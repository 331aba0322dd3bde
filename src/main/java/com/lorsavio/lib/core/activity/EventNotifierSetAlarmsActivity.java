/*
 * Edits one alarm record: init reads the launching intent's extras into fields, fills the views
 * through populateViews, and wires listeners that keep those fields in step with the user's
 * choices (time picker, remark dialog, repeat screen, vibrate and open check boxes). The repeat
 * choice comes back through onActivityResult under request code 88. On save, updateOrAdd 0 builds
 * an INSERT into alarms_info and any other value builds an UPDATE of the row whose id is alarmId;
 * both then return result code 20 and finish. The fields time, alarmDate, remark, repeatType,
 * vibrate and alarmsOpen are the state the listeners write and the save reads.
 */
package com.lorsavio.lib.core.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.util.DebugLog;

import java.util.Calendar;

public class EventNotifierSetAlarmsActivity extends BaseStatusActivity {
	
	private ImageView saveButton;
	private ImageView backButton;
	private CheckBox vibrateCheckBox;
	private CheckBox openCheckBox;
	private TextView repeatText;
	private TextView titleText;
	private TextView remarkText;
	private TextView timeButton;
	private RelativeLayout remarkLayout;
	private RelativeLayout repeatLayout;

	/**
	 * Repeat code from the extras or from the repeat screen's mRepeatType (0 when absent there);
	 * written into the SQL as a number, not through sqlEscapeString.
	 */
	private int repeatType;
	/**
	 * 0 means insert a new row on save; any other value updates the row with alarmId.
	 */
	private int updateOrAdd;
	private int alarmId;
	private  String repeatCont;
	private String vibrateValue;
	/**
	 * The *Original fields hold values as received in the intent; init passes them to
	 * populateViews, and the INSERT stores alarmTypeOriginal rather than alarmType.
	 */
	private String remarkOriginal;
	private String datetimeOriginal;
	private String alarmDateOriginal;
	/**
	 * Kept as the text "true" or "false", both from the extras and from the open check box, and
	 * stored that way in the alarmsopen column.
	 */
	private String alarmsOpen;
	private String alarmType;
	private String alarmTypeOriginal;

	private EditText remarkEdit;
	private final String TAG="SetNotifierActivity";
	private String alarmDate="";
	private String remark="";
	/**
	 * Alarm time as "HH:MM" text once picked; save falls back to the current time when it is
	 * empty.
	 */
	private String time = "";
	private boolean vibrate;
	private Dialog remarkDialog;
	/**
	 * Holds the hour and minute last set, so the time picker opens on them.
	 */
	private Calendar calendar = Calendar.getInstance();

	/**
	 * Copies the incoming values to the widgets; each argument is compared with equals on itself,
	 * so all must be non-null, and the literal "null" for remark or types selects default text
	 * instead.
	 */
	private void populateViews(String vibrateValue,String datetime ,String remark,String types,String alarmsOpen ) {

		if(vibrateValue.equals("true")){
			vibrate = true;
		}
		else{
			vibrate = false;
		}

		vibrateCheckBox.setChecked(vibrate);


		if(alarmsOpen.equals("true")) {
			openCheckBox.setChecked(true);
		}
		else {
			openCheckBox.setChecked(false);
		}


		// The placeholder value means no time was chosen yet; the calendar then starts at now, so
		// the picker opens on the current time.
		if(!datetime.equals("点击选择"))
		{
			String dateStr = datetime;
			// The first field is used as the hour and the second as the minute: "07:30" sets today
			// at 07:30; a value without ':' makes str[1] throw.
			String[] str =dateStr.split(":");
			int dateHour=Integer.valueOf(str[0]);
			int dateDay=Integer.valueOf(str[1]);
			this.time=datetime;
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, dateHour);
			calendar.set(Calendar.MINUTE, dateDay);
			timeButton.setText(this.time);
		}
		else
		{
			calendar.setTimeInMillis(System.currentTimeMillis());
			timeButton.setText("点击选择"); 
		}


		if(remark.equals("null")){
			remarkText.setText("亲，你还没有备注");
		}
		else{
			remarkText.setText(remark);
		}

		if(types.equals("null")){
			repeatText.setText("响铃一次");
		}
		else{
			repeatText.setText(types);
		}

	}

	/**
	 * 88 is the request code used by showRepeatDialog. RESULT_OK and 22 are handled
	 * alike; any other result keeps the current repeat settings.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode ==88 &&resultCode==RESULT_OK){

			// Precondition: the repeat screen returns an intent carrying mRepeatCont, mAlarmDate
			// and mRepeatType; mAlarmDate becomes the repeat row text and later the alarmdate
			// column.
			repeatCont=data.getStringExtra("mRepeatCont");
			alarmDate = data.getStringExtra("mAlarmDate");

			repeatText.setText(alarmDate);

			repeatType = data.getIntExtra("mRepeatType", 0);
		}
		else if(requestCode ==88 &&resultCode == 22){

			repeatCont=data.getStringExtra("mRepeatCont");
			alarmDate = data.getStringExtra("mAlarmDate");

			repeatText.setText(alarmDate);

			repeatType = data.getIntExtra("mRepeatType", 0);
		}
	}

	private void init(){
		// The launcher must supply these extras; a missing string extra comes back null and
		// populateViews then fails on equals.
		Bundle bundle = getIntent().getExtras();
		updateOrAdd = bundle.getInt("updateOradd");
		alarmId = bundle.getInt("alarm_id");
		vibrateValue = bundle.getString("alarm_vibreate");
		repeatType = bundle.getInt("alarm_types");

		alarmType = bundle.getString("alarm_type");
		alarmTypeOriginal = alarmType;

		alarmDate = bundle.getString("alarm_alarmDate");
		alarmDateOriginal = alarmDate;

		time = bundle.getString("alarm_datetime");
		datetimeOriginal=time;

		remark = bundle.getString("alarm_remark");
		remarkOriginal=remark;

		alarmsOpen = bundle.getString("alarmsOpen");

		titleText = (TextView) findViewById(DrawableIds.titleText);
		titleText.setText("闹钟设置");

		remarkLayout = (RelativeLayout) findViewById(DrawableIds.remarkLayout);
		repeatLayout = (RelativeLayout) findViewById(DrawableIds.repeatLayout);
		vibrateCheckBox = (CheckBox) findViewById(DrawableIds.vibrateCheckBox);
		saveButton = (ImageView) findViewById(DrawableIds.saveButton);
		remarkText = (TextView) findViewById(DrawableIds.remarkText);
		repeatText = (TextView) findViewById(DrawableIds.repeatText);
		backButton = (ImageView) findViewById(DrawableIds.backButton);
		openCheckBox = (CheckBox) findViewById(DrawableIds.openCheckBox);
		timeButton = (TextView) findViewById(DrawableIds.timeButton);
		// Must run after the findViewById calls above, since it writes to those views.
		populateViews(vibrateValue,datetimeOriginal,remarkOriginal,alarmDateOriginal,alarmsOpen );

		timeButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// With no time picked yet the picker starts from now; otherwise from the time kept
				// in calendar.
				if("点击选择".equals(timeButton.getText().toString()))
				{
					calendar.setTimeInMillis(System.currentTimeMillis());
				}
				int h = calendar.get(Calendar.HOUR_OF_DAY);
				int m = calendar.get(Calendar.MINUTE);

				// The final true puts the picker in 24-hour mode.
				TimePickerDialog d = new TimePickerDialog(EventNotifierSetAlarmsActivity.this, new TimePickerDialog.OnTimeSetListener() {

					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						calendar.setTimeInMillis(System.currentTimeMillis());
						calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
						calendar.set(Calendar.MINUTE, minute);
						// Seconds and milliseconds are cleared so calendar holds exactly the
						// picked minute; timechange then pads it, e.g. 9 and 5 give "09:05".
						calendar.set(Calendar.SECOND, 0);
						calendar.set(Calendar.MILLISECOND, 0);
						time = timechange(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
						timeButton.setText(time);
					}
				}, h,m,true);

				d.show();
			}

		});

		saveButton.setOnClickListener(new SaveClickListener());
		remarkLayout.setOnClickListener(new RemarkClickListener());
		repeatLayout.setOnClickListener(new RepeatClickListener());
		vibrateCheckBox.setOnCheckedChangeListener(new VibrateCheckListener());

		//是否开启闹钟
		openCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// Stored as text so it can go straight into the alarmsopen column.
					alarmsOpen = "true";
				}else {
					alarmsOpen = "false";
				}
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				EventNotifierSetAlarmsActivity.this.back();
			}
		});
	}
	private class VibrateCheckListener implements CompoundButton.OnCheckedChangeListener {

		/**
		 * Mirrors the check box into vibrate, which save writes as 'true' or 'false'.
		 */
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if(isChecked){
				vibrate = true;
			}
			else{
				vibrate = false;
			}
			DebugLog.log(TAG, "是否点击振动="+vibrate);
		}

	}

	private class RemarkClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Remark editing is offered only for alarm type "2"; for other types a click does
			// nothing.
			if(alarmType.equals("2")){
				showRemarkDialog();
			}
		}

	}

	private class RepeatClickListener implements View.OnClickListener {
		public void onClick(View v) {
			showRepeatDialog();
		}

	}

	private class SaveClickListener implements View.OnClickListener {//保存闹钟信息

		public void onClick(View v) {
			try {
				// Insert path; the update path below skips the time and remark checks.
				if(updateOrAdd == 0){
					//插入
					if(time.equals("")){
						// Current hour and minute joined without padding, so 9:05 becomes "9:5",
						// unlike timechange.
						time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)+":"+Calendar.getInstance().get(Calendar.MINUTE);
					}
					if(alarmDate.equals("")){
						alarmDate = "只响一次";
					}

					// Checked after the defaults above, so an unpicked time stops the save with an
					// alert and nothing is written.
					if("点击选择".equals(timeButton.getText().toString().trim()))
					{
						CommonTools.alert(EventNotifierSetAlarmsActivity.this, "请选择时间", 2);
						return;
					}
					// A remark equal to the empty-remark label counts as missing and is rejected
					// with an alert.
					if(!remark.equals("亲，你还没有备注") && !remark.equals(null)){
						// Text values go through DatabaseUtils.sqlEscapeString, which wraps them
						// in single quotes and doubles inner quotes; repeatType and vibrate are
						// quoted by hand.
						String updateId = "INSERT INTO alarms_info"+"(datetime,repeat,alarmdate,remark,vibreate,alarmsopen,alarmstype)" +
								" values ("+DatabaseUtils.sqlEscapeString(String.valueOf(time))+",'"+repeatType+"',"+DatabaseUtils.sqlEscapeString(String.valueOf(alarmDate))+","+DatabaseUtils.sqlEscapeString(remark)+",'"+vibrate+"',"+DatabaseUtils.sqlEscapeString(String.valueOf(alarmsOpen))+" ,"+DatabaseUtils.sqlEscapeString(String.valueOf(alarmTypeOriginal))+")";
						DebugLog.log(TAG, updateId);
						System.out.println("insert"+alarmDate);
						Database.execSql(EventNotifierSetAlarmsActivity.this,updateId,null);

						Intent intent = new Intent();
						// Result code 20 with an empty intent is returned on both insert and
						// update.
						EventNotifierSetAlarmsActivity.this.setResult(20, intent);
						EventNotifierSetAlarmsActivity.this.finish();

					}else{
						CommonTools.alert(EventNotifierSetAlarmsActivity.this, "提醒内容必填", 2);
						return;
					}
				}else{//更新
					if(alarmDate.equals("")){
						alarmDate = "只响一次";
					}
					// Overwrites every column of the row whose id is alarmId with the current
					// fields; repeat is written as a bare number here, while the INSERT quotes it.
					String sql = "UPDATE alarms_info SET datetime= "+DatabaseUtils.sqlEscapeString(String.valueOf(time))+" , repeat= "+repeatType+" , alarmdate= "+DatabaseUtils.sqlEscapeString(String.valueOf(alarmDate))+" , remark= "+DatabaseUtils.sqlEscapeString(String.valueOf(remark))+" , vibreate= '"+vibrate+"' , alarmsopen= "+DatabaseUtils.sqlEscapeString(String.valueOf(alarmsOpen))+" ,alarmstype= "+DatabaseUtils.sqlEscapeString(String.valueOf(alarmType))+" WHERE id="+alarmId;

					DebugLog.log(TAG, sql);
					Database.execSql(EventNotifierSetAlarmsActivity.this,sql,null);
					Intent intent = new Intent();
					EventNotifierSetAlarmsActivity.this.setResult(20, intent);
					EventNotifierSetAlarmsActivity.this.finish();
				}

			} catch (Exception e) {
				// Any exception from the SQL or string handling is printed and the activity stays
				// open.
				e.printStackTrace();
			}

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, which looks up its views.
		setContentView(AppResourceIds.activityEventNotifierSetAlarms);
		init();
	}
	/**
	 * Prefills the editor with the shown remark unless it is the empty-remark label; confirming
	 * copies the text into remark and the row, cancelling leaves both unchanged.
	 */
	public void showRemarkDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("提醒内容");
		remarkEdit = new EditText(this);
		String textStr = remarkText.getText().toString().trim();
		if(!"亲，你还没有备注".equals(textStr)){
			remarkEdit.setText(textStr);
		}
		builder.setView(remarkEdit);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				remark = remarkEdit.getText().toString();
				remarkText.setText(remark);
				DebugLog.log(TAG, remark);

			}
		});
		builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				dialog.dismiss();
			}
		});
		remarkDialog = builder.show();
		// Applied to the shown dialog, this makes it cancelable again, so an outside touch closes
		// it despite setCancelable(false).
		remarkDialog.setCanceledOnTouchOutside(true);
	}


	/**
	 * The chosen repeat comes back to onActivityResult under request code 88.
	 */
	public void showRepeatDialog(){
		Intent intent = new Intent(this,AlarmSetReportType.class);

		intent.putExtra("dialogtype", "1");
		startActivityForResult(intent, 88);
	}

	/**
	 * Zero-pads hour and minute to two digits each: (9,5) gives "09:05", (9,30) "09:30", (14,5)
	 * "14:05", (14,30) "14:30".
	 */
	public String timechange(int hour,int min){
		if(hour >=0 && hour < 10 && min >= 0 && min < 10){

			return "0"+hour+":"+"0"+min;
		}
		if(hour >=0 && hour < 10 && min >= 10){

			return "0"+hour+":"+min;
		}
		if(hour >=10 && min >= 0 && min < 10){

			return hour+":"+"0"+min;
		}

		else {

			return hour+":"+min;
		}

	}
}
