/*
 * Shows one inspection task's saved result from the local database, as a read-only view with no
 * network call. onCreate takes the task id and equipment id from the passed DataInfo before
 * initUI, because initUI already reads the task's remark by that id. loadResults then fills the
 * result type, comments, reinspection date, photos and one row per checked item from the cached
 * result tables. The detail button uses the equipment id to open the equipment's detail table.
 */
package com.lorsavio.lib.core.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsavio.base.bean.DataInfo;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.config.view.MyPictureShowView;

import app.resid.DrawableIds;
import resid.LayoutIds;
import resid.ViewIds;

import app.info.CommonTools;

import app.util.DebugLog;
import app.util.StringUtils;

import app.util2.ActivityUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectTaskResultScanActivity extends BaseStatusActivity{
	private TextView titleView;
	private TextView hintView,reinspectDateView,resultTypeView;
	private EditText commentsEdit;
	private TextView remarkView;
	private ImageView backView,menuIcon;
	private Button viewDetailButton;
	private LinearLayout resultContainer,basicInfoLayout;
	private View rootView,reinspectRow;
	private View reinspectContainer;
	private MyPictureShowView pictureView;
	private TextView basicInfoToggle;
	
	/**
	 * inspectId is the key into all three local tables; equipmentId is only passed on to the
	 * detail screen as "rid".
	 */
	private String inspectId,equipmentId;
	
	private final String logTag="InspectTaskResultScanActivity";
	private InspectTaskResultScanActivity activity = this;
	
	private boolean basicInfoCollapsed = false;
	
	private void initUI(){
		titleView = (TextView)findViewById(ViewIds.title_text);
		hintView = (TextView)findViewById(ViewIds.result_hint_text);
		backView = (ImageView)findViewById(ViewIds.back_button);
		menuIcon = (ImageView)findViewById(ViewIds.menu_icon);
		viewDetailButton = (Button)findViewById(ViewIds.detail_button);
		remarkView= (TextView)findViewById(ViewIds.remark_text);
		commentsEdit = (EditText)findViewById(ViewIds.comments_edit);
		resultContainer = (LinearLayout)findViewById(ViewIds.result_container);
		pictureView = (MyPictureShowView)findViewById(ViewIds.picture_view);
		resultTypeView = (TextView)findViewById(ViewIds.result_type_text);
		reinspectDateView = (TextView)findViewById(ViewIds.reinspect_date_text);
		
		basicInfoToggle = (TextView)findViewById(ViewIds.basic_info_toggle);
		basicInfoLayout = (LinearLayout)findViewById(ViewIds.basic_info_layout);
		
		reinspectContainer = (LinearLayout)findViewById(ViewIds.reinspect_container);
		reinspectRow = (LinearLayout)findViewById(ViewIds.reinspect_row);
		
		// Falls back to a fixed heading when no title extra is given or it is empty.
		String title = getIntent().getStringExtra("title");
		if(StringUtils.isEmpty(title)){
			titleView.setText("巡检结果浏览");
		}else{
			titleView.setText(title);
		}
		menuIcon.setVisibility(View.INVISIBLE);
		
		basicInfoToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					refreshBasicInfoState();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InspectTaskResultScanActivity.this.back();
			}
		});
		viewDetailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String,String> extraMap = new HashMap<String, String>();
				extraMap.put("rid", equipmentId);
				// Opens the generic table screen with the same code for feature and configuration,
				// passing the equipment id as "rid".
				ActivityUtil.gotoAction(activity, "com.lorsavio.legwork.config.activity.TableViewShowActivity", "wxwx_eq_detail", "wxwx_eq_detail", extraMap, null);
			}
		});
		
		// The remark comes from the task list cache, not from the result table, and is left
		// unchanged when no row or an empty remark is found.
		Map<String, String> recordMap = Database.getUniqueResult(activity, "select remark from inspect_taskinfo where id = ?", new String[]{inspectId});
		if(recordMap!=null){
			String remark = recordMap.get("remark");
			if(!StringUtils.isEmpty(remark)){
				remarkView.setText(remark);
			}
		}
	}
	
	private void loadResults(){
		// Clears rows from any earlier load so calling this again does not duplicate the item
		// rows.
		if(resultContainer.getChildCount()>0){
			resultContainer.removeAllViews();
		}
		Map<String, String> recordMap = Database.getUniqueResult(activity, "select * from inspect_taskresultinfo where id = ?", new String[]{inspectId});
		if(recordMap!=null){
			// 巡检结果信息
			String resultType = recordMap.get("resulttype");
			String comments = recordMap.get("resultcomments");
			String reinspectDate = recordMap.get("reinspecedate");
			String picIds = recordMap.get("photo_ids");
			
			resultTypeView.setText(resultType);
			commentsEdit.setText(comments);
			// "点击选择" is the picker's placeholder text, so it counts as no date; the row is hidden
			// and the container takes the single-box background. Otherwise the container and row
			// share top and bottom backgrounds to look like one box.
			if(StringUtils.isEmpty(reinspectDate)||"点击选择".equals(reinspectDate)){
				reinspectRow.setVisibility(View.GONE);
				reinspectContainer.setBackgroundResource(DrawableIds.bg_input_box_single);
			}else{
				reinspectRow.setVisibility(View.VISIBLE);
				reinspectContainer.setBackgroundResource(DrawableIds.bg_input_box_top);
				reinspectRow.setBackgroundResource(DrawableIds.bg_input_box_bottom);
				reinspectDateView.setText(reinspectDate);
			}
			
			if(!StringUtils.isEmpty(picIds)){
				// Photo ids are stored as a comma-separated list and handed to the picture view as
				// an array.
				pictureView.refreshImgUI(picIds.split(","));
			}
			
			// Item rows are keyed by taskresultid, which is matched against the same task id as
			// the result row.
			List<Map<String, String>> resultItemMaps = Database.execQuery(activity, "select * from inspect_taskresult_item where taskresultid = ?", new String[]{inspectId});
			if(resultItemMaps!=null && !resultItemMaps.isEmpty()){
				for(Map<String, String> resultItemMap:resultItemMaps){
					String itemName = resultItemMap.get("itemname");
					String resultName = resultItemMap.get("resultname");
					
					View itemView = LayoutInflater.from(activity).inflate(LayoutIds.item_inspect_result, null);
					TextView itemNameView = (TextView)itemView.findViewById(ViewIds.item_name_text);
					TextView resultNameView = (TextView)itemView.findViewById(ViewIds.result_name_text);
					itemNameView.setText(itemName);
					resultNameView.setText(resultName);
					
					resultContainer.addView(itemView);
				}
			}else{
				// With a result row but no items, only the hint and item container are hidden; the
				// type, comments, date and photos set above stay shown.
				hideResults();
				return;
			}
		}else{
			// No cached result row at all: the user is told and the item area is hidden.
			CommonTools.alert(activity, "本地无缓存的结果数据！", 2);
			hideResults();
			return;
		}
	}
	
	private void hideResults(){
		hintView.setVisibility(View.GONE);
		resultContainer.setVisibility(View.GONE);
	}
	
	private void refreshBasicInfoState(){
		// The flag starts false, so the first tap shows the basic info and switches the icon to
		// collapse; the next tap hides it again.
		basicInfoCollapsed=!basicInfoCollapsed;
		if(basicInfoCollapsed){
			basicInfoLayout.setVisibility(View.VISIBLE);
			basicInfoToggle.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_collapse, 0, 0, 0);
		}else{
			basicInfoLayout.setVisibility(View.GONE);
			basicInfoToggle.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_expand, 0, 0, 0);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The root view is inflated and kept in a field before being set as the content view.
		rootView=getLayoutInflater().inflate(LayoutIds.activity_inspect_resultscan, null);
		setContentView(rootView);
		
		// Needs a "dataInfo" (under "_bundle_", as the form's button sends it, or as an extra) whose
		// map has "id" (the task) and "rid" (the equipment id used by the detail button); a missing
		// one throws.
		Bundle bundle = this.getIntent().getBundleExtra("_bundle_");
		DataInfo dataInfo = (DataInfo) (bundle != null ? bundle.getParcelable("dataInfo") : this.getIntent().getParcelableExtra("dataInfo"));
		Map<String, ?> infoMap = dataInfo.getMap();
		inspectId = (String)infoMap.get("id");
		equipmentId = (String)infoMap.get("rid");
		DebugLog.log(logTag, "mInspectId:"+inspectId);
		DebugLog.log(logTag, "mEquipmentId:"+equipmentId);
		
		// initUI must follow the id extraction because it queries the remark by inspectId;
		// loadResults then needs the views initUI found.
		initUI();
		loadResults();
		
	}
}
