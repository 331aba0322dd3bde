// Stand-in for AMap's public-transport route step (AMap search SDK, served by no registry). The
// stand-in server has no transit lines, so it never makes one: the type is what the app reads.
package com.amap.api.services.route;

public class BusStep {

    public static class BusLine {
        private String busLineName;

        public String getBusLineName() { return busLineName; }
    }

    public static class Walk {
    }

    private BusLine busLine;
    private Walk walk;

    public BusLine getBusLine() { return busLine; }
    public Walk getWalk() { return walk; }
}
