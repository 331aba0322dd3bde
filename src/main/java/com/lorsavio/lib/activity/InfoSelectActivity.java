/*
 * Shows a single-choice list of id/name pairs read from a local database table named by the
 * launching intent, optionally preceded by entries from a SelectComponentCell or by one
 * placeholder entry. Two parallel lists, idList and nameList, back the adapter and must stay
 * aligned by index. Typing in the search box re-queries the table with a LIKE filter and refills
 * both lists. Tapping an item returns its id and name to the caller with result code 710. When the
 * new button is enabled, a dialog sends name and remark through WorkLogic, and doWhenSucc then
 * inserts the row under the returned id and reloads the list.
 */
package com.lorsavio.lib.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.configuration.domain.cell.componentcell.SelectComponentCell;
import com.lorsavio.lib.base.database.Database;

import app.info.CommonTools;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.res2.StyleRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 信息选择页
 */
public class InfoSelectActivity extends BaseDataActivity implements RequestSuccListener{

	private InfoSelectActivity self =this;
	private ListView listView;
	private String infoName;
	private EditText nameEdit,remarkEdit;
	private Dialog dialog;

	//list的值id
	private final List idList = new ArrayList();
	//list 显示的name
	private final List nameList = new ArrayList();
	/**
	 * Rows of the last full query, each a map from column name to value.
	 */
	private List dataList;
	private ArrayAdapter adapter;
	private String model;
	/**
	 * Taken from intent extras and concatenated straight into SQL text, so they must be valid
	 * table and column names.
	 */
	private String tabName,idKey,nameKey;
	private String selectedName,selectedId;
	private SelectComponentCell selectCell;
	/**
	 * Used by populateItems only when no SelectComponentCell was passed in.
	 */
	private String emptyDataName;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutRes.info_select);
		Intent intent = getIntent();
		// Read before initUI because the first populateItems call in initUI already uses it.
		this.emptyDataName = intent.getStringExtra("empty_data_key");

		DataInfo data = (DataInfo) this.getIntent().getParcelableExtra("data");
		// The instanceof test is also false for a null object, so selectCell stays null unless a
		// real cell was passed.
		if(null != data && data.getObjectInfo() instanceof SelectComponentCell){
			this.selectCell = (SelectComponentCell) data.getObjectInfo();
		}

		initUI();
	}
	
	private void initUI(){
		listView = (ListView) findViewById(DrawableRes2.list_view);
		Button btnNew = (Button) findViewById(DrawableRes2.btn_new);
		Button btnBack = (Button) findViewById(DrawableRes2.btn_back);
		LinearLayout layoutDetail = (LinearLayout) findViewById(DrawableRes2.layout_detail);
		LinearLayout layoutList = (LinearLayout) findViewById(DrawableRes2.layout_list);
		EditText textSearch = (EditText) findViewById(DrawableRes2.text_search);

		Button btnSearch = (Button) findViewById(DrawableRes2.btn_search);
		btnSearch.setVisibility(View.GONE);

		Intent intent = getIntent();
		boolean isShown = intent.getBooleanExtra("isBtnShow", false);   //新增按钮是否可以显示
		tabName = intent.getStringExtra("tabname");
		infoName = intent.getStringExtra("infoname");
		model = intent.getStringExtra("model");
		idKey = intent.getStringExtra("id");
		nameKey = intent.getStringExtra("namekey");
		
		// Missing extras fall back to the columns id and name.
		if(TextUtils.isEmpty(idKey)){
			idKey ="id";
		}
		if(TextUtils.isEmpty(nameKey)){
			nameKey ="name";
		}
		// Prevents the dialog labels and alerts from showing the text null.
		if(infoName==null){
			infoName="";
		}

		if(isShown == true){
			btnNew.setVisibility(View.VISIBLE);
			btnNew.setText("新增");
		}else{
			btnNew.setVisibility(View.GONE);
			// Clears layoutDetail and puts layoutList back in it at full size, so the list fills
			// the space the new button would use.
			layoutDetail.removeAllViews();
			layoutList.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			layoutDetail.addView(layoutList);
		}

		// 返回按钮
		btnBack.setOnClickListener( new View.OnClickListener()
		{
			@Override
			public void onClick( View arg0)
			{
				back();
			}
		});

		btnNew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				/**
				 * 网络请求成功后再插入数据库并刷新列表
				 */
				LayoutInflater inflater = LayoutInflater.from(InfoSelectActivity.this);
				final View dialogLayout = inflater.inflate(LayoutRes.info_select_add_dialog,null);
				// Kept in a field, like nameEdit and remarkEdit, because doWhenSucc dismisses it
				// and reads both inputs after the request succeeds.
				dialog = new Dialog(self, StyleRes2.SelectDialog);
				dialog.show();
				//设置背景透明
				Window mwindow =dialog.getWindow();
				mwindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT)); 
				dialog.setContentView(dialogLayout);
				nameEdit = (EditText) dialogLayout.findViewById(DrawableRes2.name_edit);
				remarkEdit=(EditText) dialogLayout.findViewById(DrawableRes2.remark_edit);
				ImageView checkBtn = (ImageView) dialogLayout.findViewById(DrawableRes2.done);
				ImageView cancelBtn=(ImageView) dialogLayout.findViewById(DrawableRes2.back);
				TextView headText = (TextView) dialogLayout.findViewById(DrawableRes2.title);
				TextView nameText = (TextView) dialogLayout.findViewById(DrawableRes2.name_text);
				headText.setText("新增");
				TextView remarkText=(TextView) dialogLayout.findViewById(DrawableRes2.remark_text);
				nameText.setText("*"+infoName+"："); 
				remarkText.setText("备注："); 
				nameEdit.setHint("请输入"+infoName+"信息");
				remarkEdit.setHint("请输入备注信息");
				checkBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if ((TextUtils.isEmpty(nameEdit.getText().toString()))) {
							CommonTools.alert(InfoSelectActivity.this,"请输入"+infoName+"信息", 2);
							nameEdit.requestFocus();
							return;
						}
						showWaitDialog("操作中，请稍后...", true);
						Map<String, String> map = new HashMap<String, String>();
						map.put("name", nameEdit.getText().toString().trim());
						map.put("remark", remarkEdit.getText().toString().trim());
						// self implements RequestSuccListener, and doWhenSucc below receives the
						// id used for the local insert.
						ResultHandler handler = new ResultHandler(self, self,false, true);
						WorkLogic.request(InfoSelectActivity.this, "UPDATE_DROPLIST", model,
								map,  null, handler, 0);
					}
				});
				cancelBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dialog.dismiss();
					}
				});
			}
		});
		
		//搜索 
		textSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框的内容发生变化时触发
				String inputCodeStr = s.toString().substring(start, start + count).trim(); // 获取当次输入的内容
				if (count != 0 && TextUtils.isEmpty(inputCodeStr)) { // 当次输入仅为空白时不刷新
					return;
				}
				listView.clearChoices();  
				idList.clear();
				nameList.clear();
				// Only the keyword is bound as a parameter, and it is wrapped in % signs for a
				// substring match.
				String sql = "select * from " + tabName+ " where "+nameKey+" like ? order by "+nameKey;
				List<Map<String, String>> searchList;
				String searchName =s.toString().trim();
				searchList = Database.execQuery(self, sql, new String[] {"%" + searchName + "%" });
								
				// Runs after the lists are cleared, so cell entries filtered by the same keyword
				// come before the matching table rows.
				populateItems(searchName);
				for (int i = 0; i < searchList.size(); i++) {
					idList.add(searchList.get(i).get(idKey));
					nameList.add(searchList.get(i).get(nameKey));
				}
				// The adapter holds nameList itself, so a notify is enough to show the new
				// contents.
				adapter.notifyDataSetChanged();
			}
			@Override
			public void afterTextChanged(Editable arg0) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {}
		});

		//查询数据库
		String sql = "select * from " +tabName+ "  order by " +nameKey;
		dataList = Database.execQuery(self, sql, null);

		// Called before the table rows are added so that extra entries appear at the top.
		populateItems(null);
		// Checks only the table rows, so the alert can show even when populateItems added entries.
		if (dataList.isEmpty()) {
			CommonTools.alert(this, " 未发现"+infoName+"数据 ", 2); //数据为空时提示
		}
		for (int i = 0; i < dataList.size(); i++) {
			Map map=(Map) dataList.get(i);
			// Rows missing either column are skipped so that the two lists keep the same length.
			if(map.get(idKey)==null||map.get(nameKey)==null)
			{
				continue;
			}
			idList.add(((Map) dataList.get(i)).get(idKey));
			nameList.add(((Map) dataList.get(i)).get(nameKey));
		}

		adapter = new ArrayAdapter(this, LayoutRes.simple_list_item, nameList);

		// 设置默认数据项
		listView.setAdapter(adapter);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes both lists. The placeholder entry returns the id
				// -2147483648.
				selectedName =(String) nameList.get(position);
				selectedId =(String) idList.get(position);
				Bundle bundle = new Bundle();
		        bundle.putString("infoid", selectedId);
		        bundle.putString("infoname", selectedName);
				Intent intent = new Intent();// 创建Intent对象
				intent.putExtras(bundle);// 将字符串数据添加到Intent对象里面
				// The caller must check for result code 710 to read the infoid and infoname
				// extras.
				setResult(710, intent);// 以结果码710返回给调用者
				finish();
			}
		});
	}

	/**
	 * Appends to idList and nameList without clearing them, so callers clear first when
	 * refreshing. With a cell, it can add an empty entry and then selectSet entries containing the
	 * keyword, or all entries when the keyword is null. Ids come from selectIdSet only when its
	 * size matches. For example, names A and B with ids [1] use A and B themselves as ids. The
	 * empty entry is added whatever the keyword.
	 */
	private void populateItems(String keyword){
		List<String> list = null;
		if(null != this.selectCell){
			if(selectCell.isAddEmptyData()){
				List<String> emptyDatas = new ArrayList<>();
				emptyDatas.add(this.selectCell.getEmptyDataName());
				this.nameList.add(emptyDatas.get(0));
				// Integer.MIN_VALUE as text marks the empty choice, so it cannot be mistaken for a
				// normal positive id.
				this.idList.add(Integer.toString(Integer.MIN_VALUE));
			}

			list = this.selectCell.getSelectSet();
			List<String> selectIdSet = this.selectCell.getSelectIdSet();
			if(null != list && !list.isEmpty()){
				boolean hasSelectId = false;
				if(null != selectIdSet && selectIdSet.size() == list.size()){
					hasSelectId = true;
				}
				for(int i=0; i<list.size(); i++){
					String s = list.get(i);
					if(null == keyword || (null != s && s.contains(keyword))){
						this.nameList.add(s);
						if(hasSelectId){
							String id = selectIdSet.get(i);
							this.idList.add(id);
						}else{
							this.idList.add(s);
						}
					}
				}
			}
		}else{
			if(!TextUtils.isEmpty(this.emptyDataName)){
				this.nameList.add(this.emptyDataName);
				this.idList.add(Integer.toString(Integer.MIN_VALUE));
			}
		}
	}


	@Override
	public void doWhenSucc(String id) {
		boolean success=true;
		String insertSql = "insert into " + tabName// 表名
		+ " ("+idKey +"," +nameKey+",remark" // 字段
		+ ") values(?,?,?);";
		String name = nameEdit.getText().toString().trim();
		String remark = remarkEdit.getText().toString().trim();
		boolean result = Database.execSql(self, insertSql, new Object[] { id,name,remark });	
		if(!result){
			success=false;
		}	
		if (success == true) {
			dialog.dismiss();
			String sql = "select * from " + tabName+ "  order by " + nameKey;
			dataList = Database.execQuery(self, sql, null);
			idList.clear();
			nameList.clear();
			populateItems(null);
			// Unlike the first load, this loop adds every row, including rows with a null id or
			// name.
			for (int i = 0; i < dataList.size(); i++) {
				idList.add(((Map) dataList.get(i)).get(idKey));
				nameList.add(((Map) dataList.get(i)).get(nameKey));
			}
			adapter.notifyDataSetChanged();
			CommonTools.alert(self, "处理成功", 1);
		}else{
			// The server request has already succeeded here, and only the local insert failed, so
			// the dialog stays open.
			CommonTools.alert(self, "新增信息入库失败，请重新更新数据！", 2);
		}
	}
}
