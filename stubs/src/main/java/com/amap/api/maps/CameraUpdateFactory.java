// Stand-in for AMap's camera moves (AMap 3D map SDK, served by no registry): a point at a zoom, or
// the zoom and centre that fit a rectangle into the view with padding, in Web Mercator.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(target, zoom, current.tilt, current.bearing);
            }
        };
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                double unit = Projection.worldSize(0);
                double west = Projection.x(bounds.southwest.longitude, unit);
                double east = Projection.x(bounds.northeast.longitude, unit);
                double north = Projection.y(bounds.northeast.latitude, unit);
                double south = Projection.y(bounds.southwest.latitude, unit);
                int w = Math.max(1, width - 2 * padding > 0 ? width - 2 * padding : width);
                int h = Math.max(1, height - 2 * padding > 0 ? height - 2 * padding : height);
                double zoom = AMap.MAX_ZOOM;
                if (east > west) {
                    zoom = Math.min(zoom, Math.log(w / (east - west)) / Math.log(2));
                }
                if (south > north) {
                    zoom = Math.min(zoom, Math.log(h / (south - north)) / Math.log(2));
                }
                LatLng center = new LatLng(Projection.latitude((north + south) / 2, unit),
                        Projection.longitude((west + east) / 2, unit));
                return new CameraPosition(center, (float) zoom, current.tilt, current.bearing);
            }
        };
    }
}
