// Stand-in for AMap's 步行 route (AMap search SDK, served by no registry).
package com.amap.api.services.route;

import java.util.List;

public class WalkPath {

    private final List<WalkStep> steps;
    private final float distance;
    private final long duration;

    WalkPath(List<WalkStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<WalkStep> getSteps() { return steps; }
    /** Metres. */
    public float getDistance() { return distance; }
    /** Seconds. */
    public long getDuration() { return duration; }
}
