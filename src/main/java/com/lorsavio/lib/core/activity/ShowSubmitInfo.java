/*
 * Lists the records of the local history_submitedinfo table, newest submit time first, 20 rows per
 * page, in a list shared with SubmitInfoAdapter. The first page loads half a second after init.
 * Each later page starts when RefreshableView reports show-more: a worker thread waits one second,
 * then messages loadHandler, whose callback runs refreshData on the main thread with an offset
 * equal to the rows already loaded. A short page sets noMoreData, and after that no query runs.
 * The static deleteExpiredData prunes the same table on a background thread, using a cleanup rule
 * read from default preferences.
 */
package com.lorsavio.lib.core.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.SubmitDataInfo;
import com.lorsavio.lib.view.RefreshableView;

import app.info.CommonTools;
import resid.LayoutIds;
import resid.ViewIds;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.NetTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class ShowSubmitInfo extends BaseStatusActivity {
    /**
     * The adapter holds this same list object, so refreshData only clears or appends to it before
     * calling notifyDataSetChanged.
     */
    private List dataList = new ArrayList<>();
    private Context context = this;
    private RefreshableView refreshableView;
    private SubmitInfoAdapter adapter;

    private final String refreshKey = "20151020";

    private final int pageSize = 20;
    /**
     * Set true once a query returns fewer than pageSize rows and never reset in this class, so
     * afterwards every show-more only shows the no-more-data alert.
     */
    private boolean noMoreData = false;
    /**
     * Created in init with no Looper argument, so its callback runs on the main thread and lets
     * the show-more worker hand off to code that updates the list.
     */
    private Handler loadHandler;

    /**
     * 上报记录列表适配器
     */
    private static class SubmitInfoAdapter extends BaseAdapter {
        /**
         * Keeps the three text views of one row in the row's tag, so recycled rows skip
         * findViewById.
         */
        private static class ViewHolder {
            private TextView nameView;
            private TextView commentView;
            private TextView timeView;

            public static TextView getCommentView(ViewHolder holder) {
                return holder.commentView;
            }

            public static TextView getNameView(ViewHolder holder) {
                return holder.nameView;
            }

            public static void setNameView(ViewHolder holder, TextView nameView) {
                holder.nameView = nameView;
            }

            public static void setCommentView(ViewHolder holder, TextView commentView) {
                holder.commentView = commentView;
            }

            public static TextView getTimeView(ViewHolder holder) {
                return holder.timeView;
            }

            public static void setTimeView(ViewHolder holder, TextView timeView) {
                holder.timeView = timeView;
            }
        }

        private Context context;
        private List items;

        public SubmitInfoAdapter(Context context, List<SubmitDataInfo> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows keep their holder in the tag; new rows are inflated and given one. Every
         * text view is set on each call, so nothing from an earlier position stays visible.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubmitInfoAdapter.ViewHolder holder;
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(LayoutIds.submitInfoItem, null);
                holder = new ViewHolder();
                ViewHolder.setNameView(holder, (TextView) convertView.findViewById(ViewIds.itemNameText));
                ViewHolder.setCommentView(holder, (TextView) convertView.findViewById(ViewIds.itemCommentText));
                ViewHolder.setTimeView(holder, (TextView) convertView.findViewById(ViewIds.itemTimeText));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = ((SubmitDataInfo)items.get(position)).getShowname();
            String timeStr = DateUtils.getNormalTimeStr(((SubmitDataInfo)items.get(position)).getSubmittime());
            String commentStr = ((SubmitDataInfo)items.get(position)).getComments();

            if (StringUtils.isEmpty(name)) {
                ViewHolder.getNameView(holder).setText("未命名");
            } else {
                ViewHolder.getNameView(holder).setText(name);
            }
            ViewHolder.getTimeView(holder).setText(timeStr);
            // Setting an empty string, rather than skipping the call, clears a comment left on a
            // recycled row.
            if (StringUtils.isEmpty(commentStr)) {
                ViewHolder.getCommentView(holder).setText("");
            } else {
                ViewHolder.getCommentView(holder).setText(commentStr);
            }

            return convertView;
        }
    }

    /**
     * Deletes rows whose submittime is before a cutoff, on a new thread that nothing waits for.
     * The preference submitdata_cleartype_int picks the rule: 2 means a monthly cutoff, and any
     * other value (default 1) means a rolling number of days.
     */
    public static void deleteExpiredData(final Context context) {
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        int clearType = sp.getInt("submitdata_cleartype_int", 1);

        if (2 == clearType) {
            final int expireDayOfMonth = sp.getInt("submitdataexpire_dayofmonth", 5);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Builds midnight of day expireDayOfMonth in the current month of the
                    // NetTimeUtil time. With the default 5 and a time on the 12th, the time is
                    // past that point, so the cutoff moves to midnight on the 1st and older rows
                    // are deleted; on the 3rd nothing is deleted.
                    Calendar calendar = Calendar.getInstance();
                    long time = NetTimeUtil.getNetTimeWithLogin();
                    calendar.setTimeInMillis(time);
                    calendar.set(Calendar.DAY_OF_MONTH, expireDayOfMonth);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    if (time >= calendar.getTimeInMillis()) {
                        // 是否超过当月的n号起始时间，超过就删除以前的记录
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                        time = calendar.getTimeInMillis();
                        String sql = "delete from history_submitedinfo where submittime < ?;";
                        Database.execSql(context, sql, new Object[]{time});
                        DebugLog.log("ShowSubmitInfo", "删除过期上报数据清单");
                    }
                }
            });
            thread.start();
        } else {
            final int expireDays = sp.getInt("submitdataexpireday_int", 7);   // 获取记录可保存的天数，默认是七天
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    long time = NetTimeUtil.getNetTimeWithLogin();
                    // For the default 7 days, 7*24*3600 = 604800 is computed in int, and
                    // multiplying by 1000L gives 604800000 ms to subtract.
                    time = time - (expireDays * 24 * 3600 * 1000L);  // 计算n天前的时间戳
                    String sql = "delete from history_submitedinfo where submittime < ?;";   // 删除n天前所有数据
                    Database.execSql(context, sql, new Object[]{time});
                    DebugLog.log("ShowSubmitInfo", "删除过期上报数据清单");
                }
            });
            thread.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.showSubmitInfo);

        init();
    }

    private void init() {
        TextView titleView = (TextView)findViewById(ViewIds.titleText);
        ImageView backButton = (ImageView)findViewById(ViewIds.backButton);
        refreshableView = (RefreshableView)findViewById(ViewIds.submitInfoList);

        // Runs on the main thread. Once the end has been reached it only alerts and closes the
        // show-more state; otherwise it loads the next page. When a footer is present the count is
        // reduced by one, so 20 items plus a footer give a count of 21 and an offset of 20.
        loadHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (noMoreData) {
                    CommonTools.alert(ShowSubmitInfo.this, "无更多数据信息", 2);
                    refreshableView.finishShowMore();
                    return true;
                }
                if (refreshableView.getFooterViewsCount() == 0) {
                    refreshData(refreshableView.getCount(), false);
                } else {
                    refreshData(refreshableView.getCount() - 1, false);
                }
                refreshableView.finishShowMore();
                return true;
            }
        });

        String titleName = getIntent().getStringExtra("title");
        titleView.setText(titleName);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshableView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onShowMore() {
                // Waits about one second off the main thread before sending message 0; an
                // interrupted sleep is printed and the message is still sent.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        loadHandler.sendEmptyMessage(0);

                    }
                });
                thread.start();
            }
        }, refreshKey, false, true);

        adapter = new SubmitInfoAdapter(context, dataList);
        refreshableView.setAdapter(adapter);

        // Loads the first page 500 ms later on the main thread, clearing the list and showing the
        // wait dialog.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData(0,true);
            }
        }, 500);
    }

    /**
     * Reads pageSize rows starting at offset, newest first, and appends each as a SubmitDataInfo,
     * so offset 40 reads rows 41 to 60. When clearDataList is set it empties the list and shows a
     * wait dialog first; closeWaitDialog runs on every call. Both callers run it on the main
     * thread.
     */
    private void refreshData(int offset, boolean clearDataList) {
        if (clearDataList) {
            dataList.clear();
            showWaitDialog("加载数据中...", true);
        }
        String sql = "select * from history_submitedinfo order by submittime desc" + " limit " + pageSize + " offset " + offset;
        List<Map<String, String>> data = Database.execQuery(this, sql, null);
        if (null != data) {
            for (int i = 0; i < data.size(); i++) {
                SubmitDataInfo info = new SubmitDataInfo();
                info.setId(data.get(i).get("id"));
                info.setShowname(data.get(i).get("showname"));
                // Every column comes back as a String, so submittime must hold a numeric string
                // for Long.valueOf.
                info.setSubmittime(Long.valueOf(data.get(i).get("submittime")));
                info.setComments(data.get(i).get("comments"));
                dataList.add(info);
            }
        }
        // A null result leaves the flag alone, while a short or empty page marks the end. A page
        // of exactly 20 rows leaves it false, so one more query may return nothing before the end
        // is found.
        if (null != data && data.size() < pageSize) {
            noMoreData = true;
        }
        adapter.notifyDataSetChanged();
        refreshableView.refreshView(adapter);
        closeWaitDialog();
    }
}
