/*
 * Holds one location fix as strings and numbers, built from a Baidu BDLocation, an AMapLocation,
 * or raw latitude, longitude and address strings. Each of those three constructors ends with the
 * same step: GpsLocateUtil.isLocateValid decides whether the coordinates are usable. If they are,
 * an empty address is replaced by a coordinate label; if not, the address is replaced by a fixed
 * message asking the user to refresh. Readers get coordinates through getLat and getLng, which
 * turn unusable values into "0", while isEmptyLocate leaves the emptiness rule to LocateManager2.
 * The no-argument constructor and the setters store values as given, so no address normalization
 * runs on that path.
 */
package com.lorsavio.lib.base.domain;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;

import java.io.Serializable;

import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.StringUtils;

import app.util2.GpsLocateUtil;
import app.util2.LocateManager2;

public class LocationInfo implements Serializable {
    private static final long serialVersionUID = 5530064069958369638L;

    private static final String TAG = "LocationInfo";

    private String province;    //省

    private String city;        //城市

    private String district;    //区(县)

    private String street;        //街道

    private String name;

    private String poi;

    private String address;        //完整的地址

    private double direction;

    /**
     * Starts at -1, and the no-argument and string constructors leave it there. The two SDK
     * constructors store the SDK accuracy cut to a whole number, so 35.8 becomes 35.0.
     */
    private float radius = -1;        //定位半径

    /**
     * Coordinates stay in the text form they arrive in; the SDK constructors fill them with
     * Double.toString, and getLat and getLng check them only when they are read.
     */
    private String lng;            //经度

    private String lat;    //纬度

    private String time;

    private String type;

    /**
     * Set to 1 by the BDLocation constructor and to 2 by the AMapLocation constructor; every other
     * path leaves it at 0 unless setMapType is called.
     */
    private int mapType;        // 1 百度定位  2 高德定位

    private float speed;

    /**
     * Defaults to 1, and no constructor here changes it.
     */
    private int coordinatetype = 1;

    private double sumMileage;

