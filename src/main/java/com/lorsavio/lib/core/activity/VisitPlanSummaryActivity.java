/*
 * Lists the visit summaries stored locally for one visit item, newest first, and opens each one in
 * a detail screen or opens a form for a new one. onCreate binds views and listeners through
 * initUI, which reads visitItemId and the title from the launching intent. onResume then
 * re-queries visitsummaryinfo each time the screen comes back, rebuilds summaryList through
 * loadSummaries, orders it with sortByTime and attaches a fresh adapter. summaryList is shared by
 * the adapter and the item-click handler, so a tapped position maps to the same sorted entry. A
 * summary added through WorkReportActivity is inserted into the same table and appears on the next
 * resume.
 */
package com.lorsavio.lib.core.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.VisitPlanSummaryInfo;
import com.lorsavio.lib.base.domain.WorkReportInfo;

import app.info.CommonTools;
import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.ui.VisitSummaryAdapter;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class VisitPlanSummaryActivity extends BaseStatusActivity
{
	private TextView titleView;
	private ListView summaryListView;
	private EditText searchInput;
	private Button addButton;
	private ImageView backButton;
	
	/**
	 * Key for the query in onResume, also forwarded to the new-summary form so its insert is
	 * tagged with the same item.
	 */
	private String visitItemId;
	private String pageTitle = "";
	/**
	 * Raw list of VisitPlanSummaryInfo, created on first load and then cleared and refilled, never
	 * replaced.
	 */
	private List summaryList;
	private VisitSummaryAdapter summaryAdapter;
	
	private VisitPlanSummaryActivity selfActivity;
	
	private void initUI()
	{
		titleView = (TextView)findViewById(DrawableIds.titleText);
		backButton = (ImageView)findViewById(DrawableIds.backButton);
		summaryListView = (ListView)findViewById(DrawableIds.listView);
		searchInput = (EditText)findViewById(DrawableIds.searchInput);
		addButton = (Button)findViewById(DrawableIds.rightButton);
		
		Intent intent = getIntent();
		visitItemId = intent.getStringExtra("visitItemId");
		pageTitle = intent.getStringExtra("title");
		titleView.setText(pageTitle);
		searchInput.setVisibility(View.GONE);
		addButton.setText("新增");
		
		// 点击后退按钮
		backButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}
		});
		
		// 查看拜访总结内容
		summaryListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Intent intent = new Intent(VisitPlanSummaryActivity.this, WorkReportInfoActivity.class);
				
				// position indexes summaryList directly, which is valid only because the adapter
				// was built on this same list after sorting.
				VisitPlanSummaryInfo summaryInfo = (VisitPlanSummaryInfo)summaryList.get(position);
				// The detail screen reads a WorkReportInfo, so only the time and content of the
				// summary are copied over.
				WorkReportInfo workreportInfo = new WorkReportInfo();
				workreportInfo.setOptime(summaryInfo.getOptime());
				workreportInfo.setContent(summaryInfo.getContent());
				
				DataInfo dataInfo = new DataInfo();
				dataInfo.setObjectInfo(workreportInfo);
				intent.putExtra("dataInfo", dataInfo);
				// No "isBtnShow" extra is sent, so the detail screen falls back to false and hides
				// its buttons.
				intent.putExtra("infotitle", "");
				intent.putExtra("title", pageTitle);
				startActivity(intent);
			}
		});
		
		// 点击添加总结按钮
		addButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(selfActivity,WorkReportActivity.class);
				intent.putExtra("title", pageTitle);
				intent.putExtra("type", WorkReportActivity.MODE_SUMMARY);
				intent.putExtra("visitItemId", visitItemId);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Rebuilds summaryList from query rows; if data is null, isEmpty throws, the catch logs it,
	 * and the list stays empty, so callers can still read summaryList.
	 */
	private void loadSummaries(List<Map<String, String>> data)
	{
		if(summaryList == null)
		{
			summaryList = new ArrayList();
		}else
		{
			summaryList.clear();
		}
		try
		{
			if(!data.isEmpty())
			{
				int resultSize = data.size();
				for(int i=0;i<resultSize;i++)
				{
					// Each row is a column-name map, so a missing column yields a null field
					// rather than an error.
					Map<String,String> map = (Map)data.get(i);
					String content = map.get("content");
					String optime = map.get("optime");
					
					VisitPlanSummaryInfo summaryInfo = new VisitPlanSummaryInfo();
					summaryInfo.setContent(content);
					summaryInfo.setOptime(optime);
					summaryList.add(summaryInfo);
				}
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			log("获取拜访总结信息发生异常！");
		}
	}
	
	// 按时间降序排序
	private void sortByTime()
	{
		// Comparing date2 to date1 reverses natural order: optimes parsing to 10:00 and 12:00 give
		// a positive result, so the 12:00 entry sorts first.
		Collections.sort(summaryList, new Comparator<VisitPlanSummaryInfo>() 
		{
 			@Override
			public int compare(VisitPlanSummaryInfo lsValue, VisitPlanSummaryInfo rsValue) 
			{
				Date date1 = DateUtils.stringToDate(lsValue.getOptime());
				Date date2 = DateUtils.stringToDate(rsValue.getOptime());
				return date2.compareTo(date1);
			}
		});
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.visitPlanSummaryLayout);
		selfActivity = this;
		initUI();
	}
	
	@Override
	protected void onResume()
	{
		// Queried in onResume rather than onCreate so a summary saved in WorkReportActivity shows
		// up as soon as this screen is returned to.
		List<Map<String, String>> data = Database.execQuery(selfActivity, "select * from visitsummaryinfo where visititemid = ?", new String[]{visitItemId});
		loadSummaries(data);
		// Sorting is skipped for an empty list, but the adapter is still replaced below so stale
		// rows disappear.
		if(summaryList.isEmpty())
		{
			CommonTools.alert(this, " 您还没有上报过数据！ ", 2);
		}else
		{
			sortByTime();
		}
		summaryAdapter = new VisitSummaryAdapter(selfActivity, summaryList);
		summaryListView.setAdapter(summaryAdapter);
		super.onResume();
	}
}
