/*
 * Shows the signed-in user's salary breakdown for one month as a list of label and amount rows,
 * and puts the net pay in a separate headline view. onCreate builds the views and sets the current
 * month, then loads data; picking another month in the dialog updates currDate and currMonth and
 * loads again. initData picks a server table by month: before June 2022 it queries
 * "emp_salary_split" and maps the record through parseData, otherwise it queries
 * "emp_salary_split_czrb" through parseNewData. Both parsers refill the shared dataList that the
 * adapter reads and then refresh the list. A failed request calls the parser with null, which
 * gives every row a blank amount.
 */
package com.lorsavio.legwork.project.czrb.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.form.ConfirmDialogListener;

import com.alibaba.fastjson.JSONObject;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.view.DateSelectView;
import com.lorsavio.lib.view.DateTimeSelectionView;
import com.lorsavio.lib.view.TopBar;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.net.RequestFailListener;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import app.business.BusinessDataParser;

import app.util.DateUtils;
import app.util.StringUtils;

import app.click.DebouncedClickListener;

public class CzrbSalarySheetActivity extends BaseStatusActivity {
    private TopBar topBar;
    private TextView monthView, salaryView;
    /**
     * Backing list handed to the adapter in initUI. The parsers clear it and refill it in place,
     * so the adapter keeps its reference. Assigning a new list here would leave the adapter
     * showing stale rows.
     */
    private final List<JSONObject> dataList = new ArrayList<>();
    private CommonAdapter<JSONObject> adapter;
    /**
     * Date of the selected month. initData uses it to choose the table, and showMonthDialog uses
     * it to preset the picker.
     */
    private Date currDate;
    /**
     * Month string sent as the "smonth" filter value. It is always set together with currDate: in
     * initUI from DateUtils.getSimpDateMonth, and in the picker callback from its string argument.
     */
    private String currMonth;

