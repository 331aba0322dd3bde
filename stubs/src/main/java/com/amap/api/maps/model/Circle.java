// Stand-in for AMap's circle (AMap 3D map SDK, served by no registry): a centre and a radius in
// metres that the map keeps and draws.
package com.amap.api.maps.model;

public final class Circle {

    private final Runnable invalidate;
    private LatLng center;
    private double radius;
    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;

    public Circle(CircleOptions options, Runnable invalidate) {
        this.invalidate = invalidate;
        this.center = options.getCenter();
        this.radius = options.getRadius();
        this.fillColor = options.getFillColor();
        this.strokeColor = options.getStrokeColor();
        this.strokeWidth = options.getStrokeWidth();
    }

    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; invalidate.run(); }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; invalidate.run(); }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
}
