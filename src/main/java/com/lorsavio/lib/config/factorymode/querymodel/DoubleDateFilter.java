/*
 * Builds a date-range filter: two stacked buttons, each opening a date picker and storing the
 * picked start or end date on the DoubleDateFilterForm. The button text doubles as state, because
 * checkDate treats the prompt text as "not yet chosen" and compares real dates otherwise. The
 * buttons and query view are fields of one shared instance, so they refer to the views from the
 * latest createForm call.
 */
package com.lorsavio.lib.config.factorymode.querymodel;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lorsavio.legwork.config.domain.querymodel.filter.DoubleDateFilterForm;
import com.lorsavio.lib.config.activity.QueryTypeBasicActivity;
import com.lorsavio.lib.config.factorymode.ICreateForm;
import com.lorsavio.lib.config.fragment.QueryTypeBasicFragment;
import com.lorsavio.lib.config.view.MyQueryModelView;

import java.util.Calendar;

import app.info.CommonTools;

import app.util.DateUtils;

public class DoubleDateFilter implements ICreateForm{
	private Button dateViewBegin;
	private Button dateViewEnd;
	private MyQueryModelView mQueryView;
	//区间查询
	@Override
	public View createForm(final Context context,Fragment frm, Object info) {
		final DoubleDateFilterForm ddfForm=(DoubleDateFilterForm)info;
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);

		dateViewBegin = new Button(context);
		dateViewBegin.setTextSize(15f);
		dateViewBegin.setText("点击选择开始时间");
		dateViewEnd = new Button(context);
		dateViewEnd.setTextSize(15f);
		dateViewEnd.setText("点击选择结束时间");
		// With no fragment the context must be a QueryTypeBasicActivity, otherwise the fragment
		// must be a QueryTypeBasicFragment; the query view's SQL is read only later, when a date
		// is picked.
		if(frm==null){
			mQueryView=((QueryTypeBasicActivity)context).getmQueryView();
		}else{
			mQueryView=((QueryTypeBasicFragment)frm).getmQueryView();
		}
 
		dateViewBegin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens on today's date each time, not on the previously picked one.
				Calendar cal = Calendar.getInstance();
				DatePickerDialog cddp = new DatePickerDialog(
						context, new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(
									DatePicker view,
									int year,
									int monthOfYear,
									int dayOfMonth) {
								// A pick is accepted only when the query view has a query SQL;
								// otherwise an alert is shown and neither the button nor the form
								// changes.
								if(mQueryView.getmViewFrame().getQuerySql()==null){
									CommonTools.alert(context,
											"程序出错，请联系管理员！",
											2);
									return;
								}
								String date = DateUtils.getNormalDateStr(
										year, monthOfYear, dayOfMonth);
								// The new start is checked against the end button's current text;
								// on rejection the button reverts to its prompt.
								if (checkDate(date, dateViewEnd.getText().toString()
										.trim())) {
									dateViewBegin.setText(date);
									ddfForm.setFirstValue(dateViewBegin.getText().toString()
											.trim());
								} else {
									CommonTools.alert(context, "开始时间应小于结束时间", 2);
									dateViewBegin
											.setText("点击选择开始时间");
								}
							}
						}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
								.get(Calendar.DATE));
				cddp.show();
			}
		});
		dateViewEnd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Calendar cal = Calendar.getInstance();
				DatePickerDialog cddp = new DatePickerDialog(
						context, new DatePickerDialog.OnDateSetListener() {
							@Override
							public void onDateSet(
									DatePicker view,
									int year,
									int monthOfYear,
									int dayOfMonth) {
								if(mQueryView.getmViewFrame().getQuerySql()==null){
									CommonTools.alert(context,
											"程序出错，请联系管理员！",
											2);
									return;
								}
								// DatePicker months are zero-based, so one is added and single
								// digits are zero-padded: monthOfYear 8 and dayOfMonth 5 give
								// -09-05.
								String date = year
										+ "-"
										+ (monthOfYear + 1 < 10 ? "0"
												+ (monthOfYear + 1)
												: (monthOfYear + 1))
										+ "-"
										+ (dayOfMonth < 10 ? "0"
												+ dayOfMonth
												: dayOfMonth);
								if (checkDate(dateViewBegin.getText()
										.toString().trim(), date)) {
									dateViewEnd.setText(date);
									ddfForm.setLastValue(dateViewEnd.getText().toString()
											.trim());
								} else {
									CommonTools.alert(context, "开始时间应小于结束时间", 2);
									dateViewEnd
											.setText("点击选择结束时间");
								}
							}
						}, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal
								.get(Calendar.DATE));
				cddp.show();
			}
		});
		LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.addView(dateViewBegin, pm);
		ll.addView(dateViewEnd, pm);
		return ll;
	}
	
	/**
	 * Returns true while either argument still holds its prompt text, so the first pick is always
	 * accepted; once both are dates, begin must be strictly before end, so equal dates are
	 * rejected.
	 */
	private boolean checkDate(String begin_date, String end_date) {
		if (!"点击选择开始时间".equals(begin_date)
				&& !"点击选择结束时间".equals(end_date)) {
			if (DateUtils.stringToDate(begin_date).before(
					DateUtils.getSimpDate(end_date))) {
				return true;
			} else {
				return false;
			}

		} else {
			return true;
		}
	}
}
