/*
 * A pair of buttons whose texts are the only storage for a start date string and an end date
 * string; the getters and setters read and write those texts directly. Tapping either button opens
 * a system DatePickerDialog at today's date. The chosen day is formatted through DateUtils, parsed
 * together with the other button's text, and written so the start does not fall after the end. An
 * end picked before the start moves the start too, and a start picked after the end moves the end.
 * The setters and setCilckable make no such check.
 */
package com.lorsavio.lib.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * 双日期选择界面
 */
public class DoubleDateView extends LinearLayout {
    private Context context;
    private Button startButton, endButton;

    public DoubleDateView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public DoubleDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.double_date_view, this);
        startButton = (Button)view.findViewById(DrawableRes2.start_date_button);
        endButton = (Button)view.findViewById(DrawableRes2.end_date_button);

        // The listeners parse both texts with DateUtils.stringToDate, so any text written here or
        // by the setters is expected to be in a form that method accepts.
        String defaultStartDate = DateUtils.getFirstSimpDateStr();
        String defaultEndDate = DateUtils.getSimpDateStr();
        startButton.setText(defaultStartDate);
        endButton.setText(defaultEndDate);
        startButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog opens at today on every tap, not at the date already on the button.
                final Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePickerDialog reports a zero-based month, which is passed to
                        // getNormalDateStr unchanged.
                        String date = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                        String endDateStr = endButton.getText().toString();
                        Date startDate = DateUtils.stringToDate(date);
                        Date endDate = DateUtils.stringToDate(endDateStr);
                        // Example: if the end shows the 5th and the start is picked as the 10th,
                        // the end also moves to the 10th; equal dates change nothing.
                        if (endDate.before(startDate)) {
                            endButton.setText(date);
                        }
                        startButton.setText(date);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        endButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(final View v) {
                final Calendar cal = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String startDateStr = startButton.getText().toString();
                        String date = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                        Date startDate = DateUtils.stringToDate(startDateStr);
                        Date endDate = DateUtils.stringToDate(date);
                        // Mirror rule: an end picked before the current start pulls the start back
                        // to that same day.
                        if (endDate.before(startDate)) {
                            startButton.setText(date);
                        }
                        endButton.setText(date);
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });
    }

    public String getEndDate() {
        return endButton.getText().toString();
    }

    public String getStartDate() {
        return startButton.getText().toString();
    }

    /**
     * Turns off tap handling on both buttons, so no picker opens; the texts can still change
     * through the setters.
     */
    public void setCilckable(boolean clickable){
        startButton.setClickable(clickable);
        endButton.setClickable(clickable);
    }
    /**
     * Writes the text without comparing it to the start date.
     */
    public void setEndDate(String endDate) {
        endButton.setText(endDate);
    }

    public void setStartDate(String startDate) {
        startButton.setText(startDate);
    }
}
