/*
 * Shows a map with a destination marker built from the PoiInfo intent extra, follows the device
 * location, and draws a driving route on request. onCreate sets up the map and registers this
 * activity as its location source, so the map drives activate and deactivate, which start and stop
 * the location client. Each good fix goes to onLocationChanged, which stores the coordinates,
 * moves the location dot and frames the camera once. The go button uses the stored coordinates to
 * start an asynchronous drive query, and onDriveRouteSearched swaps in the new route overlay. The
 * lifecycle overrides pass each event on to the MapView.
 */
package com.lorsavio.lib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.DriveRouteQuery;
import com.amap.api.services.route.RouteSearch.FromAndTo;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.lorsavio.lib.base.activity.BaseStatusActivity;
import com.lorsavio.lib.base.domain.PoiInfo;

import app.info.CommonTools;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.route.overlay.RouteOverlay;
import app.util.DensityUtil;
import app.util2.LocateManager2;

public class AMapPoiNaviActivity extends BaseStatusActivity implements AMapLocationListener, LocationSource, OnRouteSearchListener 
{
	private AMapPoiNaviActivity context = this ;
	//地图相关
	private MapView mapView ;
	private AMap aMap ;
	/**
	 * Read once in onCreate and may be null; then no destination marker is added and the go button
	 * does nothing.
	 */
	private PoiInfo poiInfo ;
	private Marker destinationMarker ;
	/**
	 * Coordinates of the last good fix; both stay 0 until the first one arrives, and the go button
	 * checks this.
	 */
	private double longitude ;
	private double latitude ;
	/**
	 * Cleared after the first good fix, so the camera is framed only once and later fixes do not
	 * move it.
	 */
	private boolean firstLocate = true ;
	//定位相关
	private OnLocationChangedListener locationChangedListener ;
	/**
	 * Created lazily in activate and released in deactivate and onDestroy, so it is null whenever
	 * location is stopped.
	 */
	private AMapLocationClient locationClient ;
	//路径规划
	private RouteSearch routeSearch ; 
	/**
	 * The route currently drawn, if any; each new drive result removes it before drawing another.
	 */
	private RouteOverlay routeOverlay ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		LocateManager2.checkLocateMapPrivacy(context);
		
		this.setContentView(LayoutRes.activity_a_map_poi_navi);
		mapView = (MapView)findViewById(DrawableRes2.map_view);
		// The MapView must get onCreate with the saved state before getMap is used; the later
		// lifecycle overrides pass on the remaining events.
		mapView.onCreate(savedInstanceState);
		
		aMap = mapView.getMap();
		aMap.setMapType(AMap.MAP_TYPE_NORMAL);
		
