/*
 * Shows the stores from the local database as a list sorted by distance from the last known
 * location, filtered by name as the user types. On start it either loads at once, when
 * ShopEntryActivity already holds a nonzero latitude, or asks the activity for a location and
 * loads from that callback. Each load queries and builds the row items on a worker thread, then
 * posts to the UI thread to close the wait dialog and swap in a new adapter and the matching shop
 * list. The click listener indexes that list by position to open a shop.
 */
package app.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorsavio.lib.base.baseadapter.BaseAdapterHelper;
import com.lorsavio.lib.base.baseadapter.BaseHelperAdapter;
import com.lorsavio.lib.base.database.Database;
import com.lorsavio.lib.base.domain.ShopInfo;
import com.lorsavio.lib.core.activity.jrmd.ShopMainActivity;
import com.lorsavio.locate.bean.LocationInfo;

import app.R;
import geo.GeoUtil;
import app.locate.LocationReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NearbyShopFragment extends Fragment {
	private ShopMainActivity activity;
	private ShopItemAdapter adapter;
	/**
	 * shops holds the latest query result, sorted in place by buildItems; shownShops is the list
	 * the visible rows were built from, and it is only assigned on the UI thread.
	 */
	private List shops = new ArrayList();
	private List shownShops = new ArrayList();
	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_list, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (ShopMainActivity)getActivity();
		bindListeners();
		
		LocationInfo locInfo = ShopEntryActivity.getLocationInfo();
		String lat = null;
		if(locInfo != null){
			lat = locInfo.getLat();
		}
		// A latitude of "0" is treated like having no fix, so a location is requested first;
		// otherwise the whole table loads right away.
		if(lat !=null && !"0".equals(lat)){
			loadShops(null);
		}else{
			activity.showWaitDialog("界面加载中...");
			// LocationCallback stores the new fix and then calls loadShops(null), which shows its
			// own wait dialog.
			activity.getLocate(new LocationCallback());
		}
	}

	private void bindListeners() {
		EditText searchText = (EditText)getView().findViewById(R.id.search_text);
		listView = (ListView)getView().findViewById(R.id.shop_list);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				// position indexes shownShops because it is set in the same UI-thread step as the
				// adapter, so its order matches the rows.
				ShopInfo shop = (ShopInfo)shownShops.get(position);
				activity.enterShopLogic(shop);
			}
		});
		searchText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The range start..start+count is the newly inserted text. When it is only
				// whitespace the reload is skipped, while deletions have count 0 and always
				// reload. Example: typing a space after "ab" gives count 1 and sr "", so no query
				// runs.
				String sr = s.toString().substring(start, start + count).trim();
				if (count != 0 && TextUtils.isEmpty(sr)) {
					return;
				}
				listView.clearChoices();
				
				// Wraps the trimmed text in % wildcards for the LIKE match, so "ab" becomes
				// "%ab%"; an emptied field gives "%%", which matches every name.
				String keyword = "%"+s.toString().trim()+"%";
				loadShops(keyword);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * A null keyword loads every store. The query and sort run on a worker thread, while the
	 * dialog and adapter are only touched on the UI thread. shops is reassigned and sorted here under
	 * a lock; the click listener reads the list shown with the items, so its order matches them.
	 */
	private void loadShops(final String keyword) {
		activity.showWaitDialog("界面加载中...");
		new Thread(new Runnable() {
			@Override
			public void run() {
				List result;
				if(keyword == null){
					result = Database.queryList(activity, ShopInfo.class, "select * from t_store_info", null);
				}else{
					result = Database.queryList(activity, ShopInfo.class, "select * from t_store_info where name like ?", new String[] {keyword});
				}
				final List list;
				final List sorted;
				// Reassigning, sorting and capturing shops under one lock keeps overlapping loads
				// from interleaving their sorts. The list is captured as sorted so the UI step
				// uses the list this load built, even if a later load reassigns shops first.
				synchronized (NearbyShopFragment.this) {
					shops = result;
					list = buildItems();
					sorted = shops;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						activity.closeWaitDialog();
						shownShops = sorted;
						adapter = new ShopItemAdapter(activity, R.layout.listitem_small_c, list);
						listView.setAdapter(adapter);
						listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
					}
				});
			}
		}).start();
		
	}

	// Sorts the shops by distance from the current location and builds the list items
	private List buildItems() {
		List list = new ArrayList();
		if(!shops.isEmpty()){
            LocationInfo myloc = ShopEntryActivity.getLocationInfo();
            String lat = myloc != null ? myloc.getLat() : null;
            String lon = myloc != null ? myloc.getLng() : null;
            // Distances are computed only when both coordinates exist and the latitude is not "0".
            // Otherwise the shops keep the distance they came with and stay in query order.
            if(lat !=null && lon != null && !"0".equals(lat)){
                for (Object object : shops) {
                    ShopInfo shop = (ShopInfo) object;
                    double d = GeoUtil.culDistance( lat,  lon, shop.getLatitude(), shop.getLongitude());
                    // Truncates the GeoUtil result to whole meters; e.g. 152.9 becomes 152 and is
                    // shown as "152米".
                    shop.setDistance((int)d);
                }
                // Sorts by ascending distance, with the Object overload delegating to the typed
                // one. Collections.sort is stable, so shops at equal distances keep their query
                // order.
                Collections.sort(shops, new Comparator() {
                    @Override
                    public int compare(Object obj1, Object obj2) {
                        return compare((ShopInfo)obj1,(ShopInfo)obj2);
                    }
                    public int compare(ShopInfo obj1, ShopInfo obj2) {
                        int d1 = obj1.getDistance();
                        int d2 = obj2.getDistance();
                        if(d1 < d2){
                            return -1;
                        }
                        if(d1 > d2){
                            return 1;
                        }
                        return 0;
                    }
                });
            }
			for (Object object : shops) {
				ShopInfo shop = (ShopInfo) object;
				ShopItem item = new ShopItem(shop.getName());
				int distance = shop.getDistance();
				// Negative values and Integer.MAX_VALUE count as having no distance and get the
				// "未定位" label instead of a meter value.
				if(distance >= 0 && distance != Integer.MAX_VALUE){
					item.distanceText = distance+"米";
				}else{
					item.distanceText = "未定位";
				}
				list.add(item);
			}
		}
		return list;
	}

	private class LocationCallback implements LocationReceiver{
		@Override
		public void onReceive(LocationInfo info) {
			ShopEntryActivity.setLocationInfo(info);
			loadShops(null);
		}
	}

	/**
	 * Row model holding the display name and the distance text prepared in buildItems.
	 */
	private static class ShopItem{
		public String distanceText;
		public String name;

		public ShopItem(String name){
			this.name = name;
		}
	}

	private static class ShopItemAdapter extends BaseHelperAdapter{
		public ShopItemAdapter(Context context, int resource,
				List datas) {
			super(context, resource, datas);	
		}
		@Override
		protected void convert(BaseAdapterHelper helper, Object item) {
			bind(helper, (ShopItem) item);
		}
		/**
		 * Every row hides the extra and description views and shows the distance view with its
		 * text.
		 */
		protected void bind(BaseAdapterHelper helper, ShopItem item){
			helper.setText(R.id.item_name, item.name);
			helper.setVisible(R.id.item_extra, false);
			
			helper.setVisible(R.id.item_detail, true);
			helper.setVisible(R.id.item_info, true);
			helper.setText(R.id.item_distance, item.distanceText);
			helper.setVisible(R.id.item_desc, false);
			helper.setVisible(R.id.item_distance, true);
			
			TextView distanceView = (TextView) helper.getView(R.id.item_distance);
			// Loads the icon on each bind and places it at its intrinsic size to the left of the
			// distance text.
			Drawable bindMobileDrawable = context.getResources().getDrawable(R.drawable.icon_distance);
			distanceView.setCompoundDrawablesWithIntrinsicBounds(bindMobileDrawable, null, null, null);
		}
	}

}
