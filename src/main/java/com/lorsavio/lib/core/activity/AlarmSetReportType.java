/*
 * Lets the user pick how an alarm repeats and returns the choice to the caller as three extras:
 * mRepeatCont text, mAlarmDate text and the int mRepeatType. The "dialogtype" extra picks the
 * mode. "1" shows a list of fixed choices, each of which finishes at once with RESULT_OK, while
 * the custom entry starts this same activity again with "2" and request code 90. Mode "2" shows
 * seven weekday checkboxes whose listeners keep label fields current, and confirm joins the labels
 * and returns result code 91. onActivityResult forwards that result to the original caller with
 * code 22, so a custom choice passes through both instances.
 */
package com.lorsavio.lib.core.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.resid.AppResourceIds;
import res.ViewIds;
import app.util.DateUtils;

import java.util.Calendar;

public class AlarmSetReportType extends BaseStatusActivity {
    private RelativeLayout onceLayout;
    private RelativeLayout customLayout;
    private RelativeLayout dailyLayout;
    private RelativeLayout weekdaysLayout;
    private RelativeLayout dateLayout;
    private RelativeLayout neverLayout;

    private CheckBox checkMonday;
    private CheckBox checkTuesday;
    private CheckBox checkWednesday;
    private CheckBox checkThursday;
    private CheckBox checkFriday;
    private CheckBox checkSaturday;
    private CheckBox checkSunday;

    private Button confirmButton;
    private Button cancelButton;

    /**
     * Read once in onCreate and must be non-null, because equals is called on it. It selects both
     * the layout and the listeners that init attaches.
     */
    private String dialogType;
    /**
     * Set by each choice just before it is put into the result intent.
     */
    private String repeatContent;
    /**
     * Codes assigned here and put into the result: 0 once, 1 daily, 2 weekdays, 3 custom weekdays,
     * 4 specific date, 100 never.
     */
    private int repeatType;

    /**
     * Captured when the activity is constructed; the date picker opens on this day.
     */
    private Calendar calendar = Calendar.getInstance();

    /**
     * Each weekday label stays empty until its checkbox is checked. It then holds the day name
     * followed by "、", except Sunday, which has no separator. Confirm joins all seven labels.
     */
    private String mondayLabel = "";
    private String tuesdayLabel = "";
    private String wednesdayLabel = "";
    private String thursdayLabel = "";
    private String fridayLabel = "";
    private String saturdayLabel = "";
    private String sundayLabel = "";
    private String alarmDate;

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear from DatePicker is zero-based, hence the +1. For month index 2 and day 5
            // the helper receives "3:5", and its result is prefixed with the year and a dash.
            String date = DateUtils.getMonthAndDay((monthOfYear + 1) + ":" + dayOfMonth);
            String chooseDate = year + "-" + date;

            repeatContent = "指定日期";
            alarmDate = chooseDate;
            // Writes to standard output, which on Android ends up in the log.
            System.out.println("insertaaaa" + chooseDate);

            repeatType = 4;

