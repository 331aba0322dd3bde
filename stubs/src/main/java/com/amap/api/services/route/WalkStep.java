// Stand-in for AMap's 步行 route step (AMap search SDK, served by no registry).
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkStep {

    private final String instruction;
    private final String orientation;
    private final String road;
    private final float distance;
    private final float duration;
    private final List<LatLonPoint> polyline;

    WalkStep(String instruction, String orientation, String road, float distance, float duration, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.orientation = orientation;
        this.road = road;
        this.distance = distance;
        this.duration = duration;
        this.polyline = polyline;
    }

    public String getInstruction() { return instruction; }
    public String getOrientation() { return orientation; }
    public String getRoad() { return road; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public float getDuration() { return duration; }
    public String getAction() { return ""; }
    public List<LatLonPoint> getPolyline() { return polyline; }
}
