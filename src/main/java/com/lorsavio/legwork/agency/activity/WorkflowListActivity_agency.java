/*
 * Shows a workflow task list of one of two kinds, to-do (type 0) or handled (type 1), loaded from
 * the WORKFLOW service through WorkLogic. The type comes from the launch intent and the menu
 * parameters. onStart calls refresh, which builds a JSON request whose reply arrives on
 * mFreshHandler; that handler parses it and swaps in a new task list and adapter. Tapping a row
 * sends an open request whose reply on mHandler launches WorkflowShowActivity_agency with request
 * code 0. A later result with code 0 removes that task from the local list. UnreadMessageManager
 * separately fetches an unread count and hands it back to the caller through setResult.
 */
package com.lorsavio.legwork.agency.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.WorkflowListAdapter_agency;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.base.domain.menu.MyMenuPacelData;
import com.lorsavio.lib.base.domain.workflow.TaskInfo;

import app.business.BusinessDataParser;
import app.business.UnreadMessageManager;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation silences the lint warning raised by the two anonymous Handler subclasses declared
 * below, which hold a reference to this activity.
 */
@SuppressLint("HandlerLeak") public class WorkflowListActivity_agency extends BaseStatusActivity
{
    /**
     * 0表示待办任务，1表示已办任务
     */
    public static final int          TYPR_HANDING   = 0;
    /**
     * The two type values are also sent as the message code of list requests, so mFreshHandler can
     * tell from msg.what which list a reply belongs to.
     */
    public static final int          TYPE_HANDED    = 1;

    /**
     * Shares the value 0 with TYPR_HANDING, but the two never clash because open-item replies go
     * to mHandler and list replies go to mFreshHandler.
     */
    public static final int          MSG_OPEN_WORKITEM = 0;

    /**
     * Resolved in onCreate and again in initUI, then used to choose the list request model,
     * whether the search bar is shown, and the open model.
     */
    private int                      mType;
    private ListView                 mListView;
    private WorkflowListAdapter_agency       mAdapter;
    private ImageView                mRefreshBtn;
    /**
     * Backing list of the current adapter; each successful load replaces it with a new list
     * object, and row clicks read positions from whichever list is current.
     */
    private List<TaskInfo> mTaskInfos     = new ArrayList<TaskInfo>();

    /**
     * Taken from the menu parameter workflow_query_status; when null, refresh uses the plain list
     * models, otherwise the models ending in 2 with a status filter.
     */
    private String                   mStatus;

    /**
     * Set on each row click and read later by mHandler and onActivityResult, so it always names
     * the task of the most recent open request.
     */
    private TaskInfo                 mClickedTaskInfo;

    private Context mContext = this;

    private Button mStartDateBtn;
    private Button mEndDateBtn;
    private Button mQueryBtn;

