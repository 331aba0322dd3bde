/*
 * Lets the user pick one row from a local table, named by the tabname extra, and returns its id
 * and name to the caller under result code 1115. Each row is copied into the parallel lists ids
 * and names. The names list backs the list adapter, so every reload clears both lists, refills
 * them in the same order and calls notifyDataSetChanged. Typing in the search box queries the
 * table again with a name LIKE filter. The add dialog sends a new entry to the server through
 * WorkLogic and, once an id comes back, inserts the row locally and reloads the whole table.
 * Cancel, exit and the back key return an empty id instead.
 */
package com.lorsavio.lib.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.GoodsInfo;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.res2.AttrRes2;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StyleRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingleSelectWithAddActivity extends BaseStatusActivity {
	/**
	 * Keys of the result bundle. goBack writes the same strings as literals, so a change to these
	 * keys must be made there too.
	 */
	public static String infoIdKey = "infoid";
	public static String infoNameKey = "infoname";

	private SingleSelectWithAddActivity self = this;

	/**
	 * Holds every row from the latest full load; search filtering does not change it.
	 */
	private List goodsList;

	private String tabName;
	private ListView listView;
	/**
	 * Kept parallel to names, so position i in the list view maps to ids.get(i) and names.get(i).
	 */
	final List ids = new ArrayList();
	final List names = new ArrayList();
	private String model;
	private String infoName;

	private Dialog addDialog;


	private boolean showAddButton;
	private EditText nameInput, remarkInput;

	private ArrayAdapter adapter;

	private String selectedName;
	private String selectedId;

	/**
	 * Cancel result: an empty id and a placeholder label, still under code 1115. The caller must
	 * check for the empty id to tell a cancel from a pick.
	 */
	private void goBack() {
		Bundle bundle = new Bundle();
		bundle.putString("infoid", "");
		bundle.putString("infoname", "点击选择");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		setResult(1115, intent);
		back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.activity_single_select_with_add);
		initUI();
	}

	private void initUI() {
		listView = (ListView) findViewById(DrawableRes2.list_view);
		Button btnAdd = (Button) findViewById(DrawableRes2.add_button);
		Button btnCancel = (Button) findViewById(DrawableRes2.cancel_button);
		EditText fenLeiEdit = (EditText) findViewById(DrawableRes2.search_edit);

		LinearLayout btnExit = (LinearLayout) findViewById(DrawableRes2.exit_layout);
		LinearLayout btnComfirm = (LinearLayout) findViewById(DrawableRes2.confirm_layout);

		// getExtras returns null when the intent has no extras, so the launching intent must carry
		// them. tabname is put straight into the SQL text below.
		Bundle bundle = getIntent().getExtras();
		showAddButton = bundle.getBoolean("isBtnShow");
		tabName = bundle.getString("tabname");
		infoName = bundle.getString("infoname");
		model = bundle.getString("model");


		// Visibility is decided again further down, once the table has been read.
		if (showAddButton) {
			btnAdd.setVisibility(View.VISIBLE);
			btnAdd.setText("新增");
		}

		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddDialog();
			}
		});

		btnExit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goBack();
			}
		});
		btnComfirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goBack();
			}
		});

		fenLeiEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Looks only at the inserted span. For example, a space typed after "ab" gives
				// start 2, count 1 and str "", so the list stays as it is. A deletion has count 0
				// and always filters again.
				String str = s.toString().substring(start, start + count).trim();
				if (null != str && 0 != count && TextUtils.isEmpty(str)) {
					// 如果不是删除动作，并且输入的是空格
					return;
				}
				// Clears the checked position, since row positions change with the new results.
				listView.clearChoices();

				ids.clear();
				names.clear();
				// Matches the whole trimmed text anywhere in name. Empty text gives "%%", which
				// matches every row whose name is not null.
				List goods = Database.queryList(self, GoodsInfo.class, "select * from " + tabName + " where name like ?", new String[] {"%" + s.toString().trim() + "%" });
				for (int i = 0; i < goods.size(); i++) {
					GoodsInfo goodsInfo = (GoodsInfo) goods.get(i);
					ids.add(goodsInfo.getId());
					names.add(goodsInfo.getName());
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


		// First load of the whole table. An empty table makes the add button visible even when
		// isBtnShow is false, so the user can create the first entry.
		goodsList = Database.queryList(this, GoodsInfo.class,"select * from " + tabName, null);
		if (goodsList.isEmpty()) {
			CommonTools.alert(this, " 未发现" + infoName + "数据 ", 2);
			btnAdd.setVisibility(View.VISIBLE);
		}else {
			btnAdd.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
		}
		for (int i = 0; i < goodsList.size(); i++) {
			GoodsInfo goodsInfo = (GoodsInfo) goodsList.get(i);
			ids.add(goodsInfo.getId());
			names.add(goodsInfo.getName());
		}
		// This ArrayAdapter constructor uses the names list itself, so later edits to names appear
		// after notifyDataSetChanged without a new adapter.
		this.adapter = new ArrayAdapter(this, LayoutRes.item_single_choice, names);

		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// One tap both selects and returns: the id and name at the tapped position are sent
			// back and the screen closes.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					selectedName = self.names.get(position).toString();
					selectedId = self.ids.get(position).toString();
					Bundle bundle = new Bundle();
					bundle.putString(infoIdKey, selectedId);
					bundle.putString(infoNameKey, selectedName);
					Intent intent = new Intent();
					intent.putExtras(bundle);
					setResult(1115, intent);
					back();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Closes with the exit animation only; 0 means the screen underneath gets no enter animation.
	 */
	@Override
	public void back() {
		finish();
		overridePendingTransition(0, AttrRes2.activity_exit);
	}


	/**
	 * Builds a new dialog on each call and points nameInput and remarkInput at its fields, so the
	 * success callback reads the inputs of the latest dialog. The window background is set to a
	 * transparent ColorDrawable.
	 */
	private void showAddDialog(){
		View contentView = LayoutInflater.from(self).inflate(LayoutRes.dialog_add_info,null);
		addDialog = new Dialog(self, StyleRes2.CustomDialog);
		addDialog.show();
		addDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		addDialog.setContentView(contentView);
		nameInput = (EditText) contentView.findViewById(DrawableRes2.name_edit);
		remarkInput = (EditText) contentView.findViewById(DrawableRes2.remark_edit);

		ImageView sureImageView = (ImageView) contentView.findViewById(DrawableRes2.confirm_image);
		ImageView cancelImageView = (ImageView) contentView.findViewById(DrawableRes2.back_image);
		TextView infoNameTV = (TextView) contentView.findViewById(DrawableRes2.name_label);
		TextView remarkTV = (TextView) contentView.findViewById(DrawableRes2.remark_label);
		TextView dialogTitleTV = (TextView) contentView.findViewById(DrawableRes2.title_text);

		dialogTitleTV.setText("新增");
		infoNameTV.setText("*" + infoName + "：");
		remarkTV.setText("描述信息：");
		nameInput.setHint("请输入" + infoName + "信息");
		remarkInput.setHint("请输入相关的描述信息");

		sureImageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only an empty name blocks sending; the remark may be empty. Both values are
				// trimmed when sent.
				if (TextUtils.isEmpty(nameInput.getText().toString())) {
					CommonTools.alert(self, "请输入" + infoName + "信息", 2);
					nameInput.requestFocus();
					return;
				}
				showWaitDialog("操作中，请稍后...", true);
				Map<String, String> params = new HashMap<>();
				params.put("_model_", model);
				params.put("name", nameInput.getText().toString().trim());
				params.put("remark", remarkInput.getText().toString().trim());
				ResultHandler re = new ResultHandler(self, new RequestSuccListener() {
					// Receives the id from the server, and the local row is inserted under that
					// same id.
					public void doWhenSucc(String id) {
						boolean result = Database.execSql(self, "insert into " + tabName + " (id,name,remark) values(?,?,?);", new Object[] { id, nameInput.getText().toString().trim(), remarkInput.getText().toString().trim() });
						if (result) {
							addDialog.dismiss();
							// Reloads the whole table instead of running the search filter again,
							// so any search text has no effect until the user types again.
							goodsList = Database.queryList(self, GoodsInfo.class, "select * from " + tabName, null);
							ids.clear();
							names.clear();
							for (int i = 0; i < goodsList.size(); i++) {
								GoodsInfo goodsInfo = (GoodsInfo) goodsList.get(i);
								ids.add(goodsInfo.getId());
								names.add(goodsInfo.getName());
							}
							adapter.notifyDataSetChanged();
							CommonTools.alert(self, "处理成功", 1);
						} else {
							// When the insert fails, the dialog stays open with its inputs.
							CommonTools.alert(self, "新增信息入库失败，请重新更新数据！", 2);
						}
					}
				}, false, true);
				// Sends model, name and remark. The local insert happens only later, in
				// doWhenSucc.
				WorkLogic.request(self, "XXCJ", params, re, 0);
			}
		});


		cancelImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addDialog.dismiss();
			}
		});

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through goBack, so the caller always gets a result. Other keys are
		// reported as unhandled and are not passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return false;
	} 
}
