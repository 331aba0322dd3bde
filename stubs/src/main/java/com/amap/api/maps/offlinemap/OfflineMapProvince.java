// Stand-in for AMap's offline-map province package (AMap 3D map SDK, served by no registry).
package com.amap.api.maps.offlinemap;

public class OfflineMapProvince {

    private String provinceName = "";
    private long size;
    private int completeCode;
    private int state;
    private String url = "";

    public String getProvinceName() { return provinceName; }
    public long getSize() { return size; }
    public int getcompleteCode() { return completeCode; }
    public int getState() { return state; }
    public String getUrl() { return url; }
}
