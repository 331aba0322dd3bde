/*
 * Shows one day's visit plan as two lists, to-visit and visited, each in its own fragment in one
 * container, toggled by two mode buttons. On create, the location client is started from the
 * Runnable given to DataMgr.UpdateThread. On each resume or date change, refreshData requests the
 * plan for currentDate and splits its items by status. Distances and the nearest-first order are
 * applied by culDistance only once both a location fix and a plan result exist; the locateReady,
 * planDataReady and culDistanceDone flags let whichever arrives second trigger it, and only once
 * per loaded plan.
 */
package com.lorsavio.legwork.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.configuration.domain.cell.querycell.FilterOperation;
import com.lorsavio.legwork.fragment.ToVisitListFragment;
import com.lorsavio.legwork.fragment.VisitedListFragment;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.LocationInfo;
import com.lorsavio.lib.base.domain.VisitItemInfo;
import com.lorsavio.locate.support.LocateManager;

import app.business.DataMgr;
import app.locate.LocationReceiver;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;
import app.util.DateUtils;
import app.util.JsonUtil;
import app.util2.GpsLocateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanNewMainActivity extends BaseStatusActivity {
	
	/**
	 * Mode ids for the shown fragment; currStatus starts at to-visit, matching initFragment, which
	 * hides the visited fragment.
	 */
	private final int STATUS_TOVISIT = 1;
	private final int STATUS_VISITED = 2;
	
	private VisitPlanNewMainActivity context = this;
	
	private String currentDate;
	private int currStatus = STATUS_TOVISIT;
	
	private Button toVisitModeBtn;
	private Button visitedModeBtn;
	
	private ToVisitListFragment toVisitFragment = new ToVisitListFragment();
	private VisitedListFragment visitedFragment = new VisitedListFragment();
	
	/**
	 * Both lists are refilled in place on each plan result and handed to the fragments: status 3
	 * items go to visitedList, all others to visitingList.
	 */
	private List<VisitItemInfo> visitingList = new ArrayList<VisitItemInfo>();
	private List<VisitItemInfo> visitedList = new ArrayList<VisitItemInfo>(); 
	
	/**
	 * planDataReady and culDistanceDone are cleared by refreshData; locateReady stays true after
	 * the first fix, so later plans are sorted as soon as they arrive.
	 */
	private boolean locateReady = false;
	private boolean planDataReady = false;
	private boolean culDistanceDone = false;
	/**
	 * "0" means no fix yet; culDistance treats either coordinate being "0" as unknown and shows
	 * the list unsorted.
	 */
	private String currLat = "0";
	private String currLng = "0";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitplan_list);
		this.initUI();
		this.initFragment();
		// Each location received stores the coordinates. If a plan is already parsed, it computes
		// distances at once; otherwise the plan callback does it later.
		new DataMgr.UpdateThread(context, new String[]{"t_store_info"}, MyApplication.instance.mainHandler, 
			new Runnable() {
				@Override
				public void run() {
					LocateManager.INSTANCE.startMainLocationClient(new LocationReceiver() {			
						@Override
						public void onReceive(com.lorsavio.locate.bean.LocationInfo mapLocation) {	
							currLat = mapLocation.getLat();
							currLng = mapLocation.getLng();
							locateReady = true;
							if(planDataReady) culDistance();
						}
					});
				}
			}).start();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.refreshData();
	}
	
	public String getCurrentDate(){
		return currentDate;
	}
	
	public String getCurrLat(){
		return this.currLat;
	}
	
	public String getCurrLng(){
		return this.currLng;
	}
	
	/**
	 * Synchronized because both the location callback and the plan callback can enter it. Once
	 * culDistanceDone is set, later location updates do not re-sort the same plan until
	 * refreshData clears the flag.
	 */
	private synchronized void culDistance(){
		//未拜访点集合
		if(culDistanceDone) return;
		if("0".equals(currLat) || "0".equals(currLng)){
			toVisitFragment.refreshData(visitingList);
		} else {
			// Only items with hasgps equal to 1 get a distance. An Integer.MAX_VALUE result leaves
			// the item's distance as it was.
			for(VisitItemInfo visitItem : visitingList){
				if(1 == visitItem.getHasgps()){
					LocationInfo locationInfo = visitItem.getLocationInfo(this);
					int distance = GpsLocateUtil.culDistance(currLat, currLng, locationInfo.getLat(), locationInfo.getLng());
					if(distance != Integer.MAX_VALUE) visitItem.setDistance(distance);
				}
			}
			this.sortVisitingList(visitingList);
			toVisitFragment.refreshData(visitingList);
		}
		culDistanceDone = true;
	}
	
	private void initUI() {
		ImageView backBtn = (ImageView) this.findViewById(R.id.btn_back);
		ImageView addBtn = (ImageView) this.findViewById(R.id.btn_add);
		final TextView currDateBtn = (TextView) this.findViewById(R.id.visit_date);
		ImageView datePreBtn = (ImageView) this.findViewById(R.id.visit_date_pre);
		ImageView dateNextBtn = (ImageView) this.findViewById(R.id.visit_date_next);
		toVisitModeBtn = (Button) this.findViewById(R.id.panel_check_tovisit);
		visitedModeBtn = (Button) this.findViewById(R.id.panel_check_visited);
		
		// This string is both the label text and the visitdate value sent in the plan query. The
		// date buttons and the picker keep the two in step.
		currentDate = DateUtils.getSimpDateStr();
		currDateBtn.setText(currentDate);
		
		backBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				back();
			}
		});	
		addBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, VisitPlanNewAddActivity.class);
				intent.putExtra("EXTRA_SELECTDATE", currentDate);
				intent.putExtra("EXTRA_ISMGROPTYPE", false);
				startActivity(intent);
			}
		});
		//当前日期
		currDateBtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The picker opens at today's date from Calendar, not at currentDate.
						Calendar c = Calendar.getInstance();
						new DatePickerDialog(
								context,
								new DatePickerDialog.OnDateSetListener() {
									// Ignores any repeat onDateSet call from the same dialog, so
									// the plan is reloaded once per pick.
									boolean mFired = false;
									
									@Override
									public void onDateSet(DatePicker view, int year,
											int monthOfYear, int dayOfMonth) {
										if (!mFired) {
											mFired = true;
										} else {
											return;
										}
										// monthOfYear is zero-based, so 1 is added, and values
										// under 10 get a leading zero; month index 8 becomes "09".
										String strDate = "" + year
												+ "-"
												+ ((monthOfYear + 1) < 10 ? "0"
														+ (monthOfYear + 1)
														: (monthOfYear + 1))
												+ "-"
												+ (dayOfMonth < 10 ? "0"
														+ dayOfMonth : dayOfMonth);
										currDateBtn.setText(strDate);
										currentDate = strDate;
										refreshData();
									}
								}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
								c.get(Calendar.DAY_OF_MONTH)).show();
					}
		});
		//前一天
		datePreBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// getSimpDate shifts currentDate by the given number of days. The label is
				// updated, then the plan for the new date is requested.
				currentDate = DateUtils.getSimpDate(currentDate, -1);
				currDateBtn.setText(currentDate);
				refreshData();
			}
		});	
		//后一天
		dateNextBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				currentDate = DateUtils.getSimpDate(currentDate, 1);
				currDateBtn.setText(currentDate);
				refreshData();
			}
		});	
		//待拜访
		toVisitModeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A click on the already active mode does nothing. Switching swaps the text
					// colours and backgrounds of both buttons, then shows the matching fragment.
					if(currStatus == STATUS_VISITED){
						currStatus = STATUS_TOVISIT;
						toVisitModeBtn.setTextColor(getResources().getColor(R.color.text_blue));
						visitedModeBtn.setTextColor(getResources().getColor(R.color.text_black_new));
						toVisitModeBtn.setBackgroundResource(R.drawable.panelfunc_bg_check);
						visitedModeBtn.setBackgroundResource(R.drawable.panelfunc_bg_normal);
						turnFragment();
					}
				}
			});
		//已拜访
		visitedModeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(currStatus == STATUS_TOVISIT){
					currStatus = STATUS_VISITED;
					toVisitModeBtn.setTextColor(getResources().getColor(R.color.text_black_new));
					visitedModeBtn.setTextColor(getResources().getColor(R.color.text_blue));
					toVisitModeBtn.setBackgroundResource(R.drawable.panelfunc_bg_normal);
					visitedModeBtn.setBackgroundResource(R.drawable.panelfunc_bg_check);
					turnFragment();
				}
			}
		});
	}
		
	private void refreshData(){
		this.showWaitDialog("获取数据信息中,请稍后...", true);
		// Clear the flags so only the newly loaded list is sorted, once its plan result arrives.
		this.culDistanceDone = false;
		this.planDataReady = false;
		ResultHandler resultHandler = new ResultHandler(context, new RequestSuccListener(){
			@Override
			public void doWhenSucc(String resultInfo) {
				// The lists are cleared before parsing. If the JSON is malformed, both stay empty,
				// the counts read 0 and the fragments get empty lists.
				visitingList.clear();
				visitedList.clear();
				try {
					org.json.JSONObject jsonObject = new org.json.JSONObject(resultInfo);
					List<VisitItemInfo> planList =  JsonUtil.getListObjFromJsonStr(jsonObject.getString("visit_plan"), VisitItemInfo.class);
					for(VisitItemInfo visitItem : planList){
						if(visitItem.getStatus() == 3){
							visitedList.add(visitItem);
						} else {
							visitItem.getLocationInfo(context);
							visitingList.add(visitItem);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// The visited list is sorted here, since it needs no location. The to-visit list
				// waits for culDistance.
				sortVisitedList(visitedList);
				planDataReady = true;
				
				// The mode buttons show item counts, so a switch between modes tells the user how
				// many items each list holds.
				toVisitModeBtn.setText("未拜访(" + visitingList.size() + ")");
				visitedModeBtn.setText("已拜访(" + visitedList.size() + ")");
				
				// With a fix already known, culDistance sorts and shows the list. Otherwise the
				// list is shown unsorted now, and the next location callback sorts and refreshes
				// it.
				if(locateReady) culDistance();
				else toVisitFragment.refreshData(visitingList);
				visitedFragment.refreshData(visitedList);
			}
		});
		
		// Builds
		// {"code":"GET_QUERY_DATA","value":{"model":"visit_plan","filters":[{"name":"visitdate","operation":EQUAL,"value":currentDate}]}},
		// which selects the plan items of the shown day.
		JSONObject jsonObject = new JSONObject();
		JSONObject filterObj = new JSONObject();
		JSONArray filterArr = new JSONArray();
		JSONObject whereObj = new JSONObject();
		
		try {
			jsonObject.put("code", "GET_QUERY_DATA");
			filterObj.put("model", "visit_plan");
			whereObj.put("name", "visitdate");
			whereObj.put("operation", FilterOperation.EQUAL);
			whereObj.put("value", currentDate);
			filterArr.put(whereObj);
			filterObj.put("filters", filterArr);
			jsonObject.put("value", filterObj);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		WorkLogic.requestJson(this, "NI_MOBILE", jsonObject, resultHandler, 0);
	}
	
	/**
	 * Newest start_time first. The comparator uses explicit comparisons instead of subtracting
	 * longs, so no int overflow can flip the order; start times 100 and 200 sort as 200, 100.
	 */
	private void sortVisitedList(List<VisitItemInfo> list){
		Collections.sort(list, new Comparator<VisitItemInfo>(){
			@Override
			public int compare(VisitItemInfo a, VisitItemInfo b) {
				long startTimeA = a.getStart_time();
				long startTimeB = b.getStart_time();
				if(startTimeA < startTimeB) return 1;
				else if(startTimeA > startTimeB) return -1;
				return 0;
			}
		});
	}
	
	/**
	 * Items with GPS sort ascending by distance, and items without GPS sort after them. Distances
	 * 300 and 120 plus one item without GPS give 120, 300, then the item without GPS.
	 */
	private void sortVisitingList(List<VisitItemInfo> list){
		Collections.sort(list, new Comparator<VisitItemInfo>(){
			@Override
			public int compare(VisitItemInfo a, VisitItemInfo b) {
				// items without GPS are equal among themselves and go last
				if(a.getHasgps() == 0 && b.getHasgps() == 0) return 0;
				if(b.getHasgps() == 0) return -1;
				else if(a.getHasgps() == 0) return 1;
				int distanceA = a.getDistance();
				int distanceB = b.getDistance();
				if(distanceA < distanceB) return -1;
				else if(distanceA > distanceB) return 1;
				return 0;
			}
		});
	}
	
	private void initFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// 事务开始
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// replace drops the fragments restored with a recreated screen, so the ones these fields hold
		// are the only ones shown and refreshed.
		transaction.replace(R.id.fragment_container, toVisitFragment);
		// The visited fragment is added over the to-visit one and hidden. Both stay attached, so
		// turnFragment only shows or hides them, and each keeps the data last passed to it.
		transaction.add(R.id.fragment_container, visitedFragment);
		transaction.hide(visitedFragment);
		transaction.commit();
	}
	
	private void turnFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// 事务开始
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// currStatus has already been changed by the click handler, so it names the fragment to
		// show.
		if(currStatus == STATUS_TOVISIT){
			transaction.show(toVisitFragment);
			transaction.hide(visitedFragment);
		} else {
			transaction.show(visitedFragment);
			transaction.hide(toVisitFragment);
		}
		transaction.commit();
	}
	
}
