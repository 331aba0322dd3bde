/*
 * Shows the stores under GYVisitMainNewActivity.visitedLabel as a searchable list in the
 * fragmentNearbyStore layout, with its refresh button hidden. refresh assigns the new list to
 * storeList and copies every entry into filterList, which StoreListAdapter shows. Search text
 * narrows filterList in place through GYStoreInfo.filter and the adapter is notified. refresh
 * touches views only after onActivityCreated has found them.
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

public class VisitStoreSearchFragment extends Fragment {
	private GYVisitMainNewActivity activity;
	private EditText etSearch;
	private ListView listView;
	private StoreListAdapter listAdapter;
	/**
	 * Caller's list from refresh, kept by reference; it is the source that every search reads.
	 */
	private List storeList = new ArrayList();
	private List filterList = new ArrayList();
	private TextView tvEmpty;
	private String emptyData = "无数据信息";
		
	/**
	 * Starts from storeList each time, so the result depends only on the current text, not on
	 * earlier searches.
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
		// This list offers no locate action, so the button from the shared layout is hidden.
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
		activity = (GYVisitMainNewActivity)getActivity();
		// filterList is the same object execFilter refills, which lets notifyDataSetChanged show
		// search results.
		listAdapter = new StoreListAdapter(activity, GYVisitMainNewActivity.visitedLabel,activity.getVisitType(), filterList);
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
		// If views are not yet looked up, only the lists are updated; the adapter created in
		// onActivityCreated displays them later.
		if(etSearch == null || listView == null){
			return;
		}
		// Fires the text watcher, so execFilter reruns on the new storeList with an empty
		// condition and any old search text is cleared.
		etSearch.setText("");
		listAdapter = new StoreListAdapter(activity, GYVisitMainNewActivity.visitedLabel, activity.getVisitType(), filterList);
		// Empty message appears when the copied list has no entries and is hidden otherwise.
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
