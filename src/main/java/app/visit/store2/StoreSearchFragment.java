/*
 * Shows the stores under GYVisitMainNewActivity.notVisitedLabel as a searchable list, using the
 * fragmentNearbyStore layout with its refresh button hidden. refresh stores the new list and
 * copies every entry into filterList, which StoreListAdapter displays. Text typed in the search
 * box narrows filterList through GYStoreInfo.filter without touching storeList. refresh can only
 * update views after onActivityCreated has looked them up.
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

public class StoreSearchFragment extends Fragment {
	private GYVisitMainNewActivity mainAct;
	private EditText etSearch;
	private ListView listView;
	private StoreListAdapter listAdapter;
	/**
	 * Full, unfiltered data; it is the caller's list object from refresh, not a copy.
	 */
	private List storeList = new ArrayList();
	private List filterList = new ArrayList();
	private TextView tvEmpty;
	private String emptyData = "无数据信息";
		
	/**
	 * Filters the whole storeList on every edit and reuses the same filterList object, so
	 * notifyDataSetChanged is enough to redraw.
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
		// The layout is shared with the location screen; this list has no locate action, so its
		// button is hidden.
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
		listAdapter = new StoreListAdapter(mainAct, GYVisitMainNewActivity.notVisitedLabel,mainAct.getVisitType(), filterList);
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
		// Before onActivityCreated these views are null; the copied filterList is then picked up
		// by the adapter built there.
		if(etSearch == null || listView == null){
			return;
		}
		// Resetting the text triggers execFilter with an empty condition over the new data, so any
		// previous search is dropped.
		etSearch.setText("");
		listAdapter = new StoreListAdapter(mainAct, GYVisitMainNewActivity.notVisitedLabel,mainAct.getVisitType(), filterList);
		// For example, refresh with an empty list shows emptyData; a list of three stores hides
		// it.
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
