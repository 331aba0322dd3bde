/*
 * Shows one agency's funds and credit with a paged list of its funds-flow records, newest first.
 * After the layout is bound, a delayed call sends one GET_INFO3 request holding both the agency
 * query and the first funds-flow page. The reply reaches mHandler with the request's Type ordinal
 * as msg.what. That handler stores the agency rows in the local database, reads funds and credit
 * back from it, then sorts the records and binds them to the list. Pulling up to load more sends a
 * funds-flow-only request keyed by the id of the last shown record, and its reply is appended to
 * the existing list; the Type field, record lists and adapter are shared between the request
 * methods and both handlers.
 */
package com.lorsavio.legwork.agency.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.agency.adapter.FundsFlowInfoAdapter;
import com.lorsavio.legwork.domain.Ag_AgencyInfo;
import com.lorsavio.legwork.domain.Ag_FundsFlowInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.JsonUtil;
import app.util2.ActivityUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:经销商单个信息页面
 */
@SuppressLint("HandlerLeak")
public class SingleAgencyInfoActivity extends BaseStatusActivity {

    /**
     * Default preferences: "userid_2" keys every request and the database lookup, and
     * "isspecialfundson" decides whether the special-funds button is shown.
     */
    private SharedPreferences mSp;
    private Ag_AgencyInfo mAgencyInfo;

    // 定义刷新的id
    private final String RefreshableViewNum = "1";
    private ListView mListView;
    private RefreshableView mRefreshableView;
    /**
     * Records currently shown, sorted newest first; a GETNEW or GETBOTH reply replaces this list,
     * and each non-empty GETMORE reply is appended to it.
     */
    private List<Ag_FundsFlowInfo> mFundsFlowInfo;
    /**
     * Holds only the latest load-more page, so it can be checked for empty and sorted before its
     * records are appended to mFundsFlowInfo.
     */
    private List<Ag_FundsFlowInfo> mAddFundsFlowInfos;
    private FundsFlowInfoAdapter mAdapter;
    private TextView mFundsInfo;
    private TextView mCreditInfo;
    private Context mContext = this;

    // 定义加载类型
    private enum Type {TYPE_GETNEW, TYPE_GETMORE, TYPE_GETBOTH}

    /**
     * Type of the latest request. Its ordinal (GETNEW 0, GETMORE 1, GETBOTH 2) is the message code
     * of that request's reply, and mHandler resets this field from that code before branching.
     */
    private Type mType;

    // 重新刷新经销商资金数据
    static void callRefreshAgencyInfo(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        singleAgencyInfoActivity.refreshAgencyInfo();
    }

    // 重新刷新资金流转信息
    static void callRefreshInfo(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        singleAgencyInfoActivity.refreshInfo();
    }

    /**
     * These static helpers let the anonymous handlers read and write the activity's fields and
     * call its private methods through an explicit instance.
     */
    static void callSortByTime(SingleAgencyInfoActivity singleAgencyInfoActivity, List<Ag_FundsFlowInfo> list) {
        singleAgencyInfoActivity.sortByTime(list);
    }

    static List<Ag_FundsFlowInfo> getFundsFlowInfoList(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        return singleAgencyInfoActivity.mFundsFlowInfo;
    }

    static void setFundsFlowInfo(SingleAgencyInfoActivity singleAgencyInfoActivity, List<Ag_FundsFlowInfo> list) {
        singleAgencyInfoActivity.mFundsFlowInfo = list;
    }

    static ListView getListView(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        return singleAgencyInfoActivity.mListView;
    }

    static Type getType(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        return singleAgencyInfoActivity.mType;
    }

    static void callGetFundsFlowInfo(SingleAgencyInfoActivity singleAgencyInfoActivity, String msgID, Type type) {
        singleAgencyInfoActivity.getFundsFlowInfo(msgID, type);
    }

    static RefreshableView getRefreshableView(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        return singleAgencyInfoActivity.mRefreshableView;
    }

    static List<Ag_FundsFlowInfo> getAddFundsFlowInfos(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        return singleAgencyInfoActivity.mAddFundsFlowInfos;
    }

    static void setAddFundsFlowInfos(SingleAgencyInfoActivity singleAgencyInfoActivity, List<Ag_FundsFlowInfo> adds) {
        singleAgencyInfoActivity.mAddFundsFlowInfos = adds;
    }

    static FundsFlowInfoAdapter getAdapter(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        return singleAgencyInfoActivity.mAdapter;
    }

