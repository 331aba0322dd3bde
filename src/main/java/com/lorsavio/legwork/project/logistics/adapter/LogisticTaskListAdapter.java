/*
 * Lists logistics tasks for LogisticTaskListActivity and moves each task through its workflow from
 * the row's operate button. What a row shows depends on the host's picking mode and the task's
 * istatus. In picking mode every row offers a picking button; otherwise status 1 offers accept, 2
 * offers start, 4 is finished with no button, and any other value offers finish. Accepting
 * confirms with the server and bumps the local status to 2; starting opens the start/end screen;
 * finishing first checks canEndTask on a background thread. Tapping the row body opens
 * LogisticOrderListActivity for the task.
 */
package com.lorsavio.legwork.project.logistics.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.LogisticsTaskInfo;
import com.lorsavio.legwork.project.logistics.activity.LogisticOrderItemListActivity;
import com.lorsavio.legwork.project.logistics.activity.LogisticOrderListActivity;
import com.lorsavio.legwork.project.logistics.activity.LogisticTaskListActivity;

import java.util.List;

import app.info.CommonTools;
import app.net.RequestSuccListener;

public class LogisticTaskListAdapter extends BaseAdapter
{
    /**
     * This field has the concrete activity type because getView reads isPicking and the click
     * handlers call the activity's wait dialog and request-code getters.
     */
    private LogisticTaskListActivity context;
    private List<LogisticsTaskInfo> dataInfos;

    public LogisticTaskListAdapter(LogisticTaskListActivity context, List<LogisticsTaskInfo> dataInfos) {
        this.context = context;
        this.dataInfos = dataInfos;
    }

    @Override
    public int getCount() {
        return dataInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return dataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent)
    {
        ViewHolder viewHolder;
        if (convertView == null) {
            // New rows are inflated once and their lookups cached in a ViewHolder tag; recycled
            // rows take the holder from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_logistics_task, null);

            viewHolder = new ViewHolder();
            viewHolder.contentlayout    = (LinearLayout)convertView.findViewById(R.id.item_contentlayout);
            viewHolder.contentPreView1  = (TextView)convertView.findViewById(R.id.content_value_pre1);
            viewHolder.contentView1      = (TextView)convertView.findViewById(R.id.content_value1);
            viewHolder.contentlayout2    = (LinearLayout)convertView.findViewById(R.id.content_layout2);
            viewHolder.contentPreView2  = (TextView)convertView.findViewById(R.id.content_value_pre2);
            viewHolder.contentView2      = (TextView)convertView.findViewById(R.id.content_value2);
            viewHolder.contentlayout3   = (LinearLayout)convertView.findViewById(R.id.content_layout3);
            viewHolder.contentPreView3  = (TextView)convertView.findViewById(R.id.content_value_pre3);
            viewHolder.contentView3      = (TextView)convertView.findViewById(R.id.content_value3);
            viewHolder.contentlayout4   = (LinearLayout)convertView.findViewById(R.id.content_layout4);
            viewHolder.contentPreView4  = (TextView)convertView.findViewById(R.id.content_value_pre4);
            viewHolder.contentView4      = (TextView)convertView.findViewById(R.id.content_value4);
            viewHolder.operateBtn       = (Button) convertView.findViewById(R.id.item_operatebtn_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final LogisticsTaskInfo data = dataInfos.get(position);
        // The status is captured at bind time and the button listener acts on this value. After
        // the local status changes, the row must be rebound through notifyDataSetChanged before a
        // tap sees the new step.
        final int status = data.getIstatus();

        viewHolder.contentView1.setText(data.getTask_num());

        // Picking mode is read from the host activity on each bind, and it overrides the task
        // status for the button text and for hiding the third and fourth rows.
        if (context.isPicking()) {
            // 拣货
            viewHolder.operateBtn.setVisibility(View.VISIBLE);
            viewHolder.operateBtn.setText("拣货");
            viewHolder.contentlayout3.setVisibility(View.GONE);
            viewHolder.contentlayout4.setVisibility(View.GONE);
            viewHolder.contentPreView2.setText("派单时间:");
            viewHolder.contentView2.setText(data.getAssign_time_str());
        } else {
            if (status == 4) {
                // 配送结束
                viewHolder.operateBtn.setVisibility(View.GONE);
                // Only finished tasks show rows 3 and 4, which hold the end time and the delivery
                // time, and the second row switches to the start time.
                viewHolder.contentlayout3.setVisibility(View.VISIBLE);
                viewHolder.contentlayout4.setVisibility(View.VISIBLE);
                viewHolder.contentPreView2.setText("开始时间:");
                viewHolder.contentView2.setText(data.getStart_time_str());
                viewHolder.contentView3.setText(data.getEnd_time_str());
                viewHolder.contentView4.setText(data.getDelivery_time());
            } else {
                // The button and rows 3 and 4 are reset here because a recycled row may come from
                // a finished task that hid the button and showed those rows.
                viewHolder.operateBtn.setVisibility(View.VISIBLE);
                viewHolder.contentlayout3.setVisibility(View.GONE);
                viewHolder.contentlayout4.setVisibility(View.GONE);
                viewHolder.contentPreView2.setText("派单时间:");
                viewHolder.contentView2.setText(data.getAssign_time_str());
                // The button text names the next step: status 1 reads accept, 2 reads start, and
                // any other unfinished status reads finish.
                if (status == 1) {
                    viewHolder.operateBtn.setText("接受");
                } else if (status == 2) {
                    viewHolder.operateBtn.setText("开始");
                } else {
                    viewHolder.operateBtn.setText("完成");
                }
            }
        }

        // The row body and button listeners are reattached on each bind so they capture this row's
        // task and status, not those of the view's previous task.
        viewHolder.contentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoTaskDetailActivity(data);
            }
        });

