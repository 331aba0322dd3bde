// Stand-in for AMap's map controller (AMap 3D map SDK, served by no registry). It keeps the
// markers, circles, lines and camera of its MapView, tells the app's listeners of clicks, camera
// moves and its own location, and fetches no tiles: the view draws only what the app added.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap implements Marker.Host {

    public static final int MAP_TYPE_NORMAL = 1;
    /** Moves the camera to the first own-location fix. */
    public static final int LOCATION_TYPE_LOCATE = 1;

    static final float MAX_ZOOM = 19f;
    static final float MIN_ZOOM = 3f;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Circle> circles = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(35.0, 105.0), 4f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean trafficEnabled;
    private boolean loaded;

    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMapLoadedListener mapLoadedListener;

    private LocationSource locationSource;
    private AMapLocationClient ownLocator;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean myLocationEnabled;
    private Location myLocation;

    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (!myLocationEnabled || location == null
                            || (location instanceof AMapLocation && ((AMapLocation) location).getErrorCode() != 0)) {
                        return;
                    }
                    boolean first = myLocation == null;
                    myLocation = location;
                    if (first && myLocationType == LOCATION_TYPE_LOCATE) {
                        moveCamera(CameraUpdateFactory.newLatLngZoom(
                                new LatLng(location.getLatitude(), location.getLongitude()), Math.max(camera.zoom, 17f)));
                    }
                    view.invalidate();
                    if (myLocationChangeListener != null) {
                        myLocationChangeListener.onMyLocationChange(location);
                    }
                }
            };

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, invalidator);
        circles.add(circle);
        view.invalidate();
        return circle;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines, invalidator);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Removes all that the app added; the own-location dot stays. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.hideInfoWindow();
        }
        markers.clear();
        circles.clear();
        polylines.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(camera, view.getWidth(), view.getHeight()), true);
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The stand-in moves at once and then reports the animation finished. */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    void setCamera(CameraPosition position, boolean finished) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        camera = new CameraPosition(position.target, zoom, position.tilt, position.bearing);
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public void setTrafficEnabled(boolean enabled) {
        this.trafficEnabled = enabled;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) { myLocationChangeListener = listener; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }
    public void setOnMarkerDragListener(OnMarkerDragListener listener) { markerDragListener = listener; }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /** Called by the view once it has a size, the stand-in's "loaded". */
    void onLoaded() {
        if (!loaded) {
            loaded = true;
            if (mapLoadedListener != null) {
                mapLoadedListener.onMapLoaded();
            }
        }
    }

    public void setLocationSource(LocationSource source) {
        if (locationSource != null && myLocationEnabled) {
            locationSource.deactivate();
        }
        locationSource = source;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        if (style != null) {
            myLocationType = style.getMyLocationType();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    /**
     * Turns the own location on or off. With a LocationSource the app feeds the fixes; without one
     * the map asks the location client itself, every interval of its MyLocationStyle.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            if (locationSource != null) {
                locationSource.activate(myLocationListener);
            } else {
                startOwnLocator();
            }
        } else {
            if (locationSource != null) {
                locationSource.deactivate();
            }
            if (ownLocator != null) {
                ownLocator.onDestroy();
                ownLocator = null;
            }
            myLocation = null;
            view.invalidate();
        }
    }

    private void startOwnLocator() {
        try {
            ownLocator = new AMapLocationClient(view.getContext());
        } catch (Exception e) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setInterval(myLocationStyle == null ? 2000 : myLocationStyle.getInterval());
        ownLocator.setLocationOption(option);
        ownLocator.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                myLocationListener.onLocationChanged(location);
            }
        });
        ownLocator.startLocation();
    }

    Location getMyLocation() {
        return myLocation;
    }

    MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        listener.onMapScreenShot(bitmap);
        listener.onMapScreenShot(bitmap, 1);
    }

    /** A tap on the view: the topmost visible marker under it, else the map itself. */
    void onTap(int x, int y) {
        Marker hit = view.markerAt(x, y);
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new android.graphics.Point(x, y)));
        }
    }

    void onInfoWindowClick(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    void destroy() {
        setMyLocationEnabled(false);
    }

    private final Runnable invalidator = new Runnable() {
        @Override
        public void run() {
            view.invalidate();
        }
    };

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    @Override
    public void showInfoWindow(Marker marker) {
        for (Marker other : new ArrayList<>(markers)) {
            if (other != marker) {
                other.hideInfoWindow();
            }
        }
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        view.showInfoWindow(marker, window);
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        view.hideInfoWindow(marker);
    }

    @Override
    public void invalidateMap() {
        view.invalidate();
    }
}
