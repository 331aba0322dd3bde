/*
 * Lets the user pick one record from a paged, searchable server query and hands the chosen row
 * back to the calling screen. onCreate reads the intent extras into the query fields, then initUI
 * wires the views and schedules the first load. refreshData builds a JSON request from the model,
 * query type, search text and filter conditions and sends it through WorkLogic. responseHandler
 * parses the reply and either replaces the list or appends a page, keeping dataList, idList and
 * displayList aligned by position. Tapping a row returns its id, name and full map with result
 * code 129.
 */
package com.lorsavio.lib.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterCondition;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.lib.view.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.WorkLogic;

import app.business.BusinessDataParser;
import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class InfoSelectWithWebActivity extends BaseDataActivity
{
	private ListView listView;
	private EditText searchEdit;
	private String selectedName; // 返回的选择的数据名称
	private String selectedId; // 返回选择数据ID
	/**
	 * Parallel to dataList and displayList: index i in each describes the same row, which the
	 * item-click handler relies on.
	 */
	private List idList = new ArrayList();
	private ArrayAdapter adapter;
	private List displayList = new ArrayList();
	private boolean needAuth;
	/**
	 * Set by refreshData and read by responseHandler to choose between appending a page and
	 * replacing the whole list.
	 */
	private boolean loadingMore;

	private Context context = this;

    private List<FilterCondition> conditions = new ArrayList<>();
    private String model;
    private String code;
    private String queryType;
    /**
     * Set when a reply holds 1 to 19 rows and cleared at 20 or more; an empty reply leaves it
     * unchanged.
     */
    private boolean noMoreData = false;
    private boolean addEmptyData = false;
    private RefreshableView refreshableView;
	// list数据

	private List dataList = new ArrayList();

	/**
	 * Keyed by each row's idKey value, so appended pages can skip ids already shown.
	 */
	private Map dataMap = new HashMap<String, Map>();
	
	private String nameKey;
	private String idKey;
	/**
	 * When non-empty, each row's label is built from these fields instead of nameKey.
	 */
	private List<String> showNameFields = new ArrayList<String>();
	/**
	 * Runs on the main thread after onShowMore's background delay. It asks for the next page
	 * starting at the list's item count minus one, or minus two when a footer view is counted.
	 * With 20 rows and one footer and no header, getCount is 21, so rownum is 19.
	 */
	private Handler showMoreHandler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message arg0)
		{
			if (noMoreData)
			{
				CommonTools.alert(context, "\u65e0\u66f4\u591a\u6570\u636e\u4fe1\u606f", 2);
				refreshableView.finishShowMore();
				return true;
			}
			if (listView.getFooterViewsCount() == 0)
				refreshData(listView.getCount() - 1, false);
			else
				refreshData(listView.getCount() - 2, false);
			return true;
		}
	});
	private Handler responseHandler = new Handler(new Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg)
		{
			// State 1 parses rows. States 2 and 3 show the server's message, and state 4 shows a
			// fixed alert.
			ResponseInfo ri = (ResponseInfo) msg.obj;
			switch (ri.getState())
			{
				case 1:
					List<Map<String,String>> dataList2 = BusinessDataParser.parseInfo2(model,ri.getMsg());
                    int count = dataList2.size();
                    if (count == 0)
                    {
                        if (loadingMore)
                        {
                            CommonTools.alert(context, "\u65e0\u66f4\u591a\u6570\u636e\u4fe1\u606f", 2);
                        }
                        else
                        {
                            CommonTools.alert(context, "\u65e0\u6570\u636e\u4fe1\u606f", 2);
                        }
                    }
                    else if (count < 20)
                    {
                        noMoreData = true;
                    }
					else
					{
						noMoreData = false;
					}
					// Append path: only rows with an unseen id are added to all three lists, then
					// the existing adapter is told to redraw.
					if (loadingMore)
					{
						for (Map<String, String> dataMap2 : dataList2)
						{
							String id = dataMap2.get(idKey);
                            // Rows whose idKey value is already in dataMap are skipped, so overlapping
                            // pages add no duplicates.
                            if(dataMap.containsKey(id))
                                continue;
                            dataList.add(dataMap2);
                            dataMap.put(dataMap2.get(idKey), dataMap2);
							idList.add(dataMap2.get(idKey));
							if (showNameFields != null && showNameFields.size() > 0)
							{
								// The label joins the non-empty showNameFields values with "-".
								// Values "A1" and "Pump" give "A1-Pump", and a row with all of
								// them empty gets "".
								StringBuilder buffer = new StringBuilder();
								for (String key : showNameFields)
								{
									if (TextUtils.isEmpty(dataMap2.get(key)))
									{
										continue;
									}
									buffer.append(dataMap2.get(key));
									buffer.append("-");
								}
								if (buffer.length() > 0)
								{
									// Removes the trailing "-" left after the last appended value.
									buffer = buffer.deleteCharAt(buffer.length() - 1);
								}
								displayList.add(buffer.toString());
							}
							else
							{
								displayList.add(dataMap2.get(nameKey));
							}
							
						}
						adapter.notifyDataSetChanged();
					}
					else
					{
						// Replace path: the parsed list becomes dataList, and idList and
						// displayList are rebuilt from it.
						dataList = dataList2;
						// 添加无
						idList.clear();
						displayList.clear();
						// The extra row goes to index 0 so it stays aligned with idList and
						// displayList, which are filled from dataList afterwards.
						if (addEmptyData)
						{
							Map map = new HashMap();
							// Integer.MIN_VALUE as a string marks this row; onItemClick turns it
							// back into an empty id.
							map.put(idKey, String.valueOf(Integer.MIN_VALUE));
							map.put(nameKey, "\u65e0");
							dataList.add(0,map);
						}
						for (Map dataMap2 : (List<Map>) dataList)
						{
							String id = (String) dataMap2.get(idKey);
							// Null ids and names become "" so idList and displayList never hold
							// null.
							if (id == null){
								id = "";
							}
							dataMap.put(id, dataMap2);
							idList.add(id);
							if (showNameFields != null && showNameFields.size() > 0)
							{
								StringBuilder buffer = new StringBuilder();
								for (String key : showNameFields)
								{
									if (TextUtils.isEmpty((String) dataMap2.get(key)))
									{
										continue;
									}
									buffer.append((String) dataMap2.get(key));
									buffer.append("-");
								}
								if (buffer.length() > 0)
								{
									buffer = buffer.deleteCharAt(buffer.length() - 1);
								}
								displayList.add(buffer.toString());
							}
							else
							{
								String name = (String) dataMap2.get(nameKey);
								if (name == null)
									name = "";
								displayList.add(name);
							}
						}

						refreshableView.removeFooterView(null);
						adapter = new ArrayAdapter<String>(context, LayoutRes.list_item, displayList);
						listView.setAdapter(adapter);
					}
					refreshableView.refreshView(adapter);
					break;
				case 2:
				case 3:
					CommonTools.alert(context, ri.getMsg(), 2);
					break;
				case 4:
					CommonTools.alert(context, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u662f\u5426\u53ef\u7528\uff01", 2);
					break;
			}
			// Ends the show-more animation for any reply state, not only success.
			if (loadingMore)
			{
				refreshableView.finishShowMore();
			}

			// Closes the wait dialog whatever the reply state.
			closeWaitDialog();
			return true;
		}
	});

	/**
	 * @param rownum
	 *            从0开始
	 */
	private void refreshData(final int rownum, final boolean loadNewOrMore)
	{
		// A true loadNewOrMore means a fresh load; false means the next page. The flag is stored
		// for responseHandler.
		this.loadingMore = !loadNewOrMore;
		if (loadNewOrMore)
		{
			// Only dataList and dataMap are cleared here; idList and displayList are cleared when
			// the reply arrives.
			dataList.clear();
			dataMap.clear();
			showWaitDialog("\u52a0\u8f7d\u6570\u636e\u4e2d...", true);

		}

		JSONObject json = new JSONObject(); // 请求体
		JSONObject value = new JSONObject(); // 查询参数
		JSONArray filters = new JSONArray(); // 过滤参数
		try
		{
			json.put("code", this.code);
			value.put("model", this.model);
			value.put("type",this.queryType);
			if (needAuth)
				value.put("authorization", "DEPARTMENT_WITH_LOW_LEVEL");
			value.put("usePaging", "true");
			// Zero-based row offset where the server page should start.
			value.put("rownum", rownum);

			String queryText = this.searchEdit.getText().toString();
			// Search text becomes a LIKE filter on nameKey, wrapped in %, so "ab" is sent as
			// "%ab%".
			if (!TextUtils.isEmpty(queryText))
			{
				JSONObject filter = new JSONObject();
				filter.put("name", nameKey);
				filter.put("operation", FilterOperation.LIKE);
				filter.put("value", "%" + queryText + "%");
				filters.put(filter);
			}

			for (FilterCondition cond:conditions)
			{
					String name = cond.getName();
					String value1 = cond.getValue();
					// 以 sp_prefix_ 开头的值从默认 SharedPreferences 中读取
					if(value1.startsWith("sp_prefix_")){
						SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
						// substring(10) drops the 10-character prefix, so "sp_prefix_deptId" reads
						// the preference key "deptId". A missing or empty preference skips the
						// condition.
						value1 = sp.getString(value1.substring(10),"");
						if(StringUtils.isEmpty(value1))
							continue;
					}
					FilterOperation op = cond.getOperation();
					// Conditions with an empty value are left out of the request.
					if(!StringUtils.isEmpty(value1)){
							JSONObject filter = new JSONObject();
							filter.put("name", name);
							filter.put("operation", op);
							filter.put("value", value1);
							filters.put(filter);
					}

			}

			if (filters.length() > 0)
			{
				value.put("filters", filters);
			}
			json.put("value", value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The reply arrives on responseHandler.
		WorkLogic.requestJson(this, "NI_MOBILE", json, responseHandler, 0);

	}

	/**
	 * Missing extras fall back to defaults: idKey "id", nameKey "name", queryType "sql" and code
	 * "GET_QUERY_DATA".
	 */
	private void readIntentExtras()
	{
		Intent intent = getIntent();
		this.idKey = intent.getStringExtra("id");
		this.nameKey = intent.getStringExtra("name");
		queryType = intent.getStringExtra("EXTRAKEY_QUERYTYPE");
		addEmptyData = intent.getBooleanExtra("isAddEmptyData", false);
		
		if (TextUtils.isEmpty(this.idKey))
		{
			this.idKey = "id";
		}
		if (TextUtils.isEmpty(this.nameKey))
		{
			this.nameKey = "name";
		}
		if(TextUtils.isEmpty(queryType))
		{
			queryType = "sql";
		}
		this.model = intent.getStringExtra("model");
		this.code = intent.getStringExtra("code");
		if (TextUtils.isEmpty(code))
		{
			code = "GET_QUERY_DATA";
		}
		this.needAuth = intent.getBooleanExtra("extra_auth", false);
		DataInfo dataInfo = intent.getParcelableExtra("query_condition");
		if (dataInfo != null)
		{
			// A supplied condition list replaces the empty default list.
			conditions = (List<FilterCondition>)dataInfo.getList();
		}
		dataInfo = intent.getParcelableExtra("showNameLists");
		if (dataInfo != null)
		{
			showNameFields = dataInfo.getList();
		}
	}

	private void goBack()
	{
		finish();
	}

	private void initUI()
	{
		refreshableView = (RefreshableView) findViewById(DrawableRes2.refreshable_view);
		this.listView = (ListView) findViewById(DrawableRes2.list_view);

		Button btn_hideKeyboard = (Button) findViewById(DrawableRes2.btn_hide_keyboard);
		Button btn = (Button) findViewById(DrawableRes2.btn_back);
		LinearLayout btnLayout = (LinearLayout) findViewById(DrawableRes2.btn_layout);
		LinearLayout contentLayout = (LinearLayout) findViewById(DrawableRes2.content_layout);
		
		searchEdit = (EditText) findViewById(DrawableRes2.search_edit);
		Button searchBtn = (Button) findViewById(DrawableRes2.btn_search);
		
		btn_hideKeyboard.setVisibility(View.GONE);
		// Clears btnLayout and puts contentLayout in it, filling the whole area.
		btnLayout.removeAllViews();
		contentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		btnLayout.addView(contentLayout);
		
		// With canSearch false only the text field is hidden; the search button still reloads with
		// empty search text.
		if(!getIntent().getBooleanExtra("canSearch", true)){
			this.searchEdit.setVisibility(View.GONE);
		}

		btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				goBack();
			}
		});

		searchBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A search always starts a fresh load from row 0.
				refreshData(0, true);
			}
		});
		
		// 点击条目返回选择结果
        refreshableView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // position indexes dataList and idList directly, so they must be aligned with the
                // rows shown. The marker row comes back with empty id and a fixed name.
                selectedName = (String) ((Map)dataList.get(position)).get(nameKey);
                selectedId = idList.get(position).toString();
                String str = String.valueOf(Integer.MIN_VALUE);
                if(addEmptyData && str.equals(selectedId)){
                	selectedName = "\u70b9\u51fb\u9009\u62e9";
                	selectedId = "";
                }
				Bundle bundle = new Bundle();
				DataInfo dataInfo = new DataInfo();
				dataInfo.setMap((Map)dataList.get(position));
               	bundle.putString("infoid",selectedId);
				bundle.putString("infoname",selectedName);
				bundle.putParcelable("data", dataInfo);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				// Result code 129, with the row's id, name and whole map in the extras.
				setResult(129,intent);
				finish();
            }
        });
		
		
		refreshableView.setOnRefreshListener(new RefreshableView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				refreshableView.finishRefreshing();
			}

			@Override
			public void onShowMore() {
				// The one-second wait runs on a worker thread. The load itself is started through
				// showMoreHandler so it runs on the main thread.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						showMoreHandler.sendEmptyMessage(0);
					}
				}).start();
			}
		}, "20141209",
				false, true);
		
		
        Handler dataHandler = new Handler();
        // The first load runs 500 ms after setup, on the main thread.
        dataHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                refreshData(0,true);
            }
        },500);

		// The adapter wraps displayList itself, so notifyDataSetChanged in the append path shows
		// the rows added to it.
		adapter = new ArrayAdapter<String>(this, LayoutRes.list_item, displayList);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_info_select);
		// Must run before initUI so the scheduled first load and the canSearch check see the
		// intent's settings.
		readIntentExtras();
		initUI();

	}
}
