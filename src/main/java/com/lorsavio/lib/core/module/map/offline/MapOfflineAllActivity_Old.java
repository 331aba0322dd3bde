package com.lorsavio.lib.core.module.map.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import app.resid.AppResourceIds;
import app.resid.DrawableIds;

import java.util.ArrayList;
import java.util.List;

import app.util2.LocateManager2;

/**
 * The all-maps tab: the city packages on offer; a tap downloads one.
 */
public class MapOfflineAllActivity_Old extends Activity {
	private OfflineMapManager mapManager = null;
	private List<OfflineMapCity> cities = new ArrayList<OfflineMapCity>();
	private ListView listView;

	private void initViews() {
		listView = (ListView) findViewById(DrawableIds.offlineCityList);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String cityName = cities.get(position).getCity();
				mapManager.downloadByCityName(cityName);
				Toast.makeText(MapOfflineAllActivity_Old.this, cityName + "离线地图已下载", Toast.LENGTH_SHORT).show();
			}
		});
		// As on the downloaded tab, a failure in the privacy check or in building the manager
		// fails the activity.
		try {
			LocateManager2.checkLocateMapPrivacy(this);
			mapManager = new OfflineMapManager(this, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		cities = mapManager.getOfflineMapCityList();
		List<String> names = new ArrayList<String>();
		for (OfflineMapCity city : cities) {
			names.add(city.getCity());
		}
		listView.setAdapter(new ArrayAdapter<String>(this, AppResourceIds.offlineCityItemLayout, DrawableIds.cityNameText, names));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResourceIds.offlineDownloadedLayout);
		initViews();
	}
}