    private Handler mHandler = new Handler()
    {
        @Override public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // The dialog is closed before the switch, so every reply state dismisses it, including
            // states the switch does not handle.
            WorkflowListActivity_agency.this.closeWaitDialog();

            ResponseInfo respInfo = (ResponseInfo) msg.obj;
            log("handleMessage:" + msg.what + "--" + respInfo.getState());
            // State 1 is success, 2 and 3 show the server's message, and 4 is a network failure;
            // any other state only closes the dialog.
            switch (respInfo.getState())
            {
                case 1:
                    Intent openWorkItemIntent = new Intent(WorkflowListActivity_agency.this,
                            WorkflowShowActivity_agency.class);
                    openWorkItemIntent.putExtra("json", respInfo.getMsg());
                    openWorkItemIntent.putExtra("type", mType);
                    openWorkItemIntent.putExtra("workitemid",
                            mClickedTaskInfo.getWorkitemid());
                    // Request code 0 is the value onActivityResult checks before removing the task
                    // from the list.
                    WorkflowListActivity_agency.this.startActivityForResult(openWorkItemIntent, 0);
                    break;
                case 2:
                case 3:
                    CommonTools.alert(mContext,
                            respInfo.getMsg(), 2);
                    break;
                case 4:
                    CommonTools
                            .alert(mContext,
                                    "网络连接失败，请检查网络是否可用！", 2);
                    break;
            }
        }
    };

    private Handler mFreshHandler = new Handler()
    {
        @SuppressWarnings("unchecked") @Override public void handleMessage(
                Message msg)
        {
            super.handleMessage(msg);

            ResponseInfo respInfo = (ResponseInfo) msg.obj;

            log("handleMessage:" + msg.what + "--" + respInfo.getState());
            switch (respInfo.getState())
            {
                case 1:
                    // parseTaskInfo turns the raw reply into a ResponseInfo whose getList holds
                    // the TaskInfo items.
                    ResponseInfo info = BusinessDataParser
                            .parseTaskInfo(mContext,
                                    respInfo);
                    // refresh passes mType as the message code, so msg.what tells which list was
                    // requested; any other code leaves the list untouched.
                    switch (msg.what)
                    {
                        case TYPR_HANDING:
                            mTaskInfos = (List<TaskInfo>) info
                                    .getList();
                            if (mTaskInfos == null
                                    || mTaskInfos
                                            .isEmpty())
                                CommonTools
                                        .alert(mContext,
                                                "无待处理任务", 2);
                            // A fresh adapter is built on the new list because the old adapter
                            // still points to the previous list object.
                            mAdapter = new WorkflowListAdapter_agency(
                                    mContext,
                                    mTaskInfos);
                            mListView.setAdapter(mAdapter);
                            break;
                        case TYPE_HANDED:
                            mTaskInfos = (List<TaskInfo>) info
                                    .getList();
                            if (mTaskInfos == null
                                    || mTaskInfos
                                            .isEmpty())
                                CommonTools
                                        .alert(mContext,
                                                "无任务信息", 2);
                            mAdapter = new WorkflowListAdapter_agency(
                                    mContext,
                                    mTaskInfos);
                            mListView.setAdapter(mAdapter);
                            break;
                        default:
                            break;
                    }
                    break;
                case 2:
                case 3:
                    CommonTools.alert(mContext,
                            respInfo.getMsg(), 2);
                    break;
                case 4:
                    CommonTools
                            .alert(mContext,
                                    "网络连接失败，请检查网络是否可用！", 2);
                    break;
            }
            // The dialog is dismissed only after the switch, so it stays up while parsing and
            // binding happen.
            WorkflowListActivity_agency.this.closeWaitDialog();
        }
    };

    @Override protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the launch in mHandler. Result code 0 is also the value of
        // Activity.RESULT_CANCELED, so a detail screen that finishes without setting a result also
        // takes this path.
        if (requestCode == 0 && resultCode == 0)
        {
            /*
             * 从任务处理界面返回，删除信息并刷新界面
             */
            for (int i = 0; i < mTaskInfos.size(); i++)
            {
                if (mTaskInfos.get(i).getWorkitemid()
                        .equals(mClickedTaskInfo.getWorkitemid()))
                    mTaskInfos.remove(i);
            }
            // The adapter shares this list object and the removal happened in place, so notifying
            // it is enough to redraw.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adapter_workflow);
        // A default of 0 makes a missing extra mean the to-do list.
        mType = getIntent().getIntExtra("type", 0);

        DataInfo dataInfo = getIntent().getParcelableExtra("menu");
        if (dataInfo != null)
        {
            // param2 of the menu data is parsed into key/value pairs. A type key overrides the
            // intent value here, and Integer.valueOf throws NumberFormatException if that value is
            // not numeric.
            MyMenuPacelData data1 = (MyMenuPacelData) dataInfo.getObjectInfo();
            Map<String, String> params = StringUtils
                    .parseParams(data1.param2);
            if (params.containsKey("type"))
                mType = Integer.valueOf(params.get("type"));
            mStatus = params.get("workflow_query_status");
        }

        // initUI reads the intent type extra again, with the current mType as its default, so an
        // explicit extra wins over the menu value. For example, intent type 0 with menu type 1
        // ends as 0; the menu value survives only when the extra is absent.
        initUI();
    }

    /**
     * Fetches the unread count for feature code wx_handing_task and returns it to the launching
     * screen as this activity's result.
     */
    UnreadMessageManager mMgr = new UnreadMessageManager(this,
            new UnreadMessageManager.RefreshListener()
            {
                @Override public void refreshAction(Map<String, String> result)
                {
                    /*
                     * 设置返回参数， 用于更新未读消息指示数值。
                     */
                    Intent intent = new Intent();
                    // Takes the first value of the result map whatever its key; an empty map
                    // throws ArrayIndexOutOfBoundsException here.
                    String number = (String) result.values().toArray()[0];
                    intent.putExtra("unread", number);
                    intent.putExtra("featurecode", "wx_handing_task");
                    // Result code 1 carries the unread and featurecode extras back to whoever
                    // started this activity, unless a later setResult call replaces it.
                    setResult(1, intent);
                }
            });

    /**
     * Runs on every start, including returns from the detail screen, so the list and the unread
     * count reload whenever the screen becomes visible.
     */
    @Override protected void onStart()
    {
        log("onStart");
        super.onStart();
        /*
         * 进入界面时刷新一次记录。
         */
        refresh();
        mMgr.refresh("wx_handing_task");
    }

    private void initUI()
    {
        TextView titleView = (TextView) findViewById(R.id.title);
        mListView = (ListView) findViewById(R.id.list_view);
        ImageView backBtn = (ImageView) findViewById(R.id.btn_back);
        mRefreshBtn = (ImageView) findViewById(R.id.btn_temp);

        LinearLayout searchBarLayout = (LinearLayout)
                findViewById(R.id.layout_search);

        mStartDateBtn = (Button) findViewById(R.id.selectView_startDate);
        mEndDateBtn = (Button) findViewById(R.id.selectView_endDate);
        mQueryBtn = (Button) findViewById(R.id.btn_query);

        Intent startIntent = getIntent();
        // Both the search bar and the date buttons exist for either type, but only the handled
        // list shows them and sends their text.
        mType = startIntent.getIntExtra("type", mType);

        if(mType == TYPE_HANDED)
        {
            searchBarLayout.setVisibility(View.VISIBLE);
            // The initial range comes from these DateUtils helpers, and refresh later sends the
            // button texts unchanged as startTime and endTime.
            String startDateStr = DateUtils.getFirstSimpDateStr();
            String endDateStr = DateUtils.getSimpDateStr();

            mStartDateBtn.setText(startDateStr);
            mEndDateBtn.setText(endDateStr);
        }
        else
        {
            searchBarLayout.setVisibility(View.GONE);
        }

        String title = startIntent.getStringExtra("title");
        titleView.setText(title);
        mAdapter = new WorkflowListAdapter_agency(mContext, mTaskInfos);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id)
            {
                // position indexes mTaskInfos, which is the list the current adapter was built on.
                mClickedTaskInfo = mTaskInfos.get(position);
                JSONObject params = new JSONObject();
                JSONObject value = new JSONObject();
                try
                {
                    params.put("workItemId", mClickedTaskInfo.getWorkitemid());
                    value.put("value", params);
                    // The to-do list sends model claim_open and the handled list sends open; both
                    // wrap workItemId under value.
                    if (mType == TYPR_HANDING)
                        value.put("model", "claim_open");
                    else
                        value.put("model", "open");
                    WorkLogic.requestJson(
                            mContext,
                            "WORKFLOW", value, mHandler, MSG_OPEN_WORKITEM);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Shown after the request is queued; mHandler closes it when the reply arrives.
                showWaitDialog("更新数据中", false);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                back();
            }
        });
        mRefreshBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refresh();
            }
        });
        mStartDateBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
               // The picker opens on today's date, not on the date already shown on the button.
               final Calendar ca = Calendar.getInstance();
                DatePickerDialog datePicker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {
                        String date = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                        String endTime = mEndDateBtn.getText().toString();

                        Date fd = DateUtils.stringToDate(date);
                        Date ed = DateUtils.stringToDate(endTime);
                        // Keeps the range ordered: if the new start falls after the current end,
                        // the end moves to the same day. For example, picking the 20th as start
                        // while the end shows the 15th leaves both on the 20th.
                        if(ed.before(fd)){
                            mEndDateBtn.setText(date);
                        }

                        mStartDateBtn.setText(date);
                    }
                }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));

                datePicker.show();
            }
        });
        mEndDateBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Calendar ca = Calendar.getInstance();
                DatePickerDialog datePicker = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener()
                {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                    {

                        String startTime = mStartDateBtn.getText().toString();
                        String date = DateUtils.getNormalDateStr(year, monthOfYear, dayOfMonth);
                        Date fd = DateUtils.stringToDate(startTime);
                        Date ed = DateUtils.stringToDate(date);
                        // Mirror of the start picker: an end picked before the current start pulls
                        // the start back to that day.
                        if(ed.before(fd)){
                            mStartDateBtn.setText(date);
                        }

                        mEndDateBtn.setText(date);
                    }
                }, ca.get(Calendar.YEAR), ca.get(Calendar.MONTH), ca.get(Calendar.DAY_OF_MONTH));

                datePicker.show();
            }
        });

        mQueryBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                refresh();
            }
        });
    }

    /**
     * Builds a request of the form {model, value} for the current type and status, then sends it
     * with mType as the message code so mFreshHandler can match the reply.
     */
    private void refresh()
    {
        JSONObject value = new JSONObject();
        JSONObject params = new JSONObject();
        try
        {
            String startDateStr = null;
            String endDateStr = null;
            // Dates are read only for the handled list; for the to-do list they stay null and are
            // never sent.
            if(mType == TYPE_HANDED)
            {
                startDateStr = mStartDateBtn.getText().toString();
                endDateStr = mEndDateBtn.getText().toString();
            }

            // A null mStatus selects the plain models. Otherwise its "|" separators become commas
            // and the result is stored back, so "a|b" becomes "a,b" and later refreshes send the
            // same string.
            if (mStatus == null)
            {
                switch (mType)
                {
                    case TYPR_HANDING:
                        // The plain to-do request carries only the model, with no value object.
                        value.put("model", "get_todo_list");
                        break;
                    case TYPE_HANDED:
                        value.put("model", "get_havedone_list");
                        // value receives params before params is filled; org.json keeps that same
                        // object, so the later startTime and endTime still appear in the request.
                        value.put("value", params);
                        if(startDateStr != null && endDateStr != null)
                        {
                            params.put("startTime", startDateStr);
                            params.put("endTime", endDateStr);
                        }
                        break;
                    default:
                        log("不支持的类型：" + mType);
                        // Returning here skips both the wait dialog and the request.
                        return;
                }
            }
            else
            {
                /*
                 * 根据配置传入status参数。
                 */
                mStatus = mStatus.replace("|", ",");
                params.put("status", mStatus);
                value.put("value", params);
                switch (mType)
                {
                    case TYPR_HANDING:
                        value.put("model", "get_todo_list2");
                        break;
                    case TYPE_HANDED:
                        value.put("model", "get_havedone_list2");
                        value.put("value", params);
                        if(startDateStr != null && endDateStr != null)
                        {
                            params.put("startTime", startDateStr);
                            params.put("endTime", endDateStr);
                        }
                        break;
                    default:
                        log("不支持的类型：" + mType);
                        return;
                }
            }
            // If any put throws, the catch skips this dialog, and the request below is still sent
            // with whatever fields were already set.
            showWaitDialog("获取数据中...", false);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        WorkLogic.requestJson(mContext, "WORKFLOW", value,
                mFreshHandler, mType);
    }
}
