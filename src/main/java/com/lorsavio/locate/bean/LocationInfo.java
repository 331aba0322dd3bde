/*
 * Holds one location fix and builds it from raw coordinate strings, an AMap AMapLocation or a
 * Baidu BDLocation. Coordinates are kept as strings. Each constructor stamps checkTime and time
 * with the current moment. When GeoUtil accepts the coordinates, it computes a geohash and fills
 * in the address, using coordinate text if the address is empty. Otherwise it stores a fixed
 * "address unavailable" message. Each constructor logs its JSON form through LocateManager.
 * Getters clean up unusable coordinates and cut the geohash to a shorter prefix on request.
 */
package com.lorsavio.locate.bean;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import ch.hsr.geohash.GeoHash;
import com.lorsavio.locate.support.LocateManager;

import app.locate.AmapLocator;
import app.locate.BaiduLocator;

import geo.GeoUtil;

import java.io.Serializable;

import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;

/**
 * 表示位置信息的类.
 *
 */
public class LocationInfo implements Serializable, Cloneable {

	private static final long serialVersionUID = 5530064069958369638L;
	/**
	 * The default tag for new instances; TAG_DELAYED is the other value this class defines.
	 */
	public static final  String TAG_MAIN = "TAG_MAIN";
    public static final  String TAG_DELAYED = "TAG_DELAYED";

	private String lat; // 纬度
	private String lng; // 经度
	private String time; // 定位时间
	private String geohash;//geoHash字符串
	private String type; // 定位方式
	private String address; // 地址
	private String city;
	private String street;
	private String district;
	private String province;
	/**
	 * The provider's raw type code; in the Baidu constructor it also equals errorCode.
	 */
	private int typeNum; // 定位方式对应的值
	/**
	 * Set to 0 by the string constructor, 1 by the AMap one and 2 by the Baidu one, and read by
	 * isGpsLocate.
	 */
	private int locatableType;// 0:未知,1:高德,2:百度
	private int accuracyLevel;// 定位精度
	private String cityCode;
	private String poi;
	private int errorCode;
	private String errorCodeStr;
	private float speed;// 运动速度
	private boolean last; // 是否为最后一个点
	private double sumMileage;// 从起始点到此点的总里程
	private double direction;// 到达点时的运动方向
	private boolean hasDetailAddr;// 是否已经获得过详细地址
	private String locationDetail;// 定位详情描述
	/**
	 * Keeps -1 unless a provider constructor or setRadius sets it.
	 */
	private float radius = -1;// 定位精度的半径
	private long checkTime;
	private String tag = TAG_MAIN;

	/**
	 * Uses checkTime when it is positive, otherwise the parsed time string.
	 */
	public long fetchCheckTime() {
		if (checkTime > 0) {
			return checkTime;
		}
		return NumberUtils.parseLong(time);
	}

	public int getAccuracyLevel() {
		return accuracyLevel;
	}

	public String getAddress() {
		return address;
	}

	public long getCheckTime() {
		return checkTime;
	}

	public String getCity() {
		return city;
	}

	public String getCityCode() {
		return cityCode;
	}

	public double getDirection() {
		return direction;
	}

	public String getDistrict() {
		return district;
	}

	public double getDoubleLat() {
		return NumberUtils.parseDouble(lat);
	}

