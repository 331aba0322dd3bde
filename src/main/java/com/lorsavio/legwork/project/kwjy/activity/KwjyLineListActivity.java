/*
 * Shows a list of lines and, when the user taps one, opens its store list. On creation the
 * activity adds itself to a static list shared by all its instances and builds the list view and
 * name filter. It then asks DataMgr to update the t_wine_line and t_wine_store_info tables and
 * fills the list once that finishes. Typing in the filter box replaces the list contents with
 * KwjyLineInfo.filterDatas results. Tapping a row starts KwjyStoreListActivity with that line's
 * id. Rows whose weekid matches today's day of week are drawn in green; all others are drawn in
 * black.
 */
package com.lorsavio.legwork.project.kwjy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyLineInfo;
import com.lorsavio.legwork.domain.KwjyLineSortBean;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import app.business.DataMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class KwjyLineListActivity extends BaseStatusActivity {
	private Context mContext = this;
	private List<KwjyLineInfo> mDataList = new ArrayList<KwjyLineInfo>();
	private BaseHelperAdapter mAdapter;
	private ListView mLv;

	/**
	 * Static, so it is shared by every instance in the process. Entries are added in onCreate and
	 * removed in back and onDestroy, and clearActivityContext empties the list.
	 */
	private static List<Activity> activityContextList = new ArrayList<Activity>();

	public static void addActivityContext(Activity activity)
	{
		activityContextList.add(activity);
	}

	public static void removeActivityContext(Activity activity)
	{
		activityContextList.remove(activity);
	}

	/**
	 * Finishes each registered activity that is not null and not already finishing, then clears
	 * the list so later calls start empty.
	 */
	public static void clearActivityContext()
	{
		for(Activity activity : activityContextList){
			if(activity != null && !activity.isFinishing()){
				activity.finish();
			}
		}
		activityContextList.clear();
	}

	@Override
	public void back() {
		// Removes this activity from the list before the base back handling, so the list does not
		// keep an activity that is leaving.
		removeActivityContext(this);
		super.back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_datequery);

		addActivityContext(this);
		// initUI must run before initData, because the update callback calls
		// mAdapter.notifyDataSetChanged and mAdapter is only created in initUI.
		initUI();
		initData();
	}

	@Override
	protected void onDestroy() {
		removeActivityContext(this);
		super.onDestroy();
	}

	private void initData(){
		DataMgr.updateOnUiThread(this, new String[]{"t_wine_line","t_wine_store_info"}, new DataMgr.FinishListener() {

			@Override
			public void finishUpdate() {
				List<KwjyLineInfo> datas = KwjyLineInfo.fetchDatas(mContext);
				// Sorting with KwjyLineSortBean happens only here, at load time; the filter path
				// below adds results in the order filterDatas returns them.
				Collections.sort(datas, new KwjyLineSortBean());
				// Uses addAll without a clear, so each finishUpdate call appends to what mDataList
				// already holds.
				mDataList.addAll(datas);
				mAdapter.notifyDataSetChanged();
			}
		}, true);
	}

	private void initUI(){
		ImageView backV = findViewById(R.id.btn_back);
		TextView titleV = findViewById(R.id.title);
		LinearLayout search_panel = findViewById(R.id.panel_search);
		EditText name_filter_panel = findViewById(R.id.panel_namefilter);
		mLv = findViewById(R.id.panel_listview);

		titleV.setText("线路列表");
		search_panel.setVisibility(View.GONE);
		name_filter_panel.setVisibility(View.VISIBLE);

		backV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		name_filter_panel.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Clears first and then refills from filterDatas with the trimmed text, so the
				// list shows only the current filter result; a blank box passes an empty string.
				mDataList.clear();
				List<KwjyLineInfo> datas = KwjyLineInfo.filterDatas(mContext,s.toString().trim());
				mDataList.addAll(datas);
				mAdapter.notifyDataSetChanged();
			}
		});

		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, KwjyStoreListActivity.class);
				// position is used as an index into mDataList, the list the adapter was built on;
				// every change to that list is followed by notifyDataSetChanged.
				intent.putExtra("EXTRA_LINEID", mDataList.get(position).getId());
				startActivity(intent);
			}
		});
		//适配器
		mAdapter = new BaseHelperAdapter<KwjyLineInfo>(this,R.layout.adapter_common_item,mDataList) {
			@Override
			protected void convert(BaseAdapterHelper helper, KwjyLineInfo item) {
				helper.setVisible(R.id.content_title_remark,false);
				helper.setVisible(R.id.item_arrow,true);
				helper.setText(R.id.content_title,item.getName());
				//判断当前星期
				Integer weekid = item.getWeekid();
				if(weekid==null){
					//非当天
					int c = mContext.getResources().getColor(R.color.text_black_new);
					helper.setTextColor(R.id.content_title,c);
				}else{
					Calendar calendar = Calendar.getInstance();
					// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekid is compared
					// on that numbering. On a Monday currentWeek is 2, and only lines with weekid
					// 2 turn green.
					int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);// 1/2/3/4/5/6/7 => 周日/周一/../周六
					// weekid is unboxed here and cannot be null, because the null case is handled
					// in the branch above.
					if(currentWeek == weekid){
						//当前日期
						int c = mContext.getResources().getColor(R.color.text_green);
						helper.setTextColor(R.id.content_title,c);
					}else{
						//非当天
						int c = mContext.getResources().getColor(R.color.text_black_new);
						helper.setTextColor(R.id.content_title,c);
					}
				}
			}
		} ;
		mLv.setAdapter(mAdapter);
	}
}
