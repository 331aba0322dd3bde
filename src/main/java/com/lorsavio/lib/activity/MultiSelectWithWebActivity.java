/*
 * Loads entries from a web service and lets the user tick several, returning their ids and names.
 * onCreate reads the model name, the id and name keys (defaulting to "id" and "name") and an
 * optional filters JSON string, builds the UI and then calls refreshData to post a GET_QUERY_DATA
 * request. On success the array stored under the model key goes to populateList. That method fills
 * the full lists ids and names and the displayed copies idsTemp and namesTemp. Search text narrows
 * the displayed copies through filterList, and submit reads the checked positions from those
 * copies.
 */
package com.lorsavio.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.res2.AttrRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.info.CommonTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiSelectWithWebActivity extends BaseWaitActivity
{

	private ListView listView;
	private ArrayAdapter adapter;

	/**
	 * ids and names keep every loaded entry, while idsTemp and namesTemp keep only the entries now
	 * shown. namesTemp backs the adapter, so list positions index the Temp lists.
	 */
	private List ids = new ArrayList();
	private List names = new ArrayList();
	private List idsTemp = new ArrayList();
	private List namesTemp = new ArrayList();

	private MultiSelectWithWebActivity self = this;

	private String idKey;
	private String nameKey;
	private String filter;

	private String model;

	private void initUI()
	{
		Button submitButton = (Button) findViewById(DrawableRes2.submitButton);
		Button cancelButton = (Button) findViewById(DrawableRes2.cancelButton);
		EditText searchEdit = (EditText) findViewById(DrawableRes2.searchEdit);

		LinearLayout backLayout = (LinearLayout) findViewById(DrawableRes2.backLayout);
		LinearLayout emptywindow = (LinearLayout) findViewById(DrawableRes2.emptyWindow);
		listView = (ListView) findViewById(DrawableRes2.selectList);

		// 回调方法
		submitButton.setVisibility(Button.VISIBLE);
		submitButton.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				submitSelection();
			}
		});

		backLayout.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				back();
			}

		});

		emptywindow.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{

			}

		});

		cancelButton.setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{

				back();
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{

				// Filtering runs on the full box text after each edit; an empty box matches every
				// name and restores the full list.
				filterList(s.toString());

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{

			}
		});

	}

	private void submitSelection()
	{
		long[] checkedIdsPosition = listView.getCheckItemIds();
		int size = checkedIdsPosition.length;
		if (size == 0)
		{
			CommonTools.alert(self, "请选择数据！", 2);
			return;
		}
		String[] resultIds = new String[size];
		String[] resultNames = new String[size];

		for (int i = 0; i < size; i++)
		{
			// ArrayAdapter ids are positions, so each one indexes the filtered Temp lists, not the
			// full ones. The two arrays go back under the RESULTEKY keys with result code 1616.
			int position = (int) checkedIdsPosition[i];
			resultIds[i] = (String) idsTemp.get(position);
			resultNames[i] = (String) namesTemp.get(position);
		}

		Intent intent = new Intent();
		intent.putExtra("RESULTEKY_IDARRAY", resultIds);
		intent.putExtra("RESULTEKY_NAMEARRAY", resultNames);
		setResult(1616, intent);

		back();

	}

	private void populateList(JSONArray jsonArray)
	{
		// An empty array closes the activity after the alert instead of showing an empty list.
		if(jsonArray.length()==0)
		{
			CommonTools.alert(this, "未发现数据信息！", 2);
			back();
			return;
		}
		
		ids.clear();
		names.clear();
		idsTemp.clear();
		namesTemp.clear();

		try
		{
			// If an object lacks either key, getString throws and the loop stops; entries read
			// before that remain and are still shown.
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				String id = jsonObject.getString(idKey);
				String name = jsonObject.getString(nameKey);
				ids.add(id);
				names.add(name);
				idsTemp.add(id);
				namesTemp.add(name);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		adapter = new ArrayAdapter(this, LayoutRes.multiChoiceItem, namesTemp);
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	/**
	 * Matching is a case-sensitive substring test: with names Apple, Banana and Grape, typing ap
	 * keeps only Grape.
	 */
	private void filterList(String filterStr)
	{
		idsTemp.clear();
		namesTemp.clear();
		for (int i = 0; i < names.size(); i++)
		{
			String name = (String) names.get(i);
			if (name.contains(filterStr))
			{
				String id = (String) ids.get(i);
				idsTemp.add(id);
				namesTemp.add(name);
			}
		}
		// Before the first response the adapter is null and only the lists change. After it, ticks
		// are cleared because positions move when the lists are rebuilt.
		if (adapter != null)
		{
			listView.clearChoices();
			adapter.notifyDataSetChanged();
		}
	}

	private void refreshData()
	{
		this.showWaitDialog("加载数据中...");

		JSONObject reqJsonObject = new JSONObject();
		JSONObject valueObject = new JSONObject();
		try
		{
			reqJsonObject.put("code", "GET_QUERY_DATA");
			valueObject.put("model", model);
			// filter must be a JSON array string. If parsing fails, the exception skips the put of
			// value, so the request carries only the code.
			if(filter!=null){
				valueObject.put("filters", new JSONArray(filter));
			}
			reqJsonObject.put("value", valueObject);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		WorkLogic.requestJson(this, "NI_MOBILE", reqJsonObject,
				new ResultHandler(this, new RequestSuccListener()
				{

					public void doWhenSucc(String retString)
					{
						try
						{
							JSONObject jsonObject = new JSONObject(retString);

							// The reply must hold an array under a key equal to the model name. A
							// missing key or unparsable reply shows the alert and closes the
							// activity.
							populateList(jsonObject.getJSONArray(model));
						}
						catch (JSONException e)
						{
							e.printStackTrace();
							CommonTools.alert(self, "未发现数据信息！", 2);
							back();
						}

					}
				}), 0);

	}

	public void back()
	{
		finish();
		overridePendingTransition(0, AttrRes2.exitAnim);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(LayoutRes.multiSelect);

		model = getIntent().getStringExtra("model");

		idKey = getIntent().getStringExtra("id");
		nameKey = getIntent().getStringExtra("name");
		filter = getIntent().getStringExtra("REQUESTEKY_JSONARRAYFILTERSTR");
		if(idKey==null)
			idKey = "id";
		if(nameKey==null)
			nameKey = "name";

		initUI();

		refreshData();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.back();
			return true;
		}
		else
		{
			return false;
		}

	}

}
