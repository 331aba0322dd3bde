// Stand-in for AMap's geocoding server (AMap search SDK, served by no registry). The places it
// knows: the device's own, at the position that the system property "legwork.location" gives
// ("lat,lng", GCJ-02), with the address parts from "legwork.location.address", ".province",
// ".city", ".district", ".street" and ".citycode"; and the shops of the server stand-in's seed
// (seed.json on the class path: t_store_info and t_wine_store_info, each with its name, address
// and position). A point gets the address of the nearest known place within the query's radius
// (none there: an empty address) and, as its point of interest, the place that
// "legwork.location.poi" names (a shop of that name, else the device's place) when it lies within
// the radius, at its own position and distance. Asynchronous answers reach the listener on the
// main thread.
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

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
                    listener.onRegeocodeSearched(new RegeocodeResult(query, getFromLocation(query)),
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
        List<Place> places = places();
        Place nearest = null;
        for (Place place : places) {
            if (point.distanceTo(place.point) <= query.getRadius()
                    && (nearest == null || point.distanceTo(place.point) < point.distanceTo(nearest.point))) {
                nearest = place;
            }
        }
        if (nearest != null) {
            address.setFormatAddress(nearest.address[0]);
            address.setProvince(nearest.address[1]);
            address.setCity(nearest.address[2]);
            address.setDistrict(nearest.address[3]);
            address.setTownship(nearest.address[4]);
            address.setCityCode(nearest.address[5]);
        }
        String poi = System.getProperty("legwork.location.poi", "");
        Place named = null;
        // The shop of that name, else the device's place.
        for (Place place : places) {
            if (poi.equals(place.name) || named == null && place.name == null) {
                named = place;
            }
        }
        if (!poi.isEmpty() && named != null && point.distanceTo(named.point) <= query.getRadius()) {
            address.getPois().add(new PoiItem(poi, named.address[0], named.point, point.distanceTo(named.point)));
        }
        return address;
    }

    /** A known place: its position, its name (none for the device's) and its address parts. */
    private static final class Place {
        final LatLonPoint point;
        final String name;
        final String[] address;

        Place(LatLonPoint point, String name, String... address) {
            this.point = point;
            this.name = name;
            this.address = address;
        }
    }

    private static List<Place> shops;

    /** The device's place (when its position is set), then the seed's shops. */
    private static synchronized List<Place> places() {
        if (shops == null) {
            shops = new ArrayList<>();
            try (InputStream in = GeocodeSearch.class.getResourceAsStream("/seed.json")) {
                JSONObject tables = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("tables");
                for (String table : new String[]{"t_store_info", "t_wine_store_info"}) {
                    JSONArray rows = tables.optJSONArray(table);
                    for (int i = 0; rows != null && i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        String lat = row.optString("latitude");
                        if (!lat.isEmpty()) {
                            shops.add(new Place(new LatLonPoint(Double.parseDouble(lat), Double.parseDouble(row.optString("longitude"))),
                                    row.optString("name"), row.optString("addr", row.optString("address")), "", "", "", "", ""));
                        }
                    }
                }
            } catch (Exception e) {
                // No seed on the class path: the device's place alone.
            }
        }
        List<Place> places = new ArrayList<>();
        String[] parts = System.getProperty("legwork.location", "").trim().split("\\s*,\\s*");
        try {
            places.add(new Place(new LatLonPoint(Double.parseDouble(parts[0]), Double.parseDouble(parts[1])), null,
                    System.getProperty("legwork.location.address", ""), System.getProperty("legwork.location.province", ""),
                    System.getProperty("legwork.location.city", ""), System.getProperty("legwork.location.district", ""),
                    System.getProperty("legwork.location.street", ""), System.getProperty("legwork.location.citycode", "")));
        } catch (RuntimeException e) {
            // No position set: the device's place is unknown.
        }
        places.addAll(shops);
        return places;
    }
}
