/*
 * Opens a pushed work item. onCreate reads workitemid and loadWorkitem sends a claim_open request
 * to WORKFLOW with message code 17 under a wait dialog. The handler closes the dialog; on state 1
 * with code 17 it starts the activity named by the server's action string, passing the raw
 * response, type 1 and the id. States 2 to 4 show alerts, and the activity finishes itself after
 * any reply.
 */
package com.lorsavio.lib.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.ResponseInfo;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.net.WorkLogic;
import app.resid.AppResourceIds;
import app.util.DebugLog;
import app.util2.StringMapHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理推送的工作项：请求打开该工作项，成功则跳转到对应界面，随后关闭自身
 */
public class PushInfoActivity extends BaseStatusActivity
{
	private Activity activity = this;
	private String workitemId;

	/**
	 * The no-argument Handler binds to the creating thread's looper, which is the main thread here
	 * because fields initialise during activity construction.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			closeWaitDialog();
			ResponseInfo rp = (ResponseInfo) msg.obj;
			if (DebugLog.debugEnabled)
			{
				log("handleMessage:" + msg.what + "--" + rp.toString());
			}
			switch (rp.getState())
			{
			case 1:
				// The action string becomes an implicit Intent action; startActivity throws if no
				// activity handles it.
				StringMapHelper smh = new StringMapHelper(BusinessDataParser.parseSimpleInfo(activity, rp));
				switch (msg.what)
				{
				case 17:
					String action = smh.get("action");
					Intent it1 = new Intent(action);
					it1.putExtra("json", rp.getMsg());
					it1.putExtra("type", 1);
					it1.putExtra("workitemid", workitemId);
					activity.startActivity(it1);

					break;
				}
				break;
			case 2:
				CommonTools.alert(activity, rp.getMsg(), 2);
				CommonTools.alert(activity, "订单打开失败，请到订单待处理模块处理", 2);
				break;
			case 3:
				CommonTools.alert(activity, "订单打开失败，请到订单待处理模块处理", 2);
				break;
			case 4:
				CommonTools.alert(activity, "网络连接失败，请到订单待处理模块处理", 2);
				break;
			default:
				break;

			}
			// Runs for every state, so this screen never stays open after a reply.
			activity.finish();
		}
	};

	private void loadWorkitem()
	{
		try
		{
			JSONObject jo = new JSONObject();
			JSONObject jvalue = new JSONObject();
			jvalue.put("workitemid", this.workitemId);
			jo.put("value", jvalue);
			jo.put("model", "claim_open");
			// Code 17 comes back as msg.what; the JSONException handler covers only the put calls.
			WorkLogic.requestJson(this, "WORKFLOW", jo, handler, 17);
			showWaitDialog("读取数据中", false);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		if (DebugLog.debugEnabled)
			log("onCreate");
		super.onCreate(savedInstanceState);

		setContentView(AppResourceIds.activityPushInfo);

		Intent intent = getIntent();
		this.workitemId = intent.getStringExtra("workitemid");
		loadWorkitem();

	}

}
