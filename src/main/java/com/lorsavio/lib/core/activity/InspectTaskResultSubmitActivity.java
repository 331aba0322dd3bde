/*
 * Collects one equipment inspection result from the user, sends it to the server as a form update,
 * and saves a copy in the local database only after the server accepts it. onCreate reads the task
 * and equipment ids, wires the views in initUI, then refreshes three dictionary tables on a
 * background thread. Only when all three refreshes succeed does it build one selectable row per
 * inspection item. Picker screens return through onActivityResult, which finds the row to fill by
 * a tag equal to the request code. submit builds both the JSON request and the pending SQL, and
 * doWhenSucc runs that SQL once the request succeeds.
 */
package com.lorsavio.lib.core.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.legwork.config.domain.tableviewmodel.TakeImgsViewCell;
import com.lorsavio.lib.activity.InfoSelectActivity;
import com.lorsavio.lib.activity.InfoSelectWithConditionActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.config.view.MyTakePictureView;
import com.lorsavio.lib.view.MyLocateFrameView;

import app.resid.AppResourceIds;
import app.resid.AttrIds;
import app.resid.DimenIds;
import app.resid.DrawableIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.net.ResultHandler;
import app.net.RequestSuccListener;
import app.net.WorkLogic;

import app.business.DataMgr;
import app.info.CommonTools;
import app.util.DateUtils;
import app.util.DebugLog;
import app.util.StringUtils;
import app.util2.ActivityUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspectTaskResultSubmitActivity extends BaseStatusActivity implements RequestSuccListener {
	private final String TAG = "InspectTaskResultSubmitActivity";
	
	private View rootView;
	
	private TextView titleView;
	private TextView itemsLabel;
	private ImageView backButton;
	private ImageView arrowIcon;
	
	private TextView equipmentNameView;
	private Button detailButton;
	private LinearLayout basicInfoLayout;
	
	private TextView resultView;
	private View resultRow;
	private TextView reInspectDateView;
	private View reInspectLayout;
	
	private TextView remarkView;
	private EditText commentEdit;
	
	private LinearLayout itemContainer;
	
	private MyTakePictureView takePictureView;
	
	private MyLocateFrameView locateView;
	
	private Button submitButton;
	
	private TakeImgsViewCell imgsCell;
	
	/**
	 * Request code of the overall result picker; the same number is set as resultView's plain tag,
	 * so onActivityResult can locate that view with findViewWithTag.
	 */
	private final int requestCode = 427;
	/**
	 * Kept so anonymous listeners and the background thread can pass the activity where a context
	 * is needed.
	 */
	private InspectTaskResultSubmitActivity context = this;
	private String inspectId;
	private String equipmentId;
	private boolean basicInfoExpanded = false;
	/**
	 * Maps each item's integer request code to its result TextView; submit walks these views to
	 * gather every item's choice.
	 */
	private Map itemViews;
	/**
	 * Created in the constructor, so it is bound to the thread that builds the activity; the
	 * background update uses it to run item loading back on that thread.
	 */
	private Handler handler;
	
	/**
	 * Filled by submit with the task-result insert and run by doWhenSucc, so submit must have
	 * completed before the server reply is handled.
	 */
	private Database.DatabaseInfo resultDbInfo;
	private Database.DatabaseInfo itemDbInfo;
	
	public InspectTaskResultSubmitActivity() {
		itemViews = new HashMap();
		handler = new Handler();
		resultDbInfo = new Database.DatabaseInfo();
		itemDbInfo = new Database.DatabaseInfo();
	}
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		rootView = this.getLayoutInflater().inflate(AppResourceIds.inspectResultSubmitLayout, null);
		this.setContentView(rootView);
		
		// The data may arrive wrapped in a "_bundle_" extra or as a direct extra; the wrapped form
		// is checked first.
		Bundle bundle = this.getIntent().getBundleExtra("_bundle_");
		DataInfo dataInfo;
		if (bundle != null) {
			dataInfo = (DataInfo) bundle.getParcelable("dataInfo");
		}
		else {
			dataInfo = (DataInfo) this.getIntent().getParcelableExtra("dataInfo");
		}
		if (dataInfo == null) {
			alertError("界面加载失败");
			back();
			return;
		}
		// Key "id" gives the inspection task id and "rid" the equipment id; both are used in later
		// queries and in the submitted data.
		Map map = dataInfo.getMap();
		inspectId = (String)map.get("id");
		equipmentId = (String)map.get("rid");
		DebugLog.log(TAG, "mInspectId:" + inspectId);
		DebugLog.log(TAG, "mEquipmentId:" + equipmentId);
		// initUI must run first because the update callback and locateView.startLocate use the
		// views it looks up.
		initUI();
		checkDataUpdates();
		locateView.startLocate();
	}
	
	private void initUI() {
		titleView = (TextView) this.findViewById(DrawableIds.titleView);
		itemsLabel = (TextView) findViewById(DrawableIds.itemsLabel);
		backButton = (ImageView) this.findViewById(DrawableIds.backButton);
		arrowIcon = (ImageView)this.findViewById(DrawableIds.arrowIcon);
		detailButton = (Button) this.findViewById(DrawableIds.detailButton);
		submitButton = (Button) this.findViewById(DrawableIds.submitButton);
		remarkView = (TextView) this.findViewById(DrawableIds.remarkView);
		commentEdit = (EditText) this.findViewById(DrawableIds.commentEdit);
		itemContainer = (LinearLayout) this.findViewById(DrawableIds.itemContainer);
		takePictureView = (MyTakePictureView) this.findViewById(DrawableIds.takePictureView);
		locateView = (MyLocateFrameView) this.findViewById(DrawableIds.locateView);
		resultView = (TextView) this.findViewById(DrawableIds.resultView);
		reInspectDateView = (TextView) this.findViewById(DrawableIds.reInspectDateView);
		equipmentNameView = (TextView) this.findViewById(DrawableIds.equipmentNameView);
		basicInfoLayout = (LinearLayout) this.findViewById(DrawableIds.basicInfoLayout);
		resultRow = (LinearLayout) this.findViewById(DrawableIds.resultRow);
		reInspectLayout = (LinearLayout) this.findViewById(DrawableIds.reInspectLayout);
		
		// An empty or missing "title" extra falls back to the default heading.
		String name = getIntent().getStringExtra("title");
		if (StringUtils.isEmpty(name)) {
			titleView.setText("巡检结果上报");
		}
		else {
			titleView.setText(name);
		}
		
		// The arrow icon is hidden, while the expand state is shown by the drawable on the
		// equipment name instead.
		arrowIcon.setVisibility(View.INVISIBLE);
		
		imgsCell = new TakeImgsViewCell();
		// Photos taken here are stored locally; their saved ids are later joined into the
		// photo_ids column in submit.
		imgsCell.setNeedLocalSave(true);
		takePictureView.setData(imgsCell);
		
		equipmentNameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					refreshBasicInfoState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		
		detailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Map<String, String> map = new HashMap<String, String>();
				map.put("rid", equipmentId);
				ActivityUtil.gotoAction(context, "com.lorsavio.legwork.config.activity.TableViewShowActivity", 
						"wxwx_eq_detail", "wxwx_eq_detail", map, null);
			}
		});
		
		// The tag matches requestCode (427) so the picker's reply can be routed back to this view.
		resultView.setTag(427);
		resultView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, InfoSelectActivity.class);
				Bundle bundle = new Bundle();
				bundle.putBoolean("isBtnShow", false);
				bundle.putString("tabname", "inspect_resultinfo");
				bundle.putString("infoname", "巡检结果");
				intent.putExtras(bundle);
				startActivityForResult(intent, requestCode);
			}
		});
		
		reInspectDateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// DatePicker months start at zero, so index 2 becomes 3 and is padded to
						// "03"; days below ten are padded the same way.
						monthOfYear++;
						String date = year + "-"
											+ ((monthOfYear < 10) ? ("0" + monthOfYear) : monthOfYear) + "-"
											+ ((dayOfMonth < 10) ? ("0" + dayOfMonth) : dayOfMonth);
						// Only dates after the current simulated date are accepted; any other
						// choice leaves the view unchanged and shows a warning.
						if (DateUtils.getSimDate().before(DateUtils.stringToDate(date))) {
							reInspectDateView.setText(date);
						}
						else {
							CommonTools.alert(context, "复查日期必须大于现在日期！", 2);
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
			}
		});
		
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
		
		// Shows the task's stored remark when a row exists and its remark is non-empty; otherwise
		// the view keeps its layout text.
		String sareRemark = "select remark from inspect_taskinfo where id = ?";
		Map<String, String> map = Database.getUniqueResult(context, sareRemark, new String[]{inspectId});
		if (map != null) {
			String remark = map.get("remark");
			if (!StringUtils.isEmpty(remark)) {
				remarkView.setText(remark);
			}
		}
	}
	
	private void checkDataUpdates() {
		final Runnable uiAction = new Runnable() {
			@Override
			public void run() {
				loadInspectItems();
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The three tables refresh in a fixed order, and each step runs only if the
					// one before returned true, so any failure or exception stops the chain before
					// the items load.
					if (DataMgr.updateAction(context, "t_wxwx_eq_inspect_item_dict")) {
						if (DataMgr.updateAction(context, "t_wxwx_eq_inspect_item_rlt_d")) {
							if (DataMgr.updateAction(context, "t_wxwx_equipment")) {
								// Item loading touches views, so it is posted to the handler
								// instead of running on this worker thread.
								handler.post(uiAction);
							}
							else {
								CommonTools.alert(context, "数据更新出错，请重新进入界面！", 2);
							}
						}
						else {
							CommonTools.alert(context, "数据更新出错，请重新进入界面！", 2);
						}
					}
					else {
						CommonTools.alert(context, "数据更新出错，请重新进入界面！", 2);
					}
				}
				catch (Exception e){
					CommonTools.alert(context, "数据更新出错，请重新进入界面！", 2);
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 加载巡检项
	 */
	private void loadInspectItems() {
		// Clearing first lets a repeated load replace the rows instead of appending duplicates.
		if (itemContainer.getChildCount() > 0) {
			itemContainer.removeAllViews();
		}
		
		itemContainer.setVisibility(View.VISIBLE);
		itemsLabel.setVisibility(View.VISIBLE);
		
		String sql = "select name,equipment_type from t_wxwx_equipment where id = ?";
		Map<String, String> map = Database.getUniqueResult(this, sql, new String[]{equipmentId});
		// Without an equipment row there is no type to look items up by, so the item section is
		// hidden and loading stops.
		if (map == null) {
			CommonTools.alert(this, "无巡检项信息！", 2);
			hideItemViews();
			return;
		}
		String equipmentType = map.get("equipment_type");
		String equipmentName = map.get("name");
		
		equipmentNameView.setText(equipmentName);
		
		sql = "select * from t_wxwx_eq_inspect_item_dict where equipment_type = ?";
		List<Map<String, String>> list = Database.execQuery(this, sql, new String[]{equipmentType});
		if (list == null || list.isEmpty()) {
			CommonTools.alert(this, "无巡检项信息！", 2);
			hideItemViews();
			return;
		}
		
		// Each dictionary row becomes one inflated item view holding the item's name and a
		// placeholder result.
		for (Iterator it = list.iterator(); it.hasNext(); ) {
			Map<String, String> elem = (Map<String, String>)it.next();
			final String itemId = elem.get("id");
			final String itemName = elem.get("name");
			
			// init view of the item
			View v = LayoutInflater.from(this).inflate(AppResourceIds.inspectItemLayout, null);
			TextView nameView = (TextView) v.findViewById(DrawableIds.itemNameView);
			TextView resultView = (TextView) v.findViewById(DrawableIds.itemResultView);
			
			// The item id is cut down and parsed into an int that serves both as this row's
			// request code and as its plain tag.
			final int rc = Integer.parseInt(StringUtils.cutStringTo5(itemId));
			
			nameView.setText(itemName);
			resultView.setText("点击选择");
			// The plain tag is what onActivityResult searches for; the keyed tags carry the id and
			// name that submit reads back.
			resultView.setTag(rc);
			resultView.setTag(DrawableIds.itemIdTag, itemId);
			resultView.setTag(DrawableIds.itemNameTag, itemName);
			itemViews.put(rc, resultView);
			
			resultView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent(context, InfoSelectWithConditionActivity.class);
						// escape quotes so the id cannot break out of the SQL literal
						String safeItemId = itemId == null ? null : itemId.replace("'", "''");
						String sql = "select * from t_wxwx_eq_inspect_item_rlt_d where item_id = '" + safeItemId + "'";
						intent.putExtra("sql", sql);
						intent.putExtra("infoname", "巡检项目结果");
						intent.putExtra("idKey", "id");
						intent.putExtra("nameKey", "name");
						
						// Starting with rc means the reply comes back to onActivityResult with rc
						// as its request code, which locates this row.
						context.startActivityForResult(intent, rc);
						overridePendingTransition(AttrIds.enterAnim, AttrIds.exitAnim);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			
			itemContainer.addView(v);
		}
	}
	
	private void hideItemViews() {
		itemsLabel.setVisibility(View.GONE);
		itemContainer.setVisibility(View.GONE);
	}
	
	/**
	 * Flips the expanded flag; it starts false, so the first tap shows the basic info and swaps in
	 * the expanded arrow.
	 */
	private void refreshBasicInfoState() {
		basicInfoExpanded = !basicInfoExpanded;
		if (basicInfoExpanded) {
			basicInfoLayout.setVisibility(View.VISIBLE);
			equipmentNameView.setCompoundDrawablesWithIntrinsicBounds(
					DimenIds.arrowExpanded, 0, 0, 0);
		}
		else {
			basicInfoLayout.setVisibility(View.GONE);
			equipmentNameView.setCompoundDrawablesWithIntrinsicBounds(
					DimenIds.arrowCollapsed, 0, 0, 0);
		}
	}
	
	private void submit() {
		// The request body is nested as code, then value with the model name, then values with the
		// form fields, plus an optional images object.
		ResultHandler resultHandler = new ResultHandler(context, this, true, true);
		// root obj
		JSONObject rootObj = new JSONObject();
		JSONObject valueObj = new JSONObject();
		JSONObject dataObj = new JSONObject();
		JSONObject imgsObj = new JSONObject();
		JSONArray itemArr = new JSONArray();
		
		try {
			rootObj.put("code", "UPDATE_FORM_DATA");
			rootObj.put("value", valueObj);
			valueObj.put("model", "wxwx_eq_inspect_result");
			valueObj.put("values", dataObj);
			
			dataObj.put("id", inspectId);
			dataObj.put("addr", locateView.getmAddr());
            dataObj.put("longitude",locateView.getmLng());
            dataObj.put("latitude",locateView.getmLat());
            dataObj.put("locationtype", locateView.getmLocationType());
			
			// A result is chosen only once onActivityResult has stored its id under resultIdTag;
			// without it nothing is sent.
			Object tag = resultView.getTag(DrawableIds.resultIdTag);
			if (tag == null) {
				CommonTools.alert(context, "请选择巡检结果！", 2);
				return;
			}
			String resultId = tag.toString();
			dataObj.put("resultType", resultId);
			String comment = commentEdit.getText().toString().trim();
			dataObj.put("resultComments", comment);
			
			String reInspectDate = reInspectDateView.getText().toString().trim();
			// The placeholder text means no re-inspect date was picked; that is rejected only for
			// result id "1", otherwise the local column gets an empty string and the JSON omits
			// the date.
			if ("点击选择".equals(reInspectDate)) {
				if (resultId.equals("1")) {	
					CommonTools.alert(context, "请选择复查日期！", 2);
					return;
				}
				
				reInspectDate = "";
			}
			else {
				dataObj.put("reInspeceDate", reInspectDate);
			}
			
			// organize the sqls
			StringBuilder sb = new StringBuilder();
			// Nine placeholders are filled from values: eight added below and the photo ids
			// appended last in both photo branches.
			String sql = "insert or replace into inspect_taskresultinfo (id,addr,longitude,latitude,locationtype,resulttype,resultcomments" +
					",reinspecedate,photo_ids) values (?,?,?,?,?,?,?,?,?)";
			sb.append(sql);
			List<Object> values = new ArrayList<Object>();
			
			values.add(inspectId);
			values.add(locateView.getmAddr());
			values.add(locateView.getmLng());
			values.add(locateView.getmLat());
            values.add(locateView.getmLocationType());
			// The local row stores the displayed result name, while the JSON above carries the
			// result id.
			values.add(resultView.getText().toString());
			values.add(comment);
			values.add(reInspectDate);
			
			List<String> sqls = new ArrayList<String>();
			List<Object[]> valuess = new ArrayList<Object[]>();
			
			// Iteration follows HashMap order, so the items array and the item SQL need not follow
			// the dictionary order.
			for (Iterator it = itemViews.values().iterator(); it.hasNext(); ) {
				TextView view = (TextView) it.next();
				tag = view.getTag(DrawableIds.itemIdTag);
				Object itemName = view.getTag(DrawableIds.itemNameTag);
				Object itemResult = view.getTag(DrawableIds.resultIdTag);
				
				String result = view.getText().toString();
				
				// Any item without a chosen result stops the whole submission before anything is
				// sent or queued.
				if (tag == null || itemName == null || itemResult == null) {
					CommonTools.alert(context, "请选择巡检项的巡检结果！", 2);
					return;
				}
				String ret = tag.toString();
				
				JSONObject itemObj = new JSONObject();
				itemObj.put("itemId", ret);
				itemObj.put("itemName", itemName.toString());
				// An item still showing the placeholder is stored locally with an empty result
				// name and sent without itemResult.
				if ("点击选择".equals(result)) {
					result = "";
				}
				else {
					itemObj.put("itemResult", result);
				}

				itemArr.put(itemObj);
				
				// organize the sqls
				sql = "insert or replace into inspect_taskresult_item (taskresultid,itemid,resultid,itemname,resultname) values (?,?,?,?,?)";
				sqls.add(sql);
				List<Object> vs = new ArrayList<Object>();
				vs.add(inspectId);
				vs.add(ret);
				vs.add(itemResult.toString());
				vs.add(itemName.toString());
				vs.add(result);
				
				valuess.add(vs.toArray());
			}
			
			itemDbInfo.setSqlList(sqls);
			itemDbInfo.setExecListValues(valuess);
			
			if (itemArr.length() > 0) {
				dataObj.put("items", itemArr);
			}
			
			JSONArray photosArr = takePictureView.getImgJsonArray();
			// A null array is treated as no photos taken and stops submission, while an empty
			// array is allowed and stores an empty photo_ids value.
			if (photosArr == null) {
				CommonTools.alert(context, "请拍照！", 2);
				return;
			}
			if (photosArr.length() > 0) {
				imgsObj.put("photo_ids", photosArr);
				valueObj.put("images", imgsObj);
				
				String ids = "";
				// The saved ids are joined with commas, for example ids a and b give "a,b"; a
				// single id is stored on its own.
				for(int i = 0; i < imgsCell.getSavedIdList().size(); i++) {
					String temp = imgsCell.getSavedIdList().get(i);
					if(i == 0) {
						ids = temp;
					}else {
						ids += ","+temp;
					}
				}
				values.add(ids);
			}
			else {
				values.add("");
			}
			
			
			resultDbInfo.setSql(sb.toString());
			resultDbInfo.setExecValues(values.toArray());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		
		// send request
		showWaitDialog("数据提交中...", false);
		// The server reply comes back through resultHandler to doWhenSucc, which is the only place
		// the queued SQL runs.
		WorkLogic.requestJson(context, "NI_MOBILE", rootObj, resultHandler, 0);
	}

	@Override
	public void back() {
		// Photos taken on this screen are removed whenever the screen is left, including after a
		// successful submission.
		if (takePictureView != null) {
			takePictureView.deleteAllImage();
		}
		super.back();
	}

	@Override
	public void doWhenSucc(String result) {
		try {
			// Local saves happen only after the server accepts the data, so a failed request
			// leaves the local tables unchanged.
			resultDbInfo.execAction(context);
			itemDbInfo.execListAction(context);
			this.back();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is treated as a return from the camera; the picker screens reply with codes
		// 111 or 710 instead.
		if (resultCode == RESULT_OK) {
			takePictureView.afterCamera();
		}
		else if (resultCode == 111 || resultCode == 710) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				String id = bundle.getString("infoid");
				String name = bundle.getString("infoname");
				// The request code equals the plain tag given to the result view or item row that
				// opened the picker, so the reply lands on the matching view.
				TextView nameView = (TextView) rootView.findViewWithTag(requestCode);
				nameView.setText(name);
				nameView.setTag(DrawableIds.resultIdTag, id);
			}
		}
		
		// For the overall result, id "0" or empty hides the re-inspect date row and restores a
		// single-row background; any other id shows the date row with joined backgrounds.
		if (requestCode == 427) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				String resultId = bundle.getString("infoid");
				if (resultId.equals("0") || StringUtils.isEmpty(resultId)) {
					reInspectLayout.setVisibility(View.GONE);
					resultRow.setBackgroundResource(DimenIds.resultRowBackground);
				}
				else {
					reInspectLayout.setVisibility(View.VISIBLE);
					resultRow.setBackgroundResource(DimenIds.resultRowTopBackground);
					reInspectLayout.setBackgroundResource(DimenIds.reInspectRowBackground);
				}
			}
		}
	}

}
