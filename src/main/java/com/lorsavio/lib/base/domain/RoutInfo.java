/*
 * Holds one route's name, distance and direction, all set by the constructor and changeable
 * through setters; nothing here parses or checks them.
 */
package com.lorsavio.lib.base.domain;

public class RoutInfo {

    private String routeName;

    /**
     * Distance is kept as text, so its unit and format are left to the caller.
     */
    private String routeDistance;

    private String routeDirection;

    public RoutInfo(String routeName, String routeDistance, String routeDirection) {
        this.routeName = routeName;
        this.routeDistance = routeDistance;
        this.routeDirection = routeDirection;
    }

    public String getRouteDirection() {
        return routeDirection;
    }

    public String getRouteDistance() {
        return routeDistance;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteDirection(String routeDirection) {
        this.routeDirection = routeDirection;
    }

    public void setRouteDistance(String routeDistance) {
        this.routeDistance = routeDistance;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }
}
