/*
 * Builds a start/end date range query control from an inflated layout holding two buttons. Both
 * ends are first set from two DateUtils strings, written to the button labels and to the cell's
 * first and last values. Each button opens a DatePickerDialog; a picked date updates its own
 * button and cell value, and if it crosses the other end, that end is moved to the same date so
 * the range never inverts. The cell's immediate-query flag decides whether each pick starts the
 * header fragment's query.
 */
package com.lorsavio.lib.configuration.factorymode.cell.query;

import res.ViewIds;
import res.LayoutIds;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.lorsavio.legwork.configuration.domain.cell.AbstractComponentCell;
import com.lorsavio.legwork.configuration.domain.cell.querycell.DoubleDateQueryCell;
import com.lorsavio.lib.configuration.factorymode.ICreateCell;
import com.lorsavio.lib.configuration.fragment.BasicFragment;
import com.lorsavio.lib.configuration.fragment.QueryHeaderFragment;
import com.lorsavio.lib.configuration.unit.AbstractUnit;
import com.lorsavio.lib.configuration.unit.DoubleDateQueryUnit;
import com.lorsavio.lib.configuration.util.LayoutParamsUtil;

import java.util.Calendar;
import java.util.Date;

import app.util.DateUtils;

/**
 * 日期查询控件
 */
public class DoubleDateQueryViewCreator implements ICreateCell {
    @Override
    public AbstractUnit createCell(final Context context, BasicFragment fragment, AbstractComponentCell info) {
        final DoubleDateQueryCell cell = (DoubleDateQueryCell) info;
        // The cast happens at creation, so a fragment that is not a QueryHeaderFragment fails
        // here; a null fragment passes the cast but throws in startQuery when an immediate query
        // fires.
        final QueryHeaderFragment lFragment = (QueryHeaderFragment) fragment;
        final View view = LayoutInflater.from(context).inflate(LayoutIds.doubleDateQueryView, null);
        final Button mStartDateBtn = (Button) view.findViewById(ViewIds.startDateButton);
        final Button mEndDateBtn = (Button) view.findViewById(ViewIds.endDateButton);

        LayoutParamsUtil.initLayoutParams(info, view);
        String queryStartDate = DateUtils.getFirstSimpDateStr();
        String queryEndDate = DateUtils.getSimpDateStr();
        // The cell holds the query values and the button labels show them; both are written
        // together here and in every callback so they stay in step.
        cell.setFirstValue(queryStartDate);
        cell.setLastValue(queryEndDate);
        mStartDateBtn.setText(queryStartDate);
        mEndDateBtn.setText(queryEndDate);
        View.OnClickListener startDateClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // The dialog always opens at the current date, not at the date currently shown on
                // the button.
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datepickerdialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int date) {
                        String lStartDate = DateUtils.getNormalDateStr(year, month, date);
                        // The end bound is read back from the button label, so the label doubles
                        // as the stored end date and must stay parseable by
                        // DateUtils.stringToDate.
                        String lEndDate = mEndDateBtn.getText().toString();
                        Date startDate = DateUtils.stringToDate(lStartDate);
                        Date endDate = DateUtils.stringToDate(lEndDate);
                        // Example: end shows the 5th and the 10th is picked as start; the 5th is
                        // before the 10th, so end is also set to the 10th, giving a one-day range.
                        // Equal dates are not before each other and leave end unchanged.
                        if (endDate.before(startDate)) { // 结束日期小于开始日期

                            mEndDateBtn.setText(lStartDate);
                            cell.setLastValue(lStartDate);
                        }
                        mStartDateBtn.setText(lStartDate);
                        cell.setFirstValue(lStartDate);

                        // This runs only after both ends are updated, so the query sees the
                        // corrected range.
                        if (cell.isQueryImmediate()) {
                            lFragment.startQuery();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datepickerdialog.show();
            }
        };
        mStartDateBtn.setOnClickListener(startDateClickListener);
        mEndDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datepickerdialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int date) {


                        // Mirrors the start picker: the start is read from its label, and a picked
                        // end earlier than it pulls the start down to the same day.
                        String lStartDate = mStartDateBtn.getText().toString();
                        String lEndDate = DateUtils.getNormalDateStr(year, month, date);
                        Date startDate = DateUtils.stringToDate(lStartDate);
                        Date endDate = DateUtils.stringToDate(lEndDate);
                        if (endDate.before(startDate)) {
                            mStartDateBtn.setText(lEndDate);
                            cell.setFirstValue(lEndDate);
                        }
                        mEndDateBtn.setText(lEndDate);
                        cell.setLastValue(lEndDate);
                        if (cell.isQueryImmediate()) {
                            lFragment.startQuery();
                        }

                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datepickerdialog.show();
            }
        });

        // The unit gets the original fragment and the same cell object whose values the listeners
        // keep updating.
        DoubleDateQueryUnit unit = new DoubleDateQueryUnit(context, fragment, cell, view);
        return unit;
    }
}
