/*
 * Shows a filterable list of routes and opens the store list for the tapped route. After the view
 * is built, the adapter is bound to mDataList. initData then asks DataMgr to update the route and
 * store tables and loads the sorted routes into that same list. Typing in the name box replaces
 * the list contents with KwjyLineInfo.filterDatas results. The noline argument read in onAttach is
 * passed on to the next screen unchanged.
 */
package com.lorsavio.legwork.project.kwjy.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.business.DataMgr;

import com.lorsavio.legwork.R;
import com.lorsavio.legwork.domain.KwjyLineInfo;
import com.lorsavio.legwork.domain.KwjyLineSortBean;
import com.lorsavio.legwork.project.kwjy.activity.KwjyStoreListActivity;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class LineSelectFragment extends Fragment  {
	private BaseStatusActivity activity;
	private BaseHelperAdapter mAdapter;
	private ListView mLv;
	/**
	 * The adapter holds this exact list instance, so it is only cleared and refilled, never
	 * reassigned; a new list would leave the adapter drawing the old rows.
	 */
	private List<KwjyLineInfo> mDataList = new ArrayList<KwjyLineInfo>();
	private boolean noline;
	/**
	 * Routes are read only inside the DataMgr finish callback, after both named tables have been
	 * updated. The callback uses mAdapter, so this must be called after the adapter exists, as
	 * onViewCreated does.
	 */
	private void initData() {
		DataMgr.updateOnUiThread(activity, new String[]{"t_wine_line","t_wine_store_info"}, new DataMgr.FinishListener() {
			@Override
			public void finishUpdate() {
				List<KwjyLineInfo> dataList = KwjyLineInfo.fetchDatas(activity);
				Collections.sort(dataList,new KwjyLineSortBean());
				mDataList.addAll(dataList);
				mAdapter.notifyDataSetChanged();
			}
		},true);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseStatusActivity and the fragment must be given arguments, or these
		// lines throw.
		this.activity = (BaseStatusActivity) activity;
		noline = getArguments().getBoolean("noline", false);
	}
 	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_list_datequery, null);
	}
 
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.panel_top).setVisibility(View.GONE);
		LinearLayout panelSearch = (LinearLayout) view.findViewById(R.id.panel_search);
		EditText nameFilter = (EditText) view.findViewById(R.id.panel_namefilter);
		mLv = (ListView) view.findViewById(R.id.panel_listview);

		panelSearch.setVisibility(View.GONE);
		nameFilter.setVisibility(View.VISIBLE);

		nameFilter.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The filter gets trimmed text, so a box holding only spaces is queried as an
				// empty string.
				mDataList.clear();
				List<KwjyLineInfo> dataList = KwjyLineInfo.filterDatas(getActivity(), s.toString().trim());
				mDataList.addAll(dataList);
				mAdapter.notifyDataSetChanged();
			}
		});
		mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent = new Intent(activity, KwjyStoreListActivity.class);
				// pos indexes mDataList directly because the adapter renders that list in order.
				intent.putExtra("EXTRA_LINEID", mDataList.get(pos)
						.getId());
				intent.putExtra("noline", noline);
				startActivity(intent);
			}
		});
		mAdapter = new BaseHelperAdapter<KwjyLineInfo>(activity, R.layout.adapter_common_item, mDataList) {
			@Override
			protected void convert(BaseAdapterHelper delegate, KwjyLineInfo item) {
				delegate.setVisible(R.id.content_title_remark,false);
				delegate.setVisible(R.id.item_arrow,true);
				//设置线路名称
				String lineName = item.getName();
				delegate.setText(R.id.content_title,lineName);
				Integer weekid = item.getWeekid();
				if(weekid==null){
					int color = activity.getResources().getColor(R.color.text_black_new);
					delegate.setTextColor(R.id.content_title,color);
				}else{
					// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. On a Tuesday
					// index is 3, so only routes with weekid 3 are drawn green, and a null weekid
					// is always drawn black.
					int index = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
					if (index==weekid){
						int color = activity.getResources().getColor(R.color.text_green);
						delegate.setTextColor(R.id.content_title,color);
					}
					else {
						int color = activity.getResources().getColor(R.color.text_black_new);
						delegate.setTextColor(R.id.content_title,color);
					}
				}
			}
		};
		mLv.setAdapter(mAdapter);
		initData();
	}

}
