// Stand-in for AMap's line (AMap 3D map SDK, served by no registry): points that the map keeps and
// draws.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> owner;
    private final Runnable invalidate;
    private final List<LatLng> points;
    private final boolean visible;
    private float width = 10f;
    private int color = 0xFF000000;
    private float zIndex;

    /** owner: the map's list of lines, which remove takes this one from. */
    public Polyline(PolylineOptions options, List<Polyline> owner, Runnable invalidate) {
        this.owner = owner;
        this.invalidate = invalidate;
        this.points = new ArrayList<>(options.getPoints());
        this.visible = options.isVisible();
    }

    public List<LatLng> getPoints() { return points; }
    public boolean isVisible() { return visible; }
    public float getWidth() { return width; }
    public void setWidth(float width) { this.width = width; invalidate.run(); }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; invalidate.run(); }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; invalidate.run(); }

    public void remove() {
        owner.remove(this);
        invalidate.run();
    }
}
