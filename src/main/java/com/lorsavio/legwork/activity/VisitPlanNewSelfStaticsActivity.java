/*
 * Shows one employee's visit counts (total, done, in progress, to do) for a date range the user
 * picks with two date buttons. onCreate inflates the layout, initUI binds the views, sets a
 * default range and wires the listeners, then refreshData runs once. The query button runs
 * refreshData again. The text of the two date buttons is the only place the range is kept: the
 * pickers write it and refreshData reads it into the request filters. The server reply fills the
 * four count views through the ResultHandler callback.
 */
package com.lorsavio.legwork.activity;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanNewSelfStaticsActivity extends BaseStatusActivity
{

	/**
	 * Their text holds the current query range as date strings. The pickers and refreshData read
	 * it back, so it must stay parseable by DateUtils.stringToDate.
	 */
	private Button startDateBtn;
	private Button endDateBtn;
	
	/**
	 * Filled from the first row of the server reply, or set to "0" when the reply has no rows.
	 */
	private TextView totalCountView;
	private TextView doneCountView;
	private TextView doingCountView;
	private TextView todoCountView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitplan_statistics_self);
		initUI();
		refreshData();
	}
	
	private void initUI()
	{
		TextView title = (TextView)findViewById(R.id.title);
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        Button queryBtn = (Button) findViewById(R.id.btn_query);
        startDateBtn = (Button)findViewById(R.id.selectView_startDate);
        endDateBtn = (Button)findViewById(R.id.selectView_endDate);
        totalCountView = (TextView)findViewById(R.id.visitcount_total);
        doneCountView = (TextView)findViewById(R.id.visitcount_done);
        doingCountView = (TextView)findViewById(R.id.visitcount_doing);
        todoCountView = (TextView)findViewById(R.id.visitcount_todo);
        
        // The title comes from the launching intent's "title" extra.
        title.setText(getIntent().getStringExtra("title"));
        
        // 初始化开始日期
        String fisrtDate = DateUtils.getFirstSimpDateStr();
        String currentDate = DateUtils.getSimpDateStr();
        // The default range runs from the getFirstSimpDateStr value to the getSimpDateStr value,
        // and onCreate queries this range right away.
        startDateBtn.setText(fisrtDate);
        endDateBtn.setText(currentDate);
        
        backBtn.setOnClickListener(new View.OnClickListener()
        {
        	@Override
        	public void onClick(View v)
        	{
        		back();
        	}
        });
        
        queryBtn.setOnClickListener(new View.OnClickListener()
        {
        	@Override
        	public void onClick(View v)
        	{
        		refreshData();
        	}
        });
        
        startDateBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker opens on today's date, not on the date the button currently shows.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(VisitPlanNewSelfStaticsActivity.this,
                        new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day)
                            {
                                String selectedDate = DateUtils.getNormalDateStr(year, month, day);
                                String endDate = endDateBtn.getText().toString();
                                Date select = DateUtils.stringToDate(selectedDate);
                                Date endDateTime = DateUtils.stringToDate(endDate);
                                // A start later than the current end pulls the end to the same
                                // day, so the range never inverts. For example, with the end on
                                // day 5, picking day 10 gives day 10 to day 10.
                                if (endDateTime.before(select))
                                {
                                    endDateBtn.setText(selectedDate);
                                }
                                startDateBtn.setText(selectedDate);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                dpd.show();
            }
        });
        endDateBtn.setOnClickListener(new View.OnClickListener()
        { // 显示日期
            @Override
            public void onClick(View v)
            {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(VisitPlanNewSelfStaticsActivity.this,
                        new DatePickerDialog.OnDateSetListener()
                        {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int day)
                            {
                                String startDate = startDateBtn.getText().toString();
                                String selectedDate = DateUtils.getNormalDateStr(year, month, day);
                                Date startDateTime = DateUtils.stringToDate(startDate);
                                Date select = DateUtils.stringToDate(selectedDate);
                                // This mirrors the start picker: an end earlier than the current
                                // start pulls the start back to the same day.
                                if (select.before(startDateTime))
                                {
                                    startDateBtn.setText(selectedDate);
                                }
                                endDateBtn.setText(selectedDate);
                            }
                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                dpd.show();
            }
        });
	}

	/**
	 * Can run any number of times. Each call builds a new handler and a new request from the
	 * current button text.
	 */
	private void refreshData()
	{
		// The wait dialog opens before the request is sent.
		showWaitDialog("加载数据中...", true);
        ResultHandler handler = new ResultHandler(this, new RequestSuccListener()
        {
           
            @Override
            public void doWhenSucc(String strResult)
            {
                try
                {
                    JSONObject myObj = new JSONObject(strResult);
                    JSONArray array = myObj.getJSONArray("visit_statistics_emp");
                    // Only the first row is used. An empty array resets all four counts to "0", so
                    // numbers from an earlier range are not left on screen.
                    if(array.length()>0)
                    {
                        JSONObject object = array.getJSONObject(0);
                        totalCountView.setText(object.getString("visitcount_total"));
                        doneCountView.setText(object.getString("visitcount_done"));
                        doingCountView.setText(object.getString("visitcount_doing"));
                        todoCountView.setText(object.getString("visitcount_todo"));
                    }
                    else
                    {
                        totalCountView.setText("0");
                        doneCountView.setText("0");
                        doingCountView.setText("0");
                        todoCountView.setText("0");
                    }
                }
                catch (JSONException e)
                {
                    // On malformed JSON or a missing key, the counts keep whatever text they
                    // already had.
                    e.printStackTrace();
                }

            }
        });
        
        // The request takes the shape
        // {"code":"GET_QUERY_DATA","value":{"model":"visit_statistics_emp","filters":[empid EQUAL
        // id, stime EOGT start, etime EOLT end]}}.
        JSONObject req = new JSONObject();
        JSONObject value = new JSONObject();
        JSONArray filters = new JSONArray();
        JSONObject empFilter = new JSONObject();
        JSONObject startDateFilter = new JSONObject();
        JSONObject endDateFilter = new JSONObject();
        try
        {
            req.put("code", "GET_QUERY_DATA");
            value.put("model", "visit_statistics_emp");
            empFilter.put("name", "empid");
            empFilter.put("operation", FilterOperation.EQUAL);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            // The employee id comes from the default shared preferences under "userid_2". An empty
            // string is sent if that key was never stored.
            String empId = sp.getString("userid_2", "");
            empFilter.put("value", empId);
            
            startDateFilter.put("name", "stime");
            startDateFilter.put("operation", FilterOperation.EOGT);
            // Dates are sent exactly as the buttons show them, in whatever format DateUtils
            // produced.
            startDateFilter.put("value", startDateBtn.getText().toString());
            
            endDateFilter.put("name", "etime");
            endDateFilter.put("operation", FilterOperation.EOLT);
            endDateFilter.put("value", endDateBtn.getText().toString());
            
            filters.put(empFilter);
            filters.put(startDateFilter);
            filters.put(endDateFilter);
            value.put("filters", filters);
            
            req.put("value", value);
        }
        catch (Exception e)
        {
            // If building fails partway, the request is still sent with only the fields put before
            // the failure.
            e.printStackTrace();
        }
        // The request is sent under the "NI_MOBILE" name. The reply goes to handler, whose
        // doWhenSucc fills the count views.
        WorkLogic.requestJson(this, "NI_MOBILE", req, handler, 0);
		
	}

}
