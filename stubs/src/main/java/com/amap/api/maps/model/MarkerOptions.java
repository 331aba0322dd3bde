// Stand-in for AMap's marker settings (AMap 3D map SDK, served by no registry). A position marked
// as GPS (WGS-84) is converted to the map's GCJ-02 when it is read.
package com.amap.api.maps.model;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5f;
    private float anchorV = 1.0f;
    private float zIndex;
    private boolean visible = true;
    private boolean gps;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }
    public MarkerOptions title(String title) { this.title = title; return this; }
    public MarkerOptions snippet(String snippet) { this.snippet = snippet; return this; }
    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
    public MarkerOptions anchor(float u, float v) { this.anchorU = u; this.anchorV = v; return this; }
    public MarkerOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public MarkerOptions visible(boolean visible) { this.visible = visible; return this; }
    /** The stand-in draws flat: perspective is recorded only. */
    public MarkerOptions perspective(boolean perspective) { return this; }
    public MarkerOptions setGps(boolean gps) { this.gps = gps; return this; }

    public LatLng getPosition() {
        if (!gps || position == null) {
            return position;
        }
        try {
            DPoint point = new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS)
                    .coord(new DPoint(position.latitude, position.longitude)).convert();
            return new LatLng(point.getLatitude(), point.getLongitude());
        } catch (Exception e) {
            return position;
        }
    }

    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
}
