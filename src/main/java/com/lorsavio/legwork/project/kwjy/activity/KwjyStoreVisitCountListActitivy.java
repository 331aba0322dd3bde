/*
 * Shows a list of stores, each with a tag and a visit count, for a chosen date range. The data is
 * fetched from the server and then filtered locally by store name. onCreate builds the views and
 * sends the first request at once, and the query button sends it again. The text of the two date
 * buttons is the shared state: the request reads it, and each date picker keeps the start no later
 * than the end by moving the other button when needed. Results are stored in mTotalList, and
 * applyFilter copies the rows whose names match into mShowList, which the adapter displays.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.business.BusinessDataParser;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门店拜访次数
 */
public class KwjyStoreVisitCountListActitivy extends BaseStatusActivity {

    /**
     * Set to the activity itself so that the anonymous click listeners can build DatePickerDialogs
     * with it.
     */
    private Context mContext;
    private BaseHelperAdapter mAdapter;
    private EditText filterView;
    private Button mStartDateBtn;
    private Button mEndDateBtn;

    /**
     * Holds every row from the last successful request, before any name filter is applied.
     */
    private List<Map<String, String>> mTotalList = new ArrayList<Map<String, String>>();
    /**
     * The adapter's backing list, so it must be changed in place (clear and add) and never
     * replaced.
     */
    private List<Map<String, String>> mShowList = new ArrayList<Map<String, String>>();

