// Stand-in for AMap's location client (AMap location SDK, served by no registry). It is a device:
// it reports the position that the system property "legwork.location" gives ("lat,lng", GCJ-02,
// as AMap reports), with the address parts from "legwork.location.address", ".province", ".city",
// ".district", ".street", ".citycode" and ".adcode". Without that setting it reports error 13 (no fix).
// Results reach the listener on the main thread, once or every interval, as the options ask.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocation location = locate(option.isNeedAddress());
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, Math.max(1000, option.getInterval()));
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public static void updatePrivacyShow(Context context, boolean shown, boolean contains) {
        privacyShown = shown && contains;
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        privacyAgreed = agreed;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy consent was not given before the client was built");
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option == null ? new AMapLocationClientOption() : option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Reads the setting into a location: a GPS fix where it is set, else error 13. */
    static AMapLocation locate(boolean needAddress) {
        AMapLocation location = new AMapLocation("gps");
        String setting = System.getProperty("legwork.location", "").trim();
        String[] parts = setting.split("\\s*,\\s*");
        try {
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
        } catch (RuntimeException e) {
            location.setErrorCode(13);
            location.setLocationType(0);
            return location;
        }
        location.setTime(System.currentTimeMillis());
        location.setAccuracy(10f);
        location.setLocationType(1);
        if (needAddress) {
            location.setAddress(System.getProperty("legwork.location.address", ""));
            location.setProvince(System.getProperty("legwork.location.province", ""));
            location.setCity(System.getProperty("legwork.location.city", ""));
            location.setDistrict(System.getProperty("legwork.location.district", ""));
            location.setStreet(System.getProperty("legwork.location.street", ""));
            location.setCityCode(System.getProperty("legwork.location.citycode", ""));
            location.setAdCode(System.getProperty("legwork.location.adcode", ""));
        }
        return location;
    }
}
