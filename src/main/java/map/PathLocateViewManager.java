/*
 * Gathers the map and route-search callbacks for PathLocateView in one object. When the map loads
 * it fits the camera around the marker positions it was given. A finished driving search dismisses
 * the view's progress dialog, removes any earlier route overlay and draws the first returned path,
 * or shows an alert on failure. Marker and info-window handlers only toggle the info window and
 * log, and bus, ride and walk results are ignored.
 */
package map;

import android.content.Context;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lorsavio.lib.map.PathLocateViewActivity;

import app.info.CommonTools;
import app.route.overlay.RouteOverlay;
import app.util.DebugLog;

import java.util.List;

public class PathLocateViewManager implements AMap.OnMarkerClickListener,AMap.OnInfoWindowClickListener,AMap.OnMarkerDragListener,AMap.OnMapLoadedListener,View.OnClickListener,AMap.InfoWindowAdapter,RouteSearch.OnRouteSearchListener{
	private final String TAG = "MyPathLocateViewManager";
	private Context context;
	private AMap aMap;// 地图对象
	/**
	 * Route drawn by the last successful search, kept so the next result can remove it first; null
	 * until then.
	 */
	private RouteOverlay pathOverlay=null;
	/**
	 * Same list as PathLocateView's markerPoints, read when the map finishes loading.
	 */
	private List points;
	
	public PathLocateViewManager(Context context, AMap map,List<LatLng> markerPoints){
		this.context=context;
		this.aMap=map;
		this.points=markerPoints;
	}
	
	/**
	 * Returning null from both info-window methods leaves the map's default info window in use.
	 */
	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}

	@Override
	public void onBusRouteSearched(BusRouteResult arg0, int arg1) {
		
	}

	@Override
	public void onClick(View v) {
		DebugLog.log(TAG, "onClick");
	}

	/**
	 * The context must be a PathLocateViewActivity, since the progress dialog is reached through
	 * its getmView().
	 */
	@Override
	public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int rCode) {
		DebugLog.log(TAG,"onDriveRouteSearched");
		((PathLocateViewActivity)context).getmView().dissmissProgressDialog();
		if(pathOverlay!=null){
			pathOverlay.removeFromMap();
		}
		// Only code 1000 counts as success. Any other code is reported as a network failure.
		if (rCode == 1000) {
			if (driveRouteResult != null && driveRouteResult.getPaths() != null && driveRouteResult.getPaths().size() > 0) {
				// Only the first returned path is drawn; any others are ignored.
				final DrivePath drivePath = driveRouteResult.getPaths().get(0);
				pathOverlay = new RouteOverlay(context, aMap,drivePath, driveRouteResult.getStartPos(),driveRouteResult.getTargetPos(),null);
				// The new overlay is cleared, added, and then the camera zooms to span the route.
				pathOverlay.removeFromMap();
				pathOverlay.addToMap();
				pathOverlay.zoomToSpan();
			} else {
				DebugLog.log(TAG,"路线导航失败！");
				CommonTools.alert(context, "路线导航失败！", 2);
			}
		} else {
			DebugLog.log(TAG,"网络异常，路线导航失败！");
			CommonTools.alert(context, "网络异常，路线导航失败！",2);
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Clicking an open info window hides it.
		DebugLog.log(TAG, "onInfoWindowClick");
		marker.hideInfoWindow();
	}

	/**
	 * Builds bounds over every marker point and moves the camera to fit them with 20 pixels of
	 * padding; the max zoom level is only logged.
	 */
	@Override
	public void onMapLoaded() {
		DebugLog.log(TAG, "onMapLoaded");
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		int i=0;
		for(i=0;i<points.size();i++){
			LatLng tt=(LatLng) points.get(i);
			builder.include(tt);
		}
		LatLngBounds bounds = builder.build();
		float zoom=aMap.getMaxZoomLevel();
		DebugLog.log(TAG, "MaxZoomLevel:"+zoom);
		aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));

	}

	/**
	 * Returning false lets the map go on with its default click handling after the info window is
	 * shown.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		DebugLog.log(TAG, "onMarkerClick：点击了"+marker.getTitle());
		marker.showInfoWindow();
		return false;
	}

	@Override
	public void onMarkerDrag(Marker marker) {
		DebugLog.log(TAG, "onMarkerDrag");
	}

	@Override
	public void onMarkerDragEnd(Marker marker) {
		DebugLog.log(TAG, "onMarkerDragEnd");
	}

	@Override
	public void onMarkerDragStart(Marker marker) {
		DebugLog.log(TAG, "onMarkerDragStart");
	}

	@Override
	public void onRideRouteSearched(RideRouteResult arg0, int arg1) {
		
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult arg0, int arg1) {
		
	}

}