    /**
     * Calendar.MONTH is zero-based, so m < 5 covers the first five months. For example, y == 2022
     * with m == 4 takes initOldData, y == 2022 with m == 5 takes initNewData, and any y below 2022
     * takes the old path whatever the month.
     */
    private void initData() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        // months before June 2022 use the old salary table
        if (y < 2022 || (y == 2022 && m < 5)) {
            initOldData();
        } else {
            initNewData();
        }
    }

    /**
     * Builds two EQUAL filters, the selected month and the signed-in user's mobile, so the query
     * targets one record for this user and month. Success extracts that record; network failure
     * passes null so the list still shows every label with a blank amount.
     */
    private void initNewData() {
        showWaitDialog("加载界面中...");
        List<FilterCondition> filterList = new ArrayList<>();
        {
            FilterCondition bean = new FilterCondition();
            bean.setName("smonth");
            bean.setOperation(FilterOperation.EQUAL);
            bean.setValue(currMonth);
            filterList.add(bean);
        }
        {
            FilterCondition bean = new FilterCondition();
            bean.setName("mobile");
            bean.setOperation(FilterOperation.EQUAL);
            bean.setValue(MyApplication.getMobile());
            filterList.add(bean);
        }

        ResultHandler resultHandler = new ResultHandler(this);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String s) {
                // The same table name is used for the query and for extracting its record. If the
                // two differ, the parser gets a record of the wrong shape or none at all.
                JSONObject b = BusinessDataParser.parseUniqueJsonInfo("emp_salary_split_czrb", s);
                parseNewData(b);
            }
        });
        resultHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String s) {
                parseNewData(null);
            }
        });
        // Starts the request; the result arrives only through the listeners set on resultHandler
        // above.
        WorkLogic.queryData(this, "emp_salary_split_czrb", filterList, resultHandler, 0);
    }

    /**
     * Same filters and flow as initNewData, but it uses the older table and parseData. It is kept
     * separate because the two tables use different field keys for their rows.
     */
    private void initOldData() {
        showWaitDialog("加载界面中...");
        List<FilterCondition> filterList = new ArrayList<>();
        {
            FilterCondition bean = new FilterCondition();
            bean.setName("smonth");
            bean.setOperation(FilterOperation.EQUAL);
            bean.setValue(currMonth);
            filterList.add(bean);
        }
        {
            FilterCondition bean = new FilterCondition();
            bean.setName("mobile");
            bean.setOperation(FilterOperation.EQUAL);
            bean.setValue(MyApplication.getMobile());
            filterList.add(bean);
        }

        ResultHandler resultHandler = new ResultHandler(this);
        resultHandler.setSuccListener(new RequestSuccListener() {
            @Override
            public void doWhenSucc(String s) {
                // The record returned here is read with the old key set (d20 through ff) in
                // parseData.
                JSONObject b = BusinessDataParser.parseUniqueJsonInfo("emp_salary_split", s);
                parseData(b);
            }
        });
        resultHandler.setINetFailListener(new RequestFailListener() {
            @Override
            public void doWhenFail(String s) {
                parseData(null);
            }
        });
        WorkLogic.queryData(this, "emp_salary_split", filterList, resultHandler, 0);
    }

    /**
     * Must run before initData. It sets currDate and currMonth, which initData needs, and it
     * creates adapter and salaryView, which both parsers write to.
     */
    private void initUI() {
        topBar = findViewById(R.id.topBar);
        View mv = findViewById(R.id.monthLayout);
        monthView = findViewById(R.id.monthView);
        TextView mpView = findViewById(R.id.deptView);
        salaryView = findViewById(R.id.salaryView);
        ListView listView = findViewById(R.id.panel_listview);

        mpView.setText(MyApplication.getDeptName());
        // The page opens on the current month. The date and the month string come from separate
        // calls, so both must describe the same month for the table choice and the filter to
        // agree.
        currDate = Calendar.getInstance().getTime();
        currMonth = DateUtils.getSimpDateMonth();
        // Pattern "M月" has no leading zero, so the third month shows as "3月". The year goes into
        // the top bar's right text and the month into the tappable month view.
        String year = DateUtils.getDateStrWithPattern(currDate.getTime(), "yyyy年");
        String month = DateUtils.getDateStrWithPattern(currDate.getTime(), "M月");
        topBar.setRightText(year);
        monthView.setText(month);

        // Only the left button does anything (it navigates back). The right side just shows the
        // year label.
        topBar.setTopBarClickListener(new ConfirmDialogListener() {
            @Override
            public void leftBtnClick() {
                back();
            }

            @Override
            public void rightBtnClick() {
            }
        });
        // Tapping the month area opens the year-month picker. Any exception from building the
        // dialog is printed rather than let out of the click handler.
        mv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                try {
                    showMonthDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each row shows its "type" label and its "content" amount from the JSONObject built by
        // the parsers.
        adapter = new CommonAdapter<JSONObject>(this, R.layout.czrb_item_salarysheet, dataList) {
            @Override
            protected void convert(ViewHolder holder, JSONObject entityBean, int pos) {
                TextView typeView = (TextView) holder.getView(R.id.typeView);
                TextView contentView = (TextView) holder.getView(R.id.contentView);

                String s = entityBean.getString("content");
                // Formatting rule: null or empty gives "", the exact string "0" stays "0", and
                // anything else goes to StringUtils.decimalFormat with 2. Blank rows from a failed
                // request therefore stay blank instead of being formatted.
                String result = TextUtils.isEmpty(s) ? "" : ("0".equals(s) ? "0" : StringUtils.decimalFormat(s, 2));
                typeView.setText(entityBean.getString("type"));
                contentView.setText(result);
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Maps the older table's record into 29 rows in a fixed order: 28 keyed fields (d20 to o20,
     * p30 to z30, aa, bb, cc, dd, ee) plus the net-pay row built from ff. When b is null every row
     * is still added with "", so the layout does not change between months with and without data.
     */
    private void parseData(JSONObject b) {
        // Clearing first is required because the same list is reused on every month change.
        // Without it, rows from the previous month would stay above the new ones.
        dataList.clear();
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "基本工资");
            obj.put("content", b == null ? "" : b.getString("d20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "绩效工资");
            obj.put("content", b == null ? "" : b.getString("e20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "岗位薪贴");
            obj.put("content", b == null ? "" : b.getString("f20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "交通补贴");
            obj.put("content", b == null ? "" : b.getString("g20"));
            dataList.add(obj);
        }

        {
            JSONObject obj = new JSONObject();
            obj.put("type", "学历薪贴");
            obj.put("content", b == null ? "" : b.getString("h20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "工龄薪贴");
            obj.put("content", b == null ? "" : b.getString("i20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "加班补贴");
            obj.put("content", b == null ? "" : b.getString("j20"));
            dataList.add(obj);
        }

        {
            JSONObject obj = new JSONObject();
            obj.put("type", "季度绩效");
            obj.put("content", b == null ? "" : b.getString("k20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "年度绩效");
            obj.put("content", b == null ? "" : b.getString("l20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "其他奖励");
            obj.put("content", b == null ? "" : b.getString("m20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "请假扣款");
            obj.put("content", b == null ? "" : b.getString("n20"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "应发工资");
            obj.put("content", b == null ? "" : b.getString("o20"));
            dataList.add(obj);
        }

        {
            // Deduction rows start here. Their keys switch from the 20 suffix to the 30 suffix,
            // and the row order follows the key order.
            JSONObject obj = new JSONObject();
            obj.put("type", "养老缴费基数");
            obj.put("content", b == null ? "" : b.getString("p30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "养老单位(14%)");
            obj.put("content", b == null ? "" : b.getString("q30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "养老个人(8%)");
            obj.put("content", b == null ? "" : b.getString("r30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "失业缴费基数");
            obj.put("content", b == null ? "" : b.getString("s30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "失业单位(0.48%)");
            obj.put("content", b == null ? "" : b.getString("t30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "失业个人(0.2%)");
            obj.put("content", b == null ? "" : b.getString("u30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "工伤单位(0.18%)");
            obj.put("content", b == null ? "" : b.getString("v30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "生育缴费基数");
            obj.put("content", b == null ? "" : b.getString("w30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "生育单位(1%)");
            obj.put("content", b == null ? "" : b.getString("x30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "医疗单位");
            obj.put("content", b == null ? "" : b.getString("y30"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "医疗个人");
            obj.put("content", b == null ? "" : b.getString("z30"));
            dataList.add(obj);
        }
        {
            // In this table "aa" and "bb" are the housing-fund rows. In the new table "aa" means a
            // different row, so keys cannot be copied between the two parsers.
            JSONObject obj = new JSONObject();
            obj.put("type", "公积金单位");
            obj.put("content", b == null ? "" : b.getString("aa"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "公积金个人");
            obj.put("content", b == null ? "" : b.getString("bb"));
            dataList.add(obj);
        }

        {
            JSONObject obj = new JSONObject();
            obj.put("type", "应扣个税工资");
            obj.put("content", b == null ? "" : b.getString("cc"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "应纳税所得额");
            obj.put("content", b == null ? "" : b.getString("dd"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "个税");
            obj.put("content", b == null ? "" : b.getString("ee"));
            dataList.add(obj);
        }
        // The net figure is formatted once by the same rule the adapter uses. That one string
        // fills both the headline view and the last row, so the two always match. With b null it
        // is "", which also clears the previous month's headline.
        String s = (b == null ? "" : b.getString("ff"));
        String temp = TextUtils.isEmpty(s) ? "" : ("0".equals(s) ? "0" : StringUtils.decimalFormat(s, 2));
        salaryView.setText(temp);
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "实际应付工资");
            obj.put("content", temp);
            dataList.add(obj);
        }

        // Called once, after all rows are added, so the list redraws with the complete set.
        adapter.notifyDataSetChanged();
    }

    /**
     * Maps the newer table's record into 25 rows: 24 keyed fields (f1 to z1, then aa, ab, ac) plus
     * the net-pay row built from ad. The labels and groupings differ from parseData: unemployment
     * and work injury share one base, as do medical and maternity. Null handling is the same.
     */
    private void parseNewData(JSONObject b) {
        dataList.clear();
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "基本工资");
            obj.put("content", b == null ? "" : b.getString("f1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "月度绩效");
            obj.put("content", b == null ? "" : b.getString("g1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "管理津贴");
            obj.put("content", b == null ? "" : b.getString("h1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "技能津贴");
            obj.put("content", b == null ? "" : b.getString("i1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "交通补贴");
            obj.put("content", b == null ? "" : b.getString("j1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "外勤补贴");
            obj.put("content", b == null ? "" : b.getString("k1"));
            dataList.add(obj);
        }

        {
            JSONObject obj = new JSONObject();
            obj.put("type", "请假扣款");
            obj.put("content", b == null ? "" : b.getString("l1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "其他补发/奖励");
            obj.put("content", b == null ? "" : b.getString("m1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "应发工资");
            obj.put("content", b == null ? "" : b.getString("n1"));
            dataList.add(obj);
        }

        {
            // Contribution rows start here, grouped as pension, unemployment and work injury,
            // medical and maternity, then housing fund, each group in its key order.
            JSONObject obj = new JSONObject();
            obj.put("type", "养老缴费基数");
            obj.put("content", b == null ? "" : b.getString("o1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "养老单位");
            obj.put("content", b == null ? "" : b.getString("p1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "养老个人");
            obj.put("content", b == null ? "" : b.getString("q1"));
            dataList.add(obj);
        }

        {
            JSONObject obj = new JSONObject();
            obj.put("type", "失业工伤缴费基数");
            obj.put("content", b == null ? "" : b.getString("r1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "失业单位");
            obj.put("content", b == null ? "" : b.getString("s1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "失业个人");
            obj.put("content", b == null ? "" : b.getString("t1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "工伤单位");
            obj.put("content", b == null ? "" : b.getString("u1"));
            dataList.add(obj);
        }

        {
            JSONObject obj = new JSONObject();
            obj.put("type", "医疗生育缴费基数");
            obj.put("content", b == null ? "" : b.getString("v1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "医疗生育单位");
            obj.put("content", b == null ? "" : b.getString("w1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "医疗生育个人");
            obj.put("content", b == null ? "" : b.getString("x1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "公积金单位");
            obj.put("content", b == null ? "" : b.getString("y1"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "公积金个人");
            obj.put("content", b == null ? "" : b.getString("z1"));
            dataList.add(obj);
        }

        {
            // Here "aa" is the taxable-wages row, not housing fund as in parseData. Tax rows use
            // aa, ab and ac.
            JSONObject obj = new JSONObject();
            obj.put("type", "应扣个税工资");
            obj.put("content", b == null ? "" : b.getString("aa"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "应纳税所得额");
            obj.put("content", b == null ? "" : b.getString("ab"));
            dataList.add(obj);
        }
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "个税");
            obj.put("content", b == null ? "" : b.getString("ac"));
            dataList.add(obj);
        }

        // Net pay comes from "ad" in this table, in place of "ff" in the older one. It is
        // formatted and shared between the headline and the last row in the same way.
        String s = (b == null ? "" : b.getString("ad"));
        String temp = TextUtils.isEmpty(s) ? "" : ("0".equals(s) ? "0" : StringUtils.decimalFormat(s, 2));
        salaryView.setText(temp);
        {
            JSONObject obj = new JSONObject();
            obj.put("type", "本月实发");
            obj.put("content", temp);
            dataList.add(obj);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Opens a year-month picker preset to currDate. On selection it updates both month fields and
     * the labels, then reloads through initData. That call branches on the newly chosen date, so
     * picking a month across the threshold switches tables.
     */
    private void showMonthDialog() {
        DateSelectView.DateSelectOptions temp = new DateSelectView.DateSelectOptions();
        temp.setType(DateTimeSelectionView.Type.YEAR_MONTH);
        temp.setListener(new DateSelectView.OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date, String s) {
                currDate = date;
                // The picker's string is used as-is for the "smonth" filter. Its format must agree
                // with DateUtils.getSimpDateMonth so queries match the same way after a change.
                currMonth = s;
                String year = DateUtils.getDateStrWithPattern(currDate.getTime(), "yyyy年");
                String month = DateUtils.getDateStrWithPattern(currDate.getTime(), "M月");
                topBar.setRightText(year);
                monthView.setText(month);

                initData();
            }
        });
        DateSelectView.showTimeSelectDialog(this, temp, currDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initUI, whose findViewById calls look up these views.
        // initUI must finish before initData, whose callbacks use the adapter and salaryView.
        setContentView(R.layout.czrb_activity_salarysheet);
        initUI();
        initData();
    }
}
