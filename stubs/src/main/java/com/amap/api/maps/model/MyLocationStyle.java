// Stand-in for AMap's own-location display settings (AMap 3D map SDK, served by no registry).
package com.amap.api.maps.model;

public final class MyLocationStyle {

    private long interval = 2000;
    private int myLocationType = 1;
    private boolean showMyLocation = true;
    private BitmapDescriptor myLocationIcon;

    public MyLocationStyle interval(long interval) { this.interval = interval; return this; }
    public MyLocationStyle myLocationType(int type) { this.myLocationType = type; return this; }
    public MyLocationStyle showMyLocation(boolean show) { this.showMyLocation = show; return this; }
    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) { this.myLocationIcon = icon; return this; }

    public long getInterval() { return interval; }
    public int getMyLocationType() { return myLocationType; }
    public boolean isMyLocationShowing() { return showMyLocation; }
    public BitmapDescriptor getMyLocationIcon() { return myLocationIcon; }
}
