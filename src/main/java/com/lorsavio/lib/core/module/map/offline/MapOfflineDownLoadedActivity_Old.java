/*
 * Lists the offline maps already downloaded through the AMap OfflineMapManager and lets the user
 * delete one with a long press. On create, initViews checks the map privacy setting, builds a
 * fresh manager and calls populateList. That method merges downloaded provinces, converted to city
 * objects by getCicy, with downloaded cities into the shared cities list, and an adapter shows
 * that list. A long press reads the same list by position, confirms in a dialog, removes the map
 * by name and reruns onCreate to rebuild everything.
 */
package com.lorsavio.lib.core.module.map.offline;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.offlinemap.City;
import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.amap.api.maps.offlinemap.OfflineMapProvince;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.util.ArrayList;
import java.util.List;

import app.util2.LocateManager2;

public class MapOfflineDownLoadedActivity_Old extends Activity {
	private OfflineMapManager mapManager = null;
	/**
	 * Shared by the adapter and the long-press listener, so list positions and adapter positions
	 * always refer to the same entries.
	 */
	private List cities = null;
	private ListView listView;
	
	
	/**
	 * The listener is attached before the list is filled, so it works on whatever populateList
	 * later puts in cities.
	 */
	private void initViews() {
		listView = (ListView) findViewById(DrawableIds.offlineCityList);
		listView.setOnItemLongClickListener(new ItemLongClickListener());
		try {
			// The privacy check runs before any manager is built; any failure here or in the
			// constructor is rethrown unchecked, ending the activity.
			LocateManager2.checkLocateMapPrivacy(this);
			// Destroys a manager left from an earlier pass, which happens when onCreate is rerun
			// after a deletion.
			if (mapManager != null) {
				mapManager.destroy();
			}
			mapManager = new OfflineMapManager(this, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		populateList(mapManager);
	}
	
	/**
	 * Replaces cities with a new list on every call, so reloading never keeps stale or duplicate
	 * entries.
	 */
	private void populateList(OfflineMapManager aMapManager) {
		if(aMapManager == null)
			return;
		List<OfflineMapProvince> provinceList = aMapManager
				.getDownloadOfflineMapProvinceList();
		List<OfflineMapCity> cityList = aMapManager
				.getDownloadOfflineMapCityList();
		cities = new ArrayList();
		// With nothing downloaded the user gets a toast, yet an adapter over the empty list is
		// still set so the view is cleared.
		if (provinceList.size() == 0 && cityList.size() == 0) {
			Toast.makeText(MapOfflineDownLoadedActivity_Old.this, "您还没有下载离线地图",
					Toast.LENGTH_LONG).show();
		} else {
			// Provinces are added first and cities after. With 2 provinces and 3 cities, positions
			// 0 to 1 are provinces and 2 to 4 are cities.
			for (int j = 0; j < provinceList.size(); j++) {
				OfflineMapCity offlineMapCity = getCicy(provinceList.get(j));
				cities.add(offlineMapCity);
			}
			for (int j = 0; j < cityList.size(); j++) {
				OfflineMapCity offlineMapCity = cityList.get(j);
				cities.add(offlineMapCity);
			}
		}
		final OfflineCityAdapter cityAdapter = new OfflineCityAdapter(this,
				cities, AppResourceIds.offlineCityItemLayout);
		listView.setAdapter(cityAdapter);
	}

	/**
	 * Not cancellable, so the user must choose yes or no; no does nothing.
	 */
	private void showDeleteDialog(final String cityName) {
		new AlertDialog.Builder(this).setMessage("是否删除" + cityName + "的离线地图")
				.setCancelable(false)
				.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// After removal, onCreate runs again with an empty Bundle. This resets the
						// layout and, through initViews, replaces the manager and rereads the
						// downloaded lists.
						if (mapManager != null) {
							mapManager.remove(cityName);
						}
						// 重新加载列表
						onCreate(new Bundle());
					}
				})
				.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	/**
	 * Binds each OfflineMapCity in the given list to a row that shows only its city name.
	 */
	private static class OfflineCityAdapter extends BaseAdapter {

		private Context context;
		private List cities;
		private int layoutId;

		public OfflineCityAdapter(Context context, List<OfflineMapCity> cities, int layoutId) {
			this.context = context;
			// Keeps the same list object the activity passed in, not a copy.
			this.cities = cities;
			this.layoutId = layoutId;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return cities.size();
		}

		@Override
		public Object getItem(int position) {
			return cities.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private LayoutInflater inflater = null;

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and tags a row only when no recycled view is offered; reused rows take
			// their holder back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(layoutId, null);
				holder.nameView = (TextView) convertView
						.findViewById(DrawableIds.cityNameText);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			City city = (OfflineMapCity) cities.get(position);
			holder.nameView.setText(city.getCity());
			return convertView;

		}

		private class ViewHolder {
			public TextView nameView;
		}
	}

	/**
	 * Copies name, size, completion code, state and URL from a province into a city object so
	 * provinces and cities can share one list, adapter and deletion path, with the province name
	 * used as the city name.
	 */
	public OfflineMapCity getCicy(OfflineMapProvince offlineMapProvince) {
		OfflineMapCity offlineMapCity = new OfflineMapCity();
		offlineMapCity.setCity(offlineMapProvince.getProvinceName());
		offlineMapCity.setSize(offlineMapProvince.getSize());
		offlineMapCity.setCompleteCode(offlineMapProvince.getcompleteCode());
		offlineMapCity.setState(offlineMapProvince.getState());
		offlineMapCity.setUrl(offlineMapProvince.getUrl());
		return offlineMapCity;

	}
	
	class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			// The position comes straight from the list view and indexes cities, which matches the
			// adapter's order.
			OfflineMapCity city = (OfflineMapCity)cities.get(position);
			final String cityName = city.getCity();
			showDeleteDialog(cityName);
			// Returning false reports the long press as not consumed.
			return false;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.offlineDownloadedLayout);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Releases the manager and clears the field so no later code uses a destroyed instance.
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}
}
