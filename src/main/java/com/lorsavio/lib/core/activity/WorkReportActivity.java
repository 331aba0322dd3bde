/*
 * A single form screen serves three modes picked by the "type" extra: work report, visit summary
 * and visit path update. initUI configures the widgets per mode and wires the confirm, edit and
 * back buttons. Confirm rejects blank text, asks for confirmation, sends a mode-specific request
 * and, only in the success callback, writes the local record through saveReportInfo, saveSummary
 * or updatePlanPath. Each of those closes the screen through back on success. The mode field is
 * read again at click time and in back, so initUI must set it before any of these run, and
 * onCreate binds every view before calling initUI because initUI uses them all.
 */
package com.lorsavio.lib.core.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.WorkReportInfo;

import app.info.CommonTools;
import app.net.RequestClient;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;
import app.util.DateUtils;
import app.util2.ActivityUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkReportActivity extends BaseStatusActivity
{
	/**
	 * Matched against the "type" extra; a missing extra reads as 0, matches none of these and
	 * takes the error-alert branch.
	 */
	public static int MODE_REPORT = 1;		// 上报模式
	public static int MODE_SUMMARY = 2;		// 拜访总结模式
	public static int MODE_PATH_UPDATE = 3;	// 修改路径模式
	
	private final String tag = "WorkReportActivity";
	private String pageTitle = "";
	/**
	 * Captured when the user confirms, because saveReportInfo runs later in the network success
	 * callback.
	 */
	private String reportTitle = "";
	
	private WorkReportActivity selfActivity;
	private TextView titleView;
	private ImageView confirmButton;
	private ImageView backButton;
	private Button editButton;
	private EditText contentEdit;
	
	private int mode;			// 界面模式，1:上报    2:拜访总结    3:修改路径
	/**
	 * Untrimmed text taken when the dialog is confirmed; only report mode uses it, since the other
	 * modes reread and trim the field.
	 */
	private String content;
	private String visitItemId;	// 拜访总结模式需要的计划标识
	/**
	 * Row id in visitplaninfo for path mode, sent as visit_id and used as the key of the local
	 * update.
	 */
	private String planId;
	
	
	private void initUI()
	{
		Intent intent = getIntent();
		pageTitle = intent.getStringExtra("title");
		titleView.setText(pageTitle);
		// An unknown mode still gets all listeners attached below; confirm then shows the wait
		// dialog and ends in the same error alert.
		mode = intent.getIntExtra("type", 0);
		if(mode == MODE_REPORT)
		{
			editButton.setText("显示以往");
			editButton.setVisibility(View.VISIBLE);
			contentEdit.setHint("填写工作上报信息");
		}else if(mode == MODE_SUMMARY)
		{
			editButton.setVisibility(View.GONE);
			contentEdit.setHint("填写拜访总结信息");
			
			visitItemId = intent.getStringExtra("visitItemId");
		}else if(mode == MODE_PATH_UPDATE)
		{
			planId = intent.getStringExtra("planId");
			// Path mode opens read-only with confirm hidden; the edit button unlocks it.
			contentEdit.setEnabled(false);
			editButton.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.INVISIBLE);
			editButton.setText("修改");
			String path =intent.getStringExtra("content");
			contentEdit.setText(path);
		}else
		{
			CommonTools.alert(selfActivity, "界面类型异常，请联系管理员！", 2);
		}
		
		confirmButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// Trimming here makes whitespace-only input count as empty.
				if(contentEdit.getText().toString().trim().equals(""))
				{
					CommonTools.alert(WorkReportActivity.this, "内容不能为空！", 2);
					contentEdit.requestFocus();
					return;
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(WorkReportActivity.this);
				builder.setIcon(DimenIds.appLogo);
				builder.setTitle("确认 提交?");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Taken before branching, so report mode sends the raw text while the
						// other two modes send a trimmed copy.
						content = contentEdit.getText().toString();
						showWaitDialog("数据处理中,请稍后...", true);
						
						// 发送通用网络请求
						if(mode == MODE_REPORT)
						{
							Map<String,String> params = new HashMap<String,String>();
							params.put("report", content);
							// The title is saved now, because saveReportInfo later reads
							// reportTitle rather than the view.
							reportTitle = titleView.getText().toString();
							ResultHandler handler = new ResultHandler(selfActivity, new RequestSuccListener() {
								@Override
								public void doWhenSucc(String msg) {
									saveReportInfo();
								}
							}, false, true);
							RequestClient.request(selfActivity, "GZRB", null, params, null, handler, 0, true, true, "GZRB", titleView.getText().toString(), content);
						}
						else if(mode == MODE_PATH_UPDATE)
						{
							JSONObject jsonObj = new JSONObject();
							JSONObject subJsonObj = new JSONObject();
							// A JSONException is only printed, and the request still goes out with
							// whatever fields were already set.
							try
							{
								jsonObj.put("fn", "update_visit_path");
								
								subJsonObj.put("visit_id", planId);
								subJsonObj.put("visit_path", contentEdit.getText().toString().trim());
								jsonObj.put("value", subJsonObj);
							} catch (JSONException e)
							{
								e.printStackTrace();
							}
							ResultHandler rh = new ResultHandler(selfActivity, new RequestSuccListener()
							{
								@Override
								public void doWhenSucc(String json)
								{
									// The local path is changed only after the server reports
									// success, so a failed request leaves the stored path
									// unchanged.
									updatePlanPath();
								}
							}, false, true);
							RequestClient.requestJson(selfActivity, "VISIT_PLAN", jsonObj, rh, 0);
						}
						else if(mode == MODE_SUMMARY)
						{
							JSONObject jsonObj = new JSONObject();
							JSONObject subJsonObj = new JSONObject();
							try
							{
								jsonObj.put("fn", "commit_visit_summary");
								
								subJsonObj.put("visit_item_id", visitItemId);
								subJsonObj.put("summary", contentEdit.getText().toString().trim());
								jsonObj.put("value", subJsonObj);
							} catch (JSONException e)
							{
								e.printStackTrace();
							}
							ResultHandler rh = new ResultHandler(selfActivity, new RequestSuccListener()
							{
								@Override
								public void doWhenSucc(String json)
								{
									// The local summary row is written only on server success,
									// which is what VisitPlanSummaryActivity lists on resume.
									saveSummary();
								}
							}, false, true);
							RequestClient.requestJson(selfActivity, "VISIT_PLAN", jsonObj, rh, 0);
						}else
						{
							CommonTools.alert(selfActivity, "界面类型异常，请联系管理员！", 2);
						}
					}
				});
				// Cancel does nothing beyond dismissing the dialog, and the text is kept.
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				AlertDialog ad=builder.create();
				ad.show();
			}
		});
		
		editButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if(mode == MODE_REPORT)
				{
					ActivityUtil.gotoAction(WorkReportActivity.this, "com.lorsavio.legwork.configuration.activity.ConfigFormActivity","jmgs_workreportshow", "jmgs_workreportshow", null, null);
				}else if(mode == MODE_PATH_UPDATE)
				{
					// Switches to editing: the field is unlocked and confirm takes the place of
					// the edit button.
					contentEdit.setEnabled(true);
					contentEdit.requestFocus();
					editButton.setVisibility(View.GONE);
					confirmButton.setVisibility(View.VISIBLE);
					CommonTools.alert(selfActivity, "请修改路径信息", 1);
				}else
				{
					CommonTools.alert(selfActivity, "界面类型异常，请联系管理员！", 2);
				}
			}
		});
		
		// 点击后退按钮
		backButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
	}
	
	private void saveReportInfo()
	{
		Boolean result = true;
		WorkReportInfo reportInfo = new WorkReportInfo();
		// A random UUID gives each submission its own row, so repeated reports with the same text
		// do not collide.
		reportInfo.setId(UUID.randomUUID().toString());
		reportInfo.setTitle(reportTitle);
		reportInfo.setContent(content);
		reportInfo.setOptime(DateUtils.getSysTime());
		result = Database.singleInsert(selfActivity, reportInfo, 1)?true:false;
		if(result)
		{
			CommonTools.alert(selfActivity, "处理成功", 1);
			back();
		}else
		{
			CommonTools.alert(selfActivity, "处理失败", 2);
		}
	}
	
	private void updatePlanPath()
	{
		// Rereads and trims the field, so the stored path matches the visit_path value that was
		// sent.
		boolean result = Database.execSql(selfActivity, "update visitplaninfo set pathinfo = ? where id = ?", new Object[]{contentEdit.getText().toString().trim(),planId});
		if(result)
		{
			CommonTools.alert(selfActivity, "处理成功", 1);
			back();
		}else
		{
			CommonTools.alert(selfActivity, "处理失败", 2);
		}
	}
	
	private void saveSummary()
	{
		boolean result = false;
		String sql = "insert into visitsummaryinfo (content,optime,visititemid) values (?,?,?);";
		// The optime stored here is later parsed by DateUtils.stringToDate when
		// VisitPlanSummaryActivity sorts, so the two formats have to agree.
		Object[] params = new Object[]{contentEdit.getText().toString().trim(),DateUtils.getSimpDateStr(),visitItemId};
		result = Database.execSql(selfActivity, sql, params);
		if(result)
		{
			CommonTools.alert(selfActivity, "处理成功", 1);
			back();
		}else
		{
			CommonTools.alert(selfActivity, "处理失败", 2);
		}
	}
	
	@Override
	public void back()
	{
		// The transition is overridden right after finish; path mode uses only a closing
		// animation, and the other modes use the back pair.
		finish();
		if(mode==MODE_PATH_UPDATE)
		{
			overridePendingTransition(0, AttrIds.closeOut);
		}else
		{
			overridePendingTransition(AttrIds.backIn, AttrIds.backOut);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.workReportLayout);
		selfActivity = this;
		
		// Views are bound here, before initUI, because initUI sets text and visibility on them at
		// once.
		titleView = (TextView)findViewById(DrawableIds.titleText);
		confirmButton = (ImageView)findViewById(DrawableIds.rightButton);
		backButton = (ImageView)findViewById(DrawableIds.backButton);
		editButton = (Button)findViewById(DrawableIds.actionButton);
		contentEdit = (EditText)findViewById(DrawableIds.contentEdit);
		
		initUI();
	}
}
