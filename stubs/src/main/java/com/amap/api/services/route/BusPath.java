// Stand-in for AMap's public-transport route (AMap search SDK, served by no registry).
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class BusPath {

    private final List<BusStep> steps = new ArrayList<>();
    private float distance;
    private long duration;

    public List<BusStep> getSteps() { return steps; }
    public float getDistance() { return distance; }
    public long getDuration() { return duration; }
}
