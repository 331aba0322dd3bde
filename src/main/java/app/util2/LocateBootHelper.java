package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import app.locate.LocateOptions;
import app.locate.LocationReceiver;
import app.net.WorkLogic;
import app.util.DebugLog;

import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.locate.bean.LocationInfo;
import com.lorsavio.locate.support.LocateManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 定位BootService辅助类
 *
 */
public class LocateBootHelper {

    /**
     * Requests one location fix. The listener submits it according to the two flags, then runs
     * onFinishedRunnable if it is non-null.
     */
    public static void onStartCommand(final Context context, final boolean submitDSSB, final boolean localBroadcast, final Runnable onFinishedRunnable) {
        if (DebugLog.debugEnabled) {
            DebugLog.print("LocateService", "BootService onStartCommand");
        }
        // 此处申请的锁，将会在定位回调onReceive函数中释放其锁。
        WakeLockUtil.acquireWakeLockCpu(context);
        LocateManager locateManager = LocateManager.INSTANCE;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int locateType = preferences.getInt("coordinatetype_loc", 1);// 定位坐标设置，1=火星坐标，其他值转换成地球坐标
        boolean isOnlyGps = preferences.getBoolean("isonlyuseowngpswhenbacklocate", false);
        // With the GPS-only setting, a separate client with GPS-only options is started instead of
        // the main client.
        if (isOnlyGps) {
            LocateOptions locateOptions = new LocateOptions();
            locateOptions.setGpsOnly(true);
            locateManager.startNewLocationClient(locateOptions, new LocationReportListener(submitDSSB, localBroadcast, locateType, onFinishedRunnable));
        } else {
            locateManager.startMainLocationClient(new LocationReportListener(submitDSSB, localBroadcast, locateType, onFinishedRunnable));
        }
    }

    /**
     * Handles a single fix. onFinishedRunnable runs on both the success path and the exception
     * path.
     */
    private static class LocationReportListener implements LocationReceiver {

        private final boolean submitDSSB;
        private final boolean localBroadcast;
        private final int locateType;
        private final Runnable onFinishedRunnable;

        @Override
        public void onReceive(LocationInfo locationInfo) {
            try {
                String address = locationInfo.getAddress();
                String longitude = (locationInfo.getLng());
                String latitude = locationInfo.getLat();
                // Only locateType 1 keeps coordinates as received. A non-numeric lat or lng makes
                // parseDouble throw, and that goes to the catch block.
                if (locateType != 1) {
                    if (DebugLog.debugEnabled) {
                        DebugLog.print("LocateService", "根据设置将火星坐标转换成地球坐标");
                    }
                    Map<String, Double> map = CoordinateConverter2.gcj2wgs(Double.parseDouble(longitude),
                            Double.parseDouble(latitude));
                    longitude = String.valueOf(map.get("lng"));
                    latitude = String.valueOf(map.get("lat"));
                }
                if (DebugLog.debugEnabled) {
                    DebugLog.print("LocateService", "MyReceiveListenner onReceive.");
                }
                Map<String, String> map = new HashMap<String, String>();
                map.put("longitude", longitude);
                map.put("latitude", latitude);
                map.put("address", address);
                map.put("locationtype", locationInfo.getType());
                map.put("gpsstate",
                        String.valueOf(MyApplication.instance.locationManager
                                .isProviderEnabled(LocationManager.GPS_PROVIDER)));
                // Locator type 1 is reported as mapType 2. Every other locator type is reported as
                // 1.
                map.put("mapType", String.valueOf(locationInfo.getLocatableType() == 1 ? 2 : 1));
                map.put("radius", String.valueOf(locationInfo.getRadius()));
                // This request goes out before the DSSB-only fields are added to the same map.
                if (localBroadcast) {
                    WorkLogic.request(MyApplication.instance, "REQUEST_LOCATE_SUBMIT", map, null, 0);
                }
                // DSSB reuses the map and adds address detail fields on top of the base location
                // fields.
                if (submitDSSB) {
                    map.put("locMethod", locationInfo.getType());
                    map.put("provinceStr", locationInfo.getProvince());
                    map.put("city", locationInfo.getCity());
                    map.put("district", locationInfo.getDistrict());
                    map.put("street", locationInfo.getStreet());
                    map.put("poi", locationInfo.getPoi());
                    WorkLogic.request(MyApplication.instance, "DSSB", null, map, null, null, 0, true, false, "DSSB", "定时上报", null, null, false, true);
                }
                // 释放wakelock
                WakeLockUtil.releaseWakeLockCpu();
                if (onFinishedRunnable != null) {
                    onFinishedRunnable.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (DebugLog.debugEnabled) {
                    DebugLog.print("LocateService", "Exception:" + e.toString());
                }
                if (onFinishedRunnable != null) {
                    onFinishedRunnable.run();
                }
            }
        }

        private LocationReportListener(boolean submitDSSB, boolean localBroadcast, int locateType, Runnable onFinishedRunnable) {
            this.submitDSSB = submitDSSB;
            this.localBroadcast = localBroadcast;
            this.locateType = locateType;
            this.onFinishedRunnable = onFinishedRunnable;
        }
    }
}
