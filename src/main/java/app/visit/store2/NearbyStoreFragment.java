/*
 * Shows a searchable list of GYStoreInfo entries inside GYVisitMainNewActivity, with a button that
 * asks the activity to locate again. refresh keeps the given list as storeList and copies each
 * entry into filterList, the list handed to StoreListAdapter. Each edit of the search box runs
 * execFilter, which refills filterList in place with the entries whose filter accepts the text and
 * then notifies the adapter.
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

public class NearbyStoreFragment extends Fragment {
	private GYVisitMainNewActivity activity;
	private EditText etSearch;
	private ListView listView;
	private StoreListAdapter listAdapter;
	/**
	 * Holds the list given to refresh itself rather than a copy, so later filtering sees whatever
	 * that list then contains.
	 */
	private List storeList = new ArrayList();
	private List filterList = new ArrayList();
	private Button btnRefresh;
	private TextView tvEmpty;
	private String emptyData = "无数据信息";
		
	/**
	 * Always starts from the full storeList, so deleting characters widens the result again; the
	 * rows change because filterList is refilled in place, not replaced.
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
		btnRefresh = (Button) getView().findViewById(DrawableIds.btn_refresh);
		btnRefresh.setText("刷新位置");
		etSearch.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			public void afterTextChanged(Editable s) {
				String content = s.toString();
				execFilter(content);
			}
		});
		btnRefresh.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// activity is only assigned further down in this method, which finishes before any
				// click can arrive.
				activity.showWaitDialog("获取位置信息中...");
				activity.refreshLocate();
			}
		});
		tvEmpty = (TextView)getView().findViewById(DrawableIds.tvEmpty);
		listView = (ListView) getView().findViewById(DrawableIds.listView);
		activity = (GYVisitMainNewActivity)getActivity();
		listAdapter = new StoreListAdapter(activity, "附近",activity.getVisitType(), filterList);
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
		// Views are looked up only in onActivityCreated; an earlier call just fills the lists,
		// which the adapter created there then shows.
		if(etSearch == null || listView == null){
			return;
		}
		// Clearing the box fires afterTextChanged, so execFilter reruns over the new storeList
		// with an empty condition before the new adapter is built.
		etSearch.setText("");
		listAdapter = new StoreListAdapter(activity, "附近",activity.getVisitType(), filterList);
		// Whether the empty message shows is decided only here, from the size of the copied list;
		// typing a search does not change it.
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