	public double getDoubleLng() {
		return NumberUtils.parseDouble(lng);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorCodeStr() {
		return errorCodeStr;
	}

	/**
	 * Returns a prefix only when precision is 1 to 12 and shorter than the stored hash. Example: a
	 * 12-character hash with precision 6 gives 6 characters; precision 0 or 15 gives all 12.
	 */
	public String getGeohash(int precision) {
		if (geohash == null) {
			return null;
		}
		if (precision > 0 && precision <= 12
				&& precision < geohash.length()) {
			return geohash.substring(0, precision);
		} else {
			return geohash;
		}
	}

	/**
	 * Returns "0" for null, unparseable or below-0.01 values, negative ones included; otherwise it
	 * returns the stored string unchanged.
	 */
	public String getLat() {
		try {
			double tLat = Double.parseDouble(lat);
			if (tLat < 0.01) {
				return "0";
			}
		} catch (Exception e) {
			return "0";
		}
		return lat;
	}

	public String getLng() {
		try {
			double tLng = Double.parseDouble(lng);
			if (tLng < 0.01) {
				return "0";
			}
		} catch (Exception e) {
			return "0";
		}
		return lng;
	}

	public int getLocatableType() {
		return locatableType;
	}

	public String getLocationDetail() {
		return locationDetail;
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

	public String getTag() {
		return tag;
	}

	public String getTime() {
		return time;
	}

	public long getTimeMills() {
		return NumberUtils.parseLong(time);
	}

	public String getType() {
		return type;
	}

	public int getTypeNum() {
		return typeNum;
	}

	public boolean isEmptyLocate() {
		return GeoUtil.isEmptyLocateInfo(lat, lng, address);
	}

	/**
	 * 是否是GPS方式定位
	 */
	public boolean isGpsLocate() {

		// locatableType 0 is never GPS, 1 needs typeNum 1, and any other value needs typeNum 61.
		boolean isGps = false;
		if (locatableType == 0) {
			isGps = false;
		} else if (locatableType == 1) {
			if (typeNum == 1) {
				isGps = true;
			}
		} else {
			if (typeNum == 61) {
				isGps = true;
			}
		}
		return isGps;
	}

	public boolean isHasDetailAddr() {
		return hasDetailAddr;
	}

	public boolean isLast() {
		return last;
	}

	public void setAccuracyLevel(int accuracyLevel) {
		this.accuracyLevel = accuracyLevel;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCheckTime(long checkTime) {
		this.checkTime = checkTime;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public void setDirection(double direction) {
		this.direction = direction;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setDoubleLat(double dLat) {
		this.lat = String.valueOf(dLat);
	}

	public void setDoubleLng(double dLng) {
		this.lng = String.valueOf(dLng);
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorCodeStr(String errorCodeStr) {
		this.errorCodeStr = errorCodeStr;
	}

	public void setGeohash(String geohash) {
		this.geohash = geohash;
	}

	public void setHasDetailAddr(boolean hasDetailAddr) {
		this.hasDetailAddr = hasDetailAddr;
	}

	public void setLast(boolean last) {
		this.last = last;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setLocatableType(int locatableType) {
		this.locatableType = locatableType;
	}

	public void setLocationDetail(String locationDetail) {
		this.locationDetail = locationDetail;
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

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setTypeNum(int typeNum) {
		this.typeNum = typeNum;
	}

	public LocationInfo() {
	}

	public LocationInfo(String lat, String lng, String address) {
		// Uses the full 12-character geohash precision.
		this(lat, lng, address, 12);
	}

	@Override
	public String toString() {
		// The constructors call this to log themselves, so it runs on a partly filled object.
		return JsonUtil.getJsonStrFromObj(this);
	}
	
	@Override
	public LocationInfo clone(){
        LocationInfo o = null;   
        try{   
            o = (LocationInfo)super.clone();   
        }catch(CloneNotSupportedException e){   
            e.printStackTrace();   
        }   
        return o;   
    }
	
	/**
	 * 构造方法
	 * @param lat 纬度
	 * @param lng 经度
	 * @param address 地址
	 * @param level geohash级别
	 */
	public LocationInfo(String lat, String lng, String address, int level) {
		this.locatableType = 0;
		this.lat = lat;
		this.lng = lng;
		this.address = address;
		checkTime = System.currentTimeMillis();
		time = String.valueOf(checkTime);
		if (GeoUtil.isLocateValid(lat, lng)) {
			geohash = GeoHash.geoHashStringWithCharacterPrecision(
					NumberUtils.parseDouble(lat),
					NumberUtils.parseDouble(lng), level);
			if (StringUtils.isEmpty(this.address)) {
				hasDetailAddr = false;
				this.address = "经度:" + lng + ",纬度:" + lat;
			} else {
				hasDetailAddr = true;
			}
		} else {
			hasDetailAddr = false;
			this.address = "暂时无法获取地址,请刷新再试";
		}

		StringBuilder sb = new StringBuilder();
		sb.append("定位结果:").append(toString());
		LocateManager.INSTANCE.log(sb.toString());
	}

	public static String getGeohash(String fullGeohash, int precision) {
		if (fullGeohash == null) {
			return null;
		}
		if (precision > 0 && precision <= 12
				&& precision < fullGeohash.length()) {
			return fullGeohash.substring(0, precision);
		} else {
			return fullGeohash;
		}
	}
	
	public String getGeohash() {
		return geohash;
	}
	
	/**
	 * 高德位置构造方法
	 * @param loc 高德返回的AMapLocation对象
	 * @param level geohash级别
	 */
	public LocationInfo(AMapLocation loc, int level) {
		this.locatableType = 1;
		this.errorCode = loc.getErrorCode();
		this.locationDetail = loc.getLocationDetail();
		this.errorCodeStr = AmapLocator.initErrorCodeStr(
				errorCode, locationDetail);
		double tLat = loc.getLatitude();
		this.lat = String.valueOf(tLat);
		double tLng = loc.getLongitude();
		this.lng = String.valueOf(tLng);
		this.typeNum = loc.getLocationType();
		this.type = AmapLocator.initAmapLocationType(typeNum);
		this.accuracyLevel = AmapLocator
				.initLocationAccuracyLevel(typeNum);
		this.radius = loc.getAccuracy();
		this.speed = loc.getSpeed();
		this.city = loc.getCity();
		this.street = loc.getStreet();
		this.district = loc.getDistrict();
		this.province = loc.getProvince();
		checkTime = System.currentTimeMillis();
		this.time = String.valueOf(checkTime);
		this.address = loc.getAddress();
		this.cityCode = loc.getCityCode();
		// 定位失败时清空经纬度
		if (errorCode != 0) {
			lat = "0";
			lng = "0";
		}
		if (GeoUtil.isLocateValid(lat, lng)) {
			// A level outside 1–12 becomes 12; for example 0 becomes 12 and 8 stays 8.
			if (level <= 0 || level > 12) {
				level = 12;
			}
			geohash = GeoHash.geoHashStringWithCharacterPrecision(tLat,
					tLng, level);
			if (StringUtils.isEmpty(address)) {
				hasDetailAddr = false;
				this.address = "经度:" + lng + ",纬度:" + lat;
			} else {
				hasDetailAddr = true;
			}
		} else {
			hasDetailAddr = false;
			this.address = "暂时无法获取地址,请刷新再试";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("高德定位结果:").append(toString());
		LocateManager.INSTANCE.log(sb.toString());
	}

	/**
	 * 百度位置构造方法
	 * @param location 百度返回的BDLocation对象
	 * @param level geohash级别
	 */
	public LocationInfo(BDLocation location, int level) {
		// Coordinates are kept only when the location type is GPS, network or offline; any other
		// type resets them to "0".
		this.locatableType = 2;
		this.errorCode = location.getLocType();
		this.locationDetail = location.getLocationDescribe();
		this.errorCodeStr = BaiduLocator.initErrorCodeStr(
				errorCode, locationDetail);
		double tLat = location.getLatitude();
		this.lat = String.valueOf(tLat);
		double tLng = location.getLongitude();
		this.lng = String.valueOf(tLng);
		this.typeNum = location.getLocType();
		this.type = BaiduLocator.initAmapLocationType(typeNum);
		this.accuracyLevel = BaiduLocator
				.initLocationAccuracyLevel(typeNum);
		this.radius = location.getRadius();
		this.speed = location.getSpeed();
		this.city = location.getCity();
		this.street = location.getStreet();
		this.district = location.getDistrict();
		this.province = location.getProvince();
		checkTime = System.currentTimeMillis();
		this.time = String.valueOf(checkTime);
		this.address = location.getAddrStr();
		this.cityCode = location.getCityCode();
		// 非成功定位类型时清空经纬度
		if (errorCode != BDLocation.TypeGpsLocation
				&& errorCode != BDLocation.TypeNetWorkLocation
				&& errorCode != BDLocation.TypeOffLineLocation) {
			lat = "0";
			lng = "0";
		}
		if (GeoUtil.isLocateValid(lat, lng)) {
			if (level <= 0 || level > 12) {
				level = 12;
			}
			geohash = GeoHash.geoHashStringWithCharacterPrecision(tLat,
					tLng, level);
			if (StringUtils.isEmpty(address)) {
				hasDetailAddr = false;
				this.address = "经度:" + lng + ",纬度:" + lat;
			} else {
				hasDetailAddr = true;
			}
		} else {
			hasDetailAddr = false;
			this.address = "暂时无法获取地址,请刷新再试";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("百度定位结果:").append(toString());
		LocateManager.INSTANCE.log(sb.toString());
	}
}
