/*
 * Shows the company announcement list. It fetches the list from the server by one of two request
 * paths chosen at startup, replaces the local t_report table with the parsed result and rebuilds
 * the list from it. fetchNotifications opens a wait dialog and sends either the GET_QUERY_DATA
 * JSON request (gyMode) or the QYGG request. Either success callback hands the raw result to
 * storeNotifications on a background thread, which rewrites the table and then, on the UI thread,
 * swaps in the parsed list and a new adapter. The search box re-queries t_report by title on each
 * text change, and tapping an item marks it read and opens NotificationShowActivity.
 */
package com.lorsavio.lib.core.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.NotificationsInfo;

import app.business.BusinessDataParser;
import app.business.UnreadMessageManager;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.resid.ColorResourceIds;
import app.resid.DrawableIds;
import app.ui.NotificationAdapter;
import app.util.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 企业公告主界面，显示公司公告相关信息列表，并在重新拉取数据时重置当前列表
 */
public class NotificationActivity extends BaseStatusActivity {

	/* UI */
	private ListView listView;
	private EditText searchInput;

	/* 数据及其他 */

	/**
	 * NotificationAdapter对象适配器，用于显示列表数据
	 */
	private NotificationAdapter adapter;
	/**
	 * NotificationsInfo对象列表，用于列表显示
	 */
	private List notifications = new ArrayList();

	/**
	 * 界面标题
	 */
	private String title;

	/**
	 * 等同于this
	 */
	private NotificationActivity self = this;

	/**
	 * Set in onCreate by comparing a string resource with a fixed literal; when true, fetching and
	 * mark-as-read use JSON NI_MOBILE requests instead of the QYGG and GGZT requests.
	 */
	private boolean gyMode =  false;
	
	/**
	 * Used only by markReadCallback, to refresh the QYGG data after the server answers a mark-read
	 * request.
	 */
	private UnreadMessageManager loader;

	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		DebugLog.log("NotificationActivity", "onCreate");
		setContentView(
				app.resid.AppResourceIds.activityNotification);

		String notifyTitle = getIntent().getStringExtra("EXTRA_ITEMTITLE");