            Intent i = new Intent();
            i.putExtra("mRepeatCont", repeatContent);
            i.putExtra("mAlarmDate", alarmDate);
            i.putExtra("mRepeatType", repeatType);
            // Uses the same three extras and RESULT_OK as the fixed choices, so the caller reads
            // every non-custom choice the same way.
            setResult(RESULT_OK, i);
            finish();
        }

    };

    private void init() {

        // Views are looked up only in the branch that matches dialogType, because each mode
        // inflates a different layout in onCreate. The other mode's view fields stay null.
        if (dialogType.equals("1")) {

            onceLayout = (RelativeLayout) findViewById(ViewIds.onceItem);
            dailyLayout = (RelativeLayout) findViewById(ViewIds.dailyItem);
            customLayout = (RelativeLayout) findViewById(ViewIds.customItem);
            weekdaysLayout = (RelativeLayout) findViewById(ViewIds.weekdaysItem);
            dateLayout = (RelativeLayout) findViewById(ViewIds.dateItem);
            neverLayout = (RelativeLayout) findViewById(ViewIds.neverItem);

            // 只响一次
            onceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    repeatContent = "只响一次";
                    alarmDate = "只响一次";

                    repeatType = 0;

                    Intent i = new Intent();
                    i.putExtra("mRepeatCont", repeatContent);
                    i.putExtra("mAlarmDate", alarmDate);
                    i.putExtra("mRepeatType", repeatType);
                    setResult(RESULT_OK, i);
                    finish();
                }

            });

            // 自定义
            customLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a second instance in custom mode. Its answer comes back to
                    // onActivityResult under request code 90, and this screen stays open until
                    // then.
                    Intent intent = new Intent(AlarmSetReportType.this, AlarmSetReportType.class);
                    intent.putExtra("dialogtype", "2");
                    startActivityForResult(intent, 90);
                }
            });

            // 每天
            dailyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    repeatContent = "每天";
                    alarmDate = "每天";
                    repeatType = 1;

                    Intent i = new Intent();
                    i.putExtra("mRepeatCont", repeatContent);
                    i.putExtra("mAlarmDate", alarmDate);
                    i.putExtra("mRepeatType", repeatType);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            // 每周一至周五
            weekdaysLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    repeatContent = "周一到周五 ";
                    alarmDate = "周一到周五";
                    repeatType = 2;

                    Intent i = new Intent();
                    i.putExtra("mRepeatCont", repeatContent);
                    i.putExtra("mAlarmDate", alarmDate);
                    i.putExtra("mRepeatType", repeatType);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            // 指定日期
            dateLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Nothing is returned until dateSetListener fires. Dismissing the picker
                    // without choosing a date leaves this screen open.
                    new DatePickerDialog(AlarmSetReportType.this, dateSetListener, calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            });

            // 永不提醒
            neverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    repeatContent = "永不提醒";
                    alarmDate = "永不提醒";
                    // Uses 100, which lies outside the 0 to 4 range of the repeating choices.
                    repeatType = 100;

                    Intent i = new Intent();
                    i.putExtra("mRepeatCont", repeatContent);
                    i.putExtra("mAlarmDate", alarmDate);
                    i.putExtra("mRepeatType", repeatType);
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

        } else if (dialogType.equals("2")) {

            // 把周一至周日初始化为未选中状态
            checkMonday = (CheckBox) findViewById(ViewIds.mondayCheck);
            // Boxes are cleared before any listener is attached, so these calls fire no listener
            // and the labels keep their empty starting values.
            checkMonday.setChecked(false);
            checkTuesday = (CheckBox) findViewById(ViewIds.tuesdayCheck);
            checkTuesday.setChecked(false);
            checkWednesday = (CheckBox) findViewById(ViewIds.wednesdayCheck);
            checkWednesday.setChecked(false);
            checkThursday = (CheckBox) findViewById(ViewIds.thursdayCheck);
            checkThursday.setChecked(false);
            checkFriday = (CheckBox) findViewById(ViewIds.fridayCheck);
            checkFriday.setChecked(false);
            checkSaturday = (CheckBox) findViewById(ViewIds.saturdayCheck);
            checkSaturday.setChecked(false);
            checkSunday = (CheckBox) findViewById(ViewIds.sundayCheck);
            checkSunday.setChecked(false);

            confirmButton = (Button) findViewById(ViewIds.confirmButton);
            cancelButton = (Button) findViewById(ViewIds.cancelButton);

            // Finishes without setting a result, so the parent receives RESULT_CANCELED.
            // onActivityResult ignores that code, and the list screen stays open.
            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Labels are joined in fixed Monday-to-Sunday order, whatever order they were
                    // clicked in. Example: Monday and Wednesday give "周一、周三、", and Monday and
                    // Sunday give "周一、周日". With none checked the text is empty and is still
                    // returned as type 3.
                    repeatContent = mondayLabel + tuesdayLabel + wednesdayLabel + thursdayLabel + fridayLabel + saturdayLabel
                            + sundayLabel;

                    alarmDate = repeatContent;
                    repeatType = 3;
                    // The class named here is not launched. setResult only hands the extras back
                    // to the instance that started this one.
                    Intent intent = new Intent(AlarmSetReportType.this, EventNotifierSetAlarmsActivity.class);
                    intent.putExtra("mRepeatCont", repeatContent);
                    intent.putExtra("mAlarmDate", alarmDate);
                    intent.putExtra("mRepeatType", repeatType);
                    // 91 is the result code that onActivityResult in the list instance checks for.
                    setResult(91, intent);
                    finish();
                }
            });

            // 周一至周日复选框点击事件
            checkMonday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mondayLabel = "周一、";
                    } else {
                        mondayLabel = "";
                    }
                }
            });
            checkTuesday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        tuesdayLabel = "周二、";
                    } else {
                        tuesdayLabel = "";
                    }
                }
            });
            checkWednesday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        wednesdayLabel = "周三、";
                    } else {
                        wednesdayLabel = "";
                    }
                }
            });
            checkThursday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        thursdayLabel = "周四、";
                    } else {
                        thursdayLabel = "";
                    }
                }
            });
            checkFriday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fridayLabel = "周五、";
                    } else {
                        fridayLabel = "";
                    }

                }
            });
            checkSaturday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        saturdayLabel = "周六、";
                    } else {
                        saturdayLabel = "";
                    }
                }
            });
            checkSunday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Sunday comes last in the joined text, so its label has no trailing
                        // separator.
                        sundayLabel = "周日";
                    } else {
                        sundayLabel = "";
                    }

                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a custom confirm (request 90, result 91) is forwarded. data already holds the three
        // extras built on confirm and is passed on unchanged with code 22.
        if(requestCode==90 && resultCode==91){
            setResult(22, data);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogType = getIntent().getStringExtra("dialogtype");

        // Any value other than "1" gets the custom layout, but init attaches listeners only for
        // "1" and "2".
        if (dialogType.equals("1")) {
            setContentView(AppResourceIds.alarmRepeatTypeLayout);
        } else {
            setContentView(AppResourceIds.alarmCustomRepeatLayout);
        }

        // Must run after setContentView, because init looks up views in the layout just inflated.
        init();

    }

}
