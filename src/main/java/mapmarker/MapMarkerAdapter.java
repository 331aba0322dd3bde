package mapmarker;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.lorsavio.lib.core.module.map.activity.AMapInfoActivity;

import app.info.CommonTools;
import app.route.overlay.RouteOverlay;
import app.util.DebugLog;

import java.util.List;

/**
 * Handles the shop map's marker, info window and route-search callbacks. A tap on a shop's "到这去"
 * info window plans the driving route from the latest fix (mLat, mLng) to that shop.
 */
public class MapMarkerAdapter implements AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter, AMap.OnMarkerDragListener, AMap.OnMapLoadedListener, RouteSearch.OnRouteSearchListener {
    private final String TAG = "MapMarkerAdapter";
    private AMapInfoActivity context;
    private AMap aMap;
    /**
     * The activity's markerPositions list itself, so shops loaded later are included.
     */
    private List<LatLng> points;
    private RouteSearch routeSearch;
    private RouteOverlay routeOverlay;
    private double mLat;
    private double mLng;

    public MapMarkerAdapter(AMapInfoActivity context, AMap aMap, List<LatLng> markerPositions) {
        this.context = context;
        this.aMap = aMap;
        this.points = markerPositions;
        // If the route search cannot be built, info window taps only close the window.
        try {
            routeSearch = new RouteSearch(context);
            routeSearch.setRouteSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    public void setmLat(double mLat) {
        this.mLat = mLat;
    }

    public void setmLng(double mLng) {
        this.mLng = mLng;
    }

    /**
     * Null from both keeps the default info window, which shows the marker title.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.hideInfoWindow();
        // No fix yet means no origin for the route.
        if (routeSearch == null || (mLat == 0 && mLng == 0)) {
            return;
        }
        context.showProgressDialog();
        LatLng target = marker.getPosition();
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(mLat, mLng),
                new LatLonPoint(target.latitude, target.longitude));
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
    }

    /**
     * Fits the camera to the shops already loaded, with 20 px padding.
     */
    @Override
    public void onMapLoaded() {
        if (points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 20));
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        context.dissmissProgressDialog();
        // At most one route is on the map.
        if (routeOverlay != null) {
            routeOverlay.removeFromMap();
            routeOverlay = null;
        }
        // Only the SDK success code counts as success, and then only the first path is drawn.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            routeOverlay = new RouteOverlay(context, aMap, result.getPaths().get(0), result.getStartPos(),
                    result.getTargetPos(), null);
            routeOverlay.addToMap();
            routeOverlay.zoomToSpan();
        } else {
            DebugLog.log(TAG, "路线导航失败！");
            CommonTools.alert(context, "路线导航失败！", 2);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
    }

    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
    }
}
