// Stand-in for AMap's marker (AMap 3D map SDK, served by no registry): a point the map keeps,
// draws and hit-tests, with its info window shown through the map's InfoWindowAdapter.
package com.amap.api.maps.model;

public final class Marker {

    /** What a marker needs from the map that holds it. */
    public interface Host {
        void removeMarker(Marker marker);
        void showInfoWindow(Marker marker);
        void hideInfoWindow(Marker marker);
        void invalidateMap();
    }

    private static int nextId;

    private final Host host;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private float zIndex;
    private boolean visible;
    private boolean infoWindowShown;
    private Object object;

    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        this.id = "Marker" + (++nextId);
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; host.invalidateMap(); }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; host.invalidateMap(); }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; host.invalidateMap(); }
    public boolean isVisible() { return visible; }
    public Object getObject() { return object; }
    public void setObject(Object object) { this.object = object; }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) {
            hideInfoWindow();
        }
        host.invalidateMap();
    }

    public void showInfoWindow() {
        if (visible) {
            infoWindowShown = true;
            host.showInfoWindow(this);
        }
    }

    public void hideInfoWindow() {
        if (infoWindowShown) {
            infoWindowShown = false;
            host.hideInfoWindow(this);
        }
    }

    public void remove() {
        hideInfoWindow();
        host.removeMarker(this);
    }

    public void destroy() {
        remove();
    }
}
