/*
 * A button that opens an alert dialog with a year wheel and a month wheel. On confirm, it writes
 * the chosen value into its own text as the year, a dash and a two-digit month, then notifies the
 * listener. The year range comes from setData, which must run before the first click because both
 * bounds default to zero. The adapters are rebuilt each time the dialog opens, and the confirm
 * handler reads them back.
 */
package com.lorsavio.lib.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import app.res2.ColorRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import com.lorsavio.lib.view.wheelview.WheelView;
import wheel.NumericWheelAdapter;

import java.util.Calendar;

/**
 *
 * 自定义弹窗的日期选择的组件，仅选择年月
 *
 */
public class DateWheelView extends Button {
    public interface DateSelectedListener {
        void afterSelected();
    }

    private Context context;
    private DateSelectedListener listener;
    private int startYear;
    private int endYear;

    /**
     * Reassigned in every showDialog; the confirm handler reads these fields, so they belong to
     * the dialog opened most recently.
     */
    private NumericWheelAdapter yearAdapter = null;
    private NumericWheelAdapter monthAdapter = null;

    public DateWheelView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DateWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        setText("点击选择");
        setTextSize(15);
        setBackgroundColor(getResources().getColor(ColorRes2.button_background));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    private void showDialog() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(LayoutRes.date_wheel_dialog, null);

        WheelView year = (WheelView) view.findViewById(DrawableRes2.year_wheel);
        year.setLabel("年份");
        WheelView month = (WheelView) view.findViewById(DrawableRes2.month_wheel);
        month.setLabel("月份");


        yearAdapter = new NumericWheelAdapter(startYear, endYear);
        monthAdapter = new NumericWheelAdapter(1,12);
        Calendar calendar = Calendar.getInstance();
        // The year index is the current year minus startYear. Calendar.MONTH counts from zero, so
        // March gives 2, which is the third entry of the 1..12 month adapter.
        int yearIndex = calendar.get(Calendar.YEAR) - startYear;
        int monthIndex = calendar.get(Calendar.MONTH);
        year.setAdapter(yearAdapter);
        month.setAdapter(monthAdapter);
        // The current year is preselected only when its offset is positive and within the range;
        // otherwise the year wheel keeps its default position.
        if (yearIndex > 0 && yearIndex <= endYear - startYear) {
            year.setCurrentItem(yearIndex);
        }
        month.setCurrentItem(monthIndex);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择时间");
        builder.setView(view);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String yearStr = yearAdapter.getValues();
                String monthStr = monthAdapter.getValues();
                // Pads single-digit months on the left, so 3 becomes 03 and the text reads as the
                // year followed by -03.
                int mm = Integer.parseInt(monthStr);
                if(mm<10){
                    monthStr = "0"+monthStr;
                }
                DateWheelView.this.setText(yearStr+"-"+monthStr) ;
                // The listener gets no value and has to read the button's text to learn the
                // selection.
                if(null != listener)
                    listener.afterSelected();
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Sets the bounds for the year adapter and the preselection check; call it before the button
     * is first tapped.
     */
    public void setData(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setmListener(DateSelectedListener listener) {
        this.listener = listener;
    }
}
