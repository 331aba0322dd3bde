/*
 * Shows the same line list and, when the user taps a line, opens its store list with a "noline"
 * extra set to true. On creation the activity adds itself to a static list shared by all its
 * instances and builds the list view and name filter. It then asks DataMgr to update the
 * t_wine_line and t_wine_store_info tables and loads KwjyLineInfo.fetchDatas into the list when
 * that finishes. Typing in the filter box swaps the contents for KwjyLineInfo.filterDatas results.
 * Rows whose weekid equals today's day of week are drawn in green.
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
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import app.business.DataMgr;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class KwjyNLSubmitOrder extends BaseStatusActivity {
	private Context mContext = this;
	private List<KwjyLineInfo> mDataList = new ArrayList<KwjyLineInfo>();
	private BaseHelperAdapter mAdapter;
	private ListView mLv;
	/**
	 * Static fields belong to their own class, so this list is separate from
	 * KwjyLineListActivity's. It holds instances of this activity, added in onCreate and removed
	 * in back and onDestroy.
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
	 * Finishes every registered activity that is not null and not already finishing, then empties
	 * the list.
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
		// Removes this activity from the list before the base back handling runs.
		removeActivityContext(this);
		super.back();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_datequery);

		addActivityContext(this);
		// initUI must come first, because the update callback calls mAdapter.notifyDataSetChanged
		// and initUI is where mAdapter is created.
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
				// Lines are added in the order fetchDatas returns them, with no sorting. Nothing
				// is cleared first, so a second callback would append to the existing rows.
				mDataList.addAll(KwjyLineInfo.fetchDatas(mContext));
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
				// Clears and refills from filterDatas with the trimmed text, so only the current
				// filter result is shown; an empty box passes an empty string.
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
				// This "noline" flag is the only difference from the intent KwjyLineListActivity
				// builds; both pass the line id as EXTRA_LINEID.
				intent.putExtra("noline", true);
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
				// A line with no weekid is always drawn in black.
				if(weekid==null){
					//非当天
					int c = mContext.getResources().getColor(R.color.text_black_new);
					helper.setTextColor(R.id.content_title,c);
				}else{
					Calendar calendar = Calendar.getInstance();
					// Sunday is 1 and Saturday is 7. On a Saturday, only a line whose weekid is 7
					// is drawn in green.
					int currentWeek = calendar.get(Calendar.DAY_OF_WEEK);// 1/2/3/4/5/6/7 => 周日/周一/../周六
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