		// This value is only passed on to the detail screen; the header text in initUI comes from
		// a different extra, "title".
		title = TextUtils.isEmpty(notifyTitle) ? "公告信息" : notifyTitle;
		String op = "undefined";
		// If the resource is missing, op stays "undefined", so gyMode ends false and the QYGG path
		// is used.
		try {
		 op = this.getResources().getString(ColorResourceIds.colorIdE);
		}catch (Resources.NotFoundException e)
		{
			e.printStackTrace();

		}
		gyMode = ("gdyanjing".equals(op));
		loader = new UnreadMessageManager(this);
		// initUI must run before fetchNotifications, because the fetch result and the search
		// listener both use adapter and listView created there.
		initUI();
		fetchNotifications();
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// The new intent is not stored with setIntent, so titles still come from the intent that
		// started the activity; only the list is reloaded.
		fetchNotifications();
	}

	private void initUI()
	{
		TextView nameTextView = (TextView) this.findViewById(DrawableIds.titleView);
		ImageView backImageView = (ImageView) this.findViewById(DrawableIds.backButton);
		ImageView reloadImageView = (ImageView) this.findViewById(DrawableIds.reportImageView);
		listView = (ListView) this.findViewById(DrawableIds.listView);
		// 搜索框
		searchInput = (EditText) this.findViewById(DrawableIds.searchInput);

		Bundle b = getIntent().getExtras();
		nameTextView.setText(b.getString("title") == null ? "企业公告" : b.getString("title"));

		backImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				NotificationActivity.this.back();
			}
		});

		// 重新拉取列表
		reloadImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				fetchNotifications();
			}
		});

		// 搜索事件
		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Reads the whole field, trimmed, rather than s; an empty field gives the pattern
				// "%%", which matches every row with a non-null title. The text is a bound
				// argument, so a typed % or _ still acts as a LIKE wildcard.
				String input = searchInput.getText().toString().trim();

				// Cleared in place so the adapter, which holds this same list object, shows the
				// query rows after notifyDataSetChanged.
				notifications.clear();
				List<Map<String, String>> data = Database.execQuery(self, "select * from t_report where title like ?;", new String[] { "%" + input + "%" });
				for (int i = 0; i < data.size(); i++)
				{
					// Each column maps onto one setter; a column absent from the row map gives
					// null.
					NotificationsInfo not = new NotificationsInfo();
					not.setId(data.get(i).get("id"));
					not.setTitle(data.get(i).get("title"));
					not.setCreatetime(data.get(i).get("createtime"));
					not.setContent(data.get(i).get("content"));
					not.setUrl(data.get(i).get("url"));
					not.setEnddate(data.get(i).get("enddate"));
					not.setDepts(data.get(i).get("depts"));
					not.setTarget_empnames(data.get(i).get("target_empnames"));
					not.setAttachments(data.get(i).get("attachments"));
					not.setParentFolder(data.get(i).get("parentFolder"));
					notifications.add(not);
				}
				adapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		// 项目点击事件，点击之后显示公告详情
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				showNotification(position, view);
			}
		});
		// The adapter is bound to the current list object; storeNotifications later replaces both
		// the list and the adapter.
		adapter = new NotificationAdapter(this, notifications);
		listView.setAdapter(adapter);
	}

	/**
	 * 显示指定位置的公告信息，并置该公告为已读状态
	 * 
	 * @param position
	 *            指定位置
	 * @param view
	 *            显示公告信息的View对象
	 */
	public void showNotification(int position, View view)
	{
		// position indexes the same list the adapter displays.
		NotificationsInfo notification = (NotificationsInfo) notifications.get(position);
		String notificationId = notification.getId();
		String content = notification.getContent();

		// The stored object itself is shortened, so the detail screen and the list both see at
		// most 10000 characters; for example 12000 characters become the first 10000.
		if (content.length() > 10000)
		{
			notification.setContent(content.substring(0, 10000));
		}

		// The id doubles as the read flag: once it is "0", later taps send no further mark-read
		// request.
		if (!"0".equals(notificationId)) // id为0代表已读
		{
			if(gyMode)
			{
				notifyReadWithGYType(this, notificationId);
			}else {
				Map<String, String> param = new HashMap<String, String>();
				param.put("id", notificationId);
				WorkLogic.request(self, "GGZT", param, markReadCallback, 0);
			}
			// 前端先行设置该通知为已读状态，不等后台请求返回
			notification.setId("0"); 
			// Because the id is overwritten before the Intent is built, the detail screen receives
			// "0" as the id.
			adapter.notifyDataSetChanged();
		}

		Intent intent = new Intent(this, NotificationShowActivity.class);
		DataInfo dataInfo = new DataInfo();
		dataInfo.setObjectInfo(notification);
		intent.putExtra("dataInfo", dataInfo);
		intent.putExtra("infotitle", notification.getTitle());
		intent.putExtra("title", title);
		this.startActivity(intent);
	}

	/**
	 * Posts {"code":"GY_UPDATE_NOTICE_STATUS","value":{"values":{"id":id}}} to NI_MOBILE without a
	 * result handler. Being static, it needs only a Context. A failing put is printed and the
	 * request is still sent with whatever was built.
	 */
	public static void notifyReadWithGYType(Context context,String id)
	{
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObject1 = new JSONObject();
		JSONObject jsonObject2 = new JSONObject();
		try {
			jsonObject.put("code", "GY_UPDATE_NOTICE_STATUS");
			jsonObject2.put("id", id);
			jsonObject1.put("values", jsonObject2);
			jsonObject.put("value", jsonObject1);
		} catch (Exception e){
			e.printStackTrace();
		}
		WorkLogic.requestJsonWithCaching(context,  "NI_MOBILE",jsonObject,null,0,true,false,"GY_UPDATE_NOTICE_STATUS",null,null);
	}
	/**
	 * 拉取公告相关信息
	 */

	private void loadGyNotices()
	{
		// Request body: {"code":"GET_QUERY_DATA","value":{"model":"gy_xsb_notice"}}.
		JSONObject jsonObject = new JSONObject();
		JSONObject jsonObject1 = new JSONObject();
		try {
			jsonObject.put("code", "GET_QUERY_DATA");
			jsonObject1.put("model", "gy_xsb_notice");
			jsonObject.put("value", jsonObject1);
		} catch (Exception e){
			e.printStackTrace();
		}


		WorkLogic.requestJson(this, "NI_MOBILE", jsonObject, new ResultHandler(self, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result)
			{
				// Only the string under gy_xsb_notice is stored; if that key is absent, resultS is
				// null and is passed on as is.
				com.alibaba.fastjson.JSONObject jsonObject1=  JSON.parseObject(result);
				String resultS=jsonObject1.getString("gy_xsb_notice");
				// Parsing and database writes run off the UI thread. The dialog is closed through
				// runOnUiThread after storeNotifications has queued its own list update, so it
				// closes after the list changes.
				new Thread(new Runnable() {
					@Override
					public void run() {
						storeNotifications(resultS);
						runOnUiThread(new Runnable() {

							@Override
							public void run(){
								closeWaitDialog();
							}
						});
					}
				}).start();
			}
		}, true), 0);

	}

	private void fetchNotifications()
	{
		// The wait dialog opened here is closed only in the success paths below.
		showWaitDialog("正在获取信息...", true);
		if(gyMode)
		{
			loadGyNotices();
			return;
		}
		ResultHandler rh = new ResultHandler(self, new RequestSuccListener() {
							@Override
							public void doWhenSucc(final String result) {
								new Thread(new Runnable() {
									@Override
									public void run() {
										storeNotifications(result);
										runOnUiThread(new Runnable() {

											@Override
											public void run(){
												closeWaitDialog();
											}
										});
									}
								}).start();
							}
						}, true, true);
		// QYGG is sent with no parameters.
		WorkLogic.request(self, "QYGG", null, rh, 0);
	}

	/**
	 * 解析JSON，获取并存储公告信息
	 * @param result	存储公告信息的JsonObject对象文本
	 */
	private void storeNotifications(String result)
	{
		// The table is cleared before the insert, so it holds only the latest fetch. If
		// multiInsert fails, the screen still shows the parsed list and an alert is raised.
		final List parsed = BusinessDataParser.parseNotification(self, result);
		Database.execClear(self, "t_report",null,null);
		boolean isSucc = Database.multiInsert(self, parsed, 1);
		runOnUiThread(new Runnable() {

			@Override
			public void run()
			{
				// The old list is cleared and notified first, then the field points at the parsed
				// list. The old adapter still holds the old list, which is why a new adapter is
				// built below. When the parsed list is empty, the method returns before that,
				// leaving the cleared old list on screen.
				notifications.clear();
				adapter.notifyDataSetChanged();
				notifications = parsed;
				if (!isSucc)
				{
					CommonTools.alert(self, "数据库插入失败！", 2);
				}

				if (notifications.isEmpty())
				{
					CommonTools.alert(self, "无公告信息！", 2);
					return;
				}
				adapter = new NotificationAdapter(self, notifications);
				listView.setAdapter(adapter);
			}
		});
	}

	/**
	 * Built during field initialisation, before onCreate assigns loader; loader is dereferenced
	 * only when a GGZT reply arrives, after onCreate has run.
	 */
	private ResultHandler markReadCallback = new ResultHandler(this, new RequestSuccListener() {
		@Override
		public void doWhenSucc(String json) {
			loader.refresh("QYGG");	// 刷新公告数据
		}
	}, true, true);
}