    public LocationInfo() {
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public int getCoordinatetype() {
        return coordinatetype;
    }

    public double getDirection() {
        return direction;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * Parses lat only to check it and returns the stored text unchanged when it passes, so
     * "31.2300" comes back as "31.2300". A null or unparseable value throws inside the try and
     * yields "0". Any parsed value below 0.01, such as "0.005" or any negative value, also yields
     * "0".
     */
    public String getLat() {
        double d = 0;
        try {
            d = Double.parseDouble(lat);
            if (d < 0.01) {
                return "0";
            }
        } catch (Exception e) {
            return "0";
        }
        return lat;
    }

    /**
     * Checks lng the same way getLat checks lat.
     */
    public String getLng() {
        double d = 0;
        try {
            d = Double.parseDouble(lng);
            if (d < 0.01) {
                return "0";
            }
        } catch (Exception e) {
            return "0";
        }
        return lng;
    }

    public int getMapType() {
        return mapType;
    }

    public String getName() {
        return name;
    }

    public String getPoi() {
        return poi;
    }

    public String getProvince() {
        return province;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public String getStreet() {
        return street;
    }

    public double getSumMileage() {
        return sumMileage;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    /**
     * Passes the raw lat, lng and address fields, not the checked getLat and getLng results.
     */
    public boolean isEmptyLocate() {
        return LocateManager2.isEmptyLocateInfo(lat, lng, address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private void log(String detail) {
        DebugLog.log(TAG, detail);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCoordinatetype(int coordinatetype) {
        this.coordinatetype = coordinatetype;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setSumMileage(double sumMileage) {
        this.sumMileage = sumMileage;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return JsonUtil.getJsonStrFromObj(this);
    }

    /**
     * Copies time, coordinates, province and accuracy from the fix. The address is the address
     * string, followed by a space and the location description when that description is not empty.
     * City, district and street are not filled on this path.
     */
    public LocationInfo(BDLocation loc) {
        this.time = loc.getTime();
        this.lng = Double.toString(loc.getLongitude());
        this.lat = Double.toString(loc.getLatitude());
        String locDesc = loc.getLocationDescribe();
        if (TextUtils.isEmpty(locDesc)) {
            this.address = loc.getAddrStr();
        } else {
            this.address = loc.getAddrStr() + " " + locDesc;
        }
        this.type = "网络定位";
        this.radius = (int) loc.getRadius();
        this.mapType = 1;
        this.province = loc.getProvince();
        log("定位结果：" + address);
        log("经度：" + lng + "维度：" + lat + ",radius:" + radius);
        // This local shadows the type field and only feeds the log lines below; the field keeps
        // the value assigned above.
        int type;
        type = loc.getLocType();
        log("locType = " + type);
        if (type == BDLocation.TypeNetWorkLocation) {
            log("网络定位成功");
        } else if (type == BDLocation.TypeCacheLocation) {
            log("缓存定位成功");
        }
        // Runs last, so it overrides the address the SDK supplied. A valid fix with an empty
        // address gets a label built from lng and lat, and an invalid fix gets the fixed refresh
        // message even when the SDK gave an address.
        if (GpsLocateUtil.isLocateValid(lat, lng)) {
            if (StringUtils.isEmpty(address)) {
                this.address = "经度:" + lng + ",纬度:" + lat;
            }
        } else {
            this.address = "暂时无法获取地址,请刷新再试";
        }
    }

    /**
     * Reads the fix from an AMapLocation and does not set time. The long description is built only
     * when DebugLog.debugEnabled is on.
     */
    public LocationInfo(AMapLocation aLoc) {
        String gpsx = Double.toString(aLoc.getLongitude());
        String gpsy = Double.toString(aLoc.getLatitude());
        this.type = "网络定位";
        this.radius = (int) aLoc.getAccuracy();
        this.mapType = 2;
        this.province = aLoc.getProvince();
        this.address = aLoc.getAddress();
        if (DebugLog.debugEnabled) {
            StringBuilder buffer = new StringBuilder();
            buffer.append("定位成功:(").append(gpsx).append(",")
                    .append(gpsy).append(")")
                    .append("\n")
                    .append("精    度    :")
                    .append(aLoc.getAccuracy())
                    .append("米")
                    .append("\n")
                    .append("定位方式:")
                    .append(aLoc.getProvider())
                    .append("\n")
                    .append("位置描述:")
                    .append(address)
                    .append("\n");

            buffer.append("省:").append(aLoc.getProvince()).append("\n");
            buffer.append("市：").append(aLoc.getCity()).append("\n");
            buffer.append("区(县)：").append(aLoc.getDistrict()).append("\n");
            buffer.append("城市编码：").append(aLoc.getCityCode()).append("\n");
            buffer.append("区域编码：").append(aLoc.getAdCode());

            DebugLog.print(TAG, buffer.toString());
        }
        if (gpsy != null) {
            this.lat = gpsy;    //纬度
            this.lng = gpsx;    //经度
        } else {
            this.lat = "0";
            this.lng = "0";
            this.address = "经纬度信息获取失败";
        }

        // Same final address step as in the BDLocation constructor.
        if (GpsLocateUtil.isLocateValid(lat, lng)) {
            if (StringUtils.isEmpty(address)) {
                this.address = "经度:" + lng + ",纬度:" + lat;
            }
        } else {
            this.address = "暂时无法获取地址,请刷新再试";
        }
    }

    /**
     * Latitude comes first and longitude second; the address then goes through the same validity
     * step as the SDK paths.
     */
    public LocationInfo(String latY, String lngX, String address) {
        this.lat = latY;
        this.lng = lngX;
        this.address = address;

        if (GpsLocateUtil.isLocateValid(lat, lng)) {
            if (StringUtils.isEmpty(this.address)) {
                this.address = "经度:" + lng + ",纬度:" + lat;
            }
        } else {
            this.address = "暂时无法获取地址,请刷新再试";
        }
    }

}
