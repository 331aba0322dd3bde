/*
 * Lists the stored work reports from the local "workreport" table, newest first by optime, and
 * lets the user filter, open, delete or clear them. initUI wires every listener and does the first
 * load. The shared reports list is the only data behind the adapter, so each query, removal or
 * clear replaces or changes it and then refreshes the list view. Clearing runs the table wipe on a
 * worker thread and reports back through handler, which updates the list on the main thread and
 * closes the wait dialog.
 */
package com.lorsavio.lib.core.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.WorkReportInfo;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.ui.WorkReportShowAdapter;
import app.util.DateUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class WorkReportShowActivity extends BaseStatusActivity {

    /**
     * Holds this instance for the anonymous listeners; it is assigned in onCreate before initUI,
     * so it is null until then.
     */
    private WorkReportShowActivity activity;

    private TextView titleView;
    private ImageView backButton;
    private ListView listView;
    private WorkReportShowAdapter adapter;
    private EditText searchEdit;
    private Button clearButton;

    /**
     * Filled from the launching intent and passed unchanged to the detail screen.
     */
    private String title = "";

    /**
     * Raw list of WorkReportInfo rows behind the adapter; listeners index it by list position, so
     * it must stay in the same order as the rows shown.
     */
    private List reports;

    /**
     * Runs on the main thread with the clear thread's result. A what of 1 means the wipe
     * succeeded, so the list is emptied and redrawn; a what of 2 leaves the list as is. The wait
     * dialog is closed for every message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    reports.clear();
                    adapter.notifyDataSetChanged();
                    CommonTools.alert(WorkReportShowActivity.this, "\u6e05\u7a7a\u6570\u636e\u6210\u529f\uff01", 1);
                    break;

                case 2:
                    CommonTools.alert(WorkReportShowActivity.this, "\u6e05\u7a7a\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u5c1d\u8bd5\uff01", 2);
                    break;
            }
            closeWaitDialog();
        }
    };

    private void initUI() {
        titleView = findViewById(DrawableIds.titleText);
        backButton = findViewById(DrawableIds.backImage);
        listView = findViewById(DrawableIds.reportList);
        searchEdit = findViewById(DrawableIds.searchEdit);
        clearButton = findViewById(DrawableIds.rightButton);//清空

        // getStringExtra yields null when the launcher sent no title, replacing the "" default.
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        clearButton.setText("\u6e05\u7a7a");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // keyword is only the text just inserted: typing "a" at start 3 gives count 1 and
                // substring(3, 4). An insert that is only whitespace skips the query, while a
                // deletion (count 0) always runs it again.
                String keyword = s.toString().substring(start, start + count).trim();
                if (count != 0 && TextUtils.isEmpty(keyword)) {
                    return;
                }
                String sql = "select * from workreport where content like ?";
                // Matches the whole trimmed field anywhere in content, so "meet" becomes "%meet%";
                // an empty field gives "%%", which matches any non-null content.
                String likeStr = "%" + s.toString().trim() + "%";
                String[] params = new String[]{likeStr};
                // reports is replaced by a new list here, so a fresh adapter is built below
                // instead of notifying the old one.
                reports = Database.queryList(activity, WorkReportInfo.class, sql, params);

                if (!reports.isEmpty()) {
                    sortByTime();
                }
                adapter = new WorkReportShowAdapter(activity, reports);
                listView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // First load of every stored report, before any filter.
        String sql = "select * from workreport";
        reports = Database.queryList(activity, WorkReportInfo.class, sql, null);//数据库查询
        // An empty result still gets an adapter below, so the list is bound even when nothing is
        // shown.
        if (reports.isEmpty()) {
            CommonTools.alert(this, " \u60a8\u8fd8\u6ca1\u6709\u4e0a\u62a5\u8fc7\u6570\u636e\uff01 ", 2);
        } else {
            sortByTime();
        }

        adapter = new WorkReportShowAdapter(activity, reports);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WorkReportShowActivity.this, WorkReportInfoActivity.class);
                // position indexes reports directly because the adapter was built from this same
                // list.
                WorkReportInfo reportInfo = (WorkReportInfo) reports.get(position);
                DataInfo dataInfo = new DataInfo();
                dataInfo.setObjectInfo(reportInfo);
                intent.putExtra("dataInfo", dataInfo);
                intent.putExtra("infotitle", "");
                intent.putExtra("title", title);
                startActivity(intent);
            }
        });

        // A long press asks for confirmation, then deletes the row by id; the entry leaves reports
        // only when execSql returns true, so a failed delete keeps the list matching the table.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setIcon(DimenIds.dialogIcon);
                alertDialog.setTitle("\u672c\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u8ba4\u5220\u9664\uff1f");
                alertDialog.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the row when the user confirms, using the position captured at the
                        // long press.
                        WorkReportInfo info = (WorkReportInfo) reports.get(position);
                        String sql = "delete from workreport where id = ?";
                        boolean result = Database.execSql(activity, sql, new Object[]{info.getId()});
                        if (result) {
                            reports.remove(position);
                            adapter.notifyDataSetChanged();
                            CommonTools.alert(activity, "\u5220\u9664\u6570\u636e\u6210\u529f\u3002", 1);
                        } else {
                            CommonTools.alert(activity, "\u5220\u9664\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01", 2);
                        }
                    }
                });
                alertDialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.create().show();
                // Returning true consumes the long press, so it does not also fire an item click.
                return true;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear dialog is offered only when the current list, which may be a filtered
                // search result, has entries.
                if (reports != null && !reports.isEmpty()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(WorkReportShowActivity.this);
                    alertDialog.setIcon(DimenIds.dialogIcon);
                    alertDialog.setTitle("\u672c\u64cd\u4f5c\u4e0d\u53ef\u6062\u590d\uff0c\u786e\u8ba4\u6e05\u7a7a?");
                    alertDialog.setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showWaitDialog("\u6e05\u7a7a\u6570\u636e\u4e2d,\u8bf7\u7a0d\u540e...", false);
                            // The wipe runs off the main thread and hands its result to handler,
                            // since only the main thread may touch the list view.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    // Called with the table name and null for both remaining
                                    // arguments; on success the handler empties reports.
                                    boolean result = Database.execClear(WorkReportShowActivity.this, "workreport", null, null);
                                    if (result) {
                                        Message msg = handler.obtainMessage();
                                        msg.what = 1;
                                        msg.sendToTarget();
                                    } else {
                                        Message msg = handler.obtainMessage();
                                        msg.what = 2;
                                        msg.sendToTarget();
                                    }
                                }
                            }.start();
                        }
                    });
                    alertDialog.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    alertDialog.create().show();
                }
            }
        });
    }

    // Newest reports first
    private void sortByTime() {
        // Sorts reports in place, newest first: compare returns 1 when o1 is earlier, so a report
        // at 09:00 lands after one at 10:00. Equal times return 0, and because Collections.sort is
        // stable they keep their order.
        Collections.sort(reports, new Comparator<WorkReportInfo>() {
            @Override
            public int compare(WorkReportInfo o1, WorkReportInfo o2) {
                // Both optime strings are parsed again on every comparison; nothing is cached.
                Date date1 = DateUtils.stringToDate(o1.getOptime());
                Date date2 = DateUtils.stringToDate(o2.getOptime());
                if (date1.before(date2)) {
                    return 1;
                }
                return date2.before(date1) ? -1 : 0;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initUI looks up its views.
        setContentView(AppResourceIds.workReportShow);
        // Assigned before initUI, whose queries, adapters and dialogs use activity as their
        // context.
        activity = this;
        initUI();
    }
}
