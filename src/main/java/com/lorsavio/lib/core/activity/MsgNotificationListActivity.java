/*
 * Lists push messages stored in the local database, 20 at a time, in a refreshable list. The first
 * page is loaded 500 ms after initUI, and each show-more gesture triggers a background delay. The
 * background thread then messages the handler, which loads the next page at the current row count.
 * Page rows accumulate in items, which the adapter displays; a tap passes the selected item to the
 * detail screen.
 */
package com.lorsavio.lib.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.PushInfo;
import com.lorsavio.lib.view.RefreshableView;

import app.resid.AppResourceIds;
import resid.ViewIds;
import app.info.CommonTools;
import app.ui.MsgNotificationAdapter;
import app.util2.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class MsgNotificationListActivity extends BaseStatusActivity {
	private TextView titleView;
	private ImageView backButton;
	private RefreshableView refreshView;
	private ListView listView;

	private MsgNotificationAdapter adapter;
	private Context context = this;
	private List items = new ArrayList<PushInfo>();

	/**
	 * The offset excludes a footer row when present. For example, 20 messages plus a footer give
	 * getCount 21, so the next page starts at offset 20.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {

			if (listView.getFooterViewsCount() == 0) {
				refreshData(listView.getCount(), false);
			} else {
				refreshData(listView.getCount() - 1, false);
			}

			return true;
		}
	});

	private void initUI() {

		backButton = (ImageView) findViewById(ViewIds.backImage);
		refreshView = (RefreshableView) findViewById(ViewIds.refreshableView);
		listView = (ListView) findViewById(ViewIds.msgListView);
		titleView = (TextView) findViewById(ViewIds.titleText);

		String title = getIntent().getStringExtra("title");
		titleView.setText(title);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				back();
			}
		});

		refreshView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Position indexes items directly, so rows must map one-to-one onto items.
				PushInfo pushInfo = (PushInfo) items.get(position);

				Intent intent1 = new Intent(context,
						MsgNotificationDetailActivity.class);
				DataInfo dataInfo = new DataInfo();
				dataInfo.setObjectInfo(pushInfo);
				intent1.putExtra("dataInfo", dataInfo);
				intent1.putExtra("title", "消息内容");
				ActivityUtil.execIntent(context, intent1);
			}
		});

		refreshView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull-to-refresh only waits and then ends the refresh; it does not reload data.
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				refreshView.finishRefreshing();
			}

			@Override
			public void onShowMore() {
				// The delay runs on a worker thread; the handler then runs refreshData on the
				// thread that created it.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						handler.sendEmptyMessage(0);
					}
				}).start();
			}
		}, "20140718", false, true);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				refreshData(0, true);
			}
		}, 500L);
	}

	/**
	 * With isRequestNewData true, the list is cleared and a new adapter is built. Otherwise a page
	 * is appended and the existing adapter is notified, so the adapter must already exist from the
	 * first load.
	 */
	private void refreshData(int offset, boolean isRequestNewData) {
		if (isRequestNewData) {
			items.clear();
		}
		String[] args = {
				"com.lorsavio.legwork.activity.MsgNotificationDetailActivity",
				Integer.toString(20), Integer.toString(offset) };
		// limits is the number of seconds since optime, so ascending order lists the newest
		// messages first. Rows are restricted to the action given in args[0].
		List pushInfoList = Database.queryList(this, PushInfo.class ,
				"select *,(julianday('now')*86400 -julianday(optime)*86400) as limits from message "
						+ "where action = ? order by limits limit ? offset ?",
				args);
		refreshView.finishShowMore();

		// An empty page while showing more means the end of the list; the method alerts the user
		// and stops without touching the adapter.
		if (pushInfoList.isEmpty() && false == isRequestNewData) {
			if (false == isRequestNewData) {
				refreshView.finishShowMore();
			}
			CommonTools.alert(this, "无更多消息！", 2);
			return;
		}
		items.addAll(pushInfoList);
		if (items.isEmpty()){
			CommonTools.alert(this, "无消息提醒信息！", 2);
		}
		if (isRequestNewData) {
			adapter = new MsgNotificationAdapter(this, items);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
			refreshView.finishShowMore();
		}
		refreshView.refreshView(adapter);
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		setContentView(AppResourceIds.msgNotificationListLayout);

		initUI();
	}

}
