// Stand-in for AMap's offline-map manager (AMap 3D map SDK, served by no registry). The stand-in
// map draws no tiles, so a package holds no data: the manager offers the one city that the system
// property "legwork.location.city" names, and "downloading" it only records it as complete, kept
// per app in its shared preferences until it is removed.
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfflineMapManager {

    /** The state of a package whose download is complete. */
    public static final int SUCCESS = 4;

    public interface OfflineMapDownloadListener {
        void onDownload(int state, int completeCode, String name);
    }

    private final SharedPreferences store;
    private final OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.store = context.getSharedPreferences("amap_offline_maps", Context.MODE_PRIVATE);
        this.listener = listener;
    }

    /** The cities on offer. */
    public List<OfflineMapCity> getOfflineMapCityList() {
        List<OfflineMapCity> list = new ArrayList<>();
        String city = System.getProperty("legwork.location.city", "");
        if (!city.isEmpty()) {
            list.add(city(city, downloaded().contains(city)));
        }
        return list;
    }

    public void downloadByCityName(String name) {
        Set<String> names = downloaded();
        names.add(name);
        store.edit().putStringSet("downloaded", names).apply();
        if (listener != null) {
            listener.onDownload(SUCCESS, 100, name);
        }
    }

    public List<OfflineMapCity> getDownloadOfflineMapCityList() {
        List<OfflineMapCity> list = new ArrayList<>();
        for (String name : downloaded()) {
            list.add(city(name, true));
        }
        return list;
    }

    /** Whole provinces are never offered, so none is ever downloaded. */
    public List<OfflineMapProvince> getDownloadOfflineMapProvinceList() {
        return new ArrayList<>();
    }

    public void remove(String name) {
        Set<String> names = downloaded();
        names.remove(name);
        store.edit().putStringSet("downloaded", names).apply();
    }

    /** Holds no download to stop: nothing to release. */
    public void destroy() {
    }

    private Set<String> downloaded() {
        return new HashSet<>(store.getStringSet("downloaded", new HashSet<String>()));
    }

    private static OfflineMapCity city(String name, boolean downloaded) {
        OfflineMapCity city = new OfflineMapCity();
        city.setCity(name);
        if (downloaded) {
            city.setState(SUCCESS);
            city.setCompleteCode(100);
        }
        return city;
    }
}
