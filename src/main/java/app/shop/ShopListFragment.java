/*
 * Lists stores from the local database sorted by name, lets the user filter them by name and opens
 * the tapped one. The "isezsp" boolean preference picks the source. When it is set, rows come from
 * t_ezsp_store_info as raw maps converted to ShopInfo, and a network request fetches per-store
 * check counts that the adapter shows under each name. When it is not set, ShopInfo rows come from
 * t_store_info. Queries run on the UI thread, and each search replaces both the shops list and the
 * adapter so click positions follow the rows shown.
 */
package app.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.core.activity.jrmd.ShopMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.R;
import app.net.RequestSuccListener;
import app.net.ResultHandler;
import app.net.WorkLogic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.StringUtils;

public class ShopListFragment extends Fragment {
	private ShopMainActivity activity;
	private BaseHelperAdapter adapter;
	private List shops = null;
	// Shared with the adapter: whether the ezsp store list and check counts are shown
	private static boolean ezspEnabled;
	/**
	 * Maps store id strings to check-count strings. It is static so the static adapter class can
	 * read it, and only loadStoreCheckCounts fills it.
	 */
	private static Map storeCheckCounts = new HashMap();
	private SharedPreferences preferences;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (ShopMainActivity)getActivity();
		
		setupList();		

		// Closes the activity's wait dialog once the list has been set up.
		activity.closeWaitDialog();
	}
	
	private static class ShopListAdapter extends BaseHelperAdapter{
		public ShopListAdapter(Context context, int resource,
				List datas) {
			super(context, resource, datas);	
		}
		@Override
		protected void convert(BaseAdapterHelper helper, Object item) {
			bind(helper, (ShopInfo) item);
		}
		protected void bind(BaseAdapterHelper helper, ShopInfo data){
			helper.setText(R.id.item_name, data.getName());
			helper.setVisible(R.id.item_extra, false);		
			helper.setVisible(R.id.item_detail, true);
			// A nonempty certificate is shown in the description slot in place of the distance.
			if(!StringUtils.isEmpty(data.getCertificate())) {
				helper.setVisible(R.id.item_info, true);
				helper.setVisible(R.id.item_desc, true);
				helper.setVisible(R.id.item_distance, false);
				helper.setText(R.id.item_desc, data.getCertificate());
			}else {
				helper.setVisible(R.id.item_desc, false);
			}
			// In ezsp mode the description slot is overwritten with the check count, so the count
			// takes precedence over any certificate. A store with no entry in the map shows 0.
			if(ezspEnabled) {
				helper.setVisible(R.id.item_info, true);
				helper.setVisible(R.id.item_desc, true);
				helper.setVisible(R.id.item_distance, false);
				String id = data.getId();
				String count = (String) storeCheckCounts.get(id);
				if(TextUtils.isEmpty(count)) {
					count = "0";
				}
				helper.setText(R.id.item_desc, "受检次数:"+count);				
			}
		}
	}
	private void loadStoreCheckCounts() {
		// Cleared before the request, so rows show 0 until the reply arrives.
		storeCheckCounts.clear();
		JSONObject json = new JSONObject();
		JSONObject obj = new JSONObject();
		JSONArray filterArr = new JSONArray();
		
		// Builds the body
		// {"code":"GET_QUERY_DATA","value":{"model":"ezsp_store_check_count","filters":[]}}, with
		// an empty filter array so counts for all stores are requested.
		try {
			json.put("code", "GET_QUERY_DATA");
			json.put("value", obj);
			obj.put("model", "ezsp_store_check_count");
			obj.put("filters", filterArr);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		ResultHandler handler = new ResultHandler(activity, new RequestSuccListener() {
			@Override
			public void doWhenSucc(String data) {
				 try {
					JSONObject json = new JSONObject(data);
					JSONArray arr = json.getJSONArray("ezsp_store_check_count");
					// Each entry's store_id and check_count are read as strings. A JSONException
					// stops parsing but keeps the entries already read, and the adapter is still
					// refreshed.
					for(int i=0;i<arr.length();i++) {
						String storeId = arr.getJSONObject(i).getString("store_id");
						String checkCount = arr.getJSONObject(i).getString("check_count");
						storeCheckCounts.put(storeId, checkCount);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Refreshes whichever adapter is current when the reply arrives, which may be one
				// made by a later search. The counts live in the shared static map, so any adapter
				// shows them.
				adapter.notifyDataSetChanged();
			}
		});
		 WorkLogic.requestJson(activity, "NI_MOBILE", json, handler, 0);
	}
	/**
	 * Converts raw rows into ShopInfo objects, copying only id, name, latitude, longitude and
	 * hasgps.
	 */
	private List ezspShops(List<Map<String,String>> list) {
		List shops = new ArrayList();
		for(int j=0;j < list.size(); j++){
			ShopInfo shop = new ShopInfo();
			Map<String,String> map = list.get(j);
			shop.setId(map.get("id"));
			shop.setName(map.get("name"));
			shop.setLatitude(map.get("latitude"));
			shop.setLongitude(map.get("longitude"));
			shop.setHasgps(map.get("hasgps"));
			shops.add(shop);
		}
		return shops;
	}
	private void setupList() {
		preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// A missing preference counts as false, which selects the t_store_info source.
		Boolean isezspstr = preferences.getBoolean("isezsp",false);
		ezspEnabled = isezspstr;
		if(isezspstr){ 
			// The count request starts before the local query, and rows show 0 until its reply is
			// handled.
			loadStoreCheckCounts();
			String sql = "select * from t_ezsp_store_info order by name";
			shops = ezspShops(Database.execQuery(activity, sql, null));
		}else{
			shops = Database.queryList(activity, ShopInfo.class, "select * from t_store_info order by name", null);
		}
		
		EditText searchtext = (EditText)getView().findViewById(R.id.search_text);

		ListView listview = (ListView)getView().findViewById(R.id.shop_list);
		adapter = new ShopListAdapter(activity, R.layout.listitem_small_c, shops);
		listview.setAdapter(adapter);
		listview.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {
				// shops is read at click time, after any search has replaced it, so the position
				// matches the adapter currently shown.
				ShopInfo shop = (ShopInfo)shops.get(position);
				activity.enterShopLogic(shop);
			}
		});
		final ListView list = listview;
		searchtext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The range start..start+count is the inserted text. Typing only whitespace skips
				// the reload, while deletions (count 0) always requery.
				String sr = s.toString().substring(start, start + count).trim();
				if (count != 0 && TextUtils.isEmpty(sr)) {
					return;
				}
				list.clearChoices();
				// Empties the old list before the new query replaces it.
				shops.clear();
				
				String keyword = "%"+s.toString().trim()+"%";
				// Searches use the same table as the initial load, but without "order by name", so
				// filtered rows follow database order.
				if(ezspEnabled){
					shops = ezspShops(Database.execQuery(activity, "select * from t_ezsp_store_info where name like ?", new String[] { keyword}));
				}else{
					shops = Database.queryList(activity, ShopInfo.class, "select * from t_store_info where name like ?", new String[] { keyword});
				}
				adapter = new ShopListAdapter(activity, R.layout.listitem_small_c,shops);
				list.setAdapter(adapter);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});
	}
}
