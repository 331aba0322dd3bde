/*
 * AMap map view that shows the device location as a dot marker with an accuracy circle around it.
 * onReceive turns a LocationInfo into a LatLng and radius and hands them to updateLocationOverlay.
 * That method creates the marker and circle on first use, afterwards only moves and resizes them,
 * and then animates the camera there. moveCamera jumps the camera without drawing anything. Both
 * ignore null or empty locations.
 */
package com.lorsavio.lib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorsavio.locate.bean.LocationInfo;

import app.mapview.MapClickListener;
import app.mapview.MapDelegate;
import app.res2.DimenRes;
import app.res2.DrawableRes2;
import app.res2.LayoutRes;
import app.util.DensityUtil;
import app.util2.LocateManager2;

public class MapLocationView extends MapView implements MapDelegate {
    private final Context context;
    private AMap aMap;
    /**
     * Created once by updateLocationOverlay and reused; null until the first valid location
     * arrives.
     */
    private Marker locationMarker;
    private Circle accuracyCircle;

    public MapLocationView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void updateLocationOverlay(LatLng center, float radius) {
        if (this.locationMarker == null) {
            // The marker icon is rendered from an inflated view, so its image is sized first: 18
            // dp, converted to pixels, for both width and height.
            View dotView = LayoutInflater.from(this.context).inflate(LayoutRes.map_location_marker, null);
            ImageView dotImage = (ImageView) dotView.findViewById(DrawableRes2.marker_image);
            dotImage.setBackgroundResource(DimenRes.location_dot);
            ViewGroup.LayoutParams lp = dotImage.getLayoutParams();
            lp.width = DensityUtil.dip2px(this.context, 18.0f);
            lp.height = lp.width;
            dotImage.setLayoutParams(lp);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.icon(BitmapDescriptorFactory.fromView(dotView));
            markerOptions.position(center);
            markerOptions.zIndex(10.0f);
            // Anchoring at 0.5, 0.5 centres the dot on the coordinate.
            markerOptions.anchor(0.5f, 0.5f);
            this.locationMarker = this.aMap.addMarker(markerOptions);
        } else {
            this.locationMarker.setPosition(center);
        }
        // Like the marker, the circle is built once, and later fixes only update its centre and
        // radius.
        if (this.accuracyCircle == null) {
            CircleOptions mCircleOptions = new CircleOptions();
            mCircleOptions.center(center);
            mCircleOptions.fillColor(2145435450);
            mCircleOptions.strokeColor(-2048198);
            mCircleOptions.strokeWidth(1.0f);
            mCircleOptions.radius((double) radius);
            this.accuracyCircle = this.aMap.addCircle(mCircleOptions);
        } else {
            this.accuracyCircle.setCenter(center);
            this.accuracyCircle.setRadius((double) radius);
        }
        // Zooms to three levels below the map's maximum over 800 ms. With a maximum of 20, the
        // camera goes to zoom 17.
        this.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(center, this.aMap.getMaxZoomLevel() - 3.0f), 800, null);
    }

    private void init() {
        LocateManager2.checkLocateMapPrivacy(this.context);
        this.aMap = getMap();
        this.aMap.setMapType(1);
        this.aMap.setTrafficEnabled(false);
        // The SDK's own location layer and button are off, so only the marker and circle drawn
        // here show the position.
        this.aMap.setMyLocationEnabled(false);
        this.aMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    public void moveCamera(LocationInfo info) {
        if (info != null && !info.isEmptyLocate()) {
            double mMapLat = info.getDoubleLat();
            double mMapLng = info.getDoubleLng();
            // Unlike updateLocationOverlay, this moves at once and adds no overlay.
            this.aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mMapLat, mMapLng), this.aMap.getMaxZoomLevel() - 3.0f));
        }
    }

    public void setOnMapLoadedListener(Runnable runnable) {
    }

    public void setOnMapClickListener(MapClickListener listener) {
    }

    public void onReceive(LocationInfo info) {
        if (info != null && !info.isEmptyLocate()) {
            double mMapLat = info.getDoubleLat();
            double mMapLng = info.getDoubleLng();
            updateLocationOverlay(new LatLng(mMapLat, mMapLng), info.getRadius());
        }
    }
}
