package app.util2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.net.WorkLogic;
import app.util.DebugLog;
import app.util.NumberUtils;

import app.res.LayoutIds;
import app.res.ResDrawables;
import app.res.ViewIds;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.lorsavio.lib.base.MyApplication;
import com.lorsavio.lib.base.domain.LocationInfo;

import java.util.Calendar;

import org.json.JSONObject;

public class GpsLocateUtil {

    /**
     * Checking the box stores isGpsTurnAlertOn=false, and showGpsAlertDialog then stops showing.
     * Unchecking it stores true again.
     */
    private static View createGpsAlertView(final Activity activity, final SharedPreferences preferences) {
        View view = LayoutInflater.from(activity).inflate(LayoutIds.gpsAlertLayout, null);
        CheckBox checkBox = view.findViewById(ViewIds.gpsAlertCheckBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isGpsTurnAlertOn", !isChecked);
                editor.commit();
            }
        });
        return view;
    }

    private static void logLocate(String s) {
        DebugLog.print("LocateUtil", s);
    }

    /**
     * Degrees to radians, e.g. 180 gives π.
     */
    private static double toRadians(double d) {
        return (d * Math.PI) / 180.0d;
    }

    /**
     * If either fix has the latitude string "0", the other fix is returned unchecked. Otherwise
     * the fix closer to the stored prelat/prelng wins, and a tie goes to baiduLocation. With no
     * stored point, distances are measured from 0,0.
     */
    public static LocationInfo checkBetterLocation(final Context context, final LocationInfo baiduLocation, final LocationInfo amapLocationInfo) {
        if (baiduLocation.getLat().equals("0")) {
            return amapLocationInfo;
        }
        if (amapLocationInfo.getLat().equals("0")) {
            return baiduLocation;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String preLat = preferences.getString("prelat", "0");
        String preLng = preferences.getString("prelng", "0");
        // Coordinates pass through Float, which keeps only about 7 significant digits. A
        // non-numeric string throws NumberFormatException.
        LatLng previous = new LatLng(Float.valueOf(preLat), Float.valueOf(preLng));
        LatLng location = new LatLng(Float.valueOf(baiduLocation.getLat()), Float.valueOf(baiduLocation.getLng()));
        LatLng location2 = new LatLng(Float.valueOf(amapLocationInfo.getLat()), Float.valueOf(amapLocationInfo.getLng()));
        float distance1 = AMapUtils.calculateLineDistance(previous, location);
        float distance2 = AMapUtils.calculateLineDistance(previous, location2);
        if (DebugLog.debugEnabled) {
            DebugLog.log("LocateUtil", "baidu distance=" + distance1 + "," + "amap distance=" + distance2);
        }
        // A positive difference means the amap fix is closer to the previous point.
        distance1 -= distance2;
        if (distance1 > 0) {
            return amapLocationInfo;
        }
        return baiduLocation;
    }

    public static int culDistance(final String lat1, final String lng1, final String lat2, final String lng2) {
        return culDistance(NumberUtils.parseDouble(lat1), NumberUtils.parseDouble(lng1), NumberUtils.parseDouble(lat2), NumberUtils.parseDouble(lng2));
    }

    /**
     * Only for non-GPS fixes: if the speed implied since the stored fix exceeds the limit within
     * the time limit, the stored lat, lng and address overwrite this object. In that case the
     * store is not updated. Every other fix becomes the new stored point. Latitude "0" is returned
     * untouched and never stored.
     */
    public static LocationInfo culLocationValid(final Context context, final LocationInfo locationInfo) {
        if (locationInfo.getLat().equals("0")) {
            return locationInfo;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        long now = Calendar.getInstance().getTimeInMillis();
        String text = "GPS定位";
        if (!text.equals(locationInfo.getType())) {
            String preLat = preferences.getString("prelat", "0");
            String preLng = preferences.getString("prelng", "0");
            String preAddr = preferences.getString("preAddr", "");
            // Seconds since the stored fix. With no pretime, this is the whole epoch span, so the
            // time limit is already exceeded.
            float time = (now - preferences.getLong("pretime", 0L)) / 1000.0F;
            if (!preLat.equalsIgnoreCase("0")) {
                float distance = AMapUtils.calculateLineDistance(
                        new LatLng(Float.valueOf(preLat), Float.valueOf(preLng)),
                        new LatLng(Float.valueOf(locationInfo.getLat()), Float.valueOf(locationInfo.getLng())));
                int firstLimitValue = 3600;
                int secondLimitValue = 100000;
                try {
                    firstLimitValue = preferences.getInt("sp_limit_time_for_location", 3600);
                    secondLimitValue = preferences.getInt("sp_limit_distance_for_location", 100000);
                } catch (NumberFormatException e){
                    e.printStackTrace();
                }
                // This equals distance times 3.6 over seconds, which is km/h. The default 100000 m
                // in 3600 s gives a limit of 100 km/h. A zero time gives Infinity, which exceeds
                // the limit; a zero distance over zero time gives NaN, which does not.
                double v = distance / (time / 3.6);
                double vLimit = (double) secondLimitValue / ((double) firstLimitValue / 3.6);
                if (DebugLog.debugEnabled) {
                    DebugLog.log("LocateUtil",
                            "distance=" + distance + "," + "limitDistance=" + secondLimitValue + "," + "timeSec=" + time + "," + "limitTime=" + firstLimitValue + "," + "v=" + v + "," + "limitV=" + vLimit);
                }
                if (v > vLimit) {
                    // After firstLimitValue seconds, any jump is accepted regardless of speed.
                    if (time < firstLimitValue) {
                        if (DebugLog.debugEnabled) {
                            DebugLog.log("LocateUtil", "速度偏差太大， 使用前一次定位结果:" + preLat + "," + preLng + "," + preAddr);
                        }
                        locationInfo.setLat(preLat);
                        locationInfo.setLng(preLng);
                        locationInfo.setAddress(preAddr);
                        return locationInfo;
                    }
                }
            }
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("prelat", locationInfo.getLat());
        editor.putString("prelng", locationInfo.getLng());
        editor.putString("preAddr", locationInfo.getAddress());
        editor.putLong("pretime", now);
        editor.commit();
        return locationInfo;
    }

    /**
     * Flat-plane bearing in degrees, clockwise from increasing latitude: 0 means lat grows, 90
     * means lng grows. It returns -1 when the points coincide. Example: from (lng 0, lat 0) to (1,
     * 1) gives 45, and to (1, -1) gives 135.
     */
    public static double getDirection(double lng1, double lat1, double lng2, double lat2) {
        double tempValue;
        double d0 = -1d;
        if (lng1 == lng2) {
            if (lat2 <= lat1) {
                if (lat2 < lat1) {
                    return 180d;
                }
                return d0;
            }
            return 0.0d;
        }
        if (lat2 == lat1) {
            if (lng2 <= lng1) {
                if (lng2 < lng1) {
                    return 270d;
                }
                return d0;
            }
            return 90d;
        }
        // atan of |dlng/dlat| gives the angle inside the quadrant. The branches below map it onto
        // 0–360.
        tempValue = ((lng2 - lng1) / (lat2 - lat1));
        tempValue = Math.abs(Math.atan(tempValue));
        tempValue = tempValue * 180.0 / Math.PI;
        if (lng2 > lng1)
        {
            if (lat2 > lat1)
            {
                return tempValue;
            }
            return 180d - tempValue;
        }
        if (lat2 > lat1)
        {
            return 360d - tempValue;
        }
        return 180d + tempValue;
    }

    /**
     * Haversine distance in metres on a sphere of radius 6378137. Arguments are latitude first.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double RADIUS = 6378137.0;
        double rad1 = toRadians(lat1);
        double rad2 = toRadians(lat2);
        double a = rad1 - rad2;
        double b = toRadians(lng1) - toRadians(lng2);
        double s = 2.0 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(rad1) * Math.cos(rad2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * RADIUS;
        // Rounds to 4 decimal places, i.e. 0.1 mm.
        s = Math.round(s * 10000);
        s = s / 10000;
        return s;
    }

    /**
     * A JSON failure is only printed, and the possibly partial request is still sent.
     */
    public static void inspectLocateSubmit(final Context context, final LocationInfo locationInfo, final String inspectId, final Handler handler) {
        // 拼装请求数据
        JSONObject jsonRequest = new JSONObject();
        JSONObject jsonValue = new JSONObject();
        JSONObject jsonDetail = new JSONObject();
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        try {
            jsonDetail.put("longitude", locationInfo.getLng());
            jsonDetail.put("latitude", locationInfo.getLat());
            jsonDetail.put("addr", locationInfo.getAddress());
            jsonDetail.put("speed", Float.toString(locationInfo.getSpeed()));
            jsonDetail.put("direction", Double.toString(locationInfo.getDirection()));
            jsonDetail.put("inspectId", inspectId);
            // Mileage is truncated to an int.
            jsonDetail.put("mileage", ((int) locationInfo.getSumMileage()));

            // inspectlocate_type 1, the default, selects the inspection model and code. Any other
            // value selects the railway ones.
            boolean isInspect = preferences.getInt("inspectlocate_type", 1) == 1 ? true : false;
            if (isInspect) {
                jsonValue.put("model", "insp_timing_pos_data"); // inspect
            } else {
                jsonValue.put("model", "railway_timing_pos_data");
            }

            jsonValue.put("values", jsonDetail);

            if (isInspect) {
                jsonRequest.put("code", "INSPECT_SUBMIT_FORM_DATA");
            } else {
                jsonRequest.put("code", "SUBMIT_FORM_DATA2"); // railway
            }

            jsonRequest.put("value", jsonValue);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WorkLogic.requestJsonWithCaching(context, "NI_MOBILE", jsonRequest, handler, 0, true, false, "dssb_inspect", "巡检定时上报", null);
    }

    /**
     * True only when the GPS provider is on and isUseOwnGps_2 (default true) is set. Null
     * preferences fall back to the default preferences.
     */
    public static boolean isGPSCanUse(final Context context, final SharedPreferences sharedPreferences) {
        // 检查GPS模块可用性
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        boolean enable = prefs.getBoolean("isUseOwnGps_2", true);
        boolean gpsOpen = MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (DebugLog.debugEnabled) {
            logLocate("isOpenedGPS gpsOpen=" + gpsOpen + "," + "enable=" + enable);
        }
        return gpsOpen && enable;
    }

    /**
     * A fix passes only if either value exceeds 5.0. So (0, 0) fails, (3, 10) passes, and any pair
     * with both values at or below 5 fails.
     */
    public static boolean isLocateValid(final double longitude, final double latitude) {
        if (longitude > 5.0 || latitude > 5.0) {
            return true;
        }

        return false;
    }

    public static boolean isValidWithGpsConfirm(final Context context) {
        if (isGPSCanUse(context, null)) {
            return isValidWithoutGpsConfirm();
        }

        return false;
    }

    public static boolean isValidWithoutGpsConfirm() {
        if (MyApplication.instance.gpsLat == null) {
            return false;
        }
        // The absolute difference keeps a clock set backwards from making an old fix look fresh.
        long time = Calendar.getInstance().getTimeInMillis() - MyApplication.instance.locateTime;
        if (time < 0) {
            time = -time;
        }
        if (DebugLog.debugEnabled) {
            logLocate("\u95f4\u9694\u65f6\u95f4\uff08\u6beb\u79d2\uff09\uff1a" + time);
        }
        // Integer division: 29999 ms gives 29 and counts as fresh, while 30000 ms does not.
        if (time / 1000 < 30) {
            return true;
        }

        return false;
    }

    /**
     * Null or unparseable strings give false.
     */
    public static boolean isLocateValid(String lng, String lat) {

        if (lng == null || lat == null) {
            return false;
        } else {
            try {
                if (Float.parseFloat(lng) > 5.0 || Float.parseFloat(lat) > 5.0) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public static int culDistance(double lat1, double lng1, double lat2, double lng2) {
        //如果有至少一个坐标为0
        if (0 == lat1 || 0 == lng1 || 0 == lat2 || 0 == lng2) {
            return Integer.MAX_VALUE;
        }

        int distance;
        try {
            LatLng latlng1 = new LatLng(lat1, lng1);
            LatLng latlng2 = new LatLng(lat2, lng2);

            // The cast truncates to whole metres.
            distance = (int) AMapUtils.calculateLineDistance(latlng1, latlng2);
        } catch (Exception e) {
            e.printStackTrace();
            distance = Integer.MAX_VALUE;
        }

        return distance;
    }

    /**
     * 重置巡检状态参数
     *
     */
    public static void revertInspectStatus() {
        // -1 marks the inspection times as unset.
        MyApplication.instance.lastInspectTime = -1L;
        MyApplication.instance.inspectTime = -1L;
    }

    /**
     * 显示提示是否开启GPS的对话框
     *
     * @param activity GPS打开成功后返回的Activity
     */
    public static void showGpsAlertDialog(final Activity activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        boolean isGpsTurnAlertOn = preferences.getBoolean("isGpsTurnAlertOn", true);
        boolean isUseOwnGps = preferences.getBoolean("isUseOwnGps_2", true);

        boolean isEnabled = MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // The dialog appears only when the alert is enabled, own GPS is allowed and GPS is
        // currently off.
        if (!isGpsTurnAlertOn || !isUseOwnGps || isEnabled) {
            if (DebugLog.debugEnabled) {
                logLocate("GPS\u8bbe\u7f6e\u4e3a\u5173\u95ed\uff0c\u4e0d\u5f00\u542fGPS\u63d0\u793a\u6846\u3002");
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setIcon(ResDrawables.gpsAlertIcon);
        builder.setTitle("是否开启GPS");

        final String msg = "为了让您更好的体验我们的定位服务，建议您同时开启GPS功能。";
        builder.setMessage(msg);
        builder.setView(createGpsAlertView(activity, preferences));
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent callGpsSettingIntent = null;
                try {
                    callGpsSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                } catch (Exception e) {
                    callGpsSettingIntent = new Intent(Settings.ACTION_SETTINGS);
                    e.printStackTrace();
                }
                // Request code 1 lets the activity recognise the settings result.
                activity.startActivityForResult(callGpsSettingIntent, 1);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Level 1 sets the foreground flag, which makes stopGPS keep GPS running for other levels.
     * Updates are requested at every level with a 1000 ms interval and a 0 m distance. The flags
     * read below only feed the log.
     */
    public static void startGPS(final Context context, final int level) {
        Boolean isOpen = MyApplication.instance.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (DebugLog.debugEnabled) {
            logLocate("start gps gpsType:" + level + ",isOpen=" + isOpen);
        }
        if (level == 1) {
            // GPS前台接口
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putBoolean("sp_start_foreground_gps", true);
            editor.commit();
        }

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isForeGroundOpen = preferences.getBoolean("sp_start_foreground_gps", false);// GPS前台接口

        boolean isRailwayInspecting = preferences.getBoolean("isRailwayInspecting", false);// 检测计划巡检
        if (DebugLog.debugEnabled) {
            logLocate("gps status : foreOpen=" + isForeGroundOpen + "," + "isRailwayInspecting=" + isRailwayInspecting);
        }
        MyApplication.instance.locationManager
                .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0f, MyApplication.instance.gpsListener);
    }

    /**
     * Level 1 clears the foreground flag. Updates are removed only when neither the foreground
     * flag nor isRailwayInspecting is set.
     */
    public static void stopGPS(final Context context, final int level) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        String key = "sp_start_foreground_gps";
        if (level == 1) {
            // GPS前台接口
            editor.putBoolean(key, false);
        }
        editor.commit();

        // This read comes after the commit, so it sees the flag just cleared.
        boolean isForeGroundOpen = preferences.getBoolean(key, false);// GPS前台接口
        boolean isRailwayInspecting = preferences.getBoolean("isRailwayInspecting", false);// 检测计划巡检
        if (DebugLog.debugEnabled) {
            logLocate("gps status : foreOpen=" + isForeGroundOpen + "," + "isRailwayInspecting=" + isRailwayInspecting);
        }
        boolean isKeepGps = isForeGroundOpen || isRailwayInspecting;
        if (DebugLog.debugEnabled) {
            logLocate("stop gps:" + level + ",whether keep gps open:" + isKeepGps);
        }

        if (!isKeepGps) {
            DebugLog.log("LocateUtil", "stopGPS:removeUpdates");
            MyApplication.instance.locationManager.removeUpdates(MyApplication.instance.gpsListener);
        }
    }
}