		//设置显示定位按钮 并且可以点击
	    UiSettings settings = aMap.getUiSettings();
	    MyLocationStyle myLocationStyle = new MyLocationStyle();
	    // The inflated view, with its image set to 10dp square, is turned into a bitmap that
	    // serves as the my-location icon.
	    View markerToCenter = LayoutInflater.from(this).inflate(LayoutRes.map_poi_sign, null) ;
	    ImageView locMarker = (ImageView)markerToCenter.findViewById(DrawableRes2.sign) ;
	    locMarker.setBackgroundResource(DimenRes.map_my_location_marker);
	    LayoutParams lp = locMarker.getLayoutParams() ;
	    lp.width = lp.height = DensityUtil.dip2px(this, 10) ;
	    locMarker.setLayoutParams(lp);
	    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromView(markerToCenter)) ;//设置小蓝点的图标
	    aMap.setMyLocationStyle(myLocationStyle);
	    aMap.setTrafficEnabled(false) ;
	    // Once location is enabled on the next line, the map calls activate with its listener,
	    // which starts the location client.
	    aMap.setLocationSource(this);//设置定位监听,设置"onLocationChanged"才生效
	    aMap.setMyLocationEnabled(true);
	    settings.setMyLocationButtonEnabled(true);
	    
	    // If the privacy check or the constructor throws, routeSearch stays null, and both the
	    // listener setup below and the go button skip route planning.
	    try 
	    {
	    	LocateManager2.checkLocateServicePrivacy(context);
		    routeSearch = new RouteSearch(context);
		} 
	    catch (AMapException e) 
	    {
			e.printStackTrace();
		}
	    if(routeSearch != null)
	    {
	    	routeSearch.setRouteSearchListener(this);
	    }
	    
	    poiInfo = (PoiInfo)getIntent().getSerializableExtra("EXTRA_NAVIDATA");
	    if(poiInfo != null)
	    {
	    	//标注终点
	    	View markerEdv = LayoutInflater.from(this).inflate(LayoutRes.map_poi_sign, null) ;
		    ImageView endMarker = (ImageView)markerEdv.findViewById(DrawableRes2.sign) ;
		    endMarker.setBackgroundResource(DimenRes.map_end_marker) ;
		    lp  = endMarker.getLayoutParams() ;
		    lp.width = lp.height = DensityUtil.dip2px(this, 40) ;
		    endMarker.setLayoutParams(lp);
		    
		    MarkerOptions markerOptions = new MarkerOptions(); 
		    markerOptions.icon(BitmapDescriptorFactory.fromView(markerEdv));
		    markerOptions.position(new LatLng(poiInfo.getLat(), poiInfo.getLng())) ;
		    markerOptions.zIndex(10);
		    // The icon is centred horizontally, and the point 80% of the way down it sits on the
		    // destination; zIndex 10 draws it above markers with a lower z.
		    markerOptions.anchor(0.5f, 0.8f) ;
		    destinationMarker = aMap.addMarker(markerOptions) ;
	    }
	    
	    initUI();
	}
	
	private void initUI() 
	{
		TextView titleView = (TextView) findViewById(DrawableRes2.title);
		ImageView leftBtn = (ImageView) findViewById(DrawableRes2.back);
		TextView tvName = (TextView) findViewById(DrawableRes2.tv_name);
		TextView tvAddr = (TextView) findViewById(DrawableRes2.tv_addr);
		ImageView goBtn = (ImageView) findViewById(DrawableRes2.go_btn);
		
		titleView.setText("位置信息");
		
		if(poiInfo != null)
		{
			String name = poiInfo.getName();
			String addr = poiInfo.getAddr();
			
			tvName.setText(name);
			// A null or empty address hides the address line instead of showing a blank one.
			if(TextUtils.isEmpty(addr))
			{
				tvAddr.setVisibility(View.GONE);
			}
			else
			{
				tvAddr.setText(addr);
			}
		}																																																																																																		
		
		leftBtn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				back();
			}
		});
		
		goBtn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Before the first fix both coordinates are 0 and fail the above-zero check, so
				// the tap shows no dialog and starts no query.
				if(latitude > 0 && longitude > 0 && poiInfo != null && routeSearch != null)
				{
					showWaitDialog("加载行程中...");
					
					LatLonPoint start = new LatLonPoint(latitude, longitude) ;
					LatLonPoint end = new LatLonPoint(poiInfo.getLat(), poiInfo.getLng()) ;
					
					FromAndTo fromAndTo = new FromAndTo(start, end);
					// Single default driving strategy, with no waypoints or avoid areas and an
					// empty avoid road. The result comes back in onDriveRouteSearched, which
					// closes the wait dialog.
					DriveRouteQuery query = new DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
					routeSearch.calculateDriveRouteAsyn(query);
				}
			}
		});
	}

	@Override
	public void activate(OnLocationChangedListener listener) 
	{
		this.locationChangedListener = listener ;
		//初始化定位
		if(locationClient == null)
		{
			try {
				// Both privacy flags are set before the client is built; if building it throws,
				// locationClient stays null and location is not started.
				AMapLocationClient.updatePrivacyShow(this,true,true);
				AMapLocationClient.updatePrivacyAgree(this,true);
				locationClient = new AMapLocationClient(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(locationClient != null)
		{
			locationClient.setLocationListener(this);
			// The options are applied on every activate: high accuracy and a fix every 5000 ms,
			// each one passed to onLocationChanged.
			AMapLocationClientOption option = new AMapLocationClientOption() ;
			option.setLocationMode(AMapLocationMode.Hight_Accuracy);
			option.setInterval(5000L);
			locationClient.setLocationOption(option);
			locationClient.startLocation();

		}
	}

	@Override
	public void deactivate() 
	{
		locationChangedListener = null ;
		if (locationClient != null) 
		{
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		// Nulling the field makes the next activate build a new client instead of reusing the
		// destroyed one.
		locationClient = null;
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) 
	{
		// A failed or missing fix is dropped, so the last good coordinates stay in place.
		if(aMapLocation == null || aMapLocation.getErrorCode() != 0)
		{
			return ;
		}
		this.longitude = aMapLocation.getLongitude() ;
		this.latitude = aMapLocation.getLatitude() ;
		if(locationChangedListener != null)
		{
			// Passing the fix on moves the map's my-location dot.
			locationChangedListener.onLocationChanged(aMapLocation);
		}
		
		if(firstLocate)
		{
			LatLng from = new LatLng(latitude, longitude) ;
			// With a destination, the camera fits both points with 100 px of padding. Without one,
			// it animates for 800 ms to three levels below the maximum zoom; for example, a
			// maximum of 19 gives zoom 16.
			if(destinationMarker != null)
			{
				LatLngBounds.Builder builder = new LatLngBounds.Builder() ;
				builder.include(from) ;//包含当前定位点
				builder.include(destinationMarker.getPosition()) ;//包含目的地
				LatLngBounds bounds = builder.build() ;
				aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
			}
			else
			{
				this.aMap.animateCamera(
						CameraUpdateFactory.newLatLngZoom(from, aMap.getMaxZoomLevel() - 3), 
						800, null);
			}
			
			this.firstLocate = false ;
		}
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// The location client is also released here in case the map never called deactivate.
		mapView.onDestroy();
		if (locationClient != null) 
		{
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * Only driving queries are ever sent, so this callback and the walk and ride ones below are
	 * left empty.
	 */
	@Override
	public void onBusRouteSearched(final BusRouteResult result, int rCode) 
	{
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int rCode) 
	{
		// The dialog opened by the go button is closed first, whatever the result.
		closeWaitDialog();
		
		// Clearing the old overlay first keeps repeated taps from stacking routes on the map.
		if(routeOverlay != null)
		{
			routeOverlay.removeFromMap();
			routeOverlay = null;
		}
		
		// Only the SDK success code counts as success; any other code shows the network alert.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) 
		{
			if (result != null && result.getPaths() != null
					&& result.getPaths().size() > 0) 
			{
				// Only the first path is drawn, and zoomToSpan then fits the camera to that route.
				DrivePath drivePath = result.getPaths().get(0);
				routeOverlay = new RouteOverlay(context, 
						aMap, drivePath, result.getStartPos(),
						result.getTargetPos(), null);
				routeOverlay.addToMap();
				routeOverlay.zoomToSpan();
			} 
			else 
			{
				// A success code with no paths still counts as a failure and gets its own alert.
				CommonTools.alert(context, "路线导航失败！", 2);
			}
		} 
		else 
		{
			CommonTools.alert(context, "网络异常，路线导航失败！", 2);
		}
	}

	@Override
	public void onWalkRouteSearched(final WalkRouteResult result, int rCode) 
	{
	}

	@Override
	public void onRideRouteSearched(RideRouteResult result, int rCode)
	{
	}	
}
