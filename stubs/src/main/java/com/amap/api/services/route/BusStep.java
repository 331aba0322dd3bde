// Stand-in for AMap's public-transport route step (AMap search SDK, served by no registry): the
// walk to a line's stop and the ride on that line, or a walk alone.
package com.amap.api.services.route;

import java.util.List;

public class BusStep {

    public static class BusLine {
        private final String busLineName;
        private final int passStationNum;

        BusLine(String busLineName, int passStationNum) {
            this.busLineName = busLineName;
            this.passStationNum = passStationNum;
        }

        public String getBusLineName() { return busLineName; }
        /** The stops passed between the boarding and the alighting one. */
        public int getPassStationNum() { return passStationNum; }
    }

    public static class Walk {
        private final List<WalkStep> steps;

        Walk(List<WalkStep> steps) {
            this.steps = steps;
        }

        public List<WalkStep> getSteps() { return steps; }
    }

    private final BusLine busLine;
    private final Walk walk;

    BusStep(BusLine busLine, Walk walk) {
        this.busLine = busLine;
        this.walk = walk;
    }

    public BusLine getBusLine() { return busLine; }
    public Walk getWalk() { return walk; }
}