    public KwjyStoreVisitCountListActitivy() {
        mContext = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.common_list_datequery);
        this.initUI();
        // Must run after initUI, because the request reads its range from the date buttons' text.
        this.initData();
    }

    private void initUI() {
        ImageView btnBack = (ImageView) this.findViewById(R.id.btn_back);
        TextView title = (TextView) this.findViewById(R.id.title);
        Button queryBtn = (Button) this.findViewById(R.id.btn_query);
        filterView = this.findViewById(R.id.panel_namefilter);
        mStartDateBtn = this.findViewById(R.id.selectView_startDate);
        mEndDateBtn = this.findViewById(R.id.selectView_endDate);
        ListView mListView = (ListView) this.findViewById(R.id.panel_listview);

        // The caller may supply the title through the "title" extra; otherwise a default label is
        // used.
        String titleStr = this.getIntent().getStringExtra("title");
        if (titleStr == null) titleStr = "门店拜访次数";
        title.setText(titleStr);


        // The start date defaults to DateUtils.getFirstSimpDateStr and the end date to the current
        // date string; the first query uses this range.
        String firstSimpDateStr = DateUtils.getFirstSimpDateStr();
        String currDateStr = DateUtils.getSimpDateStr();

        mStartDateBtn.setText(firstSimpDateStr);
        mEndDateBtn.setText(currDateStr);

        filterView.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                back();
            }
        });
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
        mStartDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens on today's date, not on the date the button currently
                // shows.
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                //选择日期
                                String tmpStartDateStr = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                                String tmpEndDateStr = mEndDateBtn.getText().toString();

                                // Both strings go through stringToDate, so the button text must
                                // stay in the format that getNormalDateStr produces.
                                Date tmpStartDate = DateUtils.stringToDate(tmpStartDateStr);
                                Date tmpEndDate = DateUtils.stringToDate(tmpEndDateStr);

                                // If the picked start is after the shown end, the end is moved to
                                // the picked day, so both buttons show the same date.
                                if (tmpEndDate.before(tmpStartDate)) {
                                    mEndDateBtn.setText(tmpStartDateStr);
                                }
                                mStartDateBtn.setText(tmpStartDateStr);
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        mEndDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar calendar = Calendar.getInstance();
                DatePickerDialog dialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                //选择日期
                                String tmpStartDateStr = mStartDateBtn.getText().toString();
                                String tmpEndDateStr = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                                // This mirrors the start picker: if the picked end is before the
                                // shown start, the start is moved back to the picked day.
                                Date tmpStartDate = DateUtils.stringToDate(tmpStartDateStr);
                                Date tmpEndDate = DateUtils.stringToDate(tmpEndDateStr);

                                if (tmpEndDate.before(tmpStartDate)) {
                                    mStartDateBtn.setText(tmpEndDateStr);
                                }
                                mEndDateBtn.setText(tmpEndDateStr);
                            }
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

        filterView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filter runs again on every edit, using the trimmed text, so spaces at either
                // end never affect the match.
                applyFilter(s.toString().trim());
            }
        });

        //初始化列表
        mAdapter = new BaseHelperAdapter<Map<String, String>>(this, R.layout.adapter_common_item, mShowList) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Map<String, String> item) {
                // In each row the store name is the title, the tag and the visit count fill the
                // two remark views, and the title remark is hidden.
                helper.setVisible(R.id.content_title_remark, false);
                helper.setVisible(R.id.content_remarklayout1, true);
                helper.setText(R.id.content_title, item.get("storename"));

                //显示标签和拜访次数
                helper.setText(R.id.remark1_view1, item.get("tagname"));
                helper.setText(R.id.remark1_view2, item.get("visit_count"));
            }
        };
        mListView.setAdapter(mAdapter);

    }

    /**
     * 过滤条件
     */
    private void applyFilter(String name) {
        // Null or empty text shows every row. Otherwise a row is kept when its storename contains
        // the text as a case-sensitive substring; for example, "Store" matches "Main Store" but
        // not "main store".
        mShowList.clear();
        if (TextUtils.isEmpty(name)) {
            mShowList.addAll(mTotalList);
        } else {
            for (Map<String, String> map : mTotalList) {

                String storeName = map.get("storename");

                if (storeName.contains(name)) {
                    mShowList.add(map);
                }
            }
        }
        // The list is mutated directly, so the ListView redraws only after this notification.
        mAdapter.notifyDataSetChanged();
    }

    private void initData() {
        showWaitDialog("加载数据中...");

        JSONObject reqObj = new JSONObject();
        JSONObject valueObj = new JSONObject();
        JSONArray filtersArray = new JSONArray();
        try {
            // The request has the form {code, value: {model, filters: [start, end]}}, where each
            // filter carries a name, an operation and a value.
            reqObj.put("code", "GET_QUERY_DATA");
            valueObj.put("model", "wine_store_visit_count");

            JSONObject filterObj1 = new JSONObject();
            filterObj1.put("name", "start_date");
            filterObj1.put("operation", FilterOperation.EOGT);
            // Adding 00:00:00 to the start and 23:59:59 to the end makes both picked days fall
            // fully inside the range.
            filterObj1.put("value", mStartDateBtn.getText().toString() + " 00:00:00");
            filtersArray.put(filterObj1);

            JSONObject filterObj2 = new JSONObject();
            filterObj2.put("name", "end_date");
            filterObj2.put("operation", FilterOperation.EOLT);
            filterObj2.put("value", mEndDateBtn.getText().toString() + " 23:59:59");
            filtersArray.put(filterObj2);

            valueObj.put("filters", filtersArray);
            reqObj.put("value", valueObj);

        } catch (Exception e) {
            e.printStackTrace();
        }

        ResultHandler handler = new ResultHandler(this);
        handler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String result) {
                // The response is parsed by model name into one string map per store, using the
                // keys read in convert.
                List<Map<String, String>> tmpList = BusinessDataParser.parseInfo2("wine_store_visit_count", result);
                mTotalList.clear();
                mTotalList.addAll(tmpList);

                // After a reload the list is always unfiltered. An empty box filters directly, and
                // a non-empty box is cleared, which fires afterTextChanged and so calls
                // applyFilter with an empty string.
                String name = filterView.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    applyFilter(null);
                } else {
                    //改变名称，触发添加监听，调用applyFilter方法
                    filterView.setText("");
                }
            }
        });
        // The response is delivered through the handler; doWhenSucc runs only when the request
        // succeeds.
        WorkLogic.requestJson(KwjyStoreVisitCountListActitivy.this, "NI_MOBILE", reqObj, handler, 0);
    }

}
