/*
 * Shows the stores labelled "未打点" as a searchable list in the fragmentNearbyStore layout, with its
 * refresh button hidden. refresh takes the new list as storeList and copies all its entries into
 * filterList, the list StoreListAdapter displays. Each change to the search box rebuilds
 * filterList from storeList using GYStoreInfo.filter and notifies the adapter. Views are only
 * updated by refresh once onActivityCreated has run.
 */
package app.visit.store2;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;
import app.visit.store.StoreListAdapter;
import com.lorsavio.lib.core.domain.GYStoreInfo;
import com.lorsavio.lib.core.module.visit.activity.GYVisitMainNewActivity;

import java.util.ArrayList;
import java.util.List;

public class UnvisitedStoreFragment extends Fragment {
	private GYVisitMainNewActivity mainAct;
	private EditText etSearch;
	private ListView listView;
	private StoreListAdapter listAdapter;
	/**
	 * Set by refresh to the caller's own list; execFilter reads from it and never changes it.
	 */
	private List storeList = new ArrayList();
	private List filterList = new ArrayList();
	private TextView tvEmpty;
	private String emptyData = "无数据信息";
		
	/**
	 * Uses the whole storeList on every call, so shortening the query restores entries that were
	 * hidden earlier.
	 */
	private void execFilter(String condition){
		filterList.clear();
		for(int i = 0; i< storeList.size();i++){
			GYStoreInfo info = (GYStoreInfo)storeList.get(i);
			if(info.filter(condition)){
				filterList.add(info);
			}
		}
		listAdapter.notifyDataSetChanged();
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		etSearch = (EditText) getView().findViewById(DrawableIds.etSearch);
		Button btnRefresh = (Button) getView().findViewById(DrawableIds.btn_refresh);
		// Shared layout carries a locate button that this list does not use.
		btnRefresh.setVisibility(View.GONE);
		etSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				execFilter(content);
			}
		});
		tvEmpty = (TextView)getView().findViewById(DrawableIds.tvEmpty);
		listView = (ListView) getView().findViewById(DrawableIds.listView);
		mainAct = (GYVisitMainNewActivity)getActivity();
		// Adapter and refresh must use the same label so the rows look the same before and after
		// new data arrives.
		listAdapter = new StoreListAdapter(mainAct, "未打点", mainAct.getVisitType(), filterList);
		listView.setAdapter(listAdapter);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(AppResourceIds.fragmentNearbyStore, container,false);
		return view;
	}
	
	public void refresh(List<GYStoreInfo> newData){
		storeList = newData;
		filterList.clear();
		for(int i = 0; i< storeList.size();i++){
			filterList.add((GYStoreInfo)(storeList.get(i)));
		}
		// Guards calls that come before onActivityCreated; the lists are filled anyway and shown
		// once the adapter exists.
		if(etSearch == null || listView == null){
			return;
		}
		// Triggers afterTextChanged, which refilters the new storeList with an empty condition
		// before the new adapter wraps filterList.
		etSearch.setText("");
		listAdapter = new StoreListAdapter(mainAct, "未打点",mainAct.getVisitType(), filterList);
		// Only refresh sets the empty message, using the entry count just copied in.
		if(filterList.size()==0){
			tvEmpty.setVisibility(View.VISIBLE);
			tvEmpty.setText(emptyData);
		}
		else{
			tvEmpty.setVisibility(View.GONE);
		}
		listView.setAdapter(listAdapter);
	}

	public void setEmptyText(String text) {
		emptyData = text;
	}
}
