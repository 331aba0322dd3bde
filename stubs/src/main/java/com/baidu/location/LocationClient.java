// Stand-in for Baidu's location client (Baidu location SDK, served by no registry). It is a
// device: it reports the position that the system property "legwork.location" gives ("lat,lng" in
// GCJ-02, the only coordinate type the app asks for), with the address parts from
// "legwork.location.address", ".province", ".city", ".district", ".street" and ".citycode".
// Without that setting it reports type 62 (no basis for a fix). Results reach the listeners on the
// main thread, once or every scan span, as the options ask.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = locate();
            if (option.isOnceLocation() || option.getScanSpan() < 1000) {
                started = false;
            } else {
                handler.postDelayed(this, option.getScanSpan());
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        String[] parts = System.getProperty("legwork.location", "").trim().split("\\s*,\\s*");
        try {
            location.setLatitude(Double.parseDouble(parts[0]));
            location.setLongitude(Double.parseDouble(parts[1]));
        } catch (RuntimeException e) {
            location.setLocType(62); // no basis for a fix
            return location;
        }
        location.setLocType(BDLocation.TypeGpsLocation);
        location.setRadius(10f);
        if (option.isNeedAddress()) {
            location.setAddrStr(System.getProperty("legwork.location.address", ""));
            location.setProvince(System.getProperty("legwork.location.province", ""));
            location.setCity(System.getProperty("legwork.location.city", ""));
            location.setDistrict(System.getProperty("legwork.location.district", ""));
            location.setStreet(System.getProperty("legwork.location.street", ""));
            location.setCityCode(System.getProperty("legwork.location.citycode", ""));
        }
        if (option.isNeedLocationDescribe()) {
            location.setLocationDescribe(System.getProperty("legwork.location.address", ""));
        }
        return location;
    }
}
