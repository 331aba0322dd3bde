// Stand-in for AMap's screen projection (AMap 3D map SDK, served by no registry): Web Mercator
// with 256-pixel tiles, the camera target at the centre of the view.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {

    private final double centerX;
    private final double centerY;
    private final double worldSize;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.worldSize = worldSize(camera.zoom);
        this.centerX = x(camera.target.longitude, worldSize);
        this.centerY = y(camera.target.latitude, worldSize);
        this.width = width;
        this.height = height;
    }

    static double worldSize(float zoom) {
        return 256.0 * Math.pow(2.0, zoom);
    }

    static double x(double longitude, double worldSize) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    static double y(double latitude, double worldSize) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return (1.0 - Math.log(Math.tan(lat) + 1.0 / Math.cos(lat)) / Math.PI) / 2.0 * worldSize;
    }

    static double longitude(double x, double worldSize) {
        return x / worldSize * 360.0 - 180.0;
    }

    static double latitude(double y, double worldSize) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y / worldSize))));
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(x(point.longitude, worldSize) - centerX + width / 2.0),
                (int) Math.round(y(point.latitude, worldSize) - centerY + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(point.y - height / 2.0 + centerY, worldSize),
                longitude(point.x - width / 2.0 + centerX, worldSize));
    }

    /** Pixels per metre at a latitude. */
    float pixelsPerMetre(double latitude) {
        return (float) (worldSize / (2 * Math.PI * AMapUtils.EARTH_RADIUS * Math.cos(Math.toRadians(latitude))));
    }
}
