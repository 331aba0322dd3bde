// Stand-in for AMap's offline-map city entry (AMap 3D map SDK, served by no registry).
package com.amap.api.maps.offlinemap;

public class City {

    private String city = "";

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
}
