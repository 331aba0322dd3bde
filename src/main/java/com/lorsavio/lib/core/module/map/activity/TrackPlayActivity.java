/*
 * Shows a list of salespeople fetched for the given type, lets the user filter it by name and
 * choose a day, and opens SalesTrackPlayActivity for the tapped person with that day. onCreate
 * reads the type extra and then initUI builds the views, starts the request and wires the
 * listeners. The request callback fills both lists and creates the adapter, so filtering does
 * nothing until data arrives. The chosen day lives only as the text of dateView: the arrow buttons
 * and the picker rewrite it, and the item click reads it back.
 */
package com.lorsavio.lib.core.module.map.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.core.module.map.domain.TrackSalesModule;

import adapter2.TrackSalesAdapter;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.route.SalesTrackApi;
import app.route.SalesTrackParser;
import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TrackPlayActivity extends BaseStatusActivity {
    private TextView dateView;
    private TrackSalesAdapter adapter;
    /**
     * Null until the sales request succeeds; after that it is the list given to the adapter, so
     * the search filter changes its contents in place instead of replacing it.
     */
    private List filteredList;
    /**
     * Every entry from the successful response; the filter always rebuilds filteredList from this
     * list, never from filteredList itself.
     */
    private List allModules;
    private int type;
    /**
     * Set once at construction to the current time and never moved, so the initial date text and
     * the picker's starting day both come from it, not from the day currently shown.
     */
    private Calendar calendar;

    public TrackPlayActivity() {
        allModules = new ArrayList();
        calendar = Calendar.getInstance();
    }

    private void initUI() {
        String stringExtra = getIntent().getStringExtra("title");
        ((TextView) findViewById(DrawableIds.titleText)).setText(stringExtra);
        ImageView backResetLevel = (ImageView) findViewById(DrawableIds.backButton);
        ImageView prevDayBtn = (ImageView) findViewById(DrawableIds.prevDayButton);
        dateView = (TextView) findViewById(DrawableIds.dateText);
        ImageView nextDayBtn = (ImageView) findViewById(DrawableIds.nextDayButton);
        ListView listView = (ListView) findViewById(DrawableIds.salesList);
        // Calendar.MONTH counts from 0, hence the +1 before month and day are joined as
        // "month:day" for DateUtils.getMonthAndDay; a month index of 2 gives "3:" followed by the
        // day.
        String dateStr = calendar.get(Calendar.YEAR) + "-" + DateUtils.getMonthAndDay((calendar.get(Calendar.MONTH) + 1) + ":" + calendar.get(Calendar.DAY_OF_MONTH));
        dateView.setText(dateStr);
        EditText editText = (EditText) findViewById(DrawableIds.searchEdit);
        // Filters the sales list by name as the user types
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before the response arrives there is no adapter and filteredList is still null,
                // so typing then is ignored.
                if (adapter == null) {
                    return;
                }
                // An empty query restores the full list; both branches end with filteredList
                // holding every entry of allModules in the same order.
                if (StringUtils.isEmpty(charSequence.toString())) {
                    if (filteredList.isEmpty()) {
                        for (TrackSalesModule module : (List<TrackSalesModule>) allModules) {
                            filteredList.add(module);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        filteredList.clear();
                        for (TrackSalesModule module : (List<TrackSalesModule>) allModules) {
                            filteredList.add(module);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Matching is a case-sensitive substring test on the name, so the query "an"
                    // keeps "Dan" but drops "ANNA".
                    if (!filteredList.isEmpty()) {
                        filteredList.clear();
                        for (TrackSalesModule module : (List<TrackSalesModule>) allModules) {
                            if (module.getName().contains(charSequence.toString())) {
                                filteredList.add(module);
                            }
                        }
                    } else {
                        for (TrackSalesModule module : (List<TrackSalesModule>) allModules) {
                            if (module.getName().contains(charSequence.toString())) {
                                filteredList.add(module);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        backResetLevel.setOnClickListener(new TrackPlayClickListener());
        prevDayBtn.setOnClickListener(new TrackPlayClickListener());
        dateView.setOnClickListener(new TrackPlayClickListener());
        nextDayBtn.setOnClickListener(new TrackPlayClickListener());
        // With no stored user id the request is sent with an empty string.
        String userId = PreferenceManager.getDefaultSharedPreferences(this).getString("userid_2", "");
        RequestSuccListener getUserInfoListener = new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                CommonTools.alert(TrackPlayActivity.this, "数据获取成功", 1);
                // The parsed list becomes the displayed list directly, and its entries are also
                // copied into allModules so the filter has the full set to rebuild from.
                filteredList = SalesTrackParser.dataParser(result,type);
                closeWaitDialog();
                if (filteredList.size() > 0) {
                    for (TrackSalesModule tracksales : (List<TrackSalesModule>) filteredList) {
                        allModules.add(tracksales);
                    }
                    adapter = new TrackSalesAdapter(TrackPlayActivity.this, filteredList);
                    listView.setAdapter(adapter);
                } else {
                    CommonTools.alert(TrackPlayActivity.this, "目前没有业务员人员", 2);
                }
            }
        };
        try {
            // The wait dialog is closed only in the success callback.
            showWaitDialog("数据加载中...", true);
            SalesTrackApi.getSalesList(this, userId, getUserInfoListener, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes filteredList, which holds exactly the rows on screen, also
                // after filtering.
                TrackSalesModule workModule = (TrackSalesModule) filteredList.get(i);
                String uId = workModule.getId();
                // The day passed on is whatever dateView shows at tap time, so earlier arrow or
                // picker changes are used.
                String dateTime = dateView.getText().toString().trim();
                Intent intent = new Intent(TrackPlayActivity.this, SalesTrackPlayActivity.class);
                intent.putExtra("EXTRA_TYPE", type);
                intent.putExtra("chooseTime", dateTime);
                intent.putExtra("salesId", uId);
                startActivity(intent);
            }
        });
    }


    /**
     * Tells the four clickable header views apart by id; the arrows parse dateView's text and
     * rewrite it one day earlier or later through DateUtils.getSimpDate.
     */
    class TrackPlayClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int resId = view.getId();
            if (resId == DrawableIds.backButton) {
                back();
            } else if (resId == DrawableIds.prevDayButton) {
                String startDate = dateView.getText().toString().trim();
                startDate = DateUtils.getSimpDate(startDate, -1);
                dateView.setText(startDate);
            } else if (resId == DrawableIds.dateText) {
                // The picker opens on the day held in calendar, not on the day currently shown in
                // dateView.
                new DatePickerDialog(TrackPlayActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            } else if (resId == DrawableIds.nextDayButton) {
                String startDate = dateView.getText().toString().trim();
                startDate = DateUtils.getSimpDate(startDate, 1);
                dateView.setText(startDate);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.trackPlayLayout);
        // Defaults to 1 when the caller sets no type; it must be read before initUI, which sends
        // it with the request, passes it to the parser and forwards it to the next screen.
        type = getIntent().getIntExtra("EXTRA_TYPE",1);
        initUI();
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.
            OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // monthOfYear counts from 0 and the int addition runs before string concatenation, so
            // a monthOfYear of 4 with day 9 gives "5:9" for DateUtils.getMonthAndDay.
            String dateTime = year + "-" + DateUtils.getMonthAndDay(monthOfYear + 1 + ":" + dayOfMonth);
            dateView.setText(dateTime);
        }
    };

}
