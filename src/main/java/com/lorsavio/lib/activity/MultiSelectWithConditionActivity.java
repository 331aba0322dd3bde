/*
 * Lets the user tick several rows of a local database query and hands those rows back to the
 * calling activity. onCreate reads the SQL text and the id and name column keys from the launching
 * intent. initUI then runs the query, fills the parallel ids and names lists and binds names to a
 * multiple-choice list. Typing in the search box re-runs the query with an extra LIKE condition
 * and refills those same lists in place. Submitting wraps the Map rows at the checked positions in
 * a DataInfo and returns them with result code 1110.
 */
package com.lorsavio.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.res2.AttrRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.info.CommonTools;

public class MultiSelectWithConditionActivity extends BaseStatusActivity
{

	private ListView listView;
	private ArrayAdapter adapter;

	private MultiSelectWithConditionActivity self = this;

	/**
	 * Rows of the latest query, each a Map keyed by column name. List positions index into it, so
	 * it has to stay in step with names.
	 */
	private List queryResult;
	
	private List selectedRows = new ArrayList();

	private String idKey;
	private String nameKey;
	private String sql;
	private void goBack()
	{
		this.back();
	}
	private void initUI()
	{
		listView = (ListView) findViewById(DrawableRes2.selectList);

		Button submitButton = (Button) findViewById(DrawableRes2.submitButton);

		Button cancelButton = (Button) findViewById(DrawableRes2.cancelButton);

		EditText searchEdit = (EditText) findViewById(DrawableRes2.searchEdit);

		LinearLayout backLayout = (LinearLayout) findViewById(DrawableRes2.backLayout);

		LinearLayout emptywindow = (LinearLayout) findViewById(DrawableRes2.emptyWindow);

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
				goBack();
			}

		});

		// Setting a listener makes the empty-state view clickable, so taps on it are consumed and
		// do nothing.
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
				goBack();
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// start and count mark the text just inserted, which is empty after trimming when
				// only whitespace was typed. Typing a space gives count 1 and an empty string, so
				// there is no requery; a deletion gives count 0 and always requeries.
				String changedString = s.toString().substring(start,
						start + count).trim();
				// 仅输入空白字符时不重新查询
				if (count == 0 || !TextUtils.isEmpty(changedString))
				{
					// Positions shift after a requery, so old ticks are cleared. names is the
					// adapter's own backing list and is refilled in place before
					// notifyDataSetChanged.
					listView.clearChoices();
					ids.clear();
					names.clear();
					// The whole trimmed box text is wrapped in % wildcards and appended as an
					// extra condition. The incoming sql must therefore already end in a WHERE
					// condition for the appended "and" to form valid SQL.
					String filterStr = "%" + s.toString().trim() + "%";
					String sqlStr = MultiSelectWithConditionActivity.this.sql
							+ " " + "and " + nameKey + " like ?";

					queryResult = Database.execQuery(self, sqlStr,
							new String[] { filterStr });

					for (int i = 0; i < queryResult.size(); i++)
					{
						Map mapTemp = (Map) queryResult.get(i);
						ids.add(mapTemp.get(idKey));
						names.add(mapTemp.get(nameKey));
					}

					adapter.notifyDataSetChanged();
				}
			}
		});

		// The first query runs without the name condition. An empty result only shows an alert and
		// leaves an empty list on screen.
		queryResult = Database.execQuery(self, sql, null);
		if(queryResult.isEmpty())
		{
			CommonTools.alert(this, " 未发现数据信息 ", 2);
		}
		for (int i = 0; i < queryResult.size(); i++)
		{
			Map mapTemp = (Map) queryResult.get(i);
			ids.add(mapTemp.get(idKey));
			names.add(mapTemp.get(nameKey));
		}

		adapter = new ArrayAdapter(this, LayoutRes.multiChoiceItem, names);
		listView.setAdapter(adapter);

		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	private void submitSelection()
	{
		// With an ArrayAdapter each row's item id is its position, so these values index straight
		// into queryResult.
		long[] checkedIdsPosition = listView.getCheckItemIds();
		int size = checkedIdsPosition.length;
		if(size==0){
			
			CommonTools.alert(self, "请选择数据", 2);
			return;
		}
		for (int i = 0; i < size; i++)
		{
			int position = (int) checkedIdsPosition[i];
			Map map = (Map) queryResult.get(position);
			selectedRows.add(map);
		}
		Intent intent = new Intent();
		DataInfo dataInfo = new DataInfo();
		dataInfo.setObjectInfo(selectedRows);
		intent.putExtra("datainfo", dataInfo);
		MultiSelectWithConditionActivity.this.setResult(
				1110, intent);
		goBack();

	}

	/**
	 * Finishes with no enter animation and the AttrRes2 exit animation; the buttons, the back
	 * layout and the back key all close through here.
	 */
	public void back()
	{
		finish();
		overridePendingTransition(0, AttrRes2.exitAnim);
	}

	/**
	 * ids and names hold the idKey and nameKey values of queryResult at the same positions.
	 */
	final List ids = new ArrayList();
	final List names = new ArrayList();

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(LayoutRes.multiSelect);

		sql = getIntent().getStringExtra("sql");
		idKey = getIntent().getStringExtra("showIdKey");
		nameKey = getIntent().getStringExtra("showNameKey");
		

		initUI();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			this.goBack();
			return true;
		}
		else
		{
			return false;
		}

	}

}
