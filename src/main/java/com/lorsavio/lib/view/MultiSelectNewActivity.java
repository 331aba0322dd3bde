/*
 * Lets the user pick several rows from one database table and returns their ids and names as
 * comma-joined strings. onCreate reads the table and column names from the launching intent,
 * builds the UI, then queries the whole table. If that result is empty and the name starts with
 * "t_", a background update thread fetches the table and its callback re-queries and calls
 * initData; otherwise the screen closes. dataList holds the query rows while ids and names mirror
 * them by position, with names also backing the adapter, so a search that replaces dataList must
 * refill both lists before the adapter is notified.
 */
package com.lorsavio.lib.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;

import app.business.DataMgr;
import app.info.CommonTools;
import res.AttrRes;
import res.IdRes;
import app.res2.LayoutRes;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiSelectNewActivity extends BaseStatusActivity {
	private MultiSelectNewActivity self = this;
	private String tabName; // 要查询的表
	private String idKey; // id关键字
	private String nameKey; // 名字关键字

	private ListView listView; // 列表视图
	private ArrayAdapter adapter; // 适配器

	/**
	 * Rows from the latest query, each a column-to-value map; row i is the item at list position
	 * i, which confirmSelection relies on when it indexes this list by checked position.
	 */
	private List dataList; // 数据列表
	private List selectedDataList = new ArrayList(); // 已选数据

	/**
	 * Filled in step with dataList; names is handed to the adapter in initData, so it is cleared
	 * and refilled in place rather than replaced.
	 */
	final List ids = new ArrayList();// id列表
	final List names = new ArrayList();// 名字列表

	/**
	 * 初始化UI界面
	 */
	private void initUI() {
		Button confirmBTN = (Button) this.findViewById(IdRes.multiselect_btn_confirm);
		Button backBTN = (Button) this.findViewById(IdRes.backbtn);
		EditText editText = (EditText) this.findViewById(IdRes.work2_Searchedit);
		LinearLayout backLayout = (LinearLayout) findViewById(IdRes.multiselect_backlayout);
		LinearLayout mainLayout = (LinearLayout) findViewById(IdRes.multiselectlayout);
			listView = (ListView) findViewById(IdRes.multiselect_list);


		confirmBTN.setVisibility(View.VISIBLE); // 完成按钮
		confirmBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				confirmSelection();
			}
		}); // 完成按钮添加监听

		backLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				back();
			}
		});
		// 拦截主布局的点击，避免触发外层返回
		mainLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});

		// 返回按钮添加监听
		backBTN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				back(); // 返回上一个画面
			}
		});

		// 编辑框文字变化监听
		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String changed = s.toString().substring(start, start + count).trim(); // 获取改变的文字

				// Typing a single space gives count 1 and an empty trimmed span, so the list is
				// left alone; deletions have count 0 and always re-run the search.
				if (count != 0 && TextUtils.isEmpty(changed)) {
					return;
				} // 只输入了空白字符时不处理

				// adapter stays null until initData finds rows, either after the first query or
				// after the background update finishes.
				if (adapter == null) {
					return;
				} // 列表尚未建立时不处理

				listView.clearChoices(); // 清除选择
				ids.clear();
				names.clear();
				// 获取输入的字符，进行模糊查询
				dataList = Database.execQuery(self, "select * from " + quoteIdentifier(tabName) + " where " + quoteIdentifier(nameKey) + " like ?",
						new String[] { "%" + s.toString().trim() + "%" });

				// dataList now holds only matching rows, with the search text bound as a %...%
				// LIKE argument, and this loop rebuilds ids and names from it so positions stay
				// aligned.
				for (int i = 0; i < dataList.size(); i++) {
					@SuppressWarnings("unchecked")
					Map<String, String> map = (Map<String, String>) dataList.get(i); // 构造单个对象

					ids.add(map.get(idKey));
					names.add(map.get(nameKey));
				}

				adapter.notifyDataSetChanged();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/***
	 * 初始化数据
	 */
	private void initData() {
		// If the rows are still empty, which can happen after the background update, it alerts and
		// returns, leaving adapter null so searching stays disabled.
		if (dataList.isEmpty()) {
			CommonTools.alert(this, "未发现数据信息！", 2);
			return;
		}

		// 组织数据
		for (int i = 0; i < dataList.size(); i++) {
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) dataList.get(i); // 构造单个对象
			ids.add(map.get(idKey));
			names.add(map.get(nameKey));
		}

		adapter = new ArrayAdapter(this, LayoutRes.simple_list_item_multiple_choice, names); // 构造适配器
		listView.setAdapter(adapter);

		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	}

	/***
	 * 执行确认操作
	 */
	private void confirmSelection() {
		// An ArrayAdapter reports no stable ids, so this returns checked positions, and each is
		// used as an index into dataList; e.g. checking rows 0 and 2 of names a, b, c yields
		// "a,c".
		long[] ids = listView.getCheckItemIds();

		int count = ids.length;
		if (count == 0) {
			CommonTools.alert(self, "请选择数据", 2);
			return;
		}

		StringBuffer allIds = new StringBuffer();
		StringBuffer allNames = new StringBuffer();

		for (int i = 0; i < count; i++) {
			@SuppressWarnings("unchecked")
			Map<String, String> data = (Map<String, String>) dataList.get((int) ids[i]);

			allIds.append(data.get(idKey));
			allNames.append(data.get(nameKey));

			if (i != count - 1) {
				allIds.append(",");
				allNames.append(",");
			}
		}

		Intent intent = new Intent();
		intent.putExtra("infoid", allIds.toString());
		intent.putExtra("infoname", allNames.toString());

		this.setResult(1130, intent);
		back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutRes.multiselectnew);

		// 获取信息内容
		Intent intent = getIntent();

		tabName = intent.getStringExtra("tabname");
		idKey = intent.getStringExtra("id");
		nameKey = intent.getStringExtra("name");

		if (TextUtils.isEmpty(idKey)) {
			idKey = "id";
		}
		if (TextUtils.isEmpty(nameKey)) {
			nameKey = "name";
		} // 默认名字和id

		if (TextUtils.isEmpty(tabName)) {
			CommonTools.alert(this, "系统异常，请联系管理员！", 2);
			back();
			return;
		} // 没有表名时直接返回

		// 初始化视图
		initUI();

		// 查询所有数据
		dataList = Database.execQuery(self, "select * from " + quoteIdentifier(tabName), null);

		if (dataList.isEmpty()) {

			// Only tables whose name starts with "t_" are fetched by DataMgr.UpdateThread; any
			// other empty table ends the screen with an alert.
			if ("t_".equals(tabName.substring(0, 2))) {
				showWaitDialog("加载数据中...");

				// The completion callback is handed over with the application's main handler; it
				// closes the wait dialog, reads the table again and builds the list through
				// initData.
				DataMgr.UpdateThread updater = new DataMgr.UpdateThread(this, new String[] { tabName },
						MyApplication.instance.mainHandler,new Runnable() {

							@Override
							public void run() {
								MultiSelectNewActivity.this.closeWaitDialog();

								dataList = Database.execQuery(self, "select * from " + quoteIdentifier(tabName), null);
								initData();
							}
						});
                updater.start();
			} else {
				CommonTools.alert(this, "未发现数据信息！", 2);
				this.back();
			}
		} else {
			initData();
		}
	}

	/***
	 * 将表名或列名作为SQL标识符引用
	 */
	private static String quoteIdentifier(String identifier) {
		// Wraps the name in double quotes and doubles any embedded quote, so a"b becomes "a""b"
		// and SQL reads it as one identifier.
		return "\"" + identifier.replace("\"", "\"\"") + "\"";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return false;
	}

	@Override
	public void back() {
		this.finish();
		// Called right after finish() so the closing transition uses no enter animation and the
		// slide-to-right exit animation.
		this.overridePendingTransition(0, AttrRes.MOVE_TO_RIGHT_ANIM);
	}
}
