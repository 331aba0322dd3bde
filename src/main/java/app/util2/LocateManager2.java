/*
 * Finds the device's position and turns it into a readable address for registered callbacks, using
 * GPS values held on MyApplication when GPS is usable and otherwise the Baidu and AMap location
 * SDKs. Engine results, timeouts and reverse-geocoding replies are all posted as messages to one
 * Handler, which plays the role of a state machine keyed by msg.what. The state is kept per run
 * (baiduLocation, amapLocation, their completion flags, currentLocation) and resetLocateState
 * clears it at the start of each flow. In mixed mode both engines must report, with a real fix or
 * a 12-second timeout placeholder, before the better fix is chosen and reverse-geocoded by AMap,
 * which falls back to Baidu's web geocoder. Each finished result is saved to SharedPreferences and
 * sent to either the one-shot callback or every callback queued in the static list.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.LocationInfo;
import com.lorsavio.lib.base.domain.ResponseInfo;
import com.lorsavio.net.util.NetHttpClient;
import app.util.DebugLog;
import app.util.JsonUtil;
import app.util.NumberUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LocateManager2 implements Runnable,
        GeocodeSearch.OnGeocodeSearchListener {


	/**
	 * One listener class serves both SDKs; startBaiduLocation and startAmapLocation each create a
	 * fresh instance, so the two callbacks below never share per-instance state.
	 */
	private class LocationReceiver implements BDLocationListener,
			AMapLocationListener {

		// 百度定位回调.
		@Override
		public void onReceiveLocation(BDLocation location) {

			if (DebugLog.debugEnabled)
				logMessage("LocationManager BDReceiver start");
			LocationInfo locateInfo = new LocationInfo("0", "0",
					"暂时无法获取地址,请刷新再试");
			try {
				// Only GPS, cache, offline and network fix types count as success; any other type
				// goes to the retry branch and produces no message, so the run then waits for the
				// 12 s timeout task.
				int locType = location.getLocType();
				if (locType == BDLocation.TypeGpsLocation
						|| locType == BDLocation.TypeCacheLocation
						|| locType == BDLocation.TypeOffLineLocation
						|| BDLocation.TypeNetWorkLocation == locType) {
					LocationInfo baiduLocation = new LocationInfo(location);
					if (DebugLog.debugEnabled)
						logMessage(" 百度定位成功 lat="
								+ baiduLocation.getLat() + ",lng="
								+ baiduLocation.getLng() + ",addr="
								+ baiduLocation.getAddress() + ",loctype="
								+ location.getLocType());

					if (locType == BDLocation.TypeGpsLocation)
						baiduLocation.setType("GPS定位");

					// The result is handed to the Handler rather than processed here, so every
					// state change happens on the Handler's thread.
					Message msg = handler.obtainMessage();
					msg.what = LOCATION_BAIDU_SUCC;
					msg.obj = baiduLocation;
					msg.sendToTarget();

					// Stopping after the first good fix also removes the pending timeout task, so
					// the timeout cannot later post a placeholder over the real result.
					baiduClient.unRegisterLocationListener(this);
					stopBaiduLocation();
				} else {
					if (DebugLog.debugEnabled)
						logMessage("百度定位失败，retry count=" + baiduRetryList.size());
					// Only the size of the retry list is checked here: it is capped at three
					// entries, nothing is added in quick mode (4), and resetLocateState clears it.
					if (baiduRetryList.size() < 3 && locateType != 4)
						baiduRetryList.add(locateInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (DebugLog.debugEnabled)
					logMessage("解析百度定位数据异常：" + e.toString());
				if (baiduRetryList.size() < 3 && locateType != 4)
					baiduRetryList.add(locateInfo);
			}
		}

		@Override
		public void onLocationChanged(AMapLocation aLocation) {

			if (DebugLog.debugEnabled)
				logMessage("LocationManager AMapReceiver start");
			LocationInfo locateInfo = new LocationInfo("0", "0",
					"暂时无法获取地址,请刷新再试");
			try {

				if (aLocation != null) {
					// 定位结果分解.
					LocationInfo amapLocation = new LocationInfo(aLocation);
					if (DebugLog.debugEnabled)
						logMessage(" 高德定位成功 lat="
								+ amapLocation.getLat() + ",lng="
								+ amapLocation.getLng() + ",addr="
								+ amapLocation.getAddress());

					// Only the "gps" provider is labelled as a GPS fix; fixes from other providers
					// keep the type set by the LocationInfo constructor.
					if ("gps".equals(aLocation.getProvider()))
						amapLocation.setType("GPS定位");

					Message msg = handler.obtainMessage();
					msg.what = LOCATION_AMAP_SUCC;
					msg.obj = amapLocation;
					msg.sendToTarget();

					// Stopping the AMap client also cancels its 12 s timeout (this Runnable), so
					// run() cannot post a second LOCATION_AMAP_SUCC for the same run.
					stopAmapLocation();
				} else {
					if (DebugLog.debugEnabled)
						logMessage("高德定位失败， retry count="
								+ amapRetryList.size());
					if (amapRetryList.size() < 3 && locateType != 4)
						amapRetryList.add(locateInfo);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (DebugLog.debugEnabled)
					logMessage("解析高德定位数据异常：" + e.toString());
				if (amapRetryList.size() < 3 && locateType != 4)
					amapRetryList.add(locateInfo);
			}
		}
	}

	/**
	 * Created once in the constructor and reused for every run; stopBaiduLocation only stops it
	 * and never discards it.
	 */
	private LocationClient baiduClient = null;
	/**
	 * Unlike the Baidu client, the AMap client is destroyed and set to null on stop, and
	 * startAmapLocation builds a new one.
	 */
	private AMapLocationClient amapClient = null;

	private GeocodeSearch geocodeSearch;
	/**
	 * Read from the "locatetype_net" preference in the constructor, so a change to that preference
	 * only applies to managers created afterwards; values outside 1 to 4 start the mixed flow.
	 */
	private int locateType = 1;// 定位类型: 1 混合定位，2，百度，3 高德，4 快速定位
	private Context context;
	private boolean baiduLocateComplete;
	private boolean amapLocateComplete;
	private LocationInfo baiduLocation;
	private LocationInfo amapLocation;
	/**
	 * Shared by the geocoding steps: ADDRESS_GEOCODE and mixGeoAddress set it, and both
	 * reverse-geocode parsers write province, city, district, street and POI into it before it is
	 * dispatched.
	 */
	private LocationInfo currentLocation;// 最新的定位信息;
	private BDLocationListener baiduListener;
	private LocationReceiver baiduReceiver;
	/**
	 * One-shot target: dispatchToCallback clears it after one delivery, and while it is null
	 * results go to every entry in sCallbacks.
	 */
	private LocationCallback callback = null;
	private SharedPreferences prefs;

    /**
     * Any value other than 1 is treated as WGS-84, both for the AMap query type ("gps") and for
     * the Baidu coordtype ("wgs84ll").
     */
    private int coordType = 1; // 0, wgs84ll; 1, gcj02ll

	

	private List baiduRetryList;// 百度定位失败重试列表
	private List amapRetryList;// 高德定位失败重试列表
    private boolean needDetailAddr = true;

	private static final int LOCATION_BAIDU_SUCC = 102;
	private static final int LOCATION_AMAP_SUCC = 103;

    private static final int ADDRESS_GEOCODE = 104;
    private static final int ADDRESS_GEOCODE_BAIDU_SUCC = 100;
    private static final int NO_GPS_SIGNAL = 105;
    private static final int ADDRESS_GEOCODE_AMAP_SUCC = 101;
    private static final int LOCATION_FAILE = 106;
    /*
     * 定位回调的集合，多处同时申请定位时，所有登记的回调都会收到定位结果
     */
    private static List sCallbacks = new ArrayList();
    /*
     * 定位是否是正在进行中的标志
     */
	private static boolean sLocating = false;


	/**
	 * 业务处理.
	 */
	private Handler handler = new Handler() {
		// Created with the no-argument constructor, so it is bound to the Looper of the thread
		// that built this object, which therefore needs one; a background thread in
		// requestBaiduGeocode also posts its replies here.
		public void handleMessage(Message msg) {
			try {
				super.handleMessage(msg);
				if (DebugLog.debugEnabled)
					logMessage("handler what=" + msg.what);
				switch (msg.what) {
				case LOCATION_BAIDU_SUCC: {
					// 得到百度定位的结果.
					LocationInfo baiduLocation = (LocationInfo) msg.obj;
					setBaiduLocation(baiduLocation);
					setBaiduComplete(true);
					// Mixed mode waits for both engines: mixGeoAddress only goes on once the AMap
					// flag is also set, so whichever report arrives second triggers the choice.
					if (locateType == 1) {
						mixGeoAddress();
					} else if (locateType == 4) {
						stopAmapLocation();
						// 直接将百度地址返回
						saveLastLocation(baiduLocation);
						dispatchToCallback(baiduLocation);
					} else {
                        // Modes 2 and 3 run a single engine, so its fix goes straight to reverse
                        // geocoding through ADDRESS_GEOCODE.
                        Message tempMsg = handler.obtainMessage();
                        tempMsg.what = ADDRESS_GEOCODE;
                        tempMsg.obj = msg.obj;
                        tempMsg.sendToTarget();
                    }
					break;
				}
				case LOCATION_AMAP_SUCC: {
					// 得到高德定位的结果.
					LocationInfo amapLocation = (LocationInfo) msg.obj;
					setAmapLocation(amapLocation);
					setAmapComplete(true);
					if (locateType == 1) {
						mixGeoAddress();
					} else if (locateType == 4) {
						stopBaiduLocation();
						// 直接将高德地址返回
						saveLastLocation(amapLocation);
						dispatchToCallback(amapLocation);
					} else {
                        Message tempMsg = handler.obtainMessage();
                        tempMsg.what = ADDRESS_GEOCODE;
                        tempMsg.obj = msg.obj;
                        tempMsg.sendToTarget();
					}
					break;
				}
                case ADDRESS_GEOCODE: {
                    // 得到坐标信息.
                    LocationInfo geoInfo = (LocationInfo) msg.obj;
                    setCurrentLocation(geoInfo);
                    String lat = currentLocation.getLat();
                    // A lat of "0" marks the placeholder from a timeout or failure; it skips
                    // reverse geocoding and is delivered as-is through the
                    // ADDRESS_GEOCODE_AMAP_SUCC branch.
                    if(lat.equals("0")){
                        Message amsg = handler.obtainMessage();
                        amsg.what = ADDRESS_GEOCODE_AMAP_SUCC;
                        amsg.obj = msg.obj;
                        amsg.sendToTarget();
                    }else{
                        // Both coordinates must parse as doubles here; a parse failure is
                        // swallowed by the catch below and nothing is dispatched for this message.
                        LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(currentLocation.getLat()),Double.parseDouble(currentLocation.getLng()));
                        requestRegeocode(latLonPoint);
                    }
                    break;
                }
                case ADDRESS_GEOCODE_AMAP_SUCC:
                // Shared exit for finished results: AMap reverse geocoding, GPS fixes that need no
                // address lookup, and GPS-only failures all end here.
                case NO_GPS_SIGNAL:{
                    // 高德逆地址解析的结果，或不需要逆地址解析的结果，直接保存并分发
                    LocationInfo geoInfo = (LocationInfo) msg.obj;
                    saveLastLocation(geoInfo);
                    if (DebugLog.debugEnabled)
                        logMessage("msg=" + geoInfo.toString());
                    dispatchToCallback(geoInfo);
                    break;
                }
				case ADDRESS_GEOCODE_BAIDU_SUCC: {// 百度逆地址解析结果
					// msg.obj is the ResponseInfo built on the geocoder thread; parsing fills
					// currentLocation, which is then saved and dispatched even if parsing failed
					// and left it unchanged.
					parseBaiduRegeocode(((ResponseInfo) msg.obj)
							.getMsg());
					saveLastLocation(currentLocation);
					dispatchToCallback(currentLocation);
					break;
				}
				case LOCATION_FAILE: {
					DebugLog.log("LocateManager", "定位失败");
					setCurrentLocation(new LocationInfo(
							"0",
							"0",
							"暂时无法获取地址,请刷新再试"));
					// Unlike the other exits, this failure result is not saved as the last
					// location.
					dispatchToCallback(currentLocation);
					break;
				}
				}
			} catch (Exception e) {
				// An exception in any case is printed and the message is dropped, so no callback
				// receives a result for that run.
				e.printStackTrace();
			}
		};
	};

    /*
     * 将定位的结果进行分发
     */
    private void dispatchToCallback(LocationInfo location){
        // startMainLocationClient sets callback to null and queues its caller in sCallbacks, while
        // the other start methods and getLocateAddress set it directly, so the two delivery paths
        // never both fire for one result.
        if(callback == null){
            notifyAllCallbacks(location);
        } else {
            callback.onReceive(location);
            callback = null;
        }
    }


	private void saveLastLocation(LocationInfo loc) {
		// Only locations that isEmptyLocate does not report as empty overwrite the stored last
		// position, so placeholders with lat "0" keep the previous value.
		if (!loc.isEmptyLocate()) {
			String json = JsonUtil.getJsonStrFromObj(loc);
			// commit() writes synchronously on the Handler thread, so the value is on disk before
			// any callback runs.
			prefs.edit().putString("sp_last_location_position", json)
					.commit();
		}
	}

	// 逆地理编码定位结果解析方法.定位成功就进行逆地理编码
	private void parseBaiduRegeocode(String content) {
		if (content != null) {
			try {
				// The Baidu reply is requested with callback=renderReverse, so it arrives wrapped
				// as JSONP; this keeps what follows the first "(" and then drops the final
				// character, e.g. "cb({\"a\":1})" becomes "{\"a\":1}".
				String jsonContent = content.substring(
						content.indexOf("(") + 1, content.length());
				jsonContent = jsonContent
						.substring(0, jsonContent.length() - 1);
				if (DebugLog.debugEnabled) {
					DebugLog.print("LocateManager", "百度逆地址解析返回数据：" + content);
				}
				JSONObject jo = JSON.parseObject(jsonContent);
				JSONObject result = jo.getJSONObject("result");
				JSONArray pois = result.getJSONArray("pois");
				// The nearest POI is picked by linear scan; the 1000000 start means a POI is
				// chosen only if its distance is below that, and on ties the first one wins.
				float minDist = 1000000;
				JSONObject minObj = null;
				for (int i = 0; i < pois.size(); i++) {
					JSONObject poi = pois.getJSONObject(i);
					float dist = NumberUtils.parseFloat(poi.getString("distance"));
					if (dist < minDist) {
						minObj = poi;
						minDist = dist;
					}
				}
				String minName = null;
				String distance = null;
				if (minObj != null) {
					minName = minObj.getString("name");
					distance = minObj.getString("distance");
				}
				if (TextUtils.isEmpty(minName)) {
					minName = "";
					distance = "";
				}

				String addr = result.getString("formatted_address");

				if (TextUtils.isEmpty(addr)) {
					addr = "";
				}
				// The address becomes formatted_address plus " <name>附近"; if both are empty the
				// trimmed text is just "附近" and the earlier address is kept.
				addr += (" " + minName + "附近");
				if (!TextUtils.isEmpty(addr) && !addr.trim().equals("附近")) {
					currentLocation.setAddress(addr);
				}
				if (DebugLog.debugEnabled) {
					DebugLog.print("LocateManager", "百度逆地址解析地址：" + addr);
				}
				JSONObject add = result.getJSONObject("addressComponent");
                String province = add.getString("province");
                String city = add.getString("city");
                // Where the reply has no city, the province is used as the city.
                if(TextUtils.isEmpty(city)){
                    city = province;
                }
                String district = add.getString("district");
                String street = add.getString("street") + add.getString("street_number");
                // With a POI named "X" at distance "35" this yields "距离X35米"; with no POI, minName
                // stays "" and the POI field is set to the empty string.
                if(!TextUtils.isEmpty(distance)){
                    minName = "距离"+minName+distance+"米";
                }
				currentLocation.setProvince(province);
				currentLocation.setCity(city);
				currentLocation.setDistrict(district);
				currentLocation.setStreet(street);
				currentLocation.setPoi(minName);

			} catch (Exception e) {
				e.printStackTrace();
				if (DebugLog.debugEnabled) {
					logMessage("连接与解析百度逆地址解析接口数据异常！");
				}
			}
		}
	}

	private void notifyAllCallbacks(LocationInfo location){
        // Cleared before notifying so that a callback which starts a new location request is not
        // turned away by the sLocating check.
        sLocating = false;
        List cbList = new ArrayList();
        // 先在锁内复制并清空回调集合，再在锁外逐个通知
        synchronized (sCallbacks) {
            for (Object obj : sCallbacks) {
                cbList.add(obj);
            }

            for (Object obj : cbList) {
                sCallbacks.remove(obj);
            }
        }

        int size = cbList.size();
        for(int i = 0 ; i < size ; i++){
            LocationCallback cb = (LocationCallback) cbList.get(i);
            if (cb != null)
                cb.onReceive(location);
        }
    }

	private void startAmapLocation() {
		try {
			// The privacy flags must be set before the AMap client is constructed; any prior
			// client is stopped and destroyed first so only one is ever running.
			LocateManager2.checkLocatePrivacy(context);
			stopAmapLocation();
			amapClient = new AMapLocationClient(context);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (amapClient != null) {
			// Repeats every 5 s until stopped; the receiver stops the client after the first
			// non-null location.
			amapClient.setLocationListener(new LocationReceiver());
			AMapLocationClientOption option = new AMapLocationClientOption();
			option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			option.setInterval(5000);// 5s定位一次.
			amapClient.setLocationOption(option);
			amapClient.startLocation();// 开始定位.同时在onLocationChanged方法等待回调
		}
		// 启动超时监听
		amapTimeoutHandler.postDelayed(this, 1000 * 12);
		if (DebugLog.debugEnabled) {
            logMessage("高德定位api开始启动");
		}
	}

	/**
	 * Fallback reverse geocoder: a blocking HTTP GET on a new thread, with the raw reply wrapped
	 * in a ResponseInfo and posted back to the Handler as ADDRESS_GEOCODE_BAIDU_SUCC.
	 */
	private void requestBaiduGeocode() {
		Thread t = new Thread(){

			@Override
			public void run() {
				// The coordinate type follows coordType in the same way as the AMap query type in
				// requestRegeocode.
				String ctype = "gcj02ll";
				if(coordType != 1){
					ctype = "wgs84ll";
				}
				ResponseInfo ri = new ResponseInfo();
				String url = "https://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK"
						+ "&coordtype="
						+ ctype
						+ "&callback=renderReverse&location="
						+ currentLocation.getLat()
						+ ","
						+ currentLocation.getLng() + "&output=json&pois=1";
				// The reply string is passed on unchecked; a null or malformed reply is handled by
				// parseBaiduRegeocode, which skips null content and catches parse errors.
				String repInfo = NetHttpClient.getInstance().httpRequestGetSync(url,
						null);
				ri.setMsg(repInfo);
				Message msg = new Message();
				msg.what = ADDRESS_GEOCODE_BAIDU_SUCC;
				msg.obj = ri;
				handler.sendMessage(msg);

				super.run();
			}
		};
		t.start();
		
	}

	private Handler amapTimeoutHandler;
	private Handler baiduTimeoutHandler;
	/**
	 * Baidu counterpart of run(): if no Baidu fix has been stored after 12 s, it stops the SDK and
	 * posts a lat "0" placeholder as a success so mixed mode can still complete.
	 */
	private Runnable baiduTimeoutTask = new Runnable() {

		@Override
		public void run() {
			// 判断百度定位是否超时
			if (baiduLocation == null) {
				if (DebugLog.debugEnabled) {
					logMessage("百度定位12s超时，停止百度定位");
				}
				stopBaiduLocation();
				LocationInfo currentPosition = new LocationInfo(
						"0", "0",
						"暂时无法获取地址,请刷新再试");
				Message msg = handler.obtainMessage();
				msg.what = LOCATION_BAIDU_SUCC;
				msg.obj = currentPosition;
				msg.sendToTarget();
			}
		}
	};

	public LocateManager2(Context context) {
		this.context = context;
		// The application context is used for the Baidu client, so the client does not hold on to
		// the caller's Context.
		baiduClient = new LocationClient(context.getApplicationContext());
		try {
			// The AMap service privacy flags must be set before GeocodeSearch is created; if
			// creation throws, geocodeSearch stays null and requestRegeocode then sends nothing.
			LocateManager2.checkLocateServicePrivacy(context);
			geocodeSearch = new GeocodeSearch(context);
		} catch (AMapException e) {
			e.printStackTrace();
		}
		if (geocodeSearch != null) {
			geocodeSearch.setOnGeocodeSearchListener(this);
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		baiduRetryList = new ArrayList();
		amapRetryList = new ArrayList();
		amapTimeoutHandler = new Handler();
		baiduTimeoutHandler = new Handler();
		// The retry lists and timeout Handlers are created here because the start and stop methods
		// use them without null checks.
		locateType = prefs.getInt("locatetype_net", 1);
	}

	public static void checkLocateMapPrivacy(Context context) {
		// Marks the AMap map privacy notice as shown and agreed; the two sibling methods do the
		// same for the location client and the search services.
		MapsInitializer.updatePrivacyShow(context, true, true);
		MapsInitializer.updatePrivacyAgree(context, true);
	}

	public static void checkLocatePrivacy(Context context) {
		AMapLocationClient.updatePrivacyShow(context, true, true);
		AMapLocationClient.updatePrivacyAgree(context, true);
	}

	public static void checkLocateServicePrivacy(Context context) {
		ServiceSettings.updatePrivacyShow(context, true, true);
		ServiceSettings.updatePrivacyAgree(context, true);
	}

	/**
	 * 通过一个简单的逻辑判断当前定位信息是否是一个正常的定位,
	 * <p>
	 * lat或者lng为空、小于5或者为0，那么就是错误的定位
	 */
	public static boolean isEmptyLocateInfo(String lat, String lng,
			String addr) {
		boolean ret = false;
		if (TextUtils.isEmpty(lat)) {
			ret = true;
		} else if (TextUtils.isEmpty(lng)) {
			ret = true;
		} else {
			if (NumberUtils.parseDouble(lat) < 5
					|| NumberUtils.parseDouble(lng) < 5) {
				ret = true;
			} else if ((lat + "").equals("0") || (lng + "").equals("0")) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * The double overload only rejects an exact zero, so unlike the String version it accepts
	 * values below 5; addr is ignored here as well.
	 */
	public static boolean isEmptyLocateInfo(double lat, double lng, String addr) {
		boolean ret = false;

		if (lat == 0 || lng == 0) {
			ret = true;
		}
		return ret;
	}

    /**
     * Stops both engines and cancels both timeout tasks; it does not clear callbacks or the
     * sLocating flag.
     */
    public void turnOff(){
        stopBaiduLocation();
        stopAmapLocation();
    }

	private static void logMessage(String msg) {
		DebugLog.print("LocateManager", msg);
	}

	private void mixGeoAddress() {
		if (DebugLog.debugEnabled) {
			logMessage("mixGeoAddress start mBaiduLocateComplete="
					+ baiduLocateComplete + ",mAmapLocateComplete="
					+ amapLocateComplete);
		}
		// The first report only sets its own flag; once both flags are set
		// GpsLocateUtil.checkBetterLocation returns the location used from then on, which is then
		// reverse-geocoded.
		if (baiduLocateComplete && amapLocateComplete) {
			currentLocation = GpsLocateUtil.checkBetterLocation(context,
					baiduLocation, amapLocation);
			LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(currentLocation.getLat()),Double.parseDouble(currentLocation.getLng()));
			requestRegeocode(latLonPoint);
		}
	}

	private void requestRegeocode(LatLonPoint latLonPoint) {
        // When geocodeSearch is null no query is made and no reply follows, so nothing is
        // dispatched for this run.
        if(geocodeSearch != null){
            String type = "autonavi";
            if(coordType != 1){
                type = "gps";
            }
            // Asks for an address within a 100 m radius; "autonavi" tells AMap the point is
            // GCJ-02, "gps" that it is WGS-84.
            RegeocodeQuery regQuery = new RegeocodeQuery(latLonPoint, 100,
                    type);
            geocodeSearch.getFromLocationAsyn(regQuery);
            if (DebugLog.debugEnabled) {
                logMessage("发起高德地图api逆地理编码请求。。。");
            }
        }
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {// 逆地理编码回调
		// Only code 1000 is handled as a usable reply; every other code, a null result, a null
		// address or an empty POI list falls back to Baidu's web geocoder.
		if(rCode == 1000){
			if (result != null) {
                RegeocodeAddress regecodeAddress = result.getRegeocodeAddress();
                if(regecodeAddress == null){
                    requestBaiduGeocode();
                    return;
                }
				List<PoiItem> poiList = result.getRegeocodeAddress().getPois();
				PoiItem minPoi = null;
				// The nearest POI is picked by linear scan; on ties the first POI keeps its place.
				int minDist = 1000000;
				for (PoiItem poi : poiList) {
					if (poi.getDistance() < minDist) {
						minDist = poi.getDistance();
						minPoi = poi;
					}
				}
				if(minPoi == null){
				    requestBaiduGeocode();
				    return;
                }
				String pname = minPoi.getTitle();

				String addr = regecodeAddress.getFormatAddress();
				// An empty formatted address keeps the address already on currentLocation, such as
				// the "经度:…,纬度:…" text set for GPS fixes, while the other fields below are still
				// updated.
				if (TextUtils.isEmpty(addr)) {
					if (DebugLog.debugEnabled) {
						logMessage("定位解析失败，原定为地址为："
								+ currentLocation.getAddress());
					}
				} else {
					addr += (", " + pname + "附近");
					currentLocation.setAddress(addr);
					if (DebugLog.debugEnabled) {
						logMessage("高德逆地理编码结果：" + addr);
					}
				}
                String province = regecodeAddress.getProvince();
                String city = regecodeAddress.getCity();
                if(TextUtils.isEmpty(city)){
                    city = province;
                }
                String district = regecodeAddress.getDistrict();
                // Example: a nearest POI titled "X" at 35 m gives "距离X35米"; the township is stored
                // as the street.
                String poi = "距离"+pname+minDist+"米";
                String division = regecodeAddress.getTownship();
				currentLocation.setProvince(province);
				currentLocation.setCity(city);
                currentLocation.setDistrict(district);
                currentLocation.setStreet(division);
                currentLocation.setPoi(poi);
				Message ms = handler.obtainMessage();

				ms.what = ADDRESS_GEOCODE_AMAP_SUCC;
				ms.obj = currentLocation;
				ms.sendToTarget();
			} else {
				if (DebugLog.debugEnabled) {
					logMessage("高德逆地理编码没有查询到结果！");
				}
				requestBaiduGeocode();
			}
		}else{
			if (DebugLog.debugEnabled) {
				logMessage("网络异常，高德逆地理编码没有查询到结果！");
			}
            requestBaiduGeocode();
		}
		
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}

	@Override
	public void run() {
		// 判断高德定位是否超时
		if (amapLocation == null) {
			if (DebugLog.debugEnabled) {
				logMessage("高德定位12s超时，停止高德定位");
			}
			stopAmapLocation();
			LocationInfo currentPosition = new LocationInfo(
					"0", "0", "暂时无法获取地址,请刷新再试");
			Message msg = handler.obtainMessage();
			msg.what = LOCATION_AMAP_SUCC;
			msg.obj = currentPosition;
			msg.sendToTarget();
		}
	}

	/**
	 * Reverse-geocodes a point supplied by the caller without starting either engine; the result
	 * goes to the one-shot callback.
	 */
	public void getLocateAddress(LocationInfo poi, LocationCallback callback) {
		this.callback = callback;
		Message ms = handler.obtainMessage();
		ms.what = ADDRESS_GEOCODE;
		ms.obj = poi;
		ms.sendToTarget();
	}

	public void setNeedDetailAddr(boolean needDetailAddr){
		this.needDetailAddr = needDetailAddr;
	}
	public void setmCoordType(int coordType) {
		this.coordType = coordType;
	}

	/**
	 * The GPS variant only accepts the GPS values on MyApplication and reports failure at once
	 * when they are not usable; it never starts the SDKs.
	 */
	public void startBackgroundGpsLocationClient(LocationCallback callback){
        this.callback = callback;
        startLocateFlow(true);
    }

	public void startBackgroundLocationClient(LocationCallback callback) {
        this.callback = callback;
        startLocateFlow(false);
	}

	/**
	 * Runs the Baidu client with an outside listener, without the timeout or the Handler flow; an
	 * earlier outside listener is unregistered first, and fixes repeat every 3 s until the client
	 * is stopped.
	 */
	public void startBaiduLocationClient(BDLocationListener listener) {
		if (baiduListener != null) {
			baiduClient.unRegisterLocationListener(baiduListener);
		}
		baiduListener = listener;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度
		option.setCoorType("gcj02");// 国测局加密
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setScanSpan(3000);
		baiduClient.setLocOption(option);
		baiduClient.registerLocationListener(listener);
		baiduClient.start();
		if (DebugLog.debugEnabled) {
            logMessage("百度定位SDK开始启动");
		}
	}

    public void startMainGpsLocationClient(LocationCallback callback){
        this.callback = callback;
        startLocateFlow(true);
    }

    /**
     * Requests made while a flow is running only queue their callback; the running flow's result
     * is delivered to all queued callbacks at once.
     */
    public void startMainLocationClient(LocationCallback callback) {
        this.callback = null;
        synchronized (sCallbacks) {
            if (callback != null)
                sCallbacks.add(callback);
        }
        if(sLocating){
            return;
        }
        sLocating = true;
        startLocateFlow(false);
    }

	/**
	 * Must run before each flow: the completion flags and stored fixes from a previous run would
	 * otherwise make mixGeoAddress go on before both new reports arrive.
	 */
	private void resetLocateState(){
        baiduRetryList.clear();
        amapRetryList.clear();
        baiduLocation = null;
        amapLocation = null;
        amapLocateComplete = false;
        baiduLocateComplete = false;
    }

	/**
	 * 设置百度定位状态.
	 */
	private void setBaiduComplete(boolean flag) {
		this.baiduLocateComplete = flag;
	}

	private void setAmapComplete(boolean flag) {
		this.amapLocateComplete = flag;
	}

	/**
	 * 设置百度定位信息.
	 */
	private void setBaiduLocation(LocationInfo baiduLocation) {
		this.baiduLocation = baiduLocation;
	}

	/**
	 * 设置高德定位信息.
	 */
	private void setAmapLocation(LocationInfo amapLocation) {
		this.amapLocation = amapLocation;
	}

	private void setCurrentLocation(LocationInfo location){
		this.currentLocation = location;
	}

	/**
	 * GPS可用时直接使用GPS坐标，否则按定位类型启动第三方定位.
	 */
    private void startLocateFlow(boolean isGpsOrDefault){
        // Runs before the GPS check, so every path starts from cleared flags and fixes.
        resetLocateState();
        boolean gpsAvailable = GpsLocateUtil.isGPSCanUse(context, null);
        boolean gpsConfirm = GpsLocateUtil.isValidWithoutGpsConfirm();
        if (gpsAvailable && gpsConfirm) {
            if (DebugLog.debugEnabled)
                logMessage("GPS succ");
            LocationInfo loc = new LocationInfo();
            String latStr;
            String lngStr;
            // GPS mode uses the raw GPS coordinates, formatted to 7 decimals and marked with
            // coordinate type 2; the default mode uses the AMap coordinates stored on
            // MyApplication.
            if (isGpsOrDefault) {// 判断是不是GPS定位
                latStr = StringUtils.decimalFormat(NumberUtils.parseDouble(MyApplication.instance.gpsLat), 7);
                lngStr = StringUtils.decimalFormat(NumberUtils.parseDouble(MyApplication.instance.gpsLng), 7);
                loc.setCoordinatetype(2);// 设置坐标系的类型.
            } else {
                latStr = MyApplication.instance.amapLat;
                lngStr = MyApplication.instance.amapLng;
            }
            loc.setLat(latStr);
            loc.setLng(lngStr);
            loc.setType("GPS定位");
            loc.setSpeed(MyApplication.instance.speed);
            loc.setDirection(MyApplication.instance.direction);
            loc.setRadius(MyApplication.instance.accuracy);
            loc.setAddress("经度:" + lngStr + ",纬度:" + latStr);// 没有地址信息,所以先设置经纬度.
            Message msg = handler.obtainMessage();
            // With needDetailAddr false the fix goes to NO_GPS_SIGNAL, which saves and dispatches
            // it without reverse geocoding.
            if (needDetailAddr) {// 判断是否需要进行逆地址解析.
                msg.what = ADDRESS_GEOCODE;
            } else {
                msg.what = NO_GPS_SIGNAL;
            }
            msg.obj = loc;
            msg.sendToTarget();
        } else {// GPS 不可用,启动第三方定位
            // A GPS-only request never falls back to the SDKs; it returns a lat "0" result with
            // radius -1 whose address tells whether GPS is off or just has no fix.
            if (isGpsOrDefault) {
                // 如果是gps主动定位,且失败,应该返回失败给调用者.
                Message msg = handler.obtainMessage();
                msg.what = NO_GPS_SIGNAL;
                LocationInfo faileLoc = new LocationInfo();
                faileLoc.setLat("0");
                faileLoc.setLng("0");
                faileLoc.setType("定位失败");
                faileLoc.setRadius(-1);
                faileLoc.setCoordinatetype(2);
                if (gpsAvailable)
                    faileLoc.setAddress("GPS定位失败，请重新定位！");
                else
                    faileLoc.setAddress("您还没有开启GPS！");
                msg.obj = faileLoc;
                msg.sendToTarget();
                return;
            }
            if (DebugLog.debugEnabled)
                logMessage("GPS定位设置为关闭，准备进行第三方定位。");

            // Quick mode checks the network first and reports LOCATION_FAILE at once when offline.
            if (locateType == 4) {
                if (!NetworkHelper.isNetworkAvailable(context)) {
                    logMessage("快速定位模式下无网络不进行定位");
                    Message msg = handler.obtainMessage();
                    msg.what = LOCATION_FAILE;
                    msg.sendToTarget();
                    return;
                }
            }
            if (locateType == 1) {// 双定位,混合定位;
                startMixLocate();
            } else if (locateType == 4) {// 快速定位,双定位
                startMixLocate();
            } else if (locateType == 2) {// 百度定位
                startBaiduLocation();
            } else if (locateType == 3) {// 高德定位
                startAmapLocation();
            } else {
                startMixLocate();
            }
        }
    }

	private void startMixLocate() {
		if (DebugLog.debugEnabled)
			logMessage("startMixLocate");
		// 启动高德定位
		startAmapLocation();
		// 启动百度定位
		startBaiduLocation();
	}

	private void startBaiduLocation() {
		// 启动百度定位的超时
		baiduTimeoutHandler.postDelayed(baiduTimeoutTask, 1000 * 12);
		LocationClientOption option = new LocationClientOption();
		option.setCoorType("gcj02");
		option.setOpenGps(true);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setIsNeedLocationDescribe(true);
		option.setScanSpan(3000);// 3s定位1次.
		baiduClient.setLocOption(option);
		// The previous receiver is unregistered so that a restarted flow does not get each Baidu
		// fix twice.
		if (baiduReceiver != null) {
			baiduClient.unRegisterLocationListener(baiduReceiver);
		}
		baiduReceiver = new LocationReceiver();
		baiduClient.registerLocationListener(baiduReceiver);
		baiduClient.start();
		if (DebugLog.debugEnabled) {
            logMessage("百度定位SDK开始启动");
		}
	}

	private void stopAmapLocation(){
		// The timeout is removed even when no client exists, so a stop always cancels a pending
		// AMap timeout.
		amapTimeoutHandler.removeCallbacks(this);
		if (amapClient != null) {
			amapClient.stopLocation();// 关闭定位
			amapClient.onDestroy();
			amapClient = null;
			if (DebugLog.debugEnabled) {
                logMessage("高德定位api关闭");
			}
		}
	}

	private void stopBaiduLocation(){
		// The timeout task is removed first; the client is stopped only if it is running, so
		// calling this twice is harmless.
		baiduTimeoutHandler.removeCallbacks(baiduTimeoutTask);
		if (baiduClient.isStarted()) {
			baiduClient.stop();
			if (DebugLog.debugEnabled) {
                logMessage("百度定位SDK关闭");
			}
		}
	}
}
