/*
 * Button that displays a chosen date and time as text. A tap opens a dialog with date and time
 * pickers preset to the current moment. Confirming formats the picked values with
 * DateUtils.formatDate and writes them as the button text. Only the text is kept; no time value is
 * stored. setModify can block the dialog, and clearSecond zeroes seconds in both the picker and
 * setTimeMills paths.
 */
package com.lorsavio.lib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DateUtils;

import java.util.Calendar;

public class DateAndTimeView extends androidx.appcompat.widget.AppCompatButton {

	/**
	 * Used to build the dialog and inflater, so it must be able to host a dialog window.
	 */
	private Context context;
	private boolean clearSecond = false;
	private boolean modifiable = true;

	public DateAndTimeView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public DateAndTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private void initView() {
		// Same placeholder that setTimeMills shows for zero or negative millis.
		this.setText("点击选择");
		this.setTextSize(15);
		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				onClickAction();
			}
		});
	}

	/**
	 * 构造时间
	 *
	 * @param mills
	 *            时间毫秒
	 */
	public void setTimeMills(long mills) {
		// Zero or negative millis shows the no-choice text.
		if (mills <= 0L) {
			this.setText("点击选择");
		} else {
			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(mills);
				// Only the seconds field is zeroed; milliseconds remain and whether they show
				// depends on DateUtils.formatDate.
				if (clearSecond) {
					calendar.set(Calendar.SECOND, 0);
				}
				String text = DateUtils.formatDate(calendar.getTime());
				this.setText(text);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Public so callers can open the picker without a tap; it returns silently when modification
	 * is off. Failures such as missing picker views are printed, and no dialog appears.
	 */
	public void onClickAction() {
		if (!modifiable) {
			return;
		}

		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View dialogView = inflater.inflate(LayoutRes.dialog_date_time, null);
			DatePicker datePicker = (DatePicker) dialogView.findViewById(DrawableRes2.date_picker);
			TimePicker timePicker = (TimePicker) dialogView.findViewById(DrawableRes2.time_picker);

			// The pickers always start at the current time, not at the value currently shown on
			// the button.
			Calendar calendar = Calendar.getInstance();

			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
			// A null listener means date changes are not tracked; the values are read once on
			// confirm.
			datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);

			builder.setView(dialogView);
			builder.setTitle("选择日期时间");
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					// 读取日期
					readPickerValue(dialogView);
				}
			});
			// Cancel only dismisses the dialog; the button text is unchanged.
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				}
			});

			AlertDialog dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads from the same inflated dialog view. The picker month is zero-based, as Calendar.set
	 * expects, so it passes straight through. Seconds and milliseconds come from
	 * Calendar.getInstance, the moment of confirming, unless clearSecond zeroes the seconds.
	 */
	private void readPickerValue(View parent) {
		DatePicker datePicker = (DatePicker) parent.findViewById(DrawableRes2.date_picker);
		TimePicker timePicker = (TimePicker) parent.findViewById(DrawableRes2.time_picker);

		int year = datePicker.getYear();
		int month = datePicker.getMonth();
		int dayOfMonth = datePicker.getDayOfMonth();

		int hour = timePicker.getCurrentHour();
		int minute = timePicker.getCurrentMinute();

		Calendar c = Calendar.getInstance();

		c.set(year, month, dayOfMonth, hour, minute);

		if (clearSecond) {
			c.set(Calendar.SECOND, 0);
		}

		String label = DateUtils.formatDate(c.getTime());

		setText(label);
	}

	public void setModify(boolean modify) {
		// When false, taps are ignored, but setTimeMills can still change the text.
		this.modifiable = modify;
	}

	public boolean isClearSecond() {
		return clearSecond;
	}

	public void setClearSecond(boolean clearSecond) {
		this.clearSecond = clearSecond;
	}

}
