// Stand-in for AMap's own-location source (AMap 3D map SDK, served by no registry): the app hands
// the map fixes through the listener that activate receives.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
