// Stand-in for Baidu's location request options (Baidu location SDK, served by no registry).
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean onceLocation;
    private boolean isNeedAddress;
    private boolean isNeedLocationDescribe;

    public void setLocationMode(LocationMode mode) { this.locationMode = mode; }
    public LocationMode getLocationMode() { return locationMode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public String getCoorType() { return coorType; }
    /** Milliseconds between reports; under 1000 means one report. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public int getScanSpan() { return scanSpan; }
    public void setOnceLocation(boolean onceLocation) { this.onceLocation = onceLocation; }
    public boolean isOnceLocation() { return onceLocation; }
    public void setIsNeedAddress(boolean isNeedAddress) { this.isNeedAddress = isNeedAddress; }
    public boolean isNeedAddress() { return isNeedAddress; }
    public void setIsNeedLocationDescribe(boolean describe) { this.isNeedLocationDescribe = describe; }
    public boolean isNeedLocationDescribe() { return isNeedLocationDescribe; }
    // The device stand-in has only one source: these only record the request.
    public void setOpenGps(boolean openGps) { }
    public void setNeedDeviceDirect(boolean needDeviceDirect) { }
    public void setWifiCacheTimeOut(int timeOut) { }
}