        viewHolder.operateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 代表拣货
                if (getActivity(LogisticTaskListAdapter.this).isPicking()) {
                    // Picking mode is checked again at tap time. The item list opens with the task
                    // id and number, the value 2, and nulls for the order-specific arguments.
                    LogisticOrderItemListActivity.gotoActivity(getActivity(LogisticTaskListAdapter.this), data.getId(), data.getTask_num(),
                        null, null, 2, null, null, null);
                } else {
                    if (status == 1) {
                        //确认任务接受
                        getActivity(LogisticTaskListAdapter.this).showWaitDialog("接受任务中...");
                        // On success the local task moves to status 2 and the list is rebound, so
                        // this row's button now reads start and its next tap takes the status 2
                        // branch. The wait dialog is closed in the same callback.
                        LogisticOrderListActivity.confirm(getActivity(LogisticTaskListAdapter.this), data.getId(), new RequestSuccListener(){
                            @Override
                            public void doWhenSucc(String response) {
                                data.setIstatus(2);
                                notifyDataSetChanged();
                                getActivity(LogisticTaskListAdapter.this).closeWaitDialog();
                            }
                        });
                    } else if (status == 2) {
                        // The finish branch below calls this same helper with false instead of
                        // true.
                        LogisticOrderListActivity.gotoStartEndAction(getActivity(LogisticTaskListAdapter.this), true, data.getId(), getActivity(LogisticTaskListAdapter.this).getREQUESTCODE_STARTEND());
                    } else {
                        // The task can only be ended when canEndTask allows it. Otherwise an alert
                        // is shown and no screen is opened. canEndTask asks the server, so it runs
                        // off the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                final boolean canEnd = LogisticOrderListActivity.canEndTask(getActivity(LogisticTaskListAdapter.this), data.getId(), null);
                                // The result is handed back to the UI thread because starting an
                                // activity and showing an alert must happen there.
                                getActivity(LogisticTaskListAdapter.this).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (canEnd) {
                                            LogisticOrderListActivity.gotoStartEndAction(getActivity(LogisticTaskListAdapter.this), false, data.getId(), getActivity(LogisticTaskListAdapter.this).getREQUESTCODE_STARTEND());
                                        } else {
                                            // The alert text tells the user they still have
                                            // unfinished orders.
                                            CommonTools.alert(getActivity(LogisticTaskListAdapter.this), "您有未完成的订单！", 2);
                                        }
                                    }
                                });
                            }
                        }).start();
                    }
                }
            }
       });

        return convertView;
    }

    /**
     * Caches the child views of one task row.
     */
    private class ViewHolder {
        public LinearLayout contentlayout;
        public LinearLayout contentlayout2;
        public LinearLayout contentlayout3;
        public LinearLayout contentlayout4;
        public TextView contentView1;
        public TextView contentView2;
        public TextView contentView3;
        public TextView contentView4;
        public TextView contentPreView1;
        public TextView contentPreView2;
        public TextView contentPreView3;
        public TextView contentPreView4;
        public Button operateBtn;
    }
    /**
     * Package-level accessor that gives the anonymous listeners and the background thread the host
     * activity.
     */
    static LogisticTaskListActivity getActivity(LogisticTaskListAdapter instance) {
        return instance.context;
    }

    /**
     * Lets other code in this package open the task detail screen through this adapter's private
     * helper.
     */
    static void startTaskDetail(LogisticTaskListAdapter instance, LogisticsTaskInfo data) {
        instance.gotoTaskDetailActivity(data);
    }

    private void gotoTaskDetailActivity(LogisticsTaskInfo data) {
        // Opens the order list for one task, passing its id and number, the current picking mode,
        // and the task's status as EXTRA_QUERYSTATUS.
        Intent intent = new Intent(context, LogisticOrderListActivity.class);
        intent.putExtra("EXTRA_TASKID", data.getId());
        intent.putExtra("EXTRA_TASKNUM", data.getTask_num());
        intent.putExtra("EXTRA_ISPICKING", context.isPicking());
        intent.putExtra("EXTRA_QUERYSTATUS", data.getIstatus());
        context.startActivity(intent);
    }
}
