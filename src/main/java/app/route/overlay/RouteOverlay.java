package app.route.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: a green start marker, a red end marker and the line through
 * the steps' points. The walk and bus overlays draw the same way from their own paths.
 */
public class RouteOverlay {

    protected final AMap aMap;
    private final LatLonPoint startPoint;
    private final LatLonPoint endPoint;
    private final List<LatLonPoint> points;
    private final int lineColor;
    private final List<Marker> markers = new ArrayList<>();
    private Polyline polyline;

    /**
     * throughPoints are the waypoints the search was asked to pass (null for none); the line
     * follows the path's steps, which pass them.
     */
    public RouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                        List<LatLonPoint> throughPoints) {
        this(context, aMap, start, end, drivePoints(path), Color.parseColor("#537EDC"));
    }

    protected RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end,
                           List<LatLonPoint> points, int lineColor) {
        this.aMap = aMap;
        this.startPoint = start;
        this.endPoint = end;
        this.points = points;
        this.lineColor = lineColor;
    }

    private static List<LatLonPoint> drivePoints(DrivePath path) {
        List<LatLonPoint> points = new ArrayList<>();
        for (DriveStep step : path.getSteps()) {
            points.addAll(step.getPolyline());
        }
        return points;
    }

    protected static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /** The line runs from the start through the path's points to the end. */
    private List<LatLng> linePoints() {
        List<LatLng> line = new ArrayList<>();
        line.add(toLatLng(startPoint));
        for (LatLonPoint point : points) {
            line.add(toLatLng(point));
        }
        line.add(toLatLng(endPoint));
        return line;
    }

    public void addToMap() {
        List<LatLng> line = linePoints();
        polyline = aMap.addPolyline(new PolylineOptions().add(line.toArray(new LatLng[0])));
        polyline.setColor(lineColor);
        polyline.setWidth(12);
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(startPoint)).title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))));
        markers.add(aMap.addMarker(new MarkerOptions().position(toLatLng(endPoint)).title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))));
    }

    public void removeFromMap() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /** Moves the camera so that the whole route shows. */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : linePoints()) {
            builder.include(point);
        }
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
    }
}