    static Context getContext(SingleAgencyInfoActivity singleAgencyInfoActivity) {
        return singleAgencyInfoActivity.mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag_distributor_singleinfo);
        // Preferences must be loaded before initUI, which reads them for the special-funds button
        // and, through the delayed fetch, for the user id.
        mSp = PreferenceManager.getDefaultSharedPreferences(this);
        this.initUI();
    }

    /**
     * 初始化
     */

    private void initUI() {
        TextView mTitle = (TextView) findViewById(R.id.title);
        mRefreshableView = (RefreshableView) findViewById(R.id.refreshable_view);
        mListView = (ListView) findViewById(R.id.list_view);
        ImageView mBack = (ImageView) findViewById(R.id.btn_back);
        ImageView mBtnTemp = (ImageView) findViewById(R.id.btn_temp);
        mFundsInfo = (TextView) findViewById(R.id.ag_funds);
        mCreditInfo = (TextView) findViewById(R.id.ag_credit);
        Button btnquerySpecialfunds = (Button) findViewById(R.id.btn_querySpecialfunds);
        // The title text comes from the launching intent's "title" extra.
        mTitle.setText(getIntent().getStringExtra("title"));
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        mBtnTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBothInfo();
            }
        });

        // 专项资金查询的按钮
        if (mSp.getBoolean("isspecialfundson", false)) {
            // The stored flag defaults to false, so the button shows only when it is saved as
            // true.
            btnquerySpecialfunds.setVisibility(View.VISIBLE);
            btnquerySpecialfunds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the configuration form activity by its class name, passing
                    // "bmqjy_specialFunds_own" in both of the two string arguments that follow.
                    ActivityUtil.gotoAction(getContext(SingleAgencyInfoActivity.this),
                            "com.lorsavio.legwork.configuration.activity.ConfigFormActivity",
                            "bmqjy_specialFunds_own",
                            "bmqjy_specialFunds_own", null, null);
                }
            });
        } else {
            btnquerySpecialfunds.setVisibility(View.GONE);
        }

        // 设置下拉刷新和上拉加载的回调
        mRefreshableView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
            // 下拉刷新
            @Override
            public void onRefresh() {
                //模拟耗时操作
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Pull-down sends no request. After the one-second wait it only ends the refresh,
                // so fresh data comes from the first load or the btn_temp button.
                mRefreshableView.finishRefreshing();
            }

            //上拉加载
            @Override
            public void onShowMore() {
                // The wait runs on a new thread, and mShowMoreHandler is then messaged, so the
                // list is read and the request is built on that handler's thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        //模拟耗时操作
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        mShowMoreHandler.sendEmptyMessage(0);
                    }
                }).start();
            }
        }, RefreshableViewNum, false, true);

        // 数据刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first load waits 500 ms after setup before asking for both parts.
                getBothInfo();
            }
        }, 500);
    }

    // 获取两部分信息
    private void getBothInfo() {
        mType = Type.TYPE_GETBOTH;
        showWaitDialog("正在获取信息，请稍候...", true);
        // The agency command takes no parameters, so null is passed in its slot. The two arrays
        // pair by position, so label i goes with object i.
        JSONObject json_1 = null;
        JSONObject json_2 = new JSONObject();
        try {
            json_2.put("agencyuserid", mSp.getString("userid_2", ""));
            // The first page is requested with a fixed lastflowid rather than a record id; later
            // pages pass the id of the last shown record.
            json_2.put("lastflowid", "2147483647");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String[] commandLabels = new String[]{"get_single_agency", "get_fundsflow"};
        JSONObject[] commandObjs = new JSONObject[]{json_1, json_2};
        JSONObject tosend = BusinessDataParser.produceGETINFO3Json(commandLabels, commandObjs);
        // The ordinal (2 for TYPE_GETBOTH) is the code this reply arrives with in mHandler.
        WorkLogic.requestJson(mContext, "GET_INFO3", tosend, mHandler, mType.ordinal());
    }

    // 根据条件获取交易记录信息
    private void getFundsFlowInfo(String msgID, Type type) {
        // The type goes with the request as its message code, so the reply handler takes the
        // branch of the request that it answers.
        this.mType = type;
        if (type == Type.TYPE_GETNEW) {
            // Only a fresh load shows the wait dialog. mHandler still calls closeWaitDialog after
            // a load-more reply.
            showWaitDialog("正在获取记录信息，请稍候...", true);
        }
        JSONObject json_1 = new JSONObject();
        try {
            json_1.put("agencyuserid", mSp.getString("userid_2", ""));
            json_1.put("lastflowid", msgID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String[] commandLabels = new String[]{"get_fundsflow"};
        JSONObject[] commandObjs = new JSONObject[]{json_1};
        JSONObject tosend = BusinessDataParser.produceGETINFO3Json(commandLabels, commandObjs);
        WorkLogic.requestJson(mContext, "GET_INFO3", tosend,
                mHandler, type.ordinal());
    }

    // 进入主线程处理请求结果
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each reply carries its request's type as msg.what, so an older reply handled after
            // a newer request was sent still takes its own branch.
            switch (msg.what) {
                case 0:
                case 1:
                case 2:
                    // Codes 0 to 2 are exactly the Type ordinals, so values()[what] recovers the
                    // request's type. Any other code matches no case, so it leaves the dialog
                    // open.
                    mType = Type.values()[msg.what];
                    ResponseInfo ri = (ResponseInfo) msg.obj;
                    // States 2 and 3 show the reply's message, state 4 shows a network-failure
                    // alert, and state 1 is success. Each failing state also ends a pending
                    // load-more.
                    int ret = ri.getState();
                    switch (ret) {
                        case 2:
                            if (getType(SingleAgencyInfoActivity.this) == Type.TYPE_GETMORE) {
                                getRefreshableView(SingleAgencyInfoActivity.this).finishShowMore();
                            }
                            CommonTools.alert(getContext(SingleAgencyInfoActivity.this), ri.getMsg(), 2);
                            break;
                        case 3:
                            if (getType(SingleAgencyInfoActivity.this) == Type.TYPE_GETMORE) {
                                getRefreshableView(SingleAgencyInfoActivity.this).finishShowMore();
                            }
                            CommonTools.alert(getContext(SingleAgencyInfoActivity.this), ri.getMsg(), 2);
                            break;
                        case 4:
                            if (getType(SingleAgencyInfoActivity.this) == Type.TYPE_GETMORE) {
                                getRefreshableView(SingleAgencyInfoActivity.this).finishShowMore();
                            }
                            CommonTools.alert(getContext(SingleAgencyInfoActivity.this), "网络连接失败，请检查网络是否可用！", 2);
                            break;
                        case 1:
                            if (getType(SingleAgencyInfoActivity.this) == Type.TYPE_GETNEW) {
                                String res3 = BusinessDataParser.parseInfo3("get_fundsflow", ri.getMsg());
                                // A fresh page replaces the whole list, is sorted newest first,
                                // and is bound through a new adapter.
                                setFundsFlowInfo(SingleAgencyInfoActivity.this, JsonUtil.getListObjFromJsonStr(res3, Ag_FundsFlowInfo.class));
                                callSortByTime(SingleAgencyInfoActivity.this, getFundsFlowInfoList(SingleAgencyInfoActivity.this));
                                callRefreshInfo(SingleAgencyInfoActivity.this);
                            } else if (getType(SingleAgencyInfoActivity.this) == Type.TYPE_GETMORE) {
                                String res3 = BusinessDataParser.parseInfo3("get_fundsflow", ri.getMsg());
                                setAddFundsFlowInfos(SingleAgencyInfoActivity.this, JsonUtil.getListObjFromJsonStr(res3, Ag_FundsFlowInfo.class));
                                // A null or empty page means no older records. The user is told
                                // everything is loaded, and nothing is appended.
                                if (getAddFundsFlowInfos(SingleAgencyInfoActivity.this) == null || getAddFundsFlowInfos(SingleAgencyInfoActivity.this).isEmpty()) {
                                    CommonTools.alert(getContext(SingleAgencyInfoActivity.this), "所有数据已加载完毕", 2);
                                } else {
                                    // Only the new page is sorted before it is appended. The
                                    // combined list therefore stays newest first as long as each
                                    // older page's records are older than those already shown.
                                    callSortByTime(SingleAgencyInfoActivity.this, getAddFundsFlowInfos(SingleAgencyInfoActivity.this));
                                    for (int i = 0; i < getAddFundsFlowInfos(SingleAgencyInfoActivity.this).size(); i++) {
                                        getFundsFlowInfoList(SingleAgencyInfoActivity.this).add(getAddFundsFlowInfos(SingleAgencyInfoActivity.this).get(i));
                                    }
                                    getAdapter(SingleAgencyInfoActivity.this).notifyDataSetChanged();
                                }
                                // Runs whether or not records were added, ending the load-more
                                // state in both cases.
                                getRefreshableView(SingleAgencyInfoActivity.this).finishShowMore();
                            } else {
                                String res3 = BusinessDataParser.parseInfo3("get_single_agency", ri.getMsg());
                                List<Ag_AgencyInfo> agencyInfos = JsonUtil.getListObjFromJsonStr(res3, Ag_AgencyInfo.class);
                                // Agency rows go into the local database first, because
                                // refreshAgencyInfo reads funds and credit back from there rather
                                // than from the reply.
                                Database.multiInsert(getContext(SingleAgencyInfoActivity.this), agencyInfos, 1);
                                callRefreshAgencyInfo(SingleAgencyInfoActivity.this);

                                // The same reply also carries the first funds-flow page, which is
                                // parsed, sorted and bound as for a fresh load.
                                String res2 = BusinessDataParser.parseInfo3("get_fundsflow", ri.getMsg());
                                setFundsFlowInfo(SingleAgencyInfoActivity.this, JsonUtil.getListObjFromJsonStr(res2, Ag_FundsFlowInfo.class));
                                callSortByTime(SingleAgencyInfoActivity.this, getFundsFlowInfoList(SingleAgencyInfoActivity.this));
                                callRefreshInfo(SingleAgencyInfoActivity.this);
                            }
                            break;
                        default:
                            break;
                    }
                    // Once a reply with code 0 to 2 arrives, the dialog is closed for every state,
                    // including unrecognised ones.
                    closeWaitDialog();
                    break;
            }
        }
    };

    // 上拉加载执行方式
    private Handler mShowMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            List<Ag_FundsFlowInfo> list = getFundsFlowInfoList(SingleAgencyInfoActivity.this);
            // With no records there is no id to page from, so the load-more ends without a
            // request.
            if (list == null || list.isEmpty()) {
                getRefreshableView(SingleAgencyInfoActivity.this).finishShowMore();
                return;
            }
            // The last record is located by the list view's item count, which includes footer
            // views. With 10 records and one footer, getCount is 11 and index 11 − 2 = 9 is read;
            // with no footer, 10 − 1 = 9 is read.
            if (getListView(SingleAgencyInfoActivity.this).getFooterViewsCount() == 0) {
                String msgID = getFundsFlowInfoList(SingleAgencyInfoActivity.this).get(getListView(SingleAgencyInfoActivity.this).getCount() - 1).getId();
                callGetFundsFlowInfo(SingleAgencyInfoActivity.this, msgID, Type.TYPE_GETMORE);
            } else {
                String msgID = getFundsFlowInfoList(SingleAgencyInfoActivity.this).get(getListView(SingleAgencyInfoActivity.this).getCount() - 2).getId();
                callGetFundsFlowInfo(SingleAgencyInfoActivity.this, msgID, Type.TYPE_GETMORE);
            }
        }
    };

    // 加载数据
    private void refreshInfo() {
        // On a null or empty list an alert is shown, and any adapter already on the list is
        // removed.
        if (mFundsFlowInfo == null || mFundsFlowInfo.isEmpty()) {
            CommonTools.alert(this, "无历史资金流转记录！", 2);
            mListView.setAdapter(null);
        } else {
            // A new adapter is built on each full load and also passed to mRefreshableView; later
            // GETMORE replies notify this same adapter.
            mAdapter = new FundsFlowInfoAdapter(this, mFundsFlowInfo);
            mListView.setAdapter(mAdapter);
            mRefreshableView.refreshView(mAdapter);
        }
    }

    // 从数据库中获取经销商资金信息
    private Ag_AgencyInfo getAgencyInfo() {
        String sql = "select funds,credit from ag_distributorinfo where id = ?";
        // Looks up the row whose id equals the stored "userid_2", the same id the requests send.
        List<Map<String, String>> userInfoList = Database.execQuery(this, sql, new String[]{mSp.getString("userid_2", "")});

        // Only the first matching row is used. With no row, null is returned, and
        // refreshAgencyInfo then blanks both views.
        if (!userInfoList.isEmpty()) {
            Ag_AgencyInfo ai = new Ag_AgencyInfo();
            Map<String, String> userInfo = userInfoList.get(0);
            ai.setFunds(userInfo.get("funds"));
            ai.setCredit(userInfo.get("credit"));
            return ai;
        }
        return null;
    }

    // 重新加载经销商资金数据
    private void refreshAgencyInfo() {
        // Funds and credit are shown as stored text. When no row exists, both views are cleared
        // rather than left showing older values.
        mAgencyInfo = getAgencyInfo();
        if (mAgencyInfo == null) {
            mFundsInfo.setText("");
            mCreditInfo.setText("");
        } else {
            mFundsInfo.setText(mAgencyInfo.getFunds());
            mCreditInfo.setText(mAgencyInfo.getCredit());
        }
    }

    // 按时间倒序排序
    private void sortByTime(List<Ag_FundsFlowInfo> list) {
        // Newest first: a record whose time is earlier sorts after the other. Equal times compare
        // as 0.
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<Ag_FundsFlowInfo>() {
            @Override
            public int compare(Ag_FundsFlowInfo even1, Ag_FundsFlowInfo even2) {
                // Arguments are compared in swapped order. For a record at 9:00 and one at 10:00,
                // compare(9:00, 10:00) evaluates 10:00.compareTo(9:00) > 0, so the 9:00 record
                // sorts after the 10:00 one.
                return DateUtils.stringToDate(even2.getTime()).compareTo(DateUtils.stringToDate(even1.getTime()));
            }
        });
    }
}
