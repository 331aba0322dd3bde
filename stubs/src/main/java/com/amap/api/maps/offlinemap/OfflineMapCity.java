// Stand-in for AMap's offline-map city package (AMap 3D map SDK, served by no registry).
package com.amap.api.maps.offlinemap;

public class OfflineMapCity extends City {

    private long size;
    private int completeCode;
    private int state;
    private String url = "";

    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public int getcompleteCode() { return completeCode; }
    public void setCompleteCode(int completeCode) { this.completeCode = completeCode; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
