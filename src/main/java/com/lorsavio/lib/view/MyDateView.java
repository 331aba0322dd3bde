/*
 * A button that shows a date and opens a DatePickerDialog when tapped. It starts with today's
 * date, or the date given to setTimeMills. A chosen date goes back into the button text and, when
 * a DateViewCell is attached, into the cell in a shape set by the cell's hidden type, with one
 * picker column hidden to match. canSelectLastDate can forbid dates before now, and showLastTime
 * makes the dialog open at the date currently displayed.
 */
package com.lorsavio.lib.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;

import com.lorsavio.legwork.configuration.domain.cell.tablecell.DateViewCell;

import app.info.CommonTools;
import app.util.DateUtils;
import app.util.StringUtils;

import java.util.Calendar;

@SuppressWarnings("all")
public class MyDateView extends AppCompatButton {
	
	private boolean showLastTime=false;
	
	private boolean canSelectLastDate=true;

	private Context context;
	private DateViewCell cell;
	/**
	 * Zero means no time was set, and the dialog then opens at the current date.
	 */
	private long timeMillis;
	
	public MyDateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setupView();
	}
	
	public MyDateView(Context context) {
		super(context);
		this.context = context;
		setupView();
	}
	
	/**
	 * Depth-first search through the dialog's view tree, returning the first DatePicker found or
	 * null.
	 */
	private DatePicker findDatePicker(ViewGroup group) {
        if (group != null) {
            for (int i = 0, j = group.getChildCount(); i < j; i++) {
                View child = group.getChildAt(i);
                if (child instanceof DatePicker) {
                    return (DatePicker) child;
                } else if (child instanceof ViewGroup) {
                    DatePicker result = findDatePicker((ViewGroup) child);
                    if (result != null)
                        return result;
                }
            }
        }
        return null;
    }

 	private void setupView() {
		Calendar calendar = Calendar.getInstance();
		int      year     = calendar.get(Calendar.YEAR);
		int      monthOfYear = calendar.get(Calendar.MONTH);
		int      dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar months are zero-based, so 1 is added, and month and day are zero-padded; month
		// index 2 and day 5 give "03" and "05".
		String s=year+"-"+(monthOfYear+1<10?("0"+(monthOfYear+1)):(monthOfYear+1))+"-"+(dayOfMonth<10?("0"+dayOfMonth):dayOfMonth);
		setText(s);
		setTextSize(15);
		
		this.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				try{
				Calendar calendar = Calendar.getInstance();
				if(timeMillis!=0){
					calendar.setTimeInMillis(timeMillis);
				}
				DatePickerDialog datePickerDialog;
				// Runs after the timeMillis step, so when enabled and the text is not empty the
				// displayed date wins over the stored time.
				if(showLastTime&&!StringUtils.isEmpty(MyDateView.this.getText().toString()))
					calendar.setTimeInMillis(DateUtils.getSimpleLongTime(MyDateView.this.getText().toString()));
				
				datePickerDialog = new DatePickerDialog(context, 
						new DatePickerDialog.OnDateSetListener() {
				            @Override
				            public void onDateSet(DatePicker view, int y, int m, int dof) {
				            	Calendar nowCalendar = Calendar.getInstance();
				            	Calendar selectCalendar = Calendar.getInstance();
				            	selectCalendar.set(y, m, dof);
				            	// selectCalendar keeps the current time of day and is created
				            	// after nowCalendar, so picking today counts as not in the past
				            	// and is allowed.
				            	if(canSelectLastDate||!nowCalendar.after(selectCalendar)){
				            		String date = DateUtils.getNormalDateStr(y, m, dof);
				            		// Hidden type 0 keeps month-day, 1 year-day and 2 year-month,
				            		// taking pieces of the formatted date by position; -1 stores
				            		// the full date; any other type or no cell only updates the
				            		// text.
				            		if(cell!=null&&cell.getHiddenType()==0){//只显示月日
				            			String[] strings = date.split("-");
				            			String date_str = strings[1]+"-"+strings[2];
				            			
				            			setText(date_str);
				            			cell.setValue(date_str);
				            		}else if(cell!=null&&cell.getHiddenType()==1){//只显示年日
				            			String[] strings = date.split("-");
				            			String date_str = strings[0]+"-"+strings[2];
				            			
				            			setText(date_str);
				            			cell.setValue(date_str);
				            		}else if(cell!=null&&cell.getHiddenType()==2){//只显示年月
				            			String[] strings = date.split("-");
				            			String date_str = strings[0]+"-"+strings[1];
				            			
				            			setText(date_str);
				            			cell.setValue(date_str);
				            		}else if(cell!=null&&cell.getHiddenType()==-1){//显示完整日期
				            			cell.setValue(date);
				            			setText(date);
				            		}else
				            			setText(date); 
				            	}
				            	else{
				            		CommonTools.alert(context, "不能选择过去的日期，请重新选择", 2);
				            	}
				            }
				       }, calendar.get(Calendar.YEAR),     
				          calendar.get(Calendar.MONTH),      
				          calendar.get(Calendar.DAY_OF_MONTH)
				      );
				
				datePickerDialog.show();
				 
				 // Hidden types 0, 1 and 2 pass themselves as the index of the picker child to
				 // hide; other types leave every column visible.
				 if(cell!=null){
					if(cell.getHiddenType() == 0){
						hideColumn(datePickerDialog,0);
					}else if(cell.getHiddenType() == 1){
						hideColumn(datePickerDialog,1);
					}else if(cell.getHiddenType() == 2){
						hideColumn(datePickerDialog,2);
					}
				 }
	        	}catch(Exception e){
	        		e.printStackTrace();
	        	}
			}
			
		});
		
	}
	
	private void hideColumn(DatePickerDialog datePickerDialog,int id) {
		final ViewGroup datePickerParent = (ViewGroup) datePickerDialog.getWindow().getDecorView();
        DatePicker picker = this.findDatePicker(datePickerParent);

        if(picker == null)return;

        // Walks to the picker's first child, then that child's first child, and hides that panel's
        // child at index id.
        ViewGroup g = ((ViewGroup)picker.getChildAt(0));
        ViewGroup panel = (ViewGroup) g.getChildAt(0);
        panel.getChildAt(id).setVisibility(View.GONE);
    }

	public DateViewCell getCell() {
		return cell;
	}

	public boolean isCanSelectLastDate() {
		return canSelectLastDate;
	}

	public boolean isShowLastTime() {
		return showLastTime;
	}

	public void setCanSelectLastDate(boolean canSelectLastDate) {
		this.canSelectLastDate = canSelectLastDate;
	}

	public void setCell(DateViewCell cell) {
		this.cell = cell;
	}


	public void setShowLastTime(boolean showLastTime) {
		this.showLastTime = showLastTime;
	}

	/**
	 * Non-positive values are ignored and keep the previous time; otherwise the time is stored for
	 * the dialog and shown in the same padded format as setupView.
	 */
	public void setTimeMills(long timeMills){
		try {
			if(timeMills<=0)
				return;
			this.timeMillis=timeMills;
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(timeMillis);
			
		    int   yearPicker=calendar.get(Calendar.YEAR);
			int monthPicker=calendar.get(Calendar.MONTH);
			int dayPicker=calendar.get(Calendar.DAY_OF_MONTH);
			String s=yearPicker+"-"+(monthPicker+1<10?("0"+(monthPicker+1)):(monthPicker+1))+"-"+(dayPicker<10?("0"+dayPicker):dayPicker);
			setText(s);
		} catch (Exception e) {
			// On any failure the stored time is reset, so the dialog falls back to the current
			// date.
			timeMillis=0;
			e.printStackTrace();
		
		}
	}

}
