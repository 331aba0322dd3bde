/*
 * Hosts a map screen with a drawer list of target places. setData places a marker for each entry
 * that has nonzero coordinates and fills the list, while the map's location source keeps the
 * device's latest fix in the latitude and longitude fields. Tapping a list entry closes the drawer
 * and, once a fix exists, starts an asynchronous driving-route query from the device to that
 * entry. Route results, marker clicks and the initial camera fit go to a PathLocateViewManager
 * built in setData. The host must forward its onCreate, onResume, onPause, onSaveInstanceState and
 * onDestroy calls, which pass straight to the MapView.
 */
package map;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;

import com.lorsavio.lib.base.activity.BaseStatusActivity;

import app.info.CommonTools;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DebugLog;
import app.util2.LocateManager2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PathLocateView extends LinearLayout implements LocationSource,AMapLocationListener{
	private Context context;
	private final String TAG = "MyPathLocateView";
	private MapView mapView;
	private ImageView backButton;
	private ImageView drawerButton;
	private ListView listView;
	private DrawerLayout drawerLayout;

	private OnLocationChangedListener locationListener;
	private AMapLocationClient locationClient;
	private AMap map;
	/**
	 * Last successful fix from onLocationChanged; both stay 0 until then, which the item click
	 * handler reads as no fix yet.
	 */
	private double longitude,latitude;
	/**
	 * Stays null if the privacy check or the constructor in initView throws; the item click
	 * handler and setData both test for that.
	 */
	private RouteSearch routeSearch;
	private ProgressDialog progressDialog=null;
	/**
	 * Entries shown in the drawer, replaced by setData and read by list position in the item click
	 * handler, so it must line up with the adapter's data.
	 */
	List pathData=new ArrayList<>();
	private PathLocateViewAdapter adapter;
	private PathLocateViewManager manager;
	/**
	 * Positions of the placed markers; this same list object is handed to the manager, so clear()
	 * also empties what the manager fits the camera to.
	 */
	private List markerPoints=new ArrayList<LatLng>();
	private List markers=new ArrayList<Marker>();

	public PathLocateView(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	public PathLocateView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		initView();
	}

	/**
	 * The map privacy check runs before the layout holding the MapView is inflated and before the
	 * map is configured.
	 */
	private void initView(){
		LocateManager2.checkLocateMapPrivacy(context);
		LayoutInflater.from(context).inflate(LayoutRes.path_locate_view, this);
		backButton = (ImageView) findViewById(DrawableRes2.back_button);
		drawerButton= (ImageView) findViewById(DrawableRes2.drawer_button);
		mapView = (MapView) findViewById(DrawableRes2.map_view);
		listView=(ListView) findViewById(DrawableRes2.path_list);
		drawerLayout=(DrawerLayout) findViewById(DrawableRes2.drawer_layout);
		
		map = mapView.getMap();
		map.setMapType(AMap.MAP_TYPE_NORMAL);// 矢量地图模式
		map.setTrafficEnabled(false);// 关闭实时路况
		// With the my-location layer enabled below, the map calls activate and deactivate on this
		// view to start and stop locating.
		map.setLocationSource(this);
		map.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		map.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// A failure here leaves routeSearch null instead of aborting setup; the map still shows,
		// but routes cannot be planned.
		try {
			LocateManager2.checkLocateServicePrivacy(context);
			routeSearch =new RouteSearch(context);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		
		backButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				((BaseStatusActivity)context).back();
			}
		});
		drawerButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(drawerLayout.isDrawerOpen(listView)){
					drawerLayout.closeDrawer(listView);
				}else{
					drawerLayout.openDrawer(listView);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// Each entry must hold latitude and longitude as strings; an empty string or a
				// parsed value of exactly 0 on either axis counts as no location, and a
				// non-numeric string makes parseDouble throw.
				Map t=(Map) pathData.get(position);
				String lats=(String) t.get("latitude");
				String lons=(String) t.get("longitude");
				if("".equals(lats)||"".equals(lons)){
					CommonTools.alert(context, "所选目标无位置数据，请先采集数据信息！", 2);
				}else{
					double lat=Double.parseDouble(lats);
					double lon=Double.parseDouble(lons);
					if(lat==0||lon==0){
						CommonTools.alert(context, "所选目标无位置数据，请先采集数据信息！", 2);
					}else{
						if(DebugLog.debugEnabled)DebugLog.log(TAG, "SearchPathToArea: lat="+lat+",lng="+lon);
						drawerLayout.closeDrawer(listView);
						showProgressDialog();
						// 0 on either device axis means onLocationChanged has not yet stored a
						// successful fix.
						if(latitude==0 || longitude==0 || routeSearch==null){
							CommonTools.alert(context, "请等到定位成功后再请求规划路径！", 2);
						}else{
							LatLonPoint dp=new LatLonPoint(latitude,longitude);
							LatLonPoint fp=new LatLonPoint(lat,lon);
							RouteSearch.FromAndTo fromAndTo=new RouteSearch.FromAndTo(dp,fp);
							// Mode 0 with no waypoints or avoid areas; the answer arrives later in
							// the manager's onDriveRouteSearched, which dismisses the progress
							// dialog.
							RouteSearch.DriveRouteQuery query=new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
							routeSearch.calculateDriveRouteAsyn(query);
						}
					}
				}
			}
		});
	}

	/**
	 * The client is created once and reused, then set to high-accuracy fixes every 5000 ms with
	 * this view as listener, so each fix updates the stored coordinates and is passed on to the
	 * map's listener.
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {
		locationListener = listener;
		if (locationClient == null) {
			try {
				// Privacy consent is declared before building the client; if construction still
				// throws, locationClient stays null and locating is skipped.
				AMapLocationClient.updatePrivacyShow(context, true, true);
				AMapLocationClient.updatePrivacyAgree(context, true);
				locationClient = new AMapLocationClient(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(locationClient!=null){
			locationClient.setLocationListener(this);
			AMapLocationClientOption option=new AMapLocationClientOption();
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			option.setInterval(5000);
			locationClient.setLocationOption(option);
			locationClient.startLocation();
		}
	}

	/**
	 * setData never calls this, so calling setData twice without clear() leaves the first set of
	 * markers on the map.
	 */
	public void clear() {
		for(int i=0;i<markers.size();i++){
			((Marker)markers.get(i)).remove();
		}
		markerPoints.clear();
		markers.clear();
	}

	/**
	 * Stops and destroys the client and nulls it, so a later activate builds a fresh one.
	 */
	@Override
	public void deactivate() {
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	/**
	 * Does nothing if showProgressDialog has never run.
	 */
	public void dissmissProgressDialog() {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		mapView.onCreate(savedInstanceState);
	}

	/**
	 * Destroys the map and then releases the location client the same way deactivate does.
	 */
	public void onDestroy() {
		mapView.onDestroy();
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if(DebugLog.debugEnabled)DebugLog.log(TAG, "onLocationChanged");
		// A fix with a nonzero error code is ignored, so the stored coordinates keep the last good
		// fix.
		if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
			return;
		}
		longitude = aMapLocation.getLongitude();
		latitude = aMapLocation.getLatitude();
		if (locationListener != null) {
			locationListener.onLocationChanged(aMapLocation);
		}
	}

	public void onPause() {
		mapView.onPause();
	}

	public void onResume() {
		mapView.onResume();
	}

	public void onSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Entries need string values under latitude, longitude, name and addr; only entries with both
	 * coordinates non-empty and nonzero get a marker, titled by name with addr as snippet, yet
	 * every entry is listed. Example: latitude "0" gives no marker, but the entry still appears
	 * and tapping it shows the no-location alert.
	 */
	public void setData(List<Map<String, String>> data) {
		this.pathData=data;
		for(int i=0;i<data.size();i++){
			Map t=(Map) data.get(i);
			String lats=(String) t.get("latitude");
			String lons=(String) t.get("longitude");
			if("".equals(lats)||"".equals(lons)){
				continue;
			}else{
				double lat=Double.parseDouble(lats);
				double lon=Double.parseDouble(lons);
				if(lat==0||lon==0){
					continue;
				}else{
					String name=(String) t.get("name");
					String info=(String) t.get("addr");
					LatLng pos=new LatLng(lat,lon);
					markerPoints.add(pos);
					MarkerOptions markerOption = new MarkerOptions().position(pos).title(name).snippet(info);
					markers.add(map.addMarker(markerOption));
				}
			}
		}
		// The manager shares the markerPoints list and takes over the map callbacks and route
		// results; each setData call replaces the previous manager.
		manager=new PathLocateViewManager(context,map,markerPoints);
		map.setOnMarkerClickListener(manager);
		map.setOnInfoWindowClickListener(manager);
		map.setInfoWindowAdapter(manager);
		map.setOnMarkerDragListener(manager);
		map.setOnMapLoadedListener(manager);
		if(routeSearch!=null)
		routeSearch.setRouteSearchListener(manager);
		adapter=new PathLocateViewAdapter(context,data);
		listView.setAdapter(adapter);
	}

	public void showProgressDialog() {
		if(progressDialog==null){
			progressDialog=new ProgressDialog(context);
		}
		// The dialog is built once and reused, and is set up and shown only when not already
		// visible, so repeated taps do not stack dialogs.
		if(!progressDialog.isShowing()){
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setMessage("正在搜索行车路线");//设置content
			progressDialog.show();
		}
	}

}
