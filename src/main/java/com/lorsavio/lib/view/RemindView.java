/*
 * Binds a reminder record to a compound row made of a label, a check box, a remark field and a
 * date-time picker. setRemindInfo pushes a record's millisecond time, started flag and remark into
 * the child views. getRemindInfo writes them back into the same record object, which is the
 * instance last passed in, or the empty one made at construction. The time is re-parsed from the
 * picker's displayed text on every read rather than taken from the stored field.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DateUtils;

import com.lorsavio.lib.base.domain.RemindInfo;

public class RemindView extends LinearLayout{
	private Context context;
	private final String tag="RemindView";
	
	private TextView label;
	private MyCheckBoxView checkBox;
	private EditText remarkText;
	private DateAndTimeView dateTime;
	
	private long timeMills;
	
	private RemindInfo remindInfo;
	
	public RemindView(Context context) {
		super(context);
		this.context=context;
		
		initViews();
	}
	
	public RemindView(Context context,AttributeSet attributeSet){
		super(context,attributeSet);
		this.context=context;
		
		initViews();
	}
	
	/**
	 * Inflates the layout into this view and caches its children. Second-clearing is switched on
	 * before any time is set. A new empty record is used until setRemindInfo supplies one.
	 */
	private void initViews(){
		LayoutInflater.from(context).inflate(LayoutRes.view_remind, this);
		label= this.findViewById(DrawableRes2.label);
		checkBox=this.findViewById(DrawableRes2.check_box);
		remarkText=this.findViewById(DrawableRes2.remark_text);
		dateTime=this.findViewById(DrawableRes2.date_time);
		
		dateTime.setClearSecond(true);
		
		remindInfo=new RemindInfo();
	}
	
	/**
	 * Parses the picker text to epoch milliseconds through DateUtils.getFullDate and caches the
	 * result in timeMills. A NumberFormatException while parsing is printed and gives 0, so 0
	 * always means "no usable time" to callers.
	 */
	private long getTimeMills() {
		String timeStr = dateTime.getText().toString();
		// Exact match with this text means no reminder time and yields 0; the box does not change it.
		String noChooseStr="\u70b9\u51fb\u9009\u62e9";
		if(timeStr.equals(noChooseStr)){
			return 0;
		}
		
		try {
			timeMills = DateUtils.getFullDate(timeStr).getTime();
			return timeMills;
		} catch (NumberFormatException e) {
			e.printStackTrace();			
		}
		
		return 0;
	}

	/**
	 * Keeps the field and the picker display in step, although later reads come from the picker
	 * text, not from this field.
	 */
	private void setTimeMills(long mills){
		timeMills=mills;
		dateTime.setTimeMills(timeMills);
	}

	public RemindInfo getRemindInfo() {
		// Mills is stored as a decimal string, "0" when no time is chosen. The box says whether it
		// is started; without a time it is not.
		remindInfo.setMills(String.valueOf(getTimeMills()));
		remindInfo.setRemark(remarkText.getText().toString());
		remindInfo.setStart(checkBox.isChecked() && getTimeMills() > 0 ? RemindInfo.TRUE : RemindInfo.FALSE);
		return remindInfo;
	}

	/**
	 * A null label leaves the current text in place.
	 */
	public void setLabel(String label){
		if(label==null){
			return;
		}
		this.label.setText(label);
	}
	
	/**
	 * A null record is ignored and leaves both the current record and the views unchanged. The
	 * record is kept by reference. Its mills must parse as a long through Long.valueOf, for
	 * example "0" for none, and getStart must be non-null because equals is called on it.
	 */
	public void setRemindInfo(RemindInfo info){
		if(info==null){
			return;
		}
		this.remindInfo=info;
		setTimeMills(Long.valueOf(info.getMills()));
		checkBox.setChecked(info.getStart().equals(RemindInfo.TRUE));
		remarkText.setText(info.getRemark());
	}
}
