// Stand-in for AMap's geocoding server (AMap search SDK, served by no registry). It knows one
// place: the position that the system property "legwork.location" gives ("lat,lng", GCJ-02), with
// the address parts from "legwork.location.address", ".province", ".city", ".district",
// ".street" and ".citycode" and, when "legwork.location.poi" names it, as a point of interest. A
// point within the query's radius of it gets that address and POI, with the distance worked out;
// any other point gets an empty address. Asynchronous answers reach the listener on the main
// thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
        ServiceSettings.checkPrivacy();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                try {
                    listener.onRegeocodeSearched(new RegeocodeResult(getFromLocation(query)),
                            AMapException.CODE_AMAP_SUCCESS);
                } catch (AMapException e) {
                    listener.onRegeocodeSearched(null, 1101);
                }
            }
        });
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) throws AMapException {
        if (query == null || query.getPoint() == null) {
            throw new AMapException("invalid query");
        }
        LatLonPoint point = query.getPoint();
        if (GPS.equals(query.getLatLonType())) {
            try {
                DPoint converted = new CoordinateConverter(null).from(CoordinateConverter.CoordType.GPS)
                        .coord(new DPoint(point.getLatitude(), point.getLongitude())).convert();
                point = new LatLonPoint(converted.getLatitude(), converted.getLongitude());
            } catch (Exception e) {
                throw new AMapException(e.getMessage());
            }
        }
        RegeocodeAddress address = new RegeocodeAddress();
        String[] parts = System.getProperty("legwork.location", "").trim().split("\\s*,\\s*");
        LatLonPoint place;
        try {
            place = new LatLonPoint(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]));
        } catch (RuntimeException e) {
            return address;
        }
        int distance = point.distanceTo(place);
        if (distance > query.getRadius()) {
            return address;
        }
        address.setFormatAddress(System.getProperty("legwork.location.address", ""));
        address.setProvince(System.getProperty("legwork.location.province", ""));
        address.setCity(System.getProperty("legwork.location.city", ""));
        address.setDistrict(System.getProperty("legwork.location.district", ""));
        address.setTownship(System.getProperty("legwork.location.street", ""));
        address.setCityCode(System.getProperty("legwork.location.citycode", ""));
        String poi = System.getProperty("legwork.location.poi", "");
        if (!poi.isEmpty()) {
            address.getPois().add(new PoiItem(poi, address.getFormatAddress(), place, distance));
        }
        return address;
    }
}
