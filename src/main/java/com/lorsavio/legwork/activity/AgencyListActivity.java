package com.lorsavio.legwork.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.legwork.domain.Ag_AgencyInfo;
import com.lorsavio.legwork.domain.AgencyOptionInfo;
import com.lorsavio.legwork.domain.AgencyQuestionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.business.DataMgr;
import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

/**
 * 经销商评价：pick an agency, then answer the evaluation questions (agencyevalqueinfo) one at a
 * time by checking their options (agencyevaloptinfo). The checked options are kept in
 * agencyevalresult and sent with the total score.
 */
public class AgencyListActivity extends BaseStatusActivity {
	private List<Map<String, String>> mQuestions;
	private List<Map<String, String>> mOptions = new ArrayList<Map<String, String>>();
	/**
	 * The checked options by id, kept across questions.
	 */
	private Map<String, Map<String, String>> mChecked = new HashMap<String, Map<String, String>>();
	private int mIndex;
	private Map<String, String> mAgency;
	private TextView mQuestionInfo;
	private Button mGoFront;
	private Button mGoBehind;
	private OptionAdapter mAdapter = new OptionAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form_agencyeval_info);
		((TextView) findViewById(R.id.title)).setText(getString(R.string.menu_level1_agencyinfo));
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		mQuestionInfo = (TextView) findViewById(R.id.question_info);
		mGoFront = (Button) findViewById(R.id.go_front);
		mGoBehind = (Button) findViewById(R.id.go_behind);
		((ListView) findViewById(R.id.upload_goods_listview)).setAdapter(mAdapter);
		mGoFront.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showQuestion(mIndex - 1);
			}
		});
		mGoBehind.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mIndex < mQuestions.size() - 1) {
					showQuestion(mIndex + 1);
				} else {
					submit();
				}
			}
		});
		mQuestions = Database.execQuery(this, "select * from " + AgencyQuestionInfo.tabname
				+ " order by cast(questionnum as integer)", null);
		DataMgr.updateOnUiThread(this, new String[]{Ag_AgencyInfo.tabname}, new DataMgr.FinishListener() {
			public void finishUpdate() {
				pickAgency();
			}
		}, false);
	}

	private void pickAgency() {
		final List<Map<String, String>> agencies = Database.execQuery(this,
				"select id,name from " + Ag_AgencyInfo.tabname + " order by name", null);
		if (agencies.isEmpty() || mQuestions.isEmpty()) {
			CommonTools.alert(this, "没有经销商数据！", 2);
			back();
			return;
		}
		String[] names = new String[agencies.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = agencies.get(i).get("name");
		}
		new AlertDialog.Builder(this).setTitle("选择经销商").setCancelable(false)
				.setItems(names, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mAgency = agencies.get(which);
						mChecked.clear();
						showQuestion(0);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						back();
					}
				}).create().show();
	}

	private void showQuestion(int index) {
		mIndex = index;
		Map<String, String> question = mQuestions.get(index);
		mQuestionInfo.setText(mAgency.get("name") + "\n" + question.get("questionnum") + ". "
				+ question.get("questioninfo"));
		mOptions = Database.execQuery(this, "select * from " + AgencyOptionInfo.tabname
						+ " where questionnum = ? order by cast(optionsnum as integer)",
				new String[]{question.get("questionnum")});
		mGoFront.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
		mGoBehind.setText(index < mQuestions.size() - 1 ? "下一题" : "提交");
		mAdapter.notifyDataSetChanged();
	}

	private void submit() {
		int score = 0;
		final List<Map<String, String>> items = new ArrayList<Map<String, String>>();
		final String agencyId = mAgency.get("id");
		for (Map<String, String> option : mChecked.values()) {
			score += Integer.parseInt(option.get("score"));
			Map<String, String> item = new HashMap<String, String>();
			item.put("questionnum", option.get("questionnum"));
			item.put("optionid", option.get("id"));
			items.add(item);
		}
		Map<String, String> main = new HashMap<String, String>();
		main.put("agencyid", agencyId);
		main.put("score", "" + score);
		showWaitDialog(getString(R.string.operating), true);
		ResultHandler handler = new ResultHandler(this, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String result) {
				// The agency's last evaluation replaces the one kept before.
				Database.execSql(AgencyListActivity.this, "delete from agencyevalresult where agencyid = ?",
						new Object[]{agencyId});
				for (Map<String, String> item : items) {
					Database.execSql(AgencyListActivity.this,
							"insert into agencyevalresult (agencyid,questionnum,optionid) values (?,?,?)",
							new Object[]{agencyId, item.get("questionnum"), item.get("optionid")});
				}
				CommonTools.alert(AgencyListActivity.this, "处理成功！", 1);
				back();
			}
		}, false, true);
		WorkLogic.requestMulti(this, WorkLogic.AGENCY_EVALINFO_SUBMIT, null, main, items, handler, 0,
				true, true, WorkLogic.AGENCY_EVALINFO_SUBMIT, getString(R.string.menu_level1_agencyinfo),
				mAgency.get("name"));
	}

	/**
	 * One check box per option of the current question.
	 */
	private class OptionAdapter extends BaseAdapter {
		public int getCount() {
			return mOptions.size();
		}

		public Object getItem(int position) {
			return mOptions.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			final Map<String, String> option = mOptions.get(position);
			// The row's root is the check box itself.
			CheckBox box = (CheckBox) getLayoutInflater().inflate(R.layout.adapter_agencyeval_listview_item, null);
			box.setText(option.get("optionsinfo"));
			box.setChecked(mChecked.containsKey(option.get("id")));
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						mChecked.put(option.get("id"), option);
					} else {
						mChecked.remove(option.get("id"));
					}
				}
			});
			return box;
		}
	}
}
